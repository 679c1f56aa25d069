package preferences;

/**
 * Reply to a marketing preference update: the message to show.
 */
public class PostPreferenceResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
