/*
 * Builds the pages of a home-screen widget's collection view that shows account usage values. The
 * service returns a factory that reads the widget id and a MyAccountResponse JSON from its
 * launching intent. The host then calls getCount and getViewAt per page. Each page is a parent
 * layout holding one or two circle frames, depending on WidgetIntegerUtil's page mode, and
 * bindValueView fills each circle from one UsageBar. Style and per-widget variables are read from
 * stored preferences by widget id, and getViewAt writes the page count back to them.
 */
package com.torvetor.connect.widget.services;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.widget.utils.WidgetIntegerUtil;
import com.torvetor.connect.widget.utils.WidgetIntentUtil;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.utils.WidgetStyleUtil;

import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ResourceIds;

import app.util.MoneyUtils;
import app.util.StringUtils;
import app.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import widgetmodels.WidgetStyleSettings.BackgroundStyle;
import widgetmodels.WidgetVariables;

/**
 * Each onGetViewFactory call returns a new factory bound to the application context and to that
 * call's intent.
 */
public class MyAccountValuesRemoteService extends RemoteViewsService {

    private static String LOG_TAG = "Widget-RemoteService";

    static String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new MyAccountValuesRemoteFactory(this.getApplicationContext(), intent);
    }

    /**
     * appWidgetId and values are set once, from the intent, in the constructor. serviceType is
     * refreshed on every getViewAt.
     */
    private class MyAccountValuesRemoteFactory implements RemoteViewsFactory {

        private int appWidgetId = 0;
        /**
         * Stays empty until getViewAt loads it from the widget's stored variables. The red
         * zero-day rule in bindValueView tests it, so it must be loaded before any child is bound.
         */
        private String serviceType = "";
        private Context context;
        private List<UsageBar> values;

        /**
         * If the intent has no extras, appWidgetId stays 0 and values stays null, and both go
         * unchanged to the page helpers and to getViewAt.
         */
        private MyAccountValuesRemoteFactory(Context context, Intent intent) {
            MyAccountValuesRemoteService.getLogTag();
            this.context = context;

            if (intent != null && intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                this.appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

                MyAccountValuesRemoteService.getLogTag();
                new StringBuilder().append("MyAccountValuesRemoteFactory-2 - ").append(this.appWidgetId);

                Gson gson = new Gson();
                // MyAccountValuesService uses this same key for the JSON in its update broadcast,
                // after it has removed the unlimited bars.
                MyAccountResponse myAccountResponse = gson.fromJson(bundle.getString(context.getString(StringResourceIds.key_widget_gson_myAccountResponse)), MyAccountResponse.class);
                this.values = myAccountResponse.getValues();
            }

            MyAccountValuesRemoteService.getLogTag();
            new StringBuilder().append("MyAccountValuesRemoteFactory-3").append(this.values);
        }

        @Override
        public void onCreate() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public int getCount() {
            // Uses the same tablet test as getViewAt, so the page count reported here matches the
            // layouts chosen per page.
            boolean isTablet = MoneyUtils.areEqual(WidgetIntegerUtil.onGetPageSize(this.appWidgetId), 12.5f);
            return WidgetIntegerUtil.onGetPageCount(this.context, this.appWidgetId, this.values, isTablet);
        }

        @Override
        public RemoteViews getViewAt(int position) {

            // pageSize drives the tablet test and is also the dip text size applied to every label
            // in bindValueView.
            float pageSize = WidgetIntegerUtil.onGetPageSize(this.appWidgetId);
            boolean isTablet = MoneyUtils.areEqual(pageSize, 12.5f);

            int pageCount = WidgetIntegerUtil.onGetPageCount(this.context, this.appWidgetId, this.values, isTablet);
            int widthCellCount = WidgetIntegerUtil.onGetWidthCellCount(this.context, this.appWidgetId);
            int pageCountMod = WidgetIntegerUtil.onGetPageCountMod(this.context, this.appWidgetId, isTablet);

            // A pageCountMod of 1 means one value per page. Any other value puts two values side
            // by side on each page.
            int frame_item_layout = pageCountMod == 1 ? LayoutIds.widget_layer_item_myaccount_values_1circle : LayoutIds.widget_layer_item_myaccount_values_2circles;
            RemoteViews parentRemoteViews = new RemoteViews(this.context.getPackageName(), frame_item_layout);

            WidgetVariables widgetVariables = WidgetPreferencesUtil.onGetWidgetVariables(this.appWidgetId);
            this.serviceType = widgetVariables.getServiceType();
            // The page count is stored again on every page request, so the widget's flipper count
            // tracks what this factory reports.
            widgetVariables.setFlipperPagesCount(pageCount);
            WidgetPreferencesUtil.onSetWidgetVariables(widgetVariables, this.appWidgetId);

            if (pageCountMod == 1) {
                // In one-value mode the position indexes values directly, so the page count must
                // not exceed values.size().
                UsageBar value = this.values.get(position);
                int layout_item = isTablet ? LayoutIds.widget_layer_item_myaccount_values_grid_center_large : LayoutIds.widget_layer_item_myaccount_values_grid_center_small;
                RemoteViews childRemoteViews = new RemoteViews(this.context.getPackageName(), layout_item);
                parentRemoteViews.addView(ResourceIds.frame_myAccountValues_1, bindValueView(value, childRemoteViews, pageSize));
                parentRemoteViews.setViewVisibility(ResourceIds.frame_myAccountValues_1, View.VISIBLE);
                // In a widget one cell wide, the text row and percentage are hidden and an icon is
                // shown inside the circle instead.
                if (widthCellCount == 1) {
                    parentRemoteViews.setViewVisibility(ResourceIds.linear_myAccount_values, View.GONE);
                    parentRemoteViews.setViewVisibility(ResourceIds.textView_myAccount_values_percentageRemaining, View.GONE);
                    String valueName = value.getName();

                    if (StringUtils.hasValue(valueName)) {
                        String[] values_names = this.context.getResources().getStringArray(ArrayIds.widget_value_names);
                        List<String> widget_value_names = Arrays.asList(values_names);
                        TypedArray widget_value_icons = this.context.getResources().obtainTypedArray(ArrayIds.widget_value_icons);

                        // The name is lowercased but the match is exact, so the array entries must
                        // be lowercase. An unknown name, or a missing resource at the found index,
                        // keeps ic_widget_data.
                        int position_icon = widget_value_names.indexOf(valueName.toLowerCase());
                        int resourceId = DrawableIds.ic_widget_data;
                        if (position_icon != -1) {
                            resourceId = widget_value_icons.getResourceId(position_icon, resourceId);
                        }
                        parentRemoteViews.setImageViewResource(ResourceIds.imageView_widget_circle_inside, resourceId);
                        parentRemoteViews.setViewVisibility(ResourceIds.imageView_widget_circle_inside, View.VISIBLE);
                        // The TypedArray is recycled only after its last getResourceId read, since
                        // it cannot be used once recycled.
                        widget_value_icons.recycle();
                    }
                }
            } else {
                // Page p shows values 2p and 2p+1. With 5 values, page 2 holds only index 4, so
                // the second frame is neither filled nor made visible. A position past the list
                // returns the parent with no children.
                if (position * 2 < this.values.size()) {
                    List<UsageBar> sub_values = new ArrayList<UsageBar>();
                    sub_values.add(this.values.get(position * 2));
                    if (this.values.size() > ((position * 2) + 1)) {
                        sub_values.add(this.values.get((position * 2) + 1));
                    }
                    for (int i = 0; i < sub_values.size(); i++) {
                        UsageBar value = sub_values.get(i);
                        boolean isLeft = i % 2 == 0;
                        int layout_item = isLeft ?
                                (isTablet ? LayoutIds.widget_layer_item_myaccount_values_grid_right_large : LayoutIds.widget_layer_item_myaccount_values_grid_right_small)
                                :
                                (isTablet ? LayoutIds.widget_layer_item_myaccount_values_grid_left_large : LayoutIds.widget_layer_item_myaccount_values_grid_left_small);
                        // The first bar of a pair goes into frame 1 and the second into frame 2.
                        int frame_id = (isLeft) ? ResourceIds.frame_myAccountValues_1 : ResourceIds.frame_myAccountValues_2;
                        RemoteViews childRemoteViews = new RemoteViews(this.context.getPackageName(), layout_item);
                        parentRemoteViews.addView(frame_id, bindValueView(value, childRemoteViews, pageSize));
                        parentRemoteViews.setViewVisibility(frame_id, View.VISIBLE);
                    }
                }
            }

            return parentRemoteViews;
        }

        /**
         * Fills one circle's child layout from a UsageBar: the texts, their colors, the progress
         * bar and the click fill-in. It returns the same childRemoteViews it was given, now
         * populated.
         */
        private RemoteViews bindValueView(UsageBar value, RemoteViews childRemoteViews, float pageSize) {
            boolean isBackgroundTransparent = false;
            int progress = 0;
            BackgroundStyle backgroundStyle = WidgetStyleUtil.onGetBackground(this.appWidgetId);
            if (backgroundStyle != null) {
                isBackgroundTransparent = backgroundStyle.isTransparent();
                progress = backgroundStyle.getProgress();
            }

            // On a transparent background the text color follows the background's progress value.
            // Otherwise the theme's default primary color is used. With no stored style, the value
            // is not transparent and progress is 0.
            int color = isBackgroundTransparent ? ThemeUtils.getTextColor(this.context, progress) : ThemeUtils.getPrimaryColorDefault(this.context);
            String name = value.getName();
            String text = value.getText();
            String percentageRemaining = value.getPercentageRemaining();
            // The secondary texts are hidden when the amount reads as not-available or unlimited,
            // compared ignoring case.
            if (StringUtils.hasValue(text) && (text.equalsIgnoreCase(this.context.getString(StringResourceIds.myAccount_msg_notAvailable)) || text.equalsIgnoreCase(this.context.getString(StringResourceIds.myAccount_msg_unlimited)))) {
                childRemoteViews.setViewVisibility(ResourceIds.textView_myAccount_values_rightText2, View.GONE);
                childRemoteViews.setViewVisibility(ResourceIds.textView_myAccount_values_leftText2, View.GONE);
            }

            int percentageRemaining_value = 0;
            try {
                // "42.7" becomes 42 for the bar and "42" for the label. If the text is null or not
                // a number, the bar value stays 0 and the original string is kept.
                percentageRemaining_value = (int) Double.parseDouble(percentageRemaining);
                percentageRemaining = String.valueOf(percentageRemaining_value);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }

            if (StringUtils.hasValue(name)) {
                childRemoteViews.setTextViewTextSize(ResourceIds.textView_myAccount_values_name, TypedValue.COMPLEX_UNIT_DIP, pageSize);
                childRemoteViews.setTextViewText(ResourceIds.textView_myAccount_values_name, name);
                childRemoteViews.setInt(ResourceIds.textView_myAccount_values_name, "setTextColor", color);
            }

            if (StringUtils.hasValue(text)) {
                // Drop the decimal part of the displayed amount
                if (text.contains(".00")) {
                    // "$12.00" becomes "$12". Every ".00" in the text is removed, not only a
                    // trailing one.
                    text = text.replace(".00", "");
                } else if (text.startsWith("$") && text.contains(".")) {
                    // "$12.50" is cut at the first dot, giving "$12".
                    text = text.substring(0, text.indexOf("."));
                } else if (text.endsWith("MB") && text.contains(".")) {
                    // "512.5MB" becomes "512 MB". Decimals in other units are left as they are.
                    text = text.substring(0, text.indexOf(".")) + " MB";
                }

                childRemoteViews.setTextViewTextSize(ResourceIds.textView_myAccount_values_leftText, TypedValue.COMPLEX_UNIT_DIP, pageSize);
                childRemoteViews.setTextViewText(ResourceIds.textView_myAccount_values_leftText, text);
                childRemoteViews.setInt(ResourceIds.textView_myAccount_values_leftText, "setTextColor", color);
            }

            // This can still be the unparsed original string when parsing failed above.
            if (StringUtils.hasValue(percentageRemaining)) {
                percentageRemaining = percentageRemaining + "%";

                // The percentage always uses the progress-based text color, even on a
                // non-transparent background.
                int percentageColor = ThemeUtils.getTextColor(this.context, progress);
                childRemoteViews.setTextViewTextSize(ResourceIds.textView_myAccount_values_percentageRemaining, TypedValue.COMPLEX_UNIT_DIP, pageSize);
                childRemoteViews.setInt(ResourceIds.textView_myAccount_values_percentageRemaining, "setTextColor", percentageColor);
                childRemoteViews.setTextViewText(ResourceIds.textView_myAccount_values_percentageRemaining, percentageRemaining);
            }

            // For a prepaid-style service with zero days left, all three labels turn red. This
            // applies when the name matches the days label, the text matches the zero-day label,
            // and serviceType is non-empty and does not start with the postpaid prefix.
            if (StringUtils.hasValue(name) && name.equalsIgnoreCase(this.context.getString(StringResourceIds.myAccount_lbl_days)) && StringUtils.hasValue(text) && text.equalsIgnoreCase(this.context.getString(StringResourceIds.myAccount_lbl_zeroDay)) && StringUtils.hasValue(serviceType) && !serviceType.startsWith(this.context.getString(StringResourceIds.subscription_type_postpaid))) {
                color = ContextCompat.getColor(this.context, ColorIds.app_red);
                childRemoteViews.setInt(ResourceIds.textView_myAccount_values_name, "setTextColor", color);
                childRemoteViews.setInt(ResourceIds.textView_myAccount_values_leftText, "setTextColor", color);
                childRemoteViews.setInt(ResourceIds.textView_myAccount_values_percentageRemaining, "setTextColor", color);
            }

            childRemoteViews.setViewVisibility(ResourceIds.progressbar_myAccount_values_secondary, View.GONE);
            childRemoteViews.setViewVisibility(ResourceIds.progressbar_myAccount_values_primary, View.VISIBLE);
            childRemoteViews.setViewVisibility(ResourceIds.progressbar_myAccount_values_primary_2, View.GONE);
            // The bar maximum is 100. It shows the truncated percentage, or 0 when parsing failed.
            childRemoteViews.setProgressBar(ResourceIds.progressbar_myAccount_values_primary, 100, percentageRemaining_value, false);

            Intent launchIntent = WidgetIntentUtil.onLaunchSplashI(context);
            // A fill-in intent only adds its data to the click template set on the hosting
            // collection view. It launches nothing unless a template exists.
            childRemoteViews.setOnClickFillInIntent(ResourceIds.linear_myAccount_values, launchIntent);

            return childRemoteViews;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null makes the host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Page positions double as ids, which hasStableIds declares stable.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Values are loaded only in the constructor, so a data-change notification leaves the
         * pages as they were.
         */
        @Override
        public void onDataSetChanged() {
        }
    }
}
