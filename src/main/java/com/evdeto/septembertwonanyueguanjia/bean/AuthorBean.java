/*
 * Gson target for the author list response: code, msg and a list of authors with id, name, image
 * and introduction, filled by Gson and exposed read-only.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

import java.util.List;

/**
 * 作者列表 (daikuan/autherList)
 */
public class AuthorBean {

    private String code;
    private String msg;
    /**
     * Stays null if the response has no data field.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String img;
        private String introduce;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
