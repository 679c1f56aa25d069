/*
 * Holds integer resource IDs for views and tags as public static, non-final ints, so each use
 * reads the field at runtime and none can be a switch case label. Values rise in the same order as
 * the names sort as strings, with gaps between groups of related names. The accessibility entries
 * and the tag_ entries each form one unbroken run of consecutive values.
 */
package app.resources2;

/**
 * Resource ID constants for views and IDs.
 */
public abstract class ViewIds {
    /**
     * accessibility_action_clickable_span is one below accessibility_custom_action_0, so it and
     * the 32 custom actions take 33 consecutive values.
     */
    public static int accessibility_action_clickable_span = 2131296263;
    /**
     * Numbering follows the string order of the names, not their numeric suffix: _0 and _1 come
     * first, then _10 through _19, then _2.
     */
    public static int accessibility_custom_action_0 = 2131296264;
    public static int accessibility_custom_action_1 = 2131296265;
    public static int accessibility_custom_action_10 = 2131296266;
    public static int accessibility_custom_action_11 = 2131296267;
    public static int accessibility_custom_action_12 = 2131296268;
    public static int accessibility_custom_action_13 = 2131296269;
    public static int accessibility_custom_action_14 = 2131296270;
    public static int accessibility_custom_action_15 = 2131296271;
    public static int accessibility_custom_action_16 = 2131296272;
    public static int accessibility_custom_action_17 = 2131296273;
    public static int accessibility_custom_action_18 = 2131296274;
    public static int accessibility_custom_action_19 = 2131296275;
    /**
     * Example of that ordering: _2 is 2131296276, one past _19 at 2131296275, so the _0 value plus
     * n does not give custom action n (2131296264 plus 2 is _10's value).
     */
    public static int accessibility_custom_action_2 = 2131296276;
    public static int accessibility_custom_action_20 = 2131296277;
    public static int accessibility_custom_action_21 = 2131296278;
    public static int accessibility_custom_action_22 = 2131296279;
    public static int accessibility_custom_action_23 = 2131296280;
    public static int accessibility_custom_action_24 = 2131296281;
    public static int accessibility_custom_action_25 = 2131296282;
    public static int accessibility_custom_action_26 = 2131296283;
    public static int accessibility_custom_action_27 = 2131296284;
    public static int accessibility_custom_action_28 = 2131296285;
    public static int accessibility_custom_action_29 = 2131296286;
    public static int accessibility_custom_action_3 = 2131296287;
    public static int accessibility_custom_action_30 = 2131296288;
    public static int accessibility_custom_action_31 = 2131296289;
    public static int accessibility_custom_action_4 = 2131296290;
    public static int accessibility_custom_action_5 = 2131296291;
    public static int accessibility_custom_action_6 = 2131296292;
    public static int accessibility_custom_action_7 = 2131296293;
    public static int accessibility_custom_action_8 = 2131296294;
    public static int accessibility_custom_action_9 = 2131296295;
    /**
     * After the accessibility run the values jump, and from here on neighbouring fields often
     * differ by more than one, so no arithmetic between them is reliable.
     */
    public static int action_container = 2131296311;
    public static int action_divider = 2131296318;
    public static int action_image = 2131296324;
    public static int action_text = 2131296351;
    public static int actions = 2131296357;
    public static int async = 2131296370;
    public static int blocking = 2131296373;
    public static int chronometer = 2131296438;
    public static int dialog_button = 2131296456;
    public static int edit_text_id = 2131296510;
    public static int forever = 2131296522;
    public static int hide_ime_id = 2131296547;
    public static int icon = 2131296552;
    public static int icon_group = 2131296553;
    public static int info = 2131296748;
    public static int italic = 2131296753;
    public static int line1 = 2131296759;
    /**
     * line1 and line3 hold consecutive values; no line2 is declared here.
     */
    public static int line3 = 2131296760;
    public static int normal = 2131296898;
    public static int notification_background = 2131296900;
    public static int notification_main_column = 2131296901;
    public static int notification_main_column_container = 2131296902;
    public static int right_icon = 2131297003;
    public static int right_side = 2131297004;
    /**
     * The tag_ entries, from here through tag_window_insets_animation_callback, use 13 consecutive
     * values from 2131297091 to 2131297103.
     */
    public static int tag_accessibility_actions = 2131297091;
    public static int tag_accessibility_clickable_spans = 2131297092;
    public static int tag_accessibility_heading = 2131297093;
    public static int tag_accessibility_pane_title = 2131297094;
    public static int tag_on_apply_window_listener = 2131297095;
    public static int tag_on_receive_content_listener = 2131297096;
    public static int tag_on_receive_content_mime_types = 2131297097;
    public static int tag_screen_reader_focusable = 2131297098;
    public static int tag_state_description = 2131297099;
    public static int tag_transition_group = 2131297100;
    public static int tag_unhandled_key_event_manager = 2131297101;
    public static int tag_unhandled_key_listeners = 2131297102;
    public static int tag_window_insets_animation_callback = 2131297103;
    public static int text = 2131297108;
    public static int text2 = 2131297109;
    /**
     * time and title are consecutive, after a large gap from text2.
     */
    public static int time = 2131297486;
    public static int title = 2131297487;
}
