/*
 * Builds the account dashboard tab. onCreateView inflates a postpaid or prepaid layout, then
 * either hands a pending deep-link action to ProductsActivity or binds the views through
 * setupViews, which ends by calling loadAccount to ask the presenter for account details. The
 * presenter answers through onResponse or onError. renderAccount fills the plan card, usage arcs
 * and bars, banners, smart card and offer tiles, stores the response in preferences, and then asks
 * the bound MyBillsService (postpaid) or AutoRechargeService (prepaid) for the card under the
 * plan. Those services are bound in onStart and unbound in onStop, and cardPending carries a card
 * request across the gap when the account renders before binding completes. The bills or
 * auto-recharge callback clears the shared loading flag and runs handlePendingActions, which picks
 * one follow-up screen or dialog; swipe refresh, a shake and the early-termination link all reuse
 * that flag and the same presenter.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.torvetor.connect.cloudmessage.models.CloudMessageData;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.models.SmartCardIds;
import com.torvetor.connect.product.models.SmartCardV2;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.product.modules.autorecharge.services.AutoRechargeService;
import com.torvetor.connect.product.tabs.myaccount.models.AlertMessage;
import com.torvetor.connect.product.tabs.myaccount.models.ButtonInfo;
import com.torvetor.connect.product.tabs.myaccount.models.CancelServiceResponse;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.Promotion;
import com.torvetor.connect.product.tabs.myaccount.models.ShowLessState;
import com.torvetor.connect.product.tabs.myaccount.models.TinyTile;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.product.tabs.myaccount.views.customs.DashboardOffersTilesView;
import com.torvetor.connect.product.tabs.myaccount.views.customs.MyAccountValues;
import com.torvetor.connect.product.tabs.myaccount.views.progressbar.ArcProgress;
import com.torvetor.connect.product.tabs.mybills.models.MyBillsResponse;
import com.torvetor.connect.product.tabs.mybills.services.MyBillsService;
import com.torvetor.connect.product.tabs.offers.models.RedeemData;
import com.torvetor.connect.product.tabs.options.models.v2.Option;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import features.AccountFeatureUtils;
import app.api.ApiResponse;
import app.api.ResponseListener;
import androidx.activity.result.contract.ActivityResultContracts;
import app.plan2.ContractExpiryConfig;
import app.plan2.DashboardConfig;
import app.plan2.ExpiryDateFormatter;
import app.plan2.ExtraBarConfig;
import app.gifting3.DataGiftingText;
import init.AppInitializer;
import app.config.marketday.MarketDayOfferConfig;
import app.network.SessionState;
import app.config.prepaid.ChangeToPrepaidConfig;
import promo.PromoData;
import app.recharge.RechargeText;
import app.resources.Animations;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import sensor.ShakeDetector;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.DateUtils;
import app.util.MoneyUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;
import app.util.SupportFinancialUtils;
import app.util.SydneyDateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

public class MyAccountFragment extends ProductTabsFragment implements ResponseListener, MyAccountValues.MyAccountValuesListener, MyBillsService.BillsCallback, AutoRechargeService.AutoRechargeCallback, ShakeDetector.OnShakeListener, DashboardOffersTilesView.DashboardOfferTileListener {

    public static int sharedCount;

    /**
     * Tiles per page in the offer strip. renderDashboardOffers builds page dots only when
     * offersCount is above it, and buildPageDots divides by it: with 9 tiles that gives 2 full
     * pages and a remainder of 1, so 3 dots.
     */
    private final int offersPerPage = 4;
    /**
     * Number of tile views actually added by renderDashboardOffers after filtering, read from
     * offersTiles.getChildCount(). It is not the size of the response's offer list, since
     * ineligible and uncategorised tiles are skipped.
     */
    private int offersCount;
    /**
     * currentPage is the page index from computeOffersPage on the latest scroll event.
     * onOffersScrolled recolors the dots only when it differs from lastPage, so a stream of scroll
     * events within one page does no dot work.
     */
    private int currentPage;
    private int lastPage;
    /**
     * Copied from the forceLoad argument by loadAccount and read by renderAccount, which hides and
     * drops the banner views of the previous render before looking up new ones. A first load
     * passes false, so nothing is dropped then.
     */
    private boolean manualRefresh = false;
    /**
     * True while an account, early-termination or card request is outstanding. hearShake refuses
     * to start another load while it is set. It is cleared by onError, by loadAccount when there
     * is no network or no subscription, by the cancel-service response, and by onBillsLoaded or
     * onResult; an account response alone does not clear it.
     */
    private boolean loading = false;
    /**
     * Set by the early-termination link just before requestAccountSummary. onError reads it to
     * tell a failed early-termination request from a failed account load, and both result paths
     * reset it to false.
     */
    private boolean earlyTerminationPending = false;
    /**
     * Set by renderAccount when the recontract link is added for a contract day already in the
     * past. handlePendingActions needs it before offering the recontract screen, and
     * saveContractExpiryDisplayed clears it when it opens that screen.
     */
    private boolean contractExpiryShown = false;

    /**
     * Sections of the inflated layout. All are looked up once in onCreateView except
     * offersBannerView, dataGiftingView and esimCompanionView, which renderAccount looks up again
     * on every render because the banner pair can change.
     */
    private View rootView;
    private View planView;
    private View planInfoView;
    private View planCenterView;
    private View usageView;
    private View cardView;
    private View smartCardView;
    private View offersBannerView;
    private View dataGiftingView;
    private View esimCompanionView;
    private View ackOfCountryView;
    private View usageV2View;
    private LinearLayout usageV2TopLayout;

    /**
     * Filled by bindPlanViews during setupViews. renderAccount writes to these without null
     * checks, so an account render depends on setupViews having run earlier for this view.
     */
    private TextView planTitle;
    private TextView planTitle2;
    private TextView planCenterLabel;
    private TextView planCenterValue;
    private TextView nextBillValue;
    private TextView dueLabel;
    private TextView dueValue;
    private TextView noDataText;

    /**
     * The same view id looked up inside the circular usage section and inside the linear v2
     * section. bindNextBillViews sets both, and loadAccount looks them up again when either is
     * still null.
     */
    private MyAccountValues usageCircularValues;
    private MyAccountValues usageLinearValues;
    private ImageView planImage;

    /**
     * cardProgress is shown by requestCard while the bills or auto-recharge card loads and hidden
     * again at the top of onBillsLoaded and onResult.
     */
    private ProgressBar cardProgress;
    private ProgressBar nextBillProgress;
    private LinearLayout nextBillLayout;
    private LinearLayout containerLayout;
    private LinearLayout fragmentContainer;
    private RelativeLayout noDataLayout;

    /**
     * Two pull-to-refresh containers, one around the dashboard and one around the no-data message
     * that onError shows. Every result stops both spinners together, whichever one started.
     */
    private SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout refreshLayoutNoData;

    /**
     * Binding state for whichever service onStart bound. The bound flags become true only in
     * onServiceConnected, while the listener fields hold this fragment from onStart until onStop
     * so onServiceConnected can hand it to the service.
     */
    private boolean myBillsBound = false;
    private boolean autoRechargeBound = false;
    /** Set when the account rendered before its service was bound; onServiceConnected asks then. */
    private boolean cardPending = false;
    private MyBillsService myBillsService;
    private MyBillsService.BillsCallback myBillsListener;
    private AutoRechargeService autoRechargeService;
    private AutoRechargeService.AutoRechargeCallback autoRechargeListener;

    /**
     * Shake refresh support: the detector is registered with the sensor manager in onCreateView
     * and onResume and unregistered in onPause; vibrator gives the tactile feedback in hearShake.
     */
    private Vibrator vibrator;
    private SensorManager sensorManager;
    private ShakeDetector shakeListener;
    /**
     * Scroll-down hint state. resumed, indicatorAnimating and hideScrollIndicatorForever gate
     * checkScrollIndicator; the last one is read from preferences in onResume and written once the
     * user scrolls the values.
     */
    private RelativeLayout scrollDownIndicator;
    private ScrollView scrollView;
    private ObjectAnimator indicatorAnimator;
    private boolean indicatorAnimating;
    private boolean resumed;
    private boolean hideScrollIndicatorForever;
    /**
     * Kept as fields so onDestroyView can pass the exact listener objects it added to the remove
     * calls; a new lambda would not match.
     */
    private ViewTreeObserver.OnScrollChangedListener offersScrollListener;
    private ViewTreeObserver.OnScrollChangedListener valuesScrollListener;
    private ViewTreeObserver.OnGlobalLayoutListener scrollIndicatorListener;

    /**
     * Offer tile strip. offersTiles holds one child per tile, and dots holds one page marker per
     * page, rebuilt by buildPageDots whenever the strip is filled.
     */
    private View dashboardOffersView;
    private HorizontalScrollView offersScroll;
    private DashboardOffersTilesView offersTiles;
    private LinearLayout dotsLayout;
    private TextView[] dots;

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the AndroidX activity-result API requires; requestNotificationPermission is the only caller
     * of launch.
     */
    private final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onNotificationPermissionResult(granted));

    //////////////////////
    //// LIFECYCLE //////
    //////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Postpaid and prepaid inflate different layouts, each with a dark-theme variant chosen
        // from ThemeColors. The postpaid side also calls saveBillsResponse with an empty
        // MyBillsResponse, the same call onBillsLoaded makes when it receives null, until a real
        // bills result replaces it.
        if (ProductsActivity.isPostpaid()){
            rootView = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.fragment_myaccount_postpaid_v2_dark : LayoutIds.fragment_myaccount_postpaid_v2, container, false);
            saveBillsResponse(new MyBillsResponse());
        } else {
            rootView = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.fragment_myaccount_prepaid_v2_dark : LayoutIds.fragment_myaccount_prepaid_v2, container, false);
            try{
                // Prepaid starts with no stored auto recharge response while its plan is not yet
                // loaded, as postpaid starts with an empty bills response. Any failure is only printed.
                if (!ProductsActivity.prepaidPlanLoaded){
                    application.setAutoRechargeResponse(null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // These lookups must all happen before the pending-action chain below, because setupViews
        // reads planView, planCenterView, usageView, usageV2View, scrollView and fragmentContainer
        // as soon as it runs.
        fragmentContainer = rootView.findViewById(ResourceIds.fragment_container);
        planView = rootView.findViewById(ResourceIds.include_myaccount_plan);
        planInfoView = rootView.findViewById(ResourceIds.include_myaccount_planInfo);
        planCenterView = rootView.findViewById(ResourceIds.include_myaccount_planCenter);
        scrollView = rootView.findViewById(ResourceIds.scrollView_myAccount_values);
        noDataLayout = rootView.findViewById(ResourceIds.relative_myAccount_alert_noData);
        noDataText = rootView.findViewById(ResourceIds.textView_alert_noData);
        usageView = rootView.findViewById(ResourceIds.include_myaccount_usage);
        usageV2View = rootView.findViewById(ResourceIds.include_myaccount_usage_v2);
        usageV2TopLayout = usageV2View.findViewById(ResourceIds.linear_usage_v2_top);
        cardView = rootView.findViewById(ResourceIds.include_cardNo_3);
        cardProgress = rootView.findViewById(ResourceIds.progressBar_cardNo_3);
        smartCardView = rootView.findViewById(ResourceIds.include_myaccount_smartCard);
        ackOfCountryView = rootView.findViewById(ResourceIds.include_myaccount_ackofcountry);
        refreshLayout = rootView.findViewById(ResourceIds.swipeRefresh_container);
        refreshLayoutNoData = rootView.findViewById(ResourceIds.swipeRefresh_container_noData);

        // The offer strip and its scroll listener are wired here, before any pending-action
        // branch, so they exist whether or not setupViews runs.
        dashboardOffersView = rootView.findViewById(ResourceIds.include_myaccount_dashboardoffers);
        offersScroll = dashboardOffersView.findViewById(ResourceIds.horizontal_offers);
        offersTiles = dashboardOffersView.findViewById(ResourceIds.linear_offersTiles);
        offersTiles.setDashboardOffersTilesViewListener(this);
        dotsLayout = dashboardOffersView.findViewById(ResourceIds.layout_dot);
        offersScrollListener = () -> this.onOffersScrolled();
        offersScroll.getViewTreeObserver().addOnScrollChangedListener(offersScrollListener);

        // Read once up front; only the postpaid change-to-prepaid branch uses it, and that branch
        // opens its screen only when the resolved value equals 1.
        int showChangeToPrepaid = ChangeToPrepaidConfig.resolveShowChangeToPrepaid(commonActivity.getString(StringResourceIds.settings_showChangeToPrepaid));
        // Pending actions are tested in a fixed order and only the first match runs. Only the
        // branches for actions 6 and 11 and the final else call setupViews; every other match
        // opens another tab or screen through ProductsActivity, usually after refreshOptions, and
        // leaves the dashboard unbound with no account load started. A branch whose extra
        // condition fails, such as action 10 on prepaid, falls through to the later tests and
        // usually ends in setupViews.
        if (ProductsActivity.isPostpaid() && productsActivity != null && productsActivity.hasPendingAction(1)) {
            productsActivity.refreshOptions();
            productsActivity.openMyBills(true);
        } else if (ProductsActivity.isPostpaid() && productsActivity != null && (productsActivity.hasPendingAction(2) || productsActivity.hasPendingAction(3) || productsActivity.hasPendingAction(4))) {
            productsActivity.refreshOptions();
            productsActivity.openMyBills(false);
        } else if (!ProductsActivity.isPostpaid() && productsActivity != null && productsActivity.hasPendingAction(5)) {
            productsActivity.refreshOptions();
            productsActivity.openRecharge();
        } else if (!ProductsActivity.isPostpaid() && productsActivity != null && productsActivity.hasPendingAction(6)) {
            setupViews();
        } else if (productsActivity != null && productsActivity.hasPendingAction(8)) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openProfile();
        } else if (productsActivity != null && productsActivity.hasPendingAction(9)) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openPayOptions();
        } else if (productsActivity != null && productsActivity.hasPendingAction(10) && ProductsActivity.isPostpaid() && RemoteSettings.getShowChangePlanNew2(getString(StringResourceIds.settings_showChangePlan)) == 1) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openChangePlan();
        } else if (productsActivity != null && productsActivity.hasPendingAction(11)) {
            setupViews();
        } else if (productsActivity != null && productsActivity.hasPendingAction(12)) {
            productsActivity.refreshOptions();
            productsActivity.openUsageTab();
        } else if (productsActivity != null && productsActivity.hasPendingAction(13)) {
            productsActivity.refreshOptions();
            productsActivity.openOffersTab();
        } else if (productsActivity != null && productsActivity.hasPendingAction(14)) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
        } else if (productsActivity != null && productsActivity.hasPendingAction(15) && !ProductsActivity.isPostpaid()) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openRechargeHistory();
        } else if (productsActivity != null && productsActivity.hasPendingAction(18)) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openUsageHistory();
        } else if (productsActivity != null && productsActivity.hasPendingAction(19) && CommonActivity.selectedSubscription != null && (StringUtils.hasValue(CommonActivity.selectedSubscription.getVoiceMailURL()) || StringUtils.hasValue(CommonActivity.selectedSubscription.getResetVoiceMailURL()))) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openVoiceMail();
        } else if (productsActivity != null && productsActivity.hasPendingAction(20)) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openParentalControl();
        } else if (productsActivity != null && productsActivity.hasPendingAction(21) && ProductsActivity.isPostpaid() && showChangeToPrepaid == 1) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openChangePrepaid();
        } else if (productsActivity != null && productsActivity.hasPendingAction(22)) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.checkCancelService();
        } else if (productsActivity != null && productsActivity.hasPendingAction(23) && CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getAdvertiseURL())) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openMarketingPreference();
        } else if (productsActivity != null && productsActivity.hasPendingAction(24) && CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getSimSwapURL())) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openChangeESim();
        } else if (productsActivity != null && productsActivity.hasPendingAction(25) && CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getSimSwapURL())) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openChangeSim();
        } else if (productsActivity != null && productsActivity.hasPendingAction(27)) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openSupport(getString(StringResourceIds.settings_messageUs_title));
        } else if (productsActivity != null && productsActivity.hasPendingAction(28)) {
            productsActivity.refreshOptions();
            productsActivity.openOptionsTab();
            productsActivity.openNotificationSettings();
        } else {
            setupViews();
        }

        // The shake detector, vibrator and sensor manager are set up after the chain regardless of
        // which branch ran; registration is skipped when the sensor service is not available.
        shakeListener = new ShakeDetector();
        shakeListener.setOnShakeListener(this);
        vibrator = (Vibrator) commonActivity.getSystemService("vibrator");
        sensorManager = (SensorManager) commonActivity.getSystemService("sensor");
        if (sensorManager != null) {
            // Registered here and again in onResume; onPause is the only place that unregisters
            // it.
            sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(1), 3);
        }

        // The session name is "dashboard", plus the internationally normalized number in
        // parentheses when normalization yields a value, e.g. "dashboard (<number>)"; without a
        // subscription or ProductsActivity nothing is logged.
        if (productsActivity != null && CommonActivity.selectedSubscription != null){
            String phoneNumber = PhoneUtils.normalizeToInternational(CommonActivity.selectedSubscription.getPhoneNumber(), false);
            String customScreenName = "dashboard";
            if (StringUtils.hasValue(phoneNumber)){
                customScreenName += " (" + phoneNumber + ")";
            }
            productsActivity.logLoginSession(customScreenName);
        }

        // Inflate the layout for this fragment
        return rootView;
    }

    /**
     * Binds at most one service per start: MyBillsService for postpaid, AutoRechargeService for
     * prepaid, using bind flag 1. The listener field is set before binding so onServiceConnected
     * can hand this fragment to the service; without an activity nothing is bound and the listener
     * field alone stays set.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (ProductsActivity.isPostpaid()) {
            myBillsListener = this;
            if (getActivity() != null) {
                Intent mybillService = new Intent(commonActivity, MyBillsService.class);
                getActivity().bindService(mybillService, myBillsConnection, 1);
            }
        } else {
            autoRechargeListener = this;
            if (getActivity() != null) {
                Intent arService = new Intent(commonActivity, AutoRechargeService.class);
                getActivity().bindService(arService, autoRechargeConnection, 1);
            }
        }
    }

    /**
     * resumed gates checkScrollIndicator, so the scroll hint can only start between here and
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Reread on every resume so a hide-forever choice stored by onValuesScrolled in an earlier
        // visit keeps the hint off from the first layout pass.
        hideScrollIndicatorForever = CommonApplication.getPreferences()
                .getBoolean(getString(StringResourceIds.key_preferences_hideScrollDownIndicatorForever), false);

        if (sensorManager != null) {
            sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(1), 3);
        }
    }

    /**
     * Clearing resumed makes later checkScrollIndicator calls stop rather than start the hint, and
     * the running animation is cancelled straight away.
     */
    @Override
    public void onPause() {
        resumed = false;
        stopScrollIndicatorAnimation();
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);
        }
        super.onPause();
    }

    /**
     * Unbinds when either the bound flag or the listener field is set, since onStart sets the
     * listener before binding finishes. The service's listener is cleared first, then the
     * connection unbound, and both fields are reset so the next onStart begins from a clean state.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (myBillsBound || myBillsListener != null) {
            if (myBillsService != null) myBillsService.setListener(null);
            if (getActivity() != null) getActivity().unbindService(myBillsConnection);
            myBillsBound = false;
            myBillsListener = null;
        }

        if (autoRechargeBound || autoRechargeListener != null) {
            if (autoRechargeService != null) autoRechargeService.setListener(null);
            if (getActivity() != null) getActivity().unbindService(autoRechargeConnection);
            autoRechargeBound = false;
            autoRechargeListener = null;
        }
    }

    /**
     * Removes the three stored listeners through the window decor view's observer; nothing is
     * removed when the fragment has already lost its activity.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            ViewTreeObserver observer = getActivity().getWindow().getDecorView().getViewTreeObserver();
            observer.removeOnScrollChangedListener(offersScrollListener);
            observer.removeOnScrollChangedListener(valuesScrollListener);
            observer.removeOnGlobalLayoutListener(scrollIndicatorListener);
        }
        super.onDestroyView();
    }

    private static void onNotificationPermissionResult(Boolean granted) {
        granted.booleanValue();
    }

    /**
     * Asks at most once per preference store: the flag is written whether or not the launcher ran,
     * so on releases below API 33 or when the permission already holds, the flag is still set and
     * the check never repeats. Any failure is printed and reported through trackException.
     */
    private void requestNotificationPermission() {
        try {
            SharedPreferences preferences = CommonApplication.getPreferences();
            if (!preferences.getBoolean("KEY_PREFERENCE_PUSH_NOTIFICATION_PERMISSION", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(commonActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                preferences.edit().putBoolean("KEY_PREFERENCE_PUSH_NOTIFICATION_PERMISSION", true).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
            trackException(e);
        }
    }

    ////////////////////////
    //// REFRESH //////////
    ////////////////////////

    private void setupRefresh() {
        // Both refresh containers reload with forceLoad true through traced wrappers, while the
        // initial load here passes false, which hides containerLayout behind the loading dialog
        // until renderAccount shows it.
        refreshLayout.setColorSchemeResources(ColorIds.app_primary_light, ColorIds.app_primary_normal);
        refreshLayout.setOnRefreshListener(() -> refreshAccountTraced(this));

        refreshLayoutNoData.setColorSchemeResources(ColorIds.app_primary_light, ColorIds.app_primary_normal);
        refreshLayoutNoData.setOnRefreshListener(() -> refreshNoDataTraced(this));

        loadAccount(false);

        // App initialisation, startup config, the alert check and push-token registration run
        // after the first account request has been issued. The add-history URL is an empty string
        // when no subscription is selected.
        AppInitializer.initialize(commonActivity);
        commonActivity.loadStartupConfig();

        String url = CommonActivity.selectedSubscription != null ? CommonActivity.selectedSubscription.getAddHistoryURL() : "";
        productsActivity.setAddHistoryUrl(url);

        commonActivity.checkSelraNixAlert();

        commonActivity.registerPushToken();
    }

    /**
     * Brackets the refresh with ClickTracer enter and exit calls. Exit runs on both the normal and
     * the failing path, and the Throwable is rethrown unchanged, so tracing never hides an error;
     * every Traced helper in this class follows this same pattern around its target method.
     */
    private static void refreshAccountTraced(MyAccountFragment fragment) {
        ClickTracer.onRefreshEnter();
        try {
            fragment.refreshAccount();
            ClickTracer.onRefreshExit();
        } catch (Throwable e) {
            ClickTracer.onRefreshExit();
            throw e;
        }
    }

    private static void refreshNoDataTraced(MyAccountFragment fragment) {
        ClickTracer.onRefreshEnter();
        try {
            fragment.refreshNoData();
            ClickTracer.onRefreshExit();
        } catch (Throwable e) {
            ClickTracer.onRefreshExit();
            throw e;
        }
    }

    /**
     * Shows the spinner explicitly, then forces a reload; forceLoad true keeps the dashboard
     * visible under the loading dialog instead of hiding containerLayout.
     */
    private void refreshAccount() {
        refreshLayout.setRefreshing(true);
        loadAccount(true);
    }

    /**
     * Same as refreshAccount but for the no-data container that onError makes visible in place of
     * the dashboard.
     */
    private void refreshNoData() {
        refreshLayoutNoData.setRefreshing(true);
        loadAccount(true);
    }

    /**
     * Sends the account-details request for the selected subscription and records forceLoad in
     * manualRefresh. Without a network, or without a selected subscription, it clears loading and
     * stops both spinners instead, and only the no-network case shows a dialog. Any exception is
     * reported through trackException and not rethrown.
     */
    private void loadAccount(boolean forceLoad) {
        try{
            manualRefresh = forceLoad;

            // Looked up lazily in case bindNextBillViews has not run for this view.
            if (usageCircularValues == null){
                usageCircularValues = usageView.findViewById(ResourceIds.linear_myAccount_values);
            }

            if (usageLinearValues == null){
                usageLinearValues = usageV2View.findViewById(ResourceIds.linear_myAccount_values);
            }

            if (CommonActivity.selectedSubscription != null) {
                // The service type given to both usage containers is uppercased, and
                // getServiceTypeNew wins whenever it is non-null, so "mobile" there becomes
                // "MOBILE" even if the older field holds something else.
                String serviceType;
                if (CommonActivity.selectedSubscription.getServiceTypeNew() != null){
                    serviceType = CommonActivity.selectedSubscription.getServiceTypeNew().toUpperCase();
                } else {
                    serviceType = CommonActivity.selectedSubscription.getServiceType().toUpperCase();
                }
                usageCircularValues.setOnMyAccountValuesListener(this, serviceType);
                usageLinearValues.setOnMyAccountValuesListener(this, serviceType);

                // loading is raised right before the request, so hearShake ignores shakes until
                // onError, onBillsLoaded or onResult clears it.
                if (SessionState.isNetworkAvailable()) {
                    commonActivity.showLoadingDialogWithMode(forceLoad, ThemeColors.isDarkTheme());
                    if (!forceLoad) {
                        containerLayout.setVisibility(View.GONE);
                    }

                    String url = CommonActivity.selectedSubscription.getAccountDetailsURL();
                    loading = true;
                    presenter.requestAccountDetails(url);
                } else {
                    loading = false;
                    refreshLayout.setRefreshing(false);
                    refreshLayoutNoData.setRefreshing(false);
                    commonActivity.showNoNetworkDialog();
                }
            } else {
                // With no subscription both containers get an empty service type and no request is
                // sent.
                usageCircularValues.setOnMyAccountValuesListener(this, "");
                usageLinearValues.setOnMyAccountValuesListener(this, "");
                loading = false;
                refreshLayout.setRefreshing(false);
                refreshLayoutNoData.setRefreshing(false);
            }

            // The screen name is tracked only while attached, since getString on a detached
            // fragment throws.
            if (isAdded()) trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_action_menu_myAccount));

            // retryPending and the current phone number are set whenever a subscription exists,
            // including the no-network case.
            if (CommonActivity.selectedSubscription != null) {
                ProductsActivity.retryPending = true;
                commonActivity.setCurrentPhoneNumber(CommonActivity.selectedSubscription.getPhoneNumber());
            }
        } catch (Exception e) {
            trackException(e);
        }
    }

    /**
     * Stores the response under the account preferences key, then calls refreshOptions on
     * ProductsActivity. renderAccount calls it twice, first with the raw response and again after
     * extra usage bars are inserted, and onError calls it with an empty response. Failures are
     * only printed.
     */
    private void saveAccountResponse(MyAccountResponse myAccountResponse) {
        try {
            if (commonActivity != null) {
                commonActivity.saveToPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), myAccountResponse);
            }
            if (productsActivity != null) {
                productsActivity.refreshOptions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////
    //// RENDER ///////////
    ////////////////////////

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // Every result first dismisses the loading dialog and stops both spinners. An account
        // response goes to renderAccount; a cancel-service response is the early-termination
        // reply, which clears loading and earlyTerminationPending and shows its message when it
        // has one. Responses with no model or another model type stop here.
        commonActivity.dismissLoadingDialog();
        refreshLayout.setRefreshing(false);
        refreshLayoutNoData.setRefreshing(false);

        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            if(apiResponse.getResponseModel() instanceof MyAccountResponse){
                // A successful account load always clears the recharge-expired state set by
                // onError.
                CommonActivity.rechargeExpired = false;
                // loading stays set on this path; it is cleared only when the bills or
                // auto-recharge result arrives after renderAccount calls requestCard.
                renderAccount((MyAccountResponse) apiResponse.getResponseModel());
            } else if (apiResponse.getResponseModel() instanceof CancelServiceResponse) {
                if (isAdded()) trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_myAccount_earlyTerminationCharges_success));
                loading = false;
                earlyTerminationPending = false;
                CancelServiceResponse cancel = (CancelServiceResponse) apiResponse.getResponseModel();
                String message = cancel.getMessage();
                if (StringUtils.hasValue(message)){
                    productsActivity.showMessageDialog(message);
                }
            }
        }
    }

    /**
     * Fills the dashboard from one account response. The response is saved before the smart card,
     * offers and texts are built, saved again after extra bars are inserted, and requestCard and
     * the notification request run last, even when the response is null.
     */
    private void renderAccount(MyAccountResponse myAccountResponse) {
        if (myAccountResponse != null) {
            saveAccountResponse(myAccountResponse);
            showFirstSmartCard(myAccountResponse.getSmartCardV2());
            renderDashboardOffers(myAccountResponse);

            if (AccountFeatureUtils.isEnabled()) {
                bindReadMore(ackOfCountryView);
            }

            // A successful render always swaps the no-data layout for the dashboard and the
            // circular usage section for the linear v2 one.
            noDataLayout.setVisibility(View.GONE);
            refreshLayoutNoData.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            planView.setVisibility(View.VISIBLE);
            planInfoView.setVisibility(View.VISIBLE);
            planCenterView.setVisibility(View.VISIBLE);
            usageView.setVisibility(View.GONE);
            usageV2View.setVisibility(View.VISIBLE);

            String dueMessage = myAccountResponse.getReminder();
            String planDesc = myAccountResponse.getNameDetails();

            // The plan description is built up step by step, and the text preceding each link is
            // kept so that link's span can start where its text begins.
            if (StringUtils.hasValue(planDesc) && isAdded()){
                // Pipe-separated descriptions are reformatted by formatPipeLinesTrimmed before
                // anything else is appended.
                if (planDesc.contains("|")) {
                    planDesc = StringUtils.formatPipeLinesTrimmed(planDesc);
                }

                boolean showContractLink = false;
                boolean showEtcLink = false;
                boolean showPopLink = false;
                boolean showCisLink = false;
                // Text preceding each link, used as the start of that link's span
                String contractPlanDesc = "";
                String etcPlanDesc = "";
                String popPlanDesc = "";
                String cisPlanDesc = "";
                String cisLinkUrl = "";

                if (ProductsActivity.isPostpaid()){
                    String w = myAccountResponse.getHandsetFee();
                    String contractPeriod = myAccountResponse.getContractPeriod();
                    String contractEndDate = myAccountResponse.getContractEndDate();

                    // A handset fee is appended only when present and not a zero amount, formatted
                    // by MoneyUtils.
                    if (StringUtils.hasValue(w) && !StringUtils.isZeroAmount(w)){
                        w = MoneyUtils.formatAmount(w, true);
                        planDesc += "\n\n" + getString(StringResourceIds.myAccount_handsetFee) + w;
                    }

                    boolean showContractObj = false;

                    // Needs both contract period and end date. The day shown is the one before the
                    // end date in the contract-end pattern, with dots removed; today comes from
                    // SydneyDateUtils and falls back to the device clock in the same pattern when
                    // that returns nothing.
                    if (StringUtils.hasValue(contractPeriod) && StringUtils.hasValue(contractEndDate) && isAdded()){
                        String pattern = getString(StringResourceIds.format_myAccount_contractEndDate);

                        String yesterday = DateUtils.getYesterdayDate(contractEndDate, pattern);
                        yesterday = StringUtils.removeDots(yesterday);

                        String today = SydneyDateUtils.getMonthDayYear();

                        if (!StringUtils.hasValue(today) )
                            today = DateUtils.formatDate(new Date(), pattern);

                        // showContractObj is true when that day is today or a valid future date
                        // relative to today. It picks the current or the past wording for the
                        // contract line and later gates the early-termination link.
                        if (DateUtils.isCurrentDate(pattern, yesterday) || DateUtils.isValidFutureDate(pattern, yesterday, today)){
                            showContractObj = true;
                        } else {
                            showContractObj = false;
                        }

                        // requirePastDate gates the recontract link: it is added only for a past
                        // day, and only when the remote config shows the link and supplies a valid
                        // URL. Only then is contractExpiryShown set for handlePendingActions.
                        boolean requirePastDate = DateUtils.isValidPastDate(pattern, yesterday);

                        String contractDesc = planDesc + "\n\n" + String.format((showContractObj ? getString(StringResourceIds.myAccount_planTitle_contractDesc) : getString(StringResourceIds.myAccount_planTitle_contractDesc_past)), contractPeriod, yesterday);
                        String hyperRecontractLink;

                        // hyperRecontractLink is assigned inside the condition, so the URL checks
                        // run only after the date and show-link checks have passed.
                        if (requirePastDate && ContractExpiryConfig.isShowLink(getString(StringResourceIds.myAccount_contractExpiry_showLink)) && StringUtils.hasValue(hyperRecontractLink = ContractExpiryConfig.getRecontractLink(getString(StringResourceIds.myAccount_contractExpiry_recontractLink))) && StringUtils.isValidUrl(hyperRecontractLink)) {
                            contractExpiryShown = true;
                            showContractLink = true;
                            contractPlanDesc = contractDesc;
                            planDesc = contractDesc + "\n" + ContractExpiryConfig.getLinkText(getString(StringResourceIds.myAccount_contractExpiry_linkText)) + "\n";
                        } else {
                            showContractLink = false;
                            planDesc = contractDesc;
                        }
                    }

                    // The early-termination link needs a current or future contract day and an ETC
                    // URL on the subscription, so an expired contract never offers it.
                    if (showContractObj && CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getEtcURL())){
                        showEtcLink = true;
                        etcPlanDesc = planDesc;
                        planDesc += "\n" + getString(StringResourceIds.myAccount_link_etc) + "\n";
                    }
                }

                // The proof-of-purchase link applies to both plan types whenever the subscription
                // has a PDF URL; the CIS link below needs a CIS URL on the response.
                if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPopPDFURL())){
                    showPopLink = true;
                    popPlanDesc = planDesc;
                    planDesc += "\n" + getString(StringResourceIds.myAccount_link_pop) + "\n";
                }

                if (StringUtils.hasValue(myAccountResponse.getCisLink())){
                    showCisLink = true;
                    cisLinkUrl = myAccountResponse.getCisLink();
                    cisPlanDesc = planDesc;
                    planDesc += "\n" + getString(StringResourceIds.myAccount_link_cis) + "\n";
                }

                // Each non-empty promotion description goes on its own line, so promotions "A" and
                // "B" give "\nA\nB" inside the promotions format string. A list whose descriptions
                // are all empty still appends the format with an empty string.
                if (ProductsActivity.isPostpaid()){
                    List<Promotion> promotions = myAccountResponse.getPromotions();
                    if (promotions != null && promotions.size() >= 1){
                        StringBuilder sb = new StringBuilder();
                        for (Promotion promotion : promotions){
                            String desc = promotion.getDescription();
                            if (StringUtils.hasValue(desc)){
                                sb.append("\n");
                                sb.append(desc);
                            }
                        }
                        String promotionDesc = sb.toString();
                        planDesc += "\n" + String.format(getString(StringResourceIds.myAccount_planTitle_promotionsDesc), promotionDesc) + "\n";
                    }
                }

                Spannable wordToSpan = new SpannableString(planDesc);

                if (showContractLink) {
                    String text = ContractExpiryConfig.getLinkText(getString(StringResourceIds.myAccount_contractExpiry_linkText));
                    int start = contractPlanDesc.length();
                    int end = start + text.length() + 2;
                    wordToSpan.setSpan(new ContractLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (showEtcLink){
                    String link = getString(StringResourceIds.myAccount_link_etc);
                    int start = etcPlanDesc.length();
                    int end = start + link.length() + 2;
                    wordToSpan.setSpan(new EtcLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (showPopLink){
                    String link = getString(StringResourceIds.myAccount_link_pop);
                    int start = popPlanDesc.length();
                    int end = start + link.length() + 2;
                    wordToSpan.setSpan(new PopLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (showCisLink){
                    String link = getString(StringResourceIds.myAccount_link_cis);
                    int start = cisPlanDesc.length();
                    int end = start + link.length() + 2;
                    wordToSpan.setSpan(new CisLinkSpan(cisLinkUrl), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            String dueValueText = "";
            // The reminder is split at its colon into label and value: "Due now: $45.00" gives the
            // label "Due now" plus the spacing resource and the value "$45.00". Text without a
            // colon, with two colons, or with nothing after the colon keeps the whole reminder as
            // the label and an empty value, since split drops a trailing empty part. An empty
            // reminder falls back to the default label and value resources.
            if (StringUtils.hasValue(dueMessage) && isAdded()){
                // The immediately wording is replaced by the now wording before splitting, so the
                // red highlight below catches both.
                if (dueMessage.contains(getString(StringResourceIds.myAccount_due_immediately))) {
                    dueMessage = dueMessage.replace(getString(StringResourceIds.myAccount_due_immediately), getString(StringResourceIds.myAccount_due_now));
                }

                if (dueMessage.contains(":") && isAdded()){
                    String[] strings = dueMessage.split(":");
                    if (strings.length == 2){
                        dueMessage = strings[0].trim() + getString(StringResourceIds.myAccount_progressbar_space);
                        dueValueText = strings[1].trim();
                    }
                }
            } else if (isAdded()) {
                dueMessage = getString(StringResourceIds.myAccount_due_label);
                dueValueText = getString(StringResourceIds.myAccount_due_value);
            }

            // planName feeds the single-line title and the plan icon; planNameOnly becomes the two
            // v2 titles joined by a space when both exist, and labels the usage section.
            String planName = "";
            String planNameOnly = "";

            if (StringUtils.hasValue(myAccountResponse.getName()) && isAdded()){
                planName = myAccountResponse.getName();
                planNameOnly = myAccountResponse.getName();
            }

            // Only a due-now message turns the center label and value red; no branch here resets
            // them to another color.
            if (isAdded() && dueMessage.contains(getString(StringResourceIds.myAccount_due_now))) {
                int color = ContextCompat.getColor(commonActivity, ColorIds.app_red);
                planCenterLabel.setTextColor(color);
                planCenterValue.setTextColor(color);
            }

            // The two-line title is used only when both v2 titles are non-empty; otherwise the
            // plain name goes in the first title and the second is hidden.
            if (myAccountResponse.getEntitlements() != null && myAccountResponse.getEntitlements().getDescriptionDetailsV2() != null && StringUtils.hasValue(myAccountResponse.getEntitlements().getDescriptionDetailsV2().getPlanTitle1V2()) && StringUtils.hasValue(myAccountResponse.getEntitlements().getDescriptionDetailsV2().getPlanTitle2V2())){
                String planTitle1V2 = myAccountResponse.getEntitlements().getDescriptionDetailsV2().getPlanTitle1V2();
                String planTitle2V2 = myAccountResponse.getEntitlements().getDescriptionDetailsV2().getPlanTitle2V2();
                planNameOnly = planTitle1V2 + " " + planTitle2V2;

                planTitle.setText(planTitle1V2);
                planTitle2.setText(planTitle2V2);
                planTitle2.setVisibility(View.VISIBLE);

                // widthDpi is set from widthPixels. The 28sp two-line title needs a first title of
                // at most 3 characters, a width of at least 600 pixels, a font scale of at most 1
                // and a density no higher than the device's stable density. Before API 24 the
                // stable density stays 0, so that last test fails and the title keeps its layout
                // size.
                Display display = commonActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                int widthDpi = outMetrics.widthPixels;
                float density = commonActivity.getResources().getConfiguration().fontScale;
                float densityDpi = commonActivity.getResources().getDisplayMetrics().densityDpi;
                float densityDeviceStable = 0.0F;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    densityDeviceStable = DisplayMetrics.DENSITY_DEVICE_STABLE;
                }

                if (isAdded() && planTitle1V2.length() <= 3 && widthDpi >= 600 && density <= 1.0F && densityDpi <= densityDeviceStable){
                    planTitle.setTextSize(0, getResources().getDimension(DimenIds.fontSP_28));
                    planTitle.setMaxLines(2);
                }

                // Below 600 pixels wide the info text under the plan loses its margins.
                if (widthDpi < 600){
                    TextView infoTextView = planInfoView.findViewById(ResourceIds.textView_myAccount_info);
                    if (infoTextView != null){
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoTextView.getLayoutParams();
                        params.setMargins(0,0,0,0);
                        infoTextView.setLayoutParams(params);
                    }
                }
            } else {
                planTitle.setText(planName);
                planTitle2.setVisibility(View.GONE);
            }

            // The due row in the plan card is always hidden; the due text goes into the center
            // section instead.
            dueLabel.setVisibility(View.GONE);
            dueValue.setVisibility(View.GONE);
            // Postpaid shows the due label and the stripCents form of the value. Margins are
            // zeroed when the label is the default label, or when the raw value before stripCents
            // is at least 8 characters, e.g. "$1,234.56" at 9.
            if (ProductsActivity.isPostpaid() && isAdded()) {
                planCenterLabel.setText(dueMessage);
                planCenterValue.setText(StringUtils.stripCents(dueValueText));

                if (getString(StringResourceIds.myAccount_due_label).equalsIgnoreCase(dueMessage)){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) planCenterLabel.getLayoutParams();
                    params.setMargins(0,0,0,0);
                    planCenterLabel.setLayoutParams(params);
                }

                if (dueValueText.length() >= 8){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) planCenterValue.getLayoutParams();
                    params.setMargins(0,0,0,0);
                    planCenterValue.setLayoutParams(params);
                }
            } else {
                // Prepaid shows the expiry label and formatted date only when the debug expiry has
                // a value; otherwise the center keeps its earlier text, since bindPlanViews blanks
                // it only for postpaid.
                if (isAdded()){
                    String expiresOn = myAccountResponse.getDebugExpiry();
                    if (StringUtils.hasValue(expiresOn)) {
                        planCenterLabel.setText(getString(StringResourceIds.myAccount_lbl_expiresV2));

                        String formattedDate = ExpiryDateFormatter.formatExpiryDate(commonActivity, expiresOn);
                        planCenterValue.setText(formattedDate);
                    }
                }
            }

            productsActivity.setPlanIcon(planImage, planName);

            // Usage is rebuilt only when the response has values and the fragment is attached.
            // Both containers are cleared first so a refresh does not stack bars.
            // removeUnavailableValues removes entries from the response's own list as well as
            // returning a copy, and the extra bars go into that copy.
            if (myAccountResponse.getValues() != null && !myAccountResponse.getValues().isEmpty() && isAdded()) {
                if (usageCircularValues != null) usageCircularValues.removeAllViews();
                if (usageLinearValues != null) usageLinearValues.removeAllViews();

                List<UsageBar> usageBars = removeUnavailableValues(myAccountResponse.getValues());
                usageBars = applyRolloverData(usageBars);

                try {
                    boolean showExtraBar1 = false;
                    boolean showExtraBar2 = false;
                    boolean showExtraBar3 = false;

                    // Each extra bar needs the config to list accounts for it and at least one
                    // account in the response to match through isAccountInList.
                    if (ExtraBarConfig.hasBar1Accounts() && hasExtraBar1Account(myAccountResponse)) {
                        showExtraBar1 = true;
                    }
                    if (ExtraBarConfig.hasBar2Accounts() && hasExtraBar2Account(myAccountResponse)) {
                        showExtraBar2 = true;
                    }
                    if (ExtraBarConfig.hasBar3Accounts() && hasExtraBar3Account(myAccountResponse)) {
                        showExtraBar3 = true;
                    }

                    // Extra bars go right after the last data-like bar and keep the order 1, 2, 3.
                    // For [Days, Data, Calls] dataBarPosition is 1, so with all three on bar 1
                    // lands at 2, bar 2 at 3 and bar 3 at 4; with only bars 2 and 3, bar 2 lands
                    // at 2 and bar 3 at 3.
                    if (showExtraBar1 || showExtraBar2 || showExtraBar3) {
                        int dataBarPosition = findDataBarIndex(usageBars);
                        if (showExtraBar1) {
                            usageBars = insertExtraBar1(usageBars, dataBarPosition + 1);
                        }

                        if (showExtraBar2) {
                            int insertAfter = dataBarPosition + (showExtraBar1 ? 2 : 1);
                            usageBars = insertExtraBar2(usageBars, insertAfter);
                        }

                        if (showExtraBar3) {
                            int insertAfter;
                            if (showExtraBar2) {
                                insertAfter = dataBarPosition + (showExtraBar1 ? 3 : 2);
                            } else {
                                insertAfter = dataBarPosition + (showExtraBar1 ? 2 : 1);
                            }

                            usageBars = insertExtraBar3(usageBars, insertAfter);
                        }
                    }
                } catch (Exception e){
                    trackException(e);
                }

                // The final list replaces the response values and is saved again, so the stored
                // response and the linear list both include the extra bars. An empty list leaves
                // both usage containers empty.
                if (!usageBars.isEmpty()) {
                    String expiresOn = myAccountResponse.getDebugExpiry();
                    myAccountResponse.setValues(usageBars);

                    saveAccountResponse(myAccountResponse);
                    showUsageValues(myAccountResponse, planNameOnly);

                    usageLinearValues.setListItems(productsActivity, usageBars, expiresOn);
                }
            }

            // expiresIn is parsed as an int and shown against a fixed maximum of 30, so "12" fills
            // 12 of 30 steps; ProgressBar clamps anything above 30 to a full bar.
            if (StringUtils.hasValue(myAccountResponse.getExpiresIn()) && isAdded()) {
                String expiresIn = myAccountResponse.getExpiresIn();
                int expiresInInt = Integer.parseInt(expiresIn);
                nextBillValue.setText(expiresIn);
                nextBillProgress.setMax(30);
                nextBillProgress.setProgress(expiresInInt);
                nextBillLayout.setVisibility(View.VISIBLE);
            }

            // Click listeners are set again on every render; each replaces the previous one on the
            // same view.
            planView.setOnClickListener(v -> onPlanCardClickTraced(this, v));
            planCenterView.setOnClickListener(v -> onPlanActionClickTraced(this, v));
            planInfoView.setOnClickListener(v -> onPlanInfoClickTraced(this, v));

            // A forced reload hides and forgets the banners from the previous render, since the
            // lookup below may choose the other layout variant.
            if (manualRefresh) {
                if (offersBannerView != null) {
                    offersBannerView.setVisibility(View.GONE);
                    offersBannerView = null;
                }

                if (dataGiftingView != null) {
                    dataGiftingView.setVisibility(View.GONE);
                    dataGiftingView = null;
                }
            }

            // tryAcquireBannerSlot chooses the pair: the first offers-banner layout with the v2
            // data-gifting view, or the v2 offers banner with the first data-gifting view. For an
            // eligible data-gifting account the choice alternates from one render to the next.
            if (tryAcquireBannerSlot()){
                offersBannerView = rootView.findViewById(ResourceIds.include_myaccount_offersbanner);
                dataGiftingView = rootView.findViewById(ResourceIds.include_myaccount_datagifting_v2);
            } else {
                offersBannerView = rootView.findViewById(ResourceIds.include_myaccount_offersbanner_v2);
                dataGiftingView = rootView.findViewById(ResourceIds.include_myaccount_datagifting);
            }

            boolean bannerEnabled = false;
            // The market-day banner needs the remote flag and plan MDO eligibility equal to 1; the
            // REPLACE_CHAR_DEGREE token in its title becomes the degree resource. In every other
            // case the chosen banner is hidden.
            if (isAdded() && MarketDayOfferConfig.resolveShowBanner(getString(StringResourceIds.marketDayOffer_showBanner)) && myAccountResponse.getIsPlanEligibleForMDO() == 1) {
                bannerEnabled = true;

                String title = MarketDayOfferConfig.resolveTitleBanner(getString(StringResourceIds.marketDayOffer_titleBanner));
                if (StringUtils.hasValue(title) && title.contains("REPLACE_CHAR_DEGREE")) {
                    title = title.replace("REPLACE_CHAR_DEGREE", getString(StringResourceIds.marketDayOffer_charDegree));
                }
                TextView t = offersBannerView.findViewById(ResourceIds.textView_header_offersBanner);
                t.setText(title);
                offersBannerView.setVisibility(View.VISIBLE);
                offersBannerView.setOnClickListener(v -> onOffersBannerClickTraced(this, v));
            }

            if (!bannerEnabled) {
                offersBannerView.setVisibility(View.GONE);
            }

            // The data-gifting banner needs both remote texts plus all three ProductsActivity
            // checks: enabled, has gift data and account eligible. Missing any of them hides it.
            String title = DataGiftingText.getDashboardBannerTitle();
            String text = DataGiftingText.getDashboardBannerButtonText();
            if (StringUtils.hasValue(title) && StringUtils.hasValue(text)) {
                if (productsActivity != null && productsActivity.isDataGiftingEnabled() && productsActivity.hasGiftData() && productsActivity.isDataGiftingAccountEligible()) {
                    TextView t = dataGiftingView.findViewById(ResourceIds.textView_banner_dataGifting);
                    Button b = dataGiftingView.findViewById(ResourceIds.button_banner_dataGifting);
                    t.setText(title);
                    b.setText(text);

                    dataGiftingView.setVisibility(View.VISIBLE);
                    dataGiftingView.setOnClickListener(v -> onDataGiftingClickTraced(this, v));
                } else {
                    dataGiftingView.setVisibility(View.GONE);
                }
            } else {
                dataGiftingView.setVisibility(View.GONE);
            }

            // The eSIM companion banner needs a label; this method only ever makes it visible and
            // never hides it again.
            if (myAccountResponse.geteSIMCompanion() != null && StringUtils.hasValue(myAccountResponse.geteSIMCompanion().getLabel())) {
                trackEvent(getString(StringResourceIds.analytics_category_banner), getString(StringResourceIds.analytics_banner_myAccount_eSIMCompanion_displayed));
                esimCompanionView = rootView.findViewById(ResourceIds.include_myaccount_esimcompanion);
                esimCompanionView.setVisibility(View.VISIBLE);
                TextView t = esimCompanionView.findViewById(ResourceIds.textView_header_eSIMCompanion);
                t.setText(myAccountResponse.geteSIMCompanion().getLabel());
            }
        }

        // Both run even when the response was null, so a card request and the one-time
        // notification prompt follow every render.
        requestCard();

        requestNotificationPermission();
    }

    /**
     * Clears cardPending, then asks whichever service is bound for its card, hiding the card and
     * showing its spinner meanwhile. The fragment is set as listener only when the service has
     * none, so an existing listener is kept. With neither service bound, cardPending is set and
     * the service connection calls back here once binding completes.
     */
    private void requestCard() {
        cardPending = false;
        if (ProductsActivity.isPostpaid() && myBillsBound && myBillsService != null) {
            cardView.setVisibility(View.GONE);
            cardProgress.setVisibility(View.VISIBLE);

            if (myBillsService.getListener() == null) {
                myBillsListener = this;
                myBillsService.setListener(this);
            }

            myBillsService.loadBills();
        } else if (autoRechargeBound && autoRechargeService != null) {
            cardView.setVisibility(View.GONE);
            cardProgress.setVisibility(View.VISIBLE);

            if (autoRechargeService.getListener() == null) {
                autoRechargeListener = this;
                autoRechargeService.setListener(this);
            }

            autoRechargeService.requestAutoRecharge();
        } else {
            cardPending = true;
        }
    }

    /**
     * Handles a failed request. A pending early-termination request shows only its error message.
     * Otherwise the failure counts as a failed account load: rechargeExpired is cleared, an empty
     * account response is saved, and the no-data layout replaces the dashboard with the error
     * text. No card request or pending-action handling follows.
     */
    @Override
    public void onError(ApiResponse apiResponse) {
        loading = false;
        commonActivity.dismissLoadingDialog();
        refreshLayout.setRefreshing(false);
        refreshLayoutNoData.setRefreshing(false);

        // The error body is the message shown to the user and may be empty, in which case the
        // no-data text is set to it unchanged.
        String errorMsg = apiResponse.getBody();

        if (earlyTerminationPending) {
            if (isAdded()) trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_myAccount_earlyTerminationCharges_failed));
            earlyTerminationPending = false;
            if (StringUtils.hasValue(errorMsg)){
                productsActivity.showMessageDialog(errorMsg);
            }
        } else {
            CommonActivity.rechargeExpired = false;
            MyAccountResponse accounts = new MyAccountResponse();
            saveAccountResponse(accounts);

            // The pull hint is appended only when the body equals the no-connection or timeout
            // message, ignoring case.
            if (StringUtils.hasValue(errorMsg) && errorMsg.equalsIgnoreCase(getString(StringResourceIds.restful_message_noConnectionOrTimeoutError))) {
                errorMsg += "\nPull down to refresh";
            }
            // getView() returns null once the view is gone, and then nothing is shown; this local
            // shadows the rootView field.
            View rootView = getView();

            if (rootView != null){
                noDataText.setText(errorMsg);
                noDataText.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
                noDataText.setMovementMethod(new ScrollingMovementMethod());
                noDataLayout.setVisibility(View.VISIBLE);
                refreshLayoutNoData.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.GONE);

                // On prepaid, an error whose text contains the remote recharge-expired keyword,
                // ignoring case, sets rechargeExpired and shows the recharge card, whose button
                // opens recharge.
                if (!ProductsActivity.isPostpaid()) {
                    View include = rootView.findViewById(ResourceIds.include_cardNo_4);
                    String recharge_expired_text = RechargeText.getKeywordRechargeExpired(getString(StringResourceIds.recharge_expired_keyword));
                    if (include != null && StringUtils.hasValue(recharge_expired_text) && StringUtils.hasValue(errorMsg) && errorMsg.toLowerCase().contains(recharge_expired_text.toLowerCase())) {
                        CommonActivity.rechargeExpired = true;

                        if (ThemeColors.isDarkTheme()){
                            ImageView image = include.findViewById(ResourceIds.imageView_myAccount_plan);
                            image.setColorFilter(ContextCompat.getColor(commonActivity, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                        }

                        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_recharge_ifRechargeExpired_displayed));
                        include.setVisibility(View.VISIBLE);

                        Button button = include.findViewById(ResourceIds.button_recharge);
                        if (button != null && productsActivity != null){
                            button.setOnClickListener(v -> onRechargeExpiredClickTraced(this, v));
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the v2 usage section: one arc per Days, Data or Bank bar, the first extra-bar row from
     * the plan inclusions, and the circular or linear bar view chosen by the saved show-less
     * state.
     */
    private void showUsageValues(MyAccountResponse myAccountResponse, String planName) {
        TextView textView = usageV2View.findViewById(ResourceIds.textView_myAccount_usage);
        textView.setText(planName.trim());

        View layout = usageV2View.findViewById(ResourceIds.include_myaccount_usage_v2_planInfo);
        layout.setOnClickListener(v -> onUsagePlanInfoClickTraced(this, v));

        View layout_progress = usageV2View.findViewById(ResourceIds.include_myaccount_usage_v2_progress);

        List<UsageBar> bars = myAccountResponse.getValues();
        for (UsageBar bar : bars){
            // Missing totals and progress values become "0". The bar name picks the arc by
            // case-insensitive match against the label resources; other names are skipped, and a
            // later bar with the same name overwrites the arc an earlier one set.
            String name = StringUtils.hasValue(bar.getName()) ? bar.getName(): "";
            String total = StringUtils.hasValue(bar.getTotalValue()) ? StringUtils.stripCents(bar.getTotalValue()) : "0";
            String value = StringUtils.hasValue(bar.getProgressValue()) ? StringUtils.stripCents(bar.getProgressValue()) : "0";

            float arcMax = MoneyUtils.parseFloatSafe(total);
            float arcProgress = MoneyUtils.parseFloatSafe(value);

            String subText;
            // Days use the days label as the default sub text, while data and bank fall back to
            // the unit label when the bar has no unit.
            if (name.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_days))){
                subText = StringUtils.hasValue(bar.getProgressValueUnit()) ? bar.getProgressValueUnit(): getString(StringResourceIds.myAccount_lbl_days);
                ArcProgress daysProgress = usageV2View.findViewById(ResourceIds.arcProgress_days);
                daysProgress.setBottomText(total);
                daysProgress.setMax(arcMax);
                daysProgress.setProgress(arcProgress);
                daysProgress.setText(value);
                daysProgress.setSubText(subText);
            } else if (name.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_data))) {
                subText = StringUtils.hasValue(bar.getProgressValueUnit()) ? bar.getProgressValueUnit(): getString(StringResourceIds.myAccount_lbl_unit);
                ArcProgress dataProgress = usageV2View.findViewById(ResourceIds.arcProgress_data);
                dataProgress.setBottomText(total);
                dataProgress.setMax(arcMax);
                dataProgress.setProgress(arcProgress);
                dataProgress.setText(value);
                dataProgress.setSubText(subText);
            } else if (name.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_bank))) {
                subText = StringUtils.hasValue(bar.getProgressValueUnit()) ? bar.getProgressValueUnit(): getString(StringResourceIds.myAccount_lbl_unit);
                ArcProgress bankProgress = usageV2View.findViewById(ResourceIds.arcProgress_bank);
                bankProgress.setBottomText(total);
                bankProgress.setMax(arcMax);
                bankProgress.setProgress(arcProgress);
                bankProgress.setText(value);
                bankProgress.setSubText(subText);
            }
        }

        // International inclusions win over national ones. The second line is " - " plus the type,
        // plus " to " and the first word of the country list when that list contains a space:
        // "India Nepal" gives " - <type> to India", while a single country adds nothing. Any
        // failure, such as missing entitlements, is reported and leaves the row as it was.
        try {
            LinearLayout extraBar1Layout = usageV2View.findViewById(ResourceIds.linear_myAccount_usage_v2_extraBar1);
            TextView txtBar1Name = usageV2View.findViewById(ResourceIds.textView_myAccount_usage_v2_extraBar1_name);
            TextView txtBar1Text = usageV2View.findViewById(ResourceIds.textView_myAccount_usage_v2_extraBar1_text);

            MyAccountResponse.Entitlements.DescriptionDetailsV2.Inclusions inclusions = myAccountResponse.getEntitlements().getDescriptionDetailsV2().getInclusions();
            MyAccountResponse.Entitlements.DescriptionDetailsV2.Inclusions.DescIntl descIntl = inclusions.getDescIntl();
            String descNational2 = inclusions.getDescNational();

            if (descIntl != null && StringUtils.hasValue(descIntl.getDesc()) && StringUtils.hasValue(descIntl.getType())){

                String line2Txt = " - " + descIntl.getType();
                String countries = descIntl.getCountries();

                if (StringUtils.hasValue(countries) && countries.contains(" ")){
                    String[] countriesArray = countries.split(" ");
                    if (countriesArray.length >= 1){
                        line2Txt += " to " + countriesArray[0];
                    }
                }

                extraBar1Layout.setVisibility(View.VISIBLE);
                txtBar1Name.setText(descIntl.getDesc());
                txtBar1Text.setText(line2Txt);
            } else if (StringUtils.hasValue(descNational2)) {
                extraBar1Layout.setVisibility(View.VISIBLE);
                txtBar1Name.setText(DashboardConfig.getDescNational(getString(StringResourceIds.myAccount_lbl_calls_national_v2)));
                txtBar1Text.setText(" - " + descNational2);
            }
        } catch (Exception e){
            trackException(e);
        }

        View layout_values = usageV2View.findViewById(ResourceIds.include_myaccount_usage_v2_values);
        View circularBar = usageV2View.findViewById(ResourceIds.include_myaccount_usage_v2_circularbars);
        View linearBar = usageV2View.findViewById(ResourceIds.include_myaccount_usage_v2_linearbars);

        // The show-less flag lives in a one-element array so the click lambda can flip it and
        // later clicks see the new value. It starts from the saved state, or false when nothing is
        // saved.
        String key = getString(StringResourceIds.myAccount_usage_valuesOption_key_preferences);
        ShowLessState showLessState = productsActivity.loadFromPreferences(key, ShowLessState.class);
        boolean[] showLess = new boolean[]{(showLessState != null && showLessState.isShowLess())};
        if (isAdded()) trackEvent(getString(StringResourceIds.analytics_category_bar), showLess[0] ? getString(StringResourceIds.analytics_action_bar_myAccount_circular_loadingDashboard): getString(StringResourceIds.analytics_action_bar_myAccount_linear_loadingDashboard));
        // The first display is set without animation; only clicks animate.
        flipUsageViews(layout_progress, layout_values, circularBar, linearBar, showLess[0], false);

        // One listener on all three views, so tapping any of them toggles between the circular and
        // linear layouts.
        View.OnClickListener onClickListener = v -> toggleUsageViewTraced(this, showLess, key, layout_progress, layout_values, circularBar, linearBar, v);

        layout_progress.setOnClickListener(onClickListener);
        circularBar.setOnClickListener(onClickListener);
        linearBar.setOnClickListener(onClickListener);
    }

    private static void toggleUsageViewTraced(MyAccountFragment fragment, boolean[] showLess, String key, View layout_progress, View layout_values, View circularBar, View linearBar, View v) {
        ClickTracer.onClickEnter(v);
        try {
            fragment.toggleUsageView(showLess, key, layout_progress, layout_values, circularBar, linearBar, v);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    /**
     * Tracks the direction from the old value, flips the flag, saves it under the same key so the
     * next render starts from it, and then animates the swap.
     */
    private void toggleUsageView(boolean[] showLess, String key, View layout_progress, View layout_values, View circularBar, View linearBar, View v) {
        if (isAdded()) trackEvent(getString(StringResourceIds.analytics_category_bar), showLess[0] ? getString(StringResourceIds.analytics_action_bar_myAccount_circular_to_linear): getString(StringResourceIds.analytics_action_bar_myAccount_linear_to_circular));
        showLess[0] = !showLess[0];
        ShowLessState showLessState = new ShowLessState();
        showLessState.setShowLess(showLess[0]);
        productsActivity.saveToPreferences(key, showLessState);
        flipUsageViews(layout_progress, layout_values, circularBar, linearBar, showLess[0], true);
    }

    /**
     * showLess true shows the circular bars and swaps progressLayout for valuesLayout; false shows
     * the linear bars and swaps valuesLayout for progressLayout. With playAnimation, the outgoing
     * view flips out first, and the incoming view is made visible only in onAnimationEnd, so the
     * two never show at once.
     */
    private void flipUsageViews(View progressLayout, View valuesLayout, View circularBar, View linearBar, boolean showLess, boolean playAnimation) {
        if (showLess){
            circularBar.setVisibility(View.VISIBLE);
            linearBar.setVisibility(View.GONE);

            if (playAnimation){
                Animation flipToLinear = AnimationUtils.loadAnimation(commonActivity, Animations.flip_in);
                Animation circularAnim = AnimationUtils.loadAnimation(commonActivity, Animations.flip_out);
                progressLayout.setAnimation(flipToLinear);
                flipToLinear.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        progressLayout.setVisibility(View.GONE);
                        valuesLayout.setVisibility(View.VISIBLE);
                        valuesLayout.setAnimation(circularAnim);
                        circularAnim.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                flipToLinear.start();
            } else {
                progressLayout.setVisibility(View.GONE);
                valuesLayout.setVisibility(View.VISIBLE);
            }
        } else {
            circularBar.setVisibility(View.GONE);
            linearBar.setVisibility(View.VISIBLE);

            if (playAnimation){
                Animation flipToCircular = AnimationUtils.loadAnimation(commonActivity, Animations.flip_in);
                Animation linearAnim = AnimationUtils.loadAnimation(commonActivity, Animations.flip_out);
                valuesLayout.setAnimation(flipToCircular);
                flipToCircular.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        valuesLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        progressLayout.setAnimation(linearAnim);
                        linearAnim.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                flipToCircular.start();
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                valuesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a bar with the configured bar-1 name and text, the default percentage and the bar-1
     * usage history id, which onValueClick matches to recognise this bar; unused text fields are
     * set to empty strings. If position is past the end, for example 1 in an empty list, add
     * throws, the error is reported and the list is returned unchanged.
     */
    private List<UsageBar> insertExtraBar1(List<UsageBar> usageBars, int position) {
        try {
            UsageBar usageBar = new UsageBar();
            usageBar.setName(ExtraBarConfig.getBar1Name(getString(StringResourceIds.extraBar_default_name)));
            usageBar.setText(ExtraBarConfig.getBar1Text(getString(StringResourceIds.extraBar_1_text)));
            usageBar.setPercentageRemaining(getString(StringResourceIds.extraBar_default_percentageRemaining));
            usageBar.setUsageHistoryID(getString(StringResourceIds.extraBar_1_usageHistoryID));
            usageBar.setRightText("");
            usageBar.setRightText2("");
            usageBar.setLeftText2("");
            usageBar.setPercentageRemainingData("");
            usageBars.add(position, usageBar);
        } catch (Exception e){
            trackException(e);
        }

        return usageBars;
    }

    /**
     * Same as insertExtraBar1 with the bar-2 config values and bar-2 usage history id.
     */
    private List<UsageBar> insertExtraBar2(List<UsageBar> usageBars, int position) {
        try {
            UsageBar usageBar = new UsageBar();
            usageBar.setName(ExtraBarConfig.getBar2Name(getString(StringResourceIds.extraBar_default_name)));
            usageBar.setText(ExtraBarConfig.getBar2Text(getString(StringResourceIds.extraBar_2_text)));
            usageBar.setPercentageRemaining(getString(StringResourceIds.extraBar_default_percentageRemaining));
            usageBar.setUsageHistoryID(getString(StringResourceIds.extraBar_2_usageHistoryID));
            usageBar.setRightText("");
            usageBar.setRightText2("");
            usageBar.setLeftText2("");
            usageBar.setPercentageRemainingData("");
            usageBars.add(position, usageBar);
        } catch (Exception e){
            trackException(e);
        }

        return usageBars;
    }

    /**
     * Same as insertExtraBar1 with the bar-3 config values and bar-3 usage history id.
     */
    private List<UsageBar> insertExtraBar3(List<UsageBar> usageBars, int position) {
        try {
            UsageBar usageBar = new UsageBar();
            usageBar.setName(ExtraBarConfig.getBar3Name(getString(StringResourceIds.extraBar_default_name)));
            usageBar.setText(ExtraBarConfig.getBar3Text(getString(StringResourceIds.extraBar_3_text)));
            usageBar.setPercentageRemaining(getString(StringResourceIds.extraBar_default_percentageRemaining));
            usageBar.setUsageHistoryID(getString(StringResourceIds.extraBar_3_usageHistoryID));
            usageBar.setRightText("");
            usageBar.setRightText2("");
            usageBar.setLeftText2("");
            usageBar.setPercentageRemainingData("");
            usageBars.add(position, usageBar);
        } catch (Exception e){
            trackException(e);
        }

        return usageBars;
    }

    /**
     * True when any account in the response passes isAccountInList against the id list
     * ExtraBarConfig returns for the bar-1 resource array. A missing or empty account list, or any
     * error, gives false.
     */
    private boolean hasExtraBar1Account(MyAccountResponse myAccountResponse) {
        try {
            String[] originalArray = getResources().getStringArray(ArrayIds.extraBar1_forAccountID);

            List<String> list = ExtraBarConfig.getBar1ForAccountIds(originalArray);
            if (myAccountResponse != null && myAccountResponse.getAccounts() != null && myAccountResponse.getAccounts().size() >= 1){
                List<MyAccountResponse.Accounts> subscriptions = myAccountResponse.getAccounts();

                for (MyAccountResponse.Accounts accounts : subscriptions){
                    if (isAccountInList(list, accounts)) {
                        return true;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            trackException(e);
        }

        return false;
    }

    /**
     * Same as hasExtraBar1Account against the bar-2 account id list.
     */
    private boolean hasExtraBar2Account(MyAccountResponse myAccountResponse) {
        try {
            String[] originalArray = getResources().getStringArray(ArrayIds.extraBar2_forAccountID);

            List<String> list = ExtraBarConfig.getBar2ForAccountIds(originalArray);
            if (myAccountResponse != null && myAccountResponse.getAccounts() != null && myAccountResponse.getAccounts().size() >= 1){
                List<MyAccountResponse.Accounts> subscriptions = myAccountResponse.getAccounts();

                for (MyAccountResponse.Accounts accounts : subscriptions){
                    if (isAccountInList(list, accounts)) {
                        return true;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            trackException(e);
        }

        return false;
    }

    /**
     * Same as hasExtraBar1Account against the bar-3 account id list.
     */
    private boolean hasExtraBar3Account(MyAccountResponse myAccountResponse) {
        try {
            String[] originalArray = getResources().getStringArray(ArrayIds.extraBar3_forAccountID);

            List<String> list = ExtraBarConfig.getBar3ForAccountIds(originalArray);
            if (myAccountResponse != null && myAccountResponse.getAccounts() != null && myAccountResponse.getAccounts().size() >= 1){
                List<MyAccountResponse.Accounts> subscriptions = myAccountResponse.getAccounts();

                for (MyAccountResponse.Accounts accounts : subscriptions){
                    if (isAccountInList(list, accounts)) {
                        return true;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            trackException(e);
        }

        return false;
    }

    /**
     * Matches on exact account id. On postpaid the account also needs a credit value that parses
     * above zero, so "0.00" or an empty value rejects it; on prepaid a listed id is enough.
     */
    private boolean isAccountInList(List<String> list, MyAccountResponse.Accounts accounts){
        if (accounts != null && StringUtils.hasValue(accounts.getAccountId())){
            String accountID = accounts.getAccountId();
            boolean matchedAccountID = list != null && list.contains(accountID);

            if (matchedAccountID){
                if (ProductsActivity.isPostpaid()){
                    String creditValue = accounts.getCreditvalue();
                    if (!StringUtils.hasValue(creditValue)){
                        return false;
                    }
                    float floatValue = MoneyUtils.parseFloatSafe(creditValue);
                    return floatValue > 0.0F;
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the index of the last bar named data or bonus, ignoring case, or whose lowercased
     * name contains the holiday label as given. None matching, or an error, gives 0. For [Data,
     * Calls, Bonus] it returns 2.
     */
    private int findDataBarIndex(List<UsageBar> usageBars){
        int position = 0;

        try{
            for (int i = 0; i < usageBars.size(); i++){
                UsageBar usageBar = usageBars.get(i);
                String name = usageBar.getName();
                if (StringUtils.hasValue(name)){
                    String lowerCaseName = name.toLowerCase();
                    if (lowerCaseName.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_data))
                            || lowerCaseName.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_bonus))
                            || lowerCaseName.contains(getString(StringResourceIds.myAccount_lbl_holiday))){
                        position = i;
                    }
                }
            }
            return position;
        } catch (Exception e){
            e.printStackTrace();
            trackException(e);
            return 0;
        }
    }

    /**
     * Copies the data bar's percentage remaining onto rollover and bank bars so onValueClick can
     * decide whether to show the rollover dialog. The first pass covers only rollover or bank bars
     * that come after the data bar: [Rollover, Data 40, Bank] sets 40 on Bank alone. For
     * [Rollover, Bank, Data 40] the first pass sets nothing, so the second pass sets 40 on the
     * rollover bar only, never on bank.
     */
    private List<UsageBar> applyRolloverData(List<UsageBar> usageBars) {
        int rolloverCount = 0;
        boolean dataApplied = false;
        String dataPercentageRemaining = "";

        for (UsageBar usageBar: usageBars){
            String name = usageBar.getName();

            if (StringUtils.hasValue(name)){
                if("data".equalsIgnoreCase(name)){
                    dataPercentageRemaining = usageBar.getPercentageRemaining();
                }

                if ("rollover".equalsIgnoreCase(name) || "bank".equalsIgnoreCase(name)){
                    rolloverCount++;

                    if (StringUtils.hasValue(dataPercentageRemaining)){
                        usageBar.setPercentageRemainingData(dataPercentageRemaining);
                        dataApplied = true;
                    }
                }
            }
        }

        // Data came after the rollover bars, so apply it in a second pass
        if (rolloverCount != 0 && !dataApplied && StringUtils.hasValue(dataPercentageRemaining)){
            for (UsageBar usageBar: usageBars){
                String name = usageBar.getName();

                if (StringUtils.hasValue(name)){
                    if("rollover".equalsIgnoreCase(name)){
                        usageBar.setPercentageRemainingData(dataPercentageRemaining);
                    }
                }
            }
        }

        return usageBars;
    }

    /**
     * Removes entries through the iterator from the list it is given, then returns a new ArrayList
     * with the survivors, so the caller's list and the result hold the same bars but are separate
     * lists.
     */
    private List<UsageBar> removeUnavailableValues(List<UsageBar> usageBars) {
        ListIterator<UsageBar> iterator = usageBars.listIterator();
        while (iterator.hasNext()) {
            String text = iterator.next().getText();
            // A bar is dropped only when its text equals the not-available message, ignoring case.
            // The literal "N/A" is compared only when isAdded() is false.
            if (StringUtils.hasValue(text) && text.equalsIgnoreCase(isAdded() ? getString(StringResourceIds.myAccount_msg_notAvailable) : "N/A")) {
                iterator.remove();
            }
        }
        List<UsageBar> result = new ArrayList<>();
        result.addAll(usageBars);
        return result;
    }

    /**
     * Shown by onValueClick when a rollover or bank bar is tapped while data still remains,
     * instead of opening usage history.
     */
    private void showRolloverUsageError() {
        String tag = getString(StringResourceIds.dialog_tag_error);
        String title = getString(StringResourceIds.myAccount_rolloverUsage_title);
        String message = getString(StringResourceIds.myAccount_rolloverUsage_message);
        String button = getString(StringResourceIds.action_ok);
        commonActivity.showAlertDialog(tag, title, message, button);
    }

    /**
     * Toggles the shared static bannerSlotAcquired flag. When data gifting is enabled, has data
     * and the account is eligible, a call finding the flag clear sets it and returns true, and the
     * next call finds it set, clears it and returns false. Any other account always clears it and
     * gets false.
     */
    private boolean tryAcquireBannerSlot() {
        if (productsActivity != null && productsActivity.isDataGiftingEnabled()
                && productsActivity.hasGiftData() && productsActivity.isDataGiftingAccountEligible()
                && !CommonActivity.bannerSlotAcquired) {
            CommonActivity.bannerSlotAcquired = true;
            return true;
        }
        CommonActivity.bannerSlotAcquired = false;
        return false;
    }

    /**
     * Shows the first non-null card whose id is not stored as dismissed. renderAccount,
     * onBillsLoaded and onResult each call it and all write into the same smartCardView, so a
     * later call can replace the card an earlier one showed.
     */
    private void showFirstSmartCard(List<SmartCardV2> smartCardV2s) {
        if (smartCardV2s == null || smartCardV2s.size() < 1) return;
        for (SmartCardV2 card : smartCardV2s) {
            if (card != null && !isSmartCardDisplayed(card)) {
                showSmartCard(card);
                break; // show first non-dismissed card only
            }
        }
    }

    /**
     * Referral needs an attached context, the remote referral flag for the current plan type, a
     * selected subscription, and a referral or redeem URL on it.
     */
    private boolean isReferralEnabled() {
        return getContext() != null
                && RemoteSettings.isShowReferral(getContext().getString(StringResourceIds.settings_showReferral), ProductsActivity.isPostpaid())
                && CommonActivity.selectedSubscription != null
                && (StringUtils.hasValue(CommonActivity.selectedSubscription.getReferralURL()) || StringUtils.hasValue(CommonActivity.selectedSubscription.getRedeemURL()));
    }

    /**
     * Nothing is shown without a description; title and button are hidden individually when empty.
     * The close listener captures the card so its id can be stored as dismissed, and the container
     * listener captures its screen id and link.
     */
    private void showSmartCard(SmartCardV2 smartCardV2) {
        trackEvent(getString(StringResourceIds.analytics_category_banner), getString(StringResourceIds.analytics_banner_myAccount_smartCard_displayed));

        String title = smartCardV2.getTitle();
        String text = smartCardV2.getDescription();
        String button = smartCardV2.getButton();
        String screenId = smartCardV2.getScreenID();
        String linkUrl = smartCardV2.getLinkURL();

        LinearLayout container = smartCardView.findViewById(ResourceIds.viewContainer_smartCard);
        ImageView close = smartCardView.findViewById(ResourceIds.imageView_smartCard_close);
        TextView t = smartCardView.findViewById(ResourceIds.textView_smartCard_title);
        TextView s = smartCardView.findViewById(ResourceIds.textView_smartCard_desc);
        Button b = smartCardView.findViewById(ResourceIds.button_smartCard);

        if (StringUtils.hasValue(text)) {
            s.setText(text);
            if (StringUtils.hasValue(title)) {
                t.setText(title);
                t.setVisibility(View.VISIBLE);
            } else {
                t.setVisibility(View.GONE);
            }

            if (StringUtils.hasValue(button)) {
                b.setText(button);
                b.setVisibility(View.VISIBLE);
            } else {
                b.setVisibility(View.GONE);
            }

            close.setOnClickListener(v -> onSmartCardCloseClickTraced(this, smartCardV2, v));

            smartCardView.setVisibility(View.VISIBLE);
            container.setOnClickListener(v -> onSmartCardClickTraced(this, screenId, linkUrl, v));
        }
    }

    private static void onSmartCardCloseClickTraced(MyAccountFragment fragment, SmartCardV2 smartCardV2, View v) {
        ClickTracer.onClickEnter(v);
        try {
            fragment.onSmartCardCloseClick(smartCardV2, v);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    /**
     * Stores the card as dismissed before hiding it, so isSmartCardDisplayed skips it on the next
     * render.
     */
    private void onSmartCardCloseClick(SmartCardV2 smartCardV2, View v) {
        trackEvent(getString(StringResourceIds.analytics_category_banner), getString(StringResourceIds.analytics_banner_myAccount_smartCard_clicked_close));
        saveSmartCardDisplayed(smartCardV2);
        smartCardView.setVisibility(View.GONE);
    }

    private static void onSmartCardClickTraced(MyAccountFragment fragment, String screenId, String linkUrl, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onSmartCardClick(screenId, linkUrl, view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    /**
     * A screen id wins over a link and is opened as a menu id through handleOptionsMenu; otherwise
     * the link opens in an ACTION_VIEW intent. With neither, the tap does nothing.
     */
    private void onSmartCardClick(String screenId, String linkUrl, View view) {
        if (StringUtils.hasValue(screenId) && productsActivity != null) {
            trackEvent(getString(StringResourceIds.analytics_category_banner), getString(StringResourceIds.analytics_banner_myAccount_smartCard_clicked_screenId));
            Option option = new Option();
            option.setMenuID(screenId);
            productsActivity.handleOptionsMenu(option);
        } else if (StringUtils.hasValue(linkUrl)) {
            trackEvent(getString(StringResourceIds.analytics_category_banner), getString(StringResourceIds.analytics_banner_myAccount_smartCard_clicked_linkUrl));
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
        }
    }

    /**
     * Appends a displayed entry for the card id to the stored list, or starts a new list when none
     * is stored. It does not check for an existing entry, so closing the same card twice stores
     * its id twice. A card without an id is never stored and shows again on the next render.
     */
    private void saveSmartCardDisplayed(SmartCardV2 smartCardV2) {
        String id = smartCardV2.getId();
        if (StringUtils.hasValue(id)) {
            SmartCardIds.DisplayedId displayedId = new SmartCardIds.DisplayedId();
            displayedId.setDisplayed(true);
            displayedId.setId(id);

            ArrayList<SmartCardIds.DisplayedId> displayedIds;
            String key = getString(StringResourceIds.smartCard_key_preferences);
            SmartCardIds smartCardIds = productsActivity.loadFromPreferences(key, SmartCardIds.class);
            if (smartCardIds != null && smartCardIds.getDisplayedIds() != null && smartCardIds.getDisplayedIds().size() >= 1) {
                displayedIds = smartCardIds.getDisplayedIds();
            } else {
                smartCardIds = new SmartCardIds();
                displayedIds = new ArrayList<>();
            }

            displayedIds.add(displayedId);
            smartCardIds.setDisplayedIds(displayedIds);
            productsActivity.saveToPreferences(key, smartCardIds);
        }
    }

    private boolean isSmartCardDisplayed(SmartCardV2 smartCardV2) {
        String id = smartCardV2.getId();
        // Ids compare case-insensitively. A card without an id, or any card when isAdded() is false,
        // counts as not yet dismissed.
        if (StringUtils.hasValue(id) && isAdded()){
            String key = getString(StringResourceIds.smartCard_key_preferences);
            SmartCardIds smartCardIds = productsActivity.loadFromPreferences(key, SmartCardIds.class);
            if (smartCardIds != null && smartCardIds.getDisplayedIds() != null && smartCardIds.getDisplayedIds().size() >= 1) {
                for (SmartCardIds.DisplayedId displayedId : smartCardIds.getDisplayedIds()) {
                    boolean isDisplayed = displayedId.isDisplayed();
                    if (id.equalsIgnoreCase(displayedId.getId()) && isDisplayed) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /////////////////////////
    //// SCROLL VALUES /////
    /////////////////////////

    private void setupViews() {
        // The order is required: views are bound before setupRefresh because setupRefresh starts
        // loadAccount, which writes to containerLayout and the usage containers bound here; the
        // scroll hint is wired last.
        bindPlanViews();
        bindNextBillViews();
        setupRefresh();
        setupScrollIndicator();
    }

    /**
     * The due row is hidden for both plan types; postpaid also blanks the center label and value,
     * which renderAccount later fills with the due message.
     */
    private void bindPlanViews() {
        dueLabel = planView.findViewById(ResourceIds.textView_myAccount_due_label);
        dueValue = planView.findViewById(ResourceIds.textView_myAccount_due_value);
        planTitle = planView.findViewById(ResourceIds.textView_myAccount_plan_title);
        planTitle2 = planView.findViewById(ResourceIds.textView_myAccount_plan_title_2);
        nextBillValue = planView.findViewById(ResourceIds.textView_myAccount_nextBill_value);
        planImage = planView.findViewById(ResourceIds.imageView_myAccount_plan);
        containerLayout = planView.findViewById(ResourceIds.linear_view_container);
        LinearLayout dueLayout = planView.findViewById(ResourceIds.linear_myAccount_due);

        planCenterLabel = planCenterView.findViewById(ResourceIds.textView_myAccount_planCenter_label);
        planCenterValue = planCenterView.findViewById(ResourceIds.textView_myAccount_planCenter_value);

        if (ProductsActivity.isPostpaid()) {
            dueLayout.setVisibility(View.GONE);
            planCenterLabel.setText("");
            planCenterValue.setText("");
        } else {
            dueLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The next-bill progress starts at 0 until renderAccount sets it from expiresIn.
     */
    private void bindNextBillViews() {
        nextBillProgress = usageView.findViewById(ResourceIds.progressbar_myAccount_nextBill);
        nextBillProgress.setProgress(0);
        nextBillLayout = usageView.findViewById(ResourceIds.linear_myAccount_nextBill);
        usageCircularValues = usageView.findViewById(ResourceIds.linear_myAccount_values);
        usageLinearValues = usageV2View.findViewById(ResourceIds.linear_myAccount_values);
    }

    /**
     * The scroll listener tracks the values scroll position, and the global layout listener
     * rechecks the hint after every layout pass.
     */
    private void setupScrollIndicator() {
        scrollDownIndicator = fragmentContainer.findViewById(ResourceIds.layout_scroll_down_indicator);

        scrollDownIndicator.setOnClickListener(v -> onScrollDownClickTraced(this, v));

        valuesScrollListener = this::onValuesScrolled;
        scrollIndicatorListener = this::checkScrollIndicator;
        scrollView.getViewTreeObserver().addOnScrollChangedListener(valuesScrollListener);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(scrollIndicatorListener);
    }

    /**
     * Called on every layout pass. The hint is stopped unless the content can still scroll down,
     * the fragment is resumed and the view sits at the very top. Otherwise a new animation starts
     * only when none is running and the user has never scrolled the values.
     */
    private void checkScrollIndicator() {
        if (!scrollView.canScrollVertically(1) || !resumed || scrollView.getScrollY() != 0) {
            stopScrollIndicatorAnimation();
            return;
        }

        if (indicatorAnimating || hideScrollIndicatorForever) return;

        indicatorAnimating = true;
        startScrollIndicatorAnimation();
    }

    /**
     * Moves the hint through translations of -72, 144 and 180 pixels over 2.2 seconds at constant
     * speed, repeating until cancelled since the repeat count is -1. indicatorAnimating is cleared
     * on end or cancel so checkScrollIndicator can start a fresh one.
     */
    private void startScrollIndicatorAnimation() {
        scrollDownIndicator.setVisibility(View.VISIBLE);
        indicatorAnimator = ObjectAnimator.ofFloat(scrollDownIndicator, "translationY",
                -72, 144, 180);
        indicatorAnimator.setDuration(2200);
        indicatorAnimator.setInterpolator(new LinearInterpolator());

        indicatorAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                indicatorAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                indicatorAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        indicatorAnimator.setRepeatCount(-1);
        indicatorAnimator.start();
    }


    /**
     * Acts only when an animator exists, so repeated calls after the first change nothing; the
     * hint stays hidden until checkScrollIndicator starts a new animator.
     */
    private void stopScrollIndicatorAnimation() {
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
            indicatorAnimator = null;
            scrollDownIndicator.setVisibility(View.GONE);
        }
    }

    ///////////////////////
    //// CLICK EVENTS /////
    ///////////////////////

    private static void onOffersBannerClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onOffersBannerClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onOffersBannerClick(View view) {
        showMarketDayOffer(false);
    }

    private static void onDataGiftingClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onDataGiftingClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onDataGiftingClick(View view) {
        productsActivity.openDataGifting();
    }

    private static void onFinancialAssistanceClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onFinancialAssistanceClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onFinancialAssistanceClick(View view) {
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_myBillsFinancialAssistance));
        productsActivity.openFinancialAssistance();
    }

    private static void onRechargeExpiredClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onRechargeExpiredClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onRechargeExpiredClick(View view) {
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_recharge_ifRechargeExpired_clicked));
        productsActivity.openRecharge();
    }

    private static void onPlanCardClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onPlanCardClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onPlanCardClick(View view) {
        productsActivity.openPlanDetails();
    }

    private static void onPlanActionClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onPlanActionClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    /**
     * The center card leads to bills on postpaid and to recharge on prepaid, matching the due or
     * expiry text shown there.
     */
    private void onPlanActionClick(View view) {
        if (ProductsActivity.isPostpaid()) {
            trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_myBills));
            productsActivity.openMyBills(false);
        } else {
            trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_recharge));
            productsActivity.openRecharge();
        }
    }

    private static void onPlanInfoClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onPlanInfoClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onPlanInfoClick(View view) {
        productsActivity.openPlanDetails();
    }

    private static void onUsagePlanInfoClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onUsagePlanInfoClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onUsagePlanInfoClick(View view) {
        productsActivity.openPlanDetails();
    }

    private static void onScrollDownClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onScrollDownClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    /**
     * Stops the hint, then posts the scroll so it runs after pending layout and fullScroll reaches
     * the real bottom.
     */
    private void onScrollDownClick(View view) {
        stopScrollIndicatorAnimation();
        scrollView.post(MyAccountFragment.this::scrollToBottom);
    }

    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Swipe refresh is enabled only at scroll position 0, so pulling down inside scrolled content
     * scrolls instead of refreshing. Any scroll beyond 1 pixel while attached stores the
     * hide-forever flag, so onResume keeps the hint off in later visits.
     */
    private void onValuesScrolled() {
        refreshLayout.setEnabled(scrollView.getScrollY() == 0);

        if (scrollView.getScrollY() > 1 && isAdded()) {
            hideScrollIndicatorForever = true;
            CommonApplication.getPreferences()
                    .edit()
                    .putBoolean(getString(StringResourceIds.key_preferences_hideScrollDownIndicatorForever), hideScrollIndicatorForever)
                    .apply();
            stopScrollIndicatorAnimation();
        }
    }

    ////////////////////////
    //// MY BILLS ////////
    ////////////////////////

    private ServiceConnection myBillsConnection = new ServiceConnection() {
        // Stores the service, marks it bound and hands over myBillsListener, which is this
        // fragment after onStart or null after onStop; a card request deferred by requestCard is
        // sent now. An unexpected disconnect only clears the bound flag.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MyBillsService.LocalBinder binder = (MyBillsService.LocalBinder) service;
            myBillsService = binder.getService();
            myBillsBound = true;

            myBillsService.setListener(myBillsListener);
            if (cardPending) requestCard();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            myBillsBound = false;
        }
    };

    /**
     * Shows the latest bill card on postpaid. A response is saved, its smart card offered, and the
     * card shown only with at least one invoice while attached; a null response saves an empty
     * one. In every case loading is cleared and handlePendingActions runs, which makes this the
     * point where postpaid follow-ups start.
     */
    @Override
    public void onBillsLoaded(MyBillsResponse response) {
        cardProgress.setVisibility(View.GONE);

        if (response != null) {
            saveBillsResponse(response);
            showFirstSmartCard(response.getSmartCardV2());
            if (isAdded() && response.getInvoices() != null && response.getInvoices().size() >= 1) {
                cardView.setVisibility(View.VISIBLE);

                if (ThemeColors.isDarkTheme()){
                    ImageView image = cardView.findViewById(ResourceIds.imageView_myAccount_plan);
                    image.setColorFilter(ContextCompat.getColor(commonActivity, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                }

                TextView myBillsAccount = cardView.findViewById(ResourceIds.textView_myBills_account_type);
                TextView myBillsAmount = cardView.findViewById(ResourceIds.textView_myBills_invoiceAmount);
                TextView myBillsDate = cardView.findViewById(ResourceIds.textView_myBills_invoiceDate);
                TextView myBillsDueDate = cardView.findViewById(ResourceIds.textView_myBills_dueDate);
                ImageView imgDownload = cardView.findViewById(ResourceIds.imageView_Download);
                Button myBillsPaymentExtension = cardView.findViewById(ResourceIds.button_paymentExtension);

                if (ThemeColors.isDarkTheme()){
                    imgDownload.setColorFilter(ContextCompat.getColor(commonActivity, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                }

                Button button = cardView.findViewById(ResourceIds.button_payBill);
                button.setOnClickListener(v -> onPayBillClickTraced(this, v));

                button = cardView.findViewById(ResourceIds.button_payOptions);
                button.setOnClickListener(v -> onMyBillsPayOptionsClickTraced(this, v));

                button = cardView.findViewById(ResourceIds.button_financialAssistance);
                // The financial-assistance button is made invisible rather than gone when the CTA
                // is off, so it keeps its space in the card.
                button.setVisibility(SupportFinancialUtils.isShowCta() ? View.VISIBLE : View.INVISIBLE);
                button.setText(SupportFinancialUtils.getSupportCtaText(getString(StringResourceIds.action_financialAssistance)));
                button.setOnClickListener(v -> onFinancialAssistanceClickTraced(this, v));

                if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getName())) {
                    myBillsAccount.setText(" - " + CommonActivity.selectedSubscription.getName());
                    myBillsAccount.setVisibility(View.VISIBLE);
                }

                if (response.getInvoices() != null && !response.getInvoices().isEmpty()) {
                    // The invoice shown is the first element of sortByInvoiceDate's result.
                    MyBillsResponse.Invoice invoice = (MyBillsResponse.Invoice) sortByInvoiceDate(response.getInvoices()).get(0);
                    if (invoice != null) {
                        boolean isPaid = false;
                        String status = invoice.getPaymentStatus();
                        String amount = invoice.getInvoiceAmount();
                        String url = invoice.getDocumentURL();

                        if (getString(StringResourceIds.payBill_paymentStatus).equalsIgnoreCase(status)) {
                            isPaid = true;
                        }

                        String date = "";
                        String dueDate = "";

                        // A zero timestamp leaves the date or due date text empty.
                        if (invoice.getInvoiceDate() != 0)
                            date = StringUtils.removeDots(DateUtils.formatTimestampSydney(invoice.getInvoiceDate(), commonActivity.getString(StringResourceIds.format_mybill_date)));

                        if (invoice.getDueDate() != 0)
                            dueDate = StringUtils.removeDots(DateUtils.formatTimestampSydney(invoice.getDueDate(), commonActivity.getString(StringResourceIds.format_mybill_date)));

                        boolean checkAmount;

                        myBillsAmount.setText(StringUtils.stripCents(amount));
                        myBillsDate.setText(date);
                        myBillsDueDate.setText(dueDate);

                        // A credit or zero amount means nothing is due
                        if (StringUtils.hasValue(amount)){
                            // A leading "$" is removed first. The credit-suffix test runs on the
                            // uppercased amount and wins over the paid status, so a paid credit
                            // still shows the no-due text.
                            if (amount.startsWith("$")) amount = amount.substring(1);

                            if (StringUtils.hasValue(amount)){
                                checkAmount = amount.toUpperCase().endsWith(getString(StringResourceIds.myBills_lastAmountEndsWith_CR))
                                        || amount.equals(getString(StringResourceIds.myBills_lastAmountEndsWith_zero));

                                if (checkAmount){
                                    myBillsDueDate.setText(getString(StringResourceIds.myBills_lastBill_noDue));
                                } else if (isPaid){
                                    myBillsDueDate.setText(getString(StringResourceIds.myBills_lastBill_paid));
                                }
                            }
                        }

                        // The document URL is captured now, so the download tap opens this invoice
                        // even after a later response.
                        imgDownload.setOnClickListener(v -> onViewBillClickTraced(this, url, v));

                        myBillsPaymentExtension.setOnClickListener(v -> onPaymentExtensionClickTraced(this, v));
                    }
                }
            }
        } else {
            saveBillsResponse(new MyBillsResponse());
        }

        loading = false;
        handlePendingActions();
    }

    private static void onPayBillClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onPayBillClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onPayBillClick(View view) {
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_myBillsPayBill));
        productsActivity.openMyBills(true);
    }

    private static void onMyBillsPayOptionsClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onMyBillsPayOptionsClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onMyBillsPayOptionsClick(View view) {
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_myBillsPayOptions));
        productsActivity.openPayOptions();
    }

    private static void onPaymentExtensionClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onPaymentExtensionClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onPaymentExtensionClick(View view) {
        if (isAdded()) trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_paymentCentre), getString(StringResourceIds.analytics_action_menu_paymentExtension));
        productsActivity.checkPaymentExtension();
    }

    private static void onViewBillClickTraced(MyAccountFragment fragment, String url, View v) {
        ClickTracer.onClickEnter(v);
        try {
            fragment.onViewBillClick(url, v);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    /**
     * Tracking runs only while attached, but openBillPdf is called either way with the captured
     * URL.
     */
    private void onViewBillClick(String url, View v) {
        if (isAdded()) {
            trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_myBillsViewBill));
        }
        openBillPdf(url);
    }

    ////////////////////////
    //// AUTOPAY ////////
    ////////////////////////

    private ServiceConnection autoRechargeConnection = new ServiceConnection() {
        // Same pattern as the bills connection: store the service, mark it bound, hand over
        // autoRechargeListener and send a card request deferred by requestCard.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            AutoRechargeService.LocalBinder binder = (AutoRechargeService.LocalBinder) service;
            autoRechargeService = binder.getService();
            autoRechargeBound = true;

            autoRechargeService.setListener(autoRechargeListener);
            if (cardPending) requestCard();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            autoRechargeBound = false;
        }
    };

    /**
     * Fills the auto-recharge card on prepaid. With an existing auto-pay, the message is split
     * into lines and a line containing ":" and "plan" in any case supplies the text after its
     * first colon: "Plan: Basic: 30" shows "Basic". The card appears only if such a line exists;
     * without auto-pay the setup layout is shown. loading is cleared and handlePendingActions runs
     * in every case.
     */
    @Override
    public void onResult(AutoRechargeResponse response) {
        cardProgress.setVisibility(View.GONE);

        if (response != null) {
            showFirstSmartCard(response.getSmartCardV2());
            if (ThemeColors.isDarkTheme()){
                ImageView image = cardView.findViewById(ResourceIds.imageView_myAccount_plan);
                image.setColorFilter(ContextCompat.getColor(commonActivity, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
            }

            TextView nextRecharge = cardView.findViewById(ResourceIds.textView_autoRecharge_nextRecharge);
            TextView autoRechargeDesc = cardView.findViewById(ResourceIds.textView_autoRecharge_desc);
            ImageView editImg = cardView.findViewById(ResourceIds.imageView_autoRecharge_edit);
            LinearLayout ll_nextRecharge = (LinearLayout) cardView.findViewById(ResourceIds.linear_autoRecharge_nextRecharge);
            LinearLayout ll_setupAR = (LinearLayout) cardView.findViewById(ResourceIds.linear_autoRecharge_setupAR);
            View viewCenterLine = cardView.findViewById(ResourceIds.view_centerLine);

            Button button = cardView.findViewById(ResourceIds.button_payOptions);
            button.setOnClickListener(v -> onBillPayOptionsClickTraced(this, v));

            boolean r_autoPayExisting = false;
            if (response.getSavedCard() != null){
                // Boolean.parseBoolean counts only "true", ignoring case; null or any other text
                // means no existing auto-pay.
                r_autoPayExisting = Boolean.parseBoolean(response.getSavedCard().getIsAutoPayExisting());
            }

            if (r_autoPayExisting) {
                String desc = response.getMessage();

                // Check if there is desc
                boolean hasDesc = false;
                if (StringUtils.hasValue(desc)){
                    String[] descs = desc.split("\\r?\\n");
                    if (descs.length >= 1){
                        for (String txt : descs){
                            if (txt.toLowerCase().contains(":") && txt.toLowerCase().contains("plan")) {
                                String[] planSplit = txt.split(":");
                                if (planSplit.length >= 2) {
                                    autoRechargeDesc.setText(planSplit[1].trim());
                                    autoRechargeDesc.setVisibility(View.VISIBLE);
                                }
                                hasDesc = true;
                            }

                            // Auto Recharge Date
                            MyAccountResponse myAccountResponse = isAdded() ? commonActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class) : null;
                            boolean displayNextRecharge = false;

                            if (isAdded() && myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getDebugExpiry())) {
                                String dateText = DateUtils.reverseIsoDate(myAccountResponse.getDebugExpiry());
                                String convertedDate = DateUtils.convertDateFormat(dateText,
                                        getString(StringResourceIds.format_autoRecharge_nextRecharge_input),
                                        getString(StringResourceIds.format_autoRecharge_nextRecharge_output));
                                if (StringUtils.hasValue(convertedDate)) {
                                    nextRecharge.setText(convertedDate);
                                    nextRecharge.setVisibility(View.VISIBLE);
                                    ll_nextRecharge.setVisibility(View.VISIBLE);
                                    displayNextRecharge = true;
                                }
                            }

                            if (isAdded() && !displayNextRecharge){
                                nextRecharge.setText(getString(StringResourceIds.myAccount_autoRecharge_updating));
                                nextRecharge.setVisibility(View.VISIBLE);
                                ll_nextRecharge.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                if (hasDesc) {
                    ll_setupAR.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    cardView.setOnClickListener(v -> onAutoRechargeCardClickTraced(this, response, v));
                } else {
                    cardView.setVisibility(View.GONE);
                }
            } else {
                // Without auto-pay the card shows only the setup section; the description, edit
                // icon, center line and next-recharge row are hidden.
                cardView.setVisibility(View.VISIBLE);
                viewCenterLine.setVisibility(View.GONE);
                autoRechargeDesc.setVisibility(View.GONE);
                editImg.setVisibility(View.GONE);
                ll_nextRecharge.setVisibility(View.GONE);
                ll_setupAR.setVisibility(View.VISIBLE);

                Button button_setupAR = cardView.findViewById(ResourceIds.button_setupAR);
                button_setupAR.setOnClickListener(v -> onAutoRechargeSetupClickTraced(this, response, v));
            }
        }

        loading = false;
        handlePendingActions();
    }

    private static void onBillPayOptionsClickTraced(MyAccountFragment fragment, View view) {
        ClickTracer.onClickEnter(view);
        try {
            fragment.onBillPayOptionsClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onBillPayOptionsClick(View view) {
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_myBillsPayOptions));
        productsActivity.openPayOptions();
    }

    private static void onAutoRechargeSetupClickTraced(MyAccountFragment fragment, AutoRechargeResponse response, View v) {
        ClickTracer.onClickEnter(v);
        try {
            fragment.onAutoRechargeSetupClick(response, v);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    /**
     * Both the setup button and the existing card open auto recharge with the response captured
     * when the card was filled and the flag true.
     */
    private void onAutoRechargeSetupClick(AutoRechargeResponse response, View v) {
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_autoRechargeSetUp));
        if (productsActivity != null) {
            productsActivity.openAutoRecharge(response, true);
        }
    }

    private static void onAutoRechargeCardClickTraced(MyAccountFragment fragment, AutoRechargeResponse response, View v) {
        ClickTracer.onClickEnter(v);
        try {
            fragment.onAutoRechargeCardClick(response, v);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onAutoRechargeCardClick(AutoRechargeResponse response, View v) {
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_autoRechargeCard));
        if (productsActivity != null) {
            productsActivity.openAutoRecharge(response, true);
        }
    }

    ////////////////////////
    //// SHAKE ////////
    ////////////////////////

    @Override
    public void hearShake() {
        // Ignored while loading is set, so a shake during any request does nothing. Otherwise it
        // vibrates for 200 ms, using a one-shot effect from API 26, shows both spinners and forces
        // a reload.
        if (!loading) {
            loading = true;

            if (vibrator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(200);
                }
            }

            refreshLayout.setRefreshing(true);
            refreshLayoutNoData.setRefreshing(true);

            loadAccount(true);
        }
    }

    /**
     * Runs after each card result and picks one follow-up in priority order: action 0 unless
     * restricted, action 7 for the market-day offer, action 16 for plan details, action 17 for
     * data gifting when eligible, action 26 or a stored referral code, and otherwise the dialog
     * chain. It returns early when detached; an IllegalStateException is reported and
     * dismissProgress is called.
     */
    private void handlePendingActions() {
        try {
            if (getActivity() == null || !isAdded() || productsActivity == null) return;
            // Read before the branches because the action-26 branch also triggers on a stored
            // referral code alone.
            RedeemData redeemData = productsActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_redeem_data), RedeemData.class);

            if (productsActivity.hasPendingAction(0) && !productsActivity.isQuanoVikRestricted()){
                productsActivity.openQuanoVik();
            } else if (productsActivity.hasPendingAction(7)){
                boolean showPushNotification = true;

                // A stored cloud message marked as scanned from a QR code turns
                // showPushNotification off, and the mark is cleared and saved back so it counts
                // only once. Any failure leaves showPushNotification true.
                try {
                    CloudMessageData data = productsActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_cloudMessage_data), CloudMessageData.class);
                    if (data != null) {
                        showPushNotification = !data.isScannedQRCode();
                        data.setScannedQRCode(false);
                        productsActivity.saveToPreferences(getString(StringResourceIds.key_preferences_cloudMessage_data), data);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    trackException(e);
                }

                // restartedFromBackground, the history note and the analytics action all follow
                // the same flag: the banner-tapped wording when true and the QR-code wording when
                // false.
                BaseActivity.restartedFromBackground = showPushNotification;
                showMarketDayOffer(showPushNotification);
                commonActivity.addHistoryNote(String.format((showPushNotification ? getString(StringResourceIds.addHistory_historyNote_marketDayOffer_bannerTapped): getString(StringResourceIds.addHistory_historyNote_marketDayOffer_scannedQRCode)), getAddHistoryTag()));
                if (isAdded()) trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_cloudMessage), (showPushNotification ? getString(StringResourceIds.analytics_action_cloudMessage_receivedMDOPush): getString(StringResourceIds.analytics_action_cloudMessage_scannedMDOQrcode)));
            } else if (productsActivity.hasPendingAction(16)){
                productsActivity.openPlanDetails();
            } else if (productsActivity.hasPendingAction(17) && productsActivity.isDataGiftingEnabled() && productsActivity.hasGiftData() && productsActivity.isDataGiftingAccountEligible()){
                productsActivity.openDataGifting();
            } else if (productsActivity.hasPendingAction(26) || (redeemData != null && StringUtils.hasValue(redeemData.getReferralCode()))){
                // With a redeem URL, an account without an EDR number and a fully configured promo
                // sees the promo alert, whose menu id is kept in nonEdrMenuId; every other account
                // goes to the offers tab and the redeem screen.
                if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getRedeemURL())) {
                    MyAccountResponse myAccountResponse = commonActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);
                    if (myAccountResponse != null && !StringUtils.hasValue(myAccountResponse.getEdrNumber()) && PromoData.isEnabled() && StringUtils.hasValue(PromoData.getTitle()) && StringUtils.hasValue(PromoData.getMessage()) && StringUtils.hasValue(PromoData.getButtonText()) && StringUtils.hasValue(PromoData.getMenuId())){
                        trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_dashboard), getString(StringResourceIds.analytics_popup_offers_nonEDRMember));
                        String tag = getString(StringResourceIds.offers_tag_nonEDRMember);
                        String title = PromoData.getTitle();
                        String subtitle = PromoData.getMessage();
                        String buttonText = PromoData.getButtonText();
                        ProductsActivity.nonEdrMenuId = PromoData.getMenuId();
                        productsActivity.showAlertDialog(tag, title, subtitle, buttonText);
                    } else {
                        productsActivity.refreshOptions();
                        productsActivity.openOffersTab();
                        productsActivity.openRedeem();
                    }
                } else {
                    // Without a redeem URL this runs the same dialog chain as the final else,
                    // keyed on the normalized number so it matches the stored contract-expiry
                    // list.
                    String phoneNumber = CommonActivity.selectedSubscription != null ? CommonActivity.selectedSubscription.getPhoneNumber() : "";
                    if (StringUtils.hasValue(phoneNumber)){
                        phoneNumber = PhoneUtils.normalizeToInternational(phoneNumber, false);
                    }

                    SharedPreferences pref = commonActivity.getSharedPreferences(getString(StringResourceIds.key_preferences_marketing_referral), Context.MODE_PRIVATE);
                    boolean isMarketDialogDisplayed = pref.getBoolean(getString(StringResourceIds.referral_key_marketingDialogDisplayed), false);
                    boolean isReferralDialogDisplayed = pref.getBoolean(getString(StringResourceIds.referral_key_referralCodeDialogDisplayed), false);
                    boolean isContractExpiryDialogDisplayed = isContractExpiryDisplayed(phoneNumber);

                    boolean isShowReferralEnabled = RemoteSettings.isShowReferral(getString(StringResourceIds.settings_showReferral), ProductsActivity.isPostpaid());
                    boolean isCheckMarketingDialogBeforeReferralEnabled = RemoteSettings.isCheckMarketingBeforeReferral(getString(StringResourceIds.settings_checkMarketingBeforeReferral));

                    boolean showReferralProgram = !isReferralDialogDisplayed && isShowReferralEnabled && CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getReferralURL());
                    boolean showContractExpiryRecontract = !isContractExpiryDialogDisplayed && ProductsActivity.isPostpaid()
                                                            && contractExpiryShown
                                                            && ContractExpiryConfig.isShowPopup(getString(StringResourceIds.myAccount_contractExpiry_showLink))
                                                            && !productsActivity.isNoContractAccount();

                    if (isCheckMarketingDialogBeforeReferralEnabled){
                        if (!isMarketDialogDisplayed) {
                            productsActivity.showMarketingDialog(false, 0);
                        } else if (showReferralProgram) {
                            productsActivity.showMarketingDialog(false, 1);
                        } else if (showContractExpiryRecontract) {
                            saveContractExpiryDisplayed(phoneNumber);
                        } else {
                            if (productsActivity.shouldShowInAppMessage()){
                                productsActivity.showInAppMessage();
                            } else {
                                productsActivity.showRatingPrompt();
                            }
                        }
                    } else {
                        if (showReferralProgram){
                            productsActivity.showReferralDialog(false);
                        } else if (showContractExpiryRecontract) {
                            saveContractExpiryDisplayed(phoneNumber);
                        } else {
                            if (productsActivity.shouldShowInAppMessage()){
                                productsActivity.showInAppMessage();
                            } else {
                                productsActivity.showRatingPrompt();
                            }
                        }
                    }
                }
            }
            else {
                // Picks one prompt. With marketing-before-referral on: showMarketingDialog(false,
                // 0) if it has not been shown, else showMarketingDialog(false, 1) when referral is
                // due, else the recontract flow, else an in-app message or the rating prompt. With
                // it off, the marketing step is skipped and referral uses showReferralDialog.
                // Recontract needs postpaid, a link added this render, the popup config, a
                // contract account and no earlier display for this number.
                String phoneNumber = CommonActivity.selectedSubscription != null ? CommonActivity.selectedSubscription.getPhoneNumber() : "";
                if (StringUtils.hasValue(phoneNumber)){
                    phoneNumber = PhoneUtils.normalizeToInternational(phoneNumber, false);
                }

                SharedPreferences pref = commonActivity.getSharedPreferences(getString(StringResourceIds.key_preferences_marketing_referral), Context.MODE_PRIVATE);
                boolean isMarketDialogDisplayed = pref.getBoolean(getString(StringResourceIds.referral_key_marketingDialogDisplayed), false);
                boolean isReferralDialogDisplayed = pref.getBoolean(getString(StringResourceIds.referral_key_referralCodeDialogDisplayed), false);
                boolean isContractExpiryDialogDisplayed = isContractExpiryDisplayed(phoneNumber);

                boolean isShowReferralEnabled = RemoteSettings.isShowReferral(getString(StringResourceIds.settings_showReferral), ProductsActivity.isPostpaid());
                boolean isCheckMarketingDialogBeforeReferralEnabled = RemoteSettings.isCheckMarketingBeforeReferral(getString(StringResourceIds.settings_checkMarketingBeforeReferral));

                boolean showReferralProgram = !isReferralDialogDisplayed && isShowReferralEnabled && CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getReferralURL());
                boolean showContractExpiryRecontract = !isContractExpiryDialogDisplayed && ProductsActivity.isPostpaid()
                                                        && contractExpiryShown
                                                        && ContractExpiryConfig.isShowPopup(getString(StringResourceIds.myAccount_contractExpiry_showLink))
                                                        && !productsActivity.isNoContractAccount();

                if (isCheckMarketingDialogBeforeReferralEnabled){
                    if (!isMarketDialogDisplayed) {
                        productsActivity.showMarketingDialog(false, 0);
                    } else if (showReferralProgram) {
                        productsActivity.showMarketingDialog(false, 1);
                    } else if (showContractExpiryRecontract) {
                        saveContractExpiryDisplayed(phoneNumber);
                    } else {
                        if (productsActivity.shouldShowInAppMessage()){
                            productsActivity.showInAppMessage();
                        } else {
                            productsActivity.showRatingPrompt();
                        }
                    }
                } else {
                    if (showReferralProgram){
                        productsActivity.showReferralDialog(false);
                    } else if (showContractExpiryRecontract) {
                        saveContractExpiryDisplayed(phoneNumber);
                    } else {
                        if (productsActivity.shouldShowInAppMessage()){
                            productsActivity.showInAppMessage();
                        } else {
                            productsActivity.showRatingPrompt();
                        }
                    }
                }
            }
        } catch (IllegalStateException e){
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Numbers are kept as a JSON array of normalized phone numbers in the marketing-referral
     * preferences. When isAdded() is false, this reports false.
     */
    private boolean isContractExpiryDisplayed(String phoneNumber) {
        if (isAdded()){
            SharedPreferences pref = commonActivity.getSharedPreferences(getString(StringResourceIds.key_preferences_marketing_referral), Context.MODE_PRIVATE);
            String json = pref.getString(getString(StringResourceIds.referral_key_alreadyDisplayedContractExpiry), "");
            if (StringUtils.hasValue(json)){
                Gson gson = new Gson();
                String[] array = gson.fromJson(json, String[].class);
                if (array != null && array.length >= 1){
                    List<String> pastPhonesList = new ArrayList<>(Arrays.asList(array));
                    // Exact string match, so the number must be normalized the same way here as
                    // when saveContractExpiryDisplayed stored it.
                    if (pastPhonesList.contains(phoneNumber)) {
                        return true;
                    }
                }
            }
        } else {
            trackEvent("Exception_Else", "MyAccount:isContextNotAttached:3");
        }
        return false;
    }

    /**
     * Records the number as having seen the recontract prompt and opens the recontract screen.
     * contractExpiryShown is cleared first so later pending-action runs in this view skip it. The
     * stored JSON array is read, the number appended without a duplicate check, so ["n1"] becomes
     * ["n1","n2"], and written back with apply.
     */
    private void saveContractExpiryDisplayed(String phoneNumber) {
        contractExpiryShown = false;
        Gson gson = new Gson();
        SharedPreferences pref = commonActivity.getSharedPreferences(getString(StringResourceIds.key_preferences_marketing_referral), Context.MODE_PRIVATE);
        String json = pref.getString(getString(StringResourceIds.referral_key_alreadyDisplayedContractExpiry), "");

        List<String> pastPhonesList = null;
        if (StringUtils.hasValue(json)){
            String[] array = gson.fromJson(json, String[].class);
            if (array != null && array.length >= 1){
                pastPhonesList = new ArrayList<>(Arrays.asList(array));
            }
        }

        if (pastPhonesList == null){
            pastPhonesList = new ArrayList<>();
        }

        pastPhonesList.add(phoneNumber);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(getString(StringResourceIds.referral_key_alreadyDisplayedContractExpiry), gson.toJson(pastPhonesList));
        editor.apply();

        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_contractExpiryAuto));
        productsActivity.openRecontract();
    }

    ////////////////////////
    //// HELPERS /////////
    ////////////////////////

    private class ContractLinkSpan extends ClickableSpan {
        /**
         * Opens the recontract screen directly; updateDrawState replaces the default link styling
         * with the primary color and an underline, as in the other spans below.
         */
        @Override
        public void onClick(View textView) {
            trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_contractExpiryLink));
            productsActivity.openRecontract();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(commonActivity, ColorIds.app_primary_normal));
            ds.setUnderlineText(true);
        }
    };

    /**
     * A click sets earlyTerminationPending, so onResponse or onError treats the next result as
     * the early-termination one.
     */
    private class EtcLinkSpan extends ClickableSpan {
        @Override
        public void onClick(View textView) {
            if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getEtcURL())){
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_earlyTerminationCharges));

                // earlyTerminationPending and loading are set before the request so the reply is
                // routed to the early-termination handling in onResponse or onError; without a
                // network only a dialog is shown.
                if (SessionState.isNetworkAvailable()) {
                    earlyTerminationPending = true;
                    commonActivity.showLoadingDialog();

                    String url = CommonActivity.selectedSubscription.getEtcURL();
                    loading = true;
                    presenter.requestAccountSummary(url);
                } else {
                    commonActivity.showNoNetworkDialog();
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(commonActivity, ColorIds.app_primary_normal));
            ds.setUnderlineText(true);
        }
    };

    private class PopLinkSpan extends ClickableSpan {
        /**
         * The proof-of-purchase URL is re-read from the subscription at tap time and passed
         * through appendApiKey; when no app can handle the intent the error is only printed.
         */
        @Override
        public void onClick(View textView) {
            if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPopPDFURL())){
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_proofOfPurchase));
                String url = appendApiKey(CommonActivity.selectedSubscription.getPopPDFURL());
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException anfe){
                    anfe.printStackTrace();
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(commonActivity, ColorIds.app_primary_normal));
            ds.setUnderlineText(true);
        }
    };

    private class CisLinkSpan extends ClickableSpan {

        /**
         * CIS URL taken from the account response when the span is created, so a tap opens the URL
         * of the render that built it.
         */
        private String cisUrl;

        @Override
        public void onClick(View textView) {
            if (StringUtils.hasValue(cisUrl)){
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_criticalInformationSummary));
                String url = appendApiKey(cisUrl);
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException anfe){
                    anfe.printStackTrace();
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(commonActivity, ColorIds.app_primary_normal));
            ds.setUnderlineText(true);
        }

        private CisLinkSpan(String url) {
            this.cisUrl = url;
        }
    };

    /**
     * Routes a tile tap by priority: a valid LINK button URL opens in a viewer, then a target
     * screen id opens through handleOptionsMenu, then an alert with title and body becomes a
     * dialog, and otherwise the offers tab opens on the tile's category. A tile with an empty
     * category is only tracked.
     */
    @Override
    public void onTileClick(MyAccountResponse.DashboardOffers dtile) {
        String category = dtile.getCategory();
        if (isAdded()) trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_dashboard), String.format(getString(StringResourceIds.analytics_action_offers_type_tinyTile), category));

        if (StringUtils.hasValue(category)) {
            TinyTile tinyTile = dtile.getTinyTile();
            ButtonInfo tinyTileButton = tinyTile.getButton();
            String type = tinyTileButton.getType();
            String targetURL = tinyTileButton.getTargetURL();
            String targetScreen = tinyTileButton.getTargetScreenID();

            AlertMessage alert = tinyTile.getAlert();

            if (StringUtils.hasValue(type) && "LINK".equalsIgnoreCase(type) && StringUtils.hasValue(targetURL) && StringUtils.isValidUrl(targetURL)){
                if (isAdded()) trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_dashboard), getString(StringResourceIds.analytics_action_offers_image_openedDirectly));

                // REPLACE_MSN becomes the internationally normalized number of the selected
                // subscription, and only then is the affiliate log call made; a URL without the
                // token opens as given.
                String msisdnPlaceholder = "REPLACE_MSN";
                if (targetURL.contains(msisdnPlaceholder) && CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPhoneNumber())){
                    String phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
                    phoneNumber = PhoneUtils.normalizeToInternational(phoneNumber, false);
                    targetURL = targetURL.replace(msisdnPlaceholder, phoneNumber);

                    if (productsActivity != null){
                        productsActivity.logAppleAffiliate();
                    }
                }

                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetURL)));
                } catch (ActivityNotFoundException e){
                    e.printStackTrace();
                }
            } else if (StringUtils.hasValue(targetScreen)){
                if (isAdded()) trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_dashboard), getString(StringResourceIds.analytics_action_offers_image_openedScreenID) + targetScreen);

                Option option = new Option();
                option.setMenuID(targetScreen);
                productsActivity.handleOptionsMenu(option);
                if (productsActivity != null){
                    productsActivity.logOffersShared(category);
                }
            } else if (alert != null && StringUtils.hasValue(alert.getTitle()) && StringUtils.hasValue(alert.getBody())) {
                if (isAdded()) trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_dashboard), getString(StringResourceIds.analytics_action_offers_image_openedAlert) + alert.getTitle());
                String title = alert.getTitle();
                String body = alert.getBody();
                String bodyLink = alert.getBodyLink();
                // With a body link, REPLACE_LINK in the body becomes that link, the link is stored
                // in ProductsActivity.alertDialogUrl, and a two-button dialog is shown; without
                // one a single-button dialog appears. Button labels fall back to resources when
                // the alert has no CTA texts.
                if (StringUtils.hasValue(bodyLink)) {
                    String tag = getString(StringResourceIds.alert_dialog_tag_double);
                    String button1 = StringUtils.hasValue(alert.getCtaPrimary()) ? alert.getCtaPrimary() : getString(StringResourceIds.oneTimeAlert_dialog_buttonPositive);
                    String button2 = StringUtils.hasValue(alert.getCtaSecondary()) ? alert.getCtaSecondary() : getString(StringResourceIds.action_ok);
                    String messageBody = body;
                    String bodyPlaceholder = "REPLACE_LINK";
                    if (messageBody.contains(bodyPlaceholder)) {
                        messageBody = messageBody.replace(bodyPlaceholder, bodyLink);
                    }
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_dashboard), getString(StringResourceIds.analytics_popup_displayed_oneTimeAlert_double));
                    ProductsActivity.alertDialogUrl = bodyLink;
                    commonActivity.showDoubleAlertDialogWithTag(tag, title, messageBody, button1, button2);
                } else {
                    String tag = getString(StringResourceIds.alert_dialog_tag_single);
                    String button = StringUtils.hasValue(alert.getCtaPrimary()) ? alert.getCtaPrimary() : getString(StringResourceIds.action_ok);
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_dashboard), getString(StringResourceIds.analytics_popup_displayed_oneTimeAlert_single));
                    commonActivity.showAlertDialog(tag, title, body, button);
                }
            } else {
                // The category is stored in selectedOfferCategory before the offers tab opens, and
                // nothing happens here without ProductsActivity.
                if (productsActivity != null){
                    if (isAdded()) trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_dashboard), getString(StringResourceIds.analytics_popup_offers_image));
                    ProductsActivity.selectedOfferCategory = category;
                    productsActivity.refreshOptions();
                    productsActivity.openOffersTab();
                }
            }
        }
    }

    /**
     * Rebuilds one dot per page: 9 tiles at 4 per page give 2 full pages and a remainder of 1, so
     * 3 dots. Every dot gets the inactive color and the one at currentPosition the active color,
     * using fixed hex colors when detached. An index outside the dots, or any other failure, is
     * reported and ends the method.
     */
    public void buildPageDots(int currentPosition) {
        try{
            int s = offersCount / offersPerPage;
            int y = offersCount % offersPerPage;
            dots = new TextView[s + (y == 0 ? 0 : 1)];
            dotsLayout.removeAllViews();

            for (int x = 0; x < dots.length; x++) {
                dots[x] = new TextView(commonActivity);
                dots[x].setText(Html.fromHtml("&#9679;"));
                dots[x].setTextSize(15);

                if(isAdded()) {
                    dots[x].setTextColor(getResources().getColor(ColorIds.light_font_tabBar));
                } else {
                    trackEvent("Exception_Else", "MyAccount:isContextNotAttached:1");
                    dots[x].setTextColor(Color.parseColor("#A0A0A0"));
                }

                dots[x].setPadding(10, 0, 10, 0);
                dotsLayout.addView(dots[x]);
            }

            if(isAdded()) {
                dots[currentPosition].setTextColor(getResources().getColor(ColorIds.app_primary_normal));
            } else {
                trackEvent("Exception_Else", "MyAccount:isContextNotAttached:2");
                dots[currentPosition].setTextColor(Color.parseColor("#FD6400"));
            }
        } catch (Exception e){
            trackException(e);
        }
    }

    /**
     * With 4 or fewer tiles the page stays 0, so while lastPage is also 0 the dots are never
     * recolored.
     */
    private void onOffersScrolled() {
        currentPage = computeOffersPage(offersTiles, offersScroll);
        if (lastPage != currentPage) {
            highlightDot(currentPage);
        }
        lastPage = currentPage;
    }

    /**
     * Rebuilds the strip from the response. Tiles flagged for data-gifting eligibility are skipped
     * unless all three data-gifting checks pass, and tiles with an empty category are skipped; the
     * market-day tile needs MDO eligibility 1 and the refer-a-friend tile needs isReferralEnabled.
     * The strip is hidden when no tile was added, otherwise scrolled back to the start after
     * layout, with dots only above 4 tiles.
     */
    private void renderDashboardOffers(MyAccountResponse myAccountResponse) {
        if(offersTiles != null) offersTiles.removeAllViews();
        List<MyAccountResponse.DashboardOffers> dtiles = myAccountResponse.getDashboardOffers();

        if (dtiles == null || dtiles.isEmpty()) {
            dashboardOffersView.setVisibility(View.GONE);
        } else {
            boolean dtileEmpty = true;
            for (MyAccountResponse.DashboardOffers dtile : dtiles) {
                String category = dtile.getCategory();
                if(dtile.isCheckIsPlanEligibleForDataGifting() && (productsActivity == null || !productsActivity.isDataGiftingEnabled() || !productsActivity.hasGiftData() || !productsActivity.isDataGiftingAccountEligible())) {
                    continue;
                }

                if (StringUtils.hasValue(category)){
                    if ("10% off your shop market day offer".equals(category)) {
                        if (myAccountResponse.getIsPlanEligibleForMDO() == 1) {
                            offersTiles.addTile(dtile);
                            dtileEmpty = false;
                        }
                    } else if ("ReferAFriend".equals(category)) {
                        if (isReferralEnabled()){
                            offersTiles.addTile(dtile);
                            dtileEmpty = false;
                        }
                    } else {
                        offersTiles.addTile(dtile);
                        dtileEmpty = false;
                    }
                }
            }

            offersCount = offersTiles.getChildCount();

            if (dtileEmpty) {
                dashboardOffersView.setVisibility(View.GONE);
            } else {
                dashboardOffersView.setVisibility(View.VISIBLE);

                offersScroll.post(this::scrollOffersToStart);

                if (offersCount > offersPerPage) {
                    buildPageDots(0);
                } else {
                    dotsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void scrollOffersToStart() {
        offersScroll.smoothScrollTo(0, 0);
    }

    /**
     * Returns only 0 or 1. pageW is the right edge of the last tile divided by the tile count, and
     * the page becomes 1 once the scroll passes half of it. With 6 tiles whose last one sits at x
     * 1000 with width 200, pageW is 200, so scrollX 50 gives 0 and scrollX 150 gives 1. Four or
     * fewer tiles, or any error, give 0.
     */
    private int computeOffersPage(LinearLayout tilesWrapper, HorizontalScrollView hsv) {
        try {
            if (offersCount <= offersPerPage) return 0;

            View lastChild = tilesWrapper.getChildAt(offersCount  - 1);
            float childX = lastChild.getX();
            float childW = lastChild.getWidth();

            float pageW = (childX + childW) / offersCount;
            float realScrollX = hsv.getScrollX();

            return (realScrollX + (pageW / 2)) < pageW ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Colors the dot at index with the primary color and every other dot with the tab-bar color.
     * The fixed hex colors are used only when isAdded() is false. Each dot is wrapped separately, so
     * one failure does not stop the rest.
     */
    public void highlightDot(int index) {
        for (int i = 0; i < dots.length; i++) {
            if (i == index) {
                try {
                    dots[index].setTextColor(isAdded() ? getResources().getColor(ColorIds.app_primary_normal) : Color.parseColor("#FD6400"));
                }catch (Exception e){
                    trackException(e);
                }
            } else {
                try {
                    dots[i].setTextColor(isAdded() ? getResources().getColor(ColorIds.light_font_tabBar) : Color.parseColor("#A0A0A0"));
                }catch (Exception e){
                    trackException(e);
                }
            }
        }
    }

    public void trackInclusionsHidden() {
        trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_myAccount_inclusionsHided));
    }

    @Override
    public void onValueClick(UsageBar usageBar) {
        String name = usageBar.getName();
        String usageHistoryID = usageBar.getUsageHistoryID();
        trackEvent(getString(StringResourceIds.analytics_category_bar), name);

        if (StringUtils.hasValue(usageHistoryID) && usageHistoryID.equalsIgnoreCase(getString(StringResourceIds.extraBar_1_usageHistoryID))) {
            trackEvent(getString(StringResourceIds.analytics_category_bar), getString(StringResourceIds.analytics_action_bar_myAccount_extraBar1));
            String barAlertText = ExtraBarConfig.getBar1OnBarTap();
            String extraTxt = ExtraBarConfig.getBar1DetailsLink();

            if (!StringUtils.hasValue(barAlertText)){
                trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar1_navigatedToUsageHistory));
                usageHistoryID = getString(StringResourceIds.extraBar_default_usageHistoryID_intVoice);
            } else {
                String tag = getString(StringResourceIds.extraBar_tag_onBarTap_1);
                String neutralBtn = getString(StringResourceIds.action_ok);

                if (StringUtils.hasValue(extraTxt)){
                    trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar1_withDetails));
                    String positiveBtn = getString(StringResourceIds.action_details);
                    commonActivity.showDoubleAlertDialogWithTag(tag, name, barAlertText, positiveBtn, neutralBtn);
                } else {
                    trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar1_withoutDetails));
                    commonActivity.showAlertDialog(tag, name, barAlertText, neutralBtn);
                }
                return;
            }
        } else if (StringUtils.hasValue(usageHistoryID) && usageHistoryID.equalsIgnoreCase(getString(StringResourceIds.extraBar_2_usageHistoryID))) {
            trackEvent(getString(StringResourceIds.analytics_category_bar), getString(StringResourceIds.analytics_action_bar_myAccount_extraBar2));
            String barAlertText = ExtraBarConfig.getBar2OnBarTap();
            String extraTxt = ExtraBarConfig.getBar2DetailsLink();

            if (!StringUtils.hasValue(barAlertText)){
                trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar2_navigatedToUsageHistory));
                usageHistoryID = getString(StringResourceIds.extraBar_default_usageHistoryID_intVoice);
            } else {
                String tag = getString(StringResourceIds.extraBar_tag_onBarTap_2);
                String neutralBtn = getString(StringResourceIds.action_ok);

                if (StringUtils.hasValue(extraTxt)){
                    trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar2_withDetails));
                    String positiveBtn = getString(StringResourceIds.action_details);
                    commonActivity.showDoubleAlertDialogWithTag(tag, name, barAlertText, positiveBtn, neutralBtn);
                } else {
                    trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar2_withoutDetails));
                    commonActivity.showAlertDialog(tag, name, barAlertText, neutralBtn);
                }
                return;
            }
        } else if (StringUtils.hasValue(usageHistoryID) && usageHistoryID.equalsIgnoreCase(getString(StringResourceIds.extraBar_3_usageHistoryID))) {
            trackEvent(getString(StringResourceIds.analytics_category_bar), getString(StringResourceIds.analytics_action_bar_myAccount_extraBar3));
            String barAlertText = ExtraBarConfig.getBar3OnBarTap();
            String extraTxt = ExtraBarConfig.getBar3DetailsLink();

            if (!StringUtils.hasValue(barAlertText)){
                trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar3_navigatedToUsageHistory));
                usageHistoryID = getString(StringResourceIds.extraBar_default_usageHistoryID_intVoice);
            } else {
                String tag = getString(StringResourceIds.extraBar_tag_onBarTap_3);
                String neutralBtn = getString(StringResourceIds.action_ok);

                if (StringUtils.hasValue(extraTxt)){
                    trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar3_withDetails));
                    String positiveBtn = getString(StringResourceIds.action_details);
                    commonActivity.showDoubleAlertDialogWithTag(tag, name, barAlertText, positiveBtn, neutralBtn);
                } else {
                    trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar3_withoutDetails));
                    commonActivity.showAlertDialog(tag, name, barAlertText, neutralBtn);
                }
                return;
            }
        }

        // The dialog title prefers the bar's new title over its name; a details URL is stored in
        // ProductsActivity.extraFieldsUrl and adds a details button.
        if (usageBar.getExtraFields() != null && StringUtils.hasValue(usageBar.getExtraFields().getBarTapAlertText())){
            trackEvent(getString(StringResourceIds.analytics_category_bar), getString(StringResourceIds.analytics_action_bar_myAccount_extraFields));
            String barAlertText = usageBar.getExtraFields().getBarTapAlertText();
            String barUrl = usageBar.getExtraFields().getBarTapDetailsUrl();
            String tag = getString(StringResourceIds.extraFields_tag_onBarTap);
            String title = StringUtils.hasValue(usageBar.getBarNewTitle()) ? usageBar.getBarNewTitle() : name;
            String neutralBtn = getString(StringResourceIds.action_ok);

            if (StringUtils.hasValue(barUrl)){
                trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraFields_withDetails));
                ProductsActivity.extraFieldsUrl = barUrl;
                String positiveBtn = getString(StringResourceIds.action_details);
                commonActivity.showDoubleAlertDialogWithTag(tag, title, barAlertText, positiveBtn, neutralBtn);
            } else {
                trackEvent(getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_myAccount_extraFields_withoutDetails));
                commonActivity.showAlertDialog(tag, title, barAlertText, neutralBtn);
            }
            return;
        }

        // The search covers the number of days in the integer resource up to now, both in the REST
        // format; the display text reformats both ends, removes dots and joins them with " - ".
        String startDate = DateUtils.formatDaysAgo(getString(StringResourceIds.format_rest_api), getResources().getInteger(IntegerIds.myAccounts_daysBetween));
        String endDate = DateUtils.getDateOrNow(getString(StringResourceIds.format_rest_api));

        String startDisplay = DateUtils.reformatDate(getString(StringResourceIds.format_rest_api), getString(StringResourceIds.format_usageSearch_display), startDate);
        String endDisplay = DateUtils.reformatDate(getString(StringResourceIds.format_rest_api), getString(StringResourceIds.format_usageSearch_display), endDate);
        String displayString = StringUtils.removeDots(startDisplay) + " - " + StringUtils.removeDots(endDisplay);

        // Rollover and bank bars show a dialog instead of the history unless no data remains
        if (StringUtils.hasValue(name) && (name.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_rollover)) || name.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_bank))) && StringUtils.hasValue(usageBar.getPercentageRemainingData())){
            String percentDataRemaining = usageBar.getPercentageRemainingData();

            try{
                // The percentage is truncated to an int, so "0.4" counts as 0 and opens history
                // while "35" shows the rollover dialog; a value that does not parse also opens
                // history.
                if ((int) Double.parseDouble(percentDataRemaining) == 0){
                    openUsageHistory(usageHistoryID, startDate, endDate, displayString);
                    return;
                }
            } catch (NumberFormatException nfe){
                if (nfe.getMessage() != null){
                    nfe.printStackTrace();
                }
                openUsageHistory(usageHistoryID, startDate, endDate, displayString);
                return;
            }
            showRolloverUsageError();
            return;
        }

        openUsageHistory(usageHistoryID, startDate, endDate, displayString);
    }

    /**
     * Starts UsageHistoryActivity with the search flag false, the usage history id, the
     * REST-format start and end dates and the display string, after tracking the search-results
     * screen.
     */
    private void openUsageHistory(String usageHistoryID, String startDate, String endDate, String displayString) {
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_search_results));

        Bundle args = new Bundle();
        args.putBoolean(getResources().getString(StringResourceIds.key_search_flag), false);
        args.putString(getResources().getString(StringResourceIds.key_search_id), usageHistoryID);
        args.putString(getResources().getString(StringResourceIds.key_search_start_date), startDate);
        args.putString(getResources().getString(StringResourceIds.key_search_end_date), endDate);
        args.putString(getResources().getString(StringResourceIds.key_search_display_date), displayString);

        Intent intent = new Intent(commonActivity, UsageHistoryActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

}
