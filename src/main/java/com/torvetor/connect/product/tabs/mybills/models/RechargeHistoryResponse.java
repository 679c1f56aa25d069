/*
 * Holds a list of recharge history entries. Each entry has a date as a long and an amount,
 * channel, refill type, status, type and label as strings. RechargeHistory is a non-static inner
 * class, so every entry is bound to an enclosing RechargeHistoryResponse and cannot be made
 * without one. The list is returned as the stored reference and is null until set.
 */
package com.torvetor.connect.product.tabs.mybills.models;

import java.util.List;

public class RechargeHistoryResponse {
    private List<RechargeHistory> rechargeHistories;

    public List<RechargeHistory> getRechargeHistories() {
        return rechargeHistories;
    }

    public void setRechargeHistories(List<RechargeHistory> rechargeHistories) {
        this.rechargeHistories = rechargeHistories;
    }

    @Override
    public String toString() {
        return "RechargeHistoryResponse{" +
                "rechargeHistories=" + rechargeHistories +
                '}';
    }

    public class RechargeHistory {
        /**
         * Stays 0 when never set, so a zero here cannot be told apart from a missing date.
         */
        private long rechargeDate;
        /**
         * The amount is stored as text and nothing here parses it, so any sum or comparison must
         * convert it first.
         */
        private String rechargeAmt;
        private String rechargeChannel;
        private String refillType;
        private String status;
        private String type;
        private String label;

        public String getLabel() {
            return label;
        }

        public String getRechargeAmt() {
            return rechargeAmt;
        }

        public String getRechargeChannel() {
            return rechargeChannel;
        }

        public long getRechargeDate() {
            return rechargeDate;
        }

        public String getRefillType() {
            return refillType;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setRechargeAmt(String rechargeAmt) {
            this.rechargeAmt = rechargeAmt;
        }

        public void setRechargeChannel(String rechargeChannel) {
            this.rechargeChannel = rechargeChannel;
        }

        public void setRechargeDate(long rechargeDate) {
            this.rechargeDate = rechargeDate;
        }

        public void setRefillType(String refillType) {
            this.refillType = refillType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints rechargeDate bare first, then the six string fields in quotes in declaration
            // order.
            return "RechargeHistories{" +
                    "rechargeDate=" + rechargeDate +
                    ", rechargeAmt='" + rechargeAmt + '\'' +
                    ", rechargeChannel='" + rechargeChannel + '\'' +
                    ", refillType='" + refillType + '\'' +
                    ", status='" + status + '\'' +
                    ", type='" + type + '\'' +
                    ", label='" + label + '\'' +
                    '}';
        }
    }
}
