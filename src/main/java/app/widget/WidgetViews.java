/*
 * Renders the home-screen widget through RemoteViews in three states: preview (1), loading (2) and
 * account values (3). buildRemoteViews picks a layout by the widget's width in cells and applies
 * per-widget font, colour, icon and background style. The show methods then fill in texts,
 * visibility and click intents, and every one ends in pushWidgetUpdate. Per-widget data lives in
 * WidgetVariables, read and written through WidgetPreferencesUtil by widget id.
 * recreateMyAccountValues reads that stored data and picks one of four paths: broadcast the saved
 * response, show the saved error, treat the widget as invalid, or show the idle preview.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.torvetor.connect.widget.utils.WidgetIntegerUtil;
import com.torvetor.connect.widget.utils.WidgetIntentUtil;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.utils.WidgetReceiverUtil;
import com.torvetor.connect.widget.utils.WidgetStyleUtil;
import com.torvetor.connect.widget.views.WidgetProvider;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.MoneyUtils;
import app.util.StringUtils;
import app.util.ThemeUtils;
import widgetmodels.WidgetStyleSettings;
import widgetmodels.WidgetVariables;

import java.util.Arrays;

public abstract class WidgetViews {
    
    /**
     * True only when the variables exist, carry a non-zero id and a nickname, and hold either an
     * account response or a service error message. With a nickname but neither of the last two, it
     * returns false.
     */
    public static boolean isValidMyAccountValues(WidgetVariables variables) {
        boolean isValidMyAccountValues = (
            variables != null
            && variables.getId() != 0
            && StringUtils.hasValue(variables.getServiceNickname())
            && (StringUtils.hasValue(variables.getMyAccountResponse()) || StringUtils.hasValue(variables.getServiceErrorMessage()))
        );
        new StringBuilder().append("WidgetViews - isValidMyAccountValues - ").append(isValidMyAccountValues);
        return isValidMyAccountValues;
    }
    
    /**
     * Any widgetState other than 1, 2 or 3 yields null. Width picks the layout: counts 1, 2 and 3
     * get their own layouts, and every other count, such as 0 or 5, falls to the 4x1 one. Any
     * exception is caught and printed, and the method then returns whatever had been built, which
     * may be null or only partly styled.
     */
    public static RemoteViews buildRemoteViews(Context context, int widgetState, int appWidgetId) {
        RemoteViews remoteViews = null;
        try {
            // widget style
            WidgetStyleSettings.BackgroundStyle backgroundStyle = WidgetStyleUtil.onGetBackground(appWidgetId);
            WidgetStyleSettings.FontStyle fontStyle = WidgetStyleUtil.onGetFonts(appWidgetId);
            boolean isTransparent = backgroundStyle != null && backgroundStyle.isTransparent();
            // bgProgress falls back to 0 without a saved style. It drives the text colour and both
            // icon choices, so all three follow the same background setting.
            int bgProgress = backgroundStyle != null ? backgroundStyle.getProgress() : 0;
            int textColor = ThemeUtils.getTextColor(context, bgProgress);
            int widgetWidthCellCount = WidgetIntegerUtil.onGetWidthCellCount(context, appWidgetId);
            int settingsIcon = ThemeUtils.getSettingsIcon(bgProgress);
            int refreshIcon = ThemeUtils.getRefreshIcon(bgProgress);
            // Font size falls back to 9.5 when there is no font style or its size equals 0. The
            // variants step by one: for 9.5, large is 10.5, small 8.5 and smallest 7.5.
            float fontSize = (fontStyle != null && !MoneyUtils.areEqual(fontStyle.getSize(), 0.0F)) ? fontStyle.getSize() : 9.5f;
            float fontSizeLarge = fontSize + 1;
            float fontSizeSmall = fontSize - 1;
            float fontSizeSmallest = fontSize - 2;
    
            // load layouts
            switch(widgetState) {
                // Preview layout. Only the no-data and last-updated texts are styled, and one
                // refresh icon goes to the main refresh view and its four numbered copies.
                case 1: {
                    if(widgetWidthCellCount == 1) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_preview_1x1);
                    } else if(widgetWidthCellCount == 2) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_preview_2x1);
                    } else if(widgetWidthCellCount == 3) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_preview_3x1);
                    } else {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_preview_4x1);
                    }
        
                    // TextView
                    remoteViews.setTextViewTextSize(ResourceIds.textView_alert_noData, TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
                    remoteViews.setInt(ResourceIds.textView_widget_lastUpdated, "setTextColor", textColor);
                    remoteViews.setInt(ResourceIds.textView_alert_noData, "setTextColor", textColor);
        
                    // ImageView
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_settings, settingsIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh, refreshIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh_1, refreshIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh_2, refreshIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh_3, refreshIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh_4, refreshIcon);
                }
                break;
    
                // Loading layout. Only the no-data text is styled, in the large size, and no icons
                // are set.
                case 2: {
                    if(widgetWidthCellCount == 1) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_loading_1x1);
                    } else if(widgetWidthCellCount == 2) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_loading_2x1);
                    } else if(widgetWidthCellCount == 3) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_loading_3x1);
                    } else {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_loading_4x1);
                    }
        
                    // TextView
                    remoteViews.setTextViewTextSize(ResourceIds.textView_alert_noData, TypedValue.COMPLEX_UNIT_DIP, fontSizeLarge);
                    remoteViews.setInt(ResourceIds.textView_alert_noData, "setTextColor", textColor);
                }
                break;
    
                // Account-values layout. At 2 cells the logo is hidden; the other widths keep it.
                case 3: {
                    if(widgetWidthCellCount == 1) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_myaccountvalues_1x1);
                    } else if(widgetWidthCellCount == 2) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_myaccountvalues_2x1);
                        remoteViews.setViewVisibility(ResourceIds.imageView_widget_logo, View.GONE);
                    } else if(widgetWidthCellCount == 3) {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_myaccountvalues_3x1);
                    } else {
                        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_myaccountvalues_4x1);
                    }
        
                    // TextView
                    remoteViews.setTextViewTextSize(ResourceIds.texView_serviceList_name, TypedValue.COMPLEX_UNIT_DIP, fontSizeLarge);
                    remoteViews.setTextViewTextSize(ResourceIds.textView_widget_lastUpdated, TypedValue.COMPLEX_UNIT_DIP, fontSizeLarge);
                    remoteViews.setTextViewTextSize(ResourceIds.textView_alert_noData, TypedValue.COMPLEX_UNIT_DIP, fontSizeLarge);
                    remoteViews.setTextViewTextSize(ResourceIds.textView_myAccount_values_pagesCount_arrowInside, TypedValue.COMPLEX_UNIT_DIP, fontSizeSmallest);
                    remoteViews.setInt(ResourceIds.texView_serviceList_name, "setTextColor", textColor);
                    remoteViews.setInt(ResourceIds.textView_widget_lastUpdated, "setTextColor", textColor);
                    remoteViews.setInt(ResourceIds.textView_alert_noData, "setTextColor", textColor);
                    remoteViews.setInt(ResourceIds.textView_myAccount_values_pagesCount_arrowInside, "setTextColor", textColor);
        
                    // ImageView
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_settings, settingsIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh, refreshIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh_1, refreshIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh_2, refreshIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh_3, refreshIcon);
                    remoteViews.setImageViewResource(ResourceIds.imageView_widget_refresh_4, refreshIcon);
    
                }
                break;
            }
    
            // Stops before the background styling when no layout matched, so the code below never
            // runs on a null RemoteViews.
            if(remoteViews == null) return null;
    
            // TRANSPARENT
            if(isTransparent) {
                // background - foreground
                int color = backgroundStyle.getColor();
                remoteViews.setInt(ResourceIds.linear_widget_fg, "setBackgroundColor", color);
            } else {
                // background
                remoteViews.setInt(ResourceIds.fragment_container, "setBackgroundResource", DrawableIds.rounded_border_widget_bg);
        
                // foreground
                int drawable = (ThemeColors.isDarkTheme()) ? DrawableIds.rounded_border_widget_fg_dark : DrawableIds.rounded_border_widget_fg;
                remoteViews.setInt(ResourceIds.linear_widget_fg, "setBackgroundResource", drawable);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return remoteViews;
    }
    
    /**
     * Returns the ids of every widget instance bound to WidgetProvider in this app.
     */
    public static int[] getAppWidgetIds(Context context) {
        // initialize
        ComponentName componentName = new ComponentName(context, WidgetProvider.class);
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
    
        new StringBuilder().append("onGetAppWidgetIds - ").append(Arrays.asList(new int[][]{ appWidgetIds }).toString());
    
        return appWidgetIds;
    }
    
    /**
     * Every show method ends here, so each pushed view gets the logo tap that opens the splash
     * screen without the caller setting it. updateAppWidget replaces the whole widget content.
     * Views this RemoteViews leaves unset show their layout defaults rather than values from an
     * earlier push.
     */
    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews, int appWidgetId) {
        new StringBuilder().append("onPushWidgetUpdate - ").append(appWidgetId);
    
        // set
        remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_logo, WidgetIntentUtil.onLaunchSplashPI(context));
    
        // push
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
    
    /**
     * Reads the stored variables for this widget and takes at most one path. This check does not
     * require a response or an error, unlike isValidMyAccountValues. A widget with an id and
     * nickname but neither value passes it, matches neither inner branch, and gets no update.
     */
    public static void recreateMyAccountValues(Context context, int appWidgetId) {
        new StringBuilder().append("onRecreateMyAccountValues - ").append(appWidgetId);
        
        // widget
        WidgetVariables widgetVariables = WidgetPreferencesUtil.onGetWidgetVariables(appWidgetId);
        
        // MY PORTAL VALUES
        boolean isValidMyAccountValues = widgetVariables != null && widgetVariables.getId() != 0 && StringUtils.hasValue(widgetVariables.getServiceNickname());
        if(isValidMyAccountValues) {
            new StringBuilder().append("onRecreateMyAccountValues - widgetVariables - TRUE - ").append(appWidgetId);
            
            // MY ACCOUNT RESPONSE
            if(StringUtils.hasValue(widgetVariables.getMyAccountResponse())) {
                new StringBuilder().append("onRecreateMyAccountValues - widgetVariables - getMyAccountResponse - ").append(appWidgetId);
                
                // set
                widgetVariables.setMyAccountStatus(true);
                WidgetPreferencesUtil.onSetWidgetVariables(widgetVariables, appWidgetId);
    
                // get
                String myAccountResponse = widgetVariables.getMyAccountResponse();
                
                // broadcast
                Bundle extras = new Bundle();
                // The saved response travels in the extras under a key taken from string
                // resources. The broadcast requests ACTION_WIDGET_UPDATE_MYACCOUNTVALUES for this
                // widget id.
                extras.putString(context.getString(StringResourceIds.key_widget_gson_myAccountResponse), myAccountResponse);
                WidgetReceiverUtil.onBroadcastReceiverI(context, extras, WidgetReceiverUtil.ACTION_WIDGET_UPDATE_MYACCOUNTVALUES, appWidgetId);
            }
            // SERVICE ERROR MESSAGE
            else if(StringUtils.hasValue(widgetVariables.getServiceErrorMessage())) {
                String serviceErrorMessage = widgetVariables.getServiceErrorMessage();
                new StringBuilder().append("onRecreateMyAccountValues - widgetVariables - getServiceErrorMessage - ").append(serviceErrorMessage);
                
                // set
                widgetVariables.setMyAccountStatus(false);
                WidgetPreferencesUtil.onSetWidgetVariables(widgetVariables, appWidgetId);
                
                // SHOW MY ACCOUNT VALUES - ERROR MESSAGE
                showMyAccountValuesOnError(context, serviceErrorMessage, appWidgetId);
            }
        }
        // WIDGET CONFIGURATION
        else {
            // 0 equals AppWidgetManager.INVALID_APPWIDGET_ID, so only a real widget id reaches
            // handleInvalidWidget; id 0 gets the idle preview instead.
            if(appWidgetId != 0) {
                new StringBuilder().append("onRecreateMyAccountValues - widgetVariables - INVALID - ").append(appWidgetId);
                WidgetProvider.handleInvalidWidget(context, appWidgetId);
            }
            // WIDGET PREVIEW
            else {
                new StringBuilder().append("onRecreateMyAccountValues - widgetVariables - FALSE - ").append(appWidgetId);
                showPreviewSyncState(context, false, appWidgetId);
            }
        }
    }
    
    /**
     * Loading layout with no texts or actions of its own; the only tap handler is the logo one
     * added by pushWidgetUpdate.
     */
    public static void showLoading(Context context, int appWidgetId) {
        new StringBuilder().append("onShowLoading - ").append(appWidgetId);
        
        // build layout
        int widgetState = 2;
        RemoteViews remoteViews = buildRemoteViews(context, widgetState, appWidgetId);
        
        // PUSH WIDGET UPDATES
        pushWidgetUpdate(context, remoteViews, appWidgetId);
    }
    
    // VALID MY ACCOUNT VALUES
    public static void showMyAccountValues(Context context, boolean isSync, int appWidgetId) {
        new StringBuilder().append("onShowMyAccountValues - ").append(appWidgetId);
        
        // widget
        WidgetVariables widgetVariables = WidgetPreferencesUtil.onGetWidgetVariables(appWidgetId);
        boolean isMyAccountStatus = widgetVariables.isMyAccountStatus();
        long serviceId = widgetVariables.getId();
        String serviceNickname = widgetVariables.getServiceNickname();
        // The last-updated text is the stored account sync value, formatted by WidgetProvider.
        String lastUpdated = WidgetProvider.formatLastUpdated(context, widgetVariables.getSyncedMyAccount());
        
        // build layout
        int widgetState = 3;
        RemoteViews remoteViews = buildRemoteViews(context, widgetState, appWidgetId);
        
        // SYNC BUTTON
        new StringBuilder().append("onShowMyAccountValues - isSync - ").append(isSync);
        // Exactly one of the two refresh views is visible. During sync the spinner shows, and it
        // gets no click intent here.
        if(isSync) {
            remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh, View.GONE);
            remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh_spinning, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh_spinning, View.GONE);
        }
        
        // MY ACCOUNT STATUS (REMEMBER)
        new StringBuilder().append("onShowMyAccountValues - isMyAccountStatus - ").append(isMyAccountStatus);
        // The values views and the no-data text are always opposite: when one is visible the other
        // is gone.
        if(isMyAccountStatus) {
            remoteViews.setViewVisibility(ResourceIds.textView_alert_noData, View.GONE);
            
            // setViewVisibility
            remoteViews.setViewVisibility(ResourceIds.flipper_myAccountValues, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.frame_myAccountValuesNavigator, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(ResourceIds.textView_alert_noData, View.VISIBLE);
            
            // setViewVisibility
            remoteViews.setViewVisibility(ResourceIds.flipper_myAccountValues, View.GONE);
            remoteViews.setViewVisibility(ResourceIds.frame_myAccountValuesNavigator, View.GONE);
        }
        
        // TextView
        remoteViews.setTextViewText(ResourceIds.texView_serviceList_name, serviceNickname);
        remoteViews.setTextViewText(ResourceIds.textView_widget_lastUpdated, lastUpdated);
        
        // add actions
        remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_refresh, WidgetReceiverUtil.onBroadcastReceiverPI(context, null, WidgetReceiverUtil.ACTION_WIDGET_REFRESH, appWidgetId));
        remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_settings, WidgetIntentUtil.onLaunchConfigurationPI(context, appWidgetId));
        remoteViews.setOnClickPendingIntent(ResourceIds.frame_myAccountValues_1, WidgetIntentUtil.onLaunchSplashPI(context));
    
        // PUSH WIDGET UPDATES
        pushWidgetUpdate(context, remoteViews, appWidgetId);
    }
    
    // MY ACCOUNT VALUES | ON ERROR
    public static void showMyAccountValuesOnError(Context context, String onErrorMessage, int appWidgetId) {
        new StringBuilder().append("onShowMyAccountValuesOnError - ").append(appWidgetId);
        
        // widget
        WidgetVariables widgetVariables = WidgetPreferencesUtil.onGetWidgetVariables(appWidgetId);
        boolean isMyAccountStatus = widgetVariables.isMyAccountStatus();
        long serviceId = widgetVariables.getId();
        String serviceNickname = widgetVariables.getServiceNickname();
        String lastUpdated = WidgetProvider.formatLastUpdated(context, widgetVariables.getSyncedMyAccount());
    
        // build layout
        int widgetState = 3;
        RemoteViews remoteViews = buildRemoteViews(context, widgetState, appWidgetId);
    
        // TextView
        remoteViews.setTextViewText(ResourceIds.texView_serviceList_name, serviceNickname);
        remoteViews.setTextViewText(ResourceIds.textView_widget_lastUpdated, lastUpdated);
    
        // TextView - ERROR MESSAGE
        remoteViews.setTextViewText(ResourceIds.textView_alert_noData, onErrorMessage);
    
        // SYNC BUTTON
        remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh_spinning, View.GONE);
    
        // MY ACCOUNT STATUS (REMEMBER)
        new StringBuilder().append("onShowMyAccountValues - isMyAccountStatus - ").append(isMyAccountStatus);
        if(isMyAccountStatus) {
            remoteViews.setViewVisibility(ResourceIds.textView_alert_noData, View.GONE);
        
            // setViewVisibility
            remoteViews.setViewVisibility(ResourceIds.flipper_myAccountValues, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.frame_myAccountValuesNavigator, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(ResourceIds.textView_alert_noData, View.VISIBLE);
        
            // setViewVisibility
            remoteViews.setViewVisibility(ResourceIds.flipper_myAccountValues, View.GONE);
            remoteViews.setViewVisibility(ResourceIds.frame_myAccountValuesNavigator, View.GONE);
        }
    
        // add actions
        remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_refresh, WidgetReceiverUtil.onBroadcastReceiverPI(context, null, WidgetReceiverUtil.ACTION_WIDGET_REFRESH, appWidgetId));
        remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_settings, WidgetIntentUtil.onLaunchConfigurationPI(context, appWidgetId));
        remoteViews.setOnClickPendingIntent(ResourceIds.frame_myAccountValues_1, WidgetIntentUtil.onLaunchSplashPI(context));
    
        // PUSH WIDGET UPDATES
        pushWidgetUpdate(context, remoteViews, appWidgetId);
    }
    
    /**
     * Preview layout showing a caller-supplied message. Tapping the message opens the splash
     * screen. Refresh broadcasts ACTION_WIDGET_UPDATE, not the ACTION_WIDGET_REFRESH used by the
     * values layout.
     */
    public static void showPreviewWithMessage(Context context, String message, int appWidgetId) {
        new StringBuilder().append("onShowPreview - ").append(appWidgetId);
        
        // build layout
        int widgetState = 1;
        RemoteViews remoteViews = buildRemoteViews(context, widgetState, appWidgetId);
        remoteViews.setTextViewText(ResourceIds.textView_alert_noData, message);
    
        // SYNC BUTTON
        remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh_spinning, View.GONE);
    
        // add actions
        remoteViews.setOnClickPendingIntent(ResourceIds.textView_alert_noData, WidgetIntentUtil.onLaunchSplashPI(context));
        remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_refresh, WidgetReceiverUtil.onBroadcastReceiverPI(context, null, WidgetReceiverUtil.ACTION_WIDGET_UPDATE, appWidgetId));
        remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_settings, WidgetIntentUtil.onLaunchConfigurationPI(context, appWidgetId));
    
        // PUSH WIDGET UPDATES
        pushWidgetUpdate(context, remoteViews, appWidgetId);
    }
    
    // PREVIEW | SYNC STATE
    public static void showPreviewSyncState(Context context, boolean isSync, int appWidgetId) {
        new StringBuilder().append("onShowPreview - ").append(appWidgetId);
        
        // build layout
        int widgetState = 1;
        RemoteViews remoteViews = buildRemoteViews(context, widgetState, appWidgetId);
        
        // SYNC BUTTON
        new StringBuilder().append("onShowPreview - isSync - ").append(isSync);
        // While syncing, the no-data text shows the loading message and the spinner replaces
        // refresh. Only settings gets a tap action, so the refresh and message taps stay unset
        // during sync.
        if(isSync) {
            remoteViews.setTextViewText(ResourceIds.textView_alert_noData, context.getString(StringResourceIds.msg_loading));
    
            // SYNC BUTTON
            remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh, View.GONE);
            remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh_spinning, View.VISIBLE);
    
            // add actions
            remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_settings, WidgetIntentUtil.onLaunchConfigurationPI(context, appWidgetId));
        }
        else {
            // Idle: the preview message fills both the no-data text and the last-updated slot, so
            // no sync time is shown.
            remoteViews.setTextViewText(ResourceIds.textView_alert_noData, context.getString(StringResourceIds.widget_message_preview));
            remoteViews.setTextViewText(ResourceIds.textView_widget_lastUpdated, context.getString(StringResourceIds.widget_message_preview));
            
            // SYNC BUTTON
            remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.imageView_widget_refresh_spinning, View.GONE);
    
            // add actions
            remoteViews.setOnClickPendingIntent(ResourceIds.textView_alert_noData, WidgetIntentUtil.onLaunchSplashPI(context));
            // As in showPreviewWithMessage, refresh here asks for a full ACTION_WIDGET_UPDATE
            // rather than a refresh.
            remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_refresh, WidgetReceiverUtil.onBroadcastReceiverPI(context, null, WidgetReceiverUtil.ACTION_WIDGET_UPDATE, appWidgetId));
            remoteViews.setOnClickPendingIntent(ResourceIds.imageView_widget_settings, WidgetIntentUtil.onLaunchConfigurationPI(context, appWidgetId));
        }
    
        // PUSH WIDGET UPDATES
        pushWidgetUpdate(context, remoteViews, appWidgetId);
    }
}
