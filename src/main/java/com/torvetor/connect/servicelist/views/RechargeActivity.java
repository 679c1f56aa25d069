/*
 * Lists the add-ons that can be bought as a recharge for the selected subscription and starts
 * payment for the one the user picks. onCreate sets up the views and a RequestService with this
 * activity as listener, then fetchAddons requests the list. Picking an item sends a payment
 * request through the same service. Replies come back to onResponse, which dispatches by model
 * type, and failures go to onError, which dispatches by endpoint. A voucher screen can be opened
 * instead, and if it returns RESULT_OK this activity finishes with that result.
 */
package com.torvetor.connect.servicelist.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;
import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;
import com.torvetor.connect.product.tabs.addons.views.customs.AddonsSubscriptions;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.MessageResponse;
import app.network.SessionState;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.ApiEndpoint;
import app.util.StringUtils;

import service.requests.RequestService;

public class RechargeActivity extends PaymentControllerActivity implements ResponseListener, AddonsSubscriptions.AddonsClickListener {

    /**
     * Title of the last add-on chosen; it stays empty until a purchase is selected. The error
     * history note in onError is written only when it is set.
     */
    private String selectedAddonTitle = "";

    private RequestService addonsPresenter; // service
    private TextView noDataText;
    private ScrollView scrollContainer;     // wrapper
    private AddonsSubscriptions addonsList = null;

    /**
     * Does nothing, not even a dialog, when no subscription is selected. The URL is the
     * subscription's add-on URL, then the planOnly string, then "true", joined with nothing added
     * between them.
     */
    private void fetchAddons() {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                showLoadingDialog();
                String endUrl = CommonActivity.selectedSubscription.getAddonDetailsURL();
                String planOnly = getString(StringResourceIds.recharge_url_planOnly);
                String addonUrl = endUrl + planOnly + "true";
                addonsPresenter.requestAddons(addonUrl, false);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * An empty list shows the no-data message and hides the list, leaving the header as set in
     * onCreate. Otherwise the header text changes and the list is filled, with the scroll view
     * passed along.
     */
    private void showAddons(AddonsResponse response) {
        if (response.getAddons().size() == 0) {
            noDataText.setText(getString(StringResourceIds.msg_addons_data_unavailable));
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(this));
            noDataText.setVisibility(View.VISIBLE);
            addonsList.setVisibility(View.GONE);
        } else {
            String title = getString(StringResourceIds.recharge_header_name), subtitle = getString(StringResourceIds.recharge_header_desc);
            setHeaderDetails(title, subtitle, false);
            addonsList.setListItems(response.getAddons(), true, false, false, scrollContainer);
        }
    }

    /**
     * The loading dialog shown here is closed by onResponse or onError when the payment reply
     * arrives.
     */
    private void purchaseAddon(String payUrl) {
        if (SessionState.isNetworkAvailable()) {
            showLoadingDialog();
            addonsPresenter.rechargePayment(payUrl, false);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Used both for a failed payment call and for a MessageResponse from the payment endpoint, so
     * the user sees the same alert for either.
     */
    private void showPaymentError(String errorMsg) {
        String title = getString(StringResourceIds.dialog_tag_error);
        String featureTag = getString(StringResourceIds.lbl_recharge_payment);
        String btnOk = getString(StringResourceIds.action_ok);
        showAlertDialog(title, featureTag, errorMsg, btnOk);
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (response.getResponseModel() != null) {
                ApiEndpoint apiEndpoint = response.getHeaderInfo();
                if (apiEndpoint != null) {
                    String apiRequest = "ApiRequest - " + apiEndpoint.name();
                }
                Object modelObj = response.getResponseModel();
                if (modelObj instanceof AddonsResponse) {
                    dismissLoadingDialog();
                    AddonsResponse addonsResponse = (AddonsResponse) response.getResponseModel();
                    showAddons(addonsResponse);
                } else if (modelObj instanceof RechargePaymentResponse) {
                    dismissLoadingDialog();
                    RechargePaymentResponse paymentResponse = (RechargePaymentResponse) response.getResponseModel();
                    handlePaymentResponse(paymentResponse);
                } else if (modelObj instanceof MessageResponse) {
                    dismissLoadingDialog();
                    MessageResponse messageResponse = (MessageResponse) response.getResponseModel();
                    if (apiEndpoint == ApiEndpoint.RECHARGE_PAYMENT) {
                        String errorMsg = messageResponse.getMessage();
                        showPaymentError(errorMsg);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        String errorMsg = response.getBody();
        ApiEndpoint apiEndpoint = response.getHeaderInfo();
        if (apiEndpoint != null) {
            String apiRequest = "ApiRequest - " + apiEndpoint.name();
        }
        if (apiEndpoint == ApiEndpoint.RECHARGE_PAYMENT) {
            dismissLoadingDialog();
            showPaymentError(errorMsg);

            String statusCode = response.getCode();
            if (StringUtils.hasValue(statusCode) && StringUtils.hasValue(selectedAddonTitle)) {
                String msisdn = AddHistoryControllerActivity.getMaskedPhoneNumber();
                String historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargePendingError), msisdn, selectedAddonTitle, statusCode);
                addHistoryNote(historyNote); // History
            }
        } else if (apiEndpoint == ApiEndpoint.ADDONS) {
            dismissLoadingDialog();
            // These are the same views that onCreate stored in noDataText and addonsList.
            TextView alert_noData = findViewById(ResourceIds.textView_alert_noData);
            LinearLayout layout_container = findViewById(ResourceIds.linear_view_container);
            alert_noData.setText(errorMsg);
            alert_noData.setTextColor(ThemeColors.getSecondaryTextColor(this));
            alert_noData.setVisibility(View.VISIBLE);
            layout_container.setVisibility(View.GONE);
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onPurchaseTapped() {
        try {
            String voucherScreenName = getString(StringResourceIds.analytics_screen_voucher_recharge_popup);
            logAnalyticsEvent(BaseActivity.screenName + voucherScreenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_voucher));
            Intent voucherActivity = new Intent(context, VoucherActivity.class);
            // Request code 114 ties this launch to the check in onActivityResult.
            startActivityForResult(voucherActivity, 114);
        } catch (IllegalStateException e) {
            logException(e);
            handleIllegalState();
        }
    }

    @Override
    public void onPurchaseSelected(String addonTitle, AddonsResponse.Addons.AddonsPurchase purchase) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_add));
        // A null purchase logs only the first event and starts no payment.
        if (purchase != null) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_addons_confirm));
            // Both fields are set before the payment request, so the error path in onError can
            // read selectedAddonTitle.
            RechargePaymentActivity.rechargeMsisdn = purchase.getAddonURL();
            selectedAddonTitle = purchase.getTitle();
            purchaseAddon(purchase.getAddonURL());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful voucher result is passed up and closes this screen; any other result
        // leaves it open.
        if (requestCode == 114 && resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ThemeColors.isDarkTheme() ? LayoutIds.activity_recharge_dark : LayoutIds.activity_recharge;
        setContentView(layoutId);

        String screenName = getString(StringResourceIds.lbl_recharge_payment);
        setHeaderTitle(screenName, true);

        // Must be created before fetchAddons, which uses it. The views are looked up first because
        // showAddons and onError use them.
        addonsPresenter = new RequestService(context, application, this);
        noDataText = findViewById(ResourceIds.textView_alert_noData);
        scrollContainer = findViewById(ResourceIds.scroll_view_container);
        addonsList = findViewById(ResourceIds.linear_view_container);
        addonsList.setAddonsOnClickListener(this);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Falls back to false when the extra is missing.
            singleLoginLogout = mBundle.getBoolean(getString(StringResourceIds.activation_key_isSingleAccount), false);
        }

        // Starts the list load once the views and the service are ready.
        fetchAddons();
    }
}
