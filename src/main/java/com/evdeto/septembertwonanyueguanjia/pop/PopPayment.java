/*
 * Shows a small scrollable popup of eight choices and passes the chosen value as a string to a
 * listener. Construction sizes the window, inflates pop_payment and binds the radio clicks;
 * callers then set the listener and show the popup. A choice does not close it; an outside touch
 * or an explicit dismiss does.
 */
package com.evdeto.septembertwonanyueguanjia.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

public class PopPayment extends PopupWindow {

    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sized at 125 by 109 dp, multiplied by Tip's density; the cast requires the context to be an
     * Activity.
     */
    public PopPayment(Context context, View view) {
        super(context);
        setHeight((int) (109 * Tip.getDensity((Activity) context)));
        setWidth((int) (125 * Tip.getDensity((Activity) context)));

        LayoutInflater inflater = LayoutInflater.from(context);
        NestedScrollView popView = (NestedScrollView) inflater.inflate(R.layout.pop_payment, null);
        setContentView(popView);
        ButterKnife.bind(this, popView);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_animation);
    }

    /**
     * Each value is one above the radio number: radio1 sends "2" and radio8 sends "9". With no
     * listener, the click is ignored, and no dismiss happens here.
     */
    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6, R.id.radio7, R.id.radio8})
    public void onViewClicked(View view) {
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.radio1:
                listener.select("2");
                break;
            case R.id.radio2:
                listener.select("3");
                break;
            case R.id.radio3:
                listener.select("4");
                break;
            case R.id.radio4:
                listener.select("5");
                break;
            case R.id.radio5:
                listener.select("6");
                break;
            case R.id.radio6:
                listener.select("7");
                break;
            case R.id.radio7:
                listener.select("8");
                break;
            case R.id.radio8:
                listener.select("9");
                break;

        }
    }

    /**
     * Receives only the value string; unlike PopMonth's listener, it gets no display label.
     */
    public interface OnSelectListener {
        void select(String data);
    }
}
