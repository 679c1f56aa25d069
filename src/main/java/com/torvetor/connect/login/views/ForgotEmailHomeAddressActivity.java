/*
 * Collects a home address as one step of recovering a forgotten email, and lets the user submit it
 * only after picking an address from server suggestions. Typing feeds AddressTextWatcher, which
 * calls onAddressTextChanged; that fetches suggestions with the email token, and onResponse
 * installs them through setupAddressSuggestions. Picking a suggestion stores it in addressRequest
 * and enables Continue, and Continue sends that request. A successful check forwards the incoming
 * bundle, with the address added, to ForgotEmailInputActivity. The awaitingAutoAddress and
 * startsWithDigit flags carry state between the text handlers and the network callbacks.
 */
package com.torvetor.connect.login.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileAddressResponse;
import com.torvetor.connect.login.models.CanChangeRegisteredEmailRequest;
import com.torvetor.connect.login.models.CanChangeRegisteredEmailResponse;

import app.ui.address.AddressAutocompleteAdapter;
import app.api.ApiResponse;
import app.forgot.ForgotEmailStrings;
import app.network.SessionState;
import app.resources.StringResourceIds;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import app.util.DeviceUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ForgotEmailHomeAddressActivity extends ForgotEmailControllerActivity implements TextView.OnEditorActionListener {

    // views
    private AutoCompleteTextView addressField;
    /**
     * Static so that the static AddressValidator can enable and disable it; each onCreate
     * reassigns it.
     */
    private static Button       continueButton;

    // variables
    private String  emailToken;
    /**
     * True while a suggestion fetch is pending. onError uses it to tell a suggestion failure from
     * a submit failure.
     */
    private boolean awaitingAutoAddress = false;
    /**
     * Set when the picked suggestion starts with a digit; the next suggestion response is then not
     * shown, and the flag is reset.
     */
    private boolean startsWithDigit     = false;

    /**
     * Built in onCreate; its address is set only by picking a suggestion and cleared when the
     * field is emptied, and submitAddress sends it.
     */
    private CanChangeRegisteredEmailRequest addressRequest;
    /**
     * Bundle received from the previous step; a successful check forwards it, with the address
     * added.
     */
    private Bundle                          bundleExtras;

    @Override
    public void onResponse(ApiResponse r) {
        dismissLoadingDialog();
        if ((r != null) && (r.getResponseModel() != null)) {
            Object model = r.getResponseModel();
            if (model instanceof CanChangeRegisteredEmailResponse) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                                  getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_success));
                // With no incoming bundle there is nothing to forward, so the flow restarts
                // instead.
                if (bundleExtras != null) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                                      getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_movedHappyFlow));
                    if ((addressRequest != null) && StringUtils.hasValue(addressRequest.getAddress())) {
                        bundleExtras.putString(getString(StringResourceIds.forgotEmail_key_homeAddress), addressRequest.getAddress());
                    }
                    Intent i = new Intent(context, ForgotEmailInputActivity.class);
                    i.putExtra(getString(StringResourceIds.forgotEmail_key_bundle), bundleExtras);
                    startActivity(i);
                    // finish() removes this screen from the back stack after the next one is
                    // started.
                    finish();
                } else {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                                      getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_occurredNegativeCase));
                    restartToSplash();
                }
            } else if (model instanceof ProfileAddressResponse) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                                  getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_autoAddress_success));
                awaitingAutoAddress = false;
                ArrayList<String> suggestions = ((ProfileAddressResponse) model).getResult();
                // An empty or null list, or a pending skip after choosing a digit-led suggestion,
                // leaves the current adapter in place.
                if ((suggestions != null) && (suggestions.size() >= 1) && !startsWithDigit) {
                    setupAddressSuggestions(suggestions);
                }
                startsWithDigit = false;
            }
        }
    }

    @Override
    public void onError(ApiResponse r) {
        dismissLoadingDialog();
        if (awaitingAutoAddress) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                              getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_autoAddress_failed));
            awaitingAutoAddress = false;
            // performValidation runs AddressValidator, which replaces text that matches no
            // suggestion with the last accepted text.
            addressField.performValidation();
            continueButton.setEnabled(false);
        } else {
            String message = r.getBody();
            // A submit failure with an empty body is dismissed without any message.
            if (StringUtils.hasValue(message)) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                                  getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_failed));
                showForgotEmailFailure(message);
            }
        }
    }

    @Override
    public void onBackPressed() {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                          getString(StringResourceIds.analytics_forgotEmail_addressBackButtonTapped));
        restartToSplash();
        super.onBackPressed();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                submitAddress();
                return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ?
                LayoutIds.activity_forgot_email_home_address_dark : LayoutIds.activity_forgot_email_home_address);
        screenName = getClass().getSimpleName();
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                          getString(StringResourceIds.analytics_forgotEmail_addressLoaded));
        applyPrimaryHeaderStyle();

        TextView header = findViewById(ResourceIds.textView_header_title);
        TextView description = findViewById(ResourceIds.textView_layer_header_name);

        header.setText(ForgotEmailStrings.onGetTitle(getString(StringResourceIds.forgotEmail_title)));
        description.setText(ForgotEmailStrings.getDescHomeAddress(getString(StringResourceIds.forgotEmail_desc_address)));

        // The request is built before the bundle is read, so the phone number and reference ID can
        // be copied into it.
        addressRequest = new CanChangeRegisteredEmailRequest();
        addressRequest.setDeviceID(DeviceUtils.getAndroidId(context));
        addressRequest.setScreenID("CanChangeRegisteredEmailPhysicalAddress");

        if ((getIntent() != null) && (getIntent().getBundleExtra(getString(
                StringResourceIds.forgotEmail_key_bundle)) != null)) {
            bundleExtras = getIntent().getBundleExtra(getString(StringResourceIds.forgotEmail_key_bundle));
            String phone = bundleExtras.getString(getString(StringResourceIds.forgotPassword_key_phoneNumber));
            String reference = bundleExtras.getString(getString(StringResourceIds.forgotPassword_key_referenceId));
            emailToken = bundleExtras.getString(getString(StringResourceIds.forgotEmail_key_updateEmailAddressToken));
            // Phone number and reference ID are copied only when present, so the request keeps its
            // defaults otherwise.
            if (StringUtils.hasValue(phone)) {
                addressRequest.setMsn(phone);
            }
            if (StringUtils.hasValue(reference)) {
                addressRequest.setReferenceId(reference);
            }
        }

        TextView hint = findViewById(ResourceIds.textView_forgotEmail_address);
        final AutoCompleteTextView address = findViewById(ResourceIds.editText_forgotEmail_address);
        address.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        address.addTextChangedListener(new AddressTextWatcher(hint, address));

        findViewById(ResourceIds.imageView_header_back).setOnClickListener(ForgotEmailHomeAddressActivity.this::handleBackClick);
        continueButton = findViewById(ResourceIds.action_continue);
        // Continue starts disabled and is enabled only when a suggestion is picked or the typed
        // text exactly matches one.
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(ForgotEmailHomeAddressActivity.this::handleContinueClick);

        // Runs after continueButton is found, because setupAddressSuggestions disables it.
        bindAddressField(address);
    }

    /**
     * Called with trimmed text on every edit. Short text only closes the drop-down, longer text
     * triggers a fetch, and empty text resets the selection.
     */
    public void onAddressTextChanged(String text) {
        if (StringUtils.hasValue(text)) {
            // API call
            if (text.length() >= getResources().getInteger(IntegerIds.profile_address_minEdited)) {
                if ((addressField != null) && !isAddressLengthValid(text)) {
                    addressField.dismissDropDown();
                }
                // Spaces are swapped for a configured string before the text goes into the
                // request.
                text = text.replaceAll(" ", getString(StringResourceIds.restful_getRequest_replaceEmptySpace));
                // The no-network dialog also appears when the email token is missing, since both
                // conditions share this branch.
                if (SessionState.isNetworkAvailable() && StringUtils.hasValue(emailToken)) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                                      getString(StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_autoAddress_called));
                    // Set before the call so that onError treats a failure as a suggestion
                    // failure.
                    awaitingAutoAddress = true;
                    restfulServiceClient.getProfileAddress(emailToken, text);
                } else {
                    showNoNetworkDialog();
                }
            } else {
                if (addressField != null) {
                    addressField.dismissDropDown();
                }
            }
        } else {
            // Clearing the field drops any chosen address, so submitAddress does nothing until a
            // new pick.
            addressField.performValidation();
            continueButton.setEnabled(false);
            if (addressRequest != null) {
                addressRequest.setAddress("");
            }
        }
    }

    // -------------------------------------------------------------------------
    //   CONTINUE
    // -------------------------------------------------------------------------

    private boolean isAddressLengthValid(String address) {
        // False for null or empty text, and for text shorter than profile_address_minLength.
        return StringUtils.hasValue(address) && (address.length() >= getResources().getInteger(IntegerIds.profile_address_minLength));
    }

    private void handleCloseTapped(View v) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                          getString(StringResourceIds.analytics_forgotEmail_addressCloseTapped));
        restartToSplash();
    }

    private void handleContinueTapped(View v) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                          getString(StringResourceIds.analytics_forgotEmail_addressContinueButtonTapped));
        submitAddress();
    }

    // -------------------------------------------------------------------------
    //   AUTOCOMPLETE
    // -------------------------------------------------------------------------

    private void onAddressItemSelected(final ArrayList<String> suggestions, AdapterView<?> parent, View view, int position, long id) {
        hideKeyboardFromFocus();
        // The size check keeps the position inside the list the listener captured.
        if ((suggestions != null) && (suggestions.size() >= position + 1)) {
            try {
                String address = suggestions.get(position).trim();
                // A suggestion that trims to an empty string makes charAt(0) throw, and the catch
                // below logs it.
                startsWithDigit = Character.isDigit(address.charAt(0));
                if (addressRequest != null) {
                    // The button is enabled and the address stored only when a request exists, so
                    // the two stay in step.
                    continueButton.setEnabled(true);
                    addressRequest.setAddress(address);
                }
            } catch (Exception e) {
                e.printStackTrace();
                logException(e);
            }
        }
    }

    /**
     * Listener actually attached to the field: GO only hides the keyboard and is consumed, so
     * submission from the field happens through Continue.
     */
    private boolean handleEditorDone(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                hideKeyboardFromFocus();
                return true;
            default:
                return false;
        }
    }

    /**
     * Each new list disables Continue, because the old selection may not be in it. The adapter,
     * validator and item listener are all bound to this same list.
     */
    private void setupAddressSuggestions(final ArrayList<String> suggestions) {
        if (addressField != null) {
            continueButton.setEnabled(false);
            int id = addressField.getId();
            String query = addressField.getText().toString();
            AddressAutocompleteAdapter adapter = new AddressAutocompleteAdapter(this, id, suggestions);
            addressField.setAdapter(adapter);
            addressField.setValidator(new AddressValidator(suggestions));
            addressField.setOnItemClickListener((parent, view, position, id1) -> {
                ForgotEmailHomeAddressActivity.this.onAddressItemSelected(suggestions, parent, view, position, id1);
            });
            // The drop-down opens only for a non-empty list and text at or above the minimum
            // length; otherwise it is closed.
            if (suggestions != null && (suggestions.size() >= 1) && isAddressLengthValid(query)) {
                addressField.showDropDown();
            } else {
                addressField.dismissDropDown();
            }
        }
    }

    private void submitAddress() {
        // Nothing is sent until an address has been picked and an email token is present; the
        // request goes out with the token.
        if ((addressRequest != null) && StringUtils.hasValue(addressRequest.getAddress()) && StringUtils.hasValue(emailToken)) {
            checkCanChangeRegisteredEmail(addressRequest, emailToken);
        }
    }

    /**
     * Installs an empty list first, so the validator rejects all text until the first suggestions
     * arrive.
     */
    public void bindAddressField(AutoCompleteTextView address) {
        addressField = address;
        address.setOnEditorActionListener(ForgotEmailHomeAddressActivity.this::handleEditorDone);
        setupAddressSuggestions(new ArrayList<>());
    }

    // -------------------------------------------------------------------------
    //   INNER CLASSES
    // -------------------------------------------------------------------------

    public static class AddressValidator implements AutoCompleteTextView.Validator {

        /**
         * Same list the adapter uses; matching is an exact, case-sensitive contains on the trimmed
         * text.
         */
        private final List     items;
        /**
         * Starts empty, so validating unmatched text before any match clears the field.
         */
        private       String   lastValidText = "";

        AddressValidator(ArrayList<String> suggestions) {
            items = suggestions;
        }

        @Override
        public boolean isValid(CharSequence text) {
            String address = String.valueOf(text).trim();
            if (items.contains(address)) {
                lastValidText = address;
                continueButton.setEnabled(true);
                return true;
            } else {
                continueButton.setEnabled(false);
                return false;
            }
        }

        @Override
        public CharSequence fixText(CharSequence invalidText) {
            return lastValidText;
        }
    }

    // -------------------------------------------------------------------------
    //   INNER CLASSES
    // -------------------------------------------------------------------------

    private class AddressTextWatcher implements TextWatcher {

        // views
        private final TextView label;
        /**
         * Same field as the label's input; the watcher recolours it as the text length changes.
         */
        private final EditText addressInput;

        public AddressTextWatcher(TextView v, EditText field) {
            label = v;
            addressInput = field;
        }

        private void applyErrorColors() {
            // Error colouring applies to the label and the hint.
            int errorColor = ContextCompat.getColor(context, ColorIds.app_red);
            label.setTextColor(errorColor);
            addressInput.setHintTextColor(errorColor);
        }

        private void applyValidColors() {
            // Valid colouring picks white or black text by theme, with the label in the primary
            // colour.
            int textColor = (ThemeColors.isDarkTheme() ? ContextCompat.getColor(context, ColorIds.app_white) : ContextCompat.getColor(context, ColorIds.app_black));
            label.setTextColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
            addressInput.setTextColor(textColor);
        }

        private void updateColors(String text) {
            // Text below profile_address_minLength, including empty text, shows the error colours.
            if (text.length() < getResources().getInteger(IntegerIds.profile_address_minLength)) {
                applyErrorColors();
            } else {
                applyValidColors();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            if (text.length() >= 1) {
                label.setVisibility(View.VISIBLE);
                onAddressTextChanged(text);
            } else {
                label.setVisibility(View.GONE);
                onAddressTextChanged(text);
            }
            updateColors(text);
        }
    }

    // -------------------------------------------------------------------------
    //   PRIVATE HELPERS
    // -------------------------------------------------------------------------

    private void handleBackClick(View v) {
        // The header back image follows the close path: log, then restart to splash.
        handleCloseTapped(v);
    }

    private void handleContinueClick(View v) {
        // Continue logs the tap, then submits only if submitAddress's conditions hold.
        handleContinueTapped(v);
    }

}
