/*
 * Plain data holder for a response made only of string fields with matching getters and setters.
 * Nothing is validated, defaulted or derived, so any field never set stays null. toString is the
 * only method that combines fields.
 */
package app.network;

public class MessageResponse {
    private String deviceID;
    private String error;
    private String message;
    private String phone;
    private String referenceId;
    private String responseMessage;
    private String saveautopayCard;

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getError() {
        return this.error;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getReferenceId() {
        return this.referenceId;
    }

    public String getResponseMessage() {
        return this.responseMessage;
    }

    public String getSaveautopayCard() {
        return this.saveautopayCard;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setSaveautopayCard(String saveautopayCard) {
        this.saveautopayCard = saveautopayCard;
    }

    /**
     * Fields print in single quotes, and a null field shows as the text null inside them. The
     * order differs from declaration order: error, message, saveautopayCard, deviceID, phone,
     * referenceId, responseMessage.
     */
    public String toString() {
        return "MessageResponse{error='" + this.error + '\'' + ", message='" + this.message + '\'' + ", saveautopayCard='" + this.saveautopayCard + '\'' + ", deviceID='" + this.deviceID + '\'' + ", phone='" + this.phone + '\'' + ", referenceId='" + this.referenceId + '\'' + ", responseMessage='" + this.responseMessage + '\'' + '}';
    }
}
