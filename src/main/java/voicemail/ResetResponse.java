package voicemail;

/**
 * Reply to a voicemail reset request; message is shown to the user when present.
 */
public class ResetResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
