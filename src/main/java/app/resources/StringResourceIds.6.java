package app.resources;

// String resource identifier constants, running from the deep link query values through the market day offer strings.
public abstract class StringResourceIds {

	/**
	 * Every field is static but not final, so none is a compile-time constant. None can serve as a
	 * switch case label, each use reads the field at run time, and any code can reassign a value
	 * for every reader at once. The class is abstract and declares only static members, so no
	 * instance is needed to read them.
	 */
	public static int deepLink_queryParamValue_myDetails = 2131756688;
	/**
	 * Names run in ASCII order, where uppercase letters come before the underscore and the
	 * underscore comes before lowercase letters. Values rise strictly in that same order, so no
	 * two names share a value and a value maps back to exactly one name here.
	 */
	public static int deepLink_queryParamValue_notificationSettings = 2131756689;
	public static int deepLink_queryParamValue_offers = 2131756690;
	public static int deepLink_queryParamValue_options = 2131756691;
	public static int deepLink_queryParamValue_parentalControl = 2131756692;
	public static int deepLink_queryParamValue_paymentCentre = 2131756693;
	public static int deepLink_queryParamValue_planDetails = 2131756694;
	public static int deepLink_queryParamValue_recharge = 2131756695;
	public static int deepLink_queryParamValue_redeem = 2131756696;
	public static int deepLink_queryParamValue_usageHistory = 2131756697;
	public static int deepLink_queryParamValue_vmailSettings = 2131756698;
	public static int deepLink_scheme = 2131756699;
	/**
	 * The value jumps by 3 from deepLink_scheme, 2131756699, to 2131756702 here. An id cannot be
	 * reached by adding 1 to the one above it.
	 */
	public static int default_web_client_id = 2131756702;
	/**
	 * This is another jump of 3, from 2131756702 to 2131756705. The runs between gaps are
	 * contiguous, but the list as a whole is not.
	 */
	public static int dialog_tag_alert = 2131756705;
	public static int dialog_tag_autoRecharge = 2131756706;
	/**
	 * This name sorts between dialog_tag_autoRecharge and
	 * dialog_tag_autoRecharge_removeConfirmation because 'F' comes before '_' in ASCII. Its value,
	 * 2131756707, also falls between their 2131756706 and 2131756708.
	 */
	public static int dialog_tag_autoRechargeFailed = 2131756707;
	public static int dialog_tag_autoRecharge_removeConfirmation = 2131756708;
	public static int dialog_tag_autoRecharge_removeRequested = 2131756709;
	public static int dialog_tag_change_password_success = 2131756710;
	public static int dialog_tag_coverage = 2131756711;
	public static int dialog_tag_error = 2131756712;
	public static int dialog_tag_error_relaunch = 2131756713;
	public static int dialog_tag_forgot_password_success = 2131756714;
	public static int dialog_tag_login = 2131756715;
	public static int dialog_tag_login_versionInstalled = 2131756716;
	public static int dialog_tag_login_versionUpdated = 2131756717;
	public static int dialog_tag_logout = 2131756718;
	public static int dialog_tag_notification = 2131756719;
	public static int dialog_tag_notification_alertAppRevision = 2131756720;
	public static int dialog_tag_notification_update = 2131756721;
	public static int dialog_tag_notification_updateForce = 2131756722;
	public static int dialog_tag_payBill = 2131756723;
	public static int dialog_tag_payBill_pdfViewer = 2131756724;
	public static int dialog_tag_payBill_savedCard = 2131756725;
	public static int dialog_tag_payBill_webPay = 2131756726;
	public static int dialog_tag_paymentOptions = 2131756727;
	public static int dialog_tag_postpaid_addon_purchase = 2131756728;
	public static int dialog_tag_recharge_savedCard = 2131756729;
	public static int dialog_tag_recharge_webPay = 2131756730;
	public static int dialog_tag_userNotFound = 2131756731;
	public static int dialog_tag_userNotFound_help = 2131756732;
	public static int dialog_title_userNotFound_help = 2131756733;
	public static int dynatrace_applicationId = 2131756734;
	public static int dynatrace_beaconUrl = 2131756735;
	public static int extraBar_1_text = 2131756736;
	/**
	 * Each numbered text entry is followed by its usageHistoryID entry, one apart. Bar 1 holds
	 * 2131756736 and 2131756737, and bar 2 starts two higher at 2131756738. Bar n's text is
	 * therefore 2131756736 + 2(n - 1), but only for n from 1 to 3.
	 */
	public static int extraBar_1_usageHistoryID = 2131756737;
	public static int extraBar_2_text = 2131756738;
	public static int extraBar_2_usageHistoryID = 2131756739;
	public static int extraBar_3_text = 2131756740;
	public static int extraBar_3_usageHistoryID = 2131756741;
	/**
	 * The default entries follow bar 3, so they break the two-per-bar pattern. An arithmetic
	 * lookup by bar number must stop at 3.
	 */
	public static int extraBar_default_name = 2131756742;
	public static int extraBar_default_name_v2 = 2131756743;
	public static int extraBar_default_percentageRemaining = 2131756744;
	public static int extraBar_default_text_v2 = 2131756745;
	public static int extraBar_default_usageHistoryID_intVoice = 2131756746;
	/**
	 * The three tap tags are consecutive, 2131756747 to 2131756749. The number in each name is one
	 * more than the tag before it, within this run only.
	 */
	public static int extraBar_tag_onBarTap_1 = 2131756747;
	public static int extraBar_tag_onBarTap_2 = 2131756748;
	public static int extraBar_tag_onBarTap_3 = 2131756749;
	public static int extraFields_tag_onBarTap = 2131756750;
	/**
	 * There is a gap of 2 from extraFields_tag_onBarTap, 2131756750, to 2131756752 here.
	 */
	public static int feedback_header_desc = 2131756752;
	public static int feedback_hint_message = 2131756753;
	/**
	 * There is a gap of 2 from 2131756753 to 2131756755 here. The feedback entries are not one
	 * contiguous block.
	 */
	public static int feedback_message_confirmation = 2131756755;
	public static int feedback_message_failed = 2131756756;
	public static int feedback_tag_confirmation = 2131756757;
	public static int feedback_tag_failed = 2131756758;
	public static int feedback_tag_success = 2131756759;
	public static int feedback_title = 2131756760;
	public static int feedback_title_message = 2131756761;
	public static int feedback_title_typeOfMessage = 2131756762;
	public static int fingerprint_desc = 2131756763;
	public static int fingerprint_dialog_message_confirmation = 2131756764;
	public static int fingerprint_dialog_tag_confirmation = 2131756765;
	public static int fingerprint_dialog_title = 2131756766;
	public static int fingerprint_subTitle = 2131756767;
	public static int fingerprint_title = 2131756768;
	public static int firebase_database_url = 2131756769;
	public static int fontDigits_alphaNumeric = 2131756770;
	public static int fontDigits_alphaPersonName = 2131756771;
	public static int fontDigits_captcha = 2131756772;
	public static int fontDigits_email = 2131756773;
	public static int fontDigits_number = 2131756774;
	public static int fontDigits_password = 2131756775;
	public static int fontFamily_freshSans_bold = 2131756776;
	public static int fontFamily_freshSans_medium = 2131756777;
	public static int fontFamily_freshSans_regular = 2131756778;
	public static int fontFamily_roboto_bold = 2131756779;
	public static int fontFamily_roboto_medium = 2131756780;
	public static int fontFamily_roboto_regular = 2131756781;
	public static int forgotEmail_desc_address = 2131756782;
	public static int forgotEmail_desc_dob = 2131756783;
	public static int forgotEmail_desc_inputPage1 = 2131756784;
	public static int forgotEmail_desc_inputPage3 = 2131756785;
	public static int forgotEmail_error_emailAddressConfirm = 2131756786;
	public static int forgotEmail_error_emailAddressNew = 2131756787;
	public static int forgotEmail_error_emailDoesNotMatch = 2131756788;
	public static int forgotEmail_hint_indicatesDob = 2131756789;
	public static int forgotEmail_info_inputPage1 = 2131756790;
	public static int forgotEmail_inputPage1_title = 2131756791;
	public static int forgotEmail_key_bundle = 2131756792;
	public static int forgotEmail_key_dob = 2131756793;
	public static int forgotEmail_key_homeAddress = 2131756794;
	public static int forgotEmail_key_updateEmailAddressToken = 2131756795;
	public static int forgotEmail_label_emailAddressConfirm = 2131756796;
	public static int forgotEmail_label_emailAddressNew = 2131756797;
	public static int forgotEmail_message_input_confirm = 2131756798;
	public static int forgotEmail_support = 2131756799;
	public static int forgotEmail_supportText = 2131756800;
	public static int forgotEmail_title = 2131756801;
	public static int forgotPassword_footer_content = 2131756802;
	public static int forgotPassword_footer_link = 2131756803;
	public static int forgotPassword_header_2FA_desc = 2131756804;
	public static int forgotPassword_header_desc = 2131756805;
	public static int forgotPassword_header_name = 2131756806;
	public static int forgotPassword_key_phoneNumber = 2131756807;
	public static int forgotPassword_key_referenceId = 2131756808;
	public static int forgotPassword_label_2FA = 2131756809;
	public static int format_autoRecharge_nextRecharge_input = 2131756810;
	public static int format_autoRecharge_nextRecharge_output = 2131756811;
	public static int format_changeOwnership_dob = 2131756812;
	public static int format_changeOwnership_dob_input = 2131756813;
	public static int format_changeOwnership_expiry_1 = 2131756814;
	public static int format_changeOwnership_expiry_2 = 2131756815;
	public static int format_changeOwnership_expiry_input_1 = 2131756816;
	public static int format_quanoVik_bankExpDate_input = 2131756817;
	public static int format_quanoVik_bankExpDate_output = 2131756818;
	public static int format_invoice_sort = 2131756819;
	public static int format_json_synced = 2131756820;
	public static int format_listGroupByMonthAndYear = 2131756821;
	public static int format_myAccount_contractEndDate = 2131756822;
	/**
	 * This entry comes after format_myAccount_contractEndDate because uppercase 'A' sorts before
	 * lowercase 'b'. Letter case, not reading order, places it.
	 */
	public static int format_mybill_date = 2131756823;
	public static int format_notification = 2131756824;
	public static int format_pdf_viewer = 2131756825;
	public static int format_porting_display = 2131756826;
	public static int format_porting_store = 2131756827;
	public static int format_rest_api = 2131756828;
	public static int format_search_usageSummary = 2131756829;
	public static int format_usageHistory_adapter = 2131756830;
	public static int format_usageHistory_date = 2131756831;
	public static int format_usageHistory_fileName = 2131756832;
	public static int format_usageHistory_fileName_timeStamp = 2131756833;
	public static int format_usageHistory_time = 2131756834;
	public static int format_usageSearch_display = 2131756835;
	public static int format_usageSearch_request = 2131756836;
	public static int format_widget_synced = 2131756837;
	public static int format_widget_synced_display = 2131756838;
	public static int gcm_defaultSenderId = 2131756839;
	public static int giftData_alwaysShowMenu = 2131756840;
	public static int giftData_amountPrompt = 2131756841;
	public static int giftData_amountPromptV2 = 2131756842;
	public static int giftData_checkBoxText = 2131756843;
	public static int giftData_dataAmountLabel = 2131756844;
	public static int giftData_description = 2131756845;
	public static int giftData_error_dataAmount_valid = 2131756846;
	public static int giftData_error_phoneNumber_valid = 2131756847;
	public static int giftData_header_contacts = 2131756848;
	public static int giftData_maxAmountLabel = 2131756849;
	public static int giftData_maxDataAccountIdPostpaid = 2131756850;
	public static int giftData_maxDataAccountIdPrepaid = 2131756851;
	public static int giftData_mobileNumberLabel = 2131756852;
	public static int giftData_msnPromptMultipleV2 = 2131756853;
	public static int giftData_msnPromptSingleV2 = 2131756854;
	public static int giftData_popup_message_confirmation = 2131756855;
	public static int giftData_popup_message_ineligible = 2131756856;
	public static int giftData_popup_message_mainDataLessThan1GB = 2131756857;
	public static int giftData_popup_message_noContactsFound = 2131756858;
	public static int giftData_popup_message_permissionDeniedReadContacts = 2131756859;
	public static int giftData_popup_message_remainingDataEmpty = 2131756860;
	public static int giftData_popup_message_success = 2131756861;
	public static int giftData_popup_tag_apiRequest_failed = 2131756862;
	public static int giftData_popup_tag_apiRequest_success = 2131756863;
	public static int giftData_popup_tag_confirmation = 2131756864;
	public static int giftData_popup_tag_confirmation_2 = 2131756865;
	public static int giftData_remainingAmountLabel = 2131756866;
	public static int giftData_remainingDataAccountIdPostpaid = 2131756867;
	public static int giftData_remainingDataAccountIdPrepaid = 2131756868;
	public static int giftData_title = 2131756869;
	public static int google_api_key = 2131756870;
	public static int google_app_id = 2131756871;
	public static int google_crash_reporting_api_key = 2131756872;
	public static int google_storage_bucket = 2131756873;
	/**
	 * There is a gap of 2 from google_storage_bucket, 2131756873, to 2131756875 here.
	 */
	public static int quanoVik_bankDesc = 2131756875;
	public static int quanoVik_bankExpDate = 2131756876;
	public static int quanoVik_bankHeader = 2131756877;
	public static int quanoVik_defaultAccountId_bank = 2131756878;
	public static int quanoVik_defaultAccountId_earn = 2131756879;
	public static int quanoVik_defaultValue = 2131756880;
	public static int quanoVik_desc = 2131756881;
	public static int quanoVik_doubleDataAccountId = 2131756882;
	public static int quanoVik_doubleDataAccountIdPostpaid = 2131756883;
	public static int quanoVik_doubleDataDisplayValueInGB = 2131756884;
	public static int quanoVik_doubleDataDisplayValueInGBPostpaid = 2131756885;
	public static int quanoVik_earnHeader = 2131756886;
	public static int quanoVik_earnRechargeAway = 2131756887;
	public static int quanoVik_label_addons = 2131756888;
	public static int quanoVik_message_ifMyAccountError = 2131756889;
	public static int quanoVik_message_redeemConfirmation = 2131756890;
	public static int quanoVik_redeemHeader = 2131756891;
	public static int quanoVik_redeemTitle = 2131756892;
	public static int quanoVik_tag_redeemConfirmation = 2131756893;
	public static int quanoVik_tag_redeemSuccess = 2131756894;
	public static int hybrid_js_coverage_focus = 2131756895;
	public static int hybrid_js_coverage_placeholder = 2131756896;
	public static int hybrid_js_coverage_search = 2131756897;
	public static int hybrid_js_coverage_value = 2131756898;
	public static int idVerification_descConfirm = 2131756899;
	public static int idVerification_descDVS = 2131756900;
	public static int idVerification_descDVSLink = 2131756901;
	public static int idVerification_descDVSLinkText = 2131756902;
	public static int idVerification_descEnsure = 2131756903;
	public static int idVerification_descUserAuthorise = 2131756904;
	/**
	 * The underscore after "desc" sorts after the uppercase 'U' of descUserAuthorise. That places
	 * this entry last in its desc group, at 2131756905.
	 */
	public static int idVerification_desc_noMiddleName = 2131756905;
	public static int idVerification_error_title = 2131756906;
	public static int idVerification_headerConfirmDetails = 2131756907;
	public static int idVerification_headerDL = 2131756908;
	public static int idVerification_headerDL_back = 2131756909;
	public static int idVerification_headerDL_front = 2131756910;
	public static int idVerification_headerDVS = 2131756911;
	public static int idVerification_headerInput = 2131756912;
	public static int idVerification_key_errorMessage = 2131756913;
	public static int idVerification_key_identification = 2131756914;
	public static int idVerification_key_selectedDLStateCode = 2131756915;
	public static int idVerification_label_cardNumber_dl = 2131756916;
	public static int idVerification_label_dl = 2131756917;
	public static int idVerification_label_licenceNumber_dl = 2131756918;
	public static int idVerification_label_state_dl = 2131756919;
	public static int idVerification_requiresIDs = 2131756920;
	public static int idVerification_spinner_title = 2131756921;
	public static int idVerification_subHeaderConfirmDetails = 2131756922;
	public static int idVerification_titlePage = 2131756923;
	/**
	 * There is a gap of 2 from idVerification_titlePage, 2131756923, to 2131756925 here.
	 */
	public static int inAppReview_popup_button_negative = 2131756925;
	public static int inAppReview_popup_button_postitive = 2131756926;
	public static int inAppReview_popup_message = 2131756927;
	public static int inAppReview_popup_title = 2131756928;
	public static int internalBrowser_message_confirmation = 2131756929;
	public static int internalBrowser_tag_confirmation = 2131756930;
	public static int key_addons_confirmationMessage = 2131756931;
	public static int key_addons_desc = 2131756932;
	public static int key_addons_name = 2131756933;
	public static int key_addons_only = 2131756934;
	public static int key_addons_purchase = 2131756935;
	public static int key_addons_should_allow_card_saving = 2131756936;
	public static int key_addons_subscription_description = 2131756937;
	public static int key_addons_subscription_savedCard = 2131756938;
	public static int key_addons_subscription_title = 2131756939;
	public static int key_addons_subscription_url = 2131756940;
	public static int key_addons_subscription_value = 2131756941;
	public static int key_addons_title = 2131756942;
	public static int key_addons_url = 2131756943;
	public static int key_addons_value = 2131756944;
	/**
	 * The key_ prefix sorts before lbl_ and login_, which keeps these keys ahead of the labels.
	 * Within key_, the dialog keys 2131756950 to 2131756967 form one run with no gaps.
	 */
	public static int key_auto_recharge_checkBox_checked = 2131756945;
	public static int key_auto_recharge_checkBox_showed = 2131756946;
	public static int key_auto_recharge_hyperlink = 2131756947;
	public static int key_auto_recharge_only = 2131756948;
	public static int key_auto_recharge_thirdPart = 2131756949;
	public static int key_dialog_button_negative = 2131756950;
	public static int key_dialog_button_neutral = 2131756951;
	public static int key_dialog_button_positive = 2131756952;
	public static int key_dialog_debugExpiry = 2131756953;
	public static int key_dialog_flag = 2131756954;
	public static int key_dialog_flag_2 = 2131756955;
	public static int key_dialog_hyperlink = 2131756956;
	public static int key_dialog_isPostpaidAddon = 2131756957;
	public static int key_dialog_message = 2131756958;
	public static int key_dialog_message_2 = 2131756959;
	public static int key_dialog_message_2_color = 2131756960;
	public static int key_dialog_message_v2 = 2131756961;
	public static int key_dialog_mode_whiteColor = 2131756962;
	public static int key_dialog_screenName = 2131756963;
	public static int key_dialog_state = 2131756964;
	public static int key_dialog_tag = 2131756965;
	public static int key_dialog_title = 2131756966;
	public static int key_dialog_url = 2131756967;
	public static int key_isUserClicked_MDO_pushNotification = 2131756968;
	public static int key_loginResponse = 2131756969;
	public static int key_loginResponse_parentalControlToken = 2131756970;
	public static int key_myBills_pdfViewer = 2131756971;
	public static int key_payBill_amount = 2131756972;
	public static int key_payBill_callbackURL = 2131756973;
	public static int key_payBill_cardSchema = 2131756974;
	public static int key_payBill_expiryMonthYear = 2131756975;
	public static int key_payBill_isExistingSavedCard = 2131756976;
	public static int key_payBill_lastDigits = 2131756977;
	public static int key_payBill_payURL = 2131756978;
	public static int key_payBill_response = 2131756979;
	public static int key_payBill_savedPayURL = 2131756980;
	public static int key_payBill_status = 2131756981;
	public static int key_preferences_cloudMessage_data = 2131756982;
	public static int key_preferences_edrAuth_succeed = 2131756983;
	public static int key_preferences_giftedSuccess = 2131756984;
	public static int key_preferences_hideScrollDownIndicatorForever = 2131756985;
	public static int key_preferences_keywordsRequest = 2131756986;
	public static int key_preferences_login_2fa = 2131756987;
	public static int key_preferences_login_response = 2131756988;
	public static int key_preferences_login_session_monitor = 2131756989;
	public static int key_preferences_login_succeed = 2131756990;
	public static int key_preferences_marketing_referral = 2131756991;
	public static int key_preferences_myAccountResponse = 2131756992;
	public static int key_preferences_myBillsResponse = 2131756993;
	public static int key_preferences_outageAlertData = 2131756994;
	public static int key_preferences_parental_control = 2131756995;
	public static int key_preferences_paymentOptions = 2131756996;
	public static int key_preferences_redeem_data = 2131756997;
	public static int key_preferences_settings_data = 2131756998;
	public static int key_preferences_user_completed_inApp_review = 2131756999;
	public static int key_preferences_voiceMail_resetTime = 2131757000;
	/**
	 * The recharge payment keys lie in one unbroken run, 2131757001 to 2131757007. The payBill
	 * keys, 2131756972 to 2131756981, form a separate earlier run. The two sets share no values.
	 */
	public static int key_recharge_payment_amount = 2131757001;
	public static int key_recharge_payment_callbackURL = 2131757002;
	public static int key_recharge_payment_cardSchema = 2131757003;
	public static int key_recharge_payment_expiryMonthYear = 2131757004;
	public static int key_recharge_payment_lastDigits = 2131757005;
	public static int key_recharge_payment_payURL = 2131757006;
	public static int key_recharge_payment_savedPayURL = 2131757007;
	public static int key_search_display_date = 2131757008;
	public static int key_search_end_date = 2131757009;
	public static int key_search_end_date_fileName = 2131757010;
	public static int key_search_flag = 2131757011;
	public static int key_search_id = 2131757012;
	public static int key_search_selected_date = 2131757013;
	public static int key_search_start_date = 2131757014;
	public static int key_search_start_date_fileName = 2131757015;
	public static int key_splash_call_alertChangeOwnership = 2131757016;
	public static int key_splash_call_fingerprint = 2131757017;
	public static int key_splash_callback = 2131757018;
	public static int key_splash_notificationCategory = 2131757019;
	public static int key_splash_serviceUnavailable = 2131757020;
	public static int key_splash_serviceUnavailable_message = 2131757021;
	public static int key_widget_gson_myAccountResponse = 2131757022;
	public static int key_widget_gson_subscriptionsResponse = 2131757023;
	public static int lbl_addons_subscription = 2131757024;
	public static int lbl_autoRecharge = 2131757025;
	public static int lbl_autoRecharge_agreement = 2131757026;
	public static int lbl_call_us = 2131757027;
	public static int lbl_call_us_split = 2131757028;
	public static int lbl_coverage = 2131757029;
	public static int lbl_dialog_coverage_header = 2131757030;
	public static int lbl_dialog_login_header = 2131757031;
	public static int lbl_error = 2131757032;
	public static int lbl_forgotPassword = 2131757033;
	public static int lbl_forgot_password_question = 2131757034;
	public static int lbl_hint_myBills_payBill_enterAmount = 2131757035;
	public static int lbl_hint_password = 2131757036;
	public static int lbl_hint_userId = 2131757037;
	public static int lbl_hint_userId_emailAddressOnlyV2 = 2131757038;
	public static int lbl_hint_userId_mobileNumberOnly = 2131757039;
	public static int lbl_hint_userId_mobileNumberOnlyV2 = 2131757040;
	public static int lbl_myBills_payBill = 2131757041;
	public static int lbl_myBills_payBill_enterAmount = 2131757042;
	public static int lbl_myBills_pdfViewer = 2131757043;
	public static int lbl_network_error = 2131757044;
	public static int lbl_notification = 2131757045;
	public static int lbl_profile = 2131757046;
	public static int lbl_recharge_payment = 2131757047;
	public static int lbl_select_a_service = 2131757048;
	public static int lbl_service_unavailable = 2131757049;
	public static int lbl_support_faq = 2131757050;
	public static int lbl_welcome = 2131757051;
	public static int loginRewardsNumber_description = 2131757052;
	public static int loginRewardsNumber_descriptionLink = 2131757053;
	public static int loginRewardsNumber_descriptionLinkText = 2131757054;
	public static int loginSessionMonitor_historyNoteLoginSession = 2131757055;
	public static int loginSessionMonitor_historyNoteUserSession = 2131757056;
	public static int loginSessionMonitor_key_count = 2131757057;
	public static int loginSessionMonitor_key_didSendHistoryNoteUserSession = 2131757058;
	public static int loginSessionMonitor_key_historyNoteUserSession = 2131757059;
	/**
	 * login_ comes after loginSessionMonitor_ because 'S' sorts before '_' in ASCII. The login_
	 * entries therefore start at 2131757060, after the session monitor run.
	 */
	public static int login_message_InValidUserDetails = 2131757060;
	public static int login_message_InValidUserId = 2131757061;
	public static int login_message_InValidUserIdMobOnly = 2131757062;
	public static int login_versionInstalled_conditionStartWith = 2131757063;
	public static int login_versionInstalled_dialog_desc_money = 2131757064;
	public static int login_versionInstalled_dialog_desc_rewards = 2131757065;
	public static int login_versionInstalled_dialog_desc_store = 2131757066;
	public static int login_versionInstalled_dialog_desc_wow = 2131757067;
	public static int login_versionInstalled_dialog_title = 2131757068;
	public static int login_versionInstalled_dialog_titleV2_1 = 2131757069;
	public static int login_versionInstalled_dialog_titleV2_1_2 = 2131757070;
	public static int login_versionInstalled_dialog_titleV2_2 = 2131757071;
	public static int login_versionUpdated_conditionStartWith = 2131757072;
	public static int login_versionUpdated_dialog_message = 2131757073;
	public static int login_versionUpdated_dialog_title = 2131757074;
	public static int logout_dialog_message = 2131757075;
	public static int logout_dialog_title = 2131757076;
	public static int logout_message_success = 2131757077;
	public static int marketDayOffer_button_findOutMore = 2131757078;
	public static int marketDayOffer_charDegree = 2131757079;
	public static int marketDayOffer_description = 2131757080;
	public static int marketDayOffer_descriptionLink = 2131757081;
	public static int marketDayOffer_descriptionPage = 2131757082;
	/**
	 * This is the highest value, 2131757083. That is 395 above the first value, 2131756688, so the
	 * span covers 396 possible values. The class holds 388 fields, and the 8 missing values are
	 * the skips at the six gaps above: 2 + 2 + 1 + 1 + 1 + 1. Every value is positive and 15726564
	 * below Integer.MAX_VALUE, so 0 or -1 never equals any field here.
	 */
	public static int marketDayOffer_description_termsAndConditions = 2131757083;
}
