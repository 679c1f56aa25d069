/*
 * Reads and writes the background and font parts of a widget's stored style settings, which
 * WidgetPreferencesUtil keeps per widget id. The getters never return null: when loading fails or
 * the part is absent, they return a freshly constructed default. The setters load the whole
 * settings, replace one part and store the whole again. A failure is printed, and then nothing is
 * stored.
 */
package com.torvetor.connect.widget.utils;

import widgetmodels.WidgetStyleSettings;
import widgetmodels.WidgetStyleSettings.BackgroundStyle;
import widgetmodels.WidgetStyleSettings.FontStyle;

public class WidgetStyleUtil {

	public static BackgroundStyle onGetBackground(int appWidgetId) {
		BackgroundStyle backgroundStyle = null;

		try {
			WidgetStyleSettings widgetStyleSettings = WidgetPreferencesUtil.onGetWidgetConfigured(appWidgetId);
			backgroundStyle = widgetStyleSettings.getBackground();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Covers both a thrown exception and a stored null background.
		if (backgroundStyle == null) {
			backgroundStyle = new BackgroundStyle();
		}

		return backgroundStyle;
	}

	public static FontStyle onGetFonts(int appWidgetId) {
		FontStyle fontStyle = null;

		try {
			WidgetStyleSettings widgetStyleSettings = WidgetPreferencesUtil.onGetWidgetConfigured(appWidgetId);
			fontStyle = widgetStyleSettings.getFonts();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (fontStyle == null) {
			fontStyle = new FontStyle();
		}

		return fontStyle;
	}

	public static void onSetBackground(BackgroundStyle backgroundStyle, int appWidgetId) {
		try {
			WidgetStyleSettings widgetStyleSettings = WidgetPreferencesUtil.onGetWidgetConfigured(appWidgetId);
			// Only the background changes; the fonts stored for the same widget are written back
			// unchanged.
			widgetStyleSettings.setBackground(backgroundStyle);
			WidgetPreferencesUtil.onSetWidgetConfigured(widgetStyleSettings, appWidgetId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onSetFonts(FontStyle fontStyle, int appWidgetId) {
		try {
			WidgetStyleSettings widgetStyleSettings = WidgetPreferencesUtil.onGetWidgetConfigured(appWidgetId);
			widgetStyleSettings.setFonts(fontStyle);
			WidgetPreferencesUtil.onSetWidgetConfigured(widgetStyleSettings, appWidgetId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
