/*
 * Runs the prepaid product screen. It uses the same start-up path as the postpaid screen: it
 * restarts the app when no service list is loaded or when inflating the dark or light products
 * layout throws, and otherwise calls setupViews. Drawer clicks are routed by view id: each matched
 * item logs an analytics event, then selects a tab on tabHost (0 account, 1 recharge, 2 add-ons, 3
 * offers) or opens another screen. Auto-recharge either acts on a visible recharge fragment or
 * sets the inherited autoRechargeRequired flag before switching tabs.
 */
package com.torvetor.connect.product.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;

import com.torvetor.connect.product.tabs.addons.views.RechargeFragment;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

public class PrepaidActivity extends ProductsActivity {

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);

		// Every analytics event logged from the drawer uses this screen label, so it must be set
		// before any click.
		screenName = getString(StringResourceIds.analytics_screen_prepaid);

		// A missing service list leads only to a restart; the layout is never set.
		if (application.getServiceList() == null) {
			restartApplication();
		} else {
			try {
				if (ThemeColors.isDarkTheme()) {
					setContentView(LayoutIds.activity_products_dark);
				} else {
					setContentView(LayoutIds.activity_products);
				}
			} catch (Exception ex) {
				// The return keeps setupViews from running when neither layout could be inflated.
				restartApplication();
				return;
			}
			setupViews();
		}

	}

	@Override
	public void onSubscriptionChanged(ServiceListResponse.Subscriptions subscription) {
		// prepareSubscriptionChange always runs before switchSubscription, which is called with
		// false.
		prepareSubscriptionChange();
		switchSubscription(subscription, false);
	}

	@Override
	public void onClickedDrawerListItem(View view) {
		// At most one branch runs. An unmatched id logs nothing but still reaches markMenuKnown.
		int id = view.getId();
		if (id == ResourceIds.myAccount) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_myAccount));
			// Tab and recharge-related items call showProductsContainer first, while usage
			// history, profile and the later items open their screens without it.
			showProductsContainer();
			tabHost.setCurrentTab(0);

		} else if (id == ResourceIds.prepaid_recharge) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_recharge));
			showProductsContainer();
			// Existing recharge fragments are removed before tab 1 is selected, so the recharge
			// item always shows the recharge tab itself.
			removeRechargeFragments();
			tabHost.setCurrentTab(1);

		} else if (id == ResourceIds.addons) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_addons));
			showProductsContainer();
			tabHost.setCurrentTab(2);

		} else if (id == ResourceIds.offers) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_offers));
			showProductsContainer();
			tabHost.setCurrentTab(3);

		} else if (id == ResourceIds.paymentCentre) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_paymentCentre));
			showProductsContainer();
			openPaymentCentre();

		} else if (id == ResourceIds.prepaid_autoRecharge) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_autoRecharge));
			showProductsContainer();

			// If the recharge screen is already visible, auto-recharge opens on it directly.
			// Otherwise the request is recorded in autoRechargeRequired and tab 1 is selected.
			Fragment fragment = getVisibleFragment();
			// If getVisibleFragment returns null, instanceof is false, so the flag-and-tab path is
			// taken.
			if(fragment instanceof RechargeFragment){
				((RechargeFragment) fragment).openAutoRechargeScreen(null);
			}else {
				// The flag is set before setCurrentTab, so it is already true when tab 1 is
				// selected.
				autoRechargeRequired = true;
				tabHost.setCurrentTab(1);
			}

		} else if (id == ResourceIds.prepaid_rechargeHistory) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_rechargeHistory));
			showProductsContainer();
			// Recharge history opens through an inherited method after the products container is
			// shown.
			openRechargeHistory();

		} else if (id == ResourceIds.usageHistory) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_usageHistory));
			openUsageHistory();

		} else if (id == ResourceIds.profile) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_profile));
			openProfile();

		} else if (id == ResourceIds.settings) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_settings));
			openServiceSettings();

		}else if (id == ResourceIds.quanoVik) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_quanoVik));
			openQuanoVik();

		} else if (id == ResourceIds.parentalControl) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_parentalControl));
			openParentalControl();

		} else if (id == ResourceIds.coverage) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_coverage));
			openCoverageMap();

		} else if (id == ResourceIds.feedback) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_feedback));
			openFeedback();

		} else if (id == ResourceIds.logout) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_logout));
			// logout is logged like the other items, and markMenuKnown still runs after it.
			logout();

		}
		// This runs after every drawer click, matched or not.
		markMenuKnown();

	}

	@Override
	public void onBackPressed() {

		// The file and key names are the same ones the postpaid screen writes, so both screens
		// store the same value in one place.
		SharedPreferences sp = getSharedPreferences("CrashDetectionPreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// apply writes asynchronously, so the default back handling below is not delayed by the
		// disk write.
		editor.putInt("CrashDetector", 0x50).apply();//0x50=80


		super.onBackPressed();

	}
}
