/*
 * Loading dialog with no title bar; since it is not cancelable, the back key cannot close it and
 * the caller must dismiss it.
 */
package com.evdeto.septembertwonanyueguanjia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.evdeto.septembertwonanyueguanjia.R;

/**
 * 请求中的加载框。
 */
public class DialogLogin extends Dialog {

    public DialogLogin(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        setCancelable(false);
    }
}
