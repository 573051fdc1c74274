/*
 * Gson target for several account actions' results: an int code, a msg and a data string.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

/**
 * 注册、找回密码、修改密码、回复的结果；data 为提示文字
 */
public class RegisterBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
