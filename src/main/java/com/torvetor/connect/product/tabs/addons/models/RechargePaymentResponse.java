/*
 * Models the reply to a recharge payment request: a flag for offering auto-recharge, pay and
 * callback URLs, a transaction breakdown and, when present, the user's saved card. Values are kept
 * as received, strings are never parsed, and getters return the stored references. The nested
 * types are inner, non-static classes, so each instance is tied to an enclosing outer object.
 */
package com.torvetor.connect.product.tabs.addons.models;

import java.util.List;

public class RechargePaymentResponse {

    /**
     * A primitive, so it reads false when unset or absent from the data, never null.
     */
    private boolean showAutoRecharge;
    private String payURL;
    private String callbackURL;
    /**
     * Null when the data carries no breakdown. Check it before reaching into its records or total.
     */
    private TransactionDetails transactionDetails;
    /**
     * Null when no saved card is included.
     */
    private SavedCard savedCard;

    public String getCallbackURL() {
        return callbackURL;
    }

    public String getPayURL() {
        return payURL;
    }

    public SavedCard getSavedCard() {
        return savedCard;
    }

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public boolean isShowAutoRecharge() {
        return showAutoRecharge;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setPayURL(String payURL) {
        this.payURL = payURL;
    }

    public void setSavedCard(SavedCard savedCard) {
        this.savedCard = savedCard;
    }

    public void setShowAutoRecharge(boolean showAutorecharge) {
        this.showAutoRecharge = showAutorecharge;
    }

    public void setTransactionDetails(TransactionDetails transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    @Override
    public String toString() {
        return "RechargePaymentResponse{" +
                "showAutoRecharge=" + showAutoRecharge +
                ", payURL='" + payURL + '\'' +
                ", callbackURL='" + callbackURL + '\'' +
                ", transactionDetails=" + transactionDetails +
                ", savedCard=" + savedCard +
                '}';
    }


    /**
     * Inner class, so code outside this file can only create one through an outer instance, as in
     * response.new SavedCard().
     */
    public class SavedCard {
        /**
         * A flag kept as text. This class neither parses nor validates it, so callers compare the
         * string themselves.
         */
        private String isAutoPayExisting;
        private String cardSchema;
        /**
         * Card details are plain strings with no format checks. Expiry month and year are stored
         * separately and unparsed.
         */
        private String lastDigits;
        private String expiryMonth;
        private String expiryYear;
        /**
         * A pay URL held apart from the outer payURL. Neither is derived from the other.
         */
        private String savedPayURL;

        public String getCardSchema() {
            return cardSchema;
        }

        public String getExpiryMonth() {
            return expiryMonth;
        }

        public String getExpiryYear() {
            return expiryYear;
        }

        public String getIsAutoPayExisting() {
            return isAutoPayExisting;
        }

        public String getLastDigits() {
            return lastDigits;
        }

        public String getSavedPayURL() {
            return savedPayURL;
        }

        public void setCardSchema(String cardSchema) {
            this.cardSchema = cardSchema;
        }

        public void setExpiryMonth(String expiryMonth) {
            this.expiryMonth = expiryMonth;
        }

        public void setExpiryYear(String expiryYear) {
            this.expiryYear = expiryYear;
        }

        public void setIsAutoPayExisting(String isAutoPayExisting) {
            this.isAutoPayExisting = isAutoPayExisting;
        }

        public void setLastDigits(String lastDigits) {
            this.lastDigits = lastDigits;
        }

        public void setSavedPayURL(String savedPayURL) {
            this.savedPayURL = savedPayURL;
        }

        @Override
        public String toString() {
            return "SavedCard{" +
                    "isAutoPayExisting='" + isAutoPayExisting + '\'' +
                    ", cardSchema='" + cardSchema + '\'' +
                    ", lastDigits='" + lastDigits + '\'' +
                    ", expiryMonth='" + expiryMonth + '\'' +
                    ", expiryYear='" + expiryYear + '\'' +
                    ", savedPayURL='" + savedPayURL + '\'' +
                    '}';
        }
    }

    /**
     * Breakdown of a payment: a list of name/value lines and one name/value total. The total is
     * its own type even though it has the same two fields as a line.
     */
    public class TransactionDetails {
        private List<TransactionRecord> transactionRecords;
        private TransactionTotal transactionTotal;

        /**
         * Returns the stored list, which may be null.
         */
        public List<TransactionRecord> getTransactionRecords() {
            return transactionRecords;
        }

        public TransactionTotal getTransactionTotal() {
            return transactionTotal;
        }

        public void setTransactionRecords(List<TransactionRecord> transactionRecords) {
            this.transactionRecords = transactionRecords;
        }

        public void setTransactionTotal(TransactionTotal transactionTotal) {
            this.transactionTotal = transactionTotal;
        }

        @Override
        public String toString() {
            return "TransactionDetails{" +
                    "transactionRecords=" + transactionRecords +
                    ", transactionTotal=" + transactionTotal +
                    '}';
        }

        /**
         * One line of the breakdown. Both name and value are plain strings, so no amount is parsed
         * or summed here.
         */
        public class TransactionRecord {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                return "TransactionRecords{" +
                        "name='" + name + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }
        }

        /**
         * Same shape as TransactionRecord but a distinct type, so one cannot be assigned to the
         * other.
         */
        public class TransactionTotal {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                return "TransactionTotal{" +
                        "name='" + name + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }
        }
    }


}
