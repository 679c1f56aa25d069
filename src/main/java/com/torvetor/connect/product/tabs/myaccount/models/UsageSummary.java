/*
 * Groups usage entries by name: the summary holds a list of named groups, and each group holds a
 * list of values. Each value has a charge date, receiver, carrier, quantity and summed time. Both
 * lists are stored and returned by reference. Both nested classes are non-static, so creating one
 * with new needs an enclosing UsageSummary.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

import java.util.ArrayList;
import java.util.List;

public class UsageSummary {

    /**
     * Starts null and must be an ArrayList, so callers iterating getUsages() need a null check.
     */
    private ArrayList<UsageGroup> usages;

    public ArrayList<UsageGroup> getUsages() {
        return usages;
    }

    public void setUsages(ArrayList<UsageGroup> usages) {
        this.usages = usages;
    }

    @Override
    public String toString() {
        // Prints "{usages:" followed by the list's toString, which in turn calls each group's
        // toString.
        return "{" +
                "usages:" + usages +
                '}';
    }

    public class UsageGroup {
        /**
         * Defaults to an empty string, so getName returns "" rather than null unless setName(null)
         * is called.
         */
        private String name = "";
        /**
         * Unlike the name, this list starts null, so an empty group needs an explicit empty list.
         */
        private List<UsageValue> values;

        public String getName() {
            return name;
        }

        public List<UsageValue> getValues() {
            return values;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValues(List<UsageValue> values) {
            this.values = values;
        }

        @Override
        public String toString() {
            return "Usages{" +
                    "name='" + name + '\'' +
                    ", values=" + values +
                    '}';
        }
    }

    public class UsageValue {
        /**
         * The long and int fields read as 0 when never set, so a zero date or time cannot be told
         * apart from a missing one.
         */
        private long chargeDate;
        private String receiver;
        private String carrier;
        private String quantity;
        private int sumTime;

        public String getCarrier() {
            return carrier;
        }

        public long getChargeDate() {
            return chargeDate;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getReceiver() {
            return receiver;
        }

        public int getSumTime() {
            return sumTime;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setChargeDate(long chargeDate) {
            this.chargeDate = chargeDate;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setSumTime(int sumTime) {
            this.sumTime = sumTime;
        }

        @Override
        public String toString() {
            // Prints under the label "Values", the same label UsageBar uses.
            return "Values{" +
                    "chargeDate=" + chargeDate +
                    ", receiver='" + receiver + '\'' +
                    ", carrier='" + carrier + '\'' +
                    ", quantity='" + quantity + '\'' +
                    ", sumTime=" + sumTime +
                    '}';
        }
    }
}
