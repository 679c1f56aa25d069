/*
 * Collects the identity details for the ID type chosen on the previous screen and passes them to a
 * confirm screen. onCreate reads the Identification parcel into a static field, fills in the
 * header, and wires up the middle-name field and the no-middle-name switch. It then matches the
 * type against the idVerification_idTypes array to reveal one of three input sections. Text
 * watchers and spinner listeners write each edit into that shared Identification and call
 * updateContinueButton, which enables Continue only when that type's required fields are set.
 * Continue launches the confirm screen for a result, and a 199 result shows its message in the
 * error banner.
 */
package com.torvetor.connect.login.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.torvetor.connect.login.models.Identification;

import app.forgot.LocalizedStrings;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.PassportCountryLoader;
import app.util.StringUtils;

import java.util.ArrayList;

public class IdVerificationInputActivity extends IdVerificationControllerActivity {

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the AndroidX result API requires. Every result is routed to onIdVerificationResult.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onResultReceived(this,result);
    });

    /**
     * Static bridge from the launcher callback to the instance handler.
     */
    public static void onResultReceived(IdVerificationInputActivity idVerificationInputActivity, ActivityResult result){
        idVerificationInputActivity.onIdVerificationResult(result);
    }

    /**
     * Static, so it is shared by every instance of this activity and replaced by each onCreate.
     * The watchers, the spinner listeners and proceedToConfirm all read and write this one object.
     */
    private static Identification identification;
    /**
     * Stays 0 until onCreate matches the ID type. 1 is the driver licence, 2 the passport with a
     * fixed AUS code and 3 the international passport, matching positions in the
     * idVerification_idTypes array. updateContinueButton keeps Continue disabled while it is 0.
     */
    private int idTypeIndex = 0;
    private Button continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_id_verification_input_dark : LayoutIds.activity_id_verification_input);
        // Passed as the screen argument of every analytics event logged from this activity.
        screenName = this.getClass().getSimpleName();

        setHeaderTitle(LocalizedStrings.getPageTitle(getString(StringResourceIds.idVerification_titlePage)), true);

        Intent intent = getIntent();
        if (intent != null) {
            // The same string resource serves as the extra key here, in proceedToConfirm and in
            // the selection screen, so all three must keep using it.
            Identification retrieved = intent.getParcelableExtra(getString(StringResourceIds.idVerification_key_identification));
            identification = retrieved;
            if (identification != null && StringUtils.hasValue(identification.getIdType())) {

                String idType = identification.getIdType();

                String headerInputTitle = LocalizedStrings.getHeaderInput(getString(StringResourceIds.idVerification_headerInput));
                String headerInputText = headerInputTitle + ": " + idType;

                String descEnsure = LocalizedStrings.getDescEnsure(getString(StringResourceIds.idVerification_descEnsure));

                TextView textView_header_name = findViewById(ResourceIds.textView_layer_header_name);
                TextView textView_header_desc = findViewById(ResourceIds.textView_layer_header_desc);
                TextView textView_noMiddleName_desc = findViewById(ResourceIds.textView_idVerification_noMiddleName);

                textView_header_name.setText(headerInputText);
                textView_header_desc.setText(descEnsure);

                String noMiddleNameDesc = LocalizedStrings.getNoMiddleNameDesc(getString(StringResourceIds.idVerification_desc_noMiddleName));

                // Puts the chosen ID type name in place of the REPLACE_SELECTED_ID placeholder;
                // text without the placeholder is shown unchanged.
                if(StringUtils.hasValue(noMiddleNameDesc) && noMiddleNameDesc.contains("REPLACE_SELECTED_ID")){
                    noMiddleNameDesc = noMiddleNameDesc.replace("REPLACE_SELECTED_ID", idType);
                }

                textView_noMiddleName_desc.setText(noMiddleNameDesc);

                continueButton = findViewById(ResourceIds.action_continue);
                continueButton.setText(LocalizedStrings.getContinueButtonText(getString(StringResourceIds.action_continue)));
                // Routes through the static onContinueClicked so that each tap is wrapped in a
                // ClickTracer trace.
                continueButton.setOnClickListener(view -> {
                    onContinueClicked(this, view);
                });
                // Starts disabled; only updateContinueButton enables it once the required fields
                // are set.
                setButtonClickable(continueButton, false);

                EditText middleNameInput = findViewById(ResourceIds.editText_idVerification_middleName);
                middleNameInput.addTextChangedListener(new IdFieldTextWatcher(middleNameInput, 1));

                // Clears any middle-name state carried in the parcel, so the button rule starts
                // from an empty middle name. A restored switch sets the flag again in the posted
                // callback below.
                identification.setNoMiddleName(false);
                identification.setMiddleName("");

                Switch switch1 = findViewById(ResourceIds.switch_idVerification_noMiddleName);
                // A click listener rather than a checked-change listener, so only user taps reach
                // it. The posted check below covers a switch state that the system restored.
                switch1.setOnClickListener(view -> {
                    onNoMiddleNameClicked(this, switch1, middleNameInput, view);
                });
                // Runs after saved view state is restored, so a restored switch also sets the flag.
                switch1.post(() -> {
                    if (switch1.isChecked()) {
                        applyNoMiddleName(switch1, middleNameInput, switch1);
                    }
                });

                String[] idTypes = getResources().getStringArray(ArrayIds.idVerification_idTypes);
                // Indexes 1 to 3 of the type array pick the section. A type that matches none of
                // them leaves idTypeIndex at 0, shows no section and keeps Continue disabled.
                if (idTypes[1].equalsIgnoreCase(idType)) {
                    idTypeIndex = 1;
                    setupDriversLicenceInput();
                } else if (idTypes[2].equalsIgnoreCase(idType)) {
                    idTypeIndex = 2;
                    showAusPassportInput();
                } else if (idTypes[3].equalsIgnoreCase(idType)) {
                    idTypeIndex = 3;
                    setupIntlPassportInput();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * One watcher class serves all three text fields and the keyboard action. fieldKind picks
     * which Identification property afterTextChanged writes, and whether an empty field turns the
     * hint red.
     */
    private class IdFieldTextWatcher implements TextWatcher, EditText.OnEditorActionListener {

        private final EditText editText;
        private final int fieldKind; // 1 = middle name, 2 = ID number, 3 = card number

        /**
         * 1 = middle name
         * 2 = ID number
         * 3 = card number
         *
         * @param editText  editText
         * @param fieldKind 1 = middle name, 2 = ID number, 3 = card number
         */
        public IdFieldTextWatcher(EditText editText, int fieldKind) {
            this.editText = editText;
            this.fieldKind = fieldKind;
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Returning true consumes DONE and NEXT, so the keyboard is hidden and the default
            // action for that key is not run. Other actions fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                onHideKeyboard(editText);
                return true;
            }
            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {

            // Any edit hides the error banner.
            showError("", false);

            String input = editable.toString().trim();
            // On an empty field, charAt throws. The catch logs it and input stays empty, which the
            // else branch below handles.
            try {
                char firstChar = input.charAt(0);
                if (firstChar == ' ') {
                    //remove spaces
                    input = input.replaceAll("\\s+", "");
                    if (!input.equals(editable.toString())) {
                        //forces a recursive call to afterTextChanged(Editable editable)
                        editText.setText(input);
                        editText.setSelection(input.length());
                    }
                }
            } catch (Exception e) {
                logException(e);
            }

            if (!input.isEmpty()) {
                try {
                    // Middle names keep single inner spaces. For example, '  Anne  Marie ' trims
                    // to 'Anne  Marie' and collapses to 'Anne Marie'. That differs from the
                    // trimmed editable, so setText rewrites the field; the re-entered call finds
                    // the two equal and stops. ID and card numbers are stored trimmed but
                    // otherwise as typed.
                    if (fieldKind == 1) {
                        String trimmed = input.trim();
                        input = trimmed.replaceAll("\\s+", " ");
                        String collapsed = input.trim();

                        //forces a recursive call to afterTextChanged(Editable editable)
                        if (!collapsed.equals(editable.toString().trim())) {
                            editText.setText(input);
                            editText.setSelection(input.length());
                        }
                    }
                    applyNormalTextColor();
                } catch (Exception e) {
                    logException(e);
                }
            } else {
                // Only ID and card numbers flag an empty field with a red hint. An empty middle
                // name stays neutral because the no-middle-name switch can satisfy that
                // requirement.
                if (fieldKind == 2 || fieldKind == 3) {
                    applyErrorHintColor();
                }
            }

            // Stores the cleaned value even when it is empty, so clearing a field makes
            // updateContinueButton disable Continue again.
            switch (fieldKind) {
                case 1:
                    if (identification != null) {
                        identification.setMiddleName(input);
                    }
                    break;
                case 2:
                    if (identification != null) {
                        identification.setIdNumber(input);
                    }
                    break;
                case 3:
                    if (identification != null) {
                        identification.setCardNumber(input);
                    }
                    break;
            }

            updateContinueButton();
        }

        private void applyErrorHintColor() {
            int color = ContextCompat.getColor(context, ColorIds.app_red);
            editText.setHintTextColor(color);
        }

        private void applyNormalTextColor() {
            int textColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black);
            editText.setTextColor(textColor);
        }
    }

    /**
     * Fixes the code and country, so this passport type needs no spinner. Its code check in
     * updateContinueButton passes as soon as the section is shown.
     */
    private void showAusPassportInput() {
        identification.setCode("AUS");
        identification.setCountry("Australia");

        View includeAusPassport = findViewById(ResourceIds.include_id_aus_passport);
        includeAusPassport.setVisibility(View.VISIBLE);

        EditText idNumberInput = (EditText) includeAusPassport.findViewById(ResourceIds.editText_idVerification_passportNumber);
        // Separate watcher instances handle text changes and the keyboard action. Each holds only
        // its field and kind.
        idNumberInput.addTextChangedListener(new IdFieldTextWatcher(idNumberInput, 2));
        idNumberInput.setOnEditorActionListener(new IdFieldTextWatcher(idNumberInput, 2));
    }

    /**
     * The state spinner sets the code; both the licence number and the card number are required.
     */
    private void setupDriversLicenceInput() {
        View includeDL = findViewById(ResourceIds.include_id_drivers_licence);
        includeDL.setVisibility(View.VISIBLE);

        // Runs before any state is chosen, so the example links carry whatever code the parcel
        // held. The state listener calls it again after each selection so the links pick up the
        // new state code.
        setupIdExamples(includeDL);

        // Spinner positions map directly to indexes of this array, which is why selection reads
        // idStateArray[position].
        String[] idStateArray = getResources().getStringArray(ArrayIds.changeOwnership_incoming_states);

        HintSpinnerAdapter hintSpinnerAdapter = new HintSpinnerAdapter(this, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_v2_dark : LayoutIds.layer_content_spinner_item_v2, ResourceIds.textView_spinner_value, idStateArray, getString(StringResourceIds.changeOwnership_spinner_state));
        hintSpinnerAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

        Spinner stateSpinner = findViewById(ResourceIds.spinner_idVerification_states);
        stateSpinner.setAdapter(hintSpinnerAdapter);
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Brackets the handler in a trace; the finally block ends the trace even if the
                // handler throws.
                ClickTracer.beginItemSelectedTrace(view, position);
                try {
                    hideKeyboardFromFocus();
                    showError("", false);
                    // Position 0 is ignored, so it neither sets the code nor re-evaluates the
                    // button.
                    if (position >= 1) {
                        String idState = idStateArray[position];
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_idVerification), getString(StringResourceIds.analytics_idVerification_selected_state) + "_" + idState);

                        identification.setCode(idState);
                        setSpinnerSelectedItemTextColor(view);
                        updateContinueButton();
                        setupIdExamples(includeDL);
                    }
                }
                finally {
                    ClickTracer.endItemSelectedTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                hideKeyboardFromFocus();
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_idVerification), getString(StringResourceIds.analytics_idVerification_nothingSelected_state));
            }
        });

        EditText driversLicenceNumber = (EditText) includeDL.findViewById(ResourceIds.editText_idVerification_licenseNumber);
        EditText cardNumber = (EditText) includeDL.findViewById(ResourceIds.editText_idVerification_cardNumber);

        driversLicenceNumber.addTextChangedListener(new IdFieldTextWatcher(driversLicenceNumber, 2));
        cardNumber.addTextChangedListener(new IdFieldTextWatcher(cardNumber, 3));
        cardNumber.setOnEditorActionListener(new IdFieldTextWatcher(cardNumber, 3));
    }

    private void setupIntlPassportInput() {
        View includeIntlPassport = findViewById(ResourceIds.include_id_intl_passport);
        includeIntlPassport.setVisibility(View.VISIBLE);

        // Falls back to the countries resource when the loader returns null. That array fills both
        // codes and names, so in that case the stored code equals the displayed country name.
        ArrayList passportCountries = PassportCountryLoader.loadPassportCountries(context);
        String[] codesArray;
        String[] countryArray;
        if (passportCountries != null) {
            codesArray = PassportCountryLoader.getCountryCodes(passportCountries);
            countryArray = PassportCountryLoader.getCountryNames(passportCountries);

        } else {
            codesArray = getResources().getStringArray(ArrayIds.changeOwnership_incoming_countries);
            countryArray = getResources().getStringArray(ArrayIds.changeOwnership_incoming_countries);
        }

        HintSpinnerAdapter hintSpinnerAdapter = new HintSpinnerAdapter(this, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_v2_dark : LayoutIds.layer_content_spinner_item_v2, ResourceIds.textView_spinner_value, countryArray, getString(StringResourceIds.changeOwnership_spinner_country));
        hintSpinnerAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

        Spinner countrySpinner = findViewById(ResourceIds.spinner_idVerification_countries);
        countrySpinner.setAdapter(hintSpinnerAdapter);

        String[] finalCodesArray = codesArray;
        String[] finalCountryArray = countryArray;
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                ClickTracer.beginItemSelectedTrace(view, position);
                try {
                    hideKeyboardFromFocus();
                    // Code and country come from the same position of the two parallel arrays.
                    if (position >= 1) {
                        String idCode = finalCodesArray[position];
                        String idCountry = finalCountryArray[position];

                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_idVerification), getString(StringResourceIds.analytics_idVerification_selected_country) + "_" + idCode + "_" + idCountry);

                        identification.setCode(idCode);
                        identification.setCountry(idCountry);
                        setSpinnerSelectedItemTextColor(view);
                        updateContinueButton();
                    }
                }
                finally {
                    ClickTracer.endItemSelectedTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                hideKeyboardFromFocus();
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_idVerification), getString(StringResourceIds.analytics_idVerification_nothingSelected_country));
            }
        });

        EditText idNumberInput = (EditText) includeIntlPassport.findViewById(ResourceIds.editText_idVerification_passportNumber);
        idNumberInput.addTextChangedListener(new IdFieldTextWatcher(idNumberInput, 2));
        idNumberInput.setOnEditorActionListener(new IdFieldTextWatcher(idNumberInput, 2));
    }

    /**
     * Static wrappers bracket the instance handler with ClickTracer begin and end calls; finally
     * ends the trace even if the handler throws.
     */
    private static void onContinueClicked(IdVerificationInputActivity idVerificationInputActivity, View view) {
        ClickTracer.beginTrace(view);
        try {
            idVerificationInputActivity.proceedToConfirm(view);
        }
        finally {
            ClickTracer.endTrace();
        }
    }

    private static void onNoMiddleNameClicked(IdVerificationInputActivity idVerificationInputActivity, Switch switch1, EditText middleNameInput, View view) {
        ClickTracer.beginTrace(view);
        try {
            idVerificationInputActivity.applyNoMiddleName(switch1, middleNameInput, view);
        }
        finally {
            ClickTracer.endTrace();
        }
    }

    /**
     * Builds the licence-number and card-number help texts. The DL label becomes both the href and
     * the visible text of an anchor that replaces REPLACE_LABEL_DL_TEXT. The HTML is parsed into
     * spans, and each URL span goes to makeSpanClickable tagged LN or CN along with the current
     * state code. LinkMovementMethod makes those spans respond to taps.
     */
    private void setupIdExamples(View view){

        String examplesLicenceNumber = LocalizedStrings.getLicenceNumberLabel(getString(StringResourceIds.idVerification_label_licenceNumber_dl));
        String examplesCardNumber = LocalizedStrings.getCardNumberLabel(getString(StringResourceIds.idVerification_label_cardNumber_dl));

        String labelDL = LocalizedStrings.getDlLabel(getString(StringResourceIds.idVerification_label_dl));
        String textLabelDL = "<a href='" + labelDL + "'>" + labelDL + "</a>";

        examplesLicenceNumber = examplesLicenceNumber.replace("REPLACE_LABEL_DL_TEXT", textLabelDL);
        examplesCardNumber = examplesCardNumber.replace("REPLACE_LABEL_DL_TEXT", textLabelDL);

        CharSequence licenceSpanned = StringUtils.fromHtml(examplesLicenceNumber);
        SpannableStringBuilder licenceStringBuilder = new SpannableStringBuilder(licenceSpanned);
        URLSpan[] licenceURLSpans = licenceStringBuilder.getSpans(0, licenceSpanned.length(), URLSpan.class);

        for (URLSpan urlSpan1 : licenceURLSpans) {
            makeSpanClickable(licenceStringBuilder, urlSpan1, "LN", identification.getCode());
        }

        TextView licenceNumberExample = view.findViewById(ResourceIds.textView_idVerification_licenseNumber_example);
        licenceNumberExample.setText(licenceStringBuilder);
        licenceNumberExample.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence cardSpanned = StringUtils.fromHtml(examplesCardNumber);
        SpannableStringBuilder cardStringBuilder = new SpannableStringBuilder(cardSpanned);
        URLSpan[] cardURLSpans = cardStringBuilder.getSpans(0, cardSpanned.length(), URLSpan.class);

        for (URLSpan urlSpan1 : cardURLSpans) {
            makeSpanClickable(cardStringBuilder, urlSpan1, "CN", identification.getCode());
        }

        TextView cardNumberExample = view.findViewById(ResourceIds.textView_idVerification_cardNumber_example);
        cardNumberExample.setText(cardStringBuilder);
        cardNumberExample.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A null data intent leaves the banner hidden, as proceedToConfirm left it. Other result codes
     * are ignored.
     */
    private void onIdVerificationResult(ActivityResult result) {
        // 199: the confirm screen reports an error message
        if (result.getResultCode() == 199) {
            hideKeyboardFromFocus();
            Intent activityResultIntent = result.getData();
            if (activityResultIntent != null) {
                String errorMessage = activityResultIntent.getStringExtra(getString(StringResourceIds.idVerification_key_errorMessage));
                showError(errorMessage, true);
            }
        }
    }

    /**
     * Clears any earlier error before launching, and passes the shared Identification under the
     * same extra key that onCreate reads.
     */
    private void proceedToConfirm(View view) {
        hideKeyboardFromFocus();

        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_idVerification), getString(StringResourceIds.analytics_idVerification_clicked_continueInput));

        showError("", false);

        Intent intent = new Intent(context, IdVerificationConfirmActivity.class);
        intent.putExtra(getString(StringResourceIds.idVerification_key_identification), identification);
        resultLauncher.launch(intent);
    }

    /**
     * When checked, it clears and locks the field, greys its text and hint, and records the flag
     * with an empty middle name. The setText call triggers the middle-name watcher, which stores
     * the empty string and re-evaluates the button before the flag is set; the final
     * updateContinueButton call sees the flag. When unchecked, it unlocks the field and clears the
     * flag, while the middle name stays empty until the user types.
     */
    private void applyNoMiddleName(Switch noMiddleNameSwitch, EditText middleNameTextEdit, View view) {
        hideKeyboardFromFocus();
        showError("", false);

        if (noMiddleNameSwitch.isChecked()) {
            middleNameTextEdit.setText("");
            middleNameTextEdit.setEnabled(false);

            identification.setNoMiddleName(true);
            identification.setMiddleName("");

            //set non-editable
            setEditTextEditable(middleNameTextEdit, false);

            int color = ContextCompat.getColor(context, ColorIds.font_grey_medium);
            middleNameTextEdit.setTextColor(color);
            middleNameTextEdit.setHintTextColor(color);
        } else {
            middleNameTextEdit.setEnabled(true);

            identification.setNoMiddleName(false);

            //set editable
            setEditTextEditable(middleNameTextEdit, true);

            int textColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black);
            middleNameTextEdit.setTextColor(textColor);
        }
        updateContinueButton();
    }

    /**
     * Helper Function to scroll ScrollView to start of a given View
     *
     * @param view       - view to find top (y) coordinate of
     * @param scrollView - ScrollView to smoothScrollTo
     */
    private static void scrollToView(View view, ScrollView scrollView) {
        scrollView.smoothScrollTo(0, view.getTop());
    }

    /**
     * Posting defers the scroll until after layout, so getTop reflects the banner's position. A
     * null view scrolls to the top, and a missing ScrollView does nothing.
     */
    private void scrollToErrorView(View errorView) {
        try {
            ScrollView scrollView = findViewById(ResourceIds.scrollViewContainer);
            if (scrollView == null) {
                return;
            }
            if (errorView == null) {
                scrollView.smoothScrollTo(0, 0);
                return;
            }
            scrollView.post(() -> scrollToView(errorView, scrollView));
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Every call sets the title and message and toggles visibility. Callers hide the banner by
     * passing an empty message and false, and only a shown error scrolls into view.
     */
    private void showError(String message, boolean isError) {
        RelativeLayout relativeLayout_error = findViewById(ResourceIds.relative_idVerification_error);
        TextView textView_title = findViewById(ResourceIds.textView_idVerification_error_title);
        TextView textView_msg = findViewById(ResourceIds.textView_idVerification_error_message);

        relativeLayout_error.setVisibility(isError ? View.VISIBLE : View.GONE);
        textView_title.setText(LocalizedStrings.getErrorTitle(getString(StringResourceIds.idVerification_error_title)));
        textView_msg.setText(message);

        if (isError) {
            scrollToErrorView(relativeLayout_error);
        }
    }

    /**
     * Both passport types need a middle name or the no-middle-name flag, a code and an ID number;
     * the licence also needs a card number. For example, a licence with a state set, middle name
     * 'Lee' and a licence number but no card number gives false. idTypeIndex 0 matches no branch
     * and leaves Continue disabled.
     */
    private void updateContinueButton() {

        boolean hasMN = (identification.isNoMiddleName() || StringUtils.hasValue(identification.getMiddleName()));
        boolean hasID = StringUtils.hasValue(identification.getCode());
        boolean hasIDNo = StringUtils.hasValue(identification.getIdNumber());
        boolean hasCardNo = StringUtils.hasValue(identification.getCardNumber());

        boolean enabled = false;

        if (idTypeIndex == 2) {
            //passport
            enabled = hasMN && hasID && hasIDNo;

        } else if (idTypeIndex == 3) {
            //international passport
            enabled = hasMN && hasID && hasIDNo;

        } else if (idTypeIndex == 1) {
            //drivers licence
            enabled = hasMN && hasID && hasIDNo && hasCardNo;

        }
        setButtonClickable(continueButton, enabled);
    }

}
