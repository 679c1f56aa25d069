package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the nested settings sections that Gson builds from the settings JSON. Gson writes fields
 * directly by reflection and does not call the setters, so any logic added to a setter would not
 * run for parsed data. Any field whose key is absent from the payload stays null.
 */
public class SettingsResponse {

    /**
     * Text for the acknowledgment-of-country section and its two display flags. All values are
     * strings taken unchanged from the payload.
     */
    public static class AcknowledgmentOfCountry {
        private String description;
        private String readMoreLabel;
        private String readMoreLink;
        /**
         * The show flags here are kept as raw text, not booleans, so callers compare the string
         * themselves. A missing key gives null rather than false.
         */
        private String showInDashboard;
        private String showInOptions;

        public String getDescription() {
            return description;
        }

        public String getReadMoreLabel() {
            return readMoreLabel;
        }

        public String getReadMoreLink() {
            return readMoreLink;
        }

        public String getShowInDashboard() {
            return showInDashboard;
        }

        public String getShowInOptions() {
            return showInOptions;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setReadMoreLabel(String readMoreLabel) {
            this.readMoreLabel = readMoreLabel;
        }

        public void setReadMoreLink(String readMoreLink) {
            this.readMoreLink = readMoreLink;
        }

        public void setShowInDashboard(String showInDashboard) {
            this.showInDashboard = showInDashboard;
        }

        public void setShowInOptions(String showInOptions) {
            this.showInOptions = showInOptions;
        }

        @Override
        public String toString() {
            // String concatenation prints a null field as the text "null", so an absent key shows
            // up that way in logs rather than as an empty value.
            return "AcknowledgmentOfCountry{" +
                    "description='" + description + '\'' +
                    ", readMoreLabel='" + readMoreLabel + '\'' +
                    ", readMoreLink='" + readMoreLink + '\'' +
                    ", showInDashboard='" + showInDashboard + '\'' +
                    ", showInOptions='" + showInOptions + '\'' +
                    '}';
        }
    }

    /**
     * A wrapper for the list of addon group descriptions. The list is null, not empty, when the
     * key is absent.
     */
    public static class Addons {
        /**
         * The field is declared as ArrayList rather than List, so the setter accepts only that
         * concrete type. A list of another kind must be copied into an ArrayList before it is
         * passed in.
         */
        private ArrayList<AddonGroupDescription> addonGroupDescriptions;

        /**
         * This returns the list held here, not a copy, so changes a caller makes to it show up in
         * this object and in its toString.
         */
        public ArrayList<AddonGroupDescription> getAddonGroupDescriptions() {
            return addonGroupDescriptions;
        }

        public void setAddonGroupDescriptions(ArrayList<AddonGroupDescription> addonGroupDescriptions) {
            this.addonGroupDescriptions = addonGroupDescriptions;
        }

        /**
         * Each group prints through its own toString, so the output grows with the list. A null
         * list prints as "null".
         */
        @Override
        public String toString() {
            return "Addons{" +
                    "addonGroupDescriptions=" + addonGroupDescriptions +
                    '}';
        }

        /**
         * One addon group entry. Only description is renamed on the wire; addonGroupId and
         * roamingAddon are read from keys of the same name.
         */
        public static class AddonGroupDescription {
            private String addonGroupId;
            private String roamingAddon;

            /**
             * Gson fills this field from the JSON key "descriptionAndroid", not "description", so
             * a payload that sends only "description" leaves it null. The Java name can change
             * freely, but the annotation value must keep matching the key the server sends.
             */
            @SerializedName("descriptionAndroid")
            private String description;

            public String getAddonGroupId() {
                return addonGroupId;
            }

            public String getDescription() {
                return description;
            }

            public String getRoamingAddon() {
                return roamingAddon;
            }

            public void setAddonGroupId(String addonGroupId) {
                this.addonGroupId = addonGroupId;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setRoamingAddon(String roamingAddon) {
                this.roamingAddon = roamingAddon;
            }

            @Override
            public String toString() {
                return "AddonGroupDescriptions{" +
                        "addonGroupId='" + addonGroupId + '\'' +
                        ", roamingAddon='" + roamingAddon + '\'' +
                        ", description='" + description + '\'' +
                        '}';
            }
        }
    }

    /**
     * The contact-us section: a text show flag, a title, and the ordered list of actions.
     */
    public static class ContactUs {
        /**
         * This visibility flag is text, not a boolean, so a missing key gives null and callers
         * must decide how null is treated.
         */
        private String showContactUs;
        private String title;
        /**
         * Actions keep the order of the JSON array; no sorting or filtering happens here.
         */
        private List<ContactUsAction> actions;

        /**
         * This returns the stored list itself. Changes made by a caller are visible here, and the
         * result is null when the payload has no "actions" key.
         */
        public List<ContactUsAction> getActions() {
            return actions;
        }

        public String getShowContactUs() {
            return showContactUs;
        }

        public String getTitle() {
            return title;
        }

        public void setActions(List<ContactUsAction> actions) {
            this.actions = actions;
        }

        public void setShowContactUs(String showContactUs) {
            this.showContactUs = showContactUs;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "ContactUs{" +
                    "showContactUs='" + showContactUs + '\'' +
                    ", title='" + title + '\'' +
                    ", actions=" + actions +
                    '}';
        }

        /**
         * One entry in the contact-us list. popup and popupOthers are separate optional objects,
         * and either one is null when its key is missing from the payload.
         */
        public static class ContactUsAction {
            private String title;
            private String text;
            private String description;
            private String providers;
            private ContactUsPopup popup;
            private ContactUsPopupOthers popupOthers;

            public String getDescription() {
                return description;
            }

            public ContactUsPopup getPopup() {
                return popup;
            }

            public ContactUsPopupOthers getPopupOthers() {
                return popupOthers;
            }

            public String getProviders() {
                return providers;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setPopup(ContactUsPopup popup) {
                this.popup = popup;
            }

            public void setPopupOthers(ContactUsPopupOthers popupOthers) {
                this.popupOthers = popupOthers;
            }

            public void setProviders(String providers) {
                this.providers = providers;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "Actions{" +
                        "text='" + text + '\'' +
                        ", title='" + title + '\'' +
                        ", description='" + description + '\'' +
                        ", providers='" + providers + '\'' +
                        ", popup=" + popup +
                        ", popupOthers=" + popupOthers +
                        '}';
            }

            /**
             * This is the larger of the two popup shapes. Besides the tag, title, message, CTA and
             * event fields shared with ContactUsPopupOthers, it adds the link, email, support and
             * Android-specific entries.
             */
            public static class ContactUsPopup {
                private String tag;
                private String title;
                private String message;
                private String messageLink;
                private String messageEmail;
                private String supportAndroid;
                private String supportLinkAndroid;
                private String supportLinkText;
                private String ctaPrimary;
                private String ctaPrimaryText;
                private String ctaPrimaryAndroid;
                private String ctaSecondary;
                private String ctaSecondaryText;
                private String event;

                public String getCtaPrimary() {
                    return ctaPrimary;
                }

                public String getCtaPrimaryAndroid() {
                    return ctaPrimaryAndroid;
                }

                public String getCtaPrimaryText() {
                    return ctaPrimaryText;
                }

                public String getCtaSecondary() {
                    return ctaSecondary;
                }

                public String getCtaSecondaryText() {
                    return ctaSecondaryText;
                }

                public String getEvent() {
                    return event;
                }

                public String getMessage() {
                    return message;
                }

                public String getMessageEmail() {
                    return messageEmail;
                }

                public String getMessageLink() {
                    return messageLink;
                }

                public String getSupportAndroid() {
                    return supportAndroid;
                }

                public String getSupportLinkAndroid() {
                    return supportLinkAndroid;
                }

                public String getSupportLinkText() {
                    return supportLinkText;
                }

                public String getTag() {
                    return tag;
                }

                public String getTitle() {
                    return title;
                }

                public void setCtaPrimary(String ctaPrimary) {
                    this.ctaPrimary = ctaPrimary;
                }

                public void setCtaPrimaryAndroid(String ctaPrimaryAndroid) {
                    this.ctaPrimaryAndroid = ctaPrimaryAndroid;
                }

                public void setCtaPrimaryText(String ctaPrimaryText) {
                    this.ctaPrimaryText = ctaPrimaryText;
                }

                public void setCtaSecondary(String ctaSecondary) {
                    this.ctaSecondary = ctaSecondary;
                }

                public void setCtaSecondaryText(String ctaSecondaryText) {
                    this.ctaSecondaryText = ctaSecondaryText;
                }

                public void setEvent(String event) {
                    this.event = event;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public void setMessageEmail(String messageEmail) {
                    this.messageEmail = messageEmail;
                }

                public void setMessageLink(String messageLink) {
                    this.messageLink = messageLink;
                }

                public void setSupportAndroid(String supportAndroid) {
                    this.supportAndroid = supportAndroid;
                }

                public void setSupportLinkAndroid(String supportLinkAndroid) {
                    this.supportLinkAndroid = supportLinkAndroid;
                }

                public void setSupportLinkText(String supportLinkText) {
                    this.supportLinkText = supportLinkText;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public String toString() {
                    return "Popup{" +
                            "tag='" + tag + '\'' +
                            ", title='" + title + '\'' +
                            ", message='" + message + '\'' +
                            ", messageLink='" + messageLink + '\'' +
                            ", messageEmail='" + messageEmail + '\'' +
                            ", supportAndroid='" + supportAndroid + '\'' +
                            ", supportLinkAndroid='" + supportLinkAndroid + '\'' +
                            ", supportLinkText='" + supportLinkText + '\'' +
                            ", ctaPrimaryText='" + ctaPrimaryText + '\'' +
                            ", ctaPrimary='" + ctaPrimary + '\'' +
                            ", ctaPrimaryAndroid='" + ctaPrimaryAndroid + '\'' +
                            ", ctaSecondaryText='" + ctaSecondaryText + '\'' +
                            ", ctaSecondary='" + ctaSecondary + '\'' +
                            '}';
                }
            }

            /**
             * This holds a subset of ContactUsPopup's fields. The two types share no base class,
             * so a change to a common key must be made in both.
             */
            public static class ContactUsPopupOthers {
                private String tag;
                private String title;
                private String message;
                private String ctaPrimary;
                private String ctaPrimaryText;
                private String ctaSecondary;
                private String ctaSecondaryText;
                private String event;

                public String getCtaPrimary() {
                    return ctaPrimary;
                }

                public String getCtaPrimaryText() {
                    return ctaPrimaryText;
                }

                public String getCtaSecondary() {
                    return ctaSecondary;
                }

                public String getCtaSecondaryText() {
                    return ctaSecondaryText;
                }

                public String getEvent() {
                    return event;
                }

                public String getMessage() {
                    return message;
                }

                public String getTag() {
                    return tag;
                }

                public String getTitle() {
                    return title;
                }

                public void setCtaPrimary(String ctaPrimary) {
                    this.ctaPrimary = ctaPrimary;
                }

                public void setCtaPrimaryText(String ctaPrimaryText) {
                    this.ctaPrimaryText = ctaPrimaryText;
                }

                public void setCtaSecondary(String ctaSecondary) {
                    this.ctaSecondary = ctaSecondary;
                }

                public void setCtaSecondaryText(String ctaSecondaryText) {
                    this.ctaSecondaryText = ctaSecondaryText;
                }

                public void setEvent(String event) {
                    this.event = event;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public String toString() {
                    return "PopupOthers{" +
                            "tag='" + tag + '\'' +
                            "title='" + title + '\'' +
                            ", message='" + message + '\'' +
                            ", ctaPrimaryText='" + ctaPrimaryText + '\'' +
                            ", ctaPrimary='" + ctaPrimary + '\'' +
                            ", ctaSecondaryText='" + ctaSecondaryText + '\'' +
                            ", ctaSecondary='" + ctaSecondary + '\'' +
                            '}';
                }
            }
        }
    }

    /**
     * Forgot-email copy and its show flag. Only showForgotEmail is renamed on the wire; every
     * other key matches its field name.
     */
    public static class ForgotEmail {
        /**
         * The JSON key is "showForgotEmailV2"; a payload carrying only "showForgotEmail" leaves
         * this field null. The getter and setter keep the shorter name, so callers never see the
         * wire key.
         */
        @SerializedName("showForgotEmailV2")
        private String showForgotEmail;
        private String title;
        private String support;
        private String supportText;
        private String descDob;
        private String descDobFooterAndroid;
        private String descHomeAddress;
        private String descInputPage1;
        private String descInputPage3;
        private String infoInputPage1;
        private String popupConfirmMessage;

        public String getDescDob() {
            return descDob;
        }

        public String getDescDobFooterAndroid() {
            return descDobFooterAndroid;
        }

        public String getDescHomeAddress() {
            return descHomeAddress;
        }

        public String getDescInputPage1() {
            return descInputPage1;
        }

        public String getDescInputPage3() {
            return descInputPage3;
        }

        public String getInfoInputPage1() {
            return infoInputPage1;
        }

        public String getPopupConfirmMessage() {
            return popupConfirmMessage;
        }

        public String getShowForgotEmail() {
            return showForgotEmail;
        }

        public String getSupport() {
            return support;
        }

        public String getSupportText() {
            return supportText;
        }

        public String getTitle() {
            return title;
        }

        public void setDescDob(String descDob) {
            this.descDob = descDob;
        }

        public void setDescDobFooterAndroid(String descDobFooterAndroid) {
            this.descDobFooterAndroid = descDobFooterAndroid;
        }

        public void setDescHomeAddress(String descHomeAddress) {
            this.descHomeAddress = descHomeAddress;
        }

        public void setDescInputPage1(String descInputPage1) {
            this.descInputPage1 = descInputPage1;
        }

        public void setDescInputPage3(String descInputPage3) {
            this.descInputPage3 = descInputPage3;
        }

        public void setInfoInputPage1(String infoInputPage1) {
            this.infoInputPage1 = infoInputPage1;
        }

        public void setPopupConfirmMessage(String popupConfirmMessage) {
            this.popupConfirmMessage = popupConfirmMessage;
        }

        public void setShowForgotEmail(String showForgotEmail) {
            this.showForgotEmail = showForgotEmail;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public void setSupportText(String supportText) {
            this.supportText = supportText;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "ForgotEmail{" +
                    "showForgotEmail='" + showForgotEmail + '\'' +
                    ", title='" + title + '\'' +
                    ", support='" + support + '\'' +
                    ", supportText='" + supportText + '\'' +
                    ", descDob='" + descDob + '\'' +
                    ", descDobFooterAndroid='" + descDobFooterAndroid + '\'' +
                    ", descHomeAddress='" + descHomeAddress + '\'' +
                    ", descInputPage1='" + descInputPage1 + '\'' +
                    ", descInputPage4='" + descInputPage3 + '\'' +
                    ", infoInputPage1='" + infoInputPage1 + '\'' +
                    ", popupConfirmMessage='" + popupConfirmMessage + '\'' +
                    '}';
        }
    }

    /**
     * This class is not static, so each instance holds a reference to an enclosing
     * SettingsResponse. Code outside this class can only create one through an outer instance, as
     * in response.new InAppReview().
     */
    public class InAppReview {
        private String dataGiftingMessageAndroid;
        private String referralRedemptionMessageAndroid;
        private String title;
        private String ctaPrimaryText;
        private String ctaSecondaryText;
        private String ctaSecondary;
        /**
         * Both enabled flags are text, not booleans, and stay null when the payload omits them.
         */
        private String showInDataGiftingAndroidEnabled;
        private String showInReferralRedemptionAndroidEnabled;

        public String getCtaPrimaryText() {
            return ctaPrimaryText;
        }

        public String getCtaSecondary() {
            return ctaSecondary;
        }

        public String getCtaSecondaryText() {
            return ctaSecondaryText;
        }

        public String getDataGiftingMessageAndroid() {
            return dataGiftingMessageAndroid;
        }

        public String getReferralRedemptionMessageAndroid() {
            return referralRedemptionMessageAndroid;
        }

        public String getShowInDataGiftingAndroidEnabled() {
            return showInDataGiftingAndroidEnabled;
        }

        public String getShowInReferralRedemptionAndroidEnabled() {
            return showInReferralRedemptionAndroidEnabled;
        }

        public String getTitle() {
            return title;
        }

        public void setCtaPrimaryText(String ctaPrimaryText) {
            this.ctaPrimaryText = ctaPrimaryText;
        }

        public void setCtaSecondary(String ctaSecondary) {
            this.ctaSecondary = ctaSecondary;
        }

        public void setCtaSecondaryText(String ctaSecondaryText) {
            this.ctaSecondaryText = ctaSecondaryText;
        }

        public void setDataGiftingMessageAndroid(String dataGiftingMessageAndroid) {
            this.dataGiftingMessageAndroid = dataGiftingMessageAndroid;
        }

        public void setReferralRedemptionMessageAndroid(String referralRedemptionMessageAndroid) {
            this.referralRedemptionMessageAndroid = referralRedemptionMessageAndroid;
        }

        public void setShowInDataGiftingAndroidEnabled(String showInDataGiftingAndroidEnabled) {
            this.showInDataGiftingAndroidEnabled = showInDataGiftingAndroidEnabled;
        }

        public void setShowInReferralRedemptionAndroidEnabled(String showInReferralRedemptionAndroidEnabled) {
            this.showInReferralRedemptionAndroidEnabled = showInReferralRedemptionAndroidEnabled;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "InAppReview{" +
                    "dataGiftingMessageAndroid='" + dataGiftingMessageAndroid + '\'' +
                    ", referralRedemptionMessageAndroid='" + referralRedemptionMessageAndroid + '\'' +
                    ", title='" + title + '\'' +
                    ", ctaPrimaryText='" + ctaPrimaryText + '\'' +
                    ", ctaSecondaryText='" + ctaSecondaryText + '\'' +
                    ", ctaSecondary='" + ctaSecondary + '\'' +
                    ", showInDataGiftingAndroidEnabled='" + showInDataGiftingAndroidEnabled + '\'' +
                    ", showInReferralRedemptionAndroidEnabled='" + showInReferralRedemptionAndroidEnabled + '\'' +
                    '}';
        }
    }

    /**
     * A wrapper for the notification menu list only. The list is null, not empty, when the payload
     * omits "menu".
     */
    public static class Notifications {
        /**
         * Items keep the order of the JSON array. menuIndex is a separate value, and nothing here
         * sorts or removes duplicates by it.
         */
        private List<NotificationMenuItem> menu;

        /**
         * This returns the stored list itself, which is null when the payload has no "menu" key.
         */
        public List<NotificationMenuItem> getMenu() {
            return menu;
        }

        public void setMenu(List<NotificationMenuItem> menu) {
            this.menu = menu;
        }

        @Override
        public String toString() {
            return "Notifications{" +
                    "menu=" + menu +
                    '}';
        }

        /**
         * One notification menu entry. keyword, menuID and highlight are text and stay null when
         * absent, while menuIndex defaults to 0.
         */
        public static class NotificationMenuItem {
            /**
             * This is the only int field in these models. A missing "menuIndex" key leaves it at
             * 0, which cannot be told apart from a payload value of 0. String fields elsewhere
             * stay null when their key is absent.
             */
            private int menuIndex;
            private String keyword;
            private String menuID;
            private String highlight;

            public String getHighlight() {
                return highlight;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getMenuID() {
                return menuID;
            }

            public int getMenuIndex() {
                return menuIndex;
            }

            public void setHighlight(String highlight) {
                this.highlight = highlight;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setMenuID(String menuID) {
                this.menuID = menuID;
            }

            public void setMenuIndex(int menuIndex) {
                this.menuIndex = menuIndex;
            }

            @Override
            public String toString() {
                return "Menu{" +
                        "menuIndex='" + menuIndex + '\'' +
                        ", keyword='" + keyword + '\'' +
                        ", menuID='" + menuID + '\'' +
                        ", highlight='" + highlight + '\'' +
                        '}';
            }
        }
    }

    /**
     * This class is not static, so each instance holds a reference to an enclosing
     * SettingsResponse. Creating one with new from outside needs an outer instance.
     */
    public class ZalteRenStatus {
        private String title;
        private String header;
        private String description;
        private String ctaLink;
        private String ctaLinkText;
        private String labelStatus;
        private String messageStatusConfirmation;
        private String messagePopupSetSuccess;
        private String historyNoteGetSuccess;
        private String historyNoteGetFailed;
        private String historyNoteSetSuccess;
        private String historyNoteSetFailed;

        public String getCtaLink() {
            return ctaLink;
        }

        public String getCtaLinkText() {
            return ctaLinkText;
        }

        public String getDescription() {
            return description;
        }

        public String getHeader() {
            return header;
        }

        public String getHistoryNoteGetFailed() {
            return historyNoteGetFailed;
        }

        public String getHistoryNoteGetSuccess() {
            return historyNoteGetSuccess;
        }

        public String getHistoryNoteSetFailed() {
            return historyNoteSetFailed;
        }

        public String getHistoryNoteSetSuccess() {
            return historyNoteSetSuccess;
        }

        public String getLabelStatus() {
            return labelStatus;
        }

        public String getMessagePopupSetSuccess() {
            return messagePopupSetSuccess;
        }

        public String getMessageStatusConfirmation() {
            return messageStatusConfirmation;
        }

        public String getTitle() {
            return title;
        }

        public void setCtaLink(String ctaLink) {
            this.ctaLink = ctaLink;
        }

        public void setCtaLinkText(String ctaLinkText) {
            this.ctaLinkText = ctaLinkText;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setHistoryNoteGetFailed(String historyNoteGetFailed) {
            this.historyNoteGetFailed = historyNoteGetFailed;
        }

        public void setHistoryNoteGetSuccess(String historyNoteGetSuccess) {
            this.historyNoteGetSuccess = historyNoteGetSuccess;
        }

        public void setHistoryNoteSetFailed(String historyNoteSetFailed) {
            this.historyNoteSetFailed = historyNoteSetFailed;
        }

        public void setHistoryNoteSetSuccess(String historyNoteSetSuccess) {
            this.historyNoteSetSuccess = historyNoteSetSuccess;
        }

        public void setLabelStatus(String labelStatus) {
            this.labelStatus = labelStatus;
        }

        public void setMessagePopupSetSuccess(String messagePopupSetSuccess) {
            this.messagePopupSetSuccess = messagePopupSetSuccess;
        }

        public void setMessageStatusConfirmation(String messageStatusConfirmation) {
            this.messageStatusConfirmation = messageStatusConfirmation;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "ZalteRenStatus{" +
                    "title='" + title + '\'' +
                    ", header='" + header + '\'' +
                    ", description='" + description + '\'' +
                    ", ctaLink='" + ctaLink + '\'' +
                    ", ctaLinkText='" + ctaLinkText + '\'' +
                    ", labelStatus='" + labelStatus + '\'' +
                    ", messageStatusConfirmation='" + messageStatusConfirmation + '\'' +
                    ", messagePopupSetSuccess='" + messagePopupSetSuccess + '\'' +
                    ", historyNoteGetSuccess='" + historyNoteGetSuccess + '\'' +
                    ", historyNoteGetFailed='" + historyNoteGetFailed + '\'' +
                    ", historyNoteSetSuccess='" + historyNoteSetSuccess + '\'' +
                    ", historyNoteSetFailed='" + historyNoteSetFailed + '\'' +
                    '}';
        }
    }

    /**
     * This class is not static and needs an enclosing SettingsResponse to be created with new. It
     * has no toString override, so logging it prints only the class name and hash code.
     */
    public class SupportFinancial {
        private String ctaText;
        private String ctaURL;
        /**
         * This flag is text, not a boolean, and a missing key leaves it null. It is separate from
         * ctaText and ctaURL, which may be present even when this flag is absent.
         */
        private String showCTA;

        public String getCtaText() {
            return ctaText;
        }

        public String getCtaURL() {
            return ctaURL;
        }

        public String getShowCTA() {
            return showCTA;
        }

        public void setCtaText(String ctaText) {
            this.ctaText = ctaText;
        }

        public void setCtaURL(String ctaURL) {
            this.ctaURL = ctaURL;
        }

        public void setShowCTA(String showCTA) {
            this.showCTA = showCTA;
        }
    }
}
