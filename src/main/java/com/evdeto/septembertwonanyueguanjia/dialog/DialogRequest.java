/*
 * Message dialog with no title bar: setTitle fills the layout's text, and getSubmit hands the
 * button to the caller to attach a click handler.
 */
package com.evdeto.septembertwonanyueguanjia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.evdeto.septembertwonanyueguanjia.R;

/**
 * 提示框：一行文字和一个确定按钮，按钮的点击由调用者设置。
 */
public class DialogRequest extends Dialog {

    private TextView title;
    private TextView submit;

    public DialogRequest(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_request);
        title = findViewById(R.id.title);
        submit = findViewById(R.id.submit);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for Strings and fills the layout text instead of the
     * window title; a CharSequence argument still reaches Dialog's own method.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getSubmit() {
        return submit;
    }
}
