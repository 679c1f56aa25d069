package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.agreement.AgreementPagerAdapter;
import app.api.ApiResponse;
import formatting.MessageFormatter;
import formatting.TextFormatter;
import formatting.TitleFormatter;
import otp.SendOtpResponse;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import tracing.ClickTracer;
import app.util.StringUtils;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.dialogs.CheckboxDialog;

import app.theme.ThemeColors;

/**
 * Displays the change of ownership agreements in paginated form. Customers can move
 * through the agreement pages by swiping or by pressing the next button.
 * The agreement text is chosen based on whether the user is outgoing or incoming.
 */
public class ChangeOwnershipAgreementActivity extends ChangeOwnershipControllerActivity
        implements CheckboxDialog.CheckboxDialogListener {

    /**
     * Type of customer (1 = outgoing, 2 = incoming). This is passed in from previous screens, to
     * determine the correct agreement text for the appropriate ownership type.
     */
    private static int customerType;

    /**
     * A list of dot TextView elements used to show which page is currently selected.
     */
    private TextView[] dotViews;

    /**
     * The layout which contains the visual page indicator dots.
     */
    private LinearLayout dotsLayout;

    /**
     * The current viewpager page selected. Default is 0 (i.e. starting at the first page).
     */
    private int currentPage = 0;

    /**
     * Called when the activity is created. Sets up the ViewPager with agreement content,
     * initializes the page indicator dots, configures the navigation buttons (next/cancel),
     * and logs the page load analytics event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_change_ownership_agreement_dark :
                LayoutIds.activity_change_ownership_agreement);
        BaseActivity.screenName = this.getClass().getSimpleName();

        // customerType is static, so it keeps its value from an earlier launch; it is only
        // replaced when the intent carries a non-zero value, and 0 means none was passed.
        if (getIntent() != null && getIntent().getIntExtra(getString(StringResourceIds.changeOwnership_key_customer), 0) != 0) {
            customerType = getIntent().getIntExtra(getString(StringResourceIds.changeOwnership_key_customer), 0);
        }

        // Any other value, including 0 from a first launch with no extra, leaves only the bare
        // layout: no pages, no dots and no button handlers.
        if (customerType == 1 || customerType == 2) {
            boolean isOutgoing = isOutgoing(customerType);

            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership), isOutgoing ?
                    getString(StringResourceIds.analytics_changeOwnership_termsAndConditionsPageLoaded_outgoing) :
                    getString(StringResourceIds.analytics_changeOwnership_termsAndConditionsPageLoaded_incoming));

            String header = isOutgoing ? TextFormatter.formatAgreementTitle(getString(StringResourceIds.changeOwnership_agreement_outgoing)) :
                    MessageFormatter.formatAgreementTitle(getString(StringResourceIds.changeOwnership_agreement_incoming));
            // Each array element becomes one page, so the array length sets the page count.
            String[] body = isOutgoing ? TextFormatter.formatAgreements(getResources().getStringArray(ArrayIds.changeOwnership_outgoing_agreements)) : MessageFormatter.formatAgreements(getResources().getStringArray(ArrayIds.changeOwnership_incoming_agreements));
            int numPages = body.length;

            // An empty agreement array skips all setup, which also keeps createDots from indexing
            // an empty dot array.
            if (numPages >= 1) {
                TextView headerName = findViewById(ResourceIds.textView_layer_header_name);
                headerName.setText(TitleFormatter.onGetTitle(getString(StringResourceIds.changeOwnership_title)));

                dotsLayout = findViewById(ResourceIds.linear_changeOwnership_agreement_dots);
                final ViewPager pager = findViewById(ResourceIds.viewPager_changeOwnership_agreement);
                pager.setAdapter(new AgreementPagerAdapter(this, header, body));
                pager.addOnPageChangeListener(new PageChangeListener());
                pager.setCurrentItem(currentPage, true);
                // This must run with numPages of at least 1, because createDots highlights
                // dotViews[0].
                createDots(numPages);

                TextView back = findViewById(ResourceIds.action_cancel);
                back.setText(getString(isOutgoing ? StringResourceIds.action_back : StringResourceIds.action_cancel));
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enter and exit are paired in try/finally so the exit call runs even if
                        // logging or navigation throws.
                        ClickTracer.enterClickCallback(v);
                        try {
                            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                                    isOutgoing(customerType) ? getString(StringResourceIds.analytics_changeOwnership_cancelButtonTappedAgreement_outgoing) :
                                            getString(StringResourceIds.analytics_changeOwnership_backButtonTappedAgreement_incoming));

                            // The two types leave differently: outgoing returns to the previous
                            // screen, incoming goes back to the splash screen.
                            if (customerType == 1) {
                                finish();
                            } else if (customerType == 2) {
                                restartToSplash();
                            }

                        } finally {
                            ClickTracer.exitClickCallback();
                        }
                    }
                });

                Button next =  findViewById(ResourceIds.action_next);
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.enterClickCallback(v);
                        try {
                            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                                    isOutgoing(customerType) ? getString(StringResourceIds.analytics_changeOwnership_nextButtonTappedAgreement_outgoing) :
                                            getString(StringResourceIds.analytics_changeOwnership_nextButtonTappedAgreement_incoming));

                            // With 3 pages, a press on page 0 or 1 moves forward and a press on
                            // page 2 opens the confirmation dialog.
                            if (currentPage == numPages - 1) {
                                // Show the confirmation popup
                                String message = isOutgoing ?
                                        TextFormatter.formatConfirmation(getString(StringResourceIds.changeOwnership_confirmation_outgoing)) : MessageFormatter.formatConfirmation(getString(StringResourceIds.changeOwnership_confirmation_incoming));
                                showConfirmDialog(isOutgoing, message);

                            } else if (currentPage < numPages) {
                                // currentPage is not changed here; it is updated by the page
                                // listener once the pager reports the new page, which keeps swipes
                                // and button presses in step.
                                pager.setCurrentItem(currentPage + 1, true);
                            }

                        } finally {
                            ClickTracer.exitClickCallback();
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates the dot indicators based on the number of agreement pages.
     * Each dot represents a page in the ViewPager.
     */
    private void createDots(int length) {
        dotsLayout.removeAllViews();
        dotViews = new TextView[length];
        for (int index = 0; index < dotViews.length; index++) {
            dotViews[index] = new TextView(context);
            // Html.fromHtml turns the numeric entity into a single character for the dot.
            dotViews[index].setText(Html.fromHtml("&#9679;"));
            // This overload takes scaled pixels, so the dot follows the user's font size setting.
            dotViews[index].setTextSize(18);
            dotViews[index].setTextColor(getResources().getColor(ColorIds.light_font_tabBar));
            // setPadding takes raw pixels, so the 12 px gap is not scaled for screen density.
            dotViews[index].setPadding(12, 0, 12, 0);
            dotsLayout.addView(dotViews[index]);
        }
        // The pager starts on page 0, so the first dot begins highlighted before any page change
        // is reported.
        dotViews[0].setTextColor(getResources().getColor(ColorIds.app_primary_normal));
    }

    /**
     * Highlights the currently selected dot by setting its color to the primary color.
     * All other dots are set to the default color.
     */
    private void highlightDot(int position) {
        // A position outside 0 to length-1 leaves every dot in the default color.
        for (int index = 0; index < dotViews.length; index++) {
            if (index == position) {
                dotViews[position].setTextColor(getResources().getColor(ColorIds.app_primary_normal));
            } else {
                dotViews[index].setTextColor(getResources().getColor(ColorIds.light_font_tabBar));
            }
        }
    }

    /**
     * Presents the confirmation dialog for agreements.
     * It displays a message and button titles based on the outgoing or incoming case.
     *
     * @param isOutgoing true if the agreement is for outgoing customers.
     * @param message the formatted confirmation message.
     */
    private void showConfirmDialog(boolean isOutgoing, String message) {
        // Any failure while building or showing the dialog is only logged, and the user stays on
        // the last page.
        try {
            String ok = isOutgoing ? TextFormatter.formatActionLabel(getString(StringResourceIds.action_confirm)) :
                    MessageFormatter.formatActionLabel(getString(StringResourceIds.action_continue));
            Bundle args = new Bundle();
            args.putString(getString(StringResourceIds.key_dialog_message), message);
            args.putString(getString(StringResourceIds.key_dialog_button_positive), ok);
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                    isOutgoing ? getString(StringResourceIds.analytics_changeOwnership_agreement_popup_confirm_displayed_outgoing) :
                            getString(StringResourceIds.analytics_changeOwnership_agreement_popup_confirm_displayed_incoming));
            CheckboxDialog dialog = new CheckboxDialog();
            dialog.setCancelable(true);
            dialog.setShowsDialog(true);
            dialog.setArguments(args);
            dialog.show(getFragmentManager(), TitleFormatter.onGetTitle(getString(StringResourceIds.changeOwnership_title)));
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Page change listener for the agreement pager.
     * It updates the current page and highlights the corresponding dot.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int value) { }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            ClickTracer.enterPageCallback(position);
            try {
                // Both next-button branches read currentPage, so it must follow every page change,
                // whether by swipe or by button.
                currentPage = position;
                highlightDot(position);
            } finally {
                ClickTracer.exitPageCallback();
            }
        }
    }
    /**
     * Called when the user confirms the agreement dialog.
     * For outgoing customers, an OTP is sent.
     * For incoming customers, the app navigates to the incoming input screen.
     */
    @Override
    public void onConfirm(DialogFragment dialog) {
        // A null dialog does nothing, and no navigation happens.
        if (dialog != null) {
            dialog.dismiss();
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                    isOutgoing(customerType) ? getString(StringResourceIds.analytics_changeOwnership_agreement_popup_confirm_button_tapped_outgoing) :
                    getString(StringResourceIds.analytics_changeOwnership_agreement_popup_confirm_button_tapped_incoming));

            // For outgoing customers the screen stays open; the OTP result is handled in
            // onResponse and onError.
            if (customerType == 1) {
                sendOtp();
            } else if (customerType == 2) {
                Intent intent = new Intent(context, IncomingCustomerInputActivity.class);
                startActivity(intent);
                // Finishing here means back from the input screen does not return to the
                // agreements.
                finish();
            }
        }
    }

    /**
     * Handles the successful response from the API.
     * Logs analytics and adds a history note, then navigates to OutgoingCustomerValidateActivity.
     */
    @Override
    public void onResponse(ApiResponse response) {
        // The progress dialog is hidden for every response, including ones ignored below.
        dismissLoadingDialog();

        // Only a SendOtpResponse model moves the flow on; any other response leaves the user on this
        // screen.
        if (response != null && response.getResponseModel() != null && response.getResponseModel() instanceof SendOtpResponse) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                    getString(StringResourceIds.analytics_changeOwnership_api_twofacauthotpv2_success_outgoing));

            addHistoryNote(String.format(
                    getString(StringResourceIds.addHistory_historyNote_cooOutgoing2FASuccess),
                    AddHistoryControllerActivity.getMaskedPhoneNumber()));
            Intent validateOtp = new Intent(context, OutgoingCustomerValidateActivity.class);
            startActivity(validateOtp);
            // Finishing keeps the agreement screen out of the back stack once the OTP has been
            // sent.
            finish();
        }
    }

    /**
     * Handles an API error response.
     * Displays an error dialog and logs the error details for analytics.
     */
    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();

        String errorMessage = response.getBody();
        String errorCode = response.getCode();
        // An error with no body shows no dialog and records no analytics or history note.
        if (StringUtils.hasValue(errorMessage)) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                    getString(StringResourceIds.analytics_changeOwnership_api_twofacauthotpv2_failed_outgoing));
            showDialog(getString(StringResourceIds.dialog_tag_error), TitleFormatter.onGetTitle(getString(StringResourceIds.changeOwnership_title)), errorMessage);
            // The history note prefers the error code and falls back to the message text.
            String logMessage = StringUtils.hasValue(errorCode) ? errorCode : errorMessage;
            addHistoryNote(String.format(
                    getString(StringResourceIds.addHistory_historyNote_cooOutgoing2FAError),
                    AddHistoryControllerActivity.getMaskedPhoneNumber(),
                    logMessage));
        }
    }

    /**
     * Overrides the standard back button press.
     * Logs analytics for cancel/back button action, then finishes the screen for outgoing
     * customers or calls restartToSplash for incoming customers.
     */
    @Override
    public void onBackPressed() {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                isOutgoing(customerType) ? getString(StringResourceIds.analytics_changeOwnership_cancelButtonTappedAgreement_outgoing) :
                        getString(StringResourceIds.analytics_changeOwnership_backButtonTappedAgreement_incoming));
        if (customerType == 1) {
            finish();
        } else if (customerType == 2) {
            restartToSplash();
        }
        super.onBackPressed();
    }
}
