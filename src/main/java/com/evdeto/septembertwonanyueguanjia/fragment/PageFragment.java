/*
 * Drives a subclass's paged list: onViewCreated wires the refresh layout and asks for page 1,
 * loadData turns both gestures off and calls the subclass's request, and that request's callback
 * must call loaded() or failed(), which turn them back on through finish(). page holds the last
 * page that came back good, so load-more asks for page + 1 and a failure leaves it unchanged. show
 * always receives the whole kept list.
 */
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
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list page (news, classroom): pull-to-refresh reloads page 1, load-more appends the next
 * page to the list kept here (FourAdapter and SevenAdapter replace their list on setList). A failed
 * first page shows the retry text, a failed later page a toast.
 */
public abstract class PageFragment<T> extends Fragment {

    private SmartRefreshLayout refresh;
    private ProgressBar progressBar;
    private TextView timeOut;
    /**
     * Rows of every good page so far, in order; cleared only when a good page 1 arrives.
     */
    private final List<T> list = new ArrayList<>();
    private int page; //已加载的页

    /** The adapter of the list, made once the view exists. */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** Sends the request for a page; its callback hands the reply to loaded() or failed(). */
    protected abstract void request(int page);

    /** Hands the whole list kept here to the adapter. */
    protected abstract void show(List<T> list);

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
        recycler.setAdapter(createAdapter());
        refresh.setOnRefreshListener(layout -> loadData(1));
        // With page 3 loaded, load-more asks for page 4; page moves only when that reply is good,
        // so a failed load-more is retried with the same number.
        refresh.setOnLoadMoreListener(layout -> loadData(page + 1));
        // Only a failed first page shows the retry text.
        timeOut.setOnClickListener(v -> loadData(1));
        loadData(1);
    }

    private void loadData(int page) {
        timeOut.setVisibility(View.GONE);
        // The spinner shows only for a first load into an empty list; a pull-to-refresh over rows
        // already shown leaves it hidden.
        if (page == 1 && list.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Off until the reply, so requests never overlap.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        // If the callback never reaches loaded() or failed(), refresh and load-more stay off.
        request(page);
    }

    /** A reply for a page: with code "200" its rows replace (page 1) or extend the list. */
    protected void loaded(int page, String code, String msg, List<T> data) {
        if (finish(code, msg, page)) {
            // Page 1 clears first so a refresh replaces the rows: 20 rows from pages 1 and 2
            // followed by a refresh returning 10 rows leaves 10.
            if (page == 1) {
                list.clear();
            }
            list.addAll(data);
            this.page = page;
            show(list);
        }
    }

    protected void failed(int page, Throwable t) {
        // With the view gone, nothing is shown and no toast is raised.
        if (getView() != null) {
            finish(null, failText(t), page);
            // A later page keeps its rows on screen, so its error goes to a toast instead of
            // time_out.
            if (page > 1) {
                Tip.toast(getActivity(), failText(t));
            }
        }
    }

    /**
     * Ends a reply: false when the view is gone or the code isn't "200" (its message then shows in
     * time_out for a first page).
     */
    private boolean finish(String code, String msg, int page) {
        if (getView() == null) {
            return false;
        }
        // Both finish calls run because finish doesn't know which gesture started the request.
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
        // String.valueOf turns a null message into "null", so contains() can't throw; "timeout" is
        // checked before "host".
        String msg = String.valueOf(t.getMessage());
        if (msg.contains("timeout")) {
            return "请求超时\n点击重试";
        }
        return msg.contains("host") ? "请检查网络" : "请求出错\n点击重试";
    }
}
