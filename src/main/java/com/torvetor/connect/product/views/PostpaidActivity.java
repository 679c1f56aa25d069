/*
 * Runs the postpaid product screen. On creation it restarts the app if no service list is loaded
 * or if the layout fails to inflate; otherwise it chooses the dark or light products layout and
 * then calls setupViews. Drawer clicks are routed by view id: each match logs an analytics event,
 * then either selects a tab on tabHost (0 account, 1 bills, 2 add-ons, 3 offers) or opens another
 * screen. Subscription changes and back presses go to inherited handling after local steps.
 */
package com.torvetor.connect.product.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;

import com.torvetor.connect.product.tabs.mybills.views.PaymentOptionsFragment;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.List;

public class PostpaidActivity extends ProductsActivity {

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);

		// screenName must be set here because every drawer analytics event below uses it as its
		// screen label.
		screenName = getString(StringResourceIds.analytics_screen_postpaid);

		// Without a loaded service list nothing else in onCreate runs except the restart.
		if (application.getServiceList() == null) {
			restartApplication();
		} else {
			try {
				// The theme is checked once at creation, so a theme change does not affect an
				// already-built screen.
				if (ThemeColors.isDarkTheme()) {
					setContentView(LayoutIds.activity_products_dark);
				} else {
					setContentView(LayoutIds.activity_products);
				}
			} catch (Exception ex) {
				// If either layout throws, the app restarts and the return keeps setupViews from
				// running against a missing layout.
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

	/**
	 * close payment option screen fragments
	 */
	private void removePaymentOptionsFragments(){
		try {
			// Each PaymentOptionsFragment is removed in its own committed transaction, and other
			// fragments stay. An IllegalStateException, which commit throws once the activity
			// state is saved, is logged instead of propagated.
			FragmentManager fm = getSupportFragmentManager();
			for (Fragment fragment : (List<Fragment>) fm.getFragments()) {
				if (fragment instanceof PaymentOptionsFragment) {
					FragmentTransaction fragmentTransaction = fm.beginTransaction();
					fragmentTransaction.remove(fragment).commit();
				}
			}
		}catch (IllegalStateException ex){
			logException(ex);
		}
	}

	@Override
	public void onClickedDrawerListItem(View view) {
		// The ids are tested in an if-else chain, so at most one branch runs. An id matching none
		// still reaches markMenuKnown.
		int id = view.getId();
		if (id == ResourceIds.myAccount) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_myAccount));
			// Tab items and the payment centre call showProductsContainer first, while usage
			// history, profile and the later items open their screens without it.
			showProductsContainer();
			tabHost.setCurrentTab(0);

		} else if (id == ResourceIds.postpaid_myBills) {
			logAnalyticsEvent(screenName,getString(StringResourceIds.analytics_category_menu),getString(StringResourceIds.analytics_action_menu_myBills));
			showProductsContainer();
			// Open payment option screens are closed before tab 1 is selected, so choosing My
			// Bills lands on the bills tab itself.
			removePaymentOptionsFragments();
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
			// The payment centre opens through an inherited method, not through a tab index.
			openPaymentCentre();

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
		// This runs after every drawer click, whether or not the id matched.
		markMenuKnown();

	}

	@Override
	public void onBackPressed() {

		// The preference file and key names must match wherever the crash-detection value is read.
		SharedPreferences sp = getSharedPreferences("CrashDetectionPreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// apply writes asynchronously, so the default back handling below is not delayed by the
		// disk write.
		editor.putInt("CrashDetector", 0x50).apply();//0x50=80


		super.onBackPressed();

	}
}
