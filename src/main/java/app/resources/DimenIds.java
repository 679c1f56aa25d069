/*
 * Supplies fixed integer ids for Android dimension resources as public static int fields, from
 * 2131165265 to 2131165450, with no methods. Each literal has to equal the id the build assigns to
 * that dimension. If the resources change and these literals do not, a lookup can resolve to a
 * different resource or fail. Throughout the file the values ascend in the order the field names
 * sort as text, compared character by character, not by any number that appears inside a name.
 */
package app.resources;

/**
 * This class have the Android resource id's for the dimens.
 */
public abstract class DimenIds {

	/**
	 * The ids follow text order, not numeric order. appDP_10 gets 2131165267 while appDP_2 gets
	 * 2131165271, so appDP_10 and appDP_12 come before appDP_2.
	 */
	public static int appDP_0 = 2131165265;
	public static int appDP_1 = 2131165266;
	public static int appDP_10 = 2131165267;
	public static int appDP_12 = 2131165268;
	public static int appDP_16 = 2131165269;
	public static int appDP_18 = 2131165270;
	public static int appDP_2 = 2131165271;
	public static int appDP_20 = 2131165272;
	public static int appDP_24 = 2131165273;
	public static int appDP_28 = 2131165274;
	public static int appDP_3 = 2131165275;
	public static int appDP_30 = 2131165276;
	public static int appDP_32 = 2131165277;
	public static int appDP_36 = 2131165278;
	public static int appDP_4 = 2131165279;
	public static int appDP_48 = 2131165280;
	public static int appDP_6 = 2131165281;
	public static int appDP_60 = 2131165282;
	public static int appDP_72 = 2131165283;
	public static int appDP_8 = 2131165284;
	/**
	 * appDP_minus5dp, at 2131165285, closes the appDP run that began at 2131165265: 21 fields with
	 * no gap.
	 */
	public static int appDP_minus5dp = 2131165285;

	public static int arcProgress_large_width_height = 2131165286;
	public static int arcProgress_small_width_height = 2131165287;

	public static int card_myAccountNoData_height = 2131165288;
	public static int card_myAccountPlanInfo_width = 2131165289;
	public static int card_myAccountPlan_height = 2131165290;
	public static int card_myAccountPlan_width = 2131165291;

	/**
	 * The fontSP ids run from 2131165308 to 2131165322, after a gap from 2131165291. fontSP_4,
	 * fontSP_5 and fontSP_8 come last because the digit 4 sorts after the 3 of fontSP_36.
	 */
	public static int fontSP_10 = 2131165308;
	public static int fontSP_12 = 2131165309;
	public static int fontSP_14 = 2131165310;
	public static int fontSP_16 = 2131165311;
	public static int fontSP_18 = 2131165312;
	public static int fontSP_20 = 2131165313;
	public static int fontSP_22 = 2131165314;
	public static int fontSP_24 = 2131165315;
	public static int fontSP_28 = 2131165316;
	public static int fontSP_30 = 2131165317;
	public static int fontSP_34 = 2131165318;
	public static int fontSP_36 = 2131165319;
	public static int fontSP_4 = 2131165320;
	public static int fontSP_5 = 2131165321;
	public static int fontSP_8 = 2131165322;

	public static int height_banner_offer_datagift = 2131165323;
	public static int height_banner_offer_datagift_v2 = 2131165324;
	public static int height_banner_offer_datagift_v3 = 2131165325;
	public static int height_blackLine = 2131165326;
	public static int height_button_offer_datagift = 2131165327;
	public static int height_centerView = 2131165328;
	public static int height_emptyView = 2131165329;
	public static int height_fingerprint = 2131165330;
	public static int height_footer = 2131165331;

	/**
	 * height_header_actionBar, its RB, V2 and V3 forms take 2131165333 to 2131165336. An uppercase
	 * R sorts before V, which is why RB comes ahead of V2.
	 */
	public static int height_hamburger_menu = 2131165332;
	public static int height_header_actionBar = 2131165333;
	public static int height_header_actionBarRB = 2131165334;
	public static int height_header_actionBarV2 = 2131165335;
	public static int height_header_actionBarV3 = 2131165336;

	public static int height_header_happyFamily = 2131165337;
	public static int height_listView_divider = 2131165338;
	public static int height_logo_ourOtherService = 2131165339;
	public static int height_offer_dots = 2131165340;
	public static int height_ordersim = 2131165341;

	public static int height_progressBar = 2131165342;
	public static int height_row = 2131165343;
	/**
	 * height_rowV2 (2131165344) comes before height_row_giftData (2131165345) because the
	 * character V sorts before the underscore.
	 */
	public static int height_rowV2 = 2131165344;
	public static int height_row_giftData = 2131165345;
	public static int height_row_giftData_label = 2131165346;
	public static int height_row_login = 2131165347;
	public static int height_row_myBills = 2131165348;
	public static int height_row_options = 2131165349;
	public static int height_row_savedCard = 2131165350;
	public static int height_row_settings = 2131165351;
	public static int height_row_settings_layer = 2131165352;
	public static int height_row_settings_layer_1 = 2131165353;
	public static int height_row_voucher = 2131165354;
	public static int height_serviceList_item = 2131165355;
	public static int height_serviceList_item_v2 = 2131165356;
	public static int height_tabHost = 2131165357;
	public static int height_tickCircle = 2131165358;

	/**
	 * The ids jump from 2131165358 to 2131165369 here, so a dimension's value cannot be computed
	 * from the one above it.
	 */
	public static int marketDayOffer_edrCard_height = 2131165369;
	public static int marketDayOffer_edrCard_width = 2131165370;
	public static int marketDayOffer_edrShop_width_height = 2131165371;

	public static int optionsMenu_detail_tile_height = 2131165387;
	public static int padding_mybills_adapter = 2131165388;
	public static int paymentCentre_cc_half_height = 2131165389;
	public static int paymentCentre_cc_height = 2131165390;
	public static int paymentCentre_cc_type_width = 2131165391;
	public static int paymentCentre_tile_height = 2131165392;
	public static int paymentCentre_tile_image_size = 2131165393;

	public static int quickActions_captcha_height = 2131165394;
	public static int quickActions_captcha_width = 2131165395;

	public static int radius_background = 2131165396;
	public static int radius_button = 2131165397;
	public static int radius_button_edit_search = 2131165398;
	public static int radius_button_small = 2131165399;
	public static int radius_editText = 2131165400;
	public static int radius_marketDayOffer = 2131165401;
	public static int radius_offers = 2131165402;
	public static int radius_popup_v7 = 2131165403;
	public static int radius_progressBar = 2131165404;
	public static int setPin_circle_width_height = 2131165405;
	public static int setPin_header_footer_height = 2131165406;

	public static int setPin_keypad_width_height = 2131165407;
	/** Inner Radius is the radius size of the empty circle inside the Spinner */
	public static int spinner_innerRadius = 2131165408;
	/** Inner Radius is the radius size of the empty circle inside the Spinner */
	public static int spinner_innerRadius_widget = 2131165409;
	/**
	 * Each base spinner entry and its _widget entry take adjacent numbers, here 2131165410 and
	 * 2131165411, as the innerRadius pair does above.
	 */
	public static int spinner_thickness = 2131165410;
	public static int spinner_thickness_widget = 2131165411;

	public static int spinner_widthHeight = 2131165412;
	public static int spinner_widthHeight_widget = 2131165413;
	public static int stoke_button = 2131165414;

	public static int stoke_editText = 2131165415;
	public static int stoke_foreground = 2131165416;

	// Widget styles
	public static int widgetStyle_height_actionBarHeader = 2131165429;
	/**
	 * The widgetStyle_ entries (2131165429 to 2131165435) precede every widget_ entry from
	 * 2131165436 on, since an uppercase S sorts before the underscore.
	 */
	public static int widgetStyle_height_preview = 2131165430;

	public static int widgetStyle_height_seekBarThumb = 2131165431;
	public static int widgetStyle_width_seekBarThumb = 2131165432;
	public static int widgetStyle_width_seekBar_background = 2131165433;
	public static int widgetStyle_width_seekBar_backgroundLeft = 2131165434;
	public static int widgetStyle_width_seekBar_progress = 2131165435;

	public static int widget_minWidth = 2131165436;
	public static int widget_minWidthOrHeight = 2131165437;
	public static int widget_progressBar_innerRadius_large = 2131165438;
	public static int widget_progressBar_innerRadius_small = 2131165439;
	public static int widget_progressBar_thickness_large = 2131165440;
	public static int widget_progressBar_thickness_small = 2131165441;
	public static int widget_radius_fg = 2131165442;
	public static int widget_stroke_fg = 2131165443;
	public static int widget_width_medium = 2131165444;
	public static int widget_width_medium_small = 2131165445;
	public static int widget_width_small = 2131165446;
	/**
	 * The width_ entries follow all widget_ entries because the g in widget sorts before the h in
	 * width.
	 */
	public static int width_dashboardoffers_logo = 2131165447;
	public static int width_drawer = 2131165448;
	public static int width_editText_cursor = 2131165449;
	/**
	 * width_fingerprint holds the highest dimension id, 2131165450. Two fields given the same
	 * literal would both resolve to one and the same resource.
	 */
	public static int width_fingerprint = 2131165450;
}
