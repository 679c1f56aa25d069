/*
 * A mutable record of one widget, filled and read only through getter and setter pairs. No method
 * derives one field from another, so callers keep the account JSON, its sync time and the error
 * message in step themselves.
 */
package widgetmodels;

/**
 * What a home-screen widget shows, stored per widget id: the service it follows and the last
 * account values (as JSON) with when they were synced, or the error of the last sync.
 */
public class WidgetVariables {

    /**
     * A primitive long, so an id that was never set reads as zero.
     */
    private long id;
    private String serviceNickname;
    private String serviceType;
    private int serviceListIndex;
    /**
     * Holds the account reply as raw text; turning it back into objects is left to whoever reads
     * it.
     */
    private String myAccountResponse;
    /**
     * Like every primitive field here, it reads false until set, so a freshly built instance
     * reports no successful account result.
     */
    private boolean myAccountStatus;
    private String syncedMyAccount;
    private String serviceErrorMessage;
    private int flipperPagesCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getServiceNickname() {
        return serviceNickname;
    }

    public void setServiceNickname(String serviceNickname) {
        this.serviceNickname = serviceNickname;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public int getServiceListIndex() {
        return serviceListIndex;
    }

    public void setServiceListIndex(int serviceListIndex) {
        this.serviceListIndex = serviceListIndex;
    }

    public String getMyAccountResponse() {
        return myAccountResponse;
    }

    public void setMyAccountResponse(String myAccountResponse) {
        this.myAccountResponse = myAccountResponse;
    }

    public boolean isMyAccountStatus() {
        return myAccountStatus;
    }

    public void setMyAccountStatus(boolean myAccountStatus) {
        this.myAccountStatus = myAccountStatus;
    }

    public String getSyncedMyAccount() {
        return syncedMyAccount;
    }

    public void setSyncedMyAccount(String syncedMyAccount) {
        this.syncedMyAccount = syncedMyAccount;
    }

    public String getServiceErrorMessage() {
        return serviceErrorMessage;
    }

    public void setServiceErrorMessage(String serviceErrorMessage) {
        this.serviceErrorMessage = serviceErrorMessage;
    }

    public void setFlipperPagesCount(int flipperPagesCount) {
        this.flipperPagesCount = flipperPagesCount;
    }
}
