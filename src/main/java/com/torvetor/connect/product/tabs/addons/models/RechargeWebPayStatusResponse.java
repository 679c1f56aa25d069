/*
 * Models the status reply after a web payment: error fields, a status message, the card's last
 * digit, expiry and scheme, and two save flags. Every field is a String, the flags included, and
 * nothing is parsed or checked. Getters return the stored values and setters overwrite them.
 */
package com.torvetor.connect.product.tabs.addons.models;

public class RechargeWebPayStatusResponse {

        /**
         * error and isError are separate fields. This class does not relate them, so callers
         * decide which one to check.
         */
        private String error;
        private String message;
        /**
         * A yes/no style value kept as text. Callers must interpret the string themselves.
         */
        private String isError;
        private String statusMessage;
        /**
         * Named lastDigit here but lastDigits in SavedCard. Copying between the two models means
         * mapping the names by hand.
         */
        private String lastDigit;
        private String expiryMonth;
        private String expiryYear;
        private String cardSchema;
        /**
         * Both save flags are text. Reading their meaning is left to the callers.
         */
        private String saveCard;
        private String saveautopayCard;

        public String getCardSchema() {
            return cardSchema;
        }

        public String getError() {
            return error;
        }

        public String getExpiryMonth() {
            return expiryMonth;
        }

        public String getExpiryYear() {
            return expiryYear;
        }

        public String getIsError() {
            return isError;
        }

        public String getLastDigit() {
            return lastDigit;
        }

        public String getMessage() {
            return message;
        }

        public String getSaveCard() {
            return saveCard;
        }

        public String getSaveautopayCard() {
            return saveautopayCard;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public void setCardSchema(String cardSchema) {
            this.cardSchema = cardSchema;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setExpiryMonth(String expiryMonth) {
            this.expiryMonth = expiryMonth;
        }

        public void setExpiryYear(String expiryYear) {
            this.expiryYear = expiryYear;
        }

        public void setIsError(String isError) {
            this.isError = isError;
        }

        public void setLastDigit(String lastDigit) {
            this.lastDigit = lastDigit;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSaveCard(String saveCard) {
            this.saveCard = saveCard;
        }

        public void setSaveautopayCard(String saveautopayCard) {
            this.saveautopayCard = saveautopayCard;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        @Override
        public String toString() {
            return "RechargeWebPayStatusResponse{" +
                    "error='" + error + '\'' +
                    ", message='" + message + '\'' +
                    ", isError='" + isError + '\'' +
                    ", statusMessage='" + statusMessage + '\'' +
                    ", lastDigit='" + lastDigit + '\'' +
                    ", expiryMonth='" + expiryMonth + '\'' +
                    ", expiryYear='" + expiryYear + '\'' +
                    ", cardSchema='" + cardSchema + '\'' +
                    ", saveCard='" + saveCard + '\'' +
                    ", saveautopayCard='" + saveautopayCard + '\'' +
                    '}';
        }
    }
