/*
 * Shows a filterable, sortable list: a horizontal row of sort columns above a vertical list of
 * rows, inside a pull-to-refresh layout. loadType() first fetches the filter groups and takes the
 * first key of each as the starting range, term and loanTagId; only then does loadData() ask for
 * page 1. A column tap, a pull-down, a pop-up filter choice and load-more all lead into
 * loadData(), which reads the shared fields range, term, loanTagId, sort and order and takes the
 * page as its argument. Before touching any view, callbacks check mActivity, which onDestroyView()
 * clears.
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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.activity.MainActivity;
import com.evdeto.septembertwonanyueguanjia.adapter.OneAdapter;
import com.evdeto.septembertwonanyueguanjia.adapter.OneTitleAdapter;
import com.evdeto.septembertwonanyueguanjia.bean.OneBean;
import com.evdeto.septembertwonanyueguanjia.bean.OnePopBean;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;
import com.evdeto.septembertwonanyueguanjia.pop.PopOne;
import com.evdeto.septembertwonanyueguanjia.util.OnItemListener;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FragmentOne extends Fragment {
    //组件
    @BindView(R.id.recycler1)
    RecyclerView recycler;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.time_out)
    TextView timeOut;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    Unbinder unbinder;

    /**
     * Filter groups from the type request. This is null until loadType() succeeds, and
     * onViewClicked() will not open the pop-up while it is null. The same list is handed to PopOne
     * when that is first built.
     */
    private List<OnePopBean.DataBean> data;

    /**
     * The adapters live on the fragment rather than the view: onViewCreated() builds each one only
     * when it is null, so a rebuilt view gets the same adapters and their rows back.
     */
    private OneTitleAdapter titleAdapter;
    private OneAdapter adapter;
    private MainActivity mActivity;
    private PopOne pop;

    private String range;  //交易所系列
    private String term; //贷款期限key
    private String loanTagId;  //贷款类型
    /**
     * Page last requested, starting at 1. Load-more increments it, while refresh, a column tap, a
     * filter change and a fresh type load each reset it to 1.
     */
    private int page = 1;
    /**
     * Sort keys indexed by the title column tapped: index i gives sort = channel[i], so index 2
     * sends "amount". Indexes 0 and 5 both give the empty string, which loadType() also uses as
     * the starting sort.
     */
    private String[] channel = new String[]{"", "speed", "amount", "successRate", "loanRate", ""};
    private String sort; //排序类型
    private String order; //asc 升序，desc 降序
    private Call<OneBean> listCall; // the list request last sent


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Cast once per view; the callbacks test this field against null to know whether the view
        // still exists.
        mActivity = (MainActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener reads progressBar and adapter through the fields. After ButterKnife rebinds
        // the fields for a new view, it therefore touches the new widgets, not those of the view
        // it was registered with.
        if (titleAdapter == null) {
            titleAdapter = new OneTitleAdapter(mActivity);
            titleAdapter.setListener(new OnItemListener() {
                @Override
                public void click(int index, boolean asc) {
                    Tip.log("1.range" + range + "\t\tterm: " + term + "\t\tloanTagId： " + loanTagId + "\t\tf: " + sort + "\t\ts: " + order + "\t\tpage： " + page);

                    // Example: tapping column 3 with asc false sets order "desc" and sort
                    // "successRate", then reloads from page 1.
                    order = asc ? "asc" : "desc"; //升降排序
                    sort = channel[index]; //排序类型
                    Tip.log("range: " + range + "\t\tindex:" + index);
                    page = 1; //回归第一页
                    // Rows are cleared before the request so the old order is not shown while the
                    // new one loads. The spinner is shown only when the adapter has a list.
                    List<OneBean.DataBean> list = adapter.getList();
                    if (list != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    loadData(page);  //点击后刷新数据
                }
            });
        }

        if (adapter == null) {
            adapter = new OneAdapter(mActivity);
        }

        //横向滚动
        recycler.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        recycler.setAdapter(titleAdapter);
        recycler2.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        recycler2.setAdapter(adapter);
        // loadType() must come before any list request because loadData() needs the keys it sets.
        // It also turns both gestures off, and only a list reply turns them back on.
        loadType();
        //设置SmartRefreshLayout刷新监听器
        initRefresh();
    }


    /**
     * 初始化刷新
     */
    private void initRefresh() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request. A failed load-more steps it back, so the
                // next load-more asks for the same page again.
                page++;
                loadData(page);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts at page 1. Rows are cleared only when there are some,
                // so an empty list skips the spinner.
                page = 1;
                //下拉刷新
                List<OneBean.DataBean> list = adapter.getList();
                if (list != null && !list.isEmpty()) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);

                }
                loadData(page);
            }

        });
    }


    /**
     * 加载pop 数据
     */
    private void loadType() {
        // Both gestures stay off through the whole type request, and loadType() never turns them
        // on itself. Only a reply to loadData() does, so while the type request keeps failing the
        // user can retry only by tapping timeOut.
        refresh.setEnableRefresh(false); //暂时禁止刷新
        refresh.setEnableLoadMore(false);
        RetrofitUtil.getInstance().getConn().getTypeList().enqueue(new Callback<OnePopBean>() {
            @Override
            public void onResponse(Call<OnePopBean> call, Response<OnePopBean> response) {
                // mActivity is null after onDestroyView(), so a reply arriving late touches no views.
                if (mActivity != null) {
                    progressBar.setVisibility(View.VISIBLE); //加载bar
                    OnePopBean bean = response.body();
                    // An HTTP error status brings no body: it fails like a lost connection.
                    if (bean == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    Tip.log("type: " + bean.getMsg());
                    if (bean.getCode().equals("200")) {
                        // Expects at least three groups, in the order exchange series, loan term,
                        // loan type, each with at least one entry. The first entry of each group
                        // becomes the starting filter.
                        data = bean.getData();
                        range = data.get(0).getList().get(0).getKey();  //默认初始值
                        term = data.get(1).getList().get(0).getKey();
                        loanTagId = data.get(2).getList().get(0).getKey();
                        Tip.log("获取类型loanTagId：" + loanTagId);
                        // The first list request therefore goes out with sort "" (channel[0]) and
                        // order "asc".
                        sort = channel[0];
                        order = "asc";
                        // A view made anew starts again from page 1, in place of the rows kept
                        // from before.
                        page = 1;
                        List<OneBean.DataBean> list = adapter.getList();
                        if (list != null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        loadData(page); //加载 数据
                    } else {
                        // no list can be asked for without the keys: a tap asks for them again
                        progressBar.setVisibility(View.GONE);
                        timeOut.setVisibility(View.VISIBLE);
                        timeOut.setText("暂无内容");
                        timeOut.setOnClickListener(v -> {
                            timeOut.setVisibility(View.GONE);
                            loadType();
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<OnePopBean> call, Throwable throwable) {
                if (mActivity != null) {
                    progressBar.setVisibility(View.GONE);
                    timeOut.setVisibility(View.VISIBLE);
                    // The message is matched by substring. String.valueOf turns a null message
                    // into "null", which matches neither test and gives the general error text.
                    // "timeout" is checked before "host", so a message holding both counts as a
                    // timeout.
                    if (String.valueOf(throwable.getMessage()).contains("timeout")) {
                        timeOut.setText("请求超时\n点击重试");
                    } else if (String.valueOf(throwable.getMessage()).contains("host")) {
                        timeOut.setText("请检查网络");
                    } else {
                        timeOut.setText("请求出错\n点击重试");
                    }
                    timeOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry shows the spinner at once; onResponse() shows it again
                            // only after a reply arrives.
                            timeOut.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            loadType();
                        }
                    });
                }

            }
        });

    }


    /**
     * 加载数据(接口回调)
     */
    private void loadData(int page) {
        // Both gestures are off while a request is outstanding, so a second page request cannot
        // overlap. Both callbacks turn them back on. A sort click can still start one: the request
        // still on its way is then cancelled, so an older reply never overwrites a newer one.
        refresh.setEnableLoadMore(false); //上一步完成才允许 刷新
        refresh.setEnableRefresh(false);

        Tip.log("2.range" + range + "\t\tterm: " + term + "\t\tloanTagId： " + loanTagId + "\t\tf: " + sort + "\t\ts: " + order + "\t\tpage： " + page);

        if (listCall != null) {
            listCall.cancel();
        }
        // The filters and sort come from the fields at the time of the call; only the page is
        // passed in. The callbacks below use that argument, not the field, as the page this
        // request asked for.
        Call<OneBean> call = RetrofitUtil.getInstance().getConn().getHomeList(range, term, loanTagId, sort, order, page);
        listCall = call;
        Tip.log("url: " + call.request().url());
        call.enqueue(new Callback<OneBean>() {
            @Override
            public void onResponse(Call<OneBean> call, Response<OneBean> response) {
                if (mActivity != null) {
                    // Both gestures are finished and turned back on before the body is checked, so
                    // even an error reply leaves the list ready for another pull.
                    refresh.finishLoadMore();
                    refresh.finishRefresh();
                    refresh.setEnableLoadMore(true); //上一步完成才允许 刷新
                    refresh.setEnableRefresh(true);
                    progressBar.setVisibility(View.GONE);
                    OneBean bean = response.body();
                    if (bean == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // On any code but "200" the adapter's rows are left as they are and the
                    // server's message is shown in timeOut.
                    if (bean.getCode().equals("200")) {
                        List<OneBean.DataBean> data = bean.getData();
                        adapter.setList(data);  //设置信息
                    } else {
                        timeOut.setVisibility(View.VISIBLE);
                        timeOut.setText(bean.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<OneBean> call, Throwable throwable) {
                // A call cancelled by a newer loadData() also reaches onFailure. It is dropped
                // here so it neither turns the gestures back on nor overwrites the newer request's
                // state.
                if (mActivity != null && !call.isCanceled()) {
                    refresh.finishLoadMore();
                    refresh.finishRefresh();
                    refresh.setEnableLoadMore(true); //上一步完成才允许 刷新
                    refresh.setEnableRefresh(true);
                    Tip.log("onFailure: " + throwable.getMessage());
                    // page here is the loadData() argument. A failed first page replaces the list
                    // with a tap-to-retry message; a failed later page keeps the rows shown and
                    // only shows a toast.
                    if (page == 1) { //第一页请求失败
                        progressBar.setVisibility(View.GONE);
                        timeOut.setVisibility(View.VISIBLE);
                        if (String.valueOf(throwable.getMessage()).contains("timeout")) {
                            timeOut.setText("请求超时\n点击重试");
                        } else if (String.valueOf(throwable.getMessage()).contains("host")) {
                            timeOut.setText("请检查网络");
                        } else {
                            timeOut.setText("请求出错\n点击重试");
                        }
                        timeOut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressBar.setVisibility(View.VISIBLE);
                                timeOut.setVisibility(View.GONE);
                                // In this branch the retry asks for page 1 again.
                                loadData(page);
                            }
                        });
                    } else {
                        // Worked example: a request for page 3 fails, the field becomes 2, and the
                        // next load-more increments it back to 3.
                        FragmentOne.this.page = page - 1;
                        if (String.valueOf(throwable.getMessage()).contains("timeout")) {
                            Tip.toast(mActivity, "请求超时\n点击重试");
                        } else if (String.valueOf(throwable.getMessage()).contains("host")) {

                            Tip.toast(mActivity, "请检查网络");
                        } else {
                            Tip.toast(mActivity, "请求出错\n点击重试");
                        }

                    }
                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound with the view (a pager drops it and makes it anew), and mActivity
        // is cleared so pending callbacks stop.
        unbinder.unbind();
        mActivity = null;
    }

    @OnClick(R.id.set)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set:
                // data is set only by a successful loadType(), so before that the pop-up cannot
                // open and a short toast is shown instead.
                if (data != null) {
                    showPop();
                } else {
                    Tip.toast(mActivity, "稍后再试");
                }

                break;
        }
    }


    /**
     * 显示pop
     */
    private void showPop() {
        // The pop-up is built once, on the first show, with the filter groups and bg; later shows
        // reuse it and its listener.
        if (pop == null) {
            pop = new PopOne(mActivity, bg, data);
            pop.setListener(new PopOne.OnOneDismissListener() {
                @Override
                public void Dismiss(String rangeKey, String termKey, String loanTagKey) {  //更新集合   交易所  贷款期限
                    if (Tip.isBlanck(rangeKey) && Tip.isBlanck(termKey) && Tip.isBlanck(loanTagKey)) { //为空则不回调pop
                        return;
                    }
                    // A key replaces the current value only when one was chosen in its group;
                    // untouched groups keep their value.
                    if (!Tip.isBlanck(rangeKey)) {//判断是否更改
                        range = rangeKey;
                    }
                    if (!Tip.isBlanck(termKey)) {
                        term = termKey;
                    }

                    if (!Tip.isBlanck(loanTagKey)) {//判断是否更改
                        Tip.log("bottom: " + loanTagKey);
                        loanTagId = loanTagKey;
                    }

                    // Example: choosing only a loan term replaces term, keeps range and loanTagId,
                    // clears the rows and reloads page 1 with the new term.
                    List<OneBean.DataBean> list = adapter.getList();
                    if (list != null && !list.isEmpty()) {
                        list.clear();

                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    page = 1;
                    loadData(page);  //关闭后刷新数据
                }
            });
        }
        // The pop-up is dropped below bg each time. The filter choice reaches this fragment only
        // through the Dismiss callback.
        pop.showAsDropDown(bg);
    }


}
