package app.resources;

/**
 * This class have the Android resource id's for the animations.
 */
public abstract class Animations {

	/**
	 * Each value must match this build's generated resource id, so each is read from R.anim. Debian's aapt
	 * puts the attr type first, at 0x01, so the anim type cannot keep that number.
	 */
	public static int flip_in = R.anim.flip_in;
	public static int flip_out = R.anim.flip_out;
	public static int slide_down_screen = R.anim.slide_down_screen;
	public static int slide_down_screen_finish = R.anim.slide_down_screen_finish;
	public static int slide_out_down = R.anim.slide_out_down;
	public static int slide_up_dialog = R.anim.slide_up_dialog;
	public static int slide_up_screen = R.anim.slide_up_screen;
	public static int slide_up_screen_finish = R.anim.slide_up_screen_finish;
	public static int view_scale_down = R.anim.view_scale_down;
	public static int view_translate_down = R.anim.view_translate_down;
	public static int view_translate_ltr = R.anim.view_translate_ltr;
	public static int view_translate_ltr_hide = R.anim.view_translate_ltr_hide;
	public static int view_translate_rtl = R.anim.view_translate_rtl;
	public static int view_translate_up = R.anim.view_translate_up;
}
