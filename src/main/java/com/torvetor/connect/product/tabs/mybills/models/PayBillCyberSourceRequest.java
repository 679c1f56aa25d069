/*
 * Carries two string values, amount and cybersource, that are set through setters and read back
 * unchanged. Nothing here checks or converts them, and toString quotes both and prints null for an
 * unset field.
 */
package com.torvetor.connect.product.tabs.mybills.models;

public class PayBillCyberSourceRequest {
    private String amount;
    private String cybersource;

    public String getAmount() {
        return amount;
    }

    public String getCybersource() {
        return cybersource;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCybersource(String cybersource) {
        this.cybersource = cybersource;
    }

    @Override
    public String toString() {
        return "PayBillCyberSourceRequest{" +
                "amount='" + amount + '\'' +
                ", cybersource='" + cybersource + '\'' +
                '}';
    }
}
