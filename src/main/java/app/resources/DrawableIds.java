/*
 * Holds one int per named drawable entry, each in a public static field of an abstract holder
 * class with no methods and no other state. Callers read a field through the class name, such as
 * DrawableIds.ic_check, so no call order is needed. The values rise strictly in the same order as
 * the field names sort character by character, so names that sort next to each other get nearby
 * numbers. Every value here, from 2131230807 to 2131231242, is below every value in IntegerIds and
 * MipmapIds.
 */
package app.resources;

/**
 * The class is abstract and declares no constructor, so new DrawableIds() will not compile and the
 * fields are reached only through the class name. The fields are static but not final, so they are
 * not compile-time constants. The compiler does not copy their values into other classes, each
 * read fetches the current value, and none of them can be used as a case label in a switch.
 */
public abstract class DrawableIds {

	/**
	 * circle_keypad_button_default (2131230807) and its _dark form (2131230808) differ by one
	 * because "default" is a prefix of "default_dark" and sorts just before it; the pressed entry
	 * then takes 2131230809.
	 */
	public static int circle_keypad_button_default = 2131230807;

	public static int circle_keypad_button_default_dark = 2131230808;

	public static int circle_keypad_button_pressed = 2131230809;

	/**
	 * custom_cursor takes 2131230829 rather than 2131230810: the values always rise with the name
	 * order but are not always one apart.
	 */
	public static int custom_cursor = 2131230829;

	/**
	 * custom_progressbar (2131230830) comes before every custom_progressbar_* entry because a name
	 * that is a prefix of another sorts first. The _circle_, _horizontal_, _white and _widget
	 * entries then follow in letter order up to 2131230843.
	 */
	public static int custom_progressbar = 2131230830;

	public static int custom_progressbar_circle_bg_large = 2131230831;

	public static int custom_progressbar_circle_bg_medium = 2131230832;

	public static int custom_progressbar_circle_fg_primary_large = 2131230833;

	/**
	 * A _2 suffix sorts just after the plain name, so custom_progressbar_circle_fg_primary_large
	 * is 2131230833 and its _2 form is 2131230834.
	 */
	public static int custom_progressbar_circle_fg_primary_large_2 = 2131230834;

	public static int custom_progressbar_circle_fg_primary_small = 2131230835;

	public static int custom_progressbar_circle_fg_primary_small_2 = 2131230836;

	/**
	 * "secondary" sorts after "primary", so both secondary circle entries (2131230837 and
	 * 2131230838) come after all four primary ones.
	 */
	public static int custom_progressbar_circle_fg_secondary_large = 2131230837;

	public static int custom_progressbar_circle_fg_secondary_small = 2131230838;

	public static int custom_progressbar_horizontal_primary = 2131230839;

	public static int custom_progressbar_horizontal_primary_holiday_bonus = 2131230840;

	public static int custom_progressbar_horizontal_secondary = 2131230841;

	public static int custom_progressbar_white = 2131230842;

	public static int custom_progressbar_widget = 2131230843;

	public static int custom_seekbar = 2131230844;

	public static int custom_seekbar_thumb = 2131230845;

	public static int drawer_shadow = 2131230846;

	/**
	 * Digits sort before letters, so the ic_2fa_* run (2131230849 to 2131230852) comes before
	 * ic_action_*, which starts at 2131230853.
	 */
	public static int ic_2fa_email = 2131230849;

	public static int ic_2fa_eye = 2131230850;

	public static int ic_2fa_lock = 2131230851;

	public static int ic_2fa_sms = 2131230852;

	/**
	 * ic_action_add_cc (2131230853) comes before ic_action_add_circle (2131230854) because, after
	 * the shared "ic_action_add_c", 'c' sorts before 'i'.
	 */
	public static int ic_action_add_cc = 2131230853;

	public static int ic_action_add_circle = 2131230854;

	/**
	 * ic_action_addon sorts after both ic_action_add_* names because '_' (0x5F) is lower than 'o'
	 * (0x6F).
	 */
	public static int ic_action_addon = 2131230855;

	public static int ic_action_autorecharge = 2131230856;

	public static int ic_action_back = 2131230857;

	public static int ic_action_backspace = 2131230858;

	public static int ic_action_bell = 2131230859;

	public static int ic_action_bpay = 2131230860;

	public static int ic_action_coverage = 2131230861;

	public static int ic_action_delete = 2131230862;

	public static int ic_action_edit_card_details = 2131230863;

	public static int ic_action_feedback = 2131230864;

	public static int ic_action_holiday_bonus = 2131230865;

	public static int ic_action_logout = 2131230866;

	public static int ic_action_make_a_payment = 2131230867;

	public static int ic_action_myaccount = 2131230868;

	public static int ic_action_mybills = 2131230869;

	public static int ic_action_offers = 2131230870;

	public static int ic_action_parental_control = 2131230871;

	public static int ic_action_payment_extension = 2131230872;

	public static int ic_action_payment_options = 2131230873;

	public static int ic_action_profile_edit = 2131230874;

	public static int ic_action_recharge = 2131230875;

	public static int ic_action_recharge_history = 2131230876;

	public static int ic_action_remove = 2131230877;

	/**
	 * ic_action_remove (2131230877) is a prefix of ic_action_remove_autorecharge, so it takes the
	 * smaller value and the longer name takes 2131230878.
	 */
	public static int ic_action_remove_autorecharge = 2131230878;

	public static int ic_action_replace_card = 2131230879;

	public static int ic_action_settings = 2131230880;

	public static int ic_action_usage_history = 2131230881;

	public static int ic_aoc = 2131230882;

	public static int ic_aoc_arrow = 2131230883;

	public static int ic_arrow_dark_right = 2131230884;

	/**
	 * ic_arrow_drop_down (2131230885) comes before ic_arrow_drop_up (2131230886) because 'd' sorts
	 * before 'u'.
	 */
	public static int ic_arrow_drop_down = 2131230885;

	public static int ic_arrow_drop_up = 2131230886;

	public static int ic_arrow_normal_left = 2131230887;

	public static int ic_arrow_normal_right = 2131230888;

	public static int ic_arrow_right_white = 2131230889;

	public static int ic_arrow_select_left = 2131230890;

	public static int ic_arrow_select_right = 2131230891;

	public static int ic_arrow_widget_right = 2131230892;

	public static int ic_back_arrow = 2131230893;

	public static int ic_barcode = 2131230894;

	public static int ic_bg_login = 2131230895;

	public static int ic_bills = 2131230896;

	public static int ic_bpay = 2131230898;

	public static int ic_button_close_black = 2131230899;

	public static int ic_button_close_white = 2131230900;

	public static int ic_caution = 2131230907;

	public static int ic_caution_red = 2131230908;

	/**
	 * The three card-logo entries run from 2131230909 to 2131230911; "master_dark" and
	 * "master_light" share a prefix and split on 'd' before 'l'.
	 */
	public static int ic_cc_logo_master_dark = 2131230909;

	public static int ic_cc_logo_master_light = 2131230910;

	public static int ic_cc_logo_visa = 2131230911;

	public static int ic_chat = 2131230912;

	public static int ic_check = 2131230913;

	public static int ic_checkbox_checked = 2131230914;

	public static int ic_checkbox_unchecked = 2131230915;

	public static int ic_chevron_right = 2131230916;

	public static int ic_circle_outline_2_large = 2131230917;

	public static int ic_circle_outline_2_small = 2131230918;

	public static int ic_close_smartcard = 2131230919;

	public static int ic_close_v7 = 2131230920;

	public static int ic_contact_books = 2131230921;

	public static int ic_dashboard_circularbars = 2131230922;

	public static int ic_dashboard_linearbars = 2131230923;

	/**
	 * ic_dashboard_profile (2131230924) lands before ic_dashboardoffers_datagifting (2131230925)
	 * because '_' sorts lower than 'o' where "dashboard_" and "dashboardo" differ.
	 */
	public static int ic_dashboard_profile = 2131230924;

	public static int ic_dashboardoffers_datagifting = 2131230925;

	public static int ic_dashboardoffers_giftcard = 2131230926;

	public static int ic_dashboardoffers_mdo = 2131230927;

	public static int ic_dashboardoffers_messageus = 2131230928;

	public static int ic_dashboardoffers_network_outages = 2131230929;

	public static int ic_dashboardoffers_referafriend = 2131230930;

	public static int ic_date_range = 2131230931;

	public static int ic_delete_forever = 2131230932;

	public static int ic_edr_card = 2131230933;

	public static int ic_edr_party = 2131230934;

	public static int ic_edr_plus = 2131230935;

	public static int ic_edr_shop = 2131230936;

	public static int ic_error_filled = 2131230937;

	/**
	 * ic_esim (2131230938) is a prefix of ic_esimcompanion_active, so it takes the value one below
	 * 2131230939.
	 */
	public static int ic_esim = 2131230938;

	public static int ic_esimcompanion_active = 2131230939;

	public static int ic_exit = 2131230940;

	/**
	 * The three ic_expand_more_* names differ only in the last word: "green" sorts before "grey"
	 * ('e' before 'y'), giving 2131230941, 2131230942 and then white at 2131230943.
	 */
	public static int ic_expand_more_green = 2131230941;

	public static int ic_expand_more_grey = 2131230942;

	public static int ic_expand_more_white = 2131230943;

	public static int ic_fingerprint = 2131230944;

	public static int ic_giftcards = 2131230945;

	public static int ic_gifting = 2131230946;

	public static int ic_happyfamily = 2131230947;

	public static int ic_holiday_bonus = 2131230948;

	public static int ic_holiday_bonus_bank = 2131230949;

	public static int ic_holiday_bonus_earn = 2131230950;

	public static int ic_holiday_bonus_redeem = 2131230951;

	public static int ic_info = 2131230952;

	public static int ic_info_smartcard = 2131230953;

	public static int ic_logo_edm = 2131230954;

	public static int ic_logo_edm_transparent = 2131230955;

	public static int ic_logo_mobile = 2131230956;

	public static int ic_logo_money = 2131230957;

	public static int ic_logo_rewards = 2131230958;

	public static int ic_logo_store = 2131230959;

	public static int ic_logo_widget = 2131230960;

	public static int ic_mode_edit = 2131230961;

	public static int ic_mybills_download = 2131230962;

	public static int ic_mycard_black = 2131230963;

	public static int ic_mycard_white = 2131230964;

	public static int ic_network_error = 2131230965;

	public static int ic_next = 2131230966;

	public static int ic_offersbanner_rounded = 2131230967;

	/**
	 * ic_options_menu_* is the longest unbroken run in the class: thirty entries, from biometrics
	 * at 2131230968 to voicemail at 2131230997, each one above the last.
	 */
	public static int ic_options_menu_biometrics = 2131230968;

	public static int ic_options_menu_cancel_addons = 2131230969;

	public static int ic_options_menu_cancel_service = 2131230970;

	public static int ic_options_menu_change_password = 2131230971;

	public static int ic_options_menu_change_plan = 2131230972;

	public static int ic_options_menu_change_prepaid = 2131230973;

	public static int ic_options_menu_change_sim = 2131230974;

	/**
	 * ic_options_menu_change_sim (2131230974) sorts before ic_options_menu_change_to_esim
	 * (2131230975) because 's' comes before 't'.
	 */
	public static int ic_options_menu_change_to_esim = 2131230975;

	public static int ic_options_menu_consent_and_more = 2131230976;

	public static int ic_options_menu_coverage = 2131230977;

	public static int ic_options_menu_dark_mode = 2131230978;

	public static int ic_options_menu_data_gifting = 2131230979;

	public static int ic_options_menu_default = 2131230980;

	public static int ic_options_menu_faq = 2131230981;

	public static int ic_options_menu_feedback = 2131230982;

	public static int ic_options_menu_holiday_bonus = 2131230983;

	public static int ic_options_menu_logout = 2131230984;

	public static int ic_options_menu_marketing_preference = 2131230985;

	public static int ic_options_menu_mobile = 2131230986;

	public static int ic_options_menu_notification_center = 2131230987;

	public static int ic_options_menu_order_sim = 2131230988;

	public static int ic_options_menu_parental_control = 2131230989;

	public static int ic_options_menu_payment_centre = 2131230990;

	public static int ic_options_menu_planinfo = 2131230991;

	public static int ic_options_menu_profile = 2131230992;

	public static int ic_options_menu_security = 2131230993;

	public static int ic_options_menu_service_options = 2131230994;

	public static int ic_options_menu_sim = 2131230995;

	public static int ic_options_menu_usage_history = 2131230996;

	public static int ic_options_menu_voicemail = 2131230997;

	public static int ic_paid = 2131230998;

	public static int ic_parental_control = 2131230999;

	public static int ic_payments = 2131231000;

	public static int ic_plan_generic = 2131231001;

	public static int ic_porting_rejected = 2131231002;

	public static int ic_postpaid_simonly_d40 = 2131231003;

	public static int ic_postpaid_simonly_d50 = 2131231004;

	public static int ic_postpaid_simonly_d60 = 2131231005;

	/**
	 * The d-numbered suffixes are ordered as text, not as numbers. For d100, d170 and d220
	 * (2131231006 to 2131231008) the two orders happen to agree, and the d25, d30 and d35 run
	 * comes after them only because "short" sorts after "long".
	 */
	public static int ic_prepaid_longexpiry_d100 = 2131231006;

	public static int ic_prepaid_longexpiry_d170 = 2131231007;

	public static int ic_prepaid_longexpiry_d220 = 2131231008;

	public static int ic_prepaid_shortexpiry_d25 = 2131231009;

	public static int ic_prepaid_shortexpiry_d30 = 2131231010;

	public static int ic_prepaid_shortexpiry_d35 = 2131231011;

	/**
	 * ic_product_postpaid (2131231012) and ic_product_prepaid (2131231013) split on 'o' before
	 * 'r'. The same split puts every ic_postpaid_* value below every ic_prepaid_* value.
	 */
	public static int ic_product_postpaid = 2131231012;

	public static int ic_product_prepaid = 2131231013;

	public static int ic_qrcode = 2131231014;

	public static int ic_radio_button_off = 2131231015;

	public static int ic_radio_button_on = 2131231016;

	public static int ic_radio_checked = 2131231017;

	public static int ic_radio_unchecked = 2131231018;

	public static int ic_recharge = 2131231019;

	/**
	 * ic_referafrined_v7_large (2131231020) sits before ic_refresh (2131231021) because, after the
	 * shared "ref", 'e' sorts ahead of 'r'.
	 */
	public static int ic_referafrined_v7_large = 2131231020;

	public static int ic_refresh = 2131231021;

	public static int ic_refresh_white = 2131231022;

	public static int ic_remove_circle_outline = 2131231023;

	public static int ic_rewards = 2131231024;

	public static int ic_roaming = 2131231025;

	public static int ic_scroll_arrow_black = 2131231026;

	public static int ic_scroll_arrow_white = 2131231027;

	public static int ic_search = 2131231028;

	public static int ic_selectservice_v2 = 2131231029;

	public static int ic_selectservice_v2_dark = 2131231030;

	public static int ic_settings = 2131231031;

	public static int ic_settings_white = 2131231032;

	public static int ic_share_love = 2131231033;

	public static int ic_smartwatch = 2131231034;

	public static int ic_smile = 2131231035;

	public static int ic_spinner = 2131231036;

	public static int ic_spinner_white = 2131231037;

	/**
	 * The six ic_tab_* entries run from 2131231038 to 2131231043 in letter order; "offers" comes
	 * before "option" because 'f' sorts before 'p'.
	 */
	public static int ic_tab_addons = 2131231038;

	public static int ic_tab_dashboard = 2131231039;

	public static int ic_tab_mybills = 2131231040;

	public static int ic_tab_offers = 2131231041;

	public static int ic_tab_option = 2131231042;

	public static int ic_tab_recharge = 2131231043;

	public static int ic_tick_inside_circle = 2131231044;

	public static int ic_travel_insurance_promo = 2131231045;

	public static int ic_usage = 2131231046;

	public static int ic_visibility = 2131231047;

	public static int ic_visibility_off = 2131231048;

	public static int ic_voucher = 2131231049;

	/**
	 * The ten ic_widget_* entries take the unbroken range 2131231050 to 2131231059.
	 */
	public static int ic_widget_bank = 2131231050;

	public static int ic_widget_bonus = 2131231051;

	public static int ic_widget_data = 2131231052;

	public static int ic_widget_days = 2131231053;

	public static int ic_widget_intl = 2131231054;

	public static int ic_widget_other = 2131231055;

	public static int ic_widget_payg = 2131231056;

	public static int ic_widget_preview = 2131231057;

	public static int ic_widget_sms = 2131231058;

	public static int ic_widget_voice = 2131231059;

	public static int ic_woolworths_rewards = 2131231060;

	public static int ic_yellowmark_disabled = 2131231061;

	public static int ic_yellowmark_enabled = 2131231062;

	public static int image_dl_nsw = 2131231063;

	public static int image_dl_qld_back = 2131231064;

	public static int image_dl_qld_front = 2131231065;

	/**
	 * rebrand_card_bg starts at 2131231124, well above image_dl_qld_front at 2131231065. From here
	 * to shape_popup_swipe_indicator_dark at 2131231242, all 119 values rise by exactly one per
	 * entry.
	 */
	public static int rebrand_card_bg = 2131231124;

	public static int rebrand_card_bg_border = 2131231125;

	public static int rebrand_card_bg_border_dark = 2131231126;

	/**
	 * rebrand_card_bg_dark (2131231127) comes after both _border entries because "border" sorts
	 * before "dark", so a _dark value is not always one above its light name: here the two are
	 * 2131231124 and 2131231127.
	 */
	public static int rebrand_card_bg_dark = 2131231127;

	public static int rebrand_card_bg_oval = 2131231128;

	public static int rebrand_card_bg_oval_dark = 2131231129;

	public static int rebrand_card_bg_selected = 2131231130;

	public static int rebrand_card_bg_selected_dark = 2131231131;

	public static int rect_bg_myaccount = 2131231132;

	/**
	 * rect_bg_myaccount_dark is one above rect_bg_myaccount (2131231132 and 2131231133), since no
	 * other name sorts between them.
	 */
	public static int rect_bg_myaccount_dark = 2131231133;

	/**
	 * rounded_border_2fa (2131231134) opens the rounded_border_* run because '2' sorts before
	 * every letter.
	 */
	public static int rounded_border_2fa = 2131231134;

	public static int rounded_border_2fa_dark = 2131231135;

	public static int rounded_border_button = 2131231136;

	public static int rounded_border_button_blue = 2131231137;

	public static int rounded_border_button_blue_inverse = 2131231138;

	public static int rounded_border_button_disabled = 2131231139;

	public static int rounded_border_button_grey_normal = 2131231140;

	public static int rounded_border_button_grey_pressed = 2131231141;

	public static int rounded_border_button_inverse = 2131231142;

	public static int rounded_border_button_secondary = 2131231143;

	public static int rounded_border_button_secondary_dark = 2131231144;

	/**
	 * rounded_border_button_secondary_dark (2131231144) is a prefix of the _inverse name that
	 * follows at 2131231145.
	 */
	public static int rounded_border_button_secondary_dark_inverse = 2131231145;

	public static int rounded_border_button_secondary_grey = 2131231146;

	public static int rounded_border_button_secondary_grey_dark = 2131231147;

	/**
	 * rounded_border_button_secondary_inverse (2131231148) is followed by _inverse_grey and
	 * _inverse_grey_dark at 2131231149 and 2131231150, each longer name directly after its prefix.
	 */
	public static int rounded_border_button_secondary_inverse = 2131231148;

	public static int rounded_border_button_secondary_inverse_grey = 2131231149;

	public static int rounded_border_button_secondary_inverse_grey_dark = 2131231150;

	public static int rounded_border_button_secondary_v2 = 2131231151;

	public static int rounded_border_button_secondary_v2_inverse = 2131231152;

	public static int rounded_border_button_toast = 2131231153;

	public static int rounded_border_button_transparent = 2131231154;

	public static int rounded_border_button_transparent_offersbanner = 2131231155;

	public static int rounded_border_button_white = 2131231156;

	public static int rounded_border_button_white_offerdetailed = 2131231157;

	public static int rounded_border_dark = 2131231158;

	public static int rounded_border_dl = 2131231159;

	public static int rounded_border_dl_dark = 2131231160;

	public static int rounded_border_edit_search = 2131231161;

	public static int rounded_border_edit_search_dark = 2131231162;

	/**
	 * The edittext border names sort failed, focused, normal, each with a _dark partner one
	 * higher: 2131231163/2131231164, 2131231165/2131231166 and 2131231167/2131231168.
	 */
	public static int rounded_border_edittext_failed = 2131231163;

	public static int rounded_border_edittext_failed_dark = 2131231164;

	public static int rounded_border_edittext_focused = 2131231165;

	public static int rounded_border_edittext_focused_dark = 2131231166;

	public static int rounded_border_edittext_normal = 2131231167;

	public static int rounded_border_edittext_normal_dark = 2131231168;

	public static int rounded_border_green = 2131231169;

	public static int rounded_border_offers_dashboard = 2131231170;

	public static int rounded_border_offers_inverse = 2131231171;

	public static int rounded_border_offers_partial = 2131231172;

	public static int rounded_border_offers_referral = 2131231173;

	public static int rounded_border_popup_4corners = 2131231174;

	public static int rounded_border_popup_4corners_dark = 2131231175;

	public static int rounded_border_popup_plandetails = 2131231176;

	public static int rounded_border_popup_plandetails_dark = 2131231177;

	public static int rounded_border_popup_v7 = 2131231178;

	public static int rounded_border_popup_v7_dark = 2131231179;

	public static int rounded_border_smartcard = 2131231180;

	public static int rounded_border_smartcard_dark = 2131231181;

	public static int rounded_border_smartcard_error = 2131231182;

	public static int rounded_border_smartcard_error_dark = 2131231183;

	public static int rounded_border_smartcard_info = 2131231184;

	public static int rounded_border_smartcard_info_dark = 2131231185;

	public static int rounded_border_smartcard_info_v2 = 2131231186;

	public static int rounded_border_smartcard_info_v2_dark = 2131231187;

	public static int rounded_border_whatsnew = 2131231188;

	public static int rounded_border_whatsnew_dark = 2131231189;

	public static int rounded_border_white = 2131231190;

	public static int rounded_border_widget_bg = 2131231191;

	public static int rounded_border_widget_bg_transparent = 2131231192;

	public static int rounded_border_widget_fg = 2131231193;

	public static int rounded_border_widget_fg_dark = 2131231194;

	/**
	 * The five rounded_check_* names run from 2131231195 to 2131231199 in letter order: completed,
	 * inprogress, notcompleted, rejected, smile.
	 */
	public static int rounded_check_completed = 2131231195;

	public static int rounded_check_inprogress = 2131231196;

	public static int rounded_check_notcompleted = 2131231197;

	public static int rounded_check_rejected = 2131231198;

	public static int rounded_check_smile = 2131231199;

	public static int rounded_filled_dark_theme = 2131231200;

	public static int rounded_filled_light_theme = 2131231201;

	/**
	 * The selector_button_rounded_* names (from 2131231202) come before
	 * selector_button_textcolor_* because 'r' sorts before 't'.
	 */
	public static int selector_button_rounded_blue = 2131231202;

	public static int selector_button_rounded_grey = 2131231203;

	public static int selector_button_rounded_primary = 2131231204;

	public static int selector_button_rounded_secondary = 2131231205;

	public static int selector_button_rounded_secondary_dark = 2131231206;

	public static int selector_button_rounded_secondary_grey = 2131231207;

	public static int selector_button_rounded_secondary_grey_dark = 2131231208;

	public static int selector_button_rounded_secondary_v2 = 2131231209;

	public static int selector_button_textcolor_secondary = 2131231210;

	public static int selector_button_textcolor_secondary_grey = 2131231211;

	public static int selector_checkbox = 2131231212;

	public static int selector_circle_keypad_backspace = 2131231213;

	public static int selector_circle_keypad_button = 2131231214;

	public static int selector_circle_keypad_button_dark = 2131231215;

	public static int selector_edittext = 2131231216;

	public static int selector_edittext_dark = 2131231217;

	public static int selector_radiobutton = 2131231218;

	public static int selector_radiobutton_v2 = 2131231219;

	public static int selector_spinner = 2131231220;

	public static int selector_spinner_dark = 2131231221;

	public static int selector_spinner_v2 = 2131231222;

	public static int selector_spinner_v2_dark = 2131231223;

	/**
	 * The selector_tab_* entries come in six light/dark pairs from 2131231224 to 2131231235, each
	 * _dark exactly one above its light name.
	 */
	public static int selector_tab_addons = 2131231224;

	public static int selector_tab_addons_dark = 2131231225;

	public static int selector_tab_myaccount = 2131231226;

	public static int selector_tab_myaccount_dark = 2131231227;

	public static int selector_tab_mybills = 2131231228;

	public static int selector_tab_mybills_dark = 2131231229;

	public static int selector_tab_offers = 2131231230;

	public static int selector_tab_offers_dark = 2131231231;

	public static int selector_tab_option = 2131231232;

	public static int selector_tab_option_dark = 2131231233;

	public static int selector_tab_recharge = 2131231234;

	public static int selector_tab_recharge_dark = 2131231235;

	public static int shadow_cc_v2 = 2131231236;

	public static int shadow_cc_v2_dark = 2131231237;

	/**
	 * The shape_* entries take 2131231238 to 2131231242; the last,
	 * shape_popup_swipe_indicator_dark, holds the largest value in the class.
	 */
	public static int shape_corner_logo = 2131231238;

	public static int shape_cursor_white = 2131231239;

	public static int shape_notification_badge = 2131231240;

	public static int shape_popup_swipe_indicator = 2131231241;

	public static int shape_popup_swipe_indicator_dark = 2131231242;

}
