/*
 * Holds one int per named integer entry as public static fields of an abstract holder, read
 * through the class name with no shared state and no call order. The values rise with the name
 * order from 2131361794 to 2131361850, a range above every value in DrawableIds and below every
 * value in MipmapIds.
 */
package app.resources;

public abstract class IntegerIds {

	/**
	 * The field values sit in the same large numeric run as the rest of the class, not at small
	 * counts: activation_serialNumber_minLength_1 holds 2131361794 and _2 holds 2131361795, so a
	 * name that mentions a length does not make the number a length.
	 */
	public static int activation_serialNumber_minLength_1 = 2131361794;

	public static int activation_serialNumber_minLength_2 = 2131361795;

	public static int animationMillis_halfSecond = 2131361796;

	public static int animationMillis_startOffset = 2131361797;

	public static int animationMillis_startOffset_1 = 2131361798;

	public static int appWidget_updatePeriodHoursBetween = 2131361799;

	public static int appWidget_updatePeriodMillis = 2131361800;

	/**
	 * drawer_menu_animationDelayedMillis (2131361803) sorts before drawer_menu_animationMillis
	 * (2131361804) because uppercase 'D' is lower than 'M'.
	 */
	public static int drawer_menu_animationDelayedMillis = 2131361803;

	public static int drawer_menu_animationMillis = 2131361804;

	public static int drawer_menu_postpaid = 2131361805;

	public static int drawer_menu_prepaid = 2131361806;

	public static int feedback_message_minLength = 2131361807;

	public static int giftData_maxLength = 2131361808;

	public static int jsonAPI_updatePeriodMinutesBetween = 2131361810;

	public static int myAccounts_daysBetween = 2131361814;

	public static int myAccounts_daysBetween_maxAllowed = 2131361815;

	public static int myBills_daysBetween = 2131361816;

	public static int myBills_payBill_length = 2131361817;

	public static int myBills_payBill_loadingDelay = 2131361818;

	public static int notification_hoursBetween = 2131361819;

	public static int offer_webpageDelayedMillis = 2131361820;

	public static int offers_layout_height = 2131361821;

	public static int offers_layout_height_v3 = 2131361822;

	public static int offers_layout_width = 2131361823;

	public static int offers_layout_width_v2 = 2131361824;

	public static int offers_layout_width_v3 = 2131361825;

	public static int oneTimeVerificationCode_maxLength = 2131361826;

	public static int payBill_ccvCode_length = 2131361827;

	public static int porting_accountReferenceNumber_minLength = 2131361828;

	public static int porting_mobileNumber_maxLength = 2131361829;

	public static int porting_mobileNumber_minLength = 2131361830;

	public static int profile_address_minEdited = 2131361831;

	public static int profile_address_minLength = 2131361832;

	public static int profile_address_minThreshold = 2131361833;

	public static int profile_nickname_maxLength = 2131361834;

	public static int profile_rewardsNumber_maxLength = 2131361835;

	public static int profile_rewardsNumber_minLength = 2131361836;

	public static int quickActions_captcha_maxLength = 2131361837;

	public static int quickActions_mobileNumber_maxLength = 2131361838;

	public static int quickActions_mobileNumber_minLength = 2131361839;

	/**
	 * Both rechargePayment_* entries (2131361840 and 2131361841) come before
	 * recharge_ccvCode_length (2131361842) because uppercase 'P' (0x50) sorts below '_' (0x5F).
	 */
	public static int rechargePayment_lastPaymentHoursBetween = 2131361840;

	public static int rechargePayment_lastRechargeDaysBetween = 2131361841;

	public static int recharge_ccvCode_length = 2131361842;

	public static int recharge_daysBetween = 2131361843;

	public static int recharge_voucherCode_length = 2131361844;

	public static int referralCode_minLength = 2131361845;

	public static int restService_errorCode = 2131361846;

	public static int splash_timeout = 2131361847;

	public static int twoFacAuthV2_msnCountLimit = 2131361849;

	public static int voiceMailReset_updatePeriodMinutesBetween = 2131361850;

}
