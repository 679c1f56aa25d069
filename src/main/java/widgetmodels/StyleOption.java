package widgetmodels;

/**
 * One row of the widget configuration screen: its icon (which also tells the row's kind),
 * title and subtitle.
 */
public class StyleOption {

    private int resId;
    private String title;
    private String subTitle;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
