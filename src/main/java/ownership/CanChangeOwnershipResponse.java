/*
 * Mutable bean for a message and an app launch URL, with matching accessors and a toString that
 * prints both fields.
 */
package ownership;

public class CanChangeOwnershipResponse {

    private String appLaunchURL;
    private String message;

    public String getAppLaunchURL() {
        return this.appLaunchURL;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAppLaunchURL(String str) {
        this.appLaunchURL = str;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public String toString() {
        return "CanChangeOwnershipResponse{message='" + this.message + '\'' + ", appLaunchURL='" + this.appLaunchURL + '\'' + '}';
    }
}
