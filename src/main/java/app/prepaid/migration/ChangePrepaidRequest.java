/*
 * Models a request made of a service name and a nested PostToPreMigration of five strings, each
 * with a getter and setter, and each class with a toString. Nothing is checked or filled in on
 * set, so every field is null until a caller sets it. The outer toString pulls in the nested one.
 */
package app.prepaid.migration;

public class ChangePrepaidRequest {
    /**
     * This is null until setPostToPreMigration is called, and toString then prints it unquoted as
     * null.
     */
    private PostToPreMigration postToPreMigration;

    private String serviceName;

    public PostToPreMigration getPostToPreMigration() {
        return postToPreMigration;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setPostToPreMigration(PostToPreMigration postToPreMigration) {
        this.postToPreMigration = postToPreMigration;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        // Concatenation calls postToPreMigration.toString(), so the nested fields appear inline on
        // the same line.
        return "ChangePrepaidRequest{" +
                "serviceName='" + serviceName + '\'' +
                ", postToPreMigration=" + postToPreMigration +
                '}';
    }

    /**
     * It is static, so it can be built and filled without a ChangePrepaidRequest and attached
     * later.
     */
    public static class PostToPreMigration {
        /**
         * Kept as text, and no date format is parsed or enforced here.
         */
        private String birthDate;

        private String idCheckRef;

        private String salesChannel;

        private String serviceNickname;

        private String subscriptionId;

        public String getBirthDate() {
            return birthDate;
        }

        public String getIdCheckRef() {
            return idCheckRef;
        }

        public String getSalesChannel() {
            return salesChannel;
        }

        public String getServiceNickname() {
            return serviceNickname;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setIdCheckRef(String idCheckRef) {
            this.idCheckRef = idCheckRef;
        }

        public void setSalesChannel(String salesChannel) {
            this.salesChannel = salesChannel;
        }

        public void setServiceNickname(String serviceNickname) {
            this.serviceNickname = serviceNickname;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            // Starts with subscriptionId rather than following the declaration order.
            return "PostToPreMigration{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", birthDate='" + birthDate + '\'' +
                    ", idCheckRef='" + idCheckRef + '\'' +
                    ", serviceNickname='" + serviceNickname + '\'' +
                    ", salesChannel='" + salesChannel + '\'' +
                    '}';
        }
    }
}
