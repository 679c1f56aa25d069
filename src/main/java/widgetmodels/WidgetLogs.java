package widgetmodels;

/**
 * The widget's log kept in the preferences: the logged steps (one a line) and when it was last
 * written.
 */
public class WidgetLogs {

    private String breakPoint;
    private String updatedTime;

    public String getBreakPoint() {
        return breakPoint;
    }

    public void setBreakPoint(String breakPoint) {
        this.breakPoint = breakPoint;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
