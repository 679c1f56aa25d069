package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

/**
 * Body of the rewards state-token request: the id of this device.
 */
public class DeviceIdRequest {

    private String deviceID;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
