/*
 * A title bar that inflates layout_title, sets its text from the TitleView title attribute in XML,
 * and closes the hosting Activity when the back image is tapped. setText replaces the title later.
 */
package com.evdeto.septembertwonanyueguanjia.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeto.septembertwonanyueguanjia.R;

public class TitleView extends RelativeLayout {
    private Activity activity;
    TextView title;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_title, this, true);
        title = view.findViewById(R.id.title);
        // The TypedArray holds the values from attrs for the TitleView styleable and must be
        // recycled after use.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        if (typedArray != null) {
            // If the title attribute is unset, the result is null and the title shows empty.
            String text = typedArray.getString(R.styleable.TitleView_title);
            title.setText(text);
        }
        typedArray.recycle();
        view.findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the Activity captured in the constructor.
                activity.finish();
            }
        });
    }

    /**
     * Replaces whatever text the XML attribute set.
     */
    public void setText(String str) {
        title.setText(str);
    }
}
