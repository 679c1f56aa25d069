package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;
import com.torvetor.connect.product.tabs.options.models.v2.OptionsTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the configuration for the app
 */
public class SettingsResponse {

    /**
     * Gson fills this from the "currentRecharge" key of the app settings. Each field name is the
     * JSON key it reads, so renaming a field stops that value being read. Gson writes the fields
     * directly and does not call the setters. This is a non-static inner class, so code that
     * builds one by hand needs an enclosing instance, as in response.new CurrentRecharge().
     */
    public class CurrentRecharge {

        /**
         * To check if we need to show a alert message
         */
        private String checkEnabled;

        /**
         * After how many days, the message needs to be shown
         */
        private String daysToCheck;

        /**
         * The message to be shown
         */
        private String alertMessage;

        /**
         * This is the raw String from the JSON and is null when the key is absent. Callers must
         * check for null before comparing or parsing it.
         */
        public String getCheckEnabled() {
            return checkEnabled;
        }

        public String getAlertMessage() {
            return alertMessage;
        }

        /**
         * The day count arrives as text, not a number. The caller must parse it and handle a
         * missing or non-numeric value.
         */
        public String getDaysToCheck() {
            return daysToCheck;
        }

        public void setAlertMessage(String alertMessage) {
            this.alertMessage = alertMessage;
        }

        public void setCheckEnabled(String checkEnabled) {
            this.checkEnabled = checkEnabled;
        }

        public void setDaysToCheck(String daysToCheck) {
            this.daysToCheck = daysToCheck;
        }

        @Override
        public String toString() {
            return "CurrentRecharge{" +
                    "checkEnabled='" + checkEnabled + '\'' +
                    ", hoursToCheck='" + daysToCheck + '\'' +
                    ", alertMessage='" + alertMessage + '\'' +
                    '}';
        }
    }

    /**
     * This is read from the "dashboard" key, because that is the name of the AppSettings field
     * that holds it. The class name plays no part in the mapping.
     */
    public class DashboardDescription {

        private String descNational;

        public String getDescNational() {
            return descNational;
        }

        public void setDescNational(String descNational) {
            this.descNational = descNational;
        }

        @Override
        public String toString() {
            return "Dashboard{" +
                    "descNational='" + descNational + '\'' +
                    '}';
        }
    }

    /**
     * Holds the settings for dynamic password change text
     */
    public class ChangePassword {
        /**
         * Holds the dynamic text to be displayed for the status
         */
        private String description;

        /**
         * Holds the invalid password description
         */
        private String invalidPassword;

        public String getDescription() {
            return description;
        }

        public String getInvalidPassword() {
            return invalidPassword;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setInvalidPassword(String invalidPassword) {
            this.invalidPassword = invalidPassword;
        }

        @Override
        public String toString() {
            return "ChangePassword{" +
                    "description='" + description + '\'' +
                    ", invalidPassword='" + invalidPassword + '\'' +
                    '}';
        }
    }

    /**
     * This is read from the "planInfo" key of the app settings.
     */
    public class PlanInfo {

        /**
         * Holds the value to show unbilled amount
         */
        private String showUnbilledAmount;

        /**
         * The flag is a String, not a boolean, and is null when the server leaves it out.
         */
        public String getShowUnbilledAmount() {
            return showUnbilledAmount;
        }

        public void setShowUnbilledAmount(String showUnbilledAmount) {
            this.showUnbilledAmount = showUnbilledAmount;
        }

        @Override
        public String toString() {
            return "PlanInfo{" +
                    "showUnbilledAmount='" + showUnbilledAmount + '\'' +
                    '}';
        }
    }

    /**
     * This is read from the "loginRewardsNumber" key. Each of its three texts is null on its own
     * when its key is missing.
     */
    public class LoginRewardsNumber {

        /**
         * Holds the description for the login rewards number
         */
        private String description;

        /**
         * Holds the description link
         */
        private String descriptionLink;

        /**
         * Holds the link text
         */
        private String descriptionLinkText;

        public String getDescription() {
            return description;
        }

        public String getDescriptionLinkText() {
            return descriptionLinkText;
        }

        /**
         * The link and its display text are separate keys, so either one can be present without
         * the other.
         */
        public String getDescriptionLink() {
            return descriptionLink;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescriptionLink(String descriptionLink) {
            this.descriptionLink = descriptionLink;
        }

        public void setDescriptionLinkText(String descriptionLinkText) {
            this.descriptionLinkText = descriptionLinkText;
        }

        @Override
        public String toString() {
            return "LoginRewardsNumber{" +
                    "description='" + description + '\'' +
                    ", descriptionLink='" + descriptionLink + '\'' +
                    ", descriptionLinkText='" + descriptionLinkText + '\'' +
                    '}';
        }
    }

    /**
     * AppSettings holds a list of these under "barExpiry". Each entry pairs one title with its own
     * list of account ids.
     */
    public class BarExpiry {

        /**
         * Holds the title
         */
        private String title;

        /**
         * Holds the list of account ids
         */
        private List<String> accounts;

        /**
         * This returns the stored list itself, not a copy, so changes made by the caller show up
         * in this object. It is null when the key is absent, which is not the same as an empty
         * list.
         */
        public List<String> getAccounts() {
            return accounts;
        }

        public String getTitle() {
            return title;
        }

        public void setAccounts(List<String> accounts) {
            this.accounts = accounts;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "BarExpiry{" +
                    "title='" + title + '\'' +
                    ", accounts=" + accounts +
                    '}';
        }
    }

    /**
     * This is read from the "changePlanParams" key. Both values arrive as text, so any numeric use
     * needs parsing by the caller, and either value may be null.
     */
    public class ChangePlanParams {

        /**
         * Holds the last change plan day
         */
        private String lastChangePlanDay;

        /**
         * Holds the overdue amount
         */
        private String overDueAmount;

        public String getLastChangePlanDay() {
            return lastChangePlanDay;
        }

        public String getOverDueAmount() {
            return overDueAmount;
        }

        public void setLastChangePlanDay(String lastChangePlanDay) {
            this.lastChangePlanDay = lastChangePlanDay;
        }

        public void setOverDueAmount(String overDueAmount) {
            this.overDueAmount = overDueAmount;
        }

        @Override
        public String toString() {
            return "ChangePlanParams{" +
                    "lastChangePlanDay='" + lastChangePlanDay + '\'' +
                    ", overDueAmount='" + overDueAmount + '\'' +
                    '}';
        }
    }

    /**
     * This is read from the "android" key of the app settings. The two per-version settings are
     * plain Strings, separate from the enableJIS list.
     */
    public class Android {

        /**
         * Holds the list of values for which JIS is enabled
         */
        private List<String> enableJIS;

        /**
         * Holds whether JIS is enabled for all Oreo devices
         */
        private String enableJISForAllOreo;

        /**
         * Holds whether JIS is enabled for all Pie devices
         */
        private String enableJISForAllPie;

        /**
         * This is the stored list reference with no copy. It is null when the key is absent, which
         * is not the same as an empty list.
         */
        public List<String> getEnableJIS() {
            return enableJIS;
        }

        public String getEnableJISForAllOreo() {
            return enableJISForAllOreo;
        }

        public String getEnableJISForAllPie() {
            return enableJISForAllPie;
        }

        public void setEnableJIS(List<String> enableJIS) {
            this.enableJIS = enableJIS;
        }

        public void setEnableJISForAllOreo(String enableJISForAllOreo) {
            this.enableJISForAllOreo = enableJISForAllOreo;
        }

        public void setEnableJISForAllPie(String enableJISForAllPie) {
            this.enableJISForAllPie = enableJISForAllPie;
        }

        @Override
        public String toString() {
            return "Android{" +
                    "enableJISForAllPie='" + enableJISForAllPie + '\'' +
                    ", enableJISForAllOreo='" + enableJISForAllOreo + '\'' +
                    ", enableJIS=" + enableJIS +
                    '}';
        }
    }

    /**
     * This is read from the "extraBarV2" key, because that is the name of the AppSettings field
     * that holds it. The member names bar1, bar2 and bar3 decide which of the three types parses
     * each bar.
     */
    public class ExtraBar {

        /**
         * Holds the settings for extra bar 1
         */
        private Bar1 bar1;

        /**
         * Holds the settings for extra bar 2
         */
        private Bar2 bar2;

        /**
         * Holds the settings for extra bar 3
         */
        private Bar3 bar3;

        public Bar1 getBar1() {
            return bar1;
        }

        public Bar2 getBar2() {
            return bar2;
        }

        public Bar3 getBar3() {
            return bar3;
        }

        public void setBar1(Bar1 bar1) {
            this.bar1 = bar1;
        }

        public void setBar2(Bar2 bar2) {
            this.bar2 = bar2;
        }

        public void setBar3(Bar3 bar3) {
            this.bar3 = bar3;
        }

        @Override
        public String toString() {
            return "ExtraBar{" +
                    "bar1=" + bar1 +
                    ", bar2=" + bar2 +
                    ", bar3=" + bar3 +
                    '}';
        }

        /**
         * The original texts (name, text) and the V2 texts (nameV2, textV2) are kept side by side.
         * Each one is null on its own when its key is absent.
         */
        public class Bar1 {

            /**
             * Holds the name of the bar
             */
            private String name;

            /**
             * Holds the text of the bar
             */
            private String text;

            /**
             * Holds the V2 name of the bar
             */
            private String nameV2;

            /**
             * Holds the V2 text of the bar
             */
            private String textV2;

            /**
             * Holds the action of the bar on tapping it
             */
            private String onBarTap;

            /**
             * Holds the details link
             */
            private String detailsLink;

            /**
             * Holds the list of account ids that needs to show the bar
             */
            private List<String> forAccountID;

            public String getDetailsLink() {
                return detailsLink;
            }

            /**
             * This returns the stored list, not a copy. Null means the key was absent, which is
             * not the same as an empty list.
             */
            public List<String> getForAccountID() {
                return forAccountID;
            }

            public String getName() {
                return name;
            }

            public String getText() {
                return text;
            }

            public String getOnBarTap() {
                return onBarTap;
            }

            public String getNameV2() {
                return nameV2;
            }

            public String getTextV2() {
                return textV2;
            }

            public void setDetailsLink(String detailsLink) {
                this.detailsLink = detailsLink;
            }

            public void setForAccountID(List<String> forAccountID) {
                this.forAccountID = forAccountID;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNameV2(String nameV2) {
                this.nameV2 = nameV2;
            }

            public void setOnBarTap(String onBarTap) {
                this.onBarTap = onBarTap;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTextV2(String textV2) {
                this.textV2 = textV2;
            }

            @Override
            public String toString() {
                return "Bar1{" +
                        "name='" + name + '\'' +
                        ", text='" + text + '\'' +
                        ", nameV2='" + nameV2 + '\'' +
                        ", textV2='" + textV2 + '\'' +
                        ", onBarTap='" + onBarTap + '\'' +
                        ", detailsLink='" + detailsLink + '\'' +
                        ", forAccountID=" + forAccountID +
                        '}';
            }
        }


        /**
         * This has the same fields as Bar1, but the two types are not linked. A field added to one
         * type is not read for the other bars.
         */
        public class Bar2 {

            /**
             * Holds the name of the bar
             */
            private String name;

            /**
             * Holds the text of the bar
             */
            private String text;

            /**
             * Holds the V2 name of the bar
             */
            private String nameV2;

            /**
             * Holds the V2 text of the bar
             */
            private String textV2;

            /**
             * Holds the action of the bar on tapping it
             */
            private String onBarTap;

            /**
             * Holds the details link
             */
            private String detailsLink;

            /**
             * Holds the list of account ids that needs to show the bar
             */
            private List<String> forAccountID;

            public String getDetailsLink() {
                return detailsLink;
            }

            /**
             * This returns the stored list, not a copy. Null means the key was absent.
             */
            public List<String> getForAccountID() {
                return forAccountID;
            }

            public String getName() {
                return name;
            }

            public String getText() {
                return text;
            }

            public String getOnBarTap() {
                return onBarTap;
            }

            public String getNameV2() {
                return nameV2;
            }

            public String getTextV2() {
                return textV2;
            }

            public void setDetailsLink(String detailsLink) {
                this.detailsLink = detailsLink;
            }

            public void setForAccountID(List<String> forAccountID) {
                this.forAccountID = forAccountID;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNameV2(String nameV2) {
                this.nameV2 = nameV2;
            }

            public void setOnBarTap(String onBarTap) {
                this.onBarTap = onBarTap;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTextV2(String textV2) {
                this.textV2 = textV2;
            }

            @Override
            public String toString() {
                return "Bar2{" +
                        "name='" + name + '\'' +
                        ", text='" + text + '\'' +
                        ", nameV2='" + nameV2 + '\'' +
                        ", textV2='" + textV2 + '\'' +
                        ", onBarTap='" + onBarTap + '\'' +
                        ", detailsLink='" + detailsLink + '\'' +
                        ", forAccountID=" + forAccountID +
                        '}';
            }
        }


        /**
         * This has the same fields as Bar1 and Bar2, but it is a separate type. Changes to either
         * of those types do not reach this one.
         */
        public class Bar3 {

            /**
             * Holds the name of the bar
             */
            private String name;

            /**
             * Holds the text of the bar
             */
            private String text;

            /**
             * Holds the V2 name of the bar
             */
            private String nameV2;

            /**
             * Holds the V2 text of the bar
             */
            private String textV2;

            /**
             * Holds the action of the bar on tapping it
             */
            private String onBarTap;

            /**
             * Holds the details link
             */
            private String detailsLink;

            /**
             * Holds the list of account ids that needs to show the bar
             */
            private List<String> forAccountID;

            public String getDetailsLink() {
                return detailsLink;
            }

            /**
             * This returns the stored list, not a copy. Null means the key was absent.
             */
            public List<String> getForAccountID() {
                return forAccountID;
            }

            public String getName() {
                return name;
            }

            public String getText() {
                return text;
            }

            public String getOnBarTap() {
                return onBarTap;
            }

            public String getNameV2() {
                return nameV2;
            }

            public String getTextV2() {
                return textV2;
            }

            public void setDetailsLink(String detailsLink) {
                this.detailsLink = detailsLink;
            }

            public void setForAccountID(List<String> forAccountID) {
                this.forAccountID = forAccountID;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNameV2(String nameV2) {
                this.nameV2 = nameV2;
            }

            public void setOnBarTap(String onBarTap) {
                this.onBarTap = onBarTap;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTextV2(String textV2) {
                this.textV2 = textV2;
            }

            @Override
            public String toString() {
                return "Bar3{" +
                        "name='" + name + '\'' +
                        ", text='" + text + '\'' +
                        ", nameV2='" + nameV2 + '\'' +
                        ", textV2='" + textV2 + '\'' +
                        ", onBarTap='" + onBarTap + '\'' +
                        ", detailsLink='" + detailsLink + '\'' +
                        ", forAccountID=" + forAccountID +
                        '}';
            }
        }
    }

    /**
     * This is read from the "parentalControl" key. The on and off times come as four separate
     * Strings, one hour and one minute for each. Callers must parse each one and handle null
     * before building a time from them.
     */
    public class ParentalControl {

        /**
         * Holds the description for the child screen
         */
        private String descChildScreen;

        /**
         * Holds the description for the scheduler
         */
        private String descScheduleData;

        /**
         * Holds the ask link platform
         */
        private String askLinkPlatform;

        /**
         * Holds the base url for Android
         */
        private String baseURLAndroid;

        /**
         * Holds the base url for iOS
         */
        private String baseURLiOS;

        /**
         * The hour at which the data scheduling is turned on
         */
        private String scheduleDataOnHour;

        /**
         * The hour at which the data scheduling is turned off
         */
        private String scheduleDataOffHour;


        /**
         * The minute at which the data scheduling is turned on
         */
        private String scheduleDataOnMinute;

        /**
         * The minute at which the data scheduling is turned off
         */
        private String scheduleDataOffMinute;

        public String getAskLinkPlatform() {
            return askLinkPlatform;
        }

        public String getBaseURLAndroid() {
            return baseURLAndroid;
        }

        public String getBaseURLiOS() {
            return baseURLiOS;
        }

        public String getDescChildScreen() {
            return descChildScreen;
        }

        public String getDescScheduleData() {
            return descScheduleData;
        }

        /**
         * The off hour and off minute are separate keys, so one may be present while the other is
         * null.
         */
        public String getScheduleDataOffHour() {
            return scheduleDataOffHour;
        }

        public String getScheduleDataOffMinute() {
            return scheduleDataOffMinute;
        }

        /**
         * The on hour is independent of the on minute in the same way. Nothing here checks that
         * either value is in range.
         */
        public String getScheduleDataOnHour() {
            return scheduleDataOnHour;
        }

        public String getScheduleDataOnMinute() {
            return scheduleDataOnMinute;
        }

        public void setAskLinkPlatform(String askLinkPlatform) {
            this.askLinkPlatform = askLinkPlatform;
        }

        public void setBaseURLAndroid(String baseURLAndroid) {
            this.baseURLAndroid = baseURLAndroid;
        }

        public void setBaseURLiOS(String baseURLiOS) {
            this.baseURLiOS = baseURLiOS;
        }

        public void setDescChildScreen(String descChildScreen) {
            this.descChildScreen = descChildScreen;
        }

        public void setDescScheduleData(String descScheduleData) {
            this.descScheduleData = descScheduleData;
        }

        public void setScheduleDataOffHour(String scheduleDataOffHour) {
            this.scheduleDataOffHour = scheduleDataOffHour;
        }

        public void setScheduleDataOffMinute(String scheduleDataOffMinute) {
            this.scheduleDataOffMinute = scheduleDataOffMinute;
        }

        public void setScheduleDataOnHour(String scheduleDataOnHour) {
            this.scheduleDataOnHour = scheduleDataOnHour;
        }

        public void setScheduleDataOnMinute(String scheduleDataOnMinute) {
            this.scheduleDataOnMinute = scheduleDataOnMinute;
        }

        @Override
        public String toString() {
            return "ParentalControl{" +
                    "askLinkPlatform='" + askLinkPlatform + '\'' +
                    ", baseURLAndroid='" + baseURLAndroid + '\'' +
                    ", baseURLiOS='" + baseURLiOS + '\'' +
                    ", descChildScreen='" + descChildScreen + '\'' +
                    ", descScheduleData='" + descScheduleData + '\'' +
                    ", scheduleDataOffHour='" + scheduleDataOffHour + '\'' +
                    ", scheduleDataOffMinute='" + scheduleDataOffMinute + '\'' +
                    ", scheduleDataOnHour='" + scheduleDataOnHour + '\'' +
                    ", scheduleDataOnMinute='" + scheduleDataOnMinute + '\'' +
                    '}';
        }
    }

    /**
     * This is read from the "quanoVik" key. There are two independent pairs of account id and
     * display value, one of them marked Postpaid, and either pair may be absent.
     */
    public class QuanoVik {

        /**
         * Holds the holiday bonus name
         */
        private String quanoVikName;

        /**
         * Holds the id of the double data account
         */
        private String doubleDataAccountId;

        /**
         * Holds the display data value of the double data account
         */
        private String doubleDataDisplayValueInGB;

        /**
         * Holds the id of the double data account for postpaid
         */
        private String doubleDataAccountIdPostpaid;

        /**
         * Holds the display data value of the double data account for postpaid
         */
        private String doubleDataDisplayValueInGBPostpaid;

        /**
         * Holds the list of accounts for which holiday bonus is restricted
         */
        private List<String> restrictForAccounts;

        /**
         * Gets the holiday bonus name
         *
         * @return {@link #quanoVikName}
         */
        public String getQuanoVikName() {
            return quanoVikName;
        }

        /**
         * Gets the holiday bonus account id
         *
         * @return {@link #doubleDataAccountId}
         */
        public String getDoubleDataAccountId() {
            return doubleDataAccountId;
        }

        /**
         * Gets the holiday bonus data value
         *
         * @return {@link #doubleDataDisplayValueInGB}
         */
        public String getDoubleDataDisplayValueInGB() {
            // This is display text. Nothing here converts it into a quantity.
            return doubleDataDisplayValueInGB;
        }

        public String getDoubleDataAccountIdPostpaid() {
            return doubleDataAccountIdPostpaid;
        }

        public String getDoubleDataDisplayValueInGBPostpaid() {
            return doubleDataDisplayValueInGBPostpaid;
        }

        /**
         * Gets the list of restricting accounts
         *
         * @return {@link #restrictForAccounts}
         */
        public List<String> getRestrictForAccounts() {
            // This returns the stored list, not a copy. Null means no restriction list was sent,
            // which is not the same as an empty list.
            return restrictForAccounts;
        }

        public void setDoubleDataAccountId(String doubleDataAccountId) {
            this.doubleDataAccountId = doubleDataAccountId;
        }

        public void setDoubleDataAccountIdPostpaid(String doubleDataAccountIdPostpaid) {
            this.doubleDataAccountIdPostpaid = doubleDataAccountIdPostpaid;
        }

        public void setDoubleDataDisplayValueInGB(String doubleDataDisplayValueInGB) {
            this.doubleDataDisplayValueInGB = doubleDataDisplayValueInGB;
        }

        public void setDoubleDataDisplayValueInGBPostpaid(String doubleDataDisplayValueInGBPostpaid) {
            this.doubleDataDisplayValueInGBPostpaid = doubleDataDisplayValueInGBPostpaid;
        }

        public void setQuanoVikName(String quanoVikName) {
            this.quanoVikName = quanoVikName;
        }

        public void setRestrictForAccounts(List<String> restrictForAccounts) {
            this.restrictForAccounts = restrictForAccounts;
        }

        @Override
        public String toString() {
            return "QuanoVik{" +
                    "quanoVikName='" + quanoVikName + '\'' +
                    ", doubleDataAccountId='" + doubleDataAccountId + '\'' +
                    ", doubleDataDisplayValueInGB='" + doubleDataDisplayValueInGB + '\'' +
                    ", doubleDataAccountIdPostpaid='" + doubleDataAccountIdPostpaid + '\'' +
                    ", doubleDataDisplayValueInGBPostpaid='" + doubleDataDisplayValueInGBPostpaid + '\'' +
                    ", restrictForAccounts=" + restrictForAccounts +
                    '}';
        }
    }

    /**
     * Holds all APPSettings for the application.
     */
    public class AppSettings {

        /**
         * Holds the AcknowledgmentOfCountry
         */
        private AcknowledgmentOfCountry acknowledgmentOfCountry;

        /**
         * Holds the Addons
         */
        private Addons addons;

        /**
         * This is read from the "alertAppRevision" key. Like every field here without an
         * annotation, its key is the field name.
         */
        private AlertAppRevision alertAppRevision;

        /**
         * Holds the alert messages
         */
        private AlertMessages alertMessages;

        /**
         * Holds the alwaysShowAlert
         */
        private String alwaysShowAlert;

        /**
         * Holds the AlwaysZeroRate
         */
        private String alwaysZeroRate;

        /**
         * Holds the Android specific settings
         */
        private Android android;

        /**
         * Holds the list of apigee operation header
         */
        private ArrayList<ApigeeOperationHeader> apigeeOperationHeaders;

        /**
         * Holds the AppStatusCheckURL
         */
        private String appStatusCheckURL;

        /**
         * This flag is text.
         */
        private String arAlert;

        /**
         * This day count arrives as text, so callers parse it and handle null.
         */
        private String arAlertDays;

        /**
         * Holds the AutoRecharge
         */
        private AutoRecharge autoRecharge;

        /**
         * The URL is stored exactly as received. Nothing here checks its format.
         */
        private String autoRechargeTnCURL;

        /**
         * Holds the list of bar expiries
         */
        private List<BarExpiry> barExpiry;

        /**
         * Holds the CancelService
         */
        private CancelService cancelService;

        /**
         * Holds the settings for ChangeESim
         */
        @SerializedName("changeESim")
        private ChangeESim changeESim;

        /**
         * Holds the information for dynamic change password
         */
        private ChangePassword changePassword;

        /**
         * This flag is a String, not a boolean, and is null when the key is absent.
         */
        private String changePlanBlockSimOnlyDowngrade;

        private String changePlanDescriptionNew;

        /**
         * Holds the text for no contract msg
         */
        private String changePlanNoContractMsg;

        /**
         * Holds the value for change plan params
         */
        private ChangePlanParams changePlanParams;

        private String changePlanPopUpDesc;

        private String changePlanPopUpDesc2;

        /**
         * Holds the ChangeToPrepaid
         */
        private ChangeToPrepaid changeToPrepaid;

        /**
         * This flag is a String and is null when the server leaves it out.
         */
        private String checkMarketingBeforeReferral;

        /**
         * Holds the settings for contact us
         */
        private ContactUs contactUs;

        /**
         * Holds the ContractExpiry
         */
        private ContractExpiry contractExpiry;

        /**
         * The URL is stored exactly as received, with no checks.
         */
        private String coverageMapURL;

        /**
         * This holds the CurrentRecharge type defined above, read from the "currentRecharge" key.
         */
        private CurrentRecharge currentRecharge;

        /**
         * Holds the dashboard data
         */
        private DashboardDescription dashboard;

        /**
         * Holds the dataGifting
         */
        private DataGifting dataGifting;

        /**
         * This flag is a String. Callers must handle null and compare the text themselves.
         */
        private String disablePortDoB;

        private String discountDescription;

        /**
         * Holds the status of Enable reset sim API Call
         */
        private String enableResetSim;

        private String errorFilter;

        /**
         * Holds the information for expiry time with zone
         */
        private String expiryTimeWithZone;

        /**
         * Holds the information for extra bars
         */
        private ExtraBar extraBarV2;

        /**
         * Holds the ForgotEmail
         */
        private ForgotEmail forgotEmail;

        /**
         * Holds the ForgotPassword
         */
        private ForgotPassword forgotPassword;

        /**
         * Holds the google analytics id for app
         */
        private String googleAnalyticsIDAndroid;

        /**
         * Holds the google analytics id for app
         */
        private String googleAnalyticsIDiOS;

        /**
         * This holds the QuanoVik type defined above, read from the "quanoVik" key.
         */
        private QuanoVik quanoVik;

        /**
         * Holds IdVerification
         */
        private IdVerification idVerification;

        /**
         * Holds the settings for inApp review
         */
        private InAppReview inAppReview;

        /**
         * This holds the LoginRewardsNumber type defined above, read from the "loginRewardsNumber"
         * key.
         */
        private LoginRewardsNumber loginRewardsNumber;

        /**
         * Holds the LoginSessionMonitor
         */
        private LoginSessionMonitor loginSessionMonitor;

        /**
         * This is a single object under its own key, parsed independently of the map in
         * marketDayOfferV2.
         */
        private MarketDayOffer marketDayOffer;

        /**
         * The annotation repeats the field name. It pins the key "marketDayOfferV2", so renaming
         * the field still reads the same key. The map keys are the member names of that JSON
         * object, and the field is null when the key is absent.
         */
        @SerializedName("marketDayOfferV2")
        private Map<String, MarketDayOfferV2> marketDayOfferV2;

        /**
         * The positive and negative texts below are separate keys. Any of the three marketing
         * texts may be null without the others.
         */
        private String marketingOptInMessage;

        private String marketingOptInMessageNegative;

        private String marketingOptInMessagePositive;

        private MarketingPreference marketingPreference;

        /**
         * This flag is text.
         */
        private String mbbAlert;

        /**
         * The colour arrives as text. Any parsing into a colour value happens in the caller.
         */
        private String menuBGColor;

        private String noMenu;

        /**
         * Holds the Notifications
         */
        private Notifications notifications;

        /**
         * Holds the offers
         */
        private Offers offers;

        /**
         * Holds the OneTimeAlertV2Postpaid
         */
        private OneTimeAlertV2Postpaid oneTimeAlertV2Postpaid;

        /**
         * Holds the OneTimeAlertV2Prepaid
         */
        private OneTimeAlertV2Prepaid oneTimeAlertV2Prepaid;

        /**
         * Holds the OneTimeVerification
         */
        private OneTimeVerification oneTimeVerification;

        /**
         * This is read only from "optionsTabV7". Because the annotation names that key, a plain
         * "optionsTab" key in the response is ignored.
         */
        @SerializedName("optionsTabV7")
        private List<OptionsTab> optionsTab;

        /**
         * This is read only from "orderSimV2". A plain "orderSim" key is ignored.
         */
        @SerializedName("orderSimV2")
        private OrderSim orderSim;

        /**
         * Hold the data for order sim alert
         */
        private String orderSimAlert;

        /**
         * Hold the data for order sim FAQ
         */
        private String orderSimFaqUrl;

        /**
         * Holds the order sim option 1
         */
        private String orderSimOption1;

        /**
         * Holds the order sim option 2
         */
        private String orderSimOption2;

        private OrderTracking orderTracking;

        /**
         * Holds the text to be shown for outage alert
         */
        private String outageAlert;

        /**
         * Hold the data for outage alert service url
         */
        private String outageAlertServiceURL;

        /**
         * This holds the ParentalControl type defined above, read from the "parentalControl" key.
         */
        private ParentalControl parentalControl;

        private PaymentExtension paymentExtension;

        /**
         * This holds the PlanInfo type defined above, read from the "planInfo" key.
         */
        private PlanInfo planInfo;

        /**
         * The store URL is stored exactly as received.
         */
        private String playStoreUrl;

        private String portFailureHelp;

        /**
         * Holds the PortingRejected
         */
        private PortingRejected portingRejected;

        /**
         * Holds the prepaidPaymentCentre
         */
        private PrepaidPaymentCentre prepaidPaymentCentre;

        private QuickRechargeBillPayment quickRechargeBillPayment;

        /**
         * Holds the RecentRecharge
         */
        private RecentRecharge recentRecharge;

        /**
         * Holds the Recharge
         */
        private Recharge recharge;

        /**
         * The refer texts below each come from their own key with the same name. Any of them may
         * be null on its own.
         */
        private String referPopupDescription;

        private String referRedeemDescription;

        private String referRedeemDescriptionTC;

        private String referRedeemHeader;

        private String referRedeemSuccessPopupTC;

        private String referRedeemSuccessPopupTitle;

        private String referShareText;

        /**
         * This is read separately from referShareText. Setting one key in the response does not
         * fill the other.
         */
        private String referShareTextDeepLink;

        /**
         * Holds the URL for refer T & C
         */
        private String referTermsUrl;

        /**
         * Holds the referral success message to be shown
         */
        private String referralSuccessMessagePostpaid;

        /**
         * Holds the referral success message to be shown
         */
        private String referralSuccessMessagePrepaid;

        /**
         * This is read from the "restartAppAfterInactivity" key.
         */
        private RestartAppAfterInactivity restartAppAfterInactivity;

        /**
         * Holds the template for rewards auth
         */
        private RewardsAuth rewardsAuth;

        /**
         * Holds the value on whether the root check should happen or not
         */
        @SerializedName("loginButtonTitleAndroid")
        private String rootCheckEnable;

        /**
         * Holds the ZalteRenStatus
         */
        private ZalteRenStatus zalteRenStatus;

        /**
         * Holds the SetPin
         */
        private SetPin setPin;

        /**
         * Holds the setting for shouldEnableDynatraceAndroid
         */
        @SerializedName("shouldEnableDynatraceAndroid")
        private String shouldEnableDynatrace;

        /**
         * This is a zero-rating flag held as text. It is independent of shouldTrySelraNix and
         * alwaysZeroRate.
         */
        private String shouldShowSelraNixAlert;

        /**
         * This flag is a String. Null means the key was absent.
         */
        private String shouldTrySelraNix;

        private String showChangePlanNew2;

        /**
         * Holds the status for order sim
         */
        private String showOrderSim;

        /**
         * Hold the status for order sim tile
         */
        private String showOrderSimOptionsTab;

        /**
         * This flag is a String and is null when the key is missing.
         */
        private String showPromoCode;

        /**
         * Holds the status to show quick recharge
         */
        @SerializedName("showQuickRechargeV3")
        private String showQuickRecharge;

        /**
         * The postpaid and prepaid referral flags are separate keys, so each one must be checked
         * on its own.
         */
        private String showReferralPostpaid;

        private String showReferralPrepaid;

        private String showSupportInOptionTab;

        /**
         * This is read only from "smsOtpConfigAndroid". A plain "smsOtpConfig" key is ignored.
         */
        @SerializedName("smsOtpConfigAndroid")
        private SmsOtpConfig smsOtpConfig;

        /**
         * Holds the standardError
         */
        private String standardError;

        private Suggestion suggestion;

        /**
         * Holds the email for support
         */
        private String supportEmail;

        /**
         * This is read only from "supportExternalV2". A plain "supportExternal" key is ignored.
         */
        @SerializedName("supportExternalV2")
        private String supportExternal;

        /**
         * This is read from the key with its own name, unlike supportExternal above, which is
         * mapped through an annotation.
         */
        private String supportFAQExternal;

        private String supportFAQUrl;

        /**
         * Holds the SupportFinancial
         */
        private SupportFinancial supportFinancial;

        private String supportFinancialUrl;

        /**
         * Holds the phone no for support
         */
        private String supportPhoneNumber;

        /**
         * Holds the base url for support
         */
        @SerializedName("supportUrlV2")
        private String supportUrl;

        /**
         * This key is the field name as written. It is not mapped the way supportUrl is mapped
         * from "supportUrlV2".
         */
        private String supportUrlV2HeaderKV;

        /**
         * This is also read under its own name, separate from supportUrl.
         */
        private String supportUrlV2NoLogin;

        /**
         * Holds the SupportV2
         */
        private SupportV2 supportV2;

        /**
         * Holds the SydneyDateTime
         */
        private SydneyDateTime sydneyDateTime;

        /**
         * Holds the terminatedBillPay
         */
        private TerminatedBillPay terminatedBillPay;

        /**
         * This flag is text.
         */
        private String trackSearchKeywords;

        /**
         * Holds the TransferOwnership
         */
        private TransferOwnership transferOwnership;

        /**
         * Holds the TravelInsurancePromo
         */
        @SerializedName("popupTravelInsurancePromoAfterIR")
        private TravelInsurancePromo travelInsurancePromo;

        /**
         * Holds the TwoFA
         */
        private TwoFA twoFA;

        /**
         * Holds the usageHistory
         */
        private UsageHistory usageHistory;

        /**
         * The voice texts below come from independent keys with the same names.
         */
        private String voiceAutoRechargeDescription;

        private String voiceMailPinMessage;

        private String voiceRechargeDescription;

        /**
         * This is read from the "webPayDoneTrigger" key. It is kept as the raw String.
         */
        private String webPayDoneTrigger;

        /**
         * Holds the SelraNix
         */
        private SelraNix selraNix;

        /**
         * Holds the SelraNixDN
         */
        private String selraNixDn;

        /**
         * Holds the ZeroTimeout
         */
        private String zeroTimeOut;

        /**
         * None of these getters fill in defaults. Each returns the stored value or reference,
         * which is null whenever the matching key was absent from the response.
         */
        public AcknowledgmentOfCountry getAcknowledgmentOfCountry() {
            return acknowledgmentOfCountry;
        }

        public Addons getAddons() {
            return addons;
        }

        public AlertAppRevision getAlertAppRevision() {
            return alertAppRevision;
        }

        public AlertMessages getAlertMessages() {
            return alertMessages;
        }

        public String getAlwaysShowAlert() {
            return alwaysShowAlert;
        }

        public String getAlwaysZeroRate() {
            return alwaysZeroRate;
        }

        public Android getAndroid() {
            return android;
        }

        /**
         * This returns the stored ArrayList itself, not a copy. Callers that modify it change this
         * object.
         */
        public ArrayList<ApigeeOperationHeader> getApigeeOperationHeaders() {
            return apigeeOperationHeaders;
        }

        public String getAppStatusCheckURL() {
            return appStatusCheckURL;
        }

        public String getArAlert() {
            return arAlert;
        }

        public String getArAlertDays() {
            return arAlertDays;
        }

        public AutoRecharge getAutoRecharge() {
            return autoRecharge;
        }

        public String getAutoRechargeTnCURL() {
            return autoRechargeTnCURL;
        }

        /**
         * This returns the stored list, not a copy. Null means the key was absent, which is not
         * the same as an empty list.
         */
        public List<BarExpiry> getBarExpiry() {
            return barExpiry;
        }

        public CancelService getCancelService() {
            return cancelService;
        }

        /**
         * This is read from the "changeESim" key, which the annotation fixes.
         */
        public ChangeESim getChangeESim() {
            return changeESim;
        }

        public ChangePassword getChangePassword() {
            return changePassword;
        }

        public String getChangePlanBlockSimOnlyDowngrade() {
            return changePlanBlockSimOnlyDowngrade;
        }

        public String getChangePlanDescriptionNew() {
            return changePlanDescriptionNew;
        }

        public String getChangePlanNoContractMsg() {
            return changePlanNoContractMsg;
        }

        public ChangePlanParams getChangePlanParams() {
            return changePlanParams;
        }

        public String getChangePlanPopUpDesc() {
            return changePlanPopUpDesc;
        }

        public String getChangePlanPopUpDesc2() {
            return changePlanPopUpDesc2;
        }

        public ChangeToPrepaid getChangeToPrepaid() {
            return changeToPrepaid;
        }

        public String getCheckMarketingBeforeReferral() {
            return checkMarketingBeforeReferral;
        }

        public ContactUs getContactUs() {
            return contactUs;
        }

        public ContractExpiry getContractExpiry() {
            return contractExpiry;
        }
    }
}
