/*
 * Runs the auto-recharge screen. It starts from a response passed in its arguments, from one
 * stored on the application, or from a new request through the presenter, and shows a confirmation
 * dialog built from that response's message. Confirming, sometimes after an extra alert, requests
 * the plan-only add-on list. That list is shown in the add-ons view, with the current plan moved
 * to the top when auto-pay already exists, and picking an entry opens a payment fragment on top of
 * this one. Presenter results arrive in onResponse and onError, which branch on the model type and
 * on pendingAutoPay. Dialog buttons come back through the callback methods, which either continue
 * to the list, hand the response to the AutoRechargeListener, or pop the back stack.
 */
package com.torvetor.connect.product.modules.autorecharge.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;
import com.torvetor.connect.product.tabs.addons.views.RechargePaymentFragment;
import com.torvetor.connect.product.tabs.addons.views.RechargeSavedCardFragment;
import com.torvetor.connect.product.tabs.addons.views.RechargeWebPayFragment;
import com.torvetor.connect.product.tabs.addons.views.customs.AddonsSubscriptions;
import com.torvetor.connect.product.tabs.myaccount.views.MyAccountFragment;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.MoneyUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.ListIterator;

public class AutoRechargeFragment extends ProductTabsFragment implements ResponseListener, AddonsSubscriptions.AddonsClickListener,
                                                                         RechargeWebPayFragment.BackKeyListener, RechargeSavedCardFragment.SavedCardListener,
                                                                         AutoRechargeDialogFragment.AutoRechargeDialogFragmentListener,
                                                                         AutoRechargeAlertDialog.AutoRechargeAlertDialogListener {
    /**
     * Shown in place of the add-ons list when loading fails or returns no groups; it and
     * addonsView are toggled together.
     */
    private TextView noDataText;
    /**
     * Passed to the add-ons view along with the items each time the list is filled.
     */
    private ScrollView scrollContainer;

    /**
     * Parsed from the saved card's auto-pay string. It selects the popup wording and buttons, and
     * decides whether the plan is moved first in the add-on list. It stays false when a response
     * has no saved card.
     */
    private boolean autoPayExisting = false;
    /**
     * Set just before the auto-recharge request and cleared when its result or error arrives, so
     * onError can tell a failed auto-recharge request from a failed add-ons request.
     */
    private boolean pendingAutoPay = false;
    /**
     * Filled by extractPlanName from a message line containing a colon and "plan"; matched against
     * add-on titles ignoring case.
     */
    private String planName = "";
    private AddonsSubscriptions addonsView = null;

    /**
     * The last response shown in the popup or restored from the application; handed to the
     * listener when the popup's negative button is pressed.
     */
    private AutoRechargeResponse autoRechargeResponse;
    private AutoRechargeListener listener;

    /**
     * Implemented by the host to handle the back key and to receive the response when the user
     * closes the popup with the negative button.
     */
    public interface AutoRechargeListener {
        void onBackRequested();

        void onAutoRechargeSelected(AutoRechargeResponse response);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // A missing response or model only ends the loading state; nothing else is shown.
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object model = apiResponse.getResponseModel();
            if (model instanceof AutoRechargeResponse) {
                // Clearing the flag here stops a later add-ons error from being reported as an
                // auto-recharge failure.
                pendingAutoPay = false;
                AutoRechargeResponse response = (AutoRechargeResponse) apiResponse.getResponseModel();
                // Stored on the application so that onCreateView can reuse it instead of
                // requesting again when a result is pending.
                application.setAutoRechargeResponse(response);
                showAutoRechargePopup(response);
            } else if (model instanceof AddonsResponse) {
                commonActivity.dismissLoadingDialog();
                showAddons((AddonsResponse) apiResponse.getResponseModel());
            }
        } else {
            commonActivity.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        commonActivity.dismissLoadingDialog();
        String message = apiResponse.getBody();

        // A failed auto-recharge request clears the stored response and shows a failure dialog;
        // any other failure, such as loading add-ons, is shown inline in place of the list.
        if (pendingAutoPay) {
            pendingAutoPay = false;
            application.setAutoRechargeResponse(null);
            showFailureDialog(message);
        } else {
            noDataText.setText(message);
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
            noDataText.setVisibility(View.VISIBLE);
            addonsView.setVisibility(View.GONE);
        }
    }

    /**
     * Pops the back stack to leave this screen; an IllegalStateException from the fragment manager
     * is tracked and the progress is dismissed instead.
     */
    @Override
    public void onBackKeyPressed() {
        reloadRequired = false;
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
     * Does the same as onBackKeyPressed.
     */
    @Override
    public void onBackPressed2() {
        reloadRequired = false;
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
     * Dismissing the alert without continuing leaves the screen entirely by popping the back
     * stack.
     */
    @Override
    public void onAlertNegativeClick(DialogFragment dialog) {
        dialog.dismiss();
        try {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    @Override
    public void onPurchaseTapped() {
    }

    /**
     * Records analytics, then opens the payment screen for the chosen entry; a null purchase gets
     * only the tracking.
     */
    @Override
    public void onPurchaseSelected(String url, AddonsResponse.Addons.AddonsPurchase addonsPurchase) {
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_recharge_popup));
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_select));

        if (addonsPurchase != null) {
            reloadRequired = true;
            // The entry's URL goes into the payment fragment's static field before the payment
            // screen is opened.
            RechargePaymentFragment.sBlankText = addonsPurchase.getAddonURL();
            openRechargePayment(addonsPurchase);
        }
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        openRechargeList();
    }

    /**
     * The popup's negative button (No, or OK when auto-pay exists) first hands the current
     * response to the listener when both are set, then pops this fragment.
     */
    @Override
    public void onNegativeClick(DialogFragment dialog) {
        dialog.dismiss();
        pendingFlag = false;
        try {
            if (listener != null) {
                if (autoRechargeResponse != null) {
                    listener.onAutoRechargeSelected(autoRechargeResponse);
                }
            }

            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    @Override
    public void onNeutralClick(DialogFragment dialog) {
        dialog.dismiss();
        commonActivity.onBackPressed();
    }

    /**
     * Continuing from the popup either shows an extra alert first or goes straight to the add-on
     * list. The alert is shown only when both remote settings have values, the days parse to a
     * nonzero number, and MyAccountFragment.sharedCount is at most that number. With alert days
     * "3", a count of 2 shows the alert and a count of 5 skips it. Any exception falls back to the
     * list.
     */
    @Override
    public void onPositiveClick(DialogFragment dialog) {
        try {
            dialog.dismiss();

            String alert = RemoteSettings.getArAlert();
            String alertDays = RemoteSettings.getArAlertDays();

            int days = 0;
            boolean alertDaysHasValue = StringUtils.hasValue(alertDays);
            if (alertDaysHasValue) {
                // An unparsable value gives 0, which skips the alert just like a missing setting.
                days = MoneyUtils.parseIntSafe(alertDays, 0);
            }
            if (days != 0 && alertDaysHasValue && StringUtils.hasValue(alert)) {
                if (MyAccountFragment.sharedCount <= days) {
                    // getString needs an attached fragment, so the analytics call is skipped when
                    // detached; the alert is still attempted.
                    if (isAdded()) {
                        trackScreenEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_screen_autoRecharge_alert));
                    }
                    showAlertDialog(alert);
                } else {
                    openRechargeList();
                }
            } else {
                openRechargeList();
            }
        } catch (Exception e) {
            trackException(e);
            openRechargeList();
        }
    }

    /**
     * Opens the terms URL in an external viewer; if no app can handle the intent, the exception is
     * only printed.
     */
    @Override
    public void onLinkClick(DialogFragment dialog) {
        trackEvent(getString(StringResourceIds.analytics_category_hyperlink), getString(StringResourceIds.analytics_action_hyperlink_url));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAutoRechargeTncUrl())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The dark layout is chosen when the theme is dark; both must contain the same view IDs
        // looked up below.
        View view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.fragment_auto_recharge_dark : LayoutIds.fragment_auto_recharge, container, false);
        noDataText = view.findViewById(ResourceIds.textView_alert_noData);
        scrollContainer = view.findViewById(ResourceIds.scroll_view_container);

        addonsView = view.findViewById(ResourceIds.linear_view_container);
        addonsView.setAddonsOnClickListener(this);

        // Starts true and is cleared again by the popup path or the stored-response path.
        reloadRequired = true;
        // There are four entry paths. A response in the arguments shows the popup at once. A
        // pending stored result skips both the request and the popup. A pending relaunch hands off
        // to the activity. Anything else makes a new request.
        Bundle b = getArguments();
        if (b != null) {
            AutoRechargeResponse response = b.getParcelable(getString(StringResourceIds.autoRecharge_key_response));
            application.setAutoRechargeResponse(response);
            showAutoRechargePopup(response);
        } else {
            if (ProductsActivity.autoRechargeResultPending && application.getAutoRechargeResponse() != null) {
                // A stored response is available: go straight to the recharge list
                ProductsActivity.autoRechargeResultPending = false;
                reloadRequired = false;
                autoRechargeResponse = application.getAutoRechargeResponse();
                if (autoRechargeResponse.getSavedCard() != null) {
                    autoPayExisting = Boolean.parseBoolean(autoRechargeResponse.getSavedCard().getIsAutoPayExisting());
                }

                // extractPlanName is called for its effect on planName, which showAddons uses to
                // move the plan first.
                String message = autoRechargeResponse.getMessage();
                if (StringUtils.hasValue(message)) {
                    message = extractPlanName(message);
                }

                openRechargeList();

            } else if (ProductsActivity.autoRechargeRelaunchPending && productsActivity != null) {
                ProductsActivity.autoRechargeRelaunchPending = false;
                productsActivity.relaunchAutoRecharge();
            } else {
                // Both flags are reset here so a stale value cannot redirect a later visit.
                ProductsActivity.autoRechargeResultPending = false;
                ProductsActivity.autoRechargeRelaunchPending = false;

                startAutoPayment();
            }
        }

        disableFocusHighlight(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_action_menu_autoRecharge));

        // Taking focus lets the key listener below receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back is consumed on both key down and key up so the default handling never runs.
                // The listener is told only on key up, so one press gives one callback.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null && event.getAction() == KeyEvent.ACTION_UP) {
                        listener.onBackRequested();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing without a selected subscription; when offline it shows the no-network dialog
     * instead of requesting.
     */
    private void startAutoPayment() {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                // Set before the request so onError knows a failure belongs to the auto-recharge
                // call.
                pendingAutoPay = true;
                commonActivity.showLoadingDialog();

                String url = CommonActivity.selectedSubscription.getAutoPaymentURL();
                presenter.requestAutoRecharge(url);
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    private void loadPlanAddons() {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                commonActivity.showLoadingDialog();
                // The subscription's add-on URL with the plan-only parameter string and "true"
                // appended.
                String url = CommonActivity.selectedSubscription.getAddonDetailsURL() + getString(StringResourceIds.recharge_url_planOnly) + "true";
                presenter.requestAddons(url, false);
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
     * Moves the first entry whose title equals planName, ignoring case, to index 0 and keeps the
     * others in order. With titles [A, B, Plan X] and planName "plan x", the result is [Plan X, A,
     * B]. With no match or a null list, the list comes back unchanged.
     */
    private ArrayList reorderPlanFirst(ArrayList list) {
        AddonsResponse.Addons.AddonsPurchase planValue = null;
        if (list != null && list.size() >= 1) {
            ListIterator<AddonsResponse.Addons.AddonsPurchase> iterator = list.listIterator();

            while (iterator.hasNext()) {
                AddonsResponse.Addons.AddonsPurchase addonsPurchase = iterator.next();
                String title = addonsPurchase.getTitle();

                if (StringUtils.hasValue(title) && title.equalsIgnoreCase(planName)) {
                    planValue = addonsPurchase;
                    // Removing through the iterator avoids a concurrent modification error, and
                    // the loop stops at the first match.
                    iterator.remove();
                    break;
                }
            }
        }

        if (list != null && planValue != null) {
            list.add(0, planValue);
        }
        return list;
    }

    /**
     * Rewrites a leading "You are about" to "Do you want" and records the plan name. Every line
     * containing both a colon and "plan", in any case, is checked, so the last such line wins. The
     * name is the text between the first and second colon, trimmed: "Current plan: Basic 30" gives
     * "Basic 30".
     */
    private String extractPlanName(String message) {
        if (message.startsWith("You are about")) {
            message = message.replaceFirst("You are about", "Do you want");
        }

        // The plan name is taken from a line of the form "...plan...: <name>"
        String[] lines = message.split("\\r?\\n");
        if (lines.length >= 1) {
            for (String line : lines) {

                if (line.toLowerCase().contains(":") && line.toLowerCase().contains("plan")) {

                    String[] lineValue = line.split(":");
                    if (lineValue.length >= 2) {
                        planName = lineValue[1].trim();
                    }
                }
            }
        }
        return message;
    }

    /**
     * Tracks analytics, then loads the plan-only add-ons; the list appears once onResponse
     * receives them.
     */
    private void openRechargeList() {
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_recharge_list));
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_autoPay_continue));

        loadPlanAddons();
    }

    /**
     * An empty group list shows the unavailable message instead of the list.
     */
    public void showAddons(AddonsResponse response) {
        if (response.getAddons().size() == 0) {
            noDataText.setText(getString(StringResourceIds.msg_addons_data_unavailable));
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
            noDataText.setVisibility(View.VISIBLE);
            addonsView.setVisibility(View.GONE);
        } else {
            ArrayList myDataset = response.getAddons();

            /*
            * Re-order
            * */
            if (autoPayExisting) {
                AddonsResponse.Addons item1 = (AddonsResponse.Addons) myDataset.get(0);
                item1.setValues(reorderPlanFirst(item1.getValues()));

                myDataset.set(0, item1);
            }

            addonsView.setListItems(myDataset, false, true, autoPayExisting, scrollContainer);
        }
    }

    /**
     * Passes the entry's URL, title, description and value to a new payment fragment. It is added
     * over this fragment rather than replacing it, and put on the back stack so popping returns
     * here.
     */
    public void openRechargePayment(AddonsResponse.Addons.AddonsPurchase addonsPurchase) {
        try {
            String url = addonsPurchase.getAddonURL();
            String title = addonsPurchase.getTitle();

            String desc = addonsPurchase.getDescription();
            String value = addonsPurchase.getValue();

            Bundle bundle = new Bundle();
            bundle.putString(getString(StringResourceIds.key_addons_url), url);
            bundle.putString(getString(StringResourceIds.key_addons_title), title);
            bundle.putString(getString(StringResourceIds.key_addons_desc), desc);
            bundle.putString(getString(StringResourceIds.key_addons_value), value);

            Fragment newFragment = new AutoRechargePaymentFragment();
            newFragment.setArguments(bundle);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(ResourceIds.fragment_container, newFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * A non-cancelable alert with a single OK button; its positive click arrives in
     * onAlertPositiveClick, which continues to the add-on list.
     */
    private void showAlertDialog(String alert) {
        String tag = getString(StringResourceIds.autoRechargeAlertDialog_tag);
        String title = getString(StringResourceIds.autoRechargeAlertDialog_title);
        String positive = getString(StringResourceIds.action_ok);

        Bundle b = new Bundle();
        b.putString(getString(StringResourceIds.key_dialog_title), title);
        b.putString(getString(StringResourceIds.key_dialog_message), alert);
        b.putString(getString(StringResourceIds.key_dialog_button_positive), positive);

        try {
            AutoRechargeAlertDialog dialog = new AutoRechargeAlertDialog();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            dialog.setTargetFragment(this, 0);
            dialog.setCancelable(false);
            dialog.setArguments(b);
            dialog.show(ft, tag);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Shown through the activity's shared alert, with the error body as content.
     */
    private void showFailureDialog(String content) {
        reloadRequired = false;
        String tag = getString(StringResourceIds.dialog_tag_autoRechargeFailed);
        String title = getString(StringResourceIds.lbl_autoRecharge);
        String positive = getString(StringResourceIds.action_ok);

        commonActivity.showAlertDialog(tag, title, content, positive);
    }

    /**
     * With auto-pay existing, the message is reformatted by the activity, or a stock text is used,
     * and the buttons are Change and OK. Otherwise the first period becomes a question mark, one
     * fixed sentence is removed, and the buttons are Yes and No. For example, "You are about to
     * turn on auto recharge. Plan: Basic" becomes "Do you want to turn on auto recharge? Plan:
     * Basic".
     */
    private void showAutoRechargePopup(AutoRechargeResponse response) {
        try {
            reloadRequired = false;
            autoRechargeResponse = response;
            String tag = getString(StringResourceIds.analytics_screen_autoRecharge_popup);
            String title = getString(StringResourceIds.lbl_autoRecharge);

            trackScreenLaunch(BaseActivity.screenName + tag);

            String message = "";
            if (response != null) {
                if (response.getSavedCard() != null) {
                    autoPayExisting = Boolean.parseBoolean(response.getSavedCard().getIsAutoPayExisting());
                }
                if (StringUtils.hasValue(response.getMessage())) {
                    message = response.getMessage();
                    message = extractPlanName(message);
                }
            }


            String positive, negative;
            if (autoPayExisting) {
                if (StringUtils.hasValue(message)) {
                    message = productsActivity.formatDueNextMessage(message);
                } else {
                    message = getString(StringResourceIds.msg_autoRecharge_isExisting);
                }

                positive = getString(StringResourceIds.action_change);
                negative = getString(StringResourceIds.action_ok);
            } else {
                if (StringUtils.hasValue(message)) {
                    if (message.contains(".")) {
                        message = message.replaceFirst("\\.", "?");
                    }

                    if (message.contains("If your Everyday Rewards card is attached to your account, the discount will be applied at the time of recharge.")) {
                        message = message.replace("If your Everyday Rewards card is attached to your account, the discount will be applied at the time of recharge.", "");
                    }
                } else {
                    message = getString(StringResourceIds.msg_autoRecharge_isNotExisting);
                }

                positive = getString(StringResourceIds.action_yes);
                negative = getString(StringResourceIds.action_no);
            }

            Bundle b = new Bundle();
            // The flag tells the dialog which of the two modes it is showing.
            b.putBoolean(getString(StringResourceIds.key_dialog_flag), autoPayExisting);
            b.putString(getString(StringResourceIds.key_dialog_title), title);
            b.putString(getString(StringResourceIds.key_dialog_message), message);
            b.putString(getString(StringResourceIds.key_dialog_button_positive), positive);
            b.putString(getString(StringResourceIds.key_dialog_button_negative), negative);

            // The loading dialog from the request is dismissed before the popup appears.
            commonActivity.dismissLoadingDialog();
            AutoRechargeDialogFragment dialog = new AutoRechargeDialogFragment();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // The dialog gets this fragment as its target and cannot be cancelled, so the user
            // must pick one of its buttons.
            dialog.setTargetFragment(this, 0);
            dialog.setCancelable(false);
            dialog.setArguments(b);
            dialog.show(ft, tag);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        } catch (Exception e) {
            trackException(e);
        }
    }

    /**
     * The back key and negative-button callbacks both check for null, so nothing reaches the host
     * until this is set.
     */
    public void setListener(AutoRechargeListener listener) {
        this.listener = listener;
    }
}
