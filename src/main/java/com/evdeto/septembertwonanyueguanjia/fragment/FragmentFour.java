/*
 * Feeds PageFragment a news list: createAdapter makes the FourAdapter, request asks getNews for
 * one page, and the callback hands the reply to loaded or failed. show passes PageFragment's kept
 * list to the adapter. PageFragment calls createAdapter in onViewCreated before its first request,
 * so adapter is set before show can run.
 */
package com.evdeto.septembertwonanyueguanjia.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.septembertwonanyueguanjia.adapter.FourAdapter;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.bean.NewsBean;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * News page (资讯): getNews pages into FourAdapter.
 */
public class FragmentFour extends PageFragment<NewsBean.DataBean> {

    private FourAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new FourAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void show(List<NewsBean.DataBean> list) {
        adapter.setList(list);
    }

    @Override
    protected void request(int page) {
        // "1" and MyApp.APP_TYPE are passed as they stand; page is the 1-based number PageFragment
        // asks for.
        RetrofitUtil.getInstance().getConn().getNews("1", MyApp.APP_TYPE, page).enqueue(new Callback<NewsBean>() {
            @Override
            public void onResponse(Call<NewsBean> call, Response<NewsBean> response) {
                NewsBean bean = response.body();
                // A response with no parsed body takes the failure path with an HttpException
                // built from it, so it ends like any failed request.
                if (bean == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                loaded(page, bean.getCode(), bean.getMsg(), bean.getData());
            }

            @Override
            public void onFailure(Call<NewsBean> call, Throwable t) {
                failed(page, t);
            }
        });
    }
}
