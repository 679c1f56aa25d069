/*
 * Holds the reply of a payment extension eligibility check as one invoice. The invoice's
 * identifier, number, amount, current due date and extended due date are all kept as strings.
 * PaymentExtensionEligibleService hands this object to its listener, and PaymentExtensionActivity
 * rebuilds an Invoices entry from a JSON intent extra.
 */
package com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models;

public class PaymentExtensionEligibleResponse {
    /**
     * Only one invoice is held, not a list; toString prints "invoices=null" until it is set.
     */
    private Invoices invoices;

    public Invoices getInvoices() {
        return invoices;
    }
    public void setInvoices(Invoices invoices) {
        this.invoices = invoices;
    }

    @Override
    public String toString() {
        return "PaymentExtensionEligibleResponse{" +
                "invoices=" + invoices +
                '}';
    }

    /**
     * PaymentExtensionActivity builds this type with Gson and reads id for the submit request and
     * the other four fields for display.
     */
    public class Invoices {
        private String id;
        private String invoiceNumber;
        /**
         * The amount stays a raw string and is never parsed as a number; the activity runs it
         * through StringUtils.stripCents before showing it.
         */
        private String invoiceAmount;
        private String dueDate;
        private String extendedDueDate;

        public String getDueDate() {
            return dueDate;
        }

        public String getExtendedDueDate() {
            return extendedDueDate;
        }

        public String getId() {
            return id;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public void setExtendedDueDate(String extendedDueDate) {
            this.extendedDueDate = extendedDueDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvoiceAmount(String invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public void setInvoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
        }

        @Override
        public String toString() {
            return "Invoices{" +
                    "id='" + id + '\'' +
                    ", invoiceNumber='" + invoiceNumber + '\'' +
                    ", invoiceAmount='" + invoiceAmount + '\'' +
                    ", dueDate='" + dueDate + '\'' +
                    ", extendedDueDate='" + extendedDueDate + '\'' +
                    '}';
        }
    }
}
