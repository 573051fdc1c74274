/*
 * A composite title-and-figures panel that inflates layout_rate4 into itself, shows
 * caller-supplied strings in its text fields, and reports taps on its top, bottom and back
 * controls to one listener. The setters only replace displayed text and do no formatting, apart
 * from setDivision. A tap on top calls changer(true), a tap on bottom calls changer(false), and a
 * tap on back calls click(). Until setListener is called, taps are ignored.
 */
package com.evdeto.septembertwonanyueguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.septembertwonanyueguanjia.R;

public class RateView4 extends RelativeLayout {

    /**
     * This nested interface hides the inherited View.OnClickListener inside this class, so a bare
     * OnClickListener here means this type.
     */
    public interface OnClickListener {
        void changer(boolean topOrBottom);
        void click();
    }

    private OnClickListener listener;

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.month_money)
    TextView monthMoney;
    @BindView(R.id.division)
    TextView division;
    @BindView(R.id.top)
    RadioButton top;
    @BindView(R.id.zonglixi)
    TextView zonglixi;
    @BindView(R.id.zongxiheji)
    TextView zongxiheji;

    public RateView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children are added to this view and inflate
        // returns this view, which is the root the ids are looked up in.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_rate4, this, true);
        // ButterKnife.bind uses RateView4_ViewBinding to fill the @BindView fields and attach the
        // click handlers, and every field stays null before this call.
        ButterKnife.bind(this, inflate);

        // setChecked does not fire click listeners, so no changer call results from this default.
        top.setChecked(true);
    }

    public void setMoney(String money) {
        this.money.setText(money);
    }

    public void setMonth(String month) {
        this.month.setText(month);
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney.setText(monthMoney);
    }

    public void setDivision(String division) {
        // The value is wrapped in a fixed prefix and suffix, so setDivision("12") shows the
        // prefix, then 12, then the suffix.
        this.division.setText("每月递减" + division + "元");
    }

    /**
     * Returns the TextView itself, so callers can change more than its text.
     */
    public TextView getDivision(){
        return division;
    }

    public void setZonglixi(String zonglixi) {
        this.zonglixi.setText(zonglixi);
    }

    public void setZongxiheji(String zongxiheji) {
        this.zongxiheji.setText(zongxiheji);
    }

    @OnClick({R.id.top, R.id.bottom, R.id.back})
    public void onViewClicked(View view) {
        // Taps that come before setListener are dropped.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.top:
                listener.changer(true);
                break;
            case R.id.back:
                listener.click();
                break;
            case R.id.bottom:
                listener.changer(false);
                break;
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
