/*
 * Compound view that inflates layout_rate3 into itself, reads a per-square-metre price and an area
 * as text, and takes a down payment, a term and a rate from PopPayment, PopMonth and PopRate
 * drop-downs. The popup callbacks store their data values in payment, month and rateNum while
 * updating the labels. The count button checks all five inputs before calling the listener. Reset
 * clears both inputs, restores the labels, nulls month and payment, and sets rateNum back to
 * "6.15".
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
import com.evdeto.septembertwonanyueguanjia.pop.PopPayment;
import com.evdeto.septembertwonanyueguanjia.pop.PopRate;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

public class RateView3 extends RelativeLayout {
    @BindView(R.id.input1)
    EditText input1;
    @BindView(R.id.select2)
    TextView select2;
    @BindView(R.id.input2)
    EditText input2;
    @BindView(R.id.select1)
    TextView select1;
    @BindView(R.id.select3)
    TextView select3;
    @BindView(R.id.num)
    TextView num;
    private Context context;
    /**
     * month and payment are null until picked. rateNum starts at the default and is never set to
     * null by this class.
     */
    private String month, payment, rateNum;
    /**
     * Null until setListener runs; validation still happens without it, but nothing receives the
     * values.
     */
    private RateView3.OnClickListener listener;

    public RateView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout must be attached before ButterKnife.bind, which looks up the required
        // children under this view.
        LayoutInflater.from(context).inflate(R.layout.layout_rate3, this, true);
        ButterKnife.bind(this);

        // Default rate matching the "6.15%" text that reset puts in num.
        rateNum = "6.15";
    }

    @OnClick({R.id.reset, R.id.count, R.id.select2, R.id.select1, R.id.select3, R.id.num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset:
                input1.setText("");
                input2.setText("");
                select1.setText("请选择");
                select2.setText("请选择");
                select3.setText("最新基准利率");
                num.setText("6.15%");
                month = null;
                payment = null;
                rateNum = "6.15";
                break;
            case R.id.count:
                // Both inputs are read as raw text; neither is parsed here.
                String price = input1.getText().toString();
                String area = input2.getText().toString();
                // The checks go price, area, payment, term, rate, unlike RateView2, which checks
                // the term before the payment. The first blank value shows a toast and returns.
                if (Tip.isBlanck(price)) {
                    Tip.toast(context, "请输入平方单价");
                    return;
                }
                if (Tip.isBlanck(area)) {
                    Tip.toast(context, "请输入面积");
                    return;
                }
                if (Tip.isBlanck(payment)) {
                    Tip.toast(context, "请选中首付");
                    return;
                }
                if (Tip.isBlanck(month)) {
                    Tip.toast(context, "请选中期限");
                    return;
                }
                // rateNum is set at construction and by reset, so only blank data from a rate pick
                // can stop here.
                if (Tip.isBlanck(rateNum)) {
                    Tip.toast(context, "请选中利率");
                    return;
                }
                // The argument order is price, area, payment, month, rate, whereas RateView2 puts
                // month before payment. For example, inputs 12000 and 90 with payment "3" give
                // click("12000", "90", "3", month, "6.15").
                if (listener != null) listener.click(price,area,payment,month,rateNum);
                break;
            case R.id.select2:
                PopMonth popMonth=new PopMonth(context);
                popMonth.setListener(new PopMonth.OnSelectListener() {
                    @Override
                    public void select(String data, String name) {
                        select2.setText(name);
                        month=data;
                    }
                });
                popMonth.showAsDropDown(select2);
                break;
            case R.id.select1:
                // select1 is also passed into the popup. The callback gives only a value, so "3"
                // is shown as "3成" while payment keeps "3".
                PopPayment popPayment=new PopPayment(context,select1);
                popPayment.setListener(new PopPayment.OnSelectListener() {
                    @Override
                    public void select(String data) {
                        select1.setText(data+"成");
                        payment=data;
                    }
                });
                popPayment.showAsDropDown(select1);
                break;
            // Either the rate label or the percentage opens the rate picker, which is anchored
            // under num.
            case R.id.select3:
            case R.id.num:
                PopRate popRate=new PopRate(context);
                popRate.setListener(new PopRate.OnSelectListener() {
                    @Override
                    public void select(String data, String name) {
                        // A pick of "4.9" shows "4.9%" and stores "4.9", keeping the percent sign
                        // out of the listener's arguments.
                        num.setText(data+"%");
                        rateNum=data;
                        select3.setText(name);
                    }
                });
                popRate.showAsDropDown(num);
                break;
        }
    }

    public void setListener(RateView3.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for count. It receives five strings exactly as they were typed or picked.
     */
    public interface OnClickListener {
        void click(String price,String area, String payment, String month,String rateNum);
    }
}
