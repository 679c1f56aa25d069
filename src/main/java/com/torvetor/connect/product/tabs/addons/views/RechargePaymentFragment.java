/*
 * Shows the payment summary for a recharge or add-on purchase and sends the user on to a new-card
 * web payment or a saved-card payment. onCreateView binds the views, reads the restriction flags
 * from the arguments and calls showPaymentDetails, which fills the breakdown rows and wires the
 * buttons from the static rechargeResponse. onResponse replaces that same response and redraws it.
 * A pay click may first open an auto-recharge, duplicate-recharge or current-recharge dialog and
 * record the chosen card path in payByNewCard or payBySavedCard. The dialog callbacks then read
 * and clear that flag before opening the matching payment fragment, which takes this fragment's
 * place in the container.
 */
package com.torvetor.connect.product.tabs.addons.views;

import tracing.ClickTracer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import app.resources.R;
import app.theme.ThemeColors;
import app.util.MoneyUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.modules.autorecharge.views.AutoRechargeDialogFragment;
import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.product.views.ProductTabsFragment;

import configuration.ConfigMessages;
import configuration.ConfigValues;

import java.util.List;

/**
 * The promo-code and auto-recharge dialogs get this fragment as their target fragment. The web-pay
 * and saved-card fragments get it as their listener. The interface methods below handle their
 * buttons, links and back presses.
 */
public class RechargePaymentFragment extends ProductTabsFragment implements ResponseListener, View.OnClickListener, RechargeWebPayFragment.BackKeyListener, RechargeSavedCardFragment.SavedCardListener, AutoRechargeDialogFragment.AutoRechargeDialogFragmentListener, RechargePromoCodeDialog.PromoCodeListener {
    /**
     * Bound once in onCreateView. The dark and light layouts must both define every ID looked up
     * there.
     */
    private TextView headerText, paymentDescText, paymentValueText, promoCodeDescText, promoCodeValueText, discountDescText, discountValueText, totalValueText, promoCodeLink;
    private Button makePaymentButton, newCardButton, savedCardButton;
    private LinearLayout savedCardLayout;
    private CheckBox autoPaymentCheckBox;
    /**
     * Read from the arguments. When true, the header changes, the current-recharge check is
     * skipped, and both payment fragments receive the flag.
     */
    private boolean isAddonsOnly = false;
    /**
     * Set only in showPaymentDetails and never reset here. Once true it stays true, and
     * openWebPayFragment passes it on as the "checkbox shown" flag.
     */
    private boolean shouldShowAutoRecharge = false;
    /**
     * The card path the user picked, kept while a confirmation dialog is open. Every dialog
     * outcome clears it, so a later confirmation cannot reopen a payment screen.
     */
    private boolean payByNewCard = false, payBySavedCard = false;
    /**
     * True when the caller passed the restriction flag. A pay click then routes through the
     * duplicate-recharge dialog.
     */
    private boolean hasRestrictions = false;
    /**
     * Computed once in onCreateView and only when arguments exist. It is always false for add-on
     * payments.
     */
    private boolean isCurrentRechargeAlert = false;
    /**
     * Filled from the arguments only when a restriction or current-recharge alert applies. It is
     * used in the duplicate dialog text and in history notes.
     */
    private String restrictionMessage = "";
    private String selectedPlanName = "";
    /**
     * Filled as a side effect of isLastRechargeOverdue. showCurrentRechargeAlert shows its alert
     * only when both values are non-empty.
     */
    private String currentPlanName = "";
    private String currentPlanDaysLeft = "";
    /**
     * Static fields are shared by every instance and outlive this fragment. applyPromoCode's
     * parameter shadows promoCode, so that method does not write it.
     */
    public static String promoCode = "";
    public static String sBlankText = "";
    /**
     * Must be set before the view is created for any details to appear, because showPaymentDetails
     * does nothing while it is null.
     */
    public static RechargePaymentResponse rechargeResponse = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Picks the dark variant when the theme is dark. Both layouts supply the same view IDs.
        int layout = R.layout.fragment_recharge_payment;
        if (ThemeColors.isDarkTheme()) {
            layout = R.layout.fragment_recharge_payment_dark;
        }
        View view = inflater.inflate(layout, container, false);
        headerText = view.findViewById(R.id.textView_recharge_payment_header);
        paymentDescText = view.findViewById(R.id.textView_recharge_payment_desc);
        paymentValueText = view.findViewById(R.id.textView_recharge_payment_value);
        promoCodeDescText = view.findViewById(R.id.textView_recharge_promoCode_desc);
        promoCodeValueText = view.findViewById(R.id.textView_recharge_promoCode_value);
        discountDescText = view.findViewById(R.id.textView_recharge_discount_desc);
        discountValueText = view.findViewById(R.id.textView_recharge_discount_value);
        totalValueText = view.findViewById(R.id.textView_recharge_total_value);
        promoCodeLink = view.findViewById(R.id.textView_recharge_promoCode);
        makePaymentButton = view.findViewById(R.id.button_recharge_makePayment);
        newCardButton = view.findViewById(R.id.button_recharge_newCard);
        savedCardButton = view.findViewById(R.id.button_recharge_savedCard);
        savedCardLayout = view.findViewById(R.id.linear_recharge_savedCard);
        autoPaymentCheckBox = view.findViewById(R.id.checkBox_recharge_autoPayment);
        // Runs before the arguments are read. It depends only on the remote setting and on
        // promoCodeLink, which is bound just above.
        updatePromoCodeVisibility();
        Bundle extras = getArguments();
        if (extras != null) {
            hasRestrictions = extras.getBoolean(getString(R.string.rechargePayment_key_restrictions), false);
            isAddonsOnly = extras.getBoolean(getString(R.string.key_addons_only), false);
            if (isAddonsOnly) {
                headerText.setText(getString(R.string.recharge_lbl_payment_addon));
            }
            // The overdue check reads cached account data and also fills currentPlanName and
            // currentPlanDaysLeft, which the current-recharge alert needs later.
            isCurrentRechargeAlert = !isAddonsOnly && isLastRechargeOverdue();
            // The restriction texts are needed only when one of the two confirmation dialogs can
            // appear. Otherwise they stay empty.
            if (hasRestrictions || isCurrentRechargeAlert) {
                restrictionMessage = extras.getString(getString(R.string.rechargePayment_key_restrictions_message), "");
                selectedPlanName = extras.getString(getString(R.string.rechargePayment_key_restrictions_selectedPlan), "");
            }
        }
        // Draws whatever response is already held in the static field. A null response leaves the
        // layout's default contents.
        showPaymentDetails();
        trackScreenLaunch(BaseActivity.screenName + getString(R.string.analytics_action_screen_recharge_promoCode));
        // Swallow touches so they don't reach the views underneath
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    /**
     * Dismisses the loading dialog shown by applyPromoCode. Only a RechargePaymentResponse model
     * replaces the shared response and triggers a redraw. Any other result only closes the loader.
     */
    @Override
    public void onResponse(ApiResponse apiResponse) {
        commonActivity.dismissLoadingDialog();
        if ((apiResponse != null) && (apiResponse.getResponseModel() != null) && (apiResponse.getResponseModel() instanceof RechargePaymentResponse)) {
            commonActivity.logAnalyticsEvent(screenName, getString(R.string.analytics_category_service), getString(R.string.analytics_action_service_recharge_promoCode_success));
            rechargeResponse = (RechargePaymentResponse) apiResponse.getResponseModel();
            showPaymentDetails();
        }
    }

    /**
     * Shows the raw response body as the alert message. Unlike onResponse, it reads apiResponse
     * without a null check, so the caller must pass a non-null response.
     */
    @Override
    public void onError(final ApiResponse apiResponse) {
        commonActivity.dismissLoadingDialog();
        commonActivity.logAnalyticsEvent(screenName, getString(R.string.analytics_category_service), getString(R.string.analytics_action_service_recharge_promoCode_failed));
        String errorMessage = apiResponse.getBody();
        String dialogTag = getString(R.string.recharge_promoCode_dialog_tag);
        String dialogTitle = getString(R.string.recharge_promoCode_dialog_title);
        String buttonTitle = getString(R.string.action_ok);
        commonActivity.showAlertDialog(dialogTag, dialogTitle, errorMessage, buttonTitle);
    }

    /**
     * Pops the most recent back-stack entry, which the payment fragments create when they are
     * added. An IllegalStateException, for example after state is saved, is tracked and the
     * progress indicator dismissed instead of crashing.
     */
    @Override
    public void onBackKeyPressed() {
        try {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Performs the same guarded back-stack pop as onBackKeyPressed, reached through a different
     * listener callback.
     */
    @Override
    public void onBackPressed2() {
        try {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Continues the pending payment after confirmation. The new-card flag is checked first, and
     * each flag is cleared before its fragment opens. With neither flag set, only the dialog
     * closes.
     */
    @Override
    public void onPositiveClick(DialogFragment alertDialog) {
        alertDialog.dismiss();
        if (payByNewCard) {
            payByNewCard = false;
            openWebPayFragment();
        } else if (payBySavedCard) {
            payBySavedCard = false;
            openSavedCardFragment();
        }
    }

    /**
     * Declining drops any pending payment and unticks auto-payment. Without the untick, the next
     * pay click would show the same dialog again.
     */
    @Override
    public void onNegativeClick(DialogFragment alertDialog) {
        alertDialog.dismiss();
        payByNewCard = false;
        payBySavedCard = false;
        if (autoPaymentCheckBox.isChecked()) {
            autoPaymentCheckBox.setChecked(false);
        }
    }

    /**
     * Acts only on dialogs tagged rechargePayment_dialog_tag, the tag shared by the duplicate and
     * current-recharge alerts. The analytics category follows isCurrentRechargeAlert. So if both
     * hasRestrictions and isCurrentRechargeAlert are true, the duplicate dialog was shown but the
     * click is logged under the current-recharge category.
     */
    @Override
    public void onPositiveClick6(DialogFragment alertDialog) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            String tag = alertDialog.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.rechargePayment_dialog_tag))) {
                if (isCurrentRechargeAlert) {
                    trackEvent(getString(R.string.analytics_category_currentRechargeAlert), getString(R.string.analytics_action_currentRechargeAlert_yes));
                } else {
                    trackEvent(getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_rechargeHistoryService_duplicate_yes));
                }
                if (payByNewCard) {
                    payByNewCard = false;
                    openWebPayFragment();
                } else if (payBySavedCard) {
                    payBySavedCard = false;
                    openSavedCardFragment();
                }
            }
        }
        // Runs for every non-null dialog, including dialogs with other tags, after any dismissal
        // above.
        if (alertDialog != null) {
            alertDialog.setShowsDialog(false);
        }
    }

    /**
     * Answering No to either restriction alert clears the pending choice and leaves the payment
     * screen by popping the back stack.
     */
    @Override
    public void onNegativeClick5(DialogFragment alertDialog) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            String tag = alertDialog.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.rechargePayment_dialog_tag))) {
                if (isCurrentRechargeAlert) {
                    trackEvent(getString(R.string.analytics_category_currentRechargeAlert), getString(R.string.analytics_action_currentRechargeAlert_no));
                } else {
                    trackEvent(getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_rechargeHistoryService_duplicate_no));
                }
                payByNewCard = false;
                payBySavedCard = false;
                try {
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                } catch (IllegalStateException e) {
                    trackException(e);
                    dismissProgress();
                }
            }
        }
        if (alertDialog != null) {
            alertDialog.setShowsDialog(false);
        }
    }

    /**
     * Hands off to the activity's auto-recharge flow. payByNewCard and payBySavedCard are left
     * unchanged here.
     */
    @Override
    public void onNeutralClick(DialogFragment alertDialog) {
        alertDialog.dismiss();
        productsActivity.openAutoRecharge();
    }

    /**
     * Opens the terms URL in any app that handles ACTION_VIEW. If none exists, the exception is
     * only printed and the user stays on this screen.
     */
    @Override
    public void onLinkClick(DialogFragment dialogFragment) {
        trackEvent(getString(R.string.analytics_category_hyperlink), getString(R.string.analytics_action_hyperlink_url));
        String autoRechargeTncUrl = getAutoRechargeTncUrl();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(autoRechargeTncUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty code shows a toast and keeps the dialog open. A code with a null dialog does
     * nothing, so the code is applied only when there is a dialog to dismiss.
     */
    @Override
    public void onPromoCodeSubmit(DialogFragment dialogFragment, final String code) {
        if (StringUtils.hasValue(code)) {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
                applyPromoCode(code);
            }
        } else {
            showCustomToast(getString(R.string.recharge_promoCode_isEmpty));
        }
    }

    /**
     * ClickTracer enter and exit are paired through finally, so the exit is recorded even when a
     * branch throws.
     */
    @Override
    public void onClick(View v) {
        ClickTracer.onClickEnter(v);
        try {
            int id = v.getId();
            // This view reaches onClick only when updatePromoCodeVisibility has attached the
            // listener, that is, when the remote setting equals 1.
            if (id == R.id.textView_recharge_promoCode) {
                trackScreenLaunch(BaseActivity.screenName);
                trackEvent(getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_recharge_promoCode));
                showPromoCodeDialog();
            } else if (id == R.id.checkBox_recharge_autoPayment) {
                trackScreenLaunch(BaseActivity.screenName + getString(R.string.analytics_screen_autoRecharge_entry));
                trackEvent(getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_autoPayment));
                if (autoPaymentCheckBox.isChecked()) {
                    showAutoRechargeNotExistingDialog();
                }
            } else if (id == R.id.button_recharge_makePayment) {
                trackScreenLaunch(BaseActivity.screenName + getString(R.string.analytics_screen_credit_card_entry));
                trackEvent(getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_makePayment));
                if (autoPaymentCheckBox.isChecked()) {
                    payByNewCard = true;
                    showAutoRechargeDialog();
                } else if (hasRestrictions) {
                    payByNewCard = true;
                    showDuplicateRechargeDialog();
                } else if (isCurrentRechargeAlert) {
                    payByNewCard = true;
                    showCurrentRechargeAlert();
                } else {
                    openWebPayFragment();
                }
            } else if (id == R.id.button_recharge_newCard) {
                trackScreenLaunch(BaseActivity.screenName + getString(R.string.analytics_screen_credit_card_entry));
                trackEvent(getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_newCard));
                if (autoPaymentCheckBox.isChecked()) {
                    payByNewCard = true;
                    showAutoRechargeDialog();
                } else if (hasRestrictions) {
                    payByNewCard = true;
                    showDuplicateRechargeDialog();
                } else if (isCurrentRechargeAlert) {
                    payByNewCard = true;
                    showCurrentRechargeAlert();
                } else {
                    openWebPayFragment();
                }
            } else if (id == R.id.button_recharge_savedCard) {
                String screenName = BaseActivity.screenName + getString(R.string.analytics_screen_credit_card_entry);
                // Auto-login sessions get the restricted-login dialog and set no pending flag, so
                // no payment screen opens from this click.
                if (commonActivity.isAutoLogin()) {
                    commonActivity.showRestrictedLoginDialog(screenName, getString(R.string.analytics_action_button_savedCard));
                } else {
                    trackScreenLaunch(screenName);
                    trackEvent(getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_savedCard));
                    if (autoPaymentCheckBox.isChecked()) {
                        payBySavedCard = true;
                        showAutoRechargeDialog();
                    } else if (hasRestrictions) {
                        payBySavedCard = true;
                        showDuplicateRechargeDialog();
                    } else if (isCurrentRechargeAlert) {
                        payBySavedCard = true;
                        showCurrentRechargeAlert();
                    } else {
                        openSavedCardFragment();
                    }
                }
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * The promo link shows only when the remote value is exactly 1. Any other value hides it. The
     * listener is attached only in the visible case.
     */
    private void updatePromoCodeVisibility() {
        if (RemoteSettings.getShowPromoCode(getString(R.string.settings_showPromoCode)) == 1) {
            promoCodeLink.setVisibility(View.VISIBLE);
            promoCodeLink.setOnClickListener(this);
        } else {
            promoCodeLink.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the breakdown by position. With three records, 0 is the payment, 1 the discount and 2
     * the applied promo code. With two records, 0 is the payment and 1 the discount. With one
     * record, 0 is the payment. Any other size, or a null list, leaves every row text empty while
     * the total is still filled. The discount row's label comes from a remote setting, and record
     * 1's name is ignored.
     */
    private void showPaymentDetails() {
        if (rechargeResponse != null) {
            RechargePaymentResponse.TransactionDetails transactionDetails = rechargeResponse.getTransactionDetails();
            RechargePaymentResponse.SavedCard savedCard = rechargeResponse.getSavedCard();
            if (transactionDetails != null) {
                List<RechargePaymentResponse.TransactionDetails.TransactionRecord> transactionRecordList = transactionDetails.getTransactionRecords();
                String paymentDesc = "", paymentValue = "", promoCodeDesc = "", promoCodeValue = "", discountDesc = "", discountValue = "", totalValue = "";
                // A third record means a promo code is already applied, so the link to enter one
                // is hidden and the promo rows are shown.
                if (transactionRecordList != null && transactionRecordList.size() == 3) {
                    paymentDesc = transactionRecordList.get(0).getName();
                    paymentValue = transactionRecordList.get(0).getValue();
                    discountValue = transactionRecordList.get(1).getValue();
                    promoCodeDesc = transactionRecordList.get(2).getName();
                    promoCodeValue = transactionRecordList.get(2).getValue();
                    promoCodeLink.setVisibility(View.GONE);
                    promoCodeDescText.setVisibility(View.VISIBLE);
                    promoCodeValueText.setVisibility(View.VISIBLE);
                } else if (transactionRecordList != null && transactionRecordList.size() == 2) {
                    paymentDesc = transactionRecordList.get(0).getName();
                    paymentValue = transactionRecordList.get(0).getValue();
                    discountValue = transactionRecordList.get(1).getValue();
                    updatePromoCodeVisibility();
                    promoCodeDescText.setVisibility(View.GONE);
                    promoCodeValueText.setVisibility(View.GONE);
                    discountDescText.setVisibility(View.VISIBLE);
                    discountValueText.setVisibility(View.VISIBLE);
                } else if (transactionRecordList != null && transactionRecordList.size() == 1) {
                    paymentDesc = transactionRecordList.get(0).getName();
                    paymentValue = transactionRecordList.get(0).getValue();
                    updatePromoCodeVisibility();
                    discountDescText.setVisibility(View.GONE);
                    discountValueText.setVisibility(View.GONE);
                }
                RechargePaymentResponse.TransactionDetails.TransactionTotal transactionTotal = transactionDetails.getTransactionTotal();
                if (transactionTotal != null) {
                    totalValue = transactionTotal.getValue();
                }
                // Auto-recharge is offered only when the selected subscription has an auto-payment
                // URL, the response allows it, and there is no saved card.
                String autoRechargeUrl = CommonActivity.selectedSubscription.getAutoPaymentURL();
                if (StringUtils.hasValue(autoRechargeUrl) && rechargeResponse.isShowAutoRecharge() && rechargeResponse.getSavedCard() == null) {
                    shouldShowAutoRecharge = true;
                }
                if (shouldShowAutoRecharge) {
                    autoPaymentCheckBox.setVisibility(View.VISIBLE);
                    autoPaymentCheckBox.setOnClickListener(this);
                }
                String discountDescRemote = RemoteSettings.getDiscountDescription(getString(R.string.recharge_discountDescription));
                paymentDescText.setText(paymentDesc);
                paymentValueText.setText(paymentValue);
                promoCodeDescText.setText(promoCodeDesc);
                promoCodeValueText.setText(promoCodeValue);
                discountDescText.setText(discountDescRemote);
                discountValueText.setText(discountValue);
                // A zero discount hides the discount rows even in the two- and three-record cases.
                // An empty discount value leaves their visibility as set above.
                if (StringUtils.hasValue(discountValue) && StringUtils.isZeroAmount(discountValue)) {
                    discountDescText.setVisibility(View.GONE);
                    discountValueText.setVisibility(View.GONE);
                }
                totalValueText.setText(totalValue);
                // The make-payment listener is attached only when transaction details exist.
                // Without them the button ignores clicks.
                makePaymentButton.setOnClickListener(this);
            }
            // A saved card replaces the single pay button with the new-card and saved-card pair.
            if (savedCard != null) {
                makePaymentButton.setVisibility(View.GONE);
                savedCardLayout.setVisibility(View.VISIBLE);
                newCardButton.setOnClickListener(this);
                savedCardButton.setOnClickListener(this);
            }
        }
    }

    /**
     * Builds the arguments from the shared response's saved card. lastFourDigits is the card label
     * followed by the digits. Expiry is month + "/" + year only when both parts have a value,
     * otherwise it is empty.
     */
    private void openSavedCardFragment() {
        try {
            RechargePaymentResponse.SavedCard savedCard = rechargeResponse.getSavedCard();
            String cardSchema = savedCard.getCardSchema();
            String lastFourDigits = getString(R.string.recharge_lbl_cardSchema) + savedCard.getLastDigits();
            String actionURL = savedCard.getSavedPayURL();
            String expiryMonthYear = "";
            if (StringUtils.hasValue(savedCard.getExpiryMonth()) && StringUtils.hasValue(savedCard.getExpiryYear())) {
                expiryMonthYear = savedCard.getExpiryMonth() + "/" + savedCard.getExpiryYear();
            }
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.key_recharge_payment_cardSchema), cardSchema);
            bundle.putString(getString(R.string.key_recharge_payment_lastDigits), lastFourDigits);
            bundle.putString(getString(R.string.key_recharge_payment_expiryMonthYear), expiryMonthYear);
            bundle.putString(getString(R.string.key_recharge_payment_savedPayURL), actionURL);
            bundle.putBoolean(getString(R.string.key_auto_recharge_checkBox_checked), autoPaymentCheckBox.isChecked());
            bundle.putBoolean(getString(R.string.key_addons_only), isAddonsOnly);
            RechargeSavedCardFragment fragment = new RechargeSavedCardFragment();
            fragment.setArguments(bundle);
            fragment.setSavedCardListener(this);
            // Two transactions run in order. The removal of this fragment is committed without a
            // back-stack entry, and only the add of the new fragment is put on the back stack.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
            FragmentTransaction transactionReplace = getFragmentManager().beginTransaction();
            transactionReplace.add(R.id.fragment_container, fragment);
            transactionReplace.addToBackStack(null);
            transactionReplace.commit();
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * The amount shown on the web-pay screen comes from the transaction total, not from the first
     * breakdown record.
     */
    private void openWebPayFragment() {
        try {
            String paymentAmount = rechargeResponse.getTransactionDetails().getTransactionTotal().getValue();
            String payURL = rechargeResponse.getPayURL();
            String callbackURL = rechargeResponse.getCallbackURL();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.key_recharge_payment_amount), paymentAmount);
            bundle.putString(getString(R.string.key_recharge_payment_payURL), payURL);
            bundle.putString(getString(R.string.key_recharge_payment_callbackURL), callbackURL);
            bundle.putBoolean(getString(R.string.key_auto_recharge_checkBox_checked), autoPaymentCheckBox.isChecked());
            bundle.putBoolean(getString(R.string.key_auto_recharge_checkBox_showed), shouldShowAutoRecharge);
            bundle.putBoolean(getString(R.string.key_addons_only), isAddonsOnly);
            // Card saving defaults to false. It becomes true when there is no saved card, or when
            // the saved card's isAutoPayExisting is not "true", compared case-insensitively. A
            // saved card reporting "TRUE" keeps it false, while "false" turns it true.
            bundle.putBoolean(getString(R.string.key_addons_should_allow_card_saving), false);
            if (rechargeResponse.getSavedCard() != null) {
                if (!rechargeResponse.getSavedCard().getIsAutoPayExisting().equalsIgnoreCase("true")) {
                    bundle.putBoolean(getString(R.string.key_addons_should_allow_card_saving), true);
                }
            } else {
                bundle.putBoolean(getString(R.string.key_addons_should_allow_card_saving), true);
            }
            RechargeWebPayFragment fragment = new RechargeWebPayFragment();
            fragment.setArguments(bundle);
            fragment.setBackKeyListener(this);
            // Same ordering as in openSavedCardFragment: this fragment is removed in one committed
            // transaction, then the payment fragment is added with a back-stack entry.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
            FragmentTransaction transactionReplace = getFragmentManager().beginTransaction();
            transactionReplace.add(R.id.fragment_container, fragment);
            transactionReplace.addToBackStack(null);
            transactionReplace.commit();
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    // True when the current plan still has more days left than the configured threshold
    private boolean isLastRechargeOverdue() {
        // Returns false at once unless the config flag equals exactly 1.
        boolean result = false;
        boolean shouldCheckLastRecharge = ConfigValues.getIntValue(getString(R.string.settings_currentRecharge_checkEnabled)) == 1;
        if (!shouldCheckLastRecharge) {
            return false;
        }
        if (commonActivity != null) {
            // Reads the account response cached in preferences. Without an activity, a cached
            // response, a plan name or at least one usage bar, the result stays false.
            String myAccountKey = getString(R.string.key_preferences_myAccountResponse);
            MyAccountResponse response = commonActivity.loadFromPreferences(myAccountKey, MyAccountResponse.class);
            if (response != null) {
                if (StringUtils.hasValue(response.getName()) && (response.getValues() != null) && (response.getValues().size() >= 1)) {
                    // The plan name is recorded even when no days bar is found later.
                    currentPlanName = response.getName();
                    for (final UsageBar usageBar : response.getValues()) {
                        String key = usageBar.getName();
                        String value = usageBar.getText();
                        // Only the first usage bar named "days" (in any case) with a non-empty,
                        // non-zero value is used. The loop breaks after it, whatever the
                        // comparison gives.
                        if (StringUtils.hasValue(key) && "days".equalsIgnoreCase(key) && StringUtils.hasValue(value) && !StringUtils.isZeroAmount(value)) {
                            currentPlanDaysLeft = value;
                            // An unparseable value becomes 0, which is never above a non-negative
                            // threshold. For example, days "5" against a threshold of 3 gives
                            // true, and "3" gives false.
                            int daysLeft = MoneyUtils.parseIntSafe(value, 0);
                            int minDaysLeft = ConfigValues.resolveInt(getResources().getInteger(R.integer.rechargePayment_lastRechargeDaysBetween));
                            if (daysLeft > minDaysLeft) {
                                result = true;
                            }
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    private void showAutoRechargeNotExistingDialog() {
        // Shown with an empty tag, so it never matches the rechargePayment_dialog_tag check in the
        // two-button callbacks.
        String dialogTitle = getString(R.string.lbl_autoRecharge), dialogMessage = getString(R.string.msg_autoRecharge_isNotExisting);
        String buttonTitle = getString(R.string.action_ok);
        commonActivity.showAlertDialog("", dialogTitle, dialogMessage, buttonTitle);
    }

    /**
     * The dialog cannot be cancelled, so it ends through one of its button or link callbacks. Its
     * tag is the analytics screen name.
     */
    private void showAutoRechargeDialog() {
        try {
            String screenName = getString(R.string.analytics_screen_autoRecharge_popup);
            trackScreenLaunch(BaseActivity.screenName + screenName);
            Bundle bundle = new Bundle();
            bundle.putBoolean(getString(R.string.key_dialog_flag), false);
            bundle.putBoolean(getString(R.string.key_auto_recharge_hyperlink), true);
            AutoRechargeDialogFragment dialogFragment = new AutoRechargeDialogFragment();
            dialogFragment.setArguments(bundle);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.setCancelable(false);
            dialogFragment.show(transaction, screenName);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    private void showDuplicateRechargeDialog() {
        trackEvent(getString(R.string.analytics_category_dialog), getString(R.string.analytics_action_dialog_rechargeHistoryService_duplicate_displayed));
        // The title copies the current header, so add-on payments show the add-on header text.
        String dialogTag = getString(R.string.rechargePayment_dialog_tag), dialogTitle = headerText.getText().toString();
        String dialogMessage = getString(R.string.rechargePayment_dialog_message), buttonPositive = getString(R.string.action_yes), buttonNegative = getString(R.string.action_no);
        // REPLACE_PLAN_TITLE in the configured message is replaced with restrictionMessage.
        // Without the placeholder, the message is shown unchanged.
        dialogMessage = ConfigMessages.getMessage(dialogMessage);
        if (dialogMessage.contains("REPLACE_PLAN_TITLE")) {
            dialogMessage = dialogMessage.replace("REPLACE_PLAN_TITLE", restrictionMessage);
        }
        showDoubleAlertDialog(dialogTag, dialogTitle, dialogMessage, buttonPositive, buttonNegative);
        // The history note is added as soon as the dialog is shown, whichever answer follows. Its
        // arguments are the history tag, restrictionMessage and selectedPlanName, in that order.
        String historyMessage = String.format(getString(R.string.addHistory_historyNote_prepaidRecharge4HoursRestriction), getAddHistoryTag(), restrictionMessage, selectedPlanName);
        commonActivity.addHistoryNote(historyMessage);
    }

    private void showCurrentRechargeAlert() {
        // Without a known plan name and days left there is nothing to warn about, so the else
        // branch proceeds straight to the pending payment.
        if (StringUtils.hasValue(currentPlanName) && StringUtils.hasValue(currentPlanDaysLeft)) {
            trackEvent(getString(R.string.analytics_category_currentRechargeAlert), getString(R.string.analytics_action_currentRechargeAlert_displayed));
            String dialogTag = getString(R.string.rechargePayment_dialog_tag), dialogTitle = headerText.getText().toString();
            String dialogMessage = getString(R.string.rechargePayment_dialog_message_currentRecharge), buttonPositive = getString(R.string.action_yes), buttonNegative = getString(R.string.action_no);
            // This message is resolved through ConfigValues, whereas the duplicate dialog's
            // message is resolved through ConfigMessages.
            dialogMessage = ConfigValues.getStringValue(dialogMessage);
            if (dialogMessage.contains("REPLACE_PLAN_TITLE")) {
                dialogMessage = dialogMessage.replace("REPLACE_PLAN_TITLE", currentPlanName);
            }
            if (dialogMessage.contains("REPLACE_PLAN_LEFT_DAYS")) {
                dialogMessage = dialogMessage.replace("REPLACE_PLAN_LEFT_DAYS", currentPlanDaysLeft);
            }
            showDoubleAlertDialog(dialogTag, dialogTitle, dialogMessage, buttonPositive, buttonNegative);
            // The payment mode is "new" whenever payByNewCard is set, otherwise "saved". It is
            // recorded with the plan, days left and selected plan in the history note.
            String paymentMode = payByNewCard ? getString(R.string.addHistory_historyNote_paymentModeNew) : getString(R.string.addHistory_historyNote_paymentModeSaved);
            String historyMessage = String.format(getString(R.string.addHistory_historyNote_prepaidRechargeForfeitRestriction), getAddHistoryTag(), currentPlanName, currentPlanDaysLeft, selectedPlanName, paymentMode);
            commonActivity.addHistoryNote(historyMessage);
        } else {
            if (payByNewCard) {
                payByNewCard = false;
                openWebPayFragment();
            } else if (payBySavedCard) {
                payBySavedCard = false;
                openSavedCardFragment();
            }
        }
    }

    /**
     * The dialog cannot be cancelled. A submitted code returns through onPromoCodeSubmit.
     */
    private void showPromoCodeDialog() {
        try {
            String screenName = getString(R.string.analytics_action_screen_recharge_promoCode_popup);
            trackScreenLaunch(BaseActivity.screenName + screenName);
            RechargePromoCodeDialog dialogFragment = new RechargePromoCodeDialog();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.setCancelable(false);
            dialogFragment.show(transaction, screenName);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    private void applyPromoCode(String promoCode) {
        trackEvent(getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_recharge_promoCode_confirm));
        commonActivity.hideKeyboardFromFocus();
        // Without a network, the no-network dialog is shown and no request is sent.
        if (SessionState.isNetworkAvailable()) {
            // The code is sent to the purchase link the payment was opened with (sBlankText).
            if (StringUtils.hasValue(RechargePaymentFragment.sBlankText)) {
                // Nothing happens when sBlankText is empty: no loading dialog and no request.
                // Otherwise the loading dialog stays up until onResponse or onError dismisses it.
                commonActivity.showLoadingDialog();
                presenter.applyPromoCode(promoCode, RechargePaymentFragment.sBlankText, false);
            }
        } else {
            commonActivity.showNoNetworkDialog();
        }
    }
}
