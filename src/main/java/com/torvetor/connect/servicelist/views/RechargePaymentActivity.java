/*
 * Shows a recharge payment summary built from the static rechargeDetails response and sends the
 * user to a web card payment or a saved-card payment screen. onCreate binds the views, reads the
 * restriction and add-ons flags from the intent extras, then calls showTransactionDetails to fill
 * the amounts and choose which buttons appear. A payment click either starts a payment screen
 * directly or first shows an auto-recharge or duplicate-recharge dialog, setting an awaiting flag
 * that the dialog's confirm callback reads to resume the chosen path. Submitting a promo code
 * calls autoPayController.applyPromoCode, and a RechargePaymentResponse reaching onResponse
 * replaces rechargeDetails and redraws the summary. Both payment screens use request code 114, and
 * a RESULT_OK from them is passed on to this activity's caller before it finishes.
 */
package com.torvetor.connect.servicelist.views;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.modules.autorecharge.views.AutoRechargeDialogFragment;
import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import formatting.TextFormatter;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.RemoteSettings;
import app.util.StringUtils;

import java.util.List;

import static app.resources.LayoutIds.*;
import static app.resources.StringResourceIds.*;
import static app.resources.ResourceIds.*;

/**
 * Acts as its own click, API response, promo-code and dialog listener, so every button, network
 * reply and dialog answer comes back to methods of this class and shares its flag fields.
 */
public class RechargePaymentActivity extends PaymentControllerActivity implements ResponseListener, View.OnClickListener, AutoRechargeDialogFragment.AutoRechargeDialogFragmentListener,
        RechargeActivityPromoCodeDialog.PromoCodeListener
{

    private TextView headerText, promoCodeDescText, promoCodeValueText, paymentDescText, paymentValueText, discountDescText, discountValueText, totalValueText, promoCodeLinkText;
    private Button makePaymentButton, newCardButton, savedCardButton;
    private LinearLayout savedCardLayout;
    private CheckBox autoPaymentCheckBox;
    /**
     * awaitingPaymentConfirm and awaitingSavedCardConfirm record which payment a confirmation
     * dialog should resume. A click sets only one of them, and the positive callbacks test the web
     * flag first. autoRechargeShown is only ever set to true, so once the checkbox has been shown
     * it stays shown across later redraws.
     */
    private boolean addOnsOnly = false, autoRechargeShown = false, awaitingPaymentConfirm = false, awaitingSavedCardConfirm = false, hasRestrictions = false;
    /**
     * Filled from the extras only when hasRestrictions is true, otherwise both stay empty strings;
     * they feed the duplicate-recharge message and history note.
     */
    private String selectedPlanTitle = "", selectedPlanId = "";
    /**
     * Static, so one value is shared by every instance and outlives this screen. submitPromoCode
     * sends no request while it is empty.
     */
    public static String rechargeMsisdn = "";
    /**
     * Static and read by showTransactionDetails and both payment launchers; while it is null,
     * showTransactionDetails draws nothing and no payment button gets a listener.
     */
    public static RechargePaymentResponse rechargeDetails;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v)
    {
        // Paired with onClickExit in the finally block, so the tracer is closed even when a branch
        // throws.
        ClickTracer.onClickEnter(v);
        try {
        if (v.getId() == textView_recharge_promoCode)
        {
            logAnalyticsEvent(screenName, getString(analytics_category_button), getString(analytics_action_button_recharge_promoCode));
            showPromoCodeDialog();
        }
        else if (v.getId() == checkBox_recharge_autoPayment)
        {
            logAnalyticsEvent(screenName + "" + getString(analytics_screen_autoRecharge_entry), getString(analytics_category_button), getString(analytics_action_button_autoPayment));

            // Only checking the box shows the notice; the box keeps its checked state, and the
            // payment buttons below read that state to choose the auto-recharge dialog.
            if (autoPaymentCheckBox.isChecked())
            {
                showAutoRechargeUnavailable();
            }
        }
        else if (v.getId() == button_recharge_makePayment)
        {
            logAnalyticsEvent(screenName + "" + getString(analytics_screen_credit_card_entry), getString(analytics_category_button), getString(analytics_action_button_makePayment));

            // The auto-recharge check takes priority over the duplicate-recharge restriction, so
            // at most one dialog is shown per click. Either way the web flag is set, so a confirm
            // in that dialog leads to openWebPayment.
            if (autoPaymentCheckBox.isChecked())
            {
                awaitingPaymentConfirm = true;
                showAutoRechargeDialog();
            }
            else if (hasRestrictions)
            {
                awaitingPaymentConfirm = true;
                showDuplicateRechargeDialog();
            }
            else
            {
                openWebPayment();
            }
        }
        else if (v.getId() == button_recharge_newCard)
        {
            // The new-card button follows exactly the same path as make-payment: both end in the
            // web payment screen.
            logAnalyticsEvent(screenName + "" + getString(analytics_screen_credit_card_entry), getString(analytics_category_button), getString(analytics_action_button_newCard));

            if (autoPaymentCheckBox.isChecked())
            {
                awaitingPaymentConfirm = true;
                showAutoRechargeDialog();
            }
            else if (hasRestrictions)
            {
                awaitingPaymentConfirm = true;
                showDuplicateRechargeDialog();
            }
            else
            {
                openWebPayment();
            }
        }
        else if (v.getId() == button_recharge_savedCard)
        {
            // Built before the branch because both the restricted-login dialog and the analytics
            // event use it.
            String analyticsSessionPrefix = screenName + "" + getString(analytics_screen_credit_card_entry);

            // An auto-login session may not pay with the saved card: neither the analytics event nor
            // any payment path runs here. The prefix and action go to the restricted-login dialog.
            if (isAutoLogin() == true)
            {
                showRestrictedLoginDialog(analyticsSessionPrefix, getString(analytics_action_button_savedCard));
            }
            else
            {
                logAnalyticsEvent(analyticsSessionPrefix, getString(analytics_category_button), getString(analytics_action_button_savedCard));

                if (autoPaymentCheckBox.isChecked())
                {
                    // The saved-card path sets its own flag, so a later confirm resumes
                    // openSavedCardPayment instead of the web payment.
                    awaitingSavedCardConfirm = true;
                    showAutoRechargeDialog();
                }
                else if (hasRestrictions)
                {
                    awaitingSavedCardConfirm = true;
                    showDuplicateRechargeDialog();
                }
                else
                {
                    openSavedCardPayment();
                }
            }
        }
        else if (v.getId() == imageView_header_back)
        {
            // Ends the screen without setting a result, so the caller sees whatever default result
            // the activity has.
            finish();
        }
        }
        finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * Does nothing visible when rechargeMsisdn is empty: no request, no progress dialog and no
     * message. The keyboard is hidden and the event is logged either way.
     */
    private void submitPromoCode(String promoCode)
    {
        logAnalyticsEvent(screenName, getString(analytics_category_button), getString(analytics_action_button_recharge_promoCode_confirm));
        hideKeyboardFromFocus();
        if (SessionState.isNetworkAvailable())
        {
            if (StringUtils.hasValue(rechargeMsisdn))
            {
                // Both onResponse and onError hide this progress dialog.
                showLoadingDialog();
                autoPayController.applyPromoCode(promoCode, rechargeMsisdn, false);
            }
        }
        else
        {
            showNoNetworkDialog();
        }
    }

    /**
     * Redraws the summary from rechargeDetails. The records list is read by position: with 3
     * records, index 0 is the payment line, 1 the discount value and 2 the applied promo code;
     * with 2, payment and discount; with 1, payment only. A null list or any other size leaves
     * every text empty and visibility untouched.
     */
    private void showTransactionDetails()
    {
        if (RechargePaymentActivity.rechargeDetails != null)
        {
            RechargePaymentResponse.TransactionDetails transactionDetails = RechargePaymentActivity.rechargeDetails.getTransactionDetails();
            RechargePaymentResponse.SavedCard savedCard = RechargePaymentActivity.rechargeDetails.getSavedCard();

            if (transactionDetails != null)
            {
                List<RechargePaymentResponse.TransactionDetails.TransactionRecord> transactionRecords = transactionDetails.getTransactionRecords();
                RechargePaymentResponse.TransactionDetails.TransactionTotal transactionTotal = transactionDetails.getTransactionTotal();

                String paymentDesc = "", paymentValue = "", promoCodeDesc = "", promoCodeValue = "", discountDesc = "", discountValue = "", totalValue = "";

                // A third record means a promo code is already applied, so the promo link is
                // hidden and the promo row shown in its place. The discount row's visibility is
                // not changed in this case.
                if ((transactionRecords != null) && (transactionRecords.size() == 3))
                {
                    paymentDesc = transactionRecords.get(0).getName();
                    paymentValue = transactionRecords.get(0).getValue();
                    discountValue = transactionRecords.get(1).getValue();
                    promoCodeDesc = transactionRecords.get(2).getName();
                    promoCodeValue = transactionRecords.get(2).getValue();

                    promoCodeLinkText.setVisibility(View.GONE);
                    promoCodeDescText.setVisibility(View.VISIBLE);
                    promoCodeValueText.setVisibility(View.VISIBLE);
                }
                else if ((transactionRecords != null) && (transactionRecords.size() == 2))
                {
                    paymentDesc = transactionRecords.get(0).getName();
                    paymentValue = transactionRecords.get(0).getValue();
                    discountValue = transactionRecords.get(1).getValue();

                    // Without an applied code, the link follows the remote setting, so a user can
                    // still enter one.
                    updatePromoCodeVisibility();
                    promoCodeDescText.setVisibility(View.GONE);
                    promoCodeValueText.setVisibility(View.GONE);
                    discountDescText.setVisibility(View.VISIBLE);
                    discountValueText.setVisibility(View.VISIBLE);
                }
                else if ((transactionRecords != null) && (transactionRecords.size() == 1))
                {
                    paymentDesc = transactionRecords.get(0).getName();
                    paymentValue = transactionRecords.get(0).getValue();

                    updatePromoCodeVisibility();
                    discountDescText.setVisibility(View.GONE);
                    discountValueText.setVisibility(View.GONE);
                }
                if (transactionTotal != null)
                {
                    totalValue = transactionTotal.getValue();
                }

                //SHOW AUTO PAYMENT SETTING - CHECKBOX
                if (StringUtils.hasValue(CommonActivity.selectedSubscription.getAutoPaymentURL()) && RechargePaymentActivity.rechargeDetails.isShowAutoRecharge() && RechargePaymentActivity.rechargeDetails.getSavedCard() == null)
                {
                    autoRechargeShown = true;
                }
                if (autoRechargeShown)
                {
                    autoPaymentCheckBox.setVisibility(View.VISIBLE);
                    autoPaymentCheckBox.setOnClickListener(this);
                }

                //TRANSACTION DETAILS
                discountDesc = RemoteSettings.getDiscountDescription(getString(recharge_discountDescription));
                paymentDescText.setText(paymentDesc);
                paymentValueText.setText(paymentValue);
                promoCodeDescText.setText(promoCodeDesc);
                promoCodeValueText.setText(promoCodeValue);
                discountDescText.setText(discountDesc);
                discountValueText.setText(discountValue);

                // Runs after the size branches, so a discount that StringUtils.isZeroAmount
                // reports as zero hides the row even when the 2-record branch just made it
                // visible.
                if (StringUtils.hasValue(discountValue) == true && StringUtils.isZeroAmount(discountValue) == true)
                {
                    discountDescText.setVisibility(View.GONE);
                    discountValueText.setVisibility(View.GONE);
                }
                totalValueText.setText(totalValue);

                // The single pay button only gets a listener when transaction details exist, which
                // is the precondition openWebPayment relies on for the total amount.
                makePaymentButton.setOnClickListener(this);
            }

            // With a saved card, the single pay button is replaced by the new-card and saved-card
            // pair. This part runs even when there are no transaction details.
            if (savedCard != null)
            {
                makePaymentButton.setVisibility(View.GONE);
                savedCardLayout.setVisibility(View.VISIBLE);
                newCardButton.setOnClickListener(this);
                savedCardButton.setOnClickListener(this);
            }


        }
    }

    /**
     * Reached only from the saved-card button, which gets a listener only when rechargeDetails has
     * a saved card, so savedCard is assumed non-null here.
     */
    private void openSavedCardPayment()
    {
        try
        {
            RechargePaymentResponse.SavedCard savedCard = rechargeDetails.getSavedCard();

            String cardSchema = savedCard.getCardSchema();
            // The label string is placed before the digits, so the next screen receives one
            // ready-made display text.
            String lastDigits = getString(recharge_lbl_cardSchema) + savedCard.getLastDigits();
            String savedPayURL = savedCard.getSavedPayURL();

            String expiryMonth = savedCard.getExpiryMonth();
            String expiryYear = savedCard.getExpiryYear();
            String expiryMonthYear = "";

            // The expiry is passed only when both parts are present: month "08" and year "27" give
            // "08/27", while a missing month or year sends an empty string.
            if (StringUtils.hasValue(expiryMonth) == true && StringUtils.hasValue(expiryYear) == true)
            {
                expiryMonthYear = expiryMonth + "/" + expiryYear; // month/year
            }

            Bundle bundle = new Bundle();
            bundle.putString(getString(key_recharge_payment_cardSchema), cardSchema);
            bundle.putString(getString(key_recharge_payment_lastDigits), lastDigits);
            bundle.putString(getString(key_recharge_payment_expiryMonthYear), expiryMonthYear);
            bundle.putString(getString(key_recharge_payment_savedPayURL), savedPayURL);
            // Passes the checkbox state and add-ons flag, so the saved-card screen knows whether
            // auto-recharge was requested.
            bundle.putBoolean(getString(key_auto_recharge_checkBox_checked), autoPaymentCheckBox.isChecked());
            bundle.putBoolean(getString(key_addons_only), addOnsOnly);


            Intent rechargeIntent = new Intent(context, RechargeSavedCardActivity.class);
            rechargeIntent.putExtras(bundle);
            // 114: request code of the payment screens, checked in onActivityResult
            startActivityForResult(rechargeIntent, 114);
        }
        catch (IllegalStateException e)
        {
            // An IllegalStateException while building or starting the intent is logged and passed
            // to the shared handler instead of crashing the click.
            logException(e);
            handleIllegalState();
        }
    }

    /**
     * Requires rechargeDetails to have transaction details with a total, because the amount is
     * read without null checks.
     */
    private void openWebPayment()
    {
        try
        {
            String amount = rechargeDetails.getTransactionDetails().getTransactionTotal().getValue();
            String payURL = rechargeDetails.getPayURL();
            String callbackURL = rechargeDetails.getCallbackURL();

            Bundle bundle = new Bundle();
            bundle.putString(getString(key_recharge_payment_amount), amount);
            bundle.putString(getString(key_recharge_payment_payURL), payURL);
            bundle.putString(getString(key_recharge_payment_callbackURL), callbackURL);
            bundle.putBoolean(getString(key_auto_recharge_checkBox_checked), autoPaymentCheckBox.isChecked());
            bundle.putBoolean(getString(key_auto_recharge_checkBox_showed), autoRechargeShown);
            bundle.putBoolean(getString(key_addons_only), addOnsOnly);
            // Card saving starts as not allowed and is turned on when there is no saved card, or
            // when the saved card's isAutoPayExisting is not "true" in any letter case. For
            // example, "TRUE" keeps it off and "false" turns it on.
            bundle.putBoolean(getString(key_addons_should_allow_card_saving), false);
            if ((rechargeDetails.getSavedCard() == null))
            {
                bundle.putBoolean(getString(key_addons_should_allow_card_saving), true);
            }
            else if (!rechargeDetails.getSavedCard().getIsAutoPayExisting().equalsIgnoreCase("true"))
            {
                bundle.putBoolean(getString(key_addons_should_allow_card_saving), true);

            }

            Intent rechargeIntent = new Intent(context, RechargeWebPayActivity.class);
            rechargeIntent.putExtras(bundle);
            startActivityForResult(rechargeIntent, 114);
        }
        catch (IllegalStateException e)
        {
            logException(e);
            handleIllegalState();
        }
    }

    /**
     * A one-button notice that changes no state, so the checkbox and awaiting flags are left as
     * they are.
     */
    private void showAutoRechargeUnavailable()
    {
        String msisdn = "";
        String title = getString(lbl_autoRecharge);
        String message = getString(msg_autoRecharge_isNotExisting);
        String buttonText = getString(action_ok);

        showAlertDialog(msisdn, title, message, buttonText);
    }

    /**
     * The analytics screen string is both the logged session suffix and the fragment tag. The
     * dialog is not cancelable, so the awaiting flag set by the caller stays set until one of its
     * buttons is answered.
     */
    private void showAutoRechargeDialog()
    {
        try
        {
            String autoRechargeDialogFragment = getString(analytics_screen_autoRecharge_popup);
            String autoRechargeDialogFragmentSession = screenName + autoRechargeDialogFragment;
            logScreenLaunch(autoRechargeDialogFragmentSession);

            Bundle transactionDetailsBundle = new Bundle();
            // These two arguments are read by AutoRechargeDialogFragment and ask for the variant
            // with the terms hyperlink, which calls back into onLinkClick.
            transactionDetailsBundle.putBoolean(getString(key_dialog_flag), false);
            transactionDetailsBundle.putBoolean(getString(key_auto_recharge_hyperlink), true);

            AutoRechargeDialogFragment autoRechargeURLDialog = new AutoRechargeDialogFragment();
            autoRechargeURLDialog.setArguments(transactionDetailsBundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            autoRechargeURLDialog.setCancelable(false);
            autoRechargeURLDialog.show(ft, autoRechargeDialogFragment);
        }
        catch (IllegalStateException e)
        {
            logException(e);
            handleIllegalState();
        }
    }

    /**
     * The dialog title is the current header text, so on add-ons-only screens it shows the add-on
     * label set in onCreate.
     */
    private void showDuplicateRechargeDialog()
    {
        logAnalyticsEvent(screenName, getString(analytics_category_dialog), getString(analytics_action_dialog_rechargeHistoryService_duplicate_displayed));

        //ALERT-DIALOG
        String tag = getString(rechargePayment_dialog_tag);
        String title = headerText.getText().toString();
        String yes = getString(action_yes);
        String no = getString(action_no);

        String message = getString(rechargePayment_dialog_message);
        message = TextFormatter.format(message);
        // TextFormatter runs before the placeholder swap. REPLACE_PLAN_TITLE is replaced with
        // selectedPlanTitle, which is empty when no restriction extras were given.
        if (message.contains("REPLACE_PLAN_TITLE"))
        {
            message = message.replace("REPLACE_PLAN_TITLE", selectedPlanTitle);
        }

        showDoubleButtonDialog(tag, title, message, yes, no);
        // The history note is written when the dialog is shown, not when it is answered, so it is
        // recorded whether the user then confirms or declines.
        addHistoryNote(String.format(getString(addHistory_historyNote_prepaidRecharge4HoursRestriction), AddHistoryControllerActivity.getMaskedPhoneNumber(), selectedPlanTitle, selectedPlanId));
    }

    /**
     * The link shows only when the remote setting is exactly 1; any other value hides it. It is
     * called from onCreate and from the 1- and 2-record redraws, and the click listener is
     * attached only when shown.
     */
    private void updatePromoCodeVisibility()
    {
        if (RemoteSettings.getShowPromoCode(getString(settings_showPromoCode)) == 1)
        {
            promoCodeLinkText.setVisibility(View.VISIBLE);
            promoCodeLinkText.setOnClickListener(this);
        }
        else
        {
            promoCodeLinkText.setVisibility(View.GONE);
        }
    }

    /**
     * Not cancelable, so it closes only through its own callbacks; onPromoCodeSubmitted dismisses
     * it only for a non-empty code.
     */
    private void showPromoCodeDialog()
    {
        try
        {
            String promoCodeDialogFragment = getString(analytics_action_screen_recharge_promoCode_popup);
            String promoCodeDialogFragmentSession = screenName + promoCodeDialogFragment;
            logScreenLaunch(promoCodeDialogFragmentSession);

            DialogFragment promoCodeDialog = new RechargeActivityPromoCodeDialog();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            promoCodeDialog.setShowsDialog(true);
            promoCodeDialog.setCancelable(false);
            promoCodeDialog.show(ft, promoCodeDialogFragment);
        }
        catch (IllegalStateException e)
        {
            logException(e);
            handleIllegalState();
        }
    }

    // CALLBACKs
    @Override
    public void onResponse(ApiResponse response)
    {
        // The progress dialog is closed before the type check, so a reply with another model type
        // still clears it and leaves the summary unchanged.
        dismissLoadingDialog();

        if (response != null && response.getResponseModel() != null && response.getResponseModel() instanceof RechargePaymentResponse)
        {
            logAnalyticsEvent(screenName, getString(analytics_category_service), getString(analytics_action_service_recharge_promoCode_success));

            // Replaces the shared response, so the redraw and any later payment launch use the
            // amounts after the promo code.
            RechargePaymentActivity.rechargeDetails = (RechargePaymentResponse) response.getResponseModel();
            showTransactionDetails();
        }
    }

    @Override
    public void onError(ApiResponse response)
    {
        dismissLoadingDialog();

        logAnalyticsEvent(screenName, getString(analytics_category_service), getString(analytics_action_service_recharge_promoCode_failed));

        // The promo dialog tag is passed as the first argument, and the server's response body is
        // shown as the message. The response is used without a null check.
        String msisdn = getString(recharge_promoCode_dialog_tag);
        String title = getString(recharge_promoCode_dialog_title);
        String message = response.getBody();
        String buttonText = getString(action_ok);

        showAlertDialog(msisdn, title, message, buttonText);
    }

    @Override
    public void onPromoCodeSubmitted(final DialogFragment dialogFragment, String promoCode)
    {
        // An empty code only shows a toast and leaves the dialog open for another try; a non-empty
        // code with a null fragment does nothing.
        if (StringUtils.hasValue(promoCode) == true)
        {
            if (dialogFragment != null)
            {
                dialogFragment.dismiss();
                submitPromoCode(promoCode);
            }
        }
        else
        {
            String errorMessage = getString(recharge_promoCode_isEmpty);
            showToast(errorMessage);
        }
    }

    @Override
    public void onNeutralClick(DialogFragment dialogFragment)
    {
        // Dismisses the dialog and then leaves the screen through the normal back handling.
        dialogFragment.dismiss();
        onBackPressed();
    }

    /**
     * Resumes a payment only for the duplicate-recharge dialog, matched by tag ignoring case. When
     * both flags are set, the web payment wins and the saved-card flag stays set.
     */
    @Override
    public void onPositiveClick6(DialogFragment dialogFragment)
    {
        if (dialogFragment != null)
        {
            dialogFragment.dismiss();

            String fragmentTag = dialogFragment.getTag();
            if (StringUtils.hasValue(fragmentTag) == true)
            {
                if (fragmentTag.equalsIgnoreCase(getString(rechargePayment_dialog_tag)))
                {
                    logAnalyticsEvent(screenName, getString(analytics_category_button), getString(analytics_action_button_rechargeHistoryService_duplicate_yes));

                    if (awaitingPaymentConfirm)
                    {
                        awaitingPaymentConfirm = false;
                        openWebPayment();
                    }
                    else if (awaitingSavedCardConfirm)
                    {
                        awaitingSavedCardConfirm = false;
                        openSavedCardPayment();
                    }
                }
            }
        }

        // Runs even when dialogFragment is null or has another tag; alertDialog is the inherited
        // current alert, which is told to stop showing as a dialog.
        DialogFragment currentDialog = alertDialog;
        if (currentDialog != null)
        {
            currentDialog.setShowsDialog(false);
        }
    }

    /**
     * Unlike onPositiveClick6, there is no tag or null check: any dialog routed here resumes the
     * pending payment, and each flag is cleared before its launcher runs.
     */
    @Override
    public void onPositiveClick(DialogFragment dialogFragment)
    {
        dialogFragment.dismiss();
        if (awaitingPaymentConfirm)
        {
            awaitingPaymentConfirm = false;
            openWebPayment();
        }
        else if (awaitingSavedCardConfirm)
        {
            awaitingSavedCardConfirm = false;
            openSavedCardPayment();
        }
    }

    /**
     * For the duplicate dialog, declining clears both awaiting flags so no later confirm can start
     * a payment. It then pops the back stack of the framework fragment manager, logging any
     * IllegalStateException.
     */
    @Override
    public void onNegativeClick5(DialogFragment dialogFragment)
    {
        if (dialogFragment != null)
        {
            dialogFragment.dismiss();

            String fragmentTag = dialogFragment.getTag();
            if (StringUtils.hasValue(fragmentTag) == true)
            {
                if (fragmentTag.equalsIgnoreCase(getString(rechargePayment_dialog_tag)))
                {
                    logAnalyticsEvent(screenName, getString(analytics_category_button), getString(analytics_action_button_rechargeHistoryService_duplicate_no));

                    awaitingPaymentConfirm = false;
                    awaitingSavedCardConfirm = false;

                    try
                    {
                        if (getFragmentManager() != null)
                        {
                            getFragmentManager().popBackStack();
                        }
                    }
                    catch (IllegalStateException e)
                    {
                        logException(e);

                        handleIllegalState();
                    }
                }
            }
        }

        DialogFragment currentDialog = alertDialog;
        if (currentDialog != null)
        {
            currentDialog.setShowsDialog(false);
        }
    }

    /**
     * Declining clears both flags and unchecks auto-payment, so the next payment click skips the
     * auto-recharge dialog and goes straight to the restriction check or payment.
     */
    @Override
    public void onNegativeClick(DialogFragment dialogFragment)
    {
        dialogFragment.dismiss();

        awaitingPaymentConfirm = false;
        awaitingSavedCardConfirm = false;

        if (autoPaymentCheckBox.isChecked())
        {
            autoPaymentCheckBox.setChecked(false);
        }
    }

    /**
     * Only a RESULT_OK from the payment screens is passed on, and the activity then finishes. A
     * cancel or failure keeps this screen open so the user can pay again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 114)
        {
            if (resultCode == RESULT_OK)
            {
                setResult(resultCode);
                finish();
            }
        }
    }

    // CALLBACKs
    @Override
    public void onLinkClick(DialogFragment dialogFragment)
    {
        // Opens the auto-recharge terms URL in an external viewer; when no app can handle it, the
        // stack trace is printed and nothing else happens.
        logAnalyticsEvent(screenName, getString(analytics_category_hyperlink), getString(analytics_action_hyperlink_url));

        String url = getAutoRechargeTnCUrl();
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout is chosen by theme, and both variants must hold the same view ids bound
        // below.
        int layout = ThemeColors.isDarkTheme() ? activity_recharge_payment_dark : activity_recharge_payment;
        setContentView(layout);

        //HEADER
        setHeaderTitle(getString(lbl_recharge_payment), true);

        //MAIN
        headerText = (TextView) findViewById(textView_recharge_payment_header);

        //TRANSACTION DETAILS
        paymentDescText = (TextView) findViewById(textView_recharge_payment_desc);
        paymentValueText = (TextView) findViewById(textView_recharge_payment_value);
        promoCodeDescText = (TextView) findViewById(textView_recharge_promoCode_desc);
        promoCodeValueText = (TextView) findViewById(textView_recharge_promoCode_value);
        discountDescText = (TextView) findViewById(textView_recharge_discount_desc);
        discountValueText = (TextView) findViewById(textView_recharge_discount_value);
        totalValueText = (TextView) findViewById(textView_recharge_total_value);

        //PROMO CODE
        promoCodeLinkText = (TextView) findViewById(textView_recharge_promoCode);

        //PAYMENT
        makePaymentButton = (Button) findViewById(button_recharge_makePayment);
        newCardButton = (Button) findViewById(button_recharge_newCard);
        savedCardButton = (Button) findViewById(button_recharge_savedCard);
        savedCardLayout = (LinearLayout) findViewById(linear_recharge_savedCard);
        autoPaymentCheckBox = (CheckBox) findViewById(checkBox_recharge_autoPayment);

        //PROMO CODE VISIBILITY
        updatePromoCodeVisibility();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null)
        {
            // The plan title and id are read only when a restriction is present, so without one
            // the duplicate dialog text and history note get empty strings.
            hasRestrictions = extras.getBoolean(getString(rechargePayment_key_restrictions), false);
            if (hasRestrictions)
            {
                selectedPlanTitle = extras.getString(getString(rechargePayment_key_restrictions_message), "");
                selectedPlanId = extras.getString(getString(rechargePayment_key_restrictions_selectedPlan), "");
            }
            addOnsOnly = extras.getBoolean(getString(key_addons_only), false);
            if (addOnsOnly)
            {
                headerText.setText(getString(recharge_lbl_payment_addon));
            }
        }

        // Needs every view field and addOnsOnly set first, since it dereferences the views and the
        // payment launchers pass the flag on.
        showTransactionDetails();

        // The suffix is added after the first redraw, and every event logged from here on uses the
        // longer screen name.
        screenName = screenName + getString(analytics_action_screen_recharge_promoCode);
        logScreenLaunch(screenName);
    }
}
