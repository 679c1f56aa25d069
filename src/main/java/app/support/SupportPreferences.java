package app.support;

/**
 * Support chat state kept in the preferences under supportV2_key_preference: the support
 * session id and how many support sessions were opened. Logout stores a fresh one.
 */
public class SupportPreferences {

    private String sessionId;
    private int count;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getCount() {
        return count;
    }
}
