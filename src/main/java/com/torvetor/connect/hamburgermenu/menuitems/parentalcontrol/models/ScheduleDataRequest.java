/*
 * Carries three strings for a schedule request: scheduleMSN plus an off time and an on time. Each
 * reads null until set and is stored as given, with no format check and no check that the off time
 * comes before the on time.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models;

public class ScheduleDataRequest {
    private String scheduleMSN;
    private String dataOffTime;
    private  String dataOnTime;

    public String getDataOffTime() {
        return dataOffTime;
    }

    public String getDataOnTime() {
        return dataOnTime;
    }

    public String getScheduleMSN() {
        return scheduleMSN;
    }

    public void setDataOffTime(String dataOffTime) {
        this.dataOffTime = dataOffTime;
    }

    public void setDataOnTime(String dataOnTime) {
        this.dataOnTime = dataOnTime;
    }

    public void setScheduleMSN(String scheduleMSN) {
        this.scheduleMSN = scheduleMSN;
    }

    @Override
    public String toString() {
        // Lists scheduleMSN first, then the off and on times, each in single quotes; an unset
        // field prints as 'null'.
        return "ScheduleDataRequest{" +
                "scheduleMSN='" + scheduleMSN + '\'' +
                ", dataOffTime='" + dataOffTime + '\'' +
                ", dataOnTime='" + dataOnTime + '\'' +
                '}';
    }
}
