/*
 * Lets the user reset the SIM card of the selected subscription after a failed port. The reset
 * button opens a Yes/No dialog titled with the releaseConfirmation tag. Yes, handled in
 * onPositiveClick, builds a ReleaseSimCardRequest with subscription and billing ids taken from the
 * add-history URL and sends it through restfulServiceClient. An updateResult equal to the success
 * string counts as success: onResponse logs it, writes a history note, waits five seconds, clears
 * the matching saved login and shows a release-success dialog whose OK runs the inherited
 * exitFlow. Other results and onError show a dialog with the failed tag that only closes.
 */
package com.torvetor.connect.servicelist.views;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.servicelist.models.ReleaseSimCardRequest;
import com.torvetor.connect.servicelist.models.ReleaseSimCardResponse;

import app.api.ApiResponse;
import html.HtmlText;
import app.network.SessionState;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.RemoteSettings;
import app.util.StringUtils;

public class PortingReleaseActivity extends PortingActivity implements View.OnClickListener {
    /**
     * Stays empty unless the selected subscription has a phone number; it is used only by
     * clearLoginCache after a successful reset.
     */
    private String phoneNumber = "";

    private void submitRelease() {
        // With no add-history URL, a confirmed reset sends nothing and shows nothing.
        String addHistoryUrl = AddHistoryControllerActivity.getAddHistoryUrl();
        if (StringUtils.hasValue(addHistoryUrl)) {
            if (SessionState.isNetworkAvailable()) {
                ReleaseSimCardRequest.SimCard simCard = new ReleaseSimCardRequest.SimCard();
                simCard.setSubscriptionId(StringUtils.extractSubscriptionId(addHistoryUrl));
                simCard.setBillingGroupId(StringUtils.extractBillingId(addHistoryUrl));
                ReleaseSimCardRequest request = new ReleaseSimCardRequest();
                request.setServiceName(getString(StringResourceIds.addHistory_serviceName_releaseSimcard));
                request.setSimcard(simCard);

                showLoadingDialog();
                // The loading dialog stays up until one of the dismiss calls in onResponse or
                // onError runs; on success that call comes after the delay.
                restfulServiceClient.updateServiceSettings(addHistoryUrl, request);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    private void showReleaseSuccess() {
        // The title is the releaseConfirmationSuccess tag string, the value
        // PortingActivity.onAlertPositiveClick matches to end the flow after OK.
        String title = getString(StringResourceIds.porting_tag_releaseConfirmationSuccess);
        String message = getString(StringResourceIds.porting_title_release);
        String desc = "Your SIM card has been reset successfully. Please visit <a href=\'https://signup.example/activate\'>https://signup.example/activate</a> to sign up again.";
        String buttonText = getString(StringResourceIds.action_ok);
        showHyperlinksDialog(title, message, desc, buttonText, "", false);
    }

    private void confirmRelease() {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog),
                getString(StringResourceIds.analytics_dialog_portingRelease_confirmation));

        // The title is the releaseConfirmation tag string, the value that onPositiveClick and
        // onNegativeClick compare the dialog tag against.
        String title = getString(StringResourceIds.porting_tag_releaseConfirmation);
        String message = getString(StringResourceIds.porting_title_release);
        String desc = getString(StringResourceIds.porting_message_releaseConfirmation);

        desc = HtmlText.formatDescription(desc);

        String buttonText = getString(StringResourceIds.action_yes);
        String cancelButtonText = getString(StringResourceIds.action_no);
        showDoubleAlertDialogWithTag(title, message, desc, buttonText, cancelButtonText);
    }

    @Override
    public void onPositiveClick(DialogFragment dialog) {
        // Any dialog is dismissed, but only the releaseConfirmation tag starts the reset; dialogs
        // with other tags close with no further action.
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.porting_tag_releaseConfirmation))) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_porting_releaseConfirmation_yes));

                    submitRelease();
                }
            }
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Loading is hidden here, in the failure branch, in the missing-SIM-card branch and in the
        // other-model branch. On success
        // it is hidden only after the delay.
        if (response == null || response.getResponseModel() == null) {
            dismissLoadingDialog();
            return;
        }

        Object responseModel = response.getResponseModel();
        if (responseModel instanceof ReleaseSimCardResponse) {
            ReleaseSimCardResponse releaseResponse = (ReleaseSimCardResponse) responseModel;
            if (releaseResponse.getSimcard() != null) {
                // updateResult is compared case-insensitively with the success string; an empty or
                // different value counts as a failure.
                if (StringUtils.hasValue(releaseResponse.getSimcard().getUpdateResult()) && releaseResponse
                        .getSimcard().getUpdateResult().equalsIgnoreCase(getString(StringResourceIds.addHistory_updateResult_success))) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_portingReleaseSIM_success));

                    // add history
                    String note = String.format(
                            getString(StringResourceIds.addHistory_historyNote_releaseSimCardSuccess),
                            AddHistoryControllerActivity.getMaskedPhoneNumber());
                    addHistoryNote(note);

                    // delay response
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();

                            // The saved login is cleared only after the delay, right before the
                            // success dialog appears.
                            clearLoginCache(phoneNumber);
                            showReleaseSuccess();
                        }
                    }, 5000L);
                } else {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_portingReleaseSIM_failed));

                    dismissLoadingDialog();

                    // A failure shows the remote standard error, not any message from the
                    // response.
                    String errorMessage = RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError));

                    showResultDialog(getString(StringResourceIds.porting_title_release), errorMessage, false);

                    String note = String.format(
                            getString(StringResourceIds.addHistory_historyNote_releaseSimCardError),
                            AddHistoryControllerActivity.getMaskedPhoneNumber(), getValueOrDefault(response,
                                    errorMessage));
                    addHistoryNote(note);
                }
            } else {
                // A response with no SimCard only hides the loader; no dialog, note or analytics
                // event follows.
                dismissLoadingDialog();
            }
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();

        // Every onError call logs the failure, but a dialog appears only when the body has text.
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_portingReleaseSIM_failed));

        String responseError = response.getBody();
        if (StringUtils.hasValue(responseError)) {
            showResultDialog(getString(StringResourceIds.porting_title_release), responseError, false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialog) {
        // No logs only when the tag matches; the dialog is dismissed either way and the user stays
        // on this screen.
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.porting_tag_releaseConfirmation))) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_porting_releaseConfirmation_no));
                }
            }
        }
    }

    // OnClickListener

    @Override
    public void onClick(View v) {
        ClickTracer.trackClick(v);
        try {
            onHideKeyboard(v);

            int id = v.getId();
            // Back and cancel finish without RESULT_OK, so the parent PortingActivity stays open.
            if (id == ResourceIds.imageView_header_back) {
                String message = String.format(getString(StringResourceIds.analytics_action_menu_back), screenName);
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                        message);

                finish();
            } else if (id == ResourceIds.action_reset) {
                confirmRelease();
            } else if (id == ResourceIds.action_cancel) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } finally {
            ClickTracer.endTrack();
        }
    }

    // BaseActivity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the porting layout that super.onCreate set and bound; the static values from
        // the parent screen are kept.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_porting_release_dark : LayoutIds.activity_porting_release);

        setHeaderTitle(getString(StringResourceIds.porting_title_release), true);

        if (CommonActivity.selectedSubscription != null) {
            if (StringUtils.hasValue(CommonActivity.selectedSubscription.getPhoneNumber())) {
                phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
            }
        }

        TextView textView = (TextView) findViewById(ResourceIds.textView_layer_header_desc);
        String content = getString(StringResourceIds.porting_message_releaseDesc);
        textView.setText(HtmlText.formatText(content));

        Button resetButton = (Button) findViewById(ResourceIds.action_reset);
        Button cancelButton = (Button) findViewById(ResourceIds.action_cancel);

        resetButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
