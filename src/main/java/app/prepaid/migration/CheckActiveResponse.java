/*
 * Models a response with a service name and a nested CheckActiveBusinessProcessResponse that holds
 * a subscription id, three activity flags, an eligibility flag, a numeric status and an error
 * message. The flags are strings and the status is an int, so an unset status reads as 0 while
 * every unset string reads as null. Each class offers getters, setters and a toString, and the
 * outer toString embeds the nested one.
 */
package app.prepaid.migration;

public class CheckActiveResponse {
    /**
     * This is null until set, and toString then prints null.
     */
    private CheckActiveBusinessProcessResponse checkActiveBusinessProcess;

    private String serviceName;

    public CheckActiveBusinessProcessResponse getCheckActiveBusinessProcess() {
        return checkActiveBusinessProcess;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setCheckActiveBusinessProcess(CheckActiveBusinessProcessResponse checkActiveBusinessProcess) {
        this.checkActiveBusinessProcess = checkActiveBusinessProcess;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        return "CheckActiveResponse{" +
                "serviceName='" + serviceName + '\'' +
                ", checkActiveBusinessProcess=" + checkActiveBusinessProcess +
                '}';
    }

    public static class CheckActiveBusinessProcessResponse {
        /**
         * The flag is kept as text, not as a boolean, so callers compare string values.
         */
        private String isActiveChangePlan;

        private String isActiveMigration;

        private String isActiveRecontract;

        private String isEligible;

        private String responseErrorMessage;

        /**
         * This is the only non-string field. It defaults to 0, so a status of 0 cannot be told
         * apart from a status that was never set.
         */
        private int responseStatus;

        private String subscriptionId;

        /**
         * The getter name keeps the is prefix of the field, which gives getIsActiveChangePlan.
         */
        public String getIsActiveChangePlan() {
            return isActiveChangePlan;
        }

        public String getIsActiveMigration() {
            return isActiveMigration;
        }

        public String getIsActiveRecontract() {
            return isActiveRecontract;
        }

        public String getIsEligible() {
            return isEligible;
        }

        public String getResponseErrorMessage() {
            return responseErrorMessage;
        }

        public int getResponseStatus() {
            return responseStatus;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setIsActiveChangePlan(String isActiveChangePlan) {
            this.isActiveChangePlan = isActiveChangePlan;
        }

        public void setIsActiveMigration(String isActiveMigration) {
            this.isActiveMigration = isActiveMigration;
        }

        public void setIsActiveRecontract(String isActiveRecontract) {
            this.isActiveRecontract = isActiveRecontract;
        }

        public void setIsEligible(String isEligible) {
            this.isEligible = isEligible;
        }

        public void setResponseErrorMessage(String responseErrorMessage) {
            this.responseErrorMessage = responseErrorMessage;
        }

        /**
         * Takes a primitive, so null cannot be stored here.
         */
        public void setResponseStatus(int responseStatus) {
            this.responseStatus = responseStatus;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            // The label reads CheckActiveBusinessProcess{, the same as the request's nested class.
            // responseStatus prints without quotes because it is an int, for example
            // responseStatus=0 when unset.
            return "CheckActiveBusinessProcess{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", isActiveRecontract='" + isActiveRecontract + '\'' +
                    ", isActiveChangePlan='" + isActiveChangePlan + '\'' +
                    ", isActiveMigration='" + isActiveMigration + '\'' +
                    ", isEligible='" + isEligible + '\'' +
                    ", responseStatus=" + responseStatus +
                    ", responseErrorMessage='" + responseErrorMessage + '\'' +
                    '}';
        }
    }
}
