package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Top-level settings payload. Gson fills the fields by reflection without calling the setters, so
 * the setters matter only to code that builds or edits an instance by hand.
 */
public class SettingsResponse {
  /**
   * This is null when the JSON has no "data" key or the key holds null, so callers check before
   * iterating. An empty JSON array gives an empty list instead.
   */
  private List<SettingsEntry> data;

  public List<SettingsEntry> getData() {
    return data;
  }

  public void setData(List<SettingsEntry> data) {
    this.data = data;
  }

  @Override
  public String toString() {
    // The list is printed through List.toString, so each entry's own toString shows up here and
    // the output grows with the list size.
    return "SettingsResponse{" +
            "data=" + data +
            '}';
  }

  /**
   * This is a non-static inner class, so every instance holds a hidden reference to an enclosing
   * SettingsResponse. Code outside the outer class must create one with outer.new
   * PortingRejected(). The same holds for UsageHistory, LoginSessionMonitor, TravelInsurancePromo
   * and CurrentRecharge. The static nested classes need no outer instance.
   */
  public class PortingRejected {
    private String resubmitDesc;
    private String resubmitDescLink;
    private String resubmitDescLinkText;
    private String assignDesc;
    private String assignDescAgree;
    private String releaseDesc;
    private String releasePopupConfirmation;

    public String getAssignDesc() {
      return assignDesc;
    }

    public String getAssignDescAgree() {
      return assignDescAgree;
    }

    public String getReleaseDesc() {
      return releaseDesc;
    }

    public String getReleasePopupConfirmation() {
      return releasePopupConfirmation;
    }

    public String getResubmitDesc() {
      return resubmitDesc;
    }

    public String getResubmitDescLink() {
      return resubmitDescLink;
    }

    public String getResubmitDescLinkText() {
      return resubmitDescLinkText;
    }

    public void setAssignDesc(String assignDesc) {
      this.assignDesc = assignDesc;
    }

    public void setAssignDescAgree(String assignDescAgree) {
      this.assignDescAgree = assignDescAgree;
    }

    public void setReleaseDesc(String releaseDesc) {
      this.releaseDesc = releaseDesc;
    }

    public void setReleasePopupConfirmation(String releasePopupConfirmation) {
      this.releasePopupConfirmation = releasePopupConfirmation;
    }

    public void setResubmitDesc(String resubmitDesc) {
      this.resubmitDesc = resubmitDesc;
    }

    public void setResubmitDescLink(String resubmitDescLink) {
      this.resubmitDescLink = resubmitDescLink;
    }

    public void setResubmitDescLinkText(String resubmitDescLinkText) {
      this.resubmitDescLinkText = resubmitDescLinkText;
    }

    @Override
    public String toString() {
      return "PortingRejected{" +
              "resubmitDesc='" + resubmitDesc + '\'' +
              ", resubmitDescLink='" + resubmitDescLink + '\'' +
              ", resubmitDescLinkText='" + resubmitDescLinkText + '\'' +
              ", assignDesc='" + assignDesc + '\'' +
              ", assignDescAgree='" + assignDescAgree + '\'' +
              ", releaseDesc='" + releaseDesc + '\'' +
              ", releasePopupConfirmation='" + releasePopupConfirmation + '\'' +
              '}';
    }
  }

  public class UsageHistory {
    private String description;
    private String popupMessageMediaPermission;
    private String popupMessageNoUsage;
    private String popupTitleMediaPermission;
    private String title;

    public String getDescription() {
      return description;
    }

    public String getPopupMessageMediaPermission() {
      return popupMessageMediaPermission;
    }

    public String getPopupMessageNoUsage() {
      return popupMessageNoUsage;
    }

    public String getPopupTitleMediaPermission() {
      return popupTitleMediaPermission;
    }

    public String getTitle() {
      return title;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setPopupMessageMediaPermission(String popupMessageMediaPermission) {
      this.popupMessageMediaPermission = popupMessageMediaPermission;
    }

    public void setPopupMessageNoUsage(String popupMessageNoUsage) {
      this.popupMessageNoUsage = popupMessageNoUsage;
    }

    public void setPopupTitleMediaPermission(String popupTitleMediaPermission) {
      this.popupTitleMediaPermission = popupTitleMediaPermission;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    @Override
    public String toString() {
      return "UsageHistory{" +
              "title='" + title + '\'' +
              ", description='" + description + '\'' +
              ", popupMessageNoUsage='" + popupMessageNoUsage + '\'' +
              ", popupTitleMediaPermission='" + popupTitleMediaPermission + '\'' +
              ", popupMessageMediaPermission='" + popupMessageMediaPermission + '\'' +
              '}';
    }
  }

  public class LoginSessionMonitor {
    /**
     * A primitive int cannot be null, so a missing key and an explicit 0 both read as 0 and can't
     * be told apart.
     */
    private int minCount;

    /**
     * This field is read from the JSON key with the V2 suffix. A key without the suffix is not
     * mapped here. Renaming the Java field leaves the wire key unchanged, while editing the
     * annotation changes which key is read.
     */
    @SerializedName("shouldSendUserSessionHistoryNoteV2")
    private String shouldSendUserSessionHistoryNote;

    private String historyNoteLoginSession;
    private String historyNoteUserSession;

    public String getHistoryNoteLoginSession() {
      return historyNoteLoginSession;
    }

    public String getHistoryNoteUserSession() {
      return historyNoteUserSession;
    }

    public int getMinCount() {
      return minCount;
    }

    public String getShouldSendUserSessionHistoryNote() {
      return shouldSendUserSessionHistoryNote;
    }

    public void setHistoryNoteLoginSession(String historyNoteLoginSession) {
      this.historyNoteLoginSession = historyNoteLoginSession;
    }

    public void setHistoryNoteUserSession(String historyNoteUserSession) {
      this.historyNoteUserSession = historyNoteUserSession;
    }

    public void setMinCount(int minCount) {
      this.minCount = minCount;
    }

    public void setShouldSendUserSessionHistoryNote(String shouldSendUserSessionHistoryNote) {
      this.shouldSendUserSessionHistoryNote = shouldSendUserSessionHistoryNote;
    }

    @Override
    public String toString() {
      // The value printed as shouldSendUserSessionHistoryNote comes from the suffixed JSON key.
      return "LoginSessionMonitor{" +
              "minCount=" + minCount +
              ", shouldSendUserSessionHistoryNote='" + shouldSendUserSessionHistoryNote + '\'' +
              ", historyNoteLoginSession='" + historyNoteLoginSession + '\'' +
              ", historyNoteUserSession='" + historyNoteUserSession + '\'' +
              '}';
    }
  }

  /**
   * This is a static nested class, so it can be built on its own without a SettingsResponse
   * instance.
   */
  public static class IdVerification {
    private String titlePage;
    private String headerDVS;
    private String headerInput;
    private String headerConfirmDetails;
    private String subHeaderConfirmDetails;
    private String descDVS;
    private String descDVSLink;
    private String descDVSLinkText;
    private String descEnsureDetails;
    private String descConfirmDetails;
    private String descUserAuthorise;
    private String descNoMiddleNameToggle;
    private String labelDriversLicenceExampleText;
    private String labelDriversLicenceNumberExample;
    private String labelDriversCardNumberExample;
    private String titleErrorBox;
    private String ctaPage1;
    private String ctaPage2;

    public String getCtaPage1() {
      return ctaPage1;
    }

    public String getCtaPage2() {
      return ctaPage2;
    }

    public String getCtaPage3() {
      return ctaPage3;
    }

    /**
     * This field is declared among the getters. Its position has no effect on the Gson mapping or
     * on toString, which lists fields in its own order.
     */
    private String ctaPage3;
    /**
     * This field is read from the requiresIDsOnAndroid key, but toString and the getter call it
     * requiresIDs. A key without the suffix is not mapped here.
     */
    @SerializedName("requiresIDsOnAndroid")
    private String requiresIDs;

    public String getDescConfirmDetails() {
      return descConfirmDetails;
    }

    public String getDescDVS() {
      return descDVS;
    }

    public String getDescDVSLink() {
      return descDVSLink;
    }

    public String getDescDVSLinkText() {
      return descDVSLinkText;
    }

    public String getDescEnsureDetails() {
      return descEnsureDetails;
    }

    public String getDescNoMiddleNameToggle() {
      return descNoMiddleNameToggle;
    }

    public String getDescUserAuthorise() {
      return descUserAuthorise;
    }

    public String getHeaderConfirmDetails() {
      return headerConfirmDetails;
    }

    public String getHeaderDVS() {
      return headerDVS;
    }

    public String getHeaderInput() {
      return headerInput;
    }

    public String getLabelDriversCardNumberExample() {
      return labelDriversCardNumberExample;
    }

    public String getLabelDriversLicenceExampleText() {
      return labelDriversLicenceExampleText;
    }

    public String getLabelDriversLicenceNumberExample() {
      return labelDriversLicenceNumberExample;
    }

    public String getRequiresIDs() {
      return requiresIDs;
    }

    public String getSubHeaderConfirmDetails() {
      return subHeaderConfirmDetails;
    }

    public String getTitleErrorBox() {
      return titleErrorBox;
    }

    public String getTitlePage() {
      return titlePage;
    }

    public void setCtaPage1(String ctaPage1) {
      this.ctaPage1 = ctaPage1;
    }

    public void setCtaPage2(String ctaPage2) {
      this.ctaPage2 = ctaPage2;
    }

    public void setCtaPage3(String ctaPage3) {
      this.ctaPage3 = ctaPage3;
    }

    public void setDescConfirmDetails(String descConfirmDetails) {
      this.descConfirmDetails = descConfirmDetails;
    }

    public void setDescDVS(String descDVS) {
      this.descDVS = descDVS;
    }

    public void setDescDVSLink(String descDVSLink) {
      this.descDVSLink = descDVSLink;
    }

    public void setDescDVSLinkText(String descDVSLinkText) {
      this.descDVSLinkText = descDVSLinkText;
    }

    public void setDescEnsureDetails(String descEnsureDetails) {
      this.descEnsureDetails = descEnsureDetails;
    }

    public void setDescNoMiddleNameToggle(String descNoMiddleNameToggle) {
      this.descNoMiddleNameToggle = descNoMiddleNameToggle;
    }

    public void setDescUserAuthorise(String descUserAuthorise) {
      this.descUserAuthorise = descUserAuthorise;
    }

    public void setHeaderConfirmDetails(String headerConfirmDetails) {
      this.headerConfirmDetails = headerConfirmDetails;
    }

    public void setHeaderDVS(String headerDVS) {
      this.headerDVS = headerDVS;
    }

    public void setHeaderInput(String headerInput) {
      this.headerInput = headerInput;
    }

    public void setLabelDriversCardNumberExample(String labelDriversCardNumberExample) {
      this.labelDriversCardNumberExample = labelDriversCardNumberExample;
    }

    public void setLabelDriversLicenceExampleText(String labelDriversLicenceExampleText) {
      this.labelDriversLicenceExampleText = labelDriversLicenceExampleText;
    }

    public void setLabelDriversLicenceNumberExample(String labelDriversLicenceNumberExample) {
      this.labelDriversLicenceNumberExample = labelDriversLicenceNumberExample;
    }

    public void setRequiresIDs(String requiresIDs) {
      this.requiresIDs = requiresIDs;
    }

    public void setSubHeaderConfirmDetails(String subHeaderConfirmDetails) {
      this.subHeaderConfirmDetails = subHeaderConfirmDetails;
    }

    public void setTitleErrorBox(String titleErrorBox) {
      this.titleErrorBox = titleErrorBox;
    }

    public void setTitlePage(String titlePage) {
      this.titlePage = titlePage;
    }

    @Override
    public String toString() {
      return "IdVerification{" +
              "titlePage='" + titlePage + '\'' +
              ", headerDVS='" + headerDVS + '\'' +
              ", headerInput='" + headerInput + '\'' +
              ", headerConfirmDetails='" + headerConfirmDetails + '\'' +
              ", subHeaderConfirmDetails='" + subHeaderConfirmDetails + '\'' +
              ", descDVS='" + descDVS + '\'' +
              ", descDVSLink='" + descDVSLink + '\'' +
              ", descDVSLinkText='" + descDVSLinkText + '\'' +
              ", descEnsureDetails='" + descEnsureDetails + '\'' +
              ", descConfirmDetails='" + descConfirmDetails + '\'' +
              ", descUserAuthorise='" + descUserAuthorise + '\'' +
              ", descNoMiddleNameToggle='" + descNoMiddleNameToggle + '\'' +
              ", labelDriversLicenceExampleText='" + labelDriversLicenceExampleText + '\'' +
              ", labelDriversLicenceNumberExample='" + labelDriversLicenceNumberExample + '\'' +
              ", labelDriversCardNumberExample='" + labelDriversCardNumberExample + '\'' +
              ", titleErrorBox='" + titleErrorBox + '\'' +
              ", ctaPage1='" + ctaPage1 + '\'' +
              ", ctaPage2='" + ctaPage2 + '\'' +
              ", ctaPage3='" + ctaPage3 + '\'' +
              ", requiresIDs='" + requiresIDs + '\'' +
              '}';
    }
  }

  /**
   * This is a static nested class with only text fields. Every field stays null when its key is
   * missing.
   */
  public static class QuickRechargeBillPayment {
    /**
     * This flag is kept as a String rather than a boolean, so the meaning of its text is left to
     * the callers that compare it.
     */
    private String shouldShowRechargeBillPayment;
    private String description;
    private String desc2StepVerification;
    private String cta2StepVerification;

    public String getCta2StepVerification() {
      return cta2StepVerification;
    }

    public String getDesc2StepVerification() {
      return desc2StepVerification;
    }

    public String getDescription() {
      return description;
    }

    public String getShouldShowRechargeBillPayment() {
      return shouldShowRechargeBillPayment;
    }

    public void setCta2StepVerification(String cta2StepVerification) {
      this.cta2StepVerification = cta2StepVerification;
    }

    public void setDesc2StepVerification(String desc2StepVerification) {
      this.desc2StepVerification = desc2StepVerification;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setShouldShowRechargeBillPayment(String shouldShowRechargeBillPayment) {
      this.shouldShowRechargeBillPayment = shouldShowRechargeBillPayment;
    }

    @Override
    public String toString() {
      return "QuickRechargeBillPayment{" +
              "shouldShowRechargeBillPayment='" + shouldShowRechargeBillPayment + '\'' +
              ", description='" + description + '\'' +
              ", desc2StepVerification='" + desc2StepVerification + '\'' +
              ", cta2StepVerification='" + cta2StepVerification + '\'' +
              '}';
    }
  }

  /**
   * Both values are text. The auto-fill flag is a String, so its meaning is decided by the
   * caller's comparison, not by Gson.
   */
  public static class SmsOtpConfig {
    private String messageKeyword;
    private String shouldAutoFillEnabled;

    public String getMessageKeyword() {
      return messageKeyword;
    }

    public String getShouldAutoFillEnabled() {
      return shouldAutoFillEnabled;
    }

    public void setMessageKeyword(String messageKeyword) {
      this.messageKeyword = messageKeyword;
    }

    public void setShouldAutoFillEnabled(String shouldAutoFillEnabled) {
      this.shouldAutoFillEnabled = shouldAutoFillEnabled;
    }

    @Override
    public String toString() {
      return "SmsOtpConfig{" +
              ", messageKeyword='" + messageKeyword + '\'' +
              ", shouldAutoFillEnabled='" + shouldAutoFillEnabled + '\'' +
              '}';
    }
  }

  public class TravelInsurancePromo {
    /**
     * This is an int, not a boolean. A missing key reads as 0, the same as an explicit 0.
     */
    private int showPopup;
    /**
     * A missing key gives 0 here as well, so a caller using this as a repeat interval sees the
     * same value whether it was sent as 0 or not sent at all.
     */
    private int popupRepeatIntervalInDays;
    private String title;
    private String message;
    private String cta1;
    private String cta1Text;
    private String cta2;
    private String cta2Text;
    private String cta3;
    private String cta3Text;
    /**
     * The link is stored as received, with no format check.
     */
    private String logoLink;

    public String getCta1() {
      return cta1;
    }

    public String getCta1Text() {
      return cta1Text;
    }

    public String getCta2() {
      return cta2;
    }

    public String getCta2Text() {
      return cta2Text;
    }

    public String getCta3() {
      return cta3;
    }

    public String getCta3Text() {
      return cta3Text;
    }

    public String getLogoLink() {
      return logoLink;
    }

    public String getMessage() {
      return message;
    }

    public int getPopupRepeatIntervalInDays() {
      return popupRepeatIntervalInDays;
    }

    public int getShowPopup() {
      return showPopup;
    }

    public String getTitle() {
      return title;
    }

    public void setCta1(String cta1) {
      this.cta1 = cta1;
    }

    public void setCta1Text(String cta1Text) {
      this.cta1Text = cta1Text;
    }

    public void setCta2(String cta2) {
      this.cta2 = cta2;
    }

    public void setCta2Text(String cta2Text) {
      this.cta2Text = cta2Text;
    }

    public void setCta3(String cta3) {
      this.cta3 = cta3;
    }

    public void setCta3Text(String cta3Text) {
      this.cta3Text = cta3Text;
    }

    public void setLogoLink(String logoLink) {
      this.logoLink = logoLink;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setPopupRepeatIntervalInDays(int popupRepeatIntervalInDays) {
      this.popupRepeatIntervalInDays = popupRepeatIntervalInDays;
    }

    public void setShowPopup(int showPopup) {
      this.showPopup = showPopup;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    @Override
    public String toString() {
      return "TravelInsurancePromo{" +
              "showPopup=" + showPopup +
              ", popupRepeatIntervalInDays=" + popupRepeatIntervalInDays +
              ", title='" + title + '\'' +
              ", message='" + message + '\'' +
              ", cta1='" + cta1 + '\'' +
              ", cta1Text='" + cta1Text + '\'' +
              ", cta2='" + cta2 + '\'' +
              ", cta2Text='" + cta2Text + '\'' +
              ", cta3='" + cta3 + '\'' +
              ", cta3Text='" + cta3Text + '\'' +
              ", logoLink='" + logoLink + '\'' +
              '}';
    }
  }

  public static class PrepaidPaymentCentre {
    private String popupSavedCardRemove;
    /**
     * This nested object is null when its key is missing, so callers check it before reading its
     * fields.
     */
    private PopupSavedCardRemoveAutoPay popupSavedCardRemoveIsAutoPayExisting;

    public String getPopupSavedCardRemove() {
      return popupSavedCardRemove;
    }

    public PopupSavedCardRemoveAutoPay getPopupSavedCardRemoveIsAutoPayExisting() {
      return popupSavedCardRemoveIsAutoPayExisting;
    }

    public void setPopupSavedCardRemove(String popupSavedCardRemove) {
      this.popupSavedCardRemove = popupSavedCardRemove;
    }

    public void setPopupSavedCardRemoveIsAutoPayExisting(PopupSavedCardRemoveAutoPay popupSavedCardRemoveIsAutoPayExisting) {
      this.popupSavedCardRemoveIsAutoPayExisting = popupSavedCardRemoveIsAutoPayExisting;
    }

    @Override
    public String toString() {
      return "PrepaidPaymentCentre{" +
              "popupSavedCardRemove='" + popupSavedCardRemove + '\'' +
              ", popupSavedCardRemoveIsAutoPayExisting=" + popupSavedCardRemoveIsAutoPayExisting +
              '}';
    }

    /**
     * This class is static, so it can be built without a PrepaidPaymentCentre instance.
     */
    public static class PopupSavedCardRemoveAutoPay {
      private String description;
      private String descriptionBold;

      public String getDescription() {
        return description;
      }

      public String getDescriptionBold() {
        return descriptionBold;
      }

      public void setDescription(String description) {
        this.description = description;
      }

      public void setDescriptionBold(String descriptionBold) {
        this.descriptionBold = descriptionBold;
      }

      @Override
      public String toString() {
        // Log output labels this object by the parent's field name, not by this class name, so log
        // searches must use that label.
        return "PopupSavedCardRemoveIsAutoPayExisting{" +
                "description='" + description + '\'' +
                ", descriptionBold='" + descriptionBold + '\'' +
                '}';
      }
    }
  }

  public static class SelraNix {
    private String popupTitle;
    private String popupMessage;

    public String getPopupMessage() {
      return popupMessage;
    }

    public String getPopupTitle() {
      return popupTitle;
    }

    public void setPopupMessage(String popupMessage) {
      this.popupMessage = popupMessage;
    }

    public void setPopupTitle(String popupTitle) {
      this.popupTitle = popupTitle;
    }

    @Override
    public String toString() {
      // Log output labels this class selraNix and prints popupMessage under the name
      // popupMessageDashboard. Log searches must use those printed labels.
      return "selraNix{" +
              "popupTitle='" + popupTitle + '\'' +
              ", popupMessageDashboard='" + popupMessage + '\'' +
              '}';
    }
  }

  /**
   * Every field here is read from a key with the Android suffix. Keys without the suffix are not
   * mapped. The Java names can be renamed without touching the wire format.
   */
  public static class AlertAppRevision {
    @SerializedName("titleAndroid")
    private String title;
    @SerializedName("messageAndroid")
    private String message;
    @SerializedName("ctaAndroid")
    private String cta;
    @SerializedName("ctaLinkAndroid")
    private String ctaLink;
    /**
     * Both flags are kept as text, so the meaning of their values is decided by the callers that
     * compare them.
     */
    @SerializedName("shouldRevisionEnableAndroid")
    private String shouldRevisionEnable;
    @SerializedName("shouldShowAlertAndroid")
    private String shouldShowAlert;

    public String getCta() {
      return cta;
    }

    public String getCtaLink() {
      return ctaLink;
    }

    public String getMessage() {
      return message;
    }

    public String getShouldRevisionEnable() {
      return shouldRevisionEnable;
    }

    public String getShouldShowAlert() {
      return shouldShowAlert;
    }

    public String getTitle() {
      return title;
    }

    public void setCta(String cta) {
      this.cta = cta;
    }

    public void setCtaLink(String ctaLink) {
      this.ctaLink = ctaLink;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setShouldRevisionEnable(String shouldRevisionEnable) {
      this.shouldRevisionEnable = shouldRevisionEnable;
    }

    public void setShouldShowAlert(String shouldShowAlert) {
      this.shouldShowAlert = shouldShowAlert;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    @Override
    public String toString() {
      // The printed labels are the Java field names, not the Android-suffixed JSON keys they were
      // read from.
      return "AlertAppRevision{" +
              "title='" + title + '\'' +
              ", message='" + message + '\'' +
              ", cta='" + cta + '\'' +
              ", ctaLink='" + ctaLink + '\'' +
              ", shouldRevisionEnable='" + shouldRevisionEnable + '\'' +
              ", shouldShowAlert='" + shouldShowAlert + '\'' +
              '}';
    }
  }

  public static class Offers {
    private String popupTitleNonEDRMember;
    private String popupMessageNonEDRMember;
    private String popupCTANonEDRMember;
    /**
     * This condition flag is text, so its meaning rests on the caller's comparison. The other
     * popup fields are null when their keys are missing.
     */
    private String shouldCheckNonEDRMemberCondition;
    /**
     * The screen ID is held as text, so any numeric use needs parsing by the caller.
     */
    private String popupScreenIDNonEDRMember;

    public String getPopupCTANonEDRMember() {
      return popupCTANonEDRMember;
    }

    public String getPopupMessageNonEDRMember() {
      return popupMessageNonEDRMember;
    }

    public String getPopupScreenIDNonEDRMember() {
      return popupScreenIDNonEDRMember;
    }

    public String getPopupTitleNonEDRMember() {
      return popupTitleNonEDRMember;
    }

    public String getShouldCheckNonEDRMemberCondition() {
      return shouldCheckNonEDRMemberCondition;
    }

    public void setPopupCTANonEDRMember(String popupCTANonEDRMember) {
      this.popupCTANonEDRMember = popupCTANonEDRMember;
    }

    public void setPopupMessageNonEDRMember(String popupMessageNonEDRMember) {
      this.popupMessageNonEDRMember = popupMessageNonEDRMember;
    }

    public void setPopupScreenIDNonEDRMember(String popupScreenIDNonEDRMember) {
      this.popupScreenIDNonEDRMember = popupScreenIDNonEDRMember;
    }

    public void setPopupTitleNonEDRMember(String popupTitleNonEDRMember) {
      this.popupTitleNonEDRMember = popupTitleNonEDRMember;
    }

    public void setShouldCheckNonEDRMemberCondition(String shouldCheckNonEDRMemberCondition) {
      this.shouldCheckNonEDRMemberCondition = shouldCheckNonEDRMemberCondition;
    }

    @Override
    public String toString() {
      return "Offers{" +
              "shouldCheckNonEDRMemberCondition='" + shouldCheckNonEDRMemberCondition + '\'' +
              ", popupTitleNonEDRMember='" + popupTitleNonEDRMember + '\'' +
              ", popupMessageNonEDRMember='" + popupMessageNonEDRMember + '\'' +
              ", popupCTANonEDRMember='" + popupCTANonEDRMember + '\'' +
              ", popupScreenIDNonEDRMember='" + popupScreenIDNonEDRMember + '\'' +
              '}';
    }
  }

  /**
   * This is a non-static inner class whose values are all text. Numeric use needs parsing first.
   */
  public class CurrentRecharge {
    private String checkEnabled;
    /**
     * This count arrives as text. For example, "7" parses to 7 with Integer.parseInt, but a
     * missing key leaves null, and parseInt then throws NumberFormatException.
     */
    private String daysToCheck;
    private String alertMessage;

    public String getAlertMessage() {
      return alertMessage;
    }

    public String getCheckEnabled() {
      return checkEnabled;
    }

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
      // Log output prints daysToCheck under the label hoursToCheck, so log searches must use that
      // label.
      return "CurrentRecharge{" +
              "checkEnabled='" + checkEnabled + '\'' +
              ", hoursToCheck='" + daysToCheck + '\'' +
              ", alertMessage='" + alertMessage + '\'' +
              '}';
    }
  }
}
