/*
 * Holds one mutable boolean flag that reads false until setShowLess is called.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

public class ShowLessState {
    private boolean showLess;

    public boolean isShowLess() {
        return showLess;
    }

    public void setShowLess(boolean showLess) {
        this.showLess = showLess;
    }
}
