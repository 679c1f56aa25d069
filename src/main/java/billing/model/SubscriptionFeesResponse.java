/*
 * Models a fee listing for a service: the service name, then a SubscriptionFees with a
 * subscription id and a list of Fee entries, each holding description, amount, type and price code
 * as strings. All three classes are mutable holders filled through setters, and their toString
 * methods nest, so printing the outer object prints every fee.
 */
package billing.model;

import java.util.List;

public class SubscriptionFeesResponse {

    private String serviceName;

    private SubscriptionFees subscriptionFees;


    public String getServiceName() {
        return serviceName;
    }

    public SubscriptionFees getSubscriptionFees() {
        return subscriptionFees;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSubscriptionFees(SubscriptionFees subscriptionFees) {
        this.subscriptionFees = subscriptionFees;
    }



    @Override
    public String toString() {
        return "SubscriptionFeesResponse{" +
                "serviceName='" + serviceName + '\'' +
                ", subscriptionFees=" + subscriptionFees +
                '}';
    }

    public static class SubscriptionFees {

        /**
         * getFees returns null until setFees is called, not an empty list.
         */
        private List<Fee> fees;

        private String subscriptionId;


        public List<Fee> getFees() {
            return fees;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list are seen here.
         */
        public void setFees(List<Fee> fees) {
            this.fees = fees;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }


        /**
         * The fees part comes from List.toString, which calls Fee.toString on each element, giving
         * text such as "[Fees{...}, Fees{...}]".
         */
        @Override
        public String toString() {
            return "SubscriptionFees{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", fees=" + fees +
                    '}';
        }
        public static class Fee {

            private String description;

            /**
             * Kept as text, so the amount is whatever string was set; no parsing or format check
             * happens here.
             */
            private String fees;

            private String feesType;

            private String priceCode;


            public String getDescription() {
                return description;
            }

            public String getFees() {
                return fees;
            }

            public String getFeesType() {
                return feesType;
            }

            public String getPriceCode() {
                return priceCode;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFees(String fees) {
                this.fees = fees;
            }

            public void setFeesType(String feesType) {
                this.feesType = feesType;
            }

            public void setPriceCode(String priceCode) {
                this.priceCode = priceCode;
            }


            /**
             * Labels the entry "Fees{" and prints amount and type before description and price
             * code.
             */
            @Override
            public String toString() {
                return "Fees{" +
                        "fees='" + fees + '\'' +
                        ", feesType='" + feesType + '\'' +
                        ", description='" + description + '\'' +
                        ", priceCode='" + priceCode + '\'' +
                        '}';
            }

        }
    }
}
