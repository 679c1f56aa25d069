/*
 * Shows the payment history for the subscription held in CommonActivity.selectedSubscription.
 * onCreate picks the dark or light layout, sets the header and the list view, then
 * loadPaymentHistory builds a request from that subscription's add-history URL and sends it
 * through the presenter. The result comes back through onResponse or onError. A
 * PaymentHistoryV2Response with at least one payment is labelled by month and handed to
 * PaymentHistoryAdapter. An empty response or any error hides the list and shows the unavailable
 * message instead.
 */
package com.torvetor.connect.product.tabs.mybills.views;

import adapters.PaymentHistoryAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiResponse;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.mybills.models.PaymentHistoryV2Request;
import com.torvetor.connect.product.tabs.mybills.models.PaymentHistoryV2Response;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.ArrayList;

public class PaymentHistoryActivity extends HamburgerMenuActivity {

    private TextView noDataText;
    private RecyclerView paymentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_payment_history_dark : LayoutIds.activity_payment_history);
        // Stores this screen's simple class name in the shared static BaseActivity.screenName,
        // which onResponse and onError read back as the screen name for their analytics events.
        BaseActivity.screenName = getClass().getSimpleName();
        setupHeaderTitle(getString(StringResourceIds.paymentHistory_title));
        applyPrimaryHeaderStyle();

        noDataText = (TextView) findViewById(ResourceIds.textView_alert_noData);
        paymentList = (RecyclerView) findViewById(ResourceIds.listView_paymentHistory);
        // A RecyclerView lays out nothing without a layout manager, so a vertical
        // LinearLayoutManager is attached here, before showPaymentHistory sets any adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        paymentList.setLayoutManager(linearLayoutManager);

        // Runs after the views are looked up, because both callbacks write to noDataText and
        // paymentList.
        loadPaymentHistory();
    }

    /**
     * Sends no request when no subscription is selected or it has no add-history URL. In that case
     * neither callback runs and the loading dialog is never shown.
     */
    private void loadPaymentHistory(){
        ServiceListResponse.Subscriptions subscription = CommonActivity.selectedSubscription;
        if (subscription != null && StringUtils.hasValue(subscription.getAddHistoryURL())) {
            String url = CommonActivity.selectedSubscription.getAddHistoryURL();
            PaymentHistoryV2Request.AccountPaymentDetails accountPaymentDetails = new PaymentHistoryV2Request.AccountPaymentDetails();
            // The same URL serves as the endpoint and as the source of the billing group id, which
            // StringUtils.extractBillingId pulls out of it.
            accountPaymentDetails.setBillingGroupId(StringUtils.extractBillingId(url));
            PaymentHistoryV2Request request = new PaymentHistoryV2Request();
            request.setServiceName(getString(StringResourceIds.addHistory_serviceName_paymentHistory));
            request.setAccountPaymentDetails(accountPaymentDetails);

            // The loading dialog appears only when a request actually goes out. Both onResponse
            // and onError dismiss it.
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoadingDialog();
                presenter.submitBillDispute(url, request);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Shows the list only when accountPaymentDetails and its payment list are non-null and hold at
     * least one entry. A gap at any level falls through to the same unavailable message that
     * onError shows.
     */
    private void showPaymentHistory(PaymentHistoryV2Response paymentHistoryV2Response) {
        if (paymentHistoryV2Response.getAccountPaymentDetails() != null
                && paymentHistoryV2Response.getAccountPaymentDetails().getAccountPaymentList() != null
                && paymentHistoryV2Response.getAccountPaymentDetails().getAccountPaymentList().size() >= 1) {
            paymentList.setVisibility(View.VISIBLE);
            ArrayList<PaymentHistoryV2Response.AccountPaymentHistory.AccountPayment> accountPayments = paymentHistoryV2Response.getAccountPaymentDetails().getAccountPaymentList();
            // The payments are labelled in place before the adapter receives them.
            PaymentHistoryAdapter paymentHistoryAdapter = new PaymentHistoryAdapter(context, labelPaymentsByMonth(accountPayments));
            paymentList.setAdapter(paymentHistoryAdapter);
        } else {
            noDataText.setText(getString(StringResourceIds.msg_payment_history_unavailable));
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(context));
            noDataText.setVisibility(View.VISIBLE);
            paymentList.setVisibility(View.GONE);
        }
    }

    // The first payment is labelled as the last payment, later ones get a label for the first payment of each month
    private ArrayList labelPaymentsByMonth(ArrayList<PaymentHistoryV2Response.AccountPaymentHistory.AccountPayment> accountPayments) {
        // Month keys that have already received a label, so only the first payment seen in each
        // month gets a header. The server's list order decides which payment that is.
        ArrayList<String> months = new ArrayList<>();
        for (int i = 0; i < accountPayments.size(); i++) {
            long paymentDate = accountPayments.get(i).getPaymentDate();
            if (StringUtils.hasValue(String.valueOf(paymentDate))) {
                // Index 0 always gets the last-payment label, and its month is not added to
                // months. For example, payments dated in months A, A and B are labelled last
                // payment, A and B.
                if (i == 0) {
                    accountPayments.get(i).setLabel(getString(StringResourceIds.paymentHistory_lastPayment));
                } else {
                    // Formats the date in the Sydney time zone with the month-and-year pattern.
                    // The result, after StringUtils.removeDots, is the key compared against
                    // months.
                    String paymentTimestamp = DateUtils.formatTimestampSydney(paymentDate, getString(StringResourceIds.format_listGroupByMonthAndYear));
                    paymentTimestamp = StringUtils.removeDots(paymentTimestamp);
                    // A payment whose month already has a label keeps whatever label it had
                    // before.
                    if (!months.contains(paymentTimestamp)) {
                        months.add(paymentTimestamp);
                        accountPayments.get(i).setLabel(paymentTimestamp);
                    }
                }
            }
        }

        // Returns the same list object it was given, now with labels set.
        return accountPayments;
    }

    /* ---------------API Callbacks----------------- */
    @Override
    public void onResponse(ApiResponse response) {
        // Dismissed first, so the dialog also closes when the model is not a
        // PaymentHistoryV2Response and the reply is otherwise ignored.
        dismissLoadingDialog();
        if (response != null && response.getResponseModel() != null
                && response.getResponseModel() instanceof PaymentHistoryV2Response) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_paymentCentre), getString(StringResourceIds.analytics_action_service_paymentHistory_success));
            showPaymentHistory((PaymentHistoryV2Response) response.getResponseModel());
        }
    }

    @Override
    public void onError(ApiResponse response) {
        // Any failure replaces the list with the same unavailable message used for an empty
        // response.
        dismissLoadingDialog();
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_paymentCentre), getString(StringResourceIds.analytics_action_service_paymentHistory_failed));
        noDataText.setText(getString(StringResourceIds.msg_payment_history_unavailable));
        noDataText.setTextColor(ThemeColors.getSecondaryTextColor(context));
        noDataText.setVisibility(View.VISIBLE);
        paymentList.setVisibility(View.GONE);
    }
}
