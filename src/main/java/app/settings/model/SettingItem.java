package app.settings.model;

/**
 * One row of the settings list: its view id, its title and subtitle, and whether it is a switch.
 */
public class SettingItem {
    private int resId;
    private boolean switches;
    private String title;
    private String subTitle;

    public int getResId() {
        return resId;
    }

    public boolean isSwitches() {
        return switches;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
