package app.connect.esim;

/**
 * Reply to a SIM or eSIM change: the message to show.
 */
public class ApiMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
