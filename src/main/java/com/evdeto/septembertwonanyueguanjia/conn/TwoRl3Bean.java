/*
 * Holds the parsed reply of Conn.getRl3: a String code and msg plus a nested DataBean of numeric
 * results. The converter fills it through its fields or setters, and callers read it through the
 * getters.
 */
package com.evdeto.septembertwonanyueguanjia.conn;

/**
 * 房贷计算结果
 */
public class TwoRl3Bean {

    /**
     * A String here, while LoginBean's code is compared as an int. A success check must compare
     * with "200" as text or parse it first.
     */
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * ze and ys are ints and the other results are doubles. Any value missing from the reply keeps
     * the Java default of 0 or 0.0.
     */
    public static class DataBean {
        private int ze;
        private int ys;
        private double hj1;
        private double lx1;
        private double sy;
        private double dj;
        private double lx2;
        private double hj2;

        private double my;

        public int getZe() {
            return ze;
        }

        public void setZe(int ze) {
            this.ze = ze;
        }

        public int getYs() {
            return ys;
        }

        public void setYs(int ys) {
            this.ys = ys;
        }

        public double getMy() {
            return my;
        }

        public void setMy(double my) {
            this.my = my;
        }

        public double getHj1() {
            return hj1;
        }

        public void setHj1(double hj1) {
            this.hj1 = hj1;
        }

        public double getLx1() {
            return lx1;
        }

        public void setLx1(double lx1) {
            this.lx1 = lx1;
        }

        public double getSy() {
            return sy;
        }

        public void setSy(double sy) {
            this.sy = sy;
        }

        public double getDj() {
            return dj;
        }

        public void setDj(double dj) {
            this.dj = dj;
        }

        public double getLx2() {
            return lx2;
        }

        public void setLx2(double lx2) {
            this.lx2 = lx2;
        }

        public double getHj2() {
            return hj2;
        }

        public void setHj2(double hj2) {
            this.hj2 = hj2;
        }
    }
}
