/*
 * Pairs a list of per-entry status records with one schedule record, each modelled as an inner
 * class with plain getters and setters. Every field starts at its default (null, or false for
 * dataEnabled) and changes only through a setter. Printing the outer object nests the toString
 * output of each StatusArray in the list and of the ScheduledData.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models;

import java.util.List;

public class BlockDataStatusResponse {

    /**
     * Holds StatusArray entries in list order; the field stays null until setStatusArray is
     * called, and an empty list is kept as given.
     */
    private List<StatusArray> statusArray;
    private ScheduledData scheduledData;

    public ScheduledData getScheduledData() {
        return scheduledData;
    }

    public List<StatusArray> getStatusArray() {
        return statusArray;
    }

    public void setScheduledData(ScheduledData scheduledData) {
        this.scheduledData = scheduledData;
    }

    public void setStatusArray(List<StatusArray> statusArray) {
        this.statusArray = statusArray;
    }

    @Override
    public String toString() {
        // The list goes through List.toString, so an unset list prints as null, an empty one as
        // [], and a filled one as its entries' own toString in brackets.
        return "BlockDataStatusResponse{" +
                "statusArray=" + statusArray +
                ", scheduledData=" + scheduledData +
                '}';
    }

    /**
     * As a non-static inner class, a StatusArray can only be created with an enclosing instance,
     * for example outer.new StatusArray(), and it keeps a reference to that outer object.
     */
    public class StatusArray {
        private String msn;
        private String subscriptionId;
        /**
         * A primitive boolean, so an entry whose flag was never set reads false rather than null,
         * unlike the string fields beside it.
         */
        private boolean dataEnabled;

        public String getMsn() {
            return msn;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public boolean isDataEnabled() {
            return dataEnabled;
        }

        public void setDataEnabled(boolean dataEnabled) {
            this.dataEnabled = dataEnabled;
        }

        public void setMsn(String msn) {
            this.msn = msn;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            return "StatusArray{" +
                    "msn='" + msn + '\'' +
                    ", subscriptionId='" + subscriptionId + '\'' +
                    ", dataEnabled=" + dataEnabled +
                    '}';
        }
    }


    /**
     * Also non-static, so creating one needs an existing BlockDataStatusResponse; its
     * subscriptionId is a separate field from the one in each StatusArray and nothing here keeps
     * the two in step.
     */
    public class ScheduledData {


        /**
         * The off and on times are plain strings; no format, order or range between them is
         * checked in this class.
         */
        private String dataOffTime;
        private String dataOnTime;
        private String created;
        private String modified;
        private String documentId;
        private String subscriptionId;

        public String getCreated() {
            return created;
        }

        public String getDataOffTime() {
            return dataOffTime;
        }

        public String getDataOnTime() {
            return dataOnTime;
        }

        public String getDocumentId() {
            return documentId;
        }

        public String getModified() {
            return modified;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDataOffTime(String dataOffTime) {
            this.dataOffTime = dataOffTime;
        }

        public void setDataOnTime(String dataOnTime) {
            this.dataOnTime = dataOnTime;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        @Override
        public String toString() {
            // Prints created and modified first, an order that differs from the field
            // declarations; an unset string shows as null inside its quotes.
            return "ScheduledData{" +
                    "created='" + created + '\'' +
                    ", modified='" + modified + '\'' +
                    ", documentId='" + documentId + '\'' +
                    ", dataOffTime='" + dataOffTime + '\'' +
                    ", dataOnTime='" + dataOnTime + '\'' +
                    ", subscriptionId='" + subscriptionId + '\'' +
                    '}';
        }
    }


}
