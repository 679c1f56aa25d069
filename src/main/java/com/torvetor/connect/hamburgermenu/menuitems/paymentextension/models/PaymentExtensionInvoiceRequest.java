package com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models;

/**
 * Body asking whether the given invoice can get a payment extension.
 */
public class PaymentExtensionInvoiceRequest {
    private String invoiceId;

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
