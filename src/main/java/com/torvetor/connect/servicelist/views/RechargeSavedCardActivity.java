/*
 * Shows a saved card's type, last digits and expiry, collects its CCV, and pays a recharge or
 * add-on purchase with that card through autoPayController, or opens a web card payment for a
 * different card. Launch extras supply the saved pay URL and three flow flags. submitCcv sets
 * payingWithSavedCard before sending the request, and onResponse and onError read and clear these
 * flags to choose analytics events, history notes and the result dialog. When auto-recharge was
 * checked and the payment response carries a save-auto-pay value, a second request is chained and
 * its outcome is reported through savingAutoPayCard.
 */
package com.torvetor.connect.servicelist.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;
import com.torvetor.connect.product.tabs.addons.views.RechargePaymentFragment;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.MessageResponse;
import app.network.SessionState;
import app.resources.IntegerIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

import static app.resources.LayoutIds.*;
import static app.resources.ResourceIds.*;
import static app.resources.StringResourceIds.*;

/**
 * Acts as its own listener for API responses, button clicks and the CCV field's editor action, so
 * every callback shares the flag fields below.
 */
public class RechargeSavedCardActivity extends PaymentControllerActivity implements ResponseListener, View.OnClickListener, TextView.OnEditorActionListener {

    private LinearLayout ccvCodeLayout;
    private EditText ccvCodeInput;
    private ScrollView paymentScrollView;
    /**
     * True from sending the CCV payment until its response or error is handled; tells the
     * callbacks that a result belongs to the payment and not to the chained save-card request.
     */
    private boolean payingWithSavedCard = false;
    /**
     * Read from launch extras; cleared once the payment finishes, so it can trigger the chained
     * save-card request at most once.
     */
    private boolean autoRechargeChecked = false;
    /**
     * Read from extras; passed on to the web payment and switches the result dialog to the add-on
     * purchase title.
     */
    private boolean addonsOnly = false;
    /**
     * Read from extras; picks auto-recharge analytics events and labels instead of the recharge
     * ones.
     */
    private boolean autoRechargeOnly = false;
    /**
     * Set only when the chained save-card request is sent; marks the next response or error as
     * belonging to that request.
     */
    private boolean savingAutoPayCard = false;
    /**
     * Saved-card pay URL from extras, sent together with the CCV; stays empty when the screen has
     * no extras.
     */
    private String savedPayUrl = "";

    @Override
    public void onResponse(ApiResponse apiResponse) {
        dismissLoadingDialog();
        // Null responses and models other than MessageResponse are ignored after the loading
        // dialog is hidden.
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            if (apiResponse.getResponseModel() instanceof MessageResponse) {
                MessageResponse response = (MessageResponse) apiResponse.getResponseModel();
                final String successMessage = response.getMessage();
                // The payment's own response. The flag is cleared first, so a later callback for
                // the chained request falls into the else branch below.
                if (payingWithSavedCard) {
                    payingWithSavedCard = false;
                    final String saveAutoPay = response.getSaveautopayCard();
                    // Chains the save-card request only when the server returned a non-empty value
                    // and auto-recharge was checked; a value with the box unchecked goes straight
                    // to the success dialog. On the chained path no dialog is shown yet, because
                    // the chained request's outcome reports the result.
                    if (StringUtils.hasValue(saveAutoPay) && autoRechargeChecked) {
                        autoRechargeChecked = false;
                        savingAutoPayCard = true;
                        onAutoPayContinue(saveAutoPay);
                    } else {
                        autoRechargeChecked = false;
                        // show success dialog
                        String currentTag;
                        if (autoRechargeOnly) {
                            // Analytics
                            logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_service), getString(analytics_action_service_autoRecharge_ccv_success));
                            currentTag = getString(lbl_autoRecharge);
                            // The id taken from RechargePaymentFragment's shared static text is
                            // used both in the history note and as the suffix of the custom
                            // analytics label.
                            String txAnalytics = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                            addHistoryNote(String.format(getString(addHistory_historyNote_prepaidRechargeSuccess),
                                    AddHistoryControllerActivity.getMaskedPhoneNumber(),
                                    getString(lbl_autoRecharge).toLowerCase(),
                                    txAnalytics, getString(addHistory_historyNote_paymentModeSaved)));
                            // Analytics Custom
                            logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_service), getString(analytics_action_service_autoRecharge_ccv_success) + "-" + txAnalytics);
                        } else {
                            // Only the plain recharge path calls sendPendingAnalytics; the
                            // auto-recharge-only path does not.
                            sendPendingAnalytics();
                            // Analytics
                            logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_service), getString(analytics_action_service_recharge_ccv_success));
                            currentTag = getString(lbl_recharge_payment);
                            String txAnalytics = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                            addHistoryNote(String.format(getString(addHistory_historyNote_prepaidRechargeSuccess),
                                    AddHistoryControllerActivity.getMaskedPhoneNumber(),
                                    getString(lbl_recharge_payment).toLowerCase(),
                                    txAnalytics, getString(addHistory_historyNote_paymentModeSaved)));
                        }
                        showResultDialog(true, currentTag, successMessage);

                    }
                } else {
                    // A MessageResponse that arrives with no payment pending counts only when the
                    // chained save-card request is outstanding; otherwise it is ignored.
                    if (savingAutoPayCard) {
                        // Analytics
                        logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_service), getString(analytics_action_service_recharge_autoRecharge_ccv_success));
                        // Titled as a recharge payment because the payment already succeeded.
                        // showResultDialog clears savingAutoPayCard, so a further response without
                        // a new request is ignored.
                        showResultDialog(true, getString(lbl_recharge_payment), successMessage);
                        String txAnalytics = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                        addHistoryNote(String.format(getString(addHistory_historyNote_prepaidRechargeSuccess),
                                AddHistoryControllerActivity.getMaskedPhoneNumber(),
                                getString(lbl_recharge_payment).toLowerCase(),
                                txAnalytics, getString(addHistory_historyNote_paymentModeSaved)));
                        // Analytics Custom
                        logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_service), getString(analytics_action_service_recharge_autoRecharge_ccv_success) + "-" + txAnalytics);
                    }
                }
            }
        }
    }


    @Override
    public void onError(ApiResponse apiResponse) {
        // Hidden before any branch, so an error that is otherwise dropped still removes the
        // progress dialog.
        dismissLoadingDialog();
        final String errorMessage = apiResponse.getBody();
        // A failure of the saved-card payment, or of the chained save-card request after a
        // completed payment, produces a dialog. Other errors are dropped after the progress
        // dialog is hidden.
        if (savingAutoPayCard && !payingWithSavedCard) {
            // The payment itself completed; only saving the card for auto-recharge failed.
            showResultDialog(true, getString(lbl_recharge_payment), errorMessage);
        } else if (payingWithSavedCard) {
            // Both flags are cleared, so a retry from this screen no longer chains the save-card
            // request.
            payingWithSavedCard = false;
            autoRechargeChecked = false;
            String currentTag;
            if (autoRechargeOnly) {
                // Analytics
                logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_service), getString(analytics_action_service_autoRecharge_ccv_failed));
                currentTag = getString(lbl_autoRecharge);
            } else {
                // Analytics
                logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_service), getString(analytics_action_service_recharge_ccv_failed));
                currentTag = getString(lbl_recharge_payment);
            }
            // An empty error body shows no dialog and writes no history note, although the flags
            // are already cleared and the failure event is already logged.
            if (StringUtils.hasValue(errorMessage)) {
                showResultDialog(false, currentTag, errorMessage);
                String txAnalytics = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                // Same history template pattern as the success note, with the error template and a
                // fifth argument from getValueOrDefault.
                addHistoryNote(String.format(getString(addHistory_historyNote_prepaidRechargeError),
                        AddHistoryControllerActivity.getMaskedPhoneNumber(),
                        currentTag.toLowerCase(),
                        txAnalytics, getString(addHistory_historyNote_paymentModeSaved),
                        getValueOrDefault(apiResponse, errorMessage)));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 114 is the request code used by useDifferentCard. Only a successful web payment closes
        // this screen and forwards RESULT_OK to its caller; a cancel leaves the user here to enter
        // the CCV.
        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Exit runs both on a normal return and when a handler throws, in which case the throwable
        // is rethrown unchanged, so every enter is paired with exactly one exit.
        ClickTracer.onClickEnter(view);
        try {
            int id = view.getId();
            // Both payment buttons log the card-entry screen launch and a button event before
            // acting.
            if (id == button_recharge_savedCard_confirmPayment) {
                logScreenLaunch(BaseActivity.screenName + getString(analytics_screen_credit_card_entry));
                logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_button), getString(analytics_action_button_makePayment));
                submitCcv();
            } else if (id == button_recharge_savedCard_useDiffCard) {
                logScreenLaunch(BaseActivity.screenName + getString(analytics_screen_credit_card_entry));
                logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_button), getString(analytics_action_button_uesDiffCard));
                useDifferentCard();
            } else if (id == imageView_header_back) {
                finish();
            }
        } catch (Throwable th) {
            ClickTracer.onClickExit();
            throw th;
        }
        ClickTracer.onClickExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark or light layout is chosen once at creation from the current theme.
        setContentView(ThemeColors.isDarkTheme() ? activity_recharge_savedcard_dark : activity_recharge_savedcard);

        setHeaderTitle(getString(lbl_recharge_payment), true);

        TextView textView_savedCard_type = findViewById(textView_recharge_savedCard_type);
        TextView textView_savedCard_number = findViewById(textView_recharge_savedCard_number);
        TextView textView_savedCard_expiryDate = findViewById(textView_recharge_savedCard_expiryDate);
        TextView textView_savedCard_ccvCode = findViewById(textView_recharge_savedCard_ccvCode);
        ccvCodeInput = findViewById(editText_recharge_savedCard_ccvCode);
        Button button_savedCard_confirmPayment = findViewById(button_recharge_savedCard_confirmPayment);
        Button button_savedCard_useDiffCard = findViewById(button_recharge_savedCard_useDiffCard);

        LinearLayout linear_savedCard_expiryDate = findViewById(linear_recharge_savedCard_expiryDate);

        paymentScrollView = findViewById(scroll_recharge_payment);
        ccvCodeLayout = findViewById(linear_recharge_savedCard_ccvCode);

        ccvCodeInput.setOnEditorActionListener(this);
        // The watcher receives the CCV label view, not the input, and toggles that label's
        // visibility as the user types.
        ccvCodeInput.addTextChangedListener(new CcvVisibilityWatcher(textView_savedCard_ccvCode));

        final Bundle extras = getIntent().getExtras();
        // Without extras the card fields stay unset, savedPayUrl stays empty and the flags keep
        // their false defaults.
        if (extras != null) {
            final String cardSchema = extras.getString(getString(StringResourceIds.key_recharge_payment_cardSchema), "");
            final String lastFourDigits = extras.getString(getString(StringResourceIds.key_recharge_payment_lastDigits), "");
            final String expiryMonthYear = extras.getString(getString(StringResourceIds.key_recharge_payment_expiryMonthYear), "");
            savedPayUrl = extras.getString(getString(StringResourceIds.key_recharge_payment_savedPayURL), "");
            autoRechargeChecked = extras.getBoolean(getString(StringResourceIds.key_auto_recharge_checkBox_checked), false);
            addonsOnly = extras.getBoolean(getString(StringResourceIds.key_addons_only), false);
            autoRechargeOnly = extras.getBoolean(getString(key_auto_recharge_only), false);

            textView_savedCard_type.setText(cardSchema);
            textView_savedCard_number.setText(lastFourDigits);
            // An empty expiry hides the whole expiry row instead of showing a blank value.
            if (StringUtils.hasValue(expiryMonthYear))
                textView_savedCard_expiryDate.setText(expiryMonthYear);
            else
                linear_savedCard_expiryDate.setVisibility(View.GONE);
            // Wired only when extras exist; without them the confirm button does nothing, and the
            // keyboard's done action remains the only way to submit.
            button_savedCard_confirmPayment.setOnClickListener(this);
        }

        button_savedCard_useDiffCard.setOnClickListener(this);

        // Analytics
        logScreenLaunch(BaseActivity.screenName + getString(analytics_screen_credit_card_pay_now));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard is hidden for every editor action, not only for done.
        onHideKeyboard(v);
        // Submit the CCV when the keyboard's done action is pressed
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCcv();
            // Returning true consumes the done action; other actions return false and keep the
            // default handling.
            return true;
        }
        return false;
    }

    /**
     * Shows the CCV label only while the input holds non-blank text.
     */
    private class CcvVisibilityWatcher implements TextWatcher {
        private TextView textView;


        public CcvVisibilityWatcher(TextView textView) {
            this.textView = textView;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }


        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }


        @Override
        public void afterTextChanged(Editable editable) {
            // Trimmed first, so "  " hides the label and " 1" shows it.
            if (editable.toString().trim().length() >= 1) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    private void submitCcv() {
        // Trimmed, so surrounding spaces never count toward the minimum length.
        final String savedCardCcv = ccvCodeInput.getText().toString().trim();
        // On a failed check validateCcv has already shown a toast, and nothing is sent.
        if (validateCcv(savedCardCcv)) {
            logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_button), getString(analytics_action_button_savedCard_continue));
            hideKeyboardFromFocus();

            if (SessionState.isNetworkAvailable()) {
                // Set before the request so the callbacks attribute the result to the payment;
                // both callbacks start by dismissing the loading dialog shown next.
                payingWithSavedCard = true;
                showLoadingDialog();
                autoPayController.payRechargeWithCvv(savedCardCcv, savedPayUrl);
            } else {
                // With no network the flag stays unchanged and no request is made.
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Pays with a new card: the web payment that the payment screen's new-card button opens
     * (RechargePaymentActivity.openWebPayment). Its success comes back to onActivityResult (114).
     */
    private void useDifferentCard() {
        // Relies on RechargePaymentActivity.rechargeDetails being set, since its nested values are
        // read without checks.
        RechargePaymentResponse details = RechargePaymentActivity.rechargeDetails;
        Bundle bundle = new Bundle();
        // The amount passed on is the transaction total's value from those stored details.
        bundle.putString(getString(key_recharge_payment_amount), details.getTransactionDetails().getTransactionTotal().getValue());
        bundle.putString(getString(key_recharge_payment_payURL), details.getPayURL());
        bundle.putString(getString(key_recharge_payment_callbackURL), details.getCallbackURL());
        bundle.putBoolean(getString(key_auto_recharge_checkBox_checked), autoRechargeChecked);
        bundle.putBoolean(getString(key_addons_only), addonsOnly);
        // Card saving is allowed unless isAutoPayExisting equals "true" ignoring case: "TRUE"
        // gives false, while "false" or null gives true.
        bundle.putBoolean(getString(key_addons_should_allow_card_saving), !"true".equalsIgnoreCase(details.getSavedCard().getIsAutoPayExisting()));
        // Request code 114 matches the check in onActivityResult.
        startActivityForResult(new Intent(context, RechargeWebPayActivity.class).putExtras(bundle), 114);
    }

    private boolean validateCcv(String savedCardCcv) {
        boolean isValid = false;
        // Empty input and too-short input produce the same toast and both return false.
        if (StringUtils.hasValue(savedCardCcv)) {
            // The minimum comes from an integer resource. If it were 3, "12" would fail while
            // "123" and "1234" would pass, because longer values are accepted.
            if (savedCardCcv.length() >= getResources().getInteger(IntegerIds.recharge_ccvCode_length)) {
                isValid = true;
            } else {
                showToast(getString(recharge_err_ccvCode));
            }
        } else {
            showToast(getString(recharge_err_ccvCode));
        }
        return isValid;
    }


    /**
     * Resets savingAutoPayCard and autoRechargeOnly so the next payment starts with both flows
     * off. When addonsOnly is set, the add-on purchase title is used instead of the recharge
     * title.
     */
    private void showResultDialog(boolean isSuccess, String currentTag, String message) {
        savingAutoPayCard = false;
        autoRechargeOnly = false;
        final String dialogTag = getString(dialog_tag_recharge_savedCard);
        final String positiveBtnText = getString(StringResourceIds.action_done);
        String topicStr = getString(pushNotification_title_recharge);
        if (addonsOnly) {
            logAnalyticsEvent(BaseActivity.screenName, getString(analytics_category_service), getString(analytics_action_api_prepaid_addonsResponse_savedCard_success));
            topicStr = getString(pushNotification_title_addonPurchase);
        }
        // Every result dialog shares one tag and a Done button; only the success flag, heading,
        // message and title vary.
        showAlert(isSuccess, dialogTag, currentTag, message, positiveBtnText, topicStr);
    }

}
