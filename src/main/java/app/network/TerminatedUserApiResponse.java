package app.network;

/**
 * Error body of a failed request, read for the message to show and the code to log.
 */
public class TerminatedUserApiResponse {
    private int errorCode;
    private String errorMessage;
    private String error;
    private String message;
    private String responseStatus;
    private String responseMessage;

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getError() {
        return this.error;
    }

    public String getMessage() {
        return this.message;
    }

    public String getResponseStatus() {
        return this.responseStatus;
    }

    public String getResponseMessage() {
        return this.responseMessage;
    }
}
