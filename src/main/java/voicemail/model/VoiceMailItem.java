package voicemail.model;

/**
 * One row of the voicemail settings list: the row view's id, its title and its subtitle.
 */
public class VoiceMailItem {
    private int resId;
    private String title;
    private String subTitle;

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
