/*
 * Shows one of three input forms and a shared result panel. Clicking a tab reveals a form, and
 * submitting a form sends its values to a server through Retrofit. A successful reply fills the
 * result panel and swaps it in for the form. The panel's back action restores whichever form
 * produced the result, and its toggle rereads one of two total pairs from that form's stored
 * reply. lastRl and data1 to data3 carry this state between the request callbacks and the panel's
 * listener, and all three forms share one loading dialog and one retry dialog. Listeners are
 * installed in onViewCreated, after ButterKnife has bound the views in onCreateView, and the
 * request callbacks do nothing once onDestroy has cleared mActivity.
 */
package com.evdeto.septembertwonanyueguanjia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.bean.TwoRl1Bean;
import com.evdeto.septembertwonanyueguanjia.bean.TwoRl2Bean;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;
import com.evdeto.septembertwonanyueguanjia.conn.TwoRl3Bean;
import com.evdeto.septembertwonanyueguanjia.dialog.DialogLogin;
import com.evdeto.septembertwonanyueguanjia.dialog.DialogRequest;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.evdeto.septembertwonanyueguanjia.view.RateView1;
import com.evdeto.septembertwonanyueguanjia.view.RateView2;
import com.evdeto.septembertwonanyueguanjia.view.RateView3;
import com.evdeto.septembertwonanyueguanjia.view.RateView4;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FragmentTwo extends Fragment {

    /**
     * rl1 to rl3 are the input forms, and rl4 is the result panel that takes the place of
     * whichever form was submitted.
     */
    @BindView(R.id.rl1)
    RateView1 rl1;
    @BindView(R.id.rl2)
    RateView2 rl2;
    @BindView(R.id.rl3)
    RateView3 rl3;
    @BindView(R.id.rl4)
    RateView4 rl4;
    /**
     * left and right are checked to mirror whether a form (left) or the result panel (right) is on
     * screen; this class only sets them and never reads them.
     */
    @BindView(R.id.left)
    RadioButton left;
    @BindView(R.id.right)
    RadioButton right;
    /**
     * one is the first tab; it is also a click source for onViewClicked, which is why the binding
     * both stores it and listens to it.
     */
    @BindView(R.id.one)
    RadioButton one;
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroy to clear the bound view
     * fields.
     */
    Unbinder unbinder;

    /**
     * Held from onCreateView until onDestroy sets it to null; every request callback checks it, so
     * a reply that arrives after destruction touches no view or dialog.
     */
    private Activity mActivity;
    /**
     * Loading dialog, created on the first submit and shared by all three forms; both callbacks of
     * every request dismiss it first.
     */
    private DialogLogin dialog;
    /**
     * Retry dialog, created on the first failure and reused; its submit listener is replaced on
     * each failure, so it reruns the request that failed most recently.
     */
    private DialogRequest request;
    /**
     * The form whose reply rl4 is showing; it is set only on a successful reply and read by rl4's
     * back and toggle actions.
     */
    private RelativeLayout lastRl;

    /**
     * The last successful reply of each form, kept so that rl4's toggle can switch between its two
     * totals without a new request.
     */
    private TwoRl1Bean.DataBean data1;
    private TwoRl2Bean.DataBean data2;
    private TwoRl3Bean.DataBean data3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        // Binds the annotated fields to views in this layout; they stay usable until unbind runs
        // in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the form side and the first tab checked; setChecked does not fire click
        // listeners, so onViewClicked does not run here.
        left.setChecked(true);
        one.setChecked(true);
        // Each init method only installs a listener that reads fields when it fires, so their
        // order does not matter, but all must run after binding.
        initRl1();
        initRl2();
        initRl3();
        initRl4();
    }

    /**
     * Wires the result panel: its back action returns to the source form, and its toggle swaps
     * between the two total pairs of the current reply.
     */
    private void initRl4() {
        rl4.setListener(new RateView4.OnClickListener() {
            @Override
            public void click() {
                // Back action: hides the result and shows again the form that produced it, with
                // its inputs untouched; it relies on lastRl having been set by an earlier
                // successful reply.
                rl4.setVisibility(View.GONE);
                lastRl.setVisibility(View.VISIBLE);
                left.setChecked(true);
            }

            @Override
            public void changer(boolean isSame) {
                // This refills the totals from the data of the form that produced the current
                // result. isSame reads the Lx1/Hj1 pair and hides the division row. Otherwise the
                // division row is shown with the Lx2/Hj2 pair.
                if (isSame) {
                    rl4.getDivision().setVisibility(View.GONE);
                    // If lastRl matches none of the three forms, no totals are written, but the
                    // division row's visibility has still been changed above.
                    if (lastRl == rl1) {
                        rl4.setZonglixi(String.valueOf(data1.getLx1()));
                        rl4.setZongxiheji(String.valueOf(data1.getHj1()));
                    } else if (lastRl == rl2) {
                        rl4.setZonglixi(String.valueOf(data2.getLx1()));
                        rl4.setZongxiheji(String.valueOf(data2.getHj1()));
                    } else if (lastRl == rl3) {
                        rl4.setZonglixi(String.valueOf(data3.getLx1()));
                        rl4.setZongxiheji(String.valueOf(data3.getHj1()));
                    }
                } else {
                    rl4.getDivision().setVisibility(View.VISIBLE);
                    if (lastRl == rl1) {
                        rl4.setZonglixi(String.valueOf(data1.getLx2()));
                        rl4.setZongxiheji(String.valueOf(data1.getHj2()));
                    } else if (lastRl == rl2) {
                        rl4.setZonglixi(String.valueOf(data2.getLx2()));
                        rl4.setZongxiheji(String.valueOf(data2.getHj2()));
                    } else if (lastRl == rl3) {
                        rl4.setZonglixi(String.valueOf(data3.getLx2()));
                        rl4.setZongxiheji(String.valueOf(data3.getHj2()));
                    }

                }
            }
        });
    }

    /**
     * Wires the third form; requestRl3 is kept apart from click so that the retry dialog can
     * resend the same five values.
     */
    private void initRl3() {
        rl3.setListener(new RateView3.OnClickListener() {
            @Override
            public void click(String price, String area, String preview, String month, String lv) {
                // The previous result is hidden before sending, so a reply that is not a success
                // leaves only this form on screen.
                rl4.setVisibility(View.GONE);
                if (dialog == null) {
                    // Created lazily because mActivity is only known once onCreateView has run.
                    dialog = new DialogLogin(mActivity);
                }
                dialog.show();
                requestRl3(price, area, preview, month, lv);

            }

            private void requestRl3(String price, String area, String preview, String month, String lv) {
                // Logs the raw request values before sending them.
                Tip.log("price: " + price + "\t\tmonth: " + month + "\t\tarea:" + area + "\t\tpreview:" + preview + "\t\tlv " + lv);
                RetrofitUtil.getInstance().getConn().getRl3(price, area, preview, month, lv).enqueue(new Callback<TwoRl3Bean>() {
                    @Override
                    public void onResponse(Call<TwoRl3Bean> call, Response<TwoRl3Bean> response) {
                        if (mActivity != null) {
                            dialog.dismiss();
                            TwoRl3Bean bean = response.body();
                            // An HTTP error status brings no body: it fails like a lost
                            // connection, with the retry dialog.
                            if (bean == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // A reply whose code is anything other than "200" is dropped without
                            // notice: the dialog is already closed, rl4 stays hidden and the form
                            // remains.
                            if (bean.getCode().equals("200")) {

                                // Stored before the panel is filled, so rl4's toggle can later
                                // reread the second pair from it.
                                data3 = bean.getData();
                                rl4.setMoney(String.valueOf(data3.getZe()));
                                rl4.setMonth(String.valueOf(data3.getYs()));
                                rl4.setMonthMoney(String.valueOf(data3.getMy()));
                                rl4.setZonglixi(String.valueOf(data3.getLx1()));
                                rl4.setZongxiheji(String.valueOf(data3.getHj1()));
                                // The division value is filled now, but its row is hidden a few
                                // lines below until the toggle asks for the second pair.
                                rl4.setDivision(String.valueOf(data3.getDj()));
                                rl3.setVisibility(View.GONE);
                                rl4.setVisibility(View.VISIBLE);
                                // Recorded so that rl4's back action and toggle know which form
                                // and which stored reply to use.
                                lastRl = rl3;
                                // New results start on equal installments, like the totals above.
                                ((RadioButton) rl4.findViewById(R.id.top)).setChecked(true);
                                rl4.getDivision().setVisibility(View.GONE);
                                // Checks the result side to match rl4 now being visible.
                                right.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TwoRl3Bean> call, Throwable t) {
                        // Also reached from onResponse when the body is null, so this is the one
                        // path that offers a retry.
                        if (mActivity != null) {
                            dialog.dismiss();
                            if (request == null) {
                                request = new DialogRequest(mActivity);
                            }
                            // retry the request that just failed
                            request.getSubmit().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A retry shows no loading dialog and does not hide rl4; its
                                    // reply still goes through these same callbacks.
                                    requestRl3(price, area, preview, month, lv);
                                    request.dismiss();
                                }
                            });
                            // The title is chosen by matching text in the failure message:
                            // "timeout" is checked first, then "host", and anything else (a missing
                            // message too) gets the generic title.
                            if (String.valueOf(t.getMessage()).contains("timeout")) {
                                request.setTitle("请求超时，重新请求");
                            } else if (String.valueOf(t.getMessage()).contains("host")) {
                                request.setTitle("请检查网络，点击确定重新请求");
                            } else {
                                request.setTitle("请求出错,重新请求");
                            }
                            // Shown only after the title and the retry listener are set, so the
                            // retry reuses the values this requestRl3 call captured.
                            request.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as initRl3 for the second form, with four input values; it fills rl4 from
     * TwoRl2Bean and records rl2 as lastRl.
     */
    private void initRl2() {
        rl2.setListener(new RateView2.OnClickListener() {
            @Override
            public void click(String price, String month, String newlv, String per) {
                rl4.setVisibility(View.GONE);
                if (dialog == null) {
                    dialog = new DialogLogin(mActivity);
                }
                dialog.show();
                requestRl2(price, month, newlv, per);

            }

            private void requestRl2(String price, String month, String newlv, String per) {
                Tip.log("price: " + price + "\t\tmonth: " + month + "\t\tnewlv:" + newlv + "\t\t" + per);
                // Retrofit hands the outcome to one of the two methods below, and both start by
                // closing the loading dialog.
                RetrofitUtil.getInstance().getConn().getRl2(price, month, newlv, per).enqueue(new Callback<TwoRl2Bean>() {
                    @Override
                    public void onResponse(Call<TwoRl2Bean> call, Response<TwoRl2Bean> response) {
                        if (mActivity != null) {
                            dialog.dismiss();
                            TwoRl2Bean bean = response.body();
                            // As with the third form, an HTTP error status brings no body and is
                            // routed to onFailure to offer a retry.
                            if (bean == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (bean.getCode().equals("200")) {

                                data2 = bean.getData();
                                rl4.setMoney(String.valueOf(data2.getZe()));
                                // This reply exposes its month count as getMonth, where the other
                                // two replies use getYs.
                                rl4.setMonth(String.valueOf(data2.getMonth()));
                                rl4.setMonthMoney(String.valueOf(data2.getMy()));
                                rl4.setZonglixi(String.valueOf(data2.getLx1()));
                                rl4.setZongxiheji(String.valueOf(data2.getHj1()));
                                rl4.setDivision(String.valueOf(data2.getDj()));
                                rl2.setVisibility(View.GONE);
                                rl4.setVisibility(View.VISIBLE);
                                lastRl = rl2;
                                ((RadioButton) rl4.findViewById(R.id.top)).setChecked(true);
                                rl4.getDivision().setVisibility(View.GONE);
                                right.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TwoRl2Bean> call, Throwable t) {
                        if (mActivity != null) {
                            dialog.dismiss();
                            if (request == null) {
                                request = new DialogRequest(mActivity);
                            }
                            // retry the request that just failed
                            request.getSubmit().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestRl2(price, month, newlv, per);
                                    request.dismiss();
                                }
                            });
                            // String.valueOf turns a null message into the text "null", so these
                            // checks never throw, and that case falls to the last branch.
                            if (String.valueOf(t.getMessage()).contains("timeout")) {
                                request.setTitle("请求超时，重新请求");
                            } else if (String.valueOf(t.getMessage()).contains("host")) {
                                request.setTitle("请检查网络，点击确定重新请求");
                            } else {
                                request.setTitle("请求出错,重新请求");
                            }
                            request.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow for the first form with three values; its amount is read with getMoney rather than
     * getZe.
     */
    private void initRl1() {
        rl1.setListener(new RateView1.OnClickListener() {
            @Override
            public void click(String money, String month, String lv) {
                rl4.setVisibility(View.GONE);
                if (dialog == null) {
                    dialog = new DialogLogin(mActivity);
                }
                dialog.show();
                requestRl1(money, month, lv);

            }

            private void requestRl1(String money, String month, String lv) {
                Tip.log("money: " + money + "\t\tmonth: " + month + "\t\tlv:" + lv);
                RetrofitUtil.getInstance().getConn().getRl1(money, month, lv).enqueue(new Callback<TwoRl1Bean>() {
                    @Override
                    public void onResponse(Call<TwoRl1Bean> call, Response<TwoRl1Bean> response) {
                        if (mActivity != null) {
                            dialog.dismiss();
                            TwoRl1Bean bean = response.body();
                            if (bean == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (bean.getCode().equals("200")) {

                                data1 = bean.getData();
                                rl4.setMoney(String.valueOf(data1.getMoney()));
                                rl4.setMonth(data1.getYs());
                                rl4.setMonthMoney(String.valueOf(data1.getMy()));
                                rl4.setZonglixi(String.valueOf(data1.getLx1()));
                                rl4.setZongxiheji(String.valueOf(data1.getHj1()));
                                rl4.setDivision(String.valueOf(data1.getDj()));
                                rl1.setVisibility(View.GONE);
                                rl4.setVisibility(View.VISIBLE);
                                lastRl = rl1;
                                ((RadioButton) rl4.findViewById(R.id.top)).setChecked(true);
                                rl4.getDivision().setVisibility(View.GONE);
                                right.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TwoRl1Bean> call, Throwable t) {
                        if (mActivity != null) {
                            dialog.dismiss();
                            if (request == null) {
                                request = new DialogRequest(mActivity);
                            }
                            // retry the request that just failed
                            request.getSubmit().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The captured money, month and lv are resent unchanged, so
                                    // edits made to the form after the failure are not picked up.
                                    requestRl1(money, month, lv);
                                    request.dismiss();
                                }
                            });
                            if (String.valueOf(t.getMessage()).contains("timeout")) {
                                request.setTitle("请求超时，重新请求");
                            } else if (String.valueOf(t.getMessage()).contains("host")) {
                                request.setTitle("请检查网络，点击确定重新请求");
                            } else {
                                request.setTitle("请求出错,重新请求");
                            }
                            request.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Tab handler: shows the chosen form and hides the other two and rl4, so switching tabs drops
     * a shown result while data1 to data3 and lastRl keep their values.
     */
    @OnClick({R.id.one, R.id.two, R.id.three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one:
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                rl4.setVisibility(View.GONE);
                break;
            case R.id.two:
                rl2.setVisibility(View.VISIBLE);
                rl1.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                rl4.setVisibility(View.GONE);
                break;
            case R.id.three:
                rl3.setVisibility(View.VISIBLE);
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl4.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Unbinding here clears the bound view fields. Clearing mActivity is what the async callbacks
     * check before touching views, so a loading dialog still showing is closed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        // unbind throws IllegalStateException if the bindings were already cleared, so it must run
        // only once per bind.
        unbinder.unbind();
        mActivity = null;
    }

}
