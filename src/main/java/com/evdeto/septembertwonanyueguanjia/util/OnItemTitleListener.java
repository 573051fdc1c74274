/*
 * Declares a single callback that receives the tapped item's key.
 */
package com.evdeto.septembertwonanyueguanjia.util;

/**
 * A tap on a filter item: the key it stands for.
 */
public interface OnItemTitleListener {
    void click(String result);
}
