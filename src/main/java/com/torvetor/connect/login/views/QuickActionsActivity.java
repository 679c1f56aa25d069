/*
 * Runs a sign-in-free flow in which a user proves ownership of a mobile account and then pays a
 * postpaid bill or recharges a prepaid line. A ViewFlipper holds one included layout per screen:
 * the mobile and email form, then sending a code, then entering the code. After that comes either
 * a postpaid pay-bill dialog or a prepaid add-on list, then a voucher or recharge-payment screen,
 * a WebView payment page and a result alert. Each user step sets a pending flag and fires a
 * request, and onResponse picks the next screen by the type of the response model. onError uses
 * the pending flags to decide which failure UI to show. The static referenceId, the shared
 * presenter and accountType tie the later requests to the verified subscription.
 */
package com.torvetor.connect.login.views;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvetor.connect.login.models.QuickActions2FAResponse;
import com.torvetor.connect.login.models.QuickActionsResponse;
import com.torvetor.connect.login.models.QuickActionsUserValidateResponse;
import com.torvetor.connect.login.models.TwoFAConfig;
import com.torvetor.connect.login.models.TwoStepsVerificationRequest;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;
import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;
import com.torvetor.connect.product.tabs.addons.models.VoucherResponse;
import com.torvetor.connect.product.tabs.addons.views.customs.AddonsSubscriptions;
import com.torvetor.connect.product.tabs.mybills.models.PayBillResponse;
import com.torvetor.connect.product.tabs.mybills.models.PayBillWebPayResponse;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import app.api.ApiResponse;
import app.forgot.ForgotPasswordStrings;
import forgot.ForgotPasswordTexts;
import app.gifting.OneTimeVerificationTexts;
import app.network.SessionState;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.CharacterFilter;
import app.util.DeviceUtils;
import app.util.NotificationHelper;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;
import service.requests.RequestService;
import selranix.UrlDecorator;
import selranix.SelraNixUtils;

import java.util.List;

/**
 * Acts as the click, keyboard-action, pay-bill-dialog and add-on listener for every screen it
 * builds. Screen methods rebind their views and listeners each time they are shown, so field
 * references always point at the screen currently displayed.
 */
public class QuickActionsActivity extends QuickActionsControllerActivity implements
        View.OnClickListener, TextView.OnEditorActionListener,
        QuickPayBillDialog.PayBillListener, AddonsSubscriptions.AddonsClickListener {

    /**
     * Holds the reference returned by the send-code response. It is sent with the OTP check and
     * added by buildScreenUrl to later URLs. Because it is static, the value outlives a single
     * instance of the activity and is replaced on each successful send-code response.
     */
    private static String referenceId = "";
    /**
     * Set by showHome and cleared by showHomeScreen, so the home form's fields are emptied once
     * each time the flow returns home. Because it is static, a value left set by an earlier
     * instance also clears the fields when a new instance's onCreate builds the home screen.
     */
    private static boolean needsReset;
    /**
     * Kept so that the pay-bill response and the pay-bill error can both dismiss the dialog that
     * started the request.
     */
    private QuickPayBillDialog payBillDialog;
    /**
     * Created only in showSubscriptions once a subscription exists. The add-on, voucher, pay-bill,
     * recharge-payment and web-pay status requests all go through it, so those steps can only run
     * after that point.
     */
    private RequestService presenter;
    private View headerView;
    private TextView headerTitle;
    /**
     * Each screen is an included layout inside this flipper, and screens are selected by looking
     * up the include's index, so the child order matters only for showPrevious.
     */
    private ViewFlipper viewFlipper;
    /**
     * Reassigned whenever their screen is built. The field watchers for the mobile number and
     * email read each other through these references to decide whether the submit button is
     * enabled.
     */
    private EditText mobileNumberField, emailField, otpField, voucherCodeField;
    /**
     * Bound by showValidateCodeScreen and changed by onError when OTP validation fails.
     */
    private TextView errorDescView, otpLabel;
    private LinearLayout otpLayout;
    private Button retryButton, validateButton;
    /**
     * Info and error panels on the code-entry screen; exactly one of them is visible at a time.
     */
    private RelativeLayout smartCardInfoLayout, smartCardErrorLayout;
    /**
     * Each flag marks a request in flight so onError can tell which one failed. A flag is set
     * before its request and cleared by the matching onResponse branch or by onError.
     */
    private boolean userValidatePending, sendCodePending, validateCodePending, payBillPending,
            webPayPending, addonsPending, voucherPending, rechargePaymentPending;


    /**
     * Adds the stored reference (when present) and then always adds the screen identifier as query
     * parameters. Each parameter is joined with "?" if the URL has none yet, or with "&"
     * otherwise. For example, "bills/pay" with a reference becomes
     * "bills/pay?<reference>&<screen>", and without one it becomes "bills/pay?<screen>".
     */
    private String buildScreenUrl(String url) {
        if (StringUtils.hasValue(referenceId)) {
            String screenId = String.format(context.getString(StringResourceIds.restfulService_apiParam_referenceId),
                    referenceId);
            // Checked again for each parameter, because the first append may have just introduced
            // the "?".
            url += url.contains("?") ? "&" : "?";
            url += screenId;
        }
        // An accountType of 0 selects quickPayment. Any other value, including the -1 set after an
        // add-on failure, selects quickRecharge.
        String screenIdParam = String.format(context.getString(StringResourceIds.restfulService_apiParam_screenId),
                accountType == 0 ? "quickPayment" : "quickRecharge");
        url += url.contains("?") ? "&" : "?";
        url += screenIdParam;
        return url;
    }


    /**
     * Sends the trimmed mobile number and email for validation. The pending flag is set only when
     * the request is actually sent, so an offline tap leaves no flag that could misroute a later
     * error.
     */
    private void submitUserValidation() {
        String mobileNumber = mobileNumberField.getText().toString().trim();
        String emailAddress = emailField.getText().toString().trim();
        if (SessionState.isNetworkAvailable()) {
            userValidatePending = true;
            showLoadingDialog();
            restfulServiceClient.validateUser(mobileNumber, emailAddress);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Asks for a verification code for the same trimmed mobile and email pair. The send-code
     * response later supplies the referenceId needed by validateOtp.
     */
    private void requestSendCode() {
        String mobileNumber = mobileNumberField.getText().toString().trim();
        String emailAddress = emailField.getText().toString().trim();
        if (SessionState.isNetworkAvailable()) {
            sendCodePending = true;
            showLoadingDialog();
            restfulServiceClient.sendVerificationCode(mobileNumber, emailAddress);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Both network access and a stored referenceId are required before the request is built. The
     * device ID, a fixed screen ID and the validate-OTP operation are packed with the entered
     * code.
     */
    private void validateOtp(String otp) {
        if (SessionState.isNetworkAvailable() && StringUtils.hasValue(referenceId)) {
            TwoStepsVerificationRequest request = new TwoStepsVerificationRequest();
            request.setDeviceID(DeviceUtils.getAndroidId(context));
            request.setScreenID("anonymousPayment");
            request.setOperation(getString(StringResourceIds.twoFacAuthV2_operationValidateOtp));
            request.setOtp(otp);
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_twoFA_api_validateCode_called));
            // Set just before the call so that a failed check reaches the validate-code branch of
            // onError, which changes the code screen instead of showing a dialog.
            validateCodePending = true;
            showLoadingDialog();
            restfulServiceClient.verifyTwoFactorAuth(referenceId, request);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Returns to the mobile and email form with the primary header. needsReset is set before
     * showHomeScreen runs, which is what makes that method clear the fields and restore the hint
     * colours.
     */
    private void showHome() {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(ResourceIds.include_quickActions_home)));
        headerView.setVisibility(View.VISIBLE);
        applyPrimaryHeaderStyle();
        needsReset = true;
        showHomeScreen();
    }

    /**
     * Shows the send-code screen with the header hidden and the white header style. Its texts and
     * click handlers are set again on each visit, and setOnClickListener replaces any handler left
     * from an earlier visit.
     */
    private void showSendCodeScreen() {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(ResourceIds.include_quickActions_2FA_sendCode)));
        headerView.setVisibility(View.GONE);
        applyWhiteHeaderStyle();
        View view = findViewById(ResourceIds.include_quickActions_2FA_sendCode);
        ((TextView) view.findViewById(ResourceIds.textView_layer_header_desc)).setText(ForgotPasswordTexts.getDescription2FASendCode(getString(StringResourceIds.quickActions_desc_2FA_sendCode)));
        Button sendCodeButton = view.findViewById(ResourceIds.action_send);
        sendCodeButton.setText(ForgotPasswordTexts.getButtonSend(getString(StringResourceIds.twoFacAuthV2_actionSend)));
        sendCodeButton.setOnClickListener(this::onSendCodeClicked);
        TextView cancelButton = view.findViewById(ResourceIds.action_cancel);
        cancelButton.setOnClickListener(this::onSendCodeCancel);
    }

    /**
     * Logs the tap, then sends the code request for the mobile and email still held in the home
     * fields.
     */
    private void onSendCodeClicked(final View view) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                getString(StringResourceIds.analytics_action_clicked_2FA_sendCode));
        requestSendCode();
    }

    /**
     * Cancelling abandons the flow and goes back to an emptied home form.
     */
    private void onSendCodeCancel(final View view) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                getString(StringResourceIds.analytics_action_clicked_2FA_sendCode_cancel));
        showHome();
    }

    /**
     * Same as the send-code cancel: logs the tap and returns to an emptied home form.
     */
    private void onValidateCodeCancel(final View view) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                getString(StringResourceIds.analytics_action_clicked_2FA_validateCode_cancel));
        showHome();
    }

    /**
     * Rebuilds the code-entry screen in its starting state: info panel shown, error panel hidden,
     * OTP input shown and empty, validate button shown but disabled, retry hidden. This undoes
     * whatever onError changed during an earlier attempt. The description from the send-code
     * response replaces the default info text only when it has a value.
     */
    private void showValidateCodeScreen(String description) {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(ResourceIds.include_quickActions_2FA_validateCode)));
        headerView.setVisibility(View.GONE);
        applyWhiteHeaderStyle();
        View view = findViewById(ResourceIds.include_quickActions_2FA_validateCode);
        ((TextView) view.findViewById(ResourceIds.textView_layer_header_name)).setText(TwoFAConfig.onGetTitle(getString(StringResourceIds.twoFacAuthV2_title)));
        if (StringUtils.hasValue(description))
            ((TextView) view.findViewById(ResourceIds.textView_smartCard_desc_info)).setText(description);
        smartCardInfoLayout = view.findViewById(ResourceIds.relative_smartCard_info);
        smartCardErrorLayout = view.findViewById(ResourceIds.relative_smartCard_error);
        smartCardInfoLayout.setVisibility(View.VISIBLE);
        smartCardErrorLayout.setVisibility(View.GONE);
        otpLayout = view.findViewById(ResourceIds.linear_twoFacAuthV2_otp);
        otpLayout.setVisibility(View.VISIBLE);
        errorDescView = view.findViewById(ResourceIds.textView_smartCard_desc_error);
        otpLabel = findViewById(ResourceIds.textView_twoFacAuthV2_otp);
        otpField = view.findViewById(ResourceIds.editText_twoFacAuthV2_otp);
        // Tag 103 identifies the OTP field to FieldValidationWatcher and onEditorAction; the tag
        // must stay a numeric string because both parse it with Integer.parseInt.
        otpField.setTag(String.valueOf(103));
        otpField.setText("");
        String hint = ForgotPasswordStrings.getLabel2FA(getString(StringResourceIds.forgotPassword_label_2FA));
        otpLabel.setText(hint);
        otpField.setHint(hint);
        otpField.setHintTextColor(ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black));
        validateButton = view.findViewById(ResourceIds.action_validate);
        validateButton.setText(ForgotPasswordStrings.getButton2FA(getString(StringResourceIds.twoFacAuthV2_actionValidate)));
        validateButton.setVisibility(View.VISIBLE);
        // Stays disabled until the watcher sees at least the configured code length typed.
        validateButton.setEnabled(false);
        validateButton.setOnClickListener(this);
        otpField.setOnEditorActionListener(this);
        otpField.addTextChangedListener(new FieldValidationWatcher(otpLabel, otpField, validateButton));
        retryButton = view.findViewById(ResourceIds.action_retry);
        retryButton.setVisibility(View.GONE);
        retryButton.setOnClickListener(this);
        TextView cancelButton = view.findViewById(ResourceIds.action_cancel);
        cancelButton.setOnClickListener(this::onValidateCodeCancel);

        /** FooterView Widget **/
        View footerView = findViewById(ResourceIds.include_footer_2fa);
        // Clicking the footer goes through onClick, which opens an alert with the footer content
        // text.
        footerView.setOnClickListener(this);
        TextView footerTextView = findViewById(ResourceIds.textView_footer_2fa);
        footerTextView.setText(ForgotPasswordStrings.onGetFooterLink(getString(StringResourceIds.forgotPassword_footer_link)));
    }

    /**
     * Binds the mobile and email form and is called from onCreate and from showHome. The submit
     * button starts disabled and is enabled only by the field watchers once both fields pass their
     * checks.
     */
    private void showHomeScreen() {
        View view = findViewById(ResourceIds.include_quickActions_home);
        TextView descView = view.findViewById(ResourceIds.textView_layer_header_desc);
        TextView mobileNumberLabel = view.findViewById(ResourceIds.textView_quickActions_mobileNumber);
        TextView emailAddressLabel = view.findViewById(ResourceIds.textView_quickActions_emailAddress);
        Button sendCodeButton = view.findViewById(ResourceIds.action_submit);
        sendCodeButton.setEnabled(false);
        sendCodeButton.setOnClickListener(this);
        descView.setText(ForgotPasswordTexts.getDescriptionScreen1(getString(StringResourceIds.quickActions_desc_screen_1)));
        mobileNumberField = view.findViewById(ResourceIds.editText_quickActions_prepaid_mobileNumber);
        // Tags 101 and 102 let the shared watcher class tell the mobile field from the email
        // field.
        mobileNumberField.setTag(String.valueOf(101));
        mobileNumberField.addTextChangedListener(new FieldValidationWatcher(mobileNumberLabel, mobileNumberField, sendCodeButton));
        InputFilter[] filters = {new CharacterFilter()};
        emailField = view.findViewById(ResourceIds.editText_quickActions_emailAddress);
        emailField.setTag(String.valueOf(102));
        // Only the email field gets the character filter; the mobile field accepts whatever its
        // layout allows.
        emailField.setFilters(filters);
        emailField.addTextChangedListener(new FieldValidationWatcher(emailAddressLabel, emailField, sendCodeButton));
        // Clearing the text runs the watchers, and their empty-input branch paints the hints red
        // and hides the labels. The hint colours are set after clearing so that the form ends up
        // in neutral colours.
        if (needsReset) {
            needsReset = false;
            mobileNumberField.setText("");
            emailField.setText("");
            int color = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black);
            mobileNumberField.setHintTextColor(color);
            emailField.setHintTextColor(color);
        }
    }

    /**
     * Only the first subscription in the response is used. A null response, null list or empty
     * list leaves the subscriptions screen showing with no request made. The service type is
     * upper-cased and compared by prefix: a postpaid prefix sets accountType 0 and opens the
     * pay-bill dialog, and anything else sets accountType 1 and requests the add-on list.
     */
    private void showSubscriptions(QuickActionsResponse response) {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(ResourceIds.include_quickActions_subscriptions)));
        headerView.setVisibility(View.VISIBLE);
        applyPrimaryHeaderStyle();
        if (response != null && response.getSubscriptions() != null) {
            if (response.getSubscriptions().size() >= 1) {
                presenter = new RequestService(context, application, this);
                quickAction = response.getSubscriptions().get(0);
                // The newer service-type value wins whenever it is present; the older one is read
                // only as a fallback.
                String serviceType = quickAction.getServiceTypeNew() != null ? quickAction.getServiceTypeNew().toUpperCase() : quickAction.getServiceType().toUpperCase();
                if (serviceType.startsWith(getString(StringResourceIds.subscription_type_postpaid))) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                            getString(StringResourceIds.analytics_action_api_quickActionsResponse_postpaid_success));
                    accountType = 0;
                    String url = resolveUrl(quickAction.getPostpaidPayNoLoginURL());
                    showPostpaidPayBill(url);
                } else {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                            getString(StringResourceIds.analytics_action_api_quickActionsResponse_prepaid_success));
                    accountType = 1;
                    // These static fields on ProductsActivity are set before the add-on request so
                    // that the shared add-on views see this activity and the prepaid menu mode.
                    ProductsActivity.appContext = this;
                    ProductsActivity.subscriptionMode = resources.getInteger(IntegerIds.drawer_menu_prepaid);
                    // The plan-only parameter text is followed by the literal "true". The result
                    // is then resolved and passed through buildScreenUrl before it is sent.
                    String url = quickAction.getAddonDetailsURL() + getString(StringResourceIds.recharge_url_planOnly) + "true";
                    url = resolveUrl(url);
                    showLoadingDialog();
                    if (SessionState.isNetworkAvailable()) {
                        addonsPending = true;
                        // An AddonsResponse is shown by showAddonsScreen. A failure reaches the
                        // addonsPending branch of onError, which resets accountType to -1.
                        presenter.requestAddons(buildScreenUrl(url), true);
                    } else {
                        showNoNetworkDialog();
                    }
                }
            }
        }
    }

    /**
     * Opens the pay-bill dialog with the resolved pay URL as its argument. The dialog cannot be
     * cancelled, and because this activity is its listener it reports back through onPayBill or
     * onClose.
     */
    private void showPostpaidPayBill(String payUrl) {
        headerTitle.setText(getString(StringResourceIds.quickActions_header_postpaid));
        String tag = screenName + getString(StringResourceIds.analytics_screen_quickActions_postpaid_payBill_dialog);
        logAnalyticsEvent(tag, getString(StringResourceIds.analytics_category_quickActions), getString(StringResourceIds.analytics_action_button_payBill));
        Bundle args = new Bundle();
        args.putString(getString(StringResourceIds.key_dialog_url), payUrl);
        // DialogFragment.show commits a fragment transaction, which throws IllegalStateException
        // once the activity state has been saved. That case is logged and turned into the default
        // error message instead of a crash.
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            payBillDialog = new QuickPayBillDialog();
            payBillDialog.setListener(this);
            payBillDialog.setCancelable(false);
            payBillDialog.setArguments(args);
            payBillDialog.show(ft, tag);
        } catch (IllegalStateException e) {
            logException(e);
            showMessageDialog(getString(StringResourceIds.restful_message_defaultError));
        }
    }

    /**
     * Shows the prepaid add-on list, with this activity receiving purchase taps. An empty add-on
     * list hides the list and shows the no-data message instead.
     */
    private void showAddonsScreen(AddonsResponse addonsResponse) {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(ResourceIds.include_quickActions_recharge)));
        headerTitle.setText(getString(StringResourceIds.quickActions_header_prepaid));
        View view = findViewById(ResourceIds.include_quickActions_recharge);
        TextView noDataView = view.findViewById(ResourceIds.textView_alert_noData);
        ScrollView scrollView = view.findViewById(ResourceIds.scroll_view_container);
        AddonsSubscriptions addonsScreen = view.findViewById(ResourceIds.linear_view_container);
        addonsScreen.setAddonsOnClickListener(this);
        if (addonsResponse.getAddons().size() == 0) {
            String message = getString(StringResourceIds.msg_addons_data_unavailable);
            noDataView.setText(message);
            noDataView.setTextColor(ThemeColors.getSecondaryTextColor(context));
            noDataView.setVisibility(View.VISIBLE);
            addonsScreen.setVisibility(View.GONE);
        } else {
            // Old rows are removed first so that a repeated add-on response does not stack a
            // second copy of the list.
            addonsScreen.removeAllViews();
            addonsScreen.setListItems(addonsResponse.getAddons(), true, false, false, scrollView);
        }
    }

    /**
     * Binds the voucher entry screen. Its watcher is built without a button, so for tag 104 it
     * only changes hint colours, and the length check is repeated in submitVoucher.
     */
    private void showVoucherScreen() {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(ResourceIds.include_quickActions_voucher)));
        View view = findViewById(ResourceIds.include_quickActions_voucher);
        TextView voucherCodeLabel = view.findViewById(ResourceIds.textView_voucherCode);
        voucherCodeField = view.findViewById(ResourceIds.editText_voucherCode);
        Button submitButton = view.findViewById(ResourceIds.action_voucher_confirm);
        Button backButton = view.findViewById(ResourceIds.action_voucher_cancel);
        Button doneButton = view.findViewById(ResourceIds.action_voucher_done);
        Button continueButton = view.findViewById(ResourceIds.action_voucher_continue);
        voucherCodeField.setTag(String.valueOf(104));
        voucherCodeField.setOnEditorActionListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        voucherCodeField.addTextChangedListener(new FieldValidationWatcher(voucherCodeLabel, voucherCodeField));
    }

    /**
     * Fills the payment summary from the transaction records. With two records, the first gives
     * the add-on name and value and the second gives the discount value, and the discount rows are
     * shown. With one record, only the add-on is shown and the discount rows are hidden. Any other
     * count leaves the name and value texts empty and the discount rows as the layout has them.
     * The promo code rows are always hidden.
     */
    private void showRechargePaymentScreen(RechargePaymentResponse response) {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(ResourceIds.include_quickActions_rechargePayment)));
        View view = findViewById(ResourceIds.include_quickActions_rechargePayment);
        TextView rechargePaymentDescView = view.findViewById(ResourceIds.textView_recharge_payment_desc);
        TextView rechargePaymentValueView = view.findViewById(ResourceIds.textView_recharge_payment_value);
        TextView promoCodeDescView = view.findViewById(ResourceIds.textView_recharge_promoCode_desc);
        TextView promoCodeValueView = view.findViewById(ResourceIds.textView_recharge_promoCode_value);
        TextView discountDescView = view.findViewById(ResourceIds.textView_recharge_discount_desc);
        TextView discountValueView = view.findViewById(ResourceIds.textView_recharge_discount_value);
        TextView totalValueView = view.findViewById(ResourceIds.textView_recharge_total_value);
        Button makePaymentButton = view.findViewById(ResourceIds.button_recharge_makePayment);
        promoCodeDescView.setVisibility(View.GONE);
        promoCodeValueView.setVisibility(View.GONE);

        RechargePaymentResponse.TransactionDetails transactionDetails = response.getTransactionDetails();
        // When the response has no transaction details, nothing is filled in and the make-payment
        // button gets no handler.
        if (transactionDetails != null) {
            List<RechargePaymentResponse.TransactionDetails.TransactionRecord> transactionRecords = transactionDetails.getTransactionRecords();
            RechargePaymentResponse.TransactionDetails.TransactionTotal transactionTotal = transactionDetails.getTransactionTotal();
            String addonName = "";
            String addonValue = "";
            String promoCodeValue = "";
            String totalValue = "";
            if (transactionRecords != null && transactionRecords.size() == 2) {
                addonName = transactionRecords.get(0).getName();
                addonValue = transactionRecords.get(0).getValue();
                promoCodeValue = transactionRecords.get(1).getValue();
                discountDescView.setVisibility(View.VISIBLE);
                discountValueView.setVisibility(View.VISIBLE);
            } else if (transactionRecords != null && transactionRecords.size() == 1) {
                addonName = transactionRecords.get(0).getName();
                addonValue = transactionRecords.get(0).getValue();
                discountDescView.setVisibility(View.GONE);
                discountValueView.setVisibility(View.GONE);
            }
            if (transactionTotal != null) {
                totalValue = transactionTotal.getValue();
            }
            String discountDesc = RemoteSettings.getDiscountDescription(getString(StringResourceIds.recharge_discountDescription));
            rechargePaymentDescView.setText(addonName);
            rechargePaymentValueView.setText(addonValue);
            discountDescView.setText(discountDesc);
            discountValueView.setText(promoCodeValue);
            totalValueView.setText(totalValue);
            // A discount value that isZeroAmount reports as zero hides the discount rows again,
            // even though the two-record case has just shown them.
            if (StringUtils.hasValue(promoCodeValue)) {
                if (StringUtils.isZeroAmount(promoCodeValue)) {
                    discountDescView.setVisibility(View.GONE);
                    discountValueView.setVisibility(View.GONE);
                }
            }
            // The lambda captures this response so that the button opens web pay with this
            // response's pay and callback URLs.
            makePaymentButton.setOnClickListener(v -> onMakePayment(response, v));
        }
    }

    /**
     * Accepts only a code whose length equals the configured verification-code length. A shorter
     * or longer code returns false and leaves any error on the field in place.
     */
    private boolean isOtpValid(String otp) {
        if (!otp.isEmpty() && otp.length() == getResources().getInteger(IntegerIds.oneTimeVerificationCode_maxLength)) {
            otpField.setError(null); /* Clear error when matching */
            return true;
        }
        return false;
    }

    /**
     * Hides the keyboard and checks the trimmed code. An invalid code paints the OTP label and
     * hint red and opens an error dialog without any request. A valid code restores the label
     * colour and sends it to validateOtp.
     */
    private void submitOtp() {
        onHideKeyboard(otpField);
        logAnalyticsEvent(QuickActionsActivity.screenName, getString(StringResourceIds.analytics_category_quickActions),
                getString(StringResourceIds.analytics_twoFacAuth_button_submit));
        String otpCode = otpField.getText().toString().trim();
        if (!isOtpValid(otpCode)) {
            showOtpError();
            showQuickActionsDialog(getString(StringResourceIds.dialog_tag_error), OneTimeVerificationTexts.invalidCodeTextOr(getString(StringResourceIds.twoFacAuth_err_notValid_desc)));
        } else {
            showOtpNormal();
            validateOtp(otpCode);
        }
    }

    /**
     * Accepts only a code of exactly the configured voucher length. The request URL is formatted
     * from the first subscription's id and phone number plus the code, then resolved and passed
     * through buildScreenUrl. A VoucherResponse leads to the success alert in onResponse.
     */
    private void submitVoucher() {
        String voucherCode = voucherCodeField.getText().toString().trim();
        if (StringUtils.hasValue(voucherCode) && voucherCode.length() == getResources().getInteger(IntegerIds.recharge_voucherCode_length)) {
            showLoadingDialog();
            if (SessionState.isNetworkAvailable()) {
                voucherPending = true;
                String id = String.valueOf(quickAction.getId());
                String phoneNumber = String.valueOf(quickAction.getPhoneNumber());
                String url = resolveUrl(String.format(getString(StringResourceIds.restfulService_request_recharge_voucher), id, phoneNumber, voucherCode));
                presenter.requestAddonsDetails(buildScreenUrl(url), true);
            } else {
                showNoNetworkDialog();
            }
        } else {
            showMessageDialog(getString(StringResourceIds.voucher_invalidVoucherCode));
        }
    }

    /**
     * Logs the tap and opens the web payment page for the pay and callback URLs of the
     * recharge-payment response.
     */
    private void onMakePayment(RechargePaymentResponse response, final View view) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                getString(StringResourceIds.analytics_action_button_makePayment));
        loadWebPay(response.getPayURL(), response.getCallbackURL());
    }

    /**
     * Success selects the succeeded layout and a Done button and also posts a system notification
     * with the title and message. Failure selects the failed layout and a Continue button, with no
     * notification.
     */
    private void showResultAlert(boolean succeed, String title, String message) {
        int layout = ResourceIds.include_quickActions_alertFailed;
        String actionText = getString(StringResourceIds.action_continue);
        if (succeed) {
            layout = ResourceIds.include_quickActions_alertSucceed;
            actionText = getString(StringResourceIds.action_done);
            NotificationHelper.showNotification(context, title, message);
        }
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(layout)));
        View view = findViewById(layout);
        TextView errorMessage = view.findViewById(ResourceIds.textView_alert_message_secondary);
        Button positiveButton = view.findViewById(ResourceIds.button_alert_positive);

        /* Add Bold Style for the substring text */
        String substring = getString(StringResourceIds.recharge_cardDetails_desc_subString);
        // replaceFirst treats the substring as a regular expression, and only its first occurrence
        // is wrapped in bold tags before the message is rendered as spanned HTML.
        if (StringUtils.hasValue(message) && message.contains(substring)) {
            String boldText = "<b>" + substring + "</b>";
            message = message.replaceFirst(substring, boldText);
            errorMessage.setText(toSpanned(message));
        } else {
            errorMessage.setText(message);
        }

        positiveButton.setText(actionText);
        boolean finalSucceed = succeed;
        positiveButton.setOnClickListener(v -> QuickActionsActivity.this.onAlertAction(finalSucceed, v));
    }

    /**
     * Done on a success alert closes the activity. Continue on a failure alert restarts the flow
     * from an emptied home form.
     */
    private void onAlertAction(boolean succeed, final View view) {
        if (succeed) {
            finish();
        } else {
            int layout = ResourceIds.include_quickActions_home;
            viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(layout)));
            showHome();
        }
    }

    /**
     * Watches the payment page for the done trigger and then asks the server for the payment
     * status. The loading dialog and the WebView's visibility follow page starts and finishes.
     * Each loadWebPay call creates a new client, so callbackHandled starts false for every payment
     * attempt.
     */
    private class PaymentWebViewClient extends WebViewClient {

        private boolean callbackHandled = false;
        private final String callbackUrl;

        PaymentWebViewClient(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        /**
         * With no callback URL there is nothing to poll, so no status request is made. Otherwise
         * the loading dialog stays up until the delayed status request is answered.
         */
        private void onInitialLoadComplete() {

            if (StringUtils.hasValue(callbackUrl)) {
                showLoadingDialog();
                Handler handler = new Handler();
                /* Handler: Delayed by 3 seconds (3000 millis) */
                handler.postDelayed(() -> requestWebPayStatus(), 3000);
            }
        }

        /**
         * The network is checked only here, at the moment the trigger is seen. When it is offline,
         * the no-network dialog is shown and no status request is scheduled.
         */
        private void onWebPayContinue() {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_action_button_webPay_continue));
            if (SessionState.isNetworkAvailable()) {
                onInitialLoadComplete();
            } else {
                showNoNetworkDialog();
            }
        }

        private void requestWebPayStatus() {
            // The flag is set before the call so that a failure is routed to the web pay branch of
            // onError.
            webPayPending = true;
            presenter.requestBills(callbackUrl, true);
        }

        /**
         * The first URL matching the done-trigger pattern hides the page and starts the status
         * check. callbackHandled stops later matching URLs, from either hook, from scheduling a
         * second request.
         */
        private void checkCallbackStatus(WebView view, String url) {
            String pattern = getWebPayDoneTrigger("dts_reference");
            if (!callbackHandled && StringUtils.matchesPattern(url, pattern)) {
                callbackHandled = true;
                view.setVisibility(View.INVISIBLE);
                onWebPayContinue();
            }
        }

        /**
         * The trigger is checked both on history updates and on resource loads, so a match is
         * caught whether the trigger URL is a navigation or only a sub-resource of the page.
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            checkCallbackStatus(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            checkCallbackStatus(view, url);
        }

        /**
         * A finished page dismisses the loading dialog and shows the WebView again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoadingDialog();
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
            view.setVisibility(View.INVISIBLE);
            super.onPageStarted(view, url, favicon);
        }
    }


    /**
     * The header title follows accountType: 0 gives postpaid, 1 gives prepaid, and any other value
     * leaves the title unchanged. The app API key is appended after "?" before resolving, so
     * buildScreenUrl then joins its parameters with "&". For example, pay URL "p" becomes
     * "p?<key>&<reference>&<screen>". The callback URL is only resolved and passed through
     * buildScreenUrl.
     */
    private void loadWebPay(String payUrl, String callbackUrl) {
        if (accountType == 0) {
            headerTitle.setText(getString(StringResourceIds.quickActions_header_postpaid));
        } else if (accountType == 1)
            headerTitle.setText(getString(StringResourceIds.quickActions_header_prepaid));
        payUrl = resolveUrl(payUrl + "?" + getString(StringResourceIds.restfulService_apiKey_app));
        callbackUrl = resolveUrl(callbackUrl);
        payUrl = buildScreenUrl(payUrl);
        callbackUrl = buildScreenUrl(callbackUrl);
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(ResourceIds.include_quickActions_webPay)));
        View view = findViewById(ResourceIds.include_quickActions_webPay);
        WebView webPayView = view.findViewById(ResourceIds.webView_payBill);
        configureWebView(webPayView);
        webPayView.setVerticalScrollBarEnabled(false);
        webPayView.setHorizontalScrollBarEnabled(false);
        // The client receives the decorated callback URL, so the later status request goes to the
        // same address built here.
        webPayView.setWebViewClient(new PaymentWebViewClient(callbackUrl));
        // When SelraNix is enabled, the page URL is passed through UrlDecorator before loading;
        // otherwise the plain URL is loaded.
        webPayView.loadUrl(SelraNixUtils.isSelraNixEnabled() ? UrlDecorator.decorate(context, payUrl) : payUrl);
    }

    /**
     * One watcher class serves all four input fields. It tells them apart by the numeric tag on
     * the watched EditText, and the action button is optional.
     */
    private class FieldValidationWatcher implements TextWatcher {

        private final TextView labelView;
        private final EditText inputView;
        private final Button actionButton;

        FieldValidationWatcher(TextView labelView, EditText inputView) {
            this.labelView = labelView;
            this.inputView = inputView;
            this.actionButton = null;
        }

        FieldValidationWatcher(TextView labelView, EditText inputView, Button actionButton) {
            this.labelView = labelView;
            this.inputView = inputView;
            this.actionButton = actionButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every watched field must carry a numeric string tag, otherwise parseInt throws on
            // the first edit.
            int fieldId = Integer.parseInt(inputView.getTag().toString());
            String inputText;
            if (s.length() >= 1) {
                inputText = inputView.getText().toString().trim();
                switch (fieldId) {
                    // Tag 101, the mobile field. The text turns red when PhoneUtils rejects it.
                    // The button is enabled only when this number is valid and the email field
                    // also holds a valid address, so editing either field keeps the button in step
                    // with both.
                    case 101:
                        /* [Validate mobile number] */
                        labelView.setVisibility(View.VISIBLE);
                        boolean matched = PhoneUtils.isMobileNumber(inputText);
                        int color = ContextCompat.getColor(context, matched ? (ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black) : ColorIds.app_red);
                        inputView.setTextColor(color);
                        String emailAddress = emailField.getText().toString();
                        boolean isValid = matched && (StringUtils.hasValue(emailAddress) && StringUtils.isValidEmail(emailAddress.trim()));
                        if (actionButton != null) {
                            actionButton.setEnabled(isValid);
                        }
                        break;
                    // Tag 102, the email field, mirrors the mobile check, re-validating the
                    // current mobile field before enabling the button.
                    case 102:
                        /* [Validate email address] */
                        labelView.setVisibility(View.VISIBLE);
                        boolean valid = StringUtils.isValidEmail(inputText);
                        color = ContextCompat.getColor(context, valid ? (ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black) : ColorIds.app_red);
                        inputView.setTextColor(color);
                        String mobile = mobileNumberField.getText().toString();
                        boolean enabled = valid && (StringUtils.hasValue(mobile) && PhoneUtils.isMobileNumber(mobile.trim()));
                        if (actionButton != null) {
                            actionButton.setEnabled(enabled);
                        }
                        break;
                    // Tag 103, the OTP field. Any input gives the label the primary colour, and
                    // the button is enabled once the length reaches the configured maximum.
                    // submitOtp still rejects codes that are longer.
                    case 103:
                        /* [OTP Code] */
                        int activeColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
                        int inactiveColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);
                        labelView.setTextColor(activeColor);
                        inputView.setHintTextColor(inactiveColor);
                        if (actionButton != null) {
                            actionButton.setEnabled(s.length() >= getResources().getInteger(IntegerIds.oneTimeVerificationCode_maxLength));
                        }
                        break;
                    // Tag 104, the voucher field, only changes the hint colour: normal at exactly
                    // the voucher length and red otherwise.
                    case 104:
                        /* [Voucher Code] */
                        if (inputText.length() == getResources().getInteger(IntegerIds.recharge_voucherCode_length)) {
                            setNormalHint();
                        } else {
                            setErrorHint();
                        }
                        break;
                }
            } else {
                if (fieldId == 103) {
                    int errorColor = ContextCompat.getColor(context, ColorIds.app_red);
                    labelView.setVisibility(View.GONE);
                    inputView.setHintTextColor(errorColor);
                    if (actionButton != null) {
                        actionButton.setEnabled(false);
                    }
                } else {
                    setErrorHint();
                    labelView.setVisibility(View.GONE);
                }
            }
        }

        private void setErrorHint() {
            int color = ContextCompat.getColor(context, ColorIds.app_red);
            inputView.setHintTextColor(color);
        }

        private void setNormalHint() {
            int color = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.app_black);
            inputView.setHintTextColor(color);
        }
    }

    /**
     * Marks the OTP label and hint red. It is used after a rejected local check and after the
     * server reports an invalid code.
     */
    private void showOtpError() {
        int errorColor = ContextCompat.getColor(context, ColorIds.app_red);
        otpLabel.setTextColor(errorColor);
        otpField.setHintTextColor(errorColor);
    }

    /**
     * Only the label colour is restored. A hint turned red by showOtpError stays red until the
     * watcher changes it.
     */
    private void showOtpNormal() {
        int normalColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
        otpLabel.setTextColor(normalColor);
    }

    /**
     * Handles each response by the class of its model. Every branch dismisses the loading dialog
     * and clears its own pending flag before moving to the next screen. A null response or a null
     * model is ignored, which leaves the loading dialog up.
     */
    @Override
    public void onResponse(ApiResponse apiResponse) {
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            if (apiResponse.getResponseModel() instanceof QuickActionsUserValidateResponse) {
                dismissLoadingDialog();
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_api_quickActions_userValidate_success));
                userValidatePending = false;
                showSendCodeScreen();
            } else if (apiResponse.getResponseModel() instanceof QuickActions2FAResponse) {
                dismissLoadingDialog();
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_api_quickActions_2FA_sendCode_success));
                sendCodePending = false;
                QuickActions2FAResponse authResponse = (QuickActions2FAResponse) apiResponse.getResponseModel();
                // Stored in the static field for the OTP request and buildScreenUrl. A send-code
                // response without a reference closes the activity, because the code cannot be
                // validated without it.
                referenceId = authResponse.getReferenceId();
                if (StringUtils.hasValue(referenceId)) {
                    showValidateCodeScreen(authResponse.getResponseMessage());
                } else {
                    finish();
                }
            } else if (apiResponse.getResponseModel() instanceof QuickActionsResponse) {
                dismissLoadingDialog();
                validateCodePending = false;
                showSubscriptions((QuickActionsResponse) apiResponse.getResponseModel());
            } else if (apiResponse.getResponseModel() instanceof PayBillResponse) {
                dismissLoadingDialog();
                payBillPending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_action_api_postpaid_payBillResponse_success));
                PayBillResponse response = (PayBillResponse) apiResponse.getResponseModel();
                // The pay-bill dialog is closed before web pay opens in the flipper. Web pay is
                // loaded only when both the pay and callback URLs have values.
                if (payBillDialog != null) {
                    payBillDialog.dismiss();
                }
                String payURL = response.getPayURL();
                String callbackURL = response.getCallbackURL();
                if (StringUtils.hasValue(payURL) && StringUtils.hasValue(callbackURL)) {
                    loadWebPay(payURL, callbackURL);
                }
            } else if (apiResponse.getResponseModel() instanceof PayBillWebPayResponse) {
                dismissLoadingDialog();
                webPayPending = false;
                String title;
                PayBillWebPayResponse response = (PayBillWebPayResponse) apiResponse.getResponseModel();
                // The payment counts as successful only when the status response carries a
                // last-digit value. accountType 0 picks bill-payment texts, and any other value
                // picks recharge texts.
                boolean succeed = false;
                String status;
                if (accountType == 0) {
                    title = getString(StringResourceIds.pushNotification_title_billPayment);
                    if (!StringUtils.hasValue(response.getLastDigit())) {
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                                getString(StringResourceIds.analytics_action_api_postpaid_payBill_webPay_failed));
                        status = getPaymentFailureMessage(response.getMessage());
                    } else {
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                                getString(StringResourceIds.analytics_action_api_postpaid_payBill_webPay_success));
                        // The action text prepared in onPurchaseSelected is logged under the
                        // service category only on success. It is then cleared so it cannot be
                        // logged again.
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), ProductTabsFragment.pendingAnalyticsAction);
                        ProductTabsFragment.pendingAnalyticsAction = "";
                        status = getString(StringResourceIds.msg_dialog_payBill_webPay);
                        succeed = true;
                    }
                } else {
                    title = getString(StringResourceIds.pushNotification_title_recharge);
                    if (!StringUtils.hasValue(response.getLastDigit())) {
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                                getString(StringResourceIds.analytics_action_api_prepaid_recharge_webPay_failed));
                        status = getPaymentFailureMessage(response.getMessage());
                    } else {
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                                getString(StringResourceIds.analytics_action_api_prepaid_recharge_webPay_success));
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), ProductTabsFragment.pendingAnalyticsAction);
                        ProductTabsFragment.pendingAnalyticsAction = "";
                        status = getString(StringResourceIds.msg_dialog_recharge_webPay);
                        succeed = true;
                    }
                }
                showResultAlert(succeed, title, status);
            } else if (apiResponse.getResponseModel() instanceof AddonsResponse) {
                dismissLoadingDialog();
                addonsPending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_success));
                showAddonsScreen((AddonsResponse) apiResponse.getResponseModel());
            } else if (apiResponse.getResponseModel() instanceof VoucherResponse) {
                dismissLoadingDialog();
                voucherPending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_action_api_prepaid_voucherRecharge_success));
                VoucherResponse response = (VoucherResponse) apiResponse.getResponseModel();
                // A voucher response is always shown as a success. Failures arrive through
                // onError instead.
                showResultAlert(true, getString(StringResourceIds.pushNotification_title_recharge), response.getMessage());
            } else if (apiResponse.getResponseModel() instanceof RechargePaymentResponse) {
                dismissLoadingDialog();
                rechargePaymentPending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_action_api_prepaid_rechargePaymentResponse_success));
                showRechargePaymentScreen((RechargePaymentResponse) apiResponse.getResponseModel());
            }
        }
    }

    /**
     * Called by the pay-bill dialog. Only the callback URL passes through buildScreenUrl; the pay
     * URL is sent as given. An empty pay URL shows an error message, and a null dialog means
     * nothing happens.
     */
    @Override
    public void onPayBill(DialogFragment dialog, String callbackUrl, String payUrl) {
        if (StringUtils.hasValue(payUrl)) {
            if (dialog != null) {
                showLoadingDialog();
                if (SessionState.isNetworkAvailable()) {
                    payBillPending = true;
                    presenter.payBill(payUrl, buildScreenUrl(callbackUrl), true);
                } else {
                    showNoNetworkDialog();
                }
            }
        } else {
            showMessageDialog(getString(StringResourceIds.recharge_err_payBill));
        }
    }

    /**
     * Routes a failure by the first pending flag found, in this order: web pay, then code
     * validation, then the remaining flags in the else chain. Only that flag is cleared. The
     * loading dialog is dismissed for every failure.
     */
    @Override
    public void onError(ApiResponse apiResponse) {
        dismissLoadingDialog();
        String status;
        String tag = "";
        if (webPayPending) {
            webPayPending = false;
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_action_api_postpaid_payBill_webPay_failed));
            // A failed status check always shows the failure alert with an empty title, and its
            // Continue button returns home.
            trackPaymentFailure("GenericMessage");
            status = apiResponse.getBody();
            String message = getPaymentFailureMessage(status);
            showResultAlert(false, "", message);
        } else if (validateCodePending) {
            validateCodePending = false;
            status = apiResponse.getTitle();
            String message = apiResponse.getBody();
            if (StringUtils.hasValue(message)) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_twoFA_api_validateCode_failed));
                if (StringUtils.hasValue(message)) {
                    smartCardInfoLayout.setVisibility(View.GONE);
                    smartCardErrorLayout.setVisibility(View.VISIBLE);
                    errorDescView.setText(message);
                    // The error title decides the outcome. An invalid-code status clears the input
                    // and marks it red, so the user can type again. Expired, max-attempts, any
                    // other status or no status hide the input and validate button and show retry,
                    // which sends the user home.
                    if (StringUtils.hasValue(status)) {
                        if (status.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_invalid))) {
                            otpField.setText("");
                            showOtpError();
                        } else if (status.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_expired))
                                || status.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_maxAttempts))) {
                            otpLayout.setVisibility(View.GONE);
                            validateButton.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                        } else {
                            otpLayout.setVisibility(View.GONE);
                            validateButton.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        otpLayout.setVisibility(View.GONE);
                        validateButton.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            status = apiResponse.getBody();
            // Uses the server's message body when it has a value, otherwise the remote standard
            // error, with the default error string as its fallback.
            String message = StringUtils.hasValue(status) ? status : RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError));
            if (userValidatePending) {
                userValidatePending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_api_quickActions_userValidate_failed));
                tag = getString(StringResourceIds.quickActions_tag_userValidateFailed);
            } else if (sendCodePending) {
                sendCodePending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_api_quickActions_2FA_sendCode_failed));
                tag = getString(StringResourceIds.quickActions_tag_2FASendCodeFailed);
            } else if (payBillPending) {
                payBillPending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_action_api_postpaid_payBillResponse_failed));
                if (payBillDialog != null) {
                    payBillDialog.dismiss();
                }
                // The pay-bill, add-on and fallback failures share this tag, which
                // onAlertPositiveClick maps to returning home.
                tag = getString(StringResourceIds.quickActions_tag_captchaResetWhenSpecificApiFailed);
            } else if (addonsPending) {
                addonsPending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_failed));
                // Reset to -1 so that later screen IDs use quickRecharge and loadWebPay leaves the
                // header title alone until a new subscription sets the type again.
                accountType = -1;
                tag = getString(StringResourceIds.quickActions_tag_captchaResetWhenSpecificApiFailed);
            } else if (voucherPending) {
                voucherPending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_action_api_prepaid_voucherRecharge_failed));
            } else if (rechargePaymentPending) {
                rechargePaymentPending = false;
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_action_api_prepaid_rechargePaymentResponse_failed));
            } else {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                        getString(StringResourceIds.analytics_action_api_quickActionsResponse_failed));
                tag = getString(StringResourceIds.quickActions_tag_captchaResetWhenSpecificApiFailed);
            }
            showQuickActionsDialog(tag, message);
        }
    }

    /**
     * Closing the pay-bill dialog restarts the flow from an emptied home form.
     */
    @Override
    public void onClose(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            showHome();
        }
    }

    /**
     * The voucher option on the add-on screen opens voucher entry; Back there returns via
     * showPrevious.
     */
    @Override
    public void onPurchaseTapped() {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                getString(StringResourceIds.analytics_action_button_voucher));
        showVoucherScreen();
    }

    /**
     * The analytics text built from the purchase title is kept in ProductTabsFragment and logged
     * only when the later web payment succeeds. A null purchase is ignored after the tap is
     * logged. A RechargePaymentResponse then shows the payment summary screen.
     */
    @Override
    public void onPurchaseSelected(String param, AddonsResponse.Addons.AddonsPurchase purchase) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                getString(StringResourceIds.analytics_action_button_add));
        if (purchase != null) {
            if (SessionState.isNetworkAvailable()) {
                rechargePaymentPending = true;
                String url = resolveUrl(purchase.getAddonURL());
                ProductTabsFragment.pendingAnalyticsAction = "Quick Actions Success " + purchase.getTitle();
                showLoadingDialog();
                presenter.rechargePayment(buildScreenUrl(url), true);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Acts on the error dialog's tag after dismissing it. A send-code failure closes the activity,
     * the shared reset tag returns home, and a user-validation failure only dismisses the dialog.
     */
    @Override
    public void onAlertPositiveClick(android.app.DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.quickActions_tag_userValidateFailed))) {
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.quickActions_tag_2FASendCodeFailed))) {
                    finish();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.quickActions_tag_captchaResetWhenSpecificApiFailed))) {
                    showHome();
                }
            }
        }
    }

    /**
     * Hides the keyboard and then dispatches by view id. Voucher cancel uses showPrevious, so it
     * returns to whichever flipper child comes just before the voucher screen in the layout.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        onHideKeyboard(view);
        int id = view.getId();
        if (id == ResourceIds.imageView_header_back) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_action_button_back));
            finish();
        } else if (id == ResourceIds.action_submit) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_action_button_submit));
            submitUserValidation();
        } else if (id == ResourceIds.action_voucher_confirm) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_action_button_voucherConfirm));
            submitVoucher();
        } else if (id == ResourceIds.action_voucher_cancel) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_action_button_voucherCancel));
            viewFlipper.showPrevious();
        } else if (id == ResourceIds.action_validate) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_forgotPassword_validateButton_Tapped));
            submitOtp();
        } else if (id == ResourceIds.action_retry) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_twoFA_button_ok));
            showHome();
        } else if (id == ResourceIds.include_footer_2fa) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                    getString(StringResourceIds.analytics_twoFA_footer));
            int dialogId = StringResourceIds.dialog_tag_alert;
            String title = "";
            String message1 = ForgotPasswordStrings.onGetFooterContent(getString(StringResourceIds.forgotPassword_footer_content));
            String message2 = "";
            showAlertDialog(getString(dialogId), title, message1, message2);
        }
    }

    /**
     * Picks the light or dark layout and sets screenName before anything logs. It then builds the
     * home form with showHomeScreen directly, so the fields are cleared only if needsReset was
     * left set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_quick_actions_dark : LayoutIds.activity_quick_actions);
        screenName = getString(StringResourceIds.analytics_screen_quickActionsActivity);
        applyPrimaryHeaderStyle();
        headerView = findViewById(ResourceIds.include_header_actionMenu);
        ImageView backButton = headerView.findViewById(ResourceIds.imageView_header_back);
        headerTitle = headerView.findViewById(ResourceIds.textView_header_title);
        headerTitle.setText(getString(StringResourceIds.quickActions_title));
        backButton.setOnClickListener(this);
        if (ThemeColors.isDarkTheme()) {
            headerView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.dark_bg_tabBar));
        }
        viewFlipper = findViewById(ResourceIds.viewFlipper_quickActions);
        showHomeScreen();
    }

    /**
     * Any editor action hides the keyboard, but only Done is handled and consumed. Tag 103 submits
     * the OTP and tag 104 submits the voucher. Done on another tagged field is consumed without
     * action, and other actions return false so the system handles them.
     */
    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        onHideKeyboard(view);
        if (i == EditorInfo.IME_ACTION_DONE) {
            int fieldId = Integer.parseInt(view.getTag().toString());
            switch (fieldId) {
                case 103:
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                            getString(StringResourceIds.analytics_action_button_submit));
                    submitOtp();
                    break;
                case 104:
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_quickActions),
                            getString(StringResourceIds.analytics_action_button_voucherConfirm));
                    submitVoucher();
                    break;
            }
            return true;
        }
        return false;
    }
}
