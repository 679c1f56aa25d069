/*
 * A screen that moves the selected subscription to prepaid after two confirmations. onCreate shows
 * the description and the subscription's number and nickname, and keeps the continue button
 * disabled until the consent checkbox is ticked. Continue opens the first confirmation dialog, and
 * its positive button opens the second. The second dialog's positive button sends the migration
 * request, with this activity as the ApiService listener. Dialogs are told apart by their fragment
 * tags in the click callbacks. The reply becomes a success or failure alert plus a history note,
 * and confirming the success alert finishes the activity with result code 91.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeprepaid.views;

import tracing.ClickTracer;
import app.api.ApiResponse;
import app.api2.ApiService;
import app.config.prepaid.ChangeToPrepaidConfig;
import app.prepaid.migration.ChangePrepaidRequest;
import app.prepaid.migration.ChangePrepaidResponse;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

public class ChangePrepaidActivity extends HamburgerMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use Dark Theme layout when required
        int layoutID = ThemeColors.isDarkTheme()
                ? LayoutIds.activity_change_prepaid_dark
                : LayoutIds.activity_change_prepaid;

        setContentView(layoutID);
        // screenName is the label passed to every logAnalyticsEvent call in this class.
        screenName = getClass().getSimpleName();

        setupHeaderTitle(getString(StringResourceIds.changePrepaid_title));
        applyPrimaryHeaderStyle();

        TextView description = findViewById(ResourceIds.textView_layer_header_desc);
        String textDesc = ChangeToPrepaidConfig.onGetDescription(
                getString(StringResourceIds.changePrepaid_description));
        description.setText(textDesc);
        linkifyView(description);


        // selectedSubscription comes from the base activity; when it is null the header name view
        // keeps its layout text.
        ServiceListResponse.Subscriptions subscription = selectedSubscription;
        if (subscription != null) {
            String phoneNumber = subscription.getPhoneNumber();
            String nickName = subscription.getServiceNickname();

            // Header text is the local form of the phone number, then the nickname on a new line.
            // A nickname equal to the not-available text is dropped. With no number and nickname
            // "Home" the text is "\nHome", so it starts with a line break.
            String name = "";
            if (StringUtils.hasValue(phoneNumber)) {
                name += PhoneUtils.normalizeToLocal(phoneNumber, false);
            }

            if (StringUtils.hasValue(nickName) && !nickName
                    .equalsIgnoreCase(getString(StringResourceIds.message_notAvailable))) {
                name += "\n" + nickName;
            }

            TextView textView = findViewById(ResourceIds.textView_layer_header_name);
            textView.setText(name);
        }

        CheckBox checkBox = findViewById(ResourceIds.checkBox_changePrepaid);
        Button continueBtn = findViewById(ResourceIds.action_continue);

        // Only the unticked case is set here; if the box starts ticked, the button keeps its
        // layout default.
        if (!checkBox.isChecked()) {
            continueBtn.setEnabled(false);
            continueBtn.setClickable(false);
        }

        // Enabled and clickable are flipped together, so the button works exactly while the box is
        // ticked.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracer exit call sits in finally so it runs even if the handler throws,
                // keeping enter and exit paired.
                ClickTracer.onClickEnter(v);
                try {
                    if (checkBox.isChecked()) {
                        continueBtn.setEnabled(true);
                        continueBtn.setClickable(true);
                    } else {
                        continueBtn.setEnabled(false);
                        continueBtn.setClickable(false);
                    }
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    showConfirmationPopup();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

    }

    /**
     * First confirmation dialog. Its tag is what onPositiveClick and onNegativeClick compare
     * against to tell it apart from the second dialog.
     */
    private void showConfirmationPopup() {
        String textTitle = getString(StringResourceIds.changePrepaid_title);
        String textDesc = ChangeToPrepaidConfig.resolvePopUpDescription1(
                getString(StringResourceIds.changePrepaid_popup_confirmation_1));

        String textBtnPositive = getString(StringResourceIds.action_continue);
        String textBtnNegative = getString(StringResourceIds.action_cancel);

        String fragmentTag = getString(StringResourceIds.changePrepaid_popup_tag_1);
        showDoubleAlertDialogWithTag(fragmentTag, textTitle, textDesc, textBtnPositive, textBtnNegative);
    }

    /**
     * Second confirmation dialog, reached only by accepting the first; accepting this one sends
     * the request.
     */
    private void showSubmitPopup() {
        String textTitle = getString(StringResourceIds.changePrepaid_title);
        String textDesc = ChangeToPrepaidConfig.resolvePopUpDescription2(
                getString(StringResourceIds.changePrepaid_popup_confirmation_2));

        String textBtnPositive = getString(StringResourceIds.action_submit);
        String textBtnNegative = getString(StringResourceIds.action_cancel);

        String fragmentTag = getString(StringResourceIds.changePrepaid_popup_tag_2);
        showDoubleAlertDialogWithTag(fragmentTag, textTitle, textDesc, textBtnPositive, textBtnNegative);
    }

    /**
     * Dispatches on the dismissed dialog's tag, compared ignoring case: tag 1 logs and opens the
     * second dialog, tag 2 logs and submits, and any other tag only dismisses. Afterwards the
     * shared double-dialog fragment is set not to show as a dialog, even when the argument was
     * null.
     */
    @Override
    public void onPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            final String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changePrepaid_popup_tag_1))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changePrepaid),
                            getString(StringResourceIds.analytics_action_changePrepaid_popupConfirmation1_continue));
                    showSubmitPopup();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changePrepaid_popup_tag_2))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changePrepaid),
                            getString(StringResourceIds.analytics_action_changePrepaid_popupConfirmation2_submit));
                    submitChangePrepaid();
                }
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Does nothing when there is no selected subscription or it has no add-history URL, and the
     * user gets no feedback then. The request carries the id as text, a fixed sales-channel string
     * and the nickname, or an empty string in its place.
     */
    private void submitChangePrepaid() {
        final ServiceListResponse.Subscriptions subscription = selectedSubscription;
        if (subscription != null && StringUtils.hasValue(subscription.getAddHistoryURL())) {
            String subscriptionId = String.valueOf(subscription.getId());
            String serviceNickName = subscription.getServiceNickname();

            ChangePrepaidRequest.PostToPreMigration postToPreMigration = new ChangePrepaidRequest.PostToPreMigration();
            postToPreMigration.setSubscriptionId(subscriptionId);
            postToPreMigration
                    .setSalesChannel(getString(StringResourceIds.changePrepaid_value_salesChannel));
            postToPreMigration
                    .setServiceNickname(StringUtils.hasValue(serviceNickName) ? serviceNickName : "");

            final ChangePrepaidRequest changePrepaidRequest = new ChangePrepaidRequest();
            changePrepaidRequest.setServiceName(
                    getString(StringResourceIds.addHistory_serviceName_changeToPrepaid));
            changePrepaidRequest.setPostToPreMigration(postToPreMigration);

            // Network is checked before the loading dialog opens, so an offline user sees only the
            // no-network dialog and no spinner is left open.
            final boolean isAvailable = NetworkUtils.isNetworkAvailable(context);
            if (isAvailable) {
                showLoadingDialog();
                String url = selectedSubscription.getAddHistoryURL();

                // The ApiService is stored in presenter with this activity as listener, so replies
                // come to onResponse and onError below.
                presenter = new ApiService(context, application, this);
                presenter.updateContactDetails(url, changePrepaidRequest);
            } else {
                // Display Internet connection error
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Logs success and shows an OK alert with the success tag, which onAlertPositiveClick uses to
     * finish the screen. It then records a history note with the masked phone number.
     */
    private void showSuccessPopup(String message) {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_changePrepaid),
                getString(StringResourceIds.analytics_api_changePrepaid_postToPreMigration_success));

        final String title = getString(StringResourceIds.changePrepaid_title);
        final String textBtnPositive = getString(StringResourceIds.action_ok);
        final String fragmentTag = getString(StringResourceIds.changePrepaid_tag_apiRequest_success);
        showAlertDialog(fragmentTag, title, message, textBtnPositive);

        String historyNote = String.format(
                getString(StringResourceIds.addHistory_historyNote_changePrepaidSuccess),
                AddHistoryControllerActivity.getMaskedPhoneNumber());
        addHistoryNote(historyNote);
    }

    /**
     * Works like showSuccessPopup but uses the failure tag, which only logs when acknowledged. Its
     * history note holds the message as a second format argument.
     */
    private void showFailurePopup(String message) {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_changePrepaid),
                getString(StringResourceIds.analytics_api_changePrepaid_postToPreMigration_failed));

        final String title = getString(StringResourceIds.changePrepaid_title);
        final String textBtnPositive = getString(StringResourceIds.action_ok);
        final String fragmentTag = getString(StringResourceIds.changePrepaid_tag_apiRequest_failed);
        showAlertDialog(fragmentTag, title, message, textBtnPositive);

        String historyNote = String
                .format(getString(StringResourceIds.addHistory_historyNote_changePrepaidFailed),
                        AddHistoryControllerActivity.getMaskedPhoneNumber(), message);
        addHistoryNote(historyNote);
    }

    /**
     * The loading dialog is dismissed first in every case. A missing model, a model of another
     * type or a null migration block then shows nothing further.
     */
    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();
        if (response != null && response.getResponseModel() != null
                && response.getResponseModel() instanceof ChangePrepaidResponse) {
            ChangePrepaidResponse responseModel = ((ChangePrepaidResponse) response.getResponseModel());
            if (responseModel.getPostToPreMigration() != null) {
                ChangePrepaidResponse.PostToPreMigrationResponse postToPreMigration = responseModel
                        .getPostToPreMigration();
                String responseStatus = postToPreMigration.getResponseStatus();
                String message = postToPreMigration.getResponseErrorMessage();
                // An empty message always counts as failure, shown with the remote default error
                // even if the status was success. With a message, a status equal to the success
                // string, ignoring case, shows success and any other status shows failure with the
                // server message.
                if (StringUtils.hasValue(message)) {
                    if (getString(StringResourceIds.addHistory_responseStatus_success).equalsIgnoreCase(responseStatus)) {
                        showSuccessPopup(message);
                    } else {
                        showFailurePopup(message);
                    }
                } else {
                    // RemoteSettings is given the local default error string and supplies the text
                    // for the failure alert.
                    String defaultError = RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError));
                    showFailurePopup(defaultError);
                }
            }
        }
    }

    /**
     * Shows the failure alert with the response body; an empty body only closes the loading dialog
     * and no message appears.
     */
    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        final String errorDesc = response.getBody();
        if (StringUtils.hasValue(errorDesc)) {
            showFailurePopup(errorDesc);
        }
    }

    /**
     * The success tag logs, sets result 91 for the calling activity and finishes. The failure tag
     * only logs, so the user stays on this screen with the checkbox as it was.
     */
    @Override
    public void onAlertPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            final String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changePrepaid_tag_apiRequest_success))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changePrepaid),
                            getString(StringResourceIds.analytics_action_changePrepaid_popupSuccess_ok));
                    setResult(91);
                    finish(); // Finish activity after success response
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changePrepaid_tag_apiRequest_failed))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changePrepaid),
                            getString(StringResourceIds.analytics_action_changePrepaid_popupFailed_ok));
                }
            }
        }

        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Cancel on either confirmation dialog only dismisses and logs which one was cancelled;
     * nothing is sent.
     */
    @Override
    public void onNegativeClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            final String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag) && StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changePrepaid_popup_tag_1))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changePrepaid),
                            getString(StringResourceIds.analytics_action_changePrepaid_popupConfirmation1_cancel));
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changePrepaid_popup_tag_2))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changePrepaid),
                            getString(StringResourceIds.analytics_action_changePrepaid_popupConfirmation2_cancel));
                }
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }
}
