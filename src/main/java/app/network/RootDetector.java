/*
 * Holds a rooted flag together with a free-form result string. No detection happens here; values
 * arrive only through the setters.
 */
package app.network;

public class RootDetector {
    private String result;
    private boolean rooted;

    public String getResult() {
        return this.result;
    }

    public boolean isRooted() {
        return this.rooted;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public String toString() {
        return "RootDetector{rooted=" + this.rooted + ", result='" + this.result + '\'' + '}';
    }
}
