/*
 * A screen that starts moving the selected subscription to an eSIM. onCreate fills the header and
 * an info card whose texts pass through ChangeESimStrings, and shows a help button that opens a
 * configured URL when that URL is valid. The primary button checks the device's eSIM support and
 * then shows a confirmation, warning or denial dialog. Confirming sends a one-time-password
 * request through the inherited presenter. A SendOtpResponse starts VerificationESimActivity for a
 * result, and onActivityResult turns its result code into an alert and a history note. Alerts with
 * the finish tag close the screen when acknowledged.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changesim.views;

import tracing.ClickTracer;
import app.api.ApiResponse;
import app.connect.esim.ChangeESimStrings;
import app.network.SessionState;
import app.otp.SendOtpRequest;
import otp.SendOtpResponse;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.PhoneUtils;
import app.util.StringUtils;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.euicc.EuiccManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.hamburgermenu.menuitems.verification.views.VerificationESimActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

public class ChangeESimActivity extends HamburgerMenuActivity {

    /**
     * Request code for VerificationESimActivity, matched in onActivityResult; results for any
     * other request code are ignored.
     */
    private final int verificationRequestCode = 1001;
    /**
     * Result codes compared in onActivityResult. Any other result code, or the error code arriving
     * with no data intent, shows nothing.
     */
    public final int successResultCode = 2001;
    public final int errorResultCode = 2002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use Dark Theme layout when required
        int layoutID = ThemeColors.isDarkTheme()
                ? LayoutIds.activity_change_esim_dark
                : LayoutIds.activity_change_esim;

        setContentView(layoutID);
        screenName = getClass().getSimpleName();

        setupHeaderTitle(ChangeESimStrings.onGetTitle(getString(StringResourceIds.changeESim_title)));

        ServiceListResponse.Subscriptions subscription = selectedSubscription;
        if (subscription != null) {
            String phoneNumber = subscription.getPhoneNumber();
            String nickName = subscription.getServiceNickname();

            // Header text is the local phone number, then the nickname on a new line unless it
            // equals the not-available text. With no number the text begins with the line break.
            String name = "";
            if (StringUtils.hasValue(phoneNumber)) {
                name += PhoneUtils.normalizeToLocal(phoneNumber, false);
            }

            if (StringUtils.hasValue(nickName) && !nickName
                    .equalsIgnoreCase(getString(StringResourceIds.message_notAvailable))) {
                name += "\n" + nickName;
            }

            TextView textView = findViewById(ResourceIds.textView_layer_header_name);
            textView.setText(name);
        }

        // In dark theme the card logo is tinted white with SRC_IN, which keeps the image's shape
        // but replaces its colours.
        if (ThemeColors.isDarkTheme()) {
            ImageView imageView = findViewById(ResourceIds.imageView_eSimCard_logo);
            imageView.setColorFilter(ContextCompat.getColor(
                    context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }

        TextView textTitle = findViewById(ResourceIds.textView_eSimCard_title);
        TextView textDesc = findViewById(ResourceIds.textView_eSimCard_desc);
        Button btnEnd2End = findViewById(ResourceIds.button_eSimCard_primary);
        Button btnNeedHelp = findViewById(ResourceIds.button_eSimCard_secondary);
        LinearLayout layoutBtnNeedHelp = findViewById(ResourceIds.linear_eSimCard_secondary);

        textTitle.setText(
                ChangeESimStrings.onGetCardTitle(getString(StringResourceIds.changeESim_card_title)));
        textDesc.setText(
                ChangeESimStrings.onGetCardDescription(getString(StringResourceIds.changeESim_card_desc)));
        btnEnd2End.setText(ChangeESimStrings.onGetCardPrimaryBtn(
                getString(StringResourceIds.changeESim_card_button_primary)));
        btnNeedHelp.setText(ChangeESimStrings.onGetCardSecondaryBtn(
                getString(StringResourceIds.changeESim_card_button_secondary)));

        btnEnd2End.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    checkCompatibilityAndStart();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        // The help button appears only for a non-empty, valid URL; otherwise its whole layout is
        // hidden and no click listener is attached.
        final String secondaryBtnURL = ChangeESimStrings.onGetCardSecondaryBtnLink();
        if (StringUtils.hasValue(secondaryBtnURL)
                && StringUtils.isValidUrl(secondaryBtnURL)) {
            layoutBtnNeedHelp.setVisibility(View.VISIBLE);
            btnNeedHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracer.onClickEnter(v);
                    try {
                        // Catches the case where no installed app can open the URL; the click then
                        // has no visible effect beyond the printed trace.
                        try {
                            startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(secondaryBtnURL)));
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    } finally {
                        ClickTracer.onClickExit();
                    }
                }
            });
        } else {
            layoutBtnNeedHelp.setVisibility(View.GONE);
        }
    }

    /**
     * On Android 9 (API level 28) and later, an available and enabled EuiccManager goes straight
     * to the confirmation dialog and sets isCompatible, which skips the fallback. Older versions,
     * a null manager or disabled eSIM fall through to the configured status.
     */
    private void checkCompatibilityAndStart() {
        boolean isCompatible = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            EuiccManager euiccManager = (EuiccManager) getSystemService(Context.EUICC_SERVICE);
            if (euiccManager != null) {
                if (euiccManager.isEnabled()) {
                    isCompatible = true;
                    showConfirmationPopup();
                }
            }
        }

        if (!isCompatible) {
            // The configured status is looked up with 2 as the argument. 0 opens the confirmation,
            // 1 the warning and 2 the denial. Any other value leaves the click with no visible
            // result.
            int eSimStatus = ChangeESimStrings.onGetCheckeSIMCompatibility(2);
            switch (eSimStatus) {
                case 0: // Pass
                    showConfirmationPopup();
                    break;
                case 1: // Warning
                    showWarningPopup();
                    break;
                case 2: // Stop
                    showDeniedPopup();
                    break;
            }
        }
    }

    /**
     * The variable named title holds the fragment tag; onPositiveClick maps this confirmation tag
     * to sendOtp.
     */
    private void showConfirmationPopup() {
        final String title = getString(StringResourceIds.changeESim_tag_confirmation);
        final String textTitle = ChangeESimStrings
                .onGetPopupConfirmationTitle(getString(StringResourceIds.changeESim_popup_confirmation_title));
        final String textDesc = ChangeESimStrings
                .onGetPopupConfirmationDescription(
                        getString(StringResourceIds.changeESim_popup_confirmation_description));
        final String textPositiveBtn = ChangeESimStrings.onGetPopupConfirmationPositiveBtn(
                getString(StringResourceIds.action_confirm));
        final String textNegativeBtn = ChangeESimStrings
                .onGetPopupConfirmationNegativeBtn(getString(StringResourceIds.action_cancel));
        showDoubleAlertDialogWithTag(title, textTitle, textDesc, textPositiveBtn, textNegativeBtn);
    }

    /**
     * Uses the finish tag, so pressing OK on the denial closes the screen.
     */
    private void showDeniedPopup() {
        final String title = getString(StringResourceIds.changeESim_tag_finish);
        final String textTitle = ChangeESimStrings.onGetPopupeSimCompatibleDeniedTitle(
                getString(StringResourceIds.changeESim_popup_eSimCompatibleDenied_title));
        final String textDesc = ChangeESimStrings.onGetPopupeSimCompatibleDeniedDescription(
                getString(StringResourceIds.changeESim_popup_eSimCompatibleDenied_description));
        final String textBtn = ChangeESimStrings
                .onGetPopupeSimCompatibleDeniedPositiveBtn(getString(StringResourceIds.action_ok));
        showAlertDialog(title, textTitle, textDesc, textBtn);
    }

    /**
     * Shares the finish tag with the denial alert, so acknowledging success also closes the
     * screen.
     */
    private void showSuccessPopup() {
        final String title = getString(StringResourceIds.changeESim_tag_finish);
        final String textTitle = ChangeESimStrings
                .onGetPopupSuccessTitle(getString(StringResourceIds.changeESim_popup_success_title));
        final String textDesc = ChangeESimStrings.onGetPopupSuccessDescription(
                getString(StringResourceIds.changeESim_popup_success_description));
        final String textBtn = ChangeESimStrings
                .onGetPopupSuccessPositiveBtn(getString(StringResourceIds.action_ok));
        showAlertDialog(title, textTitle, textDesc, textBtn);
    }

    /**
     * The warning has its own tag: Yes leads on to the normal confirmation dialog, and No only
     * dismisses.
     */
    private void showWarningPopup() {
        final String title = getString(StringResourceIds.changeESim_tag_warning);
        final String textTitle = ChangeESimStrings.onGetPopupeSimCompatibleWarningTitle(
                getString(StringResourceIds.changeESim_popup_eSimCompatibleWarning_title));
        final String textDesc = ChangeESimStrings.onGetPopupeSimCompatibleWarningDescription(
                getString(StringResourceIds.changeESim_popup_eSimCompatibleWarning_description));
        final String textPositiveBtn = ChangeESimStrings
                .onGetPopupeSimCompatibleWarningPositiveBtn(getString(StringResourceIds.action_yes));
        final String textNegativeBtn = ChangeESimStrings
                .onGetPopupeSimCompatibleWarningNegativeBtn(getString(StringResourceIds.action_no));
        showDoubleAlertDialogWithTag(title, textTitle, textDesc, textPositiveBtn, textNegativeBtn);
    }

    /**
     * Builds the OTP request from the login first name and the subscription number in
     * international form, each left as an empty string when missing, plus a fixed screen id.
     */
    private void sendOtp() {
        // Get user details for two factor auth
        String firstName = "";
        if (application != null && application.getLoginResponse() != null) {
            if (StringUtils.hasValue(application.getLoginResponse().getFirstName())) {
                firstName = application.getLoginResponse().getFirstName();
            }
        }

        String phoneNumber = "";
        if (selectedSubscription != null && StringUtils.hasValue(selectedSubscription.getPhoneNumber())) {
            phoneNumber = PhoneUtils.normalizeToInternational(selectedSubscription.getPhoneNumber(), false);
        }

        SendOtpRequest sendOtpRequest = new SendOtpRequest();
        sendOtpRequest.setOperation(getString(StringResourceIds.twoFacAuth_operation_sendOTP));
        sendOtpRequest.setScreenID("changeToESim");
        sendOtpRequest.setFirstName(firstName);
        sendOtpRequest.setMsn(phoneNumber);

        // Network is checked through SessionState here. The reply from presenter arrives in
        // onResponse or onError below.
        final boolean isAvailable = SessionState.isNetworkAvailable();
        if (isAvailable) {
            showLoadingDialog();
            presenter.verifyTwoFactorAuth(sendOtpRequest);
        } else {
            // Display Internet connection error
            showNoNetworkDialog();
        }
    }

    /**
     * The confirmation tag sends the OTP and the warning tag moves on to the confirmation. Any
     * other tag, such as the finish alerts, which use the single-button callback, only dismisses
     * here.
     */
    @Override
    public void onPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            final String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changeESim_tag_confirmation))) {
                    sendOtp();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changeESim_tag_warning))) {
                    showConfirmationPopup();
                }
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * The success event is logged before the model type is checked. If the model is not a
     * SendOtpResponse, verification does not start and the user sees only the closed loading
     * dialog.
     */
    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_changeESim),
                getString(StringResourceIds.analytics_action_service_changeESimVerification_success));
        if (response != null && response.getResponseModel() != null
                && response.getResponseModel() instanceof SendOtpResponse) {
            Intent intent = new Intent(context, VerificationESimActivity.class);
            startActivityForResult(intent, verificationRequestCode);
        }
    }

    /**
     * An empty body only closes the loading dialog. Otherwise the alert uses the generic error
     * tag, which onAlertPositiveClick does not treat as finish, so the screen stays open for
     * another attempt.
     */
    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_changeESim),
                getString(StringResourceIds.analytics_action_service_changeESimVerification_failed));
        final String errorMessage = response.getBody();
        if (StringUtils.hasValue(errorMessage)) {
            String fragmentTag = getString(StringResourceIds.dialog_tag_error);
            String errorTitle = ChangeESimStrings.onGetTitle(getString(StringResourceIds.changeESim_title));
            showErrorPopup(fragmentTag, errorTitle, errorMessage);
        }
    }

    /**
     * Shows a single OK-button alert with the given tag; onAlertPositiveClick later dispatches on
     * that tag.
     */
    public void showErrorPopup(String fragmentTag, String errorTitle, String errorMessage) {
        final String textButton = getString(StringResourceIds.action_ok);
        showAlertDialog(fragmentTag, errorTitle, errorMessage, textButton);
    }

    /**
     * Only the finish tag closes the activity; the error tag and any other tag just dismiss.
     */
    @Override
    public void onAlertPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            final String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changeESim_tag_finish))) {
                    finish();
                }
            }
        }

        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Cancel and No buttons only dismiss; no tag is inspected and nothing is logged.
     */
    @Override
    public void onNegativeClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * On success, shows the finish-tagged alert and adds a history note with the masked number. On
     * error, the alert shows the message extra while the history note is built separately.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == verificationRequestCode) {
            if (resultCode == successResultCode) {
                showSuccessPopup();
                String historyNote = String.format(
                        getString(StringResourceIds.addHistory_historyNote_changeESimCardSuccess),
                        AddHistoryControllerActivity.getMaskedPhoneNumber());
                addHistoryNote(historyNote);

            } else if (resultCode == errorResultCode && data != null) {
                String message = data.getStringExtra(getString(StringResourceIds.twoFacAuth_key_message));
                String historyNote = data.getStringExtra(getString(StringResourceIds.twoFacAuth_key_historyNote));
                // The history note falls back to the message when its own extra is empty. For
                // example, no note extra and the message "Timeout" give a history note formatted
                // with "Timeout".
                historyNote = StringUtils.hasValue(historyNote) ? historyNote : message;

                String fragmentTag = getString(StringResourceIds.dialog_tag_error);
                String errorTitle = ChangeESimStrings.onGetTitle(getString(StringResourceIds.changeESim_title));
                showErrorPopup(fragmentTag, errorTitle, message);
                historyNote =
                        String.format(getString(StringResourceIds.addHistory_historyNote_changeESimCardError),
                                AddHistoryControllerActivity.getMaskedPhoneNumber(), historyNote);
                addHistoryNote(historyNote);
            }
        }
    }
}
