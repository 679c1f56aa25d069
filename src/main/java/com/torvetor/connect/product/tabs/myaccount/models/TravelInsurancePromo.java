/*
 * Keeps a single string for when a promo was last displayed, stored as given without parsing and
 * null until set.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

public class TravelInsurancePromo {
    private String lastDisplayed;

    public String getLastDisplayed() {
        return lastDisplayed;
    }

    public void setLastDisplayed(String lastDisplayed) {
        this.lastDisplayed = lastDisplayed;
    }

    @Override
    public String toString() {
        return "TravelInsurancePromo{" +
                "lastDisplayed='" + lastDisplayed + '\'' +
                '}';
    }
}
