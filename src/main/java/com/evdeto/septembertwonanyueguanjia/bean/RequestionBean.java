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

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private String time;
        private String user;
        private String img;
        private int count; //浏览数
        private int replycount;
        private List<RERRER.DataBean.ReplyBean> reply;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getUser() {
            return user;
        }

        public String getImg() {
            return img;
        }

        public int getCount() {
            return count;
        }

        public int getReplycount() {
            return replycount;
        }

        public List<RERRER.DataBean.ReplyBean> getReply() {
            return reply;
        }
    }
}
