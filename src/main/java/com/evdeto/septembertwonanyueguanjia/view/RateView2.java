/*
 * Compound view that inflates layout_rate2 into itself, takes a typed price, and gathers a term, a
 * down payment and a rate from PopMonth, PopPayment and PopRate drop-downs. Each popup callback
 * writes a label and one of the month, payment or rateNum fields. The count button checks those
 * fields before passing all four values to the listener. Reset restores the label texts, nulls
 * month and payment, and sets rateNum back to "6.15".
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

public class RateView2 extends RelativeLayout {
    @BindView(R.id.input_amount_2)
    EditText inputAmount2;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.rate_2)
    TextView rate2;
    @BindView(R.id.rate2_2)
    TextView rate22;
    @BindView(R.id.select_type_2)
    TextView selectType;
    private Context context;
    /**
     * month and payment stay null until a pick is made, and each holds the popup's data value
     * rather than the text shown.
     */
    private String month, payment, rateNum;
    /**
     * Null until setListener is called; a passing count then has no effect.
     */
    private RateView2.OnClickListener listener;

    public RateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaching the layout before ButterKnife.bind lets the binding find every required child
        // under this view.
        LayoutInflater.from(context).inflate(R.layout.layout_rate2, this, true);
        ButterKnife.bind(this);

        // Starting rate, kept in step with the "6.15%" label that reset restores.
        rateNum = "6.15";

    }

    @OnClick({R.id.reset, R.id.count, R.id.rate_2, R.id.rate2_2, R.id.num, R.id.select_type_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset:
                inputAmount2.setText("");
                rate2.setText("请选择");
                selectType.setText("请选择");
                rate22.setText("最新基准利率");
                num.setText("6.15%");
                // Nulling month and payment makes count stop at the term check until both are
                // chosen again.
                month = null;
                payment = null;
                rateNum = "6.15";

                break;
            case R.id.count:
                // The price stays raw text; any parsing is left to the listener.
                String price = inputAmount2.getText().toString();
                if (Tip.isBlanck(price)) {
                    Tip.toast(context, "请输入购车价格");
                    return;
                }
                // The checks run in the order price, term, down payment. Each one returns early,
                // so only the first failing check shows a toast.
                if (Tip.isBlanck(month)) {
                    Tip.toast(context, "请输入时限");
                    return;
                }
                if (Tip.isBlanck(payment)) {
                    Tip.toast(context, "请选择首付");
                    return;
                }
                // With price "200000", a term picked, payment "3" and the default rate, this
                // yields click("200000", month, "3", "6.15").
                if (listener != null) listener.click(price, month, payment, rateNum);
                break;
            case R.id.rate_2:
                // PopPayment also receives rate2. Its choice passes only a value: the label gets
                // "成" appended, while payment keeps the bare value.
                PopPayment popPayment = new PopPayment(context, rate2);
                popPayment.setListener(new PopPayment.OnSelectListener() {
                    @Override
                    public void select(String data) {
                        rate2.setText(data + "成");
                        payment = data;
                    }
                });
                popPayment.showAsDropDown(rate2);

                break;
            // Only the name goes on screen; month keeps the data value that is sent to the
            // listener.
            case R.id.select_type_2:
                PopMonth popMonth = new PopMonth(context);
                popMonth.setListener(new PopMonth.OnSelectListener() {
                    @Override
                    public void select(String data,String name) {
                        selectType.setText(name);
                        month = data;
                    }
                });
                popMonth.showAsDropDown(selectType);
                break;
            // Both ids share one case, and the popup is anchored under num whichever of the two
            // was tapped.
            case R.id.num:
            case R.id.rate2_2:
                PopRate popRate = new PopRate(context);
                popRate.setListener(new PopRate.OnSelectListener() {
                    @Override
                    public void select(String data, String name) {
                        // A pick of "4.9" shows "4.9%" while rateNum stays "4.9".
                        num.setText(data + "%");
                        rateNum = data;
                        rate22.setText(name);
                    }
                });
                popRate.showAsDropDown(num);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setListener(RateView2.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Arguments arrive in the order price, term, payment, rate.
     */
    public interface OnClickListener {
        void click(String price, String month, String payment, String rateNum);
    }
}
