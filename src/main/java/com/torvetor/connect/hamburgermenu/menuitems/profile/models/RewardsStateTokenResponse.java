/*
 * Holds three text values, a state token, a token stage and a device id, each stored and returned
 * as given by its setter and getter with no validation. toString quotes each value, so an unset
 * deviceID prints as deviceID='null'.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

public class RewardsStateTokenResponse {

    private String stateToken;
    private String tokenStage;
    private String deviceID;

    // Getter Methods

    public String getDeviceID() {
        return deviceID;
    }

    public String getStateToken() {
        return stateToken;
    }

    public String getTokenStage() {
        return tokenStage;
    }

    // Setter Methods

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setStateToken(String stateToken) {
        this.stateToken = stateToken;
    }

    public void setTokenStage(String tokenStage) {
        this.tokenStage = tokenStage;
    }

    @Override
    public String toString() {
        return "RewardsStateTokenResponse{" +
                "stateToken='" + stateToken + '\'' +
                ", tokenStage='" + tokenStage + '\'' +
                ", deviceID='" + deviceID + '\'' +
                '}';
    }
}
