/*
 * Gson target for the SMS code request, with only a String code and message.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

/**
 * 短信验证码 (Sms/sendSms)
 */
public class QRCodeBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
