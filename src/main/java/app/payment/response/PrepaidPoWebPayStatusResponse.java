/*
 * Plain holder for the three string fields of a status reply, filled through setters, with a
 * toString that quotes each value.
 */
package app.payment.response;

public class PrepaidPoWebPayStatusResponse {
    private String error;
    private String message;
    private String statusMessage;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside quotes, for example error='null'.
        return "PrepaidPOWebPayStatusResponse{" +
                "error='" + error + '\'' +
                ", message='" + message + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
