package ownership;

/**
 * Reply to an incoming change-of-ownership request: the message to show.
 */
public class ChangeOwnershipResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
