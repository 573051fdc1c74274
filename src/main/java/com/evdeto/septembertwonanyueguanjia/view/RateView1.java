/*
 * Compound view that inflates layout_two_rate1 into itself, binds its children through
 * ButterKnife, and gathers a loan amount, a term and a rate before handing them to an outside
 * listener. The term and the rate come from PopMonth and PopRate drop-downs, whose callbacks write
 * into the month and rateNum fields as well as the labels. The count1 button reads those fields
 * plus the typed amount, and reset1 returns everything to month unset and rateNum "6.15".
 */
package com.evdeto.septembertwonanyueguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.pop.PopMonth;
import com.evdeto.septembertwonanyueguanjia.pop.PopRate;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

public class RateView1 extends RelativeLayout {
    @BindView(R.id.input1)
    EditText input1;
    @BindView(R.id.select1)
    TextView select1;
    @BindView(R.id.select2)
    TextView select2;
    @BindView(R.id.num)
    TextView num;
    private Context context;
    /**
     * Receives the result of count1. It stays null until setListener is called, and in that case a
     * passing validation simply does nothing.
     */
    private RateView1.OnClickListener listener;
    /**
     * month holds the data value of the last term picked, not its display name, and is null until
     * one is picked. rateNum holds the bare rate without the percent sign.
     */
    private String month,rateNum;

    public RateView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Attaching the layout to this view comes first, because ButterKnife.bind on the next line
        // searches this view's children for every required id and would fail to find them
        // otherwise.
        LayoutInflater.from(context).inflate(R.layout.layout_two_rate1, this,true);
        ButterKnife.bind(this);

        // Default rate used until a PopRate pick replaces it; it matches the "6.15%" label that
        // reset writes into num.
        rateNum="6.15";
    }

    /**
     * One handler serves all five ids, and each id must also be wired by RateView1_ViewBinding or
     * clicks on it never arrive here.
     */
    @OnClick({R.id.reset1, R.id.count1, R.id.select1,R.id.select2,R.id.num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset1:
                input1.setText(""); 
                select1.setText("请选择贷款期限");
                num.setText("6.15%");
                select2.setText("最新基准利率");
                // Clearing month makes count1 stop at the term check until a term is picked again.
                month=null;
                rateNum="6.15";

                break;
            case R.id.count1:
                // The amount is passed on as raw text; no parsing happens here.
                String amount = input1.getText().toString();
                if (Tip.isBlanck(amount)) {
                    Tip.toast(context, "请输入贷款金额");
                    return;
                }
                if (Tip.isBlanck(month)) {
                    Tip.toast(context, "请输入时限");
                    return;
                }
                // Typing 100000 with the default rate yields click("100000", month, "6.15").
                if (listener!=null)         listener.click(amount,month,rateNum);
                break;
            case R.id.select1:
                // A new popup is built on every click, so no selection survives inside the popup
                // between openings.
                PopMonth popMonth=new PopMonth(context);
                popMonth.setListener(new PopMonth.OnSelectListener() {
                    @Override
                    public void select(String data,String name) {
                        select1.setText(name);
                        month=data;
                        Tip.log("data: "+data);
                    }
                });
                popMonth.showAsDropDown(select1);
                break;
            // The rate label and the percentage text both open the same rate picker, which is
            // anchored under select2 in either case.
            case R.id.select2:
            case R.id.num:
                PopRate popRate=new PopRate(context);
                popRate.setListener(new PopRate.OnSelectListener() {
                    @Override
                    public void select(String data, String name) {
                        // A pick with data "4.9" shows "4.9%" while rateNum keeps "4.9", so the
                        // listener never sees the percent sign.
                        num.setText(data+"%");
                        Tip.log("data%: "+data);
                        rateNum=data;
                        select2.setText(name);
                    }
                });
                popRate.showAsDropDown(select2);
                break;
        }
    }

    public void setListener(RateView1.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for count1. Arguments arrive in the order amount, term, rate, all as strings.
     */
    public interface OnClickListener{
        void click(String money,String month,String rate);
    }
}
