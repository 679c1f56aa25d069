package app.resources;

// String resource identifiers used for analytics categories, events, keys and labels.
public abstract class StringResourceIds {

    /**
     * Each field is public static but not final, so none is a compile-time constant. It cannot be
     * used as a case label in a switch, and callers read it at run time instead of having it
     * inlined. Any code in the program can also reassign it, which changes the value every later
     * reader gets. The class is abstract and has only static members, so it is never instantiated
     * and the fields are read through the class name.
     */
    public static int analytics_category_widget = 2131756043;
    /**
     * No two fields in the class share a value. A new field with a number already in use would
     * point at the same resource as the existing name, so its value must be unused across the
     * whole class.
     */
    public static int analytics_category_notificationCentre = 2131756014;

    /**
     * The 39 category ids fill the run from 2131756006 to 2131756044 with no gap and no repeat.
     * The values rise in alphabetical order of the field names, not in line order: internalBrowser
     * is 2131756006, jis 2131756007 and login2FA 2131756008, up to widget at 2131756043 and
     * selraNix at 2131756044.
     */
    public static int analytics_category_internalBrowser = 2131756006;
    public static int analytics_category_oneTimeAlert = 2131756016;

    public static int analytics_category_orderSim = 2131756018;
    public static int analytics_category_orderSimV2 = 2131756019;
    public static int analytics_category_jis = 2131756007;

    public static int analytics_category_twoFacAuth = 2131756039;
    public static int analytics_category_quickActions = 2131756026;
    public static int analytics_category_spinner = 2131756034;
    public static int analytics_category_service = 2131756031;
    public static int analytics_category_support = 2131756035;
    public static int analytics_category_usageHistory = 2131756041;
    public static int analytics_category_messageUs = 2131756012;
    public static int analytics_category_parentalControl = 2131756020;
    public static int analytics_category_planDetailsV2 = 2131756025;
    public static int analytics_category_selraNix = 2131756044;
    public static int analytics_category_offers = 2131756015;
    public static int analytics_category_marketDayOffer = 2131756010;
    public static int analytics_category_recharge = 2131756028;
    public static int analytics_category_paymentCentre = 2131756021;
    public static int analytics_category_optionsTab = 2131756017;
    public static int analytics_category_menu = 2131756011;
    public static int analytics_category_recaptcha = 2131756027;
    public static int analytics_category_zalteRenStatus = 2131756030;
    public static int analytics_category_paymentExtension = 2131756022;

    public static int analytics_category_logout = 2131756009;

    public static int analytics_category_terminatedUser = 2131756036;
    public static int analytics_category_userNotFound = 2131756042;
    public static int analytics_category_skipLogin = 2131756032;
    public static int analytics_category_skipLoginLimitedAccess = 2131756033;
    public static int analytics_category_newRewardsLogin = 2131756013;

    public static int analytics_category_permission = 2131756024;

    public static int analytics_category_universalSearch = 2131756040;
    public static int analytics_category_redeem = 2131756029;
    public static int analytics_category_travelInsurancePromo = 2131756038;
    public static int analytics_category_theme = 2131756037;

    /**
     * This label id, 2131756268, sits numerically between analytics_label_service_login_success
     * (2131756267) and analytics_login2FA_phoneNumberMaskEnabled (2131756269). The alphabetical
     * numbering holds across the whole file, not only inside one group.
     */
    public static int analytics_label_widget_widgetId = 2131756268;

    /**
     * The contact-us ids occupy 2131756099 to 2131756114, 16 values. The lines are grouped by
     * screen element, not by value. action_close_clicked is 2131756099 and
     * action_mobileApp_clicked is 2131756101, while edrApp's 2131756100 comes two lines further
     * down.
     */
    public static int analytics_contactUs_action_close_clicked = 2131756099;
    public static int analytics_contactUs_action_mobileApp_clicked = 2131756101;
    public static int analytics_contactUs_popup_mobileApp_displayed = 2131756111;
    public static int analytics_contactUs_popup_mobileApp_clicked_close = 2131756110;
    public static int analytics_contactUs_action_edrApp_clicked = 2131756100;
    public static int analytics_contactUs_action_shopApp_clicked = 2131756102;

    public static int analytics_contactUs_popup_childScreen_clicked_continue = 2131756103;

    public static int analytics_contactUs_popup_edmPlans_clicked_close = 2131756104;
    public static int analytics_contactUs_popup_edmPlans_clicked_continue = 2131756105;
    public static int analytics_contactUs_popup_edmPlans_displayed = 2131756106;
    public static int analytics_contactUs_popup_edrApp_clicked_close = 2131756107;
    public static int analytics_contactUs_popup_edrApp_clicked_download = 2131756108;

    public static int analytics_contactUs_popup_edrApp_displayed = 2131756109;

    public static int analytics_contactUs_popup_shopApp_clicked_close = 2131756112;
    public static int analytics_contactUs_popup_shopApp_clicked_download = 2131756113;

    public static int analytics_contactUs_popup_shopApp_displayed = 2131756114;

    /**
     * The key ids form one run from 2131756258 (crashDetector) to 2131756265
     * (versionUpdatedDialogDisplayed). versionNumber is 2131756264 and versionName is 2131756263
     * because the numbers follow the names alphabetically, so these lines are not in numeric
     * order.
     */
    public static int analytics_key_versionNumber = 2131756264;
    public static int analytics_key_versionName = 2131756263;
    public static int analytics_key_versionAction = 2131756261;
    public static int analytics_key_versionInstalledDialogDisplayed = 2131756262;
    public static int analytics_key_versionUpdatedDialogDisplayed = 2131756265;

    /**
     * These two categories sit apart from the other category lines. Their values, 2131756008 and
     * 2131756023, still fall inside the 2131756006 to 2131756044 category run, between logout and
     * offers and between paymentExtension and permission.
     */
    public static int analytics_category_login2FA = 2131756008;
    public static int analytics_category_paymentFailure = 2131756023;
    /**
     * The change-ownership ids run from 2131756045 to 2131756096, 52 values on 52 lines. The
     * incoming and outgoing forms of one step are distinct ids: validateOtp called is 2131756060
     * for incoming, 2131756061 for outgoing and 2131756062 for outgoingSendEmail. A caller that
     * picks the wrong suffix gets a different string resource with no compile or run-time error.
     */
    public static int analytics_changeOwnership_agreement_popup_confirm_button_tapped_incoming = 2131756045;
    public static int analytics_changeOwnership_agreement_popup_confirm_button_tapped_outgoing = 2131756046;
    public static int analytics_changeOwnership_agreement_popup_confirm_displayed_incoming = 2131756047;
    public static int analytics_changeOwnership_agreement_popup_confirm_displayed_outgoing = 2131756048;
    public static int analytics_changeOwnership_api_autocompleteaddress_called_incoming = 2131756049;
    public static int analytics_changeOwnership_api_autocompleteaddress_failed_incoming = 2131756050;
    public static int analytics_changeOwnership_api_autocompleteaddress_success_incoming = 2131756051;
    public static int analytics_changeOwnership_api_changeownership_called_incoming = 2131756052;
    public static int analytics_changeOwnership_api_changeownership_failed_incoming = 2131756053;
    public static int analytics_changeOwnership_api_changeownership_success_incoming = 2131756054;
    public static int analytics_changeOwnership_api_sendEmail_failed_outgoing = 2131756055;
    public static int analytics_changeOwnership_api_sendEmail_success_outgoing = 2131756056;
    public static int analytics_changeOwnership_api_twofacauthotpv2_called_outgoing = 2131756057;
    public static int analytics_changeOwnership_api_twofacauthotpv2_failed_outgoing = 2131756058;
    public static int analytics_changeOwnership_api_twofacauthotpv2_success_outgoing = 2131756059;
    public static int analytics_changeOwnership_api_validateOtp_called_incoming = 2131756060;
    public static int analytics_changeOwnership_api_validateOtp_called_outgoing = 2131756061;
    public static int analytics_changeOwnership_api_validateOtp_called_outgoingSendEmail = 2131756062;
    public static int analytics_changeOwnership_api_validateOtp_failed_incoming = 2131756063;
    public static int analytics_changeOwnership_api_validateOtp_failed_outgoing = 2131756064;
    public static int analytics_changeOwnership_api_validateOtp_success_incoming = 2131756065;
    public static int analytics_changeOwnership_api_validateOtp_success_outgoing = 2131756066;
    public static int analytics_changeOwnership_backArrowTappedInput_incoming_freshLaunched = 2131756067;
    public static int analytics_changeOwnership_backButtonTappedAgreement_incoming = 2131756068;
    public static int analytics_changeOwnership_backButtonTappedInput_incoming_freshLaunched = 2131756069;
    public static int analytics_changeOwnership_backButtonTappedInput_incoming_hideKeyboard = 2131756070;
    public static int analytics_changeOwnership_backButtonTappedValidate_incoming_freshLaunched = 2131756071;
    public static int analytics_changeOwnership_cancelButtonTappedAgreement_outgoing = 2131756072;
    public static int analytics_changeOwnership_cancelButtonTappedFormPage_incoming = 2131756073;
    public static int analytics_changeOwnership_confirmButtonTappedFormPage_incoming = 2131756074;
    public static int analytics_changeOwnership_doneButtonTapped_outgoing = 2131756075;
    public static int analytics_changeOwnership_failedLaunchingOwnershipUrl_outgoing = 2131756076;
    public static int analytics_changeOwnership_formPageDisplayed_incoming = 2131756077;
    public static int analytics_changeOwnership_linkTapped_incoming = 2131756078;
    public static int analytics_changeOwnership_nextButtonTappedAgreement_incoming = 2131756079;
    public static int analytics_changeOwnership_nextButtonTappedAgreement_outgoing = 2131756080;
    public static int analytics_changeOwnership_nextButtonTappedFormPage_incoming = 2131756081;
    public static int analytics_changeOwnership_otpBackButtonTapped_incoming = 2131756082;
    public static int analytics_changeOwnership_otpPageDisplayed_incoming = 2131756083;
    public static int analytics_changeOwnership_otpPageDisplayed_outgoing = 2131756084;
    public static int analytics_changeOwnership_otpSubmitButtonTapped_incoming = 2131756085;
    public static int analytics_changeOwnership_otpSubmitButtonTapped_outgoing = 2131756086;
    public static int analytics_changeOwnership_sendEmailButtonTapped_outgoing = 2131756087;
    public static int analytics_changeOwnership_sendEmailPageDisplayed_outgoing = 2131756088;
    public static int analytics_changeOwnership_shareLinkButtonTapped_outgoing = 2131756089;
    public static int analytics_changeOwnership_shareLinkFailed_outgoing = 2131756090;
    public static int analytics_changeOwnership_shareLinkSuccess_outgoing = 2131756091;
    public static int analytics_changeOwnership_submitButtonTappedFormPage_incoming = 2131756092;
    public static int analytics_changeOwnership_successPopupDisplayed_incoming = 2131756093;
    public static int analytics_changeOwnership_successPopupDisplayed_outgoing = 2131756094;
    public static int analytics_changeOwnership_termsAndConditionsPageLoaded_incoming = 2131756095;
    public static int analytics_changeOwnership_termsAndConditionsPageLoaded_outgoing = 2131756096;
    public static int analytics_clicked_marketDayOffer_isEligible_caseReAuth = 2131756097;
    public static int analytics_condition_changePrepaid_checkActive_y = 2131756098;
    public static int analytics_crashPreference = 2131756115;
    /**
     * The four parental-control API ids are 2131756116 to 2131756119. success, success_pcid_failed
     * and success_pcid_received are separate values, so a success that carries a pcid outcome has
     * its own id apart from the plain success.
     */
    public static int analytics_deepLink_api_parentalControl_failed = 2131756116;
    public static int analytics_deepLink_api_parentalControl_success = 2131756117;
    public static int analytics_deepLink_api_parentalControl_success_pcid_failed = 2131756118;
    public static int analytics_deepLink_api_parentalControl_success_pcid_received = 2131756119;
    /**
     * Thirty launched ids run from 2131756120 to 2131756149, one per deep-link target. In this
     * stretch each value is one more than the line before, so line order and numeric order agree.
     */
    public static int analytics_deepLink_launched_addons = 2131756120;
    public static int analytics_deepLink_launched_cancelMyService = 2131756121;
    public static int analytics_deepLink_launched_changePlan = 2131756122;
    public static int analytics_deepLink_launched_changeSIM = 2131756123;
    public static int analytics_deepLink_launched_changeToESim = 2131756124;
    public static int analytics_deepLink_launched_changeToPrepaid = 2131756125;
    public static int analytics_deepLink_launched_dashboard = 2131756126;
    public static int analytics_deepLink_launched_dataGifting = 2131756127;
    public static int analytics_deepLink_launched_dto = 2131756128;
    public static int analytics_deepLink_launched_quanoVik = 2131756129;
    public static int analytics_deepLink_launched_marketDayOffer = 2131756130;
    public static int analytics_deepLink_launched_marketingPreference = 2131756131;
    public static int analytics_deepLink_launched_messageUs = 2131756132;
    public static int analytics_deepLink_launched_myBills = 2131756133;
    public static int analytics_deepLink_launched_myBillsPayment = 2131756134;
    public static int analytics_deepLink_launched_myDetails = 2131756135;
    public static int analytics_deepLink_launched_notificationSettings = 2131756136;
    public static int analytics_deepLink_launched_offers = 2131756137;
    public static int analytics_deepLink_launched_options = 2131756138;
    public static int analytics_deepLink_launched_parentalControl = 2131756139;
    public static int analytics_deepLink_launched_parentalControlFromChild = 2131756140;
    public static int analytics_deepLink_launched_paymentCentre = 2131756141;
    public static int analytics_deepLink_launched_planDetails = 2131756142;
    public static int analytics_deepLink_launched_recharge = 2131756143;
    public static int analytics_deepLink_launched_redeem = 2131756144;
    public static int analytics_deepLink_launched_splashScreen = 2131756145;
    public static int analytics_deepLink_launched_transferOwnershipAlreadyLogged = 2131756146;
    public static int analytics_deepLink_launched_transferOwnershipFromIncomingCustomer = 2131756147;
    public static int analytics_deepLink_launched_usageHistory = 2131756148;
    public static int analytics_deepLink_launched_voicemailSettings = 2131756149;
    public static int analytics_deepLink_parentalControl_pcid_valid = 2131756150;
    public static int analytics_dialog_cancelMyServiceMyAccountResponseFailedPopup = 2131756151;
    public static int analytics_dialog_changeESimMyAccountResponseFailedPopup = 2131756152;
    public static int analytics_dialog_changePrepaid_checkActive_n_withMessage = 2131756153;
    public static int analytics_dialog_changePrepaid_checkActive_n_withoutMessage = 2131756154;
    public static int analytics_dialog_changePrepaid_checkActive_noMessage = 2131756155;
    public static int analytics_dialog_changePrepaid_isContractEndDateLive = 2131756156;
    public static int analytics_dialog_changePrepaid_isOverDueLive = 2131756157;
    public static int analytics_dialog_changeSimMyAccountResponseFailedPopup = 2131756158;
    public static int analytics_dialog_changeToPrepaidMyAccountResponseFailedPopup = 2131756159;
    public static int analytics_dialog_giftData_popupConfirmation = 2131756160;
    /**
     * popupConfirmation (2131756160) and popupConfirmation2 (2131756161) are separate ids. The
     * trailing 2 makes a new field with its own value, not an alias of the first.
     */
    public static int analytics_dialog_giftData_popupConfirmation2 = 2131756161;
    public static int analytics_dialog_giftData_popupContactsEmpty = 2131756162;
    public static int analytics_dialog_giftData_popupIfNotEligible = 2131756163;
    public static int analytics_dialog_giftData_popupMainDataEmpty = 2131756164;
    public static int analytics_dialog_giftData_popupRemainingDataEmpty = 2131756165;
    public static int analytics_dialog_quanoVikRedeem_confirmation = 2131756166;
    public static int analytics_dialog_quanoVik_restrictForAccounts = 2131756167;
    public static int analytics_dialog_orderSimMyAccountResponseFailedPopup = 2131756168;
    public static int analytics_dialog_parentalControlMyAccountResponseFailedPopup = 2131756169;
    public static int analytics_dialog_parentalControl_blockDataStatusPopup_confirmation = 2131756170;
    public static int analytics_dialog_parentalControl_blockDataStatusPopup_success = 2131756171;
    public static int analytics_dialog_parentalControl_scheduleDataRemovePopup_confirmation = 2131756172;
    public static int analytics_dialog_parentalControl_scheduleDataRemovePopup_success = 2131756173;
    public static int analytics_dialog_parentalControl_scheduleDataStatusPopup_success = 2131756174;
    public static int analytics_dialog_parentalControl_shareLink_platforms = 2131756175;
    public static int analytics_dialog_planInfoMyAccountResponseFailedPopup = 2131756176;
    public static int analytics_dialog_portingRelease_confirmation = 2131756177;
    public static int analytics_dialog_referralMarketingNegativePopup = 2131756178;
    public static int analytics_dialog_referralMarketingPopup = 2131756179;
    public static int analytics_dialog_referralPopup = 2131756180;
    public static int analytics_dialog_transferOwnershipMyAccountResponseFailedPopup = 2131756181;
    public static int analytics_dynamicMenu_launchedOnExternalBrowser = 2131756182;
    public static int analytics_dynamicMenu_launchedOnInternalBrowser = 2131756183;
    public static int analytics_forgotEmail_addressBackButtonTapped = 2131756184;
    public static int analytics_forgotEmail_addressCloseTapped = 2131756185;
    public static int analytics_forgotEmail_addressContinueButtonTapped = 2131756186;
    public static int analytics_forgotEmail_addressLoaded = 2131756187;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_autoAddress_called = 2131756188;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_autoAddress_failed = 2131756189;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_autoAddress_success = 2131756190;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_dob_called = 2131756191;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_dob_failed = 2131756192;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_dob_movedHappyFlow = 2131756193;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_dob_occurredNegativeCase = 2131756194;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_dob_success = 2131756195;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_called = 2131756196;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_failed = 2131756197;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_movedHappyFlow = 2131756198;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_occurredNegativeCase = 2131756199;
    public static int analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_success = 2131756200;
    public static int analytics_forgotEmail_api_changeRegisteredEmail_autoAddress_called = 2131756201;
    public static int analytics_forgotEmail_api_changeRegisteredEmail_autoAddress_failed = 2131756202;
    public static int analytics_forgotEmail_api_changeRegisteredEmail_autoAddress_success = 2131756203;
    public static int analytics_forgotEmail_api_changeRegisteredEmail_called = 2131756204;
    public static int analytics_forgotEmail_api_changeRegisteredEmail_failed = 2131756205;
    public static int analytics_forgotEmail_api_changeRegisteredEmail_success = 2131756206;
    public static int analytics_forgotEmail_dobBackButtonTapped = 2131756207;
    public static int analytics_forgotEmail_dobCloseTapped = 2131756208;
    public static int analytics_forgotEmail_dobContinueButtonTapped = 2131756209;
    public static int analytics_forgotEmail_dobDatePickerClicked = 2131756210;
    public static int analytics_forgotEmail_dobGoButtonTapped = 2131756211;
    public static int analytics_forgotEmail_dobLoaded = 2131756212;
    public static int analytics_forgotEmail_inputBackButtonTappedFreshLaunch = 2131756213;
    public static int analytics_forgotEmail_inputBackButtonTappedHideKeyboard = 2131756214;
    public static int analytics_forgotEmail_inputCloseTapped = 2131756215;
    public static int analytics_forgotEmail_inputLoaded = 2131756216;
    public static int analytics_forgotEmail_inputNextButtonTapped = 2131756217;
    public static int analytics_forgotEmail_inputPopupCancelButtonTapped = 2131756218;
    public static int analytics_forgotEmail_inputPopupConfirmButtonTapped = 2131756219;
    public static int analytics_forgotEmail_inputSubmitButtonTapped = 2131756220;
    public static int analytics_forgotEmail_popup_result_failed = 2131756221;
    public static int analytics_forgotEmail_popup_result_success = 2131756222;
    public static int analytics_forgotPassword_backButton_Tapped = 2131756223;
    public static int analytics_forgotPassword_cancelButton_Tapped = 2131756224;
    public static int analytics_forgotPassword_continueButton_Tapped = 2131756225;
    public static int analytics_forgotPassword_forgotPasswordButton_Tapped = 2131756226;
    public static int analytics_forgotPassword_forgotPasswordPage_Loaded = 2131756227;
    public static int analytics_forgotPassword_otpView_Loaded = 2131756228;
    public static int analytics_forgotPassword_validateButton_Tapped = 2131756229;
    public static int analytics_idVerification_api_failed = 2131756230;
    public static int analytics_idVerification_api_success = 2131756231;
    public static int analytics_idVerification_checked_userAuthorize = 2131756232;
    public static int analytics_idVerification_clicked_confirmDetails = 2131756233;
    public static int analytics_idVerification_clicked_continueInput = 2131756234;
    public static int analytics_idVerification_clicked_continueSelection = 2131756235;
    public static int analytics_idVerification_clicked_descDVSLink = 2131756236;
    public static int analytics_idVerification_clicked_dlExample = 2131756237;
    public static int analytics_idVerification_clicked_dlExampleBackButton = 2131756238;
    public static int analytics_idVerification_nothingSelected_country = 2131756239;
    public static int analytics_idVerification_nothingSelected_idType = 2131756240;
    public static int analytics_idVerification_nothingSelected_state = 2131756241;
    public static int analytics_idVerification_selected_country = 2131756242;
    public static int analytics_idVerification_selected_idType = 2131756243;
    public static int analytics_idVerification_selected_state = 2131756244;
    public static int analytics_inAppReview_disabled = 2131756245;
    public static int analytics_inAppReview_disabled_positive_btn_clicked = 2131756246;
    public static int analytics_inAppReview_enabled = 2131756247;
    public static int analytics_inAppReview_enabled_negative_btn_clicked = 2131756248;
    public static int analytics_inAppReview_enabled_positive_btn_clicked = 2131756249;
    public static int analytics_inAppReview_generatedReviewInfo = 2131756250;
    public static int analytics_inAppReview_launched = 2131756251;
    public static int analytics_inAppReview_redirectedTo_suggestions = 2131756252;
    public static int analytics_inAppReview_taskCompleted = 2131756253;
    public static int analytics_jis_fingerprint_failed = 2131756254;
    public static int analytics_jis_fingerprint_success = 2131756255;
    public static int analytics_jis_settingsAPI_failed = 2131756256;
    public static int analytics_jis_settingsAPI_success = 2131756257;
    public static int analytics_key_crashDetector = 2131756258;
    public static int analytics_key_loginFailed = 2131756259;
    public static int analytics_key_loginSuccess = 2131756260;
    /**
     * The service login labels (2131756266, 2131756267) and the login keys (2131756259,
     * 2131756260) are different fields with different values. A label and a key for the same
     * outcome are not interchangeable.
     */
    public static int analytics_label_service_login_failed = 2131756266;
    public static int analytics_label_service_login_success = 2131756267;
    public static int analytics_login2FA_phoneNumberMaskEnabled = 2131756269;
    public static int analytics_logout_api_called = 2131756270;
    public static int analytics_logout_api_clearedCache = 2131756271;
    public static int analytics_logout_api_failed = 2131756272;
    public static int analytics_logout_api_success = 2131756273;
    public static int analytics_messageUs_api_unreadMessageCount_called = 2131756274;
    public static int analytics_messageUs_api_unreadMessageCount_failed = 2131756275;
    public static int analytics_messageUs_api_unreadMessageCount_success = 2131756276;
    /**
     * The eSim popup has a bare id (2131756277) alongside the displayed id (2131756281). It also
     * has three click ids, cta1 to cta3 (2131756278 to 2131756280). That makes five distinct
     * values, none shared.
     */
    public static int analytics_orderSim_eSim_popup = 2131756277;
    public static int analytics_orderSim_eSim_popup_clicked_cta1 = 2131756278;
    public static int analytics_orderSim_eSim_popup_clicked_cta2 = 2131756279;
    public static int analytics_orderSim_eSim_popup_clicked_cta3 = 2131756280;
    public static int analytics_orderSim_eSim_popup_displayed = 2131756281;
    public static int analytics_paymentFailure_errorCode = 2131756282;
    public static int analytics_popup_clicked_oneTimeAlert_ok = 2131756283;
    public static int analytics_popup_clicked_oneTimeAlert_openLink = 2131756284;
    public static int analytics_popup_clicked_oneTimeAlert_single_ok = 2131756285;
    public static int analytics_popup_displayed_oneTimeAlert_double = 2131756286;
    /**
     * single, single_postpaid and single_prepaid are three separate ids (2131756287, 2131756288,
     * 2131756289). The plain single value is not reused by the two plan-specific ones.
     */
    public static int analytics_popup_displayed_oneTimeAlert_single = 2131756287;
    public static int analytics_popup_displayed_oneTimeAlert_single_postpaid = 2131756288;
    public static int analytics_popup_displayed_oneTimeAlert_single_prepaid = 2131756289;
    public static int analytics_popup_loginIncorrectPassword = 2131756290;
    public static int analytics_popup_loginMaxAttempt = 2131756291;
    public static int analytics_popup_loginRewardsNumber = 2131756292;
    /**
     * The three screen ids are consecutive, 2131756293 to 2131756295, so screen n maps to
     * 2131756292 + n here. That relation comes only from the current values and nothing in the
     * class enforces it.
     */
    public static int analytics_popup_marketDayOffer_screen_1 = 2131756293;
    public static int analytics_popup_marketDayOffer_screen_2 = 2131756294;
    /**
     * This is the largest value in the class, 2131756295. It is positive and leaves 15727352 below
     * Integer.MAX_VALUE (2147483647), so every id here fits in an int without going negative. Each
     * value needs the full int width and does not fit in a short or a char.
     */
    public static int analytics_popup_marketDayOffer_screen_3 = 2131756295;
}
