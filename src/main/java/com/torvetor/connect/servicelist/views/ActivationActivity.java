/*
 * Runs the SIM activation screen: the user types or scans a SIM serial number, which is checked
 * against two allowed lengths from integer resources, confirmed in a tagged dialog, then sent to
 * the selected subscription's activation URL. The Activate button and the keyboard's Done action
 * both go through submitActivation, and the confirmation dialog's positive button leads to
 * activate, whose network reply arrives in onResponse or onError. Each reply that carries a
 * message opens a result dialog tagged success or failed and records a history note. Closing a
 * success dialog either logs out or finishes with RESULT_OK, depending on isSingleAccount, and the
 * shared isBarcodeScan flag only picks which analytics event is logged.
 */
package com.torvetor.connect.servicelist.views;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.login.views.LoginControllerActivity;
import com.torvetor.connect.servicelist.models.ActivationResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.api.ApiResponse;
import app.network.SessionState;
import app.resources.StringResourceIds;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

public class ActivationActivity extends LoginControllerActivity implements TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * Holds the serial number; every read of it trims whitespace first, so validation, the request
     * and the history note all see the same value.
     */
    private EditText editText_simSerial;

    /**
     * isSingleAccount comes from the launching intent and decides between logout and finishing
     * with RESULT_OK; isBarcodeScan is true only after an accepted scan and is cleared by any
     * later text change.
     */
    private boolean isSingleAccount = false, isBarcodeScan = false;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Tracing is entered before any work and exited in the finally block, so exit runs even if
        // a handler throws.
        ClickTracer.enter(view);
        try {

            // The keyboard is hidden for every click, before the view id is dispatched.
            onHideKeyboard(view);

            int id = view.getId();

            // Dispatches on the clicked view id; a click on any other view only hides the
            // keyboard.
            if (id == ResourceIds.imageView_header_back) {

                // The back event name is built by formatting the current screen name into a
                // template, so it differs between the single and multi login screens.
                String event = String.format(getString(StringResourceIds.analytics_action_menu_back), BaseActivity.screenName);
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), event);

                finish();
            } else if (id == ResourceIds.button_layer_content_positive) {
                submitActivation();
            } else if (id == ResourceIds.button_layer_content_negative) {

                // Cancel means different things by mode: a single-account user is logged out,
                // otherwise the caller gets RESULT_OK and this screen closes.
                if (isSingleAccount) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_activation_logout));
                    logout("", true, 0);
                } else {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_activation_cancel));
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (id == ResourceIds.imageView_activation_barcode) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_activation_barcode));
                openBarcodeScanner(getString(StringResourceIds.activation_hint_serial));
            }

        } finally {
            ClickTracer.exit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is chosen by theme, so both layouts must contain every view id looked up
        // below.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_activation_dark : LayoutIds.activity_activation);

        // screenName is a static shared with BaseActivity; it is set here and replaced below when
        // the intent marks a single account, and all analytics calls read it.
        BaseActivity.screenName = "ActivationMultiLogin";

        setHeaderTitle(getString(StringResourceIds.activation_title), true);
        setHeaderDetails(getString(StringResourceIds.activation_header_name), getString(StringResourceIds.activation_header_desc), false);

        TextView textView_simSerial = findViewById(ResourceIds.textView_activation_simSerial);
        editText_simSerial = findViewById(ResourceIds.editText_activation_simSerial);
        ImageView imageView_barcode = findViewById(ResourceIds.imageView_activation_barcode);
        if (ThemeColors.isDarkTheme()) {
            // In the dark theme the barcode icon is tinted white with SRC_IN, which keeps the
            // icon's shape and replaces its colour.
            imageView_barcode.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }
        View view_simSerial = findViewById(ResourceIds.view_activation_simSerial);

        editText_simSerial.setOnEditorActionListener(this);
        // The watcher gets the label, field and underline view so it can show the label and
        // recolour all three as the user types.
        editText_simSerial.addTextChangedListener(new SerialTextWatcher(textView_simSerial, editText_simSerial, view_simSerial));

        imageView_barcode.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();

        // With no extras, isSingleAccount stays false and setActionButtons is not called.
        if (bundle != null) {

            isSingleAccount = bundle.getBoolean(getString(StringResourceIds.activation_key_isSingleAccount), false);

            if (isSingleAccount) {
                BaseActivity.screenName = "ActivationSingleLogin";
                setActionButtons(getString(StringResourceIds.action_activate), "");
            } else {
                setActionButtons(getString(StringResourceIds.action_activate), "");
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // The keyboard is hidden for any editor action, not only Done.
        onHideKeyboard(textView);

        // Returning true for Done marks the action as handled; other actions return false so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitActivation();
            return true;
        }
        return false;
    }

    /**
     * Inner class so it can write the activity's isBarcodeScan flag and use its context and
     * resources while restyling the serial field.
     */
    private class SerialTextWatcher implements TextWatcher {

        private final TextView textView;
        private final EditText editText;
        private final View view;

        SerialTextWatcher(TextView textView, EditText editText, View view) {
            this.textView = textView;
            this.editText = editText;
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Any edit, including the setText made after a scan, clears the scan flag; that is why
            // the scan handler sets the flag only after setText.
            isBarcodeScan = false;
        }

        private void updateStyle(String text) {

            // The style is normal only when the trimmed length equals one of the two allowed
            // lengths; empty text goes through the same check.
            if (text.length() != getResources().getInteger(IntegerIds.activation_serialNumber_minLength_1) && text.length() != getResources().getInteger(IntegerIds.activation_serialNumber_minLength_2)) {
                applyErrorStyle();
            } else {
                applyNormalStyle();
            }
        }

        private void applyNormalStyle() {

            int colorPrimaryNormal = ContextCompat.getColor(context, ColorIds.app_primary_normal);
            int colorTextNormal = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black);
            int colorGreyLite = ContextCompat.getColor(context, ColorIds.bg_grey_lite);

            textView.setTextColor(colorPrimaryNormal);
            editText.setTextColor(colorTextNormal);

            view.setBackgroundColor(colorGreyLite);
        }

        private void applyErrorStyle() {

            int colorRed = ContextCompat.getColor(context, ColorIds.app_red);

            textView.setTextColor(colorRed);
            // Only the hint colour is turned red here, while the label and underline change fully;
            // applyNormalStyle sets the text colour instead.
            editText.setHintTextColor(colorRed);

            view.setBackgroundColor(colorRed);
        }

        @Override
        public void afterTextChanged(Editable editable) {

            isBarcodeScan = false;

            // Trimming means text of only spaces counts as empty, so "   " hides the label.
            String input = editable.toString().trim();

            if (input.length() >= 1) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

            updateStyle(input);
        }
    }

    /**
     * Returns true only when the trimmed text is non-empty and its length equals one of the two
     * resource lengths; on success it also clears any error shown on the field, and on failure it
     * leaves the field as it is.
     */
    private boolean isSerialNumberValid() {

        String input = editText_simSerial.getText().toString().trim();

        if (!input.isEmpty() && (input.length() == getResources().getInteger(IntegerIds.activation_serialNumber_minLength_1) || input.length() == getResources().getInteger(IntegerIds.activation_serialNumber_minLength_2))) {
            editText_simSerial.setError(null);
            return true;
        }

        return false;
    }

    private void submitActivation() {

        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_activation_activate));

        // An invalid serial skips confirmation and goes straight to a failed result dialog, which
        // also writes a failed history note.
        if (!isSerialNumberValid()) {
            showResultDialog(getString(StringResourceIds.activation_err_notValid_desc), false);
            return;
        }

        showConfirmDialog();
    }

    private void showConfirmDialog() {
        // The confirmation tag set here is what onPositiveClick compares against to decide whether
        // to call activate.
        showDoubleAlertDialogWithTag(getString(StringResourceIds.activation_tag_confirmation), getString(StringResourceIds.activation_title), getString(StringResourceIds.activation_message_confirmation), getString(StringResourceIds.action_confirm), getString(StringResourceIds.action_cancel));
    }

    /**
     * Shows the result dialog and then writes a history note; the tag, success or failed, tells
     * onAlertPositiveClick and onNeutralClick how to react when the user closes it.
     */
    private void showResultDialog(String message, boolean onSuccess) {

        String titleTag = getString(StringResourceIds.activation_tag_failed);
        String title = getString(StringResourceIds.activation_title);
        String buttonText = getString(StringResourceIds.action_ok);

        if (onSuccess) {
            titleTag = getString(StringResourceIds.activation_tag_success);
            buttonText = getString(StringResourceIds.action_done);
        }

        // The dialog is shown with the caller's message before message is reused below for the
        // history note text.
        showAlertDialog(titleTag, title, message, buttonText);

        String simSerialNumber = editText_simSerial.getText().toString().trim();

        if (onSuccess) {
            // The success note formats the masked phone number and the serial; the failed note
            // below also appends the original message as a third argument.
            message = String.format(getString(StringResourceIds.addHistory_historyNote_activationNewSIMSuccess), AddHistoryControllerActivity.getMaskedPhoneNumber(), simSerialNumber);
        } else {
            message = String.format(getString(StringResourceIds.addHistory_historyNote_activationNewSIMFailed), AddHistoryControllerActivity.getMaskedPhoneNumber(), simSerialNumber, message);
        }

        addHistoryNote(message);
    }

    @Override
    public void onPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {

            dialogFragment.dismiss();

            String dialogTag = dialogFragment.getTag();

            // Only the confirmation dialog starts activation; any other tag is just dismissed.
            if (StringUtils.hasValue(dialogTag) && dialogTag.equalsIgnoreCase(getString(StringResourceIds.activation_tag_confirmation))) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_activation_confirmation_confirm));

                activate();
            }
        }

        // After either button, a double dialog that is still held is switched off from showing as
        // a dialog.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {

            dialogFragment.dismiss();

            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_activation_confirmation_cancel));
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialogFragment) {
        // The result dialog's one button (Done) comes here; the success tag goes on to onNeutralClick.
        if (dialogFragment != null && getString(StringResourceIds.activation_tag_success).equalsIgnoreCase(dialogFragment.getTag())) {
            // Forwarding here reuses onNeutralClick's success handling; a failed-tag dialog goes
            // to the base class instead.
            onNeutralClick(dialogFragment);
        } else {
            super.onAlertPositiveClick(dialogFragment);
        }
    }

    @Override
    public void onNeutralClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {

            dialogFragment.dismiss();

            String dialogTag = dialogFragment.getTag();

            if (StringUtils.hasValue(dialogTag)) {

                if (dialogTag.equalsIgnoreCase(getString(StringResourceIds.activation_tag_success))) {

                    if (isSingleAccount) {
                        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_activation_success_logout));
                        logout("", true, 0);
                    } else {
                        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_activation_success_cancel));
                        setResult(RESULT_OK);
                        finish();
                    }

                } else if (dialogTag.equalsIgnoreCase(getString(StringResourceIds.activation_tag_failed))) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_activation_failed_ok));
                }
            }
        }
    }

    private void activate() {

        ServiceListResponse.Subscriptions subscriptions = CommonActivity.selectedSubscription;

        // With no selected subscription or an empty activation URL, activate returns without a
        // request or any dialog.
        if (subscriptions != null && StringUtils.hasValue(subscriptions.getActivationURL())) {

            String url = CommonActivity.selectedSubscription.getActivationURL();

            String simSerialNumber = editText_simSerial.getText().toString().trim();

            // The loading dialog is shown only when a request is sent; onResponse and onError both
            // dismiss it.
            if (SessionState.isNetworkAvailable()) {
                showLoadingDialog();

                restfulServiceClient.registerSim(url, simSerialNumber);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();

        // A null response, a null model or a model of any other type only dismisses the loading
        // dialog.
        if (response != null && response.getResponseModel() != null) {

            Object responseModel = response.getResponseModel();

            if (responseModel instanceof ActivationResponse) {

                // The analytics event tells apart a serial from an accepted scan and one typed by
                // hand, using the flag kept by the watcher and the scan handler.
                if (isBarcodeScan) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_activation_barcode_success));
                } else {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_activation_manual_success));
                }

                String successMessage = ((ActivationResponse) responseModel).getMessage();

                // With an empty success message no result dialog appears and no history note is
                // written.
                if (StringUtils.hasValue(successMessage)) {
                    showResultDialog(successMessage, true);
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse error) {

        dismissLoadingDialog();

        if (isBarcodeScan) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_activation_barcode_failed));
        } else {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_activation_manual_failed));
        }

        // The error body becomes the dialog text and is appended to the failed history note; an
        // empty body shows nothing.
        String errorMessage = error.getBody();

        if (StringUtils.hasValue(errorMessage)) {
            showResultDialog(errorMessage, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 106 with data can fill the field; every other
        // case falls through to the failed barcode event at the end.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            if (data != null) {
                String scanBarcode = data.getStringExtra(getString(StringResourceIds.barcode_key_value));

                if (StringUtils.hasValue(scanBarcode)) {

                    // A scan is checked against the same two lengths as typed input, but without
                    // trimming; a wrong length shows a failed result dialog and then also logs the
                    // failed event below.
                    if (scanBarcode.length() == getResources().getInteger(IntegerIds.activation_serialNumber_minLength_1) || scanBarcode.length() == getResources().getInteger(IntegerIds.activation_serialNumber_minLength_2)) {

                        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_barcode), getString(StringResourceIds.analytics_action_barcode_activation_success));

                        editText_simSerial.setText(scanBarcode);
                        editText_simSerial.setSelection(scanBarcode.length());

                        // Set after setText because setText fires the watcher, which clears the
                        // flag; set before it, the flag would be lost at once.
                        isBarcodeScan = true;
                        return;
                    } else {
                        showResultDialog(getString(StringResourceIds.activation_err_notValid_barcode_desc), false);
                    }
                }
            }
        }

        // Reached for every outcome except an accepted scan, including results for other request
        // codes and cancelled scans.
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_barcode), getString(StringResourceIds.analytics_action_barcode_activation_failed));
    }
}
