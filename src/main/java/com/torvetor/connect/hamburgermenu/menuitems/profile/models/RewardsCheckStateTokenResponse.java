/*
 * Holds the result of a rewards token-state check: a flag for whether a refresh was executed, the
 * state token and its state, a device id, and a pair of rewards tokens. Fields are set and read
 * through plain accessors with no checks. Nothing here requires the two token fields to be filled.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

public class RewardsCheckStateTokenResponse {
    /**
     * A primitive boolean, so it reads false until set, and false is also what callers see when no
     * value was ever supplied.
     */
    private boolean executedRefreshToken;
    private String stateToken;
    private String tokenState;
    private String deviceID;
    private String rewardsAccessToken;
    /**
     * The token pair uses the same names and types as in EdrAuth, so it can be copied straight
     * into an EdrAuth's setters.
     */
    private String rewardsRefreshToken;

    // Getter Methods

    public String getDeviceID() {
        return deviceID;
    }

    public String getRewardsAccessToken() {
        return rewardsAccessToken;
    }

    public String getRewardsRefreshToken() {
        return rewardsRefreshToken;
    }

    public String getStateToken() {
        return stateToken;
    }

    public String getTokenState() {
        return tokenState;
    }

    public boolean isExecutedRefreshToken() {
        return executedRefreshToken;
    }

    // Setter Methods

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setExecutedRefreshToken(boolean executedRefreshToken) {
        this.executedRefreshToken = executedRefreshToken;
    }

    public void setRewardsAccessToken(String rewardsAccessToken) {
        this.rewardsAccessToken = rewardsAccessToken;
    }

    public void setRewardsRefreshToken(String rewardsRefreshToken) {
        this.rewardsRefreshToken = rewardsRefreshToken;
    }

    public void setStateToken(String stateToken) {
        this.stateToken = stateToken;
    }

    public void setTokenState(String tokenState) {
        this.tokenState = tokenState;
    }

    @Override
    public String toString() {
        return "RewardsCheckStateTokenResponse{" +
                "executedRefreshToken=" + executedRefreshToken +
                ", stateToken='" + stateToken + '\'' +
                ", tokenState='" + tokenState + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", rewardsAccessToken='" + rewardsAccessToken + '\'' +
                ", rewardsRefreshToken='" + rewardsRefreshToken + '\'' +
                '}';
    }
}
