/*
 * Holds a list of add-on groups mapped from JSON by Gson. Each group carries display texts, a
 * group id and a list of purchasable options. The outer type only wraps the list and each group
 * wraps its options. Options are the one Parcelable level, so a single option can travel through a
 * Bundle or Intent and be rebuilt on the other side. Getters return the stored references and
 * setters replace them, so nothing is copied on the way in or out.
 */
package com.torvetor.connect.product.tabs.addons.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddonsResponse {
    /**
     * Stays null until it is set or filled from data. An input without this key leaves it null,
     * not an empty list.
     */
    private ArrayList<Addons> addons;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<Addons> getAddons() {
        return addons;
    }

    public void setAddons(ArrayList<Addons> addons) {
        this.addons = addons;
    }

    @Override
    public String toString() {
        return "AddonsResponse{" +
                "addons=" + addons +
                '}';
    }

    /**
     * One add-on group: name, information and description texts, a group id and its purchase
     * options.
     */
    public static class Addons {
        private String name;
        private String information;
        /**
         * The incoming key is descriptionAndroid, not description. The Java field can be renamed
         * freely, but the annotation value must match the key in the data.
         */
        @SerializedName("descriptionAndroid")
        private String description;
        private String addonGroupId;

        private ArrayList<AddonsPurchase> values;

        /**
         * Gson calls a no-argument constructor when one exists. An input lacking name therefore
         * leaves it as the empty string rather than null. values is set to null explicitly and
         * stays null if its key is absent.
         */
        public Addons() {
            this.name = "";
            values = null;
        }

        public String getAddonGroupId() {
            return addonGroupId;
        }

        public String getDescription() {
            return description;
        }

        public String getInformation() {
            return information;
        }

        public String getName() {
            return name;
        }

        /**
         * Live list that may be null; check it before iterating.
         */
        public ArrayList<AddonsPurchase> getValues() {
            return values;
        }

        public void setAddonGroupId(String addonGroupId) {
            this.addonGroupId = addonGroupId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValues(ArrayList<AddonsPurchase> values) {
            this.values = values;
        }

        @Override
        public String toString() {
            return "Addons{" +
                    "name='" + name + '\'' +
                    ", information='" + information + '\'' +
                    ", description='" + description + '\'' +
                    ", addonGroupId='" + addonGroupId + '\'' +
                    ", values=" + values +
                    '}';
        }

        /**
         * One purchasable option. Its only constructor is private and reads a Parcel, so other
         * code gets instances from CREATOR or from reflective creation, never through new.
         */
        public static class AddonsPurchase implements Parcelable {
            private String planIconUrl;
            private String addonURL;
            private String title;
            private String titleV2;
            private String value;
            private String description;
            private String descriptionLink;
            private String descriptionLinkTitle;
            private String confirmationMessage;
            private String extraText;
            private String extraTextColor;
            private String lowerRechargeAlert;
            private String lowerRechargeAlertLongExpiryTo30Days;
            private String higherRechargeAlert30DaysToLongExpiry;

            public String getAddonURL() {
                return addonURL;
            }

            public String getConfirmationMessage() {
                return confirmationMessage;
            }

            public String getDescription() {
                return description;
            }

            public String getDescriptionLink() {
                return descriptionLink;
            }

            public String getDescriptionLinkTitle() {
                return descriptionLinkTitle;
            }

            public String getExtraText() {
                return extraText;
            }

            public String getExtraTextColor() {
                return extraTextColor;
            }

            public String getHigherRechargeAlert30DaysToLongExpiry() {
                return higherRechargeAlert30DaysToLongExpiry;
            }

            public String getLowerRechargeAlert() {
                return lowerRechargeAlert;
            }

            public String getLowerRechargeAlertLongExpiryTo30Days() {
                return lowerRechargeAlertLongExpiryTo30Days;
            }

            public String getPlanIconUrl() {
                return planIconUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleV2() {
                return titleV2;
            }

            public String getValue() {
                return value;
            }

            public void setAddonURL(String addonURL) {
                this.addonURL = addonURL;
            }

            public void setConfirmationMessage(String confirmationMessage) {
                this.confirmationMessage = confirmationMessage;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDescriptionLink(String descriptionLink) {
                this.descriptionLink = descriptionLink;
            }

            public void setDescriptionLinkTitle(String descriptionLinkTitle) {
                this.descriptionLinkTitle = descriptionLinkTitle;
            }

            public void setExtraText(String extraText) {
                this.extraText = extraText;
            }

            public void setExtraTextColor(String extraTextColor) {
                this.extraTextColor = extraTextColor;
            }

            public void setHigherRechargeAlert30DaysToLongExpiry(String higherRechargeAlert30DaysToLongExpiry) {
                this.higherRechargeAlert30DaysToLongExpiry = higherRechargeAlert30DaysToLongExpiry;
            }

            public void setLowerRechargeAlert(String lowerRechargeAlert) {
                this.lowerRechargeAlert = lowerRechargeAlert;
            }

            public void setLowerRechargeAlertLongExpiryTo30Days(String lowerRechargeAlertLongExpiryTo30Days) {
                this.lowerRechargeAlertLongExpiryTo30Days = lowerRechargeAlertLongExpiryTo30Days;
            }

            public void setPlanIconUrl(String planIconUrl) {
                this.planIconUrl = planIconUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleV2(String titleV2) {
                this.titleV2 = titleV2;
            }

            public void setValue(String value) {
                this.value = value;
            }


            @Override
            public String toString() {
                return "AddonsPurchase{" +
                        "planIconUrl='" + planIconUrl + '\'' +
                        ", addonURL='" + addonURL + '\'' +
                        ", title='" + title + '\'' +
                        ", titleV2='" + titleV2 + '\'' +
                        ", value='" + value + '\'' +
                        ", description='" + description + '\'' +
                        ", descriptionLink='" + descriptionLink + '\'' +
                        ", descriptionLinkTitle='" + descriptionLinkTitle + '\'' +
                        ", confirmationMessage='" + confirmationMessage + '\'' +
                        ", extraText='" + extraText + '\'' +
                        ", extraTextColor='" + extraTextColor + '\'' +
                        ", lowerRechargeAlert='" + lowerRechargeAlert + '\'' +
                        ", lowerRechargeAlertLongExpiryTo30Days='" + lowerRechargeAlertLongExpiryTo30Days + '\'' +
                        ", higherRechargeAlert30DaysToLongExpiry='" + higherRechargeAlert30DaysToLongExpiry + '\'' +
                        '}';
            }

            /**
             * Android finds this through a public static field that must be named CREATOR.
             * createFromParcel rebuilds one option, and newArray sizes arrays for typed array
             * reads.
             */
            public static final Creator<AddonsPurchase> CREATOR = new Creator<AddonsPurchase>() {
                @Override
                public AddonsPurchase createFromParcel(Parcel in) {
                    return new AddonsPurchase(in);
                }

                @Override
                public AddonsPurchase[] newArray(int size) {
                    return new AddonsPurchase[size];
                }
            };

            /**
             * Zero means the parcel holds no file descriptors, which fits since every field is a
             * String.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the fourteen strings in a fixed order, and the Parcel constructor must read
             * them back in exactly that order. Null strings are written and come back as null. A
             * new field has to be added at the same position in both places. If, say, it were
             * written after title but read at the end, titleV2 would receive the new value and
             * every later field would shift by one.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.planIconUrl);
                dest.writeString(this.addonURL);
                dest.writeString(this.title);
                dest.writeString(this.titleV2);
                dest.writeString(this.value);
                dest.writeString(this.description);
                dest.writeString(this.descriptionLink);
                dest.writeString(this.descriptionLinkTitle);
                dest.writeString(this.confirmationMessage);
                dest.writeString(this.extraText);
                dest.writeString(this.extraTextColor);
                dest.writeString(this.lowerRechargeAlert);
                dest.writeString(this.lowerRechargeAlertLongExpiryTo30Days);
                dest.writeString(this.higherRechargeAlert30DaysToLongExpiry);

            }

            /**
             * Mirrors writeToParcel one-for-one; the read order must match the write order.
             */
            private AddonsPurchase(Parcel in) {
                planIconUrl = in.readString();
                addonURL = in.readString();
                title = in.readString();
                titleV2 = in.readString();
                value = in.readString();
                description = in.readString();
                descriptionLink = in.readString();
                descriptionLinkTitle = in.readString();
                confirmationMessage = in.readString();
                extraText = in.readString();
                extraTextColor = in.readString();
                lowerRechargeAlert = in.readString();
                lowerRechargeAlertLongExpiryTo30Days = in.readString();
                higherRechargeAlert30DaysToLongExpiry = in.readString();
            }


        }
    }
}
