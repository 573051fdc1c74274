package com.evdeto.septembertwonanyueguanjia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.adapter.FourAdapter;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.bean.NewsBean;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News page (资讯): getNews pages into FourAdapter. Pull-to-refresh reloads page 1, load-more
 * appends the next page to the list kept here (FourAdapter.setList replaces its list).
 */
public class FragmentFour extends Fragment {

    private SmartRefreshLayout refresh;
    private ProgressBar progressBar;
    private TextView timeOut;
    private FourAdapter adapter;
    private List<NewsBean.DataBean> list = new ArrayList<>();
    private int page; //已加载的页

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh = view.findViewById(R.id.refresh);
        progressBar = view.findViewById(R.id.progress_bar);
        timeOut = view.findViewById(R.id.time_out);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FourAdapter(getActivity());
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(layout -> loadData(1));
        refresh.setOnLoadMoreListener(layout -> loadData(page + 1));
        // Only a failed first page shows the retry text.
        timeOut.setOnClickListener(v -> loadData(1));
        loadData(1);
    }

    private void loadData(int page) {
        timeOut.setVisibility(View.GONE);
        if (page == 1 && list.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Off until the reply, so requests never overlap.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        RetrofitUtil.getInstance().getConn().getNews("1", MyApp.APP_TYPE, page).enqueue(new Callback<NewsBean>() {
            @Override
            public void onResponse(Call<NewsBean> call, Response<NewsBean> response) {
                NewsBean bean = response.body();
                if (finish(bean.getCode(), bean.getMsg(), page)) {
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(bean.getData());
                    FragmentFour.this.page = page;
                    adapter.setList(list);
                }
            }

            @Override
            public void onFailure(Call<NewsBean> call, Throwable t) {
                // A failed first page shows the retry text, a failed later page a toast.
                if (getView() != null) {
                    finish(null, failText(t), page);
                    if (page > 1) {
                        Tip.toast(getActivity(), failText(t));
                    }
                }
            }
        });
    }

    /**
     * Ends a reply: false when the view is gone or the code isn't "200" (its message then shows in
     * time_out for a first page).
     */
    private boolean finish(String code, String msg, int page) {
        if (getView() == null) {
            return false;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        progressBar.setVisibility(View.GONE);
        if ("200".equals(code)) {
            return true;
        }
        if (page == 1) {
            timeOut.setVisibility(View.VISIBLE);
            timeOut.setText(msg);
        }
        return false;
    }

    /**
     * The retry text for a failed request, picked from the exception message as FragmentOne does.
     */
    static String failText(Throwable t) {
        String msg = String.valueOf(t.getMessage());
        if (msg.contains("timeout")) {
            return "请求超时\n点击重试";
        }
        return msg.contains("host") ? "请检查网络" : "请求出错\n点击重试";
    }
}
