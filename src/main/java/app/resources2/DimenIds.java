/*
 * Holds integer resource IDs for dimension values, one public static int per name, with values
 * rising in the alphabetical order of the names. The compat_ entries form one unbroken run of
 * consecutive values. Because the fields are not final, each use reads the current field value
 * rather than an inlined constant, and they cannot be switch case labels.
 */
package app.resources2;

/**
 * Resource ID constants for dimensions.
 */
public abstract class DimenIds {
    public static int compat_button_inset_horizontal_material = 2131165292;
    public static int compat_button_inset_vertical_material = 2131165293;
    public static int compat_button_padding_horizontal_material = 2131165294;
    public static int compat_button_padding_vertical_material = 2131165295;
    public static int compat_control_corner_material = 2131165296;
    public static int compat_notification_large_icon_max_height = 2131165297;
    public static int compat_notification_large_icon_max_width = 2131165298;
    /**
     * The notification_ entries pick up after a gap and then run consecutively, 15 values for 15
     * names, through notification_top_pad_large_text.
     */
    public static int notification_action_icon_size = 2131165372;
    public static int notification_action_text_size = 2131165373;
    public static int notification_big_circle_margin = 2131165374;
    public static int notification_content_margin_start = 2131165375;
    public static int notification_large_icon_height = 2131165376;
    public static int notification_large_icon_width = 2131165377;
    public static int notification_main_column_padding_top = 2131165378;
    public static int notification_media_narrow_margin = 2131165379;
    public static int notification_right_icon_size = 2131165380;
    public static int notification_right_side_padding_top = 2131165381;
    public static int notification_small_icon_background_padding = 2131165382;
    public static int notification_small_icon_size_as_large = 2131165383;
    public static int notification_subtext_size = 2131165384;
    public static int notification_top_pad = 2131165385;
    public static int notification_top_pad_large_text = 2131165386;
}
