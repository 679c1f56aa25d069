/*
 * Models a request with a service name and a nested CheckActiveBusinessProcess that holds only a
 * subscription id, with getters, setters and a toString on both classes.
 */
package app.prepaid.migration;

public class CheckActiveRequest {
    /**
     * This is null until set, and toString then prints it as null.
     */
    private CheckActiveBusinessProcess checkActiveBusinessProcess;

    private String serviceName;

    public CheckActiveBusinessProcess getCheckActiveBusinessProcess() {
        return checkActiveBusinessProcess;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setCheckActiveBusinessProcess(CheckActiveBusinessProcess checkActiveBusinessProcess) {
        this.checkActiveBusinessProcess = checkActiveBusinessProcess;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        return "CheckActiveRequest{" +
                "serviceName='" + serviceName + '\'' +
                ", checkActiveBusinessProcess=" + checkActiveBusinessProcess +
                '}';
    }

    /**
     * It is static, so it can be made on its own and passed to setCheckActiveBusinessProcess.
     */
    public static class CheckActiveBusinessProcess {
        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        /**
         * Declared after its accessors, and it starts as null.
         */
        private String subscriptionId;

        @Override
        public String toString() {
            return "CheckActiveBusinessProcess{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    '}';
        }
    }
}
