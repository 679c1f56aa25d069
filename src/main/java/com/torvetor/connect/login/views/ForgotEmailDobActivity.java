/*
 * Date-of-birth step of the forgot-email flow. onCreate builds a CanChangeRegisteredEmailRequest
 * with the device ID, this screen's ID and any phone number or reference ID from the incoming
 * bundle, and starts with Continue disabled. Picking a date in DatePickerFragment stores it, shows
 * it, writes it into the request and enables Continue. Continue or the keyboard's Go action sends
 * the request with an empty hponNumber. A response carrying an update-email token forwards the
 * bundle, now with the token and the date of birth, to ForgotEmailHomeAddressActivity. Any other
 * response returns to the splash screen, and an error with a body shows the failure dialog.
 */
package com.torvetor.connect.login.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.ApiResponse;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.forgot.ForgotEmailStrings;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.StringUtils;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.dialogs.DatePickerFragment;
import com.torvetor.connect.login.models.CanChangeRegisteredEmailRequest;
import com.torvetor.connect.login.models.CanChangeRegisteredEmailResponse;

import java.util.Calendar;
import java.util.Date;

public class ForgotEmailDobActivity extends ForgotEmailControllerActivity implements TextView.OnEditorActionListener {

    private TextView dobValueView;
    private Button continueButton;

    /**
     * Static, so it is shared by every instance. Each onCreate resets it to ten years before
     * today.
     */
    private static Date dateOfBirth;
    private CanChangeRegisteredEmailRequest forgotEmailRequest;
    /**
     * Stays null unless the launching intent carried the bundle, and a successful response needs
     * it to move forward.
     */
    private Bundle forgotEmailBundle;

    // ** -------------------------------------------------------------------------- **
    // ** Getter Methods
    // ** -------------------------------------------------------------------------- **

    private String getDobDisplayText() {
        // The display format and the input format below differ, and the request and the forwarded
        // bundle use the input one. Dots are stripped from both.
        return StringUtils.removeDots(DateUtils.formatDate(dateOfBirth, getString(StringResourceIds.format_changeOwnership_dob)));
    }

    private String getDobInputText() {
        return StringUtils.removeDots(DateUtils.formatDate(dateOfBirth, getString(StringResourceIds.format_changeOwnership_dob_input)));
    }

    // ** -------------------------------------------------------------------------- **
    // ** Listener Methods
    // ** -------------------------------------------------------------------------- **

    private void onDobFieldClicked(View view) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                getString(StringResourceIds.analytics_forgotEmail_dobDatePickerClicked));
        hideKeyboardFromFocus();
        showDatePicker();
    }

    private void onCloseTapped(View view) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                getString(StringResourceIds.analytics_forgotEmail_dobCloseTapped));
        // Closing leaves the flow completely instead of returning to the previous step.
        restartToSplash();
    }

    private void onContinueTapped(View view) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                getString(StringResourceIds.analytics_forgotEmail_dobContinueButtonTapped));
        submitDob();
    }

    private void onDateSelected(Date date, int year) {
        // Set first, because updateDobDisplay and getDobInputText both read the static field.
        dateOfBirth = date;
        updateDobDisplay();
        if (forgotEmailRequest != null) {
            forgotEmailRequest.setDob(getDobInputText());
        }
        // Enabled only here, so Continue can't be pressed before a date is picked.
        continueButton.setEnabled(true);
    }

    // ** -------------------------------------------------------------------------- **
    // ** Utility Methods
    // ** -------------------------------------------------------------------------- **

    private void updateDobDisplay() {
        if (dobValueView != null) {
            dobValueView.setText(getDobDisplayText());
            // The text colour follows the theme, white on dark and black on light.
            dobValueView.setTextColor(ContextCompat.getColor(this, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black));
        }
    }

    private void showDatePicker() {
        try {
            // The picker opens on the current dateOfBirth: the ten-year default, or the last
            // picked date.
            String formattedDate = DateUtils.formatDate(dateOfBirth, getString(StringResourceIds.format_usageSearch_request));
            Bundle args = new Bundle();
            args.putString(getString(StringResourceIds.key_dialog_message), formattedDate);
            args.putInt(getString(StringResourceIds.key_dialog_flag), 3);
            DatePickerFragment fragment = new DatePickerFragment();
            fragment.setArguments(args);
            fragment.setListener((date, year) -> onDateSelected(date, year));
            // show() throws IllegalStateException if the activity has already saved its state. It
            // is caught so the tap does nothing instead of crashing.
            fragment.show(getFragmentManager(), "DatePickerDob");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void submitDob() {
        // The request only gets a dob from a picked date, so nothing is sent before one is chosen.
        if (forgotEmailRequest != null && StringUtils.hasValue(forgotEmailRequest.getDob())) {
            // The empty hponNumber makes the controller log the date-of-birth analytics event.
            checkCanChangeRegisteredEmail(forgotEmailRequest, "");
        }
    }

    // ** -------------------------------------------------------------------------- **
    // ** AppCompatActivity Methods
    // ** -------------------------------------------------------------------------- **

    // Wraps the click with the click tracer's enter/exit calls.
    private static void handleDobClick(ForgotEmailDobActivity activity, View view) {
        ClickTracer.onClickEnter(view);
        try {
            activity.onDobFieldClicked(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private static void handleCloseClick(ForgotEmailDobActivity activity, View view) {
        ClickTracer.onClickEnter(view);
        try {
            activity.onCloseTapped(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private static void handleContinueClick(ForgotEmailDobActivity activity, View view) {
        ClickTracer.onClickEnter(view);
        try {
            activity.onContinueTapped(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_forgot_email_dob_dark
                : LayoutIds.activity_forgot_email_dob);

        screenName = this.getClass().getSimpleName();
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_forgotEmail),
                getString(StringResourceIds.analytics_forgotEmail_dobLoaded));

        applyPrimaryHeaderStyle();
        TextView titleView = findViewById(ResourceIds.textView_header_title);
        TextView descView = findViewById(ResourceIds.textView_layer_header_name);
        TextView footerTextView = findViewById(ResourceIds.textView_footer_indicates);
        titleView.setText(ForgotEmailStrings.onGetTitle(getString(StringResourceIds.forgotEmail_title)));
        descView.setText(ForgotEmailStrings.getDescDob(getString(StringResourceIds.forgotEmail_desc_dob)));
        footerTextView.setText(ForgotEmailStrings.getDescDobFooterAndroid(getString(StringResourceIds.forgotEmail_hint_indicatesDob)));

        forgotEmailRequest = new CanChangeRegisteredEmailRequest();
        // The device ID and screen ID are set once here, and the request is reused for every
        // submit.
        forgotEmailRequest.setDeviceID(DeviceUtils.getAndroidId(context));
        forgotEmailRequest.setScreenID(screenIdDob);

        if (getIntent() != null && getIntent().getBundleExtra(getString(StringResourceIds.forgotEmail_key_bundle)) != null) {
            forgotEmailBundle = getIntent().getBundleExtra(getString(StringResourceIds.forgotEmail_key_bundle));
            String phoneNumber = forgotEmailBundle.getString(getString(StringResourceIds.forgotPassword_key_phoneNumber));
            String referenceId = forgotEmailBundle.getString(getString(StringResourceIds.forgotPassword_key_referenceId));
            // Only non-empty bundle values are copied, so absent ones stay unset on the request.
            if (StringUtils.hasValue(phoneNumber)) {
                forgotEmailRequest.setMsn(phoneNumber);
            }
            if (StringUtils.hasValue(referenceId)) {
                forgotEmailRequest.setReferenceId(referenceId);
            }
        }

        dateOfBirth = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateOfBirth);
        // The default is today's date ten years earlier. It only preselects the picker and is not
        // sent until the user picks.
        calendar.add(Calendar.YEAR, -10);
        dateOfBirth = calendar.getTime();

        dobValueView = findViewById(ResourceIds.textView_forgotEmail_dob_value);
        RelativeLayout dobLayout = findViewById(ResourceIds.relative_forgotEmail_dob);
        dobLayout.setOnClickListener(view -> handleDobClick(this, view));

        ImageView backImageView = findViewById(ResourceIds.imageView_header_back);
        backImageView.setOnClickListener(view -> handleCloseClick(this, view));

        continueButton = findViewById(ResourceIds.action_continue);
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(view -> handleContinueClick(this, view));
    }

    @Override
    public void onBackPressed() {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                getString(StringResourceIds.analytics_forgotEmail_dobBackButtonTapped));
        // Returns to the splash screen before the default back handling finishes this activity.
        restartToSplash();
        super.onBackPressed();
    }

    // ** -------------------------------------------------------------------------- **
    // ** OnEditorActionListener method
    // ** -------------------------------------------------------------------------- **

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only Go submits. Returning false for other actions leaves them to default handling.
        if (i == EditorInfo.IME_ACTION_GO) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                    getString(StringResourceIds.analytics_forgotEmail_dobGoButtonTapped));
            submitDob();
            return true;
        }
        return false;
    }

    // ** -------------------------------------------------------------------------- **
    // ** onResponse & onError Methods
    // ** -------------------------------------------------------------------------- **

    @Override
    public void onResponse(ApiResponse response) {
        // Dismissed first, so the loading dialog closes even for responses that are ignored below.
        dismissLoadingDialog();
        if (response != null && response.getResponseModel() != null) {
            Object responseModel = response.getResponseModel();
            // Responses with any other model type do nothing further.
            if (responseModel instanceof CanChangeRegisteredEmailResponse) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                        getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_dob_success));
                CanChangeRegisteredEmailResponse dobResponse = (CanChangeRegisteredEmailResponse) responseModel;
                String updateEmailAddressToken = dobResponse.getUpdateEmailAddressToken();
                // Both the token and the bundle are needed. A token with no incoming bundle still
                // takes the splash-screen path.
                if (StringUtils.hasValue(updateEmailAddressToken) && forgotEmailBundle != null) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                            getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_dob_movedHappyFlow));
                    forgotEmailBundle.putString(getString(StringResourceIds.forgotEmail_key_updateEmailAddressToken), updateEmailAddressToken);
                    // Stored in the same input format that was sent, for use by the next step.
                    forgotEmailBundle.putString(getString(StringResourceIds.forgotEmail_key_dob), getDobInputText());
                    Intent intent = new Intent(context, ForgotEmailHomeAddressActivity.class);
                    intent.putExtra(getString(StringResourceIds.forgotEmail_key_bundle), forgotEmailBundle);
                    startActivity(intent);
                    // Finishing removes this step, so pressing back from the home-address screen
                    // does not return here.
                    finish();
                } else {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                            getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_dob_occurredNegativeCase));
                    restartToSplash();
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        // The response is assumed to be non-null here.
        String message = response.getBody();
        // An empty body only closes the loading dialog and leaves the user on this screen.
        if (StringUtils.hasValue(message)) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                    getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_dob_failed));
            showForgotEmailFailure(message);
        }
    }

}//Ends-ForgotEmailDobActivity
