/*
 * Gson target for a forum post with its replies: code and msg as Strings and one data object
 * holding the post and a list of replies. RequestionBean.DataBean extends the post class, so list
 * items and the detail page share these fields and getters.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

import java.util.List;

/**
 * 帖子详情及回复 (gonggong/getLuntanDetails)
 */
public class PostDetailsBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private String time;
        private String user;
        private String img;
        /**
         * count and replycount are separate numbers from the server; nothing here ties replycount
         * to the size of the reply list, so the two can differ.
         */
        private int count;
        private int replycount;
        private List<ReplyBean> reply;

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

        public List<ReplyBean> getReply() {
            return reply;
        }

        /**
         * A reply has no id and no reply list of its own, so replies are only one level deep.
         */
        public static class ReplyBean {
            private String user;
            private String content;
            private String img;
            private String time;

            public String getUser() {
                return user;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
