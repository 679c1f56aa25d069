/*
 * Gson-mapped holder for the cloud message registration state: a registration flag, two token
 * strings and an action prefix, with getters, setters and a toString.
 */
package com.torvetor.connect.cloudmessage.models;

import com.google.gson.annotations.SerializedName;

public class CloudMessageToken {

    /**
     * Gson reads and writes this field under the JSON key "registeredV8", while the Java field and
     * its accessors keep the V7 name.
     */
    @SerializedName("registeredV8")
    private boolean registeredV7;
    private String token;
    /**
     * Kept next to token as a separate value; nothing here compares the two or keeps them in step.
     */
    private String currentToken;
    private String actionPrefix;

    //getters
    public boolean isRegisteredV7() {
        return registeredV7;
    }

    public String getToken() {
        return token;
    }

    public String getCurrentToken() {
        return currentToken;
    }

    public String getActionPrefix() {
        return actionPrefix;
    }

    //setters
    public void setRegisteredV7(boolean registeredV7) {
        this.registeredV7 = registeredV7;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCurrentToken(String currentToken) {
        this.currentToken = currentToken;
    }

    public void setActionPrefix(String actionPrefix) {
        this.actionPrefix = actionPrefix;
    }

    @Override
    public String toString() {
        // Labelled "CloudMessage", and it prints both tokens in full.
        return "CloudMessage{" +
                "registeredV7=" + registeredV7 +
                ", token='" + token + '\'' +
                ", currentToken='" + currentToken + '\'' +
                ", actionPrefix='" + actionPrefix +
                '\'' +
                '}';
    }
}
