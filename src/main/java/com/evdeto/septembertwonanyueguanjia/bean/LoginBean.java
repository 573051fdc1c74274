/*
 * Gson target for the login response, with an int code, a msg and a user object holding id, name,
 * token and phone.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

/**
 * 登录 (user/login)。登录失败时服务器的 data 是字符串，Gson 解析失败，按"密码错误/未注册"处理
 */
public class LoginBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is an int here while UserInfo stores its id as a String, so copying it across
         * needs a conversion.
         */
        private int id;
        private String name;
        private String token;
        private String phone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }
    }
}
