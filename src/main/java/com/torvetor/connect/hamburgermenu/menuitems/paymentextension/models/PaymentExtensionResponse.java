package com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models;

/**
 * Reply to a submitted payment extension; a reply without a message counts as a failure on the
 * screen.
 */
public class PaymentExtensionResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
