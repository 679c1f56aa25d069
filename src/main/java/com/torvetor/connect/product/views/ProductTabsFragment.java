/*
 * Shared base for product tab screens: it keeps references to the host activity, the application
 * and a RequestService, and provides helpers for analytics, opening bill PDFs, sorting bill and
 * recharge lists, showing alerts and routing the market day offer. onAttach must find a
 * ProductTabsListener on the host. onCreate then casts the same host to CommonActivity and
 * ProductsActivity and builds the presenter with this fragment as its response listener, so
 * helpers that use commonActivity or presenter rely on onCreate having run. The static
 * pendingAnalyticsAction is shared by every instance and is used up by trackPendingService.
 */
package com.torvetor.connect.product.views;

import service.requests.RequestService;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.alerts.AlertMessages;
import app.api.ApiResponse;
import app.api.ResponseListener;
import app.config.marketday.MarketDayOfferConfig;
import app.network.SessionState;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.DynatraceUtils;
import app.util.NotificationHelper;
import app.util.StringUtils;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.common.views.dialogs.AlertDoubleFragmentDialog;
import com.torvetor.connect.common.views.dialogs.AlertFragment;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.views.NotificationCentreActivity;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.marketdayoffer.views.MarketDayOfferActivity;
import com.torvetor.connect.product.tabs.mybills.models.MyBillsResponse;
import com.torvetor.connect.product.tabs.mybills.models.RechargeHistoryResponse;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.offers.models.OffersBanner;
import com.torvetor.connect.product.tabs.offers.views.OfferBannerDialog;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tracing.ClickTracer;

import monitoring.CrashReporter;

import selranix.UrlDecorator;
import selranix.SelraNixSettings;
import selranix.SelraNixUtils;

import features.AccountFeatureUtils;

/**
 * Implements ResponseListener with empty onResponse and onError, so replies to presenter requests,
 * such as submitAutoPay's status call, are ignored unless a subclass overrides them.
 */
public class ProductTabsFragment extends Fragment implements ResponseListener, AlertDoubleFragmentDialog.AlertDoubleFragmentListener {

    /**
     * Static, so one tab can queue an action that another instance logs; trackPendingService logs
     * it under the service category and resets it to "" so it is logged once.
     */
    public static String pendingAnalyticsAction = "";
    public static boolean pendingFlag = false;
    protected static boolean reloadRequired = false;
    /**
     * Holds the last custom toast so showCustomToast can cancel it before showing a new one, which
     * stops toasts from queueing.
     */
    public Toast toast;
    public boolean[] pendingFlags = new boolean[]{false, false};
    /**
     * Null until onCreate, where it and productsActivity are both assigned from the same host
     * activity.
     */
    public CommonActivity commonActivity = null;
    public ProductsActivity productsActivity = null;
    public CommonApplication application = null;
    /**
     * Created in onCreate with commonActivity, the application and this fragment as listener;
     * submitAutoPay uses it.
     */
    public RequestService presenter = null;
    /**
     * Holds the most recent dialog built by showDoubleAlertDialog.
     */
    public DialogFragment alertDialog = null;
    /**
     * Used as the screen label in trackPaymentFailure, showMarketDayOffer events and the
     * AlertFragment arguments; it stays "" unless it is assigned.
     */
    public String screenName = "";
    /**
     * Assigned in onAttach from the host activity; notifyListener does nothing while it is null.
     */
    private ProductTabsListener listener;


    /**
     * Wraps openLink between ClickTracer enter and exit calls. Exit runs on both the normal return
     * and the throw path, so each enter is paired with an exit, and the throwable is rethrown
     * unchanged.
     */
    private static void onLinkClick(ProductTabsFragment fragment, String url, View view) {
        ClickTracer.enterClick(view);
        try {
            fragment.openLink(url, view);
            ClickTracer.exitClick();
            return;
        } catch (Throwable th) {
            ClickTracer.exitClick();
            throw th;
        }
    }

    /**
     * Fires an ACTION_VIEW intent for the URL. If no installed app can handle it, the
     * ActivityNotFoundException is printed and swallowed, so the tap has no visible effect.
     */
    private void openLink(String str, View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a one-button alert through the host activity, with the pay-bill PDF viewer tag and the
     * OK label.
     */
    private void showPdfViewerDialog(String title, String message) {
        String tag = getString(StringResourceIds.dialog_tag_payBill_pdfViewer);
        String button = getString(StringResourceIds.action_ok);
        commonActivity.showAlertDialog(tag, title, message, button);
    }

    /**
     * The offline toast needs both a null-free commonActivity and no network. When commonActivity
     * is null, the network check is skipped and the view intent is attempted anyway. With SelraNix
     * enabled, the URL goes through UrlDecorator before launch.
     */
    private void openPdf(String url) {
        if (commonActivity != null && !SessionState.isNetworkAvailable()) {
            commonActivity.showToast(getString(StringResourceIds.lbl_network_error));
        } else {
            if (SelraNixUtils.isSelraNixEnabled()) {
                url = UrlDecorator.decorate(commonActivity, url);
            }
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(ApiResponse response) {

    }

    /**
     * Picks the separator from whether the URL already has a query: "/bill" becomes "/bill?" plus
     * the key string, and "/bill?id=5" becomes "/bill?id=5&" plus the key string. In both cases
     * the result contains "?", which openBillPdf relies on when it adds "&token=".
     */
    public String appendApiKey(String url) {
        String apiKey = "";
        if (!url.contains("?")) {
            apiKey = url + "?" + getString(StringResourceIds.restfulService_apiKey_app);
        } else {
            apiKey = url + "&" + getString(StringResourceIds.restfulService_apiKey_app);
        }
        return apiKey;
    }

    /**
     * Logs the button event and hides the keyboard first. Only with a network does it show the
     * loading dialog and send the status request, whose reply lands in onResponse or onError.
     * Offline, it just dismisses any loading dialog and sends nothing.
     */
    public void submitAutoPay(String url) {
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_autoPay_continue));
        commonActivity.hideKeyboardFromFocus();
        if (SessionState.isNetworkAvailable()) {
            commonActivity.showLoadingDialog();
            presenter.requestStatus(url);
        } else {
            commonActivity.dismissLoadingDialog();
        }
    }
    @Override
    public void onError(ApiResponse error) {

    }

    /**
     * Has three outcomes. With SelraNix enabled, the always-zero-rate setting equal to 0 and the
     * cached account marked out of data (flag == 1), it shows the SelraNix dialog instead of
     * opening anything. Otherwise, a non-empty URL gets the API key and, when logged in, the
     * access token, and is opened. Otherwise an unable-to-view error dialog is shown.
     */
    public void openBillPdf(String url) {
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_myBills_pdfViewer));
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_pdfViewer));
        int alwaysZeroRateSetting = SelraNixSettings.getAlwaysZeroRate(getString(StringResourceIds.settings_alwaysZeroRate));
        boolean isOutOfData = false;
        // The out-of-data flag comes only from the MyAccountResponse cached in preferences;
        // without a ProductsActivity or a cached response it stays false and the PDF path is
        // taken.
        if (productsActivity != null) {
            MyAccountResponse myAccountResponse = productsActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);
            if (myAccountResponse != null && myAccountResponse.getIsMSNOutOfData() == 1) {
                isOutOfData = true;
            }
        }
        if (SelraNixUtils.isSelraNixEnabled() && alwaysZeroRateSetting == 0 && isOutOfData) {
            showPdfViewerDialog(
                    SelraNixSettings.getTitle(getString(StringResourceIds.selraNix_title)),
                    SelraNixSettings.getMessage(getString(StringResourceIds.selraNix_message)));
        } else if (StringUtils.hasValue(url)) {
            LoginResponse loginResponse = application.getLoginResponse();
            String urlString = appendApiKey(url);
            // A "&" is always correct here because appendApiKey has already put a "?" in the URL.
            if (loginResponse != null && StringUtils.hasValue(loginResponse.getAccessToken())) {
                urlString = urlString + "&token=" + loginResponse.getAccessToken();
            }
            getString(StringResourceIds.app_name);
            StringBuilder sb = new StringBuilder();
            sb.append("URL - ");
            sb.append(urlString);
            openPdf(urlString);
        } else {
            showPdfViewerDialog(getString(StringResourceIds.lbl_error), getString(StringResourceIds.msg_unable_to_view));
        }
    }

    /**
     * Overwrites the static ProductsActivity.travelPromoPending each call, case-insensitively:
     * "Plan_IR_10" sets true, while "Plan10", an empty string or null sets false.
     */
    public void updateIrFlag(String productUrl) {
        try {
            ProductsActivity.travelPromoPending = StringUtils.hasValue(productUrl) && productUrl.toLowerCase().contains("_ir_");
        } catch (Exception e) {
            e.printStackTrace();
            trackException(e);
        }
    }

    /**
     * Starts from the generic failure text and scans the configured failure list. The first entry
     * whose code matches errorCode ignoring case and whose message is non-empty wins and is
     * tracked. For example, "e12" matches a configured "E12". An empty code, or a null or empty
     * list, returns the generic text.
     */
    public String getPaymentFailureMessage(String errorCode) {
        String message = AlertMessages.alertPaymentFailure(getString(StringResourceIds.alertMessages_message_paymentFailure));
        ArrayList<SettingsResponse.AlertMessages.PaymentFailures> messages = AlertMessages.getPaymentFailures();
        if (StringUtils.hasValue(errorCode) && messages != null
                && messages.size() >= 1) {
            for (SettingsResponse.AlertMessages.PaymentFailures data : messages) {
                if (errorCode.equalsIgnoreCase(data.getCode())
                        && StringUtils.hasValue(data.getMessage())) {
                    message = data.getMessage();
                    trackPaymentFailure(data.getCode());
                    break;
                }
            }
        }
        return message;
    }

    /**
     * Safe to call at any point in the lifecycle: a null activity is skipped, and any exception
     * from the dismiss is only logged.
     */
    public void dismissProgress() {
        try {
            if (commonActivity != null) {
                commonActivity.dismissLoadingDialog();
            }
        } catch (Exception e) {
            trackException(e);
        }
    }

    /**
     * Uses the string resource link by default and replaces it only when the application settings
     * carry a non-empty auto-recharge terms URL.
     */
    public String getAutoRechargeTncUrl() {
        String autoRechargeTnCURL = getString(StringResourceIds.msg_autoRecharge_agreement_hyperlink);
        CommonApplication commonApplication = application;
        if (commonApplication != null) {
            SettingsResponse.AppSettings appSettings = commonApplication.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getAutoRechargeTnCURL())) {
                autoRechargeTnCURL = appSettings.getAutoRechargeTnCURL();
            }
        }
        return autoRechargeTnCURL;
    }

    /**
     * errorResponse is not consulted; the message depends only on errorCode through
     * getPaymentFailureMessage.
     */
    public String getErrorMessage(ApiResponse errorResponse, String errorCode) {
        return getPaymentFailureMessage(errorCode);
    }

    /**
     * Sorts the given list in place in ascending date order and then reverses it, so the newest
     * invoice comes first; the same list object is returned. Each comparison formats both
     * timestamps with DateUtils.formatTimestampSydney using the resource pattern, then parses them
     * back to Dates. A failure logs the exception and returns 0, which treats that pair as equal.
     */
    public List sortByInvoiceDate(List data) {

        Collections.sort(data, new Comparator() {
            public int compareInvoice(MyBillsResponse.Invoice invoice, MyBillsResponse.Invoice invoice2) {
                try {
                    String format = commonActivity.getString(StringResourceIds.format_invoice_sort);
                    String invoiceDate = DateUtils.formatTimestampSydney(invoice.getInvoiceDate(), format);
                    String invoiceDate2 = DateUtils.formatTimestampSydney(invoice2.getInvoiceDate(), format);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(format, DateUtils.locale);
                    return dateFormat.parse(invoiceDate).compareTo(dateFormat.parse(invoiceDate2));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackException(e);
                    return 0;
                }
            }

            @Override
            public int compare(Object o, Object o2) {
                // The casts sit outside compareInvoice's try block, so an element that is not an
                // Invoice throws ClassCastException out of the sort instead of being treated as
                // equal.
                return compareInvoice((MyBillsResponse.Invoice) o, (MyBillsResponse.Invoice) o2);
            }
        });
        // Reversing after the stable ascending sort gives newest-first order, and also reverses
        // the relative order of items with equal dates.
        Collections.reverse(data);
        return data;
    }

    public String getAddHistoryTag() {
        return AddHistoryControllerActivity.getMaskedPhoneNumber();
    }

    /**
     * Same newest-first approach as sortByInvoiceDate, keyed on the recharge date; an element that
     * is not a RechargeHistory makes the cast in compare throw.
     */
    public List sortByRechargeDate(List data) {
        Collections.sort(data, new Comparator() {
            public int compareRecharge(RechargeHistoryResponse.RechargeHistory invoice, RechargeHistoryResponse.RechargeHistory invoice2) {
                try {
                    String format = commonActivity.getString(StringResourceIds.format_invoice_sort);
                    String invoiceDate = DateUtils.formatTimestampSydney(invoice.getRechargeDate(), format);
                    String invoiceDate2 = DateUtils.formatTimestampSydney(invoice2.getRechargeDate(), format);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(format, DateUtils.locale);
                    return dateFormat.parse(invoiceDate).compareTo(dateFormat.parse(invoiceDate2));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackException(e);
                    return 0;
                }
            }

            @Override
            public int compare(Object o, Object o2) {
                return compareRecharge((RechargeHistoryResponse.RechargeHistory) o, (RechargeHistoryResponse.RechargeHistory) o2);
            }
        });
        Collections.reverse(data);
        return data;
    }

    /**
     * Positive and negative clicks from the two-button dialog are ignored here unless a subclass
     * overrides them.
     */
    @Override
    public void onPositiveClick6(DialogFragment dialog) {

    }

    @Override
    public void onNegativeClick5(DialogFragment dialog) {

    }

    /**
     * Returns the view of the first visible fragment in the activity fragment manager's list
     * order, or null when none is visible, the activity is gone, or the manager throws
     * IllegalStateException.
     */
    public View findVisibleFragmentView() {
        try {
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null
                    && getActivity().getSupportFragmentManager().getFragments() != null) {
                for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                    if (fragment != null && fragment.isVisible()) {
                        return fragment.getView();
                    }
                }
            }
        } catch (IllegalStateException e) {
            trackException(e);
        }
        return null;
    }

    /**
     * Notifies the parent activity.
     */
    protected void notifyListener() {
        // listener is only set in onAttach, so a call before attachment is a no-op.
        if (listener != null) {
            listener.onProductTabsEvent();
        }
    }

    /**
     * Sends to two sinks independently. The analytics event is named by the category and carries
     * "Action"; with SelraNix enabled it adds "SelraNixEnabled" with a "ZR-" prefix, so action
     * "Pay" gives "ZR-Pay". With Dynatrace enabled, an action named "category-action" is entered
     * and left at once.
     */
    public void trackEvent(String category, String action) {
        if (CommonApplication.getAnalytics() != null) {
            Bundle params = new Bundle();
            params.putString("Action", action);
            if (SelraNixUtils.isSelraNixEnabled()) {
                params.putString("SelraNixEnabled", "ZR-" + action);
            }
            CommonApplication.getAnalytics().logEvent(category, params);
        }
        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.enterAction(category + "-" + action).leaveAction();
        }
    }

    /**
     * Same as trackEvent but also sends the "ScreenName" parameter; the Dynatrace action name
     * still uses only category and action.
     */
    public void trackScreenEvent(String screenName, String category, String action) {
        if (CommonApplication.getAnalytics() != null) {
            Bundle params = new Bundle();
            params.putString("ScreenName", screenName);
            params.putString("Action", action);
            if (SelraNixUtils.isSelraNixEnabled()) {
                params.putString("SelraNixEnabled", "ZR-" + action);
            }
            CommonApplication.getAnalytics().logEvent(category, params);
        }
        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.enterAction(category + "-" + action).leaveAction();
        }
    }

    /**
     * Ignores null exceptions and those without a message. Otherwise it logs an "Exception_Cat"
     * event holding the message and, with Dynatrace enabled, an "Exception-" prefixed action.
     */
    public void trackException(Exception exc) {
        if (!(exc == null || exc.getMessage() == null)) {
            if (CommonApplication.getAnalytics() != null) {
                Bundle params = new Bundle();
                params.putString("Exception", exc.getMessage());
                CommonApplication.getAnalytics().logEvent("Exception_Cat", params);
            }
            if (DynatraceUtils.isDynatraceEnabled()) {
                CrashReporter.enterAction("Exception-" + exc.getMessage()).leaveAction();
            }
        }
    }

    /**
     * Logs a "LaunchedScreen" event with the screen name and mirrors it as a "LaunchedScreen-"
     * Dynatrace action when Dynatrace is enabled.
     */
    protected void trackScreenLaunch(String screenName) {
        if (CommonApplication.getAnalytics() != null) {
            Bundle params = new Bundle();
            params.putString("ScreenName", screenName);
            CommonApplication.getAnalytics().logEvent("LaunchedScreen", params);
        }
        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.enterAction("LaunchedScreen-" + screenName).leaveAction();
        }
    }

    /**
     * Caches the bills response under the preferences key so later screens can read it back. It is
     * skipped without an activity, and any failure is only printed.
     */
    public void saveBillsResponse(MyBillsResponse response) {
        try {
            if (commonActivity != null) {
                commonActivity.saveToPreferences(
                        getString(StringResourceIds.key_preferences_myBillsResponse), response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards only non-empty URLs, so an empty or null value leaves the activity's current
     * product URL unchanged.
     */
    public void updateProductUrl(String productNumberUrl) {
        try {
            if (productsActivity != null && StringUtils.hasValue(productNumberUrl)) {
                productsActivity.setProductUrl(productNumberUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the action as screenName + "_" + the resource template filled with the code. For
     * example, screen "Bills" and code "E12" give "Bills_" followed by the template applied to
     * "E12"; a bad template is caught and logged.
     */
    public void trackPaymentFailure(String code) {
        try {
            String errorCodeAction = String.format(getString(StringResourceIds.analytics_paymentFailure_errorCode), code);
            trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_paymentFailure), screenName + "_" + errorCodeAction);
        } catch (Exception e) {
            e.printStackTrace();
            trackException(e);
        }
    }

    public void trackPendingService() {
        // Requires an attached activity, because getString needs a context; the pending action
        // stays queued until a tab is attached.
        if (getActivity() != null && isAdded() && StringUtils.hasValue(pendingAnalyticsAction)) {
            trackEvent(getString(StringResourceIds.analytics_category_service), pendingAnalyticsAction);
            pendingAnalyticsAction = "";
        }
    }

    public void disableFocusHighlight(View view) {
        // setDefaultFocusHighlightEnabled only exists from API 26 (O), so older devices keep their
        // default focus highlight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setDefaultFocusHighlightEnabled(false);
        }
    }

    /**
     * Turns on JavaScript, saved form data and DOM storage and turns off zoom. Overview mode and
     * wide viewport stay off, so pages lay out at the WebView's own width instead of being scaled
     * down to fit.
     */
    public void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
    }

    /**
     * Leaves the view untouched when the feature description is empty. Otherwise it sets the text,
     * shows the container and, on the dark theme, turns the text white. The read-more row and the
     * tap handler are added only when the label and link are both non-empty and the link passes
     * isValidUrl; the tap goes through onLinkClick for tracing.
     */
    public void bindReadMore(View details) {
        TextView descriptionTextView = (TextView) details.findViewById(ResourceIds.textView_aoc_desc);
        TextView readMoreTextView = (TextView) details.findViewById(ResourceIds.textView_aoc_readMoreLabel);
        LinearLayout readMoreLayout = (LinearLayout) details.findViewById(ResourceIds.linear_aoc_readMoreLabel);
        String description = AccountFeatureUtils.getDescription();
        String buttonLabel = AccountFeatureUtils.getReadMoreLabel();
        String buttonLink = AccountFeatureUtils.getReadMoreLink();
        if (StringUtils.hasValue(description)) {
            descriptionTextView.setText(description);
            details.setVisibility(View.VISIBLE);
            if (ThemeColors.isDarkTheme()) {
                descriptionTextView.setTextColor(ContextCompat.getColor(commonActivity, ColorIds.app_white));
            }
            if (StringUtils.hasValue(buttonLabel) && StringUtils.hasValue(buttonLink) && StringUtils.isValidUrl(buttonLink)) {
                readMoreTextView.setText(buttonLabel);
                readMoreLayout.setVisibility(View.VISIBLE);
                details.setOnClickListener(v -> onLinkClick(ProductTabsFragment.this, buttonLink, v));
            }
        }
    }
    /**
     * Places the toast above the bottom edge by one sixth of the content view height, so a 1800px
     * content area gives a 300px offset. Needs an attached activity, and cancels any previous
     * custom toast first.
     */
    protected void showCustomToast(String message) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        int height = getActivity().getWindow().getDecorView().findViewById(android.R.id.content).getHeight() / 6;
        View toastView = inflater.inflate(LayoutIds.dialog_custom_toast, null);
        ((TextView) toastView.findViewById(ResourceIds.textView_dialog_message)).setText(message);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(getActivity());
        toast.setView(toastView);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * To set Parent Activity which implements Listener
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ProductTabsListener; a failed cast is rethrown with a
            // message naming the activity, so attaching to any other host fails immediately.
            listener = (ProductTabsListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement ProductTabsListener");
        }
    }
    /**
     * Packs title, message and both button labels under the dialog keys, makes this fragment the
     * dialog's target, and makes the dialog non-cancelable so only a button closes it. Any failure
     * while showing, such as a saved state, is logged and not thrown.
     */
    public void showDoubleAlertDialog(String tag, String title, String message, String positiveButton, String negativeButton) {
        try {
            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_message), message);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positiveButton);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), negativeButton);
            alertDialog = new AlertDoubleFragmentDialog();
            alertDialog.setTargetFragment(this, 0);
            alertDialog.setCancelable(false);
            alertDialog.setShowsDialog(true);
            alertDialog.setArguments(extras);
            alertDialog.show(getParentFragmentManager(), tag);
        } catch (Exception e) {
            trackException(e);
        }
    }
    /**
     * Posts a notification only when state and notify are both true; with SelraNix it first logs
     * an event naming Postpaid or Prepaid and the screenName parameter. When state is false, the
     * positive label is forced to "continue". Note that the arguments carry the field
     * this.screenName, not the screenName parameter.
     */
    public void showFragmentAlert(boolean state, String tag, String title, String message,
                                  String positiveButton, String screenName, boolean notify, boolean isPostpaidAddon) {
        try {
            if (state && notify) {
                if (SelraNixUtils.isSelraNixEnabled()) {
                    String actionMessage =
                            getString(StringResourceIds.analytics_action_selraNix_title)
                            + ((ProductsActivity.isPostpaid()) ? "Postpaid " : "Prepaid ")
                            + screenName;
                    trackEvent(getString(StringResourceIds.analytics_category_service), actionMessage);
                }
                NotificationHelper.showNotification(commonActivity, screenName, message);
            }
            if (!state) {
                positiveButton = getString(StringResourceIds.action_continue);
            }
            Bundle extras = new Bundle();
            extras.putBoolean(getString(StringResourceIds.key_dialog_state), state);
            extras.putBoolean(getString(StringResourceIds.key_dialog_isPostpaidAddon), isPostpaidAddon);
            extras.putString(getString(StringResourceIds.key_dialog_tag), tag);
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_message), message);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positiveButton);
            extras.putString(getString(StringResourceIds.key_dialog_screenName), this.screenName);
            Fragment dialogFragment = new AlertFragment();
            dialogFragment.setArguments(extras);
            // Removes this fragment in one commit, then adds the AlertFragment to
            // fragment_container in a second commit. Only the add is put on the back stack, so
            // pressing back pops the alert.
            FragmentTransaction fragmentManager = getParentFragmentManager().beginTransaction();
            fragmentManager.remove(this);
            fragmentManager.commit();
            fragmentManager = getParentFragmentManager().beginTransaction();
            fragmentManager.add(ResourceIds.fragment_container, dialogFragment);
            fragmentManager.addToBackStack(null);
            fragmentManager.commit();
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();

        } catch (Exception e) {
            // Report the failure instead of crashing while showing the alert fragment
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(StringResourceIds.analytics_screen_application));
            stringBuilder.append(":");
            stringBuilder.append("showFragmentAlert");
            // Any other failure is reported as a "CrashAvoided:showFragmentAlert" event instead of
            // being thrown.
            trackEvent(getString(StringResourceIds.analytics_screen_application), "CrashAvoided:showFragmentAlert");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts target the same host, so it must be castable to CommonActivity and
        // ProductsActivity or onCreate throws ClassCastException. The presenter is built after
        // commonActivity is set because it receives it.
        commonActivity = (CommonActivity) getActivity();
        productsActivity = (ProductsActivity) getActivity();
        application = CommonApplication.getInstance();
        presenter = new RequestService(commonActivity, application, this);
    }

    /**
     * Runs only while the fragment is added. The configured index selects the route: 3 opens
     * MarketDayOfferActivity, passing backPressed under the push-notification-click key; 2 shows
     * an in-app banner dialog; any other value opens the notification centre. Both activity routes
     * use request code 112.
     */
    public void showMarketDayOffer(boolean backPressed) {
        try {
            if (isAdded()) {
                int resolveShowScreenByIndex = MarketDayOfferConfig.resolveShowScreenByIndex(getString(StringResourceIds.marketDayOffer_showScreenByIndex));
                if (resolveShowScreenByIndex == 3) {
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_marketDayOffer), getString(StringResourceIds.analytics_popup_marketDayOffer_screen_3));
                    Intent activityIntentScreen3 = new Intent(commonActivity, MarketDayOfferActivity.class);
                    activityIntentScreen3.putExtra(getString(StringResourceIds.key_isUserClicked_MDO_pushNotification), backPressed);
                    startActivityForResult(activityIntentScreen3, 112);
                } else if (resolveShowScreenByIndex == 2) {
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_marketDayOffer), getString(StringResourceIds.analytics_popup_marketDayOffer_screen_2));
                    String resolveTitlePopup = MarketDayOfferConfig.resolveTitlePopup(getString(StringResourceIds.marketDayOffer_titlePopup));
                    String resolveDescriptionPopup = MarketDayOfferConfig.resolveDescriptionPopup(getString(StringResourceIds.marketDayOffer_description));
                    String resolveDescriptionPopupLink = MarketDayOfferConfig.resolveDescriptionPopupLink(getString(StringResourceIds.marketDayOffer_descriptionLink));
                    String mPromoCode = MarketDayOfferConfig.resolvePromoCodeCustomer(getString(StringResourceIds.marketDayOffer_eligibleNotRedeemed_promoCode_customer));

                    // The placeholders are filled only when the matching value is non-empty;
                    // otherwise the literal placeholder text stays in the popup.
                    if (resolveDescriptionPopup.contains("REPLACE_PROMO_CODE") && StringUtils.hasValue(mPromoCode)) {
                        resolveDescriptionPopup = resolveDescriptionPopup.replace("REPLACE_PROMO_CODE", mPromoCode);
                    }
                    if (resolveDescriptionPopup.contains("REPLACE_LINK") && StringUtils.hasValue(resolveDescriptionPopupLink)) {
                        resolveDescriptionPopup = resolveDescriptionPopup.replaceAll("REPLACE_LINK", "<a href='" + resolveDescriptionPopupLink + "'>" + resolveDescriptionPopupLink + "</a>");
                    }
                    // Turns both "\n" and "\r\n" line breaks into "<br/>" for the banner's HTML
                    // text, so "Use SAVE5\nnow" becomes "Use SAVE5<br/>now".
                    String resolveDescriptionPopup2 = resolveDescriptionPopup.replaceAll("\\r?\\n", "<br/>");
                    OffersBanner mOffersBanner = new OffersBanner();
                    mOffersBanner.setTitle(resolveTitlePopup);
                    mOffersBanner.setMessage(resolveDescriptionPopup2);
                    Bundle extras = new Bundle();
                    extras.putParcelable(getString(StringResourceIds.offers_key_data), mOffersBanner);
                    OfferBannerDialog newInstance = OfferBannerDialog.newInstance();
                    newInstance.setArguments(extras);
                    newInstance.show(getParentFragmentManager(), getString(StringResourceIds.offers_tag_banner));
                } else {
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_marketDayOffer), getString(StringResourceIds.analytics_popup_marketDayOffer_screen_1));
                    startActivityForResult(new Intent(commonActivity, NotificationCentreActivity.class), 112);
                }
            }
        } catch (Exception e) {
            trackException(e);
        }
    }

    /**
     * Single callback that the host activity must implement; onAttach enforces this, and
     * notifyListener invokes it.
     */
    public interface ProductTabsListener {
        void onProductTabsEvent();
    }
}
