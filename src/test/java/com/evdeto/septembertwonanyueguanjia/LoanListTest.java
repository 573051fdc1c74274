/*
 * Tests the loan list on the first tab of the first page: page 1 and load-more, the left bar
 * marks, pull-to-refresh, the sort header and the filter popup, each of which reloads from page 1.
 * rows is taken once from OneAdapter and read by the later waits, so the checks rely on the
 * adapter keeping that same list object across reloads. The second test points the app at a
 * failing reply to show the retry text, and keeps a row view from before a reload to check that
 * tapping it starts nothing.
 */
package com.evdeto.septembertwonanyueguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.septembertwonanyueguanjia.activity.MainActivity;
import com.evdeto.septembertwonanyueguanjia.adapter.OneAdapter;
import com.evdeto.septembertwonanyueguanjia.bean.OneBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** The loan list of FragmentOne, the first tab of the first page. */
public class LoanListTest extends MainTestBase {

    /**
     * Joins the names in list order with commas, so one comparison checks both the members and
     * their order.
     */
    private static String names(List<OneBean.DataBean> list) {
        return list.stream().map(OneBean.DataBean::getName).collect(Collectors.joining(","));
    }

    /** A finger pulling the list down and letting go. */
    private static void pull(View refresh) {
        // Every event shares downTime t and they are spaced 50 ms apart, so together they read as
        // a single gesture.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes down near the top at y 10, drags through 100 to 1000 and lifts there, a
        // pull of 990 px.
        float[] ys = {10, 100, 1000, 1000};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        // Lets the work the gesture posted run before the caller starts waiting.
        idle();
    }

    @Test
    public void listSortsFiltersPagesAndOpensALoan() {
        MainActivity activity = launch();
        Fragment one = pagerPage(page(activity, 0), 0);
        RecyclerView list = find(one, R.id.recycler2);
        // the filter types load first, then page 1 of the list in the server's order
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        List<OneBean.DataBean> rows = ((OneAdapter) list.getAdapter()).getList();
        assertEquals("极速借", rows.get(0).getName());

        // load-more appends page 2
        scrollToEnd(list);
        // Page 2 adds ten rows for twenty in all; the wait reads rows, not the adapter's count.
        waitUntil(() -> rows.size() == 20);
        assertEquals("商户经营贷", rows.get(19).getName());
        // the left bar marks the first row and the last one, which page 2 moved on
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.top).getVisibility());
        // Row 9 was last on page 1, so after the append its bottom mark is gone and row 19 carries
        // it.
        assertEquals(View.GONE, row(list, 9).findViewById(R.id.bottom).getVisibility());
        assertEquals(View.VISIBLE, row(list, 19).findViewById(R.id.bottom).getVisibility());

        // pull-to-refresh reloads page 1 alone
        list.scrollToPosition(0);
        layout(list);
        pull(find(one, R.id.refresh));
        // The size drops from 20 back to 10, which shows the refresh replaced the rows instead of
        // appending them.
        waitUntil(() -> rows.size() == 10);
        assertEquals("极速借", rows.get(0).getName());

        // a sort header reloads page 1 in its order: 贷款额度 ascending, then ▼ descending
        RecyclerView header = find(one, R.id.recycler1);
        click(row(header, 2));
        waitUntil(() -> rows.size() == 10);
        assertEquals("闪电钱包", rows.get(0).getName());
        click(row(header, 2).findViewById(R.id.down));
        // The list is emptied while it reloads, so the wait checks for a row before reading row 0.
        waitUntil(() -> !rows.isEmpty() && rows.get(0).getName().equals("公积金安家贷"));

        // the filter popup reloads with the key chosen in its third group (信用卡贷), in that order
        click(find(one, R.id.set));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View creditCard = row(pop.findViewById(R.id.recycler3), 2);
        assertEquals("信用卡贷", ((TextView) creditCard).getText());
        click(creditCard);
        assertTrue(creditCard.isSelected());
        click(pop.findViewById(R.id.dismiss));
        waitUntil(() -> rows.size() == 6);
        assertEquals("信用分期,卡易借,信用卡提额贷,信用卡代还,卡神贷,分期乐享", names(rows));

        // Taps follow the filtered order too: row 0 opens 信用分期.
        assertEquals("信用分期", openArticle(activity, list, 0));
    }

    @Test
    public void httpErrorsShowTheRetryTextAndAStaleRowTapOpensNothing() throws Exception {
        // Set before launch, so the very first request, for the filter types, gets the 500.
        pointAtReply(500, "");
        MainActivity activity = launch();
        Fragment one = pagerPage(page(activity, 0), 0);
        TextView timeOut = find(one, R.id.time_out);
        // the filter types fail first
        waitUntil(() -> timeOut.getVisibility() == View.VISIBLE);
        assertEquals("请求出错\n点击重试", timeOut.getText().toString());
        // The server is restored before the retry tap, so that tap loads the types and then page
        // 1.
        pointAtServer();
        click(timeOut);
        RecyclerView list = find(one, R.id.recycler2);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // a sort header empties the list and reloads it: a row tapped before the list is laid out
        // again opens nothing, and the failed page shows the retry text
        View stale = row(list, 0);
        pointAtReply(500, "");
        click(row(find(one, R.id.recycler1), 2));
        // performClick is used on the kept view itself, since row would lay the list out again and
        // bind fresh rows.
        stale.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitUntil(() -> timeOut.getVisibility() == View.VISIBLE);
        assertEquals("请求出错\n点击重试", timeOut.getText().toString());
        pointAtServer();
        click(timeOut);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The retry keeps the chosen sort: 闪电钱包 leads, as in the ascending order of the other
        // test.
        assertEquals("闪电钱包", ((OneAdapter) list.getAdapter()).getList().get(0).getName());
    }
}
