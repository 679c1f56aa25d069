/*
 * Base class for the app's screens. It builds and tracks the alert, hyperlink and loading dialogs,
 * and when their buttons are pressed it decides what to do from each dialog's tag. It also moves
 * between the login, splash and product screens, opens menu-item screens (blocked for auto-login
 * sessions), and clears stored state on logout. It filters service lists, handles push tokens and
 * notification messages, shows toasts and runs the zero-rating network checks. State shared across
 * screens lives in static fields (selected subscription, start counter, once-per-process flags),
 * in the application object and in SharedPreferences.
 */
package com.torvetor.connect.common.views;

import init.AppInitializer;
import android.app.ActivityManager;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.torvetor.connect.addhistory.services.AddHistoryService;
import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.barcode.views.BarcodeScannerActivity;
import com.torvetor.connect.cloudmessage.models.CloudMessageData;
import com.torvetor.connect.cloudmessage.models.CloudMessageToken;
import com.torvetor.connect.cloudmessage.services.CloudMessageRegisterService;
import com.torvetor.connect.common.views.dialogs.AlertDialog;
import com.torvetor.connect.common.views.dialogs.AlertDoubleDialog;
import com.torvetor.connect.common.views.dialogs.HyperlinksDialog;
import com.torvetor.connect.common.views.dialogs.LoadingDialogFragment;
import com.torvetor.connect.common.views.dialogs.ProductSelectionDialog;
import com.torvetor.connect.common.views.popups.CommonSliderPopupActivity;
import com.torvetor.connect.hamburgermenu.menuitems.cancelservice.views.CancelServiceActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changepassword.views.ChangePasswordActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changeplan.views.ChangePlanActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changeprepaid.views.ChangePrepaidActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changesim.views.ChangeESimActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changesim.views.ChangeSimActivity;
import com.torvetor.connect.hamburgermenu.menuitems.marketing.views.MarketingPreferenceActivity;
import com.torvetor.connect.hamburgermenu.menuitems.ordersim.views.OrderSimActivity;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.views.DorlaLorActivity;
import com.torvetor.connect.hamburgermenu.menuitems.referral.views.RedeemActivity;
import com.torvetor.connect.hamburgermenu.menuitems.zalteRenStatus.views.ZalteRenStatusActivity;
import com.torvetor.connect.hamburgermenu.menuitems.supports.views.ContactUsActivity;
import com.torvetor.connect.hamburgermenu.menuitems.voicemail.views.VoiceMailActivity;
import com.torvetor.connect.login.models.ApiErrorResponse;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.NotificationResponse;
import com.torvetor.connect.login.models.TwoFAConfig;
import com.torvetor.connect.login.models.TwoFAUpgradeStatus;
import com.torvetor.connect.login.services.LogoutService;
import com.torvetor.connect.login.views.ForgotEmailDobActivity;
import com.torvetor.connect.login.views.LoginActivity;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.views.MyAccountFragment;
import com.torvetor.connect.product.tabs.mybills.models.MyBillsResponse;
import com.torvetor.connect.product.tabs.offers.models.RedeemData;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.PrepaidActivity;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.SettingsResponse;
import com.torvetor.connect.settings.services.SettingsService;
import com.torvetor.connect.splash.views.SplashActivity;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.utils.WidgetReceiverUtil;

import app.alerts.AlertMessages;
import app.recharge.AutoRechargeText;
import app.fingerprint.prefs.FingerprintPrefs;
import app.fingerprint.prefs.PasscodeBackupPrefs;
import app.fingerprint.state.FingerprintState;
import app.fingerprint.state.PasscodeBackupState;
import app.network.RootDetector;
import app.network.SessionState;
import subscriptions.SubscriptionAdapter;
import app.resources.Animations;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.common.holder.RestfulServiceClient;
import app.support.ContactUsHelper;
import app.support.SupportPreferences;
import app.util.AppRevisionAlerts;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.ResultKey;
import app.util.DeviceDetector;
import app.util.StringUtils;
import app.widget.WidgetViews;
import selranix.UrlDecorator;
import selranix.SelraNixSettings;
import selranix.SelraNixUtils;
import app.rewards.callbacks.LoadingStateListener;
import app.selranix.net.SelraNixCheckTask;
import app.selranix.net.SelraNixFetchTask;
import app.selranix.net.SelraNixVerifyTask;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Screens extend this class to inherit its helpers. It implements the dialog, product-tab,
 * connection and loading listener interfaces itself, so every dialog it creates reports its button
 * presses back to the screen that showed it.
 */
public class CommonActivity extends BaseActivity implements AlertDialog.AlertDialogListener, AlertDoubleDialog.AlertDoubleDialogListener, ProductTabsFragment.ProductTabsListener, GoogleApiClient.OnConnectionFailedListener, LoadingStateListener
{
    /**
     * Service the user is working with, shared by every screen. It is set by
     * matchSubscriptionForNotification and cleared to null by logout and logoutLocal.
     * navigateToAccountSelection reads it without a null check; a null there ends in the catch,
     * which only logs, and no screen opens.
     */
    public static ServiceListResponse.Subscriptions selectedSubscription = null;
    /**
     * Filled only by logout when its code argument is 98, with the normalized stored username.
     * That value is read before the stored auto-login record is overwritten.
     */
    public static String loginUsername = "";
    public static boolean flagOne = false, flagTwo = false, flagThree = false, flagFour = false;
    /** When set, the next auth failure is delivered to the screen instead of being re-sent. */
    public static boolean skipNextRetry;
    /**
     * Cleared by resetAccountState, so a newly selected service does not inherit the previous
     * service's expired-recharge state.
     */
    public static boolean rechargeExpired = false;
    public static boolean bannerSlotAcquired = false;
    /**
     * Last toast shown. Every toast helper cancels it before creating a new one, so at most one of
     * this screen's toasts is on screen at a time.
     */
    protected Toast toast;

    /**
     * Request-code constants. requestCode100 is sent as the result code in logout's extras to the
     * login screen. requestCode103 and requestCode108 are matched in onRequestPermissionsResult.
     * checkFingerprint passes the literal 103, which equals requestCode103.
     */
    public final int requestCode94 = 94;
    public final int requestCode95 = 95;
    public final int requestCode100 = 100;
    public final int requestCode101 = 101;
    public final int requestCode102 = 102;
    public final int requestCode103 = 103;
    public final int requestCode104 = 104;
    public final int requestCode105 = 105;
    public final int requestCode106 = 106;
    public final int requestCode107 = 107;
    public final int requestCode108 = 108;
    public final int requestCode109 = 109;
    public final int requestCode110 = 110;
    public final int requestCode111 = 111;
    public final int requestCode113 = 113;
    public final int requestCode114 = 114;

    /**
     * The show helpers replace these fields with a new fragment each time. The click callbacks
     * reset setShowsDialog(false) on the field, so after a second dialog is opened the reset goes
     * to the newer instance, not to the one that was clicked.
     */
    protected DialogFragment alertDialogFragment = null;
    protected DialogFragment alertDoubleDialogFragment = null;
    /**
     * Its showsDialog flag also serves as the "loading dialog is up" marker. The show helpers open
     * a new one only while it is false, and dismissLoadingDialog sets it back to false.
     */
    protected DialogFragment loadingDialogFragment = null;
    protected ProductSelectionDialog productSelectionDialog = null;

    /**
     * Counts started screens of this class across the process: onStart adds one, onStop subtracts
     * one but never below zero. Example: screen A starts (1); B opens on top, B.onStart (2), then
     * A.onStop (1). So 1 in onStart means the first visible screen, and 0 in onStop means none is
     * visible.
     */
    private static int startCount;
    /**
     * Process-wide guards. notificationAlertShown blocks a second plain notification alert until
     * its OK is pressed. appRevisionDialogShown lets the app-revision alert appear at most once
     * per process.
     */
    private static boolean notificationAlertShown = false, appRevisionDialogShown = false;

    /**
     * Null unless a subclass assigns it. refreshToken and updateAppVersion send nothing while it
     * is null.
     */
    protected RestfulServiceClient restfulServiceClient = null;

    /**
     * Looks up the platform's own navigation_bar_height dimension by name. It returns 0 below API
     * 26 or when the platform has no such resource.
     */
    private int getNavigationBarHeight()
    {
        int navigationBarHeight = 0;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Resources resources = context.getResources();

            String resourceId = "navigation_bar_height";
            String resourceType = "dimen";
            String resourcePackage = "android";
            // getIdentifier returns 0 when the resource is missing, which is why the read below is
            // guarded by identifier > 0.
            int identifier = resources.getIdentifier(resourceId, resourceType, resourcePackage);

            if(identifier > 0)
            {
                navigationBarHeight = resources.getDimensionPixelSize(identifier);
            }
        }

        return navigationBarHeight;
    }

    /**
     * Reads the platform's config_showNavigationBar boolean the same way. It returns false below
     * API 26 or when the resource is absent.
     */
    private boolean hasNavigationBar()
    {
        boolean hasNavigationBar = false;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Resources resources = context.getResources();

            String resourceId = "config_showNavigationBar";
            String resourceType = "bool";
            String resourcePackage = "android";
            int identifier = resources.getIdentifier(resourceId, resourceType, resourcePackage);

            if(identifier > 0)
            {
                hasNavigationBar = resources.getBoolean(identifier);
            }
        }

        return hasNavigationBar;
    }

    /**
     * Returns true when the outage alert must not be shown now: the top screen's class name ends
     * with one of the listed screen names, or this is the first start and no top screen name is
     * available yet.
     */
    private boolean isCheckDialogOutage()
    {
        boolean skipDialog = false;

        String activityName = getTopActivityClassName(context);

        new StringBuilder().append("isCheckDialogOutage - ").append(activityName);

        if(StringUtils.hasValue(activityName))
        {
            // Matched with endsWith, so a fully qualified class name such as a.b.SplashActivity
            // still matches without knowing the package.
            String[] activities = new String[] {"SplashActivity", "BarcodeScannerActivity", "WidgetServiceListActivity", "WidgetConfigurationActivity"};

            for(String activity : activities)
            {
                if(activityName.endsWith(activity))
                {
                    skipDialog = true;
                    break;
                }
            }
        }

        // The first-start check uses startCount, which onStart has already incremented, so 1 here
        // means the first screen of the process is starting.
        try
        {
            // no top activity on the first start: the app is still in the background
            if((skipDialog == false) && (startCount == 1) && activityName.isEmpty())
            {
                skipDialog = true;
            }
        }
        catch(Exception e)
        {
            logException(e);
        }

        return skipDialog;
    }

    /**
     * Rebuilds the application's login response from preferences: the stored JSON is deserialized
     * with Gson, or, when nothing is stored, a new response marked not active is used.
     * resetAndRestart calls it before going to the splash screen, so the splash screen sees the
     * stored login.
     */
    private void loadLoginResponse()
    {
        // Preferences are re-initialized on the application first and then fetched again, so the
        // read below uses the store as it stands after that step.
        application.initPreferences();

        preferences = CommonApplication.getPreferences();

        LoginResponse loginResponse = new LoginResponse();

        String json = preferences.getString(getString(StringResourceIds.key_preferences_login_response), null);

        if(json != null)
        {
            loginResponse = new Gson().fromJson(json, LoginResponse.class);
        }
        else
        {
            loginResponse.setActivate(false);
        }

        application.setLoginResponse(loginResponse);
    }

    /**
     * Stores a notification state with notified false. With that state, updateAppVersion skips the
     * hours-elapsed check and an update request is allowed at once.
     */
    private void clearNotificationState()
    {
        NotificationResponse notificationResponse = new NotificationResponse();
        notificationResponse.setNotified(false);
        application.setNotificationState(notificationResponse);
    }

    /**
     * True only for a non-null list with exactly one entry; null, empty and lists of two or more
     * all give false.
     */
    public static boolean isSingleItemList(ArrayList<ServiceListResponse.Subscriptions> subscriptionArrayList)
    {
        boolean singleItemList = false;

        if(subscriptionArrayList != null)
        {
            int arraySize = subscriptionArrayList.size();

            if(arraySize == 1)
            {
                singleItemList = true;
            }
        }

        return singleItemList;
    }

    /**
     * Lower-cases and trims the input, then returns true at the first keyword found as a
     * substring. The keywords are not lower-cased, so only lower-case keywords can match. Example:
     * "Please UPDATE now" becomes "please update now" and matches "update". The input must be
     * non-null.
     */
    private boolean containsAnyKeyword(String s, String[] keywords)
    {
        boolean result = false;

        // Lower-casing before the search makes the match case-insensitive on the message side
        // only.
        String inputString = s.toLowerCase();
        inputString = inputString.trim();

        for(String word : keywords)
        {
            if(inputString.contains(word))
            {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Creates a non-cancelable placeholder loading dialog whose showsDialog is false, so the first
     * showLoadingDialog call passes its guard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        loadingDialogFragment = new LoadingDialogFragment();
        loadingDialogFragment.setCancelable(false);
        loadingDialogFragment.setShowsDialog(false);
    }

    /**
     * Handles the two permission requests this class tracks. The fingerprint request (103) records
     * only a grant; a denial leaves the stored state unchanged. The request with code 108 logs
     * success or failure to analytics. An empty grant array, as for a cancelled request, counts as
     * not granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == requestCode103)
        {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // The state is read, changed and saved back, so other fingerprint fields stored
                // earlier are kept.
                FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
                fingerprintState.setPermissionGranted(true);

                FingerprintPrefs.saveFingerprintState(fingerprintState);
            }
        }
        else if(requestCode == requestCode108)
        {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                logAnalyticsEvent(getString(StringResourceIds.analytics_action_menu_usageHistory), getString(StringResourceIds.analytics_category_permission), getString(StringResourceIds.analytics_action_permission_contactAccess_success));
            }
            else
            {
                logAnalyticsEvent(getString(StringResourceIds.analytics_action_menu_usageHistory), getString(StringResourceIds.analytics_category_permission), getString(StringResourceIds.analytics_action_permission_contactAccess_failed));
            }
        }
    }

    /**
     * Counts the start. Only on the first visible start, and when the outage alert is not skipped,
     * it starts SettingsService if the stored "displayed" flag is false and a remote outage text
     * exists. It does not show the alert itself. The service is started only when it is not
     * already running, so repeated first starts do not launch it twice.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        startCount++;

        if((startCount == 1) && (isCheckDialogOutage() == false))
        {
            SharedPreferences sharedPreferences = getSharedPreferences(getString(StringResourceIds.analytics_versionPreference), Context.MODE_PRIVATE);
            boolean outageAlertDisplayed = sharedPreferences.getBoolean(getString(StringResourceIds.settings_outageAlertDisplayed), false);

            String outageAlert = RemoteSettings.getOutageAlert();
            if((outageAlertDisplayed == false) && StringUtils.hasValue(outageAlert))
            {
                final Bundle extras = new Bundle();
                // The bundle carries the outage-alert marker key with value 0 for the settings
                // service to read.
                extras.putInt("KEY_OUTAGE_ALERT", 0);

                if(isServiceRunning(SettingsService.class) == false)
                {
                    startSettingsServiceWithBundle(extras, BaseActivity.tag, "onStart");
                }
            }
        }
    }

    /**
     * When the last screen stops, it stores whether the outage dialog is visible at that moment as
     * the "displayed" flag, then stops SettingsService. The flag therefore ends up true only if
     * the dialog is still open. If the user already closed it, the flag is set back to false, and
     * onStart or onOutageAlert can show the alert again on a later first start.
     */
    @Override
    protected void onStop()
    {
        super.onStop();

        // The floor at 0 keeps the counter from going negative when onStop runs without a matching
        // counted onStart.
        if(startCount > 0)
        {
            startCount--;
        }
        if(startCount == 0)
        {
            // The dialog counts as the outage alert only when it is showing and its fragment tag
            // equals the outage tag, compared ignoring case.
            boolean outageAlertDisplayed = (alertDialogFragment != null)
                    && alertDialogFragment.isVisible()
                    && StringUtils.hasValue(alertDialogFragment.getTag())
                    && alertDialogFragment.getTag().equalsIgnoreCase(getString(StringResourceIds.settings_tag_outageAlertDisplayed));

            SharedPreferences.Editor editor = getSharedPreferences(getString(StringResourceIds.analytics_versionPreference), Context.MODE_PRIVATE).edit();
            editor.putBoolean(getString(StringResourceIds.settings_outageAlertDisplayed), outageAlertDisplayed);
            // commit writes synchronously, so the flag is on disk before the service is stopped.
            editor.commit();

            if(isServiceRunning(SettingsService.class))
            {
                Intent serviceIntent = new Intent(context, SettingsService.class);
                stopService(serviceIntent);
            }
        }
    }

    /**
     * Empty hooks for subclasses. runSelraNixCheck's time-out calls onLoadingChanged(true) on this
     * screen.
     */
    @Override
    public void onLoadingChanged(boolean hasResult)
    {
    }

    @Override
    public void onRefreshChanged(boolean hasResult)
    {
    }

    /**
     * Shows the zero-rating alert only when hasResult is true, the device is not on Wi-Fi and the
     * stored account's out-of-data flag is 1. runSelraNixVerify's time-out calls this with true.
     */
    @Override
    public void onErrorChanged(boolean hasResult)
    {
        MyAccountResponse myAccountResponse = loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

        int isMSNOutOfData = 0;

        if(myAccountResponse != null)
        {
            // Any stored value other than 1, or no stored account, counts as not out of data.
            isMSNOutOfData = (myAccountResponse.getIsMSNOutOfData() == 1) ? 1 : 0;
        }

        if(hasResult && (!NetworkUtils.isWifiConnected(context)) && (isMSNOutOfData == 1))
        {
            showSelraNixAlert();
        }
    }

    @Override
    public void onProductTabsEvent()
    {
    }

    public void noOpAction()
    {
    }

    /** Tells the in-app messaging SDK which customer's messages to show. */
    public void setCurrentPhoneNumber(String phoneNumber)
    {
        AppInitializer.setUser(phoneNumber);
    }

    public void onNoOpFlag(boolean hasResult)
    {
    }

    /**
     * Called from outside this class to ask for the outage alert. It applies the same skip rule as
     * onStart, and showOutageAlertIfNeeded then checks the stored "displayed" flag again.
     */
    @Override
    public void onOutageAlert()
    {
        if(isCheckDialogOutage() == false)
        {
            showOutageAlertIfNeeded();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
    }

    /**
     * Positive button of two-button dialogs: dismisses the dialog, then acts on its tag. The
     * logout tag runs a full logout with code 0, and the update tag opens the store. Tags are
     * compared ignoring case. Finally it resets the show flag on the two-button dialog field.
     */
    @Override
    public void onPositiveClick(DialogFragment dialog)
    {
        if(dialog != null)
        {
            dialog.dismiss();

            final String tag = dialog.getTag();

            if(StringUtils.hasValue(tag))
            {
                if(tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_logout)))
                {
                    // Empty error message, closeConnection true and code 0: full clean-up, server
                    // logout service started, login screen opened.
                    logout("", true, 0);
                }
                else if(tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_notification_update)))
                {
                    openPlayStore();
                }
            }
        }

        if(alertDoubleDialogFragment != null)
        {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Positive button of single-button dialogs. The checks after the dismiss step are separate
     * ifs, not else-ifs, so one tag can trigger more than one of them. Example: a force-update tag
     * is left open and also opens the store when it begins with the update tag.
     */
    @Override
    public void onAlertPositiveClick(DialogFragment dialog)
    {
        if(dialog != null)
        {
            final String tag = dialog.getTag();

            if(StringUtils.hasValue(tag))
            {
                // Force-update and app-revision alerts are not dismissed, so the user cannot move
                // past them by pressing the button.
                if(tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_notification_updateForce)) || tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_notification_alertAppRevision)))
                {
                }
                else
                {
                    dialog.dismiss();
                }

                if(tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_notification)))
                {
                    // Clearing this lets the next plain notification alert appear.
                    notificationAlertShown = false;
                }

                // startsWith, not equals, so every tag that begins with the update tag opens the
                // store.
                if(tag.startsWith(getString(StringResourceIds.dialog_tag_notification_update)))
                {
                    openPlayStore();
                }
                if(tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_forgot_password_success)))
                {
                    finish();
                }
                if(tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_error_relaunch)))
                {
                    navigateToSplash();
                }
                // Payment-related alerts also pop the top back-stack entry of the support fragment
                // manager. Popping after the state is saved throws IllegalStateException; the
                // exception is logged and the app is restarted through the splash screen.
                if(tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_payBill_webPay))
                    || tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_recharge_webPay))
                    || tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_recharge_savedCard))
                    || tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_autoRecharge))
                    || tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_paymentOptions)))
                {
                    try
                    {
                        getSupportFragmentManager().popBackStack();
                    }
                    catch(IllegalStateException e)
                    {
                        logException(e);

                        restartApp();
                    }
                }
            }

            // For the app-revision alert the dialog stays open, and the CTA link is opened on each
            // press.
            if(tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_notification_alertAppRevision)))
            {
                openAppRevisionLink();
            }
        }

        if(alertDialogFragment != null)
        {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Negative button: only dismisses the dialog and resets the two-button dialog's show flag; no
     * tag-specific action.
     */
    @Override
    public void onNegativeClick(DialogFragment dialog)
    {
        if(dialog != null)
        {
            dialog.dismiss();
        }

        if(alertDoubleDialogFragment != null)
        {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Neutral button: after the dismiss it logs the user-not-found analytics event and opens the
     * contact screen with a slide animation. Failures are printed and ignored.
     */
    @Override
    public void onNeutralClick(DialogFragment dialog)
    {
        if(dialog != null)
        {
            dialog.dismiss();

            try
            {
                logAnalyticsEvent(BaseActivity.tag, getString(StringResourceIds.analytics_category_userNotFound), getString(StringResourceIds.analytics_userNotFound_popup_contactUs_clicked));

                Intent intent = new Intent(context, ContactUsActivity.class);
                startActivity(intent);

                overridePendingTransition(Animations.slide_down_screen, Animations.slide_up_screen);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        if(alertDialogFragment != null)
        {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * A non-null result bundle opens the forgot-email screen with that bundle and closes this one.
     * A null result restarts through restartToSplash.
     */
    @Override
    public void onDialogResult(DialogFragment fragment, Bundle result)
    {
        if(fragment != null)
        {
            fragment.dismiss();

            try
            {
                if(result != null)
                {
                    Intent intent = new Intent(context, ForgotEmailDobActivity.class);
                    intent.putExtra(getString(StringResourceIds.forgotEmail_key_bundle), result);

                    startActivity(intent);
                    finish();
                }
                else
                {
                    restartToSplash();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        if(alertDialogFragment != null)
        {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * When a dialog with the user-not-found tag is cancelled, a cancellable hyperlinks help dialog
     * follows. A contact-us link is appended only when ContactUsHelper reports that contact is
     * shown. Other tags are only dismissed.
     */
    @Override
    public void onDialogCancel(DialogFragment dialog)
    {
        if(dialog != null)
        {
            dialog.dismiss();

            final String tag = dialog.getTag();

            if(StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_userNotFound)))
            {
                String title = getString(StringResourceIds.dialog_tag_userNotFound_help);
                String message = getString(StringResourceIds.dialog_title_userNotFound_help);
                String positive = getString(StringResourceIds.action_ok);

                String contactLink = "";

                if(ContactUsHelper.isContactUsShown())
                {
                    // The appended HTML anchor uses a contactus: scheme; the hyperlinks dialog
                    // receives it inside its message.
                    contactLink = "<br/><br/>Still have questions? <a href='contactus:'>Tap here</a>";
                }

                // The first two strings fill the tag and title parameters, the long text is the
                // message, the negative label is empty, and both the hyperlink and cancellable
                // flags are true.
                showHyperlinksDialogWithFlags(title,
                    message,
                    "Unable to login? You've downloaded the Example Telco app which is used for managing your Prepaid or Postpaid phone service held with Example Telco."
                            + "If you are an existing Example Telco Phone customer, please login with your Example Telco phone number and the password you created while signing up."
                            + "If you have forgotten your password, you can reset your password using the 'Forgot Password' link on the login screen." + contactLink,
                    positive,
                    "",
                    true,
                    true);
            }
        }

        if(alertDialogFragment != null)
        {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Turns on JavaScript, form-data saving and DOM storage. It turns off zoom, overview mode and
     * wide viewport, so pages are laid out at the view's own width without zooming.
     */
    public void configureWebView(WebView webView)
    {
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
     * Deletes all WebView storage and cookies for the app. flush persists the cookie removal at
     * once instead of waiting for the next automatic write. Any failure is only logged. Both
     * logout paths call it.
     */
    public void clearWebData()
    {
        try
        {
            if(WebStorage.getInstance() != null)
            {
                WebStorage.getInstance().deleteAllData();
            }
            if(CookieManager.getInstance() != null)
            {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            }
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen cannot return
     * to a signed-in screen.
     */
    public void navigateToLogin()
    {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }

    /**
     * flags == -1 means add no flags; null extras are skipped; finish decides whether this screen
     * closes after the launch.
     */
    public void navigateToLoginWithFlags(Bundle extras, int flags, boolean finish)
    {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);

        if(extras != null)
        {
            intent.putExtras(extras);
        }
        if(flags != -1)
        {
            intent.addFlags(flags);
        }

        startActivity(intent);

        if(finish)
        {
            finish();
        }
    }

    /**
     * Restarts at the splash screen in a cleared task, with the splash callback flag set to true
     * in the extras.
     */
    public void navigateToSplash()
    {
        Bundle extras = new Bundle();
        extras.putBoolean(getString(StringResourceIds.key_splash_callback), true);

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(extras);

        startActivity(intent);
        finish();
    }

    /**
     * Same as navigateToSplash, but it writes the callback flag into the caller's bundle, which
     * must be non-null and is changed in place.
     */
    public void navigateToSplashWithBundle(Bundle extras)
    {
        extras.putBoolean(getString(StringResourceIds.key_splash_callback), true);

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(extras);

        startActivity(intent);
        finish();
    }

    /**
     * Opens the product screen for selectedSubscription, but only when the network is available;
     * offline it does nothing. The new service-type field is preferred over the old one. Postpaid
     * types set subscriptionMode 0 and open PostpaidActivity; all others set 2 and open
     * PrepaidActivity. Any exception, such as a null selectedSubscription, is logged.
     */
    public void navigateToAccountSelection()
    {
        try
        {
            Intent intent = new Intent();

            if(SessionState.isNetworkAvailable())
            {
                String serviceType = "";

                if(selectedSubscription.getServiceTypeNew() != null)
                {
                    serviceType = selectedSubscription.getServiceTypeNew().toUpperCase();
                }
                else
                {
                    serviceType = selectedSubscription.getServiceType().toUpperCase();
                }

                String phoneNumber = selectedSubscription.getPhoneNumber();

                if(StringUtils.hasValue(phoneNumber))
                {
                    // The number is converted to local form only for the login-success log entry;
                    // the intent carries no extras.
                    phoneNumber = PhoneUtils.normalizeToLocal(phoneNumber, false);
                }

                logLoginSuccess(phoneNumber, serviceType, "AccountSelection");

                if(ProductsActivity.isPostpaidType(serviceType))
                {
                    ProductsActivity.subscriptionMode = 0;
                    intent.setClass(getApplicationContext(), PostpaidActivity.class);
                }
                else
                {
                    ProductsActivity.subscriptionMode = 2;
                    intent.setClass(getApplicationContext(), PrepaidActivity.class);
                }

                startActivity(intent);
                finish();
            }
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Menu launchers share one pattern. During an auto-login session they log the attempt and show
     * the restricted dialog, whose positive button logs out through onPositiveClick. Otherwise
     * they log the login session under a screen key and open the screen.
     */
    public void openChangePassword()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_changePassword));
        }
        else
        {
            logLoginSession("changePassword");
            startActivity(new Intent(context, ChangePasswordActivity.class));
        }
    }

    public void openChangePlan()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_changePlan));
        }
        else
        {
            logLoginSession("changePlan");
            // Result code 96 lets the caller's onActivityResult recognize the change-plan screen
            // returning.
            startActivityForResult(new Intent(context, ChangePlanActivity.class), 96);
        }
    }

    public void openMarketingPreference()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_marketingPreference));
        }
        else
        {
            logLoginSession("marketingPreference");
            startActivity(new Intent(context, MarketingPreferenceActivity.class));
            overridePendingTransition(Animations.slide_down_screen, Animations.slide_up_screen);
        }
    }

    public void openDorlaLor()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_dorlaLor));
        }
        else
        {
            logLoginSession("dorlaLor");
            startActivity(new Intent(context, DorlaLorActivity.class));
        }
    }

    /**
     * Opens the redeem screen only when a stored account with a non-empty name exists; otherwise
     * nothing happens and no message is shown.
     */
    public void openRedeem()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_redeem));
        }
        else
        {
            MyAccountResponse myAccountResponse = loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

            if(myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getName()))
            {
                logLoginSession("redeem");
                startActivity(new Intent(context, RedeemActivity.class));
            }
        }
    }

    /**
     * filterStatus is passed to the status screen under the filter key unchanged, including null.
     */
    public void openZalteRenStatus(String filterStatus)
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_zalteRenStatus));
        }
        else
        {
            logLoginSession("zalteRenStatus");

            Intent intent = new Intent(context, ZalteRenStatusActivity.class);
            intent.putExtra(getString(StringResourceIds.zalteRenStatus_key_filterStatus), filterStatus);

            startActivity(intent);
        }
    }

    public void openVoiceMail()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_voiceMail));
        }
        else
        {
            logLoginSession("voicemailSettings");
            startActivity(new Intent(context, VoiceMailActivity.class));
        }
    }

    /**
     * Besides the auto-login check, it needs a stored account with a name and
     * MyAccountFragment.sharedCount of at least 0. Otherwise it shows the account error dialog and
     * sends a history note with the masked phone number.
     */
    public void openChangeSim()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_changeSim));
        }
        else
        {
            MyAccountResponse myAccountResponse = loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

            if(myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getName()) && MyAccountFragment.sharedCount >= 0)
            {
                logLoginSession("changeSim");
                startActivity(new Intent(context, ChangeSimActivity.class));
            }
            else
            {
                showMyAccountErrorDialog(getString(StringResourceIds.changeSim_title), getString(StringResourceIds.analytics_dialog_changeSimMyAccountResponseFailedPopup));
                addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_changeSimCard_ifMyAccountError), AddHistoryControllerActivity.getMaskedPhoneNumber()));
            }
        }
    }

    /**
     * Same gate and failure handling as openChangeSim, with eSIM-specific title, analytics text
     * and history note.
     */
    public void openChangeESim()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_changeESim));
        }
        else
        {
            MyAccountResponse myAccountResponse = loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

            if(myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getName()) && MyAccountFragment.sharedCount >= 0)
            {
                logLoginSession("changeToESim");
                startActivity(new Intent(context, ChangeESimActivity.class));
            }
            else
            {
                showMyAccountErrorDialog(getString(StringResourceIds.changeESim_title), getString(StringResourceIds.analytics_dialog_changeESimMyAccountResponseFailedPopup));
                addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_changeESimCard_ifMyAccountError), AddHistoryControllerActivity.getMaskedPhoneNumber()));
            }
        }
    }

    /**
     * Same gate and failure handling as openChangeSim, with the order-SIM title, analytics text
     * and history note.
     */
    public void openOrderSim()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_orderSim));
        }
        else
        {
            MyAccountResponse myAccountResponse = loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

            if(myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getName()) && MyAccountFragment.sharedCount >= 0)
            {
                logLoginSession("orderSim");
                startActivity(new Intent(context, OrderSimActivity.class));
            }
            else
            {
                showMyAccountErrorDialog(getString(StringResourceIds.orderSim_title), getString(StringResourceIds.analytics_dialog_orderSimMyAccountResponseFailedPopup));
                addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_orderReplacementSimCard_ifMyAccountError), AddHistoryControllerActivity.getMaskedPhoneNumber()));
            }
        }
    }

    /**
     * The tag is passed to the scanner as its hint text; result code 106 identifies the scanner's
     * return.
     */
    public void openBarcodeScanner(String tag)
    {
        Intent intent = new Intent(context, BarcodeScannerActivity.class);
        intent.putExtra(getString(StringResourceIds.barcode_key_hint), tag);

        startActivityForResult(intent, 106);
    }

    /**
     * Result code 91 is also used by openCancelService, so onActivityResult cannot tell these two
     * screens apart by code alone.
     */
    public void openChangePrepaid()
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_changePrepaid));
        }
        else
        {
            logLoginSession("changePrepaid");
            startActivityForResult(new Intent(context, ChangePrepaidActivity.class), 91);
        }
    }

    /**
     * The tag travels as the postpaid-description extra of the cancel screen; result code 91 is
     * shared with openChangePrepaid.
     */
    public void openCancelService(String tag)
    {
        if(isAutoLogin())
        {
            showRestrictedLoginDialog(BaseActivity.tag, getString(StringResourceIds.analytics_action_menu_settings_cancelService));
        }
        else
        {
            logLoginSession("cancelService");

            Intent intent = new Intent(context, CancelServiceActivity.class);
            intent.putExtra(getString(StringResourceIds.cancelService_key_description_postpaid), tag);

            startActivityForResult(intent, 91);
        }
    }

    /**
     * Uses the store URL from the application's server settings when present, otherwise the
     * built-in resource. If no app can handle that URL, it falls back to the browser store URL;
     * that second launch is not guarded.
     */
    public void openPlayStore()
    {
        String playStoreUrl = getString(StringResourceIds.settings_playStoreUrl);

        if(application != null)
        {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if(appSettings != null && StringUtils.hasValue(appSettings.getPlayStoreUrl()))
            {
                playStoreUrl = appSettings.getPlayStoreUrl();
            }
        }

        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
        }
        catch(ActivityNotFoundException e)
        {
            String playStoreBrowserUrl = getString(StringResourceIds.settings_playStoreBrowserUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreBrowserUrl)));
        }
    }

    /**
     * Opens the app-revision CTA link only when one is configured, logging the click first. A
     * missing handler is logged, not shown to the user.
     */
    public void openAppRevisionLink()
    {
        try
        {
            String appRevisionLink = AppRevisionAlerts.getCtaLink();

            if(StringUtils.hasValue(appRevisionLink))
            {
                logAnalyticsEvent(BaseActivity.tag, getString(StringResourceIds.analytics_category_appRevision), getString(StringResourceIds.analytics_appRevision_clickedCTALink));

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appRevisionLink)));
            }
        }
        catch(ActivityNotFoundException e)
        {
            logException(e);
        }
    }

    /**
     * Two-button dialog with a second, coloured message line. The tag is stored both in the extras
     * and as the fragment tag, so the click callbacks can read it with getTag. The dialog cannot
     * be cancelled with Back. Errors such as showing after the state is saved are logged and no
     * dialog appears.
     */
    public void showDoubleAlertDialogWithColor(String tag, String title, String message1, String message2, String color, String positive, String negative)
    {
        try
        {
            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_tag), tag);
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_message), message1);
            extras.putString(getString(StringResourceIds.key_dialog_message_2), message2);
            extras.putString(getString(StringResourceIds.key_dialog_message_2_color), color);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positive);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), negative);

            alertDoubleDialogFragment = new AlertDoubleDialog();
            alertDoubleDialogFragment.setCancelable(false);
            alertDoubleDialogFragment.setShowsDialog(true);
            alertDoubleDialogFragment.setArguments(extras);
            alertDoubleDialogFragment.show(getFragmentManager(), tag);
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Same as the plain two-button dialog, but the message goes in as a CharSequence, so styled
     * spans survive into the dialog.
     */
    public void showDoubleAlertDialogWithSequence(String tag, String title, CharSequence message1, String positive, String negative)
    {
        try
        {
            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_tag), tag);
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putCharSequence(getString(StringResourceIds.key_dialog_message), message1);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positive);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), negative);

            alertDoubleDialogFragment = new AlertDoubleDialog();
            alertDoubleDialogFragment.setCancelable(false);
            alertDoubleDialogFragment.setShowsDialog(true);
            alertDoubleDialogFragment.setArguments(extras);
            alertDoubleDialogFragment.show(getFragmentManager(), tag);
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Plain two-button dialog; the fragment tag is what onPositiveClick matches against.
     */
    public void showDoubleAlertDialogWithTag(String tag, String title, String message1, String positive, String negative)
    {
        try
        {
            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_tag), tag);
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_message), message1);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positive);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), negative);

            alertDoubleDialogFragment = new AlertDoubleDialog();
            alertDoubleDialogFragment.setCancelable(false);
            alertDoubleDialogFragment.setShowsDialog(true);
            alertDoubleDialogFragment.setArguments(extras);
            alertDoubleDialogFragment.show(getFragmentManager(), tag);
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Single-button alerts keep their tag only through show, not in the extras. onAlertPositiveClick
     * dispatches on that tag.
     */
    public void showAlertDialog(String tag, String title, String message1, String positive)
    {
        try
        {
            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_message), message1);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positive);

            alertDialogFragment = new AlertDialog();
            // Not cancelable, so Back and outside touches do not close it; only the button does.
            alertDialogFragment.setCancelable(false);
            alertDialogFragment.setShowsDialog(true);
            alertDialogFragment.setArguments(extras);
            alertDialogFragment.show(getFragmentManager(), tag);
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Cancelable hyperlinks dialog. The message is stored under the hyperlink key, and
     * hyperlinksEnabled tells the dialog whether to make its links active.
     */
    public void showHyperlinksDialog(String tag, String title, String message1, String positive, String negative, boolean hyperlinksEnabled)
    {
        try
        {
            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_hyperlink), message1);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positive);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), negative);
            extras.putBoolean(getString(StringResourceIds.key_dialog_flag), hyperlinksEnabled);

            alertDialogFragment = new HyperlinksDialog();
            alertDialogFragment.setCancelable(true);
            alertDialogFragment.setShowsDialog(true);
            alertDialogFragment.setArguments(extras);
            alertDialogFragment.show(getFragmentManager(), tag);
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Like showHyperlinksDialog, with an extra bundle stored under the forgot-email key for the
     * dialog to carry.
     */
    public void showHyperlinksDialogWithBundle(String tag, String title, String message1, String positive, String negative, boolean hyperlinksEnabled, Bundle data)
    {
        try
        {
            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_hyperlink), message1);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positive);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), negative);
            extras.putBoolean(getString(StringResourceIds.key_dialog_flag), hyperlinksEnabled);
            extras.putBundle(getString(StringResourceIds.forgotEmail_key_bundle), data);

            alertDialogFragment = new HyperlinksDialog();
            alertDialogFragment.setCancelable(true);
            alertDialogFragment.setShowsDialog(true);
            alertDialogFragment.setArguments(extras);
            alertDialogFragment.show(getFragmentManager(), tag);
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * The fragment is always cancelable here; the cancellable argument only travels in the extras,
     * under the second flag key, for the dialog itself to read.
     */
    public void showHyperlinksDialogWithFlags(String tag, String title, String message1, String positive, String negative, boolean hyperlinksEnabled, boolean cancellable)
    {
        try
        {
            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_hyperlink), message1);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positive);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), negative);
            extras.putBoolean(getString(StringResourceIds.key_dialog_flag), hyperlinksEnabled);
            extras.putBoolean(getString(StringResourceIds.key_dialog_flag_2), cancellable);

            alertDialogFragment = new HyperlinksDialog();
            alertDialogFragment.setCancelable(true);
            alertDialogFragment.setShowsDialog(true);
            alertDialogFragment.setArguments(extras);
            alertDialogFragment.show(getFragmentManager(), tag);
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Same as showAlertDialog, except that Back and outside touches can close it; a close that way
     * does not call onAlertPositiveClick.
     */
    public void showAlertDialogCancelable(String tag, String title, String message1, String positive)
    {
        try
        {
            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_message), message1);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), positive);

            alertDialogFragment = new AlertDialog();
            alertDialogFragment.setCancelable(true);
            alertDialogFragment.setShowsDialog(true);
            alertDialogFragment.setArguments(extras);
            alertDialogFragment.show(getFragmentManager(), tag);
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Shows the message as a separate popup screen with a slide animation instead of a dialog
     * fragment, so none of this class's dialog callbacks fire for it.
     */
    public void showSliderPopup(String tag, String title, String message1, String positive)
    {
        Intent intent = new Intent(context, CommonSliderPopupActivity.class);
        intent.putExtra(getString(StringResourceIds.key_dialog_tag), tag);
        intent.putExtra(getString(StringResourceIds.key_dialog_title), title);
        intent.putExtra(getString(StringResourceIds.key_dialog_message), message1);
        intent.putExtra(getString(StringResourceIds.key_dialog_button_positive), positive);

        startActivity(intent);
        overridePendingTransition(Animations.slide_down_screen, Animations.slide_up_screen);
    }

    /**
     * Shown at most once: the stored "displayed" flag is set before the dialog opens, so a failed
     * show still counts as shown.
     */
    public void showFingerprintConfirmation()
    {
        if(!FingerprintPrefs.isFingerprintDisplayed())
        {
            FingerprintPrefs.setFingerprintDisplayed(true);

            showDoubleAlertDialogWithTag(getString(StringResourceIds.fingerprint_dialog_tag_confirmation), getString(StringResourceIds.fingerprint_dialog_title), getString(StringResourceIds.fingerprint_dialog_message_confirmation), getString(StringResourceIds.action_yes), getString(StringResourceIds.action_no));
        }
    }

    /**
     * Runs only while the confirmation has not been shown. It logs whether fingerprint hardware
     * exists. Without permission it requests it, and the answer arrives in
     * onRequestPermissionsResult. With permission, enrolled fingerprints and a secure keyguard, it
     * asks the user to enable fingerprint login.
     */
    public void checkFingerprint()
    {
        if(!FingerprintPrefs.isFingerprintDisplayed())
        {
            FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();

            if(fingerprintState.isHardwareDetected())
            {
                logAnalyticsEvent(getString(StringResourceIds.analytics_screen_fingerprint), getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_hardwareDetected_true));
            }
            else
            {
                logAnalyticsEvent(getString(StringResourceIds.analytics_screen_fingerprint), getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_hardwareDetected_false));
            }

            if(!fingerprintState.isPermissionGranted())
            {
                ActivityCompat.requestPermissions(this, new String[] {"android.permission.USE_FINGERPRINT"}, 103);
            }
            else if(fingerprintState.isEnrolledFingerprints() && fingerprintState.isKeyguardSecure())
            {
                showFingerprintConfirmation();
            }

            // This save runs right after the permission request is sent, before its answer, which
            // onRequestPermissionsResult stores separately.
            FingerprintPrefs.saveFingerprintState(fingerprintState);
        }
    }

    /**
     * Disables fingerprint login, clears the last-authenticated value and stores an empty passcode
     * backup. The logout paths call it so the next user starts without them.
     */
    public void resetFingerprintState()
    {
        FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
        fingerprintState.setEnabled(false);
        fingerprintState.setLastAuthenticated("");

        FingerprintPrefs.saveFingerprintState(fingerprintState);

        PasscodeBackupPrefs.savePasscodeBackup(new PasscodeBackupState());
    }

    /**
     * Opens a new loading dialog only when none is marked as showing, so repeated calls do not
     * stack dialogs. loadingEnabled and whiteColor are passed to the dialog as flags.
     */
    public void showLoadingDialogWithMode(boolean loadingEnabled, boolean whiteColor)
    {
        try
        {
            if(loadingDialogFragment != null && loadingDialogFragment.getShowsDialog() == false)
            {
                Bundle extras = new Bundle();
                extras.putBoolean(getString(StringResourceIds.key_dialog_flag), loadingEnabled);
                extras.putBoolean(getString(StringResourceIds.key_dialog_mode_whiteColor), whiteColor);

                loadingDialogFragment = new LoadingDialogFragment();
                loadingDialogFragment.setCancelable(false);
                loadingDialogFragment.setShowsDialog(true);
                loadingDialogFragment.setArguments(extras);
                loadingDialogFragment.show(getFragmentManager(), "Loading");
            }
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Same guard as showLoadingDialogWithMode, with the loading flag false and no colour mode.
     */
    public void showLoadingDialog()
    {
        try
        {
            if(loadingDialogFragment != null && loadingDialogFragment.getShowsDialog() == false)
            {
                Bundle extras = new Bundle();
                extras.putBoolean(getString(StringResourceIds.key_dialog_flag), false);

                loadingDialogFragment = new LoadingDialogFragment();
                loadingDialogFragment.setCancelable(false);
                loadingDialogFragment.setShowsDialog(true);
                loadingDialogFragment.setArguments(extras);
                loadingDialogFragment.show(getFragmentManager(), "Loading");
            }
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Tells the user that the request was not sent because the device is offline.
     */
    public void showNoNetworkDialog()
    {
        showAlertDialog(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.lbl_network_error),
                getString(StringResourceIds.restful_message_networkError), getString(StringResourceIds.action_ok));
    }

    /**
     * After a dialog or fragment change was refused with an IllegalStateException (the screen's
     * state is already saved), the screen can no longer show that step, so it closes.
     */
    public void handleIllegalState()
    {
        if(!isFinishing())
        {
            finish();
        }
    }

    /**
     * Clears the showing flag first, so the next show call can open a new dialog.
     * dismissAllowingStateLoss still works after the screen's state has been saved. Example: show
     * → flag true; a second show is skipped; dismiss → flag false; the next show opens a fresh
     * dialog.
     */
    public void dismissLoadingDialog()
    {
        try
        {
            if(loadingDialogFragment != null && loadingDialogFragment.getShowsDialog())
            {
                loadingDialogFragment.setShowsDialog(false);
                loadingDialogFragment.dismissAllowingStateLoss();
            }
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * The field is not cleared, so a later call acts on the same instance again.
     */
    public void dismissProductSelectionDialog()
    {
        if(productSelectionDialog != null)
        {
            productSelectionDialog.dismiss();
            productSelectionDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Online: sends the refresh request, filled with the stored refresh token, through the REST
     * client; with no client or no login response nothing is sent. Offline: goes straight to the
     * splash screen.
     */
    public void refreshToken()
    {
        if(SessionState.isNetworkAvailable())
        {
            if(restfulServiceClient != null)
            {
                LoginResponse loginResponse = application.getLoginResponse();

                if(loginResponse != null)
                {
                    String request = String.format(getString(StringResourceIds.restfulService_request_refreshToken), loginResponse.getRefreshToken());
                    restfulServiceClient.sendRequest(request);
                }
            }
        }
        else
        {
            navigateToSplash();
        }
    }

    /**
     * Copies the new access token, refresh token and expiry from the server's response into the
     * in-memory login and persists it. The application must already hold a login response.
     */
    public void saveAccessTokens(ApiErrorResponse apiErrorResponse)
    {
        LoginResponse loginResponse = application.getLoginResponse();
        loginResponse.setAccessToken(apiErrorResponse.getAccessToken());
        loginResponse.setRefreshToken(apiErrorResponse.getRefreshToken());
        loginResponse.setExpiresIn(apiErrorResponse.getExpiresIn());

        application.setLoginResponse(loginResponse);

        saveToPreferences(getString(StringResourceIds.key_preferences_login_response), loginResponse);
    }

    /**
     * Reads the stored login-success record; absent means false.
     */
    public boolean isAutoLogin()
    {
        boolean autoLogin = false;

        AutoLoginRequest autoLoginRequest = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);
        if(autoLoginRequest != null)
        {
            autoLogin = autoLoginRequest.isAutoLogin();
        }

        return autoLogin;
    }

    /**
     * Joins first and last names with a space and trims the result. Example: first empty, last "B"
     * gives " B", which becomes "B"; both empty gives "".
     */
    public String getFullName()
    {
        LoginResponse loginResponse = application.getLoginResponse();

        String fullName = "";

        if(loginResponse != null)
        {
            if(StringUtils.hasValue(loginResponse.getFirstName()))
            {
                fullName = loginResponse.getFirstName();
            }
            if(StringUtils.hasValue(loginResponse.getLastName()))
            {
                fullName = fullName + " " + loginResponse.getLastName();
            }
        }

        return fullName.trim();
    }

    /**
     * Drops pending and order-tracking services from the application's list. If at least one
     * service is left the list is stored again; otherwise the user is logged out with full
     * clean-up.
     */
    public void filterAndSaveServices()
    {
        ServiceListResponse serviceListResponse = application.getServiceList();
        serviceListResponse = filterPendingActivations(serviceListResponse);

        if(serviceListResponse != null && serviceListResponse.getSubscriptions() != null && serviceListResponse.getSubscriptions().size() >= 1)
        {
            application.setServiceList(serviceListResponse);
        }
        else
        {
            logout("", true, 0);
        }
    }

    /**
     * Same as filterAndSaveServices, but removes services whose porting failed.
     */
    public void filterPortingServiceList()
    {
        ServiceListResponse serviceListResponse = application.getServiceList();
        serviceListResponse = filterPortingFailedServices(serviceListResponse);

        if(serviceListResponse != null && serviceListResponse.getSubscriptions() != null && serviceListResponse.getSubscriptions().size() >= 1)
        {
            application.setServiceList(serviceListResponse);
        }
        else
        {
            logout("", true, 0);
        }
    }

    /**
     * Before another service becomes the selected one: the stored bills and the recharge state of
     * the previous service are cleared, so the products screens load the new service's own.
     */
    public void resetAccountState()
    {
        saveToPreferences(getString(StringResourceIds.key_preferences_myBillsResponse), new MyBillsResponse());
        rechargeExpired = false;
    }

    /**
     * Runs resetAndRestart and only logs a failure, so a caller cannot tell whether the restart
     * happened.
     */
    public void restartApp()
    {
        try
        {
            resetAndRestart();
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Order matters: the login is reloaded from storage and the notification state cleared before
     * the splash screen is opened.
     */
    public void resetAndRestart()
    {
        loadLoginResponse();

        clearNotificationState();

        navigateToSplash();
    }

    /**
     * True only when all three hold: waiting-for-activation is 1, the upper-cased service type
     * starts with the postpaid resource string, and an activation URL exists. Because the type is
     * upper-cased, the resource must be upper case to match.
     */
    public boolean isPendingPostpaidActivation(ServiceListResponse.Subscriptions subscription)
    {
        boolean pendingActivation = false;
        boolean pendingCheck1, pendingCheck2, pendingCheck3;

        String serviceType = (subscription.getServiceTypeNew() != null) ? subscription.getServiceTypeNew().toUpperCase() : subscription.getServiceType().toUpperCase();

        pendingCheck1 = (subscription.getWaitingForActivation() == 1);
        pendingCheck2 = serviceType.startsWith(getString(StringResourceIds.subscription_type_postpaid));
        pendingCheck3 = StringUtils.hasValue(subscription.getActivationURL());

        if(pendingCheck1 && pendingCheck2 && pendingCheck3)
        {
            pendingActivation = true;
        }

        return pendingActivation;
    }

    /**
     * Prepaid counterpart: waiting-for-recharge is 1, the type starts with the prepaid resource,
     * and an add-on details URL exists. The subscription must be non-null.
     */
    public boolean isPendingPrepaidRecharge(ServiceListResponse.Subscriptions subscription)
    {
        boolean pendingPrepaidRecharge = false;
        boolean pendingCheck1, pendingCheck2, pendingCheck3;

        String serviceType = (subscription.getServiceTypeNew() != null) ? subscription.getServiceTypeNew().toUpperCase() : subscription.getServiceType().toUpperCase();

        pendingCheck1 = (subscription.getWaitingForRecharge() == 1);
        pendingCheck2 = serviceType.startsWith(context.getString(StringResourceIds.subscription_type_prepaid));
        pendingCheck3 = StringUtils.hasValue(subscription.getAddonDetailsURL());

        if(pendingCheck1 && pendingCheck2 && pendingCheck3)
        {
            pendingPrepaidRecharge = true;
        }

        return pendingPrepaidRecharge;
    }

    public boolean isOrderTrackingEnabled(ServiceListResponse.Subscriptions subscription)
    {
        boolean orderTrackingEnabled = false;

        if(subscription != null)
        {
            if(subscription.getOrderTrackingEnabled() == 1)
            {
                orderTrackingEnabled = true;
            }
        }

        return orderTrackingEnabled;
    }

    /**
     * Scans the running services for a matching class name. On API 26 and later the platform
     * reports only the app's own services, which is all this class asks about.
     */
    public boolean isServiceRunning(Class<?> serviceClass)
    {
        boolean serviceRunningState = false;

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for(ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE))
        {
            if(serviceClass.getName().equals(service.service.getClassName()))
            {
                serviceRunningState = true;
                break;
            }
        }

        return serviceRunningState;
    }

    public boolean isPortingFailed(ServiceListResponse.Subscriptions subscription)
    {
        boolean portingFailed = false;

        if(subscription != null)
        {
            portingFailed = (subscription.getPortingFailed() == 1);
        }

        return portingFailed;
    }

    /**
     * Removes every subscription that is a pending postpaid activation, a pending prepaid recharge
     * or has order tracking on. Example: [A pending postpaid, B normal, C order tracking] becomes
     * [B]. The response must be non-null; a null or empty list is set back unchanged.
     */
    public ServiceListResponse filterPendingActivations(ServiceListResponse serviceListResponse)
    {
        ArrayList<ServiceListResponse.Subscriptions> subscriptionsList = serviceListResponse.getSubscriptions();

        if(subscriptionsList != null && subscriptionsList.size() >= 1)
        {
            ListIterator<ServiceListResponse.Subscriptions> listIterator = subscriptionsList.listIterator();
            // Removal goes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException.
            while(listIterator.hasNext())
            {
                ServiceListResponse.Subscriptions subscription = listIterator.next();

                if(isPendingPostpaidActivation(subscription) || isPendingPrepaidRecharge(subscription) || isOrderTrackingEnabled(subscription))
                {
                    listIterator.remove();
                }
            }
        }

        serviceListResponse.setSubscriptions(subscriptionsList);

        return serviceListResponse;
    }

    /**
     * Removes subscriptions whose porting failed, with the same iterator removal and null handling
     * as filterPendingActivations.
     */
    public ServiceListResponse filterPortingFailedServices(ServiceListResponse serviceListResponse)
    {
        ArrayList<ServiceListResponse.Subscriptions> subscriptionsList = serviceListResponse.getSubscriptions();

        if(subscriptionsList != null && subscriptionsList.size() >= 1)
        {
            ListIterator<ServiceListResponse.Subscriptions> listIterator = subscriptionsList.listIterator();
            while(listIterator.hasNext())
            {
                ServiceListResponse.Subscriptions subscription = listIterator.next();

                if(isPortingFailed(subscription))
                {
                    listIterator.remove();
                }
            }
        }

        serviceListResponse.setSubscriptions(subscriptionsList);

        return serviceListResponse;
    }

    /**
     * Checks whether a notification's phone number and category match a stored service. It filters
     * the widget's stored list in the same order as sign-in: own number for auto-login, then
     * porting-failed, then pending. On a match it sets the category's preference flag, stores the
     * filtered list on the application and selects that subscription. It returns true only when
     * both the number and a listed category match.
     */
    public boolean matchSubscriptionForNotification(String category, String phoneNumber)
    {
        boolean matchFound = false;

        try
        {
            if(StringUtils.hasValue(category) && StringUtils.hasValue(phoneNumber))
            {
                // Both sides are compared in international form, so the same number written in
                // local or international form still matches.
                phoneNumber = PhoneUtils.normalizeToInternational(phoneNumber, false);

                ServiceListResponse serviceListResponse = WidgetPreferencesUtil.onRetrieveServiceList();
                if(serviceListResponse != null && serviceListResponse.getSubscriptions() != null && serviceListResponse.getSubscriptions().size() >= 1)
                {
                    if(isAutoLogin())
                    {
                        // An auto-login session sees only the service with its own login number.
                        serviceListResponse = filterServiceListByPhone(serviceListResponse, getLoginUsername());
                    }

                    serviceListResponse = filterPortingFailedServices(serviceListResponse);

                    serviceListResponse = filterPendingActivations(serviceListResponse);

                    ArrayList<ServiceListResponse.Subscriptions> subscriptionsList = serviceListResponse.getSubscriptions();
                    String[] notificationCategories = null;

                    if(subscriptionsList != null && subscriptionsList.size() >= 1)
                    {
                        notificationCategories = getResources().getStringArray(ArrayIds.notification_categories);

                        boolean foundInServiceList = false;
                        String phoneNumberResult = "";

                        // this category falls back to the first service when the number is not in the list
                        if(category.equalsIgnoreCase(notificationCategories[7]))
                        {
                            // For this category a number not in the list is replaced by the first
                            // service's number, so the notification still opens a service.
                            for(ServiceListResponse.Subscriptions subscription : subscriptionsList)
                            {
                                phoneNumberResult = subscription.getPhoneNumber();
                                if(StringUtils.hasValue(phoneNumberResult) && PhoneUtils.normalizeToInternational(phoneNumberResult, false).equalsIgnoreCase(phoneNumber))
                                {
                                    foundInServiceList = true;
                                    break;
                                }
                            }

                            if(foundInServiceList)
                            {
                                phoneNumber = PhoneUtils.normalizeToInternational(phoneNumberResult, false);
                            }
                            else
                            {
                                phoneNumber = PhoneUtils.normalizeToInternational(subscriptionsList.get(0).getPhoneNumber(), false);
                            }
                        }

                        for(ServiceListResponse.Subscriptions subscription : subscriptionsList)
                        {
                            phoneNumberResult = subscription.getPhoneNumber();

                            if(StringUtils.hasValue(phoneNumberResult) && PhoneUtils.normalizeToInternational(phoneNumberResult, false).equalsIgnoreCase(phoneNumber))
                            {
                                if(CommonApplication.getPreferences() != null)
                                {
                                    notificationCategories = getResources().getStringArray(ArrayIds.notification_categories);
                                    String[] notificationPreferences = getResources().getStringArray(ArrayIds.notification_preferences);

                                    // The category and preference arrays are parallel: the
                                    // preference at the category's index is the one set to true,
                                    // and consumeNotificationPreference later reads and clears it.
                                    for(int index = 0; index < notificationCategories.length; index++)
                                    {
                                        if(notificationCategories[index].equalsIgnoreCase(category))
                                        {
                                            String preferenceName = notificationPreferences[index];

                                            CommonApplication.getPreferences().edit().putBoolean(preferenceName, true).apply();

                                            application.setServiceList(serviceListResponse);
                                            selectedSubscription = subscription;

                                            matchFound = true;
                                            break;
                                        }
                                    }

                                    // Leaves the outer loop too once a match is recorded, so only
                                    // the first matching service is selected.
                                    if(matchFound)
                                    {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            logException(e);
        }

        return matchFound;
    }

    /**
     * Keeps only subscriptions whose number equals phoneNumber once the country prefix is removed
     * from both. It changes the response's list and returns the same response.
     */
    public ServiceListResponse filterServiceListByPhone(ServiceListResponse serviceListResponse, String phoneNumber)
    {
        phoneNumber = StringUtils.stripCountryPrefix(phoneNumber);

        ArrayList<ServiceListResponse.Subscriptions> subscriptionsList = serviceListResponse.getSubscriptions();
        if(subscriptionsList != null && subscriptionsList.size() >= 1)
        {
            ListIterator<ServiceListResponse.Subscriptions> listIterator = subscriptionsList.listIterator();
            while(listIterator.hasNext())
            {
                ServiceListResponse.Subscriptions subscription = listIterator.next();
                String phoneNumberResult = subscription.getPhoneNumber();

                if(!StringUtils.stripCountryPrefix(phoneNumberResult).equalsIgnoreCase(phoneNumber))
                {
                    listIterator.remove();
                }
            }
        }

        serviceListResponse.setSubscriptions(subscriptionsList);

        return serviceListResponse;
    }

    /**
     * Returns a new list without subscriptions matching phoneNumber once the country prefix is
     * removed from both; the input list is left unchanged.
     */
    public ArrayList<ServiceListResponse.Subscriptions> excludeSubscriptionsByPhone(ArrayList<ServiceListResponse.Subscriptions> subscriptionsList, String phoneNumber)
    {
        phoneNumber = StringUtils.stripCountryPrefix(phoneNumber);

        ArrayList<ServiceListResponse.Subscriptions> resultList = new ArrayList<>();

        for(ServiceListResponse.Subscriptions subscription : subscriptionsList)
        {
            if(!StringUtils.stripCountryPrefix(subscription.getPhoneNumber()).equalsIgnoreCase(phoneNumber))
            {
                resultList.add(subscription);
            }
        }

        return resultList;
    }

    /**
     * The message argument goes only to analytics; the dialog always shows the fixed account-error
     * text with the given title.
     */
    public void showMyAccountErrorDialog(String title, String message)
    {
        logAnalyticsEvent(BaseActivity.tag, getString(StringResourceIds.analytics_category_dialog), message);
        showAlertDialog(getString(StringResourceIds.dialog_tag_error), title, getString(StringResourceIds.message_ifMyAccountError), getString(StringResourceIds.action_ok));
    }

    /**
     * Returns the stored auto-login username in international form, or "" when none is stored.
     */
    public String getLoginUsername()
    {
        String username = "";

        AutoLoginRequest autoLoginRequest = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);
        if(autoLoginRequest != null)
        {
            username = PhoneUtils.normalizeToInternational(autoLoginRequest.getUsername(), false);
        }

        return username;
    }

    /**
     * Applies only on API 26 to 29 with a navigation bar. It sets the bottom margin to the bar's
     * height and the other three margins to 0. The view's layout params must be
     * MarginLayoutParams.
     */
    public void setViewContainerMarginBottom(View view)
    {
        if(hasNavigationBar() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q))
        {
            int navigationBarHeight = getNavigationBarHeight();

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, navigationBarHeight);

            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Shows the remote outage text once. The stored "displayed" flag is committed before the
     * dialog opens; onStop may later set it back to false if the dialog is no longer visible.
     */
    public void showOutageAlertIfNeeded()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(StringResourceIds.analytics_versionPreference), Context.MODE_PRIVATE);
        boolean outageAlertDisplayed = sharedPreferences.getBoolean(getString(StringResourceIds.settings_outageAlertDisplayed), false);

        String outageAlert = RemoteSettings.getOutageAlert();
        if((outageAlertDisplayed == false) && StringUtils.hasValue(outageAlert))
        {
            logAnalyticsEvent("CommonActivity", getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_outage_displayed));

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(getString(StringResourceIds.settings_outageAlertDisplayed), true);
            editor.commit();

            showAlertDialog(getString(StringResourceIds.settings_tag_outageAlertDisplayed), getString(StringResourceIds.settings_title_outageAlertDisplayed), outageAlert, getString(StringResourceIds.action_ok));
        }
    }

    /**
     * Opens the URL in any app that can view it; when none can, the exception is only logged.
     */
    public void openUrl(String url)
    {
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch(ActivityNotFoundException e)
        {
            logException(e);
        }
    }

    /**
     * The dialog uses the logout tag, so its positive button ends the auto-login session through
     * onPositiveClick.
     */
    public void showRestrictedLoginDialog(String screenName, String message)
    {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_skipLoginLimitedAccess), message);

        String title = getString(StringResourceIds.autoLogin_dialog_title_restrict);
        String desc = getString(StringResourceIds.autoLogin_dialog_message_restrict);
        String positive = getString(StringResourceIds.action_logout);
        String negative = getString(StringResourceIds.action_cancel);

        showDoubleAlertDialogWithTag(getString(StringResourceIds.dialog_tag_logout), title, desc, positive, negative);
    }

    /**
     * TwoFAConfig may rewrite the message before the dialog is shown; the logout tag routes Yes to
     * logout.
     */
    public void showLogoutDialog()
    {
        String title = getString(StringResourceIds.logout_dialog_title);
        String desc = getString(StringResourceIds.logout_dialog_message);
        desc = TwoFAConfig.onGetConfirmationLogout(desc);
        String positive = getString(StringResourceIds.action_yes);
        String negative = getString(StringResourceIds.action_no);

        showDoubleAlertDialogWithTag(getString(StringResourceIds.dialog_tag_logout), title, desc, positive, negative);
    }

    /**
     * Full logout. It clears the push token and the cached screen data, and, when closeConnection
     * is set, the auto-login, two-factor and referral state. It marks the login inactive, empties
     * the widgets, resets fingerprint login and clears the selected service. It then starts
     * LogoutService (only when closeConnection is set) and opens the login screen in a cleared
     * task. code travels as the result mode; a non-empty errorMessage travels as the result
     * message.
     */
    public void logout(String errorMessage, boolean closeConnection, int code)
    {
        CloudMessageToken cloudMessageToken;
        String token = "";

        try
        {
            cloudMessageToken = loadFromPreferences("KEY_PREF_CLOUD_MESSAGE", CloudMessageToken.class);

            if(cloudMessageToken != null)
            {
                // The token is read before the registration is dropped, so LogoutService still
                // receives it even after the Firebase token is deleted.
                token = cloudMessageToken.getToken();
                // Clearing the registered flag lets registerPushToken register again after the
                // next sign-in.
                cloudMessageToken.setRegisteredV7(false);

                saveToPreferences("KEY_PREF_CLOUD_MESSAGE", cloudMessageToken);

                try
                {
                    FirebaseMessaging.getInstance().deleteToken();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    logException(e);
                }
            }

            SharedPreferences parentalControlPreferences = getSharedPreferences(getString(StringResourceIds.key_preferences_parental_control), Context.MODE_PRIVATE);
            SharedPreferences.Editor parentalControlEditor = parentalControlPreferences.edit();
            parentalControlEditor.putString(getString(StringResourceIds.parentalControl_key_gson_subscriptionsResponse), "");
            parentalControlEditor.apply();

            MyBillsResponse myBillsResponse = new MyBillsResponse();
            saveToPreferences(getString(StringResourceIds.key_preferences_myBillsResponse), myBillsResponse);

            SupportPreferences supportPreferences = new SupportPreferences();
            saveToPreferences(getString(StringResourceIds.supportV2_key_preference), supportPreferences);

            RedeemData redeemData = new RedeemData();
            saveToPreferences(getString(StringResourceIds.key_preferences_redeem_data), redeemData);

            clearWebData();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            logException(e);
        }

        if(closeConnection)
        {
            if(code == 98)
            {
                // This must run before the auto-login record below is overwritten, because
                // getLoginUsername reads that record.
                loginUsername = getLoginUsername();
            }

            AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
            saveToPreferences(getString(StringResourceIds.key_preferences_login_succeed), autoLoginRequest);

            TwoFAUpgradeStatus twoFAUpgradeStatus = new TwoFAUpgradeStatus();
            saveToPreferences(getString(StringResourceIds.key_preferences_login_2fa), twoFAUpgradeStatus);

            SharedPreferences sharedPreferences = getSharedPreferences(getString(StringResourceIds.key_preferences_marketing_referral), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // After logout the referral-code dialog counts as already shown, while the marketing
            // dialog can appear again.
            editor.putBoolean(getString(StringResourceIds.referral_key_referralCodeDialogDisplayed), true);
            editor.putBoolean(getString(StringResourceIds.referral_key_marketingDialogDisplayed), false);
            editor.apply();

            // The history note records the masked number, device name, platform and app versions,
            // and "Wi-Fi" or "4G" depending on the current connection.
            addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_userLogout_manually), AddHistoryControllerActivity.getMaskedPhoneNumber(), DeviceUtils.getDeviceName(), DeviceUtils.getAndroidVersionName(), DeviceUtils.getAppVersion(), NetworkUtils.isWifiConnected(context) ? "Wi-Fi" : "4G"));

            /* notification inbox */
            CommonApplication.getPreferences().edit().putString("PREF_KEY_PUSH_NOTIFICATION_INBOX", "").apply();
        }

        // The application must hold a login response here; it is kept but marked inactive, in
        // memory and in storage.
        LoginResponse loginResponse = application.getLoginResponse();
        loginResponse.setActivate(false);

        saveToPreferences(getString(StringResourceIds.key_preferences_login_response), loginResponse);
        application.setLoginResponse(loginResponse);

        // Marks a notification as handled now, which also triggers the app-revision check.
        saveNotification("");

        WidgetPreferencesUtil.onStoreServiceList(new ServiceListResponse());
        // Stores an empty service list for the widgets and broadcasts the widget logout action to
        // every widget id of the app.
        WidgetReceiverUtil.onBroadcastReceiverI(context, null, "com.torvetor.connect.intent.action.WIDGET_LOGOUT", WidgetViews.getAppWidgetIds(context));

        resetFingerprintState();
        FingerprintPrefs.setFingerprintDisplayed(false);

        selectedSubscription = null;

        Bundle extras = new Bundle();
        extras.putInt(ResultKey.RESULT_CODE.toString(), requestCode100);
        extras.putInt(ResultKey.RESULT_MODE.toString(), code);

        if(StringUtils.hasValue(errorMessage))
        {
            extras.putString(ResultKey.RESULT_MESSAGE.toString(), errorMessage);
        }
        if(closeConnection)
        {
            Intent serviceIntent = new Intent(context, LogoutService.class);
            serviceIntent.putExtra("KEY_REGISTRATION_TOKEN", token);

            startService(serviceIntent);
        }

        // NEW_TASK with CLEAR_TASK, plus finish, leaves only the login screen in the task.
        navigateToLoginWithFlags(extras, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
    }

    /**
     * Performs the same local clean-up as logout, including starting LogoutService when
     * closeConnection is set. It does not save the login username, build result extras or
     * navigate, so the calling screen stays where it is.
     */
    public void logoutLocal(boolean closeConnection)
    {
        CloudMessageToken cloudMessageToken;
        String token = "";

        try
        {
            cloudMessageToken = loadFromPreferences("KEY_PREF_CLOUD_MESSAGE", CloudMessageToken.class);

            if(cloudMessageToken != null)
            {
                token = cloudMessageToken.getToken();
                cloudMessageToken.setRegisteredV7(false);

                saveToPreferences("KEY_PREF_CLOUD_MESSAGE", cloudMessageToken);

                try
                {
                    FirebaseMessaging.getInstance().deleteToken();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    logException(e);
                }
            }

            SharedPreferences parentalControlPreferences = getSharedPreferences(getString(StringResourceIds.key_preferences_parental_control), Context.MODE_PRIVATE);
            SharedPreferences.Editor parentalControlEditor = parentalControlPreferences.edit();
            parentalControlEditor.putString(getString(StringResourceIds.parentalControl_key_gson_subscriptionsResponse), "");
            parentalControlEditor.apply();

            MyBillsResponse myBillsResponse = new MyBillsResponse();
            saveToPreferences(getString(StringResourceIds.key_preferences_myBillsResponse), myBillsResponse);

            SupportPreferences supportPreferences = new SupportPreferences();
            saveToPreferences(getString(StringResourceIds.supportV2_key_preference), supportPreferences);

            RedeemData redeemData = new RedeemData();
            saveToPreferences(getString(StringResourceIds.key_preferences_redeem_data), redeemData);

            clearWebData();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            logException(e);
        }

        if(closeConnection)
        {
            AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
            saveToPreferences(getString(StringResourceIds.key_preferences_login_succeed), autoLoginRequest);

            TwoFAUpgradeStatus twoFAUpgradeStatus = new TwoFAUpgradeStatus();
            saveToPreferences(getString(StringResourceIds.key_preferences_login_2fa), twoFAUpgradeStatus);

            SharedPreferences sharedPreferences = getSharedPreferences(getString(StringResourceIds.key_preferences_marketing_referral), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(getString(StringResourceIds.referral_key_referralCodeDialogDisplayed), true);
            editor.putBoolean(getString(StringResourceIds.referral_key_marketingDialogDisplayed), false);
            editor.apply();

            addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_userLogout_manually), AddHistoryControllerActivity.getMaskedPhoneNumber(), DeviceUtils.getDeviceName(), DeviceUtils.getAndroidVersionName(), DeviceUtils.getAppVersion(), NetworkUtils.isWifiConnected(context) ? "Wi-Fi" : "4G"));

            /* notification inbox */
            CommonApplication.getPreferences().edit().putString("PREF_KEY_PUSH_NOTIFICATION_INBOX", "").apply();
        }

        LoginResponse loginResponse = application.getLoginResponse();
        loginResponse.setActivate(false);

        saveToPreferences(getString(StringResourceIds.key_preferences_login_response), loginResponse);
        application.setLoginResponse(loginResponse);

        saveNotification("");

        WidgetPreferencesUtil.onStoreServiceList(new ServiceListResponse());
        WidgetReceiverUtil.onBroadcastReceiverI(context, null, "com.torvetor.connect.intent.action.WIDGET_LOGOUT", WidgetViews.getAppWidgetIds(context));

        resetFingerprintState();
        FingerprintPrefs.setFingerprintDisplayed(false);

        selectedSubscription = null;

        if(closeConnection)
        {
            Intent serviceIntent = new Intent(context, LogoutService.class);
            serviceIntent.putExtra("KEY_REGISTRATION_TOKEN", token);

            startService(serviceIntent);
        }
    }

    /**
     * Records a notification with the given text as handled at the current time. updateAppVersion
     * measures its hours gap from this timestamp. It then runs the app-revision check.
     */
    public void saveNotification(String message)
    {
        NotificationResponse notificationResponse = new NotificationResponse();

        notificationResponse.setMessage(message);
        notificationResponse.setNotified(true);
        String synced = DateUtils.getDateOrNow(getString(StringResourceIds.format_notification));
        notificationResponse.setSynced(synced);
        application.setNotificationState(notificationResponse);

        checkAppRevisionAlert();
    }

    /**
     * Only messages with text are recorded and shown; the app-revision check runs in every case.
     */
    public void handleNotificationMessage(NotificationResponse notificationResponse)
    {
        if(notificationResponse != null && StringUtils.hasValue(notificationResponse.getMessage()))
        {
            notificationResponse.setNotified(true);
            String synced = DateUtils.getDateOrNow(getString(StringResourceIds.format_notification));
            notificationResponse.setSynced(synced);
            application.setNotificationState(notificationResponse);

            showNotificationDialog(notificationResponse);
        }

        checkAppRevisionAlert();
    }

    /**
     * Chooses one of three dialogs from keywords in the message or in the message type. The first
     * keyword set gives a two-button dialog with the update tag, whose positive button opens the
     * store. The second set gives a single-button force-update dialog, which onAlertPositiveClick does
     * not dismiss. Anything else gives a plain alert, shown only when none is already open. The
     * message must be non-null for the keyword check.
     */
    public void showNotificationDialog(NotificationResponse notificationResponse)
    {
        String tag = getString(StringResourceIds.dialog_tag_notification);
        String title = getString(StringResourceIds.lbl_notification);
        String message = notificationResponse.getMessage();
        String positive = getString(StringResourceIds.action_update);
        String negative = getString(StringResourceIds.action_ok);

        String[] conditionFirst, conditionSecond, conditionFirst_, conditionSecond_;

        boolean forceUpdate = false;

        String messageType = "";
        if(notificationResponse.getAdditionalData() != null && StringUtils.hasValue(notificationResponse.getAdditionalData().getMessageType()))
        {
            messageType = notificationResponse.getAdditionalData().getMessageType();
        }

        conditionFirst = getResources().getStringArray(ArrayIds.notification_conditionFirst);
        conditionSecond = getResources().getStringArray(ArrayIds.notification_conditionSecond);
        conditionFirst_ = getResources().getStringArray(ArrayIds.notification_conditionFirst_v2);
        conditionSecond_ = getResources().getStringArray(ArrayIds.notification_conditionSecond_v2);

        // messageType is checked only when present; an empty type leaves the decision to the
        // message text alone.
        if(containsAnyKeyword(message, conditionFirst) || (StringUtils.hasValue(messageType) && containsAnyKeyword(messageType, conditionFirst_)))
        {
            forceUpdate = true;

            tag = getString(StringResourceIds.dialog_tag_notification_update);
            positive = getString(StringResourceIds.action_update);
            negative = getString(StringResourceIds.action_ok);

            showDoubleAlertDialogWithTag(tag, title, message, positive, negative);
        }
        else if(containsAnyKeyword(message, conditionSecond) || (StringUtils.hasValue(messageType) && containsAnyKeyword(messageType, conditionSecond_)))
        {
            forceUpdate = true;

            tag = getString(StringResourceIds.dialog_tag_notification_updateForce);
            positive = getString(StringResourceIds.action_update);

            showAlertDialog(tag, title, message, positive);
        }

        // On the plain path the single button is labelled with the OK text held in negative.
        if(!forceUpdate && !notificationAlertShown)
        {
            notificationAlertShown = true;

            showAlertDialog(tag, title, message, negative);
        }
    }

    /**
     * Both branches use the platform's app-notification-settings action. API 26 and later take
     * EXTRA_APP_PACKAGE; older versions read the app_package and app_uid extras. Failures are
     * logged.
     */
    public void openNotificationSettings()
    {
        try
        {
            Intent intent = new Intent();

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
            }
            else
            {
                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", this.getApplicationInfo().uid);
            }

            startActivity(intent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            logException(e);
        }
    }

    /**
     * Returns the selected service's number in local form, or "" when no service is selected or
     * its number is empty.
     */
    public String getSelectedPhoneNumber()
    {
        String phoneNumber = "";

        try
        {
            if(selectedSubscription != null)
            {
                if(StringUtils.hasValue(selectedSubscription.getPhoneNumber()))
                {
                    phoneNumber = PhoneUtils.normalizeToLocal(selectedSubscription.getPhoneNumber(), false);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return phoneNumber;
    }

    /**
     * Colours links with the app's primary colour, then turns only web URLs in the text into
     * links.
     */
    public void linkifyView(TextView textView)
    {
        try
        {
            textView.setLinkTextColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
            Linkify.addLinks(textView, Linkify.WEB_URLS);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the app version to the server only when online, a notification state exists and the
     * client is set. Unless the always-show setting is 1, a state already marked notified must be
     * older than the configured hours. Example: with 24 hours configured and the last sync 10
     * hours ago, nothing is sent.
     */
    public void updateAppVersion(String appVersion)
    {
        if(SessionState.isNetworkAvailable())
        {
            NotificationResponse notificationResponse = application.getNotificationState();

            if(notificationResponse != null)
            {
                boolean allowedUpdate = true;

                if((RemoteSettings.getAlwaysShowAlert(getString(StringResourceIds.settings_alwaysShowAlert)) != 1))
                {
                    if(notificationResponse.isNotified())
                    {
                        allowedUpdate = DateUtils.hasHoursElapsed(getString(StringResourceIds.format_notification), notificationResponse.getSynced(), context.getResources().getInteger(IntegerIds.notification_hoursBetween));
                    }
                }

                if(restfulServiceClient != null && allowedUpdate)
                {
                    appVersion.isEmpty();

                    restfulServiceClient.updateNotification(getString(StringResourceIds.app_version), getString(StringResourceIds.app_platform), appVersion);
                }
            }
        }
    }

    /**
     * Reads the notification flag at index, which matchSubscriptionForNotification sets. If it is
     * true, logs the analytics action at the same index, clears the flag and returns true, so each
     * notification opens its screen once. An index outside the arrays is caught, and the method
     * returns false.
     */
    public boolean consumeNotificationPreference(int index)
    {
        boolean hasConsumed = false;

        try
        {
            SharedPreferences sharedPreferences = CommonApplication.getPreferences();
            if(sharedPreferences != null)
            {
                String[] notificationPreference = getResources().getStringArray(ArrayIds.notification_preferences);

                String preferenceName = notificationPreference[index];
                boolean preferenceHasValue = sharedPreferences.getBoolean(preferenceName, false);

                if(preferenceHasValue)
                {
                    String[] notificationActions = getResources().getStringArray(ArrayIds.notification_ga_actions);

                    logAnalyticsEvent(BaseActivity.tag, getString(StringResourceIds.analytics_category_cloudMessage), notificationActions[index]);

                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putBoolean(preferenceName, false);
                    editor.apply();

                    hasConsumed = true;
                }
            }
        }
        catch(Exception e)
        {
            logException(e);
        }

        return hasConsumed;
    }

    /**
     * Returns the stored push token, or "" when none is stored or it is empty.
     */
    public String getCloudMessageToken()
    {
        String token = "";

        CloudMessageToken cloudMessageToken = loadFromPreferences("KEY_PREF_CLOUD_MESSAGE", CloudMessageToken.class);
        if((cloudMessageToken != null) && StringUtils.hasValue(cloudMessageToken.getToken()))
        {
            token = cloudMessageToken.getToken();
        }

        return token;
    }

    /**
     * Sends the stored push token to the selected service's registration URL through
     * CloudMessageRegisterService. It does so only when a service is selected, that URL exists,
     * and a non-empty token is stored that is not yet marked registered.
     */
    public void registerPushToken()
    {
        try
        {
            if(selectedSubscription != null)
            {
                String serviceUrl = selectedSubscription.getRegisterPushTokenURL();

                if(StringUtils.hasValue(serviceUrl))
                {
                    CloudMessageToken cloudMessageToken = loadFromPreferences("KEY_PREF_CLOUD_MESSAGE", CloudMessageToken.class);

                    if((cloudMessageToken != null) && (cloudMessageToken.isRegisteredV7() == false) && StringUtils.hasValue(cloudMessageToken.getToken()))
                    {
                        cloudMessageToken.toString();

                        Intent serviceIntent = new Intent(context, CloudMessageRegisterService.class);
                        serviceIntent.putExtra("KEY_REGISTRATION_TOKEN", cloudMessageToken.getToken());
                        serviceIntent.putExtra("KEY_REGISTRATION_SERVICE", serviceUrl);

                        startService(serviceIntent);
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            logException(e);
        }
    }

    /**
     * Sends the note to the current account's add-history URL through AddHistoryService; with no
     * URL it does nothing.
     */
    public void addHistoryNote(String note)
    {
        String url = AddHistoryControllerActivity.getAddHistoryUrl();
        if(StringUtils.hasValue(url))
        {
            Intent serviceIntent = new Intent(context, AddHistoryService.class);
            serviceIntent.putExtra(getString(StringResourceIds.addHistory_key_url), url);
            serviceIntent.putExtra(getString(StringResourceIds.addHistory_key_historyNote), note);

            startService(serviceIntent);
        }
    }

    /**
     * Like addHistoryNote, but to the given add history URL (a subscription's) instead of the
     * current account's.
     */
    public void addHistoryNoteToUrl(String note, String url)
    {
        if(StringUtils.hasValue(url))
        {
            Intent serviceIntent = new Intent(context, AddHistoryService.class);
            serviceIntent.putExtra(getString(StringResourceIds.addHistory_key_url), url);
            serviceIntent.putExtra(getString(StringResourceIds.addHistory_key_historyNote), note);

            startService(serviceIntent);
        }
    }

    /**
     * Parses the push payload with Gson. If it carries outage text, shows it in a single-button
     * alert, using the default title when none is given. Parse errors are printed and logged.
     */
    @Override
    public void onPushData(String data)
    {
        try
        {
            new StringBuilder().append("CommonActivity Data - : ").append(data);

            CloudMessageData cloudMessageData = new Gson().fromJson(data, CloudMessageData.class);

            if(cloudMessageData != null && StringUtils.hasValue(cloudMessageData.getOutageAlert()))
            {
                String tag = getString(StringResourceIds.cloudMessage_tag_outageAlertDisplayed);
                String title = cloudMessageData.getOutageAlertTitle();
                String message = cloudMessageData.getOutageAlert();
                String positive = getString(StringResourceIds.action_ok);

                if(!StringUtils.hasValue(title))
                {
                    title = getString(StringResourceIds.cloudMessage_title_outageAlert);
                }

                showAlertDialog(tag, title, message, positive);

                // Falls back to the alert title as the analytics screen name when no screen tag is
                // set.
                String tagResponse = (StringUtils.hasValue(BaseActivity.tag)) ? BaseActivity.tag : title;
                logAnalyticsEvent(tagResponse, getString(StringResourceIds.analytics_category_cloudMessage), getString(StringResourceIds.analytics_action_cloudMessage_receivedNewData));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            logException(e);
        }
    }

    /**
     * Stores a new non-empty token as not yet registered, then calls registerPushToken. The save
     * must come first, because registerPushToken reads the token from preferences.
     */
    @Override
    public void onRegistrationToken(String token)
    {
        if(StringUtils.hasValue(token))
        {
            CloudMessageToken cloudMessageToken = loadFromPreferences("KEY_PREF_CLOUD_MESSAGE", CloudMessageToken.class);
            if(cloudMessageToken == null)
            {
                cloudMessageToken = new CloudMessageToken();
            }

            cloudMessageToken.setRegisteredV7(false);
            cloudMessageToken.setToken(token);

            saveToPreferences("KEY_PREF_CLOUD_MESSAGE", cloudMessageToken);

            String tagResponse = (StringUtils.hasValue(BaseActivity.tag)) ? BaseActivity.tag : getString(StringResourceIds.cloudMessage_title_token);
            logAnalyticsEvent(tagResponse, getString(StringResourceIds.analytics_category_cloudMessage), getString(StringResourceIds.analytics_action_cloudMessage_tokenCreated));

            registerPushToken();
        }
    }

    /**
     * Only logs analytics for a non-empty server response. The stored action prefix, when present,
     * is prepended to the action name.
     */
    @Override
    public void onRegistrationResponse(String result)
    {
        if(StringUtils.hasValue(result))
        {
            String title = getString(StringResourceIds.cloudMessage_title_registration);
            String action = getString(StringResourceIds.analytics_action_cloudMessage_registeredInServer);

            CloudMessageToken cloudMessageToken = loadFromPreferences("KEY_PREF_CLOUD_MESSAGE", CloudMessageToken.class);

            if((cloudMessageToken != null) && StringUtils.hasValue(cloudMessageToken.getActionPrefix()))
            {
                action = cloudMessageToken.getActionPrefix() + action;
            }

            String tagResponse = (StringUtils.hasValue(BaseActivity.tag)) ? BaseActivity.tag : title;
            logAnalyticsEvent(tagResponse, getString(StringResourceIds.analytics_category_cloudMessage), action);
        }
    }

    /**
     * Closes any earlier selection dialog first so two are never stacked. Unlike the alert
     * helpers, this dialog uses the support fragment manager.
     */
    public void showAccountSelection(SubscriptionAdapter.SubscriptionActionListener listener)
    {
        dismissProductSelectionDialog();

        FragmentManager fragmentManager = getSupportFragmentManager();
        productSelectionDialog = ProductSelectionDialog.newInstance();
        productSelectionDialog.setListener(listener);
        productSelectionDialog.show(fragmentManager, "AccountSelection");

        logLoginSession("switchService");
    }

    /**
     * From API 24 it sets the platform's sensitive-content extra on the clip description, so
     * clipboard previews that honour it hide the text. Failures are logged.
     */
    public void markClipSensitive(ClipData clipData)
    {
        try
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                PersistableBundle extras = new PersistableBundle();
                extras.putBoolean("android.content.extra.IS_SENSITIVE", true);

                clipData.getDescription().setExtras(extras);
            }
        }
        catch(Exception e)
        {
            logException(e);
        }
    }

    /**
     * Places the toast one third of the screen height above its default position. Example: a
     * height of 1920 gives a y offset of -640.
     */
    public void showCenteredToast(String message)
    {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        final int height = size.y;
        final int y_offset = -(height / 3);

        View view = getLayoutInflater().inflate(LayoutIds.layer_toast, null);
        ((TextView) view.findViewById(ResourceIds.textView_dialog_message)).setText(message);

        if(toast != null)
        {
            toast.cancel();
        }

        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, y_offset);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Shows the custom toast layout with the message for the long duration, replacing any toast
     * this screen already shows.
     */
    public void showToast(String message)
    {
        View view = getLayoutInflater().inflate(LayoutIds.layer_toast, null);
        ((TextView) view.findViewById(ResourceIds.textView_dialog_message)).setText(message);

        if(toast != null)
        {
            toast.cancel();
        }

        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same as showToast, with the given drawable set in the layout's logo view.
     */
    public void showIconToast(String message, int iconId)
    {
        View view = getLayoutInflater().inflate(LayoutIds.layer_toast, null);
        ((ImageView) view.findViewById(ResourceIds.imageView_dialog_logo)).setImageDrawable(ContextCompat.getDrawable(context, iconId));
        ((TextView) view.findViewById(ResourceIds.textView_dialog_message)).setText(message);

        if(toast != null)
        {
            toast.cancel();
        }

        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * INVISIBLE hides the logo but keeps its space, so the text stays in the same place; this
     * toast uses the short duration.
     */
    public void showToastWithLogo(String message, boolean showLogo)
    {
        View view = getLayoutInflater().inflate(LayoutIds.layer_toast, null);
        ((ImageView) view.findViewById(ResourceIds.imageView_dialog_logo)).setVisibility(showLogo ? View.VISIBLE : View.INVISIBLE);
        ((TextView) view.findViewById(ResourceIds.textView_dialog_message)).setText(message);

        if(toast != null)
        {
            toast.cancel();
        }

        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Starts the verification only when an alert is pending, the feature is enabled, the
     * show-alert setting is 1, the always-zero-rate setting is 0 and mobile data is connected.
     */
    public void checkSelraNixAlert()
    {
        int shouldShowAlert = SelraNixSettings.getShouldShowAlert(getString(StringResourceIds.settings_shouldShowSelraNixAlert));
        int alwaysZeroRate = SelraNixSettings.getAlwaysZeroRate(getString(StringResourceIds.settings_alwaysZeroRate));

        if(SelraNixUtils.isAlertPending() && SelraNixUtils.isSelraNixEnabled() && shouldShowAlert == 1 && alwaysZeroRate == 0 && SelraNixUtils.isMobileConnected(context))
        {
            runSelraNixVerify();
        }
    }

    /**
     * Clears the pending flag before showing the alert, so checkSelraNixAlert does not start
     * another verification for the same alert.
     */
    public void showSelraNixAlert()
    {
        logAnalyticsEvent(getClass().getSimpleName(), getString(StringResourceIds.analytics_category_selraNix), getString(StringResourceIds.analytics_action_selraNix_alert_displayed));

        SelraNixUtils.setAlertPending(false);

        String message = SelraNixSettings.getMessage(getString(StringResourceIds.selraNix_message));
        String title = SelraNixSettings.getTitle(getString(StringResourceIds.selraNix_title));
        String action = getString(StringResourceIds.action_ok);
        String tag = getString(StringResourceIds.selraNix_tag_dialog);

        showAlertDialogCancelable(tag, title, message, action);
    }

    /**
     * On mobile data it runs the check task with the configured time-out. A timer of the same
     * length cancels the task if it is still running, and first reports onLoadingChanged(true). On
     * Wi-Fi it only logs analytics; with no connection it does nothing.
     */
    public void runSelraNixCheck()
    {
        if(SelraNixUtils.isMobileConnected(context))
        {
            int milliSeconds = SelraNixSettings.getTimeOut(getString(StringResourceIds.settings_zeroTimeOut));

            String url = UrlDecorator.buildUrl(context, 1);

            final SelraNixCheckTask task = new SelraNixCheckTask(milliSeconds);
            final CommonActivity activity = this;

            // cancels the task when it is still running after the time-out
            CountDownTimer countDownTimer = new CountDownTimer(milliSeconds, 1000) {
                public void onFinish()
                {
                    if(task != null && task.getStatus() == AsyncTask.Status.RUNNING)
                    {
                        new StringBuilder().append("SelraNixTask1 - onFinish - ").append(task.getStatus());

                        if(activity != null)
                        {
                            activity.onLoadingChanged(true);
                            // The listener is detached before cancelling, so the task's own
                            // callbacks no longer reach this screen after the time-out.
                            task.setListener(null);
                        }

                        task.cancel(true);
                    }
                }

                public void onTick(long millisUntilFinished)
                {
                    new StringBuilder().append("SelraNixTask1 - onTick - ").append(millisUntilFinished);
                }
            };
            // The timer starts before the task, so both count from roughly the same moment.
            countDownTimer.start();

            task.setListener(this);
            task.execute(url);
        }
        else if(SelraNixUtils.isWifiConnected(context))
        {
            logAnalyticsEvent(getClass().getSimpleName(), getString(StringResourceIds.analytics_category_selraNix), getString(StringResourceIds.analytics_action_selraNix_connected_WiFi));
        }
    }

    /**
     * Runs the fetch task without a timer. executeOnExecutor with the thread pool lets it run
     * alongside the other tasks instead of waiting behind them on the serial executor that execute
     * uses.
     */
    public void runSelraNixFetch()
    {
        int milliSeconds = SelraNixSettings.getTimeOut(getString(StringResourceIds.settings_zeroTimeOut));


        String url = UrlDecorator.buildUrl(context, 2);

        SelraNixFetchTask task = new SelraNixFetchTask(milliSeconds);
        task.setListener(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Works the same way as runSelraNixCheck, but a time-out is reported through
     * onErrorChanged(true). That call can show the zero-rating alert when the stored account is
     * out of data.
     */
    public void runSelraNixVerify()
    {
        if(SelraNixUtils.isMobileConnected(context))
        {
            int milliSeconds = SelraNixSettings.getTimeOut(getString(StringResourceIds.settings_zeroTimeOut));

            String url = UrlDecorator.buildUrl(context, 1);

            final SelraNixVerifyTask task = new SelraNixVerifyTask(milliSeconds);
            final CommonActivity activity = this;

            // cancels the task when it is still running after the time-out
            CountDownTimer countDownTimer = new CountDownTimer(milliSeconds, 1000) {
                public void onFinish()
                {
                    if(task != null && task.getStatus() == AsyncTask.Status.RUNNING)
                    {
                        new StringBuilder().append("SelraNixTask3 - onFinish - ").append(task.getStatus());

                        if(activity != null)
                        {
                            activity.onErrorChanged(true);
                            task.setListener(null);
                        }

                        task.cancel(true);
                    }
                }

                public void onTick(long millisUntilFinished)
                {
                    new StringBuilder().append("SelraNixTask3 - onTick - ").append(millisUntilFinished);
                }
            };
            countDownTimer.start();

            task.setListener(this);
            task.execute(url);
        }
    }

    /**
     * Clears the tab fragment's pending flag, then shows the removal confirmation. The highlight
     * text and its colour code fill the dialog's second, coloured message.
     */
    public void showRemoveAutoRechargeDialog()
    {
        ProductTabsFragment.pendingFlag = false;

        String title = getString(StringResourceIds.autoRecharge_dialog_title_removeConfirmation);
        String desc = getString(StringResourceIds.autoRecharge_dialog_message_removeConfirmation);
        desc = AutoRechargeText.getAutoRechargePopupRemoveConfirmation(desc);

        String highlight = AutoRechargeText.getAutoRechargePopupRemoveConfirmationHighlight();
        String highlightColor = AutoRechargeText.getTextHighlightColorCode();

        String positive = getString(StringResourceIds.action_yes);
        String negative = getString(StringResourceIds.action_no);

        showDoubleAlertDialogWithColor(getString(StringResourceIds.dialog_tag_autoRecharge_removeConfirmation), title, desc, highlight, highlightColor, positive, negative);
    }

    /**
     * Same as showRemoveAutoRechargeDialog, but the caller supplies the title.
     */
    public void showRemoveAutoRechargeDialogWithTitle(String title)
    {
        ProductTabsFragment.pendingFlag = false;

        String desc = getString(StringResourceIds.autoRecharge_dialog_message_removeConfirmation);
        desc = AutoRechargeText.getAutoRechargePopupRemoveConfirmation(desc);

        String highlight = AutoRechargeText.getAutoRechargePopupRemoveConfirmationHighlight();
        String highlightColor = AutoRechargeText.getTextHighlightColorCode();

        String positive = getString(StringResourceIds.action_yes);
        String negative = getString(StringResourceIds.action_no);

        showDoubleAlertDialogWithColor(getString(StringResourceIds.dialog_tag_autoRecharge_removeConfirmation), title, desc, highlight, highlightColor, positive, negative);
    }

    /**
     * Logs the formatted error code, prefixed with the current screen tag and an underscore, as
     * the analytics action; failures are logged.
     */
    public void trackPaymentFailure(String errorCode)
    {
        try
        {
            String message = String.format(getString(StringResourceIds.analytics_paymentFailure_errorCode), errorCode);

            logAnalyticsEvent(BaseActivity.tag, getString(StringResourceIds.analytics_category_paymentFailure), BaseActivity.tag + "_" + message);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            logException(e);
        }
    }

    /**
     * Returns the default failure text unless a configured failure has the same code (ignoring
     * case) and a non-empty message. Only the first match is used and tracked. Example: code "e1"
     * matches an entry "E1" with text, so that text is returned.
     */
    public String getPaymentFailureMessage(String errorCode)
    {
        String message = AlertMessages.alertPaymentFailure(getString(StringResourceIds.alertMessages_message_paymentFailure));

        ArrayList<SettingsResponse.AlertMessages.PaymentFailures> paymentFailures = AlertMessages.getPaymentFailures();
        if(StringUtils.hasValue(errorCode) && (paymentFailures != null) && (paymentFailures.size() >= 1))
        {
            for(SettingsResponse.AlertMessages.PaymentFailures failure : paymentFailures)
            {
                if(errorCode.equalsIgnoreCase(failure.getCode()) && StringUtils.hasValue(failure.getMessage()))
                {
                    trackPaymentFailure(failure.getCode());

                    message = failure.getMessage();

                    break;
                }
            }
        }

        return message;
    }

    /**
     * Runs at most once per process. When the device is detected as rooted with a non-empty
     * result, it logs the result. If the remote settings allow the alert and its tag, title,
     * message, button text and link are all present, it shows a single-button alert whose press
     * opens the link.
     */
    public void checkAppRevisionAlert()
    {
        try
        {
            if(appRevisionDialogShown == false)
            {
                RootDetector rootDetector = DeviceDetector.detectRoot(context);
                if(rootDetector.isRooted() && StringUtils.hasValue(rootDetector.getResult()))
                {
                    logAnalyticsEvent(BaseActivity.tag, getString(StringResourceIds.analytics_category_appRevision), getString(StringResourceIds.analytics_appRevision_result) + rootDetector.getResult());

                    if(AppRevisionAlerts.shouldShowAlert())
                    {
                        String tag = getString(StringResourceIds.dialog_tag_notification_alertAppRevision);
                        String title = AppRevisionAlerts.getTitle();
                        String message = AppRevisionAlerts.getMessage();
                        String positive = AppRevisionAlerts.getCta();
                        // The link is only checked for presence here; onAlertPositiveClick opens
                        // it through openAppRevisionLink.
                        String negative = AppRevisionAlerts.getCtaLink();

                        if(StringUtils.hasValue(tag) && StringUtils.hasValue(title) && StringUtils.hasValue(message) && StringUtils.hasValue(positive) && StringUtils.hasValue(negative))
                        {
                            logAnalyticsEvent(BaseActivity.tag, getString(StringResourceIds.analytics_category_appRevision), getString(StringResourceIds.analytics_appRevision_displayedPopup));

                            // The flag is set before the alert is shown, so a failed show still
                            // counts for this process.
                            appRevisionDialogShown = true;

                            showAlertDialog(tag, title, message, positive);
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            logException(e);
        }
    }
}
