/*
 * Callback pair that reports request success or failure.
 */
package com.evdeto.septembertwonanyueguanjia.conn;

public interface OnResultListener {
    void onSucces();
    void onFailure();
}
