/*
 * Holds the result of an assign call as a mutable bean: a top-level serviceName and one nested
 * AssignNewNumber carrying subscriptionId, phoneNumber, an int responseStatus and
 * responseErrorMessage. Nothing is validated or defaulted, so unset strings and the nested object
 * stay null and responseStatus stays 0 until a setter runs.
 */
package com.torvetor.connect.servicelist.models;

public class AssignResponse {

    private String serviceName;

    private AssignNewNumber assignNewNumber;

    public AssignNewNumber getAssignNewNumber() {
        return assignNewNumber;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setAssignNewNumber(AssignNewNumber assignNewNumber) {
        this.assignNewNumber = assignNewNumber;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Static nested type, so it can be created without an AssignResponse instance and attached
     * afterwards through setAssignNewNumber.
     */
    public static class AssignNewNumber {

        private String subscriptionId;

        private String phoneNumber;

        private String responseErrorMessage;

        /**
         * Primitive int, so an unset status reads 0 and cannot be told apart from an explicit 0.
         */
        private int responseStatus;

        public String getPhoneNumber() {
            return phoneNumber;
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

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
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

        @Override
        public String toString() {
            return "AssignNewNumber{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", responseErrorMessage='" + responseErrorMessage + '\'' +
                    ", responseStatus=" + responseStatus +
                    '}';
        }
    }

    @Override
    public String toString() {
        // String concatenation turns a null assignNewNumber into the text null; otherwise the
        // nested toString output is embedded here.
        return "AssignResponse{" +
                "serviceName='" + serviceName + '\'' +
                ", assignNewNumber=" + assignNewNumber +
                '}';
    }
}
