/*
 * Android screen that takes a replacement SIM serial number, typed twice or filled from a barcode
 * scan, and sends it to the selected subscription's SIM swap URL. The submit button and the Done
 * key on the second field both run onSubmitClicked, which checks the serials and opens a
 * confirmation dialog. Confirming calls requestSimSwap, and the presenter answers through
 * onResponse or onError. Those show a result dialog and add a history note. Dialog tags route each
 * button press, and only the success dialog's OK closes the screen. The code reads the static
 * CommonActivity.selectedSubscription and writes the static BaseActivity.screenName used in
 * analytics events.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changesim.views;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.connect.esim.ApiMessage;
import app.api.ApiResponse;
import app.network.SessionState;
import resources.R;
import app.util.PhoneUtils;
import app.util.StringUtils;

public class ChangeSimActivity extends HamburgerMenuActivity implements TextView.OnEditorActionListener {

    /**
     * Widgets ending in 1 belong to the first serial entry and those ending in 2 to the second;
     * the tint methods and SerialTextWatcher always recolour a label and row line together with
     * its field.
     */
    private TextView serialLabel1;
    private TextView serialLabel2;
    private EditText serialEdit1;
    private EditText serialEdit2;
    private View rowLine1;
    private View rowLine2;

    /**
     * Captured when the request is sent, so the history notes in onResponse and onError record
     * the submitted serial even if the fields change meanwhile. Empty until the first request.
     */
    private String enteredSerial = "";

    /**
     * Serial number entered twice should match
     *
     * @return if both match
     */
    private boolean serialsMatch() {
        // Starts true so that only an unequal pair turns it false.
        boolean match = true;
        String serial1 = serialEdit1.getText().toString();
        String serial2 = serialEdit2.getText().toString();

        // Compares the raw text without trimming, so a trailing space in one field is enough to
        // fail the match.
        if (!serial1.equals(serial2)) {
            match = false;
        } else {
            // reset both error's texts
            serialEdit1.setError(null);
            serialEdit2.setError(null);
        }

        return match;
    }

    /**
     * Check if serial number passes required validations (e.g. must not be empty)
     *
     * @return validation status
     */
    private boolean isSerialValid() {
        boolean errorFlag = true;

        // The first field is trimmed before its length check but the second is not, so a trailing
        // space on the second field adds one to its length.
        String serial1 = serialEdit1.getText().toString().trim();
        String serial2 = serialEdit2.getText().toString();

        // A length passes only if it equals exactly one of the two configured integers; any other
        // length fails, for example one character more or fewer than either value. Empty input is
        // also rejected by the isEmpty test.
        if (serial1.isEmpty() || (serial1.length() != getResources().getInteger(R.integer.activation_serialNumber_minLength_1)
                && serial1.length() != getResources().getInteger(R.integer.activation_serialNumber_minLength_2))) {
            errorFlag = false;
        } else {
            serialEdit1.setError(null);
        }
        // The second field is checked only once the first has passed, so a failure on the first
        // leaves the second field's error untouched.
        if (errorFlag && (serial2.isEmpty() || (serial2.length() != getResources().getInteger(R.integer.activation_serialNumber_minLength_1)
                && serial2.length() != getResources().getInteger(R.integer.activation_serialNumber_minLength_2)))) {
            errorFlag = false;
        } else if (errorFlag) {
            serialEdit2.setError(null);
        }

        return errorFlag;
    }

    /**
     * Submit button clicked, perform serial number validations
     */
    private void onSubmitClicked() {

        logAnalyticsEvent(BaseActivity.screenName, getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_changeSim_submit));

        // Validity is checked before equality, so two equal but badly sized serials get the
        // not-valid dialog and never the not-equal one.
        if (!isSerialValid()) {
            showErrorDialog(getString(R.string.dialog_tag_error), getString(R.string.changeSim_err_notValid_title), getString(R.string.changeSim_err_notValid_desc));
        } else if (!serialsMatch()) {
            // Fields are turned red only for a mismatch; tintFieldsNormal restores labels and row
            // lines but not the hint colours set here.
            tintFieldsError();
            showErrorDialog(getString(R.string.dialog_tag_error), getString(R.string.changeSim_err_notEqual_title), getString(R.string.changeSim_err_notEqual_desc));
        } else {
            tintFieldsNormal();
            showConfirmation();
        }
    }

    private void showConfirmation() {
        // Both parts stay empty when no subscription is selected, and the confirmation text is
        // then formatted with blanks.
        String msisdn = "";
        String alias = "";
        ServiceListResponse.Subscriptions subscriptions = CommonActivity.selectedSubscription;
        if (subscriptions != null) {
            msisdn = subscriptions.getPhoneNumber();
            alias = CommonActivity.selectedSubscription.getServiceNickname();
            if (StringUtils.hasValue(msisdn)) {
                msisdn = PhoneUtils.normalizeToLocal(msisdn, false);
            }
            if (StringUtils.hasValue(alias) && !alias.equalsIgnoreCase(getString(R.string.message_notAvailable))) {
                // The alias is wrapped as "(alias) " with a trailing space so it sits before the
                // serial in the format string; an alias equal to the not-available text is
                // dropped.
                alias = "(" + alias + ") ";
            } else {
                alias = "";
            }
        }
        // Takes the second field trimmed; onSubmitClicked only gets here after both fields
        // matched, so it holds the same value as the first field.
        String serialNum=serialEdit2.getText().toString().trim();
        showDoubleAlertDialogWithTag(getString(R.string.changeSim_tag_confirmation), getString(R.string.changeSim_title),
                String.format(getString(R.string.changeSim_confirmation_desc), msisdn, alias,serialNum),
                getString(R.string.action_yes), getString(R.string.action_no));
    }

    private void requestSimSwap() {

        // Stored before the URL check so that onResponse and onError use this exact serial in
        // their history notes.
        enteredSerial = serialEdit2.getText().toString().trim();

        // With no selected subscription or no swap URL this method does nothing, and no dialog
        // tells the user.
        if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getSimSwapURL())) {

            String url = CommonActivity.selectedSubscription.getSimSwapURL();
            if (SessionState.isNetworkAvailable()) {
                // Closed again in onResponse or onError.
                showLoadingDialog(); // start progress animation
                presenter.updateSimSerial(url, enteredSerial);
            } else {
                showNoNetworkDialog(); // No network available
            }

        }

    }

    /**
     * The tag decides the follow-up in onAlertPositiveClick. Only the success tag closes the screen.
     */
    private void showErrorDialog(String tag, String title, String message) {
        showAlertDialog(tag, title, message, getString(R.string.action_ok));
    }

    /**
     * Makes all fields to have same color, as of error (if currently have)
     */
    private void tintFieldsError() {

        // Also recolours the hint text, unlike tintFieldsNormal.
        int color = ContextCompat.getColor(context, R.color.app_red);

        serialLabel1.setTextColor(color);
        serialLabel2.setTextColor(color);

        serialEdit1.setHintTextColor(color);
        serialEdit2.setHintTextColor(color);

        rowLine1.setBackgroundColor(color);
        rowLine2.setBackgroundColor(color);
    }

    /**
     * Makes all fields to have same color, as of normal/no-error (if currently have)
     */
    private void tintFieldsNormal() {

        int primaryColor = ContextCompat.getColor(context, R.color.app_primary_normal);
        int rowLineColor = ContextCompat.getColor(context, R.color.bg_grey_lite);

        serialLabel1.setTextColor(primaryColor);
        serialLabel2.setTextColor(primaryColor);

        rowLine1.setBackgroundColor(rowLineColor);
        rowLine2.setBackgroundColor(rowLineColor);
    }

    @Override
    public void onPositiveClick(DialogFragment dialog) {
        // Any positive button arrives here, so the dialog's tag decides the action and only the
        // confirmation tag starts the swap request.
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.changeSim_tag_confirmation))) {
                requestSimSwap();
            }
        }
        // Runs even when dialog is null, so the shared double-dialog field is always marked as not
        // showing.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {

        // Dismissed first so the loading dialog closes whatever the response holds.
        dismissLoadingDialog(); // close progress animation

        // The success event is logged before the model is inspected, so it is recorded even when
        // no dialog follows.
        logAnalyticsEvent(BaseActivity.screenName, getString(R.string.analytics_category_service), getString(R.string.analytics_action_service_changeSim_success));

        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object response = apiResponse.getResponseModel();
            // Only an ApiMessage model produces the dialog and the history note; any other model
            // type ends silently once the loading dialog is closed.
            if (response instanceof ApiMessage) {
                ApiMessage simSwapResponse = (ApiMessage) response;
                // Uses the success tag, so pressing OK on this dialog reaches the finish() branch
                // in onAlertPositiveClick.
                showErrorDialog(getString(R.string.changeSim_tag_success), getString(R.string.changeSim_title), simSwapResponse.getMessage());
                addHistoryNote(String.format(getString(R.string.addHistory_historyNote_changeSimCardSuccess), AddHistoryControllerActivity.getMaskedPhoneNumber(), enteredSerial));
            }
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {

        dismissLoadingDialog(); // close progress animation

        logAnalyticsEvent(BaseActivity.screenName, getString(R.string.analytics_category_service), getString(R.string.analytics_action_service_changeSim_failed));

        // apiResponse is dereferenced without a null check here, unlike in onResponse.
        String logMessage = apiResponse.getBody();
        // An empty body shows no dialog and writes no history note, so the user only sees the
        // loading dialog close.
        if (StringUtils.hasValue(logMessage)) {
            showErrorDialog(getString(R.string.dialog_tag_error), getString(R.string.changeSim_title), logMessage);
            // The note's third argument comes from getValueOrDefault, with the body passed as its
            // second argument.
            addHistoryNote(String.format(getString(R.string.addHistory_historyNote_changeSimCardError), AddHistoryControllerActivity.getMaskedPhoneNumber(), enteredSerial, getValueOrDefault(apiResponse, logMessage)));
        }
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            // Error dialogs only dismiss here; only the success tag ends the activity, so the user
            // can correct the serial and retry.
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.changeSim_tag_success))) {
                finish(); // success
            }
        }
        // Marks the single-button alert field as not showing whether or not a dialog was passed.
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialog) {
        // Declining the confirmation just closes it; no request is sent and the fields keep their
        // text.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // BarCode scanner result
        if (requestCode == 106 && resultCode == Activity.RESULT_OK && data != null) {
            String serial = data.getStringExtra(getString(R.string.barcode_key_value));
            if (StringUtils.hasValue(serial)) {
                // Uses the same two accepted lengths as isSerialValid, so a scanned serial that
                // fills the fields will also pass validation.
                if (serial.length() == getResources().getInteger(R.integer.activation_serialNumber_minLength_1) ||
                        serial.length() == getResources().getInteger(R.integer.activation_serialNumber_minLength_2)) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(R.string.analytics_category_barcode), getString(R.string.analytics_action_barcode_changeSim_success));
                    // Both fields get the same text so that serialsMatch passes. setSelection puts
                    // the cursor after the last character, and each setText also runs the matching
                    // SerialTextWatcher.
                    serialEdit1.setText(serial);
                    serialEdit1.setSelection(serial.length());
                    serialEdit2.setText(serial);
                    serialEdit2.setSelection(serial.length());
                    // Returning here skips the failure event below.
                    return; // successfully parsed and set
                } else {
                    showErrorDialog(getString(R.string.dialog_tag_error), getString(R.string.changeSim_title), getString(R.string.activation_err_notValid_barcode_desc));
                }
            }
        }

        // Logged for every path that did not return above: other request codes, cancelled scans,
        // missing data, an empty serial or a bad length.
        logAnalyticsEvent(BaseActivity.screenName, getString(R.string.analytics_category_barcode), getString(R.string.analytics_action_barcode_changeSim_failed));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dark and light layouts must both define every view id looked up below, or the casts
        // and later calls fail.
        setContentView(ThemeColors.isDarkTheme() ? R.layout.activity_change_sim_dark : R.layout.activity_change_sim);

        // Set on each creation so analytics events from this screen carry this class's simple
        // name.
        BaseActivity.screenName = this.getClass().getSimpleName();

        serialLabel1 = (TextView) findViewById(R.id.textView_changeSim_serial_1);
        serialLabel2 = (TextView) findViewById(R.id.textView_changeSim_serial_2);

        serialEdit1 = (EditText) findViewById(R.id.editText_changeSim_serial_1);
        serialEdit2 = (EditText) findViewById(R.id.editText_changeSim_serial_2);

        rowLine1 = findViewById(R.id.view_changeSim_rowLine_1);
        rowLine2 = findViewById(R.id.view_changeSim_rowLine_2);

        ImageView barcodeButton = (ImageView) findViewById(R.id.imageView_changeSim_barcode);
        Button submitButton = (Button) findViewById(R.id.action_change_sim);

        setupHeaderTitle(getString(R.string.changeSim_title));

        // The header shows the local form of the number, then the alias on a new line; with no
        // selected subscription the header name is not set.
        if (CommonActivity.selectedSubscription != null) {

            String msisdn = CommonActivity.selectedSubscription.getPhoneNumber();
            String alias = CommonActivity.selectedSubscription.getServiceNickname();

            StringBuilder identifier = new StringBuilder();

            if (StringUtils.hasValue(msisdn)) {
                msisdn = PhoneUtils.normalizeToLocal(msisdn, false);
                identifier.append(msisdn);
            }
            if (StringUtils.hasValue(alias) && !alias.equalsIgnoreCase(getString(R.string.message_notAvailable))) {
                identifier.append("\n");
                identifier.append(alias);
            }

            ((TextView) findViewById(R.id.textView_layer_header_name)).setText(identifier.toString());

        }

        // serial edit 2 EditorActionListener
        serialEdit2.setOnEditorActionListener(this);

        // Each watcher keeps its own field so afterTextChanged can tell by view id which label and
        // row line to update.
        serialEdit1.addTextChangedListener(new SerialTextWatcher(serialEdit1));
        serialEdit2.addTextChangedListener(new SerialTextWatcher(serialEdit2));

        barcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logAnalyticsEvent(BaseActivity.screenName, getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_activation_barcode));
                openBarcodeScanner(getString(R.string.activation_hint_serial));
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClicked();
            }
        });

        // Only the dark theme tints the barcode icon, using SRC_IN to replace its colours with
        // white.
        if (ThemeColors.isDarkTheme()) {
            barcodeButton.setColorFilter(ContextCompat.getColor(context, R.color.app_white), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The keyboard is hidden for every editor action, not just Done.
        onHideKeyboard(textView);
        // Only Done submits and returns true; other actions return false and are left to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitClicked();
            return  true; // consume event
        }
        return false;
    }

    /**
     * Acts as watcher for EditText on text change, so that color conversion etc can be performed when user interacts with entered serial number
     */
    private class SerialTextWatcher implements TextWatcher {

        private final EditText editText;

        SerialTextWatcher(EditText view) {
            editText = view;
        }

        public void afterTextChanged(Editable s) {
            // The field's id, not the watcher instance, selects which label and row line to
            // update; any other id only gets its hint recoloured.
            int viewId = editText.getId();
            // Non-empty text shows the floating label in the primary colour and greys the hint and
            // row line, while empty text hides the label and turns the hint and row line red.
            if (s.length() >= 1) {
                int imeiLabelColor = ContextCompat.getColor(context, R.color.app_primary_normal);
                int imeiRowColor = ContextCompat.getColor(context, R.color.bg_grey_lite);

                editText.setHintTextColor(imeiRowColor);

                if (viewId == R.id.editText_changeSim_serial_1) {
                    serialLabel1.setVisibility(View.VISIBLE);
                    serialLabel1.setTextColor(imeiLabelColor);
                    rowLine1.setBackgroundColor(imeiRowColor);
                    // Only the first field switches typeface: a normal style while it has text,
                    // and the asset font when it is empty.
                    editText.setTypeface(null, Typeface.NORMAL);
                } else if (viewId == R.id.editText_changeSim_serial_2) {
                    serialLabel2.setVisibility(View.VISIBLE);
                    serialLabel2.setTextColor(imeiLabelColor);
                    rowLine2.setBackgroundColor(imeiRowColor);
                }
            } else {
                int imeiErrorColor = ContextCompat.getColor(context, R.color.app_red);
                editText.setHintTextColor(imeiErrorColor);

                if (viewId == R.id.editText_changeSim_serial_1) {
                    serialLabel1.setVisibility(View.GONE);
                    rowLine1.setBackgroundColor(imeiErrorColor);
                    // Builds the path from the font name resource plus the .ttf extension and
                    // loads the font from assets each time the first field becomes empty.
                    Typeface regularTf = Typeface.createFromAsset(getAssets(), "fonts/" + getResources().getString(R.string.fontFamily_freshSans_regular) + ".ttf");
                    editText.setTypeface(regularTf);
                } else if (viewId == R.id.editText_changeSim_serial_2) {
                    serialLabel2.setVisibility(View.GONE);
                    rowLine2.setBackgroundColor(imeiErrorColor);
                }
            }


        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nothing to do here
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // nothing to do here
        }
    }
}
