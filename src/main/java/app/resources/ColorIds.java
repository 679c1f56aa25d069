/*
 * Holds fixed integer ids for Android color resources as public static int fields, with no
 * methods. Each literal has to match the color id assigned in this build, because nothing here
 * reads it from generated code. ArrayIds values stop at 2130903129 and these start at 2131099684,
 * so a number from one class never equals one from the other. The fields are mutable statics, so a
 * value written at runtime is seen by every reader.
 */
package app.resources;

/**
 * This class have the Android resource id's for the colors.
 */
public abstract class ColorIds {
	/**
	 * First and lowest color id. The fifteen app_ entries count up by one from 2131099684 to
	 * app_white at 2131099698.
	 */
	public static int app_black = 2131099684;
	public static int app_black_light = 2131099685;
	public static int app_black_medium = 2131099686;
	public static int app_blue_hyperlink = 2131099687;
	public static int app_primary_light = 2131099688;
	public static int app_primary_normal = 2131099689;
	public static int app_primary_strong = 2131099690;
	public static int app_red = 2131099691;
	public static int app_red_strong = 2131099692;
	public static int app_secondary_gray_light_mid = 2131099693;
	public static int app_transparent = 2131099694;
	public static int app_transparent_dark = 2131099695;
	public static int app_transparent_secondary = 2131099696;
	public static int app_transparent_white = 2131099697;
	public static int app_white = 2131099698;

	/**
	 * The ids jump from 2131099698 to 2131099703 here, so the values are not a dense run and
	 * cannot be derived from a field's position.
	 */
	public static int bg_bottomBorder = 2131099703;
	public static int bg_grey_lite = 2131099704;
	public static int bg_grey_lite_alpha = 2131099705;
	public static int bg_headerDetails = 2131099706;
	public static int bg_outline = 2131099707;
	public static int bg_secondary = 2131099708;
	public static int bg_stoke_strong = 2131099709;

	public static int button_bg_grey = 2131099717;
	public static int button_bg_grey_disabled = 2131099718;
	public static int button_bg_grey_pressed = 2131099719;

	public static int checkbox_grey_dark = 2131099724;
	public static int checkbox_grey_light = 2131099725;
	public static int dark_bg_card = 2131099737;
	public static int dark_bg_card_alpha = 2131099738;

	/**
	 * dark_bg_primary at 2131099739 continues directly from dark_bg_card_alpha at 2131099738,
	 * despite the blank line.
	 */
	public static int dark_bg_primary = 2131099739;
	public static int dark_bg_tabBar = 2131099740;
	public static int dark_font_listItem_primary = 2131099741;
	public static int dark_font_tabBar = 2131099742;

	public static int font_editText_hint = 2131099749;
	public static int font_editText_text = 2131099750;
	public static int font_grey_1x_strong = 2131099751;
	public static int font_grey_medium = 2131099752;
	public static int font_grey_medium_1 = 2131099753;
	public static int font_grey_optionmenu_title = 2131099754;
	public static int font_grey_strong = 2131099755;
	public static int font_list_itemValue = 2131099756;
	public static int font_list_itemValue_primary = 2131099757;
	public static int font_loginEditText = 2131099758;
	public static int font_secondary = 2131099759;
	public static int font_tertiary = 2131099760;
	/**
	 * This entry has 2131099765, between font_tertiary (2131099760) and icon_selected
	 * (2131099766). Ascending order holds here even though its name does not fit the alphabetical
	 * run around it.
	 */
	public static int quanoVik_addons_font = 2131099765;

	public static int icon_selected = 2131099766;
	public static int icon_unselected = 2131099767;

	/**
	 * The light_ background and font entries form one unbroken run from 2131099768 to 2131099784.
	 */
	public static int light_bg_border = 2131099768;
	public static int light_bg_border_edittext = 2131099769;
	public static int light_bg_centerLine = 2131099770;
	public static int light_bg_list = 2131099771;
	public static int light_bg_listV2 = 2131099772;
	public static int light_bg_primary = 2131099773;
	public static int light_bg_searchBar = 2131099774;
	public static int light_border = 2131099775;

	public static int light_font_desc = 2131099776;
	public static int light_font_disabled_primary = 2131099777;
	public static int light_font_grey_nodata = 2131099778;
	public static int light_font_hint = 2131099779;
	public static int light_font_label = 2131099780;
	public static int light_font_list = 2131099781;
	public static int light_font_listItem_primary = 2131099782;
	public static int light_font_searchBar = 2131099783;
	public static int light_font_tabBar = 2131099784;

	public static int myAccount_progressBar = 2131099810;

	public static int offers_menuItem_bg = 2131099815;

	public static int selector_circle_keypad_textcolor = 2131099832;
	public static int selector_textview = 2131099833;

	public static int setpin_circle_bg_default = 2131099834;

	public static int smartCard_bg = 2131099835;
	public static int smartCard_bg_error = 2131099836;
	public static int smartCard_border = 2131099837;
	public static int smartCard_border_error = 2131099838;
	public static int smartCard_button = 2131099839;
	/**
	 * smartCard_icon_error, at 2131099840, is the highest color id in the class.
	 */
	public static int smartCard_icon_error = 2131099840;

}
