/*
 * Pairs int arrays of attribute ids with index fields that give each attribute's position in its
 * array. ArcProgress has 18 entries addressed by indexes 0 to 17, and custom_font_attributes has 3
 * entries addressed by 0 to 2. For example, ArcProgress[ArcProgress_arc_max] is ArcProgress[4],
 * which is 2130968623.
 */
package app.resources;

public abstract class StyleableResources {
    /**
     * No initializer, so it takes the int default 0, the first array slot;
     * custom_font_attributes_font_color below works the same way.
     */
    public static int ArcProgress_arc_angle;
    public static int ArcProgress_arc_bottom_text = 1;
    public static int ArcProgress_arc_bottom_text_size = 2;
    public static int ArcProgress_arc_finished_color = 3;
    public static int ArcProgress_arc_max = 4;
    public static int ArcProgress_arc_progress = 5;
    public static int ArcProgress_arc_stroke_width = 6;
    public static int ArcProgress_arc_subtext = 7;
    public static int ArcProgress_arc_subtext_padding = 8;
    public static int ArcProgress_arc_subtext_size = 9;
    public static int ArcProgress_arc_suffix_text = 10;
    public static int ArcProgress_arc_suffix_text_font = 11;
    public static int ArcProgress_arc_suffix_text_padding = 12;
    public static int ArcProgress_arc_suffix_text_size = 13;
    public static int ArcProgress_arc_text = 14;
    public static int ArcProgress_arc_text_color = 15;
    public static int ArcProgress_arc_text_size = 16;
    public static int ArcProgress_arc_unfinished_color = 17;
    /**
     * Entries ascend by one, so the entry at index k is 2130968619 plus k.
     */
    public static int[] ArcProgress = new int[] {2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636};
    public static int custom_font_attributes_font_color;
    public static int custom_font_attributes_font_name = 1;
    public static int custom_font_attributes_font_size = 2;
    /**
     * custom_font_attributes[custom_font_attributes_font_size] is custom_font_attributes[2], which
     * is 2130968746.
     */
    public static int[] custom_font_attributes = new int[] {2130968744, 2130968745, 2130968746};
}
