package com.torvetor.connect.product.tabs.mybills.models;

/**
 * Body that pays the given amount of the bill.
 */
public class PayBillRequest {
    private String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
