/*
 * Carries the input for an order-tracking query: a serviceName plus a nested OrderTracking whose
 * only field is subscriptionId. Both levels are plain mutable holders with no checks, so either
 * value may be null.
 */
package com.torvetor.connect.servicelist.models;

public class OrderTrackingRequest {

    private OrderTracking orderTracking;

    private String serviceName;

    public OrderTracking getOrderTracking() {
        return orderTracking;
    }

    public String getServiceName() {
        return serviceName;
    }


    public void setOrderTracking(OrderTracking orderTracking) {
        this.orderTracking = orderTracking;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Static nested wrapper that puts subscriptionId one level down, under orderTracking, rather
     * than beside serviceName.
     */
    public static class OrderTracking {

        private String subscriptionId;

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            return "OrderTracking{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "OrderTrackingRequest{" +
                "serviceName='" + serviceName + '\'' +
                ", orderTracking=" + orderTracking +
                '}';
    }
}
