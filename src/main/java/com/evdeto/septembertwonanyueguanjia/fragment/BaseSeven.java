/*
 * A PageFragment page that loads classroom lessons for one channel. request(page) calls
 * getClassroom with a fixed service name, the channel from the arguments and the page number, then
 * hands the result to loaded or failed. show passes the list to the SevenAdapter made in
 * createAdapter.
 */
package com.evdeto.septembertwonanyueguanjia.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.septembertwonanyueguanjia.adapter.SevenAdapter;
import com.evdeto.septembertwonanyueguanjia.bean.ClassroomBean;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * One classroom page of FragmentSeven: getClassroom pages of its channel into SevenAdapter.
 */
public class BaseSeven extends PageFragment<ClassroomBean.DataBean> {

    private static final String SERVICE = "App.Mixed_Cnfol.Lists";
    private SevenAdapter adapter;

    /**
     * Needed when the fragment manager re-creates the page; the channel comes from the arguments.
     */
    public BaseSeven() {
    }

    /**
     * The channel goes into the arguments, not a field, so it survives re-creation through the
     * no-argument constructor.
     */
    public BaseSeven(String channel) {
        Bundle args = new Bundle();
        args.putString("channel", channel);
        setArguments(args);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // show uses this field, so createAdapter must have run before any list arrives.
        adapter = new SevenAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void show(List<ClassroomBean.DataBean> list) {
        adapter.setList(list);
    }

    @Override
    protected void request(int page) {
        String channel = getArguments().getString("channel");
        RetrofitUtil.getInstance().getConn().getClassroom(SERVICE, channel, page).enqueue(new Callback<ClassroomBean>() {
            @Override
            public void onResponse(Call<ClassroomBean> call, Response<ClassroomBean> response) {
                ClassroomBean bean = response.body();
                // Retrofit gives a null body for a non-2xx status; it is turned into an
                // HttpException and sent through onFailure, so both error paths end in failed.
                if (bean == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // page is the argument of this call, so each result is matched to the page that
                // was requested.
                loaded(page, bean.getCode(), bean.getMsg(), bean.getData());
            }

            @Override
            public void onFailure(Call<ClassroomBean> call, Throwable t) {
                failed(page, t);
            }
        });
    }
}
