/*
 * Wraps a single string, cv2, which is set and read unchanged with no length or format check;
 * toString prints it in quotes.
 */
package com.torvetor.connect.product.tabs.mybills.models;

public class PayBillSavedCardRequest {
    private String cv2;

    public String getCv2() {
        return cv2;
    }

    public void setCv2(String cv2) {
        this.cv2 = cv2;
    }

    @Override
    public String toString() {
        return "PayBillSavedCardRequest{" +
                "cv2='" + cv2 + '\'' +
                '}';
    }
}
