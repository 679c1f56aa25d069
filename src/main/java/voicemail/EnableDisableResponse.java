package voicemail;

/**
 * Reply to a voicemail enable or disable request; message is shown to the user when present.
 */
public class EnableDisableResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
