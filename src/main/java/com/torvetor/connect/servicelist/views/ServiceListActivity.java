/*
 * Shows the signed-in account's services and routes a tapped service to the next screen. onCreate
 * sets up the list and the chat footer; loadSubscriptions then fills the list from
 * application.getServiceList(). From the first subscription it also caches an add-history URL and
 * an internationally formatted phone number in static fields, which the fingerprint result handler
 * later uses for the PIN-enabled history note. onItemClick stores the chosen subscription in the
 * shared static CommonActivity.selectedSubscription and opens porting, order tracking, or the
 * postpaid or prepaid product screen. onActivityResult handles fingerprint results and logs out
 * after a successful porting or tracking result.
 */
package com.torvetor.connect.servicelist.views;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.views.LoginControllerActivity;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.PrepaidActivity;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.dropdown.ServiceListAdapter;
import app.fingerprint.state.FingerprintState;
import app.fingerprint.prefs.FingerprintLockPolicy;
import app.fingerprint.prefs.FingerprintPrefs;
import app.network.SessionState;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.PhoneUtils;
import app.util.StringUtils;

import java.util.ArrayList;

public class ServiceListActivity extends LoginControllerActivity
        implements ServiceListAdapter.ServiceItemClickListener {

    private RecyclerView subscriptionRecyclerView;
    /**
     * A raw list that stays null until loadSubscriptions finds at least one subscription; until
     * then onItemClick ignores taps.
     */
    private ArrayList subscriptions;
    /**
     * Set to this in onCreate before loadSubscriptions runs, so the adapter receives a non-null
     * listener.
     */
    private ServiceListAdapter.ServiceItemClickListener itemClickListener;

    /**
     * Static, so the values outlive this activity instance and are shared by every instance; they
     * are updated only when a list loads.
     */
    private static String addHistoryUrl = "";
    private static String formattedPhoneNumber = "";

    public ServiceListActivity() {
        subscriptions = null;
        itemClickListener = null;
    }

    private void loadSubscriptions() {
        ServiceListResponse response = application.getServiceList();

        // At least one subscription is required; a null response, null list or empty list all lead
        // to the no-network dialog, and the list is never shown.
        if (response != null && response.getSubscriptions() != null && response.getSubscriptions().size() >= 1) {
            subscriptions = response.getSubscriptions();
            ServiceListAdapter adapter = new ServiceListAdapter(context, subscriptions);
            subscriptionRecyclerView.setAdapter(adapter);
            adapter.setItemClickListener(itemClickListener);
            subscriptionRecyclerView.setVisibility(View.VISIBLE);

            // Only the first subscription supplies the history URL and phone number, whichever
            // service is tapped later.
            addHistoryUrl = ((ServiceListResponse.Subscriptions) response.getSubscriptions().get(0)).getAddHistoryURL();
            formattedPhoneNumber = PhoneUtils.normalizeToInternational(
                    ((ServiceListResponse.Subscriptions) response.getSubscriptions().get(0)).getPhoneNumber(),
                    true);
            showVersionUpdatedNote(addHistoryUrl);
            onServiceListLoaded();
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Logs, once, the service event that a purchase left pending for the next service screen.
     */
    private void trackPendingService() {
        if (StringUtils.hasValue(ProductTabsFragment.pendingAnalyticsAction)) {
            logAnalyticsEvent(getClass().getSimpleName(), getString(StringResourceIds.analytics_category_service),
                    ProductTabsFragment.pendingAnalyticsAction);
            ProductTabsFragment.pendingAnalyticsAction = "";
        }
    }

    /**
     * The stored sign-in record names the chosen service, as a deep-link sign-in does.
     */
    private void saveSelectedService() {
        // Changes the stored record only when one already exists and a subscription is selected;
        // the numeric id is stored as a string.
        String key = getString(StringResourceIds.key_preferences_login_succeed);
        AutoLoginRequest autoLoginRequest = loadFromPreferences(key, AutoLoginRequest.class);
        if (autoLoginRequest != null && CommonActivity.selectedSubscription != null) {
            autoLoginRequest.setSubscriptionId(String.valueOf(CommonActivity.selectedSubscription.getId()));
            saveToPreferences(key, autoLoginRequest);
        }
    }

    /**
     * The index is used directly on subscriptions, so it must be within the list the adapter was
     * built from.
     */
    @Override
    public void onItemClick(int index) {
        Intent intent = new Intent();

        if (SessionState.isNetworkAvailable()) {
            if (subscriptions != null) {
                CommonActivity.selectedSubscription = (ServiceListResponse.Subscriptions) subscriptions.get(index);

                // A failed port is checked before order tracking and pending activation or
                // recharge, so a subscription that meets both goes to porting. Both of these
                // branches keep this screen open and wait for a result.
                if (isPortingFailed(CommonActivity.selectedSubscription)) {
                    intent.setClass(context, PortingActivity.class);
                    intent.putExtra(
                            getString(StringResourceIds.porting_key_isSingleAccount),
                            false);
                    startActivityForResult(intent, 104);
                } else if (isOrderTrackingEnabled(CommonActivity.selectedSubscription) ||
                        isPendingPostpaidActivation(CommonActivity.selectedSubscription) ||
                        isPendingPrepaidRecharge(CommonActivity.selectedSubscription)) {
                    intent.setClass(context, OrderTrackingActivity.class);
                    intent.putExtra(
                            getString(StringResourceIds.activation_key_isSingleAccount),
                            false);
                    startActivityForResult(intent, 105);
                } else {
                    // Account state is reset and the pending service event is logged before the
                    // login event and the saved selection.
                    resetAccountState();
                    trackPendingService();
                    String serviceType;
                    // The newer service type is preferred, with the older field as the fallback.
                    // Either one is uppercased before isPostpaidType sees it.
                    if (CommonActivity.selectedSubscription.getServiceTypeNew() != null) {
                        serviceType = CommonActivity.selectedSubscription.getServiceTypeNew().toUpperCase();
                    } else {
                        serviceType = CommonActivity.selectedSubscription.getServiceType().toUpperCase();
                    }

                    String phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
                    // Only a non-empty number is converted to local form; an empty or null one is
                    // logged as it is.
                    if (StringUtils.hasValue(phoneNumber)) {
                        phoneNumber = PhoneUtils.normalizeToLocal(phoneNumber, false);
                    }
                    logLoginSuccess(phoneNumber, serviceType, "AccountSelection");
                    saveSelectedService();

                    // A postpaid type sets subscriptionMode 0 and opens PostpaidActivity; any
                    // other type sets 2 and opens PrepaidActivity.
                    if (ProductsActivity.isPostpaidType(serviceType)) {
                        ProductsActivity.subscriptionMode = 0;
                        intent.setClass(this, PostpaidActivity.class);
                    } else {
                        ProductsActivity.subscriptionMode = 2;
                        intent.setClass(this, PrepaidActivity.class);
                    }
                    startActivity(intent);
                    // Finishing removes the list from the back stack, so going back from the
                    // product screen does not return here.
                    finish();
                }
            }
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Any dialog is dismissed, but only the fingerprint confirmation tag starts PIN setup, under
     * request code 201. alertDoubleDialogFragment is reset whatever the tag.
     */
    @Override
    public void onPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.fingerprint_dialog_tag_confirmation))) {
                logAnalyticsEvent(
                        getString(StringResourceIds.analytics_screen_fingerprint),
                        getString(StringResourceIds.analytics_category_fingerprint),
                        getString(StringResourceIds.analytics_action_fingerprint_dialogConfirmation_yes));

                Bundle extras = new Bundle();
                extras.putString("KEY_GA_ACTION_DISPLAY", "ServiceListActivity User Confirmed");
                startSetPinActivity(this, extras, 201, 2001);
            }
        }
        // Cleared after every positive click, even when dialogFragment is null.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Mirrors onPositiveClick: it dismisses any dialog, but only the fingerprint confirmation tag
     * logs the "no" action and resets the fingerprint state.
     */
    @Override
    public void onNegativeClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.fingerprint_dialog_tag_confirmation))) {
                logAnalyticsEvent(
                        getString(StringResourceIds.analytics_screen_fingerprint),
                        getString(StringResourceIds.analytics_category_fingerprint),
                        getString(StringResourceIds.analytics_action_fingerprint_dialogConfirmation_no));

                resetFingerprintState();
            }
        }
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result of PIN setup. Code 0 enables and authenticates the stored fingerprint state, then
        // writes the PIN-enabled note using the static URL and phone number cached by
        // loadSubscriptions. Codes 1 and 2 log a failure, 3 logs an exception, and any other code
        // does nothing.
        if (requestCode == 201) {
            String className = getClass().getSimpleName();
            if (resultCode == 0) {
                // Fingerprint confirmed
                logAnalyticsEvent(
                        className,
                        getString(StringResourceIds.analytics_category_fingerprint),
                        getString(StringResourceIds.analytics_action_fingerprint_confirmation_succeed));
                FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
                fingerprintState.setEnabled(true);
                fingerprintState.setAuthenticated(true);
                FingerprintPrefs.saveFingerprintState(fingerprintState);
                addPinEnabledHistoryNote(addHistoryUrl,
                        formattedPhoneNumber, "service list");
            } else if (resultCode == 1 || resultCode == 2) {
                // Fingerprint confirmation failed
                logAnalyticsEvent(
                        className,
                        getString(StringResourceIds.analytics_category_fingerprint),
                        getString(StringResourceIds.analytics_action_fingerprint_confirmation_failed));
            } else if (resultCode == 3) {
                logAnalyticsEvent(
                        className,
                        getString(StringResourceIds.analytics_category_fingerprint),
                        getString(StringResourceIds.analytics_action_fingerprint_authentication_exception));
            }
        } else if (requestCode == 204) {
            String className = getClass().getSimpleName();
            if (resultCode == 0) {
                logAnalyticsEvent(
                        className,
                        getString(StringResourceIds.analytics_category_fingerprint),
                        getString(StringResourceIds.analytics_action_fingerprint_authentication_succeed));
                FingerprintLockPolicy.recordAuthentication();
                FingerprintLockPolicy.setBackgroundAlive(false);
            } else if (resultCode == 1 || resultCode == 2 || resultCode == 4 || resultCode == 3) {
                logAnalyticsEvent(
                        className,
                        getString(StringResourceIds.analytics_category_fingerprint),
                        getString(StringResourceIds.analytics_action_fingerprint_authentication_failed));
                finish();
            }
        } else if (requestCode == 104 ||
                requestCode == 105 ||
                requestCode == 114) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadingDialog();
                logout("", false, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Writes an int under the crash-detector key in the crash preference file before the
        // default back handling; apply() writes asynchronously.
        SharedPreferences sharedPreferences = getSharedPreferences(
                getString(StringResourceIds.analytics_crashPreference),
                0);
        sharedPreferences.edit()
                .putInt(getString(StringResourceIds.analytics_key_crashDetector), 80)
                .apply();
        String screen = getString(StringResourceIds.analytics_screen_application);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is chosen by theme before any findViewById, so both layouts must provide the
        // recycler and footer ids.
        int layoutId = LayoutIds.activity_service_list;
        if (ThemeColors.isDarkTheme()) {
            layoutId = LayoutIds.activity_service_list_dark;
        }
        setContentView(layoutId);
        String className = getClass().getSimpleName();

        subscriptionRecyclerView = (RecyclerView) findViewById(
                ResourceIds.recyclerView_service_list);
        // setHasFixedSize tells the RecyclerView that adapter content changes do not change its
        // own size, which lets it skip some layout passes.
        subscriptionRecyclerView.setHasFixedSize(true);
        LinearLayoutManager lManager = new LinearLayoutManager(this);
        subscriptionRecyclerView.setLayoutManager(lManager);

        View footerButton = findViewById(
                ResourceIds.include_footer_chatUs);
        setFooterChatUs(footerButton);
        // The footer click is traced with a paired enter and exit in try/finally, then logs the
        // chat action and opens support.
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(
                            className,
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_login_chatUs));
                    openSupport(getString(StringResourceIds.settings_messageUs_title));

                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        // Must come before loadSubscriptions, which hands this listener to the new adapter.
        itemClickListener = this;

        loadSubscriptions();
    }

}
