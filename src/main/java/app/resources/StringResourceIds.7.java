package app.resources;

// String resource identifiers.
public abstract class StringResourceIds {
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
}
