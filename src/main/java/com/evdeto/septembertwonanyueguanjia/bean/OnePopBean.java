/*
 * Gson target for the loan filter options: a list of named groups, each holding entries that pair
 * a key with a name.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

import java.util.List;

/**
 * 贷款筛选条件 (daikuan/TypeList): 额度、期限、类型三组，每组第一项为"不限"
 */
public class OnePopBean {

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
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Equality is default object identity, so two entries with the same key and name are not
         * equal.
         */
        public static class ListBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }
    }
}
