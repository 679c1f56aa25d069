/*
 * Holds fixed integer ids for Android array resources as public static int fields, with no
 * methods. Each field is a plain literal rather than a read from a generated R class, so each
 * value has to equal the id the resource build assigns to that array. Adding, removing or renaming
 * array resources can shift those assigned ids, and a literal that is not updated then names a
 * different array or none. The class is abstract and holds only static members, so it cannot be
 * instantiated directly and serves as a holder for the numbers.
 */
package app.resources;

/**
 * This class have the Android resource id's for the arrays. Related to string
 * arrays.
 */
public abstract class ArrayIds {

	/**
	 * Lowest value in the class, 2130903040. The fields below count up from it, mostly one per
	 * field, to widget_value_names at 2130903129.
	 */
	public static int analytics_action_appErrorLogout = 2130903040;

	/**
	 * The ten changeOwnership ids run from 2130903041 to 2130903050 with no gap, one per field in
	 * declaration order.
	 */
	public static int changeOwnership_incoming_agreements = 2130903041;
	public static int changeOwnership_incoming_countries = 2130903042;
	public static int changeOwnership_incoming_idTypes = 2130903043;
	public static int changeOwnership_incoming_medicareCodes = 2130903044;
	public static int changeOwnership_incoming_medicareColors = 2130903045;
	public static int changeOwnership_incoming_medicareExpiryMonths = 2130903046;
	public static int changeOwnership_incoming_medicareExpiryYears = 2130903047;
	public static int changeOwnership_incoming_states = 2130903048;
	public static int changeOwnership_incoming_titles = 2130903049;
	public static int changeOwnership_outgoing_agreements = 2130903050;

	public static int contactus_providers = 2130903051;

	public static int contractExpiry_noContractForAccounts = 2130903052;

	/**
	 * The six drawer_menu ids take 2130903053 through 2130903058: postpaid before prepaid, and
	 * icon, ids, name within each.
	 */
	public static int drawer_menu_postpaid_icon = 2130903053;
	public static int drawer_menu_postpaid_ids = 2130903054;
	public static int drawer_menu_postpaid_name = 2130903055;
	public static int drawer_menu_prepaid_icon = 2130903056;
	public static int drawer_menu_prepaid_ids = 2130903057;
	public static int drawer_menu_prepaid_name = 2130903058;

	public static int extraBar1_forAccountID = 2130903059;
	public static int extraBar2_forAccountID = 2130903060;
	public static int extraBar3_forAccountID = 2130903061;
	public static int feedback_typeOfMessage = 2130903062;

	public static int giftData_allowForAccounts = 2130903063;

	/**
	 * Its value 2130903064 falls between giftData_allowForAccounts (2130903063) and
	 * idVerification_idTypes (2130903065). It follows its place in the file, not where its name
	 * would fall alphabetically.
	 */
	public static int quanoVik_restrictForAccounts = 2130903064;

	public static int idVerification_idTypes = 2130903065;

	/**
	 * The value jumps here from 2130903065 to 2130903068. No field in this class holds 2130903066
	 * or 2130903067, so a field's id cannot be worked out from its position.
	 */
	public static int messageUs_openInInternalWebViewURLs = 2130903068;

	public static int myAccount_search_days = 2130903069;
	public static int myAccount_search_months = 2130903070;
	public static int notification_categories = 2130903071;
	/**
	 * Each _v2 id sits directly after its base entry. For example, notification_conditionFirst is
	 * 2130903072 and notification_conditionFirst_v2 is 2130903073.
	 */
	public static int notification_conditionFirst = 2130903072;
	/** The ID for Notification Condition First Array Version 2 */
	public static int notification_conditionFirst_v2 = 2130903073;
	public static int notification_conditionSecond = 2130903074;
	/** The ID for Notification Condition Second Array Version 2 */
	public static int notification_conditionSecond_v2 = 2130903075;
	public static int notification_ga_actions = 2130903076;
	public static int notification_preferences = 2130903077;

	/**
	 * The paymentCentre block spans 2130903078 to 2130903095. It is grouped as icon, id and name,
	 * each in the order postpaid, postpaid_savedCard, prepaid, prepaid_savedCard,
	 * prepaid_savedCardWithAR, and ends with the three savedCardType ids.
	 */
	public static int paymentCentre_icon_postpaid = 2130903078;
	public static int paymentCentre_icon_postpaid_savedCard = 2130903079;
	public static int paymentCentre_icon_prepaid = 2130903080;
	public static int paymentCentre_icon_prepaid_savedCard = 2130903081;
	public static int paymentCentre_icon_prepaid_savedCardWithAR = 2130903082;
	public static int paymentCentre_id_postpaid = 2130903083;
	public static int paymentCentre_id_postpaid_savedCard = 2130903084;
	public static int paymentCentre_id_prepaid = 2130903085;
	public static int paymentCentre_id_prepaid_savedCard = 2130903086;
	public static int paymentCentre_id_prepaid_savedCardWithAR = 2130903087;
	public static int paymentCentre_name_postpaid = 2130903088;
	public static int paymentCentre_name_postpaid_savedCard = 2130903089;
	public static int paymentCentre_name_prepaid = 2130903090;
	public static int paymentCentre_name_prepaid_savedCard = 2130903091;
	public static int paymentCentre_name_prepaid_savedCardWithAR = 2130903092;
	public static int paymentCentre_savedCardType_logos_dark = 2130903093;
	public static int paymentCentre_savedCardType_logos_light = 2130903094;
	public static int paymentCentre_savedCardType_names = 2130903095;

	public static int paymentExtensionEligible_errorCode = 2130903096;
	public static int paymentExtensionEligible_errorMessage = 2130903097;
	public static int paymentExtensionEligible_errorReplacementMessage = 2130903098;

	public static int porting_providers = 2130903099;
	public static int porting_providers_dnoId = 2130903100;
	public static int porting_titles = 2130903101;
	public static int profile_titles = 2130903102;
	/**
	 * These fields are static but not final, so Java does not treat them as compile-time
	 * constants. None can be used as a switch case label, and an assignment to one anywhere
	 * changes the value every later reader sees.
	 */
	public static int restful_serverErrors = 2130903103;
	public static int restful_serverErrorsCondition = 2130903104;
	public static int schedule_hours = 2130903105;
	public static int schedule_minutes = 2130903106;

	public static int serviceList_colors = 2130903107;
	public static int serviceList_icons = 2130903108;

	public static int settings_ids = 2130903109;
	public static int settings_titles = 2130903110;

	/**
	 * The tabs ids take 2130903111 to 2130903120: five postpaid entries, then the matching five
	 * prepaid entries.
	 */
	public static int tabs_postpaid_analyticsName = 2130903111;
	public static int tabs_postpaid_icon = 2130903112;
	public static int tabs_postpaid_icon_dark = 2130903113;
	public static int tabs_postpaid_ids = 2130903114;
	public static int tabs_postpaid_name = 2130903115;
	public static int tabs_prepaid_analyticsName = 2130903116;
	public static int tabs_prepaid_icon = 2130903117;
	public static int tabs_prepaid_icon_dark = 2130903118;
	public static int tabs_prepaid_ids = 2130903119;
	public static int tabs_prepaid_name = 2130903120;

	public static int voiceMail_ids = 2130903121;
	public static int voiceMail_subTitles = 2130903122;
	public static int voiceMail_titles = 2130903123;

	public static int widgetConfiguration_ids = 2130903124;
	public static int widgetConfiguration_subTitles = 2130903125;
	public static int widgetConfiguration_titles = 2130903126;

	public static int widgetJIS_deviceModels = 2130903127;

	/**
	 * widget_value_names, at 2130903129, is the highest id in the class.
	 */
	public static int widget_value_icons = 2130903128;
	public static int widget_value_names = 2130903129;
}
