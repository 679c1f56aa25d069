/*
 * Shows the parental-control screen for one account (a subscription) and lists the other
 * subscriptions as possible children. onCreate restores the last chosen account from
 * SharedPreferences as Gson JSON, or falls back to CommonActivity.selectedSubscription.
 * displaySubscription then fills the header and rebuilds the RestServiceListView from a clone of
 * the application's service list. Picking a new account through the edit row reaches
 * onSubscriptionChanged, which saves it under the same preference key and redraws. Tapping a child
 * row reaches onSubscriptionSelected, which puts the row in the static selectedChildSubscription
 * before starting ParentalControlChildActivity.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views.customs.RestServiceListView;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import subscriptions.SubscriptionAdapter;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.PhoneUtils;
import app.util.StringUtils;

import java.util.ArrayList;

public class ParentalControlActivity extends HamburgerMenuActivity implements SubscriptionAdapter.SubscriptionActionListener,
        RestServiceListView.SubscriptionSelectListener {

    /**
     * Static hand-off to ParentalControlChildActivity, shared by every instance; it is written
     * only in onSubscriptionSelected, just before that activity starts.
     */
    public static ServiceListResponse.Subscriptions selectedChildSubscription;

    /**
     * Link style for the clickable tail of the header description: tapping it logs an analytics
     * event and opens the explanation dialog with a "done" button.
     */
    private class DescriptionLinkSpan
            extends ClickableSpan {

            @Override
            public void onClick(View widget) {
                // Analytics
                ParentalControlActivity.this.logAnalyticsEvent(BaseActivity.screenName,
                        ParentalControlActivity.this.getString(StringResourceIds.analytics_category_button),
                        ParentalControlActivity.this.getString(StringResourceIds.analytics_action_parentalControl_descHere));

                // Dialog
                ParentalControlActivity.this.showErrorDialog(ParentalControlActivity.this.getString(StringResourceIds.dialog_tag_error),
                        ParentalControlActivity.this.getString(StringResourceIds.parentalControl_message_descParent), true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // context is inherited from the base activity; the link takes the primary colour
                // and is underlined so it reads as a link.
                ds.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
                ds.setUnderlineText(true);
            }

        }

    /**
     * isDone only picks the button label: true gives action_done, false gives action_ok; the title
     * is always parentalControl_title.
     */
    public void showErrorDialog(String tag, String messageText, boolean isDone) {

        showAlertDialog(tag,
                getString(StringResourceIds.parentalControl_title),
                messageText,
                (isDone ? getString(StringResourceIds.action_done) : getString(StringResourceIds.action_ok)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The dark and light layouts must both hold every view id looked up below, or findViewById
        // returns null and the casts and calls fail.
        setContentView((ThemeColors.isDarkTheme() ? LayoutIds.activity_parental_control_dark :
            LayoutIds.activity_parental_control));
        // The static screenName is read by every analytics call on this screen, so it must be set
        // before any of them runs.
        BaseActivity.screenName = getClass().getSimpleName();

        this.setupHeaderTitle(getString(StringResourceIds.parentalControl_title));

        String descText = getString(StringResourceIds.parentalControl_descParent);
        String descClickableText = getString(StringResourceIds.parentalControl_descParentClickable);

        // Worked example: descText "ab" (length 2) and clickable "cd" (length 2) make "ab cd", so
        // the span runs from 3 to 5 and covers only "cd"; the +1 skips the joining space.
        int cleftIndex = descText.length() + 1;
        int cridIndex = descText.length() + descClickableText.length() + 1;
        String combinedText = descText + " " + descClickableText;
        Spannable spanText = new SpannableString(combinedText);
        spanText.setSpan(new DescriptionLinkSpan(), cleftIndex, cridIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textViewDesc = (TextView)this.findViewById(ResourceIds.textView_layer_header_desc);
        textViewDesc.setText(spanText);
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan.
        textViewDesc.setMovementMethod(LinkMovementMethod.getInstance());

        // Edit Layout
        ((LinearLayout)findViewById(ResourceIds.linear_parentalControl_edit)).setOnClickListener(view -> onEditClicked(this, this, view));

        // Service List
        Gson gson = new Gson();
        SharedPreferences parentalControlPrefs = getSharedPreferences(getString(StringResourceIds.key_preferences_parental_control), Context.MODE_PRIVATE);
        ServiceListResponse.Subscriptions subscription = null;
        // An empty default means no account was saved yet; hasValue then skips parsing and
        // subscription stays null.
        String strGsonSubscriptionsResponse = parentalControlPrefs.getString(getString(StringResourceIds.parentalControl_key_gson_subscriptionsResponse), "");
        if (StringUtils.hasValue(strGsonSubscriptionsResponse)) {
            subscription = gson.fromJson(strGsonSubscriptionsResponse, ServiceListResponse.Subscriptions.class);
        }

        // A saved entry without a phone number counts as no entry; the fallback may itself be
        // null, in which case displaySubscription does nothing.
        if (subscription == null || !StringUtils.hasValue(subscription.getPhoneNumber())) {
            subscription = CommonActivity.selectedSubscription;
        }

        // Header
        this.displaySubscription(subscription);

        // In the dark theme the icon is tinted white with SRC_IN, which keeps its shape and
        // replaces its colours.
        if (ThemeColors.isDarkTheme()) {
            ((ImageView)findViewById(ResourceIds.imageView_parentalControl)).setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Fills the header and child list for the given account; a null subscription leaves the screen
     * as it is.
     */
    private void displaySubscription(ServiceListResponse.Subscriptions subscription) {

        if (subscription != null) {

            String phoneNumber = subscription.getPhoneNumber();
            String serviceNickname = subscription.getServiceNickname();

            // A number is converted with normalizeToLocal and made a String by concatenation; a
            // missing number becomes "".
            if (StringUtils.hasValue(phoneNumber)) { phoneNumber = "" + PhoneUtils.normalizeToLocal(phoneNumber, false); } else { phoneNumber = ""; }
            // The nickname goes on a second line under the number only when present and not equal
            // to the message_notAvailable text; otherwise the number stands alone.
            if (StringUtils.hasValue(serviceNickname) && !serviceNickname.equalsIgnoreCase(getString(StringResourceIds.message_notAvailable))) {
                serviceNickname = phoneNumber + "\n" + serviceNickname;
            } else {
                serviceNickname = phoneNumber;
            }

            // Phone Number
            ((TextView)this.findViewById(ResourceIds.textView_layer_header_name)).setText(serviceNickname);

            // Service List Layout
            ServiceListResponse serviceListResponse = CommonApplication.getInstance().getServiceList();
            ServiceListResponse filteredServiceListResponse = null;
            if (serviceListResponse != null) {

                // Copy Before Filtering
                try {

                    // Filtering runs on the clone, not on the response held by CommonApplication;
                    // if cloning throws, the trace is printed and the list view stays untouched.
                    filteredServiceListResponse = (ServiceListResponse)serviceListResponse.clone();

                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                }

                if (filteredServiceListResponse != null && filteredServiceListResponse.getSubscriptions() != null && filteredServiceListResponse.getSubscriptions().size() >= 1) {

                    // Drops the subscriptions whose phone number matches the shown account, so the
                    // account can't list itself as a child.
                    ArrayList<ServiceListResponse.Subscriptions> filteredSubscriptions = this.excludeSubscriptionsByPhone(filteredServiceListResponse.getSubscriptions(), subscription.getPhoneNumber());

                    // ServiceListView
                    RestServiceListView restServiceListView = (RestServiceListView)this.findViewById(ResourceIds.linear_restServiceListView);
                    restServiceListView.setRestServiceListViewListener(this);
                    // Clearing first stops rows from piling up when onSubscriptionChanged calls
                    // this method again.
                    restServiceListView.removeAllViews();
                    restServiceListView.addSubscriptionRows(filteredSubscriptions);

                }

            }

        }

    }

    /**
     * Static click entry so the tracer's enter and exit always pair: the finally block closes the
     * trace even if the handler throws.
     */
    private static void onEditClicked(ParentalControlActivity parentalControlActivity, SubscriptionAdapter.SubscriptionActionListener subscriptionActionListener, View view) {

        ClickTracer.onClickEnter(view);
        try {

            parentalControlActivity.handleEditClick(subscriptionActionListener, view);

        } finally {

            ClickTracer.onClickExit();

        }

    }

    private void handleEditClick(SubscriptionAdapter.SubscriptionActionListener subscriptionActionListener, View view) {

        // Analytics
        this.logAnalyticsEvent(BaseActivity.screenName,
                this.getString(StringResourceIds.analytics_category_button),
                this.getString(StringResourceIds.analytics_action_parentalControl_subscription));

        // Passes this activity as listener, so a choice made in the account picker comes back
        // through onSubscriptionChanged.
        this.showAccountSelection(subscriptionActionListener);
    }


    @Override
    public void onSubscriptionChanged(ServiceListResponse.Subscriptions subscription) {

        // Analytics
        logAnalyticsEvent(BaseActivity.screenName,
                getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_parentalControl_subscriptionSelectedFromList));

        // The picker is closed before the save and redraw.
        this.dismissProductSelectionDialog();

        // Store Data Subscriptions
        Gson gson = new Gson();
        String strGsonSubscriptionsResponse = gson.toJson(subscription, ServiceListResponse.Subscriptions.class);
        SharedPreferences parentalControlPrefs = getSharedPreferences(getString(StringResourceIds.key_preferences_parental_control), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = parentalControlPrefs.edit();
        // Stored under the key onCreate reads, so the choice survives a restart; apply writes in
        // the background and doesn't wait.
        editor.putString(getString(StringResourceIds.parentalControl_key_gson_subscriptionsResponse), strGsonSubscriptionsResponse).apply();

        // Service List
        this.displaySubscription(subscription);

    }

    @Override
    public void onSubscriptionSelected(ServiceListResponse.Subscriptions selectedSubscription) {

        // Analytics
        logAnalyticsEvent(BaseActivity.screenName,
                getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_parentalControl_childSubscriptionSelectedFromList));

        // Must be set before startActivity, as the child activity reads it from this static field.
        selectedChildSubscription = selectedSubscription;
        startActivity(new Intent(this.context, ParentalControlChildActivity.class));

    }

}
