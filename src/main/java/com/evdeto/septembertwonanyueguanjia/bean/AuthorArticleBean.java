/*
 * Gson target for the author article list response: a code and msg with a list of articles, each
 * an id, title, url, image and time string. Only getters exist, since Gson fills the private
 * fields directly.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

import java.util.List;

/**
 * 作者文章列表 (daikuan/autherArticleList)
 */
public class AuthorArticleBean {

    /**
     * code is a String in this response, unlike the int code of LoginBean.
     */
    private String code;
    private String msg;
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
        private String title;
        private String url;
        private String img;
        private String time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getTime() {
            return time;
        }
    }
}
