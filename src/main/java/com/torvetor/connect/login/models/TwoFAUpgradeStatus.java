/*
 * Holds a single upgraded2FA flag, which reads false until setUpgraded2FA(true) is called.
 */
package com.torvetor.connect.login.models;

public class TwoFAUpgradeStatus {
    private boolean upgraded2FA;

    public boolean isUpgraded2FA() {
        return upgraded2FA;
    }

    public void setUpgraded2FA(boolean upgraded2FA) {
        this.upgraded2FA = upgraded2FA;
    }
}
