/*
 * Holds the names of view setter methods, for background color, background resource and text
 * color, as constant strings.
 */
package com.torvetor.connect.widget.utils;

public class WidgetConstantUtil {

    public static final String METHOD_BG_COLOR = "setBackgroundColor";
    public static final String METHOD_BG_RESOURCE = "setBackgroundResource";
    public static final String METHOD_TEXT_COLOR = "setTextColor";

}
