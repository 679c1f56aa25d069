/*
 * Holds the outcome of a SIM card release as a mutable bean: a serviceName and a nested
 * SimCardUpdate with subscriptionId and an updateResult string. No checks or defaults apply, so
 * unset values are null.
 */
package com.torvetor.connect.servicelist.models;

/**
 * Response of {@link ReleaseSimCardRequest}
 */

public class ReleaseSimCardResponse {

    private String serviceName;

    private SimCardUpdate simcard;

    public String getServiceName() {
        return serviceName;
    }

    public SimCardUpdate getSimcard() {
        return simcard;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSimcard(SimCardUpdate simcard) {
        this.simcard = simcard;
    }

    public static class SimCardUpdate {

        private String subscriptionId;

        /**
         * Kept as free text that this class does not interpret, so whoever reads it must judge
         * success or failure.
         */
        private String updateResult;

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public String getUpdateResult() {
            return updateResult;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public void setUpdateResult(String updateResult) {
            this.updateResult = updateResult;
        }

        @Override
        public String toString() {
            // Prints under the label SimCard, the same label ReleaseSimCardRequest.SimCard uses,
            // so only the field list tells the two apart in logs.
            return "SimCard{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", updateResult='" + updateResult + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ReleaseSimCardResponse{" +
                "serviceName='" + serviceName + '\'' +
                ", simcard=" + simcard +
                '}';
    }
}
