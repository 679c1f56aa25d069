/*
 * Decides which account-menu options are shown. filterMenuOptions reads several remote display
 * settings once, then walks the input list in order, drops options whose subscription type does
 * not fit the current prepaid or postpaid state, and keeps each remaining option only if the rule
 * for its menu ID passes. The rules read shared static state (ProductsActivity.isPostpaid,
 * hideSwitchService, CommonActivity.selectedSubscription), the cached account response and
 * fingerprint state, while hasAllowedAccount and isQuanoVikRestricted check account IDs against
 * resource lists. The result is a new list, though some kept options get their titles replaced.
 */
package menu;

import android.content.Context;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.options.models.v2.Option;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;

import app.cancelservice.CancelServiceText;
import app.fingerprint.state.FingerprintState;
import app.gifting3.DataGiftingText;
import quanovik.QuanoVikValues;
import ordersim.OrderSimTracking;
import app.fingerprint.prefs.FingerprintPrefs;
import app.config.prepaid.ChangeToPrepaidConfig;
import app.resources.ArrayIds;
import app.resources.StringResourceIds;
import app.util.AnalyticsBase;
import app.util.RemoteSettings;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MenuFilter {

    /**
     * Type 1 is hidden for postpaid, type 2 is hidden when not postpaid, and any other value, such
     * as 0 or 3, is allowed in both cases.
     */
    public static boolean isAllowedForSubscription(Option option) {
        int subscriptionType = option.getSubscriptionType();

        if (subscriptionType == 1 && ProductsActivity.isPostpaid()) {
            return false;
        } else if (subscriptionType == 2 && !ProductsActivity.isPostpaid()) {
            return false;
        }

        return true;
    }

    public static boolean hasAllowedAccount(Context context) {
        // Reads the cached account response; if there is none, or its name is blank, no account is
        // checked and the method returns false.
        MyAccountResponse myAccountResponse = (MyAccountResponse) WidgetPreferencesUtil.onRetrievePreference(context.getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);
        if (null != myAccountResponse && StringUtils.hasValue(myAccountResponse.getName())) {
            try {
                String[] arrayAllowedAccounts = context.getResources().getStringArray(ArrayIds.giftData_allowForAccounts);

                // The resource array becomes the allowed ID list; if that list is null, every
                // account misses.
                List<String> listAllowedAccounts = DataGiftingText.getAllowForAccounts(arrayAllowedAccounts);
                List<MyAccountResponse.Accounts> listAccounts = myAccountResponse.getAccounts();

                if (null != listAccounts) {
                    int accountSize = listAccounts.size();
                    if (accountSize >= 1) {
                        // Returns true on the first account whose ID is in the allowed list; null
                        // entries and blank IDs are skipped.
                        for (MyAccountResponse.Accounts accounts : listAccounts) {
                            if (null != accounts && StringUtils.hasValue(accounts.getAccountId())) {
                                String accountType = accounts.getAccountId();
                                if (null != listAllowedAccounts && listAllowedAccounts.contains(accountType)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and sent to analytics, and the method then falls
                // through to false.
                e.printStackTrace();
                AnalyticsBase.onSendTrackerException(e);
            }
        }

        return false;
    }

    // True when an account is on the restricted list, or when no account data is known at all
    public static boolean isQuanoVikRestricted(Context context) {
        try {
            String[] arrayRestrictedForAccounts = context.getResources().getStringArray(ArrayIds.quanoVik_restrictForAccounts);
            List<String> listRestrctedForAccounts = QuanoVikValues.getRestrictForAccounts(arrayRestrictedForAccounts);

            MyAccountResponse myAccountResponse = (MyAccountResponse) WidgetPreferencesUtil.onRetrievePreference(context.getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);
            if (null != myAccountResponse) {
                List<MyAccountResponse.Accounts> listAccounts = myAccountResponse.getAccounts();

                // With at least one account, the answer depends only on the restricted list: a
                // match returns true, otherwise false, even when the name is blank.
                if (null != listAccounts && listAccounts.size() >= 1) {
                    for (MyAccountResponse.Accounts accounts : listAccounts) {
                        if (null != accounts && StringUtils.hasValue(accounts.getAccountId())) {
                            String accountType = accounts.getAccountId();
                            if (null != listRestrctedForAccounts && listRestrctedForAccounts.contains(accountType)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                // A missing or empty account list with a non-blank name counts as unrestricted; no
                // cached response, or no name, reaches the true below.
                if (StringUtils.hasValue(myAccountResponse.getName())) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            // Failures such as a missing resource array give false, so on an error the option is
            // shown, unlike the no-data case, which hides it.
            e.printStackTrace();
            AnalyticsBase.onSendTrackerException(e);
        }

        return false;
    }

    /**
     * Returns a new list in input order; the input list itself is not resized, but
     * toggleBiometrics and toggleDarkMode options get their titles set on the shared objects.
     */
    public static ArrayList filterMenuOptions(Context context, ArrayList listMenu) {
        // All six settings are read once per call, before the loop; each gate below only checks
        // whether its value equals 1.
        int changePlanNew = RemoteSettings.getShowChangePlanNew2(context.getString(StringResourceIds.settings_showChangePlan));
        int changeToPrepaid = ChangeToPrepaidConfig.resolveShowChangeToPrepaid(context.getString(StringResourceIds.settings_showChangeToPrepaid));
        int orderSim = OrderSimTracking.getShowOrderSim(context.getString(StringResourceIds.settings_showOrderSim));
        int orderSimOptionsTab = OrderSimTracking.getShowOrderSimOptionsTab(context.getString(StringResourceIds.settings_showOrderSimOptionsTab));
        int showCancelService = CancelServiceText.cancelShowCancelService(context.getString(StringResourceIds.settings_showCancelService));
        int alwaysShowMenu = DataGiftingText.getAlwaysShowMenu(context.getString(StringResourceIds.giftData_alwaysShowMenu));

        ArrayList listAllowedMenu = new ArrayList();

        for (Object objectOption : listMenu) {
            // Every element must be an Option, or the cast throws and the whole call fails.
            Option option = (Option) objectOption;

            if (!isAllowedForSubscription(option)) {
                continue;
            }

            String menuID = option.getMenuID();
            // A null menu ID throws NullPointerException at this switch; IDs with no case leave
            // the switch without being added, so they are dropped.
            switch (menuID) {
                case "dashboard":
                case "offers":
                case "usageHistory":
                case "recharge":
                case "myBills":
                case "coverage":
                case "parentalControl":
                case "frequentlyAskedQuestions":
                case "paymentCentre":
                case "notificationCenter":
                case "logout":
                case "planInfo":
                case "financialAssistance":
                case "changeOwnership":
                // These IDs are kept whenever the subscription check has passed.
                case "chatWithUs": {
                    listAllowedMenu.add(option);
                }
                break;
                case "changePrepaid": {
                    // Example: postpaid with changeToPrepaid equal to 1 keeps the option; prepaid,
                    // or a value of 0, drops it.
                    if (ProductsActivity.isPostpaid() && changeToPrepaid == 1) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "changeToESim": {
                    // changeToESim and changeSim share one gate: a selected subscription that has
                    // a SIM swap URL.
                    if (null != CommonActivity.selectedSubscription && StringUtils.hasValue(CommonActivity.selectedSubscription.getSimSwapURL())) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "changeSim": {
                    if (null != CommonActivity.selectedSubscription && StringUtils.hasValue(CommonActivity.selectedSubscription.getSimSwapURL())) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "changePlan": {
                    if (ProductsActivity.isPostpaid() && changePlanNew == 1) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "orderSim": {
                    // Both order-SIM settings must be 1; either one alone is not enough.
                    if (orderSim == 1 && orderSimOptionsTab == 1) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "changePassword": {
                    listAllowedMenu.add(option);
                }
                break;
                case "zalteRenStatus": {
                    if (null != CommonActivity.selectedSubscription && StringUtils.hasValue(CommonActivity.selectedSubscription.getAddHistoryURL())) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "marketingPreference": {
                    if (null != CommonActivity.selectedSubscription && StringUtils.hasValue(CommonActivity.selectedSubscription.getAdvertiseURL())) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "voicemailSettings": {
                    if (null != CommonActivity.selectedSubscription && (StringUtils.hasValue(CommonActivity.selectedSubscription.getVoiceMailURL()) || StringUtils.hasValue(CommonActivity.selectedSubscription.getResetVoiceMailURL()))) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "suggestion": {
                    if (null != CommonActivity.selectedSubscription && StringUtils.hasValue(CommonActivity.selectedSubscription.getFeedbackURL())) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "addons": {
                    listAllowedMenu.add(option);
                }
                break;
                case "cancelService":
                    if (showCancelService == 1) {
                        listAllowedMenu.add(option);
                    }
                    break;
                case "switchService":
                    // Reads ProductsActivity's static flag at filter time.
                    if (!ProductsActivity.hideSwitchService) {
                        listAllowedMenu.add(option);
                    }
                    break;
                case "cancelAddons": {
                    // Needs postpaid, a selected subscription and both recurring add-on URLs; if
                    // either URL is missing, the option is hidden.
                    if (ProductsActivity.isPostpaid() && null != CommonActivity.selectedSubscription && StringUtils.hasValue(CommonActivity.selectedSubscription.getPostpaidReccuringAddonURL()) && StringUtils.hasValue(CommonActivity.selectedSubscription.getPostpaidUnSubscribeReccuringAddonURL())) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "dataGifting": {
                    // When alwaysShowMenu equals 1, short-circuit evaluation skips the account
                    // check; otherwise hasAllowedAccount reads cached account data for this
                    // option.
                    if (alwaysShowMenu == 1 || hasAllowedAccount(context)) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "dynamicMenu": {
                    String actionType = option.getActionType();
                    String targetURL = option.getTargetURL();

                    // Kept only for a LINK action, matched ignoring case, whose target URL is
                    // non-blank and passes isValidUrl.
                    if (StringUtils.hasValue(actionType) && "LINK".equalsIgnoreCase(actionType) && StringUtils.hasValue(targetURL) && StringUtils.isValidUrl(targetURL)) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "toggleBiometrics": {
                    FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();

                    // Shown only when fingerprints are enrolled and the keyguard is secure; only
                    // then is the title replaced from resources.
                    if (fingerprintState.isEnrolledFingerprints() && fingerprintState.isKeyguardSecure()) {
                        option.setTitle(context.getString(StringResourceIds.fingerprint_title));
                        listAllowedMenu.add(option);
                    }
                }
                break;
                case "toggleDarkMode": {
                    option.setTitle(context.getString(StringResourceIds.darkTheme_title));
                    listAllowedMenu.add(option);
                }
                break;
                case "marketDayOffer": {
                    try {
                        // Assumes the context is a ProductsActivity; any other context, or a
                        // failed load, throws, is printed, and the option is left out.
                        MyAccountResponse myAccountResponse = (MyAccountResponse) ((ProductsActivity) context).loadFromPreferences(context.getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);
                        // Only an eligibility value of exactly 1 shows the option.
                        if (null != myAccountResponse && 1 == myAccountResponse.getIsPlanEligibleForMDO()) {
                            listAllowedMenu.add(option);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                case "quanoVik": {
                    // Hidden whenever isQuanoVikRestricted returns true, which includes the case
                    // where no account data is cached.
                    if (!isQuanoVikRestricted(context)) {
                        listAllowedMenu.add(option);
                    }
                }
                break;
            }
        }

        return listAllowedMenu;
    }

}
