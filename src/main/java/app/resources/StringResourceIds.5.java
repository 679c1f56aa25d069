package app.resources;

// String resource identifiers.
public abstract class StringResourceIds {

    /**
     * None of these fields is final, so none is a compile-time constant. They cannot be switch
     * case labels, and other classes read the current value instead of inlining it. Any assignment
     * changes the id for every later reader. Values rise with the field name in code-point order,
     * so no two fields share a value and each id maps back to one name here.
     */
    public static int analytics_popup_offers_image = 2131756296;
    /**
     * Within an unbroken run the ids step by one. The 102 fields from analytics_popup_offers_image
     * to analytics_visible_marketDayOffer_notificationList_isNotEligible run from 2131756296 to
     * 2131756397, which is 2131756296 + 101.
     */
    public static int analytics_popup_offers_nonEDRMember = 2131756297;
    public static int analytics_popup_offers_nonEDRMember_clickedCTA = 2131756298;
    public static int analytics_popup_offers_nonEDRMember_screenID = 2131756299;
    public static int analytics_popup_offers_referral = 2131756300;
    public static int analytics_popup_offers_referral_myAccountResponseFailed = 2131756301;
    public static int analytics_popup_offers_referral_redeem = 2131756302;
    public static int analytics_popup_offers_referral_shareCode = 2131756303;
    public static int analytics_popup_terminatedUser_billPay = 2131756304;
    public static int analytics_popup_terminatedUser_overdueAmountIsZero = 2131756305;
    public static int analytics_recaptcha_api_called = 2131756306;
    public static int analytics_recaptcha_api_failed = 2131756307;
    public static int analytics_recaptcha_api_success = 2131756308;
    public static int analytics_redeem_inAppReview_disabled = 2131756309;
    public static int analytics_redeem_inAppReview_disabled_done_clicked = 2131756310;
    public static int analytics_redeem_inAppReview_enabled = 2131756311;
    public static int analytics_redeem_inAppReview_enabled_later_clicked = 2131756312;
    public static int analytics_redeem_inAppReview_enabled_rateNow_clicked = 2131756313;
    public static int analytics_redeem_launched = 2131756314;
    public static int analytics_restarting_app_after_15_min = 2131756315;
    public static int analytics_screen_addons_popup = 2131756316;
    public static int analytics_screen_appLanding = 2131756317;
    public static int analytics_screen_application = 2131756318;
    public static int analytics_screen_autoLoginError = 2131756319;
    public static int analytics_screen_autoRecharge_alert = 2131756320;
    public static int analytics_screen_autoRecharge_entry = 2131756321;
    public static int analytics_screen_autoRecharge_popup = 2131756322;
    public static int analytics_screen_credit_card_entry = 2131756323;
    public static int analytics_screen_credit_card_pay_now = 2131756324;
    public static int analytics_screen_credit_card_recharge_list = 2131756325;
    public static int analytics_screen_credit_card_recharge_popup = 2131756326;
    public static int analytics_screen_fingerprint = 2131756327;
    public static int analytics_screen_loginScreen = 2131756328;
    public static int analytics_screen_marketingReferral = 2131756329;
    public static int analytics_screen_myAccount = 2131756330;
    public static int analytics_screen_myBills_payBill_popup = 2131756331;
    public static int analytics_screen_myBills_pdfViewer = 2131756332;
    public static int analytics_screen_networkAPI = 2131756333;
    public static int analytics_screen_offers = 2131756334;
    public static int analytics_screen_paymentOptions_popup = 2131756335;
    public static int analytics_screen_paymentOptions_webView = 2131756336;
    public static int analytics_screen_postpaid = 2131756337;
    public static int analytics_screen_postpaidAddons_confirm = 2131756338;
    public static int analytics_screen_postpaidAddons_popup_recurringConfirm = 2131756339;
    public static int analytics_screen_prepaid = 2131756340;
    public static int analytics_screen_quickActionsActivity = 2131756341;
    public static int analytics_screen_quickActions_postpaid_payBill_dialog = 2131756342;
    public static int analytics_screen_redeemTnCBrowser = 2131756343;
    public static int analytics_screen_redeemTnCBrowser_successDialog = 2131756344;
    public static int analytics_screen_redeemTnCDefault = 2131756345;
    public static int analytics_screen_redeemTnCDefault_successDialog = 2131756346;
    public static int analytics_screen_referralTnCBrowser = 2131756347;
    public static int analytics_screen_referralTnCDefault = 2131756348;
    public static int analytics_screen_search_download = 2131756349;
    public static int analytics_screen_search_results = 2131756350;
    public static int analytics_screen_voucher_recharge_popup = 2131756351;
    public static int analytics_screen_widgetServiceList = 2131756352;
    /**
     * Dark and light are adjacent ids (2131756353, 2131756354). Adjacency here comes from name
     * order, not from any relation between the two.
     */
    public static int analytics_theme_dark = 2131756353;
    public static int analytics_theme_light = 2131756354;
    public static int analytics_travelInsurancePromo_popup = 2131756355;
    public static int analytics_travelInsurancePromo_popup_clicked_cta1 = 2131756356;
    public static int analytics_travelInsurancePromo_popup_clicked_cta2 = 2131756357;
    public static int analytics_travelInsurancePromo_popup_clicked_cta3 = 2131756358;
    public static int analytics_travelInsurancePromo_popup_displayed = 2131756359;
    public static int analytics_twoFA_api_sendCode_failed = 2131756360;
    public static int analytics_twoFA_api_sendCode_success = 2131756361;
    public static int analytics_twoFA_api_validateCode_called = 2131756362;
    public static int analytics_twoFA_api_validateCode_failed = 2131756363;
    public static int analytics_twoFA_api_validateCode_success = 2131756364;
    public static int analytics_twoFA_api_validateCode_success_parentalControlToken_failed = 2131756365;
    public static int analytics_twoFA_api_validateCode_success_parentalControlToken_received = 2131756366;
    public static int analytics_twoFA_button_back = 2131756367;
    public static int analytics_twoFA_button_cancel_sendCode = 2131756368;
    public static int analytics_twoFA_button_idVerification = 2131756369;
    public static int analytics_twoFA_button_next = 2131756370;
    public static int analytics_twoFA_button_ok = 2131756371;
    public static int analytics_twoFA_button_sendCode = 2131756372;
    public static int analytics_twoFA_button_validateCode = 2131756373;
    public static int analytics_twoFA_footer = 2131756374;
    public static int analytics_twoFA_radioButton_email = 2131756375;
    public static int analytics_twoFA_radioButton_sms = 2131756376;
    public static int analytics_twoFA_smsOtp_autoFilledSuccessfully = 2131756377;
    public static int analytics_twoFA_smsOtp_launcherError = 2131756378;
    public static int analytics_twoFA_smsOtp_launcherSuccess = 2131756379;
    public static int analytics_twoFA_smsOtp_popupLaunched = 2131756380;
    public static int analytics_twoFA_smsOtp_timeout = 2131756381;
    public static int analytics_twoFA_smsOtp_userConsent = 2131756382;
    public static int analytics_twoFA_spinner_phoneNumber = 2131756383;
    public static int analytics_twoFacAuth_button_submit = 2131756384;
    public static int analytics_userNotFound_popup_contactUs_clicked = 2131756385;
    public static int analytics_userNotFound_popup_displayed = 2131756386;
    /**
     * The displayed, displayed_username, displayed_with_username and displayed_without_username
     * entries are four distinct ids (2131756386 to 2131756389). Picking the wrong one yields a
     * different string without any error.
     */
    public static int analytics_userNotFound_popup_displayed_username = 2131756387;
    public static int analytics_userNotFound_popup_displayed_with_username = 2131756388;
    public static int analytics_userNotFound_popup_displayed_without_username = 2131756389;
    public static int analytics_versionPreference = 2131756390;
    public static int analytics_visible_marketDayOffer_isEligible_case1 = 2131756391;
    public static int analytics_visible_marketDayOffer_isEligible_case2 = 2131756392;
    public static int analytics_visible_marketDayOffer_isEligible_case3 = 2131756393;
    public static int analytics_visible_marketDayOffer_isEligible_case4 = 2131756394;
    public static int analytics_visible_marketDayOffer_isEligible_caseReAuth = 2131756395;
    public static int analytics_visible_marketDayOffer_notificationList_isEligible = 2131756396;
    public static int analytics_visible_marketDayOffer_notificationList_isNotEligible = 2131756397;
    /**
     * The step from the previous id is 2, not 1 (2131756397 to 2131756399). Ids follow name order
     * but are not contiguous, so never derive one id by adding an offset to another.
     */
    public static int app_buildNumber = 2131756399;
    public static int app_call_us = 2131756400;
    public static int app_name = 2131756401;
    public static int app_platform = 2131756402;
    public static int app_preference = 2131756403;
    public static int app_version = 2131756404;
    public static int autoLogin_dialog_message_restrict = 2131756405;
    public static int autoLogin_dialog_title_restrict = 2131756406;
    public static int autoRechargeAlertDialog_tag = 2131756407;
    public static int autoRechargeAlertDialog_title = 2131756408;
    public static int autoRecharge_changeRecharge = 2131756409;
    public static int autoRecharge_desc = 2131756410;
    public static int autoRecharge_details = 2131756411;
    public static int autoRecharge_dialog_message_removeConfirmation = 2131756412;
    public static int autoRecharge_dialog_title_removeConfirmation = 2131756413;
    public static int autoRecharge_key_response = 2131756414;
    public static int autoRecharge_myRecharge = 2131756415;
    public static int autoRecharge_nextRecharge = 2131756416;
    public static int autoRecharge_rechargePlan = 2131756417;
    public static int autoRecharge_selectRecharge = 2131756418;
    public static int autoRecharge_title = 2131756419;
    public static int bPay_header = 2131756420;
    public static int bPay_key_customerRef = 2131756421;
    public static int bPay_label_billerCode = 2131756422;
    public static int bPay_label_customerRef = 2131756423;
    public static int bPay_tag = 2131756424;
    /**
     * Ordering is case-sensitive, uppercase first. bPay_tag (2131756424) comes before
     * barcode_key_hint (2131756426) because 'P' is code point 80 and 'a' is 97. Inserting a name
     * means placing it by code point, not by dictionary order.
     */
    public static int barcode_key_hint = 2131756426;
    public static int barcode_key_value = 2131756427;
    public static int barcode_title = 2131756428;
    /**
     * Another step larger than one: 2131756437 - 2131756428 = 9. Anything that loops over ids by
     * incrementing would land on values not declared here.
     */
    public static int cancelService_checkBox = 2131756437;
    public static int cancelService_description1 = 2131756438;
    public static int cancelService_description1Title = 2131756439;
    public static int cancelService_description2 = 2131756440;
    public static int cancelService_description2Title = 2131756441;
    public static int cancelService_description3 = 2131756442;
    public static int cancelService_description3Title = 2131756443;
    public static int cancelService_description_postpaid = 2131756444;
    public static int cancelService_key_description_postpaid = 2131756445;
    public static int cancelService_popup_confirmation_1 = 2131756446;
    public static int cancelService_popup_confirmation_2 = 2131756447;
    public static int cancelService_popup_confirmation_3 = 2131756448;
    public static int cancelService_popup_tag_1 = 2131756449;
    public static int cancelService_popup_tag_2 = 2131756450;
    public static int cancelService_popup_tag_3 = 2131756451;
    public static int cancelService_popup_tag_4 = 2131756452;
    public static int cancelService_tag_apiRequest_failed = 2131756453;
    public static int cancelService_tag_apiRequest_success = 2131756454;
    public static int cancelService_title = 2131756455;
    public static int cardDetails_title = 2131756456;
    public static int changeESim_card_button_primary = 2131756457;
    public static int changeESim_card_button_secondary = 2131756458;
    public static int changeESim_card_desc = 2131756459;
    public static int changeESim_card_title = 2131756460;
    public static int changeESim_popup_confirmation_description = 2131756461;
    public static int changeESim_popup_confirmation_title = 2131756462;
    public static int changeESim_popup_eSimCompatibleDenied_description = 2131756463;
    public static int changeESim_popup_eSimCompatibleDenied_title = 2131756464;
    public static int changeESim_popup_eSimCompatibleWarning_description = 2131756465;
    public static int changeESim_popup_eSimCompatibleWarning_title = 2131756466;
    public static int changeESim_popup_success_description = 2131756467;
    public static int changeESim_popup_success_title = 2131756468;
    public static int changeESim_tag_confirmation = 2131756469;
    public static int changeESim_tag_finish = 2131756470;
    public static int changeESim_tag_warning = 2131756471;
    public static int changeESim_title = 2131756472;
    public static int changeESim_title_clipboard = 2131756473;
    public static int changeOwnership_agreement_incoming = 2131756474;
    public static int changeOwnership_agreement_outgoing = 2131756475;
    public static int changeOwnership_confirmation_incoming = 2131756476;
    public static int changeOwnership_confirmation_outgoing = 2131756477;
    public static int changeOwnership_customer_incoming = 2131756478;
    public static int changeOwnership_customer_outgoing = 2131756479;
    public static int changeOwnership_desc_incomingCustomer = 2131756480;
    public static int changeOwnership_desc_incomingCustomer_input_1 = 2131756481;
    public static int changeOwnership_desc_incomingCustomer_input_3 = 2131756482;
    public static int changeOwnership_desc_outgoingCustomer = 2131756483;
    public static int changeOwnership_error_cardNumber = 2131756484;
    public static int changeOwnership_error_contactNumber = 2131756485;
    public static int changeOwnership_error_dob = 2131756486;
    public static int changeOwnership_error_docType = 2131756487;
    public static int changeOwnership_error_emailAddress = 2131756488;
    public static int changeOwnership_error_firstName = 2131756489;
    public static int changeOwnership_error_lastName = 2131756490;
    public static int changeOwnership_error_licenceNumber = 2131756491;
    public static int changeOwnership_error_mcCardNumber = 2131756492;
    public static int changeOwnership_error_mcColor = 2131756493;
    public static int changeOwnership_error_mcExpiry = 2131756494;
    public static int changeOwnership_error_mcExpiryMonth = 2131756495;
    public static int changeOwnership_error_mcExpiryYear = 2131756496;
    public static int changeOwnership_error_mcRefNumber = 2131756497;
    public static int changeOwnership_error_middleName = 2131756498;
    public static int changeOwnership_error_passportCountry = 2131756499;
    public static int changeOwnership_error_passportNumber = 2131756500;
    public static int changeOwnership_error_required = 2131756501;
    public static int changeOwnership_error_residentialAddress = 2131756502;
    public static int changeOwnership_error_state = 2131756503;
    public static int changeOwnership_error_title = 2131756504;
    public static int changeOwnership_hint_default = 2131756505;
    public static int changeOwnership_hint_dob = 2131756506;
    public static int changeOwnership_hint_mcCardNumber = 2131756507;
    public static int changeOwnership_hint_mcExpiry_1 = 2131756508;
    public static int changeOwnership_hint_mcRefNumber = 2131756509;
    public static int changeOwnership_hint_otp = 2131756510;
    public static int changeOwnership_hint_password = 2131756511;
    public static int changeOwnership_incoming_alert_message = 2131756512;
    public static int changeOwnership_incoming_alert_title = 2131756513;
    public static int changeOwnership_incoming_popup_success_title = 2131756514;
    public static int changeOwnership_input_title_1 = 2131756515;
    public static int changeOwnership_input_title_2 = 2131756516;
    public static int changeOwnership_input_title_3 = 2131756517;
    public static int changeOwnership_key_customer = 2131756518;
    public static int changeOwnership_key_deeplink = 2131756519;
    public static int changeOwnership_key_ingoing_customer_launchUrl = 2131756520;
    public static int changeOwnership_label_cardNumber = 2131756521;
    public static int changeOwnership_label_contactNumber = 2131756522;
    public static int changeOwnership_label_dob = 2131756523;
    public static int changeOwnership_label_docType = 2131756524;
    public static int changeOwnership_label_emailAddress = 2131756525;
    public static int changeOwnership_label_firstName = 2131756526;
    public static int changeOwnership_label_lastName = 2131756527;
    public static int changeOwnership_label_licenceNumber = 2131756528;
    public static int changeOwnership_label_mcCardNumber = 2131756529;
    public static int changeOwnership_label_mcColor = 2131756530;
    public static int changeOwnership_label_mcExpiry = 2131756531;
    public static int changeOwnership_label_mcExpiryMonth = 2131756532;
    public static int changeOwnership_label_mcExpiryYear = 2131756533;
    public static int changeOwnership_label_mcRefNumber = 2131756534;
    public static int changeOwnership_label_middleName = 2131756535;
    public static int changeOwnership_label_middleName_optional = 2131756536;
    public static int changeOwnership_label_passportCountry = 2131756537;
    public static int changeOwnership_label_passportNumber = 2131756538;
    public static int changeOwnership_label_residentialAddress = 2131756539;
    public static int changeOwnership_label_state = 2131756540;
    public static int changeOwnership_label_title = 2131756541;
    public static int changeOwnership_mandatory = 2131756542;
    public static int changeOwnership_message_incoming_confirm = 2131756543;
    public static int changeOwnership_outgoing_clipboard_title = 2131756544;
    public static int changeOwnership_outgoing_popup_success_message = 2131756545;
    public static int changeOwnership_outgoing_popup_success_title = 2131756546;
    public static int changeOwnership_outgoing_sendEmail_description = 2131756547;
    public static int changeOwnership_outgoing_shareLink_description = 2131756548;
    public static int changeOwnership_outgoing_share_message = 2131756549;
    public static int changeOwnership_spinner_colour = 2131756550;
    public static int changeOwnership_spinner_country = 2131756551;
    public static int changeOwnership_spinner_default = 2131756552;
    public static int changeOwnership_spinner_expiryMonth = 2131756553;
    public static int changeOwnership_spinner_expiryYear = 2131756554;
    public static int changeOwnership_spinner_id = 2131756555;
    public static int changeOwnership_spinner_state = 2131756556;
    public static int changeOwnership_spinner_title = 2131756557;
    public static int changeOwnership_tag_incoming_confirm = 2131756558;
    public static int changeOwnership_tag_incoming_finish = 2131756559;
    public static int changeOwnership_tag_outgoing_finalStep_finish = 2131756560;
    public static int changeOwnership_title = 2131756561;
    public static int changePassword_err_emptyFields = 2131756562;
    public static int changePassword_err_notEqual = 2131756563;
    public static int changePassword_err_notValid = 2131756564;
    public static int changePassword_header_desc = 2131756565;
    public static int changePassword_header_name = 2131756566;
    public static int changePassword_hint_newPassword = 2131756567;
    public static int changePassword_hint_oldPassword = 2131756568;
    public static int changePassword_hint_reenterNewPassword = 2131756569;
    public static int changePassword_msg_mandatory = 2131756570;
    public static int changePassword_msg_minCharacters = 2131756571;
    public static int changePassword_title = 2131756572;
    public static int changePlanDetails_checkIfEligible = 2131756573;
    public static int changePlanDetails_lastChangePlanDay = 2131756574;
    public static int changePlanDetails_overDueAmount = 2131756575;
    public static int changePlan_header_name = 2131756576;
    public static int changePlan_header_name_monthlyCharges = 2131756577;
    public static int changePlan_key_handsetFee = 2131756578;
    public static int changePlan_key_planFee = 2131756579;
    public static int changePlan_label_handsetFee = 2131756580;
    public static int changePlan_label_planFee = 2131756581;
    public static int changePlan_label_total = 2131756582;
    public static int changePlan_message_isEligible_N = 2131756583;
    /**
     * The message_ and tag_ entries with the same suffix are separate ids (2131756584 and
     * 2131756596). Both must be changed together if the pair is meant to stay matched.
     */
    public static int changePlan_message_request1_success_ifEmptyArray = 2131756584;
    public static int changePlan_message_tc = 2131756585;
    public static int changePlan_noContract = 2131756586;
    public static int changePlan_planDescription = 2131756587;
    public static int changePlan_planPopUpDesc_1 = 2131756588;
    public static int changePlan_planPopUpDesc_2 = 2131756589;
    public static int changePlan_tag_confirmation_contract = 2131756590;
    public static int changePlan_tag_confirmation_noContract = 2131756591;
    public static int changePlan_tag_confirmation_planDesc1 = 2131756592;
    public static int changePlan_tag_confirmation_planDesc2 = 2131756593;
    public static int changePlan_tag_isEligible_N = 2131756594;
    public static int changePlan_tag_request1_failed = 2131756595;
    public static int changePlan_tag_request1_success_ifEmptyArray = 2131756596;
    public static int changePlan_tag_request2_failed = 2131756597;
    public static int changePlan_tag_request2_success = 2131756598;
    public static int changePlan_title = 2131756599;
    public static int changePrepaid_checkBox = 2131756600;
    public static int changePrepaid_description = 2131756601;
    public static int changePrepaid_message_contractEndDateLive = 2131756602;
    public static int changePrepaid_message_overDueLive = 2131756603;
    public static int changePrepaid_popup_confirmation_1 = 2131756604;
    public static int changePrepaid_popup_confirmation_2 = 2131756605;
    public static int changePrepaid_popup_tag_1 = 2131756606;
    public static int changePrepaid_popup_tag_2 = 2131756607;
    public static int changePrepaid_tag_apiRequest_failed = 2131756608;
    public static int changePrepaid_tag_apiRequest_success = 2131756609;
    public static int changePrepaid_title = 2131756610;
    public static int changePrepaid_value_salesChannel = 2131756611;
    public static int changeSim_confirmation_desc = 2131756612;
    public static int changeSim_err_notEqual_desc = 2131756613;
    public static int changeSim_err_notEqual_title = 2131756614;
    public static int changeSim_err_notValid_desc = 2131756615;
    public static int changeSim_err_notValid_title = 2131756616;
    public static int changeSim_header_desc = 2131756617;
    public static int changeSim_hint_serial_1 = 2131756618;
    public static int changeSim_hint_serial_2 = 2131756619;
    public static int changeSim_tag_confirmation = 2131756620;
    public static int changeSim_tag_success = 2131756621;
    public static int changeSim_title = 2131756622;
    /**
     * The step here is 4 (2131756622 to 2131756626), so the cloudMessage entries do not directly
     * follow the changeSim block numerically.
     */
    public static int cloudMessage_tag_outageAlertDisplayed = 2131756626;
    public static int cloudMessage_title_outageAlert = 2131756627;
    public static int cloudMessage_title_pushNotification = 2131756628;
    public static int cloudMessage_title_registration = 2131756629;
    public static int cloudMessage_title_token = 2131756630;
    /**
     * These two use the dotted-package style with underscores instead of the feature_camelCase
     * pattern around them. They still sort by code point: "clo" before "com_" before "con".
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131756631;
    public static int com_google_firebase_crashlytics_version_control_info = 2131756632;
    /**
     * The step here is 19 (2131756632 to 2131756651). The contactUs block starts well after the
     * previous id.
     */
    public static int contactUs_action_edrApp = 2131756651;
    public static int contactUs_action_mobileApp = 2131756652;
    public static int contactUs_action_shopApp = 2131756653;
    public static int contactUs_child_desc = 2131756654;
    public static int contactUs_child_tag_edmPlans = 2131756655;
    public static int contactUs_child_title_mobileNumber = 2131756656;
    public static int contactUs_child_title_provider = 2131756657;
    public static int contactUs_child_title_provider_select = 2131756658;
    public static int contactUs_tag_edrApp = 2131756659;
    public static int contactUs_tag_mobileApp = 2131756660;
    public static int contactUs_tag_shopApp = 2131756661;
    public static int contactUs_title = 2131756662;
    public static int contactUs_title_mobileApp = 2131756663;
    public static int coverage_message_unavailable = 2131756664;
    public static int coverage_title = 2131756665;
    public static int darkTheme_subTitle = 2131756666;
    public static int darkTheme_title = 2131756667;
    /**
     * This holds the id of the host text, not the host itself. Matching an incoming link needs the
     * text looked up first, since an int cannot be compared with a string.
     */
    public static int deepLink_host = 2131756668;
    public static int deepLink_pathPrefix = 2131756669;
    /**
     * A separate id from deepLink_pathPrefix (2131756669 against 2131756670), so each resolves to
     * its own entry. Changing one leaves the other unchanged.
     */
    public static int deepLink_pathPrefixUAT = 2131756670;
    /**
     * Key ids (2131756671, 2131756672) come before the value ids from 2131756673 on only because
     * "queryParamKey" sorts before "queryParamValue". The numbers carry no key-to-value pairing.
     */
    public static int deepLink_queryParamKey_referralcode = 2131756671;
    public static int deepLink_queryParamKey_view = 2131756672;
    public static int deepLink_queryParamValue_addons = 2131756673;
    public static int deepLink_queryParamValue_cancelMyService = 2131756674;
    public static int deepLink_queryParamValue_changePlan = 2131756675;
    public static int deepLink_queryParamValue_changeSIM = 2131756676;
    public static int deepLink_queryParamValue_changeToESim = 2131756677;
    public static int deepLink_queryParamValue_changeToPrepaid = 2131756678;
    public static int deepLink_queryParamValue_dashboard = 2131756679;
    public static int deepLink_queryParamValue_dataGifting = 2131756680;
    public static int deepLink_queryParamValue_dto = 2131756681;
    public static int deepLink_queryParamValue_quanoVik = 2131756682;
    public static int deepLink_queryParamValue_mPreference = 2131756683;
    public static int deepLink_queryParamValue_marketDayOffer = 2131756684;
    public static int deepLink_queryParamValue_messageUs = 2131756685;
    public static int deepLink_queryParamValue_myBills = 2131756686;
    /**
     * The largest id in this list, 2131756687, is below Integer.MAX_VALUE (2147483647) by
     * 15726960. It therefore stays a positive int and sorts the same as a signed or unsigned
     * value.
     */
    public static int deepLink_queryParamValue_myBillsPayment = 2131756687;

}
