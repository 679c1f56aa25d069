/*
 * Holds the body of a change-plan details request: a service name plus a nested ChangePlanInfo
 * carrying the subscription and eligibility fields. Both levels are plain mutable holders with
 * getters and setters and no validation. Their toString output nests the inner object's text
 * inside the outer one.
 */
package app.plan;

public class ChangePlanDetailsRequest {

    private String serviceName;
    /**
     * May stay null; toString then prints changePlan=null.
     */
    private ChangePlanInfo changePlan;

    public ChangePlanInfo getChangePlan() {
        return changePlan;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setChangePlan(ChangePlanInfo changePlan) {
        this.changePlan = changePlan;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Quotes the service name but not changePlan, whose own toString supplies its braces. For
     * example, serviceName "x" with no plan gives ChangePlanDetailsRequest{serviceName='x',
     * changePlan=null}.
     */
    @Override
    public String toString() {
        return "ChangePlanDetailsRequest{" +
            "serviceName='" + serviceName + '\'' +
            ", changePlan=" + changePlan +
            '}';
    }

    public static class ChangePlanInfo {

        private String subscriptionId;
        /**
         * All four fields, including the eligibility flag, day and amount, are kept as strings, so
         * any number or boolean meaning is left to the code that reads them.
         */
        private String checkIfEligible;
        private String lastChangePlanDay;
        private String overDueAmount;

        public String getCheckIfEligible() {
            return checkIfEligible;
        }

        public String getLastChangePlanDay() {
            return lastChangePlanDay;
        }

        public String getOverDueAmount() {
            return overDueAmount;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setCheckIfEligible(String checkIfEligible) {
            this.checkIfEligible = checkIfEligible;
        }

        public void setLastChangePlanDay(String lastChangePlanDay) {
            this.lastChangePlanDay = lastChangePlanDay;
        }

        public void setOverDueAmount(String overDueAmount) {
            this.overDueAmount = overDueAmount;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            return "ChangePlan{" +
                "subscriptionId='" + subscriptionId + '\'' +
                ", checkIfEligible='" + checkIfEligible + '\'' +
                ", lastChangePlanDay='" + lastChangePlanDay + '\'' +
                ", overDueAmount='" + overDueAmount + '\'' +
                '}';
        }
    }
}
