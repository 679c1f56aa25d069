package feedback;

/**
 * Reply to a feedback submission: the message to show.
 */
public class FeedbackResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
