/*
 * Holds ten string fields describing the outcome of a web payment step: error text, status
 * messages, the card's schema, last digit, expiry month and year, and two save choices. Every
 * field is a string, error flags and save choices included, so callers must compare text rather
 * than test booleans. An unset field reads as null. There is no logic beyond getters, setters and
 * a toString that quotes every field.
 */
package com.torvetor.connect.product.tabs.mybills.models;

public class PayBillWebPayResponse {
    private String error;
    private String message;
    /**
     * error and isError are separate strings and nothing here keeps them consistent, so a reader
     * must decide which one to check.
     */
    private String isError;
    private String statusMessage;
    private String lastDigit;
    private String expiryMonth;
    private String expiryYear;
    private String cardSchema;
    /**
     * saveCard and saveautopayCard are independent text values; nothing here ties one to the
     * other.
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
        return "PayBillWebPayResponse{" +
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
