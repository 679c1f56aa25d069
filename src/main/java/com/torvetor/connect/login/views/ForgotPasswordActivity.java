/*
 * Collects a mobile number, an email and a date of birth for a password reset and sends them in
 * one request once all three pass their checks. onCreate picks a light or dark layout, builds a
 * ForgotPasswordRequest holding the device id and messaging token, and wires the fields and
 * buttons. The Continue button and the keyboard Done action both end in submitForm. The date of
 * birth lives in the static selectedDob and is copied into the request only by onDobSelected. A
 * reply carrying a reference id opens ForgotPasswordValidateActivity with that id and the stored
 * phone, and any other reply goes to the base handler.
 */
package com.torvetor.connect.login.views;

import app.forgot.ForgotPasswordStrings;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.common.views.dialogs.DatePickerFragment;
import com.torvetor.connect.login.models.ForgotPasswordRequest;

import app.api.ApiResponse;
import app.network.MessageResponse;

import resources.R;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.CharacterFilter;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.MoneyUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Implements OnEditorActionListener so the phone field's keyboard Done key can submit the form.
 * ForgotPasswordValidateActivity extends this class and reuses this onCreate.
 */
public class ForgotPasswordActivity extends LoginControllerActivity implements TextView.OnEditorActionListener {
    /**
     * Static, so one value is shared by every instance of this screen and its subclass. onCreate
     * resets it and onDobSelected replaces it.
     */
    private static Date selectedDob;
    private EditText phoneInput, emailInput;
    private TextView dobValueView;
    private Button continueButton;
    /**
     * Created once in onCreate. onDobSelected adds the date of birth, submitForm adds phone and
     * email, and onResponse reads the phone back.
     */
    private ForgotPasswordRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same dark-theme flag is read again for the header bar, the date text colour and the
        // hint colours, so they all follow one theme.
        int layoutId = ThemeColors.isDarkTheme() ? R.layout.activity_forgot_password_dark : R.layout.activity_forgot_password;
        setContentView(layoutId);

        // Set before the first analytics call, which passes it as the screen name to every event
        // this class logs.
        screenName = getClass().getSimpleName();

        applyPrimaryHeaderStyle();

        logAnalyticsEvent(
                screenName,
                getString(R.string.analytics_category_forgotPassword),
                getString(R.string.analytics_forgotPassword_forgotPasswordPage_Loaded));

        // Built before any input is read, so later steps only fill in fields. It must exist before
        // onDobSelected and submitForm run.
        request = new ForgotPasswordRequest();
        request.setDeviceID(DeviceUtils.getAndroidId(context));
        request.setToken(getCloudMessageToken());

        TextView headerTitle = findViewById(R.id.textView_header_title);
        TextView headerDesc = findViewById(R.id.textView_layer_header_desc);
        // Each visible label is the result of a ForgotPasswordStrings call that takes the bundled
        // string resource as its argument.
        headerTitle.setText(ForgotPasswordStrings.onGetTitle(getString(R.string.lbl_forgotPassword)));
        headerDesc.setText(ForgotPasswordStrings.getDescriptionResetPassword(getString(R.string.forgotPassword_header_desc)));

        if (ThemeColors.isDarkTheme()) {
            findViewById(R.id.include_header_actionMenu)
                    .setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_bg_tabBar));
        }

        // The phone label serves both as the caption above the field and as the field's hint.
        String phoneLabel = ForgotPasswordStrings.getLabelResetPassword(getString(R.string.lbl_hint_userId_mobileNumberOnlyV2));
        String emailLabel = ForgotPasswordStrings.getLabelResetPasswordEmail(getString(R.string.lbl_hint_userId_emailAddressOnlyV2));
        String dobLabel = ForgotPasswordStrings.getLabelResetPasswordDOB(getString(R.string.changeOwnership_label_dob));

        TextView phoneHint = findViewById(R.id.textView_forgotPassword);
        phoneHint.setText(phoneLabel);

        // Caps the phone field at the length held in the integer resource.
        InputFilter[] phoneFilters = { new InputFilter.LengthFilter(
                getResources().getInteger(R.integer.porting_mobileNumber_maxLength)) };
        phoneInput = findViewById(R.id.editText_forgotPassword);
        phoneInput.setHint(phoneLabel);
        phoneInput.setFilters(phoneFilters);
        phoneInput.setOnEditorActionListener(this);
        // FieldHintWatcher shows or hides the caption as text appears in or leaves this field.
        phoneInput.addTextChangedListener(new FieldHintWatcher(phoneHint, phoneInput));

        TextView emailHint = findViewById(R.id.textView_changeOwnership_email);
        emailHint.setText(emailLabel);
        // CharacterFilter is applied to every edit of the email field as its only input filter.
        InputFilter[] emailFilters = { new CharacterFilter() };
        emailInput = findViewById(R.id.editText_changeOwnership_email);
        emailInput.setHint(emailLabel);
        emailInput.setFilters(emailFilters);
        emailInput.addTextChangedListener(new FieldHintWatcher(emailHint, emailInput));

        ((TextView) findViewById(R.id.textView_forgotEmail_dob_label)).setText(dobLabel);

        // Default date of birth is ten years before today
        selectedDob = new Date();
        // Worked example: Calendar.add moves the year back by ten and keeps the month and day.
        // From a 29 February it lands on 28 February, because the earlier year has no 29th.
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDob);
        cal.add(Calendar.YEAR, -10);
        selectedDob = cal.getTime();

        // Keeps its layout text until updateDobView writes the formatted date after a pick.
        dobValueView = findViewById(R.id.textView_forgotEmail_dob_value);

        ((ImageView) findViewById(R.id.imageView_header_back)).setOnClickListener(v -> onBackClick(ForgotPasswordActivity.this, v));

        continueButton = findViewById(R.id.action_continue);
        continueButton.setText(ForgotPasswordStrings.getButtonResetPassword(getString(R.string.action_continue)));
        // The lambdas go through static wrappers so that ClickTracer brackets each click.
        continueButton.setOnClickListener(v -> onContinueClick(ForgotPasswordActivity.this, v));

        ((RelativeLayout) findViewById(R.id.relative_forgotEmail_dob)).setOnClickListener(v -> onDobClick(ForgotPasswordActivity.this, v));

        ((ScrollView) findViewById(R.id.scrollview_top)).setOnTouchListener((v, event) -> ForgotPasswordActivity.this.onScrollTouch(v, event));
    }

    /**
     * All three checks must pass: the string is not empty, PhoneUtils accepts it as a full mobile
     * number, and Android's Patterns.PHONE matches the whole string.
     */
    private boolean isPhoneValid(String phone) {
        return !phone.isEmpty()
                && PhoneUtils.isFullMobileNumber(phone)
                && android.util.Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * The empty check runs first, so an empty field is rejected before StringUtils is called.
     */
    private boolean isEmailValid(String email) {
        return !email.isEmpty() && StringUtils.isValidEmail(email);
    }

    /**
     * True only once the request holds a date-of-birth string, which this class sets only in
     * onDobSelected.
     */
    private boolean isDobValid() {
        return request != null && StringUtils.hasValue(request.getDob());
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any editor action hides the keyboard, but only IME_ACTION_DONE submits. Returning true
        // marks Done as handled.
        onHideKeyboard(view);
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onHideKeyboard(view);
            submitForm();
            return true;
        }
        return false;
    }

    // Click handlers run between the click-tracking enter and exit callbacks
    private static void onBackClick(ForgotPasswordActivity activity, View view) {
        // Enter is called before the try, so the finally pairs it with an exit even when the
        // handler throws.
        ClickTracer.onClickEnter(view);
        try {
            activity.goBack(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private static void onContinueClick(ForgotPasswordActivity activity, View view) {
        ClickTracer.onClickEnter(view);
        try {
            activity.onContinue(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private static void onDobClick(ForgotPasswordActivity activity, View view) {
        ClickTracer.onClickEnter(view);
        try {
            activity.onDobClicked(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * Logs the tap, then follows the same submit path as the keyboard Done action.
     */
    private void onContinue(View view) {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                getString(R.string.analytics_forgotPassword_continueButton_Tapped));
        onHideKeyboard(view);
        submitForm();
    }

    /**
     * Either sends the filled request through requestLogin or shows one generic alert. The alert
     * does not say which field failed.
     */
    private void submitForm() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                getString(R.string.analytics_action_button_forgotPassword_submit));

        // Both fields are trimmed so that surrounding spaces do not fail the checks.
        String phone = phoneInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();

        if (StringUtils.hasValue(phone)
                && MoneyUtils.isNumeric(phone)
                && phone.length() == 9
                && phone.startsWith("4")) {
            phone = "" + phone;
        }

        // The checks run in order: phone, then email, then date of birth. The first failure
        // short-circuits to the alert.
        if (isPhoneValid(phone) && isEmailValid(email) && isDobValid()) {
            phoneInput.setError(null);
            emailInput.setError(null);
            // The phone is stored in the form returned by PhoneUtils.normalizeToInternational with
            // false as its flag. onResponse forwards this stored form, not the typed text.
            request.setPhone(PhoneUtils.normalizeToInternational(phone, false));
            request.setCustomerEmail(email);
            requestLogin(request);
        } else {
            showAlertDialog(
                    getString(R.string.dialog_tag_error),
                    ForgotPasswordStrings.onGetTitle(getString(R.string.lbl_forgotPassword)),
                    ForgotPasswordStrings.getPopupMessageForMissingMandatoryFields(getString(R.string.login_message_InValidUserDetails)),
                    getString(R.string.action_ok));
        }
    }

    /**
     * Returns false so the touch is not consumed and the ScrollView still scrolls while the
     * keyboard closes.
     */
    private boolean onScrollTouch(View view, MotionEvent event) {
        onHideKeyboard(view);
        return false;
    }

    private void goBack(View view) {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                getString(R.string.analytics_forgotPassword_backButton_Tapped));
        // Closes only this screen, returning to whatever started it.
        finish();
    }

    private void onDobClicked(View view) {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                getString(R.string.analytics_forgotEmail_dobDatePickerClicked));
        // The keyboard is hidden first so it does not cover the picker dialog.
        hideKeyboardFromFocus();
        showDatePicker();
    }

    /**
     * DatePickerFragment calls this through its listener. It stores the date, refreshes the label,
     * copies the date into the request and enables Continue.
     */
    private void onDobSelected(Date date, int which) {
        selectedDob = date;
        updateDobView();
        if (request != null) {
            // The request gets the input-format string, while the label shows the display format.
            // Both formats come from string resources and have their dots removed.
            request.setDob(getDobInput());
        }
        continueButton.setEnabled(true);
    }

    /**
     * The null check covers a call made before onCreate has bound the label.
     */
    private void updateDobView() {
        if (dobValueView != null) {
            dobValueView.setText(getDobDisplay());
            // Switches the text to white or black, matching the theme, once a real date is shown.
            dobValueView.setTextColor(androidx.core.content.ContextCompat.getColor(
                    this, ThemeColors.isDarkTheme() ? R.color.app_white : R.color.app_black));
        }
    }

    private void showDatePicker() {
        try {
            // The current selectedDob, formatted with the usage-search pattern, is passed as the
            // dialog message along with flag 3, and DatePickerFragment reads both from its
            // arguments.
            String title = DateUtils.formatDate(selectedDob, getString(R.string.format_usageSearch_request));
            Bundle args = new Bundle();
            args.putString(getString(R.string.key_dialog_message), title);
            args.putInt(getString(R.string.key_dialog_flag), 3);

            DatePickerFragment picker = new DatePickerFragment();
            picker.setArguments(args);
            picker.setListener(ForgotPasswordActivity.this::onDobSelected);
            // show can throw IllegalStateException, for example after the activity has saved its
            // state. The catch logs it, and then no picker appears.
            picker.show(getFragmentManager(), "DatePickerDob");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            logException(e);
        }
    }

    /**
     * Display format for the label on this screen.
     */
    private String getDobDisplay() {
        return StringUtils.removeDots(DateUtils.formatDate(selectedDob,
                getString(R.string.format_changeOwnership_dob)));
    }

    /**
     * Format sent to the server in the request.
     */
    private String getDobInput() {
        return StringUtils.removeDots(DateUtils.formatDate(selectedDob,
                getString(R.string.format_changeOwnership_dob_input)));
    }

    /**
     * A reference in the reply means a code was sent: the code is asked for next. Otherwise the
     * reply's message is shown.
     */
    @Override
    public void onResponse(ApiResponse apiResponse) {
        // A null reply yields a null model, which fails the instanceof check and falls through to
        // the base handler.
        Object model = apiResponse != null ? apiResponse.getResponseModel() : null;
        if (model instanceof MessageResponse && StringUtils.hasValue(((MessageResponse) model).getReferenceId())) {
            dismissLoadingDialog();
            android.content.Intent intent = new android.content.Intent(context, ForgotPasswordValidateActivity.class);
            // The next screen reads these two extras under the same string-resource keys.
            intent.putExtra(getString(R.string.forgotPassword_key_referenceId), ((MessageResponse) model).getReferenceId());
            intent.putExtra(getString(R.string.forgotPassword_key_phoneNumber), request.getPhone());
            // This screen is not finished, so it stays on the stack beneath the code-entry screen.
            startActivity(intent);
        } else {
            super.onResponse(apiResponse);
        }
    }

    /**
     * With text present, the caption is visible and the hint uses a tertiary colour. When the
     * field is emptied, the caption is hidden and the hint turns red.
     */
    private class FieldHintWatcher implements TextWatcher {
        private final TextView hintView;
        private final EditText field;

        public FieldHintWatcher(TextView hintView, EditText field) {
            this.hintView = hintView;
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            int hintColor;
            if (s.length() >= 1) {
                hintView.setVisibility(View.VISIBLE);
                hintColor = androidx.core.content.ContextCompat.getColor(context,
                        ThemeColors.isDarkTheme() ? R.color.dark_font_tabBar : R.color.font_tertiary);
                field.setHintTextColor(hintColor);
            } else {
                hintView.setVisibility(View.GONE);
                hintColor = androidx.core.content.ContextCompat.getColor(context, R.color.app_red);
                field.setHintTextColor(hintColor);
            }
        }
    }
}
