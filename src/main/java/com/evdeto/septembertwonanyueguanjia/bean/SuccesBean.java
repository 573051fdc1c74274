/*
 * Gson target for the post-publishing result, with an int code and a msg.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

/**
 * 发帖结果 (gonggong/setArticle)
 */
public class SuccesBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
