package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models;

/**
 * Reply to a block-data switch for one subscription; message stays null unless the backend sends one.
 */
public class BlockDataResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
