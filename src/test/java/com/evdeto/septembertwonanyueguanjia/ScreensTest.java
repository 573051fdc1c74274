/*
 * Covers the screens opened from the drawer and the first page: agreement pages, search, about us
 * and feedback, my questions and my attention, and the reply screen. A screen is reached by
 * clicking an entry and then building the activity from the intent the click recorded, through
 * start. Tests that post content log in first through login, which registers a fresh phone number
 * directly through Conn and ApiServer and then submits the login form. Toasts that follow a
 * request are awaited with toastIs, while toasts from input checks are read right after the click.
 */
package com.evdeto.septembertwonanyueguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.septembertwonanyueguanjia.activity.ABActivity;
import com.evdeto.septembertwonanyueguanjia.activity.ArticleActivity;
import com.evdeto.septembertwonanyueguanjia.activity.CheckMoreActivity;
import com.evdeto.septembertwonanyueguanjia.activity.LoginActivity;
import com.evdeto.septembertwonanyueguanjia.activity.MainActivity;
import com.evdeto.septembertwonanyueguanjia.activity.MyWebview;
import com.evdeto.septembertwonanyueguanjia.activity.ReplyActivity;
import com.evdeto.septembertwonanyueguanjia.activity.SearchActivity;
import com.evdeto.septembertwonanyueguanjia.adapter.FiveLeftAdapter;
import com.evdeto.septembertwonanyueguanjia.adapter.FiveRightAdapter;
import com.evdeto.septembertwonanyueguanjia.adapter.OneAdapter;
import com.evdeto.septembertwonanyueguanjia.adapter.ReplyAdapter;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.bean.OneBean;
import com.evdeto.septembertwonanyueguanjia.bean.RequestionBean;
import com.evdeto.septembertwonanyueguanjia.conn.Conn;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import server.ApiServer;

/** Search, article pages, 我的关注/我的提问, replies, about us/feedback. */
public class ScreensTest extends MainTestBase {

    /**
     * Takes the next intent the from activity started, checks its target class, and builds that
     * activity with the very same intent so its extras reach it.
     */
    private static <T extends Activity> T start(Class<T> clazz, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** Clicks an entry of the drawer and starts the screen it opens. */
    private static <T extends Activity> T fromDrawer(MainActivity main, int id, Class<T> clazz) {
        // The drawer is never opened here: the entry is clicked directly on the drawer_info
        // fragment's view.
        click(find(main.getSupportFragmentManager().findFragmentById(R.id.drawer_info), id));
        return start(clazz, main);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    private static void assertPage(Activity page, String title, String url) {
        assertEquals(title, title(page));
        // Reads the last URL the shadow WebView was asked to load.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toastIs(String text) {
        // The toast follows a server reply, so the text is polled until it matches.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers a fresh account straight through Conn, then logs in on the given login screen. */
    private static void login(LoginActivity a) throws Exception {
        // 136 followed by a zero-padded random number from 0 to 99999999, always eight digits; 42,
        // for example, gives 13600000042.
        String phone = String.format("136%08d", new Random().nextInt(100000000));
        Conn conn = RetrofitUtil.getInstance().getConn();
        conn.getQRCoder(phone, MyApp.APP_TYPE, "", "").execute();
        // The code is read back from ApiServer for this phone, so getQRCoder has to run first for
        // a code to exist.
        conn.getRegister(phone, "pw1234", MyApp.APP_TYPE, ApiServer.lastCode(phone)).execute();
        type(a, R.id.phone, phone);
        type(a, R.id.pwd, "pw1234");
        click(a.findViewById(R.id.submit));
        // Login counts as done once Tip.getUserInfo turns non-null; tests later read the nick from
        // it.
        waitUntil(() -> Tip.getUserInfo() != null);
    }

    private static List<String> titles(List<RequestionBean.DataBean> list) {
        List<String> titles = new ArrayList<>();
        for (RequestionBean.DataBean bean : list) titles.add(bean.getTitle());
        return titles;
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        MainActivity main = launch();
        // Each entry opens ArticleActivity with its own title and the matching MyApp URL.
        assertPage(fromDrawer(main, R.id.user_protocol, ArticleActivity.class), "用户协议", MyApp.YH);
        assertPage(fromDrawer(main, R.id.private_protocol, ArticleActivity.class), "隐私协议", MyApp.YS);
        // the former name still shows the same page
        Intent intent = new Intent().putExtra("title", "隐私协议").putExtra("url", MyApp.YS);
        // Built straight from an intent carrying title and url extras, the same extras the drawer
        // entries send.
        assertPage(Robolectric.buildActivity(MyWebview.class, intent).setup().get(), "隐私协议", MyApp.YS);
    }

    @Test
    public void searchFindsAShownLoanAndOpensIt() {
        MainActivity main = launch();
        RecyclerView loans = main.findViewById(R.id.recycler2);
        waitUntil(() -> loans.getAdapter().getItemCount() > 0);
        // Row 0 is laid out so the loan has been bound once before it is bound again below.
        row(loans, 0);
        loans.getAdapter().notifyDataSetChanged();
        row(loans, 0); // bound twice: listed once
        OneBean.DataBean loan = ((OneAdapter) loans.getAdapter()).getList().get(0);

        click(find(main.getSupportFragmentManager().findFragmentByTag("page0"), R.id.search));
        SearchActivity search = start(SearchActivity.class, main);
        ListView list = search.findViewById(R.id.list);
        click(search.findViewById(R.id.search));
        // An empty keyword toasts at once and leaves the list without items.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCount());

        // The keyword is the first two characters of the loan's name.
        type(search, R.id.keyword, loan.getName().substring(0, 2));
        click(search.findViewById(R.id.search));
        String shown = loan.getName() + ": " + loan.getDescription();
        int at = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // Every result contains the keyword, and the entry "name: description" must appear
            // exactly once: at stays -1 until it is found, and a second match fails the assertion.
            assertTrue(list.getItemAtPosition(i).toString().contains(loan.getName().substring(0, 2)));
            if (shown.equals(list.getItemAtPosition(i))) {
                assertEquals(-1, at);
                at = i;
            }
        }
        // performItemClick needs an item view, so one is made from the adapter for position at.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        // The article opened from search is titled with the shown entry and loads the details page
        // for that loan's id.
        assertPage(start(ArticleActivity.class, search), shown,
                "http://loans.example/api/Daikuan/details?loanid=" + loan.getLoanId());
    }

    @Test
    public void aboutUsAndFeedback() {
        MainActivity main = launch();
        // One ABActivity serves both entries: about shows about and hides feedback_box, while
        // feedback hides about.
        ABActivity about = fromDrawer(main, R.id.about_us, ABActivity.class);
        assertEquals("关于我们", title(about));
        assertEquals(View.VISIBLE, about.findViewById(R.id.about).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.feedback_box).getVisibility());

        ABActivity feedback = fromDrawer(main, R.id.feedback, ABActivity.class);
        assertEquals("意见反馈", title(feedback));
        assertEquals(View.GONE, feedback.findViewById(R.id.about).getVisibility());
        // Two spaces are refused like an empty field, and the screen stays open.
        type(feedback, R.id.feedback, "  ");
        click(feedback.findViewById(R.id.submit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.feedback, "希望多一些产品");
        // Real text gets the thank-you toast and finishes the screen.
        click(feedback.findViewById(R.id.submit));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void myQuestionsListsPostsAndReloads() throws Exception {
        // Login happens on a separately built LoginActivity before launch, so the list loads for
        // the new user.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get());
        CheckMoreActivity a = fromDrawer(launch(), R.id.my_question, CheckMoreActivity.class);
        assertEquals("我的提问", title(a));
        RecyclerView rv = a.findViewById(R.id.recycler);
        FiveLeftAdapter adapter = (FiveLeftAdapter) rv.getAdapter();
        // A non-null list marks the end of the first load, after which a new user has no items.
        waitUntil(() -> adapter.getList() != null);
        assertEquals(0, adapter.getItemCount()); // a new user has asked nothing

        click(a.findViewById(R.id.ask));
        // Asking with an empty field only toasts and posts nothing.
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        type(a, R.id.question, "公积金可以提取吗？");
        click(a.findViewById(R.id.ask));
        // The first question shows as a single item once the reload after posting arrives.
        waitUntil(() -> adapter.getItemCount() == 1);
        type(a, R.id.question, "信用卡怎么提额？");
        click(a.findViewById(R.id.ask));
        toastIs("发布成功");
        // the reload replaces the list (newest first) instead of appending to it
        waitUntil(() -> titles(adapter.getList()).equals(List.of("信用卡怎么提额？", "公积金可以提取吗？")));
        assertEquals("信用卡怎么提额？", ((TextView) row(rv, 0).findViewById(R.id.title)).getText().toString());
        // The question field is cleared after a successful post.
        assertEquals("", ((EditText) a.findViewById(R.id.question)).getText().toString());
    }

    @Test
    public void debatesOpenRepliesAndAReplyAppears() throws Exception {
        MainActivity main = launch();
        CheckMoreActivity a = fromDrawer(main, R.id.my_attention, CheckMoreActivity.class);
        assertEquals("我的关注", title(a));
        // Opened from my_attention, the same CheckMoreActivity hides its ask box and lists
        // debates.
        assertEquals(View.GONE, a.findViewById(R.id.ask_box).getVisibility());
        RecyclerView rv = a.findViewById(R.id.recycler);
        FiveRightAdapter adapter = (FiveRightAdapter) rv.getAdapter();
        waitUntil(() -> adapter.getItemCount() > 0);
        List<String> titles = titles(adapter.getList());
        assertTrue(titles.containsAll(List.of("买房该不该贷款？", "信用卡分期划算吗？", "年轻人该不该超前消费？")));
        assertFalse(titles.contains("征信有逾期还能贷款吗？")); // a question, not a debate

        // load-more asks for page 2, which is empty: nothing is added twice
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        // Laid out only 150 px high, so scrolling to the end moves the list and reaches load-more.
        rv.layout(0, 0, 1080, 150);
        rv.scrollBy(0, 100000);
        toastIs("暂无更多");
        // The same titles in the same order: the empty page 2 added nothing.
        assertEquals(titles, titles(adapter.getList()));

        // a post opens its replies
        click(row(rv, titles.indexOf("买房该不该贷款？")));
        ReplyActivity reply = start(ReplyActivity.class, a);
        assertEquals("买房该不该贷款？", title(reply));
        assertEquals("有人说全款省利息，有人说贷款更灵活，你怎么看？",
                ((TextView) reply.findViewById(R.id.content)).getText().toString());
        ReplyAdapter replies = (ReplyAdapter) ((RecyclerView) reply.findViewById(R.id.recycler)).getAdapter();
        waitUntil(() -> replies.getItemCount() > 0);
        assertEquals("看个人现金流，我选贷款。", replies.getList().get(0).getContent());
        // The reply count before posting; the new reply is expected at exactly this index.
        int before = replies.getItemCount();

        // logged out, send asks for a login first
        type(reply, R.id.reply, "我也想知道");
        // Sending while logged out starts LoginActivity, and login completes that screen.
        click(reply.findViewById(R.id.send));
        login(start(LoginActivity.class, reply));
        // Back on the reply screen, with the session now in place, an empty reply is refused by
        // the screen's own check.
        type(reply, R.id.reply, "");
        click(reply.findViewById(R.id.send));
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        type(reply, R.id.reply, "我也想知道");
        click(reply.findViewById(R.id.send));
        // The reply is appended at the end, carries the logged-in nick as its user, and size then
        // shows the new count after "回复 ".
        waitUntil(() -> replies.getItemCount() == before + 1);
        assertEquals("我也想知道", replies.getList().get(before).getContent());
        assertEquals(Tip.getUserInfo().getNick(), replies.getList().get(before).getUser());
        assertEquals("回复 " + (before + 1), ((TextView) reply.findViewById(R.id.size)).getText().toString());
    }
}
