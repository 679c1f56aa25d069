package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models;

/**
 * Reply to removing a block-data schedule; message stays null unless the backend sends one.
 */
public class ScheduleRemoveResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
