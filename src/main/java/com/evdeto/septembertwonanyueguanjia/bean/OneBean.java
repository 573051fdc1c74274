/*
 * Gson target for the loan product list: code, msg and a list of products, each with its numbers
 * in the units the field comments give.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

import java.util.List;

/**
 * 贷款列表 (Daikuan/HomeList)
 */
public class OneBean {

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

    /**
     * Fields missing from the JSON keep Java defaults: 0 for the int and double fields, null for
     * the strings.
     */
    public static class DataBean {
        private int loanId;
        private String name;
        private String loanLogo;
        private String description;
        private double serviceFeeRate; //参考日利率 %
        private int minTerms; //天
        private int maxTerms;
        /**
         * Kept as a String, unlike the int and double fields, so no number parsing happens on it.
         */
        private String avgMakeLoanAmount;
        /**
         * Example: 2.5 here means 25000 applicants.
         */
        private double applyCount; //万人

        public int getLoanId() {
            return loanId;
        }

        public String getName() {
            return name;
        }

        public String getLoanLogo() {
            return loanLogo;
        }

        public String getDescription() {
            return description;
        }

        public double getServiceFeeRate() {
            return serviceFeeRate;
        }

        public int getMinTerms() {
            return minTerms;
        }

        public int getMaxTerms() {
            return maxTerms;
        }

        public String getAvgMakeLoanAmount() {
            return avgMakeLoanAmount;
        }

        public double getApplyCount() {
            return applyCount;
        }
    }
}
