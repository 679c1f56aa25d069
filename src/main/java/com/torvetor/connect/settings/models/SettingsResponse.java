/*
 * Maps the remote app-settings JSON onto plain Java objects that Gson fills by reflection; the
 * classes hold no logic beyond accessors and toString. The top object holds a list of AppSettings
 * under the key data. Each AppSettings carries dozens of scalar strings plus references to the
 * section classes declared beside it, and several sections nest further objects or lists. Most
 * switches, counts and ids are kept as raw JSON text, and a few values are int or boolean, so
 * callers parse and compare them. Some sections are static nested classes and the rest are inner
 * classes that need an enclosing instance when built with new.
 */
package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;
import com.torvetor.connect.product.tabs.options.models.v2.OptionsTab;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Top-level settings payload. Gson fills the fields by reflection without calling the setters, so
 * the setters matter only to code that builds or edits an instance by hand.
 *
 * Holds the nested settings sections that Gson builds from the settings JSON. Gson writes fields
 * directly by reflection and does not call the setters, so any logic added to a setter would not
 * run for parsed data. Any field whose key is absent from the payload stays null.
 *
 * Settings response model with nested models for forgot-password text,
 * transfer-ownership text, order tracking, passcode labels, support URLs,
 * two-factor authentication text and suggestions.
 *
 * Holds settings sections parsed with Gson. Each field is filled from the JSON key of the same
 * name unless annotated, so renaming a field quietly stops it being filled. The nested classes are
 * not static, so code that builds one with new needs an enclosing instance, as in outer.new
 * DataGifting().
 *
 * Groups the settings models below. Gson fills them by reading and writing the fields directly,
 * not through the setters, so each field without an annotation uses its own name as its JSON key.
 * Renaming such a field means its value is no longer read. When a key is missing from the payload,
 * String and List fields stay null and int fields stay 0.
 *
 * Holds the configuration for the app
 */
public class SettingsResponse {
  /**
   * Bound to the top-level key data. Gson builds one AppSettings per element of that JSON array
   * and keeps the array order. An absent key or a JSON null leaves this null, and an empty array
   * gives an empty list, so code that reads the first entry must check for both before calling
   * get(0). A payload with two elements yields two independent AppSettings objects, and nothing
   * here merges or ranks them.
   */
  private List<AppSettings> data;

  /**
   * Hands back the stored list itself, not a copy. A caller that adds, removes or reorders entries
   * therefore changes what every other holder of this response sees afterwards.
   */
  public List<AppSettings> getData() {
    return data;
  }

  /**
   * Stores the given reference as is, including null, with no copy and no validation. A list
   * passed here stays shared with the caller that built it, so later changes made through either
   * reference show up in both.
   */
  public void setData(List<AppSettings> data) {
    this.data = data;
  }

  /**
   * Delegates to List.toString, which calls AppSettings.toString on each element, so one call
   * prints every section of every settings entry and the result can be very long. A null list
   * prints as data=null, and an empty one prints as data=[].
   */
  @Override
  public String toString() {
    return "SettingsResponse{" +
            "data=" + data +
            '}';
  }

  /**
   * Inner class read from the portingRejected key of AppSettings. Its seven String fields are
   * independent texts, and each is null on its own when its key is absent. A caller building a
   * screen from them therefore checks each value separately rather than trusting the object as a
   * whole, and building one by hand needs an enclosing SettingsResponse, as in response.new
   * PortingRejected().
   */
  public class PortingRejected {
    private String resubmitDesc;
    /**
     * resubmitDescLink and resubmitDescLinkText are tied only by their names. Gson fills each from
     * its own key, so a payload can carry the link without the text or the text without the link,
     * and nothing here rejects such a half pair.
     */
    private String resubmitDescLink;
    private String resubmitDescLinkText;
    /**
     * assignDesc and assignDescAgree come from separate keys, so the agreement text can be present
     * while the main description is null, or the reverse.
     */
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

    /**
     * Prints the fields in declaration order, each string wrapped in single quotes. An absent
     * value prints as 'null', which a log reader can tell apart from an empty string, shown as ''.
     */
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

  /**
   * Inner class read from the usageHistory key. It holds a title, a description and three popup
   * texts. The media-permission title and message are separate keys, so one of them may be set
   * while the other stays null, and a caller showing that popup checks both.
   */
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
      // The printed order differs from the declaration order: title comes first, description
      // second and popupMessageMediaPermission last, so logs should be read by label rather than
      // by position.
      return "UsageHistory{" +
              "title='" + title + '\'' +
              ", description='" + description + '\'' +
              ", popupMessageNoUsage='" + popupMessageNoUsage + '\'' +
              ", popupTitleMediaPermission='" + popupTitleMediaPermission + '\'' +
              ", popupMessageMediaPermission='" + popupMessageMediaPermission + '\'' +
              '}';
    }
  }

  /**
   * Inner class read from the loginSessionMonitor key. It mixes one primitive count with three
   * text values, so when keys are missing the count reads 0 while the texts read null, and a
   * caller cannot use null to detect an absent count.
   */
  public class LoginSessionMonitor {
    /**
     * Primitive int: an absent key or a JSON null leaves 0. For example {"minCount": 3} gives 3,
     * while a section without minCount gives 0, which looks the same as an explicit 0. A
     * fractional value such as 2.5 does not fit an int and makes Gson throw JsonSyntaxException
     * for the whole parse, not just for this field.
     */
    private int minCount;

    /**
     * The key read is shouldSendUserSessionHistoryNoteV2, so a payload that only has
     * shouldSendUserSessionHistoryNote leaves this null. When Gson serializes the object it writes
     * the V2 name too, so the annotation governs both reading and writing.
     */
    @SerializedName("shouldSendUserSessionHistoryNoteV2")
    private String shouldSendUserSessionHistoryNote;

    private String historyNoteLoginSession;
    private String historyNoteUserSession;

    /**
     * Both history-note getters return the text exactly as received; nothing here fills in
     * placeholders, trims whitespace or supplies a default.
     */
    public String getHistoryNoteLoginSession() {
      return historyNoteLoginSession;
    }

    public String getHistoryNoteUserSession() {
      return historyNoteUserSession;
    }

    /**
     * Returns the stored int directly; there is no null case, so 0 stands for both an absent key
     * and an explicit zero.
     */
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

    /**
     * Accepts any int, including zero and negatives; no range check is made, and the value is only
     * read back through the getter.
     */
    public void setMinCount(int minCount) {
      this.minCount = minCount;
    }

    public void setShouldSendUserSessionHistoryNote(String shouldSendUserSessionHistoryNote) {
      this.shouldSendUserSessionHistoryNote = shouldSendUserSessionHistoryNote;
    }

    @Override
    public String toString() {
      // Prints minCount unquoted, since it is an int, and prints the annotated field under its
      // Java name, so logs show shouldSendUserSessionHistoryNote even though the payload key ends
      // in V2.
      return "LoginSessionMonitor{" +
              "minCount=" + minCount +
              ", shouldSendUserSessionHistoryNote='" + shouldSendUserSessionHistoryNote + '\'' +
              ", historyNoteLoginSession='" + historyNoteLoginSession + '\'' +
              ", historyNoteUserSession='" + historyNoteUserSession + '\'' +
              '}';
    }
  }

  /**
   * Static nested class, so code can create it with new SettingsResponse.IdVerification() without
   * any outer instance. AppSettings reads it from the idVerification key. All twenty fields are
   * Strings, and only requiresIDs reads a key that differs from its Java name, so every other
   * field needs a JSON key spelled exactly like it, including the upper-case DVS.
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

    /**
     * The three ctaPage getters are grouped here while the ctaPage3 field is declared below them.
     * Java allows a method to use a field declared later in the class, and Gson maps keys by field
     * name, so this layout has no effect on parsing.
     */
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
     * Declared after the getters that read it, which does not change how Gson binds it: it is
     * filled from the ctaPage3 key like ctaPage1 and ctaPage2. The three values are independent,
     * so any may be null while the others are set.
     */
    private String ctaPage3;
    /**
     * Read from requiresIDsOnAndroid; a plain requiresIDs key is ignored. The value stays text, so
     * whatever it holds, whether a flag or a list, is interpreted by the caller, and null means
     * the Android key was absent.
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

    /**
     * Returns the value read from requiresIDsOnAndroid, exposed under the shorter Java name.
     */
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

    /**
     * Changes only this object. If it is serialized again with Gson, the value is written under
     * requiresIDsOnAndroid, because the annotation applies to writing as well as reading.
     */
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
      // Prints requiresIDs under its Java name, so a log search for the JSON key
      // requiresIDsOnAndroid finds nothing. The output follows the declaration order, ending with
      // ctaPage3 and requiresIDs.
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
   * Static nested class read from the quickRechargeBillPayment key. Its show flag is text, so a
   * test such as "true".equals(value) treats null, "True" and "1" all as off; which spellings
   * count as on is decided wherever the flag is read, not here.
   */
  public static class QuickRechargeBillPayment {
    private String shouldShowRechargeBillPayment;
    private String description;
    /**
     * The two 2StepVerification values are separate keys, so the description may arrive without
     * the call-to-action text or the reverse; nothing here pairs or checks them.
     */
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

    /**
     * Returns the raw flag text or null; no default is supplied when the key is absent.
     */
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
      // Prints the show flag first and then the three texts, following the declaration order.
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
   *
   * This is the only static nested class here, so it can be created without an enclosing
   * SettingsResponse. The other nested classes are inner classes, and each one keeps an implicit
   * reference to an enclosing instance.
   */
  public static class SmsOtpConfig {
    /**
     * Kept exactly as received. Any matching of incoming message text against it, including case
     * and substring rules, happens in the caller, and a missing key leaves null, so a matcher has
     * to handle that before calling string methods on it.
     */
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

  /**
   * Inner class read from the popupTravelInsurancePromoAfterIR key, because the AppSettings field
   * that holds it is annotated with that name; a key named travelInsurancePromo is ignored. It
   * pairs two int settings with a title, a message, a logo link and three call-to-action pairs.
   */
  public class TravelInsurancePromo {
    /**
     * Primitive int, not a text flag like most switches in this file, so an absent key reads 0.
     * The caller's comparison decides what 0 or 1 means; for example a check showPopup == 1 is
     * false for a missing key.
     */
    private int showPopup;
    /**
     * A day count as an int, 0 when the key is absent. For example 7 with a last showing on day 10
     * points at day 17 if a caller adds the two; this class only stores the number. A fractional
     * value such as 7.5 cannot be held in an int and makes Gson reject the whole payload.
     */
    private int popupRepeatIntervalInDays;
    private String title;
    private String message;
    /**
     * Each ctaN value is paired with ctaNText only by name. The three pairs are read from separate
     * keys, so the second or third pair can be set while the first is null, and a caller that
     * shows buttons checks each pair on its own.
     */
    private String cta1;
    private String cta1Text;
    private String cta2;
    private String cta2Text;
    private String cta3;
    private String cta3Text;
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

    /**
     * Returns the stored int; 0 stands for both an absent key and an explicit zero.
     */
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

    /**
     * Accepts any int, including 0 or negatives; nothing here checks the range, so a caller that
     * schedules with it must guard against those values itself.
     */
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
      // Prints the two ints without quotes and every string in single quotes, following the
      // declaration order.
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

  /**
   * Static nested class read from the prepaidPaymentCentre key. It holds one plain popup text and
   * one nested object; the nested object stays null when its key is missing, so a caller must
   * check it before reading its description.
   */
  public static class PrepaidPaymentCentre {
    private String popupSavedCardRemove;
    /**
     * Gson builds a PopupSavedCardRemoveAutoPay from the JSON object under
     * popupSavedCardRemoveIsAutoPayExisting. The type is named differently from the key, which
     * does not matter, because Gson matches the field name and ignores the class name.
     */
    private PopupSavedCardRemoveAutoPay popupSavedCardRemoveIsAutoPayExisting;

    public String getPopupSavedCardRemove() {
      return popupSavedCardRemove;
    }

    /**
     * Returns the nested object or null. A chained call such as
     * getPopupSavedCardRemoveIsAutoPayExisting().getDescription() throws NullPointerException when
     * the nested key is absent, so the result needs a check first.
     */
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
      // The nested object is printed through its own toString, so a missing one prints as null
      // without quotes and a present one prints in braces inside this output.
      return "PrepaidPaymentCentre{" +
              "popupSavedCardRemove='" + popupSavedCardRemove + '\'' +
              ", popupSavedCardRemoveIsAutoPayExisting=" + popupSavedCardRemoveIsAutoPayExisting +
              '}';
    }

    /**
     * Static nested class, so it can be built on its own with new
     * SettingsResponse.PrepaidPaymentCentre.PopupSavedCardRemoveAutoPay(). It holds a description
     * and a separate descriptionBold text; how the bold part is placed within the description is
     * decided by the display code.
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
        // Log output labels this class PopupSavedCardRemoveIsAutoPayExisting, after the field that
        // holds it rather than its own class name, so log searches must use that label.
        return "PopupSavedCardRemoveIsAutoPayExisting{" +
                "description='" + description + '\'' +
                ", descriptionBold='" + descriptionBold + '\'' +
                '}';
      }
    }
  }

  /**
   * Static nested class read from the selraNix key. It holds only a popup title and message. The
   * related switches shouldShowSelraNixAlert and shouldTrySelraNix and the selraNixDn text live
   * directly on AppSettings, so reading them never requires this object to be present.
   */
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
   * Static nested class read from alertAppRevision. Every field is annotated with an
   * Android-suffixed key, so a payload that has only title, message, cta and the other plain names
   * leaves all six fields null.
   */
  public static class AlertAppRevision {
    /**
     * Reads titleAndroid. For example {"title":"A","titleAndroid":"B"} gives title B and skips the
     * plain key; the same rule holds for the five fields below.
     */
    @SerializedName("titleAndroid")
    private String title;
    @SerializedName("messageAndroid")
    private String message;
    @SerializedName("ctaAndroid")
    private String cta;
    /**
     * Link read from ctaLinkAndroid and stored as text; it is not checked or parsed as a URL here,
     * so a malformed value only fails where a caller opens it.
     */
    @SerializedName("ctaLinkAndroid")
    private String ctaLink;
    /**
     * Both flags are text read from their Android keys. They are independent switches, and nothing
     * here ties showing the alert to enabling the revision, so a caller may need to test each.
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
      // Labels use the Java names, so the Android suffix of the keys does not appear in logs.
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

  /**
   * Static nested class read from the offers key. All five values belong to the NonEDRMember
   * popup: a condition flag, a title, a message, a CTA text and a screen id, each stored as text
   * and null on its own when absent.
   */
  public static class Offers {
    private String popupTitleNonEDRMember;
    private String popupMessageNonEDRMember;
    private String popupCTANonEDRMember;
    /**
     * Text flag, null when absent. A test should compare a constant against it, for example
     * "true".equals(value), so that null reads as off rather than throwing NullPointerException.
     */
    private String shouldCheckNonEDRMemberCondition;
    /**
     * A screen identifier kept as a string and returned untouched; mapping it to a screen and
     * handling unknown values are up to the caller.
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
      // Prints the condition flag first, ahead of the popup texts, although it is fourth in the
      // declaration order.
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
   *
   * Gson fills this from the "currentRecharge" key of the app settings. Each field name is the
   * JSON key it reads, so renaming a field stops that value being read. Gson writes the fields
   * directly and does not call the setters. This is a non-static inner class, so code that
   * builds one by hand needs an enclosing instance, as in response.new CurrentRecharge().
   *
   * Non-static inner class: creating one in code needs an enclosing instance, as in response.new
   * CurrentRecharge(). A section missing from the JSON leaves the getter that returns it null,
   * not an empty object.
   */
  public class CurrentRecharge {
    /**
     * To check if we need to show a alert message
     *
     * Kept as the raw JSON string, not a boolean. Callers compare text, and an absent key
     * reads as null rather than false.
     */
    private String checkEnabled;
    /**
     * This count arrives as text. For example, "7" parses to 7 with Integer.parseInt, but a
     * missing key leaves null, and parseInt then throws NumberFormatException.
     *
     * After how many days, the message needs to be shown
     *
     * A string as well, so a caller needing a count must parse it. A null or non-numeric value
     * will make Integer.parseInt throw, and the caller has to handle that.
     */
    private String daysToCheck;
    /**
     * The message to be shown
     */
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
      // For logging only. Fields absent from the JSON print as the text null, because string
      // concatenation turns a null reference into "null".
      return "CurrentRecharge{" +
              "checkEnabled='" + checkEnabled + '\'' +
              ", hoursToCheck='" + daysToCheck + '\'' +
              ", alertMessage='" + alertMessage + '\'' +
              '}';
    }
  }

    /**
     * Static nested class read from acknowledgmentOfCountry. It holds a description, a read-more
     * label and link, and two text flags for where it appears; each value is read independently
     * and may be null.
     */
    public static class AcknowledgmentOfCountry {
        private String description;
        private String readMoreLabel;
        private String readMoreLink;
        /**
         * showInDashboard and showInOptions are separate text flags, so the same description can
         * be switched on in one place and off in the other.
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
            // Prints the five values in declaration order, each quoted.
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
     * Static nested class read from the addons key. Its only content is a list of
     * AddonGroupDescription entries, one per element of the JSON array, in array order.
     */
    public static class Addons {
        /**
         * Declared as ArrayList, so Gson creates an ArrayList for it. An absent key leaves null
         * and an empty JSON array leaves an empty list; callers iterating it need the null check
         * either way.
         */
        private ArrayList<AddonGroupDescription> addonGroupDescriptions;

        /**
         * Returns the live list, so a caller that sorts or filters it in place changes what later
         * callers see.
         */
        public ArrayList<AddonGroupDescription> getAddonGroupDescriptions() {
            return addonGroupDescriptions;
        }

        /**
         * Takes an ArrayList, not any List, because the field uses the concrete type; a List from
         * another source has to be copied into an ArrayList first.
         */
        public void setAddonGroupDescriptions(ArrayList<AddonGroupDescription> addonGroupDescriptions) {
            this.addonGroupDescriptions = addonGroupDescriptions;
        }

        @Override
        public String toString() {
            return "Addons{" +
                    "addonGroupDescriptions=" + addonGroupDescriptions +
                    '}';
        }

        /**
         * Static nested class for one list entry. It links an addonGroupId to a roamingAddon value
         * and a description, all text. Finding the entry for an id means scanning the list and
         * comparing strings with equals, because nothing here indexes it; if two entries share an
         * id, a first-match scan returns the earlier one.
         */
        public static class AddonGroupDescription {
            private String addonGroupId;
            private String roamingAddon;

            /**
             * Reads descriptionAndroid; a plain description key in the same object is ignored, so
             * an entry that has only that key ends up with a null description.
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
                // Log output labels each entry AddonGroupDescriptions, with a trailing s that the
                // class name lacks.
                return "AddonGroupDescriptions{" +
                        "addonGroupId='" + addonGroupId + '\'' +
                        ", roamingAddon='" + roamingAddon + '\'' +
                        ", description='" + description + '\'' +
                        '}';
            }
        }
    }

    /**
     * Static nested class read from contactUs. It holds a show flag, a title and a list of
     * actions; each action can carry two optional popups of different types, so the data sits
     * three levels deep below this section.
     */
    public static class ContactUs {
        private String showContactUs;
        private String title;
        /**
         * List in JSON array order, null when the key is absent. Each element is a ContactUsAction
         * built from one array object, and this order is the only ordering information the payload
         * provides.
         */
        private List<ContactUsAction> actions;

        /**
         * Returns the stored list itself rather than a copy.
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
            // Prints the action list through List.toString, which calls each action's toString
            // and, through it, each popup's.
            return "ContactUs{" +
                    "showContactUs='" + showContactUs + '\'' +
                    ", title='" + title + '\'' +
                    ", actions=" + actions +
                    '}';
        }

        /**
         * Static nested class for one contact option. It has four text fields and two popup
         * objects of different types; either popup may be null independently, so a caller needs a
         * separate check before opening each one.
         */
        public static class ContactUsAction {
            private String title;
            private String text;
            private String description;
            /**
             * Kept as one string; if it names several providers, splitting and matching them is
             * left to the caller.
             */
            private String providers;
            /**
             * Filled from the popup key of the action object, and null when that key is absent.
             */
            private ContactUsPopup popup;
            /**
             * Filled from the popupOthers key. Its type differs from popup's, so the two cannot be
             * handled through one variable without a common supertype.
             */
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
                // Log output labels this class Actions, and prints text before title although
                // title is declared first.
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
             * Static nested class with fourteen String fields: a tag, a title and a message with
             * separate link and email variants, Android-specific support fields, primary and
             * secondary calls to action, and an event value. Only ctaPrimary has an
             * Android-specific counterpart.
             */
            public static class ContactUsPopup {
                private String tag;
                private String title;
                private String message;
                private String messageLink;
                private String messageEmail;
                /**
                 * supportAndroid and supportLinkAndroid read their own suffixed keys directly,
                 * with no annotation, while supportLinkText has no suffix, so the link and its
                 * text come from differently named keys.
                 */
                private String supportAndroid;
                private String supportLinkAndroid;
                private String supportLinkText;
                private String ctaPrimary;
                private String ctaPrimaryText;
                /**
                 * A separate field from ctaPrimary, bound from its own key; nothing maps one onto
                 * the other, so both may be present and the caller chooses which to use.
                 */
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
                    // Log output labels this class Popup, and prints ctaPrimaryText before
                    // ctaPrimary and ctaSecondaryText before ctaSecondary.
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
             * Static nested class with the tag, title, message, CTA and event fields of
             * ContactUsPopup but without the link, email and Android-specific ones. The two are
             * unrelated classes, so code cannot use one in place of the other.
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
                    // Log output labels this class PopupOthers.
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
     * Static nested class read from forgotEmail. It has a show flag read from a V2 key and ten
     * text fields; the input-page fields are numbered 1 and 3 only.
     */
    public static class ForgotEmail {
        /**
         * Reads showForgotEmailV2. For example {"showForgotEmail":"true"} on its own leaves this
         * null, so a check on it reads as off.
         */
        @SerializedName("showForgotEmailV2")
        private String showForgotEmail;
        private String title;
        private String support;
        private String supportText;
        private String descDob;
        /**
         * Bound from the key descDobFooterAndroid with no annotation, so the Android suffix is
         * part of both the Java name and the key.
         */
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

        /**
         * Returns the value read from showForgotEmailV2.
         */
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
            // Log output prints descInputPage3 under the label descInputPage4, so log searches
            // must use that label.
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
     * Inner class read from inAppReview. It holds two messages and two enable flags, one pair for
     * data gifting and one for referral redemption, plus a shared title and button texts. Building
     * one by hand needs an enclosing SettingsResponse, as in response.new InAppReview().
     */
    public class InAppReview {
        private String dataGiftingMessageAndroid;
        private String referralRedemptionMessageAndroid;
        private String title;
        private String ctaPrimaryText;
        private String ctaSecondaryText;
        /**
         * ctaSecondary is stored beside ctaSecondaryText, while the primary button has only its
         * text, ctaPrimaryText.
         */
        private String ctaSecondary;
        /**
         * The two Enabled values are independent text flags, each null when its key is absent, so
         * one flow can be switched on while the other is off or unset.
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
            // Prints the values in declaration order.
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
     * Static nested class read from the notifications key, holding only the menu list.
     */
    public static class Notifications {
        /**
         * Gson keeps the JSON array order in this list. menuIndex on each item is a separate
         * number that nothing here ties to the list position or checks for duplicates, so a caller
         * that sorts by menuIndex may get an order different from the array.
         */
        private List<NotificationMenuItem> menu;

        /**
         * Returns the live list, not a copy; sorting it in place changes it for every holder.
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
         * Static nested class for one menu entry: an int index and three text values.
         */
        public static class NotificationMenuItem {
            /**
             * Primitive int, so an entry without the key reads 0, the same as an explicit 0; two
             * such entries would then share index 0.
             */
            private int menuIndex;
            private String keyword;
            /**
             * A menu id kept as text; a caller matching it uses string equality, so case and
             * leading zeros matter.
             */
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

            /**
             * Accepts any int, negatives included; uniqueness across the menu list is not checked.
             */
            public void setMenuIndex(int menuIndex) {
                this.menuIndex = menuIndex;
            }

            @Override
            public String toString() {
                // Log output labels each entry Menu and wraps menuIndex in quotes, as in
                // menuIndex='2', although it is an int.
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
     * Inner class read from zalteRenStatus. It has twelve text fields: page texts, a CTA link and
     * its text, a status label, a confirmation message, a success popup message and four history
     * notes.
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
        /**
         * The four historyNote fields cover success and failure of a get and of a set. Each is a
         * separate key, so code that picks one by outcome must handle null for any of the four.
         */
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
            // Prints the values in declaration order.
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
     * Inner class read from supportFinancial, holding a CTA text, its URL and a show flag, all as
     * text. It inherits Object.toString, so the AppSettings log prints it as the class name and a
     * hash code rather than its values.
     */
    public class SupportFinancial {
        private String ctaText;
        private String ctaURL;
        /**
         * Text flag, null when absent; ctaText and ctaURL are stored whether or not it is set.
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
    /**
     * Inner class read from the suggestion key. All five values are display text, each null on its
     * own when absent.
     */
    public class Suggestion
    {
        private String confirmation;
        private String description;
        /**
         * A String holding message text, not a number; this class stores no length limit of its
         * own.
         */
        private String errorMinLength;
        private String promptMessage;
        private String title;

        public String getConfirmation() {
            return confirmation;
        }

        public String getDescription() {
            return description;
        }

        public String getErrorMinLength() {
            return errorMinLength;
        }

        public String getPromptMessage() {
            return promptMessage;
        }

        public String getTitle() {
            return title;
        }

        public void setConfirmation(String confirmation) {
            this.confirmation = confirmation;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setErrorMinLength(String errorMinLength) {
            this.errorMinLength = errorMinLength;
        }

        public void setPromptMessage(String promptMessage) {
            this.promptMessage = promptMessage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints title first, although the declaration order starts with confirmation.
            return "Suggestion{" +
                    "title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", promptMessage='" + promptMessage + '\'' +
                    ", errorMinLength='" + errorMinLength + '\'' +
                    ", confirmation='" + confirmation + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from setPin. It holds three labels and two error texts for the
     * authenticate, new and verify steps of a passcode change.
     */
    public class SetPin
    {
        private String labelAuthenticatePasscode;
        private String labelNewPasscode;
        private String labelVerifyNewPasscode;
        /**
         * There is an error text for the authenticate step and one for the verify step, and none
         * for entering the new passcode.
         */
        private String errorAuthenticatePasscode;
        private String errorVerifyNewPasscode;

        public String getErrorAuthenticatePasscode() {
            return errorAuthenticatePasscode;
        }

        public String getErrorVerifyNewPasscode() {
            return errorVerifyNewPasscode;
        }

        public String getLabelAuthenticatePasscode() {
            return labelAuthenticatePasscode;
        }

        public String getLabelNewPasscode() {
            return labelNewPasscode;
        }

        public String getLabelVerifyNewPasscode() {
            return labelVerifyNewPasscode;
        }

        public void setErrorAuthenticatePasscode(String errorAuthenticatePasscode) {
            this.errorAuthenticatePasscode = errorAuthenticatePasscode;
        }

        public void setErrorVerifyNewPasscode(String errorVerifyNewPasscode) {
            this.errorVerifyNewPasscode = errorVerifyNewPasscode;
        }

        public void setLabelAuthenticatePasscode(String labelAuthenticatePasscode) {
            this.labelAuthenticatePasscode = labelAuthenticatePasscode;
        }

        public void setLabelNewPasscode(String labelNewPasscode) {
            this.labelNewPasscode = labelNewPasscode;
        }

        public void setLabelVerifyNewPasscode(String labelVerifyNewPasscode) {
            this.labelVerifyNewPasscode = labelVerifyNewPasscode;
        }

        @Override
        public String toString() {
            // Prints the three labels first and then the two errors.
            return "SetPin{" +
                    "labelAuthenticatePasscode='" + labelAuthenticatePasscode + '\'' +
                    ", labelNewPasscode='" + labelNewPasscode + '\'' +
                    ", labelVerifyNewPasscode='" + labelVerifyNewPasscode + '\'' +
                    ", errorAuthenticatePasscode='" + errorAuthenticatePasscode + '\'' +
                    ", errorVerifyNewPasscode='" + errorVerifyNewPasscode + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from orderTracking. It holds four texts: a title, two status descriptions
     * and a popup for when there is no data.
     */
    public class OrderTracking
    {
        private String lastStatusDesc;
        private String simActivationDesc;
        private String popupNoData;
        private String title;

        public String getLastStatusDesc() {
            return lastStatusDesc;
        }

        public String getPopupNoData() {
            return popupNoData;
        }

        public String getSimActivationDesc() {
            return simActivationDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setLastStatusDesc(String lastStatusDesc) {
            this.lastStatusDesc = lastStatusDesc;
        }

        public void setPopupNoData(String popupNoData) {
            this.popupNoData = popupNoData;
        }

        public void setSimActivationDesc(String simActivationDesc) {
            this.simActivationDesc = simActivationDesc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints title first, although it is declared last.
            return "OrderTracking{" +
                    "title='" + title + '\'' +
                    ", lastStatusDesc='" + lastStatusDesc + '\'' +
                    ", simActivationDesc='" + simActivationDesc + '\'' +
                    ", popupNoData='" + popupNoData + '\'' +
                    '}';
        }
    }

    /**
     * Static nested class read from transferOwnership, but its IncomingCustomer and
     * OutgoingCustomer members are inner classes of it. Building those by hand needs a
     * TransferOwnership instance, as in transfer.new IncomingCustomer(), while TransferOwnership
     * itself needs no SettingsResponse.
     */
    public static class TransferOwnership
    {
        /**
         * Null when the incoming object is absent. Incoming and outgoing are independent, so one
         * side may be configured without the other.
         */
        private IncomingCustomer incomingCustomer;
        private OutgoingCustomer outgoingCustomer;
        private String title;

        public IncomingCustomer getIncomingCustomer() {
            return incomingCustomer;
        }

        public OutgoingCustomer getOutgoingCustomer() {
            return outgoingCustomer;
        }

        public String getTitle() {
            return title;
        }

        /**
         * An IncomingCustomer passed here keeps the TransferOwnership it was created with as its
         * enclosing instance, which need not be this object.
         */
        public void setIncomingCustomer(IncomingCustomer incomingCustomer) {
            this.incomingCustomer = incomingCustomer;
        }

        public void setOutgoingCustomer(OutgoingCustomer outgoingCustomer) {
            this.outgoingCustomer = outgoingCustomer;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints outgoingCustomer before incomingCustomer, the reverse of their declaration
            // order.
            return "TransferOwnership{" +
                    "title='" + title + '\'' +
                    ", outgoingCustomer=" + outgoingCustomer +
                    ", incomingCustomer=" + incomingCustomer +
                    '}';
        }

        /**
         * Inner class of TransferOwnership. It holds an Agreement object and seven text values
         * covering input descriptions, confirm and success popups and an already-logged alert.
         */
        public class IncomingCustomer
        {
            /**
             * Gson builds the Agreement from the agreement key of this object. It is null when
             * absent, and toString prints it through Agreement's own toString.
             */
            private Agreement agreement;
            /**
             * Three numbered input texts read from their own keys. The outgoing side has a single
             * unnumbered inputDescription instead, so code shared between the two sides cannot use
             * the same names.
             */
            private String inputDescription1;
            private String inputDescription2;
            private String inputDescription3;
            private String popupConfirmTitle;
            private String popupConfirmMessage;
            private String popupSuccessTitle;
            private String popupAlertLogged;

            public Agreement getAgreement() {
                return agreement;
            }

            public String getInputDescription1() {
                return inputDescription1;
            }

            public String getInputDescription2() {
                return inputDescription2;
            }

            public String getInputDescription3() {
                return inputDescription3;
            }

            public String getPopupAlertLogged() {
                return popupAlertLogged;
            }

            public String getPopupConfirmMessage() {
                return popupConfirmMessage;
            }

            public String getPopupConfirmTitle() {
                return popupConfirmTitle;
            }

            public String getPopupSuccessTitle() {
                return popupSuccessTitle;
            }

            public void setAgreement(Agreement agreement) {
                this.agreement = agreement;
            }

            public void setInputDescription1(String inputDescription1) {
                this.inputDescription1 = inputDescription1;
            }

            public void setInputDescription2(String inputDescription2) {
                this.inputDescription2 = inputDescription2;
            }

            public void setInputDescription3(String inputDescription3) {
                this.inputDescription3 = inputDescription3;
            }

            public void setPopupAlertLogged(String popupAlertLogged) {
                this.popupAlertLogged = popupAlertLogged;
            }

            public void setPopupConfirmMessage(String popupConfirmMessage) {
                this.popupConfirmMessage = popupConfirmMessage;
            }

            public void setPopupConfirmTitle(String popupConfirmTitle) {
                this.popupConfirmTitle = popupConfirmTitle;
            }

            public void setPopupSuccessTitle(String popupSuccessTitle) {
                this.popupSuccessTitle = popupSuccessTitle;
            }

            @Override
            public String toString() {
                // Prints the agreement first through its own toString, then the texts in
                // declaration order.
                return "IncomingCustomer{" +
                        "agreement=" + agreement +
                        ", inputDescription1='" + inputDescription1 + '\'' +
                        ", inputDescription2='" + inputDescription2 + '\'' +
                        ", inputDescription3='" + inputDescription3 + '\'' +
                        ", popupConfirmTitle='" + popupConfirmTitle + '\'' +
                        ", popupConfirmMessage='" + popupConfirmMessage + '\'' +
                        ", popupSuccessTitle='" + popupSuccessTitle + '\'' +
                        ", popupAlertLogged='" + popupAlertLogged + '\'' +
                        '}';
            }
        }

        /**
         * Inner class of TransferOwnership with an Agreement and eight text values, including
         * success popup, send-email, share-link and content-sharing texts and a default error
         * popup.
         */
        public class OutgoingCustomer
        {
            /**
             * A separate Agreement instance from the incoming side's, read from this object's own
             * agreement key; the two may differ, and either may be null.
             */
            private Agreement agreement;
            private String inputDescription;
            private String popupSuccessTitle;
            private String popupSuccessMessage;
            private String sendEmailDescription;
            private String shareLinkDescription;
            private String contentSharingTitle;
            private String contentSharingMessage;
            private String popupErrorDefault;

            public Agreement getAgreement() {
                return agreement;
            }

            public String getContentSharingMessage() {
                return contentSharingMessage;
            }

            public String getContentSharingTitle() {
                return contentSharingTitle;
            }

            public String getInputDescription() {
                return inputDescription;
            }

            public String getPopupErrorDefault() {
                return popupErrorDefault;
            }

            public String getPopupSuccessMessage() {
                return popupSuccessMessage;
            }

            public String getPopupSuccessTitle() {
                return popupSuccessTitle;
            }

            public String getSendEmailDescription() {
                return sendEmailDescription;
            }

            public String getShareLinkDescription() {
                return shareLinkDescription;
            }

            public void setAgreement(Agreement agreement) {
                this.agreement = agreement;
            }

            public void setContentSharingMessage(String contentSharingMessage) {
                this.contentSharingMessage = contentSharingMessage;
            }

            public void setContentSharingTitle(String contentSharingTitle) {
                this.contentSharingTitle = contentSharingTitle;
            }

            public void setInputDescription(String inputDescription) {
                this.inputDescription = inputDescription;
            }

            public void setPopupErrorDefault(String popupErrorDefault) {
                this.popupErrorDefault = popupErrorDefault;
            }

            public void setPopupSuccessMessage(String popupSuccessMessage) {
                this.popupSuccessMessage = popupSuccessMessage;
            }

            public void setPopupSuccessTitle(String popupSuccessTitle) {
                this.popupSuccessTitle = popupSuccessTitle;
            }

            public void setSendEmailDescription(String sendEmailDescription) {
                this.sendEmailDescription = sendEmailDescription;
            }

            public void setShareLinkDescription(String shareLinkDescription) {
                this.shareLinkDescription = shareLinkDescription;
            }

            @Override
            public String toString() {
                // Prints the values in declaration order.
                return "OutgoingCustomer{" +
                        "agreement=" + agreement +
                        ", inputDescription='" + inputDescription + '\'' +
                        ", popupSuccessTitle='" + popupSuccessTitle + '\'' +
                        ", popupSuccessMessage='" + popupSuccessMessage + '\'' +
                        ", sendEmailDescription='" + sendEmailDescription + '\'' +
                        ", shareLinkDescription='" + shareLinkDescription + '\'' +
                        ", contentSharingTitle='" + contentSharingTitle + '\'' +
                        ", contentSharingMessage='" + contentSharingMessage + '\'' +
                        ", popupErrorDefault='" + popupErrorDefault + '\'' +
                        '}';
            }
        }
    }

    /**
     * Inner class read from supportV2. It holds two URLs read from V2 keys, a header key and
     * value, and two further text settings.
     */
    public class SupportV2 {
        //Prelogin url
        @SerializedName("preLoginUrlV2")
        private String preLoginUrl;
        //Postlogin url
        @SerializedName("postLoginUrlV2")
        private String postLoginUrl;

        /**
         * The header key and value are separate strings; a caller adding the header needs both,
         * and either may be null on its own.
         */
        private String headerTokenKey;
        private String headerTokenValue;

        //open_app notification permission
        private String openAppNotificationPermission;
        //open in internal webview list
        private String openInInternalWebViewURLs;

        public String getHeaderTokenKey() {
            return headerTokenKey;
        }

        public String getHeaderTokenValue() {
            return headerTokenValue;
        }

        public String getOpenAppNotificationPermission() {
            return openAppNotificationPermission;
        }

        /**
         * Returns one String; if it holds several URLs, splitting them and matching a URL against
         * them is up to the caller.
         */
        public String getOpenInInternalWebViewURLs() {
            return openInInternalWebViewURLs;
        }

        /**
         * Returns the URL read from postLoginUrlV2.
         */
        public String getPostLoginUrl() {
            return postLoginUrl;
        }

        /**
         * Returns the URL read from preLoginUrlV2.
         */
        public String getPreLoginUrl() {
            return preLoginUrl;
        }

        public void setHeaderTokenKey(String headerTokenKey) {
            this.headerTokenKey = headerTokenKey;
        }

        public void setHeaderTokenValue(String headerTokenValue) {
            this.headerTokenValue = headerTokenValue;
        }

        public void setOpenAppNotificationPermission(String openAppNotificationPermission) {
            this.openAppNotificationPermission = openAppNotificationPermission;
        }

        public void setOpenInInternalWebViewURLs(String openInInternalWebViewURLs) {
            this.openInInternalWebViewURLs = openInInternalWebViewURLs;
        }

        public void setPostLoginUrl(String postLoginUrl) {
            this.postLoginUrl = postLoginUrl;
        }

        public void setPreLoginUrl(String preLoginUrl) {
            this.preLoginUrl = preLoginUrl;
        }

        @Override
        public String toString() {
            // Prints openInInternalWebViewURLs without quotes, unlike the other strings, so an
            // absent value shows as null and a present one appears bare.
            return "SupportV2{" +
                    "preLoginUrl='" + preLoginUrl + '\'' +
                    ", postLoginUrl='" + postLoginUrl + '\'' +
                    ", headerTokenKey='" + headerTokenKey + '\'' +
                    ", headerTokenValue='" + headerTokenValue + '\'' +
                    ", openAppNotificationPermission='" + openAppNotificationPermission + '\'' +
                    ", openInInternalWebViewURLs=" + openInInternalWebViewURLs +
                    '}';
        }
    }

    /**
     * Inner class read from forgotPassword. It holds twelve text values for a reset-password path
     * and a two-factor path; only the reset description comes from a V2 key.
     */
    public class ForgotPassword
    {
        private String title;
        /**
         * Reads descriptionResetPasswordV2; a payload with only descriptionResetPassword leaves
         * this null.
         */
        @SerializedName("descriptionResetPasswordV2")
        private String descriptionResetPassword;
        private String description2FA;
        private String labelResetPassword;
        private String labelResetPasswordEmail;
        private String labelResetPasswordDOB;
        private String label2FA;
        private String buttonResetPassword;
        private String button2FA;
        private String footerLink;
        private String footerContent;
        /**
         * Message text only; this class does not list which fields are mandatory.
         */
        private String popupMessageForMissingMandatoryFields;

        public String getButton2FA() {
            return button2FA;
        }

        public String getButtonResetPassword() {
            return buttonResetPassword;
        }

        public String getDescription2FA() {
            return description2FA;
        }

        public String getDescriptionResetPassword() {
            return descriptionResetPassword;
        }

        public String getFooterContent() {
            return footerContent;
        }

        public String getFooterLink() {
            return footerLink;
        }

        public String getLabel2FA() {
            return label2FA;
        }

        public String getLabelResetPassword() {
            return labelResetPassword;
        }

        public String getLabelResetPasswordDOB() {
            return labelResetPasswordDOB;
        }

        public String getLabelResetPasswordEmail() {
            return labelResetPasswordEmail;
        }

        public String getPopupMessageForMissingMandatoryFields() {
            return popupMessageForMissingMandatoryFields;
        }

        public String getTitle() {
            return title;
        }

        public void setButton2FA(String button2FA) {
            this.button2FA = button2FA;
        }

        public void setButtonResetPassword(String buttonResetPassword) {
            this.buttonResetPassword = buttonResetPassword;
        }

        public void setDescription2FA(String description2FA) {
            this.description2FA = description2FA;
        }

        public void setDescriptionResetPassword(String descriptionResetPassword) {
            this.descriptionResetPassword = descriptionResetPassword;
        }

        public void setFooterContent(String footerContent) {
            this.footerContent = footerContent;
        }

        public void setFooterLink(String footerLink) {
            this.footerLink = footerLink;
        }

        public void setLabel2FA(String label2FA) {
            this.label2FA = label2FA;
        }

        public void setLabelResetPassword(String labelResetPassword) {
            this.labelResetPassword = labelResetPassword;
        }

        public void setLabelResetPasswordDOB(String labelResetPasswordDOB) {
            this.labelResetPasswordDOB = labelResetPasswordDOB;
        }

        public void setLabelResetPasswordEmail(String labelResetPasswordEmail) {
            this.labelResetPasswordEmail = labelResetPasswordEmail;
        }

        public void setPopupMessageForMissingMandatoryFields(String popupMessageForMissingMandatoryFields) {
            this.popupMessageForMissingMandatoryFields = popupMessageForMissingMandatoryFields;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints the values in declaration order, with the reset-password description under
            // its Java name.
            return "ForgotPassword{" +
                    "title='" + title + '\'' +
                    ", descriptionResetPassword='" + descriptionResetPassword + '\'' +
                    ", description2FA='" + description2FA + '\'' +
                    ", labelResetPassword='" + labelResetPassword + '\'' +
                    ", labelResetPasswordEmail='" + labelResetPasswordEmail + '\'' +
                    ", labelResetPasswordDOB='" + labelResetPasswordDOB + '\'' +
                    ", label2FA='" + label2FA + '\'' +
                    ", buttonResetPassword='" + buttonResetPassword + '\'' +
                    ", button2FA='" + button2FA + '\'' +
                    ", footerLink='" + footerLink + '\'' +
                    ", footerContent='" + footerContent + '\'' +
                    ", popupMessageForMissingMandatoryFields='" + popupMessageForMissingMandatoryFields + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from twoFA. It holds one int limit and twenty-two text values;
     * sliderPage2Desc1 and shouldAllowIdVerificationOption read Android-suffixed keys through
     * annotations.
     */
    public class TwoFA
    {
        /**
         * Primitive int, 0 when the key is absent. For example a cap computed as Math.min(5,
         * limit) gives 5 for a limit of 8 but 0 when the key is missing, so a caller using it as a
         * cap shows no entries in that case.
         */
        private int msnDropDownEntriesCountLimit;
        private String title;
        /**
         * descriptionV3_1, descriptionV2_1 and descriptionV2_2 are separate keys; nothing here
         * chooses between versions, so each getter returns only its own key's value.
         */
        private String descriptionV3_1;
        private String descriptionV2_1;
        private String descriptionV2_2;
        private String confirmationLogout;
        private String otpPrompt;
        /**
         * One info-box text for email and two for SMS; infoBoxTextV2SMSV2 is a further separate
         * key, not a replacement that overrides infoBoxTextV2SMS.
         */
        private String infoBoxTextV2Email;
        private String infoBoxTextV2SMS;
        private String infoBoxTextV2SMSV2;
        private String actionSend;
        private String actionValidate;
        private String sliderPage1Title;
        private String sliderPage1Desc;
        private String sliderPage2Title;
        /**
         * Reads sliderPage2Desc1Android, while sliderPage2Desc2 has no annotation and reads its
         * own plain key, so the two halves of slider page 2 come from differently suffixed keys.
         */
        @SerializedName("sliderPage2Desc1Android")
        private String sliderPage2Desc1;
        private String sliderPage2Desc2;
        /**
         * Per-page show flags kept as text. Each slider page is switched by its own value, and a
         * null flag cannot be told apart from an absent key.
         */
        private String sliderPage1ShouldShow;
        private String sliderPage2ShouldShow;
        private String footerLink;
        private String footerContent;
        private String labelIdVerification;
        /**
         * Reads shouldAllowIdVerificationOptionAndroid and ignores the plain key.
         * labelIdVerification above reads its own unsuffixed key, so the label can be present
         * while the switch is null.
         */
        @SerializedName("shouldAllowIdVerificationOptionAndroid")
        private String shouldAllowIdVerificationOption;

        public String getActionSend() {
            return actionSend;
        }

        public String getActionValidate() {
            return actionValidate;
        }

        public String getConfirmationLogout() {
            return confirmationLogout;
        }

        public String getDescriptionV2_1() {
            return descriptionV2_1;
        }

        public String getDescriptionV2_2() {
            return descriptionV2_2;
        }

        public String getDescriptionV3_1() {
            return descriptionV3_1;
        }

        public String getFooterContent() {
            return footerContent;
        }

        public String getFooterLink() {
            return footerLink;
        }

        public String getInfoBoxTextV2Email() {
            return infoBoxTextV2Email;
        }

        public String getInfoBoxTextV2SMS() {
            return infoBoxTextV2SMS;
        }

        public String getInfoBoxTextV2SMSV2() {
            return infoBoxTextV2SMSV2;
        }

        public String getLabelIdVerification() {
            return labelIdVerification;
        }

        /**
         * Returns the stored int; there is no null case.
         */
        public int getMsnDropDownEntriesCountLimit() {
            return msnDropDownEntriesCountLimit;
        }

        public String getOtpPrompt() {
            return otpPrompt;
        }

        public String getShouldAllowIdVerificationOption() {
            return shouldAllowIdVerificationOption;
        }

        public String getSliderPage1Desc() {
            return sliderPage1Desc;
        }

        public String getSliderPage1ShouldShow() {
            return sliderPage1ShouldShow;
        }

        public String getSliderPage1Title() {
            return sliderPage1Title;
        }

        public String getSliderPage2Desc1() {
            return sliderPage2Desc1;
        }

        public String getSliderPage2Desc2() {
            return sliderPage2Desc2;
        }

        public String getSliderPage2ShouldShow() {
            return sliderPage2ShouldShow;
        }

        public String getSliderPage2Title() {
            return sliderPage2Title;
        }

        public String getTitle() {
            return title;
        }

        public void setActionSend(String actionSend) {
            this.actionSend = actionSend;
        }

        public void setActionValidate(String actionValidate) {
            this.actionValidate = actionValidate;
        }

        public void setConfirmationLogout(String confirmationLogout) {
            this.confirmationLogout = confirmationLogout;
        }

        public void setDescriptionV2_1(String descriptionV2_1) {
            this.descriptionV2_1 = descriptionV2_1;
        }

        public void setDescriptionV2_2(String descriptionV2_2) {
            this.descriptionV2_2 = descriptionV2_2;
        }

        public void setDescriptionV3_1(String descriptionV3_1) {
            this.descriptionV3_1 = descriptionV3_1;
        }

        public void setFooterContent(String footerContent) {
            this.footerContent = footerContent;
        }

        public void setFooterLink(String footerLink) {
            this.footerLink = footerLink;
        }

        public void setInfoBoxTextV2Email(String infoBoxTextV2Email) {
            this.infoBoxTextV2Email = infoBoxTextV2Email;
        }

        public void setInfoBoxTextV2SMS(String infoBoxTextV2SMS) {
            this.infoBoxTextV2SMS = infoBoxTextV2SMS;
        }

        public void setInfoBoxTextV2SMSV2(String infoBoxTextV2SMSV2) {
            this.infoBoxTextV2SMSV2 = infoBoxTextV2SMSV2;
        }

        public void setLabelIdVerification(String labelIdVerification) {
            this.labelIdVerification = labelIdVerification;
        }

        /**
         * Accepts any int, including negatives; nothing here checks the range.
         */
        public void setMsnDropDownEntriesCountLimit(int msnDropDownEntriesCountLimit) {
            this.msnDropDownEntriesCountLimit = msnDropDownEntriesCountLimit;
        }

        public void setOtpPrompt(String otpPrompt) {
            this.otpPrompt = otpPrompt;
        }

        public void setShouldAllowIdVerificationOption(String shouldAllowIdVerificationOption) {
            this.shouldAllowIdVerificationOption = shouldAllowIdVerificationOption;
        }

        public void setSliderPage1Desc(String sliderPage1Desc) {
            this.sliderPage1Desc = sliderPage1Desc;
        }

        public void setSliderPage1ShouldShow(String sliderPage1ShouldShow) {
            this.sliderPage1ShouldShow = sliderPage1ShouldShow;
        }

        public void setSliderPage1Title(String sliderPage1Title) {
            this.sliderPage1Title = sliderPage1Title;
        }

        public void setSliderPage2Desc1(String sliderPage2Desc1) {
            this.sliderPage2Desc1 = sliderPage2Desc1;
        }

        public void setSliderPage2Desc2(String sliderPage2Desc2) {
            this.sliderPage2Desc2 = sliderPage2Desc2;
        }

        public void setSliderPage2ShouldShow(String sliderPage2ShouldShow) {
            this.sliderPage2ShouldShow = sliderPage2ShouldShow;
        }

        public void setSliderPage2Title(String sliderPage2Title) {
            this.sliderPage2Title = sliderPage2Title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints the int first without quotes, then every text, with the two annotated fields
            // under their Java names.
            return "TwoFA{" +
                    "msnDropDownEntriesCountLimit=" + msnDropDownEntriesCountLimit +
                    ", title='" + title + '\'' +
                    ", descriptionV3_1='" + descriptionV3_1 + '\'' +
                    ", descriptionV2_1='" + descriptionV2_1 + '\'' +
                    ", descriptionV2_2='" + descriptionV2_2 + '\'' +
                    ", confirmationLogout='" + confirmationLogout + '\'' +
                    ", otpPrompt='" + otpPrompt + '\'' +
                    ", infoBoxTextV2Email='" + infoBoxTextV2Email + '\'' +
                    ", infoBoxTextV2SMS='" + infoBoxTextV2SMS + '\'' +
                    ", infoBoxTextV2SMSV2='" + infoBoxTextV2SMSV2 + '\'' +
                    ", actionSend='" + actionSend + '\'' +
                    ", actionValidate='" + actionValidate + '\'' +
                    ", sliderPage1Title='" + sliderPage1Title + '\'' +
                    ", sliderPage1Desc='" + sliderPage1Desc + '\'' +
                    ", sliderPage2Title='" + sliderPage2Title + '\'' +
                    ", sliderPage2Desc1='" + sliderPage2Desc1 + '\'' +
                    ", sliderPage2Desc2='" + sliderPage2Desc2 + '\'' +
                    ", sliderPage1ShouldShow='" + sliderPage1ShouldShow + '\'' +
                    ", sliderPage2ShouldShow='" + sliderPage2ShouldShow + '\'' +
                    ", footerLink='" + footerLink + '\'' +
                    ", footerContent='" + footerContent + '\'' +
                    ", labelIdVerification='" + labelIdVerification + '\'' +
                    ", shouldAllowIdVerificationOption='" + shouldAllowIdVerificationOption + '\'' +
                    '}';
        }
    }

    /**
     * This type and most of its siblings are inner classes, not static ones. Code that builds one
     * by hand needs an enclosing instance, as in settings.new DashboardDescription(). Recharge and
     * RechargeInformation are static and need none.
     *
     * This is read from the "dashboard" key, because that is the name of the AppSettings field
     * that holds it. The class name plays no part in the mapping.
     *
     * Holds one text value for the dashboard. Like the other inner classes, it is bound by field
     * name, so the JSON key must stay descNational.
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
            // Log output labels this class Dashboard, after the field name in AppSettings, not
            // DashboardDescription.
            return "Dashboard{" +
                    "descNational='" + descNational + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from oneTimeVerification. It holds four texts: a title, a description, a
     * label and a popup message for an invalid code.
     */
    public class OneTimeVerification {

        private String description;
        private String labelText;
        /**
         * The field is spelled popupMessageInValidCode with a capital V. With no annotation the
         * JSON key must use that exact casing, so popupMessageInvalidCode would not be read.
         */
        private String popupMessageInValidCode;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getLabelText() {
            return labelText;
        }

        public String getPopupMessageInValidCode() {
            return popupMessageInValidCode;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLabelText(String labelText) {
            this.labelText = labelText;
        }

        public void setPopupMessageInValidCode(String popupMessageInValidCode) {
            this.popupMessageInValidCode = popupMessageInValidCode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints description first and title last, following the declaration order.
            return "OneTimeVerification{" +
                    "description='" + description + '\'' +
                    ", labelText='" + labelText + '\'' +
                    ", popupMessageInValidCode='" + popupMessageInValidCode + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from changeESim. It mixes card texts, confirmation, success and two
     * compatibility popups with one int setting; two fields read keys that differ from their Java
     * names.
     */
    public class ChangeESim {
        private String cardDescription;
        private String cardPrimaryBtn;
        private String cardSecondaryBtn;
        private String cardSecondaryBtnLink;
        private String cardTitle;
        /**
         * Reads checkeSIMCompatibilityAndroid into a primitive int, so an absent key gives 0. A
         * fractional value cannot be stored in an int and makes Gson reject the parse.
         */
        @SerializedName("checkeSIMCompatibilityAndroid")
        private int checkeSIMCompatibility;
        /**
         * Reads popupConfirmationDescriptionV2, while the other popupConfirmation fields read
         * plain keys, so a payload has to mix V2 and plain names to fill the whole confirmation
         * popup.
         */
        @SerializedName("popupConfirmationDescriptionV2")
        private String popupConfirmationDescription;
        private String popupConfirmationNegativeBtn;
        private String popupConfirmationPositiveBtn;
        private String popupConfirmationTitle;
        private String popupSuccessDescription;
        private String popupSuccessPositiveBtn;
        private String popupSuccessTitle;
        /**
         * The popupeSim names join popup and eSim with no separator. Gson matches them character
         * for character, so the JSON keys must be spelled the same way.
         */
        private String popupeSimCompatibleDeniedDescription;
        private String popupeSimCompatibleDeniedPositiveBtn;
        private String popupeSimCompatibleDeniedTitle;
        private String popupeSimCompatibleWarningDescription;
        private String popupeSimCompatibleWarningNegativeBtn;
        private String popupeSimCompatibleWarningPositiveBtn;
        private String popupeSimCompatibleWarningTitle;
        private String title;

        public String getCardDescription() {
            return cardDescription;
        }

        public String getCardPrimaryBtn() {
            return cardPrimaryBtn;
        }

        public String getCardSecondaryBtn() {
            return cardSecondaryBtn;
        }

        public String getCardSecondaryBtnLink() {
            return cardSecondaryBtnLink;
        }

        public String getCardTitle() {
            return cardTitle;
        }

        /**
         * Returns the int read from the Android key; 0 stands for both an absent key and an
         * explicit zero.
         */
        public int getCheckeSIMCompatibility() {
            return checkeSIMCompatibility;
        }

        public String getPopupConfirmationDescription() {
            return popupConfirmationDescription;
        }

        public String getPopupConfirmationNegativeBtn() {
            return popupConfirmationNegativeBtn;
        }

        public String getPopupConfirmationPositiveBtn() {
            return popupConfirmationPositiveBtn;
        }

        public String getPopupConfirmationTitle() {
            return popupConfirmationTitle;
        }

        public String getPopupSuccessDescription() {
            return popupSuccessDescription;
        }

        public String getPopupSuccessPositiveBtn() {
            return popupSuccessPositiveBtn;
        }

        public String getPopupSuccessTitle() {
            return popupSuccessTitle;
        }

        public String getPopupeSimCompatibleDeniedDescription() {
            return popupeSimCompatibleDeniedDescription;
        }

        public String getPopupeSimCompatibleDeniedPositiveBtn() {
            return popupeSimCompatibleDeniedPositiveBtn;
        }

        public String getPopupeSimCompatibleDeniedTitle() {
            return popupeSimCompatibleDeniedTitle;
        }

        public String getPopupeSimCompatibleWarningDescription() {
            return popupeSimCompatibleWarningDescription;
        }

        public String getPopupeSimCompatibleWarningNegativeBtn() {
            return popupeSimCompatibleWarningNegativeBtn;
        }

        public String getPopupeSimCompatibleWarningPositiveBtn() {
            return popupeSimCompatibleWarningPositiveBtn;
        }

        public String getPopupeSimCompatibleWarningTitle() {
            return popupeSimCompatibleWarningTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setCardDescription(String cardDescription) {
            this.cardDescription = cardDescription;
        }

        public void setCardPrimaryBtn(String cardPrimaryBtn) {
            this.cardPrimaryBtn = cardPrimaryBtn;
        }

        public void setCardSecondaryBtn(String cardSecondaryBtn) {
            this.cardSecondaryBtn = cardSecondaryBtn;
        }

        public void setCardSecondaryBtnLink(String cardSecondaryBtnLink) {
            this.cardSecondaryBtnLink = cardSecondaryBtnLink;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        /**
         * Accepts any int; nothing here limits it to particular values.
         */
        public void setCheckeSIMCompatibility(int checkeSIMCompatibility) {
            this.checkeSIMCompatibility = checkeSIMCompatibility;
        }

        public void setPopupConfirmationDescription(String popupConfirmationDescription) {
            this.popupConfirmationDescription = popupConfirmationDescription;
        }

        public void setPopupConfirmationNegativeBtn(String popupConfirmationNegativeBtn) {
            this.popupConfirmationNegativeBtn = popupConfirmationNegativeBtn;
        }

        public void setPopupConfirmationPositiveBtn(String popupConfirmationPositiveBtn) {
            this.popupConfirmationPositiveBtn = popupConfirmationPositiveBtn;
        }

        public void setPopupConfirmationTitle(String popupConfirmationTitle) {
            this.popupConfirmationTitle = popupConfirmationTitle;
        }

        public void setPopupSuccessDescription(String popupSuccessDescription) {
            this.popupSuccessDescription = popupSuccessDescription;
        }

        public void setPopupSuccessPositiveBtn(String popupSuccessPositiveBtn) {
            this.popupSuccessPositiveBtn = popupSuccessPositiveBtn;
        }

        public void setPopupSuccessTitle(String popupSuccessTitle) {
            this.popupSuccessTitle = popupSuccessTitle;
        }

        public void setPopupeSimCompatibleDeniedDescription(String popupeSimCompatibleDeniedDescription) {
            this.popupeSimCompatibleDeniedDescription = popupeSimCompatibleDeniedDescription;
        }

        public void setPopupeSimCompatibleDeniedPositiveBtn(String popupeSimCompatibleDeniedPositiveBtn) {
            this.popupeSimCompatibleDeniedPositiveBtn = popupeSimCompatibleDeniedPositiveBtn;
        }

        public void setPopupeSimCompatibleDeniedTitle(String popupeSimCompatibleDeniedTitle) {
            this.popupeSimCompatibleDeniedTitle = popupeSimCompatibleDeniedTitle;
        }

        public void setPopupeSimCompatibleWarningDescription(String popupeSimCompatibleWarningDescription) {
            this.popupeSimCompatibleWarningDescription = popupeSimCompatibleWarningDescription;
        }

        public void setPopupeSimCompatibleWarningNegativeBtn(String popupeSimCompatibleWarningNegativeBtn) {
            this.popupeSimCompatibleWarningNegativeBtn = popupeSimCompatibleWarningNegativeBtn;
        }

        public void setPopupeSimCompatibleWarningPositiveBtn(String popupeSimCompatibleWarningPositiveBtn) {
            this.popupeSimCompatibleWarningPositiveBtn = popupeSimCompatibleWarningPositiveBtn;
        }

        public void setPopupeSimCompatibleWarningTitle(String popupeSimCompatibleWarningTitle) {
            this.popupeSimCompatibleWarningTitle = popupeSimCompatibleWarningTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints checkeSIMCompatibility unquoted as an int and the annotated description under
            // its Java name.
            return "ChangeESim{" +
                    "cardDescription='" + cardDescription + '\'' +
                    ", cardPrimaryBtn='" + cardPrimaryBtn + '\'' +
                    ", cardSecondaryBtn='" + cardSecondaryBtn + '\'' +
                    ", cardSecondaryBtnLink='" + cardSecondaryBtnLink + '\'' +
                    ", cardTitle='" + cardTitle + '\'' +
                    ", checkeSIMCompatibility=" + checkeSIMCompatibility +
                    ", popupConfirmationDescription='" + popupConfirmationDescription + '\'' +
                    ", popupConfirmationNegativeBtn='" + popupConfirmationNegativeBtn + '\'' +
                    ", popupConfirmationPositiveBtn='" + popupConfirmationPositiveBtn + '\'' +
                    ", popupConfirmationTitle='" + popupConfirmationTitle + '\'' +
                    ", popupSuccessDescription='" + popupSuccessDescription + '\'' +
                    ", popupSuccessPositiveBtn='" + popupSuccessPositiveBtn + '\'' +
                    ", popupSuccessTitle='" + popupSuccessTitle + '\'' +
                    ", popupeSimCompatibleDeniedDescription='" + popupeSimCompatibleDeniedDescription + '\'' +
                    ", popupeSimCompatibleDeniedPositiveBtn='" + popupeSimCompatibleDeniedPositiveBtn + '\'' +
                    ", popupeSimCompatibleDeniedTitle='" + popupeSimCompatibleDeniedTitle + '\'' +
                    ", popupeSimCompatibleWarningDescription='" + popupeSimCompatibleWarningDescription + '\'' +
                    ", popupeSimCompatibleWarningNegativeBtn='" + popupeSimCompatibleWarningNegativeBtn + '\'' +
                    ", popupeSimCompatibleWarningPositiveBtn='" + popupeSimCompatibleWarningPositiveBtn + '\'' +
                    ", popupeSimCompatibleWarningTitle='" + popupeSimCompatibleWarningTitle + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }

    }

    /**
     * Both values arrive as text, not as a boolean and a number. Anything that acts on them has to
     * parse them itself. It must cope with null when a key is missing and with text that is not a
     * number; a value such as "15" only becomes 15 minutes once a caller converts it.
     *
     * Restart settings for Android. Both values stay strings, so parsing and validation happen
     * wherever they are read.
     */
    public class RestartAppAfterInactivity {
        private String enabledAndroid;
        private String timeoutMinutesAndroid;

        public String getEnabledAndroid() {
            return enabledAndroid;
        }

        public String getTimeoutMinutesAndroid() {
            return timeoutMinutesAndroid;
        }

        public void setEnabledAndroid(String enabledAndroid) {
            this.enabledAndroid = enabledAndroid;
        }

        public void setTimeoutMinutesAndroid(String timeoutMinutesAndroid) {
            this.timeoutMinutesAndroid = timeoutMinutesAndroid;
        }

        @Override
        public String toString() {
            return "RestartAppAfterInactivity{" +
                    "enabledAndroid='" + enabledAndroid + '\'' +
                    ", timeoutMinutesAndroid='" + timeoutMinutesAndroid + '\'' +
                    '}';
        }
    }

    /**
     * Static nested class read from the recharge key. It holds a keyword and a nested
     * RechargeInformation, which is also static, so both can be built without any outer instance.
     */
    public static class Recharge {
        private String keywordRechargeExpired;
        /**
         * Null when the nested object is absent, so callers must check it before reading
         * showInRecharge or the texts.
         */
        private RechargeInformation rechargeInformation;

        public String getKeywordRechargeExpired() {
            return keywordRechargeExpired;
        }

        public RechargeInformation getRechargeInformation() {
            return rechargeInformation;
        }

        public void setKeywordRechargeExpired(String keywordRechargeExpired) {
            this.keywordRechargeExpired = keywordRechargeExpired;
        }

        public void setRechargeInformation(RechargeInformation rechargeInformation) {
            this.rechargeInformation = rechargeInformation;
        }

        @Override
        public String toString() {
            // Prints the nested object through its own toString, or null when it is absent.
            return "Recharge{" +
                    "keywordRechargeExpired='" + keywordRechargeExpired + '\'' +
                    ", rechargeInformation=" + rechargeInformation +
                    '}';
        }

        /**
         * Static nested class with five texts: a bold and a plain description, a cisLabel with its
         * cisLink, and a show flag.
         */
        public static class RechargeInformation {
            private String cisLabel;
            private String cisLink;
            private String description;
            private String descriptionBold;
            /**
             * Text flag, null when absent; the texts above are stored whether or not it is set.
             */
            private String showInRecharge;

            public String getCisLabel() {
                return cisLabel;
            }

            public String getCisLink() {
                return cisLink;
            }

            public String getDescription() {
                return description;
            }

            public String getDescriptionBold() {
                return descriptionBold;
            }

            public String getShowInRecharge() {
                return showInRecharge;
            }

            public void setCisLabel(String cisLabel) {
                this.cisLabel = cisLabel;
            }

            public void setCisLink(String cisLink) {
                this.cisLink = cisLink;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDescriptionBold(String descriptionBold) {
                this.descriptionBold = descriptionBold;
            }

            public void setShowInRecharge(String showInRecharge) {
                this.showInRecharge = showInRecharge;
            }

            @Override
            public String toString() {
                // Prints descriptionBold first, ahead of description, which differs from the
                // declaration order.
                return "RechargeInformation{" +
                        "descriptionBold='" + descriptionBold + '\'' +
                        ", description='" + description + '\'' +
                        ", cisLabel='" + cisLabel + '\'' +
                        ", cisLink='" + cisLink + '\'' +
                        ", showInRecharge='" + showInRecharge + '\'' +
                        '}';
            }
        }
    }

    /**
     * id is kept as a String, so any comparison of ids is a text comparison: "7" and "07" differ.
     * bodyLink is stored as received and may be null.
     *
     * The id is kept as a string beside the display text. Code that keys on it must compare by
     * string equality, and a missing id is null.
     */
    public class OneTimeAlertV2Postpaid {
        /**
         * body and bodyLink are separate keys, so a link can arrive without a body or the reverse.
         */
        private String body;
        private String bodyLink;
        private String id;
        private String title;

        public String getBody() {
            return body;
        }

        public String getBodyLink() {
            return bodyLink;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setBodyLink(String bodyLink) {
            this.bodyLink = bodyLink;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "OneTimeAlertV2Postpaid{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    ", bodyLink='" + bodyLink + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from oneTimeAlertV2Prepaid. It has the same four fields as
     * OneTimeAlertV2Postpaid but is an unrelated class, so a method written for one cannot take
     * the other.
     */
    public class OneTimeAlertV2Prepaid {
        private String body;
        private String bodyLink;
        /**
         * Kept as text. The prepaid and postpaid ids come from separate keys, and a missing id is
         * null.
         */
        private String id;
        private String title;

        public String getBody() {
            return body;
        }

        public String getBodyLink() {
            return bodyLink;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setBodyLink(String bodyLink) {
            this.bodyLink = bodyLink;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints id first, then title, body and bodyLink.
            return "OneTimeAlertV2Prepaid{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    ", bodyLink='" + bodyLink + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from autoRecharge. It holds list header texts, a remove-confirmation popup
     * with its highlight part, and a colour code kept as text.
     */
    public class AutoRecharge {
        private String listHeaderChange;
        /**
         * Each Highlight field pairs with the text above it only by name; nothing here checks that
         * the highlight occurs within that text.
         */
        private String listHeaderChangeHighlight;
        private String listHeaderExisting;
        private String listHeaderSelect;
        private String popupRemoveConfirmation;
        private String popupRemoveConfirmationHighlight;
        /**
         * Stored as text and not parsed. Turning it into a colour value is left to the caller,
         * which must handle null or text it cannot parse.
         */
        private String textHighlightColorCode;

        public String getListHeaderChange() {
            return listHeaderChange;
        }

        public String getListHeaderChangeHighlight() {
            return listHeaderChangeHighlight;
        }

        public String getListHeaderExisting() {
            return listHeaderExisting;
        }

        public String getListHeaderSelect() {
            return listHeaderSelect;
        }

        public String getPopupRemoveConfirmation() {
            return popupRemoveConfirmation;
        }

        public String getPopupRemoveConfirmationHighlight() {
            return popupRemoveConfirmationHighlight;
        }

        public String getTextHighlightColorCode() {
            return textHighlightColorCode;
        }

        public void setListHeaderChange(String listHeaderChange) {
            this.listHeaderChange = listHeaderChange;
        }

        public void setListHeaderChangeHighlight(String listHeaderChangeHighlight) {
            this.listHeaderChangeHighlight = listHeaderChangeHighlight;
        }

        public void setListHeaderExisting(String listHeaderExisting) {
            this.listHeaderExisting = listHeaderExisting;
        }

        public void setListHeaderSelect(String listHeaderSelect) {
            this.listHeaderSelect = listHeaderSelect;
        }

        public void setPopupRemoveConfirmation(String popupRemoveConfirmation) {
            this.popupRemoveConfirmation = popupRemoveConfirmation;
        }

        public void setPopupRemoveConfirmationHighlight(String popupRemoveConfirmationHighlight) {
            this.popupRemoveConfirmationHighlight = popupRemoveConfirmationHighlight;
        }

        public void setTextHighlightColorCode(String textHighlightColorCode) {
            this.textHighlightColorCode = textHighlightColorCode;
        }

        @Override
        public String toString() {
            // Prints the values in declaration order.
            return "AutoRecharge{" +
                    "listHeaderChange='" + listHeaderChange + '\'' +
                    ", listHeaderChangeHighlight='" + listHeaderChangeHighlight + '\'' +
                    ", listHeaderExisting='" + listHeaderExisting + '\'' +
                    ", listHeaderSelect='" + listHeaderSelect + '\'' +
                    ", popupRemoveConfirmation='" + popupRemoveConfirmation + '\'' +
                    ", popupRemoveConfirmationHighlight='" + popupRemoveConfirmationHighlight + '\'' +
                    ", textHighlightColorCode='" + textHighlightColorCode + '\'' +
                    '}';
        }
    }

    /**
     * Inner class for one entry of the apigeeOperationHeaders list in AppSettings. It is the only
     * class in this file with boolean fields: its two header switches are JSON booleans, while the
     * other five values are text.
     */
    public class ApigeeOperationHeader {
        private String operationAction;
        private String operationCategory;
        private String operationName;
        /**
         * Two keyword fields. How a request URL is matched against them, and whether one or both
         * must appear, is decided by the caller, not here.
         */
        private String requestUrlKeyword;
        private String requestUrlKeyword2;
        /**
         * Primitive boolean, so an entry without this key reads false, the same as an explicit
         * false.
         */
        private boolean shouldAddAkamaiBotManagerHeader;
        private boolean shouldAddRecaptchaHeader;

        public String getOperationAction() {
            return operationAction;
        }

        public String getOperationCategory() {
            return operationCategory;
        }

        public String getOperationName() {
            return operationName;
        }

        public String getRequestUrlKeyword() {
            return requestUrlKeyword;
        }

        public String getRequestUrlKeyword2() {
            return requestUrlKeyword2;
        }

        /**
         * The getter uses the is prefix plus the full field name, giving
         * isShouldAddAkamaiBotManagerHeader. Gson ignores accessor names, so this naming has no
         * effect on parsing.
         */
        public boolean isShouldAddAkamaiBotManagerHeader() {
            return shouldAddAkamaiBotManagerHeader;
        }

        public boolean isShouldAddRecaptchaHeader() {
            return shouldAddRecaptchaHeader;
        }

        public void setOperationAction(String operationAction) {
            this.operationAction = operationAction;
        }

        public void setOperationCategory(String operationCategory) {
            this.operationCategory = operationCategory;
        }

        public void setOperationName(String operationName) {
            this.operationName = operationName;
        }

        public void setRequestUrlKeyword(String requestUrlKeyword) {
            this.requestUrlKeyword = requestUrlKeyword;
        }

        public void setRequestUrlKeyword2(String requestUrlKeyword2) {
            this.requestUrlKeyword2 = requestUrlKeyword2;
        }

        /**
         * Writing here affects only this entry; each element of the list carries its own pair of
         * switches.
         */
        public void setShouldAddAkamaiBotManagerHeader(boolean shouldAddAkamaiBotManagerHeader) {
            this.shouldAddAkamaiBotManagerHeader = shouldAddAkamaiBotManagerHeader;
        }

        public void setShouldAddRecaptchaHeader(boolean shouldAddRecaptchaHeader) {
            this.shouldAddRecaptchaHeader = shouldAddRecaptchaHeader;
        }

        @Override
        public String toString() {
            // Log output labels each entry ApigeeOperationHeaders, plural, and prints the two
            // booleans unquoted before the text values.
            return "ApigeeOperationHeaders{" +
                    "shouldAddRecaptchaHeader=" + shouldAddRecaptchaHeader +
                    ", shouldAddAkamaiBotManagerHeader=" + shouldAddAkamaiBotManagerHeader +
                    ", operationCategory='" + operationCategory + '\'' +
                    ", operationName='" + operationName + '\'' +
                    ", operationAction='" + operationAction + '\'' +
                    ", requestUrlKeyword='" + requestUrlKeyword + '\'' +
                    ", requestUrlKeyword2='" + requestUrlKeyword2 + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from sydneyDateTime. It holds a header key and a format string for that
     * header's value, both from Android-suffixed keys.
     */
    public class SydneyDateTime {
        private String headerKeyAndroid;
        /**
         * A format pattern kept as text and not checked here; an invalid pattern only fails when a
         * caller applies it.
         */
        private String headerValueFormatAndroid;

        public String getHeaderKeyAndroid() {
            return headerKeyAndroid;
        }

        public String getHeaderValueFormatAndroid() {
            return headerValueFormatAndroid;
        }

        public void setHeaderKeyAndroid(String headerKeyAndroid) {
            this.headerKeyAndroid = headerKeyAndroid;
        }

        public void setHeaderValueFormatAndroid(String headerValueFormatAndroid) {
            this.headerValueFormatAndroid = headerValueFormatAndroid;
        }

        @Override
        public String toString() {
            // Prints both values quoted.
            return "SydneyDateTime{" +
                    "headerKeyAndroid='" + headerKeyAndroid + '\'' +
                    ", headerValueFormatAndroid='" + headerValueFormatAndroid + '\'' +
                    '}';
        }
    }

    /**
     * Inner class used as the value type of the map in AppSettings.marketDayOfferV2. It shares all
     * six of its field names with MarketDayOffer but is a separate class, so the two cannot be
     * substituted for each other.
     */
    public class MarketDayOffer2 {
        private String descriptionEligibleRedeemedCurrentMonth;
        private String descriptionEligibleRedeemedCurrentMonthShop;
        private String descriptionEligibleRedeemedLastMonthShop;
        private String descriptionPopup;
        /**
         * Two separate codes held as text; choosing the customer or staff code is the caller's
         * decision.
         */
        private String promoCodeCustomer;
        private String promoCodeStaff;

        public String getDescriptionEligibleRedeemedCurrentMonth() {
            return descriptionEligibleRedeemedCurrentMonth;
        }

        public String getDescriptionEligibleRedeemedCurrentMonthShop() {
            return descriptionEligibleRedeemedCurrentMonthShop;
        }

        public String getDescriptionEligibleRedeemedLastMonthShop() {
            return descriptionEligibleRedeemedLastMonthShop;
        }

        public String getDescriptionPopup() {
            return descriptionPopup;
        }

        public String getPromoCodeCustomer() {
            return promoCodeCustomer;
        }

        public String getPromoCodeStaff() {
            return promoCodeStaff;
        }

        public void setDescriptionEligibleRedeemedCurrentMonth(String descriptionEligibleRedeemedCurrentMonth) {
            this.descriptionEligibleRedeemedCurrentMonth = descriptionEligibleRedeemedCurrentMonth;
        }

        public void setDescriptionEligibleRedeemedCurrentMonthShop(String descriptionEligibleRedeemedCurrentMonthShop) {
            this.descriptionEligibleRedeemedCurrentMonthShop = descriptionEligibleRedeemedCurrentMonthShop;
        }

        public void setDescriptionEligibleRedeemedLastMonthShop(String descriptionEligibleRedeemedLastMonthShop) {
            this.descriptionEligibleRedeemedLastMonthShop = descriptionEligibleRedeemedLastMonthShop;
        }

        public void setDescriptionPopup(String descriptionPopup) {
            this.descriptionPopup = descriptionPopup;
        }

        public void setPromoCodeCustomer(String promoCodeCustomer) {
            this.promoCodeCustomer = promoCodeCustomer;
        }

        public void setPromoCodeStaff(String promoCodeStaff) {
            this.promoCodeStaff = promoCodeStaff;
        }

        @Override
        public String toString() {
            // Log output labels this class MarketDayOfferV2, not MarketDayOffer2.
            return "MarketDayOfferV2{" +
                    "descriptionEligibleRedeemedCurrentMonth='" + descriptionEligibleRedeemedCurrentMonth + '\'' +
                    ", descriptionEligibleRedeemedCurrentMonthShop='" + descriptionEligibleRedeemedCurrentMonthShop + '\'' +
                    ", descriptionEligibleRedeemedLastMonthShop='" + descriptionEligibleRedeemedLastMonthShop + '\'' +
                    ", descriptionPopup='" + descriptionPopup + '\'' +
                    ", promoCodeCustomer='" + promoCodeCustomer + '\'' +
                    ", promoCodeStaff='" + promoCodeStaff + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from dataGifting, holding a list, two ints, many texts and a nested
     * DashboardBanner. DashboardBanner is an inner class of DataGifting, so building one by hand
     * needs a DataGifting instance, as in gifting.new DashboardBanner().
     */
    public class DataGifting {

        /**
         * List of account ids as strings, null when absent. A membership test with contains
         * compares strings exactly, so "12" does not match "012".
         */
        private List<String> allowForAccounts;
        private String alwaysShowMenu;
        private String description;
        private String giftingAmountMessage;
        private String ineligible;
        /**
         * maximumData and minimumData are ints that read 0 when absent. With minimumData 1 and
         * maximumData 10, a requested 5 lies inside the range; if both keys are missing both read
         * 0 and the range collapses to 0 to 0. Nothing here checks that the minimum is below the
         * maximum.
         */
        private int maximumData;
        private int minimumData;
        /**
         * msnPrompt and its two V2 variants for single and multiple accounts are independent keys;
         * each getter returns only its own value, and none falls back to msnPrompt.
         */
        private String msnPrompt;
        private String msnPromptSingleAcV2;
        private String msnPromptMultipleAcV2;

        /**
         * amountPrompt and amountPromptV2 are separate keys; the V2 accessors sit at the end of
         * the class and return only their own value.
         */
        private String amountPrompt;
        private String amountPromptV2;


        private String checkBoxText;
        private String popupConfirmation;
        private String popupFinalSuccess;
        private String popupRemainingDataEmpty;
        /**
         * Display text only; the 1GB in the name is part of the key, and no threshold value is
         * stored here.
         */
        private String popupMainDataLessThan1GB;
        private String popupPermissionDeniedReadContacts;
        private String popupNoContactsFound;

        private String title;
        /**
         * Four account ids for maximum and remaining data, split by prepaid and postpaid; each is
         * plain text compared by the caller.
         */
        private String maxDataAccountIdPostpaid;
        private String maxDataAccountIdPrepaid;
        private String remainingDataAccountIdPostpaid;
        private String remainingDataAccountIdPrepaid;

        /**
         * Null when the banner object is absent, so a caller must check before reading its title
         * or button text.
         */
        private DashboardBanner dashboardBanner;

        private String maxAmountLabel;
        private String remainingAmountLabel;
        private String mobileNumberLabel;
        private String dataAmountLabel;

        /**
         * Returns the live list rather than a copy.
         */
        public List<String> getAllowForAccounts() {
            return allowForAccounts;
        }

        public String getAlwaysShowMenu() {
            return alwaysShowMenu;
        }

        public String getAmountPrompt() {
            return amountPrompt;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public String getDescription() {
            return description;
        }

        public String getGiftingAmountMessage() {
            return giftingAmountMessage;
        }

        public String getIneligible() {
            return ineligible;
        }

        /**
         * Returns the stored int; 0 means either an explicit zero or a missing key.
         */
        public int getMaximumData() {
            return maximumData;
        }

        public int getMinimumData() {
            return minimumData;
        }

        public String getMsnPrompt() {
            return msnPrompt;
        }

        public String getPopupConfirmation() {
            return popupConfirmation;
        }

        public String getPopupFinalSuccess() {
            return popupFinalSuccess;
        }

        public String getPopupRemainingDataEmpty() {
            return popupRemainingDataEmpty;
        }

        public String getPopupMainDataLessThan1GB() {
            return popupMainDataLessThan1GB;
        }

        public String getPopupPermissionDeniedReadContacts() {
            return popupPermissionDeniedReadContacts;
        }

        public String getPopupNoContactsFound() {
            return popupNoContactsFound;
        }

        public String getTitle() {
            return title;
        }

        public String getMaxDataAccountIdPostpaid() {
            return maxDataAccountIdPostpaid;
        }

        public String getMaxDataAccountIdPrepaid() {
            return maxDataAccountIdPrepaid;
        }
        public String getRemainingDataAccountIdPostpaid() {
            return remainingDataAccountIdPostpaid;
        }

        public String getRemainingDataAccountIdPrepaid() {
            return remainingDataAccountIdPrepaid;
        }

        public DashboardBanner getDashboardBanner() {
            return dashboardBanner;
        }

        public String getMaxAmountLabel() {
            return maxAmountLabel;
        }

        public String getRemainingAmountLabel() {
            return remainingAmountLabel;
        }

        public String getMobileNumberLabel() {
            return mobileNumberLabel;
        }

        public String getDataAmountLabel() {
            return dataAmountLabel;
        }

        public void setAllowForAccounts(List<String> allowForAccounts) {
            this.allowForAccounts = allowForAccounts;
        }

        public void setAlwaysShowMenu(String alwaysShowMenu) {
            this.alwaysShowMenu = alwaysShowMenu;
        }

        public void setAmountPrompt(String amountPrompt) {
            this.amountPrompt = amountPrompt;
        }

        public void setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGiftingAmountMessage(String giftingAmountMessage) {
            this.giftingAmountMessage = giftingAmountMessage;
        }

        public void setIneligible(String ineligible) {
            this.ineligible = ineligible;
        }

        /**
         * Accepts any int and does not compare it with minimumData, so a maximum of 5 and a
         * minimum of 10 are both stored as given.
         */
        public void setMaximumData(int maximumData) {
            this.maximumData = maximumData;
        }

        public void setMinimumData(int minimumData) {
            this.minimumData = minimumData;
        }

        public void setMsnPrompt(String msnPrompt) {
            this.msnPrompt = msnPrompt;
        }

        public void setPopupConfirmation(String popupConfirmation) {
            this.popupConfirmation = popupConfirmation;
        }

        public void setPopupFinalSuccess(String popupFinalSuccess) {
            this.popupFinalSuccess = popupFinalSuccess;
        }

        public void setPopupRemainingDataEmpty(String popupRemainingDataEmpty) {
            this.popupRemainingDataEmpty = popupRemainingDataEmpty;
        }

        public void setPopupMainDataLessThan1GB(String popupMainDataLessThan1GB) {
            this.popupMainDataLessThan1GB = popupMainDataLessThan1GB;
        }

        public void setPopupPermissionDeniedReadContacts(String popupPermissionDeniedReadContacts) {
            this.popupPermissionDeniedReadContacts = popupPermissionDeniedReadContacts;
        }

        public void setPopupNoContactsFound(String popupNoContactsFound) {
            this.popupNoContactsFound = popupNoContactsFound;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMaxDataAccountIdPostpaid(String maxDataAccountIdPostpaid) {
            this.maxDataAccountIdPostpaid = maxDataAccountIdPostpaid;
        }

        public void setMaxDataAccountIdPrepaid(String maxDataAccountIdPrepaid) {
            this.maxDataAccountIdPrepaid = maxDataAccountIdPrepaid;
        }

        public void setRemainingDataAccountIdPostpaid(String remainingDataAccountIdPostpaid) {
            this.remainingDataAccountIdPostpaid = remainingDataAccountIdPostpaid;
        }

        public void setRemainingDataAccountIdPrepaid(String remainingDataAccountIdPrepaid) {
            this.remainingDataAccountIdPrepaid = remainingDataAccountIdPrepaid;
        }

        /**
         * The banner passed here keeps the DataGifting it was created with as its enclosing
         * instance, which need not be this object.
         */
        public void setDashboardBanner(DashboardBanner dashboardBanner) {
            this.dashboardBanner = dashboardBanner;
        }

        public void setMaxAmountLabel(String maxAmountLabel) {
            this.maxAmountLabel = maxAmountLabel;
        }

        public void setRemainingAmountLabel(String remainingAmountLabel) {
            this.remainingAmountLabel = remainingAmountLabel;
        }

        public void setMobileNumberLabel(String mobileNumberLabel) {
            this.mobileNumberLabel = mobileNumberLabel;
        }

        public void setDataAmountLabel(String dataAmountLabel) {
            this.dataAmountLabel = dataAmountLabel;
        }

        /**
         * Returns the single-account prompt from msnPromptSingleAcV2; nothing here selects it over
         * msnPrompt by account count.
         */
        public String getMsnPromptSingleAcV2() {
            return msnPromptSingleAcV2;
        }

        public void setMsnPromptSingleAcV2(String msnPromptSingleAcV2) {
            this.msnPromptSingleAcV2 = msnPromptSingleAcV2;
        }

        public String getMsnPromptMultipleAcV2() {
            return msnPromptMultipleAcV2;
        }

        public void setMsnPromptMultipleAcV2(String msnPromptMultipleAcV2) {
            this.msnPromptMultipleAcV2 = msnPromptMultipleAcV2;
        }

        public String getAmountPromptV2() {
            return amountPromptV2;
        }

        public void setAmountPromptV2(String amountPromptV2) {
            this.amountPromptV2 = amountPromptV2;
        }

        @Override
        public String toString() {
            // Log output prints popupMainDataLessThan1GB under the label popupMainDataEmpty and
            // popupNoContactsFound under popupIfEmptyContacts, so log searches must use those
            // labels.
            return "DataGifting{" +
                    "allowForAccounts=" + allowForAccounts +
                    ", alwaysShowMenu='" + alwaysShowMenu + '\'' +
                    ", amountPrompt='" + amountPrompt + '\'' +
                    ", checkBoxText='" + checkBoxText + '\'' +
                    ", description='" + description + '\'' +
                    ", giftingAmountMessage='" + giftingAmountMessage + '\'' +
                    ", ineligible='" + ineligible + '\'' +
                    ", maximumData=" + maximumData +
                    ", minimumData=" + minimumData +
                    ", msnPrompt='" + msnPrompt + '\'' +
                    ", popupConfirmation='" + popupConfirmation + '\'' +
                    ", popupFinalSuccess='" + popupFinalSuccess + '\'' +
                    ", popupRemainingDataEmpty='" + popupRemainingDataEmpty + '\'' +
                    ", popupMainDataEmpty='" + popupMainDataLessThan1GB + '\'' +
                    ", popupPermissionDeniedReadContacts='" + popupPermissionDeniedReadContacts + '\'' +
                    ", popupIfEmptyContacts='" + popupNoContactsFound + '\'' +
                    ", title='" + title + '\'' +
                    ", maxDataAccountIdPostpaid='" + maxDataAccountIdPostpaid + '\'' +
                    ", maxDataAccountIdPrepaid='" + maxDataAccountIdPrepaid + '\'' +
                    ", remainingDataAccountIdPostpaid='" + remainingDataAccountIdPostpaid + '\'' +
                    ", remainingDataAccountIdPrepaid='" + remainingDataAccountIdPrepaid + '\'' +
                    ", dashboardBanner=" + dashboardBanner +
                    ", maxAmountLabel='" + maxAmountLabel + '\'' +
                    ", remainingAmountLabel='" + remainingAmountLabel + '\'' +
                    ", mobileNumberLabel='" + mobileNumberLabel + '\'' +
                    ", dataAmountLabel='" + dataAmountLabel + '\'' +
                    ", msnPromptSingleAcV2='" + msnPromptSingleAcV2 + '\'' +
                    ", msnPromptMultipleAcV2='" + msnPromptMultipleAcV2 + '\'' +
                    ", amountPromptV2='" + amountPromptV2 + '\'' +
                    '}';
        }

        /**
         * Inner class of DataGifting holding the banner title and button text; each is null when
         * its key is missing.
         */
        public class DashboardBanner {
            private String title;
            private String buttonText;

            public String getTitle() {
                return title;
            }

            public String getButtonText() {
                return buttonText;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            @Override
            public String toString() {
                // Prints title then buttonText.
                return "DashboardBanner{" +
                        "title='" + title + '\'' +
                        ", buttonText='" + buttonText + '\'' +
                        '}';
            }
        }
    }

    /**
     * Text for the change-password screen. Both fields are null when their keys are missing.
     *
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
     * showUnbilledAmount is kept as the raw JSON text. Callers decide what counts as on, and must
     * handle null when the key is missing.
     *
     * This is read from the "planInfo" key of the app settings.
     */
    public class PlanInfo {
        /**
         * Holds the value to show unbilled amount
         */
        private String showUnbilledAmount;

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
     * Inner class read from marketDayOffer, separate from the map read from marketDayOfferV2. It
     * holds twenty-five text fields, and only descriptionNotEligible reads a key that differs from
     * its Java name.
     */
    public class MarketDayOffer {

        private String descriptionEligibleAuthenticate;
        private String descriptionEligibleNotRedeemedCurrentMonth;
        /**
         * With no annotation, the key must be spelled
         * descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits in full; a shorter key is
         * not read.
         */
        private String descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits;
        private String descriptionEligibleNotRedeemedPromoCode;
        private String descriptionEligibleRedeemedCurrentMonth;
        private String descriptionEligibleRedeemedCurrentMonthShop;
        private String descriptionEligibleRedeemedLastMonthShop;
        private String descriptionEligibleRedeemedSavedAmount;

        /**
         * Reads descriptionNotEligibleV2. The value= form behaves like the plain form, and no
         * alternate names are listed, so a descriptionNotEligible key is ignored.
         */
        @SerializedName(value = "descriptionNotEligibleV2")
        private String descriptionNotEligible;

        private String descriptionPage;
        private String descriptionPopup;
        private String descriptionPopupLink;
        private String descriptionTermsAndConditions;
        private String descriptionTermsAndConditionsLink;
        private String errorMessageEligibleAuthenticate;
        private String labelEligibleAuthenticate;
        private String labelEligibleNotRedeemed;
        private String labelEligibleRedeemed;
        private String promoCodeCustomer;
        private String promoCodeStaff;
        /**
         * Text flag, null when absent; titleBanner below is stored whether or not it is set.
         */
        private String showBanner;
        /**
         * Kept as text though it names an index. Integer.parseInt("2") gives 2, while null or
         * "two" makes parseInt throw NumberFormatException in the caller.
         */
        private String showScreenByIndex;
        private String titleBanner;
        private String titlePage;
        private String titlePopup;

        public String getDescriptionEligibleAuthenticate() {
            return descriptionEligibleAuthenticate;
        }

        public String getDescriptionEligibleNotRedeemedCurrentMonth() {
            return descriptionEligibleNotRedeemedCurrentMonth;
        }

        public String getDescriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits() {
            return descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits;
        }

        public String getDescriptionEligibleNotRedeemedPromoCode() {
            return descriptionEligibleNotRedeemedPromoCode;
        }

        public String getDescriptionEligibleRedeemedCurrentMonth() {
            return descriptionEligibleRedeemedCurrentMonth;
        }

        public String getDescriptionEligibleRedeemedCurrentMonthShop() {
            return descriptionEligibleRedeemedCurrentMonthShop;
        }

        public String getDescriptionEligibleRedeemedLastMonthShop() {
            return descriptionEligibleRedeemedLastMonthShop;
        }

        public String getDescriptionEligibleRedeemedSavedAmount() {
            return descriptionEligibleRedeemedSavedAmount;
        }

        public String getDescriptionNotEligible() {
            return descriptionNotEligible;
        }

        public String getDescriptionPage() {
            return descriptionPage;
        }

        public String getDescriptionPopup() {
            return descriptionPopup;
        }

        public String getDescriptionPopupLink() {
            return descriptionPopupLink;
        }

        public String getDescriptionTermsAndConditions() {
            return descriptionTermsAndConditions;
        }

        public String getDescriptionTermsAndConditionsLink() {
            return descriptionTermsAndConditionsLink;
        }

        public String getErrorMessageEligibleAuthenticate() {
            return errorMessageEligibleAuthenticate;
        }

        public String getLabelEligibleAuthenticate() {
            return labelEligibleAuthenticate;
        }

        public String getLabelEligibleNotRedeemed() {
            return labelEligibleNotRedeemed;
        }

        public String getLabelEligibleRedeemed() {
            return labelEligibleRedeemed;
        }

        public String getPromoCodeCustomer() {
            return promoCodeCustomer;
        }

        public String getPromoCodeStaff() {
            return promoCodeStaff;
        }

        public String getShowBanner() {
            return showBanner;
        }

        public String getShowScreenByIndex() {
            return showScreenByIndex;
        }

        public String getTitleBanner() {
            return titleBanner;
        }

        public String getTitlePage() {
            return titlePage;
        }

        public String getTitlePopup() {
            return titlePopup;
        }

        public void setDescriptionEligibleAuthenticate(String descriptionEligibleAuthenticate) {
            this.descriptionEligibleAuthenticate = descriptionEligibleAuthenticate;
        }

        public void setDescriptionEligibleNotRedeemedCurrentMonth(String descriptionEligibleNotRedeemedCurrentMonth) {
            this.descriptionEligibleNotRedeemedCurrentMonth = descriptionEligibleNotRedeemedCurrentMonth;
        }

        public void setDescriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits(String descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits) {
            this.descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits = descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits;
        }

        public void setDescriptionEligibleNotRedeemedPromoCode(String descriptionEligibleNotRedeemedPromoCode) {
            this.descriptionEligibleNotRedeemedPromoCode = descriptionEligibleNotRedeemedPromoCode;
        }

        public void setDescriptionEligibleRedeemedCurrentMonth(String descriptionEligibleRedeemedCurrentMonth) {
            this.descriptionEligibleRedeemedCurrentMonth = descriptionEligibleRedeemedCurrentMonth;
        }

        public void setDescriptionEligibleRedeemedCurrentMonthShop(String descriptionEligibleRedeemedCurrentMonthShop) {
            this.descriptionEligibleRedeemedCurrentMonthShop = descriptionEligibleRedeemedCurrentMonthShop;
        }

        public void setDescriptionEligibleRedeemedLastMonthShop(String descriptionEligibleRedeemedLastMonthShop) {
            this.descriptionEligibleRedeemedLastMonthShop = descriptionEligibleRedeemedLastMonthShop;
        }

        public void setDescriptionEligibleRedeemedSavedAmount(String descriptionEligibleRedeemedSavedAmount) {
            this.descriptionEligibleRedeemedSavedAmount = descriptionEligibleRedeemedSavedAmount;
        }

        public void setDescriptionNotEligible(String descriptionNotEligible) {
            this.descriptionNotEligible = descriptionNotEligible;
        }

        public void setDescriptionPage(String descriptionPage) {
            this.descriptionPage = descriptionPage;
        }

        public void setDescriptionPopup(String descriptionPopup) {
            this.descriptionPopup = descriptionPopup;
        }

        public void setDescriptionPopupLink(String descriptionPopupLink) {
            this.descriptionPopupLink = descriptionPopupLink;
        }

        public void setDescriptionTermsAndConditions(String descriptionTermsAndConditions) {
            this.descriptionTermsAndConditions = descriptionTermsAndConditions;
        }

        public void setDescriptionTermsAndConditionsLink(String descriptionTermsAndConditionsLink) {
            this.descriptionTermsAndConditionsLink = descriptionTermsAndConditionsLink;
        }

        public void setErrorMessageEligibleAuthenticate(String errorMessageEligibleAuthenticate) {
            this.errorMessageEligibleAuthenticate = errorMessageEligibleAuthenticate;
        }

        public void setLabelEligibleAuthenticate(String labelEligibleAuthenticate) {
            this.labelEligibleAuthenticate = labelEligibleAuthenticate;
        }

        public void setLabelEligibleNotRedeemed(String labelEligibleNotRedeemed) {
            this.labelEligibleNotRedeemed = labelEligibleNotRedeemed;
        }

        public void setLabelEligibleRedeemed(String labelEligibleRedeemed) {
            this.labelEligibleRedeemed = labelEligibleRedeemed;
        }

        public void setPromoCodeCustomer(String promoCodeCustomer) {
            this.promoCodeCustomer = promoCodeCustomer;
        }

        public void setPromoCodeStaff(String promoCodeStaff) {
            this.promoCodeStaff = promoCodeStaff;
        }

        public void setShowBanner(String showBanner) {
            this.showBanner = showBanner;
        }

        public void setShowScreenByIndex(String showScreenByIndex) {
            this.showScreenByIndex = showScreenByIndex;
        }

        public void setTitleBanner(String titleBanner) {
            this.titleBanner = titleBanner;
        }

        public void setTitlePage(String titlePage) {
            this.titlePage = titlePage;
        }

        public void setTitlePopup(String titlePopup) {
            this.titlePopup = titlePopup;
        }

        @Override
        public String toString() {
            // Log output prints descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits under
            // the label descriptionEligibleNotRedeemedCurrentMonthV2, so log searches must use
            // that label.
            return "MarketDayOffer{" +
                    "descriptionEligibleAuthenticate='" + descriptionEligibleAuthenticate + '\'' +
                    ", descriptionEligibleNotRedeemedCurrentMonth='" + descriptionEligibleNotRedeemedCurrentMonth + '\'' +
                    ", descriptionEligibleNotRedeemedCurrentMonthV2='" + descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits + '\'' +
                    ", descriptionEligibleNotRedeemedPromoCode='" + descriptionEligibleNotRedeemedPromoCode + '\'' +
                    ", descriptionEligibleRedeemedCurrentMonth='" + descriptionEligibleRedeemedCurrentMonth + '\'' +
                    ", descriptionEligibleRedeemedCurrentMonthShop='" + descriptionEligibleRedeemedCurrentMonthShop + '\'' +
                    ", descriptionEligibleRedeemedLastMonthShop='" + descriptionEligibleRedeemedLastMonthShop + '\'' +
                    ", descriptionEligibleRedeemedSavedAmount='" + descriptionEligibleRedeemedSavedAmount + '\'' +
                    ", descriptionNotEligible='" + descriptionNotEligible + '\'' +
                    ", descriptionPage='" + descriptionPage + '\'' +
                    ", descriptionPopup='" + descriptionPopup + '\'' +
                    ", descriptionPopupLink='" + descriptionPopupLink + '\'' +
                    ", descriptionTermsAndConditions='" + descriptionTermsAndConditions + '\'' +
                    ", descriptionTermsAndConditionsLink='" + descriptionTermsAndConditionsLink + '\'' +
                    ", errorMessageEligibleAuthenticate='" + errorMessageEligibleAuthenticate + '\'' +
                    ", labelEligibleAuthenticate='" + labelEligibleAuthenticate + '\'' +
                    ", labelEligibleNotRedeemed='" + labelEligibleNotRedeemed + '\'' +
                    ", labelEligibleRedeemed='" + labelEligibleRedeemed + '\'' +
                    ", promoCodeCustomer='" + promoCodeCustomer + '\'' +
                    ", promoCodeStaff='" + promoCodeStaff + '\'' +
                    ", showBanner='" + showBanner + '\'' +
                    ", showScreenByIndex='" + showScreenByIndex + '\'' +
                    ", titleBanner='" + titleBanner + '\'' +
                    ", titlePage='" + titlePage + '\'' +
                    ", titlePopup='" + titlePopup + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from contractExpiry. It holds popup and link texts with two show flags, a
     * list of account ids and a period value kept as text.
     */
    public class ContractExpiry {
        private String showPopup;
        private String popupTitle;
        private String popupMessage;
        private String showLink;
        private String linkText;
        private String recontractLink;
        /**
         * Package-private rather than private, so code in the same package can read or replace it
         * directly as well as through the accessors; Gson fills it from the noContractForAccounts
         * key either way.
         */
        List<String> noContractForAccounts;
        /**
         * A period held as text. Units and parsing are left to the caller, and the getter returns
         * null when the key is absent.
         */
        private String noContractForPeriod;

        public String getShowPopup() {
            return showPopup;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public String getPopupMessage() {
            return popupMessage;
        }

        public String getShowLink() {
            return showLink;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getRecontractLink() {
            return recontractLink;
        }

        /**
         * Returns the live list rather than a copy.
         */
        public List<String> getNoContractForAccounts() {
            return noContractForAccounts;
        }

        public String getNoContractForPeriod() {
            return noContractForPeriod;
        }

        public void setShowPopup(String showPopup) {
            this.showPopup = showPopup;
        }

        public void setPopupTitle(String popupTitle) {
            this.popupTitle = popupTitle;
        }

        public void setPopupMessage(String popupMessage) {
            this.popupMessage = popupMessage;
        }

        public void setShowLink(String showLink) {
            this.showLink = showLink;
        }

        public void setLinkText(String linkText) {
            this.linkText = linkText;
        }

        public void setRecontractLink(String recontractLink) {
            this.recontractLink = recontractLink;
        }

        public void setNoContractForAccounts(List<String> noContractForAccounts) {
            this.noContractForAccounts = noContractForAccounts;
        }

        public void setNoContractForPeriod(String noContractForPeriod) {
            this.noContractForPeriod = noContractForPeriod;
        }

        @Override
        public String toString() {
            // Prints the account list through List.toString, as in [a, b], and the period quoted.
            return "ContractExpiry{" +
                    "showPopup='" + showPopup + '\'' +
                    ", popupTitle='" + popupTitle + '\'' +
                    ", popupMessage='" + popupMessage + '\'' +
                    ", showLink='" + showLink + '\'' +
                    ", linkText='" + linkText + '\'' +
                    ", recontractLink='" + recontractLink + '\'' +
                    ", noContractForAccounts=" + noContractForAccounts +
                    ", noContractForPeriod='" + noContractForPeriod + '\'' +
                    '}';
        }
    }

    /**
     * Android-specific switches. The two "ForAll" values are kept as strings, and enableJIS is a
     * list of strings. Nothing here parses or compares them.
     *
     * This is read from the "android" key of the app settings. The two per-version settings are
     * plain Strings, separate from the enableJIS list.
     */
    public class Android {
        /**
         * Holds whether JIS is enabled for all Pie devices
         */
        private String enableJISForAllPie;
        /**
         * Holds whether JIS is enabled for all Oreo devices
         */
        private String enableJISForAllOreo;
        /**
         * Holds the list of values for which JIS is enabled
         */
        private List<String> enableJIS;

        public String getEnableJISForAllPie() {
            return enableJISForAllPie;
        }

        public void setEnableJISForAllPie(String enableJISForAllPie) {
            this.enableJISForAllPie = enableJISForAllPie;
        }

        public String getEnableJISForAllOreo() {
            return enableJISForAllOreo;
        }

        public void setEnableJISForAllOreo(String enableJISForAllOreo) {
            this.enableJISForAllOreo = enableJISForAllOreo;
        }

        public List<String> getEnableJIS() {
            return enableJIS;
        }

        public void setEnableJIS(List<String> enableJIS) {
            this.enableJIS = enableJIS;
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
     * Inner class read from alertMessages. It holds six standalone texts and a list of
     * PaymentFailures, each pairing a code with its own message, link and link text.
     * PaymentFailures is an inner class of AlertMessages.
     */
    public class AlertMessages {
        private String incorrectPassword;
        private String maxAttempt;
        private String noBills;
        private String paymentFailure;
        /**
         * The general paymentFailure text, link and link text sit beside the coded list; nothing
         * here falls back to them when a code has no entry.
         */
        private String paymentFailureLink;
        private String paymentFailureLinkText;
        /**
         * ArrayList in JSON array order, null when absent. Finding the entry for a code means
         * scanning and comparing code strings; if two entries share a code, a first-match scan
         * finds only the earlier one.
         */
        private ArrayList<PaymentFailures> paymentFailures;

        public String getIncorrectPassword() {
            return incorrectPassword;
        }

        public String getMaxAttempt() {
            return maxAttempt;
        }

        public String getNoBills() {
            return noBills;
        }

        public String getPaymentFailure() {
            return paymentFailure;
        }

        public String getPaymentFailureLink() {
            return paymentFailureLink;
        }

        public String getPaymentFailureLinkText() {
            return paymentFailureLinkText;
        }

        /**
         * Returns the live list rather than a copy.
         */
        public ArrayList<PaymentFailures> getPaymentFailures() {
            return paymentFailures;
        }

        public void setIncorrectPassword(String incorrectPassword) {
            this.incorrectPassword = incorrectPassword;
        }

        public void setMaxAttempt(String maxAttempt) {
            this.maxAttempt = maxAttempt;
        }

        public void setNoBills(String noBills) {
            this.noBills = noBills;
        }

        public void setPaymentFailure(String paymentFailure) {
            this.paymentFailure = paymentFailure;
        }

        public void setPaymentFailureLink(String paymentFailureLink) {
            this.paymentFailureLink = paymentFailureLink;
        }

        public void setPaymentFailureLinkText(String paymentFailureLinkText) {
            this.paymentFailureLinkText = paymentFailureLinkText;
        }

        /**
         * Takes an ArrayList, not any List, so a list from another source has to be copied into an
         * ArrayList first.
         */
        public void setPaymentFailures(ArrayList<PaymentFailures> paymentFailures) {
            this.paymentFailures = paymentFailures;
        }

        @Override
        public String toString() {
            return "AlertMessages{" +
                    "incorrectPassword='" + incorrectPassword + '\'' +
                    ", maxAttempt='" + maxAttempt + '\'' +
                    ", noBills='" + noBills + '\'' +
                    ", paymentFailure='" + paymentFailure + '\'' +
                    ", paymentFailureLink='" + paymentFailureLink + '\'' +
                    ", paymentFailureLinkText='" + paymentFailureLinkText + '\'' +
                    ", paymentFailures'" + paymentFailures + '\'' +
                    '}';
        }

        /**
         * Inner class of AlertMessages, so creating one by hand needs an AlertMessages instance,
         * as in alerts.new PaymentFailures(). Its four fields are text.
         */
        public class PaymentFailures {
            /**
             * The code is text, so "401" and "0401" differ when compared with equals.
             */
            private String code;
            private String message;
            private String link;
            private String linkText;

            public String getCode() {
                return code;
            }

            public String getMessage() {
                return message;
            }

            public String getLink() {
                return link;
            }

            public String getLinkText() {
                return linkText;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLinkText(String linkText) {
                this.linkText = linkText;
            }

            @Override
            public String toString() {
                // Prints the four values in declaration order.
                return "PaymentFailures{" +
                        "code='" + code + '\'' +
                        ", message='" + message + '\'' +
                        ", link='" + link + '\'' +
                        ", linkText='" + linkText + '\'' +
                        '}';
            }
        }
    }

    /**
     * Inner class read from cancelService. It holds a show flag and eight description texts: two
     * titled sections, a postpaid variant and three popup lines.
     */
    public class CancelService {
        private String showCancelService;
        private String description1Title;
        private String description1;
        private String description2Title;
        private String description2;
        /**
         * A separate key from description1 and description2; nothing here chooses it for postpaid
         * accounts.
         */
        private String descriptionPostpaid;
        private String popUpDescription1;
        private String popUpDescription2;
        private String popUpDescription3;

        public String getShowCancelService() {
            return showCancelService;
        }

        public String getDescription1Title() {
            return description1Title;
        }

        public String getDescription1() {
            return description1;
        }

        public String getDescription2Title() {
            return description2Title;
        }

        public String getDescription2() {
            return description2;
        }

        public String getDescriptionPostpaid() {
            return descriptionPostpaid;
        }

        public String getPopUpDescription1() {
            return popUpDescription1;
        }

        public String getPopUpDescription2() {
            return popUpDescription2;
        }

        public String getPopUpDescription3() {
            return popUpDescription3;
        }

        public void setShowCancelService(String showCancelService) {
            this.showCancelService = showCancelService;
        }

        public void setDescription1Title(String description1Title) {
            this.description1Title = description1Title;
        }

        public void setDescription1(String description1) {
            this.description1 = description1;
        }

        public void setDescription2Title(String description2Title) {
            this.description2Title = description2Title;
        }

        public void setDescription2(String description2) {
            this.description2 = description2;
        }

        public void setDescriptionPostpaid(String descriptionPostpaid) {
            this.descriptionPostpaid = descriptionPostpaid;
        }

        public void setPopUpDescription1(String popUpDescription1) {
            this.popUpDescription1 = popUpDescription1;
        }

        public void setPopUpDescription2(String popUpDescription2) {
            this.popUpDescription2 = popUpDescription2;
        }

        public void setPopUpDescription3(String popUpDescription3) {
            this.popUpDescription3 = popUpDescription3;
        }

        @Override
        public String toString() {
            // Prints the values in declaration order.
            return "CancelService{" +
                    "showCancelService='" + showCancelService + '\'' +
                    ", description1Title='" + description1Title + '\'' +
                    ", description1='" + description1 + '\'' +
                    ", description2Title='" + description2Title + '\'' +
                    ", description2='" + description2 + '\'' +
                    ", descriptionPostpaid='" + descriptionPostpaid + '\'' +
                    ", popUpDescription1='" + popUpDescription1 + '\'' +
                    ", popUpDescription2='" + popUpDescription2 + '\'' +
                    ", popUpDescription3='" + popUpDescription3 + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from changeToPrepaid. It holds two text flags and three description texts.
     */
    public class ChangeToPrepaid {
        /**
         * Text flag independent of showChangeToPrepaid; a caller may need to test both, and either
         * is null when absent.
         */
        private String restrictActiveContract;
        private String showChangeToPrepaid;
        private String description;
        private String popUpDescription1;
        private String popUpDescription2;

        public String getRestrictActiveContract() {
            return restrictActiveContract;
        }

        public String getShowChangeToPrepaid() {
            return showChangeToPrepaid;
        }

        public String getDescription() {
            return description;
        }

        public String getPopUpDescription1() {
            return popUpDescription1;
        }

        public String getPopUpDescription2() {
            return popUpDescription2;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPopUpDescription1(String popUpDescription1) {
            this.popUpDescription1 = popUpDescription1;
        }

        public void setPopUpDescription2(String popUpDescription2) {
            this.popUpDescription2 = popUpDescription2;
        }

        public void setRestrictActiveContract(String restrictActiveContract) {
            this.restrictActiveContract = restrictActiveContract;
        }

        public void setShowChangeToPrepaid(String showChangeToPrepaid) {
            this.showChangeToPrepaid = showChangeToPrepaid;
        }

        @Override
        public String toString() {
            // Prints the two flags first, then the three texts.
            return "ChangeToPrepaid{" +
                    "restrictActiveContract='" + restrictActiveContract + '\'' +
                    ", showChangeToPrepaid='" + showChangeToPrepaid + '\'' +
                    ", description='" + description + '\'' +
                    ", popUpDescription1='" + popUpDescription1 + '\'' +
                    ", popUpDescription2='" + popUpDescription2 + '\'' +
                    '}';
        }
    }

    /**
     * Both values arrive as strings. The caller must parse lastChangePlanDay and overDueAmount
     * before doing any day or amount arithmetic, and parsing null or non-numeric text will fail at
     * that point.
     *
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
     * Inner class read from terminatedBillPay. It holds an enabled flag as text and two alert
     * texts, one of them for the no-due case.
     */
    public class TerminatedBillPay {
        private String enabled;
        private String alert;
        private String alertNoDue;

        public String getEnabled() {
            return enabled;
        }

        public String getAlert() {
            return alert;
        }

        public String getAlertNoDue() {
            return alertNoDue;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public void setAlertNoDue(String alertNoDue) {
            this.alertNoDue = alertNoDue;
        }

        @Override
        public String toString() {
            // Prints the three values in declaration order.
            return "TerminatedBillPay{" +
                    "enabled='" + enabled + '\'' +
                    ", alert='" + alert + '\'' +
                    ", alertNoDue='" + alertNoDue + '\'' +
                    '}';
        }
    }

    /**
     * Static nested class read from paymentExtension. It holds two int day counts, many texts,
     * four fields read from V2 keys and a list of error filters, and it can be built without an
     * outer instance.
     */
    public static class PaymentExtension {
        /**
         * Primitive int, 0 when absent. For example with extensionInDays 14, day 10 becomes day 24
         * if a caller adds the two; this class does no date arithmetic itself.
         */
        private int extensionInDays;
        /**
         * Primitive int, 0 when absent; a comparison such as daysPastDue <= maxDaysPastDue then
         * passes only when daysPastDue is 0 or less.
         */
        private int maxDaysPastDue;
        private String description1;
        private String description2;
        private String popUpDescription;
        private String popUpDescIfLastBillPaid;
        private String popUpDescIfNoBills;
        private String pastDuePopupMessage;
        /**
         * A single keyword and replacement text at this level; the list below holds per-code
         * filters with their own replacement text, and nothing here says which one applies.
         */
        private String errorFilterKeyword;
        private String errorReplacementMessage;
        private String checkPreviousInvoice;
        /**
         * The previous-invoice alert, link and CTA are each read from a V2 key; a payload with
         * only the plain names leaves all three null.
         */
        @SerializedName(value = "previousInvoiceUnpaidAlertV2")
        private String previousInvoiceUnpaidAlert;
        @SerializedName(value = "previousInvoiceUnpaidAlertLinkV2")
        private String previousInvoiceUnpaidAlertLink;
        @SerializedName(value = "previousInvoiceUnpaidAlertCTAV2")
        private String previousInvoiceUnpaidAlertCTA;
        /**
         * Read from errorFilterCanPaymentExtensionV2 as an ArrayList in array order; null when
         * absent.
         */
        @SerializedName(value = "errorFilterCanPaymentExtensionV2")
        private ArrayList<ErrorFilterCanPaymentExtension> errorFilterCanPaymentExtension;

        public int getExtensionInDays() {
            return extensionInDays;
        }

        public int getMaxDaysPastDue() {
            return maxDaysPastDue;
        }

        public String getDescription1() {
            return description1;
        }

        public String getDescription2() {
            return description2;
        }

        public String getPopUpDescription() {
            return popUpDescription;
        }

        public String getPopUpDescIfLastBillPaid() {
            return popUpDescIfLastBillPaid;
        }

        public String getPopUpDescIfNoBills() {
            return popUpDescIfNoBills;
        }

        public String getPastDuePopupMessage() {
            return pastDuePopupMessage;
        }

        public String getErrorFilterKeyword() {
            return errorFilterKeyword;
        }

        public String getErrorReplacementMessage() {
            return errorReplacementMessage;
        }

        public String getCheckPreviousInvoice() {
            return checkPreviousInvoice;
        }

        public String getPreviousInvoiceUnpaidAlert() {
            return previousInvoiceUnpaidAlert;
        }

        public String getPreviousInvoiceUnpaidAlertLink() {
            return previousInvoiceUnpaidAlertLink;
        }

        public String getPreviousInvoiceUnpaidAlertCTA() {
            return previousInvoiceUnpaidAlertCTA;
        }

        /**
         * Returns the live list rather than a copy.
         */
        public ArrayList<ErrorFilterCanPaymentExtension> getErrorFilterCanPaymentExtension() {
            return errorFilterCanPaymentExtension;
        }

        /**
         * Accepts any int, including negatives; nothing here checks the range.
         */
        public void setExtensionInDays(int extensionInDays) {
            this.extensionInDays = extensionInDays;
        }

        public void setMaxDaysPastDue(int maxDaysPastDue) {
            this.maxDaysPastDue = maxDaysPastDue;
        }

        public void setDescription1(String description1) {
            this.description1 = description1;
        }

        public void setDescription2(String description2) {
            this.description2 = description2;
        }

        public void setPopUpDescription(String popUpDescription) {
            this.popUpDescription = popUpDescription;
        }

        public void setPopUpDescIfLastBillPaid(String popUpDescIfLastBillPaid) {
            this.popUpDescIfLastBillPaid = popUpDescIfLastBillPaid;
        }

        public void setPopUpDescIfNoBills(String popUpDescIfNoBills) {
            this.popUpDescIfNoBills = popUpDescIfNoBills;
        }

        public void setPastDuePopupMessage(String pastDuePopupMessage) {
            this.pastDuePopupMessage = pastDuePopupMessage;
        }

        public void setErrorFilterKeyword(String errorFilterKeyword) {
            this.errorFilterKeyword = errorFilterKeyword;
        }

        public void setErrorReplacementMessage(String errorReplacementMessage) {
            this.errorReplacementMessage = errorReplacementMessage;
        }

        public void setCheckPreviousInvoice(String checkPreviousInvoice) {
            this.checkPreviousInvoice = checkPreviousInvoice;
        }

        public void setPreviousInvoiceUnpaidAlert(String previousInvoiceUnpaidAlert) {
            this.previousInvoiceUnpaidAlert = previousInvoiceUnpaidAlert;
        }

        public void setPreviousInvoiceUnpaidAlertLink(String previousInvoiceUnpaidAlertLink) {
            this.previousInvoiceUnpaidAlertLink = previousInvoiceUnpaidAlertLink;
        }

        public void setPreviousInvoiceUnpaidAlertCTA(String previousInvoiceUnpaidAlertCTA) {
            this.previousInvoiceUnpaidAlertCTA = previousInvoiceUnpaidAlertCTA;
        }

        /**
         * Takes an ArrayList, not any List, so another list type has to be copied first.
         */
        public void setErrorFilterCanPaymentExtension(ArrayList<ErrorFilterCanPaymentExtension> errorFilterCanPaymentExtension) {
            this.errorFilterCanPaymentExtension = errorFilterCanPaymentExtension;
        }

        @Override
        public String toString() {
            // Prints the two ints first, unquoted, then the texts, and the error filter list
            // through List.toString.
            return "PaymentExtension{" +
                    "extensionInDays=" + extensionInDays +
                    ", maxDaysPastDue=" + maxDaysPastDue +
                    ", description1='" + description1 + '\'' +
                    ", description2='" + description2 + '\'' +
                    ", popUpDescription='" + popUpDescription + '\'' +
                    ", popUpDescIfLastBillPaid='" + popUpDescIfLastBillPaid + '\'' +
                    ", popUpDescIfNoBills='" + popUpDescIfNoBills + '\'' +
                    ", pastDuePopupMessage='" + pastDuePopupMessage + '\'' +
                    ", errorFilterKeyword='" + errorFilterKeyword + '\'' +
                    ", errorReplacementMessage='" + errorReplacementMessage + '\'' +
                    ", checkPreviousInvoice='" + checkPreviousInvoice + '\'' +
                    ", previousInvoiceUnpaidAlert='" + previousInvoiceUnpaidAlert + '\'' +
                    ", previousInvoiceUnpaidAlertLink='" + previousInvoiceUnpaidAlertLink + '\'' +
                    ", errorFilterCanPaymentExtension=" + errorFilterCanPaymentExtension +
                    '}';
        }

        /**
         * Static nested class for one error filter: an error code and message, and replacement
         * text with a link and link text, all as text.
         */
        public static class ErrorFilterCanPaymentExtension {
            /**
             * Code kept as text; matching it against a response is a string comparison done by the
             * caller.
             */
            private String errorCode;
            private String errorMessage;
            private String errorReplacementMessage;
            private String errorReplacementMessageLink;
            private String errorReplacementMessageText;

            public String getErrorCode() {
                return errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public String getErrorReplacementMessage() {
                return errorReplacementMessage;
            }

            public String getErrorReplacementMessageLink() {
                return errorReplacementMessageLink;
            }

            public String getErrorReplacementMessageText() {
                return errorReplacementMessageText;
            }

            public void setErrorCode(String errorCode) {
                this.errorCode = errorCode;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setErrorReplacementMessage(String errorReplacementMessage) {
                this.errorReplacementMessage = errorReplacementMessage;
            }

            public void setErrorReplacementMessageLink(String errorReplacementMessageLink) {
                this.errorReplacementMessageLink = errorReplacementMessageLink;
            }

            public void setErrorReplacementMessageText(String errorReplacementMessageText) {
                this.errorReplacementMessageText = errorReplacementMessageText;
            }

            @Override
            public String toString() {
                // Prints the five values in declaration order.
                return "ErrorFilterCanPaymentExtension{" +
                        "errorCode='" + errorCode + '\'' +
                        ", errorMessage='" + errorMessage + '\'' +
                        ", errorReplacementMessage='" + errorReplacementMessage + '\'' +
                        ", errorReplacementMessageLink='" + errorReplacementMessageLink + '\'' +
                        ", errorReplacementMessageText='" + errorReplacementMessageText + '\'' +
                        '}';
            }
        }
    }

    /**
     * An expiry title and a list of account strings. accounts is null when the key is missing, and
     * the getter returns the stored list, not a copy.
     *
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

        public String getTitle() {
            return title;
        }

        public List<String> getAccounts() {
            return accounts;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAccounts(List<String> accounts) {
            this.accounts = accounts;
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
     * Marketing-preference texts: a header, a description, and an optional link with its own link
     * text. Each one may be null on its own.
     *
     * Same shape as LoginRewardsNumber plus a header. The two classes are separate types, so Gson
     * binds each only to its own JSON section.
     */
    public class MarketingPreference {
        private String header;
        private String description;
        private String descriptionLink;
        private String descriptionLinkText;

        public String getHeader() {
            return header;
        }

        public String getDescription() {
            return description;
        }

        public String getDescriptionLink() {
            return descriptionLink;
        }

        public String getDescriptionLinkText() {
            return descriptionLinkText;
        }

        public void setHeader(String header) {
            this.header = header;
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
            return "MarketingPreference{" +
                    "header='" + header + '\'' +
                    ", description='" + description + '\'' +
                    ", descriptionLink='" + descriptionLink + '\'' +
                    ", descriptionLinkText='" + descriptionLinkText + '\'' +
                    '}';
        }
    }

    /**
     * Rewards-number texts on the login screen. The link and its text are separate fields, so one
     * may be present without the other.
     *
     * This is read from the "loginRewardsNumber" key. Each of its three texts is null on its own
     * when its key is missing.
     *
     * Text plus an optional link for the rewards-number prompt at login. Any of the three values
     * may be null when the payload omits it, so the link and its text should be checked
     * separately.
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

        public String getDescriptionLink() {
            return descriptionLink;
        }

        public String getDescriptionLinkText() {
            return descriptionLinkText;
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
     * The accessors are named getiFrameURL and setiFrameURL to match the field iFrameURL. Gson
     * does not use them. It reads the field, so the JSON key is exactly iFrameURL, with a
     * lower-case i.
     *
     * Holds the values needed to show the rewards sign-in in an embedded frame.
     */
    public class RewardsAuth {
        private String iFrameURL;
        /**
         * Kept exactly as received; this class does not say where the token is looked for, and
         * null comes back when the key is absent.
         */
        private String completionDetectToken;

        public String getiFrameURL() {
            return iFrameURL;
        }

        public String getCompletionDetectToken() {
            return completionDetectToken;
        }

        public void setiFrameURL(String iFrameURL) {
            this.iFrameURL = iFrameURL;
        }

        public void setCompletionDetectToken(String completionDetectToken) {
            this.completionDetectToken = completionDetectToken;
        }

        @Override
        public String toString() {
            return "RewardsAuth{" +
                    "iFrameURL='" + iFrameURL + '\'' +
                    ", completionDetectToken='" + completionDetectToken + '\'' +
                    '}';
        }
    }

    /**
     * Recent-recharge check settings. checkEnabled and hoursToCheck are both text.
     *
     * Settings for the recent-recharge check. All three values arrive as strings and are stored
     * without conversion.
     */
    public class RecentRecharge {
        /**
         * Flag text, null when absent; it is separate from CurrentRecharge.checkEnabled, which is
         * read from the currentRecharge section.
         */
        private String checkEnabled;
        /**
         * A string, not a number. For example, "24" becomes the int 24 only once a caller parses
         * it, and parsing null or "" fails at that point.
         *
         * Holds an hour count as text, for example "24" for one day. Parsing it and handling null
         * or non-numeric input is left to callers.
         */
        private String hoursToCheck;
        /**
         * Message text for this check, independent of CurrentRecharge.alertMessage.
         */
        private String alertMessage;

        public String getCheckEnabled() {
            return checkEnabled;
        }

        public String getHoursToCheck() {
            return hoursToCheck;
        }

        public String getAlertMessage() {
            return alertMessage;
        }

        public void setCheckEnabled(String checkEnabled) {
            this.checkEnabled = checkEnabled;
        }

        public void setHoursToCheck(String hoursToCheck) {
            this.hoursToCheck = hoursToCheck;
        }

        public void setAlertMessage(String alertMessage) {
            this.alertMessage = alertMessage;
        }

        @Override
        public String toString() {
            // Prints the three values, all quoted.
            return "RecentRecharge{" +
                    "checkEnabled='" + checkEnabled + '\'' +
                    ", hoursToCheck='" + hoursToCheck + '\'' +
                    ", alertMessage='" + alertMessage + '\'' +
                    '}';
        }
    }

    /**
     * Inner class read from extraBarV2. It has three fixed slots, bar1 to bar3, each its own inner
     * class with identical fields and no list, so a fourth bar would need a new field and class.
     * The bar classes are inner classes of ExtraBar, so building one by hand needs an ExtraBar
     * instance, as in extra.new Bar1().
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

        /**
         * Each slot is null when its key is missing, so a caller walking all three checks each
         * one.
         */
        public Bar1 getBar1() {
            return bar1;
        }

        public Bar2 getBar2() {
            return bar2;
        }

        public Bar3 getBar3() {
            return bar3;
        }

        /**
         * The Bar1 passed here keeps the ExtraBar it was created with as its enclosing instance,
         * which need not be this object.
         */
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
         * Inner class of ExtraBar. Bar1, Bar2 and Bar3 declare the same seven fields but share no
         * common type, so code handling all three cannot take them through one parameter type.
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
             * Returns the live list; a membership test with contains is exact string equality.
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
                // Prints nameV2 and textV2 right after name and text, and forAccountID through
                // List.toString, as in [a, b].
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
         * Same fields as Bar1, filled from the bar2 key of the extraBarV2 object.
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
             * Returns the live list rather than a copy.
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
                // Prints the same labels as Bar1 under the Bar2 name.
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
         * Same fields as Bar1, filled from the bar3 key of the extraBarV2 object.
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
             * Returns the live list rather than a copy.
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
                // Prints the same labels as Bar1 under the Bar3 name.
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
     * Inner class read from parentalControl. It holds two description texts, a platform value,
     * base URLs for two platforms, and an on time and off time each split into hour and minute
     * strings.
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

        /**
         * Both base URLs are kept; this class does not pick one for the running platform.
         */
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
         * Hour and minute arrive as four separate strings. A caller building a time parses each;
         * for example on-hour "22" and on-minute "30" give 22:30, while a missing minute is null
         * and Integer.parseInt throws on it. Ranges such as 0 to 23 are not checked here.
         */
        public String getScheduleDataOffHour() {
            return scheduleDataOffHour;
        }

        public String getScheduleDataOffMinute() {
            return scheduleDataOffMinute;
        }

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
            // Prints the fields in alphabetical order rather than declaration order, so
            // askLinkPlatform comes first although descChildScreen is declared first.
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
            return doubleDataDisplayValueInGB;
        }

        /**
         * Returns the postpaid account id; it is independent of doubleDataAccountId, and either
         * may be null on its own.
         */
        public String getDoubleDataAccountIdPostpaid() {
            return doubleDataAccountIdPostpaid;
        }

        /**
         * Returns the display value as text, for example "2" rather than the number 2, and null
         * when the key is absent.
         */
        public String getDoubleDataDisplayValueInGBPostpaid() {
            return doubleDataDisplayValueInGBPostpaid;
        }

        /**
         * Gets the list of restricting accounts
         *
         * @return {@link #restrictForAccounts}
         */
        public List<String> getRestrictForAccounts() {
            // Hands back the stored list itself, so a caller that removes entries changes it for
            // everyone holding this object.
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
            // Prints the two id and value pairs and then the restricted accounts through
            // List.toString.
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
     *
     * Root of the remote app configuration. Yes/no switches arrive as strings, not booleans:
     * enableResetSim, noMenu, disablePortDoB and the show and should flags. A missing one is null,
     * so tests should be written as "expected".equals(value) to avoid a NullPointerException.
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
         * Gson reads this object from the alertAppRevision key, and inside it every value comes
         * from an Android-suffixed key.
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
         * arAlert and arAlertDays are separate keys, so the text can be present while the day
         * count is null.
         */
        private String arAlert;

        /**
         * A day count held as text; "3" parses to 3, while null or non-numeric text makes
         * Integer.parseInt throw in the caller.
         */
        private String arAlertDays;

        /**
         * Holds the AutoRecharge
         */
        private AutoRecharge autoRecharge;

        /**
         * URL kept as received, with no format check.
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
         * Text flag, null when absent.
         */
        private String changePlanBlockSimOnlyDowngrade;

        /**
         * changePlanDescriptionNew, changePlanPopUpDesc and changePlanPopUpDesc2 are independent
         * texts, each null on its own when its key is absent.
         */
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
         * Text flag, independent of the marketing opt-in messages below.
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
         *
         * Plain fields without an annotation bind to the JSON key that matches their Java name
         * exactly, including case. googleAnalyticsIDiOS therefore needs the key spelled with that
         * casing.
         */
        private String coverageMapURL;

        /**
         * Read from currentRecharge and separate from recentRecharge; the two sections have
         * similar fields, but this one stores daysToCheck and the other hoursToCheck.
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
         * Yes or no value kept as text, null when absent.
         */
        private String disablePortDoB;

        private String discountDescription;

        /**
         * Holds the status of Enable reset sim API Call
         */
        private String enableResetSim;

        /**
         * A single string here, while PaymentExtension has its own error filter keyword and list;
         * they come from different keys and nothing links them.
         */
        private String errorFilter;

        /**
         * Holds the information for expiry time with zone
         */
        private String expiryTimeWithZone;

        /**
         * Holds the information for extra bars
         *
         * Bound from the key extraBarV2. The getter and setter names keep the V2 suffix so they
         * match the field name.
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
         * Read from loginRewardsNumber; null when absent.
         */
        private LoginRewardsNumber loginRewardsNumber;

        /**
         * Holds the LoginSessionMonitor
         */
        private LoginSessionMonitor loginSessionMonitor;

        /**
         * Single object from marketDayOffer; the annotated map just below reads a different key
         * with a different value type.
         */
        private MarketDayOffer marketDayOffer;

        /**
         * The annotation repeats the field name. It pins the key "marketDayOfferV2", so renaming
         * the field still reads the same key. The map keys are the member names of that JSON
         * object, and the field is null when the key is absent.
         *
         * The annotation matches the field name. It pins the JSON key, so a later rename of the
         * Java field does not change what is read.
         */
        @SerializedName(value = "marketDayOfferV2")
        private Map<String, MarketDayOffer2> marketDayOfferV2;

        /**
         * The opt-in message and its positive and negative replies are three separate keys, and
         * any of them may be missing on its own.
         */
        private String marketingOptInMessage;

        private String marketingOptInMessageNegative;

        private String marketingOptInMessagePositive;

        private MarketingPreference marketingPreference;

        private String mbbAlert;

        /**
         * Colour kept as text; converting it is left to the caller.
         */
        private String menuBGColor;

        /**
         * Text flag, null when absent.
         */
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
         * Reads optionsTabV7 into a list of OptionsTab. The field and accessors drop the V7, and a
         * key with any other suffix is ignored.
         */
        @SerializedName("optionsTabV7")
        private List<OptionsTab> optionsTab;

        /**
         * This is read only from "orderSimV2". A plain "orderSim" key is ignored.
         *
         * The JSON key here differs from the field name. Only a member named orderSimV2 fills this
         * field; a member named plain orderSim is ignored by Gson.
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

        /**
         * Read from orderTracking; null when absent.
         */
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
         * Read from parentalControl; null when absent.
         */
        private ParentalControl parentalControl;

        /**
         * PaymentExtension is static, so this instance holds no reference back to the AppSettings
         * that contains it.
         */
        private PaymentExtension paymentExtension;

        private PlanInfo planInfo;

        /**
         * URL kept as received.
         */
        private String playStoreUrl;

        /**
         * Help text kept as received.
         */
        private String portFailureHelp;

        /**
         * Holds the PortingRejected
         */
        private PortingRejected portingRejected;

        /**
         * Holds the prepaidPaymentCentre
         */
        private PrepaidPaymentCentre prepaidPaymentCentre;

        /**
         * Separate from the showQuickRecharge switch, which reads showQuickRechargeV3; the section
         * and the switch come from independent keys.
         */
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
         * The refer fields from here to referShareTextDeepLink are eight independent texts read
         * from keys of the same names; nothing groups them into one object.
         */
        private String referPopupDescription;

        private String referRedeemDescription;

        private String referRedeemDescriptionTC;

        private String referRedeemHeader;

        private String referRedeemSuccessPopupTC;

        private String referRedeemSuccessPopupTitle;

        private String referShareText;

        /**
         * Kept as text; combining it with referShareText, if done, happens in the caller.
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
         * Read from restartAppAfterInactivity; when it is null, neither the flag nor the timeout
         * is available.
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
         *
         * Nested objects like this stay null when their key is absent. Gson does not create an
         * empty instance for them.
         */
        private SetPin setPin;

        /**
         * Holds the setting for shouldEnableDynatraceAndroid
         *
         * Reads the Android-specific key "shouldEnableDynatraceAndroid". A plain
         * "shouldEnableDynatrace" key in the payload is not mapped to this field.
         */
        @SerializedName("shouldEnableDynatraceAndroid")
        private String shouldEnableDynatrace;

        /**
         * This is a zero-rating flag held as text. It is independent of shouldTrySelraNix and
         * alwaysZeroRate.
         *
         * This zero-rating flag and the one further down arrive as strings. Their meaning depends
         * on how callers compare the text.
         */
        private String shouldShowSelraNixAlert;

        /**
         * Text flag, independent of shouldShowSelraNixAlert and of alwaysZeroRate.
         */
        private String shouldTrySelraNix;

        /**
         * Read from showChangePlanNew2 exactly, including the digit; there is no fallback to
         * another key.
         */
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
         * Text flag, null when absent.
         */
        private String showPromoCode;

        /**
         * Holds the status to show quick recharge
         *
         * Reads the "showQuickRechargeV3" key. A payload that only has "showQuickRecharge" leaves
         * this field null.
         */
        @SerializedName("showQuickRechargeV3")
        private String showQuickRecharge;

        /**
         * Two separate flags, one for postpaid and one for prepaid; a caller reads the one
         * matching the account type.
         */
        private String showReferralPostpaid;

        private String showReferralPrepaid;

        /**
         * Text flag, null when absent.
         */
        private String showSupportInOptionTab;

        /**
         * This is read only from "smsOtpConfigAndroid". A plain "smsOtpConfig" key is ignored.
         *
         * Reads the key "smsOtpConfigAndroid". The field name alone would not match that key.
         */
        @SerializedName("smsOtpConfigAndroid")
        private SmsOtpConfig smsOtpConfig;

        /**
         * Holds the standardError
         */
        private String standardError;

        /**
         * Read from suggestion; null when absent.
         */
        private Suggestion suggestion;

        /**
         * Holds the email for support
         */
        private String supportEmail;

        /**
         * This is read only from "supportExternalV2". A plain "supportExternal" key is ignored.
         *
         * Reads the "supportExternalV2" key. A "supportExternal" key in the payload is not mapped
         * here.
         */
        @SerializedName("supportExternalV2")
        private String supportExternal;

        /**
         * supportFAQExternal and supportFAQUrl come from separate keys and may both be set.
         */
        private String supportFAQExternal;

        private String supportFAQUrl;

        /**
         * Holds the SupportFinancial
         */
        private SupportFinancial supportFinancial;

        /**
         * This URL and ctaURL inside SupportFinancial are read from different keys and may differ.
         */
        private String supportFinancialUrl;

        /**
         * Holds the phone no for support
         */
        private String supportPhoneNumber;

        /**
         * Holds the base url for support
         *
         * Reads the "supportUrlV2" key into a field named supportUrl. The separate
         * supportUrlV2NoLogin and supportUrlV2HeaderKV fields are filled from their own keys.
         */
        @SerializedName("supportUrlV2")
        private String supportUrl;

        /**
         * One string for a header key and value; splitting it, if it holds both, is left to the
         * caller. SupportV2 keeps a header key and value as two fields instead.
         */
        private String supportUrlV2HeaderKV;

        /**
         * Read from supportUrlV2NoLogin, independent of supportUrl, which reads supportUrlV2.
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
         * Text kept as received.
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
         * The voice-related texts are independent, each null on its own.
         */
        private String voiceAutoRechargeDescription;

        private String voiceMailPinMessage;

        private String voiceRechargeDescription;

        /**
         * Kept as text; how it is compared against page events is up to the caller.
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
         * Returns the stored ArrayList; its elements are ApigeeOperationHeader instances built
         * from the JSON array in order.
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
         * Returns the stored list; each BarExpiry carries its own account list.
         */
        public List<BarExpiry> getBarExpiry() {
            return barExpiry;
        }

        public CancelService getCancelService() {
            return cancelService;
        }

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

        public String getCoverageMapURL() {
            return coverageMapURL;
        }

        public CurrentRecharge getCurrentRecharge() {
            return currentRecharge;
        }

        public DashboardDescription getDashboard() {
            return dashboard;
        }

        public DataGifting getDataGifting() {
            return dataGifting;
        }

        public String getDisablePortDoB() {
            return disablePortDoB;
        }

        public String getDiscountDescription() {
            return discountDescription;
        }

        public String getEnableResetSim() {
            return enableResetSim;
        }

        public String getErrorFilter() {
            return errorFilter;
        }

        public String getExpiryTimeWithZone() {
            return expiryTimeWithZone;
        }

        public ExtraBar getExtraBarV2() {
            return extraBarV2;
        }

        public ForgotEmail getForgotEmail() {
            return forgotEmail;
        }

        public ForgotPassword getForgotPassword() {
            return forgotPassword;
        }

        public String getGoogleAnalyticsIDAndroid() {
            return googleAnalyticsIDAndroid;
        }

        public String getGoogleAnalyticsIDiOS() {
            return googleAnalyticsIDiOS;
        }

        public QuanoVik getQuanoVik() {
            return quanoVik;
        }

        public IdVerification getIdVerification() {
            return idVerification;
        }

        public InAppReview getInAppReview() {
            return inAppReview;
        }

        public LoginRewardsNumber getLoginRewardsNumber() {
            return loginRewardsNumber;
        }

        public LoginSessionMonitor getLoginSessionMonitor() {
            return loginSessionMonitor;
        }

        public MarketDayOffer getMarketDayOffer() {
            return marketDayOffer;
        }

        /**
         * Returns the map itself; get returns null both for a name that is missing and for one
         * whose JSON value was null.
         */
        public Map<String, MarketDayOffer2> getMarketDayOfferV2() {
            return marketDayOfferV2;
        }

        public String getMarketingOptInMessage() {
            return marketingOptInMessage;
        }

        public String getMarketingOptInMessageNegative() {
            return marketingOptInMessageNegative;
        }

        public String getMarketingOptInMessagePositive() {
            return marketingOptInMessagePositive;
        }

        public MarketingPreference getMarketingPreference() {
            return marketingPreference;
        }

        public String getMbbAlert() {
            return mbbAlert;
        }

        public String getMenuBGColor() {
            return menuBGColor;
        }

        public String getNoMenu() {
            return noMenu;
        }

        public Notifications getNotifications() {
            return notifications;
        }

        public Offers getOffers() {
            return offers;
        }

        public OneTimeAlertV2Postpaid getOneTimeAlertV2Postpaid() {
            return oneTimeAlertV2Postpaid;
        }

        public OneTimeAlertV2Prepaid getOneTimeAlertV2Prepaid() {
            return oneTimeAlertV2Prepaid;
        }

        public OneTimeVerification getOneTimeVerification() {
            return oneTimeVerification;
        }

        /**
         * Returns the list read from optionsTabV7.
         */
        public List<OptionsTab> getOptionsTab() {
            return optionsTab;
        }

        /**
         * Returns the object read from orderSimV2.
         */
        public OrderSim getOrderSim() {
            return orderSim;
        }

        public String getOrderSimAlert() {
            return orderSimAlert;
        }

        public String getOrderSimFaqUrl() {
            return orderSimFaqUrl;
        }

        public String getOrderSimOption1() {
            return orderSimOption1;
        }

        public String getOrderSimOption2() {
            return orderSimOption2;
        }

        public OrderTracking getOrderTracking() {
            return orderTracking;
        }

        public String getOutageAlert() {
            return outageAlert;
        }

        public String getOutageAlertServiceURL() {
            return outageAlertServiceURL;
        }

        public ParentalControl getParentalControl() {
            return parentalControl;
        }

        public PaymentExtension getPaymentExtension() {
            return paymentExtension;
        }

        public PlanInfo getPlanInfo() {
            return planInfo;
        }

        public String getPlayStoreUrl() {
            return playStoreUrl;
        }

        public String getPortFailureHelp() {
            return portFailureHelp;
        }

        public PortingRejected getPortingRejected() {
            return portingRejected;
        }

        public PrepaidPaymentCentre getPrepaidPaymentCentre() {
            return prepaidPaymentCentre;
        }

        public QuickRechargeBillPayment getQuickRechargeBillPayment() {
            return quickRechargeBillPayment;
        }

        public RecentRecharge getRecentRecharge() {
            return recentRecharge;
        }

        public Recharge getRecharge() {
            return recharge;
        }

        public String getReferPopupDescription() {
            return referPopupDescription;
        }

        public String getReferRedeemDescription() {
            return referRedeemDescription;
        }

        public String getReferRedeemDescriptionTC() {
            return referRedeemDescriptionTC;
        }

        public String getReferRedeemHeader() {
            return referRedeemHeader;
        }

        public String getReferRedeemSuccessPopupTC() {
            return referRedeemSuccessPopupTC;
        }

        public String getReferRedeemSuccessPopupTitle() {
            return referRedeemSuccessPopupTitle;
        }

        public String getReferShareText() {
            return referShareText;
        }

        public String getReferShareTextDeepLink() {
            return referShareTextDeepLink;
        }

        public String getReferTermsUrl() {
            return referTermsUrl;
        }

        public String getReferralSuccessMessagePostpaid() {
            return referralSuccessMessagePostpaid;
        }

        public String getReferralSuccessMessagePrepaid() {
            return referralSuccessMessagePrepaid;
        }

        public RestartAppAfterInactivity getRestartAppAfterInactivity() {
            return restartAppAfterInactivity;
        }

        public RewardsAuth getRewardsAuth() {
            return rewardsAuth;
        }

        /**
         * Returns the text read from the loginButtonTitleAndroid key, not from a key named
         * rootCheckEnable.
         */
        public String getRootCheckEnable() {
            return rootCheckEnable;
        }

        public ZalteRenStatus getZalteRenStatus() {
            return zalteRenStatus;
        }

        public SetPin getSetPin() {
            return setPin;
        }

        /**
         * Returns the value read from shouldEnableDynatraceAndroid.
         */
        public String getShouldEnableDynatrace() {
            return shouldEnableDynatrace;
        }

        public String getShouldShowSelraNixAlert() {
            return shouldShowSelraNixAlert;
        }

        public String getShouldTrySelraNix() {
            return shouldTrySelraNix;
        }

        public String getShowChangePlanNew2() {
            return showChangePlanNew2;
        }

        public String getShowOrderSim() {
            return showOrderSim;
        }

        public String getShowOrderSimOptionsTab() {
            return showOrderSimOptionsTab;
        }

        public String getShowPromoCode() {
            return showPromoCode;
        }

        /**
         * Returns the value read from showQuickRechargeV3.
         */
        public String getShowQuickRecharge() {
            return showQuickRecharge;
        }

        public String getShowReferralPostpaid() {
            return showReferralPostpaid;
        }

        public String getShowReferralPrepaid() {
            return showReferralPrepaid;
        }

        public String getShowSupportInOptionTab() {
            return showSupportInOptionTab;
        }

        /**
         * Returns the section read from smsOtpConfigAndroid.
         */
        public SmsOtpConfig getSmsOtpConfig() {
            return smsOtpConfig;
        }

        public String getStandardError() {
            return standardError;
        }

        public Suggestion getSuggestion() {
            return suggestion;
        }

        public String getSupportEmail() {
            return supportEmail;
        }

        /**
         * Returns the value read from supportExternalV2.
         */
        public String getSupportExternal() {
            return supportExternal;
        }

        public String getSupportFAQExternal() {
            return supportFAQExternal;
        }

        public String getSupportFAQUrl() {
            return supportFAQUrl;
        }

        public SupportFinancial getSupportFinancial() {
            return supportFinancial;
        }

        public String getSupportFinancialUrl() {
            return supportFinancialUrl;
        }

        public String getSupportPhoneNumber() {
            return supportPhoneNumber;
        }

        /**
         * Returns the value read from supportUrlV2.
         */
        public String getSupportUrl() {
            return supportUrl;
        }

        public String getSupportUrlV2HeaderKV() {
            return supportUrlV2HeaderKV;
        }

        public String getSupportUrlV2NoLogin() {
            return supportUrlV2NoLogin;
        }


        public SupportV2 getSupportV2() {
            return supportV2;
        }


        public SydneyDateTime getSydneyDateTime() {
            return sydneyDateTime;
        }


        public TerminatedBillPay getTerminatedBillPay() {
            return terminatedBillPay;
        }


        public String getTrackSearchKeywords() {
            return trackSearchKeywords;
        }


        public TransferOwnership getTransferOwnership() {
            return transferOwnership;
        }


        /**
         * Returns the section read from popupTravelInsurancePromoAfterIR.
         */
        public TravelInsurancePromo getTravelInsurancePromo() {
            return travelInsurancePromo;
        }


        public TwoFA getTwoFA() {
            return twoFA;
        }


        public UsageHistory getUsageHistory() {
            return usageHistory;
        }


        public String getVoiceAutoRechargeDescription() {
            return voiceAutoRechargeDescription;
        }


        public String getVoiceMailPinMessage() {
            return voiceMailPinMessage;
        }

        public String getVoiceRechargeDescription() {
            return voiceRechargeDescription;
        }


        public String getWebPayDoneTrigger() {
            return webPayDoneTrigger;
        }


        public SelraNix getSelraNix() {
            return selraNix;
        }


        public String getSelraNixDn() {
            return selraNixDn;
        }

        public String getZeroTimeOut() {
            return zeroTimeOut;
        }

        public void setAcknowledgmentOfCountry(AcknowledgmentOfCountry acknowledgmentOfCountry) {
            this.acknowledgmentOfCountry = acknowledgmentOfCountry;
        }

        public void setAddons(Addons addons) {
            this.addons = addons;
        }

        public void setAlertAppRevision(AlertAppRevision alertAppRevision) {
            this.alertAppRevision = alertAppRevision;
        }

        public void setAlertMessages(AlertMessages alertMessages) {
            this.alertMessages = alertMessages;
        }

        public void setAlwaysShowAlert(String alwaysShowAlert) {
            this.alwaysShowAlert = alwaysShowAlert;
        }

        public void setAlwaysZeroRate(String alwaysZeroRate) {
            this.alwaysZeroRate = alwaysZeroRate;
        }

        public void setAndroid(Android android) {
            this.android = android;
        }

        /**
         * Takes an ArrayList, not any List, so another list type has to be copied first.
         */
        public void setApigeeOperationHeaders(ArrayList<ApigeeOperationHeader> apigeeOperationHeaders) {
            this.apigeeOperationHeaders = apigeeOperationHeaders;
        }

        public void setAppStatusCheckURL(String appStatusCheckURL) {
            this.appStatusCheckURL = appStatusCheckURL;
        }

        public void setArAlert(String arAlert) {
            this.arAlert = arAlert;
        }

        public void setArAlertDays(String arAlertDays) {
            this.arAlertDays = arAlertDays;
        }

        public void setAutoRecharge(AutoRecharge autoRecharge) {
            this.autoRecharge = autoRecharge;
        }

        public void setAutoRechargeTnCURL(String autoRechargeTnCURL) {
            this.autoRechargeTnCURL = autoRechargeTnCURL;
        }

        public void setBarExpiry(List<BarExpiry> barExpiry) {
            this.barExpiry = barExpiry;
        }

        public void setCancelService(CancelService cancelService) {
            this.cancelService = cancelService;
        }

        public void setChangeESim(ChangeESim changeESim) {
            this.changeESim = changeESim;
        }

        public void setChangePassword(ChangePassword changePassword) {
            this.changePassword = changePassword;
        }

        public void setChangePlanBlockSimOnlyDowngrade(String changePlanBlockSimOnlyDowngrade) {
            this.changePlanBlockSimOnlyDowngrade = changePlanBlockSimOnlyDowngrade;
        }

        public void setChangePlanDescriptionNew(String changePlanDescriptionNew) {
            this.changePlanDescriptionNew = changePlanDescriptionNew;
        }

        public void setChangePlanNoContractMsg(String changePlanNoContractMsg) {
            this.changePlanNoContractMsg = changePlanNoContractMsg;
        }

        public void setChangePlanParams(ChangePlanParams changePlanParams) {
            this.changePlanParams = changePlanParams;
        }

        public void setChangePlanPopUpDesc(String changePlanPopUpDesc) {
            this.changePlanPopUpDesc = changePlanPopUpDesc;
        }

        public void setChangePlanPopUpDesc2(String changePlanPopUpDesc2) {
            this.changePlanPopUpDesc2 = changePlanPopUpDesc2;
        }

        public void setChangeToPrepaid(ChangeToPrepaid changeToPrepaid) {
            this.changeToPrepaid = changeToPrepaid;
        }

        public void setCheckMarketingBeforeReferral(String checkMarketingBeforeReferral) {
            this.checkMarketingBeforeReferral = checkMarketingBeforeReferral;
        }

        public void setContactUs(ContactUs contactUs) {
            this.contactUs = contactUs;
        }

        public void setContractExpiry(ContractExpiry contractExpiry) {
            this.contractExpiry = contractExpiry;
        }

        public void setCoverageMapURL(String coverageMapURL) {
            this.coverageMapURL = coverageMapURL;
        }

        public void setCurrentRecharge(CurrentRecharge currentRecharge) {
            this.currentRecharge = currentRecharge;
        }

        /**
         * The object passed here keeps the SettingsResponse it was created with as its enclosing
         * instance, which need not be the one holding this AppSettings.
         */
        public void setDashboard(DashboardDescription dashboard) {
            this.dashboard = dashboard;
        }

        public void setDataGifting(DataGifting dataGifting) {
            this.dataGifting = dataGifting;
        }

        public void setDisablePortDoB(String disablePortDoB) {
            this.disablePortDoB = disablePortDoB;
        }

        public void setDiscountDescription(String discountDescription) {
            this.discountDescription = discountDescription;
        }

        public void setEnableResetSim(String enableResetSim) {
            this.enableResetSim = enableResetSim;
        }

        public void setErrorFilter(String errorFilter) {
            this.errorFilter = errorFilter;
        }

        public void setExpiryTimeWithZone(String expiryTimeWithZone) {
            this.expiryTimeWithZone = expiryTimeWithZone;
        }

        public void setExtraBarV2(ExtraBar extraBarV2) {
            this.extraBarV2 = extraBarV2;
        }

        public void setForgotEmail(ForgotEmail forgotEmail) {
            this.forgotEmail = forgotEmail;
        }

        public void setForgotPassword(ForgotPassword forgotPassword) {
            this.forgotPassword = forgotPassword;
        }

        public void setGoogleAnalyticsIDAndroid(String googleAnalyticsIDAndroid) {
            this.googleAnalyticsIDAndroid = googleAnalyticsIDAndroid;
        }

        public void setGoogleAnalyticsIDiOS(String googleAnalyticsIDiOS) {
            this.googleAnalyticsIDiOS = googleAnalyticsIDiOS;
        }

        public void setQuanoVik(QuanoVik quanoVik) {
            this.quanoVik = quanoVik;
        }

        public void setIdVerification(IdVerification idVerification) {
            this.idVerification = idVerification;
        }

        public void setInAppReview(InAppReview inAppReview) {
            this.inAppReview = inAppReview;
        }

        public void setLoginRewardsNumber(LoginRewardsNumber loginRewardsNumber) {
            this.loginRewardsNumber = loginRewardsNumber;
        }

        public void setLoginSessionMonitor(LoginSessionMonitor loginSessionMonitor) {
            this.loginSessionMonitor = loginSessionMonitor;
        }

        public void setMarketDayOffer(MarketDayOffer marketDayOffer) {
            this.marketDayOffer = marketDayOffer;
        }

        public void setMarketDayOfferV2(Map<String, MarketDayOffer2> marketDayOfferV2) {
            this.marketDayOfferV2 = marketDayOfferV2;
        }

        public void setMarketingOptInMessage(String marketingOptInMessage) {
            this.marketingOptInMessage = marketingOptInMessage;
        }

        public void setMarketingOptInMessageNegative(String marketingOptInMessageNegative) {
            this.marketingOptInMessageNegative = marketingOptInMessageNegative;
        }

        public void setMarketingOptInMessagePositive(String marketingOptInMessagePositive) {
            this.marketingOptInMessagePositive = marketingOptInMessagePositive;
        }

        public void setMarketingPreference(MarketingPreference marketingPreference) {
            this.marketingPreference = marketingPreference;
        }

        public void setMbbAlert(String mbbAlert) {
            this.mbbAlert = mbbAlert;
        }

        public void setMenuBGColor(String menuBGColor) {
            this.menuBGColor = menuBGColor;
        }

        public void setNoMenu(String noMenu) {
            this.noMenu = noMenu;
        }

        public void setNotifications(Notifications notifications) {
            this.notifications = notifications;
        }

        public void setOffers(Offers offers) {
            this.offers = offers;
        }

        public void setOneTimeAlertV2Postpaid(OneTimeAlertV2Postpaid oneTimeAlertV2Postpaid) {
            this.oneTimeAlertV2Postpaid = oneTimeAlertV2Postpaid;
        }

        public void setOneTimeAlertV2Prepaid(OneTimeAlertV2Prepaid oneTimeAlertV2Prepaid) {
            this.oneTimeAlertV2Prepaid = oneTimeAlertV2Prepaid;
        }

        public void setOneTimeVerification(OneTimeVerification oneTimeVerification) {
            this.oneTimeVerification = oneTimeVerification;
        }

        public void setOptionsTab(List<OptionsTab> optionsTab) {
            this.optionsTab = optionsTab;
        }

        /**
         * If this object is serialized again with Gson, the value goes out under orderSimV2, since
         * the annotation governs writing too.
         */
        public void setOrderSim(OrderSim orderSim) {
            this.orderSim = orderSim;
        }

        public void setOrderSimAlert(String orderSimAlert) {
            this.orderSimAlert = orderSimAlert;
        }

        public void setOrderSimFaqUrl(String orderSimFaqUrl) {
            this.orderSimFaqUrl = orderSimFaqUrl;
        }

        public void setOrderSimOption1(String orderSimOption1) {
            this.orderSimOption1 = orderSimOption1;
        }

        public void setOrderSimOption2(String orderSimOption2) {
            this.orderSimOption2 = orderSimOption2;
        }

        public void setOrderTracking(OrderTracking orderTracking) {
            this.orderTracking = orderTracking;
        }

        public void setOutageAlert(String outageAlert) {
            this.outageAlert = outageAlert;
        }

        public void setOutageAlertServiceURL(String outageAlertServiceURL) {
            this.outageAlertServiceURL = outageAlertServiceURL;
        }

        public void setParentalControl(ParentalControl parentalControl) {
            this.parentalControl = parentalControl;
        }

        public void setPaymentExtension(PaymentExtension paymentExtension) {
            this.paymentExtension = paymentExtension;
        }

        public void setPlanInfo(PlanInfo planInfo) {
            this.planInfo = planInfo;
        }

        public void setPlayStoreUrl(String playStoreUrl) {
            this.playStoreUrl = playStoreUrl;
        }
        public void setPortFailureHelp(String portFailureHelp) {
            this.portFailureHelp = portFailureHelp;
        }
        public void setPortingRejected(PortingRejected portingRejected) {
            this.portingRejected = portingRejected;
        }
        public void setPrepaidPaymentCentre(PrepaidPaymentCentre prepaidPaymentCentre) {
            this.prepaidPaymentCentre = prepaidPaymentCentre;
        }
        public void setQuickRechargeBillPayment(QuickRechargeBillPayment quickRechargeBillPayment) {
            this.quickRechargeBillPayment = quickRechargeBillPayment;
        }
        public void setRecentRecharge(RecentRecharge recentRecharge) {
            this.recentRecharge = recentRecharge;
        }
        public void setRecharge(Recharge recharge) {
            this.recharge = recharge;
        }
        public void setReferPopupDescription(String referPopupDescription) {
            this.referPopupDescription = referPopupDescription;
        }
        public void setReferRedeemDescription(String referRedeemDescription) {
            this.referRedeemDescription = referRedeemDescription;
        }
        public void setReferRedeemDescriptionTC(String referRedeemDescriptionTC) {
            this.referRedeemDescriptionTC = referRedeemDescriptionTC;
        }
        public void setReferRedeemHeader(String referRedeemHeader) {
            this.referRedeemHeader = referRedeemHeader;
        }
        public void setReferRedeemSuccessPopupTC(String referRedeemSuccessPopupTC) {
            this.referRedeemSuccessPopupTC = referRedeemSuccessPopupTC;
        }
        public void setReferRedeemSuccessPopupTitle(String referRedeemSuccessPopupTitle) {
            this.referRedeemSuccessPopupTitle = referRedeemSuccessPopupTitle;
        }
        public void setReferShareText(String referShareText) {
            this.referShareText = referShareText;
        }
        public void setReferShareTextDeepLink(String referShareTextDeepLink) {
            this.referShareTextDeepLink = referShareTextDeepLink;
        }
        public void setReferTermsUrl(String referTermsUrl) {
            this.referTermsUrl = referTermsUrl;
        }
        public void setReferralSuccessMessagePostpaid(String referralSuccessMessagePostpaid) {
            this.referralSuccessMessagePostpaid = referralSuccessMessagePostpaid;
        }
        public void setReferralSuccessMessagePrepaid(String referralSuccessMessagePrepaid) {
            this.referralSuccessMessagePrepaid = referralSuccessMessagePrepaid;
        }
        public void setRestartAppAfterInactivity(RestartAppAfterInactivity restartAppAfterInactivity) {
            this.restartAppAfterInactivity = restartAppAfterInactivity;
        }
        public void setRewardsAuth(RewardsAuth rewardsAuth) {
            this.rewardsAuth = rewardsAuth;
        }
        /**
         * Changes only this object; serializing it again with Gson writes the value under
         * loginButtonTitleAndroid, not rootCheckEnable.
         */
        public void setRootCheckEnable(String rootCheckEnable) {
            this.rootCheckEnable = rootCheckEnable;
        }
        public void setZalteRenStatus(ZalteRenStatus zalteRenStatus) {
            this.zalteRenStatus = zalteRenStatus;
        }
        public void setSetPin(SetPin setPin) {
            this.setPin = setPin;
        }
        public void setShouldEnableDynatrace(String shouldEnableDynatrace) {
            this.shouldEnableDynatrace = shouldEnableDynatrace;
        }
        public void setShouldShowSelraNixAlert(String shouldShowSelraNixAlert) {
            this.shouldShowSelraNixAlert = shouldShowSelraNixAlert;
        }
        public void setShouldTrySelraNix(String shouldTrySelraNix) {
            this.shouldTrySelraNix = shouldTrySelraNix;
        }
        public void setShowChangePlanNew2(String showChangePlanNew2) {
            this.showChangePlanNew2 = showChangePlanNew2;
        }
        public void setShowOrderSim(String showOrderSim) {
            this.showOrderSim = showOrderSim;
        }
        public void setShowOrderSimOptionsTab(String showOrderSimOptionsTab) {
            this.showOrderSimOptionsTab = showOrderSimOptionsTab;
        }
        public void setShowPromoCode(String showPromoCode) {
            this.showPromoCode = showPromoCode;
        }
        /**
         * Serializing this object again with Gson writes the value under showQuickRechargeV3.
         */
        public void setShowQuickRecharge(String showQuickRecharge) {
            this.showQuickRecharge = showQuickRecharge;
        }
        public void setShowReferralPostpaid(String showReferralPostpaid) {
            this.showReferralPostpaid = showReferralPostpaid;
        }
        public void setShowReferralPrepaid(String showReferralPrepaid) {
            this.showReferralPrepaid = showReferralPrepaid;
        }
        public void setShowSupportInOptionTab(String showSupportInOptionTab) {
            this.showSupportInOptionTab = showSupportInOptionTab;
        }
        public void setSmsOtpConfig(SmsOtpConfig smsOtpConfig) {
            this.smsOtpConfig = smsOtpConfig;
        }
        public void setStandardError(String standardError) {
            this.standardError = standardError;
        }
        public void setSuggestion(Suggestion suggestion) {
            this.suggestion = suggestion;
        }
        public void setSupportEmail(String supportEmail) {
            this.supportEmail = supportEmail;
        }
        public void setSupportExternal(String supportExternal) {
            this.supportExternal = supportExternal;
        }
        public void setSupportFAQExternal(String supportFAQExternal) {
            this.supportFAQExternal = supportFAQExternal;
        }
        public void setSupportFAQUrl(String supportFAQUrl) {
            this.supportFAQUrl = supportFAQUrl;
        }
        public void setSupportFinancial(SupportFinancial supportFinancial) {
            this.supportFinancial = supportFinancial;
        }
        public void setSupportFinancialUrl(String supportFinancialUrl) {
            this.supportFinancialUrl = supportFinancialUrl;
        }
        public void setSupportPhoneNumber(String supportPhoneNumber) {
            this.supportPhoneNumber = supportPhoneNumber;
        }
        /**
         * Serializing this object again with Gson writes the value under supportUrlV2.
         */
        public void setSupportUrl(String supportUrl) {
            this.supportUrl = supportUrl;
        }
        public void setSupportUrlV2HeaderKV(String supportUrlV2HeaderKV) {
            this.supportUrlV2HeaderKV = supportUrlV2HeaderKV;
        }
        public void setSupportUrlV2NoLogin(String supportUrlV2NoLogin) {
            this.supportUrlV2NoLogin = supportUrlV2NoLogin;
        }
        public void setSupportV2(SupportV2 supportV2) {
            this.supportV2 = supportV2;
        }
        public void setSydneyDateTime(SydneyDateTime sydneyDateTime) {
            this.sydneyDateTime = sydneyDateTime;
        }
        public void setTerminatedBillPay(TerminatedBillPay terminatedBillPay) {
            this.terminatedBillPay = terminatedBillPay;
        }
        public void setTrackSearchKeywords(String trackSearchKeywords) {
            this.trackSearchKeywords = trackSearchKeywords;
        }
        public void setTransferOwnership(TransferOwnership transferOwnership) {
            this.transferOwnership = transferOwnership;
        }
        /**
         * Serializing this object again with Gson writes the section under
         * popupTravelInsurancePromoAfterIR.
         */
        public void setTravelInsurancePromo(TravelInsurancePromo travelInsurancePromo) {
            this.travelInsurancePromo = travelInsurancePromo;
        }
        public void setTwoFA(TwoFA twoFA) {
            this.twoFA = twoFA;
        }
        public void setUsageHistory(UsageHistory usageHistory) {
            this.usageHistory = usageHistory;
        }
        public void setVoiceAutoRechargeDescription(String voiceAutoRechargeDescription) {
            this.voiceAutoRechargeDescription = voiceAutoRechargeDescription;
        }
        public void setVoiceMailPinMessage(String voiceMailPinMessage) {
            this.voiceMailPinMessage = voiceMailPinMessage;
        }
        public void setVoiceRechargeDescription(String voiceRechargeDescription) {
            this.voiceRechargeDescription = voiceRechargeDescription;
        }
        public void setWebPayDoneTrigger(String webPayDoneTrigger) {
            this.webPayDoneTrigger = webPayDoneTrigger;
        }
        public void setSelraNix(SelraNix selraNix) {
            this.selraNix = selraNix;
        }
        public void setSelraNixDn(String selraNixDn) {
            this.selraNixDn = selraNixDn;
        }
        public void setZeroTimeOut(String zeroTimeOut) {
            this.zeroTimeOut = zeroTimeOut;
        }

        /**
         * Log output labels this class Data, not AppSettings. Scalars print first and sections
         * after, each through its own toString, so one call walks every section;
         * shouldEnableDynatrace prints without quotes although it is a String, and annotated
         * fields appear under their Java names.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "outageAlertServiceURL='" + outageAlertServiceURL + '\'' +
                    "playStoreUrl='" + playStoreUrl + '\'' +
                    ", autoRechargeTnCURL='" + autoRechargeTnCURL + '\'' +
                    ", appStatusCheckURL='" + appStatusCheckURL + '\'' +
                    ", coverageMapURL='" + coverageMapURL + '\'' +
                    ", supportPhoneNumber='" + supportPhoneNumber + '\'' +
                    ", supportEmail='" + supportEmail + '\'' +
                    ", supportUrl='" + supportUrl + '\'' +
                    ", supportUrlV2NoLogin='" + supportUrlV2NoLogin + '\'' +
                    ", supportUrlV2HeaderKV='" + supportUrlV2HeaderKV + '\'' +
                    ", supportFAQUrl='" + supportFAQUrl + '\'' +
                    ", supportFAQExternal='" + supportFAQExternal + '\'' +
                    ", supportFinancialUrl='" + supportFinancialUrl + '\'' +
                    ", showSupportInOptionTab='" + showSupportInOptionTab + '\'' +
                    ", googleAnalyticsIDAndroid='" + googleAnalyticsIDAndroid + '\'' +
                    ", googleAnalyticsIDiOS='" + googleAnalyticsIDiOS + '\'' +
                    ", webPayDoneTrigger='" + webPayDoneTrigger + '\'' +
                    ", zeroTimeOut='" + zeroTimeOut + '\'' +
                    ", shouldShowSelraNixAlert='" + shouldShowSelraNixAlert + '\'' +
                    ", shouldTrySelraNix='" + shouldTrySelraNix + '\'' +
                    ", alwaysZeroRate='" + alwaysZeroRate + '\'' +
                    ", selraNixDn='" + selraNixDn + '\'' +
                    ", showPromoCode='" + showPromoCode + '\'' +
                    ", alwaysShowAlert='" + alwaysShowAlert + '\'' +
                    ", outageAlert='" + outageAlert + '\'' +
                    ", disablePortDoB='" + disablePortDoB + '\'' +
                    ", showQuickRecharge='" + showQuickRecharge + '\'' +
                    ", mbbAlert='" + mbbAlert + '\'' +
                    ", arAlert='" + arAlert + '\'' +
                    ", arAlertDays='" + arAlertDays + '\'' +
                    ", expiryTimeWithZone='" + expiryTimeWithZone + '\'' +
                    ", voiceRechargeDescription='" + voiceRechargeDescription + '\'' +
                    ", voiceAutoRechargeDescription='" + voiceAutoRechargeDescription + '\'' +
                    ", voiceMailPinMessage='" + voiceMailPinMessage + '\'' +
                    ", standardError='" + standardError + '\'' +
                    ", showChangePlanNew2='" + showChangePlanNew2 + '\'' +
                    ", changePlanDescriptionNew='" + changePlanDescriptionNew + '\'' +
                    ", changePlanPopUpDesc='" + changePlanPopUpDesc + '\'' +
                    ", changePlanPopUpDesc2='" + changePlanPopUpDesc2 + '\'' +
                    ", changePlanNoContractMsg='" + changePlanNoContractMsg + '\'' +
                    ", showReferralPostpaid='" + showReferralPostpaid + '\'' +
                    ", showReferralPrepaid='" + showReferralPrepaid + '\'' +
                    ", referPopupDescription='" + referPopupDescription + '\'' +
                    ", referShareText='" + referShareText + '\'' +
                    ", referShareTextDeepLink='" + referShareTextDeepLink + '\'' +
                    ", referTermsUrl='" + referTermsUrl + '\'' +
                    ", referRedeemHeader='" + referRedeemHeader + '\'' +
                    ", referRedeemDescription='" + referRedeemDescription + '\'' +
                    ", referRedeemDescriptionTC='" + referRedeemDescriptionTC + '\'' +
                    ", referRedeemSuccessPopupTC='" + referRedeemSuccessPopupTC + '\'' +
                    ", referRedeemSuccessPopupTitle='" + referRedeemSuccessPopupTitle + '\'' +
                    ", referralSuccessMessagePrepaid='" + referralSuccessMessagePrepaid + '\'' +
                    ", referralSuccessMessagePostpaid='" + referralSuccessMessagePostpaid + '\'' +
                    ", showOrderSim='" + showOrderSim + '\'' +
                    ", showOrderSimOptionsTab='" + showOrderSimOptionsTab + '\'' +
                    ", orderSimAlert='" + orderSimAlert + '\'' +
                    ", orderSimFaqUrl='" + orderSimFaqUrl + '\'' +
                    ", orderSimOption1='" + orderSimOption1 + '\'' +
                    ", orderSimOption2='" + orderSimOption2 + '\'' +
                    ", discountDescription='" + discountDescription + '\'' +
                    ", errorFilter='" + errorFilter + '\'' +
                    ", portFailureHelp='" + portFailureHelp + '\'' +
                    ", checkMarketingBeforeReferral='" + checkMarketingBeforeReferral + '\'' +
                    ", marketingOptInMessage='" + marketingOptInMessage + '\'' +
                    ", marketingOptInMessagePositive='" + marketingOptInMessagePositive + '\'' +
                    ", marketingOptInMessageNegative='" + marketingOptInMessageNegative + '\'' +
                    ", menuBGColor='" + menuBGColor + '\'' +
                    ", changePlanBlockSimOnlyDowngrade='" + changePlanBlockSimOnlyDowngrade + '\'' +
                    ", enableResetSim='" + enableResetSim + '\'' +
                    ", supportExternal='" + supportExternal + '\'' +
                    ", noMenu='" + noMenu + '\'' +
                    ", quanoVik=" + quanoVik +
                    ", parentalControl=" + parentalControl +
                    ", extraBarV2=" + extraBarV2 +
                    ", android=" + android +
                    ", recentRecharge=" + recentRecharge +
                    ", currentRecharge=" + currentRecharge +
                    ", changePlanParams=" + changePlanParams +
                    ", terminatedBillPay=" + terminatedBillPay +
                    ", contractExpiry=" + contractExpiry +
                    ", rewardsAuth=" + rewardsAuth +
                    ", barExpiry=" + barExpiry +
                    ", alertMessages=" + alertMessages +
                    ", changeToPrepaid=" + changeToPrepaid +
                    ", cancelService=" + cancelService +
                    ", marketingPreference=" + marketingPreference +
                    ", loginRewardsNumber=" + loginRewardsNumber +
                    ", paymentExtension=" + paymentExtension +
                    ", planInfo=" + planInfo +
                    ", changePassword=" + changePassword +
                    ", dataGifting=" + dataGifting +
                    ", marketDayOffer=" + marketDayOffer +
                    ", marketDayOfferV2=" + marketDayOfferV2 +
                    ", sydneyDateTime=" + sydneyDateTime +
                    ", apigeeOperationHeaders=" + apigeeOperationHeaders +
                    ", autoRecharge=" + autoRecharge +
                    ", oneTimeAlertV2Prepaid=" + oneTimeAlertV2Prepaid +
                    ", oneTimeAlertV2Postpaid=" + oneTimeAlertV2Postpaid +
                    ", recharge=" + recharge +
                    ", restartAppAfterInactivity=" + restartAppAfterInactivity +
                    ", changeESim=" + changeESim +
                    ", optionsTab=" + optionsTab +
                    ", orderSim=" + orderSim +
                    ", oneTimeVerification=" + oneTimeVerification +
                    ", dashboard=" + dashboard +
                    ", trackSearchKeywords='" + trackSearchKeywords + '\'' +
                    ", suggestion=" + suggestion +
                    ", twoFA=" + twoFA +
                    ", supportV2=" + supportV2 +
                    ", setPin=" + setPin +
                    ", orderTracking=" + orderTracking +
                    ", transferOwnership=" + transferOwnership +
                    ", forgotPassword=" + forgotPassword +
                    ", acknowledgmentOfCountry=" + acknowledgmentOfCountry +
                    ", contactUs=" + contactUs +
                    ", forgotEmail=" + forgotEmail +
                    ", inAppReview=" + inAppReview +
                    ", supportFinancial=" + supportFinancial +
                    ", notifications=" + notifications +
                    ", addons=" + addons +
                    ", zalteRenStatus=" + zalteRenStatus +
                    ", travelInsurancePromo=" + travelInsurancePromo +
                    ", prepaidPaymentCentre=" + prepaidPaymentCentre +
                    ", loginSessionMonitor=" + loginSessionMonitor +
                    ", usageHistory=" + usageHistory +
                    ", portingRejected=" + portingRejected +
                    ", shouldEnableDynatrace=" + shouldEnableDynatrace +
                    ", selraNix=" + selraNix +
                    ", quickRechargeBillPayment=" + quickRechargeBillPayment +
                    ", offers=" + offers +
                    ", alertAppRevision=" + alertAppRevision +
                    ", smsOtpConfig=" + smsOtpConfig +
                    ", idVerification=" + idVerification +
                    '}';
        }
    }
}
