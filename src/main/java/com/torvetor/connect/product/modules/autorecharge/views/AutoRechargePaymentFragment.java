/*
 * Runs the auto-recharge payment screen: the user picks a payment path, confirms it in a dialog,
 * and this fragment is then swapped for a web-pay or saved-card payment fragment. onCreateView
 * fills the summary texts from arguments, stores the add-ons URL, and shows either the single
 * make-payment button or the saved-card layout, depending on whether the application's
 * auto-recharge response has a saved card. A button click sets a pending flag and opens
 * AutoRechargeDialogFragment with this fragment as its target. The dialog's callbacks then act on
 * that flag. The child fragments report back presses here, and that pops the back stack.
 */
package com.torvetor.connect.product.modules.autorecharge.views;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.product.tabs.addons.views.RechargeSavedCardFragment;
import com.torvetor.connect.product.tabs.addons.views.RechargeWebPayFragment;
import com.torvetor.connect.product.views.ProductTabsFragment;

public class AutoRechargePaymentFragment extends ProductTabsFragment implements View.OnClickListener,
        RechargeWebPayFragment.BackKeyListener,
        RechargeSavedCardFragment.SavedCardListener, AutoRechargeDialogFragment.AutoRechargeDialogFragmentListener {
    /**
     * These flags carry the user's chosen path from onClick to the dialog callbacks. Make-payment
     * and new-card set webPayPending, and saved-card sets savedCardPending. onPositiveClick checks
     * webPayPending first and clears only the flag it acts on. onNegativeClick clears both.
     */
    private boolean webPayPending = false;
    private boolean savedCardPending = false;
    /**
     * Static, so every instance shares it. onCreateView overwrites it, and buildPlanIdSuffix
     * empties it after reading it. Only the first payment fragment opened after a view is created
     * gets the plan ID.
     */
    private static String addonsUrl = "";

    /**
     * Returns without doing anything if the application, its auto-recharge response or the saved
     * card is missing. Otherwise it passes the card details and the saved pay URL to a
     * RechargeSavedCardFragment that reports back through SavedCardListener.
     */
    private void showSavedCardPayment() {
        try {
            if (application == null || application.getAutoRechargeResponse() == null) return;

            AutoRechargeResponse response = application.getAutoRechargeResponse();

            if (response.getSavedCard() == null) {
                return;
            }

            AutoRechargeResponse.SavedCard savedCard = response.getSavedCard();
            String cardSchema = savedCard.getCardSchema();
            String lastDigits = getString(StringResourceIds.recharge_lbl_cardSchema) + savedCard.getLastDigits();
            String payUrl = savedCard.getSavedAutoPayURL() + buildPlanIdSuffix();
            // Joined only when both parts have a value; otherwise it is empty. For example, month
            // "04" and year "27" give "04/27", while a missing year gives "".
            String expiryMonthYear = StringUtils.hasValue(savedCard.getExpiryMonth()) && StringUtils.hasValue(savedCard.getExpiryYear()) ? savedCard.getExpiryMonth() + "/" + savedCard.getExpiryYear()
                    : "";

            Bundle arguments = new Bundle();
            arguments.putString(getString(StringResourceIds.key_recharge_payment_cardSchema), cardSchema);
            arguments.putString(getString(StringResourceIds.key_recharge_payment_lastDigits), lastDigits);
            arguments.putString(getString(StringResourceIds.key_recharge_payment_expiryMonthYear), expiryMonthYear);
            arguments.putString(getString(StringResourceIds.key_recharge_payment_savedPayURL), payUrl);
            arguments.putBoolean(getString(StringResourceIds.key_auto_recharge_only), true);
            RechargeSavedCardFragment fragment = new RechargeSavedCardFragment();
            fragment.setArguments(arguments);
            fragment.setSavedCardListener(this);

            // The removal is committed in its own transaction, and only the add goes on the back
            // stack. Popping that entry therefore takes off the payment fragment but does not
            // bring this one back.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();

            transaction = getFragmentManager().beginTransaction();
            transaction.add(ResourceIds.fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (IllegalStateException ise) {
            trackException(ise);
            dismissProgress();
        }
    }

    /**
     * Same flow as showSavedCardPayment, but it needs no saved card. The response's pay URL gets
     * the plan suffix, while the callback URL is passed on unchanged.
     */
    private void showWebPayPayment() {
        try {

            if (application == null || application.getAutoRechargeResponse() == null) return;

            AutoRechargeResponse response = application.getAutoRechargeResponse();

            String payUrl = response.getPayURL() + buildPlanIdSuffix();
            String callbackUrl = response.getCallbackURL();

            Bundle arguments = new Bundle();
            arguments.putString(getString(StringResourceIds.key_recharge_payment_payURL), payUrl);
            arguments.putString(getString(StringResourceIds.key_recharge_payment_callbackURL), callbackUrl);
            arguments.putBoolean(getString(StringResourceIds.key_auto_recharge_only), true);
            RechargeWebPayFragment fragment = new RechargeWebPayFragment();
            fragment.setArguments(arguments);
            fragment.setBackKeyListener(this);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();

            transaction = getFragmentManager().beginTransaction();
            transaction.add(ResourceIds.fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (IllegalStateException ise) {
            trackException(ise);
            dismissProgress();
        }
    }

    private String buildPlanIdSuffix() {
        String planIdSuffix = "";
        if (StringUtils.hasValue(addonsUrl) && addonsUrl.contains("?id=")) {
            planIdSuffix = "?planID=" + addonsUrl.substring(addonsUrl.indexOf("?id=") + 4);
        }
        // Cleared on every call, so a second payment attempt without a new onCreateView gets no
        // plan suffix.
        addonsUrl = "";

        return planIdSuffix;
    }

    /**
     * Opens the terms dialog that decides whether the pending payment goes ahead. It is shown with
     * hyperlink and third-party flags on and the dialog flag off. The analytics screen string is
     * also its tag.
     */
    private void showAutoRechargeDialog() {
        String dialogTag = getString(StringResourceIds.analytics_screen_autoRecharge_popup);
        trackScreenLaunch(BaseActivity.screenName + dialogTag);
        Bundle arguments = new Bundle();
        arguments.putBoolean(getString(StringResourceIds.key_dialog_flag), false);
        arguments.putBoolean(getString(StringResourceIds.key_auto_recharge_hyperlink), true);
        arguments.putBoolean(getString(StringResourceIds.key_auto_recharge_thirdPart), true);
        try {
            AutoRechargeDialogFragment newFragment = new AutoRechargeDialogFragment();
            newFragment.setArguments(arguments);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Setting this fragment as the target is how the dialog reaches onLinkClick,
            // onNeutralClick, onPositiveClick and onNegativeClick.
            newFragment.setTargetFragment(this, 0);
            // The dialog can't be cancelled, so it closes only through one of its buttons, and
            // every outcome passes through a callback that handles the pending flag.
            newFragment.setCancelable(false);
            newFragment.show(ft, dialogTag);
        } catch (IllegalStateException ise) {
            trackException(ise);
            dismissProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        String screenName = getString(StringResourceIds.analytics_action_menu_autoRecharge);
        trackScreenLaunch(BaseActivity.screenName + screenName);

        // The root view must be focusable and focused, or its key listener would not receive key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes back-key events that reach this view,
                // on both key down and key up. Every other key is passed on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Called by RechargeWebPayFragment. Popping the back stack removes the payment fragment that
     * was added with addToBackStack.
     */
    @Override
    public void onBackKeyPressed() {
        try {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (IllegalStateException ise) {
            trackException(ise);
            dismissProgress();
        }
    }

    /**
     * The saved-card counterpart of onBackKeyPressed, with the same pop-and-track behaviour.
     */
    @Override
    public void onBackPressed2() {
        try {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (IllegalStateException ise) {
            trackException(ise);
            dismissProgress();
        }
    }

    @Override
    public void onLinkClick(DialogFragment dialog) {
        String category = getString(StringResourceIds.analytics_category_hyperlink);
        String action = getString(StringResourceIds.analytics_action_hyperlink_url);
        trackEvent(category, action);

        // Opens the auto-recharge terms URL in whatever app handles ACTION_VIEW. If no app can,
        // the exception is only printed and the dialog stays open.
        String url = getAutoRechargeTncUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNeutralClick(DialogFragment dialog) {
        dialog.dismiss();
        // Leaves the screen through the activity's back handling. The pending flags stay set, but
        // a new click overwrites them.
        commonActivity.onBackPressed();
    }

    @Override
    public void onPositiveClick(DialogFragment dialog) {
        dialog.dismiss();

        // Web pay wins if both flags are set; only the flag acted on is cleared.
        if (webPayPending) {
            webPayPending = false;
            showWebPayPayment();
        } else if (savedCardPending) {
            savedCardPending = false;
            showSavedCardPayment();
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialog) {
        dialog.dismiss();
        webPayPending = false;
        savedCardPending = false;
    }

    @Override
    public void onClick(View v) {
        // Paired with onClickExit in the finally block, so the tracer is closed even if a branch
        // throws.
        ClickTracer.onClickEnter(v);

        String screenName;
        String action;
        String category;

        try {
            int id = v.getId();
            // Make-payment and new-card lead to the same web-pay flow and differ only in the
            // analytics action they log.
            if (id == ResourceIds.button_recharge_makePayment) {
                screenName = getString(StringResourceIds.analytics_screen_credit_card_entry);
                trackScreenLaunch(BaseActivity.screenName + screenName);
                category = getString(StringResourceIds.analytics_category_button);
                action = getString(StringResourceIds.analytics_action_button_makePayment);
                trackEvent(category, action);
                webPayPending = true;
                showAutoRechargeDialog();

            } else if (id == ResourceIds.button_recharge_newCard) {
                screenName = getString(StringResourceIds.analytics_screen_credit_card_entry);
                trackScreenLaunch(BaseActivity.screenName + screenName);
                category = getString(StringResourceIds.analytics_category_button);
                action = getString(StringResourceIds.analytics_action_button_newCard);
                trackEvent(category, action);
                webPayPending = true;
                showAutoRechargeDialog();

            } else if (id == ResourceIds.button_recharge_savedCard) {
                screenName = getString(StringResourceIds.analytics_screen_credit_card_entry);
                String screenLaunch = BaseActivity.screenName + screenName;
                action = getString(StringResourceIds.analytics_action_button_savedCard);
                // For an auto-login session, the restricted-login dialog is shown instead. No
                // pending flag is set and no analytics event is logged here; the screen name and
                // action are passed to the activity.
                if (commonActivity.isAutoLogin()) {
                    commonActivity.showRestrictedLoginDialog(screenLaunch, action);
                } else {
                    trackScreenLaunch(screenLaunch);
                    category = getString(StringResourceIds.analytics_category_button);
                    trackEvent(category, action);
                    savedCardPending = true;
                    showAutoRechargeDialog();
                }
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView;
        // The dark and light layouts are expected to hold the same view IDs, because the lookups
        // below use one set of IDs for both.
        if (ThemeColors.isDarkTheme()) {
            rootView = inflater.inflate(LayoutIds.fragment_auto_recharge_payment_dark, container, false);
        } else {
            rootView = inflater.inflate(LayoutIds.fragment_auto_recharge_payment, container, false);
        }

        TextView paymentDescription = (TextView) rootView.findViewById(ResourceIds.textView_recharge_payment_desc);
        TextView discountDescription = (TextView) rootView.findViewById(ResourceIds.textView_recharge_discount_desc);
        TextView totalValueView = (TextView) rootView.findViewById(ResourceIds.textView_recharge_total_value);
        Button makePaymentButton = (Button) rootView.findViewById(ResourceIds.button_recharge_makePayment);
        Button newCardButton = (Button) rootView.findViewById(ResourceIds.button_recharge_newCard);
        Button savedCardButton = (Button) rootView.findViewById(ResourceIds.button_recharge_savedCard);
        LinearLayout savedCardLayout = (LinearLayout) rootView.findViewById(ResourceIds.linear_recharge_savedCard);

        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // If the key is absent, the default "" makes buildPlanIdSuffix produce no plan suffix.
            addonsUrl = arguments.getString(getString(StringResourceIds.key_addons_url), "");
            String paymentDesc = arguments.getString(getString(StringResourceIds.key_addons_title), "");
            String discountDesc = arguments.getString(getString(StringResourceIds.key_addons_desc), "");
            String totalValue = arguments.getString(getString(StringResourceIds.key_addons_value), "");

            // Each of the three texts is hidden when its argument is empty. Without arguments, all
            // three keep whatever the layout defines.
            if (StringUtils.hasValue(paymentDesc)) {
                paymentDescription.setText(paymentDesc);
            } else {
                paymentDescription.setVisibility(View.GONE);
            }

            if (StringUtils.hasValue(discountDesc)) {
                discountDescription.setText(discountDesc);
                StringUtils.setSuperscriptOne(discountDescription, discountDesc);
            } else {
                discountDescription.setVisibility(View.GONE);
            }

            if (StringUtils.hasValue(totalValue)) {
                totalValueView.setText(totalValue);
            } else {
                totalValueView.setVisibility(View.GONE);
            }
        }

        // With no saved card, only the make-payment button gets a listener. With one, that button
        // is hidden and the new-card and saved-card buttons are used instead. A button without a
        // listener never reaches onClick.
        if (application == null || application.getAutoRechargeResponse() == null
                || application.getAutoRechargeResponse().getSavedCard() == null) {
            makePaymentButton.setOnClickListener(this);
        } else {
            makePaymentButton.setVisibility(View.GONE);
            savedCardLayout.setVisibility(View.VISIBLE);
            newCardButton.setOnClickListener(this);
            savedCardButton.setOnClickListener(this);
        }

        String screenName = getString(StringResourceIds.analytics_screen_credit_card_pay_now);
        trackScreenLaunch(BaseActivity.screenName + screenName);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //To disable event going to lower layers
                return true;
            }
        });

        return rootView;
    }
}
