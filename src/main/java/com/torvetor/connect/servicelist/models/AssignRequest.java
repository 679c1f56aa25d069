/*
 * Holds a request that names a service and, one level below it, the subscription id for a new
 * number. Getters and setters fill and read both levels, and toString prints them for logs. When
 * no nested object has been attached, toString prints assignNewNumber=null.
 */
package com.torvetor.connect.servicelist.models;

public class AssignRequest {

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

    @Override
    public String toString() {
        return "AssignRequest{" +
                "serviceName='" + serviceName + '\'' +
                ", assignNewNumber=" + assignNewNumber +
                '}';
    }

    /**
     * This is a separate object, not a plain field, so a caller must create it and attach it with
     * setAssignNewNumber before getAssignNewNumber can return the id.
     */
    public static class AssignNewNumber {
        private String subscriptionId;

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            return "AssignNewNumber{" +
                    "subscriptionId='" + subscriptionId + '\'' +
                    '}';
        }
    }
}
