/*
 * Gson target for the loan calculator result: the amount, the month count as a String and two
 * repayment plans, with fields ending in 1 for equal installments and in 2 for equal principal.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

/**
 * 贷款计算结果 (daikuan/suan)
 */
public class TwoRl1Bean {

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
        private double money;
        /**
         * A String here while TwoRl2Bean uses an int month, so arithmetic on it needs parsing
         * first.
         */
        private String ys; //月数
        private double my; //等额本息 月供
        private double lx1;
        private double hj1;
        private double lx2; //等额本金
        private double hj2;
        private double dj; //每月递减

        public double getMoney() {
            return money;
        }

        public String getYs() {
            return ys;
        }

        public double getMy() {
            return my;
        }

        public double getLx1() {
            return lx1;
        }

        public double getHj1() {
            return hj1;
        }

        public double getLx2() {
            return lx2;
        }

        public double getHj2() {
            return hj2;
        }

        public double getDj() {
            return dj;
        }
    }
}
