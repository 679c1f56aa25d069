package app.resources;

/**
 * This class have the Android resource id's for the animations.
 */
public abstract class Animations {

	/**
	 * Each value must match this build's generated resource id. For example, 2130771992 is
	 * 0x7F010018: package 0x7F, type 0x01, entry 0x0018.
	 */
	public static int flip_in = 2130771992;
	public static int flip_out = 2130771993;
	public static int slide_down_screen = 2130772008;
	public static int slide_down_screen_finish = 2130772009;
	public static int slide_out_down = 2130772010;
	public static int slide_up_dialog = 2130772011;
	public static int slide_up_screen = 2130772012;
	public static int slide_up_screen_finish = 2130772013;
	public static int view_scale_down = 2130772014;
	public static int view_translate_down = 2130772015;
	public static int view_translate_ltr = 2130772016;
	public static int view_translate_ltr_hide = 2130772017;
	public static int view_translate_rtl = 2130772018;
	public static int view_translate_up = 2130772019;
}
