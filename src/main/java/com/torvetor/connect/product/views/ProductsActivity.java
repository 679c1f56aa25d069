package com.torvetor.connect.product.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.hamburgermenu.menuitems.coverage.views.CoverageActivity;
import com.torvetor.connect.hamburgermenu.menuitems.feedback.views.FeedbackActivity;
import com.torvetor.connect.hamburgermenu.menuitems.giftdata.views.GiftDataActivity;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views.ParentalControlActivity;
import com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views.PaymentCentreActivity;
import com.torvetor.connect.hamburgermenu.menuitems.profile.views.ProfileActivity;
import com.torvetor.connect.hamburgermenu.menuitems.quanovik.views.QuanoVikActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.models.HamburgerMenu;
import com.torvetor.connect.product.tabs.addons.views.AddonsFragment;
import com.torvetor.connect.product.tabs.addons.views.RechargeFragment;
import com.torvetor.connect.product.tabs.addons.views.RechargeHistoryActivity;
import com.torvetor.connect.product.tabs.mybills.views.PaymentHistoryActivity;
import com.torvetor.connect.hamburgermenu.menuitems.bpay.views.BPayDialog;
import com.torvetor.connect.product.tabs.addons.views.RechargePaymentFragment;
import com.torvetor.connect.product.tabs.addons.views.RechargeSavedCardFragment;
import com.torvetor.connect.product.tabs.addons.views.RechargeWebPayFragment;
import com.torvetor.connect.product.tabs.myaccount.views.MyAccountFragment;
import com.torvetor.connect.product.tabs.myaccount.views.PlanDetailsV2Activity;
import com.torvetor.connect.product.tabs.mybills.views.MyBillsFragment;
import com.torvetor.connect.product.tabs.offers.views.OffersV2Fragment;
import com.torvetor.connect.product.tabs.options.views.OptionsV2Fragment;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.options.models.v2.Option;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.views.NotificationCentreActivity;
import com.torvetor.connect.marketdayoffer.views.MarketDayOfferActivity;
import android.net.Uri;
import android.widget.CompoundButton;
import app.fingerprint.prefs.FingerprintPrefs;
import app.fingerprint.state.FingerprintState;
import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;
import com.torvetor.connect.hamburgermenu.menuitems.referral.services.ReferralService;
import com.torvetor.connect.hamburgermenu.menuitems.referral.views.ReferralV2Dialog;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import referral.ReferralResult;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import androidx.fragment.app.DialogFragment;
import com.torvetor.connect.product.tabs.offers.models.OffersV2Response;
import com.torvetor.connect.product.tabs.offers.models.Button;
import com.torvetor.connect.product.tabs.offers.views.OfferImageV2Dialog;
import android.os.Bundle;
import com.torvetor.connect.hamburgermenu.menuitems.referral.views.ReferralDialog;
import app.plan2.ContractExpiryConfig;
import app.util.SupportFinancialUtils;
import menu.MenuFilter;

import java.util.ArrayList;

import app.resources.ArrayIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import init.AppInitializer;
import app.theme.ThemeColors;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.util.RemoteSettings;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeRemoveResponse;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import app.network.SessionState;
import app.api.ApiResponse;
import app.zalteren.ZalteRenStatus;
import app.zalteren.ZalteRenStatusGetRequest;
import app.zalteren.ZalteRenStatusGetResponse;
import service.requests.RequestService;
import subscriptions.SubscriptionAdapter;

/**
 * Base of the products screens (PrepaidActivity, PostpaidActivity and the screens opened from
 * them): the tabs of the selected subscription, the side menu and the state that the tabs share.
 * subscriptionMode is set before a products screen starts: 0 for postpaid, 2 for prepaid.
 */
public class ProductsActivity extends HamburgerMenuActivity implements SubscriptionAdapter.SubscriptionActionListener, OfferImageV2Dialog.OfferSelectionListener {

    public static int subscriptionMode = 0;
    public static Context appContext;
    public static boolean singleAccount;
    public static boolean hideSwitchService;
    public static boolean autoRechargeResultPending;
    public static boolean autoRechargeRelaunchPending;
    public static boolean suppressProgress;
    public static boolean travelPromoPending;
    public static boolean prepaidPlanLoaded;
    public static boolean retryPending;
    /** Set when the menu asks for auto recharge before the recharge tab shows; the tab opens it. */
    public static boolean autoRechargeRequired;
    private AutoRechargeResponse confirmedAutoRecharge;
    private boolean confirmedAutoRechargeSelectTab;
    public static boolean showMyBillsFlag;
    public static boolean showPaymentOptionsFlag;
    public static boolean isPaymentOptionsActive;
    public static boolean optionsSearchRequested;
    public static String nonEdrMenuId;
    public static String alertDialogUrl;
    public static String extraFieldsUrl;
    public static String selectedOfferCategory;
    public static String selectedOfferId;

    protected FragmentTabHost tabHost;
    protected DrawerLayout drawerLayout;
    /**
     * Product link of the selected service, as the tabs last loaded it.
     */
    protected String productUrl;
    /**
     * History link of the service the account tab shows.
     */
    protected String addHistoryUrl;

    public static boolean isPostpaid() {
        return subscriptionMode == 0;
    }

    /**
     * The service type, upper-cased by the callers, names a postpaid service when it starts with
     * subscription_type_postpaid.
     */
    public static boolean isPostpaidType(String serviceType) {
        Context context = appContext;
        String postpaid = context != null ? context.getString(StringResourceIds.subscription_type_postpaid) : "POSTPAID";
        return serviceType != null && serviceType.toUpperCase().startsWith(postpaid);
    }

    /**
     * Builds the tabs of the subscription type (account, bills or recharge, add-ons, offers,
     * options), the side menu and its header. The layout is set by the subclass.
     */
    protected void setupViews() {
        appContext = getApplicationContext();
        ServiceListResponse serviceList = application.getServiceList();
        singleAccount = serviceList == null || serviceList.getSubscriptions() == null || serviceList.getSubscriptions().size() <= 1;

        boolean postpaid = isPostpaid();
        tabHost = findViewById(ResourceIds.fragment_tab_host);
        tabHost.setup(this, getSupportFragmentManager(), ResourceIds.frameLayout_tab_content);
        String[] names = getResources().getStringArray(postpaid ? ArrayIds.tabs_postpaid_name : ArrayIds.tabs_prepaid_name);
        TypedArray icons = getResources().obtainTypedArray(postpaid
                ? (ThemeColors.isDarkTheme() ? ArrayIds.tabs_postpaid_icon_dark : ArrayIds.tabs_postpaid_icon)
                : (ThemeColors.isDarkTheme() ? ArrayIds.tabs_prepaid_icon_dark : ArrayIds.tabs_prepaid_icon));
        Class<?>[] fragments = {MyAccountFragment.class, postpaid ? MyBillsFragment.class : RechargeFragment.class,
                AddonsFragment.class, OffersV2Fragment.class, OptionsV2Fragment.class};
        for (int i = 0; i < fragments.length; i++) {
            View indicator = LayoutInflater.from(this).inflate(LayoutIds.layer_tabs_product, null);
            String name = i < names.length ? names[i] : "";
            ((TextView) indicator.findViewById(ResourceIds.textView_tabName)).setText(name);
            if (i < icons.length()) {
                ((ImageView) indicator.findViewById(ResourceIds.imageView_tabIcon)).setImageDrawable(icons.getDrawable(i));
            }
            tabHost.addTab(tabHost.newTabSpec("tab" + i).setIndicator(indicator), fragments[i], null);
        }
        icons.recycle();

        drawerLayout = findViewById(ResourceIds.drawerLayout_products);
        View drawerButton = findViewById(ResourceIds.action_drawer);
        if (drawerButton != null) {
            drawerButton.setOnClickListener(v -> drawerLayout.openDrawer(findViewById(ResourceIds.relative_drawer)));
        }
        TextView nameView = findViewById(ResourceIds.textView_drawer_name);
        if (nameView != null && selectedSubscription != null) {
            nameView.setText(StringUtils.hasValue(selectedSubscription.getServiceNickname())
                    ? selectedSubscription.getServiceNickname() : PhoneUtils.normalizeToLocal(selectedSubscription.getPhoneNumber(), false));
        }
        View changeAccount = findViewById(ResourceIds.textView_drawer_changeAccount);
        if (changeAccount != null) {
            changeAccount.setVisibility(singleAccount || hideSwitchService ? View.GONE : View.VISIBLE);
            changeAccount.setOnClickListener(v -> showAccountSelection(this));
        }
        RecyclerView menuList = findViewById(ResourceIds.recyclerView_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(new DrawerAdapter(loadMenu(postpaid)));
    }

    /**
     * The side menu of the subscription type, from the drawer_menu arrays (item ids, names and
     * icons at the same index).
     */
    private HamburgerMenu loadMenu(boolean postpaid) {
        TypedArray ids = getResources().obtainTypedArray(postpaid ? ArrayIds.drawer_menu_postpaid_ids : ArrayIds.drawer_menu_prepaid_ids);
        String[] names = getResources().getStringArray(postpaid ? ArrayIds.drawer_menu_postpaid_name : ArrayIds.drawer_menu_prepaid_name);
        TypedArray icons = getResources().obtainTypedArray(postpaid ? ArrayIds.drawer_menu_postpaid_icon : ArrayIds.drawer_menu_prepaid_icon);
        ArrayList<HamburgerMenu.MenuItem> items = new ArrayList<>();
        for (int i = 0; i < ids.length() && i < names.length; i++) {
            HamburgerMenu.MenuItem item = new HamburgerMenu.MenuItem();
            item.setResId(ids.getResourceId(i, 0));
            item.setName(names[i]);
            item.setDrawableIcon(i < icons.length() ? icons.getDrawable(i) : null);
            items.add(item);
        }
        ids.recycle();
        icons.recycle();
        HamburgerMenu menu = new HamburgerMenu();
        menu.setItems(items);
        menu.setSingleAccount(singleAccount);
        return menu;
    }

    /**
     * A side menu item was tapped; the view carries the item's id. The products screens handle it.
     */
    public void onClickedDrawerListItem(View view) {
    }

    @Override
    public void onSubscriptionChanged(ServiceListResponse.Subscriptions subscription) {
        prepareSubscriptionChange();
        switchSubscription(subscription, false);
    }

    /**
     * Closes the side menu and any selection dialog before the screen changes.
     */
    protected void showProductsContainer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        View container = findViewById(ResourceIds.linear_container_products);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Remembers that the user has used the side menu.
     */
    protected void markMenuKnown() {
        preferences.edit().putBoolean(getString(StringResourceIds.preferencesKey_hamburgerMenu_userKnowsMenuFeature), true).apply();
    }

    protected void prepareSubscriptionChange() {
        dismissProductSelectionDialog();
        showProductsContainer();
    }

    /**
     * Makes the subscription the selected one and reopens the products screen of its type.
     */
    protected void switchSubscription(ServiceListResponse.Subscriptions subscription, boolean keepTab) {
        if (subscription == null) {
            return;
        }
        selectedSubscription = subscription;
        navigateToAccountSelection();
    }

    /**
     * The fragment shown on top, or null.
     */
    protected Fragment getVisibleFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    protected void removeRechargeFragments() {
        try {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RechargePaymentFragment || fragment instanceof RechargeSavedCardFragment
                        || fragment instanceof RechargeWebPayFragment) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        } catch (IllegalStateException ex) {
            logException(ex);
        }
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    /**
     * A screen that a notification or deep link asked for (its index in notification_preferences)
     * is still to be opened; reading it clears it.
     */
    public boolean hasPendingAction(int index) {
        return consumeNotificationPreference(index);
    }

    /**
     * Rebuilds the options tab, whose items depend on the selected service, where it is the shown
     * tab; the tab host builds it anew when it is chosen.
     */
    public void refreshOptions() {
        Fragment options = getSupportFragmentManager().findFragmentByTag("tab4");
        if (options != null && !options.isDetached()) {
            rebuildTab(options);
        }
    }

    /**
     * Builds a tab's fragment again: it is detached and attached in two transactions, since one
     * transaction that does both leaves the fragment as it is.
     */
    private void rebuildTab(Fragment tab) {
        getSupportFragmentManager().beginTransaction().detach(tab).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().attach(tab).commitAllowingStateLoss();
    }

    /**
     * A tab's screen asks for the product data again (a payment alert's Continue, the web pay's
     * Done): the screens over the tab close and the shown tab loads anew.
     */
    @Override
    public void onProductTabsEvent() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        rebuildTab(getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()));
    }

    public void openOptionsTab() {
        showProductsContainer();
        tabHost.setCurrentTab(4);
    }

    public void openOffersTab() {
        showProductsContainer();
        tabHost.setCurrentTab(3);
    }

    /**
     * Usage and add-ons share tab 2.
     */
    public void openUsageTab() {
        showProductsContainer();
        tabHost.setCurrentTab(2);
    }

    /**
     * The bills tab; with payBill it opens the pay bill dialog (the bills tab reads showMyBillsFlag;
     * the payment options flag stays as the payment centre set it).
     */
    public void openMyBills(boolean payBill) {
        showMyBillsFlag = payBill;
        showProductsContainer();
        tabHost.setCurrentTab(1);
    }

    public void openRecharge() {
        showProductsContainer();
        tabHost.setCurrentTab(1);
    }

    public void openPayOptions() {
        openPaymentCentre();
    }

    public void openSettings() {
        openServiceSettings();
    }

    public void openPlanDetails() {
        startActivityForResult(new Intent(context, PlanDetailsV2Activity.class), 92); // its Recharge (92) and Change plan (96) come to onActivityResult
    }

    public void openDataGifting() {
        startActivity(new Intent(context, GiftDataActivity.class));
    }

    /**
     * The recharge tab's auto recharge screen: opened on the visible recharge screen, else asked of
     * the recharge tab, which opens it when it shows (autoRechargeRequired).
     */
    public void openAutoRecharge(AutoRechargeResponse response, boolean selectTab) {
        Fragment fragment = getVisibleFragment();
        if (fragment instanceof RechargeFragment) {
            ((RechargeFragment) fragment).openAutoRechargeScreen(response);
        } else {
            autoRechargeRequired = true;
            if (selectTab) {
                showProductsContainer();
                tabHost.setCurrentTab(1);
            }
        }
    }

    public void openAutoRecharge() {
        openAutoRecharge(null, true);
    }

    /**
     * Opens auto recharge again once its result has been shown.
     */
    public void relaunchAutoRecharge() {
        openAutoRecharge(null, true);
    }

    public void openRecontract() {
        openUrl(ContractExpiryConfig.getRecontractLink(getString(StringResourceIds.myAccount_contractExpiry_recontractLink)));
    }

    public void openFinancialAssistance() {
        String url = SupportFinancialUtils.getSupportCtaUrl("");
        if (StringUtils.hasValue(url)) {
            openUrl(url);
        }
    }

    public boolean isQuanoVikRestricted() {
        return MenuFilter.isQuanoVikRestricted(this);
    }

    /**
     * Data gifting is offered when the app's settings carry its block (texts, limits and the
     * accounts it is for).
     */
    public boolean isDataGiftingEnabled() {
        return application != null && application.getSettings() != null && application.getSettings().getDataGifting() != null;
    }

    public boolean isDataGiftingAccountEligible() {
        return MenuFilter.hasAllowedAccount(this);
    }

    public void showRatingPrompt() {
        requestInAppReview();
    }

    /**
     * The dashboard's marketing prompt, shown once per sign-in: mode 0 opens the marketing preferences,
     * mode 1 offers the referral through it.
     */
    public void showMarketingDialog(boolean showProgress, int mode) {
        getSharedPreferences(getString(StringResourceIds.key_preferences_marketing_referral), MODE_PRIVATE).edit()
                .putBoolean(getString(StringResourceIds.referral_key_marketingDialogDisplayed), true).apply();
        if (mode == 1) {
            showReferralDialog(showProgress);
        } else {
            openMarketingPreference();
        }
    }

    public boolean shouldShowInAppMessage() {
        return AppInitializer.hasMessage();
    }

    public void showInAppMessage() {
        AppInitializer.showMessage(this);
    }

    /**
     * The dashboard's referral offer: the customer's referral code is fetched first.
     */
    public void showReferralDialog(boolean showProgress) {
        fetchReferral(showProgress, null, null);
    }

    /**
     * Fetches the customer's referral code through the bound ReferralService and shows it in the
     * referral dialog (the offers tab's one when an offer asked). No code, no dialog.
     */
    public void fetchReferral(boolean showProgress, final OffersV2Response.Data.Offer offer, final MyAccountResponse.DashboardOffers referralOffers) {
        if (showProgress) {
            showLoadingDialog();
        }
        final ServiceConnection[] connection = new ServiceConnection[1];
        final ReferralService.ReferralListener referralListener = new ReferralService.ReferralListener() {
            @Override
            public void onReferralResult(ReferralResult referralResult, OffersV2Response.Data.Offer resultOffer) {
                dismissLoadingDialog();
                unbindService(connection[0]);
                if (referralResult == null || !StringUtils.hasValue(referralResult.getReferralCode()) || isFinishing()) {
                    return;
                }
                Bundle args = new Bundle();
                args.putString(getString(StringResourceIds.referral_key_referralCode), referralResult.getReferralCode());
                DialogFragment dialog = resultOffer != null ? new ReferralV2Dialog() : ReferralDialog.newInstance();
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
            }
        };
        connection[0] = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                ReferralService service = ((ReferralService.LocalBinder) binder).getService();
                service.setListener(referralListener);
                service.fetchReferral(offer, referralOffers);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(context, ReferralService.class), connection[0], Context.BIND_AUTO_CREATE);
    }

    /**
     * The offer's image dialog, over whichever tab is showing.
     */
    public void showOfferImageDialog(OffersV2Response.Data.Offer offer) {
        Bundle args = new Bundle();
        args.putParcelable(getString(StringResourceIds.offers_key_data), offer);
        OfferImageV2Dialog dialog = OfferImageV2Dialog.newInstance();
        dialog.setArguments(args);
        dialog.setCallbacks(this, this);
        dialog.show(getSupportFragmentManager(), OfferImageV2Dialog.class.getSimpleName());
    }

    /**
     * The offer in its image dialog was tapped: the large tile's button says what follows, a link
     * opens its target, any other type closes the dialog.
     */
    @Override
    public void onOfferSelected(OffersV2Response.Data.Offer offer) {
        Button button = offer.getLargeTile().getButton();
        if (button != null && "LINK".equalsIgnoreCase(button.getType()) && StringUtils.hasValue(button.getTargetURL())) {
            openUrl(button.getTargetURL());
        } else {
            ((DialogFragment) getSupportFragmentManager().findFragmentByTag(OfferImageV2Dialog.class.getSimpleName())).dismiss();
        }
    }

    /**
     * An offer link that carries the customer's number was opened: recorded in analytics and in
     * the service's history.
     */
    public void logAppleAffiliate() {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers),
                getString(StringResourceIds.analytics_action_offers_image_visitedAppleAffiliate));
        addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_offersAppleAffiliate), getMaskedPhoneNumber()));
    }

    /**
     * An offer was opened outside the app; the category says which.
     */
    public void logOffersShared(String category) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers),
                getString(StringResourceIds.analytics_action_offers_image_urlLaunch) + (StringUtils.hasValue(category) ? "-" + category : ""));
    }

    /**
     * Opens what an options menu item stands for: a link item its target (outside the app when
     * openExternal is "1"), any other item the screen its menu id names. Unknown ids do nothing.
     */
    public void handleOptionsMenu(Option option) {
        if (option == null) {
            return;
        }
        if (option.isActionTypeLink()) {
            String url = option.getTargetURL();
            if (StringUtils.hasValue(url)) {
                if ("1".equals(option.getOpenExternal())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    openUrl(url);
                }
            }
            return;
        }
        String menuID = option.getMenuID();
        if (!StringUtils.hasValue(menuID)) {
            return;
        }
        switch (menuID) {
            case "dashboard":
                showProductsContainer();
                tabHost.setCurrentTab(0);
                break;
            case "offers":
                openOffersTab();
                break;
            case "addons":
                openUsageTab();
                break;
            case "usageHistory":
                openUsageHistory();
                break;
            case "recharge":
                openRecharge();
                break;
            case "myBills":
                openMyBills(false);
                break;
            case "coverage":
                openCoverageMap();
                break;
            case "parentalControl":
                openParentalControl();
                break;
            case "frequentlyAskedQuestions":
                openHelpPage(option.getTitle());
                break;
            case "chatWithUs":
                openSupport(option.getTitle());
                break;
            case "paymentCentre":
                openPaymentCentre();
                break;
            case "notificationCenter":
                startActivityForResult(new Intent(context, NotificationCentreActivity.class), 92); // its Recharge now / Pay your bill (92) come to onActivityResult
                break;
            case "logout":
                logout();
                break;
            case "planInfo":
                openPlanDetails();
                break;
            case "financialAssistance":
                openFinancialAssistance();
                break;
            case "changeOwnership":
                openChangeOwnershipAgreement(1);
                break;
            case "changePrepaid":
                openChangePrepaid();
                break;
            case "changeToESim":
                openChangeESim();
                break;
            case "changeSim":
                openChangeSim();
                break;
            case "changePlan":
                openChangePlan();
                break;
            case "orderSim":
                openOrderSim();
                break;
            case "changePassword":
                openChangePassword();
                break;
            case "zalteRenStatus":
                readZalteRenStatus();
                break;
            case "marketingPreference":
                openMarketingPreference();
                break;
            case "voicemailSettings":
                openVoiceMail();
                break;
            case "suggestion":
                openFeedback();
                break;
            case "cancelService":
                checkCancelService();
                break;
            case "switchService":
                showAccountSelection(this);
                break;
            case "cancelAddons":
                openDorlaLor();
                break;
            case "dataGifting":
                openDataGifting();
                break;
            case "marketDayOffer":
                startActivity(new Intent(context, MarketDayOfferActivity.class));
                break;
            case "quanoVik":
                openQuanoVik();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the service's scam call filter status through its history link; the reply opens the
     * status screen with it (onResponse).
     */
    public void readZalteRenStatus() {
        ZalteRenStatus status = new ZalteRenStatus();
        status.setPhoneNumber(getMaskedPhoneNumber());
        ZalteRenStatusGetRequest request = new ZalteRenStatusGetRequest();
        request.setServiceName(getString(StringResourceIds.addHistory_serviceName_getZalteRenStatus));
        request.setZalteRenStatus(status);
        if (SessionState.isNetworkAvailable()) {
            showLoadingDialog();
            presenter.updatePreferences(selectedSubscription.getAddHistoryURL(), request);
        } else {
            showNoNetworkDialog();
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null && response.getResponseModel() instanceof ZalteRenStatusGetResponse) {
            dismissLoadingDialog();
            ZalteRenStatus status = ((ZalteRenStatusGetResponse) response.getResponseModel()).getZalteRenStatus();
            openZalteRenStatus(status != null ? status.getZalteRenStatus() : "");
        } else if (response != null && response.getResponseModel() instanceof AutoRechargeRemoveResponse) {
            dismissLoadingDialog();
            String message = ((AutoRechargeRemoveResponse) response.getResponseModel()).getMessage();
            if (StringUtils.hasValue(message)) {
                showMessageDialog(message);
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        showMessageDialog(RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError)));
    }

    /**
     * A settings switch of the options tab: biometric sign-in or the dark theme, saved as the
     * switch now stands. The dark theme shows once the screen is built again.
     */
    public void handleSettingsToggle(Option option, View toggle) {
        if (option == null || !(toggle instanceof CompoundButton)) {
            return;
        }
        boolean checked = ((CompoundButton) toggle).isChecked();
        if ("toggleBiometrics".equalsIgnoreCase(option.getMenuID())) {
            FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
            fingerprintState.setEnabled(checked);
            FingerprintPrefs.saveFingerprintState(fingerprintState);
        } else if ("toggleDarkMode".equalsIgnoreCase(option.getMenuID())) {
            DarkModeSettings themeSettings = ThemePreferences.getThemeSettings();
            themeSettings.setDarkMode(checked);
            ThemePreferences.saveThemeSettings(themeSettings);
            recreate();
        }
    }

    /**
     * QuanoVik is not offered to this service's account type (see isQuanoVikRestricted).
     */
    public void showQuanoVikError() {
        showAlertDialog(getString(StringResourceIds.dialog_tag_error), "",
                RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError)), getString(StringResourceIds.action_ok));
    }

    /**
     * The server's text about the next auto recharge, its "|" line breaks made into lines as for
     * the other server texts.
     */
    public String formatDueNextMessage(String message) {
        return StringUtils.hasValue(message) && message.contains("|") ? StringUtils.formatPipeLines(message) : message;
    }

    /**
     * The options tab shows: its container, not a screen pushed over the tabs, is what the user
     * sees.
     */
    public void onTabDisplayed() {
        showProductsContainer();
    }

    public void showMessageDialog(String message) {
        showAlertDialog(getString(StringResourceIds.dialog_tag_alert), "", message, getString(StringResourceIds.action_ok));
    }

    public void setAddHistoryUrl(String addHistoryUrl) {
        this.addHistoryUrl = addHistoryUrl;
    }

    protected void restartApplication() {
        restartApp();
    }

    public void openPaymentCentre() {
        startActivityForResult(new Intent(context, PaymentCentreActivity.class), 92);
    }

    /**
     * The payment centre ends with result 92 after leaving a pending action (make payment, payment
     * options) in the notification preferences: the account tab reads it when its view is made.
     * With 89 its service choice has selected another service, whose products screen opens.
     * A changed plan (96) and a QuanoVik redeem (request 97) load the account tab again; a cancelled
     * service or a change to prepaid (91) loads the service list again, as after sign-in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 97 && resultCode == RESULT_OK) {
            resultCode = 96;
        }
        if ((requestCode == 92 || requestCode == 91 || requestCode == 96 || requestCode == 97) && (resultCode == 92 || resultCode == 96 || resultCode == 89 || resultCode == 91)) {
            Fragment account = getSupportFragmentManager().findFragmentByTag("tab0");
            if (tabHost == null) {
                // a screen without the tabs (the options tab's menu details) passes 92, 96, 89 or 91 on to the products screen, as the payment centre passes 92
                setResult(resultCode);
                finish();
            } else if (resultCode == 89) {
                switchSubscription(selectedSubscription, false);
            } else if (resultCode == 91) {
                restartApplication();
            } else if (tabHost.getCurrentTab() == 0 && account != null) {
                rebuildTab(account);
            } else {
                tabHost.setCurrentTab(0);
            }
        }
    }

    public void openRechargeHistory() {
        startActivity(new Intent(context, RechargeHistoryActivity.class));
    }

    /**
     * Removes the selected service's auto recharge; the reply (AutoRechargeRemoveResponse) goes to
     * this screen's onResponse / onError. Does nothing for a service without a remove link.
     */
    public void requestAutoRechargeRemoval() {
        if (selectedSubscription != null && StringUtils.hasValue(selectedSubscription.getRemoveAutoPaymentURL())) {
            if (SessionState.isNetworkAvailable()) {
                showLoadingDialog();
                new RequestService(context, application, this).requestAutoRechargeDetails(selectedSubscription.getRemoveAutoPaymentURL());
            } else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Shows the service's current auto recharge (the reply's message) for confirmation; continuing
     * opens it through openAutoRecharge(response, selectTab).
     */
    public void showAutoRechargeConfirm(AutoRechargeResponse response, boolean selectTab) {
        confirmedAutoRecharge = response;
        confirmedAutoRechargeSelectTab = selectTab;
        showDoubleAlertDialogWithTag(getString(StringResourceIds.dialog_tag_autoRecharge), getString(StringResourceIds.autoRecharge_title),
                response.getMessage(), getString(StringResourceIds.action_continue), getString(StringResourceIds.action_cancel));
    }

    /**
     * Before setting up auto recharge: a cached auto recharge reply with a message is shown for
     * confirmation first; without one the set-up opens directly.
     */
    public void checkAutoRechargeAlert() {
        AutoRechargeResponse autoRechargeResponse = application.getAutoRechargeResponse();
        if (autoRechargeResponse != null && StringUtils.hasValue(autoRechargeResponse.getMessage())) {
            showAutoRechargeConfirm(autoRechargeResponse, false);
        } else {
            openAutoRecharge();
        }
    }

    @Override
    public void onPositiveClick(android.app.DialogFragment dialog) {
        String tag = dialog != null ? dialog.getTag() : null;
        super.onPositiveClick(dialog);
        if (tag != null && tag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_autoRecharge))) {
            openAutoRecharge(confirmedAutoRecharge, confirmedAutoRechargeSelectTab);
        }
    }

    public void openPaymentHistory() {
        startActivity(new Intent(context, PaymentHistoryActivity.class));
    }

    /** The BPAY details, with the account's customer number (the service list reply's) as the customer reference. */
    public void openBPayDialog() {
        BPayDialog dialog = BPayDialog.newInstance();
        dialog.getArguments().putString(getString(StringResourceIds.bPay_key_customerRef), application.getServiceList().getCustomerNumber());
        dialog.show(getSupportFragmentManager(), "BPayDialog");
    }

    public void openUsageHistory() {
        startActivity(new Intent(context, UsageSearchActivity.class));
    }

    public void openProfile() {
        startActivity(new Intent(context, ProfileActivity.class));
    }

    /**
     * The service settings are the options tab.
     */
    public void openServiceSettings() {
        showProductsContainer();
        tabHost.setCurrentTab(4);
    }

    public void openQuanoVik() {
        startActivityForResult(new Intent(context, QuanoVikActivity.class), 97); // a redeem's RESULT_OK comes to onActivityResult
    }

    public void openParentalControl() {
        startActivity(new Intent(context, ParentalControlActivity.class));
    }

    public void openCoverageMap() {
        startActivity(new Intent(context, CoverageActivity.class));
    }

    public void openFeedback() {
        startActivity(new Intent(context, FeedbackActivity.class));
    }

    public void logout() {
        showLogoutDialog();
    }

    /**
     * Rows of the side menu; a tap hands the row, whose id is the item's id, to
     * onClickedDrawerListItem.
     */
    private class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<HamburgerMenu.MenuItem> items;

        DrawerAdapter(HamburgerMenu menu) {
            this.items = menu.getItems();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.adapter_hamburger_menu, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HamburgerMenu.MenuItem item = items.get(position);
            holder.itemView.setId(item.getResId());
            ((TextView) holder.itemView.findViewById(ResourceIds.textView_drawer_name)).setText(item.getName());
            ((ImageView) holder.itemView.findViewById(ResourceIds.imageView_drawer_icon)).setImageDrawable(item.getDrawableIcon());
            holder.itemView.setOnClickListener(ProductsActivity.this::onClickedDrawerListItem);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
