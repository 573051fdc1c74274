/*
 * Gson target for the car loan calculator result, with the same plan fields as TwoRl1Bean but a
 * total amount ze and an int month count.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

/**
 * 车贷计算结果 (daikuan/calSuan)
 */
public class TwoRl2Bean {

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
        private double ze; //贷款总额
        /**
         * An int, so a missing field reads as 0 rather than null.
         */
        private int month;
        /**
         * The doubles come straight from the JSON; no rounding happens in this class.
         */
        private double my;
        private double lx1;
        private double hj1;
        private double lx2;
        private double hj2;
        private double dj;

        public double getZe() {
            return ze;
        }

        public int getMonth() {
            return month;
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
