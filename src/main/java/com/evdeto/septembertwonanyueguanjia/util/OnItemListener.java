/*
 * Declares one callback that receives an index and a direction flag.
 */
package com.evdeto.septembertwonanyueguanjia.util;

/**
 * A tap on a sort row: its position, and whether the order is ascending.
 */
public interface OnItemListener {
    void click(int index, boolean asc);
}
