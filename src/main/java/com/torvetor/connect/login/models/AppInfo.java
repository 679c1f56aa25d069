/*
 * Plain mutable holder for the app platform, app version and user type strings, with one getter
 * and one setter per field and no validation; fields stay null until set.
 */
package com.torvetor.connect.login.models;

public class AppInfo {

    private String appPlatform;

    private String appVersion;

    private String userType;

    public String getAppPlatform() {
        return appPlatform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUserType() {
        return userType;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
