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

}
