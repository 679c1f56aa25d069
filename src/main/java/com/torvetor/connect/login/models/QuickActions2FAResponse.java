/*
 * Response bean for the quick-actions two-factor call, returning a message and a referenceId. Both
 * are plain strings with no checks and are null if unset.
 */
package com.torvetor.connect.login.models;

public class QuickActions2FAResponse {

    private String responseMessage;

    private String referenceId;

    public String getReferenceId() {
        return referenceId;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    @Override
    public String toString() {
        return "QuickActions2FAResponse{" +
                "responseMessage='" + responseMessage + '\'' +
                ", referenceId='" + referenceId + '\'' +
                '}';
    }
}
