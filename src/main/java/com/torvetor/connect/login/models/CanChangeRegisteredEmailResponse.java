/*
 * Response bean holding the token needed for a later email update, plus a server message; both are
 * plain strings, and each is null if unset.
 */
package com.torvetor.connect.login.models;

public class CanChangeRegisteredEmailResponse {

    private String updateEmailAddressToken;

    private String message;

    public String getMessage() {
        return message;
    }

    public String getUpdateEmailAddressToken() {
        return updateEmailAddressToken;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdateEmailAddressToken(String updateEmailAddressToken) {
        this.updateEmailAddressToken = updateEmailAddressToken;
    }

    /**
     * Prints both fields in quotes; a null token appears as 'null'.
     */
    @Override
    public String toString() {
        return "CanChangeRegisteredEmailResponse{" +
                "updateEmailAddressToken='" + updateEmailAddressToken + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
