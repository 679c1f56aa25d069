/*
 * Runs the style screen for a single widget. It reads the widget id, loads that widget's stored
 * style into widgetConfiguration and draws a preview from it. It lists two style options whose
 * callbacks change only the in-memory configuration and redraw the preview. Nothing is stored
 * until the header action is tapped. That tap writes background and fonts, redraws the widget and
 * returns RESULT_OK with the widget id.
 */
package com.torvetor.connect.widget.views;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.utils.WidgetStyleUtil;

import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.adapters.WidgetStyleAdapter;
import app.adapters.WidgetStyleAdapter.WidgetStyleListener;

import widgetmodels.StyleOption;
import widgetmodels.WidgetStyleSettings;
import widgetmodels.WidgetStyleSettings.BackgroundStyle;
import widgetmodels.WidgetStyleSettings.FontStyle;

import app.theme.ThemeColors;

import tracing.ClickTracer;

import app.util.ThemeUtils;
import app.util.MoneyUtils;

import app.widget.WidgetViews;

import java.util.ArrayList;

public class WidgetConfigurationActivity extends FragmentActivity implements WidgetStyleListener {

	private String className = "";
	private Context context;
	private RelativeLayout previewLayout;
	/**
	 * These views belong to the preview layout and are only valid after bindPreviewViews has run.
	 */
	private ImageView previewLeftImage, previewRightImage, settingsImage, refreshImage;
	private TextView previewNameText, previewLeft1Text, previewLeftText, previewRight1Text, previewRightText, previewUpdatedText, pagesCountArrowText;
	/**
	 * Stays invalid when the starting intent has no "appWidgetId" extra.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * In-memory copy of the widget's style; the listener callbacks edit it and only the save
	 * action persists it.
	 */
	private WidgetStyleSettings widgetConfiguration;

	private void initRecyclerView() {
		// The adapter reports changes back through this activity's listener methods. Those methods
		// need widgetConfiguration and the preview views, so this runs after bindPreviewViews.
		WidgetStyleAdapter adapter = new WidgetStyleAdapter(context, createStyleOptions(), appWidgetId);
		adapter.setListener(this);

		RecyclerView recyclerView = findViewById(ResourceIds.listView_widgetConfiguration);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	private void readAppWidgetId() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {
			// Reads the same "appWidgetId" extra key that the save action sends back in its
			// result.
			appWidgetId = extras.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
		}
	}

	private void bindPreviewViews() {
		previewLayout = findViewById(ResourceIds.relative_widgetConfiguration_preview);
		previewNameText = findViewById(ResourceIds.textView_widgetConfiguration_preview_name);
		previewLeft1Text = findViewById(ResourceIds.textView_widgetConfiguration_preview_left_1);
		previewLeftText = findViewById(ResourceIds.textView_widgetConfiguration_preview_left);
		previewRight1Text = findViewById(ResourceIds.textView_widgetConfiguration_preview_right_1);
		previewRightText = findViewById(ResourceIds.textView_widgetConfiguration_preview_right);
		previewUpdatedText = findViewById(ResourceIds.textView_widgetConfiguration_preview_updated);
		pagesCountArrowText = findViewById(ResourceIds.textView_myAccount_values_pagesCount_arrowInside);

		previewLeftImage = findViewById(ResourceIds.imageView_widgetConfiguration_preview_left);
		previewRightImage = findViewById(ResourceIds.imageView_widgetConfiguration_preview_right);
		settingsImage = findViewById(ResourceIds.imageView_widget_settings);
		refreshImage = findViewById(ResourceIds.imageView_widget_refresh);

		// Loaded by widget id, so readAppWidgetId must run before this method.
		widgetConfiguration = WidgetPreferencesUtil.onGetWidgetConfigured(appWidgetId);

		BackgroundStyle backgroundStyle = widgetConfiguration.getBackground();
		// Draws the preview from the stored style. applyBackground also sets the font size and
		// then calls applyFonts.
		applyBackground(backgroundStyle);
	}

	/**
	 * The index must be valid in all three resource arrays; a missing icon id falls back to 0.
	 */
	private StyleOption createStyleOption(int index) {
		TypedArray icons = getResources().obtainTypedArray(ArrayIds.widgetConfiguration_ids);
		TypedArray titles = getResources().obtainTypedArray(ArrayIds.widgetConfiguration_titles);
		TypedArray subTitles = getResources().obtainTypedArray(ArrayIds.widgetConfiguration_subTitles);

		int iconId = icons.getResourceId(index, 0);
		String title = titles.getString(index);
		String subTitle = subTitles.getString(index);

		//TO AVOID MEMORY LEAK
		icons.recycle();
		titles.recycle();
		subTitles.recycle();

		StyleOption styleOption = new StyleOption();
		styleOption.setResId(iconId);
		styleOption.setTitle(title);
		styleOption.setSubTitle(subTitle);

		return styleOption;
	}

	/**
	 * Builds options 0 and 1 only, so later entries in the resource arrays are not shown.
	 */
	private ArrayList createStyleOptions() {
		ArrayList<StyleOption> options = new ArrayList<>();

		options.add(createStyleOption(0));
		options.add(createStyleOption(1));

		return options;
	}

	private void setupHeader(String title) {
		TextView headerTitle = findViewById(ResourceIds.textView_header_title);
		TextView headerAction = findViewById(ResourceIds.textView_header_action);

		headerTitle.setText(title);

		//SAVE BUTTON
		headerAction.setVisibility(View.VISIBLE);
		// Writes background and then fonts, each through its own load-change-store in
		// WidgetStyleUtil. A null part is skipped and keeps its stored value.
		headerAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracer.onClickStart(v);
				try {
					//TO STORE WIDGET PREFERENCES
					if (widgetConfiguration != null) {
						BackgroundStyle backgroundStyle = widgetConfiguration.getBackground();
						FontStyle fontStyle = widgetConfiguration.getFonts();

						if (backgroundStyle != null) {
							WidgetStyleUtil.onSetBackground(backgroundStyle, appWidgetId);
						}
						if (fontStyle != null) {
							WidgetStyleUtil.onSetFonts(fontStyle, appWidgetId);
						}
					}

					//TO RE-DRAW MY ACCOUNT VALUES VIEW WITH LATEST PREFERENCES
					WidgetViews.recreateMyAccountValues(context, appWidgetId);

					//TO CONFIRM THE WIDGET CONFIGURATION
					Intent intent = new Intent();
					intent.putExtra("appWidgetId", appWidgetId);
					// The widget id is returned in the result so the host can tell which widget
					// was configured.
					setResult(Activity.RESULT_OK, intent);

					finish();
				} catch (Throwable t) {
					// Rethrowing keeps the failure visible while the finally block still ends the
					// click trace.
					throw t;
				} finally {
					ClickTracer.onClickEnd();
				}
			}
		});
	}

	/**
	 * Recomputes the color from the theme and the progress value on every call, and writes it back
	 * into the style before previewing.
	 */
	private void applyBackground(BackgroundStyle backgroundStyle) {
		boolean isTransparent = backgroundStyle.isTransparent();
		int progress = backgroundStyle.getProgress();
		// The base color is a fixed dark gray in the dark theme and white otherwise; progress then
		// adjusts it.
		int bgColor = ThemeColors.isDarkTheme() ? Color.parseColor("#28292B") : Color.WHITE;
		bgColor = ThemeUtils.progressAlpha(bgColor, progress);
		backgroundStyle.setColor(bgColor);
		widgetConfiguration.setBackground(backgroundStyle);

		// A transparent style previews as the plain tinted color; otherwise the rounded border
		// drawable matching the theme is used.
		if (isTransparent) {
			previewLayout.setBackgroundColor(bgColor);
		} else {
			Drawable drawable = ContextCompat.getDrawable(context, ThemeColors.isDarkTheme() ? DrawableIds.rounded_border_widget_fg_dark : DrawableIds.rounded_border_widget_fg);
			previewLayout.setBackground(drawable);
		}

		FontStyle fontStyle = widgetConfiguration.getFonts();

		// A missing font style or a size equal to 0 gives the default 9.5. For example, a stored
		// size of 0 becomes 9.5, and a stored 12.5 stays 12.5.
		float size = fontStyle != null && !MoneyUtils.areEqual(fontStyle.getSize(), 0.0f) ? fontStyle.getSize() : 9.5f;
		if (fontStyle != null) {
			fontStyle.setSize(size);
		}
		widgetConfiguration.setFonts(fontStyle);
		applyFonts(fontStyle);
	}

	/**
	 * Also reads the background from widgetConfiguration, so it needs the background set first.
	 */
	private void applyFonts(FontStyle fontStyle) {
		float size = fontStyle != null ? fontStyle.getSize() : 9.5f;
		// Only a size equal to 12.5 sets isSmall, and with it the large circle icon. Any other
		// size, such as 9.5, gets the small icon.
		boolean isSmall = MoneyUtils.areEqual(size, 12.5f);

		BackgroundStyle backgroundStyle = widgetConfiguration.getBackground();
		boolean isTransparent = backgroundStyle.isTransparent();
		int progress = backgroundStyle.getProgress();

		// Both colors come from the progress value, so they follow the current background slider.
		int activeColor = ThemeUtils.getPrimaryColor(context, progress);
		int textColor = ThemeUtils.getTextColor(context, progress);
		int iconId = isSmall ? DrawableIds.ic_circle_outline_2_large : DrawableIds.ic_circle_outline_2_small;

		int settingsDr = ThemeUtils.getSettingsIcon(progress);
		int refreshDr = ThemeUtils.getRefreshIcon(progress);

		Drawable circleSmallDr = ContextCompat.getDrawable(context, iconId);
		Drawable settingsIcon = ContextCompat.getDrawable(context, settingsDr);
		Drawable refreshIcon = ContextCompat.getDrawable(context, refreshDr);

		//TO TINT THE PREVIEW CIRCLES WITH THE PRIMARY COLOR
		circleSmallDr.setTint(ContextCompat.getColor(context, ColorIds.app_primary_normal));

		// The same tinted drawable instance is shown in both preview images.
		previewLeftImage.setImageDrawable(circleSmallDr);
		previewRightImage.setImageDrawable(circleSmallDr);

		settingsImage.setImageDrawable(settingsIcon);
		refreshImage.setImageDrawable(refreshIcon);

		// With a transparent background every text gets textColor. Otherwise the left and right
		// value texts take the primary color and the rest keep textColor.
		if (isTransparent) {
			previewLeftText.setTextColor(textColor);
			previewRightText.setTextColor(textColor);
			previewNameText.setTextColor(textColor);
			previewUpdatedText.setTextColor(textColor);
			pagesCountArrowText.setTextColor(textColor);
			previewLeft1Text.setTextColor(textColor);
			previewRight1Text.setTextColor(textColor);
		} else {
			previewLeftText.setTextColor(activeColor);
			previewRightText.setTextColor(activeColor);
			previewNameText.setTextColor(textColor);
			previewUpdatedText.setTextColor(textColor);
			pagesCountArrowText.setTextColor(textColor);
			previewLeft1Text.setTextColor(textColor);
			previewRight1Text.setTextColor(textColor);
		}

		// TextView.setTextSize(float) reads the value as scaled pixels.
		previewLeftText.setTextSize(size);
		previewRightText.setTextSize(size);
		previewNameText.setTextSize(size);
		previewUpdatedText.setTextSize(size);
		pagesCountArrowText.setTextSize(size);
		previewLeft1Text.setTextSize(size);
		previewRight1Text.setTextSize(size);
	}

	@Override
	public void onFontSizeChanged(FontStyle fontStyle) {
		try {
			widgetConfiguration.setFonts(fontStyle);
			applyFonts(fontStyle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the context field, so onCreate must assign it before calling this method.
	 */
	public void applyWindowStyle() {
		//SETUP WINDOW STYLE
		int screenColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.dark_bg_primary : ColorIds.light_bg_primary);
		int navColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.dark_bg_primary : ColorIds.light_bg_primary);

		Window window = getWindow();
		// Without this flag the status and navigation bar colors set next would not be drawn.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(screenColor);
		window.setNavigationBarColor(navColor);

		//TO MAKE STATUS AND NAVIGATION BAR ITEMS DARK COLORED IF THEME IS LIGHT
		if (!ThemeColors.isDarkTheme() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				int decorFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

				View decorView = window.getDecorView();
				decorView.setSystemUiVisibility(decorFlags);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Returns RESULT_OK without an id or any stored change, so edits made on this screen are
		// discarded.
		setResult(Activity.RESULT_OK);

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before anything else, so the result stays canceled unless the save action or back
		// press replaces it.
		setResult(Activity.RESULT_CANCELED);
		// The layout depends on the theme and must be set before any findViewById in the steps
		// below.
		setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_widget_configuration_dark : LayoutIds.activity_widget_configuration);

		//DEFAULT VALUES
		className = getClass().getSimpleName();
		context = this;

		// Order matters: the widget id is needed by bindPreviewViews, and the previews must be
		// bound before the adapter can send callbacks.
		readAppWidgetId();
		setupHeader(getString(StringResourceIds.widgetStyle_title));
		applyWindowStyle();
		bindPreviewViews();
		initRecyclerView();
	}

	@Override
	public void onBackgroundChanged(BackgroundStyle backgroundStyle) {
		try {
			widgetConfiguration.setBackground(backgroundStyle);
			applyBackground(backgroundStyle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
