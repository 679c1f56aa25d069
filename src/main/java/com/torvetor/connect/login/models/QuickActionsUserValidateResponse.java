/*
 * Pairs a response message with a reference identifier in a mutable bean. Both fields start null
 * and are set and read without checks.
 */
package com.torvetor.connect.login.models;

public class QuickActionsUserValidateResponse {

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

    /**
     * Both fields are printed in single quotes, so a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "QuickActionsUserValidateResponse{" +
                "responseMessage='" + responseMessage + '\'' +
                ", referenceId='" + referenceId + '\'' +
                '}';
    }
}
