package password;

/**
 * Reply to the password change, with the message to show.
 */
public class ChangePasswordResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
