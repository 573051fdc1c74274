/*
 * Exercises the content lists (the 大V tab of the first page, the news page and the classroom page)
 * by waiting for each list to fill from the server, tapping rows and reading the intent a tap
 * starts. row and openArticle from MainTestBase scroll to a row and lay it out before it is read
 * or clicked. Two tests also hand the adapter a reversed list and check that row taps follow the
 * new list.
 */
package com.evdeto.septembertwonanyueguanjia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdeto.septembertwonanyueguanjia.activity.MainActivity;
import com.evdeto.septembertwonanyueguanjia.adapter.FourAdapter;
import com.evdeto.septembertwonanyueguanjia.adapter.SevenAdapter;
import com.evdeto.septembertwonanyueguanjia.bean.ClassroomBean;
import com.evdeto.septembertwonanyueguanjia.bean.NewsBean;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 大V, news and classroom. */
public class ContentTest extends MainTestBase {

    /**
     * Goes through row, so any adapter position can be read, not only the rows already on screen.
     */
    private static String title(RecyclerView rv, int i) {
        return ((TextView) row(rv, i).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void bigVListsAuthorsThenOneAuthorsArticles() {
        MainActivity activity = launch();
        Fragment six = page(activity, 0);
        ((ViewPager) find(six, R.id.view_pager)).setCurrentItem(2);
        idle();
        Fragment three = pagerPage(six, 2);
        RecyclerView rv = find(three, R.id.recycler);
        View back = find(three, R.id.back);
        // The same rv first holds authors; back stays hidden while the author list shows.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("王理财", title(rv, 0));
        assertEquals(View.GONE, back.getVisibility());

        // Tapping an author reuses rv for that author's two articles instead of opening a new
        // screen.
        click(row(rv, 1));
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("LPR改革对房贷的影响", title(rv, 0));
        assertEquals("读懂贷款合同的关键条款", title(rv, 1));
        click(row(rv, 1));
        // Consumes the next started intent; its title and url extras are what the article screen
        // receives.
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals("读懂贷款合同的关键条款", article.getStringExtra("title"));
        assertEquals("http://articles.example/auther/article?id=202", article.getStringExtra("url"));

        click(back);
        // No wait comes before this count: back is expected to restore the three authors
        // synchronously and hide itself again.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("张规划", title(rv, 2));
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void newsListsLoadsMoreAndOpensAnArticle() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.news));
        Fragment four = page(activity, 1);
        RecyclerView rv = find(four, R.id.recycler);
        // The first load brings ten items; scrolling to the end asks for more, and two further
        // items make twelve.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("央行下调贷款市场报价利率", title(rv, 0));
        scrollToEnd(rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("贷款逾期的后果", ((FourAdapter) rv.getAdapter()).getList().get(11).getTitle());
        assertEquals("如何识别贷款诈骗", openArticle(activity, rv, 5));
        // a new list handed to the adapter is the one its rows open
        FourAdapter adapter = (FourAdapter) rv.getAdapter();
        List<NewsBean.DataBean> reversed = new ArrayList<>(adapter.getList());
        Collections.reverse(reversed);
        adapter.setList(reversed);
        // Reversing twelve items moves the former index 11 to 0, so row 0 now opens 贷款逾期的后果.
        assertEquals("贷款逾期的后果", openArticle(activity, rv, 0));
    }

    @Test
    public void eachClassroomTabListsItsOwnChannel() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.classroom));
        Fragment seven = page(activity, 2);
        TabLayout tabs = find(seven, R.id.tab);
        RecyclerView rv = null;
        // Each of the five tabs is selected and idled so its page fragment exists before pagerPage
        // looks it up.
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            idle();
            rv = find(pagerPage(seven, i), R.id.recycler);
            SevenAdapter adapter = (SevenAdapter) rv.getAdapter();
            waitUntil(() -> adapter.getItemCount() == 3);
            // the seed's source of each item is its channel's tab name
            for (ClassroomBean.DataBean item : adapter.getList()) {
                assertEquals(tabs.getTabAt(i).getText(), item.getSource());
            }
        }
        // After the loop rv is the last tab's list, so this title is the first item of that
        // channel.
        assertEquals("铜价走势展望", openArticle(activity, rv, 0));
        // a new list handed to the adapter is the one its rows open
        SevenAdapter adapter = (SevenAdapter) rv.getAdapter();
        List<ClassroomBean.DataBean> reversed = new ArrayList<>(adapter.getList());
        Collections.reverse(reversed);
        adapter.setList(reversed);
        assertEquals(reversed.get(0).getTitle(), openArticle(activity, rv, 0));
    }
}
