/*
 * Shows a subscriber's recharge history as a list. On creation the activity binds its views and,
 * if a subscription is selected and the network is up, requests history from a configured number
 * of days ago up to now. The reply comes back through onResponse or onError. A good reply is
 * sorted newest first, given group labels and passed to an adapter. An empty reply or an error
 * shows a message in the no-data text and hides the list.
 */
package com.torvetor.connect.product.tabs.addons.views;

import app.theme.ThemeColors;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiResponse;
import app.network.SessionState;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.StringUtils;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.mybills.models.RechargeHistoryResponse;

import service.requests.RequestService;

import adapters.RechargeHistoryAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RechargeHistoryActivity extends HamburgerMenuActivity {

    private TextView noDataText;
    private RecyclerView rechargeHistoryList;

    /**
     * Does nothing when no subscription is selected, so the screen then shows neither list data
     * nor a message. Both ends of the date range are formatted with the REST API date format.
     */
    private void fetchRechargeHistory() {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                showLoadingDialog();
                String rechargeHistoryUrl = CommonActivity.selectedSubscription.getRechargeHistoryURL();
                // The loading dialog shown above is dismissed in both callbacks, whether the
                // request succeeds or fails.
                new RequestService(context, application, this).requestBillSummary(rechargeHistoryUrl,
                        DateUtils.formatDaysAgo(getString(StringResourceIds.format_rest_api), getResources().getInteger(IntegerIds.recharge_daysBetween)),
                        DateUtils.getDateOrNow(getString(StringResourceIds.format_rest_api)));
            } else {
                showNoNetworkDialog();
            }
        }
    }

    private void displayRechargeHistory(RechargeHistoryResponse responseModel) {
        // A null list and an empty list both lead to the no-data message in the secondary text
        // colour.
        if (responseModel.getRechargeHistories() == null || responseModel.getRechargeHistories().size() == 0) {

            noDataText.setText(getString(StringResourceIds.msg_recharge_history_unavailable));
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(context));

            noDataText.setVisibility(View.VISIBLE);
            rechargeHistoryList.setVisibility(View.GONE);

        } else {
            rechargeHistoryList.setVisibility(View.VISIBLE);

            if (responseModel.getRechargeHistories() != null && !responseModel.getRechargeHistories().isEmpty()) {

                // Sorting must come before labelling, because the label step gives the first
                // element the last-recharge label and so expects it to be the newest.
                responseModel.setRechargeHistories(addGroupLabels(sortByRechargeDate(responseModel.getRechargeHistories())));
                RechargeHistoryAdapter adapter = new RechargeHistoryAdapter( responseModel);
                rechargeHistoryList.setAdapter(adapter);

            }
        }
    }

    /**
     * Sorts the given list in place, oldest first, then reverses it so the newest comes first, and
     * returns the same list object. Each comparison formats both timestamps in the Sydney time
     * zone as strings in the sort format, then parses them back to dates. If either step throws,
     * the exception is printed and logged and the pair counts as equal.
     */
    private List sortByRechargeDate( List rechargeHistories) {

        Collections.sort(rechargeHistories , new Comparator<RechargeHistoryResponse.RechargeHistory>() {
            @Override
            public int compare(RechargeHistoryResponse.RechargeHistory rechargeHistory1, RechargeHistoryResponse.RechargeHistory rechargeHistory2) {
                try {
                    String format = getString(StringResourceIds.format_invoice_sort);

                    String strDate1 = DateUtils.formatTimestampSydney(rechargeHistory1.getRechargeDate(), format);
                    String strDate2 = DateUtils.formatTimestampSydney(rechargeHistory2.getRechargeDate(), format);

                    DateFormat formatter = new SimpleDateFormat(format, DateUtils.locale);

                    Date date1 = formatter.parse(strDate1);
                    Date date2 = formatter.parse(strDate2);

                    return date1.compareTo(date2);

                }catch(Exception e){
                    e.printStackTrace();
                    logException(e);
                }

                return 0;
            }
        });
        // Reversing the ascending result gives newest first. Items the comparator treats as equal
        // also end up in reverse order.
        Collections.reverse(rechargeHistories);

        return rechargeHistories;
    }

    /**
     * Labels only the first item of each group. Index 0 gets the last-recharge label. A later item
     * gets its month-and-year label, with dots removed, only the first time that label appears.
     * Index 0's month is never added to labelList. So with dates March, March, February, index 1
     * gets the March label and index 2 the February label. Items left unlabelled keep whatever
     * label they already had.
     */
    private List addGroupLabels( List rechargeHistories) {
        ArrayList labelList = new ArrayList();
        for (int i = 0; i < rechargeHistories.size(); i++) {
            long rechargeDateObj = ((RechargeHistoryResponse.RechargeHistory) rechargeHistories.get(i)).getRechargeDate();
            if (StringUtils.hasValue(String.valueOf(rechargeDateObj))) {
                if (i == 0) {
                    ((RechargeHistoryResponse.RechargeHistory) rechargeHistories.get(i)).setLabel(getString(StringResourceIds.rechargeHistory_lastRecharge));
                } else {
                    String label = StringUtils.removeDots(DateUtils.formatTimestampSydney(rechargeDateObj, getString(StringResourceIds.format_listGroupByMonthAndYear)));
                    if (!labelList.contains(label)) {
                        labelList.add(label);
                        ((RechargeHistoryResponse.RechargeHistory) rechargeHistories.get(i)).setLabel(label);
                    }
                }
            }
        }
        return rechargeHistories;
    }

    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();
        // A null response, or one carrying another model type, is ignored after the dialog is
        // dismissed, and the screen stays unchanged.
        if (response != null) {
            if (response.getResponseModel() != null && response.getResponseModel() instanceof RechargeHistoryResponse) {

                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_paymentCentre), getString(StringResourceIds.analytics_action_service_rechargeHistory_success));
                displayRechargeHistory((RechargeHistoryResponse) response.getResponseModel());
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();

        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_paymentCentre), getString(StringResourceIds.analytics_action_service_rechargeHistory_failed));
        // The response body text is shown as the message as it is.
        String message = response.getBody();

        noDataText.setText(message);

        noDataText.setTextColor(ThemeColors.getSecondaryTextColor(context));
        noDataText.setVisibility(View.VISIBLE);

        rechargeHistoryList.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is chosen by theme, so both layouts must contain the view ids looked up
        // below.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_recharge_history_dark : LayoutIds.activity_recharge_history);
        // screenName is a shared static field, and the analytics calls in both callbacks read it.
        BaseActivity.screenName = getClass().getSimpleName();

        // ToolBar Setup
        setupHeaderTitle(getString(StringResourceIds.rechargeHistory_title));
        applyPrimaryHeaderStyle();

        noDataText = (TextView) findViewById(ResourceIds.textView_alert_noData);
        rechargeHistoryList = (RecyclerView) findViewById(ResourceIds.listView_rechargeHistory);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        rechargeHistoryList.setLayoutManager(mLayoutManager);
        // Runs last, after both views and the layout manager are set, because the callbacks write
        // to these views.
        fetchRechargeHistory();
    }

}
