/*
 * Collects a new owner's personal and identification details over a three-page ViewPager, checks
 * them, asks for confirmation and then submits them through the inherited ownership request. The
 * one Customer built in onCreate is shared with the pager adapter and read back in
 * validateAndSubmit when the last page's button is pressed. Address typing reaches
 * onAddressChanged, which sends a lookup through the presenter; the reply in onResponse rebuilds
 * the suggestion adapter and an AddressValidator on the field handed over by
 * attachAddressSuggestions. The confirmPending and addressLookupPending flags let the shared
 * onResponse and onError callbacks tell a submission reply from a lookup reply. A global layout
 * listener guesses whether the keyboard is open, hides the bottom bar while it is, and steers
 * onBackPressed.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import app.agreement.IncomingCustomerPagerAdapter;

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
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileAddressResponse;

import app.ui.address.AddressAutocompleteAdapter;
import app.api.ApiResponse;
import formatting.MessageFormatter;
import formatting.TitleFormatter;
import app.network.SessionState;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.PhoneUtils;
import app.util.StringUtils;
import ownership.ChangeOwnershipResponse;
import ownership.Customer;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of ChangeOwnershipControllerActivity, whose dialogs, loading indicator, presenter and
 * request helpers it uses. It also registers itself as the pager adapter's listener, so the pages
 * report address edits, keyboard requests and their address field back to this activity.
 */
public class IncomingCustomerInputActivity extends ChangeOwnershipControllerActivity implements TextView.OnEditorActionListener,
        IncomingCustomerPagerAdapter.IncomingCustomerListener {

    /**
     * Root view measured by KeyboardVisibilityListener to compare the visible window frame with
     * the full root height.
     */
    private View containerView;
    private LinearLayout dotsContainer;
    /**
     * Bottom bar with the next button and dots; hidden while the keyboard is judged visible so it
     * does not sit above the keyboard.
     */
    private LinearLayout bottomContainer;

    /**
     * Written only by KeyboardVisibilityListener and read by onBackPressed to choose between
     * hiding the keyboard and leaving the flow.
     */
    private boolean keyboardVisible = false;
    /**
     * One instance is kept so onStart can remove it before adding it again, which keeps exactly
     * one registration across repeated starts.
     */
    private final KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityListener();

    /**
     * Sized by createPageDots; highlightPageDot indexes it by pager position, so its length has to
     * match the three pages.
     */
    private TextView[] dots;
    private Button nextButton;
    /**
     * Stays null until a page calls attachAddressSuggestions; setAddressSuggestions and
     * onAddressChanged check for null before using it.
     */
    private AutoCompleteTextView addressField;

    /**
     * Set just before submitting and checked first in onError, so a failure while a submission is
     * outstanding is reported as a submission failure even if an address lookup is also pending.
     */
    private boolean confirmPending = false;
    /**
     * Tells onError that a failure belongs to the address lookup, which reverts the field to the
     * last accepted address.
     */
    private boolean addressLookupPending = false;
    /**
     * Set when a chosen suggestion starts with a digit; the next ProfileAddressResponse then skips
     * showing suggestions and clears the flag. Choosing "12 High St" sets it, so the lookup that
     * the selection itself triggers does not reopen the dropdown.
     */
    private boolean addressIsNumeric = false;
    /**
     * Mirrors the selected pager page, from 0 to 2, and is updated only by PageChangeListener; the
     * next button reads it to choose between advancing and submitting.
     */
    private int currentPage = 0;

    /**
     * Shared form model; the pager adapter gets the same instance, and validateAndSubmit and the
     * address selection read or write it.
     */
    private Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts have to define every view id looked up below, because the rest of onCreate
        // casts and uses those views without null checks.
        if (ThemeColors.isDarkTheme()) {
            setContentView(LayoutIds.activity_incoming_customer_input_dark);
        } else {
            setContentView(LayoutIds.activity_incoming_customer_input);
        }

        // Used as the screen name for every analytics event logged by this activity.
        screenName = getClass().getSimpleName();

        // Tapping the header's back view does not finish normally; it logs an event and restarts
        // the app at the splash screen.
        View v = setupHeaderAndGetBack(TitleFormatter.onGetTitle(getString(StringResourceIds.changeOwnership_title)));
        applyPrimaryHeaderStyle();

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.trackClickStart(v);
                try {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changeOwnership),
                            getString(StringResourceIds.analytics_changeOwnership_backArrowTappedInput_incoming_freshLaunched));

                    restartToSplash();
                } finally {
                    ClickTracer.trackClickEnd();
                }
            }
        });

        containerView = findViewById(ResourceIds.viewContainer);
        dotsContainer = (LinearLayout) findViewById(ResourceIds.linear_changeOwnership_incoming_dots);
        bottomContainer = (LinearLayout) findViewById(ResourceIds.linear_changeOwnership_incoming_bottom);

        // The customer gets both detail sections up front, so the pages and the null checks in
        // validateAndSubmit always find non-null personal and identification objects.
        customer = new Customer();
        Customer.PersonalDetails personalDetails = new Customer.PersonalDetails();
        Customer.IdentificationDetails identificationDetails = new Customer.IdentificationDetails();

        customer.setPersonal(personalDetails);
        customer.setIdentification(identificationDetails);

        // The adapter gets this same customer, so whatever the pages store is what
        // validateAndSubmit checks and what is submitted.
        IncomingCustomerPagerAdapter pagerAdapter = new IncomingCustomerPagerAdapter(this, customer);
        final ViewPager pager = (ViewPager) findViewById(ResourceIds.viewPager_changeOwnership_incoming);
        pager.setAdapter(pagerAdapter);
        // The page listener is attached before any page change, so every later swipe or
        // next-button move updates currentPage, the button label and the dots.
        pager.addOnPageChangeListener(new PageChangeListener());
        pager.setCurrentItem(currentPage, true);
        pagerAdapter.setListener(this);

        // Three dots, one per page, with the first dot highlighted at start to match page 0.
        createPageDots(3);

        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_changeOwnership),
                getString(StringResourceIds.analytics_changeOwnership_formPageDisplayed_incoming));

        nextButton = (Button) findViewById(ResourceIds.action_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.trackClickStart(v);
                try {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changeOwnership),
                            getString(StringResourceIds.analytics_changeOwnership_nextButtonTappedFormPage_incoming));

                    // Page 2 is the last page, so the button validates and submits there. On
                    // earlier pages it only moves the pager; currentPage changes later, when
                    // onPageSelected fires.
                    if (currentPage == 2) {
                        validateAndSubmit();
                    } else if (currentPage < 3) {
                        pager.setCurrentItem(currentPage + 1, true);
                    }
                } finally {
                    ClickTracer.trackClickEnd();
                }
            }
        });
    }

    /**
     * Clears old dots first so repeated calls do not stack them. dotsCount must be at least 1,
     * because dot 0 is always highlighted at the end.
     */
    private void createPageDots(int dotsCount) {
        dotsContainer.removeAllViews();
        dots = new TextView[dotsCount];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);
            // Each dot is a TextView showing one glyph parsed from an HTML entity; only its colour
            // changes later.
            dots[i].setText(Html.fromHtml("&#9679;"));
            dots[i].setTextSize(18);
            dots[i].setTextColor(getResources().getColor(ColorIds.light_font_tabBar));
            dots[i].setPadding(12, 0, 12, 0);
            dotsContainer.addView(dots[i]);
        }
        dots[0].setTextColor(getResources().getColor(ColorIds.app_primary_normal));
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            ClickTracer.trackPageSelectedStart(position);
            try {
                // The next-button handler reads currentPage set here, so a page reached by swiping
                // behaves the same as one reached by the button.
                currentPage = position;
                // Positions 0 and 1 show "next" and 2 shows "submit"; any other position leaves
                // the label unchanged.
                switch (position) {
                    case 0:
                    case 1:
                        nextButton.setText(getString(StringResourceIds.action_next));
                        break;
                    case 2:
                        nextButton.setText(getString(StringResourceIds.action_submit));
                        break;
                }

                highlightPageDot(position);
            } finally {
                ClickTracer.trackPageSelectedEnd();
            }
        }
    }

    /**
     * Colours only the dot at position and resets the others; a position outside the array leaves
     * every dot unhighlighted.
     */
    private void highlightPageDot(int position) {
        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                dots[position].setTextColor(getResources().getColor(ColorIds.app_primary_normal));
            } else {
                dots[i].setTextColor(getResources().getColor(ColorIds.light_font_tabBar));
            }
        }
    }

    /**
     * An address counts as long enough only when it is non-empty and at least the configured
     * minimum length; this decides whether the dropdown may show.
     */
    private boolean isAddressValid(String address) {
        return StringUtils.hasValue(address) && address.length() >= getResources().getInteger(IntegerIds.profile_address_minLength);
    }

    /**
     * Called with each new result list. It installs a new adapter, a new AddressValidator and a
     * new click listener, so the field only accepts entries from the latest list.
     */
    private void setAddressSuggestions(ArrayList addresses) {
        if (addressField != null) {
            int viewId = addressField.getId();
            // The typed text is read before the adapter is replaced and is used at the end to
            // decide whether to open the dropdown.
            String constraint = addressField.getText().toString();

            AddressAutocompleteAdapter adapter = new AddressAutocompleteAdapter(
                    IncomingCustomerInputActivity.this, viewId, addresses);

            addressField.setAdapter(adapter);
            addressField.setValidator(new AddressValidator(addresses));
            addressField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ClickTracer.trackItemClickStart(view, position);
                    try {
                        hideKeyboardFromFocus();

                        try {
                            // Guards against a position past the end of the list the listener was
                            // built with.
                            if (addresses != null && addresses.size() >= position + 1) {
                                String selectedAddress = (String) addresses.get(position);
                                // The suggestion is trimmed before its first character is tested.
                                // If it is empty after trimming, charAt throws, the exception is
                                // caught and logged below, and no address is stored.
                                selectedAddress = selectedAddress.trim();

                                // Marks a numeric selection so the lookup reply that follows does
                                // not reopen suggestions; see onResponse.
                                addressIsNumeric = Character.isDigit(selectedAddress.charAt(0));

                                if (customer != null && customer.getPersonal() != null) {
                                    customer.getPersonal().setAddress(selectedAddress);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            logException(ex);
                        }
                    } finally {
                        ClickTracer.trackItemClickEnd();
                    }
                }
            });

            // The dropdown opens only when the list is non-empty and the typed text meets the
            // minimum length. The empty list from attachAddressSuggestions therefore only installs
            // the listeners.
            if (addresses == null
                    || addresses.size() < 1
                    || !isAddressValid(constraint)) {
                addressField.dismissDropDown();
            } else {
                addressField.showDropDown();
            }
        }
    }

    /**
     * Runs every check before deciding and appends one label per failure. The result is a single
     * error made of the "required" prefix and a comma-separated list. For example, a missing title
     * and a bad email give prefix + title label + ", " + email label.
     */
    private void validateAndSubmit() {
        if (customer != null && customer.getPersonal() != null && customer.getIdentification() != null) {
            boolean result = true;
            StringBuilder errorDefaultText = new StringBuilder();

            Customer.PersonalDetails personalDetails = customer.getPersonal();
            Customer.IdentificationDetails identificationDetails = customer.getIdentification();

            boolean noMiddleName = identificationDetails.isNoMiddleName();
            String personal_title = personalDetails.getTitle();
            String personal_firstName = personalDetails.getFirstName();
            String personal_lastName = personalDetails.getLastName();
            String personal_middleName = personalDetails.getMiddleName();
            String personal_dateOfBirth = personalDetails.getDateOfBirth();
            String personal_phone = personalDetails.getPhone();
            String personal_email = personalDetails.getEmail();
            String personal_address = personalDetails.getAddress();
            String identification_firstName = identificationDetails.getFirstName();
            String identification_lastName = identificationDetails.getLastName();
            String identification_middleName = identificationDetails.getMiddleName();
            String identification_idType = identificationDetails.getIdType();
            String identification_idNumber = identificationDetails.getIdNumber();
            String identification_cardNumber = identificationDetails.getCardNumber();
            String identification_idState = identificationDetails.getCode();
            identificationDetails.getExpiry();
            identificationDetails.getExpiryMonth();
            identificationDetails.getExpiryYear();

            if (!StringUtils.hasValue(personal_title)) {
                result = false;
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_title));
            }
            // First and last names are checked in both the personal and the identification
            // sections; a gap in either one reports a single label.
            if (!StringUtils.hasValue(personal_firstName) || !StringUtils.hasValue(identification_firstName)) {
                result = false;
                // A separator is added only when the builder already holds a label, so the list
                // never starts with a comma; each later check repeats this.
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_firstName));
            }
            if (!StringUtils.hasValue(personal_lastName) || !StringUtils.hasValue(identification_lastName)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_lastName));
            }
            // Middle names are needed in both sections unless the identification section has its
            // no-middle-name flag set.
            if (!noMiddleName && (!StringUtils.hasValue(personal_middleName) || !StringUtils.hasValue(identification_middleName))) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_middleName));
            }
            if (!StringUtils.hasValue(personal_dateOfBirth)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_dob));
            }
            // The phone must be non-empty and accepted by PhoneUtils.isFullMobileNumber.
            if (!StringUtils.hasValue(personal_phone) || !PhoneUtils.isFullMobileNumber(personal_phone)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_contactNumber));
            }
            // The email is checked with Android's built-in EMAIL_ADDRESS pattern.
            if (!StringUtils.hasValue(personal_email) || !Patterns.EMAIL_ADDRESS.matcher(personal_email).matches()) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_emailAddress));
            }
            if (!StringUtils.hasValue(personal_address)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_residentialAddress));
            }

            // The id-type string array is compared by index: entry 1 needs state, id number and
            // card number; entry 2 needs an id number; entry 3 needs a state code (reported as the
            // passport country) and an id number. The array needs at least four entries, and
            // matching ignores case.
            String[] REF = getResources().getStringArray(ArrayIds.changeOwnership_incoming_idTypes);

            if (!StringUtils.hasValue(identification_idType)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_docType));
            }
            if (StringUtils.hasValue(identification_idType) && REF[1].equalsIgnoreCase(identification_idType) && !StringUtils.hasValue(identification_idState)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_state));
            }
            if (StringUtils.hasValue(identification_idType) && REF[1].equalsIgnoreCase(identification_idType) && !StringUtils.hasValue(identification_idNumber)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_licenceNumber));
            }
            if (StringUtils.hasValue(identification_idType) && REF[1].equalsIgnoreCase(identification_idType) && !StringUtils.hasValue(identification_cardNumber)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_cardNumber));
            }
            if (StringUtils.hasValue(identification_idType) && REF[2].equalsIgnoreCase(identification_idType) && !StringUtils.hasValue(identification_idNumber)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_passportNumber));
            }
            if (StringUtils.hasValue(identification_idType) && REF[3].equalsIgnoreCase(identification_idType) && !StringUtils.hasValue(identification_idState)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_passportCountry));
            }
            if (StringUtils.hasValue(identification_idType) && REF[3].equalsIgnoreCase(identification_idType) && !StringUtils.hasValue(identification_idNumber)) {
                result = false;
                if (StringUtils.hasValue(errorDefaultText.toString())) {
                    errorDefaultText.append(", ");
                }
                errorDefaultText.append(getString(StringResourceIds.changeOwnership_error_passportNumber));
            }

            // Success only opens the confirmation dialog; the request is sent from onPositiveClick
            // once the user confirms.
            if (result) {
                showSubmitConfirmation();
            } else {
                showError(getString(StringResourceIds.changeOwnership_error_required) + errorDefaultText);
            }
        }
    }

    private void showSubmitConfirmation() {
        // The tag identifies this dialog, so onPositiveClick and onNegativeClick can tell it from
        // other double-button dialogs.
        String tag = getString(StringResourceIds.changeOwnership_tag_incoming_confirm);
        String title = MessageFormatter.formatTitle(getString(StringResourceIds.changeOwnership_title));
        String message = MessageFormatter.formatMessage(getString(StringResourceIds.changeOwnership_message_incoming_confirm));
        String positiveAction = getString(StringResourceIds.action_confirm);
        String negativeAction = getString(StringResourceIds.action_cancel);

        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_changeOwnership),
                getString(StringResourceIds.analytics_changeOwnership_submitButtonTappedFormPage_incoming));

        showDoubleAlertDialogWithTag(tag, title, message, positiveAction, negativeAction);
    }

    @Override
    public void onPositiveClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();

            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changeOwnership_tag_incoming_confirm))) {

                    // Must be set before submitting so that onError can tell a submission failure
                    // from a lookup failure.
                    confirmPending = true;

                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changeOwnership),
                            getString(StringResourceIds.analytics_changeOwnership_confirmButtonTappedFormPage_incoming));

                    requestIncomingChangeOwnership(customer);
                }
            }
        }

        // The shared double-dialog fragment is set not to show as a dialog again, whatever the tag
        // was.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();

        if (response != null && response.getResponseModel() != null) {
            Object value = response.getResponseModel();

            if (value instanceof ChangeOwnershipResponse) {

                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_changeOwnership),
                        getString(StringResourceIds.analytics_changeOwnership_api_changeownership_success_incoming));

                confirmPending = false;

                ChangeOwnershipResponse changeOwnershipResponse = (ChangeOwnershipResponse) value;

                String message = changeOwnershipResponse.getMessage();

                if (StringUtils.hasValue(message)) {
                    // A success dialog appears only when the server sent a non-empty message.
                    showSuccessDialog(message);
                }

                // A history note is written only when both the stored username and the built
                // history URL are non-empty; the note is formatted with the username.
                String customerName = getStoredUsername();
                String customerMsisdn = buildAddHistoryUrl();

                if (StringUtils.hasValue(customerName) && StringUtils.hasValue(customerMsisdn)) {
                    addHistoryNoteToUrl(String.format(getString(StringResourceIds.addHistory_historyNote_cooIncomingReqSuccess), customerName),
                            customerMsisdn);
                }
            } else if (value instanceof ProfileAddressResponse) {

                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_changeOwnership),
                        getString(StringResourceIds.analytics_changeOwnership_api_autocompleteaddress_success_incoming));

                addressLookupPending = false;

                ProfileAddressResponse profileAddressResponse = (ProfileAddressResponse) value;
                ArrayList<String> result = profileAddressResponse.getResult();

                // Suggestions are replaced only for a non-empty result that did not follow a
                // numeric selection. The numeric flag is cleared after every lookup reply either
                // way.
                if (result != null && result.size() >= 1 && !addressIsNumeric) {
                    setAddressSuggestions(result);
                }

                addressIsNumeric = false;
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        // The loading dialog is dismissed before anything else, whichever request failed.
        dismissLoadingDialog();

        String errBody = response.getBody();
        String errCode = response.getCode();

        // Checked before the lookup flag, so a failure while a submission is outstanding is always
        // treated as a submission failure.
        if (confirmPending) {
            confirmPending = false;

            // With an empty error body, a failed submission shows nothing and writes no history
            // note; only the flag is cleared.
            if (StringUtils.hasValue(errBody)) {

                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_changeOwnership),
                        getString(StringResourceIds.analytics_changeOwnership_api_changeownership_failed_incoming));

                showError(errBody);

                // The body is shown to the user first; after that, errBody is replaced by the
                // error code when there is one, so the history note records the code instead of
                // the message.
                if (StringUtils.hasValue(errCode)) {
                    errBody = errCode;
                }

                String customerName = getStoredUsername();
                String customerMsisdn = buildAddHistoryUrl();

                if (StringUtils.hasValue(customerName) && StringUtils.hasValue(customerMsisdn)) {
                    addHistoryNoteToUrl(String.format(getString(StringResourceIds.addHistory_historyNote_cooIncomingReqError),
                            customerName, errBody), customerMsisdn);
                }
            }
        } else if (addressLookupPending) {

            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_changeOwnership),
                    getString(StringResourceIds.analytics_changeOwnership_api_autocompleteaddress_failed_incoming));

            addressLookupPending = false;

            // Makes the field re-run its AddressValidator; text not in the latest suggestion list
            // is replaced with the last accepted address.
            addressField.performValidation();
        }
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();

            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changeOwnership_tag_incoming_finish))) {
                    restartToSplash();
                }
            }
        }

        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();

            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changeOwnership_tag_incoming_confirm))) {

                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changeOwnership),
                            getString(StringResourceIds.analytics_changeOwnership_cancelButtonTappedFormPage_incoming));
                }
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onHideKeyboardRequested() {
        // Any exception from hiding the keyboard is logged and not passed on to the calling page.
        try {
            hideKeyboardFromFocus();
        } catch (Exception e) {
            logException(e);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        hideKeyboardFromFocus();

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Removing before adding keeps a single registration when the activity is stopped and
        // started again.
        containerView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener);
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);
    }

    private class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            containerView.getWindowVisibleDisplayFrame(rect);
            // The difference between the root height and the visible frame height is taken as the
            // keyboard height. A 1920-pixel root with a 1100-pixel visible frame gives 820.
            int heightDiff = containerView.getRootView().getHeight() - (rect.bottom - rect.top);

            // Threshold in pixels: 300 by default and 150 on small screen layouts. The 820 above
            // exceeds both, so the bar is hidden.
            int maxHeightDiff = 300;
            try {
                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    maxHeightDiff = 150;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                logException(ex);
            }

            if (heightDiff > maxHeightDiff) { // the visible frame shrank beyond the threshold, so the keyboard is probably shown
                keyboardVisible = true;
                bottomContainer.setVisibility(View.GONE);
            } else {
                keyboardVisible = false;
                bottomContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAddressChanged(String text) {
        if (StringUtils.hasValue(text)) {
            if (text.length() >= getResources().getInteger(IntegerIds.profile_address_minEdited)) {

                // Text that passes the edit minimum but not the display minimum still starts a
                // lookup, but the stale dropdown is closed first.
                if (addressField != null && !isAddressValid(text)) {
                    addressField.dismissDropDown();
                }

                // Only the query sent to the server has its spaces replaced by the configured
                // token; the field text and the customer address stay as typed.
                text = text.replaceAll(" ", getString(StringResourceIds.restful_getRequest_replaceEmptySpace));

                if (SessionState.isNetworkAvailable()) {

                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_changeOwnership),
                            getString(StringResourceIds.analytics_changeOwnership_api_autocompleteaddress_called_incoming));

                    // Set before the request so that onError can assign a failure to the lookup.
                    addressLookupPending = true;

                    presenter.getProfileAddress("", text);
                } else {
                    showNoNetworkDialog();
                }
            } else {
                if (addressField != null) {
                    addressField.dismissDropDown();
                }
            }
        } else {
            addressField.performValidation();

            if (customer != null && customer.getPersonal() != null) {
                customer.getPersonal().setAddress("");
            }
        }
    }

    @Override
    public void attachAddressSuggestions(AutoCompleteTextView residentialAddress) {
        addressField = residentialAddress;
        addressField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboardFromFocus();
                    return true;
                }

                return false;
            }
        });

        // Starting with an empty list installs a validator that accepts nothing, so re-validation
        // before any suggestion arrives empties the field.
        setAddressSuggestions(new ArrayList());
    }

    /**
     * Accepts only text that appears in the suggestion list it was built with, and remembers the
     * last accepted value for fixText.
     */
    private class AddressValidator implements AutoCompleteTextView.Validator {
        private final List     allowed;
        /**
         * Starts empty and is per instance, so each new suggestion list starts again with an empty
         * fallback.
         */
        private       CharSequence lastValid = "";

        AddressValidator(ArrayList a) {
            allowed = a;
        }

        // Replaces invalid text with the last accepted address.
        @Override
        public CharSequence fixText(CharSequence bad) {
            return lastValid;
        }

        @Override
        public boolean isValid(CharSequence text) {
            // The text is trimmed and matched against the list with equals, so it is valid only
            // when the list holds exactly that trimmed string.
            CharSequence s = String.valueOf(text).trim();
            boolean present = allowed.contains(s);
            if (present) {
                lastValid = s;
            }

            return present;
        }
    }

    @Override
    public void onBackPressed() {
        if (keyboardVisible) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_changeOwnership),
                    getString(StringResourceIds.analytics_changeOwnership_backButtonTappedInput_incoming_hideKeyboard));

            hideKeyboardFromFocus();
        } else {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_changeOwnership),
                    getString(StringResourceIds.analytics_changeOwnership_backButtonTappedInput_incoming_freshLaunched));

            restartToSplash();
        }
        super.onBackPressed();
    }
}
