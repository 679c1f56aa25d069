package com.torvetor.connect.product.tabs.addons.models;

/**
 * Answer to a voucher recharge: the message to show. Null if the response leaves it out.
 */
public class VoucherResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
