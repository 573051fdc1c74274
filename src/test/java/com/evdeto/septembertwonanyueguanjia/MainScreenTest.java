/*
 * Checks the main screen on launch and its navigation: the bottom row showing one page at a time,
 * the tab counts of the pages, and the right-hand drawer with its tabs, contact entry and clear
 * and unsubscribe toasts. settle advances the clock and calls computeScroll to finish each drawer
 * slide before its state is read. The last test launches with nothing answering, waits until four
 * pages show their retry text, then restores the server and checks that each retry fills that
 * page's list.
 */
package com.evdeto.septembertwonanyueguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdeto.septembertwonanyueguanjia.activity.MainActivity;
import com.evdeto.septembertwonanyueguanjia.fragment.FragmentFour;
import com.evdeto.septembertwonanyueguanjia.fragment.FragmentInfo;
import com.evdeto.septembertwonanyueguanjia.fragment.FragmentSeven;
import com.evdeto.septembertwonanyueguanjia.fragment.FragmentSix;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Launch (pages, drawer) and the drawer's tabs, contact, clear and unsubscribe. */
public class MainScreenTest extends MainTestBase {

    @Test
    public void launchShowsPagesAndDrawer() {
        MainActivity activity = launch();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment six = page(activity, 0);
        // Page 0 is the one shown at launch; pages are found by the tags page0 to page2.
        assertTrue(six instanceof FragmentSix && six.isVisible());
        TabLayout tabs = find(six, R.id.tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("软件", tabs.getTabAt(0).getText());
        assertEquals("计算器", tabs.getTabAt(1).getText());
        assertEquals("大V", tabs.getTabAt(2).getText());

        // the bottom row shows one page at a time
        click(activity.findViewById(R.id.news));
        Fragment four = page(activity, 1);
        assertTrue(four instanceof FragmentFour && four.isVisible());
        assertTrue(six.isHidden());
        click(activity.findViewById(R.id.classroom));
        Fragment seven = page(activity, 2);
        assertTrue(seven instanceof FragmentSeven && seven.isVisible());
        assertEquals(5, ((TabLayout) find(seven, R.id.tab)).getTabCount());
        assertTrue(four.isHidden());
        // The loan button brings back page0, which the earlier switches had hidden.
        click(activity.findViewById(R.id.loan));
        assertTrue(six.isVisible() && seven.isHidden());

        // the drawer opens from info and closes from iv
        DrawerLayout drawer = activity.getDrawer();
        // info on page 0 opens the drawer from the right edge, which is why Gravity.RIGHT is
        // queried.
        click(find(six, R.id.info));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // The drawer's content is the fragment in drawer_info, not one of the pages; its iv closes
        // the drawer again.
        Fragment info = fm.findFragmentById(R.id.drawer_info);
        assertTrue(info instanceof FragmentInfo);
        click(find(info, R.id.iv));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void drawerTabsContactClearAndUnsubscribe() {
        MainActivity activity = launch();
        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_info);
        View ll1 = find(info, R.id.ll1), ll2 = find(info, R.id.ll2), ll3 = find(info, R.id.ll3);
        int[] tabs = {R.id.left, R.id.center, R.id.right};
        // For tab i exactly one of ll1, ll2 and ll3 is visible, the one with the same index.
        for (int i = 0; i < 3; i++) {
            click(find(info, tabs[i]));
            assertEquals(i == 0, ll1.getVisibility() == View.VISIBLE);
            assertEquals(i == 1, ll2.getVisibility() == View.VISIBLE);
            assertEquals(i == 2, ll3.getVisibility() == View.VISIBLE);
        }

        // contact starts the QQ chat only once QQ is installed
        click(find(info, R.id.connect_us));
        // No matching package is installed yet, so the contact tap starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once a package with that name is installed in the shadow package manager, the same tap
        // starts a VIEW intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        click(find(info, R.id.connect_us));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat"));

        click(find(info, R.id.clear));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        click(find(info, R.id.unsubscribe));
        assertEquals("申请成功，24小时内注销，请勿再次登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stoppedServerShowsRetryOnEachPageAndRetryLoadsOnceBack() {
        // Declared outside the try so the loop below can use it; if the try throws, the finally
        // still runs and the exception ends the test.
        Fragment[] pages;
        pointAtNothing();
        try {
            MainActivity activity = launch();
            Fragment six = page(activity, 0);
            ((ViewPager) find(six, R.id.view_pager)).setCurrentItem(2);
            click(activity.findViewById(R.id.news));
            click(activity.findViewById(R.id.classroom));
            // loans, 大V, news, classroom
            pages = new Fragment[]{pagerPage(six, 0), pagerPage(six, 2), page(activity, 1), pagerPage(page(activity, 2), 0)};
            for (Fragment page : pages) {
                // A page shows time_out only after its request fails, so every page is waited on
                // before any check.
                waitUntil(() -> find(page, R.id.time_out).getVisibility() == View.VISIBLE);
            }
        } finally {
            // Restored in finally so the retries below and later tests reach the server even if a
            // wait times out.
            pointAtServer();
        }
        // Parallel to pages: the loan page's list is recycler2, the other three use recycler.
        int[] lists = {R.id.recycler2, R.id.recycler, R.id.recycler, R.id.recycler};
        for (int i = 0; i < pages.length; i++) {
            TextView timeOut = find(pages[i], R.id.time_out);
            assertEquals("请求出错\n点击重试", timeOut.getText().toString());
            // The progress bar must be hidden again once the failure shows.
            assertEquals(View.GONE, find(pages[i], R.id.progress_bar).getVisibility());
            click(timeOut);
            RecyclerView list = find(pages[i], lists[i]);
            waitUntil(() -> list.getAdapter().getItemCount() > 0);
            // Checked after the list has rows: a successful retry hides time_out again.
            assertEquals(View.GONE, timeOut.getVisibility());
        }
    }

    /** Runs the drawer's slide to its end, as the frames drawn meanwhile would. */
    private static void settle(DrawerLayout drawer) {
        // Moves the main looper's clock a full second ahead so the drawer's scroller reaches its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll places the drawer where its scroller now stands, and idle then runs
        // whatever that posts.
        drawer.computeScroll();
        idle();
    }
}
