/*
 * Runs the change-password screen: three password fields, each with a label, an underline and a
 * show/hide icon restyled by its own PasswordFieldWatcher as text is typed or cleared. Submitting,
 * by the button or the keyboard Done action on the last field, checks the fields in a fixed order
 * (all filled, new and re-entered equal, new password valid) and stops at the first failure with
 * an error dialog. When every check passes and the network is up, presenter.changePassword is
 * called behind a loading dialog, and the result arrives in onResponse or onError. On success the
 * saved auto-login password is updated and a dialog tagged as success is shown; confirming that
 * dialog closes the screen.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changepassword.views;

import android.app.DialogFragment;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.login.models.AutoLoginRequest;

import app.api.ApiResponse;
import app.network.SessionState;
import app.password.PasswordTexts;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import password.ChangePasswordResponse;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import util.PasswordValidator;
import app.util.StringUtils;

/**
 * Implements OnEditorActionListener so that the keyboard action on the re-enter field can start
 * the same submit flow as the button.
 */
public class ChangePasswordActivity extends HamburgerMenuActivity implements TextView.OnEditorActionListener
{
    /**
     * Each field has a matching label and underline view; the watcher and the highlight methods
     * pick the right trio by comparing view ids with these fields.
     */
    private EditText oldPasswordField;
    private EditText newPasswordField;
    private EditText reenterPasswordField;
    private TextView oldPasswordLabel;
    private TextView newPasswordLabel;
    private TextView reenterPasswordLabel;
    private View oldPasswordRowLine;
    private View newPasswordRowLine;
    private View reenterPasswordRowLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark and light layouts must both define every id looked up below, since the lookups
        // do not depend on the theme.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_change_password_dark : LayoutIds.activity_change_password);

        // Sets the static screen name shared through BaseActivity, so the analytics events logged
        // later on this screen carry this class's simple name.
        BaseActivity.screenName = this.getClass().getSimpleName();

        oldPasswordLabel = (TextView) findViewById(ResourceIds.textView_changePassword_oldPassword);
        newPasswordLabel = (TextView) findViewById(ResourceIds.textView_changePassword_newPassword);
        reenterPasswordLabel = (TextView) findViewById(ResourceIds.textView_changePassword_reenterNewPassword);

        oldPasswordField = (EditText) findViewById(ResourceIds.editText_changePassword_oldPassword);
        newPasswordField = (EditText) findViewById(ResourceIds.editText_changePassword_newPassword);
        reenterPasswordField = (EditText) findViewById(ResourceIds.editText_changePassword_reenterNewPassword);

        oldPasswordRowLine = findViewById(ResourceIds.view_changePassword_rowLine_1);
        newPasswordRowLine = findViewById(ResourceIds.view_changePassword_rowLine_2);
        reenterPasswordRowLine = findViewById(ResourceIds.view_changePassword_rowLine_3);

        Button submitBtn = (Button) findViewById(ResourceIds.action_submit);

        TextView descriptionText = (TextView) findViewById(ResourceIds.textView_changePassword_description);

        // Setup header title.
        setupHeaderTitle(getString(StringResourceIds.changePassword_title));

        // Setup description text.
        descriptionText.setText(PasswordTexts.onGetDescription(getString(StringResourceIds.changePassword_msg_minCharacters)));

        // Only the last field gets the editor listener, so the keyboard Done action submits only
        // from there.
        reenterPasswordField.setOnEditorActionListener(this);

        // The watchers must be created after all three fields are assigned, because the watcher
        // constructor compares ids against oldPasswordField, newPasswordField and
        // reenterPasswordField and would hit a null field otherwise.
        oldPasswordField.addTextChangedListener(new PasswordFieldWatcher(oldPasswordField));
        newPasswordField.addTextChangedListener(new PasswordFieldWatcher(newPasswordField));
        reenterPasswordField.addTextChangedListener(new PasswordFieldWatcher(reenterPasswordField));

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracer enter and exit calls wrap the submit, and the finally block makes
                // sure exit runs even if the submit throws.
                ClickTracer.onClickEnter(view);
                try {
                    submitPasswordChange();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard is hidden for any editor action, but only IME_ACTION_DONE submits and
        // returns true to mark the event as handled; other actions return false so default
        // handling goes on.
        onHideKeyboard(v);
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPasswordChange();
            return true;
        }
        return false;
    }

    /**
     * One watcher per field, holding that field's mask icon and its own shown/hidden state, so
     * toggling one field never affects the others.
     */
    private class PasswordFieldWatcher implements TextWatcher {

        private final EditText editText;
        private ImageView maskImage;
        /**
         * Starts true, so the first tap on the mask icon takes the reveal branch.
         */
        private boolean passwordHidden = true;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int viewId = editText.getId();

            // A non-empty field gets normal styling and an active mask icon; an empty field gets
            // red error styling and an inactive icon.
            if (editable.length() >= 1) {

                int primaryNormalColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
                int greyLiteColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);

                editText.setHintTextColor(greyLiteColor);
                // The typeface is reset only while masked; once revealed, the field keeps the
                // asset font set by the reveal branch below.
                if (passwordHidden)
                    editText.setTypeface(null, Typeface.NORMAL);

                // The click listener is replaced on every text change, but it reads passwordHidden
                // when clicked, so replacing it keeps the current shown/hidden state.
                maskImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracer.onClickEnter(view);
                        try {
                            if (passwordHidden) {
                                passwordHidden = false;

                                maskImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_visibility));

                                if (ThemeColors.isDarkTheme()) {
                                    maskImage.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                                }

                                // Switching to a plain text input type shows the characters; the
                                // next line puts the caret back at the end so typing continues
                                // after the last character.
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                                editText.setSelection(editText.getText().length());
                                // The font file path is built as fonts/<name>.ttf, with the name
                                // taken from a string resource.
                                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"+getString(StringResourceIds.fontFamily_freshSans_regular)+".ttf"));

                            } else {
                                passwordHidden = true;

                                maskImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_visibility_off));

                                if (ThemeColors.isDarkTheme()) {
                                    maskImage.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                                }

                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                editText.setSelection(editText.getText().length());
                                editText.setTypeface(null, Typeface.NORMAL);
                            }
                        } finally {
                            ClickTracer.onClickExit();
                        }
                    }
                });

                // Shows and colours the floating label and underline of the field this watcher
                // belongs to; the other fields are left as they are.
                if (viewId == oldPasswordField.getId()) {
                    oldPasswordLabel.setVisibility(View.VISIBLE);
                    oldPasswordLabel.setTextColor(primaryNormalColor);
                    oldPasswordRowLine.setBackgroundColor(greyLiteColor);
                } else if (viewId == newPasswordField.getId()) {
                    newPasswordLabel.setVisibility(View.VISIBLE);
                    newPasswordLabel.setTextColor(primaryNormalColor);
                    newPasswordRowLine.setBackgroundColor(greyLiteColor);
                } else if (viewId == reenterPasswordField.getId()) {
                    reenterPasswordLabel.setVisibility(View.VISIBLE);
                    reenterPasswordLabel.setTextColor(primaryNormalColor);
                    reenterPasswordRowLine.setBackgroundColor(greyLiteColor);
                }

            } else {

                int redColor = ContextCompat.getColor(context, ColorIds.app_red);
                editText.setHintTextColor(redColor);

                // Clearing a field always re-masks it, so new text starts hidden whatever the
                // toggle state was before.
                passwordHidden = true;
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"+getString(StringResourceIds.fontFamily_freshSans_regular)+".ttf"));
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                maskImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_visibility_off));
                // Removing the listener makes the mask icon do nothing until the field has text
                // again, when the branch above attaches a new one.
                maskImage.setOnClickListener(null);
                if (ThemeColors.isDarkTheme()) {
                    maskImage.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                }

                // An emptied field hides its label and turns its underline red, matching the red
                // hint set above.
                if (viewId == oldPasswordField.getId()) {
                    oldPasswordLabel.setVisibility(View.GONE);
                    oldPasswordRowLine.setBackgroundColor(redColor);
                } else if (viewId == newPasswordField.getId()) {
                    newPasswordLabel.setVisibility(View.GONE);
                    newPasswordRowLine.setBackgroundColor(redColor);
                } else if (viewId == reenterPasswordField.getId()) {
                    reenterPasswordLabel.setVisibility(View.GONE);
                    reenterPasswordRowLine.setBackgroundColor(redColor);
                }
            }
        }

        /**
         * Finds the mask icon belonging to the given field by matching its id against the three
         * password fields.
         */
        private PasswordFieldWatcher(EditText editText) {
            this.editText = editText;

            int viewId = editText.getId();

            if (viewId == oldPasswordField.getId()) {
                maskImage = (ImageView) findViewById(ResourceIds.imageView_changePassword_oldPassword_mask);
            } else if (viewId == newPasswordField.getId()) {
                maskImage = (ImageView) findViewById(ResourceIds.imageView_changePassword_newPassword_mask);
            } else if (viewId == reenterPasswordField.getId()) {
                maskImage = (ImageView) findViewById(ResourceIds.imageView_changePassword_reenterNewPassword_mask);
            }

            // In the dark theme the icon is tinted white here, and each later icon swap repeats
            // the tint.
            if (ThemeColors.isDarkTheme()) {
                maskImage.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Compares the raw text exactly, with no trimming, so "abc " and "abc" do not match; field
     * errors are cleared only when they match.
     */
    private boolean passwordsMatch() {
        if (!newPasswordField.getText().toString().equals(reenterPasswordField.getText().toString())) {
            return false;
        } else {
            newPasswordField.setError(null);
            reenterPasswordField.setError(null);
            return true;
        }
    }

    /**
     * Only the current password is trimmed, so a whitespace-only current password counts as empty,
     * while a new or re-entered password of only spaces counts as filled. The checks stop at the
     * first empty field, clearing errors only on the fields checked before it.
     */
    private boolean fieldsFilled() {
        String currentPassword = oldPasswordField.getText().toString().trim();
        String newPassword = newPasswordField.getText().toString();
        String confirmPassword = reenterPasswordField.getText().toString();

        if (currentPassword.isEmpty()) {
            return false;
        } else {
            oldPasswordField.setError(null);
        }

        if (newPassword.isEmpty()) {
            return false;
        } else {
            newPasswordField.setError(null);
        }

        if (confirmPassword.isEmpty()) {
            return false;
        } else {
            reenterPasswordField.setError(null);
        }

        return true;
    }

    /**
     * The analytics event is logged before any check, so every submit attempt is counted,
     * including those rejected on the device.
     */
    private void submitPasswordChange() {
        // Log analytics event.
        logAnalyticsEvent(
                BaseActivity.screenName,
                getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_button_changePassword_submit)
        );

        // All fields in this screen are mandatory.
        boolean isFieldsFilled = fieldsFilled();
        if(!isFieldsFilled) {
            showMessageDialog(
                    getString(StringResourceIds.dialog_tag_error),
                    getString(StringResourceIds.changePassword_err_emptyFields)
            );
            return;
        }

        // Check if the passwords do not match.
        boolean isPasswordMatched = passwordsMatch();
        // A mismatch marks both new-password rows red before the dialog appears.
        if(!isPasswordMatched) {
            highlightErrors();
            showMessageDialog(
                    getString(StringResourceIds.dialog_tag_error),
                    getString(StringResourceIds.changePassword_err_notEqual)
            );
            return;
        }

        // The current password is trimmed the same way as in fieldsFilled, while the new password
        // is sent exactly as typed.
        String currentPassword = oldPasswordField.getText().toString().trim();
        String newPassword = newPasswordField.getText().toString();

        PasswordValidator validator = new PasswordValidator();

        // Check if the password is valid.
        boolean isPasswordValid = validator.isValid(newPassword);
        // A new password the validator rejects gets the same red highlight as a mismatch, with its
        // own error text.
        if(!isPasswordValid) {
            highlightErrors();
            showMessageDialog(
                    getString(StringResourceIds.dialog_tag_error),
                    PasswordTexts.getInvalidPasswordText(getString(StringResourceIds.changePassword_err_notValid))
            );
            return;
        }

        // Passing all checks restores the label and underline colours of the two new-password rows
        // before the request; the hint colours are not reset here.
        resetColors();

        requestPasswordChange(currentPassword, newPassword);
    }

    private void requestPasswordChange(String currentPassword, String newPassword) {
        // The loading dialog shown here is dismissed by onResponse or onError; with no network
        // nothing is sent and only the no-network dialog appears.
        if (SessionState.isNetworkAvailable()) {
            showLoadingDialog();
            presenter.changePassword(currentPassword, newPassword);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Every dialog on this screen uses the screen title and an OK button; the tag lets
     * onAlertPositiveClick tell a success dialog from an error one.
     */
    private void showMessageDialog(String tag, String body) {
        showAlertDialog(
                tag,
                getString(StringResourceIds.changePassword_title),
                body,
                getString(StringResourceIds.action_ok)
        );
    }

    /**
     * Only the new and re-entered rows are marked; the current-password row keeps its styling.
     */
    private void highlightErrors() {
        int errorColor = ContextCompat.getColor(context, ColorIds.app_red);

        newPasswordLabel.setTextColor(errorColor);
        reenterPasswordLabel.setTextColor(errorColor);

        newPasswordField.setHintTextColor(errorColor);
        reenterPasswordField.setHintTextColor(errorColor);

        newPasswordRowLine.setBackgroundColor(errorColor);
        reenterPasswordRowLine.setBackgroundColor(errorColor);
    }

    private void resetColors() {
        int primaryColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
        int greyLiteColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);

        newPasswordLabel.setTextColor(primaryColor);
        reenterPasswordLabel.setTextColor(primaryColor);

        newPasswordRowLine.setBackgroundColor(greyLiteColor);
        reenterPasswordRowLine.setBackgroundColor(greyLiteColor);
    }

    /**
     * Success analytics are logged before the model is checked, so the event is recorded even when
     * the response has no usable model.
     */
    @Override
    public void onResponse(final ApiResponse apiResponse) {
        dismissLoadingDialog();

        // Log analytics event.
        logAnalyticsEvent(
                screenName,
                getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_changePassword_success)
        );

        if(apiResponse != null && apiResponse.getResponseModel() != null) {
            Object model = apiResponse.getResponseModel();

            if(model instanceof ChangePasswordResponse) {
                //Change autoLoginRequest password with newPassword
                AutoLoginRequest autoLoginRequest = (AutoLoginRequest) loadFromPreferences(
                        getString(StringResourceIds.key_preferences_login_succeed),
                        AutoLoginRequest.class
                );

                // The stored auto-login request is rewritten only when it already holds both a
                // username and a password, so saved credentials keep working after the change.
                if(autoLoginRequest != null) {
                    if (StringUtils.hasValue(autoLoginRequest.getUsername()) && StringUtils.hasValue(autoLoginRequest.getPassword())) {
                        // The new password is read from the field when the response arrives, not
                        // from the value passed to requestPasswordChange.
                        autoLoginRequest.setPassword(newPasswordField.getText().toString());
                        saveToPreferences(
                                getString(StringResourceIds.key_preferences_login_succeed),
                                autoLoginRequest
                        );
                    }
                }

                ChangePasswordResponse response = (ChangePasswordResponse) model;

                // The success tag makes confirming this dialog close the screen.
                showMessageDialog(
                        getString(StringResourceIds.dialog_tag_change_password_success),
                        response.getMessage()
                );
            }
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        dismissLoadingDialog();

        // Log analytics event.
        logAnalyticsEvent(
                screenName,
                getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_changePassword_failed)
        );

        // The response body is shown as the dialog message as it is.
        String errorMessage = apiResponse.getBody();

        showMessageDialog(
                getString(StringResourceIds.dialog_tag_error),
                errorMessage
        );
    }

    @Override
    public void onAlertPositiveClick(DialogFragment fragment) {
        // Check if the dialog was triggered for successful password change.
        // If so, close current activity.
        if(fragment != null) {
            // The dialog is dismissed for any tag; after that the tag is compared, ignoring case,
            // and only the success tag finishes the activity, so error dialogs leave the form open
            // for another try.
            fragment.dismiss();

            String tag = fragment.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_change_password_success))) {
                    finish();
                }
            }
        }

        if (alertDialogFragment != null) {
            // Sets setShowsDialog(false) on the inherited alert fragment after each confirmation,
            // whatever the dialog's tag.
            alertDialogFragment.setShowsDialog(false);
        }
    }
}
