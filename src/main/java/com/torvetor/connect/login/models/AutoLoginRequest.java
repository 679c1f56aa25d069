/*
 * Mutable bean carrying the inputs for an automatic or deep-link login: two boolean mode flags,
 * username and password, an access and refresh token pair, a referenceId, an otp, and
 * billingGroupId and subscriptionId. Each field has a plain getter and setter with no checks.
 * Strings stay null and flags stay false until set, so callers fill in only what the chosen login
 * mode needs.
 */
package com.torvetor.connect.login.models;

public class AutoLoginRequest {

    /**
     * The field keeps the is prefix while its accessors are isAutoLogin and setAutoLogin.
     */
    private boolean isAutoLogin;

    private boolean isDeepLinkLogin;

    private String username;

    private String password;

    private String accessToken;

    private String refreshToken;

    private String referenceId;

    private String otp;

    private String billingGroupId;

    private String subscriptionId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getBillingGroupId() {
        return billingGroupId;
    }

    public String getOtp() {
        return otp;
    }

    public String getPassword() {
        return password;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public boolean isDeepLinkLogin() {
        return isDeepLinkLogin;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Assigns without this because the parameter name autoLogin differs from the field name
     * isAutoLogin; setDeepLinkLogin follows the same pattern.
     */
    public void setAutoLogin(boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    public void setBillingGroupId(String billingGroupId) {
        this.billingGroupId = billingGroupId;
    }

    public void setDeepLinkLogin(boolean deepLinkLogin) {
        isDeepLinkLogin = deepLinkLogin;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
