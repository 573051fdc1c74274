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
import com.evdeto.septembertwonanyueguanjia.adapter.SevenAdapter;
import com.evdeto.septembertwonanyueguanjia.bean.ClassroomBean;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One classroom page of FragmentSeven: getClassroom pages of its channel into SevenAdapter, with
 * the same refresh, load-more and retry as FragmentFour.
 */
public class BaseSeven extends Fragment {

    private static final String SERVICE = "App.Mixed_Cnfol.Lists";

    private SmartRefreshLayout refresh;
    private ProgressBar progressBar;
    private TextView timeOut;
    private SevenAdapter adapter;
    private List<ClassroomBean.DataBean> list = new ArrayList<>();
    private int page; //已加载的页

    /**
     * Needed when the fragment manager re-creates the page; the channel comes from the arguments.
     */
    public BaseSeven() {
    }

    public BaseSeven(String channel) {
        Bundle args = new Bundle();
        args.putString("channel", channel);
        setArguments(args);
    }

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
        adapter = new SevenAdapter(getActivity());
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(layout -> loadData(1));
        refresh.setOnLoadMoreListener(layout -> loadData(page + 1));
        timeOut.setOnClickListener(v -> loadData(1));
        loadData(1);
    }

    private void loadData(int page) {
        timeOut.setVisibility(View.GONE);
        if (page == 1 && list.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        String channel = getArguments().getString("channel");
        RetrofitUtil.getInstance().getConn().getClassroom(SERVICE, channel, page).enqueue(new Callback<ClassroomBean>() {
            @Override
            public void onResponse(Call<ClassroomBean> call, Response<ClassroomBean> response) {
                ClassroomBean bean = response.body();
                if (finish(bean.getCode(), bean.getMsg(), page)) {
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(bean.getData());
                    BaseSeven.this.page = page;
                    adapter.setList(list);
                }
            }

            @Override
            public void onFailure(Call<ClassroomBean> call, Throwable t) {
                if (getView() != null) {
                    finish(null, FragmentFour.failText(t), page);
                    if (page > 1) {
                        Tip.toast(getActivity(), FragmentFour.failText(t));
                    }
                }
            }
        });
    }

    /**
     * As FragmentFour.finish: false when the view is gone or the code isn't "200".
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
}
