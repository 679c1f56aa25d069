package com.torvetor.connect.login.views;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.models.Identification;
import com.torvetor.connect.login.models.IdVerificationRequest;

import tracing.ClickTracer;
import app.forgot.LocalizedStrings;
import app.network.SessionState;
import app.theme.ThemeColors;
import app.util.DeviceUtils;
import app.util.StringUtils;

/**
 * This activity displays the user's identification details for confirmation
 * before submitting them to the service for authorization.
 */
public class IdVerificationConfirmActivity extends IdVerificationControllerActivity {

    /**
     * Held per instance, so each page keeps the details it displayed. onCreate sets
     * it each time; the show*Fields methods and submitIdVerification read it, so they must only
     * run after that assignment.
     */
    private Identification identification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? R.layout.activity_id_verification_confirm_dark : R.layout.activity_id_verification_confirm);

        // log screen
        BaseActivity.screenName = this.getClass().getSimpleName();

        // set page title
        setHeaderTitle(LocalizedStrings.getTitleText(getString(R.string.idVerification_titlePage)),true);

        if (getIntent() != null) {

            Identification id = getIntent().getParcelableExtra(getString(R.string.idVerification_key_identification));
            // Assigned before the null check, so a missing extra clears any earlier value to null
            // before the page finishes.
            identification = id;
            if (id != null) {

                String idType = id.getIdType();
                if (StringUtils.hasValue(idType)) {

                    // heading layer
                    String confirmHeader = LocalizedStrings.getHeaderText(getString(R.string.idVerification_headerConfirmDetails));
                    String confirmSubHeader = LocalizedStrings.getSubHeaderText(getString(R.string.idVerification_subHeaderConfirmDetails));
                    String confirmNote = LocalizedStrings.getDescriptionText(getString(R.string.idVerification_descConfirm));

                    // grab the UI object and set the title
                    TextView headingLayerHeader = (TextView) findViewById(R.id.textView_layer_header_name);
                    TextView headingLayerSubHeader = (TextView) findViewById(R.id.textView_layer_header_desc_2);
                    TextView headingLayerNote = (TextView) findViewById(R.id.textView_layer_header_desc);
                    headingLayerHeader.setText(confirmHeader);
                    headingLayerSubHeader.setText(confirmSubHeader);
                    headingLayerNote.setText(confirmNote);

                    // confirm details button
                    final Button confirmDetailsButton = findViewById(R.id.action_confirmDetails);
                    confirmDetailsButton.setText(LocalizedStrings.getActionText(getString(R.string.action_confirm_details)));
                    confirmDetailsButton.setOnClickListener(v -> onConfirmDetailsClick(this, v));
                    // The button starts disabled and is enabled only through the authorise
                    // checkbox listener below.
                    setButtonClickable(confirmDetailsButton, false);

                    // populate Basic Info fields

                    TextView middleNameTitleTxt = findViewById(R.id.textView_idVerification_middleName);
                    EditText middleNameTxt = findViewById(R.id.editText_idVerification_middleName);
                    setEditTextEditable(middleNameTxt, false);

                    // Greyed out when the user chose no middle name or none was entered; the field
                    // is then left empty.
                    if (id.isNoMiddleName() || !StringUtils.hasValue(id.getMiddleName())) {
                        // set the views to disable the middle name fields.
                        int greyColor = ContextCompat.getColor(context, R.color.font_grey_medium);
                        middleNameTitleTxt.setTextColor(greyColor);
                        middleNameTxt.setTextColor(greyColor);
                        middleNameTxt.setHintTextColor(greyColor);
                    } else {
                        // set the middle name value into the view
                        middleNameTxt.setText(id.getMiddleName());
                    }

                    EditText idTypeTxt = findViewById(R.id.editText_idVerification_idType);
                    idTypeTxt.setText(idType);
                    setEditTextEditable(idTypeTxt, false);

                    String[] idTypes = getResources().getStringArray(R.array.idVerification_idTypes);
                    // Index 0 of the array is never matched here. Entries 1 to 3 must stay in this
                    // order to match these branches. An idType matching none of them shows no
                    // ID-specific section.
                    if (idTypes[1].equalsIgnoreCase(idType)) {

                        // Driver's Licence
                        showDriversLicenceFields();

                    } else if (idTypes[2].equalsIgnoreCase(idType)) {

                        // Australian Passport
                        showAusPassportFields();

                    } else if (idTypes[3].equalsIgnoreCase(idType)) {

                        // International Passport
                        showIntlPassportFields();
                    }

                    // user authorization section
                    TextView userAuthTxt = findViewById(R.id.textView_idVerification_userAuth);
                    String phtml = LocalizedStrings.getUserAuthoriseText(getString(R.string.idVerification_descUserAuthorise));
                    String dvsLinkRepl = LocalizedStrings.getDvsLink(getString(R.string.idVerification_descDVSLink));
                    String dvsLinkTxtRepl = LocalizedStrings.getDvsLinkText(getString(R.string.idVerification_descDVSLinkText));
                    // Without the placeholder the text view keeps its layout text; the localized
                    // authorise text is not applied at all.
                    if (phtml.contains("REPLACE_DVS_LINK")) {
                        // The link is inserted first, then newlines become <br/> so the HTML parse
                        // does not collapse them, then each "*" becomes a list bullet. Every
                        // asterisk in the result changes, including any inside the inserted link.
                        // Example: "See REPLACE_DVS_LINK\n*one" becomes "See <a
                        // href='u'>t</a><br/><li>&nbsp;one".
                        String wsString = phtml.replace("REPLACE_DVS_LINK",
                                "<a href='" + dvsLinkRepl + "'>" + dvsLinkTxtRepl + "</a>").replaceAll("(\r\n|\n)", "<br/>").replaceAll("\\*", "<li>&nbsp;");
                        CharSequence spannableText = StringUtils.fromHtml(wsString);
                        SpannableStringBuilder strBuilder = new SpannableStringBuilder(spannableText);
                        // Collects the URLSpans made by fromHtml and swaps each for a
                        // ClickableSpan. The empty idType and state send every click down the
                        // DVS-link branch of makeSpanClickable.
                        URLSpan[] urls = strBuilder.getSpans(0, spannableText.length(), URLSpan.class);
                        for (URLSpan span : urls) {
                            makeSpanClickable(strBuilder, span, "", "");
                        }
                        userAuthTxt.setText(strBuilder);
                        // Without LinkMovementMethod the clickable spans receive no taps.
                        userAuthTxt.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                    final CheckBox userAuthorizeCB = findViewById(R.id.checkBox_idVerification_userAuthorise);
                    // Each click re-reads the checkbox, so unchecking disables the confirm button
                    // again.
                    userAuthorizeCB.setOnClickListener(v -> onAuthorizeClick(this, confirmDetailsButton, userAuthorizeCB, v));

                } else {
                    // nothing to confirm, close the page
                    finish();
                }
            } else {
                // nothing to confirm, close the page
                finish();
            }
        } else {
            // nothing to confirm, close the page
            finish();
        }
    }

    /**
     * Set the fields for international passport
     */
    private void showIntlPassportFields() {

        // The spinner is looked up from the activity root rather than from the include.
        View intlPassportView = findViewById(R.id.include_id_intl_passport);
        Spinner countriesSpinner = findViewById(R.id.spinner_idVerification_countries);
        EditText countriesTxt = intlPassportView.findViewById(R.id.editText_idVerification_countries);
        EditText passportNumberTxt = intlPassportView.findViewById(R.id.editText_idVerification_passportNumber);

        // set view visibility
        intlPassportView.setVisibility(View.VISIBLE);
        // The selection spinner is hidden and a read-only text field shows the stored country
        // instead.
        countriesSpinner.setVisibility(View.GONE);
        countriesTxt.setVisibility(View.VISIBLE);

        // set views disabled
        setEditTextEditable(countriesTxt, false);
        setEditTextEditable(passportNumberTxt, false);

        // Reads the identification set in onCreate.
        countriesTxt.setText(identification.getCountry());
        passportNumberTxt.setText(identification.getIdNumber());
    }

    /**
     * Set the fields for Australian passport
     */
    private void showAusPassportFields() {

        View ausPassportView = findViewById(R.id.include_id_aus_passport);
        EditText passportNum2Txt = ausPassportView.findViewById(R.id.editText_idVerification_passportNumber);

        // set view visibility
        ausPassportView.setVisibility(View.VISIBLE);

        // set views disabled
        setEditTextEditable(passportNum2Txt, false);

        passportNum2Txt.setText(identification.getIdNumber());
    }

    /**
     * Set the fields for Driver's Licence
     */
    private void showDriversLicenceFields() {
        View driverLicenceView = findViewById(R.id.include_id_drivers_licence);
        Spinner statesSpinner = findViewById(R.id.spinner_idVerification_states);
        TextView licenseNumberEx = driverLicenceView.findViewById(R.id.textView_idVerification_licenseNumber_example);
        TextView cardNumberEx = driverLicenceView.findViewById(R.id.textView_idVerification_cardNumber_example);
        EditText statesTxt = driverLicenceView.findViewById(R.id.editText_idVerification_states);
        EditText licenseNumberTxt = driverLicenceView.findViewById(R.id.editText_idVerification_licenseNumber);
        EditText cardNumberTxt = driverLicenceView.findViewById(R.id.editText_idVerification_cardNumber);

        // set view visibility
        driverLicenceView.setVisibility(View.VISIBLE);
        // The state spinner and the number examples are hidden; the stored values show in
        // read-only fields.
        statesSpinner.setVisibility(View.GONE);
        statesTxt.setVisibility(View.VISIBLE);
        licenseNumberEx.setVisibility(View.GONE);
        cardNumberEx.setVisibility(View.GONE);

        // set views disabled
        setEditTextEditable(statesTxt, false);
        setEditTextEditable(licenseNumberTxt, false);
        setEditTextEditable(cardNumberTxt, false);

        statesTxt.setText(identification.getCode()); // displays code e.g ACT
        licenseNumberTxt.setText(identification.getIdNumber());
        cardNumberTxt.setText(identification.getCardNumber());
    }

    /**
     * Click event for user authorization check box
     * @param view the view object
     */
    private static void onAuthorizeClick(IdVerificationConfirmActivity activity, Button confirmDetailsButton, CheckBox userAuthorizeCB, View view) {
        // Exit is called on both the normal and the throwing path, so every enter is paired with
        // an exit. The throwable is rethrown unchanged; the try body throws only unchecked types,
        // so no throws clause is needed.
        ClickTracer.onClickEnter(view);
        try {
            activity.trackAuthorizeCheck(confirmDetailsButton, userAuthorizeCB, view);
            ClickTracer.onClickExit();
        } catch (Throwable th) {
            ClickTracer.onClickExit();
            throw th;
        }
    }

    private void trackAuthorizeCheck(Button confirmDetailsButton, CheckBox userAuthorizeCB, View view) {
        // log event - checked id verification - user authorize
        logAnalyticsEvent(BaseActivity.screenName,
                getString(R.string.analytics_category_idVerification),
                getString(R.string.analytics_idVerification_checked_userAuthorize));

        // The button's enabled state mirrors the checkbox after every click, not only the first.
        setButtonClickable(confirmDetailsButton, userAuthorizeCB.isChecked());
    }

    /**
     * Click event for confirm identification details button.
     * @param view the view object
     */
    private static void onConfirmDetailsClick(IdVerificationConfirmActivity activity, View view) {
        // Same enter/exit pairing as onAuthorizeClick.
        ClickTracer.onClickEnter(view);
        try {
            activity.trackConfirmDetailsClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable th) {
            ClickTracer.onClickExit();
            throw th;
        }
    }

    private void trackConfirmDetailsClick(View view) {
        // log event - clicked id verification - confirm details
        logAnalyticsEvent(BaseActivity.screenName,
                getString(R.string.analytics_category_idVerification),
                getString(R.string.analytics_idVerification_clicked_confirmDetails));

        // submit the user details to the service
        submitIdVerification();
    }

    /**
     * Submit the ID details for verification when online and a login reference id
     * is available, otherwise report the failure.
     */
    private void submitIdVerification() {

        // Submission needs a network, an application, a login response and a non-empty reference
        // id. If any is missing the method returns before the pending flag or progress is set.
        boolean isOnline = SessionState.isNetworkAvailable();

        CommonApplication commonApplication =this.application;

        if (!isOnline || commonApplication == null
                || commonApplication.getLoginResponse() == null
                || !StringUtils.hasValue(this.application.getLoginResponse().getReferenceId())) {
            showNoNetworkDialog();
            return;
        }
        // The request carries the device's Android id together with the login reference id.
        String androidId = DeviceUtils.getAndroidId(this.context);
        IdVerificationRequest idVerificationRequest = new IdVerificationRequest();
        idVerificationRequest.setDeviceID(androidId);
        idVerificationRequest.setReferenceId(this.application.getLoginResponse().getReferenceId());
        // Sends the identification exactly as parsed from the intent in onCreate.
        idVerificationRequest.setIdentification(identification);

        // Set only once every check has passed, so the flag and progress indicator are raised only
        // for a request that is actually sent.
        isIdVerificationPending = true;

        showLoadingDialog();

        restfulServiceClient.verifyIdentity(idVerificationRequest);
    }
}
