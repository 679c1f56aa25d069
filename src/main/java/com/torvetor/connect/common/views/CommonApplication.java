/*
 * Bootstraps the process when Android creates the application, then serves as the shared holder of
 * session data for the rest of the app. onCreate runs a fixed sequence: analytics and security
 * session setup, an asynchronous reCAPTCHA client fetch, then the static instance and device-keyed
 * preferences. It continues with launch, install/update and crash-detection bookkeeping in
 * separate preference files, and finally restores the login response and app settings from stored
 * JSON. Many steps sit in their own try block and send failures to logException, so one failing
 * step does not stop the rest. A 4-second main-thread callback marks the launch as successful,
 * which feeds the crash counter read on the next start.
 */
package com.torvetor.connect.common.views;

import app.fingerprint.prefs.FingerprintLockPolicy;
import app.fingerprint.prefs.PasscodeBackupPrefs;
import app.fingerprint.state.PasscodeBackupState;
import resources.R;
import app.security.SecurityFacade;
import app.util.DynatraceUtils;
import selranix.SelraNixUtils;
import storage.SharedPreferencesWrapper;
import monitoring.CrashReporter;
import monitoringconfig.ReporterConfigBuilder;
import tracing.ClickTracer;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.NotificationResponse;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.Map;
import java.util.Objects;

/**
 * Static getters expose the single instance and the preferences, so callers reach session state
 * without a Context; both are null until onCreate has assigned them.
 */
public class CommonApplication extends Application {
    /* Session Variables*/
    private static CommonApplication instance;
    /**
     * Holds the SharedPreferencesWrapper built by initPreferences; setPreferences can replace it,
     * and every later getPreferences call, including those in loadLoginResponse and loadSettings,
     * reads whatever was set last.
     */
    private static SharedPreferences preferences;

    /**
     * In-memory session objects; loginResponse, notificationState and settings are filled during
     * onCreate, the rest stay null until their setter is called.
     */
    private LoginResponse loginResponse;
    private NotificationResponse notificationState;
    private SettingsResponse.AppSettings settings;
    private ServiceListResponse serviceList;
    private AutoRechargeResponse autoRechargeResponse;
    /**
     * Set only from the reCAPTCHA success callback, so it stays null until that asynchronous fetch
     * completes and remains null if the fetch fails.
     */
    private RecaptchaTasksClient recaptchaClient;

    /*Miscellaneous variables*/
    private Map mapData;

    /* Analytics variables*/
    private static FirebaseAnalytics analytics;

    /**
     * Returns null if called before onCreate reaches the assignment that follows the reCAPTCHA
     * setup.
     */
    public static CommonApplication getInstance() {
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static void setPreferences(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public NotificationResponse getNotificationState() {
        return notificationState;
    }

    public void setNotificationState(NotificationResponse notificationState) {
        this.notificationState = notificationState;
    }

    public SettingsResponse.AppSettings getSettings() {
        return this.settings;
    }

    public void setSettings(SettingsResponse.AppSettings settings) {
        this.settings = settings;
    }

    public AutoRechargeResponse getAutoRechargeResponse() {
        return autoRechargeResponse;
    }

    public void setAutoRechargeResponse(AutoRechargeResponse response) {
        this.autoRechargeResponse = response;
    }

    public Map getMapData() {
        return mapData;
    }

    public void setMapData(Map data) {
        this.mapData = data;
    }

    public ServiceListResponse getServiceList() {
        return this.serviceList;
    }

    public void setServiceList(ServiceListResponse value) {
        this.serviceList = value;
    }

    public RecaptchaTasksClient getRecaptchaClient() {
        return this.recaptchaClient;
    }

    /**
     * Null when FirebaseAnalytics.getInstance threw during onCreate, which is why every logging
     * path checks it first.
     */
    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    protected void initPreferences() {
        // The file name appends the device's Settings.Secure ANDROID_ID to the app_preference
        // string, so stored data is tied to that ID; if the lookup returns null, string
        // concatenation appends the text null.
        String PREF_NAME = getString(R.string.app_preference) + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Must run before loadLoginResponse, loadSettings and the later getPreferences() edits in
        // onCreate, all of which dereference the static field.
        preferences = new SharedPreferencesWrapper(this, getSharedPreferences(PREF_NAME,
                MODE_PRIVATE));
    }

    @Override
    public void onCreate() {
        ClickTracer.init(this);
        super.onCreate();
        try {
            analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception ex) {
            logException(ex);
        }
        try {
            // The resource string is a format template; restfulService_version is substituted into
            // it to build the URL handed to the security session.
            String gatewayUrl = String.format(getString(R.string.akamaiBotManagerApigeeUrl), getString(R.string.restfulService_version));

            // Any existing session is stopped first, so startSession begins from a stopped state.
            SecurityFacade.stopSession();
            SecurityFacade.startSession(this, gatewayUrl);
        } catch (Exception ex) {
            logException(ex);
        }
        try {
            // Only starts the fetch; the client arrives later through onRecaptchaClientReady, so
            // nothing further down in onCreate can rely on it.
            initRecaptcha();
        } catch (Exception ex) {
            logException(ex);
        }

        // Assigned only after the security and reCAPTCHA steps, so code run synchronously from
        // those steps that calls getInstance would still see null.
        instance = this;
        initPreferences();

        try {
            // region Application Launched
            if (getAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ScreenName", getString(R.string.analytics_screen_appLanding));
                bundle.putString("Action", getString(R.string.analytics_action_appLaunched));
                // The SelraNix flag read here reflects its value before onCreate resets it to
                // false further down.
                if (SelraNixUtils.isSelraNixEnabled()) {
                    bundle.putString("SelraNixEnabled", "ZR-" + getString(R.string.analytics_action_appLaunched));
                }
                getAnalytics().logEvent(getString(R.string.analytics_screen_application), bundle);
            }
            // endregion

            // region Dynatrace
            if (DynatraceUtils.isDynatraceEnabled()) {
                // openAction(...).close() records an action that closes at once, so only its name,
                // screen plus action, carries information.
                CrashReporter.openAction(getString(R.string.analytics_screen_application) + "-" + getString(R.string.analytics_action_appLaunched)).close();
            }
            // endregion
        } catch (Exception e) {
            logException(e);
        }

        try {
            // region Application Install/Update
            SharedPreferences preferences = this.getSharedPreferences(this.getString(R.string.analytics_versionPreference), MODE_PRIVATE);
            // The version file is separate from the wrapped preferences; a missing key yields 0,
            // which selects the install branch below.
            int savedVersion = preferences.getInt(this.getString(R.string.analytics_key_versionNumber), 0);

            // Example: a stored 0 takes the install branch, any other value below 115 takes the
            // update branch, and once 115 is written at the end of this block neither runs again.
            if (savedVersion < 115) {
                SharedPreferences.Editor prefsEditor = preferences.edit();

                String analaytcisAction = "";

                if (savedVersion == 0) {
                    //Install
                    analaytcisAction = String.format(getString(R.string.analytics_action_appInstalled), "v8.9");
                    prefsEditor.putBoolean(getString(R.string.analytics_key_versionInstalledDialogDisplayed), false);
                    // The install path logs through logAction here and again through the bundle
                    // below, so an install produces two events while an update produces one.
                    logAction(getString(R.string.analytics_screen_loginScreen), analaytcisAction);
                } else {
                    //Update
                    analaytcisAction = String.format(getString(R.string.analytics_action_appUpdated), "v8.9");
                    prefsEditor.putBoolean(getString(R.string.analytics_key_versionUpdatedDialogDisplayed), false);
                }

                if (getAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Action", analaytcisAction);
                    if (SelraNixUtils.isSelraNixEnabled()) {
                        bundle.putString("SelraNixEnabled", "ZR-" + analaytcisAction);
                    }
                    getAnalytics().logEvent(getString(R.string.analytics_screen_application), bundle);
                }

                if (DynatraceUtils.isDynatraceEnabled()) {
                    CrashReporter.openAction(getString(R.string.analytics_screen_application) + "-" + analaytcisAction).close();
                }

                prefsEditor.putInt(this.getString(R.string.analytics_key_versionNumber), 115);
                prefsEditor.putString(this.getString(R.string.analytics_key_versionAction), analaytcisAction);
                // apply writes to disk asynchronously but updates the in-memory values at once, so
                // later reads in this process see them.
                prefsEditor.apply();
            }

            // preferences here is the local version-file handle declared at the top of this try
            // block, which shadows the static field, so the outage-alert flag is reset in the
            // version file on every launch.
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putBoolean(this.getString(R.string.settings_outageAlertDisplayed), false);
            prefsEditor.apply();

            // endregion
        } catch (Exception e) {
            logException(e);
        }

        try {
            // region Crash
            SharedPreferences preferences = this.getSharedPreferences(this.getString(R.string.analytics_crashPreference), MODE_PRIVATE);
            // A missing key reads as 200. Each launch advances the stored value: anything other
            // than 101, 202 or 404 becomes 101, 101 becomes 202, 202 becomes 404, and 404 stays
            // while a crash event is logged. onLaunchSucceeded writes 0 four seconds in, so 404 is
            // only read after three launches in a row ended before that callback ran.
            int crashDetector = preferences.getInt(this.getString(R.string.analytics_key_crashDetector), 200);

            // Nothing is written in this branch, so the value stays 404 and the crash event
            // repeats on each launch until one survives to onLaunchSucceeded.
            if (crashDetector == 404) {
                //Crash Detected
                // region Application Crash
                if (getAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ScreenName", getString(R.string.analytics_screen_appLanding));
                    bundle.putString("Action", getString(R.string.analytics_action_appCrashLastLaunch));
                    if (SelraNixUtils.isSelraNixEnabled()) {
                        bundle.putString("SelraNixEnabled", "ZR-" + getString(R.string.analytics_action_appCrashLastLaunch));
                    }
                    getAnalytics().logEvent(getString(R.string.analytics_screen_application), bundle);
                }
                // endregion

                // region Dynatrace
                if (DynatraceUtils.isDynatraceEnabled()) {
                    CrashReporter.openAction(getString(R.string.analytics_screen_application) + "-" + getString(R.string.analytics_action_appCrashLastLaunch)).close();
                }
                // endregion
            } else if (crashDetector == 101) {
                preferences.edit().putInt(this.getString(R.string.analytics_key_crashDetector), 202).apply();
            } else if (crashDetector == 202) {
                preferences.edit().putInt(this.getString(R.string.analytics_key_crashDetector), 404).apply();
            } else {
                preferences.edit().putInt(this.getString(R.string.analytics_key_crashDetector), 101).apply();
            }
            // endregion
        } catch (Exception e) {
            logException(e);
        }

        //Timer to update crash detector
        final Handler handler = new Handler();
        // Handler() binds to the calling thread's looper, here the main thread, so the callback
        // runs there after 4000 ms; if the process dies earlier, the crash counter keeps its
        // advanced value.
        handler.postDelayed(() -> onLaunchSucceeded(), 4000);

        // These three run outside any try block and after initPreferences, since the first and
        // last read getPreferences().
        loadLoginResponse();
        resetNotificationState();
        loadSettings();

        // Resets the background-alive flag at every process start.
        FingerprintLockPolicy.setBackgroundAlive(false);

        // region Fingerprint
        if (!PasscodeBackupPrefs.isPasscodeBackupValid()) {
            // Replaces the stored passcode backup with a fresh PasscodeBackupState whenever the
            // saved one is reported invalid.
            PasscodeBackupPrefs.savePasscodeBackup(new PasscodeBackupState());
        }
        // endregion

        SelraNixUtils.setSelraNixEnabled(false);

        // region Set "Displayed At Fresh Launch" default value to false
        try {
            // Writes into the wrapped, device-keyed preferences, so it depends on initPreferences
            // having run.
            getPreferences().edit().putBoolean(getString(R.string.preferencesKey_hamburgerMenu_displayedAtFreshLaunch), false).apply();
        } catch (Exception ex) {
            logException(ex);
        }
        // endregion

        // region Set "WidgetService Call" value to true for API 26 or higher devices
        try {
            // True on API 26 (Android O) and above, false below; the value is rewritten on every
            // launch.
            boolean jobIntentServiceWasUsed = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
            getPreferences().edit().putBoolean(getString(R.string.preferencesKey_widgetServiceCall_jobIntentService), jobIntentServiceWasUsed).apply();
        } catch (Exception ex) {
            logException(ex);
        }
        // endregion

        // region Mark referral code dialog as displayed
        try {
            // Writes true on every launch into its own referral preference file.
            SharedPreferences.Editor editor = this.getSharedPreferences(getString(R.string.key_preferences_marketing_referral), MODE_PRIVATE).edit();
            editor.putBoolean(this.getString(R.string.referral_key_referralCodeDialogDisplayed), true);
            editor.apply();
        } catch (Exception ex) {
            logException(ex);
        }
        // endregion

        // region Disable Version Installed Dialog to avoid duplicates
        try {
            // getSharedPreferences returns the same instance for the same name, so this true lands
            // after the false written in the install branch and is what later reads see.
            SharedPreferences versionPreferences = this.getSharedPreferences(getString(R.string.analytics_versionPreference), MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = versionPreferences.edit();
            prefsEditor.putBoolean(getString(R.string.analytics_key_versionInstalledDialogDisplayed), true);
            prefsEditor.apply();
        } catch (Exception ex) {
            logException(ex);
        }
        // endregion

        // region Reset Login Session Monitor preference
        try {
            // Relies on instance having been set earlier in onCreate; getInstance() here returns
            // this object.
            String didSendKey = CommonApplication.getInstance().getString(R.string.loginSessionMonitor_key_didSendHistoryNoteUserSession);
            SharedPreferences prefs = getSharedPreferences(getString(R.string.key_preferences_login_session_monitor), MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(didSendKey, false);
            editor.apply();
        } catch (Exception ex) {
            logException(ex);
        }
        // endregion

        // region Dynatrace
        try {
            if (DynatraceUtils.isDynatraceEnabled()) {
                // Starts CrashReporter with crash reporting on, using the application id and
                // beacon URL from string resources.
                CrashReporter.start(this, new ReporterConfigBuilder
                        (
                                getString(R.string.dynatrace_applicationId),
                                getString(R.string.dynatrace_beaconUrl)
                        ).withCrashReporting(true).build()
                );
            }
        } catch (Exception ex) {
            logException(ex);
        }
        // endregion
    }

    /**
     * Fetch failures arrive through onRecaptchaClientFailed; the catch covers only exceptions
     * thrown while starting the request.
     */
    private void initRecaptcha() {
        try {
            Recaptcha.fetchTaskClient(this, "YOUR_RECAPTCHA_SITE_KEY")
                    .addOnSuccessListener(CommonApplication.this::onRecaptchaClientReady)
                    .addOnFailureListener(CommonApplication.this::onRecaptchaClientFailed);
        } catch (Exception ex) {
            logException(ex);
        }
    }

    /**
     * Runs when the asynchronous fetch succeeds and stores the client that getRecaptchaClient
     * returns.
     */
    private void onRecaptchaClientReady(RecaptchaTasksClient recaptchaTasksClient) {
        this.recaptchaClient = recaptchaTasksClient;
        this.getString(R.string.app_name);
    }

    /**
     * Leaves recaptchaClient null and reports the error through logException.
     */
    private void onRecaptchaClientFailed(Exception e) {
        this.getString(R.string.app_name);
        logException(e);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    // region General
    public void logAction(final String screen, final String action) {
        if (getAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Action", action);
            // When SelraNix is enabled, the bundle also carries the action with a ZR- prefix.
            if (SelraNixUtils.isSelraNixEnabled()) {
                bundle.putString("SelraNixEnabled", "ZR-" + action);
            }
            getAnalytics().logEvent(screen, bundle);
        }
        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.openAction(screen + "-" + action).close();
        }
    }

    private void onLaunchSucceeded() {
        try {
            // Writing 0 resets the crash counter, so the next launch reads 0 and starts the
            // sequence again at 101.
            CommonApplication.this.getSharedPreferences(CommonApplication.this.getString(R.string.analytics_crashPreference), MODE_PRIVATE)
                    .edit().putInt(CommonApplication.this.getString(R.string.analytics_key_crashDetector), 0).apply();
            // region Application Launched Success
            if (getAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ScreenName", getString(R.string.analytics_screen_appLanding));
                bundle.putString("Action", getString(R.string.analytics_action_appLaunchSuccess));
                if (SelraNixUtils.isSelraNixEnabled()) {
                    bundle.putString("SelraNixEnabled", "ZR-" + getString(R.string.analytics_action_appLaunchSuccess));
                }
                getAnalytics().logEvent(getString(R.string.analytics_screen_application), bundle);
            }
            // endregion

            // region Dynatrace
            if (DynatraceUtils.isDynatraceEnabled()) {
                CrashReporter.openAction(getString(R.string.analytics_screen_application) + "-" + getString(R.string.analytics_action_appLaunchSuccess)).close();
            }
            // endregion
        } catch (Exception ex) {
            logException(ex);
        }
    }

    /**
     * Restores the login response from the JSON stored under key_preferences_login_response; with
     * nothing stored, a new object with activate set to false is used instead.
     */
    private void loadLoginResponse() {
        SharedPreferences sharedPreferences = CommonApplication.getPreferences();


        // Restore the stored login response, if any
        LoginResponse loginResponse = new LoginResponse();
        String loginResponseJsonData = sharedPreferences.getString(
                this.getString(R.string.key_preferences_login_response), null);


        if (loginResponseJsonData != null) {
            // The parsed object replaces the default one wholesale, so setActivate(false) is not
            // applied on this path.
            loginResponse = new Gson().fromJson(loginResponseJsonData, LoginResponse.class);
        } else {
            loginResponse.setActivate(false);
        }
        this.setLoginResponse(loginResponse);
    }

    private void resetNotificationState() {
        // Every launch starts with notified set to false; nothing is read from storage here.
        NotificationResponse notificationState = new NotificationResponse();
        notificationState.setNotified(false);
        this.setNotificationState(notificationState);
    }

    private void loadSettings() {
        // The qualified new shows AppSettings is an inner class, so it needs an enclosing
        // SettingsResponse instance.
        SettingsResponse.AppSettings settings = new SettingsResponse().new AppSettings();

        String settingsJsonData = CommonApplication.getPreferences().getString(this.getString(R.string.key_preferences_settings_data), null);
        if (settingsJsonData != null) {
            // Stored JSON wins entirely: its object replaces the default one, so fields absent
            // from the JSON do not pick up the resource defaults below.
            settings = new Gson().fromJson(settingsJsonData, SettingsResponse.AppSettings.class);

        } else {
            settings.setPlayStoreUrl(getString(R.string.settings_playStoreUrl));
            settings.setAutoRechargeTnCURL(getString(R.string.msg_autoRecharge_agreement_hyperlink));
            settings.setCoverageMapURL(getString(R.string.webBrowser_telco_coverage));
            settings.setSupportEmail(getString(R.string.settings_supportEmail));
            settings.setSupportPhoneNumber(getString(R.string.app_call_us));
            settings.setSupportUrl(getString(R.string.supportV2_preLoginUrl));
            settings.setWebPayDoneTrigger(getString(R.string.settings_webPayCallBack));
            settings.setZeroTimeOut(getString(R.string.settings_zeroTimeOut));
            settings.setShouldShowSelraNixAlert(getString(R.string.settings_shouldShowSelraNixAlert));
            settings.setShouldTrySelraNix(getString(R.string.settings_shouldTrySelraNix));
            settings.setAlwaysZeroRate(getString(R.string.settings_alwaysZeroRate));
            settings.setSelraNixDn(getString(R.string.settings_selraNixDn));
            settings.setShowPromoCode(getString(R.string.settings_showPromoCode));
            settings.setAlwaysShowAlert(getString(R.string.settings_alwaysShowAlert));
            settings.setExpiryTimeWithZone(getString(R.string.settings_expiryTimeWithZone));
            settings.setShowOrderSim(getString(R.string.settings_showOrderSim));
            settings.setShowOrderSimOptionsTab(getString(R.string.settings_showOrderSimOptionsTab));
            settings.setShowChangePlanNew2(getString(R.string.settings_showChangePlan));
            // Postpaid and prepaid referral both take the same settings_showReferral resource.
            settings.setShowReferralPostpaid(getString(R.string.settings_showReferral));
            settings.setShowReferralPrepaid(getString(R.string.settings_showReferral));
            settings.setMenuBGColor(getString(R.string.settings_menuBGColor));
            settings.setEnableResetSim(getString(R.string.settings_enableResetSim));
            settings.setSupportExternal(getString(R.string.settings_supportExternal));
            settings.setShouldEnableDynatrace(getString(R.string.settings_shouldEnableDynatrace));
        }
        this.setSettings(settings);
    }

    /**
     * Skips exceptions that are null or have no message; otherwise the message goes into an
     * Exception_Cat analytics event and a CrashReporter action named Exception- plus the message.
     */
    private void logException(Exception ex) {
        if (ex != null && ex.getMessage() != null) {
            if (getAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("Exception", ex.getMessage());
                getAnalytics().logEvent("Exception_Cat", bundle);
            }

            if (DynatraceUtils.isDynatraceEnabled()) {
                CrashReporter.openAction("Exception-" + ex.getMessage()).close();
            }
        }
    }
    // endregion
}
