package responses;

/**
 * Reply to a replacement SIM order; message is shown in the success dialog when present.
 */
public class OrderSimResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
