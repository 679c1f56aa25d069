package payment;

/**
 * Reply to removing the saved card from the prepaid payment options: the message to show.
 */
public class PrepaidPoRemoveCardResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PrepaidPoRemoveCardResponse{" +
                "message='" + message + '\'' +
                '}';
    }
}
