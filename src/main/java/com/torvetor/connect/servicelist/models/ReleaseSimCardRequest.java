/*
 * Carries the input of a SIM card release call: a serviceName and a nested SimCard holding
 * subscriptionId and billingGroupId. Both levels are mutable beans with no validation, so any
 * value may be null until its setter runs.
 */
package com.torvetor.connect.servicelist.models;

public class ReleaseSimCardRequest {

    private String serviceName;

    private SimCard simcard;

    public String getServiceName() {
        return serviceName;
    }

    public SimCard getSimcard() {
        return simcard;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSimcard(SimCard simcard) {
        this.simcard = simcard;
    }

    /**
     * Static nested type, so it can be built on its own and attached with setSimcard; the outer
     * field is named simcard in lower case, matching getSimcard and setSimcard.
     */
    public static class SimCard {

        private String subscriptionId;

        private String billingGroupId;

        public String getBillingGroupId() {
            return billingGroupId;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setBillingGroupId(String billingGroupId) {
            this.billingGroupId = billingGroupId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            return "SimCard{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", billingGroupId='" + billingGroupId + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ReleaseSimCardRequest{" +
                "serviceName='" + serviceName + '\'' +
                ", simcard=" + simcard +
                '}';
    }
}
