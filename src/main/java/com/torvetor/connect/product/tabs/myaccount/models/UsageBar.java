/*
 * Describes one usage bar as a flat set of strings for values, labels and percentages, plus an
 * optional nested object for tap details. Gson's SerializedName maps three fields to JSON keys
 * ending in V2 instead of their field names, while the rest use their own names. Values that look
 * numeric are kept as strings, so any arithmetic needs parsing by the caller. All fields start
 * null, and the getters return them unchanged.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

import com.google.gson.annotations.SerializedName;

public class UsageBar {
    private String name;
    /**
     * Gson reads and writes this field under "totalValueV2", so a JSON key named "totalValue"
     * would not fill it, while the getter and setter keep the Java name.
     */
    @SerializedName("totalValueV2")
    private String totalValue;
    @SerializedName("progressValueV2")
    private String progressValue;
    @SerializedName("progressValueUnitV2")
    private String progressValueUnit;
    private String text;
    private String leftText2;
    private String rightText;
    private String rightText2;
    /**
     * Two separate percentage strings are kept, and nothing here links them or checks that either
     * is a number between 0 and 100.
     */
    private String percentageRemaining;
    private String percentageRemainingData;
    private String usageHistoryID;
    private String barNewTitle;
    /**
     * This is null when no extra fields were supplied, so callers must check it before reading the
     * tap URL or alert text.
     */
    private UsageBarExtraFields extraFields;

    public String getBarNewTitle() {
        return barNewTitle;
    }

    public UsageBarExtraFields getExtraFields() {
        return extraFields;
    }

    public String getLeftText2() {
        return leftText2;
    }

    public String getName() {
        return name;
    }

    public String getPercentageRemaining() {
        return percentageRemaining;
    }

    public String getPercentageRemainingData() {
        return percentageRemainingData;
    }

    public String getProgressValue() {
        return progressValue;
    }

    public String getProgressValueUnit() {
        return progressValueUnit;
    }

    public String getRightText() {
        return rightText;
    }

    public String getRightText2() {
        return rightText2;
    }

    public String getText() {
        return text;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public String getUsageHistoryID() {
        return usageHistoryID;
    }

    public void setBarNewTitle(String barNewTitle) {
        this.barNewTitle = barNewTitle;
    }

    public void setExtraFields(UsageBarExtraFields extraFields) {
        this.extraFields = extraFields;
    }

    public void setLeftText2(String leftText2) {
        this.leftText2 = leftText2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentageRemaining(String percentageRemaining) {
        this.percentageRemaining = percentageRemaining;
    }

    public void setPercentageRemainingData(String percentageRemainingData) {
        this.percentageRemainingData = percentageRemainingData;
    }

    public void setProgressValue(String progressValue) {
        this.progressValue = progressValue;
    }

    public void setProgressValueUnit(String progressValueUnit) {
        this.progressValueUnit = progressValueUnit;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightText2(String rightText2) {
        this.rightText2 = rightText2;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public void setUsageHistoryID(String usageHistoryID) {
        this.usageHistoryID = usageHistoryID;
    }

    @Override
    public String toString() {
        // The output starts with "Values", not the class name, and lists fields in a different
        // order from their declaration. The three V2-mapped fields appear under their Java names,
        // not their JSON keys.
        return "Values{" +
                "name='" + name + '\'' +
                ", text='" + text + '\'' +
                ", leftText2='" + leftText2 + '\'' +
                ", rightText='" + rightText + '\'' +
                ", rightText2='" + rightText2 + '\'' +
                ", percentageRemaining='" + percentageRemaining + '\'' +
                ", percentageRemainingData='" + percentageRemainingData + '\'' +
                ", usageHistoryID='" + usageHistoryID + '\'' +
                ", barNewTitle='" + barNewTitle + '\'' +
                ", totalValue='" + totalValue + '\'' +
                ", progressValue='" + progressValue + '\'' +
                ", progressValueUnit='" + progressValueUnit + '\'' +
                ", extraFields=" + extraFields +
                '}';
    }

    /**
     * Non-static inner class, so creating one with new needs an existing UsageBar, as in bar.new
     * UsageBarExtraFields(). It holds the two strings tied to tapping the bar.
     */
    public class UsageBarExtraFields {
        private String barTapDetailsUrl;
        private String barTapAlertText;

        public String getBarTapAlertText() {
            return barTapAlertText;
        }

        public String getBarTapDetailsUrl() {
            return barTapDetailsUrl;
        }

        public void setBarTapAlertText(String barTapAlertText) {
            this.barTapAlertText = barTapAlertText;
        }

        public void setBarTapDetailsUrl(String barTapDetailsUrl) {
            this.barTapDetailsUrl = barTapDetailsUrl;
        }

        @Override
        public String toString() {
            // Prints the alert text before the URL, the reverse of declaration order.
            return "ExtraFields{" +
                    "barTapAlertText='" + barTapAlertText + '\'' +
                    ", barTapDetailsUrl='" + barTapDetailsUrl + '\'' +
                    '}';
        }
    }
}
