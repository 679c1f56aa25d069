/*
 * Launch screen that decides, on each start, whether a logged-in user goes straight to auto-login,
 * must first pass fingerprint or passcode authentication, is sent to login, or sees a retry
 * screen. onCreate reads the launch extras, stores any push payload, requests settings, starts the
 * outage alert service and then branches. continueLaunch shows the splash layout and starts
 * auto-login; it is reached directly, from onActivityResult after authentication, or from the
 * zero-rating callbacks. Replies arrive in onResponse and onError, and a failure shows the retry
 * screen, whose Retry button reloads the service list. Static fields keep notification,
 * retry-screen and retry-count state across instances, and the caution service is bound from
 * onStart to onStop to fill the retry screen.
 */
package com.torvetor.connect.splash.views;

import app.theme.ThemeColors;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.torvetor.connect.cloudmessage.models.CloudMessageData;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.NotificationResponse;
import com.torvetor.connect.login.views.LoginActivity;
import com.torvetor.connect.login.views.LoginControllerActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.SettingsResponse;
import com.torvetor.connect.common.services.OutageAlertService;
import com.torvetor.connect.settings.services.CautionService;
import com.torvetor.connect.settings.services.SettingsService;
import com.torvetor.connect.widget.utils.WidgetIntegerUtil;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.util.StringUtils;
import app.network.SessionState;
import app.network.OutageAlertData;
import app.widget.WidgetViews;
import app.fingerprint.state.FingerprintState;
import app.fingerprint.prefs.FingerprintPrefs;
import app.fingerprint.prefs.FingerprintLockPolicy;
import app.fingerprint.prefs.PasscodeBackupPrefs;
import app.api.ApiResponse;
import selranix.SelraNixSettings;
import selranix.SelraNixUtils;
import tracing.ClickTracer;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class SplashActivity extends LoginControllerActivity implements View.OnClickListener, CautionService.CautionListener {

    /**
     * Static, so it survives until continueLaunch consumes it, even when continueLaunch runs later
     * from onActivityResult after authentication. It is set from the launch extra and can also be
     * set to true by handleCloudMessage.
     */
    private static boolean hasNotificationLaunch;

    /**
     * In this class it is written only when the launch intent has extras, so a launch without
     * extras keeps the value from an earlier launch in the same process.
     */
    public static boolean callAlertChangeOwnership;

    /**
     * Non-null only between onServiceConnected and either onServiceDisconnected or onStop.
     */
    private CautionService cautionService;
    /**
     * Holds the bindService result from onStart, is set to true again on connection, and is
     * cleared in onStop; refreshCautionAlert needs both this and a connected service.
     */
    private boolean cautionBound = false;
    /**
     * Handed to the service on connection; it is set to this activity in onStart and again in
     * refreshCautionAlert.
     */
    private CautionService.CautionListener cautionListener;

    /**
     * Set by showRetryScreen and cleared when connectivity returns; being static, it outlives a
     * single instance of the screen.
     */
    private static boolean retryScreenShown;

    /**
     * Counts Retry taps since the last reset. It is reset to 0 on a normal launch and on a
     * successful service list. At 3 or more, the service-unavailable retry screen also shows a
     * logout button.
     */
    private static int retryCount;


    // ******************************************************************************* //

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set the appropriate theme

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // Only on API 24 and lower is a translucent theme applied before any layout is set;
            // the response handlers later switch to AppBaseTheme once real content is shown.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        }

        // Analytics and zero-rating setup are wrapped so that any failure is only logged and the
        // launch still goes ahead.
        try {
            screenName = SplashActivity.this.getClass().getSimpleName();
            trackAppVersion();
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_theme), ThemeColors.isDarkTheme() ? getString(StringResourceIds.analytics_theme_dark) : getString(StringResourceIds.analytics_theme_light));

            // zero rating
            SelraNixUtils.setSelraNixEnabled(false);
            // Zero rating is first switched off. The always-zero-rate setting wins: when it is 1,
            // zero rating is enabled at once. Otherwise a try-flag of 1 starts the check, and any
            // other value only logs that it is disabled.
            int shouldTrySelraNix = SelraNixSettings.getShouldTrySelraNix(getString(StringResourceIds.settings_shouldTrySelraNix));
            if (SelraNixSettings.getAlwaysZeroRate(getString(StringResourceIds.settings_alwaysZeroRate)) == 1) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_selraNix), getString(StringResourceIds.analytics_action_selraNix_alwaysZeroRate_enabled));
                SelraNixUtils.setSelraNixEnabled(true);
            } else if (shouldTrySelraNix == 1) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_selraNix), getString(StringResourceIds.analytics_action_selraNix_shouldTrySelraNix_enabled));
                runSelraNixCheck();
            } else {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_selraNix), getString(StringResourceIds.analytics_action_selraNix_shouldTrySelraNix_disabled));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logException(ex);
        }

        // These defaults apply when the intent carries no extras, which is the plain launcher
        // case. Bundle.getString returns null when the message key is absent, so the message can
        // end up null.
        boolean fromFingerprint = false;
        boolean fromAlertChangeOwnership = false;
        boolean callback = false;
        boolean serviceUnavailable = false;
        String serviceUnavailableMessage = "";

        if (getIntent().getExtras() != null) {
            fromFingerprint = getIntent().getExtras().getBoolean(getString(StringResourceIds.key_splash_call_fingerprint), false);
            fromAlertChangeOwnership = getIntent().getExtras().getBoolean(getString(StringResourceIds.key_splash_call_alertChangeOwnership), false);
            callAlertChangeOwnership = fromAlertChangeOwnership;
            callback = getIntent().getExtras().getBoolean(getString(StringResourceIds.key_splash_callback), false);
            serviceUnavailable = getIntent().getExtras().getBoolean(getString(StringResourceIds.key_splash_serviceUnavailable), false);
            // This is overwritten only when extras exist; handleCloudMessage, which runs next, can
            // still turn it on from a push payload.
            hasNotificationLaunch = getIntent().getExtras().getBoolean(getString(StringResourceIds.key_splash_notificationCategory), false);
            serviceUnavailableMessage = getIntent().getExtras().getString(getString(StringResourceIds.key_splash_serviceUnavailable_message));
        }

        // Runs after the extras are read, so a stored push message and its notification flag are
        // ready before continueLaunch checks them.
        handleCloudMessage();

        reportWidgetSizes();

        // fetches the outage notice that the retry screen shows (OutageAlertReceiver stores it)
        startService(new Intent(context, OutageAlertService.class));

        // The retry screen is shown only for a callback launch that is offline or flagged
        // unavailable. In that branch no settings request, fingerprint check or login routing
        // happens; the Retry button drives the next step instead.
        if (callback && (!SessionState.isNetworkAvailable() || serviceUnavailable)) {
            showRetryScreen(serviceUnavailable, "", serviceUnavailableMessage);
        } else {
            // A normal launch starts the retry count again, so the logout button needs three new
            // failed retries.
            retryCount = 0;

            logStep(screenName, "onCreate");
            logLaunch(screenName, "onCreate");
            // the settings that every screen reads: the reply comes back to onResponse
            restfulServiceClient.getSettings();

            // The background-alive flag is cleared before the fingerprint checks and before
            // deciding whether authentication is required.
            FingerprintLockPolicy.setBackgroundAlive(false);
            checkFingerprintSilentCrash(); // must execute first, for fingerprint_withoutPasscode check to work right
            checkFingerprintWithoutPasscode();
            // For an activated login, authentication is skipped only when the fingerprint is not
            // ready and the launch did not come from the fingerprint screen. Otherwise an
            // authentication screen is opened with request code 203, and its result is handled in
            // onActivityResult.
            if (application.getLoginResponse().isActivate()) {
                if (!FingerprintLockPolicy.isFingerprintAuthReady() && !fromFingerprint) {
                    continueLaunch();
                } else {
                    // call fingerprint
                    Bundle fingerprintBundle = new Bundle();
                    fingerprintBundle.putString("KEY_GA_ACTION_DISPLAY", "SplashActivity Fresh Launch for logged User");
                    // With a valid passcode backup the PIN screen is used, so the user has a
                    // fallback; without one, only the fingerprint screen is offered. Both paths
                    // report back under request code 203.
                    if (PasscodeBackupPrefs.isPasscodeBackupValid()) {
                        // has valid passcode fallback
                        startSetPinActivity(this, fingerprintBundle, 203, 2002);
                    } else {
                        // call only fingerprint for authentication
                        startFingerprintActivity(this, fingerprintBundle, 203);
                    }
                }
            } else {
                // call login
                Intent loginIntent = new Intent(context, LoginActivity.class);
                // Finishing removes the splash screen from the back stack, so pressing back on the
                // login screen does not return here.
                startActivity(loginIntent);
                finish();
            }
        }

    }

    /**
     * Binds on every start, and onStop undoes it on every stop, so the service is only tied to the
     * visible activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            // bind caution service
            cautionListener = this;
            // The listener is set before binding, so onServiceConnected can hand it to the service
            // as soon as the connection is made.
            Intent cautionIntent = new Intent(context, CautionService.class);
            // Bound in onStart and unbound in onStop. cautionBound records the bind request, so a
            // stop before connection still unbinds.
            cautionBound = bindService(cautionIntent, cautionConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unbinding happens only after a successful bind request. The listener is detached
            // first so the service keeps no callback into a stopped activity, and the fields are
            // cleared so refreshCautionAlert skips the request until the next bind.
            if (cautionBound) {
                // unbind caution service
                if (cautionService != null) {
                    cautionService.setListener(null);
                }
                unbindService(cautionConnection);
                cautionBound = false;
                cautionService = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the local binder when the caution service connects and passes it this activity's
     * listener.
     */
    private ServiceConnection cautionConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder localBinder) {
            CautionService.LocalBinder binder = (CautionService.LocalBinder) localBinder;
            cautionService = binder.getService();
            // Set again here because a connection can only exist after a successful bind.
            cautionBound = true;
            cautionService.setListener(cautionListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the service reference is dropped; the binding stays until onStop, which is why
            // refreshCautionAlert checks both.
            cautionService = null;
        }
    };

    /**
     * Updates the shared network flag that onCreate and onRetryClicked read. Going online only
     * clears retryScreenShown; it does not rebuild or leave the retry screen.
     */
    @Override
    public void onConnectivityChanged(Boolean online) {
        SessionState.setNetworkAvailable(online);
        if (online) {
            if (retryScreenShown) {
                retryScreenShown = false;
            }
        }
    }

    // ******************************************************************************* //
    // EVENT HANDLERS

    @Override
    public void onClick(View v) {
        // The finally block pairs every onClickEnter with onClickExit, even when a handler throws.
        ClickTracer.onClickEnter(v);
        try {
            int id = v.getId();
            if (id == ResourceIds.action_retry) {
                onRetryClicked();
            } else if (id == ResourceIds.action_logout) {
                logout("", false, 0);
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * The count grows even when offline, so offline taps also count toward the logout button, but
     * nothing else happens in that case. When online and activated, it shows the loading dialog,
     * marks the service list as requested and asks for it. The reply reaches onResponse, or
     * onError, which clears the stored list because servicesRequested is set.
     */
    private void onRetryClicked() {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_retry));
        retryCount += 1;
        if (SessionState.isNetworkAvailable()) {
            logStep(screenName, "onRetry");

            if (application.getLoginResponse().isActivate()) {

                showLoadingDialog();
                // set should refresh flag
                servicesRequested = true;
                refreshRequired = true;
                restfulServiceClient.getServiceList();

            } else {
                // call login
                Intent loginIntent = new Intent(context, LoginActivity.class);
                // The login was deactivated while the retry screen was showing, so the user goes
                // to login and the splash screen is removed.
                startActivity(loginIntent);
                finish();
            }
        }
    }

    /**
     * Replaces the whole content view on each call, so repeated errors rebuild the screen and
     * rebind the buttons. It also changes screenName, so later analytics from this instance use
     * the error screen's name until onActivityResult resets it.
     */
    private void showRetryScreen(boolean serviceUnavailable, String heading, String message) {
        int themeResId = ThemeColors.isDarkTheme() ? LayoutIds.activity_retry_dark : LayoutIds.activity_retry;
        setContentView(themeResId);
        screenName = getString(StringResourceIds.analytics_screen_autoLoginError);
        // track screen
        logScreenLaunch(screenName);
        retryScreenShown = true;
        TextView titleTV = (TextView) findViewById(ResourceIds.textView_retry_title);
        TextView messageTV = (TextView) findViewById(ResourceIds.textView_retry_message);
        Button retryButton = (Button) findViewById(ResourceIds.action_retry);
        Button logoutButton = (Button) findViewById(ResourceIds.action_logout);
        if (ThemeColors.isDarkTheme()) {
            ImageView imageView = (ImageView) findViewById(ResourceIds.imageView_caution);
            // In the dark theme, the caution image is tinted white so it stays visible.
            imageView.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }

        if (serviceUnavailable) {
            // populating the alert from caution API response
            refreshCautionAlert();
            if (!StringUtils.hasValue(heading))
                heading = getString(StringResourceIds.lbl_service_unavailable);
            String serviceMessage = getString(StringResourceIds.splash_message_serviceUnavailable);
            // a message in the form "title##message" replaces both texts
            if (StringUtils.hasValue(message) && message.contains("##")) {
                String[] parts = message.split("##");
                if (parts.length == 2) {
                    heading = parts[0];
                    serviceMessage = parts[1];
                }
            }
            titleTV.setText(heading);
            messageTV.setText(serviceMessage);
            // For example, after three Retry taps that each fail, retryCount is 3, so the rebuilt
            // screen also offers logout. The null check allows for layouts that have no logout
            // button.
            if (logoutButton != null && retryCount >= 3) {
                logoutButton.setVisibility(View.VISIBLE);
                logoutButton.setOnClickListener(SplashActivity.this);
            }
        } else {
            // The offline variant always uses fixed texts and never shows the logout button.
            titleTV.setText(getString(StringResourceIds.lbl_network_error));
            messageTV.setText(getString(StringResourceIds.splash_message_networkUnavailable));
        }
        retryButton.setOnClickListener(SplashActivity.this);
    }

    // NETWORK ERROR HANDLER

    @Override
    public void onError(ApiResponse apiResponse) {

        // Any failed call ends on the retry screen in service-unavailable mode. Before that, the
        // dialog is closed, a running SettingsService is stopped, and the stored widget service
        // list is emptied if the failed call was the service list request.
        dismissLoadingDialog();

        // check if listening to SettingsService
        if (isServiceRunning(SettingsService.class)) {
            Intent service = new Intent(context, SettingsService.class);
            stopService(service);
        }
        // clear the stored service list, if the services call failed
        if (servicesRequested) {
            servicesRequested = false;
            WidgetPreferencesUtil.onStoreServiceList(new ServiceListResponse());
        }

        // The response body is the default message. It is replaced by the stored outage alert only
        // when maintenance is exactly 1 and both title and message have values. For example,
        // maintenance 1 with title "Maintenance" and an empty message keeps the body and an empty
        // heading, so the retry screen falls back to its default heading and, unless the body
        // contains "##", the fixed unavailable text.
        String serviceUnavailableMessage = apiResponse.getBody();
        String serviceUnavailableTitle = "";
        OutageAlertData tempOutageAlert = loadFromPreferences(getString(StringResourceIds.key_preferences_outageAlertData), OutageAlertData.class);
        if (tempOutageAlert != null && tempOutageAlert.getOutageAlert() != null) {
            OutageAlertData.OutageAlertDetails outageAlertDetails = tempOutageAlert.getOutageAlert();
            int isUnderMaintenance = outageAlertDetails.getIsUnderMaintenance();
            String alertTitle = outageAlertDetails.getTitle();
            String alertMessage = outageAlertDetails.getMessage();
            if (isUnderMaintenance == 1) {
                if (StringUtils.hasValue(alertTitle) && StringUtils.hasValue(alertMessage)) {
                    serviceUnavailableTitle = alertTitle;
                    serviceUnavailableMessage = alertMessage;
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_outageAlertServiceJson_displayed));
                }
            }
        }

        showRetryScreen(true, serviceUnavailableTitle, serviceUnavailableMessage);
    }

    // ******************************************************************************* //
    // RESPONSE HANDLERS

    @Override
    public void onResponse(ApiResponse apiResponse) {

        // Dispatches on the response model's type. A null response, a null model or any other
        // model type is ignored without closing the loading dialog.
        if (apiResponse != null && apiResponse.getResponseModel() != null) {

            Object responseModel = apiResponse.getResponseModel();
            if (responseModel instanceof ServiceListResponse) {
                // A successful list ends the pending request and resets the retry count, so the
                // logout threshold starts again.
                servicesRequested = false;
                retryCount = 0;

                dismissLoadingDialog();
                ServiceListResponse serviceListResponse = (ServiceListResponse) responseModel;
                // When dummy data is enabled, extra services are merged into the list before it is
                // stored, so the application, the widgets and onServiceListLoaded all see the
                // merged list.
                if (isDummyDataEnabled()) {
                    serviceListResponse = addDummyServices(serviceListResponse, getDummyServices());
                }
                application.setServiceList(serviceListResponse);
                trackSubscriptions(serviceListResponse.getSubscriptions());
                // storing service data values to preference, to be used whenever required
                WidgetPreferencesUtil.onStoreServiceList(serviceListResponse);

                // continue
                onServiceListLoaded();

            } else if (responseModel instanceof SettingsResponse) {
                dismissLoadingDialog();
                // Only the first AppSettings entry is used. An empty or null list, or a null first
                // entry, leaves the previous settings in place and starts no outage handling.
                setTheme(StyleResources.AppBaseTheme);
                List<SettingsResponse.AppSettings> appSettingsList = ((SettingsResponse) responseModel).getData();

                if (appSettingsList != null && !appSettingsList.isEmpty() && appSettingsList.get(0) != null) {
                    SettingsResponse.AppSettings appSettings = appSettingsList.get(0);
                    // store setting data @ preference-data
                    application.setSettings(appSettings);
                    saveToPreferences(getString(StringResourceIds.key_preferences_settings_data), appSettings);

                    String outageAlertMessage = appSettings.getOutageAlert();
                    // An outage text in the settings resets the displayed flag so the alert can
                    // show again, and then starts the settings service.
                    if (StringUtils.hasValue(outageAlertMessage)) {
                        // set outage alert status to false
                        SharedPreferences.Editor editor = getSharedPreferences(
                                getString(StringResourceIds.analytics_versionPreference), MODE_PRIVATE).edit();
                        // The displayed flag is reset before showOutageAlert, the same sequence as
                        // in onOutageAlertLoaded.
                        editor.putBoolean(getString(StringResourceIds.settings_outageAlertDisplayed), false);
                        editor.apply();

                        // the settings refresh announces it to the screen the user lands on (CommonActivity.onOutageAlert; the splash skips it)
                        startSettingsServiceWithBundle(null, screenName, "onResponse");
                    }
                }

            } else if (responseModel instanceof NotificationResponse) {
                dismissLoadingDialog();
                // Clearing the pending flag before handling lets a later notification request go
                // out again.
                notificationRequested = false;
                // switch theme back to app-base
                setTheme(StyleResources.AppBaseTheme);
                handleNotificationMessage((NotificationResponse) responseModel);

            }
        }

    }

    // ******************************************************************************* //
    // FINGERPRINT REQUEST RESULT CALLBACK

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 203, the one used for both the fingerprint and the PIN screens, is
        // handled here.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 203) {
            screenName = this.getClass().getSimpleName();
            // result received from Fingerprint/Passcode activity
            if (resultCode == 0) {
                // analytics call
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_succeed));

                FingerprintLockPolicy.recordAuthentication();
                // continue
                continueLaunch();

            } else if (resultCode == 1 ||
                    resultCode == 2) {
                // analytics call
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_failed));

                finish();
            } else if (resultCode == 3) {
                // Exception
                // analytics call
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_exception));

                finish();

            } else if (resultCode == 4) {
                // analytics call
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_finish));
                finish();
            }
        }
    }

    // cloud message
    private void handleCloudMessage() {
        // Copies every launch extra into a JSON object and treats the launch as a push message
        // when any key, compared without case, is "from", "google.message_id" or
        // "notificationCategory". Gson then maps the JSON onto CloudMessageData, and the message
        // is stored for later use.
        boolean hasPushKey = false;
        try {
            if (null != getIntent()) {
                if (null != getIntent().getExtras()) {
                    Bundle bundle = getIntent().getExtras();
                    JSONObject json = new JSONObject();
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        Object value = bundle.get(key);
                        if (null != value) {
                            String.format("%s %s (%s)", key, value.toString(), value.getClass().getName());
                        }
                        if (key.equalsIgnoreCase("from") || key.equalsIgnoreCase("google.message_id") || key.equalsIgnoreCase("notificationCategory"))
                            hasPushKey = true;
                        // JSONObject.wrap turns bundle values into JSON-compatible values, so Gson
                        // can map them by key name.
                        json.put(key, JSONObject.wrap(bundle.get(key)));
                    }
                    if (hasPushKey && json.length() >= 1) {
                        // serialise from json
                        Gson gson = new Gson();
                        CloudMessageData data = gson.fromJson(json.toString(), CloudMessageData.class);
                        if (null != data) {
                            // store cloud model to preferences
                            new StringBuilder().append("SplashActivity Data - : ").append(data.toString());
                            saveToPreferences(getString(StringResourceIds.key_preferences_cloudMessage_data), data);
                            setTheme(StyleResources.AppBaseTheme);
                            // A message with a notification category is left for continueLaunch to
                            // route; one without a category is passed to onPushData at once,
                            // re-serialised as JSON.
                            if (StringUtils.hasValue(data.getNotificationCategory())) {
                                hasNotificationLaunch = true;
                            } else {
                                onPushData(gson.toJson(data, CloudMessageData.class));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    private void continueLaunch() {

        // The token is only changed when both an access token and a refresh token are present;
        // otherwise the stored login stays untouched.
        if (!isSessionInvalidated()) {
            // mark the stored access token as invalid, so the first request refreshes the session
            if (application.getLoginResponse() != null && StringUtils.hasValue(application.getLoginResponse().getAccessToken()) &&
                    StringUtils.hasValue(application.getLoginResponse().getRefreshToken())) {
                LoginResponse loginResponse = application.getLoginResponse();
                // For example, an access token "abc" becomes "abcinvalid" on the stored login
                // response.
                loginResponse.setAccessToken(application.getLoginResponse().getAccessToken() + "invalid");
                application.setLoginResponse(loginResponse);
            }
        }

        // The flag is cleared first, so a notification launch is handled only once. If the stored
        // message's category and phone number match a subscription, the user goes to account
        // selection and auto-login is skipped. Otherwise the normal splash layout and auto-login
        // follow.
        if (hasNotificationLaunch) {
            hasNotificationLaunch = false;
            CloudMessageData data = loadFromPreferences(getString(StringResourceIds.key_preferences_cloudMessage_data), CloudMessageData.class);
            if (null != data && matchSubscriptionForNotification(data.getNotificationCategory(), data.getPhoneNumber())) {
                // finish splash screen
                navigateToAccountSelection();
                return;
            }
        }
        // The splash layout is set only here, which is why earlier steps run on the translucent or
        // base theme with no content.
        int layoutId = ThemeColors.isDarkTheme() ? LayoutIds.activity_splash_dark
                : LayoutIds.activity_splash;
        setContentView(layoutId);
        startAutoLogin(false);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Only a true value logs success and starts the fetch step; false is ignored.
        if (isLoading) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_selraNix), getString(StringResourceIds.analytics_action_selraNix_url_1_success));
            runSelraNixFetch();
        }
    }

    private void continueAfterSelraNix() {
        logStep(screenName, "onCallSelraNix");
        continueLaunch();
    }

    /**
     * Resets the displayed flag before showOutageAlertIfNeeded, so a newly loaded alert is not
     * suppressed by an earlier display. Errors are only printed.
     */
    @Override
    public void onOutageAlertLoaded() {
        try {
            setTheme(StyleResources.AppBaseTheme);
            SharedPreferences.Editor editor = getSharedPreferences(
                    getString(StringResourceIds.analytics_versionPreference), MODE_PRIVATE).edit();
            editor.putBoolean(getString(StringResourceIds.settings_outageAlertDisplayed), false);
            editor.apply();

            showOutageAlertIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshChanged(boolean shouldTrySecondTime) {
        if (shouldTrySecondTime && SelraNixUtils.isSelraNixAvailable(context)) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_selraNix), getString(StringResourceIds.analytics_action_selraNix_url_2_success));

            // check if listening to SettingsService
            if (isServiceRunning(SettingsService.class)) {
                Intent service = new Intent(context, SettingsService.class);
                stopService(service);
            }

            if (this.restfulServiceClient != null && this.restfulServiceClient.requester != null) {
                this.restfulServiceClient.requester.cancelRequest();
            }

            // proceed if activated & SplashActivity is current
            if (application.getLoginResponse().isActivate() && isSplashActivityCurrent()) {

                continueAfterSelraNix();
            } else {
                logStep(screenName, "onZeroRatingTask2Completed");
            }
        } else {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_selraNix), getString(StringResourceIds.analytics_action_selraNix_url_2_failed));
        }
    }

    @Override
    public void onError(NotificationResponse response) {

        try {
            // switch theme back to app-base
            setTheme(StyleResources.AppBaseTheme);
            handleNotificationMessage(response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // requests caution content, used in the retry screen
    private void refreshCautionAlert() {
        // Without a bound and connected service, nothing is requested and the retry screen keeps
        // its layout texts. If the service has lost its listener, this activity is attached again
        // before the request.
        try {
            if (cautionBound && cautionService != null) {
                if (cautionService.getListener() == null) {
                    cautionListener = this;
                    cautionService.setListener(this);
                }
                cautionService.requestCautionData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isSplashActivityCurrent() {
        // This is a suffix match, so any top activity whose class name ends in "SplashActivity"
        // counts. An empty or missing name counts as not current.
        String activityClassName = getTopActivityClassName(context);
        return StringUtils.hasValue(activityClassName) && activityClassName.endsWith("SplashActivity");
    }

    private void reportWidgetSizes() {
        try {
            // Logs one size event per placed widget, and no event when there are none. The row
            // span is fixed at 1, so a widget 4 cells wide is logged as "Size-4x1".
            int[] appWidgetIds = WidgetViews.getAppWidgetIds(context);
            if (appWidgetIds != null && appWidgetIds.length >= 1) {
                for (int appWidgetId : appWidgetIds) {
                    int colSpan = WidgetIntegerUtil.onGetWidthCellCount(context, appWidgetId);
                    int rowSpan = 1;
                    String event = "Size-" + colSpan + "x" + rowSpan;
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_widget), event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkFingerprintSilentCrash() {
        try {
            // Logs a one-time event when fingerprint is enabled and authenticated, yet the device
            // has no enrolled fingerprints, no secure keyguard and no valid passcode backup. The
            // saved flag stops it from firing again on later launches.
            FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
            if (fingerprintState.isEnabled() && fingerprintState.isAuthenticated() &&
                    !fingerprintState.isEnrolledFingerprints() && !fingerprintState.isKeyguardSecure() &&
                    !PasscodeBackupPrefs.isPasscodeBackupValid() && !fingerprintState.wasFacingFingerPrintSilentCrash()) {
                AutoLoginRequest autoLoginRequest = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);
                if (CommonApplication.getAnalytics() != null) {
                    Bundle analyticsBundle = new Bundle();

                    analyticsBundle.putString("UsernameType", autoLoginRequest.getUsername());
                    CommonApplication.getAnalytics().logEvent("WasFacingFingerPrintSilentCrash", analyticsBundle);
                }

                fingerprintState.setWasFacingFingerPrintSilentCrash(true);
                FingerprintPrefs.saveFingerprintState(fingerprintState);
            }

        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    private void checkFingerprintWithoutPasscode() {
        try {

            // Logs a one-time event when fingerprint is enabled and authenticated but no valid
            // passcode backup exists, then saves the found flag so the event is not repeated.
            FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
            if (fingerprintState.isEnabled() && fingerprintState.isAuthenticated() &&
                    !PasscodeBackupPrefs.isPasscodeBackupValid() && !fingerprintState.isFoundFingerprintWithoutPasscode()) {
                AutoLoginRequest autoLoginRequest = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);
                if (CommonApplication.getAnalytics() != null) {
                    Bundle analyticsBundle = new Bundle();

                    analyticsBundle.putString("UsernameType", autoLoginRequest.getUsername());
                    CommonApplication.getAnalytics().logEvent("FingerprintWithoutPasscodeFound", analyticsBundle);
                }

                fingerprintState.setFoundFingerprintWithoutPasscode(true);
                FingerprintPrefs.saveFingerprintState(fingerprintState);
            }

        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    // stores the current app version and tracks an install or update
    private void trackAppVersion() {
        try {
            // An empty stored version means a new install, and a different one (compared without
            // case) means an update. A matching version produces no event. The version is written
            // only when an event is produced, so it changes only on install or update.
            String analyticsEvent = "";
            SharedPreferences preferences = getSharedPreferences(
                    getString(StringResourceIds.analytics_versionPreference), MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            String prevVersion = preferences.getString(getString(StringResourceIds.analytics_key_versionName), "");
            if (!StringUtils.hasValue(prevVersion)) {
                // preference not set (app installed new)
                analyticsEvent = String.format(getString(StringResourceIds.analytics_action_appInstalled), "v8.9");
            } else if (!prevVersion.equalsIgnoreCase("v8.9")) {
                // update scenario
                analyticsEvent = String.format(getString(StringResourceIds.analytics_action_appUpdatedFromTo), prevVersion, "v8.9");
            }

            if (StringUtils.hasValue(analyticsEvent)) {
                editor.putString(getString(StringResourceIds.analytics_key_versionName), "v8.9").apply();
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_app_splash_screen_launch_initiated), analyticsEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }

    }
}
