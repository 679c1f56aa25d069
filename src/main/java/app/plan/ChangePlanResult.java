package app.plan;

/**
 * Reply to a change-plan request: the message to show.
 */
public class ChangePlanResult {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
