package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

import java.util.ArrayList;

/**
 * Address suggestions for a typed part of an address: one full address a line. Null if the
 * response leaves the list out.
 */
public class ProfileAddressResponse {

    private ArrayList<String> result;

    public ArrayList<String> getResult() {
        return result;
    }

    public void setResult(ArrayList<String> result) {
        this.result = result;
    }
}
