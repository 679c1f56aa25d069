/*
 * Carries the account dashboard payload as a tree of plain objects. The top level holds plan,
 * balance and contract strings, integer flags and counters, and lists of promotions, usage bars,
 * accounts, smart cards and dashboard offers; entitlement details are nested three levels deep.
 * The SerializedName annotations mark the tree for Gson, which by default matches each JSON key to
 * the field of the same name, so renaming a field changes which key fills it. Every class here
 * only stores values and prints them. No method computes, validates or links fields, so rules such
 * as whether a flag allows a popup live in callers.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

import com.google.gson.annotations.SerializedName;
import com.torvetor.connect.product.models.SmartCardV2;

import java.util.ArrayList;
import java.util.List;

public class MyAccountResponse {
    /**
     * These flags are int rather than boolean, and nothing here says which numbers mean yes. Each
     * defaults to 0 until set, so an object whose setter was never called reports the same value
     * as an explicit 0.
     */
    private int isPlanEligibleForMDO;
    private int isMSNOutOfData;
    private int marketingPreference;
    private int shouldShowTravelInsurancePromoPopup;
    /**
     * A day count kept beside the popup flag above. Nothing here relates the two, so callers
     * decide how the gap and the flag combine.
     */
    private int daysGapForTravelInsurancePromoPopUp;
    /**
     * A long that defaults to 0, so this class cannot tell an unset expiry from a stored 0. Its
     * unit is not fixed here.
     */
    private long expiryDate;
    /**
     * Nothing in this file checks this number against the shouldShowOnlyIfEDRLinked flag on
     * DashboardOffers; any such check happens outside these models.
     */
    private String edrNumber;
    /**
     * Expiry is also kept in two string forms beside the numeric one. Nothing keeps the three in
     * step, so calling a setter on one leaves the others unchanged.
     */
    private String expiresIn;
    private String debugExpiry;
    /**
     * Balance, outstanding and handset fee are held as text, not numbers. Any arithmetic needs
     * parsing by the caller, which must also handle null or formatted values.
     */
    private String balance;
    private String name;
    private String reminder;
    private String outstanding;
    private String nameDetails;
    private String handsetFee;
    private String contractPeriod;
    /**
     * Contract dates are strings with no format fixed here, so comparing or ordering them needs
     * the caller to parse them first.
     */
    private String contractStartDate;
    private String contractEndDate;
    private String cisLink;
    private String familyZoneSubscription;

    /**
     * List fields stay null until set. Getters return the stored list itself, so callers must
     * null-check, and any change they make to a returned list shows up in this response.
     */
    private List<Promotion> promotions;
    /**
     * Usage bars and promotions are typed by classes in this package. This class only holds the
     * lists and relies on the elements' toString when printing.
     */
    private List<UsageBar> values;
    private Entitlements entitlements;
    private List<Accounts> accounts;
    /**
     * SmartCardV2 comes from another package; its content is only stored and printed here.
     */
    private List<SmartCardV2> smartCardV2;
    private List<DashboardOffers> dashboardOffers;
    /**
     * The field name starts with a lower-case e, which is why its accessors are geteSIMCompanion
     * and seteSIMCompanion. Gson reads fields rather than accessors, so renaming the accessors
     * leaves JSON mapping alone, but renaming the field would change it.
     */
    private ESIMCompanion eSIMCompanion;


    public List<Accounts> getAccounts() {
        return accounts;
    }

    public String getBalance() {
        return balance;
    }

    public String getCisLink() {
        return cisLink;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public String getContractPeriod() {
        return contractPeriod;
    }

    public String getContractStartDate() {
        return contractStartDate;
    }

    public List<DashboardOffers> getDashboardOffers() {
        return dashboardOffers;
    }

    public int getDaysGapForTravelInsurancePromoPopUp() {
        return daysGapForTravelInsurancePromoPopUp;
    }

    public String getDebugExpiry() {
        return debugExpiry;
    }

    public String getEdrNumber() {
        return edrNumber;
    }

    public Entitlements getEntitlements() {
        return entitlements;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getFamilyZoneSubscription() {
        return familyZoneSubscription;
    }

    public String getHandsetFee() {
        return handsetFee;
    }

    public int getIsMSNOutOfData() {
        return isMSNOutOfData;
    }

    public int getIsPlanEligibleForMDO() {
        return isPlanEligibleForMDO;
    }

    public int getMarketingPreference() {
        return marketingPreference;
    }

    public String getName() {
        return name;
    }

    public String getNameDetails() {
        return nameDetails;
    }

    public String getOutstanding() {
        return outstanding;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public String getReminder() {
        return reminder;
    }

    public int getShouldShowTravelInsurancePromoPopup() {
        return shouldShowTravelInsurancePromoPopup;
    }

    public List<SmartCardV2> getSmartCardV2() {
        return smartCardV2;
    }

    public List<UsageBar> getValues() {
        return values;
    }

    public ESIMCompanion geteSIMCompanion() {
        return eSIMCompanion;
    }

    public void setAccounts(List<Accounts> accounts) {
        this.accounts = accounts;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCisLink(String cisLink) {
        this.cisLink = cisLink;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public void setContractPeriod(String contractPeriod) {
        this.contractPeriod = contractPeriod;
    }

    public void setContractStartDate(String contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public void setDashboardOffers(List<DashboardOffers> dashboardOffers) {
        this.dashboardOffers = dashboardOffers;
    }

    public void setDaysGapForTravelInsurancePromoPopUp(int daysGapForTravelInsurancePromoPopUp) {
        this.daysGapForTravelInsurancePromoPopUp = daysGapForTravelInsurancePromoPopUp;
    }

    public void setDebugExpiry(String debugExpiry) {
        this.debugExpiry = debugExpiry;
    }

    public void setEdrNumber(String edrNumber) {
        this.edrNumber = edrNumber;
    }

    public void setEntitlements(Entitlements entitlements) {
        this.entitlements = entitlements;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFamilyZoneSubscription(String familyZoneSubscription) {
        this.familyZoneSubscription = familyZoneSubscription;
    }

    public void setHandsetFee(String handsetFee) {
        this.handsetFee = handsetFee;
    }

    public void setIsMSNOutOfData(int isMSNOutOfData) {
        this.isMSNOutOfData = isMSNOutOfData;
    }

    public void setIsPlanEligibleForMDO(int isPlanEligibleForMDO) {
        this.isPlanEligibleForMDO = isPlanEligibleForMDO;
    }

    public void setMarketingPreference(int marketingPreference) {
        this.marketingPreference = marketingPreference;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameDetails(String nameDetails) {
        this.nameDetails = nameDetails;
    }

    public void setOutstanding(String outstanding) {
        this.outstanding = outstanding;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setShouldShowTravelInsurancePromoPopup(int shouldShowTravelInsurancePromoPopup) {
        this.shouldShowTravelInsurancePromoPopup = shouldShowTravelInsurancePromoPopup;
    }

    public void setSmartCardV2(List<SmartCardV2> smartCardV2) {
        this.smartCardV2 = smartCardV2;
    }

    public void setValues(List<UsageBar> values) {
        this.values = values;
    }

    public void seteSIMCompanion(ESIMCompanion eSIMCompanion) {
        this.eSIMCompanion = eSIMCompanion;
    }

    /**
     * Concatenates every field in declaration order and calls toString on each list and nested
     * object, so one call prints the whole tree. Strings are quoted, but numbers and nested
     * objects are not, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "MyAccountResponse{" +
                "isPlanEligibleForMDO=" + isPlanEligibleForMDO +
                ", isMSNOutOfData=" + isMSNOutOfData +
                ", marketingPreference=" + marketingPreference +
                ", shouldShowTravelInsurancePromoPopup=" + shouldShowTravelInsurancePromoPopup +
                ", daysGapForTravelInsurancePromoPopUp=" + daysGapForTravelInsurancePromoPopUp +
                ", expiryDate=" + expiryDate +
                ", edrNumber='" + edrNumber + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", debugExpiry='" + debugExpiry + '\'' +
                ", balance='" + balance + '\'' +
                ", name='" + name + '\'' +
                ", reminder='" + reminder + '\'' +
                ", outstanding='" + outstanding + '\'' +
                ", nameDetails='" + nameDetails + '\'' +
                ", handsetFee='" + handsetFee + '\'' +
                ", contractPeriod='" + contractPeriod + '\'' +
                ", contractStartDate='" + contractStartDate + '\'' +
                ", contractEndDate='" + contractEndDate + '\'' +
                ", cisLink='" + cisLink + '\'' +
                ", familyZoneSubscription='" + familyZoneSubscription + '\'' +
                ", promotions=" + promotions +
                ", values=" + values +
                ", entitlements=" + entitlements +
                ", accounts=" + accounts +
                ", smartCardV2=" + smartCardV2 +
                ", dashboardOffers=" + dashboardOffers +
                ", eSIMCompanion=" + eSIMCompanion +
                '}';
    }

    /**
     * A static nested class that holds the plan description in two shapes side by side: a flat
     * descriptionDetails string and a structured DescriptionDetailsV2 object. Nothing here picks
     * one, so callers choose between them and must handle either being null.
     */
    public static class Entitlements {
        private String descriptionDetails;
        private DescriptionDetailsV2 descriptionDetailsV2;
        private String description;

        public String getDescription() {
            return description;
        }

        public String getDescriptionDetails() {
            return descriptionDetails;
        }

        public DescriptionDetailsV2 getDescriptionDetailsV2() {
            return descriptionDetailsV2;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescriptionDetails(String descriptionDetails) {
            this.descriptionDetails = descriptionDetails;
        }

        public void setDescriptionDetailsV2(DescriptionDetailsV2 descriptionDetailsV2) {
            this.descriptionDetailsV2 = descriptionDetailsV2;
        }

        /**
         * Prints description before descriptionDetails, unlike the declaration order, and embeds
         * the V2 object's own string.
         */
        @Override
        public String toString() {
            return "Entitlements{" +
                    "description='" + description + '\'' +
                    ", descriptionDetails='" + descriptionDetails + '\'' +
                    ", descriptionDetailsV2=" + descriptionDetailsV2 +
                    '}';
        }

        /**
         * Structured plan details. The two plan titles carry SerializedName because their JSON
         * keys use hyphens, which cannot appear in a Java field name.
         */
        public static class DescriptionDetailsV2 {
            /**
             * Without this annotation the field would match a key named planTitle1V2 instead. Gson
             * would then skip the hyphenated key, leaving this field null.
             */
            @SerializedName("plan-title1-v2")
            private String planTitle1V2;

            @SerializedName("plan-title2-v2")
            private String planTitle2V2;

            /**
             * Has no annotation, so it is matched by its field name exactly as written.
             */
            private String planIconUrl;
            private Inclusions inclusions;
            /**
             * Exclusions are a flat list of strings, while inclusions form a single structured
             * object.
             */
            private ArrayList<String> exclusions;

            public ArrayList<String> getExclusions() {
                return exclusions;
            }

            public Inclusions getInclusions() {
                return inclusions;
            }

            public String getPlanIconUrl() {
                return planIconUrl;
            }

            public String getPlanTitle1V2() {
                return planTitle1V2;
            }

            public String getPlanTitle2V2() {
                return planTitle2V2;
            }

            public void setExclusions(ArrayList<String> exclusions) {
                this.exclusions = exclusions;
            }

            public void setInclusions(Inclusions inclusions) {
                this.inclusions = inclusions;
            }

            public void setPlanIconUrl(String planIconUrl) {
                this.planIconUrl = planIconUrl;
            }

            public void setPlanTitle1V2(String planTitle1V2) {
                this.planTitle1V2 = planTitle1V2;
            }

            public void setPlanTitle2V2(String planTitle2V2) {
                this.planTitle2V2 = planTitle2V2;
            }

            @Override
            public String toString() {
                // Embeds the inclusions object's string and the exclusions list via ArrayList's
                // toString. That brackets and comma-separates the strings without quoting them, so
                // an exclusion containing a comma becomes ambiguous in the output.
                return "DescriptionDetailsV2{" +
                        "planTitle1V2='" + planTitle1V2 + '\'' +
                        ", planTitle2V2='" + planTitle2V2 + '\'' +
                        ", planIconUrl='" + planIconUrl + '\'' +
                        ", inclusions=" + inclusions +
                        ", exclusions=" + exclusions +
                        '}';
            }

            /**
             * Keeps every inclusion value as a string and pairs three of them with a matching Text
             * field: data with dataText, dataBank with dataBankText, and descNational with
             * descNationalText. International and MMS details are grouped into their own small
             * objects.
             */
            public static class Inclusions {
                /**
                 * Amount and expiry are text, so they keep whatever formatting the source sent.
                 * Any numeric or date use needs parsing by the caller.
                 */
                private String amount;
                private String expiry;
                private String data;
                private String dataText;
                private String dataBank;
                private String dataBankText;
                private String descNational;
                private String descNationalText;
                /**
                 * Both sub-objects stay null when absent, so readers must null-check before
                 * reading type or desc.
                 */
                private DescIntl descIntl;
                private DescMMS descMMS;

                public String getAmount() {
                    return amount;
                }

                public String getData() {
                    return data;
                }

                public String getDataBank() {
                    return dataBank;
                }

                public String getDataBankText() {
                    return dataBankText;
                }

                public String getDataText() {
                    return dataText;
                }

                public DescIntl getDescIntl() {
                    return descIntl;
                }

                public DescMMS getDescMMS() {
                    return descMMS;
                }

                public String getDescNational() {
                    return descNational;
                }

                public String getDescNationalText() {
                    return descNationalText;
                }

                public String getExpiry() {
                    return expiry;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setData(String data) {
                    this.data = data;
                }

                public void setDataBank(String dataBank) {
                    this.dataBank = dataBank;
                }

                public void setDataBankText(String dataBankText) {
                    this.dataBankText = dataBankText;
                }

                public void setDataText(String dataText) {
                    this.dataText = dataText;
                }

                public void setDescIntl(DescIntl descIntl) {
                    this.descIntl = descIntl;
                }

                public void setDescMMS(DescMMS descMMS) {
                    this.descMMS = descMMS;
                }

                public void setDescNational(String descNational) {
                    this.descNational = descNational;
                }

                public void setDescNationalText(String descNationalText) {
                    this.descNationalText = descNationalText;
                }

                public void setExpiry(String expiry) {
                    this.expiry = expiry;
                }

                @Override
                public String toString() {
                    // Prints the nested DescIntl and DescMMS through their own toString, so a
                    // missing sub-object appears as null without quotes.
                    return "Inclusions{" +
                            "amount='" + amount + '\'' +
                            ", expiry='" + expiry + '\'' +
                            ", data='" + data + '\'' +
                            ", dataText='" + dataText + '\'' +
                            ", dataBank='" + dataBank + '\'' +
                            ", dataBankText='" + dataBankText + '\'' +
                            ", descNational='" + descNational + '\'' +
                            ", descNationalText='" + descNationalText + '\'' +
                            ", descIntl=" + descIntl +
                            ", descMMS=" + descMMS +
                            '}';
                }

                /**
                 * Describes international inclusions with a type, a description, and a countries
                 * value held as one string rather than a list.
                 */
                public static class DescIntl {
                    private String type;
                    /**
                     * Because countries is one string, splitting it into separate entries is up to
                     * the caller; no separator is defined here.
                     */
                    private String countries;
                    private String desc;

                    public String getCountries() {
                        return countries;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setCountries(String countries) {
                        this.countries = countries;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    @Override
                    public String toString() {
                        return "DescIntl{" +
                                "type='" + type + '\'' +
                                ", countries='" + countries + '\'' +
                                ", desc='" + desc + '\'' +
                                '}';
                    }
                }

                /**
                 * Has the same type-and-description shape as DescIntl, minus the countries field.
                 * The two share no base class, so code handling both must treat them separately.
                 */
                public static class DescMMS {
                    private String type;
                    private String desc;

                    public String getDesc() {
                        return desc;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    @Override
                    public String toString() {
                        return "DescMMS{" +
                                "type='" + type + '\'' +
                                ", desc='" + desc + '\'' +
                                '}';
                    }
                }
            }
        }
    }

    /**
     * A non-static inner class, unlike the static nested ones in this file. Creating one with new
     * in Java code needs an enclosing MyAccountResponse instance, written as outer.new
     * DashboardOffers().
     */
    public class DashboardOffers {
        /**
         * Two display conditions held as booleans that default to false. The class never evaluates
         * them; whatever uses the offer must compare them with account state.
         */
        private boolean shouldShowOnlyIfEDRLinked;
        private boolean checkIsPlanEligibleForDataGifting;
        private String referralCode;
        private String category;
        /**
         * An offer can carry a tiny tile, a large tile or both. Neither is required here, so
         * either may be null.
         */
        private TinyTile tinyTile;
        private LargeTile largeTile;

        public String getCategory() {
            return category;
        }

        public LargeTile getLargeTile() {
            return largeTile;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public TinyTile getTinyTile() {
            return tinyTile;
        }

        public boolean isCheckIsPlanEligibleForDataGifting() {
            return checkIsPlanEligibleForDataGifting;
        }

        public boolean isShouldShowOnlyIfEDRLinked() {
            return shouldShowOnlyIfEDRLinked;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCheckIsPlanEligibleForDataGifting(boolean checkIsPlanEligibleForDataGifting) {
            this.checkIsPlanEligibleForDataGifting = checkIsPlanEligibleForDataGifting;
        }

        public void setLargeTile(LargeTile largeTile) {
            this.largeTile = largeTile;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public void setShouldShowOnlyIfEDRLinked(boolean shouldShowOnlyIfEDRLinked) {
            this.shouldShowOnlyIfEDRLinked = shouldShowOnlyIfEDRLinked;
        }

        public void setTinyTile(TinyTile tinyTile) {
            this.tinyTile = tinyTile;
        }

        /**
         * Embeds both tiles' own strings, so a large tile prints its full nested content; referral
         * code and category are quoted.
         */
        @Override
        public String toString() {
            return "DashboardOffers{" +
                    "shouldShowOnlyIfEDRLinked=" + shouldShowOnlyIfEDRLinked +
                    ", checkIsPlanEligibleForDataGifting=" + checkIsPlanEligibleForDataGifting +
                    ", referralCode='" + referralCode + '\'' +
                    ", category='" + category + '\'' +
                    ", tinyTile=" + tinyTile +
                    ", largeTile=" + largeTile +
                    '}';
        }
    }

    /**
     * A static nested wrapper around one label string, created without needing an outer instance.
     */
    public static class ESIMCompanion {
        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return "ESIMCompanion{" +
                    "label='" + label + '\'' +
                    '}';
        }
    }

    /**
     * Also a non-static inner class, so outside MyAccountResponse it needs an existing response
     * object to construct. Each instance describes one account entry.
     */
    public class Accounts {
        private String accountId;
        /**
         * Values and dates are strings with lower-case, run-together names kept exactly, since by
         * default the field name is the JSON key. The class converts none of them.
         */
        private String actualvalue;
        private String creditvalue;
        private String expdate;
        private String startdate;

        public String getAccountId() {
            return accountId;
        }

        public String getActualvalue() {
            return actualvalue;
        }

        public String getCreditvalue() {
            return creditvalue;
        }

        public String getExpdate() {
            return expdate;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setActualvalue(String actualvalue) {
            this.actualvalue = actualvalue;
        }

        public void setCreditvalue(String creditvalue) {
            this.creditvalue = creditvalue;
        }

        public void setExpdate(String expdate) {
            this.expdate = expdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        /**
         * Prints fields in declaration order with every value quoted, so an unset one shows as
         * 'null'.
         */
        @Override
        public String toString() {
            return "Accounts{" +
                    "accountId='" + accountId + '\'' +
                    ", actualvalue='" + actualvalue + '\'' +
                    ", creditvalue='" + creditvalue + '\'' +
                    ", expdate='" + expdate + '\'' +
                    ", startdate='" + startdate + '\'' +
                    '}';
        }
    }
}
