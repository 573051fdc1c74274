/*
 * Builds a popup of four rate rows from three parallel arrays: IDS[i] finds the row view, and
 * RATES[i] and NAMES[i] give its text and what the listener receives. Size is fixed in dp and
 * converted with the activity's density, so the context must be an Activity or the cast fails.
 * Each click reads the listener field when it happens, so setListener may be called after
 * construction.
 */
package com.evdeto.septembertwonanyueguanjia.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

/**
 * Fixed-size popup with four yearly rates. A click reports the rate in percent and its label,
 * e.g. "6.15" with "最新基准利率"; like PopMonth it leaves closing to an outside touch.
 */
public class PopRate extends PopupWindow {

    /**
     * Entries line up by index across the three arrays, and the loop runs over IDS, so all three
     * must keep the same length and order.
     */
    private static final int[] IDS = {R.id.rate1, R.id.rate2, R.id.rate3, R.id.rate4};
    private static final String[] RATES = {"4.31", "5.23", "6.15", "6.77"};
    private static final String[] NAMES = {"基准利率7折", "基准利率85折", "最新基准利率", "基准利率1.1倍"};

    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public PopRate(Context context) {
        super(context);
        // At density 3.0 the popup is 327 px high and 450 px wide.
        setHeight((int) (109 * Tip.getDensity((Activity) context)));
        setWidth((int) (150 * Tip.getDensity((Activity) context)));

        NestedScrollView popView = (NestedScrollView) LayoutInflater.from(context).inflate(R.layout.pop_rate, null);
        setContentView(popView);
        for (int i = 0; i < IDS.length; i++) {
            // The index is copied into a final local so each row's listener reports its own entry.
            final int index = i;
            TextView item = popView.findViewById(IDS[i]);
            item.setText(RATES[i] + "%  " + NAMES[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that come before setListener are ignored.
                    if (listener != null) {
                        listener.select(RATES[index], NAMES[index]);
                    }
                }
            });
        }
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that a touch outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_animation);
    }

    /**
     * Called when a rate is clicked, not when the popup closes.
     */
    public interface OnSelectListener {
        void select(String data, String name);
    }
}
