/*
 * A fragment that lists the add-ons of the selected subscription and drives their purchase.
 * onCreateView asks the presenter for the add-ons list. onResponse renders it; for postpaid
 * accounts it pulls out the recurring group and fetches recurring add-on details, which reveal a
 * header that opens DorlaLorActivity. Picking a purchase opens PostpaidAddonsFragment for postpaid
 * accounts or requests a recharge payment for prepaid ones. A card choice sets pendingWebPay or
 * pendingSavedCard and shows an auto-recharge dialog. Its positive button swaps this fragment for
 * a web or saved-card payment fragment, and its other buttons clear both flags.
 */
package com.torvetor.connect.product.tabs.addons.views;

import quanovik.QuanoVikValues;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.MessageResponse;
import app.network.SessionState;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.api2.ApiService;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.ApiEndpoint;
import app.util.StringUtils;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models.DorlaLorCallback;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models.DorlaLorResponse;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.views.DorlaLorActivity;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.product.modules.autorecharge.views.AutoRechargeDialogFragment;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;
import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;
import com.torvetor.connect.product.tabs.addons.views.customs.AddonsSubscriptions;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import java.util.ArrayList;
import java.util.ListIterator;

public class AddonsFragment extends PaymentControllerFragment
        implements ResponseListener, AddonsSubscriptions.AddonsClickListener,
        AddonsPurchaseDialog.AddonsPurchaseListener,
        RechargeWebPayFragment.BackKeyListener, RechargeSavedCardFragment.SavedCardListener,
        AutoRechargeDialogFragment.AutoRechargeDialogFragmentListener,
        DorlaLorActivity.DorlaLorBackListener {

    /**
     * Records which payment screen the auto-recharge dialog's positive button should open; set by
     * the card-choice and confirm callbacks.
     */
    private boolean pendingWebPay = false;
    private boolean pendingSavedCard = false;
    private View recurringHeaderView;
    private View quanoVikView;
    /**
     * Values of the group removed by extractDorlaLor, later handed to PostpaidAddonsFragment. It
     * stays null if no group ever matched, and it is not reset when a later list has none.
     */
    private ArrayList recurringAddonValues;

    private TextView noDataText;
    private ScrollView scrollContainer;
    private AddonsSubscriptions subscriptionsView = null;

    /**
     * Static, so every instance of this fragment shares it. onPurchaseSelected sets it and
     * buildPlanQuery reads and clears it.
     */
    private static String pendingAddonUrl = "";

    /**
     * Mutates the given list in place and returns that same list. Only the first entry whose name
     * equals the literal, ignoring case, is removed, because of the break; later matches stay in
     * the list.
     */
    private ArrayList extractDorlaLor(ArrayList addonsList) {
        if (addonsList != null && addonsList.size() >= 1) {
            for (ListIterator iterator = addonsList.listIterator(); iterator.hasNext(); ) {
                AddonsResponse.Addons addons = (AddonsResponse.Addons) iterator.next();
                String name = addons.getName();
                if (StringUtils.hasValue(name) && "Recurring Add-ons".equalsIgnoreCase(name)) {

                    // Move to recurringAddonValues list container.
                    recurringAddonValues = addons.getValues();

                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iterator.remove();
                    break;
                }
            }
        }
        return addonsList;
    }

    /**
     * Turns the pending add-on URL into a plan query to append to a payment URL. For example,
     * "a?id=42&x=1" gives "?planID=42&x=1". A URL without "?id=" gives "".
     */
    private String buildPlanQuery() {
        String addonsUrl = "";
        if (StringUtils.hasValue(pendingAddonUrl) && pendingAddonUrl.contains("?id=")) {
            addonsUrl = pendingAddonUrl;
            int queryIndex = addonsUrl.indexOf("?id=");
            // The added 4 skips the four characters of "?id=", so everything after the first
            // occurrence is kept.
            addonsUrl = "?planID=" + addonsUrl.substring(queryIndex + 4);
        }
        // Cleared on every path, so a second call without a new purchase returns "".
        pendingAddonUrl = "";

        return addonsUrl;
    }

    /**
     * Shows the auto-recharge dialog that follows a card or confirm choice. The pending flags set
     * before this call decide what onPositiveClick opens.
     */
    private void showAutoRechargePopup() {
        try {
            String analyticsScreen = getString(StringResourceIds.analytics_screen_autoRecharge_popup);
            trackScreenLaunch(BaseActivity.screenName + analyticsScreen);

            Bundle args = new Bundle();
            args.putBoolean(getString(StringResourceIds.key_auto_recharge_hyperlink), true);
            args.putBoolean(getString(StringResourceIds.key_auto_recharge_thirdPart), true);

            AutoRechargeDialogFragment fragment = new AutoRechargeDialogFragment();
            fragment.setArguments(args);

            FragmentTransaction ft = getFragmentManager().beginTransaction();

            // The target fragment lets the dialog reach this fragment as its listener for the
            // button and link callbacks below.
            fragment.setTargetFragment(this, 0);
            // The dialog cannot be dismissed by back or an outside touch, so the flags are
            // resolved only through its buttons.
            fragment.setCancelable(false);
            fragment.show(ft, analyticsScreen);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    private void showRechargeError(String message) {
        String tag = getString(StringResourceIds.dialog_tag_error);
        String title = getString(StringResourceIds.lbl_recharge_payment);
        String btnLabel = getString(StringResourceIds.action_ok);

        commonActivity.showAlertDialog(tag, title, message, btnLabel);
    }

    /**
     * Hides the banner when the activity reports a restriction; otherwise it shows the banner and
     * fills its text and button only while the fragment is attached, because getString needs a
     * context.
     */
    private void showQuanoVikBanner() {
        if (productsActivity != null && productsActivity.isQuanoVikRestricted()) {
            quanoVikView.setVisibility(View.GONE);
        } else {
            quanoVikView.setVisibility(View.VISIBLE);

            if (isAdded()) {
                String desc = String.format(getString(StringResourceIds.quanoVik_label_addons),
                        QuanoVikValues.getQuanoVikName(getString(StringResourceIds.settings_quanoVik_quanoVikName)));

                TextView headerDesc = (TextView) quanoVikView.findViewById(ResourceIds.textView_quanoVik_addonsDesc);
                headerDesc.setText(desc);

                Button button = (Button) quanoVikView.findViewById(ResourceIds.button_quanoVik_add);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracer.start(view);
                        try {
                            if (isAdded()) {
                                String action = getString(StringResourceIds.analytics_action_quanoVikAddons_add);
                                String category = getString(StringResourceIds.analytics_category_button);
                                trackScreenEvent(screenName, category, action);
                            }

                            // The restriction is checked again at click time, so a restricted
                            // session gets the error instead of opening the screen.
                            if (productsActivity != null)
                                if (productsActivity.isQuanoVikRestricted()) {
                                    productsActivity.showQuanoVikError();
                                } else {
                                    productsActivity.openQuanoVik();
                                }
                        } finally {
                            ClickTracer.end();
                        }
                    }
                });
            }
        }
    }

    /**
     * An empty list shows the no-data text and hides the list; the banner appears only for a
     * non-empty list.
     */
    private void showAddons(AddonsResponse response) {
        if (response.getAddons().size() == 0) {
            String msg = "";
            // When the fragment is detached the message stays "" and the label is shown blank.
            if (isAdded())
                msg = getString(StringResourceIds.msg_addons_data_unavailable);
            noDataText.setText(msg);
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
            noDataText.setVisibility(View.VISIBLE);
            subscriptionsView.setVisibility(View.GONE);
        } else {
            showQuanoVikBanner();

            ArrayList<AddonsResponse.Addons> addonsList = response.getAddons();
            // Only postpaid lists lose their recurring group; prepaid lists are shown whole.
            if (ProductsActivity.isPostpaid()) {
                // Pull the recurring add-ons out of the list.
                addonsList = extractDorlaLor(addonsList);
            }

            AddonsSubscriptions addonsSection = subscriptionsView;
            addonsSection.setListItems(addonsList, false, false, false, scrollContainer);
        }
    }

    /**
     * Runs only when an auto-recharge response with a saved card exists; otherwise nothing
     * happens, and the caller has already cleared pendingSavedCard.
     */
    private void openSavedCardPayment() {
        try {
            if (application != null && application.getAutoRechargeResponse() != null) {
                AutoRechargeResponse model = application.getAutoRechargeResponse();
                if (model.getSavedCard() != null) {
                    AutoRechargeResponse.SavedCard savedCard = model.getSavedCard();

                    String schema = savedCard.getCardSchema();
                    String digits = getString(StringResourceIds.recharge_lbl_cardSchema) + savedCard.getLastDigits();
                    // Consumes pendingAddonUrl, so the chosen plan rides on the saved-card URL.
                    String savedPayURL = savedCard.getSavedAutoPayURL() + buildPlanQuery();
                    String expiryMonthYear = "";

                    String expiryMonth = savedCard.getExpiryMonth();
                    String expiryYear = savedCard.getExpiryYear();
                    // Both parts are needed; for example "07" and "27" give "07/27", and a missing
                    // part leaves "".
                    if (StringUtils.hasValue(expiryMonth) && StringUtils.hasValue(expiryYear)) {
                        expiryMonthYear = expiryMonth + "/" + expiryYear;
                    }

                    Bundle args = new Bundle();
                    args.putString(getString(StringResourceIds.key_recharge_payment_cardSchema), schema);
                    args.putString(getString(StringResourceIds.key_recharge_payment_lastDigits), digits);
                    args.putString(getString(StringResourceIds.key_recharge_payment_expiryMonthYear), expiryMonthYear);
                    args.putString(getString(StringResourceIds.key_recharge_payment_savedPayURL), savedPayURL);
                    args.putBoolean(getString(StringResourceIds.key_addons_only), true);

                    RechargeSavedCardFragment fragment = new RechargeSavedCardFragment();
                    fragment.setArguments(args);
                    fragment.setSavedCardListener(this);

                    // Remove the current fragment.
                    getFragmentManager().beginTransaction().remove(this).commit();

                    // Show the saved card payment.
                    FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                    ft2.add(ResourceIds.fragment_container, fragment);
                    // Only the add goes on the back stack; onBackPressed2 pops it.
                    ft2.addToBackStack(null);
                    ft2.commit();
                }
            }
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Same swap as openSavedCardPayment but to the web payment view; the fragment reports a back
     * key through onBackKeyPressed.
     */
    private void openWebPayment() {
        try {
            if (application != null && application.getAutoRechargeResponse() != null) {
                AutoRechargeResponse model = application.getAutoRechargeResponse();
                // The plan query from the pending add-on is appended to the pay URL.
                String payURL = model.getPayURL() + buildPlanQuery();
                String callbackURL = model.getCallbackURL();

                Bundle args = new Bundle();
                args.putString(getString(StringResourceIds.key_recharge_payment_payURL), payURL);
                args.putString(getString(StringResourceIds.key_recharge_payment_callbackURL), callbackURL);

                RechargeWebPayFragment fragment = new RechargeWebPayFragment();
                fragment.setArguments(args);
                fragment.setBackKeyListener(this);

                // Remove the current fragment.
                getFragmentManager().beginTransaction().remove(this).commit();

                // Show the payment web-view.
                FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                ft2.add(ResourceIds.fragment_container, fragment);
                ft2.addToBackStack(null);
                ft2.commit();
            }
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Fetches recurring add-on details for postpaid accounts that have a non-empty recurring URL,
     * and only when the network is available. The result returns as a DorlaLorResponse, or as an
     * error tagged RECURRING_ADDONS, which onError ignores. It runs after the add-ons load or
     * fail, and again from onBack.
     */
    private void loadDorlaLor() {
        if (ProductsActivity.isPostpaid()) {
            if (CommonActivity.selectedSubscription != null &&
                    StringUtils.hasValue(CommonActivity.selectedSubscription.getPostpaidReccuringAddonURL())) {
                String baseURL = CommonActivity.selectedSubscription.getPostpaidReccuringAddonURL();

                // Fetch if network available.
                if (SessionState.isNetworkAvailable()) {
                    // No loading dialog is shown for this call, which is why the DorlaLorResponse
                    // branch and the RECURRING_ADDONS error leave it alone.
                    ApiService apiService = new ApiService(
                            commonActivity, application, this);
                    apiService.getDorlaLor(baseURL);
                }
            }
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Dispatches on the model type; a null response or model is ignored, and the loading
        // dialog is left open.
        if (response != null && response.getResponseModel() != null) {
            // Get the enum value from the header.
            ApiEndpoint api = response.getHeaderInfo();
            if (api != null) {
                new StringBuilder().append("ApiRequest - ").append(api.name());
            }

            Object responseModel = response.getResponseModel();
            // The recurring fetch starts before rendering; its reply arrives later in the
            // DorlaLorResponse branch.
            if (responseModel instanceof AddonsResponse) {
                commonActivity.dismissLoadingDialog();
                loadDorlaLor();
                showAddons((AddonsResponse) response.getResponseModel());
            } else if (responseModel instanceof RechargePaymentResponse) {
                commonActivity.dismissLoadingDialog();

                // Passed to handlePaymentResult along with this fragment.
                boolean receipt = true;
                handlePaymentResult((RechargePaymentResponse) response.getResponseModel(), this, receipt);
            } else if (responseModel instanceof MessageResponse) {
                commonActivity.dismissLoadingDialog();
                MessageResponse msgResponse = (MessageResponse) response.getResponseModel();

                if (api == ApiEndpoint.RECHARGE_PAYMENT) {
                    showRechargeError(msgResponse.getMessage());
                }
            } else if (responseModel instanceof DorlaLorResponse) {
                // Analytics need getString, so they are skipped while detached.
                if (isAdded()) {
                    String category = getString(StringResourceIds.analytics_category_service);
                    String action = getString(StringResourceIds.analytics_action_service_dorlaLor_success);
                    trackScreenEvent(screenName, category, action);
                }

                final DorlaLorResponse dorlaLor = (DorlaLorResponse) responseModel;
                // With an empty or null list the header keeps its current visibility and listener.
                if (dorlaLor.getDorlaLor() != null && dorlaLor.getDorlaLor().size() >= 1) {
                    // Prepare the callback.
                    final DorlaLorCallback callback = new DorlaLorCallback();
                    // This fragment is the callback's listener, so onBack runs when the user
                    // returns from DorlaLorActivity.
                    callback.setDorlaLorCallbackListener(this);

                    recurringHeaderView.setVisibility(View.VISIBLE);
                    recurringHeaderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClickTracer.start(view);
                            try {
                                if (isAdded()) {
                                    String action = BaseActivity.screenName + getString(StringResourceIds.analytics_action_menu_addons);
                                    String category = getString(StringResourceIds.analytics_category_button);
                                    String value = getString(StringResourceIds.analytics_action_postpaidAddons_dorlaLorDetails);
                                    trackScreenEvent(action, category, value);
                                }

                                // The click hands the captured response and callback to
                                // DorlaLorActivity as extras.
                                Intent intent = new Intent(
                                        commonActivity, DorlaLorActivity.class);
                                intent.putExtra(getString(StringResourceIds.dorlaLor_key_response), dorlaLor);
                                intent.putExtra(getString(StringResourceIds.dorlaLor_key_callback), callback);
                                startActivity(intent);
                            } finally {
                                ClickTracer.end();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The response is used without a null check, and its body text becomes the user-facing
     * message.
     */
    @Override
    public void onError(ApiResponse response) {
        String body = response.getBody();

        // Get the enum value from the header.
        ApiEndpoint api = response.getHeaderInfo();
        if (api != null) {
            new StringBuilder().append("ApiRequest - ").append(api.name());
        }

        // With no visible fragment view, only the loading dialog is closed, whatever the endpoint.
        View currView = findVisibleFragmentView();
        if (currView != null) {
            // The recurring fetch shows no loading dialog, so nothing is closed here.
            if (api == ApiEndpoint.RECURRING_ADDONS) {
                // Do nothing.
            } else if (api == ApiEndpoint.RECHARGE_PAYMENT) {
                commonActivity.dismissLoadingDialog();
                showRechargeError(body);
            } else if (api == ApiEndpoint.ADDONS) {
                // A failed list still triggers the recurring fetch, so the recurring header can
                // appear on its own.
                commonActivity.dismissLoadingDialog();
                loadDorlaLor();

                // Views are looked up in the visible view rather than taken from the fields set in
                // onCreateView.
                TextView noData = (TextView) currView.findViewById(ResourceIds.textView_alert_noData);
                LinearLayout container = (LinearLayout) currView.findViewById(ResourceIds.linear_view_container);
                noData.setText(body);
                noData.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
                noData.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            } else {
                commonActivity.dismissLoadingDialog();
            }
        } else {
            commonActivity.dismissLoadingDialog();
        }
    }

    /**
     * Builds the view, resets reloadRequired and, when a subscription is selected, starts the
     * add-ons request with a loading dialog. Without a selected subscription no request is sent
     * and no dialog is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dark theme uses its own layout; both layouts must contain every id looked up below.
        int layoutId = LayoutIds.fragment_addons;
        if (ThemeColors.isDarkTheme()) {
            layoutId = LayoutIds.fragment_addons_dark;
        }

        // Inflate the layout for this fragment
        View v = inflater.inflate(layoutId, container, false);

        noDataText = (TextView) v.findViewById(ResourceIds.textView_alert_noData);
        scrollContainer = (ScrollView) v.findViewById(ResourceIds.scroll_view_container);

        this.subscriptionsView = (AddonsSubscriptions) v.findViewById(ResourceIds.linear_view_container);
        subscriptionsView.setAddonsOnClickListener(this);

        // Shown once recurring add-ons are loaded.
        recurringHeaderView = v.findViewById(ResourceIds.include_header_details);
        TextView txtHeaderDesc = (TextView) recurringHeaderView.findViewById(ResourceIds.textView_header_details_desc);
        txtHeaderDesc.setText(getString(StringResourceIds.addons_recurring_details));

        // Holiday bonus banner.
        quanoVikView = v.findViewById(ResourceIds.include_holiday_bonus);

        // Reset this flag everytime this controller is opened.
        ProductTabsFragment.reloadRequired = false;

        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                commonActivity.showLoadingDialog();
                String baseURL = CommonActivity.selectedSubscription.getAddonDetailsURL();
                // Prepaid URLs get the plan-only parameter set to "false"; postpaid URLs are used
                // as they are.
                if (!ProductsActivity.isPostpaid()) {
                    baseURL += getString(StringResourceIds.recharge_url_planOnly) + "false";
                }

                presenter.requestAddons(baseURL, false);
            } else {
                // No network dialog.
                commonActivity.showNoNetworkDialog();
            }
        }

        if (productsActivity != null) {
            productsActivity.logLoginSession("addons");
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        String action = getString(StringResourceIds.analytics_action_menu_addons);
        trackScreenLaunch(BaseActivity.screenName + action);
    }

    /**
     * Both back callbacks reset reloadRequired and pop the top back-stack entry, which is the
     * payment fragment added in openWebPayment or openSavedCardPayment.
     */
    @Override
    public void onBackKeyPressed() {
        // Reset this flag to false.
        ProductTabsFragment.reloadRequired = false;

        // getFragmentManager is null once detached, so the pop is skipped then.
        try {
            if (getFragmentManager() != null)
                getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    @Override
    public void onBackPressed2() {
        // Reset this flag to false.
        ProductTabsFragment.reloadRequired = false;

        try {
            if (getFragmentManager() != null)
                getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Records the click, then for a non-null purchase stores its URL in pendingAddonUrl and a
     * success label for ProductTabsFragment. The label reads "<screen> Addons Success <title>".
     * Postpaid opens the confirm screen and prepaid requests a payment; a null purchase only
     * records the click.
     */
    @Override
    public void onPurchaseSelected(String title, AddonsResponse.Addons.AddonsPurchase purchase) {
        try {
            String action = getString(StringResourceIds.analytics_action_button_add);
            String category = getString(StringResourceIds.analytics_category_button);
            trackEvent(category, action);

            if (purchase != null) {
                String screen = "";
                if (ProductsActivity.isPostpaid()) {
                    action = getString(StringResourceIds.analytics_screen_addons_popup);
                    screen = BaseActivity.screenName + action;
                } else {
                    action = getString(StringResourceIds.analytics_screen_credit_card_recharge_popup);
                    screen = BaseActivity.screenName + action;
                }
                trackScreenLaunch(screen);

                Bundle b = new Bundle();
                b.putString(getResources().getString(StringResourceIds.key_addons_name), title);
                b.putString(getResources().getString(StringResourceIds.key_addons_title), purchase.getTitle());
                b.putString(getResources().getString(StringResourceIds.key_addons_value), purchase.getValue());
                b.putString(getResources().getString(StringResourceIds.key_addons_url), purchase.getAddonURL());

                // Keep the addon url.
                pendingAddonUrl = purchase.getAddonURL();

                // pendingAddonUrl is already set here, so without a network it stays pending until
                // the next buildPlanQuery.
                action = BaseActivity.screenName + " Addons Success " + purchase.getTitle();
                ProductTabsFragment.pendingAnalyticsAction = action;

                if (SessionState.isNetworkAvailable()) {
                    // Bundle.getString returns the default when the stored value is null, so a
                    // null add-on URL becomes "".
                    String url = b.getString(getResources().getString(StringResourceIds.key_addons_url), "");

                    if (ProductsActivity.isPostpaid()) {
                        action = getString(StringResourceIds.analytics_screen_postpaidAddons_confirm);

                        // In a restricted (auto-login) session the limited-access dialog shows. Otherwise
                        // PostpaidAddonsFragment receives recurringAddonValues, which is null if
                        // no recurring group was extracted.
                        if (commonActivity != null && commonActivity.isAutoLogin()) {
                            commonActivity.showRestrictedLoginDialog(screen, action);
                        } else {
                            b.putParcelableArrayList(
                                    getString(StringResourceIds.key_addons_purchase), recurringAddonValues);
                            b.putString(getResources().getString(StringResourceIds.key_addons_confirmationMessage),
                                    purchase.getConfirmationMessage());

                            // Added on top without removing this fragment, and pushed on the back
                            // stack.
                            Fragment fragment = new PostpaidAddonsFragment();
                            fragment.setArguments(b);

                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.add(ResourceIds.fragment_container, fragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    } else {
                        // Prepaid recharge payment.
                        RechargePaymentFragment.sBlankText = url;
                        // The reply returns as a RechargePaymentResponse, a MessageResponse or an
                        // error tagged RECHARGE_PAYMENT, all handled above.
                        commonActivity.showLoadingDialog();
                        presenter.rechargePayment(url, false);
                    }
                } else {
                    // No network dialog.
                    commonActivity.showNoNetworkDialog();
                }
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
     * Closes the card-choice dialog and routes the auto-recharge popup's positive button to the
     * web payment.
     */
    @Override
    public void onNewCardSelected(DialogFragment fragment) {
        if (fragment != null) {
            fragment.dismiss();
        }

        pendingWebPay = true;

        showAutoRechargePopup();
    }

    /**
     * Same as onNewCardSelected, but the positive button opens the saved-card payment.
     */
    @Override
    public void onSavedCardSelected(DialogFragment fragment) {
        if (fragment != null) {
            fragment.dismiss();
        }

        pendingSavedCard = true;

        showAutoRechargePopup();
    }

    /**
     * When reloadRequired is set, the auto-recharge popup with the web payment path replaces the
     * payment request. Otherwise only prepaid accounts with args and a network start a payment;
     * postpaid stops after analytics.
     */
    @Override
    public void onConfirmPurchase(DialogFragment dialog, Bundle args) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // If reloadRequired flag was set, then open the autoRefill popup.
        if (ProductTabsFragment.reloadRequired) {
            pendingWebPay = true;

            showAutoRechargePopup();
        } else {
            // Continue request for payment .
            String action = getString(StringResourceIds.analytics_action_button_addons_confirm);
            String category = getString(StringResourceIds.analytics_category_button);
            trackEvent(category, action);

            // Read from args with a "" default; the payment is requested even when the URL is "".
            String subscrURL = "";
            if (args != null) {
                if (SessionState.isNetworkAvailable()) {
                    subscrURL = args.getString(getResources().getString(StringResourceIds.key_addons_subscription_url), "");

                    // Only prepaid will pass here.
                    if (!ProductsActivity.isPostpaid()) {
                        RechargePaymentFragment.sBlankText = subscrURL;
                        commonActivity.showLoadingDialog();
                        presenter.rechargePayment(subscrURL, false);
                    }
                } else {
                    commonActivity.showNoNetworkDialog();
                }
            }
        }
    }

    /**
     * Opens the auto-recharge terms URL from getAutoRechargeTncUrl in another app; the dialog
     * itself stays open.
     */
    @Override
    public void onLinkClick(DialogFragment dialog) {
        String action = getString(StringResourceIds.analytics_action_hyperlink_url);
        String category = getString(StringResourceIds.analytics_category_hyperlink);
        trackEvent(category, action);

        String autoRecharge_tncURL = getAutoRechargeTncUrl();

        Intent intent = null;
        try {
            // Open the link in an external app.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(autoRecharge_tncURL));
            startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            // With no app to handle the link, the exception is printed and nothing else happens.
            anf.printStackTrace();
        }
    }

    /**
     * Unlike the positive button, this keeps pendingAddonUrl, which a later buildPlanQuery still
     * consumes.
     */
    @Override
    public void onNeutralClick(DialogFragment dialog) {
        dialog.dismiss();

        // The purchase is cancelled: the pending payment choice is dropped.
        pendingWebPay = false;
        pendingSavedCard = false;
    }

    /**
     * The web payment is checked first, so if both flags are set only it opens and
     * pendingSavedCard stays set.
     */
    @Override
    public void onPositiveClick(DialogFragment dialog) {
        dialog.dismiss();

        // Handle WebPay or SavedCard payment.
        if (pendingWebPay) {
            pendingWebPay = false;
            openWebPayment();
        } else if (pendingSavedCard) {
            pendingSavedCard = false;
            openSavedCardPayment();
        }
    }

    /**
     * Dropping both flags makes a later positive click open nothing until a new card choice.
     */
    @Override
    public void onNegativeClick(DialogFragment dialog) {
        dialog.dismiss();
        pendingWebPay = false;
        pendingSavedCard = false;
    }

    /**
     * Called through DorlaLorCallback when the user returns from DorlaLorActivity.
     */
    @Override
    public void onBack() {
        // Hidden before the reload, so the header comes back only if the new response has entries.
        recurringHeaderView.setVisibility(View.GONE);

        // Reload the recurring add-ons.
        loadDorlaLor();
    }
}
