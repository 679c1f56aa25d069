/*
 * Builds a payment history request from a service name and a nested AccountPaymentDetails that
 * holds one billingGroupId. AccountPaymentDetails is static, so it can be created on its own and
 * attached with setAccountPaymentDetails. toString prints the nested object through its own
 * toString, or null if it is unset.
 */
package com.torvetor.connect.product.tabs.mybills.models;

public class PaymentHistoryV2Request {
    private String serviceName;
    private AccountPaymentDetails accountPaymentDetails;

    public AccountPaymentDetails getAccountPaymentDetails() {
        return accountPaymentDetails;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setAccountPaymentDetails(AccountPaymentDetails accountPaymentDetails) {
        this.accountPaymentDetails = accountPaymentDetails;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        return "PaymentHistoryV2Request{" +
                "serviceName='" + serviceName + '\'' +
                ", accountPaymentDetails=" + accountPaymentDetails +
                '}';
    }

    /**
     * Has a single field, billingGroupId, which stays null until set.
     */
    public static class AccountPaymentDetails {
        private String billingGroupId;

        public String getBillingGroupId() {
            return billingGroupId;
        }

        public void setBillingGroupId(String billingGroupId) {
            this.billingGroupId = billingGroupId;
        }

        @Override
        public String toString() {
            return "AccountPaymentDetails{" +
                    "billingGroupId='" + billingGroupId + '\'' +
                    '}';
        }
    }
}
