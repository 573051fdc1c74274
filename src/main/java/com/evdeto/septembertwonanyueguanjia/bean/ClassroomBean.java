/*
 * Gson target for one page of classroom lessons; BaseSeven passes its code, msg and data list to
 * PageFragment.loaded for the requested page.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

import java.util.List;

/**
 * 期货课堂 (lesson /api/public/)
 */
public class ClassroomBean {

    private String code;
    private String msg;
    /**
     * Stays null when the body lacks data and is passed on to loaded as is.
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

    /**
     * Items carry no numeric id; every field, time included, is a raw string from the response.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String thumb;
        private String thumb2; //thumb 为空时使用
        private String source;
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getThumb() {
            return thumb;
        }

        public String getThumb2() {
            return thumb2;
        }

        public String getSource() {
            return source;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
