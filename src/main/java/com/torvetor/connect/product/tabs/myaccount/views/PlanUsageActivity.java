/*
 * Shows the plan's usage values as a bottom popup and routes a tap on a usage bar to a dialog, to
 * the usage history screen or to a rollover error. onCreate reads the cached MyAccountResponse
 * from preferences, fills the MyAccountValues view with it and registers this activity as that
 * view's listener. onValueClick is called back for each tapped bar and picks among extra-bar
 * dialogs, extra-field dialogs and navigation, in that order. The panel can be dragged down to
 * close. onStart sizes and anchors the window after onCreate has set viewContainer.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.product.tabs.myaccount.views.customs.MyAccountValues;
import com.torvetor.connect.product.views.ProductsActivity;

import app.plan2.ExtraBarConfig;
import app.resources.Animations;
import app.resources.StringResourceIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.StringUtils;

public class PlanUsageActivity extends ProductsActivity implements MyAccountValues.MyAccountValuesListener {

    /**
     * Root panel of the popup, set in onCreate; the drag listener moves it and onStart applies the
     * bottom margin to it.
     */
    private View viewContainer;

    /**
     * Passes the search parameters as extras keyed by string resources, so the screen reading them
     * has to use the same resource keys; the search flag is always false from here.
     */
    private void openUsageHistory(String searchId, String startDate, String endDate, String displayDate) {
        // Logs the screen launch before the history screen starts, using this screen's name plus
        // the search-results suffix.
        logScreenLaunch(screenName + getString(StringResourceIds.analytics_screen_search_results));

        Bundle b = new Bundle();
        b.putBoolean(getResources().getString(StringResourceIds.key_search_flag), false);
        b.putString(getResources().getString(StringResourceIds.key_search_id), searchId);
        b.putString(getResources().getString(StringResourceIds.key_search_start_date), startDate);
        b.putString(getResources().getString(StringResourceIds.key_search_end_date), endDate);
        b.putString(getResources().getString(StringResourceIds.key_search_display_date), displayDate);

        Intent i = new Intent(context, UsageHistoryActivity.class);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Single-button alert under the error tag, shown instead of the history for a rollover bar
     * that still has a non-zero remaining percentage.
     */
    private void showRolloverError() {
        String tag = getString(StringResourceIds.dialog_tag_error);
        String header = getString(StringResourceIds.myAccount_rolloverUsage_title);
        String msg = getString(StringResourceIds.myAccount_rolloverUsage_message);
        String button = getString(StringResourceIds.action_ok);
        showAlertDialog(tag, header, msg, button);
    }

    /**
     * The slide transition is set after super.finish() so it replaces the default exit animation
     * for this close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(Animations.slide_up_screen_finish, Animations.slide_down_screen_finish);
    }

    /**
     * Flow: the bar's history ID is matched case-insensitively against the three configured
     * extra-bar IDs. A matching bar with on-tap text shows a dialog and returns. A matching bar
     * without it has its ID swapped for the default one and goes on. Next, the bar's own extra
     * fields may show a dialog and return. Only then is a date range built and either history or
     * the rollover error shown.
     */
    @Override
    public void onValueClick(UsageBar usageBar) {
        String usageBarName = usageBar.getName();
        String usageHistoryId = usageBar.getUsageHistoryID();

        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_bar), usageBarName);

        // hasValue runs first, so a missing history ID skips all three extra-bar checks and the
        // branch chain falls through.
        if (StringUtils.hasValue(usageHistoryId) && usageHistoryId.equalsIgnoreCase(getString(StringResourceIds.extraBar_1_usageHistoryID))) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_bar), getString(StringResourceIds.analytics_action_bar_myAccount_extraBar1));

            String extraBar1onBarTapValue = ExtraBarConfig.getBar1OnBarTap();
            String extraBar1detailsLinkValue = ExtraBarConfig.getBar1DetailsLink();

            // When the bar's on-tap text is configured it becomes the dialog body and the bar name
            // its header; a Details button is added only when a details link is also configured.
            if (StringUtils.hasValue(extraBar1onBarTapValue)) {
                // show dialog
                String tag = getString(StringResourceIds.extraBar_tag_onBarTap_1);
                String header = usageBarName;
                String message = extraBar1onBarTapValue;
                String primaryBtnTxt = getString(StringResourceIds.action_ok);

                if (StringUtils.hasValue(extraBar1detailsLinkValue)) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar1_withDetails));

                    String secondaryBtnTxt = getString(StringResourceIds.action_details);
                    showDoubleAlertDialogWithTag(tag, header, message, secondaryBtnTxt, primaryBtnTxt);
                } else {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar1_withoutDetails));
                    showAlertDialog(tag, header, message, primaryBtnTxt);
                }

                // Returning here skips the extra-fields dialog and the history navigation for this
                // tap.
                return;
            } else {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar1_navigatedToUsageHistory));
                // With no on-tap text the bar still opens history, but under the default ID from
                // resources rather than its own; the extra-fields check below still runs on this
                // bar.
                usageHistoryId = getString(StringResourceIds.extraBar_default_usageHistoryID_intVoice);
            }
        } else if (StringUtils.hasValue(usageHistoryId) && usageHistoryId.equalsIgnoreCase(getString(StringResourceIds.extraBar_2_usageHistoryID))) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_bar), getString(StringResourceIds.analytics_action_bar_myAccount_extraBar2));

            String extraBar2onBarTapValue = ExtraBarConfig.getBar2OnBarTap();
            String extraBar2detailsLinkValue = ExtraBarConfig.getBar2DetailsLink();

            if (StringUtils.hasValue(extraBar2onBarTapValue)) {
                // show dialog
                String tag = getString(StringResourceIds.extraBar_tag_onBarTap_2);
                String header = usageBarName;
                String message = extraBar2onBarTapValue;
                String primaryBtnTxt = getString(StringResourceIds.action_ok);

                if (StringUtils.hasValue(extraBar2detailsLinkValue)) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar2_withDetails));
                    String secondaryBtnTxt = getString(StringResourceIds.action_details);
                    showDoubleAlertDialogWithTag(tag, header, message, secondaryBtnTxt, primaryBtnTxt);
                } else {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar2_withoutDetails));
                    showAlertDialog(tag, header, message, primaryBtnTxt);
                }
                return;
            } else {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar2_navigatedToUsageHistory));

                usageHistoryId = getString(StringResourceIds.extraBar_default_usageHistoryID_intVoice);
            }
        } else if (StringUtils.hasValue(usageHistoryId) && usageHistoryId.equalsIgnoreCase(getString(StringResourceIds.extraBar_3_usageHistoryID))) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_bar), getString(StringResourceIds.analytics_action_bar_myAccount_extraBar3));

            String extraBar3onBarTapValue = ExtraBarConfig.getBar3OnBarTap();
            String extraBar3detailsLinkValue = ExtraBarConfig.getBar3DetailsLink();

            if (StringUtils.hasValue(extraBar3onBarTapValue)) {
                // show dialog
                String tag = getString(StringResourceIds.extraBar_tag_onBarTap_3);
                String header = usageBarName;
                String message = extraBar3onBarTapValue;
                String primaryBtnTxt = getString(StringResourceIds.action_ok);

                if (StringUtils.hasValue(extraBar3detailsLinkValue)) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar3_withDetails));
                    String secondaryBtnTxt = getString(StringResourceIds.action_details);
                    showDoubleAlertDialogWithTag(tag, header, message, secondaryBtnTxt, primaryBtnTxt);
                } else {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar3_withoutDetails));
                    showAlertDialog(tag, header, message, primaryBtnTxt);
                }
                return;
            } else {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar3_navigatedToUsageHistory));

                usageHistoryId = getString(StringResourceIds.extraBar_default_usageHistoryID_intVoice);
            }
        }

        // Extra fields come from the bar itself; the dialog header prefers the bar's new title and
        // falls back to its name.
        if (usageBar.getExtraFields() != null && StringUtils.hasValue(usageBar.getExtraFields().getBarTapAlertText())) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_bar), getString(StringResourceIds.analytics_action_bar_myAccount_extraFields));

            String barTapAlertText = usageBar.getExtraFields().getBarTapAlertText();
            String barTapDetailsUrl = usageBar.getExtraFields().getBarTapDetailsUrl();

            String tag = getString(StringResourceIds.extraFields_tag_onBarTap);
            String header = StringUtils.hasValue(usageBar.getBarNewTitle()) ? usageBar.getBarNewTitle() : usageBarName;
            String message = barTapAlertText;
            String primaryBtnTxt = getString(StringResourceIds.action_ok);

            if (StringUtils.hasValue(barTapDetailsUrl)) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraFields_withDetails));
                // extraFieldsUrl is written only when a details URL exists; the no-details branch
                // leaves whatever value it already held.
                extraFieldsUrl = barTapDetailsUrl;
                String secondaryBtnTxt = getString(StringResourceIds.action_details);
                showDoubleAlertDialogWithTag(tag, header, message, secondaryBtnTxt, primaryBtnTxt);
            } else {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraFields_withoutDetails));
                showAlertDialog(tag, header, message, primaryBtnTxt);
            }
            return;
        }

        // The search range runs from the date DateUtils.formatDaysAgo gives for the integer
        // resource to today's date, both in the REST API format.
        String defaultStartDate = getString(StringResourceIds.format_rest_api);
        int daysBetween = getResources().getInteger(IntegerIds.myAccounts_daysBetween);
        String startDate = DateUtils.formatDaysAgo(defaultStartDate, daysBetween);
        String endDate = DateUtils.getDateOrNow(getString(StringResourceIds.format_rest_api));

        String from = DateUtils.reformatDate(getString(StringResourceIds.format_rest_api), getString(StringResourceIds.format_usageSearch_display), startDate);
        String to = DateUtils.reformatDate(getString(StringResourceIds.format_rest_api), getString(StringResourceIds.format_usageSearch_display), endDate);
        // Both ends are reformatted to the display format and stripped of dots, then joined as
        // "from - to".
        String displayDate = StringUtils.removeDots(from) + " - " + StringUtils.removeDots(to);

        //check for rollover condition
        boolean isRolloverValue = false;
        // A bar counts as rollover when its name equals either the rollover or the bank label,
        // ignoring case; an empty name is never rollover.
        if (StringUtils.hasValue(usageBarName)) {
            isRolloverValue = usageBarName.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_rollover)) ||
                    usageBarName.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_bank));
        }
        boolean hasPercentageRemainingValue = false;
        // The percentage is parsed as a double and truncated to int, so "0.4" becomes 0 and counts
        // as none remaining, while "12.7" becomes 12 and counts as remaining. Unparseable text
        // leaves the flag false.
        if (isRolloverValue && StringUtils.hasValue(usageBar.getPercentageRemainingData())) {
            try {
                int testValue = (int) Double.parseDouble(usageBar.getPercentageRemainingData());
                hasPercentageRemainingValue = testValue != 0;
            } catch (NumberFormatException ex) {
                if (ex.getMessage() != null) ex.printStackTrace();
            }
        }

        // Only a rollover bar with a non-zero truncated percentage gets the error; every other bar
        // opens the usage history.
        if (!isRolloverValue || !hasPercentageRemainingValue) {
            // navigate to UsageHistoryActivity
            openUsageHistory(usageHistoryId, startDate, endDate, displayDate);
        } else {
            showRolloverError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26, where the request is skipped.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_myaccount_usage_popup_dark : LayoutIds.activity_myaccount_usage_popup);
        // A tap outside the window closes the activity.
        setFinishOnTouchOutside(true);
        screenName = this.getClass().getSimpleName();


        viewContainer = findViewById(ResourceIds.viewContainer);
        // The listener returns true for every event, including ACTION_DOWN, so it keeps receiving
        // the MOVE and UP events of the same gesture.
        viewContainer.setOnTouchListener(new View.OnTouchListener() {
            private float startViewY;
            private float lastRawY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int eventAction = event.getAction();
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        // finger taps the screen
                        startViewY = view.getY();
                        // Raw screen coordinates are used because the view itself moves while
                        // dragging; view-relative Y would shift with it and distort the delta.
                        lastRawY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // finger leaves the screen

                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                                view, //view to animate
                                PropertyValuesHolder.ofFloat("x", 0f), //X position
                                PropertyValuesHolder.ofFloat("y", startViewY), //Y position
                                PropertyValuesHolder.ofFloat("rotation", 0f)); //Rotation
                        // Releasing before the close threshold eases the panel back to its start Y
                        // over 300 ms, also resetting x and rotation to 0.
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(300); //Duration
                        animator.start(); //Start Animation

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // finger moves on the screen
                        float rawY = event.getRawY(); // raw Y position on the screen
                        // Each move shifts the panel by the finger's movement since the last
                        // event, for example from raw Y 400 to 430 moves it 30 px down.
                        float rawDiffY = rawY - lastRawY;

                        view.setY(view.getY() + rawDiffY);
                        view.invalidate();
                        lastRawY = rawY;

                        // This compares how far the panel has moved down from its start with the
                        // view height. For example, a 600 px panel closes once dragged 600 px down.
                        if (view.getY() - startViewY >= view.getHeight()) finish();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        MyAccountValues accountValues = (MyAccountValues) findViewById(ResourceIds.linear_myAccount_values);
        // The listener is registered only when a subscription is selected; the type prefers the
        // new service type and falls back to the old one, upper-cased.
        if (CommonActivity.selectedSubscription != null) {
            String type = CommonActivity.selectedSubscription.getServiceTypeNew() != null ?
                    CommonActivity.selectedSubscription.getServiceTypeNew().toUpperCase() : CommonActivity.selectedSubscription.getServiceType().toUpperCase();
            accountValues.setOnMyAccountValuesListener(this, type);
        }

        String mype = getString(StringResourceIds.key_preferences_myAccountResponse);
        MyAccountResponse accountResponse = loadFromPreferences(mype, MyAccountResponse.class);
        // The list is filled only when the cached response has at least one value; otherwise the
        // values view stays as inflated.
        if (accountResponse != null && accountResponse.getValues() != null && accountResponse.getValues().size() >= 1) {
            accountValues.setListItems(this, accountResponse.getValues(), accountResponse.getDebugExpiry());
        }
    }

    /**
     * Window sizing is done in onStart so it is applied every time the popup becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 96% of the display width; multiplying before dividing keeps integer precision,
        // so 1080 px gives 103680 / 100 = 1036 px.
        params.width = (width * 96) / 100;
        // The window sits at the bottom and is centred horizontally, leaving 2% of the width on
        // each side.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);

        setViewContainerMarginBottom(viewContainer);
    }
}
