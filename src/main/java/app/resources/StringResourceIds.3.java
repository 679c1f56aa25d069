package app.resources;

/**
 * Resource identifier constants for analytics strings: options tabs, parental controls,
 * payments, service results, support, universal search, zero rating and related screens.
 */
public abstract class StringResourceIds {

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

}
