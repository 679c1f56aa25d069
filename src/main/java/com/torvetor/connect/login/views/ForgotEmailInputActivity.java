/*
 * Runs a paged form for changing a registered email address, with three page dots and a Next
 * button that becomes Submit on page index 2. onCreate builds a ChangeEmailRequest, fills it from
 * an optional intent bundle, and hands that same object to the pager adapter. On submit,
 * validateAndSubmit reads the object back, checks it, and opens a confirmation dialog. Confirming
 * that dialog calls changeRegisteredEmail with the stored token, and onResponse or onError shows
 * the outcome. While the activity is started, a layout listener hides the bottom bar whenever the
 * soft keyboard appears to be open.
 */
package com.torvetor.connect.login.views;

import android.app.DialogFragment;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.login.models.ChangeEmailRequest;
import com.torvetor.connect.login.models.ChangeEmailResponse;

import app.api.ApiResponse;
import app.forgot.ForgotEmailStrings;
import tracing.ClickTracer;
import app.ownership.OwnershipPagerAdapter;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DeviceUtils;
import app.util.StringUtils;

/**
 * Acts as the editor-action listener for text fields and as the adapter's interaction listener.
 * Both callbacks only close the keyboard.
 */
public class ForgotEmailInputActivity extends ForgotEmailControllerActivity implements TextView.OnEditorActionListener, OwnershipPagerAdapter.InteractionListener {

    private Button nextButton;
    private LinearLayout dotsContainer;
    private LinearLayout bottomContainer;
    private View rootView;
    /**
     * Sets how many dots setupDots creates. It matches the page indices 0 to 2 that onPageSelected
     * and the Next button handle.
     */
    private final int dotCount = 3;
    private TextView[] dotViews;
    /**
     * Written only by KeyboardLayoutListener on each global layout pass. Read by onBackPressed to
     * decide whether Back just closes the keyboard.
     */
    private boolean keyboardVisible = false;
    /**
     * Tracks the pager's selected page and is updated only in onPageSelected. The Next button
     * reads it, so it must not be changed anywhere else. It starts at 0 to match the dot that
     * setupDots highlights first.
     */
    private int currentPage = 0;
    private final KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener();

    /**
     * One shared instance: the pager adapter receives it in onCreate, validateAndSubmit reads it,
     * and onPositiveClick sends it.
     */
    private ChangeEmailRequest changeEmailRequest;
    /**
     * Taken from the intent bundle. It stays null when no bundle was passed, and is sent alongside
     * the request on confirm.
     */
    private String updateEmailToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Use the dark layout when the dark theme is on
        setContentView(ThemeColors.isDarkTheme()?LayoutIds.activity_forgot_email_input_dark:LayoutIds.activity_forgot_email_input);

        // Assigns screenName before logging the load event. Every later analytics call in this
        // class passes BaseActivity.screenName.
        logAnalyticsEvent(screenName = getClass().getSimpleName(),
                getString(StringResourceIds.analytics_category_forgotEmail),
                getString(StringResourceIds.analytics_forgotEmail_inputLoaded)
        );

        applyPrimaryHeaderStyle();
        // set header title
        ((TextView) findViewById(ResourceIds.textView_header_title)).setText(ForgotEmailStrings.onGetTitle(
                getString(StringResourceIds.forgotEmail_title)
        ));

        // Needed by KeyboardLayoutListener, which onStart registers on this view's tree. onCreate
        // runs first, so the view is set before the listener uses it.
        rootView = findViewById(ResourceIds.viewContainer);
        dotsContainer = findViewById(ResourceIds.linear_forgotEmail_input_dots);
        bottomContainer = findViewById(ResourceIds.linear_forgotEmail_input_bottom);

        // initialise details models
        changeEmailRequest = new ChangeEmailRequest();
        // Device id and screen id are set on every request, whether or not a bundle was passed.
        changeEmailRequest.setDeviceID(DeviceUtils.getAndroidId(context));
        changeEmailRequest.setScreenID("ChangeRegisteredEmail");

        // Both detail objects are always created and attached, so the null checks at the top of
        // validateAndSubmit pass on this path.
        ChangeEmailRequest.PersonalDetails personalDetails = new ChangeEmailRequest.PersonalDetails();
        ChangeEmailRequest.IdentificationDetails identificationDetails = new ChangeEmailRequest.IdentificationDetails();

        // set details passed in the intent if available
        if (getIntent() != null && getIntent().getBundleExtra(getString(StringResourceIds.forgotEmail_key_bundle)) != null) {
            // When the bundle is missing, the request keeps only the device and screen ids plus
            // empty details, and updateEmailToken stays null.
            Bundle bundle = getIntent().getBundleExtra(getString(StringResourceIds.forgotEmail_key_bundle));
            String referenceId = bundle.getString(getString(StringResourceIds.forgotPassword_key_referenceId));
            String msisdn = bundle.getString(getString(StringResourceIds.forgotPassword_key_phoneNumber));
            String dob = bundle.getString(getString(StringResourceIds.forgotEmail_key_dob));
            String address = bundle.getString(getString(StringResourceIds.forgotEmail_key_homeAddress));
            updateEmailToken = bundle.getString(getString(StringResourceIds.forgotEmail_key_updateEmailAddressToken));
            // Each bundle value is copied only when StringUtils.hasValue accepts it. Otherwise the
            // request field keeps its default.
            if (StringUtils.hasValue(referenceId)) changeEmailRequest.setReferenceId(referenceId);
            if (StringUtils.hasValue(msisdn)) {
                // The phone number goes into two places: the top-level msn field and the personal
                // phone field.
                changeEmailRequest.setMsn(msisdn);
                personalDetails.setPhone(msisdn);
            }
            if (StringUtils.hasValue(dob)) personalDetails.setDateOfBirth(dob);
            if (StringUtils.hasValue(address)) personalDetails.setAddress(address);
        }
        changeEmailRequest.setPersonal(personalDetails);
        changeEmailRequest.setIdentification(identificationDetails);

        // Pager Adapter.
        final OwnershipPagerAdapter ownershipPagerAdapter = new OwnershipPagerAdapter(this, changeEmailRequest);

        // Pager Container
        final ViewPager viewPager = findViewById(ResourceIds.viewPager_forgotEmail_input);
        // The page-change listener is added before setCurrentItem, so any selection event it fires
        // updates currentPage and the button text.
        viewPager.setAdapter(ownershipPagerAdapter);
        // ViewPager Listener
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(currentPage, true);

        // Makes this activity the adapter's interaction listener, so onInteraction closes the
        // keyboard when the adapter reports an interaction.
        ownershipPagerAdapter.setChangeListener(ForgotEmailInputActivity.this);
        setupDots();

        // Closing from the header logs the tap and restarts to the splash screen. The finally
        // block makes sure ClickTracer.onClickExit runs even if restartToSplash throws.
        findViewById(ResourceIds.imageView_header_back).setOnClickListener(view -> {
            ClickTracer.onClickEnter(view);
            try {
                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_forgotEmail),
                        getString(StringResourceIds.analytics_forgotEmail_inputCloseTapped)
                );

                restartToSplash();
            } finally {
                ClickTracer.onClickExit();
            }

        });

        nextButton = findViewById(ResourceIds.action_next);
        nextButton.setOnClickListener(v -> {
            ClickTracer.onClickEnter(v);
            try {
                // On the last index the button submits. On the others it moves forward by one. For
                // example, with currentPage 1 the pager moves to 2, and onPageSelected then sets
                // currentPage to 2 and the label to Submit. currentPage itself is never changed in
                // this handler.
                if (currentPage == 2) {
                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_forgotEmail),
                            getString(StringResourceIds.analytics_forgotEmail_inputSubmitButtonTapped)
                    );
                    validateAndSubmit();
                } else if (currentPage < 3) {
                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_forgotEmail),
                            getString(StringResourceIds.analytics_forgotEmail_inputNextButtonTapped)
                    );
                    viewPager.setCurrentItem(currentPage + 1, true);
                }
            } finally {
                ClickTracer.onClickExit();
            }

        });

    }

    /**
     * Keeps currentPage, the button label and the dot colours in step with the pager. The scroll
     * callbacks are deliberately empty.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The tracer is paired with exitPageSelected in the finally block, so the trace is
            // closed even if updating the views throws.
            ClickTracer.enterPageSelected(position);
            try {
                currentPage = position;

                // Submit on the last page, Next on the others
                if (position == 0 || position == 1) {
                    nextButton.setText(getString(StringResourceIds.action_next));
                } else if (position == 2) {
                    nextButton.setText(getString(StringResourceIds.action_submit));
                }
                // Recolours every dot, not just the old and new ones, so no highlight from an
                // earlier page is left behind.
                updateDotColors(position);
            } finally {
                ClickTracer.exitPageSelected();
            }

        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        hideKeyboardFromFocus();
        return actionId == EditorInfo.IME_ACTION_DONE;
    }

    private void setupDots() {
        // Clearing the container first keeps repeated calls from adding duplicate dots.
        dotsContainer.removeAllViews();
        dotViews = new TextView[dotCount];

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(context);
            // Each dot is a TextView showing a filled-circle character parsed from an HTML entity,
            // sized 18 with 12 px of horizontal padding.
            dotViews[i].setText(Html.fromHtml("&#9679;"));
            dotViews[i].setTextSize(18);
            dotViews[i].setTextColor(getResources().getColor(ColorIds.light_font_tabBar));
            dotViews[i].setPadding(12, 0, 12, 0);
            dotsContainer.addView(dotViews[i]);
        }

        // All dots start inactive, then dot 0 is highlighted to match the initial page.
        dotViews[0].setTextColor(getResources().getColor(ColorIds.app_primary_normal));
    }

    /**
     * Highlights the dot at position and resets the rest. A position outside 0 to dotCount-1
     * leaves every dot inactive.
     */
    private void updateDotColors(int position) {
        for (int i = 0; i < dotViews.length; i++) {
            if (i == position) {
                dotViews[position].setTextColor(getResources().getColor(ColorIds.app_primary_normal));
            } else {
                dotViews[i].setTextColor(getResources().getColor(ColorIds.light_font_tabBar));
            }
        }
    }

    /**
     * The tag set here is the one onPositiveClick and onNegativeClick compare against, which is
     * how they recognise a reply to this dialog.
     */
    private void showConfirmDialog() {
        // This will show the confirmation dialog
        String tag = getString(StringResourceIds.changeOwnership_tag_incoming_confirm);
        String title = ForgotEmailStrings.onGetTitle(getString(StringResourceIds.forgotEmail_title));
        String msg = ForgotEmailStrings.getPopupConfirmMessage(getString(StringResourceIds.forgotEmail_message_input_confirm));
        String positive = getString(StringResourceIds.action_confirm);
        String negative = getString(StringResourceIds.action_cancel);
        showDoubleAlertDialogWithTag(tag, title, msg, positive, negative);
    }

    /**
     * Checks every rule and collects all failures into one comma-separated list, instead of
     * stopping at the first one. For example, a missing title and an invalid new email produce the
     * required-fields prefix followed by "<title error>, <new email error>". The prefix is
     * concatenated with no separator added.
     */
    private void validateAndSubmit() {
        // Returns silently with no message, but onCreate always sets both details, so this only
        // matters if the request is replaced.
        if (changeEmailRequest == null || changeEmailRequest.getPersonal() == null || changeEmailRequest.getIdentification() == null)
            return;

        StringBuilder failureReason = new StringBuilder();
        ChangeEmailRequest.PersonalDetails personal = changeEmailRequest.getPersonal();
        ChangeEmailRequest.IdentificationDetails identification = changeEmailRequest.getIdentification();

        // Personal
        boolean noMiddleName = identification.isNoMiddleName();

        String title = personal.getTitle();
        String firstName_personal = personal.getFirstName();
        String lastName_personal = personal.getLastName();
        String middleName_personal = personal.getMiddleName();
        String email_personal = personal.getEmail();
        String emailConfirm_personal = personal.getEmailConfirm();

        // Identification

        String firstName_identification = identification.getFirstName();
        String lastName_identification = identification.getLastName();
        String middleName_identification = identification.getMiddleName();
        String docType_identification = identification.getIdType();
        String licNo_identification = identification.getIdNumber();
        String cardNo_identification = identification.getCardNumber();
        String country_identification = identification.getCode();
        identification.getExpiry();

        identification.getExpiryMonth();
        identification.getExpiryYear();

        // Any failed check sets this to false. The separator is added only when failureReason
        // already has text, so the list never starts with a comma.
        boolean verified = true;

        if (!StringUtils.hasValue(title)) {
            verified = false;
            failureReason.append(getString(StringResourceIds.changeOwnership_error_title));
        }
        // First and last names must be present both in the personal details and in the
        // identification details.
        if (!StringUtils.hasValue(firstName_personal) || !StringUtils.hasValue(firstName_identification)) {
            verified = false;
            if (StringUtils.hasValue(failureReason.toString()))
                failureReason.append(", ");
            failureReason.append(getString(StringResourceIds.changeOwnership_error_firstName));
        }
        if (!StringUtils.hasValue(lastName_personal) || !StringUtils.hasValue(lastName_identification)) {
            verified = false;
            if (StringUtils.hasValue(failureReason.toString()))
                failureReason.append(", ");
            failureReason.append(getString(StringResourceIds.changeOwnership_error_lastName));
        }
        // Middle name is required in both places unless identification says there is no middle
        // name.
        if (!noMiddleName && (!StringUtils.hasValue(middleName_personal) || !StringUtils.hasValue(middleName_identification))) {
            verified = false;
            if (StringUtils.hasValue(failureReason.toString()))
                failureReason.append(", ");
            failureReason.append(getString(StringResourceIds.changeOwnership_error_middleName));
        }
        // Each email must be non-empty and match Android's Patterns.EMAIL_ADDRESS. Whether the two
        // emails are equal is checked only later.
        if (!StringUtils.hasValue(email_personal) || !Patterns.EMAIL_ADDRESS.matcher(email_personal).matches()) {
            verified = false;
            if (StringUtils.hasValue(failureReason.toString()))
                failureReason.append(", ");
            failureReason.append(getString(StringResourceIds.forgotEmail_error_emailAddressNew));
        }
        if (!StringUtils.hasValue(emailConfirm_personal) || !Patterns.EMAIL_ADDRESS.matcher(emailConfirm_personal).matches()) {
            verified = false;
            if (StringUtils.hasValue(failureReason.toString()))
                failureReason.append(", ");
            failureReason.append(getString(StringResourceIds.forgotEmail_error_emailAddressConfirm));
        }

        // Doc options
        String[] doc_options = getResources().getStringArray(ArrayIds.changeOwnership_incoming_idTypes);

        // Documents Check
        if (!StringUtils.hasValue(docType_identification)) {
            // A missing document type skips all the type-specific checks below, because each of
            // them also requires a value.
            verified = false;
            if (StringUtils.hasValue(failureReason.toString()))
                failureReason.append(", ");
            failureReason.append(getString(StringResourceIds.changeOwnership_error_docType));
        }

        // For document type entry 1, the code field (reported as state), the number field and the
        // card number are all required. Matching ignores case.
        if (StringUtils.hasValue(docType_identification) && doc_options[1].equalsIgnoreCase(docType_identification)) {
            if (!StringUtils.hasValue(country_identification)) {
                verified = false;
                if (StringUtils.hasValue(failureReason.toString()))
                    failureReason.append(", ");
                failureReason.append(getString(StringResourceIds.changeOwnership_error_state));
            }
        }

        if (StringUtils.hasValue(docType_identification) && doc_options[1].equalsIgnoreCase(docType_identification)) {
            if (!StringUtils.hasValue(licNo_identification)) {
                verified = false;
                if (StringUtils.hasValue(failureReason.toString()))
                    failureReason.append(", ");
                failureReason.append(getString(StringResourceIds.changeOwnership_error_licenceNumber));
            }
        }

        if (StringUtils.hasValue(docType_identification) && doc_options[1].equalsIgnoreCase(docType_identification)) {
            if (!StringUtils.hasValue(cardNo_identification)) {
                verified = false;
                if (StringUtils.hasValue(failureReason.toString()))
                    failureReason.append(", ");
                failureReason.append(getString(StringResourceIds.changeOwnership_error_cardNumber));
            }
        }

        // For entry 2, the same id-number field is required but is reported as a passport number.
        if (StringUtils.hasValue(docType_identification) && doc_options[2].equalsIgnoreCase(docType_identification)) {
            if (!StringUtils.hasValue(licNo_identification)) {
                verified = false;
                if (StringUtils.hasValue(failureReason.toString()))
                    failureReason.append(", ");
                failureReason.append(getString(StringResourceIds.changeOwnership_error_passportNumber));
            }
        }

        // For entry 3, the code field is required and reported as passport country, and the id
        // number is reported as passport number.
        if (StringUtils.hasValue(docType_identification) && doc_options[3].equalsIgnoreCase(docType_identification)) {
            if (!StringUtils.hasValue(country_identification)) {
                verified = false;
                if (StringUtils.hasValue(failureReason.toString()))
                    failureReason.append(", ");
                failureReason.append(getString(StringResourceIds.changeOwnership_error_passportCountry));
            }
        }


        if (StringUtils.hasValue(docType_identification) && doc_options[3].equalsIgnoreCase(docType_identification)) {
            if (!StringUtils.hasValue(licNo_identification)) {
                verified = false;
                if (StringUtils.hasValue(failureReason.toString()))
                    failureReason.append(", ");
                failureReason.append(getString(StringResourceIds.changeOwnership_error_passportNumber));
            }
        }

        if (verified) {
            // Show the confirmation dialog
            // Check email match
            if (email_personal.equals(emailConfirm_personal)) {
                showConfirmDialog();
            } else {
                showForgotEmailFailure(getString(StringResourceIds.forgotEmail_error_emailDoesNotMatch));
            }
        } else {
            showForgotEmailFailure(getString(StringResourceIds.changeOwnership_error_required) + failureReason);
        }

    }

    /**
     * Only a positive reply to the confirmation dialog sends the request. Other tags are dismissed
     * without a call. The double-dialog fragment is switched off even when dialog is null.
     */
    @Override
    public void onPositiveClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changeOwnership_tag_incoming_confirm))) {
                    // Popup Confirm Tapped
                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_forgotEmail),
                            getString(StringResourceIds.analytics_forgotEmail_inputPopupConfirmButtonTapped)
                    );
                    changeRegisteredEmail(changeEmailRequest, updateEmailToken);
                }
            }
        }
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Restarts to the splash screen only for the finish tag. Any other single-button alert is just
     * dismissed.
     */
    @Override
    public void onAlertPositiveClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changeOwnership_tag_incoming_finish))) {
                    // User clicked OK, restart app
                    restartToSplash();
                }
            }
        }
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Cancelling the confirmation only logs the tap and dismisses the dialog. The form stays on
     * the current page, so the user can edit and submit again.
     */
    @Override
    public void onNegativeClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changeOwnership_tag_incoming_confirm))) {
                    // Popup Cancel Tapped
                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_forgotEmail),
                            getString(StringResourceIds.analytics_forgotEmail_inputPopupCancelButtonTapped)
                    );
                }
            }
        }
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The loading dialog is dismissed first, so it also closes when the response is null or of
        // an unexpected type.
        dismissLoadingDialog();
        if (response != null) {
            Object obj = response.getResponseModel();
            // Success is shown only for a ChangeEmailResponse with a non-empty message. Any other
            // result shows nothing after the loading dialog closes.
            if (obj != null && obj instanceof ChangeEmailResponse) {
                // Changing email was successful
                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_forgotEmail),
                        getString(StringResourceIds.analytics_forgotEmail_api_changeRegisteredEmail_success)
                );
                ChangeEmailResponse resp = (ChangeEmailResponse) obj;
                String message = resp.getMessage();
                if (StringUtils.hasValue(message))
                    showForgotEmailSuccess(message);
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        // An empty body only dismisses the loading dialog. Nothing is logged and no failure is
        // shown.
        String message = response.getBody();
        if (StringUtils.hasValue(message)) {
            logAnalyticsEvent(BaseActivity.screenName,
                    getString(StringResourceIds.analytics_category_forgotEmail),
                    getString(StringResourceIds.analytics_forgotEmail_api_changeRegisteredEmail_failed)
            );
            showForgotEmailFailure(message);
        }
    }

    @Override
    public void onBackPressed() {
        // When the keyboard is open, the first Back press only closes it and consumes the event.
        // Otherwise the activity restarts to the splash screen and then also runs the default Back
        // handling.
        if (keyboardVisible) {
            logAnalyticsEvent(BaseActivity.screenName,
                    getString(StringResourceIds.analytics_category_forgotEmail),
                    getString(StringResourceIds.analytics_forgotEmail_inputBackButtonTappedHideKeyboard)
            );
            hideKeyboardFromFocus();
            return;
        } else {
            logAnalyticsEvent(BaseActivity.screenName,
                    getString(StringResourceIds.analytics_category_forgotEmail),
                    getString(StringResourceIds.analytics_forgotEmail_inputBackButtonTappedFreshLaunch)
            );
            restartToSplash();
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so the listener is attached exactly once for each
        // started period and never runs while the activity is stopped.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    protected void onStop() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        super.onStop();
    }

    /**
     * Guesses keyboard visibility from how much of the root view is covered. For example, a root
     * height of 2000 and a visible frame of 1200 gives a difference of 800. That is above the
     * default 300, so keyboardVisible becomes true and the bottom bar is hidden.
     */
    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);

            int keyboardThreshold = 300; // default threshold
            try {
                // Screens reported as small use the lower threshold of 150. Any failure reading
                // the configuration is logged and keeps the default of 300.
                int screenSize = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

                // Check for a small screen
                if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    keyboardThreshold = 150; // threshold for small screens
                }
            } catch (Exception e) {
                e.printStackTrace();
                logException(e);
            }

            // The difference is the root view's full height minus the height of the visible window
            // frame.
            int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);

            // If heightDiff > threshold, keyboard is visible
            if (heightDiff > keyboardThreshold) {
                keyboardVisible = true;
                bottomContainer.setVisibility(View.GONE);
            } else {
                keyboardVisible = false;
                bottomContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any exception from closing the keyboard is logged and not rethrown, so this callback never
     * throws back into the adapter.
     */
    @Override
    public void onInteraction() {
        try {
            // Hide keyboard
            hideKeyboardFromFocus();
        } catch (Exception e) {
            logException(e);
        }
    }
}
