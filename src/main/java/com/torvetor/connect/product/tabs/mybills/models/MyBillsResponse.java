/*
 * Holds a bills listing as two lists: Invoice entries and SmartCardV2 entries. It has only plain
 * getters and setters, with no checks, so either list may be null or empty and callers must test
 * for that. Invoice is a non-static inner class, so each instance is tied to an enclosing
 * MyBillsResponse and cannot be created without one. Its dates are long values, while its amount,
 * number, URL and payment status are unparsed strings.
 */
package com.torvetor.connect.product.tabs.mybills.models;

import com.torvetor.connect.product.models.SmartCardV2;

import java.util.List;

public class MyBillsResponse {

    /**
     * Set only through setInvoices, and the getter returns this same reference, so a change a
     * caller makes to the list is seen here too.
     */
    private List<Invoice> invoices;
    private List<SmartCardV2> smartCardV2;

    public List<Invoice> getInvoices() {
        return invoices;
    }

    public List<SmartCardV2> getSmartCardV2() {
        return smartCardV2;
    }

    public void setInvoices(List<Invoice> invoices) {
        this.invoices = invoices;
    }

    public void setSmartCardV2(List<SmartCardV2> smartCardV2) {
        this.smartCardV2 = smartCardV2;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, so an unset list shows as the text null
        // and each Invoice uses its own format.
        return "MyBillsResponse{" +
                "invoices=" + invoices +
                ", smartCardV2=" + smartCardV2 +
                '}';
    }

    public class Invoice {
        private String id;
        /**
         * invoiceDate and dueDate are primitive longs that stay 0 when never set, so a zero cannot
         * be told apart from a missing date.
         */
        private long invoiceDate;
        private long dueDate;
        /**
         * Kept as text exactly as set; nothing here parses or checks the amount.
         */
        private String invoiceAmount;
        private String invoiceNumber;
        private String documentURL;
        private String paymentStatus;

        public String getDocumentURL() {
            return documentURL;
        }

        public long getDueDate() {
            return dueDate;
        }

        public String getId() {
            return id;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public long getInvoiceDate() {
            return invoiceDate;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setDocumentURL(String documentURL) {
            this.documentURL = documentURL;
        }

        public void setDueDate(long dueDate) {
            this.dueDate = dueDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvoiceAmount(String invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public void setInvoiceDate(long invoiceDate) {
            this.invoiceDate = invoiceDate;
        }

        public void setInvoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        @Override
        public String toString() {
            // Prints all seven fields, quoting the string fields and leaving the two long dates
            // bare.
            return "Invoices{" +
                    "invoiceDate=" + invoiceDate +
                    ", invoiceAmount='" + invoiceAmount + '\'' +
                    ", dueDate=" + dueDate +
                    ", paymentStatus='" + paymentStatus + '\'' +
                    ", documentURL='" + documentURL + '\'' +
                    ", id='" + id + '\'' +
                    ", invoiceNumber='" + invoiceNumber + '\'' +
                    '}';
        }
    }
}
