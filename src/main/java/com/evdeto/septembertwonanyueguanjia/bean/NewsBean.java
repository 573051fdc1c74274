/*
 * Gson target for the news list response: code and msg as Strings and a list of items with an int
 * id, title, introduction, image and time.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

import java.util.List;

/**
 * 资讯列表 (Gonggong/getList)
 */
public class NewsBean {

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
        private String introduce;
        private String img;
        /**
         * time stays the server's string; nothing here parses it into a date.
         */
        private String time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getImg() {
            return img;
        }

        public String getTime() {
            return time;
        }
    }
}
