package preferences;

/**
 * Request body for updating the service's marketing preference.
 */
public class PreferenceRequest {
    private boolean advertising;

    public boolean isAdvertising() {
        return advertising;
    }

    public void setAdvertising(boolean advertising) {
        this.advertising = advertising;
    }
}
