/*
 * Request model with one string field, cv2, reached through a getter and setter and printed by
 * toString.
 */
package com.torvetor.connect.product.tabs.addons.models;

public class RechargeSavedCardRequest {
    private String cv2;

    public String getCv2() {
        return cv2;
    }

    public void setCv2(String cv2) {
        this.cv2 = cv2;
    }

    @Override
    public String toString() {
        return "RechargeSavedCardRequest{" +
                "cv2='" + cv2 + '\'' +
                '}';
    }
}
