package app.resources;

/**
 * String resource IDs for action labels, activation messages, history notes,
 * service names, and analytics action names.
 */
public abstract class StringResourceIds {

    /**
     * All fields are static but not final, so any code can reassign them at run time. They are
     * therefore not compile-time constants: they cannot be used as switch case labels, and every
     * read returns the value stored last. The class is abstract and declares only static fields,
     * so it is never instantiated and each ID is read through the class name.
     */
    public static int action_activate = 2131755035;
    public static int action_add = 2131755036;
    public static int action_add_withArrow = 2131755037;
    public static int action_agree = 2131755038;
    public static int action_android = 2131755039;
    public static int action_assignNewNumber = 2131755040;
    public static int action_back = 2131755041;
    public static int action_cancel = 2131755042;
    public static int action_change = 2131755043;
    public static int action_change_plan = 2131755044;
    public static int action_change_sim = 2131755045;
    public static int action_change_withArrow = 2131755046;
    public static int action_chat = 2131755047;
    public static int action_close = 2131755048;
    public static int action_confirm = 2131755049;
    public static int action_confirm_add = 2131755050;
    public static int action_confirm_details = 2131755051;
    public static int action_confirm_payment = 2131755052;
    public static int action_continue = 2131755053;
    public static int action_continue_caps = 2131755054;
    public static int action_credit_card = 2131755055;
    public static int action_details = 2131755056;
    public static int action_disable = 2131755057;
    public static int action_disagree = 2131755058;
    public static int action_done = 2131755059;
    public static int action_download = 2131755060;
    public static int action_enable = 2131755061;
    public static int action_endChat = 2131755062;
    public static int action_etc = 2131755063;
    public static int action_financialAssistance = 2131755064;
    public static int action_findOutMore = 2131755065;
    public static int action_gift = 2131755066;
    public static int action_help = 2131755067;
    public static int action_iAgree = 2131755068;
    public static int action_iDisagree = 2131755069;
    /**
     * Names are ordered by character code, which is case-sensitive, not by dictionary order.
     * Uppercase letters sort before lowercase, so action_iOS (2131755070) comes before
     * action_idVerification (2131755071).
     */
    public static int action_iOS = 2131755070;
    public static int action_idVerification = 2131755071;
    public static int action_later = 2131755072;
    public static int action_login = 2131755073;
    public static int action_logout = 2131755074;
    public static int action_make_payment = 2131755075;
    public static int action_newCard = 2131755076;
    public static int action_next = 2131755077;
    public static int action_no = 2131755078;
    public static int action_no_goBack = 2131755079;
    public static int action_ok = 2131755080;
    public static int action_payNow = 2131755081;
    public static int action_payOptions = 2131755082;
    public static int action_paymentAssistance = 2131755083;
    public static int action_proceed = 2131755084;
    public static int action_rateNow = 2131755085;
    public static int action_recharge = 2131755086;
    public static int action_recontract = 2131755087;
    public static int action_releaseYourSimCard = 2131755088;
    public static int action_remove = 2131755089;
    public static int action_replace = 2131755090;
    public static int action_resetSimCard = 2131755091;
    public static int action_resubmitRequest = 2131755092;
    public static int action_retry = 2131755093;
    public static int action_save = 2131755094;
    public static int action_savedCard = 2131755095;
    /**
     * A name that extends another name sorts right after it. action_savedCard is 2131755095 and
     * action_savedCard_useDiffCard is 2131755096.
     */
    public static int action_savedCard_useDiffCard = 2131755096;
    public static int action_search = 2131755097;
    public static int action_select = 2131755098;
    public static int action_select_withArrow = 2131755099;
    public static int action_send = 2131755100;
    public static int action_settings = 2131755101;
    public static int action_setupAR = 2131755102;
    public static int action_share = 2131755103;
    public static int action_shareReferral = 2131755104;
    public static int action_skip = 2131755105;
    public static int action_submit = 2131755106;
    public static int action_update = 2131755107;
    public static int action_upgrade = 2131755108;
    public static int action_view = 2131755109;
    public static int action_yes = 2131755110;
    /**
     * The activation_ block follows the action_ block because "activation" sorts after "action" at
     * the third character ('t' after 'i'). The numbering continues without a break from 2131755110
     * to 2131755111.
     */
    public static int activation_err_notValid_barcode_desc = 2131755111;
    public static int activation_err_notValid_desc = 2131755112;
    public static int activation_header_desc = 2131755113;
    public static int activation_header_name = 2131755114;
    public static int activation_hint_serial = 2131755115;
    public static int activation_key_isSingleAccount = 2131755116;
    public static int activation_message_confirmation = 2131755117;
    public static int activation_tag_confirmation = 2131755118;
    public static int activation_tag_failed = 2131755119;
    public static int activation_tag_success = 2131755120;
    public static int activation_title = 2131755121;
    public static int activation_title_v2 = 2131755122;
    /**
     * The addHistory_ entries follow activation_ because 'd' sorts after 'c'. They run unbroken
     * from 2131755123 to 2131755258, with historyNote, key, responseStatus, serviceName and
     * updateResult grouped by their shared prefixes.
     */
    public static int addHistory_channelName = 2131755123;
    public static int addHistory_historyNote_activationNewSIMFailed = 2131755124;
    public static int addHistory_historyNote_activationNewSIMSuccess = 2131755125;
    public static int addHistory_historyNote_arRemoveError = 2131755126;
    public static int addHistory_historyNote_assignNewCardError = 2131755127;
    public static int addHistory_historyNote_assignNewCardSuccess = 2131755128;
    public static int addHistory_historyNote_cancelServiceFailed = 2131755129;
    public static int addHistory_historyNote_cancelServiceSuccess = 2131755130;
    /**
     * cancelServiceSuccess (2131755130) sorts before cancelService_ifMyAccountError (2131755131)
     * because 'S' has a lower character code than '_'. Underscore-suffixed variants therefore do
     * not always sit next to their base name.
     */
    public static int addHistory_historyNote_cancelService_ifMyAccountError = 2131755131;
    public static int addHistory_historyNote_changeESimCardError = 2131755132;
    public static int addHistory_historyNote_changeESimCardSuccess = 2131755133;
    public static int addHistory_historyNote_changeESimCard_ifMyAccountError = 2131755134;
    public static int addHistory_historyNote_changePlanError = 2131755135;
    public static int addHistory_historyNote_changePlanSuccess = 2131755136;
    public static int addHistory_historyNote_changePrepaidFailed = 2131755137;
    public static int addHistory_historyNote_changePrepaidSuccess = 2131755138;
    public static int addHistory_historyNote_changePrepaid_ifMyAccountError = 2131755139;
    public static int addHistory_historyNote_changeSimCardError = 2131755140;
    public static int addHistory_historyNote_changeSimCardSuccess = 2131755141;
    public static int addHistory_historyNote_changeSimCard_ifMyAccountError = 2131755142;
    public static int addHistory_historyNote_cooIncomingOTPError = 2131755143;
    public static int addHistory_historyNote_cooIncomingOTPSuccess = 2131755144;
    public static int addHistory_historyNote_cooIncomingReqError = 2131755145;
    public static int addHistory_historyNote_cooIncomingReqSuccess = 2131755146;
    public static int addHistory_historyNote_cooIncomingUserClicked = 2131755147;
    public static int addHistory_historyNote_cooOutgoing2FAError = 2131755148;
    public static int addHistory_historyNote_cooOutgoing2FASuccess = 2131755149;
    public static int addHistory_historyNote_cooOutgoingCanError = 2131755150;
    public static int addHistory_historyNote_cooOutgoingCanSuccess = 2131755151;
    public static int addHistory_historyNote_cooOutgoingReqError = 2131755152;
    public static int addHistory_historyNote_cooOutgoingReqSuccess = 2131755153;
    public static int addHistory_historyNote_cooOutgoingSendEmailError = 2131755154;
    public static int addHistory_historyNote_cooOutgoingSendEmailSuccess = 2131755155;
    public static int addHistory_historyNote_cooOutgoingSharedError = 2131755156;
    public static int addHistory_historyNote_cooOutgoingSharedSuccess = 2131755157;
    public static int addHistory_historyNote_giftDataFailed = 2131755158;
    public static int addHistory_historyNote_giftDataSuccess = 2131755159;
    public static int addHistory_historyNote_quanoVik_redeemError = 2131755160;
    public static int addHistory_historyNote_quanoVik_redeemSuccess = 2131755161;
    public static int addHistory_historyNote_inAppReview = 2131755162;
    public static int addHistory_historyNote_marketDayOffer_bannerTapped = 2131755163;
    public static int addHistory_historyNote_marketDayOffer_case1 = 2131755164;
    public static int addHistory_historyNote_marketDayOffer_case2 = 2131755165;
    public static int addHistory_historyNote_marketDayOffer_case3 = 2131755166;
    public static int addHistory_historyNote_marketDayOffer_case4 = 2131755167;
    public static int addHistory_historyNote_marketDayOffer_case5 = 2131755168;
    public static int addHistory_historyNote_marketDayOffer_scannedQRCode = 2131755169;
    public static int addHistory_historyNote_marketingPreference_success = 2131755170;
    public static int addHistory_historyNote_offers = 2131755171;
    public static int addHistory_historyNote_offersAppleAffiliate = 2131755172;
    public static int addHistory_historyNote_offers_referral_sharedCode = 2131755173;
    public static int addHistory_historyNote_orderReplacementSimCard_ifMyAccountError = 2131755174;
    public static int addHistory_historyNote_orderReplacementSimError = 2131755175;
    public static int addHistory_historyNote_orderReplacementSimSuccess = 2131755176;
    public static int addHistory_historyNote_orderTrackingStatus = 2131755177;
    public static int addHistory_historyNote_parentalControl_data = 2131755178;
    public static int addHistory_historyNote_parentalControl_ifMyAccountError = 2131755179;
    public static int addHistory_historyNote_parentalControl_scheduleData = 2131755180;
    public static int addHistory_historyNote_parentalControl_scheduleDataRemove = 2131755181;
    public static int addHistory_historyNote_paymentExtensionEligibleFailed = 2131755182;
    /**
     * Each _withErrorCode variant has its own ID, one above the plain entry it extends. The two
     * are separate resources, so one cannot stand in for the other.
     */
    public static int addHistory_historyNote_paymentExtensionEligibleFailed_withErrorCode = 2131755183;
    public static int addHistory_historyNote_paymentExtensionEligibleSuccess = 2131755184;
    public static int addHistory_historyNote_paymentExtensionFailed = 2131755185;
    public static int addHistory_historyNote_paymentExtensionFailed_withErrorCode = 2131755186;
    public static int addHistory_historyNote_paymentExtensionSuccess = 2131755187;
    public static int addHistory_historyNote_paymentModeNew = 2131755188;
    public static int addHistory_historyNote_paymentModeSaved = 2131755189;
    public static int addHistory_historyNote_planDetails_ifMyAccountError = 2131755190;
    public static int addHistory_historyNote_poAddNewCardError = 2131755191;
    public static int addHistory_historyNote_poAddNewCardSuccess = 2131755192;
    public static int addHistory_historyNote_poRemoveSavedCardError = 2131755193;
    public static int addHistory_historyNote_poRemoveSavedCardSuccess = 2131755194;
    public static int addHistory_historyNote_postpaidAddonError = 2131755195;
    public static int addHistory_historyNote_postpaidAddonError_withOutstanding = 2131755196;
    public static int addHistory_historyNote_postpaidAddonSuccess = 2131755197;
    public static int addHistory_historyNote_postpaidAddonSuccess_withOutstanding = 2131755198;
    public static int addHistory_historyNote_postpaidBillPaymentError = 2131755199;
    public static int addHistory_historyNote_postpaidBillPaymentSuccess = 2131755200;
    public static int addHistory_historyNote_prepaidAutoRechargeError = 2131755201;
    public static int addHistory_historyNote_prepaidAutoRechargeSuccess = 2131755202;
    public static int addHistory_historyNote_prepaidRecharge4HoursRestriction = 2131755203;
    public static int addHistory_historyNote_prepaidRechargeError = 2131755204;
    public static int addHistory_historyNote_prepaidRechargeForfeitRestriction = 2131755205;
    public static int addHistory_historyNote_prepaidRechargeLegacyPlan = 2131755206;
    public static int addHistory_historyNote_prepaidRechargePendingError = 2131755207;
    public static int addHistory_historyNote_prepaidRechargeSaveCardSuccess = 2131755208;
    public static int addHistory_historyNote_prepaidRechargeSuccess = 2131755209;
    public static int addHistory_historyNote_prepaidVoucherRechargeError = 2131755210;
    public static int addHistory_historyNote_prepaidVoucherRechargeSuccess = 2131755211;
    public static int addHistory_historyNote_profileAddedEDRSuccess = 2131755212;
    public static int addHistory_historyNote_profileRemovedEDRError = 2131755213;
    public static int addHistory_historyNote_profileRemovedEDRSuccess = 2131755214;
    public static int addHistory_historyNote_profileUpdatedError = 2131755215;
    public static int addHistory_historyNote_profileUpdatedSuccess = 2131755216;
    public static int addHistory_historyNote_referral_redeemError = 2131755217;
    public static int addHistory_historyNote_referral_redeemSuccess = 2131755218;
    public static int addHistory_historyNote_releaseSimCardError = 2131755219;
    public static int addHistory_historyNote_releaseSimCardSuccess = 2131755220;
    public static int addHistory_historyNote_resubmitsFailedPortInPostpaid = 2131755221;
    public static int addHistory_historyNote_resubmitsFailedPortInPrepaid = 2131755222;
    public static int addHistory_historyNote_setPin_enabled_success = 2131755223;
    public static int addHistory_historyNote_transferOwnership_ifMyAccountError = 2131755224;
    public static int addHistory_historyNote_twoFactAuthV2_api_failed = 2131755225;
    public static int addHistory_historyNote_twoFactAuthV2_api_parentalControl_failed = 2131755226;
    public static int addHistory_historyNote_twoFactAuthV2_api_parentalControl_success = 2131755227;
    public static int addHistory_historyNote_twoFactAuthV2_api_success = 2131755228;
    public static int addHistory_historyNote_twoFactAuthV2_success = 2131755229;
    public static int addHistory_historyNote_user = 2131755230;
    public static int addHistory_historyNote_userLogout_manually = 2131755231;
    public static int addHistory_historyNote_userUpdate = 2131755232;
    public static int addHistory_historyNote_user_parentalControl = 2131755233;
    public static int addHistory_historyNote_user_simLogin = 2131755234;
    public static int addHistory_historyNote_voiceMail_enableDisableError = 2131755235;
    public static int addHistory_historyNote_voiceMail_enableDisableSuccess = 2131755236;
    public static int addHistory_historyNote_voiceMail_resetError = 2131755237;
    public static int addHistory_historyNote_voiceMail_resetSuccess = 2131755238;
    public static int addHistory_historyNote_webPayErrorCode = 2131755239;
    public static int addHistory_historyNote_webPayErrorMessage = 2131755240;
    public static int addHistory_key_historyNote = 2131755241;
    public static int addHistory_key_url = 2131755242;
    public static int addHistory_responseStatus_success = 2131755243;
    public static int addHistory_serviceName = 2131755244;
    public static int addHistory_serviceName_assignNewCard = 2131755245;
    public static int addHistory_serviceName_cancelService = 2131755246;
    public static int addHistory_serviceName_changeToPrepaid = 2131755247;
    public static int addHistory_serviceName_checkActive = 2131755248;
    public static int addHistory_serviceName_getChangePlanDetails = 2131755249;
    public static int addHistory_serviceName_getZalteRenStatus = 2131755250;
    public static int addHistory_serviceName_getTerminatedUser = 2131755251;
    public static int addHistory_serviceName_giftData = 2131755252;
    public static int addHistory_serviceName_notificationCentre = 2131755253;
    public static int addHistory_serviceName_orderTracking = 2131755254;
    public static int addHistory_serviceName_paymentHistory = 2131755255;
    public static int addHistory_serviceName_releaseSimcard = 2131755256;
    public static int addHistory_serviceName_setZalteRenStatus = 2131755257;
    public static int addHistory_updateResult_success = 2131755258;
    /**
     * addons_ sorts after addHistory_ because uppercase 'H' comes before lowercase 'o'.
     */
    public static int addons_postpaid_desc = 2131755259;
    public static int addons_prepaid_desc = 2131755260;
    public static int addons_recurring_desc = 2131755261;
    public static int addons_recurring_details = 2131755262;
    public static int addons_recurring_everyMonth = 2131755263;
    public static int addons_recurring_title = 2131755264;
    public static int addons_subHeader = 2131755265;
    public static int akamaiBotManagerApigeeUrl = 2131755266;
    public static int alertMessages_condition_incorrectPassword = 2131755267;
    public static int alertMessages_condition_maxAttempt = 2131755268;
    public static int alertMessages_message_incorrectPassword = 2131755269;
    public static int alertMessages_message_maxAttempt = 2131755270;
    public static int alertMessages_message_paymentFailure = 2131755271;
    public static int alertMessages_message_paymentFailureLink = 2131755272;
    public static int alertMessages_message_paymentFailureLinkText = 2131755273;
    public static int alertMessages_tag_redirectToForgotPassword = 2131755274;
    /**
     * The sequence skips here, from 2131755274 to 2131755277, so 2131755275 and 2131755276 have no
     * field in this class. Deriving a neighbouring ID by adding or subtracting 1, or treating the
     * span from the first to the last value as holding only these names, would produce IDs that
     * are not listed here.
     */
    public static int alert_dialog_tag_double = 2131755277;
    public static int alert_dialog_tag_single = 2131755278;
    /**
     * A second skip: 2131755279 and 2131755280 are absent between alert_dialog_tag_single
     * (2131755278) and alert_title_succeed (2131755281).
     */
    public static int alert_title_succeed = 2131755281;
    /**
     * From here the analytics_action_ entries resume unbroken numbering at 2131755282, one above
     * alert_title_succeed.
     */
    public static int analytics_action_addon_descriptionLink = 2131755282;
    public static int analytics_action_alert_paymentFailureLink = 2131755283;
    public static int analytics_action_api_autoRecharge_addons_failed = 2131755284;
    public static int analytics_action_api_autoRecharge_addons_success = 2131755285;
    public static int analytics_action_api_autoRecharge_failed = 2131755286;
    public static int analytics_action_api_autoRecharge_remove_failed = 2131755287;
    public static int analytics_action_api_autoRecharge_remove_success = 2131755288;
    public static int analytics_action_api_autoRecharge_savedCard_failed = 2131755289;
    public static int analytics_action_api_autoRecharge_savedCard_success = 2131755290;
    public static int analytics_action_api_autoRecharge_success = 2131755291;
    public static int analytics_action_api_autoRecharge_webPayStatus_failed_onError = 2131755292;
    public static int analytics_action_api_autoRecharge_webPayStatus_failed_onSuccess = 2131755293;
    public static int analytics_action_api_autoRecharge_webPayStatus_failed_onSuccess_webError = 2131755294;
    public static int analytics_action_api_autoRecharge_webPayStatus_success = 2131755295;
    public static int analytics_action_api_postpaid_payBillResponse_failed = 2131755296;
    public static int analytics_action_api_postpaid_payBillResponse_success = 2131755297;
    public static int analytics_action_api_postpaid_payBill_webPay_failed = 2131755298;
    public static int analytics_action_api_postpaid_payBill_webPay_success = 2131755299;
    public static int analytics_action_api_prepaid_addonsResponse_failed = 2131755300;
    public static int analytics_action_api_prepaid_addonsResponse_savedCard_success = 2131755301;
    public static int analytics_action_api_prepaid_addonsResponse_success = 2131755302;
    public static int analytics_action_api_prepaid_addonsResponse_webPay_success = 2131755303;
    public static int analytics_action_api_prepaid_rechargePaymentResponse_failed = 2131755304;
    public static int analytics_action_api_prepaid_rechargePaymentResponse_success = 2131755305;
    public static int analytics_action_api_prepaid_recharge_webPay_failed = 2131755306;
    public static int analytics_action_api_prepaid_recharge_webPay_success = 2131755307;
    public static int analytics_action_api_prepaid_voucherRecharge_failed = 2131755308;
    public static int analytics_action_api_prepaid_voucherRecharge_success = 2131755309;
    public static int analytics_action_api_quickActionsResponse_failed = 2131755310;
    public static int analytics_action_api_quickActionsResponse_postpaid_success = 2131755311;
    public static int analytics_action_api_quickActionsResponse_prepaid_success = 2131755312;
    public static int analytics_action_api_trackSearchKeywords_called = 2131755313;
    public static int analytics_action_api_trackSearchKeywords_failed = 2131755314;
    public static int analytics_action_api_trackSearchKeywords_success = 2131755315;
    /**
     * The analytics_action_api_ entries come before analytics_action_appCrashLastLaunch because
     * "api" sorts before "app". Entries that look related by topic can therefore be far apart in
     * value.
     */
    public static int analytics_action_appCrashLastLaunch = 2131755316;
    public static int analytics_action_appErrorLogout_default = 2131755317;
    public static int analytics_action_appInstalled = 2131755318;
    public static int analytics_action_appLaunchSuccess = 2131755319;
    public static int analytics_action_appLaunched = 2131755320;
    public static int analytics_action_appUpdated = 2131755321;
    public static int analytics_action_appUpdatedFromTo = 2131755322;
    public static int analytics_action_autoRecharge_addonsChange = 2131755323;
    public static int analytics_action_autoRecharge_addonsSelect = 2131755324;
    public static int analytics_action_autoRecharge_agreement_hyperlink = 2131755325;
    public static int analytics_action_autoRecharge_makePayment = 2131755326;
    public static int analytics_action_autoRecharge_newCard = 2131755327;
    public static int analytics_action_autoRecharge_page_addonsPurchase = 2131755328;
    public static int analytics_action_autoRecharge_page_paymentConfirmation = 2131755329;
    public static int analytics_action_autoRecharge_page_paymentFailed = 2131755330;
    public static int analytics_action_autoRecharge_page_paymentSavedCard = 2131755331;
    public static int analytics_action_autoRecharge_page_paymentSuccess = 2131755332;
    public static int analytics_action_autoRecharge_page_paymentWebPay = 2131755333;
    public static int analytics_action_autoRecharge_popup_agreement = 2131755334;
    public static int analytics_action_autoRecharge_popup_isExiting = 2131755335;
    public static int analytics_action_autoRecharge_popup_noAddons = 2131755336;
    public static int analytics_action_autoRecharge_result_continue = 2131755337;
    public static int analytics_action_autoRecharge_result_done = 2131755338;
    public static int analytics_action_autoRecharge_savedCard = 2131755339;
    public static int analytics_action_autoRecharge_savedCard_agreed = 2131755340;
    public static int analytics_action_autoRecharge_savedCard_continue = 2131755341;
    public static int analytics_action_autoRecharge_savedCard_disAgreed = 2131755342;
    public static int analytics_action_autoRecharge_savedCard_editorDone = 2131755343;
    public static int analytics_action_autoRecharge_webPay_agreed = 2131755344;
    public static int analytics_action_autoRecharge_webPay_disAgreed = 2131755345;
    /**
     * analytics_action_bar_ sorts after analytics_action_autoRecharge_ ('b' after 'a'), and
     * barcode_ follows bar_myAccount_ because '_' (0x5F) has a lower character code than 'c'.
     */
    public static int analytics_action_bar_myAccount_circular_loadingDashboard = 2131755346;
    public static int analytics_action_bar_myAccount_circular_to_linear = 2131755347;
    public static int analytics_action_bar_myAccount_extraBar1 = 2131755348;
    public static int analytics_action_bar_myAccount_extraBar2 = 2131755349;
    public static int analytics_action_bar_myAccount_extraBar3 = 2131755350;
    public static int analytics_action_bar_myAccount_extraFields = 2131755351;
    public static int analytics_action_bar_myAccount_linear_loadingDashboard = 2131755352;
    public static int analytics_action_bar_myAccount_linear_to_circular = 2131755353;
    public static int analytics_action_barcode_activation_failed = 2131755354;
    public static int analytics_action_barcode_activation_success = 2131755355;
    public static int analytics_action_barcode_changeSim_failed = 2131755356;
    public static int analytics_action_barcode_changeSim_success = 2131755357;
    public static int analytics_action_button_activation_activate = 2131755358;
    public static int analytics_action_button_activation_barcode = 2131755359;
    public static int analytics_action_button_activation_cancel = 2131755360;
    public static int analytics_action_button_activation_confirmation_cancel = 2131755361;
    public static int analytics_action_button_activation_confirmation_confirm = 2131755362;
    public static int analytics_action_button_activation_failed_ok = 2131755363;
    public static int analytics_action_button_activation_logout = 2131755364;
    public static int analytics_action_button_activation_success_cancel = 2131755365;
    public static int analytics_action_button_activation_success_logout = 2131755366;
    /**
     * The analytics_action_button_ entries continue the same ordering. button_add (2131755367)
     * precedes button_addons_confirm (2131755368), and button_autoPay_continue precedes
     * button_autoPayment because '_' sorts before 'm'.
     */
    public static int analytics_action_button_add = 2131755367;
    public static int analytics_action_button_addons_confirm = 2131755368;
    public static int analytics_action_button_autoPay_continue = 2131755369;
    public static int analytics_action_button_autoPayment = 2131755370;
    public static int analytics_action_button_bPay_close = 2131755371;
    public static int analytics_action_button_back = 2131755372;
    public static int analytics_action_button_cancel = 2131755373;
    public static int analytics_action_button_changePassword_back = 2131755374;
    public static int analytics_action_button_changePassword_submit = 2131755375;
    /**
     * The changePlan confirmation entries come in contract and noContract pairs, each with a
     * cancel and a continue ID. 'c' sorts before 'n', so the contract pair (2131755376,
     * 2131755377) comes before the noContract pair (2131755378, 2131755379).
     */
    public static int analytics_action_button_changePlan_confirmation_contract_cancel = 2131755376;
    public static int analytics_action_button_changePlan_confirmation_contract_continue = 2131755377;
    public static int analytics_action_button_changePlan_confirmation_noContract_cancel = 2131755378;
    public static int analytics_action_button_changePlan_confirmation_noContract_continue = 2131755379;

    // Resource identifiers for analytics action strings.
	/**
	 * Each field holds an id one above the field before it, in declared order. They run without a
	 * gap from 2131755380 here to 2131755691 on the last field: 2131755691 - 2131755380 = 311, so
	 * there are 312 ids. Inserting a field mid-list while keeping the run gapless shifts every
	 * later value by one, so a number already stored or logged would no longer match its name.
	 */
	public static int analytics_action_button_changePlan_confirmation_planDesc1_cancel = 2131755380;
	public static int analytics_action_button_changePlan_confirmation_planDesc1_confirm = 2131755381;
	public static int analytics_action_button_changePlan_confirmation_planDesc2_cancel = 2131755382;
	public static int analytics_action_button_changePlan_confirmation_planDesc2_confirm = 2131755383;
	/**
	 * '_' sorts after capital letters in ASCII, which puts "changePlanDetails" (2131755384) ahead
	 * of "changePlan_failed" (2131755385).
	 */
	public static int analytics_action_button_changePlan_ok_changePlanDetails_failed = 2131755384;
	public static int analytics_action_button_changePlan_ok_changePlan_failed = 2131755385;
	public static int analytics_action_button_changePlan_ok_changePlan_success = 2131755386;
	public static int analytics_action_button_changePlan_ok_isEligible_N = 2131755387;
	public static int analytics_action_button_changePlan_select = 2131755388;
	public static int analytics_action_button_changeSim_submit = 2131755389;
	public static int analytics_action_button_feedback_send = 2131755390;
	/**
	 * Names follow plain ASCII order, not case-insensitive order, and the ids rise with that
	 * order. Uppercase sorts before lowercase, so "LoginError" (2131755391) comes before "close"
	 * (2131755392). A new name placed by any other ordering breaks the link between position and
	 * value.
	 */
	public static int analytics_action_button_forgotPassword_LoginError = 2131755391;
	public static int analytics_action_button_forgotPassword_close = 2131755392;
	public static int analytics_action_button_forgotPassword_submit = 2131755393;
	public static int analytics_action_button_hamburger = 2131755394;
	public static int analytics_action_button_login = 2131755395;
	public static int analytics_action_button_login_chatUs = 2131755396;
	public static int analytics_action_button_makePayment = 2131755397;
	public static int analytics_action_button_marketingPreferencePost_success_ok = 2131755398;
	public static int analytics_action_button_marketingPreference_checkBoxNo = 2131755399;
	public static int analytics_action_button_marketingPreference_checkBoxYes = 2131755400;
	public static int analytics_action_button_marketingPreference_descLink = 2131755401;
	public static int analytics_action_button_marketingPreference_submit = 2131755402;
	public static int analytics_action_button_marketingReferralConfirmation_no = 2131755403;
	public static int analytics_action_button_marketingReferralConfirmation_yes = 2131755404;
	public static int analytics_action_button_marketingReferralNegative_ok = 2131755405;
	public static int analytics_action_button_myAccount_extraBar1_details = 2131755406;
	public static int analytics_action_button_myAccount_extraBar2_details = 2131755407;
	public static int analytics_action_button_myAccount_extraBar3_details = 2131755408;
	public static int analytics_action_button_myAccount_extraFields_details = 2131755409;
	public static int analytics_action_button_newCard = 2131755410;
	public static int analytics_action_button_optionsTabSearch = 2131755411;
	public static int analytics_action_button_orderSimFaq_back = 2131755412;
	public static int analytics_action_button_orderSim_no = 2131755413;
	public static int analytics_action_button_orderSim_ok_failed = 2131755414;
	public static int analytics_action_button_orderSim_ok_success = 2131755415;
	public static int analytics_action_button_orderSim_yes = 2131755416;
	public static int analytics_action_button_orderTracking_failed_ok = 2131755417;
	public static int analytics_action_button_orderTracking_logout = 2131755418;
	public static int analytics_action_button_orderTracking_portingFailed = 2131755419;
	public static int analytics_action_button_orderTracking_recharge = 2131755420;
	public static int analytics_action_button_orderTracking_simActivation = 2131755421;
	public static int analytics_action_button_payBill = 2131755422;
	public static int analytics_action_button_payBill_confirm = 2131755423;
	public static int analytics_action_button_paymentOptions_continue = 2131755424;
	public static int analytics_action_button_pdfViewer = 2131755425;
	public static int analytics_action_button_porting_cancel = 2131755426;
	public static int analytics_action_button_porting_confirmationSuccess_ok = 2131755427;
	public static int analytics_action_button_porting_confirmation_iAgree = 2131755428;
	public static int analytics_action_button_porting_confirmation_iDisagree = 2131755429;
	public static int analytics_action_button_porting_logout = 2131755430;
	public static int analytics_action_button_porting_portFailureHelp = 2131755431;
	public static int analytics_action_button_porting_releaseConfirmationSuccess_ok = 2131755432;
	public static int analytics_action_button_porting_releaseConfirmation_no = 2131755433;
	public static int analytics_action_button_porting_releaseConfirmation_yes = 2131755434;
	public static int analytics_action_button_porting_submit = 2131755435;
	public static int analytics_action_button_prepaidPO_isExistingSaveCard_dialogOk = 2131755436;
	public static int analytics_action_button_prepaidPO_isExistingSaveCard_dialogRemove = 2131755437;
	public static int analytics_action_button_prepaidPO_isExistingSaveCard_dialogReplace = 2131755438;
	public static int analytics_action_button_prepaidPO_isNotExistingSaveCard_dialogCancel = 2131755439;
	public static int analytics_action_button_prepaidPO_isNotExistingSaveCard_dialogOk = 2131755440;
	public static int analytics_action_button_prepaidPO_remove_dialogNo = 2131755441;
	public static int analytics_action_button_prepaidPO_remove_dialogYes = 2131755442;
	public static int analytics_action_button_profile_cancel = 2131755443;
	public static int analytics_action_button_profile_rewards_delete = 2131755444;
	public static int analytics_action_button_profile_rewards_edit = 2131755445;
	public static int analytics_action_button_profile_save = 2131755446;
	public static int analytics_action_button_quickActions = 2131755447;
	public static int analytics_action_button_rechargeHistoryService_duplicate_no = 2131755448;
	public static int analytics_action_button_rechargeHistoryService_duplicate_yes = 2131755449;
	public static int analytics_action_button_recharge_promoCode = 2131755450;
	public static int analytics_action_button_recharge_promoCode_confirm = 2131755451;
	public static int analytics_action_button_retry = 2131755452;
	public static int analytics_action_button_savedCard = 2131755453;
	public static int analytics_action_button_savedCard_continue = 2131755454;
	public static int analytics_action_button_savedCard_done = 2131755455;
	public static int analytics_action_button_zalteRenStatus_negativeButton_ok = 2131755456;
	public static int analytics_action_button_zalteRenStatus_set_success_done = 2131755457;
	public static int analytics_action_button_zalteRenStatus_submit = 2131755458;
	public static int analytics_action_button_searchUsage_data = 2131755459;
	public static int analytics_action_button_searchUsage_voice = 2131755460;
	public static int analytics_action_button_select = 2131755461;
	public static int analytics_action_button_submit = 2131755462;
	public static int analytics_action_button_uesDiffCard = 2131755463;
	public static int analytics_action_button_voucher = 2131755464;
	public static int analytics_action_button_voucherCancel = 2131755465;
	public static int analytics_action_button_voucherConfirm = 2131755466;
	/**
	 * voucherConfirm (2131755466) and voucher_confirm (2131755467) differ only by the underscore
	 * and case but are distinct ids. An equality check against one does not match the other. '_'
	 * sorting after 'C' is why this one comes last.
	 */
	public static int analytics_action_button_voucher_confirm = 2131755467;
	public static int analytics_action_button_webPay_continue = 2131755468;

	/**
	 * Blank lines only group names by prefix and reserve no ids. This group starts at 2131755469,
	 * directly after the 2131755468 above.
	 */
	public static int analytics_action_cancelService_popupChatButton_chat = 2131755469;
	public static int analytics_action_cancelService_popupChatButton_ok = 2131755470;
	public static int analytics_action_cancelService_popupConfirmation1_cancel = 2131755471;
	public static int analytics_action_cancelService_popupConfirmation1_continue = 2131755472;
	public static int analytics_action_cancelService_popupConfirmation2_cancel = 2131755473;
	public static int analytics_action_cancelService_popupConfirmation2_continue = 2131755474;
	public static int analytics_action_cancelService_popupConfirmation3_cancel = 2131755475;
	public static int analytics_action_cancelService_popupConfirmation3_submit = 2131755476;
	public static int analytics_action_cancelService_popupFailed_ok = 2131755477;
	public static int analytics_action_cancelService_popupSuccess_ok = 2131755478;

	public static int analytics_action_changePrepaid_popupConfirmation1_cancel = 2131755479;
	public static int analytics_action_changePrepaid_popupConfirmation1_continue = 2131755480;
	public static int analytics_action_changePrepaid_popupConfirmation2_cancel = 2131755481;
	public static int analytics_action_changePrepaid_popupConfirmation2_submit = 2131755482;
	public static int analytics_action_changePrepaid_popupFailed_ok = 2131755483;
	public static int analytics_action_changePrepaid_popupSuccess_ok = 2131755484;


	/**
	 * The double blank line above skips no ids either: 2131755485 follows 2131755484 directly.
	 */
	public static int analytics_action_clicked_2FA_sendCode = 2131755485;
	public static int analytics_action_clicked_2FA_sendCode_cancel = 2131755486;
	public static int analytics_action_clicked_2FA_validateCode_cancel = 2131755487;

	public static int analytics_action_cloudMessage_receivedMDOPush = 2131755488;
	public static int analytics_action_cloudMessage_receivedNewData = 2131755489;
	public static int analytics_action_cloudMessage_receivedNewMessage = 2131755490;
	public static int analytics_action_cloudMessage_receivedPushWhenAppRunningInBG = 2131755491;
	public static int analytics_action_cloudMessage_receivedPushWhenAppRunningInFG = 2131755492;
	public static int analytics_action_cloudMessage_registeredInServer = 2131755493;
	public static int analytics_action_cloudMessage_scannedMDOQrcode = 2131755494;
	public static int analytics_action_cloudMessage_tokenCreated = 2131755495;

	public static int analytics_action_currentRechargeAlert_displayed = 2131755496;
	public static int analytics_action_currentRechargeAlert_no = 2131755497;
	public static int analytics_action_currentRechargeAlert_yes = 2131755498;

	public static int analytics_action_deepLinkLogin_confirmed = 2131755499;

	/**
	 * This id (2131755500) is separate from button_changePlan_ok_isEligible_N (2131755387) despite
	 * the shared suffix. Matching on one value never picks up the other.
	 */
	public static int analytics_action_dialog_changePlan_isEligible_N = 2131755500;
	public static int analytics_action_dialog_changePlan_isEligible_Y = 2131755501;
	public static int analytics_action_dialog_myAccount_extraBar1_navigatedToUsageHistory = 2131755502;
	public static int analytics_action_dialog_myAccount_extraBar1_withDetails = 2131755503;
	public static int analytics_action_dialog_myAccount_extraBar1_withoutDetails = 2131755504;
	public static int analytics_action_dialog_myAccount_extraBar2_navigatedToUsageHistory = 2131755505;
	public static int analytics_action_dialog_myAccount_extraBar2_withDetails = 2131755506;
	public static int analytics_action_dialog_myAccount_extraBar2_withoutDetails = 2131755507;
	public static int analytics_action_dialog_myAccount_extraBar3_navigatedToUsageHistory = 2131755508;
	public static int analytics_action_dialog_myAccount_extraBar3_withDetails = 2131755509;
	public static int analytics_action_dialog_myAccount_extraBar3_withoutDetails = 2131755510;
	public static int analytics_action_dialog_myAccount_extraFields_withDetails = 2131755511;
	public static int analytics_action_dialog_myAccount_extraFields_withoutDetails = 2131755512;
	public static int analytics_action_dialog_outageAlertServiceJson_displayed = 2131755513;
	public static int analytics_action_dialog_outage_displayed = 2131755514;
	public static int analytics_action_dialog_rechargeHistoryService_duplicate_displayed = 2131755515;
	public static int analytics_action_dialog_recharge_lower_displayed = 2131755516;

	public static int analytics_action_fingerprint_authentication_exception = 2131755517;
	public static int analytics_action_fingerprint_authentication_failed = 2131755518;
	public static int analytics_action_fingerprint_authentication_finish = 2131755519;
	public static int analytics_action_fingerprint_authentication_succeed = 2131755520;
	public static int analytics_action_fingerprint_backButton_clicked = 2131755521;

	public static int analytics_action_fingerprint_cancelButton_clicked = 2131755522;
	public static int analytics_action_fingerprint_confirmation_failed = 2131755523;
	public static int analytics_action_fingerprint_confirmation_succeed = 2131755524;

	public static int analytics_action_fingerprint_dialogConfirmation_no = 2131755525;
	public static int analytics_action_fingerprint_dialogConfirmation_yes = 2131755526;

	public static int analytics_action_fingerprint_hardwareDetected_false = 2131755527;
	public static int analytics_action_fingerprint_hardwareDetected_true = 2131755528;

	public static int analytics_action_fingerprint_logoutButton_clicked = 2131755529;
	public static int analytics_action_fingerprint_logoutButton_visible = 2131755530;

	public static int analytics_action_giftData_button_gift = 2131755531;
	public static int analytics_action_giftData_checkBox_checked = 2131755532;
	public static int analytics_action_giftData_checkBox_unChecked = 2131755533;
	public static int analytics_action_giftData_clickedContactIcon = 2131755534;
	public static int analytics_action_giftData_displayedDropdownTargeted = 2131755535;
	public static int analytics_action_giftData_popupConfirmation_cancel = 2131755536;
	public static int analytics_action_giftData_popupConfirmation_continue = 2131755537;
	public static int analytics_action_giftData_popupConfirmation_ok = 2131755538;
	public static int analytics_action_giftData_popupConfirmation_settings = 2131755539;
	public static int analytics_action_giftData_popupFailed_ok = 2131755540;
	public static int analytics_action_giftData_popupSuccess_ok = 2131755541;
	public static int analytics_action_giftData_selectedFromContact = 2131755542;
	public static int analytics_action_giftData_selectedFromTargeted = 2131755543;

	public static int analytics_action_quanoVikAddons_add = 2131755544;

	public static int analytics_action_quanoVikRedeem_add = 2131755545;
	public static int analytics_action_quanoVikRedeem_add_no = 2131755546;
	public static int analytics_action_quanoVikRedeem_add_yes = 2131755547;

	/**
	 * The capital-L "hyperLink" entries sort before the lowercase "hyperlink" ones because 'L' is
	 * below 'l' in ASCII. Both spellings exist, each with its own id.
	 */
	public static int analytics_action_hyperLink_bPay_moreInfoLink = 2131755548;
	public static int analytics_action_hyperLink_marketDayOffer_moreInfoLink = 2131755549;
	public static int analytics_action_hyperlink_changePlan_cis = 2131755550;
	public static int analytics_action_hyperlink_intlRoamingAddons = 2131755551;
	public static int analytics_action_hyperlink_url = 2131755552;

	public static int analytics_action_internalBrowser_back = 2131755553;
	public static int analytics_action_internalBrowser_confirmation_no = 2131755554;
	public static int analytics_action_internalBrowser_confirmation_yes = 2131755555;

	public static int analytics_action_menu_addons = 2131755556;
	public static int analytics_action_menu_autoRecharge = 2131755557;
	public static int analytics_action_menu_bPay = 2131755558;
	public static int analytics_action_menu_back = 2131755559;
	public static int analytics_action_menu_cancelAutoRecharge = 2131755560;
	public static int analytics_action_menu_chatUs = 2131755561;
	public static int analytics_action_menu_coverage = 2131755562;
	public static int analytics_action_menu_down = 2131755563;
	public static int analytics_action_menu_feedback = 2131755564;
	public static int analytics_action_menu_giftData = 2131755565;
	public static int analytics_action_menu_quanoVik = 2131755566;
	public static int analytics_action_menu_logout = 2131755567;
	public static int analytics_action_menu_makePayment = 2131755568;
	public static int analytics_action_menu_myAccount = 2131755569;
	public static int analytics_action_menu_myAccountLogo = 2131755570;
	public static int analytics_action_menu_myBills = 2131755571;
	public static int analytics_action_menu_offers = 2131755572;
	public static int analytics_action_menu_onTouch = 2131755573;
	public static int analytics_action_menu_orderSim_option1 = 2131755574;
	public static int analytics_action_menu_orderSim_option2 = 2131755575;
	public static int analytics_action_menu_parentalControl = 2131755576;
	public static int analytics_action_menu_paymentCentre = 2131755577;
	public static int analytics_action_menu_paymentExtension = 2131755578;
	public static int analytics_action_menu_paymentHistory = 2131755579;
	public static int analytics_action_menu_paymentOptions = 2131755580;
	public static int analytics_action_menu_profile = 2131755581;
	public static int analytics_action_menu_recharge = 2131755582;
	public static int analytics_action_menu_rechargeHistory = 2131755583;
	public static int analytics_action_menu_recharge_voucher = 2131755584;
	public static int analytics_action_menu_dorlaLor_cancel = 2131755585;
	public static int analytics_action_menu_settings = 2131755586;
	public static int analytics_action_menu_settings_cancelService = 2131755587;
	public static int analytics_action_menu_settings_changeESim = 2131755588;
	public static int analytics_action_menu_settings_changeOwnership = 2131755589;
	public static int analytics_action_menu_settings_changePassword = 2131755590;
	public static int analytics_action_menu_settings_changePlan = 2131755591;
	public static int analytics_action_menu_settings_changePrepaid = 2131755592;
	public static int analytics_action_menu_settings_changeSim = 2131755593;
	public static int analytics_action_menu_settings_darkTheme = 2131755594;
	/**
	 * A name that extends another sorts right after it. darkTheme_state (2131755595) is one above
	 * darkTheme (2131755594).
	 */
	public static int analytics_action_menu_settings_darkTheme_state = 2131755595;
	public static int analytics_action_menu_settings_financialAssistance = 2131755596;
	public static int analytics_action_menu_settings_fingerprints = 2131755597;
	public static int analytics_action_menu_settings_frequentlyAskedQuestions = 2131755598;
	public static int analytics_action_menu_settings_marketingPreference = 2131755599;
	public static int analytics_action_menu_settings_messageUs = 2131755600;
	public static int analytics_action_menu_settings_orderSim = 2131755601;
	public static int analytics_action_menu_settings_paymentCentre = 2131755602;
	public static int analytics_action_menu_settings_paymentExtension = 2131755603;
	public static int analytics_action_menu_settings_dorlaLor = 2131755604;
	public static int analytics_action_menu_settings_redeem = 2131755605;
	public static int analytics_action_menu_settings_zalteRenStatus = 2131755606;
	public static int analytics_action_menu_settings_voiceMail = 2131755607;
	public static int analytics_action_menu_up = 2131755608;
	public static int analytics_action_menu_usageHistory = 2131755609;
	public static int analytics_action_menu_voiceMail_enableDisable = 2131755610;
	public static int analytics_action_menu_voiceMail_reset = 2131755611;

	public static int analytics_action_myAccount_autoRechargeCard = 2131755612;
	public static int analytics_action_myAccount_autoRechargeSetUp = 2131755613;
	public static int analytics_action_myAccount_changePlan_clicked = 2131755614;
	public static int analytics_action_myAccount_changePlan_displayed = 2131755615;
	public static int analytics_action_myAccount_contractExpiryAuto = 2131755616;
	public static int analytics_action_myAccount_contractExpiryLink = 2131755617;
	public static int analytics_action_myAccount_contractExpiry_close = 2131755618;
	public static int analytics_action_myAccount_contractExpiry_upgrade = 2131755619;
	public static int analytics_action_myAccount_criticalInformationSummary = 2131755620;
	public static int analytics_action_myAccount_earlyTerminationCharges = 2131755621;
	public static int analytics_action_myAccount_inclusionsDisplayed = 2131755622;
	/**
	 * inclusionsDisplayedV2 (2131755623) is its own id, one above inclusionsDisplayed
	 * (2131755622). It sits before inclusionsHided because 'D' is below 'H'.
	 */
	public static int analytics_action_myAccount_inclusionsDisplayedV2 = 2131755623;
	public static int analytics_action_myAccount_inclusionsHided = 2131755624;
	public static int analytics_action_myAccount_myBills = 2131755625;
	public static int analytics_action_myAccount_myBillsFinancialAssistance = 2131755626;
	/**
	 * The trailing "2" gives a separate id, 2131755627, one above myBillsFinancialAssistance
	 * (2131755626).
	 */
	public static int analytics_action_myAccount_myBillsFinancialAssistance2 = 2131755627;
	public static int analytics_action_myAccount_myBillsPayBill = 2131755628;
	public static int analytics_action_myAccount_myBillsPayOptions = 2131755629;
	public static int analytics_action_myAccount_myBillsViewBill = 2131755630;
	public static int analytics_action_myAccount_proofOfPurchase = 2131755631;
	public static int analytics_action_myAccount_recharge = 2131755632;
	public static int analytics_action_myAccount_recharge_ifRechargeExpired_clicked = 2131755633;
	public static int analytics_action_myAccount_recharge_ifRechargeExpired_displayed = 2131755634;

	public static int analytics_action_myDetails_clicked_save = 2131755635;
	public static int analytics_action_myDetails_contractExpiry_close = 2131755636;
	public static int analytics_action_myDetails_contractExpiry_upgrade = 2131755637;
	public static int analytics_action_myDetails_hyperLink = 2131755638;
	public static int analytics_action_myDetails_rewards_delete = 2131755639;
	public static int analytics_action_myDetails_rewards_invalid = 2131755640;
	public static int analytics_action_myDetails_rewards_valid = 2131755641;
	public static int analytics_action_myDetails_updated_done = 2131755642;

	public static int analytics_action_notification = 2131755643;

	public static int analytics_action_offers_banner_close = 2131755644;
	public static int analytics_action_offers_detailed_close = 2131755645;
	public static int analytics_action_offers_detailed_negativeButton = 2131755646;
	public static int analytics_action_offers_detailed_positiveLink = 2131755647;
	public static int analytics_action_offers_detailed_tnc = 2131755648;
	public static int analytics_action_offers_image_close = 2131755649;
	public static int analytics_action_offers_image_openedAlert = 2131755650;
	public static int analytics_action_offers_image_openedDirectly = 2131755651;
	public static int analytics_action_offers_image_openedScreenID = 2131755652;
	public static int analytics_action_offers_image_positiveLink = 2131755653;
	public static int analytics_action_offers_image_urlLaunch = 2131755654;
	public static int analytics_action_offers_image_urlLaunchWC = 2131755655;
	public static int analytics_action_offers_image_visitedAppleAffiliate = 2131755656;
	public static int analytics_action_offers_redeem_back = 2131755657;
	public static int analytics_action_offers_redeem_submit = 2131755658;
	public static int analytics_action_offers_redeem_tnc = 2131755659;
	public static int analytics_action_offers_referral_close = 2131755660;


	/**
	 * The double blank line splits the referral group without a gap. 2131755661 follows
	 * referral_close's 2131755660 directly.
	 */
	public static int analytics_action_offers_referral_code = 2131755661;
	public static int analytics_action_offers_referral_share = 2131755662;
	public static int analytics_action_offers_referral_tnc = 2131755663;
	public static int analytics_action_offers_referral_tnc_back = 2131755664;
	public static int analytics_action_offers_type_largeTileCTA = 2131755665;
	public static int analytics_action_offers_type_smallTile = 2131755666;
	public static int analytics_action_offers_type_tinyTile = 2131755667;

	public static int analytics_action_optionsTab_addons = 2131755668;
	public static int analytics_action_optionsTab_cancelService = 2131755669;
	public static int analytics_action_optionsTab_changeESim = 2131755670;
	public static int analytics_action_optionsTab_changePassword = 2131755671;
	public static int analytics_action_optionsTab_changePlan = 2131755672;
	public static int analytics_action_optionsTab_changePrepaid = 2131755673;
	public static int analytics_action_optionsTab_changeSim = 2131755674;
	public static int analytics_action_optionsTab_coverage = 2131755675;
	public static int analytics_action_optionsTab_dashboard = 2131755676;
	public static int analytics_action_optionsTab_dynamicMenu = 2131755677;
	public static int analytics_action_optionsTab_feedback = 2131755678;
	public static int analytics_action_optionsTab_giftData = 2131755679;
	public static int analytics_action_optionsTab_quanoVik = 2131755680;
	public static int analytics_action_optionsTab_logout = 2131755681;
	public static int analytics_action_optionsTab_marketDayOffer = 2131755682;
	public static int analytics_action_optionsTab_marketingPreference = 2131755683;
	public static int analytics_action_optionsTab_messageUs = 2131755684;
	public static int analytics_action_optionsTab_myDetails = 2131755685;
	public static int analytics_action_optionsTab_mybills = 2131755686;
	public static int analytics_action_optionsTab_notificationCentre = 2131755687;
	public static int analytics_action_optionsTab_offers = 2131755688;
	public static int analytics_action_optionsTab_options = 2131755689;
	public static int analytics_action_optionsTab_orderSim = 2131755690;
	/**
	 * This is the highest id, 2131755691. A field appended after it could continue the run at
	 * 2131755692 without moving any existing value. The int range leaves 2147483647 - 2131755691 =
	 * 15727956 values above this one.
	 */
	public static int analytics_action_optionsTab_parentalControl = 2131755691;

    /**
     * Resource identifier constants for analytics strings: options tabs, parental controls,
     * payments, service results, support, universal search, zero rating and related screens.
     */
    /**
     * This field sits above the options-tab block, but its number sits elsewhere. 2131755927 falls
     * between analytics_action_selraNix_url_2_success (2131755926) and
     * analytics_api_cancelService_earlyTerminationCharges_failed (2131755928). The numbers follow
     * the order of the names, not the order of lines in this file. When regrouping, go by the
     * number, not by the neighbouring lines.
     */
    public static int analytics_addons_desc_addonGroupId = 2131755927;

    /**
     * None of these fields is final, so none is a compile-time constant. They cannot be used as
     * switch case labels. An assignment anywhere in the program changes the value for every later
     * reader. Across the class the numbers run from 2131755692 to 2131756005 with no gap and no
     * repeat, one per field, so each number identifies exactly one field.
     */
    public static int analytics_action_optionsTab_paymentCentre = 2131755692;
    public static int analytics_action_optionsTab_planInfo = 2131755693;
    public static int analytics_action_optionsTab_rechare = 2131755694;
    public static int analytics_action_optionsTab_dorlaLor = 2131755695;
    public static int analytics_action_optionsTab_zalteRenStatus = 2131755696;
    public static int analytics_action_optionsTab_switchService = 2131755697;
    public static int analytics_action_optionsTab_usageHistory = 2131755698;
    public static int analytics_action_optionsTab_voiceMail = 2131755699;

    //    analytics parentalControl
    public static int analytics_action_parentalControl_childSubscriptionSelectedFromList = 2131755700;
    /**
     * This run continues from the options-tab entries without a break.
     * analytics_action_optionsTab_voiceMail is 2131755699 and childSubscriptionSelectedFromList is
     * 2131755700.
     */
    public static int analytics_action_parentalControl_descHere = 2131755701;
    public static int analytics_action_parentalControl_scheduleDataRemove_no = 2131755702;
    public static int analytics_action_parentalControl_scheduleDataRemove_yes = 2131755703;
    public static int analytics_action_parentalControl_scheduleData_checked = 2131755704;
    public static int analytics_action_parentalControl_scheduleData_submit = 2131755705;
    public static int analytics_action_parentalControl_scheduleData_unchecked = 2131755706;
    /**
     * shareLink (2131755707) is its own id, separate from the _android (2131755708) and _iOS
     * (2131755709) variants. Logging one does not stand in for the others.
     */
    public static int analytics_action_parentalControl_shareLink = 2131755707;
    public static int analytics_action_parentalControl_shareLink_android = 2131755708;
    public static int analytics_action_parentalControl_shareLink_iOS = 2131755709;
    public static int analytics_action_parentalControl_subscription = 2131755710;
    public static int analytics_action_parentalControl_subscriptionSelectedFromList = 2131755711;
    /**
     * switchEnableData and its _no, _successOk and _yes outcomes each carry their own number,
     * 2131755712 to 2131755715. A caller logs the field matching the outcome actually reached.
     */
    public static int analytics_action_parentalControl_switchEnableData = 2131755712;
    public static int analytics_action_parentalControl_switchEnableData_no = 2131755713;
    public static int analytics_action_parentalControl_switchEnableData_successOk = 2131755714;
    public static int analytics_action_parentalControl_switchEnableData_yes = 2131755715;


    //    analytics payment
    public static int analytics_action_paymentCentre_accountSelected= 2131755716;
    public static int analytics_action_paymentCentre_accountSelection = 2131755717;
    public static int analytics_action_paymentCentre_close = 2131755718;
    public static int analytics_action_paymentCentre_done = 2131755719;
    public static int analytics_action_paymentCentre_postpaid_saveCard_add = 2131755720;
    public static int analytics_action_paymentCentre_postpaid_savedCard_replaceOrUpdate = 2131755721;
    public static int analytics_action_paymentCentre_prepaid_saveCard_add = 2131755722;
    public static int analytics_action_paymentCentre_prepaid_savedCard_remove = 2131755723;
    public static int analytics_action_paymentCentre_prepaid_savedCard_replaceOrUpdate = 2131755724;
    /**
     * A boolean result maps to one of two ids here, 2131755725 when false and 2131755726 when
     * true, rather than one id with a value.
     */
    public static int analytics_action_paymentExtensionEligible_canExtend_false = 2131755725;
    public static int analytics_action_paymentExtensionEligible_canExtend_true = 2131755726;
    /**
     * The popup entries name a button as well as the popup (_cancel, _continue, _ok). Entries
     * without a suffix, such as popupNoBills, have a single id for that popup.
     */
    public static int analytics_action_paymentExtension_popupConfirmation_cancel = 2131755727;
    public static int analytics_action_paymentExtension_popupConfirmation_continue = 2131755728;
    public static int analytics_action_paymentExtension_popupEligibleFailed= 2131755729;
    public static int analytics_action_paymentExtension_popupFailed_ok = 2131755730;
    public static int analytics_action_paymentExtension_popupNoBills = 2131755731;
    public static int analytics_action_paymentExtension_popupPreviousInvoiceUnpaidAlert = 2131755732;
    public static int analytics_action_paymentExtension_popupSuccess_ok = 2131755733;

    //    analytics permission
    public static int analytics_action_permission_contactAccess_failed = 2131755734;
    public static int analytics_action_permission_contactAccess_success = 2131755735;

    //    analytics popup
    public static int analytics_action_popup_zalteRenStatus_confirmation = 2131755736;
    public static int analytics_action_popup_zalteRenStatus_confirmation_no = 2131755737;
    public static int analytics_action_popup_zalteRenStatus_confirmation_yes = 2131755738;

    //    analytics postpaidAddons
    public static int analytics_action_postpaidAddons_cancel = 2131755739;
    public static int analytics_action_postpaidAddons_confirm = 2131755740;
    public static int analytics_action_postpaidAddons_dorlaLorDetails = 2131755741;
    /**
     * recurring_checked, recurring_no and recurring_yes are separate from the one-off cancel and
     * confirm ids above (2131755739, 2131755740).
     */
    public static int analytics_action_postpaidAddons_recurring_checked = 2131755742;
    public static int analytics_action_postpaidAddons_recurring_no = 2131755743;
    public static int analytics_action_postpaidAddons_recurring_yes = 2131755744;

    //    analytics prepaidRecharge
    public static int analytics_action_prepaidRecharge_autoRechargeDetails  = 2131755745;
    /**
     * These two sit under the prepaidRecharge heading, but their names start with recharge. Their
     * numbers (2131755746, 2131755747) follow autoRechargeDetails (2131755745) in name order.
     */
    public static int analytics_action_recharge_addons_description  = 2131755746;
    public static int analytics_action_recharge_addons_information  = 2131755747;

    //    analytics ZalteRenStatus
    public static int analytics_action_zalteRenStatus_back = 2131755748;
    public static int analytics_action_zalteRenStatus_ctaLink = 2131755749;

    /**
     * These two sit with the zalteRenStatus entries, but their numbers (2131755898, 2131755899)
     * belong to name order. They fall between analytics_action_support_permissionDefault
     * (2131755897) and analytics_action_terminatedUser_back (2131755900), because "switch" sorts
     * after "support" and before "terminatedUser".
     */
    public static int analytics_action_switch_zalteRenStatus_off = 2131755898;
    public static int analytics_action_switch_zalteRenStatus_on = 2131755899;

    //    analytics screen
    public static int analytics_action_screen_recharge_promoCode = 2131755750;
    public static int analytics_action_screen_recharge_promoCode_popup = 2131755751;

    //    analytics service
    public static int analytics_action_service_activation_barcode_failed = 2131755752;
    public static int analytics_action_service_activation_barcode_success = 2131755753;
    public static int analytics_action_service_activation_manual_failed = 2131755754;
    public static int analytics_action_service_activation_manual_success = 2131755755;
    public static int analytics_action_service_autoRechargeService_failed  = 2131755756;
    public static int analytics_action_service_autoRechargeService_success  = 2131755757;
    public static int analytics_action_service_autoRecharge_ccv_failed  = 2131755758;
    public static int analytics_action_service_autoRecharge_ccv_success = 2131755759;
    public static int analytics_action_service_autoRecharge_iframe_failed = 2131755760;
    public static int analytics_action_service_autoRecharge_iframe_success = 2131755761;
    public static int analytics_action_service_changeESimVerification_failed = 2131755762;
    public static int analytics_action_service_changeESimVerification_success = 2131755763;
    public static int analytics_action_service_changeESim_failed = 2131755764;
    public static int analytics_action_service_changeESim_success = 2131755765;
    public static int analytics_action_service_changePassword_failed = 2131755766;
    public static int analytics_action_service_changePassword_success = 2131755767;
    public static int analytics_action_service_changePlanDetails_failed = 2131755768;
    public static int analytics_action_service_changePlanDetails_success = 2131755769;
    public static int analytics_action_service_changePlan_failed = 2131755770;
    public static int analytics_action_service_changePlan_success = 2131755771;
    public static int analytics_action_service_changeSim_failed = 2131755772;
    public static int analytics_action_service_changeSim_success = 2131755773;
    public static int analytics_action_service_feedback_failed = 2131755774;
    public static int analytics_action_service_feedback_success = 2131755775;
    public static int analytics_action_service_quanoVikRedeem_failed = 2131755776;
    public static int analytics_action_service_quanoVikRedeem_success = 2131755777;
    public static int analytics_action_service_login_failed = 2131755778;
    public static int analytics_action_service_login_success = 2131755779;
    public static int analytics_action_service_marketDayOffer_failed = 2131755780;
    public static int analytics_action_service_marketDayOffer_success = 2131755781;
    public static int analytics_action_service_marketingPreferenceGet_failed = 2131755782;
    public static int analytics_action_service_marketingPreferenceGet_success = 2131755783;
    public static int analytics_action_service_marketingPreferencePost_failed = 2131755784;
    public static int analytics_action_service_marketingPreferencePost_success = 2131755785;
    public static int analytics_action_service_myAccount_earlyTerminationCharges_failed = 2131755786;
    public static int analytics_action_service_myAccount_earlyTerminationCharges_success = 2131755787;
    public static int analytics_action_service_myBillsService_failed  = 2131755788;
    public static int analytics_action_service_myBillsService_success  = 2131755789;
    public static int analytics_action_service_notificationCentre_failed = 2131755790;
    public static int analytics_action_service_notificationCentre_success = 2131755791;
    public static int analytics_action_service_orderSim_option1_failed = 2131755792;
    public static int analytics_action_service_orderSim_option1_success = 2131755793;
    public static int analytics_action_service_parentalControl_blockDataForSubscription_failed = 2131755794;
    public static int analytics_action_service_parentalControl_blockDataForSubscription_success = 2131755795;
    public static int analytics_action_service_parentalControl_blockDataStatus_failed = 2131755796;
    public static int analytics_action_service_parentalControl_blockDataStatus_success = 2131755797;
    public static int analytics_action_service_parentalControl_scheduleDataRemove_failed = 2131755798;
    public static int analytics_action_service_parentalControl_scheduleDataRemove_success = 2131755799;
    public static int analytics_action_service_parentalControl_scheduleData_failed = 2131755800;
    public static int analytics_action_service_parentalControl_scheduleData_success = 2131755801;
    public static int analytics_action_service_parentalControl_shareLinkLogin_failed = 2131755802;
    public static int analytics_action_service_parentalControl_shareLinkLogin_success = 2131755803;
    public static int analytics_action_service_payBill_ccv_failed = 2131755804;
    public static int analytics_action_service_payBill_ccv_success = 2131755805;
    public static int analytics_action_service_payBill_iframe_failed = 2131755806;
    public static int analytics_action_service_payBill_iframe_success = 2131755807;
    public static int analytics_action_service_paymentHistory_failed = 2131755808;
    public static int analytics_action_service_paymentHistory_success = 2131755809;
    public static int analytics_action_service_paymentOptions_failed= 2131755810;
    public static int analytics_action_service_paymentOptions_success = 2131755811;
    /**
     * paymentOptions_webPay has its own pair (2131755812, 2131755813), distinct from the plain
     * paymentOptions pair (2131755810, 2131755811) just above.
     */
    public static int analytics_action_service_paymentOptions_webPay_failed  = 2131755812;
    public static int analytics_action_service_paymentOptions_webPay_success  = 2131755813;
    public static int analytics_action_service_portingAssign_failed = 2131755814;
    public static int analytics_action_service_portingAssign_success = 2131755815;
    public static int analytics_action_service_portingReleaseSIM_failed = 2131755816;
    public static int analytics_action_service_portingReleaseSIM_success = 2131755817;
    public static int analytics_action_service_portingWithARN_failed = 2131755818;
    public static int analytics_action_service_portingWithARN_success = 2131755819;
    public static int analytics_action_service_portingWithoutARN_failed = 2131755820;
    public static int analytics_action_service_portingWithoutARN_success = 2131755821;
    public static int analytics_action_service_postpaidAddons_purchase_failed = 2131755822;
    public static int analytics_action_service_postpaidAddons_purchase_success = 2131755823;
    public static int analytics_action_service_postpaidAddons_recurring_purchase_failed = 2131755824;
    public static int analytics_action_service_postpaidAddons_recurring_purchase_success = 2131755825;
    /**
     * The prepaidPO ar_remove and ar_replace pairs are separate from the plain remove pair further
     * down (2131755830, 2131755831).
     */
    public static int analytics_action_service_prepaidPO_ar_remove_failed = 2131755826;
    public static int analytics_action_service_prepaidPO_ar_remove_success = 2131755827;
    public static int analytics_action_service_prepaidPO_ar_replace_failed = 2131755828;
    public static int analytics_action_service_prepaidPO_ar_replace_success = 2131755829;
    public static int analytics_action_service_prepaidPO_remove_failed = 2131755830;
    public static int analytics_action_service_prepaidPO_remove_success = 2131755831;
    public static int analytics_action_service_prepaidPO_saveCard_failed = 2131755832;
    public static int analytics_action_service_prepaidPO_saveCard_success = 2131755833;
    public static int analytics_action_service_prepaidPO_webPay_failed = 2131755834;
    public static int analytics_action_service_prepaidPO_webPay_success = 2131755835;
    public static int analytics_action_service_profile_address_failed = 2131755836;
    public static int analytics_action_service_profile_address_success = 2131755837;
    public static int analytics_action_service_profile_failed = 2131755838;
    public static int analytics_action_service_profile_success = 2131755839;
    public static int analytics_action_service_profile_update_failed = 2131755840;
    public static int analytics_action_service_profile_update_success = 2131755841;
    /**
     * rechargeHistoryService and rechargeHistory are two different pairs, 2131755842 to 2131755843
     * and 2131755844 to 2131755845. Each name selects its own number.
     */
    public static int analytics_action_service_rechargeHistoryService_failed  = 2131755842;
    public static int analytics_action_service_rechargeHistoryService_success  = 2131755843;
    public static int analytics_action_service_rechargeHistory_failed = 2131755844;
    public static int analytics_action_service_rechargeHistory_success = 2131755845;
    public static int analytics_action_service_recharge_autoRecharge_ccv_success  = 2131755846;
    public static int analytics_action_service_recharge_autoRecharge_iframe_failed  = 2131755847;
    public static int analytics_action_service_recharge_autoRecharge_iframe_success  = 2131755848;
    public static int analytics_action_service_recharge_ccv_failed  = 2131755849;
    public static int analytics_action_service_recharge_ccv_success  = 2131755850;
    public static int analytics_action_service_recharge_iframe_failed  = 2131755851;
    public static int analytics_action_service_recharge_iframe_success  = 2131755852;
    public static int analytics_action_service_recharge_promoCode_failed  = 2131755853;
    public static int analytics_action_service_recharge_promoCode_success  = 2131755854;
    public static int analytics_action_service_recharge_saveCard_failed  = 2131755855;
    public static int analytics_action_service_recharge_saveCard_success  = 2131755856;
    public static int analytics_action_service_dorlaLor_cancel_failed = 2131755857;
    public static int analytics_action_service_dorlaLor_cancel_success = 2131755858;
    public static int analytics_action_service_dorlaLor_failed  = 2131755859;
    public static int analytics_action_service_dorlaLor_success  = 2131755860;
    public static int analytics_action_service_rewardsAuth_checkStateToken_failed = 2131755861;
    public static int analytics_action_service_rewardsAuth_checkStateToken_success = 2131755862;
    public static int analytics_action_service_rewardsAuth_rewardsDetails_failed = 2131755863;
    public static int analytics_action_service_rewardsAuth_rewardsDetails_success = 2131755864;
    public static int analytics_action_service_rewardsAuth_stateToken_failed = 2131755865;
    public static int analytics_action_service_rewardsAuth_stateToken_success = 2131755866;
    public static int analytics_action_service_rewards_failed = 2131755867;
    public static int analytics_action_service_rewards_success = 2131755868;
    public static int analytics_action_service_zalteRenStatusGet_failed = 2131755869;
    public static int analytics_action_service_zalteRenStatusGet_success = 2131755870;
    public static int analytics_action_service_zalteRenStatusPost_failed = 2131755871;
    public static int analytics_action_service_zalteRenStatusPost_success = 2131755872;
    public static int analytics_action_service_voiceMail_enableDisable_failed  = 2131755873;
    public static int analytics_action_service_voiceMail_enableDisable_success  = 2131755874;
    public static int analytics_action_service_voiceMail_reset_failed  = 2131755875;
    public static int analytics_action_service_voiceMail_reset_success  = 2131755876;

    // analytics skipLogin
    public static int analytics_action_skipLogin_confirmed = 2131755877;

//    analytics spinner
    public static int analytics_action_spinner_serviceList = 2131755878;

//    analytics subscribeFZ
    public static int analytics_action_subscribeFZ_failed_ok = 2131755879;
    public static int analytics_action_subscribeFZ_success_ok = 2131755880;

    //analytics support
    public static int analytics_action_support_backArrow = 2131755881;
    public static int analytics_action_support_backButton = 2131755882;
    public static int analytics_action_support_calledJSEndChat_authenticated = 2131755883;
    public static int analytics_action_support_calledJSEndChat_unAuthenticated = 2131755884;
    public static int analytics_action_support_calledJSGetSessionId = 2131755885;
    public static int analytics_action_support_calledJSSetToken_authenticated = 2131755886;
    public static int analytics_action_support_calledJSSetToken_unAuthenticated = 2131755887;
    public static int analytics_action_support_clickedJSButtonFileChooser = 2131755888;
    public static int analytics_action_support_clickedNotificationPreference = 2131755889;
    public static int analytics_action_support_clickedRedirectURL = 2131755890;
    public static int analytics_action_support_confirmation_no = 2131755891;
    public static int analytics_action_support_confirmation_yes = 2131755892;
    public static int analytics_action_support_downloadLinkClicked = 2131755893;
    public static int analytics_action_support_endChatButton = 2131755894;
    /**
     * Each permission branch has its own id. permissionDefault (2131755897) is a separate number,
     * not one shared with the two branches above it.
     */
    public static int analytics_action_support_permissionAboveSDK33 = 2131755895;
    public static int analytics_action_support_permissionAboveSDK34 = 2131755896;
    public static int analytics_action_support_permissionDefault = 2131755897;

//    analytics terminatedUser
    public static int analytics_action_terminatedUser_back  = 2131755900;
    public static int analytics_action_terminatedUser_billPay_later  = 2131755901;
    public static int analytics_action_terminatedUser_billPay_payNow  = 2131755902;
    /**
     * overdueAmountIsZero_ok is one id for that acknowledgement. It is distinct from the
     * billPay_later and billPay_payNow choices (2131755901, 2131755902).
     */
    public static int analytics_action_terminatedUser_overdueAmountIsZero_ok  = 2131755903;

//    analytics action tokenRefresh
    public static int analytics_action_tokenRefreshFailed  = 2131755904;
    public static int analytics_action_tokenRefreshSuccess  = 2131755905;

//    analytics universalSearch
    public static int analytics_action_universalSearch_clickedCancelButton = 2131755906;
    public static int analytics_action_universalSearch_clickedCloseButton = 2131755907;
    public static int analytics_action_universalSearch_clickedKeypadSearchButton = 2131755908;
    public static int analytics_action_universalSearch_clickedOption_keyword = 2131755909;
    public static int analytics_action_universalSearch_clickedSupportFAQLink = 2131755910;
    /**
     * emptySearchResults (2131755911) is its own id, separate from the click entries around it.
     */
    public static int analytics_action_universalSearch_emptySearchResults = 2131755911;
    public static int analytics_action_universalSearch_touchedOutsideArea = 2131755912;


    /**
     * These four continue straight after the universalSearch run: touchedOutsideArea is 2131755912
     * and download_clicked is 2131755913. They belong to the same numeric sequence even though no
     * section comment heads them.
     */
    public static int analytics_action_usageHistory_download_clicked  = 2131755913;
    public static int analytics_action_usageHistory_popup_permission_displayed  = 2131755914;
    public static int analytics_action_usageHistory_popup_permission_ok  = 2131755915;
    public static int analytics_action_usageHistory_popup_permission_settings  = 2131755916;


//    analytics widget
    public static int analytics_action_widget_accountSwitched = 2131755917;



//    analytics selraNix
    public static int analytics_action_selraNix_alert_displayed = 2131755918;
    /**
     * Each selraNix state has its own id, from 2131755918 to 2131755926. shouldTrySelraNix has
     * separate _enabled and _disabled entries rather than one toggled id.
     */
    public static int analytics_action_selraNix_alwaysZeroRate_enabled = 2131755919;
    public static int analytics_action_selraNix_connected_WiFi = 2131755920;
    public static int analytics_action_selraNix_shouldTrySelraNix_disabled = 2131755921;
    public static int analytics_action_selraNix_shouldTrySelraNix_enabled = 2131755922;
    public static int analytics_action_selraNix_title = 2131755923;
    public static int analytics_action_selraNix_url_1_success = 2131755924;
    public static int analytics_action_selraNix_url_2_failed = 2131755925;
    public static int analytics_action_selraNix_url_2_success = 2131755926;

//    analytics api
    public static int analytics_api_cancelService_earlyTerminationCharges_failed = 2131755928;
    public static int analytics_api_cancelService_earlyTerminationCharges_success = 2131755929;
    public static int analytics_api_cancelService_terminateSubscription_failed = 2131755930;
    public static int analytics_api_cancelService_terminateSubscription_failed_withChatButton = 2131755931;
    public static int analytics_api_cancelService_terminateSubscription_success = 2131755932;
    public static int analytics_api_cancelService_terminateSubscription_success_withChatButton = 2131755933;
    /**
     * changePrepaid has two steps, checkActive and postToPreMigration. Each has its own failed and
     * success ids, 2131755934 to 2131755937.
     */
    public static int analytics_api_changePrepaid_checkActive_failed = 2131755934;
    public static int analytics_api_changePrepaid_checkActive_success = 2131755935;
    public static int analytics_api_changePrepaid_postToPreMigration_failed = 2131755936;
    public static int analytics_api_changePrepaid_postToPreMigration_success = 2131755937;
    public static int analytics_api_giftData_failed = 2131755938;
    public static int analytics_api_giftData_success = 2131755939;
    public static int analytics_api_offers_failed = 2131755940;
    public static int analytics_api_offers_success = 2131755941;
    public static int analytics_api_paymentExtensionEligible_failed = 2131755942;
    public static int analytics_api_paymentExtensionEligible_success = 2131755943;
    public static int analytics_api_paymentExtension_failed = 2131755944;
    public static int analytics_api_paymentExtension_success = 2131755945;
    /**
     * The quickActions steps, 2FA_sendCode, captcha and userValidate, each keep a separate pair,
     * 2131755946 to 2131755951.
     */
    public static int analytics_api_quickActions_2FA_sendCode_failed = 2131755946;
    public static int analytics_api_quickActions_2FA_sendCode_success = 2131755947;
    public static int analytics_api_quickActions_captcha_failed = 2131755948;
    public static int analytics_api_quickActions_captcha_success = 2131755949;
    public static int analytics_api_quickActions_userValidate_failed = 2131755950;
    public static int analytics_api_quickActions_userValidate_success = 2131755951;
    public static int analytics_api_redeem_failed = 2131755952;
    public static int analytics_api_redeem_success = 2131755953;
    public static int analytics_api_referral_failed = 2131755954;
    public static int analytics_api_referral_success = 2131755955;
    /**
     * The terminatedUser api entries come in three pairs: billPay, billPay_webPay and plain
     * terminatedUser, running from 2131755956 to 2131755961.
     */
    public static int analytics_api_terminatedUser_billPay_failed = 2131755956;
    public static int analytics_api_terminatedUser_billPay_success = 2131755957;
    public static int analytics_api_terminatedUser_billPay_webPay_failed = 2131755958;
    public static int analytics_api_terminatedUser_billPay_webPay_success = 2131755959;
    public static int analytics_api_terminatedUser_failed = 2131755960;
    public static int analytics_api_terminatedUser_success = 2131755961;


//    analytics appRevision
    public static int analytics_appRevision_clickedCTALink = 2131755962;
    public static int analytics_appRevision_displayedPopup = 2131755963;
    public static int analytics_appRevision_result = 2131755964;

//    analytics app focus
    public static int analytics_app_lost_focus = 2131755965;
    public static int analytics_app_received_focus = 2131755966;

//    analytics banner
    public static int analytics_banner_myAccount_eSIMCompanion_displayed = 2131755967;
    /**
     * The smartCard entries split by target: close, linkUrl and screenId each carry a number,
     * 2131755968 to 2131755970. displayed (2131755971) is separate from all three.
     */
    public static int analytics_banner_myAccount_smartCard_clicked_close = 2131755968;
    public static int analytics_banner_myAccount_smartCard_clicked_linkUrl = 2131755969;
    public static int analytics_banner_myAccount_smartCard_clicked_screenId = 2131755970;
    public static int analytics_banner_myAccount_smartCard_displayed = 2131755971;


//    analytics category
    public static int analytics_category_2fa = 2131755972;
    public static int analytics_category_addons = 2131755973;
    public static int analytics_category_appErrorLogout = 2131755974;
    public static int analytics_category_appInfo = 2131755975;
    public static int analytics_category_appInfoGroup = 2131755976;
    public static int analytics_category_appRevision = 2131755977;
    public static int analytics_category_appVersionInfo = 2131755978;
    public static int analytics_category_app_splash_screen_launch_initiated = 2131755979;
    public static int analytics_category_autoRecharge = 2131755980;
    public static int analytics_category_banner = 2131755981;
    public static int analytics_category_bar = 2131755982;
    public static int analytics_category_barcode = 2131755983;
    public static int analytics_category_button = 2131755984;
    public static int analytics_category_cancelService = 2131755985;
    public static int analytics_category_changeESim = 2131755986;
    public static int analytics_category_changeOwnership = 2131755987;
    public static int analytics_category_changePrepaid = 2131755988;
    public static int analytics_category_cloudMessage = 2131755989;
    public static int analytics_category_contactUs = 2131755990;
    public static int analytics_category_currentRechargeAlert = 2131755991;
    public static int analytics_category_dashboard = 2131755992;
    public static int analytics_category_deepLink = 2131755993;
    public static int analytics_category_dialog = 2131755994;
    public static int analytics_category_dynamicMenu = 2131755995;
    public static int analytics_category_fingerprint = 2131755996;
    public static int analytics_category_forgotEmail = 2131755997;
    public static int analytics_category_forgotPassword = 2131755998;
    public static int analytics_category_giftData = 2131755999;
    public static int analytics_category_hyperlink = 2131756000;
    public static int analytics_category_hyperlinksDialog = 2131756001;
    public static int analytics_category_hyperlinksDialog_title = 2131756002;
    public static int analytics_category_hyperlinksDialog_url = 2131756003;
    public static int analytics_category_idVerification = 2131756004;
    public static int analytics_category_inAppReview = 2131756005;

    // String resource identifiers used for analytics categories, events, keys and labels.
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

    // String resource identifiers.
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

    // String resource identifier constants, running from the deep link query values through the market day offer strings.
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

    // String resource identifiers.
    /**
     * Fields are listed in case-sensitive character order of their names, with uppercase before
     * lowercase. For example, marketDayOffer_ precedes marketing_ because 'D' sorts before 'i'.
     * Each value is one more than the one above it, except at the gaps noted further down. So
     * every value here is distinct. A new field must take a value no other field uses, because
     * code that compares identifiers cannot tell two fields with the same value apart.
     */
    public static int marketDayOffer_description_termsAndConditionsLink = 2131757084;
    public static int marketDayOffer_eligibleAuthenticate_condition = 2131757085;
    public static int marketDayOffer_eligibleAuthenticate_desc = 2131757086;
    public static int marketDayOffer_eligibleAuthenticate_key_flag = 2131757087;
    public static int marketDayOffer_eligibleAuthenticate_label = 2131757088;
    public static int marketDayOffer_eligibleNotRedeemed_descCurrentMonth = 2131757089;
    /**
     * Fields ending in V2 or _v2 sit directly after their base name in character order. Each is a
     * distinct identifier, so switching a caller between the two selects a different entry rather
     * than another form of the same one.
     */
    public static int marketDayOffer_eligibleNotRedeemed_descCurrentMonthV2 = 2131757090;
    public static int marketDayOffer_eligibleNotRedeemed_descPormoCode = 2131757091;
    public static int marketDayOffer_eligibleNotRedeemed_label = 2131757092;
    public static int marketDayOffer_eligibleNotRedeemed_label_bullet = 2131757093;
    public static int marketDayOffer_eligibleNotRedeemed_promoCode_customer = 2131757094;
    public static int marketDayOffer_eligibleNotRedeemed_promoCode_staff = 2131757095;
    public static int marketDayOffer_eligibleRedeemed_descCurrentMonth = 2131757096;
    public static int marketDayOffer_eligibleRedeemed_descSavedMonth = 2131757097;
    public static int marketDayOffer_eligibleRedeemed_descShopCurrentMonth = 2131757098;
    public static int marketDayOffer_eligibleRedeemed_descShopLastMonth = 2131757099;
    public static int marketDayOffer_eligibleRedeemed_label = 2131757100;
    public static int marketDayOffer_notEligible_desc = 2131757101;
    public static int marketDayOffer_showBanner = 2131757102;
    public static int marketDayOffer_showScreenByIndex = 2131757103;
    public static int marketDayOffer_titleBanner = 2131757104;
    public static int marketDayOffer_titlePage = 2131757105;
    public static int marketDayOffer_titlePopup = 2131757106;
    public static int marketing_description = 2131757107;
    public static int marketing_descriptionLink = 2131757108;
    public static int marketing_descriptionLinkText = 2131757109;
    public static int marketing_header = 2131757110;
    public static int marketing_optInMessage = 2131757111;
    public static int marketing_optInMessageNegative = 2131757112;
    public static int marketing_optInMessagePositive = 2131757113;
    public static int marketing_tag_referralConfirmation = 2131757114;
    public static int marketing_tag_referralConfirmationNegative = 2131757115;
    public static int marketing_tag_result = 2131757116;
    public static int marketing_title = 2131757117;
    public static int mbb_autoRecharge_desc = 2131757118;
    public static int mbb_header = 2131757119;
    public static int mbb_recharge_desc = 2131757120;
    /**
     * The values are not contiguous. mbb_recharge_desc is 2131757120 and this field is 2131757123,
     * so 2131757121 and 2131757122 belong to no field in this class. Never derive a neighbouring
     * identifier by adding or subtracting 1 from a field. Always refer to the field by name.
     */
    public static int message_ifMyAccountError = 2131757123;
    public static int message_notAvailable = 2131757124;
    public static int msg_addons_data_unavailable = 2131757125;
    public static int msg_autoRecharge = 2131757126;
    public static int msg_autoRecharge_agreement_firstPart = 2131757127;
    public static int msg_autoRecharge_agreement_hyperlink = 2131757128;
    public static int msg_autoRecharge_agreement_secondPart = 2131757129;
    public static int msg_autoRecharge_agreement_thirdPart = 2131757130;
    public static int msg_autoRecharge_isExisting = 2131757131;
    public static int msg_autoRecharge_isNotExisting = 2131757132;
    public static int msg_autoRecharge_success = 2131757133;
    public static int msg_bill_data_unavailable = 2131757134;
    public static int msg_dialog_coverage = 2131757135;
    public static int msg_dialog_login = 2131757136;
    public static int msg_dialog_login_mobileNumberOnly = 2131757137;
    public static int msg_dialog_payBill_webPay = 2131757138;
    public static int msg_dialog_recharge_webPay = 2131757139;
    public static int msg_dob_yearSelection_tip = 2131757140;
    public static int msg_loading = 2131757141;
    public static int msg_no_record_found = 2131757142;
    public static int msg_payment_history_unavailable = 2131757143;
    public static int msg_recharge_history_unavailable = 2131757144;
    public static int msg_recharge_saveCard = 2131757145;
    public static int msg_unable_to_view = 2131757146;
    public static int myAccount_autoRecharge_updating = 2131757147;
    public static int myAccount_billAmount = 2131757148;
    public static int myAccount_billsHeader = 2131757149;
    public static int myAccount_contractExpiry_linkText = 2131757150;
    public static int myAccount_contractExpiry_noContractForPeriod = 2131757151;
    public static int myAccount_contractExpiry_popupMessage = 2131757152;
    public static int myAccount_contractExpiry_recontractLink = 2131757153;
    public static int myAccount_contractExpiry_showLink = 2131757154;
    public static int myAccount_contractExpiry_tag = 2131757155;
    public static int myAccount_contractExpiry_title = 2131757156;
    public static int myAccount_dateIssued = 2131757157;
    public static int myAccount_dialog_daysBetween = 2131757158;
    public static int myAccount_dialog_futureDates = 2131757159;
    public static int myAccount_dueDate = 2131757160;
    public static int myAccount_due_immediately = 2131757161;
    public static int myAccount_due_label = 2131757162;
    public static int myAccount_due_now = 2131757163;
    public static int myAccount_due_value = 2131757164;
    public static int myAccount_etc_title = 2131757165;
    public static int myAccount_handsetFee = 2131757166;
    public static int myAccount_lbl_bank = 2131757167;
    /**
     * The _v2 field is separate from myAccount_lbl_bank and has its own value, 2131757168 against
     * 2131757167. Removing or renaming one leaves the other's value unchanged, but every reference
     * by name to the removed field stops compiling.
     */
    public static int myAccount_lbl_bank_v2 = 2131757168;
    public static int myAccount_lbl_bonus = 2131757169;
    public static int myAccount_lbl_calls_intl = 2131757170;
    public static int myAccount_lbl_calls_mms = 2131757171;
    public static int myAccount_lbl_calls_national = 2131757172;
    public static int myAccount_lbl_calls_national_v2 = 2131757173;
    public static int myAccount_lbl_data = 2131757174;
    public static int myAccount_lbl_dataBank = 2131757175;
    public static int myAccount_lbl_data_v2 = 2131757176;
    public static int myAccount_lbl_day = 2131757177;
    public static int myAccount_lbl_days = 2131757178;
    public static int myAccount_lbl_exclusions = 2131757179;
    public static int myAccount_lbl_expires = 2131757180;
    public static int myAccount_lbl_expiresV2 = 2131757181;
    public static int myAccount_lbl_gift = 2131757182;
    public static int myAccount_lbl_giftnow = 2131757183;
    public static int myAccount_lbl_handsetfee = 2131757184;
    public static int myAccount_lbl_holiday = 2131757185;
    public static int myAccount_lbl_mins = 2131757186;
    public static int myAccount_lbl_roaming = 2131757187;
    public static int myAccount_lbl_rollover = 2131757188;
    public static int myAccount_lbl_search_result = 2131757189;
    public static int myAccount_lbl_unbilledAmount = 2131757190;
    public static int myAccount_lbl_unit = 2131757191;
    public static int myAccount_lbl_unit_byte = 2131757192;
    public static int myAccount_lbl_usage_summary = 2131757193;
    public static int myAccount_lbl_voice = 2131757194;
    public static int myAccount_lbl_zeroDay = 2131757195;
    public static int myAccount_link_cis = 2131757196;
    public static int myAccount_link_cis_v2 = 2131757197;
    public static int myAccount_link_etc = 2131757198;
    public static int myAccount_link_pop = 2131757199;
    public static int myAccount_link_pop_v2 = 2131757200;
    public static int myAccount_msg_notAvailable = 2131757201;
    public static int myAccount_msg_unlimited = 2131757202;
    public static int myAccount_msg_zeroDays_postpaid = 2131757203;
    public static int myAccount_msg_zeroDays_prepaid = 2131757204;
    public static int myAccount_planDetails_title = 2131757205;
    public static int myAccount_planEntitlements_title = 2131757206;
    public static int myAccount_planInfo = 2131757207;
    public static int myAccount_planTitle_contractDesc = 2131757208;
    public static int myAccount_planTitle_contractDesc_default = 2131757209;
    public static int myAccount_planTitle_contractDesc_past = 2131757210;
    public static int myAccount_planTitle_promotionsDesc = 2131757211;
    public static int myAccount_planTitle_title = 2131757212;
    public static int myAccount_progressbar_days = 2131757213;
    public static int myAccount_progressbar_lbl_nextBill = 2131757214;
    public static int myAccount_progressbar_space = 2131757215;
    public static int myAccount_promotions_v2 = 2131757216;
    public static int myAccount_rolloverUsage_message = 2131757217;
    public static int myAccount_rolloverUsage_title = 2131757218;
    public static int myAccount_subTitle = 2131757219;
    public static int myAccount_unBilled_message = 2131757220;
    public static int myAccount_unBilled_title = 2131757221;
    public static int myAccount_usageHeader = 2131757222;
    public static int myAccount_usage_valuesOption_key_preferences = 2131757223;
    public static int myAccount_viewBill = 2131757224;
    /**
     * The three lastAmountEndsWith fields differ only in suffix (CR, zero, zeroWithDollar).
     * Uppercase CR sorts before lowercase zero, which is why it comes first; the values follow
     * that order, 2131757225 to 2131757227.
     */
    public static int myBills_lastAmountEndsWith_CR = 2131757225;
    public static int myBills_lastAmountEndsWith_zero = 2131757226;
    public static int myBills_lastAmountEndsWith_zeroWithDollar = 2131757227;
    public static int myBills_lastBill_noDue = 2131757228;
    public static int myBills_lastBill_paid = 2131757229;
    /**
     * Character order puts row10 ahead of row1, because '0' sorts before '_'. The order of fields
     * therefore does not follow the number in the name. Any code that walks rows must name each
     * field rather than rely on declaration order or value order.
     */
    public static int myDetails_row10_headerName = 2131757230;
    public static int myDetails_row1_headerName = 2131757231;
    public static int nav_drawer_close = 2131757232;
    public static int nav_drawer_open = 2131757233;
    public static int notificationCentre_latest = 2131757234;
    public static int notificationCentre_title = 2131757235;
    public static int notificationCentre_unavailable = 2131757236;
    public static int offers_key_category = 2131757237;
    public static int offers_key_data = 2131757238;
    public static int offers_key_msn = 2131757239;
    public static int offers_key_referralCode = 2131757240;
    public static int offers_message_noData = 2131757241;
    public static int offers_tag_banner = 2131757242;
    public static int offers_tag_image = 2131757243;
    public static int offers_tag_nonEDRMember = 2131757244;
    public static int offers_tag_subscribeFZ_failed = 2131757245;
    public static int offers_tag_subscribeFZ_success = 2131757246;
    public static int offers_title = 2131757247;
    public static int oneTimeAlert_dialog_buttonPositive = 2131757248;
    public static int oneTimeAlert_dialog_tag_double = 2131757249;
    public static int oneTimeAlert_dialog_tag_single = 2131757250;
    public static int oneTimeAlert_key_preferences = 2131757251;
    public static int options_key_menuDetails = 2131757252;
    public static int options_search_hint = 2131757253;
    public static int options_title = 2131757254;
    public static int options_title_v2 = 2131757255;
    public static int orderSim_alert = 2131757256;
    public static int orderSim_alert_eSim = 2131757257;
    public static int orderSim_cta_primary = 2131757258;
    public static int orderSim_cta_secondary = 2131757259;
    public static int orderSim_faqUrl = 2131757260;
    public static int orderSim_header = 2131757261;
    public static int orderSim_key_faqUrl = 2131757262;
    public static int orderSim_tag_option1 = 2131757263;
    public static int orderSim_tag_option1_failed = 2131757264;
    public static int orderSim_tag_option1_success = 2131757265;
    public static int orderSim_title = 2131757266;
    public static int orderTracking_lastOrderStatusTitle = 2131757267;
    public static int orderTracking_noData = 2131757268;
    public static int orderTracking_portingFailed_action = 2131757269;
    public static int orderTracking_portingFailed_desc = 2131757270;
    public static int orderTracking_recharge = 2131757271;
    public static int orderTracking_simActivation = 2131757272;
    public static int orderTracking_tag_failed = 2131757273;
    public static int orderTracking_title = 2131757274;
    public static int parentalControl_custom_scheme = 2131757275;
    public static int parentalControl_descChild = 2131757276;
    public static int parentalControl_descParent = 2131757277;
    public static int parentalControl_descParentClickable = 2131757278;
    public static int parentalControl_descScheduleData = 2131757279;
    public static int parentalControl_https_pathPrefix = 2131757280;
    public static int parentalControl_https_scheme = 2131757281;
    public static int parentalControl_key_PCID = 2131757282;
    public static int parentalControl_key_baseURLAndroid = 2131757283;
    public static int parentalControl_key_baseURLiOS = 2131757284;
    public static int parentalControl_key_gson_subscriptionsResponse = 2131757285;
    public static int parentalControl_label_disable = 2131757286;
    public static int parentalControl_label_enable = 2131757287;
    public static int parentalControl_label_enableData = 2131757288;
    public static int parentalControl_label_schedule = 2131757289;
    public static int parentalControl_label_schedule_off = 2131757290;
    public static int parentalControl_label_schedule_on = 2131757291;
    public static int parentalControl_label_shareLink = 2131757292;
    public static int parentalControl_message_authenticateLoginFailed = 2131757293;
    public static int parentalControl_message_blockDataStatusConfirmation = 2131757294;
    public static int parentalControl_message_descParent = 2131757295;
    public static int parentalControl_message_mobileNumberFailed = 2131757296;
    public static int parentalControl_message_platforms = 2131757297;
    public static int parentalControl_message_scheduleDataRemoveConfirmation = 2131757298;
    public static int parentalControl_message_scheduleDataSuccess = 2131757299;
    public static int parentalControl_message_shareLinkLoginFailed = 2131757300;
    public static int parentalControl_subsChild = 2131757301;
    public static int parentalControl_subsParent = 2131757302;
    public static int parentalControl_tag_blockDataStatusConfirmation = 2131757303;
    public static int parentalControl_tag_blockDataStatusConfirmation_success = 2131757304;
    public static int parentalControl_tag_platforms = 2131757305;
    public static int parentalControl_tag_scheduleDataRemoveConfirmation = 2131757306;
    public static int parentalControl_title = 2131757307;
    public static int parentalControl_title_shareLink = 2131757308;
    public static int payBill_amountPaying = 2131757309;
    public static int payBill_enter_creditCard_details = 2131757310;
    public static int payBill_err_ccvCode = 2131757311;
    public static int payBill_lbl_cardSchema = 2131757312;
    public static int payBill_paymentStatus = 2131757313;
    public static int paymentCentre_expiry = 2131757314;
    public static int paymentCentre_lastDigits = 2131757315;
    public static int paymentCentre_title = 2131757316;
    public static int paymentExtension_checkBox = 2131757317;
    public static int paymentExtension_description_1 = 2131757318;
    public static int paymentExtension_description_2 = 2131757319;
    public static int paymentExtension_errorReplacementMessage = 2131757320;
    public static int paymentExtension_invoiceAmount_label = 2131757321;
    public static int paymentExtension_invoiceDueDate_label = 2131757322;
    public static int paymentExtension_invoiceNewDueDate_label = 2131757323;
    public static int paymentExtension_invoiceNumber_label = 2131757324;
    public static int paymentExtension_key_invoice = 2131757325;
    public static int paymentExtension_popup_confirmation = 2131757326;
    public static int paymentExtension_popup_lastBillAmount_alreadyPaid = 2131757327;
    public static int paymentExtension_popup_lastBill_pastDueDate = 2131757328;
    public static int paymentExtension_popup_tag = 2131757329;
    public static int paymentExtension_previousInvoiceUnpaidAlert = 2131757330;
    public static int paymentExtension_previousInvoiceUnpaidAlertLink = 2131757331;
    public static int paymentExtension_tag_apiRequest_failed = 2131757332;
    public static int paymentExtension_tag_apiRequest_success = 2131757333;
    public static int paymentExtension_title = 2131757334;
    public static int paymentHistory_error = 2131757335;
    public static int paymentHistory_lastPayment = 2131757336;
    public static int paymentHistory_paymentType = 2131757337;
    public static int paymentHistory_ref = 2131757338;
    public static int paymentHistory_title = 2131757339;
    public static int paymentOptions_postpaid_message_isExisting = 2131757340;
    public static int paymentOptions_postpaid_message_isNotExisting = 2131757341;
    public static int paymentOptions_postpaid_savedCard_cardType_title = 2131757342;
    public static int paymentOptions_postpaid_savedCard_lastDigits_title = 2131757343;
    public static int paymentOptions_postpaid_tag_popupConfirmation = 2131757344;
    public static int paymentOptions_prepaid_remove_tag_popupConfirmation = 2131757345;
    public static int paymentOptions_prepaid_setupAR_tag_popupConfirmation = 2131757346;
    public static int paymentOptions_prepaid_tag_popupConfirmation = 2131757347;
    public static int paymentOptions_tag_statusSuccess = 2131757348;
    public static int paymentOptions_title = 2131757349;
    /**
     * Another gap: paymentOptions_title is 2131757349 and this is 2131757352, so two values in
     * between have no field here.
     */
    public static int physicalSIMActivation_title = 2131757352;
    /**
     * The three suffixes d40, d50 and d60 are separate fields with separate values. Nothing in the
     * class links a suffix to its value. Code that picks one of these by a plan needs its own
     * explicit mapping to the field.
     */
    public static int planIcon_postpaid_simOnlyPlanName_d40 = 2131757353;
    public static int planIcon_postpaid_simOnlyPlanName_d50 = 2131757354;
    public static int planIcon_postpaid_simOnlyPlanName_d60 = 2131757355;
    /**
     * Suffixes sort as text, so the order is d100, d170, d220, d25, d30, d35, not ascending by the
     * number in the suffix. Code choosing a field by that number cannot use declaration order or
     * value order; for example, d25 has a larger value (2131757359) than d220 (2131757358).
     */
    public static int planIcon_prepaid_rechargeValue_d100 = 2131757356;
    public static int planIcon_prepaid_rechargeValue_d170 = 2131757357;
    public static int planIcon_prepaid_rechargeValue_d220 = 2131757358;
    public static int planIcon_prepaid_rechargeValue_d25 = 2131757359;
    public static int planIcon_prepaid_rechargeValue_d30 = 2131757360;
    public static int planIcon_prepaid_rechargeValue_d35 = 2131757361;
    /**
     * This group repeats the same six suffixes as the rechargeValue group above, in the same text
     * order. The value here is always 6 more than the same suffix in that group; for example, d100
     * is 2131757356 there and 2131757362 here. That offset holds only because both groups are
     * contiguous and sorted alike. Adding or renaming a field in either group can break it, so
     * look up each field by name.
     */
    public static int planIcon_prepaid_rechargedName_d100 = 2131757362;
    public static int planIcon_prepaid_rechargedName_d170 = 2131757363;
    public static int planIcon_prepaid_rechargedName_d220 = 2131757364;
    public static int planIcon_prepaid_rechargedName_d25 = 2131757365;
    public static int planIcon_prepaid_rechargedName_d30 = 2131757366;
    public static int planIcon_prepaid_rechargedName_d35 = 2131757367;
    public static int portingResubmit_desc = 2131757368;
    public static int portingResubmit_descLink = 2131757369;
    public static int portingResubmit_descLinkText = 2131757370;
    public static int porting_desc_assign = 2131757371;
    public static int porting_desc_postpaid = 2131757372;
    public static int porting_desc_prepaid = 2131757373;
    public static int porting_err_accountReferenceNumber = 2131757374;
    public static int porting_err_dob = 2131757375;
    public static int porting_err_dobFutureDate = 2131757376;
    public static int porting_err_dobYearsOld = 2131757377;
    public static int porting_err_phoneNumber = 2131757378;
    public static int porting_err_provider = 2131757379;
    public static int porting_key_isSingleAccount = 2131757380;
    public static int porting_key_rejectSummary = 2131757381;
    public static int porting_key_statusDescription = 2131757382;
    public static int porting_message_assignCheck = 2131757383;
    public static int porting_message_portingError = 2131757384;
    public static int porting_message_releaseConfirmation = 2131757385;
    public static int porting_message_releaseDesc = 2131757386;
    public static int porting_tag_failed = 2131757387;
    public static int porting_tag_releaseConfirmation = 2131757388;
    public static int porting_tag_releaseConfirmationSuccess = 2131757389;
    public static int porting_tag_submit = 2131757390;
    public static int porting_tag_success = 2131757391;
    public static int porting_title = 2131757392;
    public static int porting_title_accountReferenceNumber = 2131757393;
    public static int porting_title_assign = 2131757394;
    public static int porting_title_existingPostpaid = 2131757395;
    public static int porting_title_information = 2131757396;
    public static int porting_title_release = 2131757397;
    public static int porting_title_resubmit = 2131757398;
    public static int postpaidAddons_header_recurring = 2131757399;
    public static int postpaidAddons_message_recurring = 2131757400;
    public static int postpaidAddons_title_confirm = 2131757401;
    public static int postpaidAddons_title_recurring = 2131757402;
    /**
     * Gap of two: postpaidAddons_title_recurring is 2131757402, and 2131757403 and 2131757404 are
     * unassigned in this class.
     */
    public static int preferencesKey_hamburgerMenu_displayedAtFreshLaunch = 2131757405;
    public static int preferencesKey_hamburgerMenu_userKnowsMenuFeature = 2131757406;
    public static int preferencesKey_widgetServiceCall_jobIntentService = 2131757407;
    public static int prepaidPO_dialogKey_isExistingAutoRecharge = 2131757408;
    public static int prepaidPO_dialogKey_isExistingSaveCard = 2131757409;
    public static int prepaidPO_dialogKey_payUrl = 2131757410;
    public static int prepaidPO_dialogKey_removeCardUrl = 2131757411;
    public static int prepaidPO_dialogTag_confirmation = 2131757412;
    public static int prepaidPO_dialogTag_removeCard = 2131757413;
    public static int prepaidPO_dialogTag_saveCard = 2131757414;
    public static int prepaidPO_dialogTitle_removeCard = 2131757415;
    public static int prepaidPO_message_isExistingSaveCard_confirmation = 2131757416;
    public static int prepaidPO_message_isExistingSaveCard_withAR = 2131757417;
    public static int prepaidPO_message_isExistingSaveCard_withoutAR = 2131757418;
    public static int prepaidPO_message_isNotExistingSaveCard = 2131757419;
    public static int prepaidPO_message_remove_withAR = 2131757420;
    public static int prepaidPO_message_remove_withAR_bold = 2131757421;
    public static int prepaidPO_message_remove_withoutAR = 2131757422;
    public static int prepaidPO_savedCard_cardType_title = 2131757423;
    public static int prepaidPO_savedCard_lastDigits_title = 2131757424;
    public static int profile_err_address = 2131757425;
    public static int profile_err_contactNumber = 2131757426;
    public static int profile_err_emailAddress = 2131757427;
    public static int profile_err_rewardsNumber = 2131757428;
    public static int profile_key_edr_updated = 2131757429;
    public static int profile_key_nickname = 2131757430;
    public static int profile_msg_mandatory = 2131757431;
    public static int profile_msg_rewardsDelete = 2131757432;
    public static int profile_msg_saveChanges = 2131757433;
    public static int profile_tag_rewardsDelete = 2131757434;
    public static int profile_tag_saveChanges = 2131757435;
    public static int profile_tag_update = 2131757436;
    /**
     * Gap of two: profile_tag_update is 2131757436 and this is 2131757439.
     */
    public static int project_id = 2131757439;
    /**
     * Gap of one: project_id is 2131757439 and this is 2131757441, so 2131757440 has no field
     * here.
     */
    public static int pushNotification_title_addonPurchase = 2131757441;
    public static int pushNotification_title_billPayment = 2131757442;
    public static int pushNotification_title_recharge = 2131757443;
    public static int quickActions_desc_2FA_sendCode = 2131757444;
    public static int quickActions_desc_screen_1 = 2131757445;
    public static int quickActions_desc_screen_1_captcha_1 = 2131757446;
    public static int quickActions_desc_screen_1_captcha_2 = 2131757447;
    public static int quickActions_error_captcha_valid = 2131757448;
    public static int quickActions_error_mobileNumber_valid = 2131757449;
    public static int quickActions_header_postpaid = 2131757450;
    public static int quickActions_header_prepaid = 2131757451;
    public static int quickActions_header_prepaidVoucher = 2131757452;
    public static int quickActions_label_captcha = 2131757453;
    public static int quickActions_label_mobileNumber = 2131757454;
    public static int quickActions_tag_2FASendCodeFailed = 2131757455;
    public static int quickActions_tag_captchaResetWhenSpecificApiFailed = 2131757456;
    public static int quickActions_tag_userValidateFailed = 2131757457;
    public static int quickActions_title = 2131757458;
    public static int quickActions_title_v2 = 2131757459;
    /**
     * Last field in this range, 2131757460. A field added after it in character order would take
     * the next value, unless it falls into one of the gaps noted above.
     */
    public static int rechargeHistory_lastRecharge = 2131757460;

    /**
     * Public static int constants that hold string resource IDs.
     */
    /**
     * Every field is static but not final, so none is a compile-time constant. A switch cannot use
     * them as case labels. Callers read the current value at run time rather than inlining it. Any
     * code can also reassign one, and that change reaches every reader at once.
     */
    public static int rechargeHistory_title = 2131757461;
    /**
     * Each value is an Android resource ID in the 0xPPTTEEEE layout. For example, 2131757461 is
     * 0x7F100995: package byte 0x7F, type byte 0x10, entry 0x0995. Use the ints only as handles
     * for resource lookups and never do arithmetic on them.
     */
    public static int rechargeLower_dialog_tag = 2131757462;
    /**
     * Fields are listed in ASCII order of name, and the IDs rise in that same order. That is why
     * the rechargePayment_ names come before the recharge_ names: 'P' (0x50) sorts before '_'
     * (0x5F).
     */
    public static int rechargePayment_dialog_message = 2131757463;
    public static int rechargePayment_dialog_message_currentRecharge = 2131757464;
    public static int rechargePayment_dialog_tag = 2131757465;
    public static int rechargePayment_key_restrictions = 2131757466;
    public static int rechargePayment_key_restrictions_message = 2131757467;
    public static int rechargePayment_key_restrictions_selectedPlan = 2131757468;
    public static int recharge_cardDetails_desc = 2131757469;
    public static int recharge_cardDetails_desc_subString = 2131757470;
    public static int recharge_desc = 2131757471;
    public static int recharge_discountDescription = 2131757472;
    public static int recharge_err_ccvCode = 2131757473;
    public static int recharge_err_payBill = 2131757474;
    public static int recharge_expired_keyword = 2131757475;
    public static int recharge_header_desc = 2131757476;
    public static int recharge_header_name = 2131757477;
    public static int recharge_lbl_cardSchema = 2131757478;
    public static int recharge_lbl_creditCard_details = 2131757479;
    public static int recharge_lbl_hideDetails = 2131757480;
    public static int recharge_lbl_payment_addon = 2131757481;
    public static int recharge_lbl_payment_auto_recharge = 2131757482;
    public static int recharge_lbl_payment_recharge = 2131757483;
    public static int recharge_lbl_savedCard_ccvCode = 2131757484;
    public static int recharge_lbl_savedCard_expiryDate = 2131757485;
    public static int recharge_lbl_savedCard_number = 2131757486;
    public static int recharge_lbl_savedCard_payment = 2131757487;
    public static int recharge_lbl_savedCard_type = 2131757488;
    public static int recharge_lbl_showDetails = 2131757489;
    public static int recharge_lbl_total_amount = 2131757490;
    public static int recharge_lbl_voucher = 2131757491;
    public static int recharge_promoCode = 2131757492;
    public static int recharge_promoCode_dialog_tag = 2131757493;
    public static int recharge_promoCode_dialog_title = 2131757494;
    public static int recharge_promoCode_isEmpty = 2131757495;
    public static int recharge_promoCode_title = 2131757496;
    public static int recharge_savedCard_desc = 2131757497;
    public static int recharge_unicode_bullet = 2131757498;
    public static int recharge_url_planOnly = 2131757499;
    public static int recharge_url_rechargeExpired = 2131757500;
    /**
     * The IDs jump here from 2131757500 to 2131757503, so an ID cannot be found by adding one to
     * its neighbour's. Similar jumps appear before restfulService_apiKey_app,
     * setPin_alphapets_abc, subscription_type_broadBond, travelInsurancePromo_cta1,
     * usageDetails_title_3 and selraNix_domain_condition. Always reach a string through its own
     * field.
     */
    public static int dorlaLor_desc = 2131757503;
    public static int dorlaLor_key_callback = 2131757504;
    public static int dorlaLor_key_response = 2131757505;
    public static int dorlaLor_message_cancel = 2131757506;
    public static int dorlaLor_message_noData = 2131757507;
    public static int dorlaLor_tag_cancel = 2131757508;
    public static int dorlaLor_tag_cancelSuccess = 2131757509;
    public static int dorlaLor_title = 2131757510;
    public static int referral_dialogTitleNegative = 2131757511;
    public static int referral_dialogTitlePositive = 2131757512;
    public static int referral_err_notValid = 2131757513;
    public static int referral_header_desc = 2131757514;
    public static int referral_header_name = 2131757515;
    public static int referral_header_nameRedeem = 2131757516;
    public static int referral_header_name_withSubHeader = 2131757517;
    public static int referral_header_subName = 2131757518;
    public static int referral_header_title = 2131757519;
    public static int referral_hint_code = 2131757520;
    public static int referral_key_alreadyDisplayedContractExpiry = 2131757521;
    public static int referral_key_marketingDialogDisplayed = 2131757522;
    public static int referral_key_referralCode = 2131757523;
    public static int referral_key_referralCodeDialogDisplayed = 2131757524;
    public static int referral_message2_invite = 2131757525;
    public static int referral_message_ifMyAccountError = 2131757526;
    public static int referral_message_invite = 2131757527;
    public static int referral_message_share = 2131757528;
    public static int referral_message_shareText = 2131757529;
    public static int referral_message_shareTextDeepLink = 2131757530;
    public static int referral_message_tc = 2131757531;
    public static int referral_message_tc_new = 2131757532;
    public static int referral_successMessageInAppReview = 2131757533;
    public static int referral_successMessagePostpaid = 2131757534;
    public static int referral_successMessagePrepaid = 2131757535;
    public static int referral_tag = 2131757536;
    public static int referral_tag_postResponse_success_disabled = 2131757537;
    public static int referral_tag_postResponse_success_enabled = 2131757538;
    public static int referral_title_share = 2131757539;
    public static int referral_tnc = 2131757540;
    public static int referral_tnc_title = 2131757541;
    public static int refreshToken_failure_code = 2131757542;
    public static int refreshToken_failure_message = 2131757543;
    public static int restfulService_apiKey_app = 2131757547;
    public static int restfulService_apiKey_widget = 2131757548;
    public static int restfulService_apiKey_selraNix_1 = 2131757549;
    public static int restfulService_apiKey_selraNix_2 = 2131757550;
    public static int restfulService_apiParam_noLogin = 2131757551;
    public static int restfulService_apiParam_referenceId = 2131757552;
    public static int restfulService_apiParam_refreshToken = 2131757553;
    public static int restfulService_apiParam_screenId = 2131757554;
    public static int restfulService_header_accessToken = 2131757555;
    public static int restfulService_header_akamaiBotman = 2131757556;
    public static int restfulService_header_authorization = 2131757557;
    public static int restfulService_header_deviceID = 2131757558;
    public static int restfulService_header_deviceName = 2131757559;
    public static int restfulService_header_deviceOS = 2131757560;
    public static int restfulService_header_operationCategory = 2131757561;
    public static int restfulService_header_operationMethod = 2131757562;
    public static int restfulService_header_operationName = 2131757563;
    public static int restfulService_header_operation_defaultValue = 2131757564;
    public static int restfulService_header_reCaptchaToken = 2131757565;
    public static int restfulService_header_reCaptchaTokenError = 2131757566;
    public static int restfulService_header_rewardsClientId = 2131757567;
    public static int restfulService_header_rewardsStateToken = 2131757568;
    public static int restfulService_header_userAgent = 2131757569;
    public static int restfulService_header_userAgentValue = 2131757570;
    public static int restfulService_request_addHistory = 2131757571;
    public static int restfulService_request_canChangeOwnership = 2131757572;
    public static int restfulService_request_canChangeRegEmail = 2131757573;
    public static int restfulService_request_changeOwnership = 2131757574;
    public static int restfulService_request_changePassword = 2131757575;
    public static int restfulService_request_changeRegEmail = 2131757576;
    public static int restfulService_request_eReceipts = 2131757577;
    public static int restfulService_request_forgotPassword = 2131757578;
    public static int restfulService_request_idVerification = 2131757579;
    public static int restfulService_request_login = 2131757580;
    public static int restfulService_request_logout = 2131757581;
    public static int restfulService_request_notification = 2131757582;
    public static int restfulService_request_parentalControl = 2131757583;
    public static int restfulService_request_profile = 2131757584;
    public static int restfulService_request_profileAddress = 2131757585;
    public static int restfulService_request_profileAddress_param = 2131757586;
    public static int restfulService_request_profileUpdate = 2131757587;
    public static int restfulService_request_quickActions_2FA_sendCode = 2131757588;
    public static int restfulService_request_quickActions_2FA_userValidate = 2131757589;
    public static int restfulService_request_recharge_voucher = 2131757590;
    public static int restfulService_request_refreshToken = 2131757591;
    public static int restfulService_request_rewardsAuth_checkStateToken = 2131757592;
    public static int restfulService_request_rewardsAuth_refreshToken = 2131757593;
    public static int restfulService_request_rewardsAuth_rewardsDetails = 2131757594;
    public static int restfulService_request_rewardsAuth_stateToken = 2131757595;
    public static int restfulService_request_serviceList = 2131757596;
    public static int restfulService_request_settings = 2131757597;
    public static int restfulService_request_terminatedUser_payBill = 2131757598;
    public static int restfulService_request_trackSearchKeywords = 2131757599;
    public static int restfulService_request_twoFacAuth = 2131757600;
    public static int restfulService_request_twoFacAuthV2 = 2131757601;
    public static int restfulService_request_usage = 2131757602;
    public static int restfulService_request_usage_summary = 2131757603;
    public static int restfulService_request_usage_summary_params = 2131757604;
    public static int restfulService_request_selraNix = 2131757605;
    public static int restfulService_schema = 2131757606;
    public static int restfulService_server = 2131757607;
    public static int restfulService_server_rewards = 2131757608;
    public static int restfulService_version = 2131757609;
    public static int restful_getRequest_replaceEmptySpace = 2131757610;
    public static int restful_message_authFailureError = 2131757611;
    public static int restful_message_defaultError = 2131757612;
    public static int restful_message_networkError = 2131757613;
    public static int restful_message_noConnectionOrTimeoutError = 2131757614;
    public static int restful_message_parseError = 2131757615;
    public static int restful_message_serverError = 2131757616;
    public static int restful_serverError_accessTokenNotApproved = 2131757617;
    public static int restful_serverError_invalidRefreshToken = 2131757618;
    public static int restful_serverError_noActiveSubscriptions = 2131757619;
    public static int restful_serverError_refreshTokenNotApproved = 2131757620;
    public static int restful_serverError_userNotFound = 2131757621;
    public static int restful_serverMessage_loggedOut = 2131757622;
    public static int rewardsAuth_clientId = 2131757623;
    public static int rewardsAuth_completionDetectToken = 2131757624;
    public static int rewardsAuth_iFrameURL = 2131757625;
    public static int rewardsAuth_key_edrData = 2131757626;
    public static int rewardsAuth_key_edrNumber = 2131757627;
    public static int rewardsAuth_key_message = 2131757628;
    public static int rewardsAuth_tokenState_approved = 2131757629;
    public static int rewardsAuth_type_staffRewards = 2131757630;
    public static int rewards_title = 2131757631;
    public static int rewards_title_rewardTransactions = 2131757632;
    public static int zalteRenStatus_ctaLink = 2131757633;
    public static int zalteRenStatus_ctaLinkText = 2131757634;
    public static int zalteRenStatus_description = 2131757635;
    public static int zalteRenStatus_header = 2131757636;
    public static int zalteRenStatus_historyNote_get_failed = 2131757637;
    public static int zalteRenStatus_historyNote_get_success = 2131757638;
    public static int zalteRenStatus_historyNote_set_failed = 2131757639;
    public static int zalteRenStatus_historyNote_set_success = 2131757640;
    public static int zalteRenStatus_key_filterStatus = 2131757641;
    public static int zalteRenStatus_labelStatus = 2131757642;
    public static int zalteRenStatus_message_statusConfirmation = 2131757643;
    public static int zalteRenStatus_popup_message_success = 2131757644;
    public static int zalteRenStatus_tag_confirmation = 2131757645;
    public static int zalteRenStatus_tag_result = 2131757646;
    public static int zalteRenStatus_title = 2131757647;
    /**
     * The eight letter groups match the standard telephone keypad, with abc on key 2 through wxyz
     * on key 9. They take the consecutive IDs 2131757651 to 2131757658, so the group for key k
     * sits at setPin_alphapets_abc + (k - 2). That offset holds only while the shown values are
     * unchanged.
     */
    public static int setPin_alphapets_abc = 2131757651;
    public static int setPin_alphapets_def = 2131757652;
    public static int setPin_alphapets_ghi = 2131757653;
    public static int setPin_alphapets_jkl = 2131757654;
    public static int setPin_alphapets_mno = 2131757655;
    public static int setPin_alphapets_pqrs = 2131757656;
    public static int setPin_alphapets_tuv = 2131757657;
    public static int setPin_alphapets_wxyz = 2131757658;
    public static int setPin_error_passcodeIncorrect = 2131757659;
    public static int setPin_error_passcodeNotMatch = 2131757660;
    /**
     * The digits 0 to 9 take the consecutive IDs 2131757661 to 2131757670. So setPin_number_0 + 7
     * equals setPin_number_7: 2131757661 + 7 = 2131757668. Because the fields can be reassigned,
     * that sum is only true for the values as shown here, so looking a digit up by its field is
     * the dependable choice.
     */
    public static int setPin_number_0 = 2131757661;
    public static int setPin_number_1 = 2131757662;
    public static int setPin_number_2 = 2131757663;
    public static int setPin_number_3 = 2131757664;
    public static int setPin_number_4 = 2131757665;
    public static int setPin_number_5 = 2131757666;
    public static int setPin_number_6 = 2131757667;
    public static int setPin_number_7 = 2131757668;
    public static int setPin_number_8 = 2131757669;
    public static int setPin_number_9 = 2131757670;
    public static int setPin_passcode = 2131757671;
    public static int setPin_passcodeNew = 2131757672;
    public static int setPin_passcodeVerify = 2131757673;
    public static int settings_alwaysShowAlert = 2131757674;
    public static int settings_alwaysZeroRate = 2131757675;
    public static int settings_checkMarketingBeforeReferral = 2131757676;
    public static int settings_checkPreviousInvoice = 2131757677;
    public static int settings_currentRecharge_checkEnabled = 2131757678;
    public static int settings_disablePortDoB = 2131757679;
    public static int settings_enableJISForAllOreo = 2131757680;
    public static int settings_enableJISForAllPie = 2131757681;
    public static int settings_enableResetSim = 2131757682;
    public static int settings_errorFilter = 2131757683;
    public static int settings_expiryTimeWithZone = 2131757684;
    public static int settings_financialAssistanceUrl = 2131757685;
    public static int settings_quanoVik_quanoVikName = 2131757686;
    public static int settings_menuBGColor = 2131757687;
    public static int settings_messageUs_title = 2131757688;
    public static int settings_noMenu = 2131757689;
    public static int settings_outageAlertDisplayed = 2131757690;
    public static int settings_parentalControl_askLinkPlatform = 2131757691;
    public static int settings_parentalControl_baseURLAndroid = 2131757692;
    public static int settings_parentalControl_baseURLiOS = 2131757693;
    public static int settings_playStoreBrowserUrl = 2131757694;
    public static int settings_playStoreUrl = 2131757695;
    public static int settings_recentRecharge_checkEnabled = 2131757696;
    public static int settings_restrictActiveContract = 2131757697;
    public static int settings_shouldEnableDynatrace = 2131757698;
    public static int settings_shouldShowSelraNixAlert = 2131757699;
    public static int settings_shouldTrySelraNix = 2131757700;
    public static int settings_showCancelService = 2131757701;
    public static int settings_showChangePlan = 2131757702;
    public static int settings_showChangeToPrepaid = 2131757703;
    public static int settings_showOrderSim = 2131757704;
    public static int settings_showOrderSimOptionsTab = 2131757705;
    public static int settings_showPromoCode = 2131757706;
    public static int settings_showQuickRecharge = 2131757707;
    public static int settings_showReferral = 2131757708;
    public static int settings_showUnbilledAmount = 2131757709;
    public static int settings_supportEmail = 2131757710;
    public static int settings_supportExternal = 2131757711;
    public static int settings_supportFAQUrl = 2131757712;
    public static int settings_tag_outageAlertDisplayed = 2131757713;
    public static int settings_title = 2131757714;
    public static int settings_title_outageAlertDisplayed = 2131757715;
    public static int settings_webPayCallBack = 2131757716;
    public static int settings_selraNixDn = 2131757717;
    public static int settings_zeroTimeOut = 2131757718;
    public static int smartCard_key_preferences = 2131757719;
    public static int splash_message_networkUnavailable = 2131757720;
    public static int splash_message_serviceUnavailable = 2131757721;
    public static int subscription_type_broadBond = 2131757723;
    public static int subscription_type_postpaid = 2131757724;
    public static int subscription_type_postpaid_mbb = 2131757725;
    public static int subscription_type_prepaid = 2131757726;
    public static int supportFAQ_title = 2131757727;
    public static int supportV2_headerTokenKey = 2131757728;
    public static int supportV2_headerTokenValue = 2131757729;
    public static int supportV2_key_preference = 2131757730;
    public static int supportV2_openAppNotificationPermission = 2131757731;
    public static int supportV2_postLoginUrl = 2131757732;
    public static int supportV2_preLoginUrl = 2131757733;
    public static int support_feedback_listener_format = 2131757734;
    public static int support_form_listener_format = 2131757735;
    public static int support_form_listener_present_format = 2131757736;
    public static int support_intercept_listener_format = 2131757737;
    public static int support_message_confirmation = 2131757738;
    public static int support_message_confirmation_2 = 2131757739;
    public static int support_notification_listener_format = 2131757740;
    public static int support_tag_confirmation = 2131757741;
    public static int support_title = 2131757742;
    public static int support_titleV2 = 2131757743;
    public static int terminatedUser_message_billPay = 2131757744;
    public static int terminatedUser_message_overdueAmountIsZero = 2131757745;
    public static int terminatedUser_tag_billPay = 2131757746;
    public static int terminatedUser_tag_overdueAmountIsZero = 2131757747;
    public static int terminatedUser_title = 2131757748;
    public static int text_suggestion = 2131757749;
    public static int travelInsurancePromo_cta1 = 2131757752;
    public static int travelInsurancePromo_cta1Text = 2131757753;
    public static int travelInsurancePromo_cta2 = 2131757754;
    public static int travelInsurancePromo_cta2Text = 2131757755;
    public static int travelInsurancePromo_key = 2131757756;
    public static int travelInsurancePromo_message = 2131757757;
    public static int travelInsurancePromo_title = 2131757758;
    public static int twoFacAuthV2_actionNext = 2131757759;
    public static int twoFacAuthV2_actionRetry = 2131757760;
    public static int twoFacAuthV2_actionSend = 2131757761;
    public static int twoFacAuthV2_actionValidate = 2131757762;
    public static int twoFacAuthV2_desc_1 = 2131757763;
    public static int twoFacAuthV2_desc_2 = 2131757764;
    public static int twoFacAuthV2_email = 2131757765;
    public static int twoFacAuthV2_errorBoxText = 2131757766;
    public static int twoFacAuthV2_footer_content = 2131757767;
    public static int twoFacAuthV2_footer_link = 2131757768;
    public static int twoFacAuthV2_infoBoxText_email = 2131757769;
    public static int twoFacAuthV2_infoBoxText_sms = 2131757770;
    public static int twoFacAuthV2_infoBoxText_smsV2 = 2131757771;
    public static int twoFacAuthV2_infoBoxText_sms_email = 2131757772;
    public static int twoFacAuthV2_intro_1_desc = 2131757773;
    public static int twoFacAuthV2_intro_1_title = 2131757774;
    public static int twoFacAuthV2_intro_2_desc_1 = 2131757775;
    public static int twoFacAuthV2_intro_2_desc_2 = 2131757776;
    public static int twoFacAuthV2_intro_2_title = 2131757777;
    public static int twoFacAuthV2_key_serviceList2FA = 2131757778;
    public static int twoFacAuthV2_operationSendMail = 2131757779;
    public static int twoFacAuthV2_operationSendOtp = 2131757780;
    public static int twoFacAuthV2_operationValidateOtp = 2131757781;
    public static int twoFacAuthV2_otpPrompt = 2131757782;
    public static int twoFacAuthV2_otpPrompt_label = 2131757783;
    public static int twoFacAuthV2_screenID = 2131757784;
    public static int twoFacAuthV2_selectService = 2131757785;
    public static int twoFacAuthV2_sms = 2131757786;
    public static int twoFacAuthV2_title = 2131757787;
    public static int twoFacAuthV3_desc_1 = 2131757788;
    public static int twoFacAuth_desc = 2131757789;
    public static int twoFacAuth_err_notValid_desc = 2131757790;
    public static int twoFacAuth_err_status_expired = 2131757791;
    public static int twoFacAuth_err_status_invalid = 2131757792;
    public static int twoFacAuth_err_status_maxAttempts = 2131757793;
    public static int twoFacAuth_hint = 2131757794;
    public static int twoFacAuth_key_historyNote = 2131757795;
    public static int twoFacAuth_key_message = 2131757796;
    public static int twoFacAuth_operation_sendOTP = 2131757797;
    public static int twoFacAuth_title = 2131757798;
    public static int usageDetails_title_3 = 2131757801;
    public static int usageHistoryDownload_description = 2131757802;
    public static int usageHistoryDownload_messageNoData = 2131757803;
    public static int usageHistoryDownload_message_permissionDenied = 2131757804;
    public static int usageHistoryDownload_tagNoData = 2131757805;
    public static int usageHistoryDownload_tag_permissionDenied = 2131757806;
    public static int usageHistoryDownload_title = 2131757807;
    public static int usageHistoryDownload_title_permissionDenied = 2131757808;
    public static int usageHistory_title_2 = 2131757809;
    public static int usageSearch_label_from = 2131757810;
    public static int usageSearch_label_to = 2131757811;
    public static int usageSearch_subTitle = 2131757812;
    public static int usageSearch_title = 2131757813;
    public static int voiceMail_message_enableDisable = 2131757814;
    public static int voiceMail_message_enableDisableConfirmation = 2131757815;
    public static int voiceMail_message_reset = 2131757816;
    public static int voiceMail_message_resetConfirmation = 2131757817;
    public static int voiceMail_message_resetNotExpired = 2131757818;
    public static int voiceMail_tag_enableDisable = 2131757819;
    public static int voiceMail_tag_enableDisableConfirmation = 2131757820;
    public static int voiceMail_tag_enableDisableSuccess = 2131757821;
    public static int voiceMail_tag_reset = 2131757822;
    public static int voiceMail_tag_resetConfirmation = 2131757823;
    public static int voiceMail_tag_resetNotExpired = 2131757824;
    public static int voiceMail_tag_resetSuccess = 2131757825;
    public static int voiceMail_title = 2131757826;
    public static int voucher_desc = 2131757827;
    public static int voucher_failed_headerName = 2131757828;
    public static int voucher_headerDesc = 2131757829;
    public static int voucher_headerName = 2131757830;
    public static int voucher_hint_voucherCode = 2131757831;
    public static int voucher_invalidVoucherCode = 2131757832;
    public static int voucher_success_headerName = 2131757833;
    public static int voucher_title = 2131757834;
    public static int webBrowser_headerLess = 2131757835;
    public static int webBrowser_schema = 2131757836;
    public static int webBrowser_server = 2131757837;
    public static int webBrowser_telco_coverage = 2131757838;
    public static int webPay_paymentStatusDelay_code = 2131757839;
    public static int webPay_paymentStatusDelay_message = 2131757840;
    public static int widgetStyle_background_radioClassic = 2131757841;
    public static int widgetStyle_background_radioTransparent = 2131757842;
    public static int widgetStyle_fontSize_radioLarge = 2131757843;
    public static int widgetStyle_fontSize_radioSmall = 2131757844;
    public static int widgetStyle_preview_left = 2131757845;
    public static int widgetStyle_preview_name = 2131757846;
    public static int widgetStyle_preview_right = 2131757847;
    public static int widgetStyle_preview_updated = 2131757848;
    public static int widgetStyle_subTitle_background = 2131757849;
    public static int widgetStyle_subTitle_fontSize = 2131757850;
    public static int widgetStyle_title = 2131757851;
    public static int widgetStyle_title_background = 2131757852;
    public static int widgetStyle_title_fontSize = 2131757853;
    public static int widget_lastUpdated = 2131757854;
    public static int widget_message_preview = 2131757855;
    public static int selraNix_domain_condition = 2131757858;
    public static int selraNix_domain_condition_captcha = 2131757859;
    public static int selraNix_message = 2131757860;
    public static int selraNix_restfulService_server = 2131757861;
    public static int selraNix_tag_dialog = 2131757862;
    /**
     * The last ID, 2131757863, is 0x7F100B27. With 0x7F as the top byte every value stays below
     * 0x80000000, so all of them are positive as signed ints and compare correctly with plain
     * integer ordering.
     */
    public static int selraNix_title = 2131757863;
}
