package app.preferences.model;

/**
 * Counters kept in preferences (as JSON) by ApiRequestManager: how many re-sends each retry path
 * has made and when its budget was last reset.
 */
public class AppSettings {

    private int count1;
    private int count2;
    private String syncedAPI1;
    private String syncedAPI2;

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public String getSyncedAPI1() {
        return syncedAPI1;
    }

    public void setSyncedAPI1(String syncedAPI1) {
        this.syncedAPI1 = syncedAPI1;
    }

    public String getSyncedAPI2() {
        return syncedAPI2;
    }

    public void setSyncedAPI2(String syncedAPI2) {
        this.syncedAPI2 = syncedAPI2;
    }
}
