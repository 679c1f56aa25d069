/*
 * Collects a phone number and a provider, then opens one of two popups through methods inherited
 * from ContactUsActivity. The phone TextWatcher and the spinner listener each store a result in a
 * static field, enteredPhoneNumber or selectedProvider, and both call isFormValid to enable
 * continueButton. On Continue, a provider equal to defaultProvider (ignoring case) shows item 2's
 * popup tagged mobileApp. Any other provider shows item 2's popupOthers tagged edmPlans, and the
 * inherited onAlertPositiveClick acts on the result by tag. The static appContext and
 * continueButton are set in onCreate and cleared in onDestroy only by the instance that set them.
 */
package com.torvetor.connect.hamburgermenu.menuitems.supports.views;

import app.theme.ThemeColors;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.settings.models.SettingsResponse;

import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.PhoneUtils;
import app.util.StringUtils;
import app.support.ContactUsHelper;
import tracing.ClickTracer;

/**
 * super.onCreate builds the parent panel and loads items, then the setContentView below replaces
 * that layout with this form.
 */
public class ContactUsChildActivity extends ContactUsActivity {

    /**
     * Static so the static nested adapter and watcher can reach resources and colors. It is valid
     * only between onCreate and onDestroy of the instance that set it.
     */
    private static Context appContext;

    /**
     * Holds the trimmed number only when PhoneUtils.isFullMobileNumber accepts it, and is empty
     * otherwise.
     */
    public static String enteredPhoneNumber;

    /**
     * Empty while the hint row or nothing is selected; otherwise it holds the chosen provider
     * label.
     */
    private static String selectedProvider;

    /**
     * Static so the static PhoneNumberWatcher can enable it after each edit.
     */
    public static Button continueButton;

    /**
     * The provider label that sends Continue to the mobileApp popup. It is compared ignoring case.
     */
    private final String defaultProvider = "Examplemart";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme()
                ? LayoutIds.activity_contact_us_child_dark
                : LayoutIds.activity_contact_us_child);

        // Set screenName
        screenName = getClass().getSimpleName();
        appContext = this;
        // Reset on each creation so a number left by an earlier instance cannot enable Continue.
        enteredPhoneNumber = "";

        // Setup Header Title
        setupHeaderTitle(ContactUsHelper.getContactUsTitle(getString(StringResourceIds.contactUs_title_mobileApp)));

        // Apply primary header style
        applyPrimaryHeaderStyle();

        // Title
        TextView textView_header_desc1 = findViewById(ResourceIds.textView_header_desc);
        textView_header_desc1.setText(ContactUsHelper.getContactUsDescription(getString(StringResourceIds.contactUs_child_desc)));

        // Phone Number
        TextView textView_contactUs_phoneNumber = findViewById(ResourceIds.textView_contactUs_phoneNumber);
        EditText editText_contactUs_phoneNumber = findViewById(ResourceIds.editText_contactUs_phoneNumber);

        // Restrict max phone number length
        editText_contactUs_phoneNumber.setFilters(
                new InputFilter[] {new InputFilter.LengthFilter(getResources().getInteger(IntegerIds.porting_mobileNumber_maxLength))}
        );
        // The watcher updates the label colour and visibility, then enteredPhoneNumber and the
        // Continue state, on every edit.
        PhoneNumberWatcher mobileNumberWatcher = new PhoneNumberWatcher(
                textView_contactUs_phoneNumber,
                editText_contactUs_phoneNumber
        );
        editText_contactUs_phoneNumber.addTextChangedListener(mobileNumberWatcher);

        // Provider Spinner
        String contactUsProviders = ContactUsHelper.getContactUsProviders();
        String[] contactUsProvidersFinal = null;
        // A server list is used only when it contains a comma, that is, at least two entries.
        // "Select" is prepended so that index 0 is the hint row; for example "A,B" becomes
        // ["Select","A","B"]. Otherwise the resource array is used, and it also needs a
        // placeholder at index 0, because the adapter disables and relabels that position.
        if (StringUtils.hasValue(contactUsProviders) && contactUsProviders.contains(",")) {

            contactUsProviders = "Select"+","+contactUsProviders;
            contactUsProvidersFinal = contactUsProviders.split(",");

        } else {

            contactUsProvidersFinal = getResources().getStringArray(ArrayIds.contactus_providers);
        }
        ArrayAdapter providerAdapter = new ProviderSpinnerAdapter (
                appContext,
                (ThemeColors.isDarkTheme()
                        ? LayoutIds.layer_content_spinner_item_dark
                        : LayoutIds.layer_content_spinner_item),
                ResourceIds.textView_spinner_value,
                contactUsProvidersFinal,
                getString(StringResourceIds.contactUs_child_title_provider_select)
        );

        // Drop-down rows always use the light item layout, and getDropDownView then recolours them
        // for the current theme.
        providerAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
        Spinner spinner_contactUs_provider = findViewById(ResourceIds.spinner_contactUs_provider);
        // Both listeners hide the soft keyboard before the spinner opens.
        spinner_contactUs_provider.setOnTouchListener(spinnerTouchListener);
        spinner_contactUs_provider.setOnKeyListener(spinnerKeyListener);
        spinner_contactUs_provider.setAdapter(providerAdapter);
        // contactUsProvidersFinal is assigned in two places, so it is not effectively final. This
        // copy lets the anonymous listener capture it.
        String[] finalContactUsProvidersFinal = contactUsProvidersFinal;
        spinner_contactUs_provider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

                ClickTracer.onItemSelectedEnter(view, position);

                try {
                    String selectedProvider = null;
                    // Position 0 is the hint, so it clears the provider. For example, position 2
                    // of ["Select","A","B"] stores "B".
                    if (position >= 1) {

                        selectedProvider = finalContactUsProvidersFinal[position];
                        ContactUsChildActivity.selectedProvider = selectedProvider;

                    } else {

                        ContactUsChildActivity.selectedProvider = "";
                    }

                    // Update Submit btn formStatus
                    continueButton.setEnabled(isFormValid());

                } finally {
                    ClickTracer.onItemSelectedExit();
                }
            }
            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

                // The form is not re-checked here, so continueButton keeps whatever state it had.
                ContactUsChildActivity.selectedProvider = "";
            }
        });

        // Send Button
        continueButton = findViewById(ResourceIds.action_continue);
        // Disabled until both fields are valid. continueButton must be assigned before the phone
        // field is prefilled below, because setText fires the watcher, which calls
        // continueButton.setEnabled.
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(view -> {

            runContinueClick(ContactUsChildActivity.this, view);
        });

        // Set Phone Number
        if (StringUtils.hasValue(ContactUsActivity.prefilledPhoneNumber)) {

            // The prefilled number is applied only when it is a full mobile number, and that edit
            // runs the normal validation through the watcher.
            if (PhoneUtils.isFullMobileNumber(ContactUsActivity.prefilledPhoneNumber)) {

                editText_contactUs_phoneNumber.setText(ContactUsActivity.prefilledPhoneNumber);
            }
        }

        // Cleared in every case, so a prefilled value is used at most once.
        ContactUsActivity.prefilledPhoneNumber = "";
    }

    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // The identity check stops an older instance from clearing the statics of a newer instance
        // when it is destroyed later.
        if (appContext == this) {
            appContext = null;
            continueButton = null;
        }
        super.onDestroy();
    }

    private static void runContinueClick(final ContactUsChildActivity contactUsActivity, final View view) {

        ClickTracer.onClickEnter(view);

        try {
            contactUsActivity.onContinueClicked(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private void onContinueClicked(final View view) {

        // Log Analytics Event
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_contactUs),
                getString(StringResourceIds.analytics_contactUs_popup_childScreen_clicked_continue)
        );

        // Calling equalsIgnoreCase on defaultProvider returns false for a null selectedProvider
        // instead of throwing.
        if (defaultProvider.equalsIgnoreCase(selectedProvider)) {

            // Both branches read position 2. The tag chosen decides the onAlertPositiveClick path:
            // mobileApp finishes the screen, while EDM Plans opens getCtaPrimary.
            SettingsResponse.ContactUs.ContactUsAction.ContactUsPopup item = getPopupItem(2);
            item.setEvent(getString(StringResourceIds.analytics_contactUs_popup_mobileApp_displayed));
            item.setTag(getString(StringResourceIds.contactUs_tag_mobileApp));
            showPopup(item);

        } else {

            SettingsResponse.ContactUs.ContactUsAction.ContactUsPopupOthers item = getPopupOthersItem(2);
            item.setEvent(getString(StringResourceIds.analytics_contactUs_popup_edmPlans_displayed));
            item.setTag(getString(StringResourceIds.contactUs_child_tag_edmPlans));
            showPopupOthers(item);
        }
    }

    //<editor-fold instance defined="Full form validation logic" >

    public static boolean isFormValid() {

        // The Continue button is enabled only when both static fields hold non-empty values.
        if (StringUtils.hasValue(enteredPhoneNumber) &&
                StringUtils.hasValue(selectedProvider)
        ) {

            return true;
        }

        return false;
    }

    //</editor-fold>

    //<editor-fold instance defined="Adapter / Phone Number validation with TextWatcher / Touch listener" >

    private static class ProviderSpinnerAdapter extends ArrayAdapter {

        /**
         * Label drawn on row 0 of the drop-down in place of whatever the array holds there.
         */
        private final String hintText;
        public ProviderSpinnerAdapter(final Context context,
                                       final int resource,
                                       final int textViewResourceId,
                                       final String[] objects,
                                       final String hintText) {

            super(context, resource, textViewResourceId, objects);

            this.hintText = hintText;
        }

        @Override
        public boolean isEnabled(final int position) {

            // The hint row at position 0 cannot be picked from the drop-down.
            return (position != 0);
            // Return false if item being disabled has index 0
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {

            View mView = super.getDropDownView(position, convertView, parent);
            // The cast requires the root of the drop-down row layout to be a TextView.
            TextView tv = (TextView) mView;
            int padding = (int) appContext.getResources().getDimension(DimenIds.appDP_16);
            tv.setPadding(padding,padding,padding,padding);
            // Row 0 is restyled as a bold, centred hint with the primary background colour.
            if (position == 0) {

                int selectedTextColor = ContextCompat.getColor(
                        appContext,
                        (ThemeColors.isDarkTheme()
                                ? ColorIds.app_white
                                : ColorIds.app_black)
                );
                int selectedBackColor = ContextCompat.getColor(
                        appContext,
                        (ThemeColors.isDarkTheme()
                                ? ColorIds.dark_bg_primary
                                : ColorIds.light_bg_primary)
                );

                // Set the hint text color for the first position
                tv.setTextColor(selectedTextColor);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setBackgroundColor(selectedBackColor);
                tv.setGravity(Gravity.CENTER);
                tv.setText(hintText);

            } else {

                // The other rows reset colour, typeface and gravity because convertView may be a
                // recycled hint row that still carries the hint styling.
                int defTextColor = ContextCompat.getColor(
                        appContext,
                        (ThemeColors.isDarkTheme()
                                ? ColorIds.app_white
                                : ColorIds.app_black)
                );
                int defBackColor = ContextCompat.getColor(
                        appContext,
                        (ThemeColors.isDarkTheme()
                                ? ColorIds.dark_bg_card
                                : ColorIds.app_white)
                );

                tv.setTextColor(defTextColor);
                tv.setTypeface(null, Typeface.NORMAL);
                tv.setBackgroundColor(defBackColor);
                tv.setGravity(Gravity.LEFT);
            }

            return mView;
        }
    }

    /**
     * Reads the static appContext and continueButton, so it works only while a
     * ContactUsChildActivity is alive.
     */
    public static class PhoneNumberWatcher implements TextWatcher {

        private final TextView textView_contactUs_phoneNumber;
        private final EditText editText_contactUs_phoneNumber;

        public PhoneNumberWatcher(TextView textView_contactUs_phoneNumber, EditText editText_contactUs_phoneNumber) {

            this.textView_contactUs_phoneNumber = textView_contactUs_phoneNumber;
            this.editText_contactUs_phoneNumber = editText_contactUs_phoneNumber;
        }

        private void showErrorUI() {

            int error_color = ContextCompat.getColor(appContext, ColorIds.app_red);
            textView_contactUs_phoneNumber.setTextColor(error_color);
            // The error style changes the hint colour while showValidUI changes the text colour,
            // so neither method reverses the other's change.
            editText_contactUs_phoneNumber.setHintTextColor(error_color);
        }

        private void showValidUI() {

            int textview_color = ContextCompat.getColor(appContext, ColorIds.app_primary_normal);
            int edittext_color = ContextCompat.getColor(appContext, ThemeColors.isDarkTheme()
                    ? ColorIds.app_white
                    : ColorIds.app_black);
            textView_contactUs_phoneNumber.setTextColor(textview_color);
            editText_contactUs_phoneNumber.setTextColor(edittext_color);
        }

        private void doValidation(final String enteredPhoneNumber) {

            // Example: a number rejected by isFullMobileNumber stores "" and turns the label red,
            // so Continue is disabled even when a provider is chosen.
            if (PhoneUtils.isFullMobileNumber(enteredPhoneNumber)) {

                ContactUsChildActivity.enteredPhoneNumber = enteredPhoneNumber;

                // Change color / UI to valid style
                showValidUI();

            } else {

                ContactUsChildActivity.enteredPhoneNumber = "";

                // Change color / UI to invalid style
                showErrorUI();
            }

            // Update Submit btn formStatus
            continueButton.setEnabled(isFormValid());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable editableString) {

            // Trimmed, so input made only of spaces counts as empty and hides the label.
            String enteredPhoneNumber = editableString.toString().trim();

            // Toggle Phone Number hint
            if (enteredPhoneNumber.length() >= 1) {

                // Show Hint
                textView_contactUs_phoneNumber.setVisibility(View.VISIBLE);

            } else {

                // Hide Hint
                textView_contactUs_phoneNumber.setVisibility(View.GONE);
            }

            // Do phone number validation
            doValidation(enteredPhoneNumber);
        }

    }

    /**
     * Returns false so the spinner still receives the touch and opens.
     */
    private boolean onSpinnerTouch(final View view, final MotionEvent motionEvent) {

        // Hide keyboard
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            hideKeyboardFromFocus();
        }

        return false;
    }
    private boolean onSpinnerKey(final View view, final int keyCode, final KeyEvent keyEvent) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

            // Hide keyboard
            hideKeyboardFromFocus();

            // Returns false so the spinner still handles the key and opens.
            return false;
        }

        return false;
    }

    /**
     * Field initializers run during construction, before onCreate, so both listeners already exist
     * when the spinner is wired.
     */
    private final View.OnTouchListener spinnerTouchListener = (view, motionEvent) -> onSpinnerTouch(view, motionEvent);
    private final View.OnKeyListener spinnerKeyListener = (view, i, keyEvent) -> onSpinnerKey(view, i, keyEvent);

    //</editor-fold>
}
