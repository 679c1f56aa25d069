/*
 * Carries the reply to an add-history call: the service name and a HistoryResult that repeats the
 * request's channel, note and subscription id next to the outcome fields updateResult,
 * responseStatus and responseErrorMessage. Every field is set through its setter only, and nothing
 * here checks that the fields agree with one another.
 */
package billing.model;

public class AddHistoryResponse {

    private HistoryResult history;

    private String serviceName;

    public HistoryResult getHistory() {
        return history;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setHistory(HistoryResult history) {
        this.history = history;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    /**
     * The nested part comes from HistoryResult.toString, so a null result prints as "null".
     */
    @Override
    public String toString() {
        return "AddHistoryResponse{" +
                "serviceName='" + serviceName + '\'' +
                ", history=" + history +
                '}';
    }
    /**
     * Beyond the request's History fields, this adds outcome fields. The string fields start null
     * while responseStatus starts at 0, so a reply that never set the status reads as 0 rather
     * than as missing.
     */
    public static class HistoryResult {

        private String channel;

        private String historyNote;

        private String responseErrorMessage;

        private int responseStatus;

        private String subscriptionId;

        private String updateResult;


        public String getChannel() {
            return channel;
        }

        public String getHistoryNote() {
            return historyNote;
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

        public String getUpdateResult() {
            return updateResult;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setHistoryNote(String historyNote) {
            this.historyNote = historyNote;
        }

        public void setResponseErrorMessage(String responseErrorMessage) {
            this.responseErrorMessage = responseErrorMessage;
        }

        public void setResponseStatus(int responseStatus) {
            this.responseStatus = responseStatus;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public void setUpdateResult(String updateResult) {
            this.updateResult = updateResult;
        }


        /**
         * Labels itself "History{" rather than with its class name and lists the repeated fields
         * first, then updateResult, responseStatus and responseErrorMessage in that order.
         */
        @Override
        public String toString() {
            return "History{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", historyNote='" + historyNote + '\'' +
                    ", channel='" + channel + '\'' +
                    ", updateResult='" + updateResult + '\'' +
                    ", responseStatus=" + responseStatus +
                    ", responseErrorMessage='" + responseErrorMessage + '\'' +
                    '}';
        }
    }
}
