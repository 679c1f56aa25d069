/*
 * Starts the app on the service a widget shows, and has no screen of its own. It looks up the
 * intent's subscription id in the stored service list and sets the match as the app-wide selected
 * subscription. It then relaunches through the splash intent with the same extras.
 */
package com.torvetor.connect.widget.views;

import android.app.Activity;
import android.os.Bundle;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.widget.utils.WidgetIntentUtil;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;

/**
 * Opened from a widget's values: selects the widget's service (extra_subscription_id) and starts
 * the app, which opens that service's account.
 */
public class WidgetMyAccountActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so only a subscription whose id is 0 would match.
        long subscriptionId = getIntent().getLongExtra("extra_subscription_id", 0L);
        ServiceListResponse serviceList = WidgetPreferencesUtil.onRetrieveServiceList();
        if (serviceList != null && serviceList.getSubscriptions() != null) {
            for (ServiceListResponse.Subscriptions subscription : serviceList.getSubscriptions()) {
                // There is no break, so with duplicate ids the last match wins; with no match the
                // earlier selection is left as it was.
                if (subscription.getId() == subscriptionId) {
                    CommonActivity.selectedSubscription = subscription;
                }
            }
        }
        // All incoming extras are copied onto the splash intent, so it gets the same ones this
        // activity received.
        startActivity(WidgetIntentUtil.onLaunchSplashI(this).putExtras(getIntent()));
        finish();
    }
}
