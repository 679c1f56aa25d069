/*
 * Holds the reply to a change-plan details request: the service name and a ChangePlanResponse with
 * the subscription, eligibility, the current airtime plan and a list of new airtime plans. Every
 * level is a mutable holder of strings with getters, setters and a toString. The nesting runs from
 * the response to ChangePlanResponse, then to CurrentAirtimePlan and NewAirtimePlan. No field is
 * validated or converted, so eligibility flags and priorities stay as text for callers to
 * interpret, and logging the outer object prints the whole tree through the chained toString
 * methods.
 */
package app.plan;

import java.util.ArrayList;

public class ChangePlanDetailsResponse {

    private String serviceName;
    /**
     * Null when not set; getChangePlan then returns null, and callers must check it before reading
     * nested plans.
     */
    private ChangePlanResponse changePlan;

    public ChangePlanResponse getChangePlan() {
        return changePlan;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setChangePlan(ChangePlanResponse changePlan) {
        this.changePlan = changePlan;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Delegates to ChangePlanResponse.toString for the nested part, which in turn prints the
     * current plan and the list; a null changePlan prints as null.
     */
    @Override
    public String toString() {
        return "ChangePlanDetailsResponse{" +
            "serviceName='" + serviceName + '\'' +
            ", changePlan=" + changePlan +
            '}';
    }

    /**
     * Shares subscriptionId, checkIfEligible and lastChangePlanDay with the request's
     * ChangePlanInfo, and adds the eligibility answer and the plan choices.
     */
    public static class ChangePlanResponse {

        private String subscriptionId;
        private String checkIfEligible;
        private String lastChangePlanDay;
        /**
         * Eligibility is held as text, not boolean, and comparing it is up to the caller; for
         * example, "true" and "TRUE" are distinct values here.
         */
        private String isEligible;
        private CurrentAirtimePlan currentAirtimePlan;
        /**
         * Declared as ArrayList rather than List, so the setter argument must be an ArrayList. The
         * list may be null, or empty when no new plans are given.
         */
        private ArrayList<NewAirtimePlan> newAirtimePlan;

        public String getCheckIfEligible() {
            return checkIfEligible;
        }

        public CurrentAirtimePlan getCurrentAirtimePlan() {
            return currentAirtimePlan;
        }

        public String getIsEligible() {
            return isEligible;
        }

        public String getLastChangePlanDay() {
            return lastChangePlanDay;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this object's state.
         */
        public ArrayList<NewAirtimePlan> getNewAirtimePlan() {
            return newAirtimePlan;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setCheckIfEligible(String checkIfEligible) {
            this.checkIfEligible = checkIfEligible;
        }

        public void setCurrentAirtimePlan(CurrentAirtimePlan currentAirtimePlan) {
            this.currentAirtimePlan = currentAirtimePlan;
        }

        public void setIsEligible(String isEligible) {
            this.isEligible = isEligible;
        }

        public void setLastChangePlanDay(String lastChangePlanDay) {
            this.lastChangePlanDay = lastChangePlanDay;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * through getNewAirtimePlan.
         */
        public void setNewAirtimePlan(ArrayList<NewAirtimePlan> newAirtimePlan) {
            this.newAirtimePlan = newAirtimePlan;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        /**
         * Uses the label ChangePlan, the same as the request's inner class, so the isEligible and
         * plan fields are what tell the two apart in logs. The list prints through
         * ArrayList.toString as [a, b], using each NewAirtimePlan's own toString.
         */
        @Override
        public String toString() {
            return "ChangePlan{" +
                "subscriptionId='" + subscriptionId + '\'' +
                ", checkIfEligible='" + checkIfEligible + '\'' +
                ", lastChangePlanDay='" + lastChangePlanDay + '\'' +
                ", isEligible='" + isEligible + '\'' +
                ", currentAirtimePlan=" + currentAirtimePlan +
                ", newAirtimePlan=" + newAirtimePlan +
                '}';
        }

        /**
         * Describes the plan now in force. Unlike NewAirtimePlan, it carries planType and has no
         * description, title, value or link fields.
         */
        public static class CurrentAirtimePlan {

            private String productId;
            private String planName;
            private String priceCode;
            private String optionKey;
            private String planType;
            /**
             * Priority stays a string, so ordering plans by it needs parsing first; a plain string
             * comparison would put "10" before "2".
             */
            private String planPriority;
            private String changePlanCode;

            public String getChangePlanCode() {
                return changePlanCode;
            }

            public String getOptionKey() {
                return optionKey;
            }

            public String getPlanName() {
                return planName;
            }

            public String getPlanPriority() {
                return planPriority;
            }

            public String getPlanType() {
                return planType;
            }

            public String getPriceCode() {
                return priceCode;
            }

            public String getProductId() {
                return productId;
            }

            public void setChangePlanCode(String changePlanCode) {
                this.changePlanCode = changePlanCode;
            }

            public void setOptionKey(String optionKey) {
                this.optionKey = optionKey;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public void setPlanPriority(String planPriority) {
                this.planPriority = planPriority;
            }

            public void setPlanType(String planType) {
                this.planType = planType;
            }

            public void setPriceCode(String priceCode) {
                this.priceCode = priceCode;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            /**
             * Quotes every field, so a null field prints as 'null' in quotes and reads the same as
             * the literal text null.
             */
            @Override
            public String toString() {
                return "CurrentAirtimePlan{" +
                    "productId='" + productId + '\'' +
                    ", planName='" + planName + '\'' +
                    ", priceCode='" + priceCode + '\'' +
                    ", optionKey='" + optionKey + '\'' +
                    ", planType='" + planType + '\'' +
                    ", planPriority='" + planPriority + '\'' +
                    ", changePlanCode='" + changePlanCode + '\'' +
                    '}';
            }
        }

        /**
         * One offered plan. Besides the shared plan fields it carries description, title, value
         * and cisLink, but no planType.
         */
        public static class NewAirtimePlan {

            private String productId;
            private String planName;
            private String priceCode;
            private String optionKey;
            private String planPriority;
            private String changePlanCode;
            private String description;
            private String title;
            /**
             * value is kept as free text alongside title and description, with no numeric meaning
             * given here.
             */
            private String value;
            private String cisLink;

            public String getChangePlanCode() {
                return changePlanCode;
            }

            public String getCisLink() {
                return cisLink;
            }

            public String getDescription() {
                return description;
            }

            public String getOptionKey() {
                return optionKey;
            }

            public String getPlanName() {
                return planName;
            }

            public String getPlanPriority() {
                return planPriority;
            }

            public String getPriceCode() {
                return priceCode;
            }

            public String getProductId() {
                return productId;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public void setChangePlanCode(String changePlanCode) {
                this.changePlanCode = changePlanCode;
            }

            public void setCisLink(String cisLink) {
                this.cisLink = cisLink;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setOptionKey(String optionKey) {
                this.optionKey = optionKey;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public void setPlanPriority(String planPriority) {
                this.planPriority = planPriority;
            }

            public void setPriceCode(String priceCode) {
                this.priceCode = priceCode;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Prints all ten fields, quoted, in declaration order; this is what appears for each
             * element when the surrounding list is printed.
             */
            @Override
            public String toString() {
                return "NewAirtimePlan{" +
                    "productId='" + productId + '\'' +
                    ", planName='" + planName + '\'' +
                    ", priceCode='" + priceCode + '\'' +
                    ", optionKey='" + optionKey + '\'' +
                    ", planPriority='" + planPriority + '\'' +
                    ", changePlanCode='" + changePlanCode + '\'' +
                    ", description='" + description + '\'' +
                    ", title='" + title + '\'' +
                    ", value='" + value + '\'' +
                    ", cisLink='" + cisLink + '\'' +
                    '}';
            }
        }
    }
}
