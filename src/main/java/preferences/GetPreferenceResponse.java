package preferences;

/**
 * The service's marketing preference: whether it has agreed to advertising.
 */
public class GetPreferenceResponse {
    private boolean advertising;

    public boolean isAdvertising() {
        return advertising;
    }
}
