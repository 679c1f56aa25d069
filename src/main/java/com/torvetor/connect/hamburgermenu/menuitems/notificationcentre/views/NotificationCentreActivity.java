/*
 * Asks the server for the selected subscription's notification history and shows it as a
 * month-grouped list. onCreate sets up the header, the back button and the RecyclerView, then
 * calls addHistory, which builds the request and sends it through ApiService with this activity as
 * listener. The reply arrives in onResponse or onError. A usable reply goes through
 * showNotificationList and addMonthLabels into a NotificationAdapter, while a failure or an empty
 * list shows the no-data alert. Picking an item in the adapter sets a stored preference flag,
 * returns a result code and closes the screen.
 */
package com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreRequest;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.ArrayList;

import adapters.NotificationAdapter;
import app.api.ApiResponse;
import tracing.ClickTracer;
import app.resources.ArrayIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.api2.ApiService;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

/**
 * NotificationCentreActivity
 * Purpose: Shows the notification list for Notification Centre
 */
public class NotificationCentreActivity extends ProductsActivity implements NotificationAdapter.MenuItemListener {

    private RecyclerView recyclerView;

    /**
     * Add log to history. Show list once receives response from server.
     */
    private void addHistory()
    {
        // When no subscription is selected, nothing is sent and no loading dialog appears, so the
        // screen stays with an empty list and no alert.
        ServiceListResponse.Subscriptions subObj = CommonActivity.selectedSubscription;

        if (subObj != null)
        {
            String serviceID = String.valueOf(subObj.getId());

            NotificationCentreRequest.PushNotificationBySubscription notificationSubscription = new NotificationCentreRequest.PushNotificationBySubscription();
            notificationSubscription.setSubscriptionId(serviceID);
            notificationSubscription.setChannel(getString(StringResourceIds.addHistory_channelName));

            NotificationCentreRequest notificationCentreRequest = new NotificationCentreRequest();
            notificationCentreRequest.setServiceName(getString(StringResourceIds.addHistory_serviceName_notificationCentre));
            notificationCentreRequest.setPushNotificationBySubscription(notificationSubscription);

            // A missing network and a missing or empty history URL both lead to the no-network
            // dialog, and neither sends a request.
            if (NetworkUtils.isNetworkAvailable(context) && StringUtils.hasValue(CommonActivity.selectedSubscription.getAddHistoryURL()))
            {
                // Hidden again in onResponse or onError, which the request reports to because
                // this activity is passed as its listener.
                showLoadingDialog();

                //note: Request and Response Model classes of Addhistory -> NotificationCentre are different.
                String url = CommonActivity.selectedSubscription.getAddHistoryURL();
                new ApiService(context, application, this).updateNotificationSettings(url, notificationCentreRequest);
            }
            else
            {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Show list on receiving response.
     */
    private void showNotificationList(NotificationCentreResponse responseModel)
    {
        // A null block, a null list or an empty list all fall through to showNoData.
        if ( responseModel.getPushNotificationBySubscription() != null &&
                responseModel.getPushNotificationBySubscription().getNotificationList() != null &&
                responseModel.getPushNotificationBySubscription().getNotificationList().size() >= 1 )
        {
            recyclerView.setVisibility(View.VISIBLE);

            ArrayList<NotificationCentreResponse.PushNotificationBySubscriptionResponse.NotificationList> modelList = responseModel.getPushNotificationBySubscription().getNotificationList();

            // The labels are written into the entries of the same list object the response holds.
            modelList = addMonthLabels(modelList);

            NotificationAdapter adapter = new NotificationAdapter(modelList);
            adapter.setMenuItemListener(this);
            recyclerView.setAdapter(adapter);
        }
        else
        {
            showNoData();
        }
    }

    // Wraps the back click in the click tracer's enter/exit calls.
    private static void trackedBackClick(NotificationCentreActivity activity, View view) {
        ClickTracer.enter(view);
        // exit runs on both the normal path and the throwing path, so each enter stays paired with
        // one exit before the Throwable is rethrown.
        try {
            activity.handleBackClick(view);
            ClickTracer.exit();
        } catch (Throwable e) {
            ClickTracer.exit();
            throw e;
        }
    }

    private void handleBackClick(View view) {
        finish();
    }

    /**
     * Used headerView of Action menu.
     */
    private void setUpHeader(String title) {
        View includeHeader = findViewById(ResourceIds.include_header_actionMenu);
        ImageView backButton = includeHeader.findViewById(ResourceIds.imageView_header_back);
        TextView headerTitle = includeHeader.findViewById(ResourceIds.textView_header_title);
        headerTitle.setText(title);

        // This listener is replaced in onCreate by the traced back-click lambda, which is set
        // after this method runs.
        backButton.setOnClickListener(this);
        findViewById(ResourceIds.viewContainer).setOnTouchListener(this);

        applyPrimaryHeaderStyle();
    }

    /**
     * Add Month and Year labels to list before passing to adapter.
     *
     * @return modelList
     */
    private ArrayList addMonthLabels(ArrayList<NotificationCentreResponse.PushNotificationBySubscriptionResponse.NotificationList> modelList) {

        ArrayList<String> labelsHolder = new ArrayList<>();

        for (int position = 0; position < modelList.size(); position++) {
            long aDate = modelList.get(position).getPushNotificationDate();

            if (StringUtils.hasValue(String.valueOf(aDate))) {
                // The first entry always gets the latest text, and its month is not stored in
                // labelsHolder. Example with months A, A, B, B in list order: entry 0 gets latest,
                // entry 1 gets A, entry 2 gets B, and entry 3 keeps its existing label.
                if (position == 0) {
                    modelList.get(position).setLabel(getString(StringResourceIds.notificationCentre_latest));
                } else {

                    // The timestamp is formatted in the Sydney time zone with the month-and-year
                    // pattern from resources, then dots are removed, so two entries count as the
                    // same month when these strings are equal.
                    String label = StringUtils.removeDots(DateUtils.formatTimestampSydney(aDate, getString(StringResourceIds.format_listGroupByMonthAndYear)));

                    if (!labelsHolder.contains(label)) {
                        labelsHolder.add(label);

                        modelList.get(position).setLabel(label);
                    }
                }
            }
        }

        return modelList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is chosen once here, by the current theme.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_notification_centre_dark : LayoutIds.activity_notification_centre);

        screenName = this.getClass().getSimpleName();

        setUpHeader(getString(StringResourceIds.notificationCentre_title));
        applyPrimaryHeaderStyle();

        ((ImageView) findViewById(ResourceIds.imageView_header_back)).setOnClickListener(view -> trackedBackClick(this, view));

        recyclerView = findViewById(ResourceIds.listView_v2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Sent last, after recyclerView is assigned, because the reply handlers use it.
        addHistory();
    }

    @Override
    public void onResponse(ApiResponse response)
    {
        dismissLoadingDialog();

        // Any other reply, including null or a different model type, only dismisses the loading
        // dialog and leaves the screen unchanged.
        if (response != null && response.getResponseModel() != null && response.getResponseModel() instanceof NotificationCentreResponse)
        {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_notificationCentre), getString(StringResourceIds.analytics_action_service_notificationCentre_success));

            showNotificationList((NotificationCentreResponse) response.getResponseModel());
        }
    }

    @Override
    public void onMenuItemSelected(SettingsResponse.Notifications.NotificationMenuItem menuItem)
    {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_notificationCentre), "clickedTapHere" + "-" + menuItem.getMenuID());

        String[] preferences = getResources().getStringArray(ArrayIds.notification_preferences);

        int index = menuItem.getMenuIndex();

        // A negative menu index falls back to index 11, so the preferences array must hold at
        // least 12 entries; a non-negative index is used as given and must also fall inside the
        // array.
        if (menuItem.getMenuIndex() <= -1)
        {
            index = 11;
        }

        // apply writes the flag to storage asynchronously, so the screen can finish right after
        // this call.
        CommonApplication.getPreferences().edit().putBoolean(preferences[index], true).apply();

        // Result code 92 is handed back to whatever started this screen before it closes.
        setResult(92);
        finish();
    }

    @Override
    public void onError(ApiResponse response)
    {
        // The failure is logged and the no-data alert is shown, without a retry.
        dismissLoadingDialog();
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_notificationCentre), getString(StringResourceIds.analytics_action_service_notificationCentre_failed));

        showNoData();
    }

    /**
     * Shows the no-data alert and hides the list.
     */
    private void showNoData() {
        TextView textViewAlertNoData = ((TextView) findViewById(ResourceIds.textView_alert_noData));
        textViewAlertNoData.setText(getString(StringResourceIds.notificationCentre_unavailable));
        textViewAlertNoData.setTextColor(ThemeColors.getSecondaryTextColor(context));
        textViewAlertNoData.setVisibility(View.VISIBLE);

        // The list is hidden so it no longer shows alongside the alert.
        recyclerView.setVisibility(View.GONE);
    }
}
