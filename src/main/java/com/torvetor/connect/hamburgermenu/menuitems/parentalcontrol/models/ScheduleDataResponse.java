package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models;

/**
 * Reply to saving or updating a block-data schedule; message stays null unless the backend sends one.
 */
public class ScheduleDataResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
