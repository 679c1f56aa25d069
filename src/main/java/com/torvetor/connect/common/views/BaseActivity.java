/*
 * Base screen for the app's activities. It holds shared state in fields and statics, registers
 * five broadcast receivers in onCreate and unregisters them in onDestroy, and applies theme colors
 * to the system bars and headers. onStart and onStop keep a static count of started screens. When
 * that count rises from zero, the app is treated as coming back to the foreground: it refreshes
 * the widget, starts the fingerprint service and, for an active login, either restarts to the
 * splash screen or opens the fingerprint or PIN lock with request code 204, whose result
 * onActivityResult handles. Helper methods log analytics events, build a login session note, store
 * JSON in preferences, start services with a job fallback and prepare the in-app review flow in
 * two async steps.
 */
package com.torvetor.connect.common.views;

import app.theme.ThemeColors;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.torvetor.connect.cloudmessage.receivers.CloudMessageReceiver;
import com.torvetor.connect.common.receivers.DeviceManagerReceiver;
import com.torvetor.connect.common.receivers.OutageAlertReceiver;
import com.torvetor.connect.framework.network.receivers.NetworkChangeReceiver;
import com.torvetor.connect.hamburgermenu.menuitems.fingerprint.services.FingerprintJobService;
import com.torvetor.connect.hamburgermenu.menuitems.fingerprint.services.FingerprintService;
import com.torvetor.connect.hamburgermenu.menuitems.fingerprint.views.FingerprintActivity;
import com.torvetor.connect.hamburgermenu.menuitems.fingerprint.views.SetPinActivity;
import com.torvetor.connect.hamburgermenu.menuitems.supports.views.InternalBrowserActivity;
import com.torvetor.connect.hamburgermenu.menuitems.supports.views.SupportActivity;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.settings.models.SettingsResponse;
import com.torvetor.connect.settings.receivers.SettingsReceiver;
import com.torvetor.connect.settings.services.SettingsJobService;
import com.torvetor.connect.settings.services.SettingsService;
import com.torvetor.connect.splash.views.SplashActivity;
import com.torvetor.connect.widget.utils.WidgetReceiverUtil;

import app.resources.ColorIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.RemoteSettings;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.DynatraceUtils;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.util.BackgroundAliveChecker;
import app.util.BaseObjectStore;
import util.RestartTimer;
import app.util.DeviceDetector;
import app.network.OutageAlertData;
import app.network.RootDetector;
import app.network.SessionState;
import app.widget.WidgetViews;
import forgot.SessionNoteHelper;
import app.support.SupportV2Helper;
import app.fingerprint.prefs.FingerprintLockPolicy;
import app.fingerprint.prefs.PasscodeBackupPrefs;

import monitoring.CrashReporter;
import selranix.SelraNixUtils;

/**
 * This class provides few utility methods for screens
 *
 */
public class BaseActivity extends FragmentActivity
        implements NetworkChangeReceiver.ConnectivityListener,
        DeviceManagerReceiver.DeviceStateCallback, SettingsReceiver.OutageAlertListener, OutageAlertReceiver.OutageAlertCallback, CloudMessageReceiver.CloudMessageCallback {

    /**
     * Common objects used by screens
     */
    public Context context = null;
    /**
     * These four are filled in onCreate and stay null before it; saveToPreferences and
     * loadFromPreferences refill preferences themselves when called earlier.
     */
    public Resources resources = null;
    public CommonApplication application = null;
    public SharedPreferences preferences = null;
    /**
     * These are static, so one value is shared by every screen in the process.
     */
    public static String screenName = "";
    public static String tag = "";

    /*
    custom receivers
     */
    public NetworkChangeReceiver networkChangeReceiver = null;
    /**
     * Each receiver field is set by its register method during onCreate; onDestroy unregisters
     * only the ones that are non-null.
     */
    public DeviceManagerReceiver deviceManagerReceiver = null;
    public SettingsReceiver settingsReceiver = null;
    public OutageAlertReceiver outageAlertReceiver = null;
    public CloudMessageReceiver cloudMessageReceiver = null;

    /**
     * Lifecycle of app based on running activity of app
     */
    private static int startedActivityCount;
    /**
     * In the shown code this is only ever set to false, on the restart path of onStart.
     */
    public static boolean restartedFromBackground;

    /**
     * Built once per process by logLoginSession and afterwards only extended, because an empty
     * value is the sole trigger for rebuilding it.
     */
    public static String loginSessionNote = "";

    /**
     * reviewInfo is filled asynchronously by onReviewInfoLoaded and stays null until a review
     * request succeeds; requestInAppReview launches the flow only once both fields are set.
     */
    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;

    /**
     * This method will be called when the activity is created
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        //get the reference of objects for quick access
        context = this;
        resources = getResources();
        application = CommonApplication.getInstance();
        preferences = CommonApplication.getPreferences();
        // Seeds the shared network flag before the connectivity receiver is registered, so
        // SessionState holds a value even before the first broadcast arrives.
        SessionState.setNetworkAvailable(NetworkUtils.isNetworkAvailable(context));
        // Registration here and removal in onDestroy match the lifetime of this activity instance;
        // each register method stores its receiver in the field that onDestroy reads.
        registerNetworkChangeReceiver();
        registerDeviceManagerReceiver();
        registerSettingsReceiver();
        registerOutageAlertReceiver();
        registerCloudMessageReceiver();

        // Sets the status and navigation bars to the white (or dark) background by default;
        // subclasses can switch later with applyPrimaryBackground or the header style methods.
        applyWhiteBackground();

        final Configuration configuration = getResources().getConfiguration();
        // Caps the font scale at 1 for this activity's resources. For example, a system font scale
        // of 1.3 with density 2.75 becomes font scale 1 and scaledDensity 1 × 2.75 = 2.75, so sp
        // text renders the same size as dp. Scales of 1 or below are left untouched.
        if (configuration.fontScale > 1) {
            configuration.fontScale = 1;

            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }


        //get review info
        requestReviewInfo();
    }

    /**
     * This method will be called when the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        // Only receivers that were registered are removed, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }

        if (deviceManagerReceiver != null) {
            unregisterReceiver(deviceManagerReceiver);
        }

        if (settingsReceiver != null) {
            unregisterReceiver(settingsReceiver);
        }

        if (outageAlertReceiver != null) {
            unregisterReceiver(outageAlertReceiver);
        }

        if (cloudMessageReceiver != null) {
            unregisterReceiver(cloudMessageReceiver);
        }


        // Writes a fixed integer into the analytics crash preference file on every destroy; any
        // failure is logged and does not stop super.onDestroy from running.
        try {
            SharedPreferences pref = getSharedPreferences(getString(StringResourceIds.analytics_crashPreference), Context.MODE_PRIVATE);
            pref.edit().putInt(getString(StringResourceIds.analytics_key_crashDetector), 80).apply();
            getString(StringResourceIds.analytics_screen_application);
        } catch (Exception ignored) {
            logException(ignored);
        }
        super.onDestroy();
    }

    /**
     * This method will be called when the activity is going to be in foreground
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The screen's simple class name goes into the focus events, so analytics show which
        // screen gained or lost focus.
        String className = getClass().getSimpleName();
        logAnalyticsEvent(className, getString(StringResourceIds.analytics_app_received_focus), getString(StringResourceIds.analytics_app_received_focus));
        startedActivityCount++;

        //first started activity: the app came to foreground
        if (startedActivityCount == 1) {
            //update the App Widget
            WidgetReceiverUtil.onBroadcastReceiverI(context, null, "com.torvetor.connect.intent.action.WIDGET_UPDATE", WidgetViews.getAppWidgetIds(context));
            // startFingerprintService already catches Exception itself, so this catch is a second
            // guard that keeps onStart running.
            try {
                startFingerprintService("BaseActivity", "onStart");
            } catch (IllegalStateException ignored) {
                logException(ignored);
            }

            // The rest of the foreground handling depends on the stored login response; without an
            // active login, only the widget refresh and the fingerprint service start run.
            boolean isLoginActive = application.getLoginResponse().isActivate();
            if (isLoginActive) {
                // A restart needs both checks: BackgroundAliveChecker must report the background
                // time as expired and RestartTimer must report a restart due. If either is false,
                // the lock path below runs instead.
                boolean isBackgroundExpired = BackgroundAliveChecker.isBackgroundExpired(BaseObjectStore.getBaseObject());

                //restart the app if it stayed too long in background
                if (isBackgroundExpired && RestartTimer.isRestartDue()) {
                    logAnalyticsEvent(className, getString(StringResourceIds.analytics_restarting_app_after_15_min), getString(StringResourceIds.analytics_restarting_app_after_15_min));
                    restartedFromBackground = false;
                    //check if fingerprint is active and enabled by user
                    if (FingerprintLockPolicy.isFingerprintAuthReady() && isLockableScreen()) {
                        //bundle for relaunching fingerprint after splash
                        Bundle bundleFgp = new Bundle();
                        // The splash screen receives this flag after the restart; it is set only
                        // when the fingerprint lock is ready and the top screen is lockable,
                        // otherwise the plain restart is used.
                        bundleFgp.putBoolean(getString(StringResourceIds.key_splash_call_fingerprint), true);
                        restartToSplashWithBundle(bundleFgp);
                    } else {
                        restartToSplash();
                    }
                } else {
                    //check if fingerprint is active and enabled by user
                    if (FingerprintLockPolicy.isFingerprintAuthReady() && isLockableScreen()) {
                        // Both lock screens use request code 204, so their result lands in the
                        // same branch of onActivityResult. A valid passcode backup selects
                        // SetPinActivity with launch mode 2002; otherwise the fingerprint screen
                        // opens.
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_GA_ACTION_DISPLAY", "BaseActivity BG to FG");

                        if (PasscodeBackupPrefs.isPasscodeBackupValid()) {
                            startSetPinActivity(this, bundle, 204, 2002);
                        } else {
                            startFingerprintActivity(this, bundle, 204);
                        }

                    }
                }
            }

            //re-initialize background status
            FingerprintLockPolicy.setBackgroundAlive(false);
        }
    }

    /**
     * This method will be called when the activity is going to be in background
     */
    @Override
    protected void onStop() {
        super.onStop();
        logAnalyticsEvent(getClass().getSimpleName(), getString(StringResourceIds.analytics_app_lost_focus), getString(StringResourceIds.analytics_app_lost_focus));
        // The guard keeps the count at zero or above if stops ever outnumber starts.
        if (startedActivityCount > 0) {
            startedActivityCount--;
        }

        // Zero started screens means the app has left the foreground; onStart clears this flag
        // again at the end of the next foreground transition.
        if (startedActivityCount == 0) {
            FingerprintLockPolicy.setBackgroundAlive(true);
        }
    }

    /**
     * This method will log an exception to analytics
     */
    public void logException(Exception exception) {
        // Exceptions without a message are dropped entirely: one whose getMessage() returns null
        // reaches neither analytics nor the crash reporter.
        if (exception != null
                && exception.getMessage() != null) {
            // The message goes out as an "Exception_Cat" event. Each sink is checked on its own,
            // so one can receive it while the other is disabled.
            if (CommonApplication.getAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("Exception", exception.getMessage());
                CommonApplication.getAnalytics().logEvent("Exception_Cat", bundle);
            }

            //pass the function along to Dynatrace if is enabled
            if (DynatraceUtils.isDynatraceEnabled()) {
                CrashReporter.enterAction("Exception-" + exception.getMessage()).leaveAction();
            }
        }
    }

    /**
     * This method will log login session
     */
    public void logLoginSession(String details) {
        try {
            // Does nothing unless the stored login is active. Any failure while building or saving
            // the note is caught below and logged, so callers such as startFingerprintActivity
            // never see an exception.
            if (application.getLoginResponse().isActivate()) {
                // Upper-casing affects only the letters the pattern yields, the month abbreviation
                // and the am/pm marker.
                String date = DateUtils.getDateOrNow("dd-MMM-yyyy hh:mm aaa");
                if (StringUtils.hasValue(date)) {
                    date = date.toUpperCase();
                }

                // The note is assembled only while it is empty; once built, later calls skip this
                // block and only append details, so the static note grows across calls. For
                // example, two calls with "toggleBiometrics" leave it ending in ",
                // toggleBiometrics, toggleBiometrics".
                if (!StringUtils.hasValue(loginSessionNote)) {

                    // The username comes from the saved auto-login request, normalized to an
                    // international phone form; it stays empty if the request is missing or has no
                    // username.
                    AutoLoginRequest autoLoginRequest = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);
                    String username = "";
                    String clientIP = "";

                    if (autoLoginRequest != null
                            && StringUtils.hasValue(autoLoginRequest.getUsername())) {
                        username = PhoneUtils.normalizeToInternational(autoLoginRequest.getUsername(), false);
                    }
                    // The client IP is read from the raw login response JSON; a missing or empty
                    // IP means its placeholder is replaced by an empty string.
                    String jsonResponse = preferences.getString(getString(StringResourceIds.key_preferences_login_response), null);
                    if (jsonResponse != null) {
                        LoginResponse response = new Gson().fromJson(jsonResponse, LoginResponse.class);
                        if (response != null && StringUtils.hasValue(response.getClientIP())) {
                            clientIP = response.getClientIP();
                        }
                    }

                    // Each REPLACE_ token is substituted only when present. For example, the
                    // template "REPLACE_PLATFORM via REPLACE_NETWORK" on Wi-Fi becomes "Android
                    // via Wi-Fi"; any connection that is not Wi-Fi, including none, is written as
                    // "4G".
                    String text = SessionNoteHelper.resolveText(getString(StringResourceIds.loginSessionMonitor_historyNoteUserSession));

                    if (StringUtils.hasValue(text)) {
                        if (text.contains("REPLACE_MSN")) {
                            text = text.replace("REPLACE_MSN", username);
                        }
                        if (text.contains("REPLACE_DEVICE_ID")) {
                            text = text.replace("REPLACE_DEVICE_ID", DeviceUtils.getAndroidId(context));
                        }
                        if (text.contains("REPLACE_PLATFORM")) {
                            text = text.replace("REPLACE_PLATFORM", "Android");
                        }
                        if (text.contains("REPLACE_OS")) {
                            text = text.replace("REPLACE_OS", DeviceUtils.getAndroidVersionName());
                        }
                        if (text.contains("REPLACE_APP_VERSION")) {
                            text = text.replace("REPLACE_APP_VERSION", DeviceUtils.getAppVersion());
                        }
                        if (text.contains("REPLACE_DEVICE_MODEL")) {
                            text = text.replace("REPLACE_DEVICE_MODEL", DeviceUtils.getDeviceName());
                        }

                        if (text.contains("REPLACE_NETWORK")) {
                            text = text.replace("REPLACE_NETWORK", NetworkUtils.isWifiConnected(context) ? "Wi-Fi" : "4G");
                        }

                        if (text.contains("REPLACE_IP_ADDRESS")) {
                            text = text.replace("REPLACE_IP_ADDRESS", clientIP);
                        }
                    }

                    // The date is prefixed whatever the template yielded, separated by a single
                    // space.
                    loginSessionNote = date + " " + text;
                }


                if (StringUtils.hasValue(loginSessionNote)) {

                    if (StringUtils.hasValue(details)) {
                        loginSessionNote += ", " + details;
                    }

                    // The whole accumulated note overwrites the previous entry in the login
                    // session monitor file, so only the latest version is kept.
                    SharedPreferences sharedPreferences = getSharedPreferences(getString(StringResourceIds.key_preferences_login_session_monitor), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(getString(StringResourceIds.loginSessionMonitor_key_historyNoteUserSession), loginSessionNote);
                    editor.apply();
                }


            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * This method will be called when screen is locked or unlocked
     */
    @Override
    public void onScreenStateChanged(Boolean isLocked) {
    }

    /**
     * This method will log an analytics event
     */
    public static void logEvent(String screenName, String action, String label, String value, long id) {
        // Static, so code without an activity instance can log. The event name is action; the
        // bundle stores label under "Action", value under "Label" and id as text under "Value", so
        // id 42 becomes "42".
        if (CommonApplication.getAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ScreenName", screenName);
            bundle.putString("Action", label);
            bundle.putString("Label", value);
            bundle.putString("Value", String.valueOf(id));
            // When SelraNixUtils reports enabled, an extra entry of "ZR-" plus the label is added,
            // so label "open" gives "ZR-open".
            if (SelraNixUtils.isSelraNixEnabled()) {
                bundle.putString("SelraNixEnabled", String.format("ZR-%s", label));
            }
            CommonApplication.getAnalytics().logEvent(action, bundle);
        }


        //pass the function along to Dynatrace if is enabled
        if (DynatraceUtils.isDynatraceEnabled()) {
            // The crash reporter action name joins action and label with a dash; the action is
            // entered and left at once to mark a single point event.
            CrashReporter.enterAction(action + "-" + label).leaveAction();
        }
    }

    /**
     * This method will log the launched screen
     */
    public void logScreenLaunch(String screenName) {
        // Every screen launch is sent as the same "LaunchedScreen" event, and screens are told
        // apart only by the ScreenName entry.
        if (CommonApplication.getAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ScreenName", screenName);
            if (SelraNixUtils.isSelraNixEnabled()) {
                bundle.putString("SelraNixEnabled", "ZR-" + screenName);
            }
            CommonApplication.getAnalytics().logEvent("LaunchedScreen", bundle);
        }

        //pass the function along to Dynatrace if is enabled
        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.enterAction("LaunchedScreen-" + screenName).leaveAction();
        }
    }

    /**
     * This method will log a successful login with device details
     */
    public void logLoginSuccess(String usernameType, String accountType, String authenticationType) {
        try {
            // DeviceId and MsnDeviceId both use the Android ID; MsnDeviceId prefixes it with the
            // username type, so type "email" and ID "abc" give "email_abc".
            if (CommonApplication.getAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("AccountType", accountType);
                bundle.putString("UsernameType", usernameType);
                bundle.putString("AuthenticationType", authenticationType);
                bundle.putString("DeviceId", DeviceUtils.getAndroidId(this));
                bundle.putString("DeviceOS", DeviceUtils.getAndroidVersionName());
                bundle.putString("DeviceName", DeviceUtils.getDeviceName());
                bundle.putString("MsnDeviceId", usernameType + "_" + DeviceUtils.getAndroidId(this));
                // Root detection has its own catch, so a failure there is logged but the
                // LoginSuccess event is still sent. DeviceRevision is added only for a rooted
                // device with a non-empty result.
                try {
                    RootDetector rootDetector = DeviceDetector.detectRoot(context);
                    if (rootDetector.isRooted() && StringUtils.hasValue(rootDetector.getResult())) {
                        bundle.putString("DeviceRevision", usernameType + "_" + rootDetector.getResult());
                    }
                } catch (Exception e) {
                    logException(e);
                }
                CommonApplication.getAnalytics().logEvent("LoginSuccess", bundle);
            }

            //pass the function along to Dynatrace if is enabled
            if (DynatraceUtils.isDynatraceEnabled()) {
                CrashReporter.enterAction("LoginSuccess-" + usernameType).leaveAction();
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * This method will apply the given color to the status and navigation bars
     */
    private void applyStatusAndNavBarColor(int colorId) {
        // Both bars get the same color from one resource id. The window flag is needed for
        // setStatusBarColor and setNavigationBarColor to take effect.
        int statusBarColor = ContextCompat.getColor(context, colorId);
        int navBarColor = ContextCompat.getColor(context, colorId);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navBarColor);

        // Light bar icons are requested only in the light theme and from API 26, where the light
        // navigation bar flag exists; in the dark theme the visibility flags are left as they
        // were.
        if (!ThemeColors.isDarkTheme() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                //for status bar text color
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    /**
     * This method will apply theme's primary background color
     */
    public void applyPrimaryBackground() {
        // In the dark theme, this method and applyWhiteBackground give the same color; they differ
        // only in the light theme, primary versus white.
        applyStatusAndNavBarColor(ThemeColors.isDarkTheme() ? ColorIds.dark_bg_primary : ColorIds.light_bg_primary);
    }

    /**
     * This method will apply theme's white background color
     */
    public void applyWhiteBackground() {
        applyStatusAndNavBarColor(ThemeColors.isDarkTheme() ? ColorIds.dark_bg_primary : ColorIds.app_white);
    }

    /**
     * This method will apply theme's primary header style
     */
    public void applyPrimaryHeaderStyle() {
        // The header include must be in the layout, because viewHeader is used without a null
        // check; the container, title and both back icons are optional.
        View viewHeader = findViewById(ResourceIds.include_header_actionMenu);
        View viewContainer = findViewById(ResourceIds.viewContainer);
        TextView textViewTitle = viewHeader.findViewById(ResourceIds.textView_header_title);
        ImageView imageViewBack = viewHeader.findViewById(ResourceIds.imageView_header_back);
        ImageView imageViewBack2 = viewHeader.findViewById(ResourceIds.imageView_header_back_2);

        // Light-theme colors are set first and replaced in the dark theme: light gives the light
        // primary background with black text, dark gives the dark background with white text, and
        // the back icons are tinted the text color via SRC_IN.
        int bgColor = ContextCompat.getColor(context, ColorIds.light_bg_primary);
        int headerTextColor = ContextCompat.getColor(context, ColorIds.app_black);
        if (ThemeColors.isDarkTheme()) {
            bgColor = ContextCompat.getColor(context, ColorIds.dark_bg_primary);
            headerTextColor = ContextCompat.getColor(context, ColorIds.app_white);
        }

        viewHeader.setBackgroundColor(bgColor);
        if (viewContainer != null) {
            viewContainer.setBackgroundColor(bgColor);
        }

        if (textViewTitle != null) {
            textViewTitle.setTextColor(headerTextColor);
        }
        if (imageViewBack != null) {
            imageViewBack.setColorFilter(headerTextColor, PorterDuff.Mode.SRC_IN);
        }
        if (imageViewBack2 != null) {
            imageViewBack2.setColorFilter(headerTextColor, PorterDuff.Mode.SRC_IN);
        }
        // The system bars are recolored last so they match the header background just applied.
        applyPrimaryBackground();
    }

    /**
     * This method will apply theme's white header style
     */
    public void applyWhiteHeaderStyle() {
        // Same steps as applyPrimaryHeaderStyle, except that the light background is white and the
        // bars use applyWhiteBackground; in the dark theme the two methods give identical results.
        View viewHeader = findViewById(ResourceIds.include_header_actionMenu);
        View viewContainer = findViewById(ResourceIds.viewContainer);
        TextView textViewTitle = viewHeader.findViewById(ResourceIds.textView_header_title);
        ImageView imageViewBack = viewHeader.findViewById(ResourceIds.imageView_header_back);
        ImageView imageViewBack2 = viewHeader.findViewById(ResourceIds.imageView_header_back_2);

        int bgColor = ContextCompat.getColor(context, ColorIds.app_white);
        int headerTextColor = ContextCompat.getColor(context, ColorIds.app_black);
        if (ThemeColors.isDarkTheme()) {
            bgColor = ContextCompat.getColor(context, ColorIds.dark_bg_primary);
            headerTextColor = ContextCompat.getColor(context, ColorIds.app_white);
        }

        viewHeader.setBackgroundColor(bgColor);
        if (viewContainer != null) {
            viewContainer.setBackgroundColor(bgColor);
        }

        if (textViewTitle != null) {
            textViewTitle.setTextColor(headerTextColor);
        }
        if (imageViewBack != null) {
            imageViewBack.setColorFilter(headerTextColor, PorterDuff.Mode.SRC_IN);
        }
        if (imageViewBack2 != null) {
            imageViewBack2.setColorFilter(headerTextColor, PorterDuff.Mode.SRC_IN);
        }
        applyWhiteBackground();
    }

    /**
     * This method will start the fingerprint service, falling back to the job service
     */
    public void startFingerprintService(String className, String action) {
        // startService can throw when the app may not start background services, as on API 26 and
        // later while it is in the background; that case falls back to enqueueing
        // FingerprintJobService.
        try {
            Intent intent = new Intent(context, FingerprintService.class);
            startService(intent);
        } catch (Exception e) {
            logException(e);
            try {
                // The fallback runs only on API 26 and later; below that, a failed startService is
                // just logged and no work is queued. A failure while enqueueing logs the failed
                // event with an empty screen name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent();
                    FingerprintJobService.enqueueWork(context, intent);
                    logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_jis), String.format(getString(StringResourceIds.analytics_jis_fingerprint_success), getString(StringResourceIds.app_version), className + " " + action));
                }
            } catch (Exception e1) {
                logException(e1);
                logAnalyticsEvent("", getString(StringResourceIds.analytics_category_jis), String.format(getString(StringResourceIds.analytics_jis_fingerprint_failed), getString(StringResourceIds.app_version), className + " " + action));
            }
        }
    }

    /**
     * This method will call settings using service
     */
    public void startSettingsService(String className, String action) {
        // Same fallback as startFingerprintService, using SettingsService and SettingsJobService;
        // the job intent carries no extras.
        try {
            Intent serviceIntent = new Intent(context, SettingsService.class);
            startService(serviceIntent);

        } catch (Exception e) {
            logException(e);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent();
                    SettingsJobService.enqueueWork(context, intent);
                    logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_jis), String.format(getString(StringResourceIds.analytics_jis_settingsAPI_success), getString(StringResourceIds.app_version), className + " " + action));
                }
            } catch (Exception e1) {
                logException(e1);
                logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_jis), String.format(getString(StringResourceIds.analytics_jis_settingsAPI_failed), getString(StringResourceIds.app_version), className + " " + action));
            }
        }
    }

    /**
     * This method will call settings using service
     */
    public void startSettingsServiceWithBundle(Bundle bundle, String className, String action) {
        // The bundle is copied into both the service intent and the job fallback intent, so the
        // settings work gets the same extras whichever path runs; a null bundle means no extras.
        Intent intent = new Intent(context, SettingsService.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            startService(intent);
        } catch (Exception e) {
            logException(e);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent jobIntent = new Intent();
                    if (bundle != null) {
                        jobIntent.putExtras(bundle);
                    }
                    SettingsJobService.enqueueWork(context, jobIntent);
                    logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_jis), String.format(getString(StringResourceIds.analytics_jis_settingsAPI_success), getString(StringResourceIds.app_version), className + " " + action));
                }
            } catch (Exception e1) {
                logException(e1);
                logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_jis), String.format(getString(StringResourceIds.analytics_jis_settingsAPI_failed), getString(StringResourceIds.app_version), className + " " + action));
            }
        }
    }

    /**
     * This method will request fingerprint activity
     */
    public void startFingerprintActivity(@NonNull Context context, @Nullable Bundle bundle, int requestCode) {
        // A session note entry is recorded before every fingerprint launch; the result for the
        // request code is handled in onActivityResult when that code is 204.
        logLoginSession("toggleBiometrics");
        Intent intent = new Intent(context, FingerprintActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * This method will request set pin activity
     */
    public void startSetPinActivity(@NonNull Context context, @Nullable Bundle bundle, int requestCode, int launchMode) {
        // The launch mode is stored only when a bundle is given, so with a null bundle the PIN
        // screen gets no extras at all. The caller's bundle is modified in place.
        Intent intent = new Intent(context, SetPinActivity.class);
        if (bundle != null) {
            bundle.putInt("KEY_SETPIN_LAUNCH_MODE", launchMode);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * This method will hide keyboard
     */
    public void onHideKeyboard(View view) {
        // Needs a view attached to a window; without a window token nothing happens. Only an
        // EditText loses focus afterwards, so other views keep theirs.
        try {
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (view instanceof EditText) {
                    view.clearFocus();
                }
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    public void restartToSplash() {
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so the splash screen starts
        // on an empty task; finish() also ends this instance.
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void restartToSplashWithBundle(Bundle bundle) {
        // Same as restartToSplash, but hands the bundle to the splash screen, as onStart does with
        // the fingerprint flag.
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Whether the top activity may be covered by the fingerprint lock
     */
    public boolean isLockableScreen() {
        // Returns false when the top class name is empty or ends with one of five names, so the
        // lock never covers the splash screen, the two widget screens or the lock screens
        // themselves. For example, "x.y.SplashActivity" gives false and "x.y.HomeActivity" gives
        // true.
        String currentTopActivity = getTopActivityClassName(context);

        return (StringUtils.hasValue(currentTopActivity)
                && !currentTopActivity.endsWith("SplashActivity")
                && !currentTopActivity.endsWith("WidgetMyAccountActivity")
                && !currentTopActivity.endsWith("FingerprintActivity")
                && !currentTopActivity.endsWith("WidgetConfigurationActivity")
                && !currentTopActivity.endsWith("SetPinActivity"));
    }

    /**
     * Class name of the top activity of the app's first task, or an empty string
     */
    public String getTopActivityClassName(Context context) {
        // Each link of the chain is checked before use and any exception is logged, so callers
        // always get a string, which is empty when no task or top activity is known.
        String className = "";
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null
                    && activityManager.getAppTasks() != null
                    && !activityManager.getAppTasks().isEmpty()
                    && activityManager.getAppTasks().get(0) != null
                    && activityManager.getAppTasks().get(0).getTaskInfo() != null
                    && activityManager.getAppTasks().get(0).getTaskInfo().topActivity != null) {
                className = activityManager.getAppTasks().get(0).getTaskInfo().topActivity.getClassName();
            }
        } catch (Exception e) {
            logException(e);
        }
        return className;
    }

    /**
     * Keyboard toggle
     */
    public void toggleKeyboard() {
        // Toggles rather than shows: a visible keyboard is hidden and a hidden one is shown.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Stores the value as JSON in the preferences
     */
    public void saveToPreferences(String key, Object value) {
        // The field is refilled lazily because this may run before onCreate has set it. The value
        // is stored in its Gson JSON form, so loadFromPreferences must read it back with a
        // compatible class.
        if (preferences == null) {
            preferences = CommonApplication.getPreferences();
        }
        String jsonValue = new Gson().toJson(value);
        preferences.edit().putString(key, jsonValue).apply();
    }

    /**
     * Reads a JSON value from the preferences, or null
     */
    public <T> T loadFromPreferences(String key, Class<T> classOfT) {
        // Returns null for an absent key, an empty stored string, or JSON that Gson cannot parse,
        // and only the last case is logged; callers such as logLoginSession null-check the result.
        try {
            if (preferences == null) {
                preferences = CommonApplication.getPreferences();
            }
            String jsonValue = null;
            if (preferences.contains(key)) {
                jsonValue = preferences.getString(key, null);
            }
            if (StringUtils.hasValue(jsonValue)) {
                return new Gson().fromJson(jsonValue, classOfT);
            }
        } catch (Exception e) {
            logException(e);
        }
        return null;
    }

    /**
     * Hide keyboard using focus
     */
    public void hideKeyboardFromFocus() {
        try {
            // Uses whichever view holds focus, and does nothing when no view is focused. Unlike
            // onHideKeyboard, it leaves focus in place.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    @Override
    public void onConnectivityChanged(Boolean isNetworkAvailable) {
        // Keeps the process-wide network flag in step with connectivity broadcasts; onCreate
        // seeded it first.
        SessionState.setNetworkAvailable(isNetworkAvailable);
    }

    /**
     * This method will register custom receiver for network connectivity
     */
    public void registerNetworkChangeReceiver() {
        // Connectivity broadcasts come from the system, so this receiver is exported. On API 33
        // and later the flag is passed explicitly; older releases use the two-argument call.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkChangeReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(networkChangeReceiver, intentFilter);
        }
    }

    /**
     * This method will register custom receiver for outage
     */
    public void registerSettingsReceiver() {
        settingsReceiver = new SettingsReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torvetor.connect.intent.action.OUTAGE_ALERT");
        // The app's own actions are registered as not exported, so only broadcasts from inside the
        // app reach these receivers. Releases before API 33 take no flag.
        registerNotExported(settingsReceiver, intentFilter);
    }

    public void registerOutageAlertReceiver() {
        // Listens for the second outage action and, like the settings receiver, is registered as
        // not exported through registerNotExported.
        outageAlertReceiver = new OutageAlertReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torvetor.connect.intent.action.OUTAGE_ALERT_V2");
        registerNotExported(outageAlertReceiver, intentFilter);
    }

    /**
     * Single place for the API 33 branch used by the three receivers of the app's own actions.
     */
    private void registerNotExported(BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * This method will register custom receiver for keyguard lock state
     */
    public void registerDeviceManagerReceiver() {
        // Screen on, screen off and user present are system broadcasts, which is why this receiver
        // is registered as exported.
        deviceManagerReceiver = new DeviceManagerReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(deviceManagerReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(deviceManagerReceiver, intentFilter);
        }
    }

    public void registerCloudMessageReceiver() {
        // Three cloud message actions share one receiver. The callback methods below do nothing in
        // this class, so a subclass must override them to react.
        cloudMessageReceiver = new CloudMessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER");
        intentFilter.addAction("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER_SERVER_RESPONSE");
        intentFilter.addAction("com.torvetor.connect.intent.action.CLOUD_MESSAGE_PUSH_DATA");
        registerNotExported(cloudMessageReceiver, intentFilter);
    }

    /**
     * Stores the received outage alert in the preferences
     */
    @Override
    public void onOutageAlert(String outageAlertString) {
        try {
            // Null or empty alert strings are ignored, and malformed JSON throws inside Gson and
            // is logged. A parsed alert is stored through saveToPreferences as Gson's
            // serialization of OutageAlertData, not as the raw broadcast string.
            if (StringUtils.hasValue(outageAlertString)) {

                OutageAlertData outageAlertData = new Gson().fromJson(outageAlertString, OutageAlertData.class);

                if (outageAlertData != null) {
                    new StringBuilder().append("BaseActivity").append(outageAlertData);
                    saveToPreferences(getString(StringResourceIds.key_preferences_outageAlertData), outageAlertData);
                }
            }

        } catch (Exception ignored) {
            logException(ignored);
        }
    }

    /**
     * No-op defaults for the receiver callbacks; subclasses override the ones they need.
     */
    @Override
    public void onOutageAlert() {

    }

    @Override
    public void onPushData(String pushData) {

    }

    @Override
    public void onRegistrationToken(String registrationToken) {

    }

    @Override
    public void onRegistrationResponse(String response) {

    }

    /**
     * This method will log analytics events
     */
    public void logAnalyticsEvent(String className, String category, String status) {

        // The category becomes the event name and status goes under "Action"; onStart and onStop
        // pass the same string for both. The crash reporter gets category and status joined by a
        // dash.
        if (CommonApplication.getAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ScreenName", className);
            bundle.putString("Action", status);
            if (SelraNixUtils.isSelraNixEnabled()) {
                bundle.putString("SelraNixEnabled", String.format("ZR-%s", status));
            }
            CommonApplication.getAnalytics().logEvent(category, bundle);
        }

        //pass the function along to Dynatrace if is enabled
        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.enterAction(category + "-" + status).leaveAction();
        }
    }

    /**
     * This method will open support, externally or in the app
     */
    public void openSupport(String supportHeaderName) {
        // Only a value of exactly 1 opens the pre-login support URL in an external viewer; any
        // other value opens SupportActivity with the header name. If no app can handle the intent,
        // the error is logged instead of crashing.
        int isSupportExternal = RemoteSettings.getSupportExternal(getString(StringResourceIds.settings_supportExternal));
        try {
            Intent intent;
            if (isSupportExternal == 1) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SupportV2Helper.getPreLoginUrl(getString(StringResourceIds.supportV2_preLoginUrl))));
            } else {
                intent = new Intent(context, SupportActivity.class)
                        .putExtra("KEY_HEADER_NAME", supportHeaderName);
            }
            startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            logException(activityNotFoundException);
        }
    }

    /**
     * This method will open the FAQ page, externally or in the internal browser
     */
    public void openHelpPage(String faqHeaderName) {
        try {
            Intent intent;
            // Both branches load the same FAQ URL from getSupportFaqUrl, either in an external
            // viewer or in InternalBrowserActivity under the given header title.
            if (RemoteSettings.isSupportFAQExternalEnabled()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getSupportFaqUrl()));
            } else {
                intent = new Intent(context, InternalBrowserActivity.class);
                intent.putExtra("KEY_HEADER_TITLE", faqHeaderName);
                intent.putExtra("KEY_LOAD_URL", getSupportFaqUrl());
            }
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            logException(exception);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 204, used by both lock screens that onStart opens, is handled, so
        // subclasses that override this must call super to keep the lock handling. Result 0
        // records the authentication and clears the background flag; 1, 2 and 4 log and finish
        // this screen; 3 only logs; any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        String className = getClass().getSimpleName();
        switch (requestCode) {
            case 204:
                switch (resultCode) {
                    case 0:
                        logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_succeed));
                        FingerprintLockPolicy.recordAuthentication();
                        FingerprintLockPolicy.setBackgroundAlive(false);
                        break;

                    case 1:
                    case 2:
                        logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_failed));
                        finish();
                        break;

                    case 3:
                        logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_exception));
                        break;

                    case 4:
                        logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_finish));
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * If reviewInfo is still null, requestReviewInfo only starts an async request, so this call
     * cannot launch the flow; a later call, after onReviewInfoLoaded has run, can. The launched
     * event is logged either way.
     */
    public void requestInAppReview() {
        try {
            String className = getClass().getSimpleName();
            logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_inAppReview), getString(StringResourceIds.analytics_inAppReview_launched));

            if (reviewManager == null) {
                reviewManager = ReviewManagerFactory.create(this);
            }

            if (reviewInfo == null) {
                requestReviewInfo();
            }

            if (reviewManager != null && reviewInfo != null) {
                reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(this::onReviewFlowFinished);
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Loads what the dashboard's prompts need at start: the in-app review info, so that a later rating
     * prompt can launch at once.
     */
    public void loadStartupConfig() {
        // Starts the same async request as onCreate, replacing reviewManager with a new instance.
        requestReviewInfo();
    }

    private void requestReviewInfo() {
        try {
            // A new ReviewManager is created on every call, overwriting any earlier one; the
            // result arrives later in onReviewInfoLoaded.
            reviewManager = ReviewManagerFactory.create(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(this::onReviewInfoLoaded);
        } catch (Exception e) {
            logException(e);
        }
    }

    private void onReviewFlowFinished(Task<Void> task) {
        String className = getClass().getSimpleName();
        logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_inAppReview), getString(StringResourceIds.analytics_inAppReview_taskCompleted));
    }

    private void onReviewInfoLoaded(Task<ReviewInfo> task) {
        // A failed task leaves reviewInfo as it was, so requestInAppReview cannot launch the flow
        // until a later request succeeds.
        if (task.isSuccessful()) {
            reviewInfo = task.getResult();
            if (reviewInfo != null) {
                String className = getClass().getSimpleName();
                reviewInfo.toString();
                logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_inAppReview), getString(StringResourceIds.analytics_inAppReview_generatedReviewInfo));
            }
        }
    }

    public String getSupportEmail() {
        // Starts from the string resource and uses the server setting only when it has a value, so
        // a missing application, unloaded settings or an empty setting all fall back to the
        // bundled value.
        String email = getString(StringResourceIds.settings_supportEmail);

        SettingsResponse.AppSettings appSettings;
        if (application != null) {
            appSettings = application.getSettings();

            if (appSettings != null && StringUtils.hasValue(appSettings.getSupportEmail())) {
                email = appSettings.getSupportEmail();
            }
        }

        return email;
    }

    public String getSupportFaqUrl() {
        // Same fallback rule as getSupportEmail, for the FAQ URL that openHelpPage loads.
        String faqUrl = getString(StringResourceIds.settings_supportFAQUrl);

        SettingsResponse.AppSettings appSettings;
        if (application != null) {
            appSettings = application.getSettings();

            if (appSettings != null && StringUtils.hasValue(appSettings.getSupportFAQUrl())) {
                faqUrl = appSettings.getSupportFAQUrl();
            }
        }

        return faqUrl;
    }

    public String getWebPayDoneTrigger(String url) {
        // The passed url is the fallback and a non-empty server setting replaces it, so with no
        // settings loaded the input is returned unchanged.
        String webPayDoneTrigger = url;

        SettingsResponse.AppSettings appSettings;
        if (application != null) {
            appSettings = application.getSettings();

            if (appSettings != null && StringUtils.hasValue(appSettings.getWebPayDoneTrigger())) {
                webPayDoneTrigger = appSettings.getWebPayDoneTrigger();
            }
        }

        return webPayDoneTrigger;
    }

}
