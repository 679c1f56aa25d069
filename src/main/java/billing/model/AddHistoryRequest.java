/*
 * Holds the request data for adding a history entry: a service name plus a nested History with
 * channel, note and subscription id. Both classes are mutable holders whose fields start null and
 * change only through setters, and toString gives a readable dump.
 */
package billing.model;

public class AddHistoryRequest {

    private History history;

    private String serviceName;


    /**
     * Returns the nested object as stored, so changes made through it show up in this request.
     */
    public History getHistory() {
        return history;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setHistory(History history) {
        this.history = history;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    /**
     * Prints serviceName before history and relies on History.toString for the nested part; a null
     * history prints as "null".
     */
    @Override
    public String toString() {
        return "AddHistoryRequest{" +
                "serviceName='" + serviceName + '\'' +
                ", history=" + history +
                '}';
    }

    public static class History {

        private String channel;

        private String historyNote;

        private String subscriptionId;

        public String getChannel() {
            return channel;
        }

        public String getHistoryNote() {
            return historyNote;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setHistoryNote(String historyNote) {
            this.historyNote = historyNote;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }


        @Override
        public String toString() {
            return "History{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", historyNote='" + historyNote + '\'' +
                    ", channel='" + channel + '\'' +
                    '}';
        }
    }
}
