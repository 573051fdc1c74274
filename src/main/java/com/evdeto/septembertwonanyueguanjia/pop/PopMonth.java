/*
 * Shows a small scrollable popup of eleven term choices and reports the one clicked to a listener
 * set by the caller. The constructor sizes the window, inflates the layout and binds the radio
 * clicks through ButterKnife, so callers only need setListener and a PopupWindow show method. Each
 * click maps a radio id to a pair of strings, a month count and its display label. Picking a
 * choice does not close the popup; an outside touch or an explicit dismiss does.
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

public class PopMonth extends PopupWindow {

    /**
     * Null until setListener is called; onViewClicked drops any click made before then.
     */
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public PopMonth(Context context) {
        super(context);
        // The size is fixed at 72 by 109 dp, multiplied by the density from Tip; the cast means
        // the context must be an Activity or construction fails with ClassCastException.
        setHeight((int) (109 *Tip.getDensity((Activity)context)));
        setWidth((int) (72 *Tip.getDensity((Activity)context)));

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout root must be a NestedScrollView or this cast throws; inflating with a null
        // parent means the root's own layout params are not applied.
        NestedScrollView popView = (NestedScrollView) inflater.inflate(R.layout.pop_month, null);
        setContentView(popView);
        // Binding wires the eleven radio clicks to onViewClicked, so the layout must contain every
        // id listed in the @OnClick annotation.
        ButterKnife.bind(this, popView);
        setTouchable(true);
        // Together with the background drawable set next, this lets a touch outside the window
        // close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_animation);
    }


    /**
     * The first argument is the term in months and the second its label; for example, radio3 sends
     * "24" and "2年", two years of twelve months each. This method never dismisses the popup.
     */
    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6, R.id.radio7, R.id.radio8, R.id.radio9, R.id.radio10, R.id.radio11})
    public void onViewClicked(View view) {
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.radio1:
                listener.select("6", "6个月");
                break;
            case R.id.radio2:
                listener.select("12", "1年");
                break;
            case R.id.radio3:
                listener.select("24", "2年");
                break;
            case R.id.radio4:
                listener.select("36", "3年");
                break;
            case R.id.radio5:
                listener.select("48", "4年");
                break;
            case R.id.radio6:
                listener.select("60", "5年");
                break;
            case R.id.radio7:
                listener.select("120", "10年");
                break;
            case R.id.radio8:
                listener.select("180", "15年");
                break;
            case R.id.radio9:
                listener.select("240", "20年");
                break;
            case R.id.radio10:
                listener.select("300", "25年");
                break;
            case R.id.radio11:
                listener.select("360", "30年");
                break;
        }
    }

    /**
     * Called when a choice is clicked, not when the popup closes.
     */
    public interface OnSelectListener {
        void select(String data, String name);
    }
}
