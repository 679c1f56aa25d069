package com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models;

/**
 * Body that submits a payment extension for the given invoice.
 */
public class PaymentExtensionInvoiceRequestBody {
    private String invoiceId;

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
