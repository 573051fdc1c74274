/*
 * Gson target for the image upload result: an int code, a msg and the data string the class
 * comment describes.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

/**
 * 上传图片 (Gonggong/editImg)；data 为图片地址
 */
public class UpdataBean {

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
