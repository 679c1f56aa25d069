/*
 * Mutable holder pairing a background-alive flag with a separate string value; the setters store
 * whatever is passed, including null, and the getters return it unchanged.
 */
package app.network;

public class AppBackgroundState {

    private boolean backgroundAlive;
    private String lastBackgroundAlive;

    public String getLastBackgroundAlive() {
        return lastBackgroundAlive;
    }

    public boolean isBackgroundAlive() {
        return backgroundAlive;
    }

    public void setBackgroundAlive(boolean backgroundAlive) {
        this.backgroundAlive = backgroundAlive;
    }

    public void setLastBackgroundAlive(String lastBackgroundAlive) {
        this.lastBackgroundAlive = lastBackgroundAlive;
    }
}
