/*
 * Carries a back listener for the recurring add-ons screen inside an extras bundle; the listener
 * sits in one static field, so every instance, including a deserialized copy in the same process,
 * reads and writes the same value.
 */
package com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models;

import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.views.DorlaLorActivity;

import java.io.Serializable;

public class DorlaLorCallback implements Serializable {

    private static transient DorlaLorActivity.DorlaLorBackListener dorlaLorCallbackListener;

    public DorlaLorActivity.DorlaLorBackListener getDorlaLorCallbackListener() {
        return dorlaLorCallbackListener;
    }

    public void setDorlaLorCallbackListener(DorlaLorActivity.DorlaLorBackListener dorlaLorCallbackListener) {
        DorlaLorCallback.dorlaLorCallbackListener = dorlaLorCallbackListener;
    }

    @Override
    public String toString() {
        return "DorlaLorCallback{" +
                "dorlaLorCallbackListener=" + dorlaLorCallbackListener +
                '}';
    }
}
