/*
 * Gson target for post lists, whose items reuse the post detail fields.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

import java.util.List;

/**
 * 问答/辩论列表 (gonggong/getall, gonggong/getMyAll)
 */
public class RequestionBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Gson builds RequestionBean.DataBean objects from the declared type, and they inherit all
     * post fields, reply included.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * A post in a list has the same fields as the post of getLuntanDetails.
     */
    public static class DataBean extends PostDetailsBean.DataBean {
    }
}
