/*
 * Holds one string setting, enableData, with a getter, a setter and a toString that prints it in
 * single quotes; it reads null until set.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models;

public class BlockDataForSubscriptionRequest {

    private String enableData;

    public String getEnableData() {
        return enableData;
    }

    public void setEnableData(String enableData) {
        this.enableData = enableData;
    }

    @Override
    public String toString() {
        return "BlockDataForSubscriptionRequest{" +
                "enableData='" + enableData + '\'' +
                '}';
    }
}
