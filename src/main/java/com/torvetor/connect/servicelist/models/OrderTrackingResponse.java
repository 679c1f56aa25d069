/*
 * Holds the answer to an order-tracking query in three nested levels: a serviceName and an
 * OrderTrackingDetails, which holds subscriptionId, an int responseStatus, billingGroup,
 * isNpSignup and a list of OrderStatus entries. Each entry describes one step by key, title,
 * description, completion flag and date, plus optional reject text. Every level is a mutable bean
 * with no validation, and getters return the stored references directly, including the list, so
 * callers share them with this object.
 */
package com.torvetor.connect.servicelist.models;

import java.util.List;

public class OrderTrackingResponse {

    private OrderTrackingDetails orderTracking;

    private String serviceName;

    public OrderTrackingDetails getOrderTracking() {
        return orderTracking;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setOrderTracking(OrderTrackingDetails orderTracking) {
        this.orderTracking = orderTracking;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public static class OrderTrackingDetails {

        private String subscriptionId;

        private int responseStatus;

        private String billingGroup;

        /**
         * Kept as a String rather than a boolean, so whatever text is set is stored and printed
         * unchanged; null when unset.
         */
        private String isNpSignup;

        /**
         * Null until setOrderStatus is called, not an empty list, so code iterating it must handle
         * null.
         */
        private List<OrderStatus> orderStatus;

        public String getBillingGroup() {
            return billingGroup;
        }

        public String getIsNpSignup() {
            return isNpSignup;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * object.
         */
        public List<OrderStatus> getOrderStatus() {
            return orderStatus;
        }

        public int getResponseStatus() {
            return responseStatus;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setBillingGroup(String billingGroup) {
            this.billingGroup = billingGroup;
        }

        public void setIsNpSignup(String isNpSignup) {
            this.isNpSignup = isNpSignup;
        }

        public void setOrderStatus(List<OrderStatus> orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setResponseStatus(int responseStatus) {
            this.responseStatus = responseStatus;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        /**
         * Prints under the label OrderTracking and wraps the int responseStatus in quotes like the
         * string fields; orderStatus uses the list's own toString, which calls each
         * OrderStatus.toString.
         */
        @Override
        public String toString() {
            return "OrderTracking{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", responseStatus='" + responseStatus + '\'' +
                    ", billingGroup='" + billingGroup + '\'' +
                    ", isNpSignup='" + isNpSignup + '\'' +
                    ", orderStatus=" + orderStatus +
                    '}';
        }

        /**
         * One entry in orderStatus; all seven fields are Strings, including isCompleted and
         * completedDate, so no parsing or type checks happen here.
         */
        public static class OrderStatus {

            private String statusKey;

            /**
             * Stored as text, so any test for completion has to compare strings on the caller's
             * side.
             */
            private String isCompleted;

            private String statusTitle;

            private String statusDescription;

            /**
             * Kept as an unparsed String; its format is whatever the setter received.
             */
            private String completedDate;

            /**
             * rejectTitle and rejectSummary stay null unless their setters run; nothing here ties
             * them to isCompleted.
             */
            private String rejectTitle;

            private String rejectSummary;

            public String getCompletedDate() {
                return completedDate;
            }

            public String getIsCompleted() {
                return isCompleted;
            }

            public String getRejectSummary() {
                return rejectSummary;
            }

            public String getRejectTitle() {
                return rejectTitle;
            }

            public String getStatusDescription() {
                return statusDescription;
            }

            public String getStatusKey() {
                return statusKey;
            }

            public String getStatusTitle() {
                return statusTitle;
            }

            public void setCompletedDate(String completedDate) {
                this.completedDate = completedDate;
            }

            public void setIsCompleted(String isCompleted) {
                this.isCompleted = isCompleted;
            }

            public void setRejectSummary(String rejectSummary) {
                this.rejectSummary = rejectSummary;
            }

            public void setRejectTitle(String rejectTitle) {
                this.rejectTitle = rejectTitle;
            }

            public void setStatusDescription(String statusDescription) {
                this.statusDescription = statusDescription;
            }

            public void setStatusKey(String statusKey) {
                this.statusKey = statusKey;
            }

            public void setStatusTitle(String statusTitle) {
                this.statusTitle = statusTitle;
            }

            @Override
            public String toString() {
                return "OrderStatus{" +
                        "statusKey='" + statusKey + '\'' +
                        ", isCompleted='" + isCompleted + '\'' +
                        ", statusTitle='" + statusTitle + '\'' +
                        ", statusDescription='" + statusDescription + '\'' +
                        ", completedDate='" + completedDate + '\'' +
                        ", rejectTitle='" + rejectTitle + '\'' +
                        ", rejectSummary='" + rejectSummary + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        // Embeds the details toString, which in turn embeds every OrderStatus, so one call prints
        // the whole tree; a null orderTracking prints as null.
        return "OrderTrackingResponse{" +
                "serviceName='" + serviceName + '\'' +
                ", orderTracking=" + orderTracking +
                '}';
    }
}
