/*
 * Shows the recharge screen for the selected subscription, where the user picks an addon plan to
 * pay for or opens the voucher, auto recharge or prepaid payment screens. Creating the view may
 * first open the prepaid or auto recharge screen, depending on static flags in ProductsActivity,
 * and then requests the addons list. onResponse and onError route each result by its model type or
 * endpoint; an addons result also starts an auto recharge request. Picking a plan stores its title
 * and URL in static fields, then either opens payment or shows a confirm dialog whose positive
 * button opens payment. Screens opened from here report back through the listener callbacks, which
 * pop the back stack and clear the shared flags.
 */
package com.torvetor.connect.product.tabs.addons.views;

import tracing.ClickTracer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.product.modules.autorecharge.views.AutoRechargeFragment;
import com.torvetor.connect.product.modules.prepaidpaymentoptions.views.PrepaidPOFragment;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;
import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;
import com.torvetor.connect.product.tabs.addons.views.customs.AddonsSubscriptions;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.MessageResponse;
import app.network.SessionState;
import app.recharge.RechargeText;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.ApiEndpoint;
import app.util.MoneyUtils;
import app.util.StringUtils;

import java.util.ArrayList;

public class RechargeFragment extends PaymentControllerFragment implements ResponseListener, AddonsSubscriptions.AddonsClickListener,
        VoucherFragment.BackListener, RechargeWebPayFragment.BackKeyListener, RechargeSavedCardFragment.SavedCardListener,
        AutoRechargeFragment.AutoRechargeListener, PrepaidPOFragment.BackPressListener
{
    /**
     * Shows a message in place of the list when the addons list is empty or the addons request
     * fails.
     */
    private TextView noDataText;
    /**
     * Header that bindAutoRechargeDetails makes visible and clickable once the auto recharge
     * response reports an existing auto pay.
     */
    private View autoRechargeDetailsView;
    /**
     * Handed to the addons list when it is filled.
     */
    private ScrollView scrollContainer;
    /**
     * Addon list view; its clicks come back through onPurchaseSelected and onPurchaseTapped.
     */
    private AddonsSubscriptions addonsView = null;
    /**
     * Header that showInformationHeader fills and shows once the addons list has items.
     */
    private View informationHeaderView;

    /**
     * Picks the dark or light layout from the theme. The views are bound before the flags are
     * checked, so any screen opened here finds the fields already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        int resource = (ThemeColors.isDarkTheme()) ? LayoutIds.fragment_recharge_dark : LayoutIds.fragment_recharge;
        View view = inflater.inflate(resource, container, false);

        // Bind the views
        noDataText = view.findViewById(ResourceIds.textView_alert_noData);
        scrollContainer = view.findViewById(ResourceIds.scroll_view_container);
        addonsView = view.findViewById(ResourceIds.linear_view_container);
        addonsView.setAddonsOnClickListener(this);
        autoRechargeDetailsView = view.findViewById(ResourceIds.include_header_details);
        TextView details = autoRechargeDetailsView.findViewById(ResourceIds.textView_header_details_desc);
        details.setText(getString(StringResourceIds.autoRecharge_details));
        informationHeaderView = view.findViewById(ResourceIds.include_header_information);

        // Cleared each time the view is created; the reset helpers below clear it again when child
        // screens return.
        ProductTabsFragment.reloadRequired = false;
        // The prepaid request takes precedence over the auto recharge request. Each flag is
        // cleared here, before opening its screen, so a recreated view does not open it again.
        if(ProductsActivity.showPaymentOptionsFlag) {
            ProductsActivity.showPaymentOptionsFlag = false;
            openPrepaidScreen();
        } else if(ProductsActivity.autoRechargeRequired) {
            ProductsActivity.autoRechargeRequired = false;
            openAutoRechargeScreen(null);
        }
        // Runs even when a child screen was just opened, so the addons list loads underneath it.
        loadAddonDetailsPage();

        // productsActivity is an inherited field that can be null here, hence the check before
        // logging.
        if(productsActivity != null) {
            productsActivity.logLoginSession("recharge");
        }
        return view;
    }

    //  call Addons API
    private void loadAddonDetailsPage() {
        if(CommonActivity.selectedSubscription == null) {
            return;
        }
        if (SessionState.isNetworkAvailable()) {
            commonActivity.showLoadingDialog();
            // The query is the details URL, then the plan-only parameter set to "true", then the
            // recharge-expired parameter followed by the dashboard's recharge-expired flag.
            String url = CommonActivity.selectedSubscription.getAddonDetailsURL() + getString(StringResourceIds.recharge_url_planOnly)
                    + "true";
            // String concatenation writes the flag's value into the query as text.
            url+=getString(StringResourceIds.recharge_url_rechargeExpired)+CommonActivity.rechargeExpired;
            presenter.requestAddons(url,false);
        } else {
            commonActivity.showNoNetworkDialog();
        }
    }

    /**
     * Sends the payment request for the addon URL that onPurchaseSelected stored in
     * RechargePaymentFragment.sBlankText, so it must run after that field is set. The result
     * arrives in onResponse as a RechargePaymentResponse or MessageResponse, or in onError under
     * RECHARGE_PAYMENT.
     */
    private void openRechargePayment() {
        if(SessionState.isNetworkAvailable()) {
            commonActivity.showLoadingDialog();
            presenter.rechargePayment(RechargePaymentFragment.sBlankText, false);
        }
        else {
            commonActivity.showNoNetworkDialog();
        }
    }

    /**
     * Adds the prepaid options screen over the container instead of replacing it, and records a
     * back stack entry so a pop removes it. A commit after the activity saved its state throws
     * IllegalStateException, which is tracked and ends any progress indicator.
     */
    public void openPrepaidScreen() {
        try {
            PrepaidPOFragment fragment = new PrepaidPOFragment();
            fragment.setBackPressListener(this);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(ResourceIds.fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        catch (IllegalStateException ex) {
            trackException(ex);
            dismissProgress();
        }
    }

    /**
     * Back from a child screen pops the whole back stack and clears the flags.
     */
    @Override
    public void onBack() {
        popBackStackAndResetFlags();
    }

    /**
     * Clears the flags only; the back stack is left as it is.
     */
    @Override
    public void onBackRequested() {
        resetFlags();
    }

    /**
     * Clears the same two static flags that onCreateView checks and that openAutoPaymentPage uses
     * to skip its request.
     */
    private void resetFlags() {
        try
        {
            ProductTabsFragment.reloadRequired = false;
            ProductsActivity.autoRechargeRequired = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            trackException(e);
        }
    }

    private void popBackStackAndResetFlags() {
        try
        {
            ProductTabsFragment.reloadRequired = false;
            ProductsActivity.autoRechargeRequired = false;
            if(getFragmentManager() != null) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so all screens this
                // fragment added are removed at once.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        catch (IllegalStateException ex) {
            trackException(ex);
            dismissProgress();
        }
        catch (Exception e) {
            e.printStackTrace();
            trackException(e);
        }
    }

    /**
     * Opens the auto recharge screen over the container. With a null response, as from
     * onCreateView, no arguments are set; otherwise the response goes in as a Parcelable under a
     * key read from a string resource.
     */
    public void openAutoRechargeScreen(AutoRechargeResponse response){
        try {
            AutoRechargeFragment autoRechargeFragment = new AutoRechargeFragment();
            autoRechargeFragment.setListener(this);
            if (response != null) {
                Bundle arguments = new Bundle();
                String key = getString(StringResourceIds.autoRecharge_key_response);
                arguments.putParcelable(key, response);
                autoRechargeFragment.setArguments(arguments);
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(ResourceIds.fragment_container, autoRechargeFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        catch (IllegalStateException ex) {
            trackException(ex);
            dismissProgress();
        }
    }

    /* ResponseListener implementation */
    @Override
    public void onResponse(ApiResponse apiResponse) {
        if(apiResponse == null || apiResponse.getResponseModel() == null) {
            return;
        }
        ApiEndpoint apiEndpoint = apiResponse.getHeaderInfo();
        if(apiEndpoint != null) {
            // The built string is not read after this line.
            String apiRequest = "ApiRequest - " + apiEndpoint.name();
        }
        Object model = apiResponse.getResponseModel();
        // The auto recharge request is sent before the list is filled, so the auto recharge header
        // can appear while the addons are shown.
        if(model instanceof AddonsResponse) {
            commonActivity.dismissLoadingDialog();
            openAutoPaymentPage();
            showAddons((AddonsResponse) apiResponse.getResponseModel());
        }
        else if(model instanceof RechargePaymentResponse) {
            commonActivity.dismissLoadingDialog();
            // this is passed as the listener for the inherited payment result handling; the last
            // argument is false.
            handlePaymentResult((RechargePaymentResponse) apiResponse.getResponseModel(), this, false);
        }
        else if(model instanceof MessageResponse) {
            // Every MessageResponse dismisses the dialog, but only one from the payment endpoint
            // shows its text to the user.
            commonActivity.dismissLoadingDialog();
            MessageResponse messageResponse = (MessageResponse) apiResponse.getResponseModel();
            if(apiEndpoint == ApiEndpoint.RECHARGE_PAYMENT) {
                showErrorDialog(messageResponse.getMessage());
            }
        }
        else if(model instanceof AutoRechargeResponse) {
            AutoRechargeResponse autoRechargeResponse = (AutoRechargeResponse) apiResponse.getResponseModel();
            // onError clears this cached response when the auto recharge request fails.
            application.setAutoRechargeResponse(autoRechargeResponse); // Cache the response
            bindAutoRechargeDetails(autoRechargeResponse);
        }
    }

    /* ResponseListener implementation */
    @Override
    public void onError(ApiResponse apiResponse) {
        String errorMessage = apiResponse.getBody();
        ApiEndpoint apiEndpoint = apiResponse.getHeaderInfo();
        if(apiEndpoint != null) {
            String apiRequest = "ApiRequest - " + apiEndpoint.name();
        }
        View view = findVisibleFragmentView();
        if (view != null) {
            if(apiEndpoint == ApiEndpoint.AUTO_RECHARGE) {
                application.setAutoRechargeResponse(null); // Clear the cached response
            }
            else if(apiEndpoint == ApiEndpoint.RECHARGE_PAYMENT) {
                commonActivity.dismissLoadingDialog();
                showErrorDialog(errorMessage);
                String errorCode = apiResponse.getCode();
                // A history note is written only when both an error code and a selected plan title
                // exist; the format gets the history tag, the plan title and the code, in that
                // order.
                if(StringUtils.hasValue(errorCode) && StringUtils.hasValue(PaymentControllerFragment.selectedPlan)) {
                    String historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargePendingError),
                            getAddHistoryTag(), PaymentControllerFragment.selectedPlan, errorCode);
                    updateProductUrl(historyNote);
                }
            }
            else if(apiEndpoint == ApiEndpoint.ADDONS) {
                commonActivity.dismissLoadingDialog();
                // Even when the addons list fails, the auto recharge request is still sent, as on
                // success.
                openAutoPaymentPage();
                // Looks the views up from the visible fragment view, not from the bound fields,
                // and puts the error body in place of the list.
                TextView textView_alert_noData = (TextView) view.findViewById(ResourceIds.textView_alert_noData);
                LinearLayout view_container = view.findViewById(ResourceIds.linear_view_container);
                textView_alert_noData.setText(errorMessage);
                textView_alert_noData.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
                textView_alert_noData.setVisibility(View.VISIBLE);
                view_container.setVisibility(View.GONE);
            }
            else {
                commonActivity.dismissLoadingDialog();
            }
        }
        else {
            commonActivity.dismissLoadingDialog();
        }

    }

    /**
     * Writes a single history note for the first addon whose name contains "Legacy". The match is
     * case-sensitive: with addons named "Standard" and "Legacy Plus", only the second one counts,
     * and the loop then stops. The pack name is the first purchase's title, or empty when that
     * title is missing. Any exception is tracked and no note is written.
     */
    private void addLegacyPlanNote(ArrayList<AddonsResponse.Addons> addons) {
        try {
            // Nothing to note without addons
            if (addons == null || addons.isEmpty()) {
                return;
            }

            for (AddonsResponse.Addons addon : addons) {
                String addonName = addon.getName();

                // Safe string check
                if (!StringUtils.hasValue(addonName) || !addonName.contains("Legacy")) {
                    continue;
                }

                String packName = "";

                // Null-safe deep check for the pack name
                if (addon.getValues() != null && addon.getValues().get(0) != null) {
                    AddonsResponse.Addons.AddonsPurchase purchase = addon.getValues().get(0);

                    if (StringUtils.hasValue(purchase.getTitle())) {
                        packName = purchase.getTitle();
                    }
                }

                String historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeLegacyPlan),
                        getAddHistoryTag(), packName);

                updateProductUrl(historyNote);
                break;
            }
        }
        catch (Exception ex){
            trackException(ex);
        }
    }

    /**
     * Single button alert for payment errors. onPositiveClick6 starts payment only when the
     * dialog's tag matches the lower recharge tag.
     */
    private void showErrorDialog(String errorMessage) {
        String dialogTag = getString(StringResourceIds.dialog_tag_error);
        String title = getString(StringResourceIds.lbl_recharge_payment);
        String buttonText = getString(StringResourceIds.action_ok);
        commonActivity.showAlertDialog(dialogTag, title, errorMessage, buttonText);
    }

    /**
     * Used for all three plan change alerts, including the higher recharge one. Its tag is what
     * onPositiveClick6 checks before starting payment; the negative button only dismisses the
     * dialog.
     */
    private void showLowerRechargeDialog(String message) {
        trackEvent(getString(StringResourceIds.analytics_category_dialog),
                getString(StringResourceIds.analytics_action_dialog_recharge_lower_displayed));
        String dialogTag = getString(StringResourceIds.rechargeLower_dialog_tag);
        String title = getString(StringResourceIds.lbl_recharge_payment);
        String posBtnText = getString(StringResourceIds.action_yes);
        String negBtnText = getString(StringResourceIds.action_no);
        showDoubleAlertDialog(dialogTag, title, message, posBtnText, negBtnText);
    }

    /**
     * Populates the addons list
     */
    private void showAddons(AddonsResponse response){
        AddonsResponse addonsResponse = response;
        if(addonsResponse.getAddons().size() == 0) {
            noDataText.setText(getString(StringResourceIds.msg_addons_data_unavailable));
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
            noDataText.setVisibility(View.VISIBLE);
            addonsView.setVisibility(View.GONE);
        }
        else {
            addonsView.setListItems(addonsResponse.getAddons(), true, false, false, scrollContainer);
            showInformationHeader(informationHeaderView);
            addLegacyPlanNote(addonsResponse.getAddons());
        }
    }

    /**
     * Reads the cached account response from preferences and returns the total of the usage bar
     * whose name equals the days label, ignoring case. A missing total counts as "0", and text
     * that will not parse gives 0. It returns 0 with no cached account, no named plan, no matching
     * bar or any exception, so the duration checks below then fail.
     */
    private int getRemainingDays() {
        try {
            String myAccountResponseKey = getString(StringResourceIds.key_preferences_myAccountResponse);
            MyAccountResponse myAccountResponse = commonActivity.loadFromPreferences(myAccountResponseKey, MyAccountResponse.class);
            int daysRemaining = 0;
            if(myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getName())) {
                for (UsageBar value : myAccountResponse.getValues()) {
                    String label = StringUtils.hasValue(value.getName()) ? value.getName() : "";
                    String valueString = StringUtils.hasValue(value.getTotalValue()) ? StringUtils.stripCents(value.getTotalValue()) : "0";
                    int valueInt = MoneyUtils.parseIntSafe(valueString, 0);
                    if (getString(StringResourceIds.myAccount_lbl_days).equalsIgnoreCase(label)) {
                        daysRemaining = valueInt;
                        break;
                    }
                }
            }
            return daysRemaining;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            trackException(ex);
        }
        return 0;
    }

    /**
     * True only for exactly 30 remaining days; 29 or 31 give false.
     */
    private boolean is30DayDuration() {
        try {
            int days = getRemainingDays();
            return (days == 30);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            trackException(ex);
        }
        return false;
    }

    /**
     * A remaining day count of 0 from a failed lookup gives false.
     */
    private boolean isLongExpiryDuration() {
        try {
            int days = getRemainingDays();
            // One of 180,365 days
            return (days == 180 || days == 365);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            trackException(ex);
        }
        return false;
    }

    /**
     * Lower-cases the text and looks for the phrase anywhere in it, so "30 Day Plans - Basic"
     * matches. Empty or null text gives false. It is called with the amount string from
     * onPurchaseSelected.
     */
    private boolean is30DayPlanName(String plan) {
        try {
            boolean is30Day = false;
            if(StringUtils.hasValue(plan)) {
                plan = plan.toLowerCase();
                if(plan.contains("30 day plans")) {
                    is30Day = true;
                }
            }
            return is30Day;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            trackException(ex);
        }
        return false;
    }

    /**
     * Same lower-cased substring test as is30DayPlanName, for "long expiry plans".
     */
    private boolean isLongExpiryPlanName(String plan) {
        try {
            boolean isLongExpiry = false;
            if(StringUtils.hasValue(plan)) {
                plan = plan.toLowerCase();
                if(plan.contains("long expiry plans")) {
                    isLongExpiry = true;
                }
            }
            return isLongExpiry;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            trackException(ex);
        }
        return false;
    }

    /**
     * Compares the first space-separated word of the cached account plan name with the addon's
     * value, both read by MoneyUtils.parseAmount. If they read as 49 and 29, the result is true,
     * so the lower recharge alerts apply. Equal amounts give false. With no cached account, no
     * plan name or an exception, it returns true.
     */
    private boolean isAccountPlanHigher(String addOnPlan) {
        try {
            String myAccountResponseKey = getString(StringResourceIds.key_preferences_myAccountResponse);
            MyAccountResponse myAccountResponse = commonActivity.loadFromPreferences(myAccountResponseKey, MyAccountResponse.class);
            if(myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getName())) {
                String accountPlan = myAccountResponse.getName();
                String[] plans = accountPlan.split(" ");
                if(plans.length >= 1) {
                    double acc = MoneyUtils.parseAmount(plans[0]);
                    double add = MoneyUtils.parseAmount(addOnPlan);
                    return acc > add;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            trackException(ex);
        }
        return true;
    }

    /**
     * The auto recharge screen reports its updated response; only the header is rebound and the
     * cached copy is not touched.
     */
    @Override
    public void onAutoRechargeSelected(AutoRechargeResponse updatedResponse)
    {
        bindAutoRechargeDetails(updatedResponse);
    }

    /**
     * parseBoolean is true only for "true" in any case, and false for null. If there is no
     * existing auto pay, the header's visibility is left unchanged rather than hidden. The click
     * listener captures this response and opens auto recharge through the activity with it.
     */
    private void bindAutoRechargeDetails(AutoRechargeResponse response) {
        AutoRechargeResponse.SavedCard savedCard = response.getSavedCard();
        if(savedCard != null && Boolean.parseBoolean(savedCard.getIsAutoPayExisting())) {
            autoRechargeDetailsView.setVisibility(View.VISIBLE);
            autoRechargeDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Start and end of the click trace are paired in the finally block, so the
                    // trace ends even if the handler throws.
                    ClickTracer.trackClickStart(view);
                    try {
                        // getString needs the fragment attached; outside that state the analytics
                        // event is skipped but the activity call still runs.
                        if (isAdded()) {
                            String analyticsCategory = getString(StringResourceIds.analytics_category_button);
                            String analyticsAction = getString(StringResourceIds.analytics_action_prepaidRecharge_autoRechargeDetails);
                            trackEvent(analyticsCategory, analyticsAction);
                        }
                        if (productsActivity != null)
                            productsActivity.openAutoRecharge(response, true);
                    } finally {
                        ClickTracer.trackClickEnd();
                    }
                }
            });
        }
    }

    /* AddonsClickListener implementation */
    @Override
    public void onPurchaseSelected(String amount, AddonsResponse.Addons.AddonsPurchase addon) {
        // Track analytics
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_recharge_popup));
        String categoryButton = getString(StringResourceIds.analytics_category_button);
        String actionButtonAdd = getString(StringResourceIds.analytics_action_button_add);
        trackEvent(categoryButton, actionButtonAdd);

        if(addon != null) {
            String analyticsAction = getString(StringResourceIds.analytics_action_button_addons_confirm);
            trackEvent(categoryButton, analyticsAction);

            String addOnURL = addon.getAddonURL();
            String analyticsScreen = "Recharge Success " + addon.getTitle();
            ProductTabsFragment.pendingAnalyticsAction = analyticsScreen;
            // Read by onError to build the pending error history note.
            PaymentControllerFragment.selectedPlan = addon.getTitle();
            RechargePaymentFragment.sBlankText = addOnURL;

            // Check for long expiry alert
            if(isAccountPlanHigher(addon.getValue())) {
                // A lower plan only shows an alert when one is configured
                boolean isLongExpiryTo30Day = isLongExpiryDuration() && is30DayPlanName(amount);
                String longExpiryAlert = addon.getLowerRechargeAlertLongExpiryTo30Days();
                String lowerAlert = addon.getLowerRechargeAlert();
                // When an alert is shown, payment opens only from the dialog's positive button;
                // otherwise it opens directly. The long-expiry-to-30-day alert takes precedence
                // over the general lower-recharge alert.
                if(isLongExpiryTo30Day && StringUtils.hasValue(longExpiryAlert)) {
                    showLowerRechargeDialog(longExpiryAlert);
                }
                else if(StringUtils.hasValue(lowerAlert)) {
                    showLowerRechargeDialog(lowerAlert);
                }
                else {
                    openRechargePayment();
                }
            } else {
                // The account plan is not higher, meaning an equal or lower amount. The dialog
                // appears only with exactly 30 days remaining, an amount naming long expiry plans
                // and the higher recharge alert text set; otherwise payment opens directly.
                boolean is30DayToLongExpiry = is30DayDuration() && isLongExpiryPlanName(amount);
                String alertDescription = addon.getHigherRechargeAlert30DaysToLongExpiry();
                if(is30DayToLongExpiry && StringUtils.hasValue(alertDescription)) {
                    showLowerRechargeDialog(alertDescription);
                }
                else {
                    openRechargePayment();
                }
            }
        }
    }

    @Override
    public void onPurchaseTapped() {
        try {
            String screen = BaseActivity.screenName + getString(StringResourceIds.analytics_screen_voucher_recharge_popup);
            trackScreenLaunch(screen);
            String button = getString(StringResourceIds.analytics_category_button);
            String voucher = getString(StringResourceIds.analytics_action_button_voucher);
            trackEvent(button, voucher);
            VoucherFragment fragment = new VoucherFragment();
            fragment.setBackListener(this);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(ResourceIds.fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        catch (IllegalStateException ex) {
            trackException(ex);
            dismissProgress();
        }
    }

    @Override
    public void onNegativeClick5(DialogFragment dialogFragment) {
        if(dialogFragment != null) {
            dialogFragment.dismiss();
        }
        if(alertDialog != null) {
            alertDialog.setShowsDialog(false);
        }
    }

    @Override
    public void onPositiveClick6(DialogFragment dialogFragment) {
        if(dialogFragment != null) {
            dialogFragment.dismiss();
            String dialogTag = dialogFragment.getTag();
            if(StringUtils.hasValue(dialogTag) && dialogTag.equalsIgnoreCase(getString(StringResourceIds.rechargeLower_dialog_tag))) {
                openRechargePayment();
            }
        }
        if(alertDialog != null) {
            alertDialog.setShowsDialog(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Pop the fragment back stack
        try {
            if(getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
        catch (IllegalStateException ex) {
            trackException(ex);
            dismissProgress();
        }
    }

    @Override
    public void onBackKeyPressed() {
        popBackStackAndResetFlags();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_action_menu_addons));
    }

    @Override
    public void onBackPressed2() {
        popBackStackAndResetFlags();
    }

    /**
     * Shows the header only when the recharge information flag is on and all four texts are
     * present; otherwise the header keeps its layout visibility. The bold text is wrapped in bold
     * and underline tags and the placeholder becomes a link. Example: bold "Note", description
     * "See REPLACE_CIS_LINK." and label "terms" give "<b><u>Note</u></b> See <a
     * href='link'><b>terms</b></a>.".
     */
    private void showInformationHeader(View informationHeader) {
        if(informationHeader == null) {
            return;
        }
        TextView informationText = informationHeader.findViewById(ResourceIds.textView_header_information);
        boolean isRechargeInformationShown = RechargeText.isRechargeInformationShown();
        if(isRechargeInformationShown) {
            String boldText = RechargeText.getRechargeDescriptionBold().trim();
            String descText = RechargeText.getRechargeDescription();
            String cisLabel = RechargeText.getRechargeCisLabel();
            String cisLink = RechargeText.getRechargeCisLink();
            if(StringUtils.hasValue(boldText) && StringUtils.hasValue(descText)
                    && StringUtils.hasValue(cisLabel) && StringUtils.hasValue(cisLink)) {
                boldText = "<b><u>" + boldText + "</u></b> ";
                if(descText.contains("REPLACE_CIS_LINK")) {
                    descText = descText.replace("REPLACE_CIS_LINK", "<a href='"+cisLink+"'><b>" + cisLabel + "</b></a>");
                }
                String informationString = boldText + descText;
                CharSequence informationSpanned = StringUtils.fromHtml(informationString);
                // Set link style to clickable
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(informationSpanned);
                URLSpan[] uRLSpans = spannableStringBuilder.getSpans(0, informationSpanned.length(), URLSpan.class);
                for (final URLSpan span : uRLSpans) {
                    makeSpanClickable(spannableStringBuilder, span);
                }
                informationText.setText(spannableStringBuilder);
                // LinkMovementMethod is needed for the text view to pass taps to the clickable
                // spans.
                informationText.setMovementMethod(LinkMovementMethod.getInstance());
                informationHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range and flags. Clicks then record
     * analytics before opening the link with ACTION_VIEW, and the link is drawn in the app's
     * strong primary color with an underline. Removing the original span leaves only the new one
     * to handle taps.
     */
    private void makeSpanClickable(SpannableStringBuilder spannableStringBuilder, URLSpan span) {
        int end = spannableStringBuilder.getSpanEnd(span);
        int start = spannableStringBuilder.getSpanStart(span);
        int flags = spannableStringBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String link = span.getURL();
                if (StringUtils.hasValue(link)) {
                    String analyticsCategory = getString(StringResourceIds.analytics_category_hyperlink);
                    String analyticsAction = getString(StringResourceIds.analytics_action_alert_paymentFailureLink);
                    trackEvent(analyticsCategory, analyticsAction);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), ColorIds.app_primary_strong));
                ds.setUnderlineText(true);
            }
        };
        spannableStringBuilder.setSpan(clickable, start, end, flags);
        spannableStringBuilder.removeSpan(span);
    }

    /**
     * Requests auto recharge details without a loading dialog; the result goes to the
     * AutoRechargeResponse branch of onResponse. It is skipped when there is no selected
     * subscription or while the auto recharge flag is set; onCreateView clears that flag before
     * the addons request.
     */
    private void openAutoPaymentPage() {
        if(CommonActivity.selectedSubscription != null && !ProductsActivity.autoRechargeRequired) {
            if (SessionState.isNetworkAvailable()) {
                String url = CommonActivity.selectedSubscription.getAutoPaymentURL();
                presenter.requestAutoRecharge(url);
            }
            else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }
}
