/*
 * Lists paged rows from one of two server calls, chosen once in onCreate from the "index" extra,
 * and in the questions mode lets the user post a new question. load(p) builds the call for the
 * current mode. Its callback stops the load-more spinner, then either hands the rows to the active
 * adapter and records p in page, or shows the server's message. The load-more listener always asks
 * for page + 1, so the paging only advances when a request returns rows. Posting a question
 * empties the shown list and reloads page 1.
 */
package com.evdeto.septembertwonanyueguanjia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.adapter.FiveLeftAdapter;
import com.evdeto.septembertwonanyueguanjia.adapter.FiveRightAdapter;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.app.UserInfo;
import com.evdeto.septembertwonanyueguanjia.bean.RequestionBean;
import com.evdeto.septembertwonanyueguanjia.bean.SuccesBean;
import com.evdeto.septembertwonanyueguanjia.conn.Conn;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.evdeto.septembertwonanyueguanjia.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * "index" 2 我的关注: the debates (getFive, by "bianlun") in FiveRightAdapter; 3 我的提问: the logged-in
 * user's questions (getMyAll, by "wenda") in FiveLeftAdapter, with a field to ask a new one.
 * Load-more asks for the next page, which the adapters append.
 */
public class CheckMoreActivity extends AppCompatActivity {

    /**
     * Sent as the page size with every list request.
     */
    private static final int PER_PAGE = 10;
    /**
     * True only for index 3. It decides which adapter is created, so only one of leftAdapter and
     * rightAdapter is non-null, and every later use checks this flag first.
     */
    private boolean mine;
    /**
     * Last page that arrived with rows. It starts at 1 before any response, so a load-more fired
     * early asks for page 2.
     */
    private int page = 1;
    private SmartRefreshLayout refresh;
    private FiveLeftAdapter leftAdapter;
    private FiveRightAdapter rightAdapter;
    private EditText question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_more);
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setText(getIntent().getStringExtra("title"));
        // Any index other than 3 gives the debates list, including the default 2.
        mine = getIntent().getIntExtra("index", 2) == 3;
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mine) {
            leftAdapter = new FiveLeftAdapter(this);
            recycler.setAdapter(leftAdapter);
            findViewById(R.id.ask_box).setVisibility(View.VISIBLE);
            question = findViewById(R.id.question);
            findViewById(R.id.ask).setOnClickListener(v -> submit());
        } else {
            rightAdapter = new FiveRightAdapter(this);
            recycler.setAdapter(rightAdapter);
        }
        refresh = findViewById(R.id.refresh);
        // Pull-to-refresh is off, so new requests only come from load-more and from posting a
        // question.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(layout -> load(page + 1));
        load(1);
    }

    private void load(int p) {
        UserInfo info = Tip.getUserInfo();
        // Without a logged-in user, the id and token go out as empty strings instead of the
        // request being skipped.
        String userId = info == null ? "" : info.getId();
        String token = info == null ? "" : info.getToken();
        Conn conn = RetrofitUtil.getInstance().getConn();
        Call<RequestionBean> call = mine
                ? conn.getMyAll(userId, token, MyApp.APP_TYPE, "wenda", p, PER_PAGE)
                : conn.getFive(userId, token, MyApp.APP_TYPE, "bianlun", p, PER_PAGE);
        call.enqueue(new Callback<RequestionBean>() {
            @Override
            public void onResponse(Call<RequestionBean> call, Response<RequestionBean> response) {
                refresh.finishLoadMore();
                RequestionBean bean = response.body();
                if (bean == null) {
                    // A response without a body, such as one with an HTTP error status, takes the
                    // same path as a network failure. The user sees the generic error toast once.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (!"200".equals(bean.getCode())) {
                    Tip.toast(CheckMoreActivity.this, bean.getMsg());
                    return;
                }
                List<RequestionBean.DataBean> data = bean.getData();
                // An empty first page is still handed to the adapter. An empty later page leaves
                // page unchanged and shows the server's message. Example: pages 1 and 2 loaded,
                // page 3 comes back empty, page stays 2, and the next pull asks for 3 again.
                if (data.isEmpty() && p > 1) {
                    Tip.toast(CheckMoreActivity.this, bean.getMsg());
                    return;
                }
                // only a page that arrived moves the paging on
                page = p;
                if (mine) leftAdapter.setList(data);
                else rightAdapter.setList(data);
            }

            @Override
            public void onFailure(Call<RequestionBean> call, Throwable t) {
                refresh.finishLoadMore();
                Tip.toast(CheckMoreActivity.this, "请求出错，请稍后再试");
            }
        });
    }

    /**
     * Only wired in the questions mode, where question and leftAdapter exist. It posts the trimmed
     * text as the title, together with the user's nick, picture, id and token, under the type
     * "wenda".
     */
    private void submit() {
        String title = question.getText().toString().trim();
        if (title.isEmpty()) {
            Tip.toast(this, "请输入您的问题");
            return;
        }
        UserInfo info = Tip.getUserInfo();
        RetrofitUtil.getInstance().getConn()
                .submit(info.getNick(), info.getPicUri(), info.getId(), title, info.getToken(), MyApp.APP_TYPE, "wenda")
                .enqueue(new Callback<SuccesBean>() {
                    @Override
                    public void onResponse(Call<SuccesBean> call, Response<SuccesBean> response) {
                        SuccesBean bean = response.body();
                        if (bean == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Tip.toast(CheckMoreActivity.this, bean.getMsg());
                        // The code is compared as a number here, while the list response's code is
                        // compared as the string "200". The server message is already shown either
                        // way.
                        if (bean.getCode() != 200) return;
                        question.setText("");
                        // setList appends after its first call: empty the kept list, then reload page 1
                        List<RequestionBean.DataBean> list = leftAdapter.getList();
                        if (list != null) {
                            list.clear();
                            leftAdapter.notifyDataSetChanged();
                        }
                        load(1);
                    }

                    @Override
                    public void onFailure(Call<SuccesBean> call, Throwable t) {
                        Tip.toast(CheckMoreActivity.this, "请求出错，请稍后再试");
                    }
                });
    }
}
