package app.resources;

/**
 * Public static int constants that hold string resource IDs.
 */
public abstract class StringResourceIds {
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
