/*
 * Gives the main-screen tests their shared helpers: launching MainActivity from the launcher
 * intent, reaching bottom-row pages and their tab pages by fragment tag, finding views, laying a
 * list out at a fixed size to reach a row, and tapping a row to read the article it opens. Tests
 * chain them as launch, then page or pagerPage, then find and row.
 */
package com.evdeto.septembertwonanyueguanjia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.septembertwonanyueguanjia.activity.ArticleActivity;
import com.evdeto.septembertwonanyueguanjia.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and reaches into its lists: shared by the main-screen tests.
 */
public abstract class MainTestBase extends AppTestBase {

    /** MainActivity, found through the manifest's launcher entry and started with its intent. */
    protected static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry stops resolving to MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity already has its views and
        // pages.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Page i of the bottom row's pages: FragmentSix, FragmentFour, FragmentSeven. */
    protected static Fragment page(MainActivity activity, int i) {
        // findFragmentByTag returns null for a tag the activity never added.
        return activity.getSupportFragmentManager().findFragmentByTag("page" + i);
    }

    /** Tab page i of FragmentSix or FragmentSeven, by the tag FragmentPagerAdapter gives it. */
    protected static Fragment pagerPage(Fragment host, int i) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager's id plus the
        // item id, which by default is the position i.
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
    }

    /** A fragment's view of the given id. */
    protected static <T extends View> T find(Fragment fragment, int id) {
        // requireView throws while the fragment has no view, so the page must already have been
        // created.
        return fragment.requireView().findViewById(id);
    }

    /** Lays the list out 400 px high (a page of rows scrolls) and returns row i, scrolled to. */
    protected static View row(RecyclerView rv, int i) {
        // Scroll before layout: the view holder exists only once a layout pass has brought
        // position i on screen; without it findViewHolderForAdapterPosition gives null and
        // itemView throws.
        rv.scrollToPosition(i);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static void layout(View v) {
        // Both dimensions are EXACTLY, 1080 by 400, so only a few rows fit and the rest need
        // scrolling.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 400);
    }

    /** Scrolls the list to its end, which is what fires load-more. */
    protected static void scrollToEnd(RecyclerView rv) {
        layout(rv);
        // 100000 px is far beyond any list here and RecyclerView stops at its end; idle then lets
        // the load-more request go out.
        rv.scrollBy(0, 100000);
        idle();
    }

    /** Taps row i and returns the "title" extra of the ArticleActivity it started. */
    protected static String openArticle(Activity activity, RecyclerView rv, int i) {
        click(row(rv, i));
        // Consumes the next started intent, so each call reads only the activity its own tap
        // started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("title");
    }
}
