/*
 * Wraps a service name and one nested TerminatedUser record, which is a flat bean of contact,
 * account, billing and termination fields. In the nested record every field except responseStatus
 * is a String, so dates, amounts and the bill-closed flag arrive as text and any parsing is left
 * to the code that reads them. Setters store values without checks, and unset fields stay null,
 * with responseStatus at 0. toString nests the record's own output inside the outer braces.
 */
package com.torvetor.connect.login.models;

public class TerminatedUserResponse {
    private String serviceName;
    /**
     * Null until set, and toString then prints "terminatedUser=null" instead of the nested braces.
     */
    private TerminatedUser terminatedUser;

    public String getServiceName() {
        return serviceName;
    }

    public TerminatedUser getTerminatedUser() {
        return terminatedUser;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTerminatedUser(TerminatedUser terminatedUser) {
        this.terminatedUser = terminatedUser;
    }

    @Override
    public String toString() {
        return "TerminatedUserResponse{" +
                "serviceName='" + serviceName + '\'' +
                ", terminatedUser=" + terminatedUser +
                '}';
    }

    /**
     * Static nested class, so it can be built and filled on its own before being passed to
     * setTerminatedUser.
     */
    public static class TerminatedUser {
        /**
         * The only primitive field: an unset record reads 0 here, the same value as an explicit 0.
         */
        private int responseStatus;
        private String phoneNumber;
        private String emailId;
        private String firstName;
        private String lastName;
        private String userId;
        /**
         * accountId, billingGroupId, subscriptionId and userId are separate strings, and nothing
         * here checks that they refer to the same customer.
         */
        private String accountId;
        private String billingGroupId;
        private String subscriptionId;
        private String billingGroupType;
        private String billingGroup;
        /**
         * Kept as raw text; no date format is parsed or enforced, and the same holds for
         * billGeneratedDate and billDueDate.
         */
        private String terminationDate;
        private String reason;
        /**
         * A String rather than a boolean, so getIsBillClosed returns text and each caller must
         * decide which values count as closed.
         */
        private String isBillClosed;
        private String billGeneratedDate;
        private String billDueDate;
        /**
         * Stored as text, so no numeric parsing, rounding or currency handling happens in this
         * class.
         */
        private String overDueAmount;

        public String getAccountId() {
            return accountId;
        }

        public String getBillDueDate() {
            return billDueDate;
        }

        public String getBillGeneratedDate() {
            return billGeneratedDate;
        }

        public String getBillingGroup() {
            return billingGroup;
        }

        public String getBillingGroupId() {
            return billingGroupId;
        }

        public String getBillingGroupType() {
            return billingGroupType;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getIsBillClosed() {
            return isBillClosed;
        }

        public String getLastName() {
            return lastName;
        }

        public String getOverDueAmount() {
            return overDueAmount;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getReason() {
            return reason;
        }

        public int getResponseStatus() {
            return responseStatus;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public String getTerminationDate() {
            return terminationDate;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setBillDueDate(String billDueDate) {
            this.billDueDate = billDueDate;
        }

        public void setBillGeneratedDate(String billGeneratedDate) {
            this.billGeneratedDate = billGeneratedDate;
        }

        public void setBillingGroup(String billingGroup) {
            this.billingGroup = billingGroup;
        }

        public void setBillingGroupId(String billingGroupId) {
            this.billingGroupId = billingGroupId;
        }

        public void setBillingGroupType(String billingGroupType) {
            this.billingGroupType = billingGroupType;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setIsBillClosed(String isBillClosed) {
            this.isBillClosed = isBillClosed;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setOverDueAmount(String overDueAmount) {
            this.overDueAmount = overDueAmount;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Accepts any int, negative values included; no range is checked.
         */
        public void setResponseStatus(int responseStatus) {
            this.responseStatus = responseStatus;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public void setTerminationDate(String terminationDate) {
            this.terminationDate = terminationDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // Prints responseStatus unquoted and every other field quoted, in declaration order,
            // so a null string shows as 'null' and 0 stays a bare number.
            return "TerminatedUser{" +
                    "responseStatus=" + responseStatus +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", emailId='" + emailId + '\'' +
                    ", firstName='" + firstName + '\'' +
                    ", lastName='" + lastName + '\'' +
                    ", userId='" + userId + '\'' +
                    ", accountId='" + accountId + '\'' +
                    ", billingGroupId='" + billingGroupId + '\'' +
                    ", subscriptionId='" + subscriptionId + '\'' +
                    ", billingGroupType='" + billingGroupType + '\'' +
                    ", billingGroup='" + billingGroup + '\'' +
                    ", terminationDate='" + terminationDate + '\'' +
                    ", reason='" + reason + '\'' +
                    ", isBillClosed='" + isBillClosed + '\'' +
                    ", billGeneratedDate='" + billGeneratedDate + '\'' +
                    ", billDueDate='" + billDueDate + '\'' +
                    ", overDueAmount='" + overDueAmount + '\'' +
                    '}';
        }
    }
}
