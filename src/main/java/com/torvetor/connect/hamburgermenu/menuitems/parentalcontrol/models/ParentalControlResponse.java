package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models;

/**
 * Reply to a parental control deep link lookup; pcid is the number of the child service, null
 * when the link is not known.
 */
public class ParentalControlResponse {
    private String pcid;

    public String getPcid() {
        return pcid;
    }
}
