/*
 * Confirms assigning a new number to the selected subscription after a rejected port. onCreate
 * fills in the texts and keeps submit disabled until the checkbox is ticked. Submit builds an
 * AssignRequest from the add-history URL and sends it through restfulServiceClient, whose reply
 * arrives in onResponse or onError. On success a dialog with the success tag appears, so its OK
 * runs the inherited exitFlow; the matching saved login is cleared and a history note is written.
 * Failures show a dialog with the failed tag that only closes, and back or cancel finish without
 * RESULT_OK.
 */
package com.torvetor.connect.servicelist.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.servicelist.models.AssignRequest;
import com.torvetor.connect.servicelist.models.AssignResponse;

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

public class PortingAssignActivity extends PortingActivity implements View.OnClickListener {
    /**
     * Stays empty unless the selected subscription has a phone number; it is passed to
     * clearLoginCache on success.
     */
    private String phoneNumber = "";

    private void submitAssignment() {
        // This URL is both the request target and the source of the subscription id. With no URL,
        // submit does nothing and shows no dialog.
        String addHistoryUrl = AddHistoryControllerActivity.getAddHistoryUrl();
        if (StringUtils.hasValue(addHistoryUrl)) {
            if (SessionState.isNetworkAvailable()) {
                AssignRequest.AssignNewNumber assignNumber = new AssignRequest.AssignNewNumber();
                assignNumber.setSubscriptionId(StringUtils.extractSubscriptionId(addHistoryUrl));
                AssignRequest request = new AssignRequest();
                request.setServiceName(getString(StringResourceIds.addHistory_serviceName_assignNewCard));
                request.setAssignNewNumber(assignNumber);

                // The loading dialog is dismissed at the start of onResponse or onError.
                showLoadingDialog();
                restfulServiceClient.removeService(addHistoryUrl, request);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    private void showAssignError(String errorMessage) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_portingAssign_failed));

        showResultDialog(getString(StringResourceIds.porting_title_assign), errorMessage, false);

        String note = String.format(getString(StringResourceIds.addHistory_historyNote_assignNewCardError),
                errorMessage);
        addHistoryNote(note);
    }

    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();

        // A null response or model returns without any dialog or note, so the user stays on this
        // screen once the loader closes.
        if (response == null || response.getResponseModel() == null) {
            return;
        }

        Object responseModel = response.getResponseModel();
        if (responseModel instanceof AssignResponse) {
            AssignResponse assignResponse = (AssignResponse) responseModel;
            // Success and failure both need a non-empty message, which becomes the dialog text. A
            // missing AssignNewNumber or an empty message falls through to the remote standard
            // error instead.
            if (assignResponse.getAssignNewNumber() != null && StringUtils
                    .hasValue(assignResponse.getAssignNewNumber().getResponseErrorMessage())) {
                String responseMessage = assignResponse.getAssignNewNumber().getResponseErrorMessage();
                // Status 0 is the only success value; any other status shows the message as an
                // error.
                if (assignResponse.getAssignNewNumber().getResponseStatus() == 0) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_portingAssign_success));

                    clearLoginCache(phoneNumber);
                    showResultDialog(getString(StringResourceIds.porting_title_assign), responseMessage, true);

                    // The success note records the phone number returned in the response, not the
                    // locally read phoneNumber.
                    String note = String.format(
                            getString(StringResourceIds.addHistory_historyNote_assignNewCardSuccess),
                            assignResponse.getAssignNewNumber().getPhoneNumber());
                    addHistoryNote(note);
                } else {
                    showAssignError(responseMessage);
                }
            } else {
                String responseError = RemoteSettings.getStandardError(getString(StringResourceIds
                        .restful_message_defaultError));
                // If the remote setting yields an empty string, no error dialog or note appears.
                if (StringUtils.hasValue(responseError)) {
                    showAssignError(responseError);
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();

        // The raw response body is used as the error text; an empty body shows nothing.
        String responseError = response.getBody();
        if (StringUtils.hasValue(responseError)) {
            showAssignError(responseError);
        }
    }

    // OnClickListener

    @Override
    public void onClick(View v) {
        ClickTracer.trackClick(v);
        try {
            onHideKeyboard(v);

            int id = v.getId();
            // Back finishes without setResult, so the parent's onActivityResult ignores it in the
            // same way as cancel.
            if (id == ResourceIds.imageView_header_back) {
                String message = String.format(getString(StringResourceIds.analytics_action_menu_back), screenName);
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                        message);

                finish();
            } else if (id == ResourceIds.action_submit) {
                submitAssignment();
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
        // super.onCreate has already set and bound the porting layout and read any extras; this
        // call replaces the layout.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_porting_assign_dark : LayoutIds.activity_porting_assign);

        setHeaderTitle(getString(StringResourceIds.porting_title_assign), true);

        if (CommonActivity.selectedSubscription != null) {
            if (StringUtils.hasValue(CommonActivity.selectedSubscription.getPhoneNumber())) {
                phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
            }
        }

        TextView textView = (TextView) findViewById(ResourceIds.textView_layer_header_desc);
        String content = getString(StringResourceIds.porting_desc_assign);
        textView.setText(HtmlText.formatHtml(content));

        CheckBox checkBox = (CheckBox) findViewById(ResourceIds.checkBox_portingAssign);
        content = getString(StringResourceIds.porting_message_assignCheck);
        checkBox.setText(HtmlText.formatHtmlLines(content));

        Button submitButton = (Button) findViewById(ResourceIds.action_submit);
        Button cancelButton = (Button) findViewById(ResourceIds.action_cancel);

        // Submit starts disabled whenever the box is unticked at creation, so no request can be
        // sent until the user ticks it.
        if (!checkBox.isChecked()) {
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
        }

        // Keeps submit enabled and clickable exactly while the box is ticked; unticking disables
        // it again.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.trackClick(view);
                try {
                    if (checkBox.isChecked()) {
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                    } else {
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);
                    }
                } finally {
                    ClickTracer.endTrack();
                }
            }
        });

        // Both buttons go to this class's onClick, which tells them apart by view id.
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
