/*
 * Holds a payment history result nested three levels deep: a service name, an
 * AccountPaymentHistory for one billing group with a response status, and a list of AccountPayment
 * entries. Both nested classes are static, so they can be created without an outer instance. The
 * list is an ArrayList returned as the stored reference, so it may be null, and any change a
 * caller makes to it is seen here. Amounts and fees are unparsed strings, while paymentDate is a
 * long that stays 0 when unset.
 */
package com.torvetor.connect.product.tabs.mybills.models;

import java.util.ArrayList;

public class PaymentHistoryV2Response {
    private String serviceName;
    /**
     * Named like the request's accountPaymentDetails, but typed AccountPaymentHistory, which adds
     * a status and the list of payments.
     */
    private AccountPaymentHistory accountPaymentDetails;

    public AccountPaymentHistory getAccountPaymentDetails() {
        return accountPaymentDetails;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setAccountPaymentDetails(AccountPaymentHistory accountPaymentDetails) {
        this.accountPaymentDetails = accountPaymentDetails;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        // Prints the nested history through AccountPaymentHistory.toString, which in turn prints
        // each list entry through AccountPayment.toString.
        return "PaymentHistoryV2Request{" +
                "serviceName='" + serviceName + '\'' +
                ", accountPaymentDetails=" + accountPaymentDetails +
                '}';
    }

    public static class AccountPaymentHistory {
        private String billingGroupId;
        private String responseStatus;
        /**
         * Declared as the concrete ArrayList type, so the setter accepts only an ArrayList and not
         * any other List.
         */
        private ArrayList<AccountPayment> accountPaymentList;

        public ArrayList<AccountPayment> getAccountPaymentList() {
            return accountPaymentList;
        }

        public String getBillingGroupId() {
            return billingGroupId;
        }

        public String getResponseStatus() {
            return responseStatus;
        }

        public void setAccountPaymentList(ArrayList<AccountPayment> accountPaymentList) {
            this.accountPaymentList = accountPaymentList;
        }

        public void setBillingGroupId(String billingGroupId) {
            this.billingGroupId = billingGroupId;
        }

        public void setResponseStatus(String responseStatus) {
            this.responseStatus = responseStatus;
        }

        @Override
        public String toString() {
            return "AccountPaymentDetails{" +
                    "billingGroupId='" + billingGroupId + '\'' +
                    ", responseStatus='" + responseStatus + '\'' +
                    ", accountPaymentList=" + accountPaymentList +
                    '}';
        }

        /**
         * One payment line. Every field except paymentDate is a string stored unchanged, so amount
         * and feeAmount must be parsed before any arithmetic; adding them as text would join them
         * instead.
         */
        public static class AccountPayment {
            private String accountId;
            private String amount;
            private String feeAmount;
            private String reference;
            private String paymentType;
            private String transactionStatus;
            private String label;
            /**
             * A primitive long, so a missing date cannot be told apart from 0.
             */
            private long paymentDate;

            public String getAccountId() {
                return accountId;
            }

            public String getAmount() {
                return amount;
            }

            public String getFeeAmount() {
                return feeAmount;
            }

            public String getLabel() {
                return label;
            }

            public long getPaymentDate() {
                return paymentDate;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public String getReference() {
                return reference;
            }

            public String getTransactionStatus() {
                return transactionStatus;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setFeeAmount(String feeAmount) {
                this.feeAmount = feeAmount;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setPaymentDate(long paymentDate) {
                this.paymentDate = paymentDate;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

            public void setReference(String reference) {
                this.reference = reference;
            }

            public void setTransactionStatus(String transactionStatus) {
                this.transactionStatus = transactionStatus;
            }

            @Override
            public String toString() {
                // Quotes each string field and prints paymentDate bare as a number.
                return "AccountPaymentList{" +
                        "accountId='" + accountId + '\'' +
                        ", amount='" + amount + '\'' +
                        ", feeAmount='" + feeAmount + '\'' +
                        ", reference='" + reference + '\'' +
                        ", paymentType='" + paymentType + '\'' +
                        ", transactionStatus='" + transactionStatus + '\'' +
                        ", label='" + label + '\'' +
                        ", paymentDate=" + paymentDate +
                        '}';
            }
        }
    }
}
