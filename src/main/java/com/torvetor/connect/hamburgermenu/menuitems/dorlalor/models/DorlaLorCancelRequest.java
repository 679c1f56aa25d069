/*
 * Holds the identifier of one recurring add-on to unsubscribe, with a getter, a setter and a
 * toString that prints the identifier in quotes.
 */
package com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models;

public class DorlaLorCancelRequest {

    private String unsubscribeId;

    public String getUnsubscribeId() {
        return unsubscribeId;
    }

    public void setUnsubscribeId(String unsubscribeId) {
        this.unsubscribeId = unsubscribeId;
    }

    @Override
    public String toString() {
        return "DorlaLorCancelRequest{" +
                "unsubscribeId='" + unsubscribeId + '\'' +
                '}';
    }
}
