/*
 * Wraps a list of usage records, each with a receiver, carrier, time, quantity and cost. The list
 * is stored and returned by reference, so a caller that adds to getUsages() changes this response,
 * and it is null until set. Quantity and cost are strings, while time is a long.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

import java.util.ArrayList;

public class UsageDetailsResponse {
    /**
     * Declared as ArrayList rather than List, so setUsages accepts only ArrayList instances.
     */
    private ArrayList<UsageRecord> usages;

    public ArrayList<UsageRecord> getUsages() {
        return usages;
    }

    public void setUsages(ArrayList<UsageRecord> usages) {
        this.usages = usages;
    }

    @Override
    public String toString() {
        return "UsageDetailsResponse{" +
                "usages=" + usages +
                '}';
    }

    /**
     * Non-static inner class, so new instances need an enclosing UsageDetailsResponse.
     */
    public class UsageRecord {
        /**
         * Spelled reciever here and in its accessors; UsageSummary.UsageValue uses receiver, so
         * code copying between them must use each spelling.
         */
        private String reciever;
        private String carrier;
        /**
         * As a primitive, an unset time reads as 0 rather than null, and this class fixes no unit
         * for it.
         */
        private long time;
        private String quantity;
        private String cost;

        public String getCarrier() {
            return carrier;
        }

        public String getCost() {
            return cost;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getReciever() {
            return reciever;
        }

        public long getTime() {
            return time;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setReciever(String reciever) {
            this.reciever = reciever;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // The label printed is "Usages", which is also used by UsageSummary.UsageGroup, so
            // logs alone do not show which type produced a line.
            return "Usages{" +
                    "reciever='" + reciever + '\'' +
                    ", carrier='" + carrier + '\'' +
                    ", time=" + time +
                    ", quantity='" + quantity + '\'' +
                    ", cost='" + cost + '\'' +
                    '}';
        }
    }
}
