package models;

/**
 * A device contact offered as a data-gift receiver: its display name and local mobile number.
 */
public class GiftContact {
    private String displayName;
    private String phoneNumber;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
