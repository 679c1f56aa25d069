/*
 * Runs a prepaid voucher recharge screen. A typed code is trimmed and checked against a length
 * resource, then sent as a request string built from a resource template with the selected
 * subscription's id and phone number. onResponse and onError handle the outcome: each swaps the
 * input scroll area for a success or failure panel, logs an analytics event and writes a history
 * note with the masked phone number and the code. The code reaches those callbacks through a
 * static field set at submit time, and any later edit clears the inline error state.
 */
package com.torvetor.connect.servicelist.views;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.addons.models.VoucherResponse;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import app.resources.StringResourceIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import app.util.NotificationHelper;
import app.util.StringUtils;

import tracing.ClickTracer;

/**
 * Serves as its own listener for button clicks, the keyboard Done action and the API callbacks, so
 * the handling for all of them is in this class.
 */
public class VoucherActivity extends PaymentControllerActivity implements ResponseListener, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Static, so it outlives this activity. It holds the code from the most recent submit for the
     * history notes written in onResponse and onError, and stays empty until the first submit.
     */
    private static String lastVoucherCode = "";

    /**
     * Holds the input form, which is hidden once either result panel is shown.
     */
    private ScrollView scrollView;

    /**
     * showSuccess and showFailure show these in place of scrollView, and nothing in this class
     * hides them again.
     */
    private RelativeLayout successLayout;
    private RelativeLayout failureLayout;

    private TextView amountText;
    private TextView successMessageText;
    private TextView failureMessageText;
    /**
     * Visible only in the error state: showInputError shows it and clears the hint, and resetInput
     * does the reverse.
     */
    private TextView voucherCodeLabel;

    private EditText voucherCodeInput;

    /**
     * Analytics, keyboard hiding and input reset always run. If no subscription is selected,
     * nothing further happens and no dialog is shown. If the network check fails, lastVoucherCode
     * keeps the previous code.
     */
    private void submitVoucher(String voucherCode) {

        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_voucher_confirm));

        hideKeyboardFromFocus();

        resetInput();

        if (CommonActivity.selectedSubscription != null) {

            if (SessionState.isNetworkAvailable()) {

                showLoadingDialog();

                String userId = String.valueOf(CommonActivity.selectedSubscription.getId());
                String phoneNumber = String.valueOf(CommonActivity.selectedSubscription.getPhoneNumber());

                // The template takes the user id, phone number and voucher code, in that order.
                String requestJSON = String.format(getString(StringResourceIds.restfulService_request_recharge_voucher), userId, phoneNumber, voucherCode);

                // Stored before the request so that whichever callback runs can put this code in
                // its history note.
                lastVoucherCode = voucherCode;

                autoPayController.requestAddonsDetails(requestJSON, false);

            } else {

                showNoNetworkDialog();
            }
        }
    }

    private void resetInput() {

        voucherCodeInput.setHint(getString(StringResourceIds.voucher_hint_voucherCode));

        voucherCodeLabel.setVisibility(View.GONE);
    }

    /**
     * The length check runs on the trimmed text and counts characters of any kind. For example,
     * with a length resource of 12, " 123456789012 " trims to 12 characters and is submitted. An
     * 11-character code or an empty field shows the input error instead.
     */
    private void validateAndSubmit() {

        String voucherCode = voucherCodeInput.getText().toString().trim();

        if (!StringUtils.hasValue(voucherCode) || voucherCode.length() != getResources().getInteger(IntegerIds.recharge_voucherCode_length))

            showInputError();
        else
            submitVoucher(voucherCode);
    }

    private void showFailure(String errorMessage) {

        failureMessageText.setText(errorMessage);

        scrollView.setVisibility(View.GONE);
        failureLayout.setVisibility(View.VISIBLE);
    }

    private void showSuccess(String successMessage) {

        amountText.setText("$00.00");
        successMessageText.setText(successMessage);

        scrollView.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);

        // Posts a system notification that repeats the success message.
        NotificationHelper.showNotification(this, getString(StringResourceIds.pushNotification_title_recharge), successMessage);
    }

    private void showInputError() {

        voucherCodeInput.setHint("");

        voucherCodeLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(ApiResponse response) {

        dismissLoadingDialog();

        // Only a VoucherResponse model leads to the success screen. Any other reply just dismisses
        // the loading dialog and leaves the form in place.
        if (response != null &&
                response.getResponseModel() != null &&
                response.getResponseModel() instanceof VoucherResponse) {

            VoucherResponse voucherResponse = (VoucherResponse) response.getResponseModel();

            showSuccess(voucherResponse.getMessage());

            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_voucherRecharge_success));

            // The lowercased screen title serves as the service name in the note.
            String service = getString(StringResourceIds.voucher_title).toLowerCase();

            String historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidVoucherRechargeSuccess),
                    AddHistoryControllerActivity.getMaskedPhoneNumber(),
                    service,
                    lastVoucherCode);

            addHistoryNote(historyNote);
        }
    }

    @Override
    public void onError(ApiResponse response) {

        dismissLoadingDialog();

        // The raw body is shown as the failure text. It is also passed to getValueOrDefault as the
        // fallback for the error part of the note.
        String defaultResponseMessage = response.getBody();

        showFailure(defaultResponseMessage);

        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_voucherRecharge_failed));

        String service = getString(StringResourceIds.voucher_title).toLowerCase();

        String historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidVoucherRechargeError),
                AddHistoryControllerActivity.getMaskedPhoneNumber(),
                service,
                lastVoucherCode,
                getValueOrDefault(response, defaultResponseMessage));

        addHistoryNote(historyNote);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {

        // Click instrumentation wraps the handler
        ClickTracer.onClickEnter(v);

        // The finally block records the exit even when a handler throws.
        try {

            int id = v.getId();
            // The cancel, continue and header back buttons only close the screen. Done reports a
            // successful payment result through onPaymentResult(true) instead.
            if (id == ResourceIds.action_voucher_confirm) {

                    validateAndSubmit();

            } else if (id == ResourceIds.action_voucher_cancel
                    || id == ResourceIds.action_voucher_continue) {

                    finish();

            } else if (id == ResourceIds.action_voucher_done) {

                    onPaymentResult(true);

            } else if (id == ResourceIds.imageView_header_back) {

                    finish();
            }

        } finally {

            ClickTracer.onClickExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both layouts must contain every id looked up below, or the later setter calls on a
        // missing view would fail.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_voucher_dark : LayoutIds.activity_voucher);

        setHeaderTitle(getString(StringResourceIds.voucher_title), true);

        scrollView = findViewById(ResourceIds.scroll_voucher);

        successLayout = findViewById(ResourceIds.relative_voucher_success);
        failureLayout = findViewById(ResourceIds.relative_voucher_failed);

        amountText = findViewById(ResourceIds.textView_layer_header_value);
        successMessageText = findViewById(ResourceIds.textView_layer_header_message);
        failureMessageText = findViewById(ResourceIds.textView_layer_header_message_failed);

        voucherCodeLabel = findViewById(ResourceIds.textView_voucherCode);

        voucherCodeInput = findViewById(ResourceIds.editText_voucherCode);

        Button confirmButton = findViewById(ResourceIds.action_voucher_confirm);
        Button cancelButton = findViewById(ResourceIds.action_voucher_cancel);

        Button doneButton = findViewById(ResourceIds.action_voucher_done);
        Button continueButton = findViewById(ResourceIds.action_voucher_continue);

        // Lets the keyboard's Done key follow the same validation path as the confirm button.
        voucherCodeInput.setOnEditorActionListener(this);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // Clears the error state as soon as the user edits the code.
        voucherCodeInput.addTextChangedListener(new TextChangeWatcher());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The keyboard is hidden for every action. Non-Done actions return false so their default
        // handling still runs.
        hideKeyboardFromFocus();

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            validateAndSubmit();

            return true;
        }

        return false;
    }

    /**
     * Only afterTextChanged acts. resetInput changes just the hint and the label, not the text, so
     * it does not retrigger this watcher.
     */
    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            resetInput();
        }
    }
}
