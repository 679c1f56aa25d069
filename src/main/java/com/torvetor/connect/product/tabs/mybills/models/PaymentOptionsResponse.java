/*
 * Describes the payment options on offer: a message, pay, callback and remove-card URLs, a boolean
 * for whether card removal applies, and an optional saved card. Unlike the Parcelable saved card
 * in PayBillResponse, PaymentOptionsSavedCard keeps isAutoPayExisting as a boolean and has no pay
 * URL. It is a non-static inner class, so each instance belongs to an enclosing
 * PaymentOptionsResponse and needs one to be created.
 */
package com.torvetor.connect.product.tabs.mybills.models;

public class PaymentOptionsResponse {
    /**
     * A primitive boolean, so it reads false until set. Its accessors are isRemoveCard and
     * setRemoveCard, the usual bean naming for a field whose name starts with is.
     */
    private boolean isRemoveCard;
    private String message;
    private String payURL;
    private String callbackURL;
    private String removeCardURL;
    private PaymentOptionsSavedCard savedCard;

    public String getCallbackURL() {
        return callbackURL;
    }

    public String getMessage() {
        return message;
    }

    public String getPayURL() {
        return payURL;
    }

    public String getRemoveCardURL() {
        return removeCardURL;
    }

    /**
     * Returns null when no saved card was set, so callers should check before reading its fields.
     */
    public PaymentOptionsSavedCard getSavedCard() {
        return savedCard;
    }

    public boolean isRemoveCard() {
        return isRemoveCard;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayURL(String payURL) {
        this.payURL = payURL;
    }

    public void setRemoveCard(boolean removeCard) {
        isRemoveCard = removeCard;
    }

    public void setRemoveCardURL(String removeCardURL) {
        this.removeCardURL = removeCardURL;
    }

    public void setSavedCard(PaymentOptionsSavedCard savedCard) {
        this.savedCard = savedCard;
    }

    @Override
    public String toString() {
        return "PaymentOptionsResponse{" +
                "isRemoveCard=" + isRemoveCard +
                ", message='" + message + '\'' +
                ", payURL='" + payURL + '\'' +
                ", callbackURL='" + callbackURL + '\'' +
                ", removeCardURL='" + removeCardURL + '\'' +
                ", savedCard=" + savedCard +
                '}';
    }

    public class PaymentOptionsSavedCard {
        /**
         * Also a primitive boolean that defaults to false, read through isAutoPayExisting and set
         * through setAutoPayExisting.
         */
        private boolean isAutoPayExisting;
        private String cardSchema;
        private String lastDigits;
        private String expiryMonth;
        private String expiryYear;

        public String getCardSchema() {
            return cardSchema;
        }

        public String getExpiryMonth() {
            return expiryMonth;
        }

        public String getExpiryYear() {
            return expiryYear;
        }

        public String getLastDigits() {
            return lastDigits;
        }

        public boolean isAutoPayExisting() {
            return isAutoPayExisting;
        }

        public void setAutoPayExisting(boolean autoPayExisting) {
            isAutoPayExisting = autoPayExisting;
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

        public void setLastDigits(String lastDigits) {
            this.lastDigits = lastDigits;
        }

        @Override
        public String toString() {
            // Prints isAutoPayExisting bare as true or false, and the four string fields in
            // quotes.
            return "SavedCard{" +
                    "isAutoPayExisting=" + isAutoPayExisting +
                    ", cardSchema='" + cardSchema + '\'' +
                    ", lastDigits='" + lastDigits + '\'' +
                    ", expiryMonth='" + expiryMonth + '\'' +
                    ", expiryYear='" + expiryYear + '\'' +
                    '}';
        }
    }
}
