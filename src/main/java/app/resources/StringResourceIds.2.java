package app.resources;

// Resource identifiers for analytics action strings.
public abstract class StringResourceIds {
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

}
