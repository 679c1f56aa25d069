/*
 * Builds the options tab of the product screen. It inflates a light or dark layout and fills a
 * details header with the user's name and account line. It then builds a list of option rows whose
 * presence depends on setting flags, postpaid state, URLs on the selected subscription and
 * fingerprint support. Taps come back through the OptionsAdapter listener and are routed by view
 * id to navigation methods on the hosting activity, each after an analytics event. Turning the
 * dark-theme switch saves the theme, flips the superclass's changeFlags and detaches and
 * reattaches the fragment, so onCreateView runs again with the new layout and a freshly built
 * list.
 */
package com.torvetor.connect.product.tabs.options.views;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import tracing.ClickTracer;
import shared.connect.app.common.utils.ConfigUtils;
import shared.connect.app.common.utils.StringChecks;
import shared.connect.app.modules.features.cancelservice.utils.CancelServiceFlags;
import shared.connect.app.modules.features.prepaid.utils.PrepaidFlags;
import shared.connect.app.modules.features.theme.models.ThemeState;
import shared.connect.app.modules.features.theme.utils.ThemeManager;
import shared.connect.app.modules.features.theme.utils.ThemePreferences;
import shared.connect.app.modules.features.fingerprint.utils.FingerprintHelper;
import shared.connect.app.modules.features.fingerprint.providers.FingerprintHelperProvider;
import shared.connect.app.modules.features.giftdata.utils.GiftDataFlags;
import shared.connect.app.modules.features.ordersim.config.SimOrderFlags;
import shared.connect.app.product.tabs.options.adapters.OptionsAdapter;
import shared.connect.app.product.tabs.options.models.OptionItem;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.ArrayList;

/**
 * Acts as the adapter's click listener, so every row and settings-switch tap arrives in
 * onOptionsItemClick or onSettingsViewClick on this instance.
 */
public class OptionsFragment extends ProductTabsFragment implements OptionsAdapter.OnOptionClickListener
{
	/**
	 * Fills the details header and wires its two click targets. The text is the display name, then
	 * the account line on its own line. If both are empty, detailsDesc is never touched and keeps
	 * whatever visibility the layout gives it.
	 */
	private void bindDetailsSection(View view)
	{
		// Component initialization
		ImageView logout                = view.findViewById(R.id.imageView_details_logout);
		final TextView detailsDesc       = view.findViewById(R.id.textView_options_details_desc);

		// Component data feeding and manipulation
		String name = "";
		String accountName = "";

		if (activity != null)
		{
			name = activity.getDisplayName();
		}

		// The account line is the myBills_account format string filled with the subscription's
		// name, so it stays empty when no subscription is selected.
		if (CommonActivity.selectedSubscription != null)
		{
			accountName = String.format(getString(R.string.myBills_account), CommonActivity.selectedSubscription.getName());
		}

		StringBuilder sb = new StringBuilder();
		// Records whether a name was written, so the account line gets a leading newline only when
		// something precedes it. For example, "Sam" with "Account: Home" gives "Sam\nAccount:
		// Home", while an empty name gives just "Account: Home".
		boolean isFirst = false;

		if (StringChecks.isNotEmpty(name))
		{
			sb.append(name);
			isFirst = true;
		}

		if (StringChecks.isNotEmpty(accountName))
		{
			if (isFirst)
			{
				sb.append("\n").append(accountName);
			}

			else
			{
				sb.append(accountName);
			}
		}

		String details = sb.toString().trim();

		if (StringChecks.isNotEmpty(details))
		{
			detailsDesc.setText(details);
			detailsDesc.setVisibility(View.VISIBLE);
		}

		// The logout icon has its own listener, separate from the whole-section listener below.
		// The analytics event is sent before logout runs.
		logout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The finally block pairs each onClickEnter with onClickExit, even when tracking
				// or logout throws.
				ClickTracer.onClickEnter(v);
				try
				{
					trackEvent(tag, getString(R.string.analytics_category_optionsTab), getString(R.string.analytics_action_optionsTab_logout));

					if(activity != null)
					{
						activity.logout();
					}
				}
				finally
				{
					ClickTracer.onClickExit();
				}
			}
		});

		// Tapping anywhere else on the section opens the user's details.
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ClickTracer.onClickEnter(v);
				try
				{
					trackEvent(tag, getString(R.string.analytics_category_optionsTab), getString(R.string.analytics_action_optionsTab_myDetails));

					if(activity != null)
					{
						activity.openMyDetails();
					}
				}
				finally
				{
					ClickTracer.onClickExit();
				}
			}
		});
	}

	/**
	 * Builds the rows once per view creation. After a theme reattach the list is rebuilt, so flag
	 * or subscription changes show up then.
	 */
	private void setupServiceList(View view)
	{
		// Adapter initialization
		final OptionsAdapter adapter = new OptionsAdapter(hostActivity, buildServiceItems());
		adapter.setOnOptionClickListener(this);

		// Component initialization
		RecyclerView serviceList = view.findViewById(R.id.listView_options_service);

		// Component data feeding and manipulation
		serviceList.setNestedScrollingEnabled(false);
		serviceList.setLayoutManager(new LinearLayoutManager(getContext()));
		serviceList.setAdapter(adapter);
	}

	/**
	 * Returns rows in the exact order of the add calls; each number is an index into the parallel
	 * optionsTab_ids and optionsTab_titles arrays. Indices 0, 1, 2, 5, 7, 10, 17, 19 and 20 are
	 * always added, and the other twelve are conditional, giving nine to twenty-one rows. Every
	 * flag must equal exactly 1 to show its row; any other value hides it.
	 */
	private ArrayList<OptionItem> buildServiceItems()
	{
		// Feature switches read from the settings
		int changePlanFlag      = ConfigUtils.parseSettingFlag(getString(R.string.settings_showChangePlan));
		int prepaidFlag         = PrepaidFlags.getChangeToPrepaidFlag(getString(R.string.settings_showChangeToPrepaid));
		int SimFlag             = SimOrderFlags.getOrderSimFlag(getString(R.string.settings_showOrderSim));
		int OrderSimFlag        = SimOrderFlags.getOrderSimOptionsTabFlag(getString(R.string.settings_showOrderSimOptionsTab));
		int cancelServiceFlag   = CancelServiceFlags.getCancelServiceFlag(getString(R.string.settings_showCancelService));
		int giftDataFlag        = GiftDataFlags.getAlwaysShowMenuFlag(getString(R.string.giftData_alwaysShowMenu));

		ArrayList<OptionItem> items = new ArrayList<>();

		// Each item is taken from a fixed position of the optionsTab arrays
		items.add(createOptionItem(0));
		items.add(createOptionItem(1));
		items.add(createOptionItem(2));

		// A flag of 1 forces row 3. Otherwise the activity decides, and a null activity hides the
		// row.
		if (giftDataFlag == 1)
		{
			items.add(createOptionItem(3));
		}
		else
		{
			if (activity != null && activity.canShowGiftData())
			{
				items.add(createOptionItem(3));
			}
		}

		// Row 4 needs a live activity that is not on its landing page.
		if (activity != null && !activity.isLandingPage())
		{
			items.add(createOptionItem(4));
		}

		items.add(createOptionItem(5));

		// Either of the two voicemail URLs being non-empty is enough for row 6.
		if (  CommonActivity.selectedSubscription != null &&
			( StringChecks.isNotEmpty(CommonActivity.selectedSubscription.getVoiceMailURL()) ||
			  StringChecks.isNotEmpty(CommonActivity.selectedSubscription.getResetVoiceMailURL())
			)
		   )
		{
			items.add(createOptionItem(6));
		}

		items.add(createOptionItem(7));

		// Row 8 needs postpaid and both recurring add-on URLs. If either URL is empty, the row is
		// hidden.
		if (ProductsActivity.isPostpaid() && CommonActivity.selectedSubscription != null)
		{
			if( StringChecks.isNotEmpty(CommonActivity.selectedSubscription.getPostpaidReccuringAddonURL()) &&
				StringChecks.isNotEmpty(CommonActivity.selectedSubscription.getPostpaidUnSubscribeReccuringAddonURL())
			  )
			{
				items.add(createOptionItem(8));
			}
		}

		if (ProductsActivity.isPostpaid() && changePlanFlag == 1)
		{
			items.add(createOptionItem(9));
		}

		items.add(createOptionItem(10));

		if (CommonActivity.selectedSubscription != null && StringChecks.isNotEmpty(CommonActivity.selectedSubscription.getAdvertiseURL()))
		{
			items.add(createOptionItem(11));
		}

		// Row 12 needs both SIM-order flags set, the general one and the options-tab one.
		if (SimFlag == 1 && OrderSimFlag == 1)
		{
			items.add(createOptionItem(12));
		}

		if (CommonActivity.selectedSubscription != null && StringChecks.isNotEmpty(CommonActivity.selectedSubscription.getSimSwapURL()))
		{
			items.add(createOptionItem(13));
		}

		if (ProductsActivity.isPostpaid() && prepaidFlag == 1)
		{
			items.add(createOptionItem(14));
		}

		if (cancelServiceFlag == 1)
		{
			items.add(createOptionItem(15));
		}

		// Fingerprint option only when the device can use it
		FingerprintHelper fingerprintHelper = FingerprintHelperProvider.getFingerprintHelper();

		// Row 16 appears only when fingerprints are enrolled and the keyguard is secure; one
		// without the other is not enough.
		if (fingerprintHelper.isEnrolledFingerprints() && fingerprintHelper.isKeyguardSecure())
		{
			items.add(createOptionItem(16));
		}

		items.add(createOptionItem(17));

		if (CommonActivity.selectedSubscription != null && StringChecks.isNotEmpty(CommonActivity.selectedSubscription.getFeedbackURL()))
		{
			items.add(createOptionItem(18));
		}

		items.add(createOptionItem(19));
		items.add(createOptionItem(20));

		return items;
	}

	@Override
	public void onSettingsViewClick(View view)
	{
		// getString needs the fragment to be attached, so clicks after detach or without an
		// activity are dropped before any lookup.
		if (!(isAdded() && activity != null)) return;

		final String CATEGORY = getString(R.string.analytics_category_optionsTab);
		final String LABEL;

		switch (view.getId())
		{
			case R.id.darkTheme:
			{
				LABEL = getString(R.string.analytics_action_menu_settings_darkTheme);
				trackEvent(tag, CATEGORY, LABEL);

				if (view instanceof Switch)
				{
					boolean isChecked = ((Switch)view).isChecked();

					// With no saved state, a default ThemeState is created so the dark flag can
					// still be stored.
					ThemeState state = ThemePreferences.getThemeState();
					if (state == null)
					{
						state = new ThemeState();
					}

					state.setDarkTheme(isChecked);
					ThemePreferences.saveThemeState(state);

					String status = isChecked ? "Enabled" : "Disabled";
					trackEvent(tag, CATEGORY, String.format(getString(R.string.analytics_action_menu_settings_darkTheme_state), status));

					// After one toggle from {false, false} the flags become {true, true}.
					// onCreateView then resets them and skips scrolling to the top, so the
					// recreated view does not jump.
					changeFlags[0] = true;
					changeFlags[1] = !changeFlags[1];

					try
					{
						// Detaching and reattaching recreates this fragment's view, so
						// onCreateView inflates the layout for the newly saved theme. Reordering
						// is turned off on API 26 and above.
						FragmentTransaction transaction = getFragmentManager().beginTransaction();
						if (transaction != null)
						{
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
							{
								transaction.setReorderingAllowed(false);
							}

							transaction.detach(this)
								.attach(this)
							    .commit();
						}

						/**
						 * [DARK THEME]
						 *
						 * Supporting tabs icon for dark theme
						 */

						boolean isPostpaid = ProductsActivity.isPostpaid();
						// Chooses one of four icon arrays by postpaid state and current theme.
						// Each tab widget child uses the icon at its own index, and a missing
						// entry yields 0.
						TypedArray tabsIcon = hostActivity.getResources().obtainTypedArray(isPostpaid ?
							ThemeManager.isDarkTheme() ?
								R.array.tabs_postpaid_icon_dark :
								R.array.tabs_postpaid_icon :
							ThemeManager.isDarkTheme() ?
								R.array.tabs_prepaid_icon_dark :
								R.array.tabs_prepaid_icon
						);

						// First pass redraws every tab as unselected; the second call marks only
						// the current tab as selected. The array is recycled after both passes.
						for (int index = 0; index < activity.tabHost.getTabWidget().getChildCount(); index++)
						{
							activity.updateTabView(activity.tabHost.getTabWidget().getChildAt(index),
								index,
								false,
							    tabsIcon.getResourceId(index, 0));
						}

						// Highlight the selected tab
						int selectedTabIndex = activity.tabHost.getCurrentTab();

						activity.updateTabView(activity.tabHost.getTabWidget().getChildAt(selectedTabIndex),
							selectedTabIndex,
						    true,
						    tabsIcon.getResourceId(selectedTabIndex, 0));

						tabsIcon.recycle();

						activity.refreshTheme();
					}

					catch (Exception e)
					{
						handleException(e);
					}
				}

				break;
			}

			case R.id.fingerprints:
			{
				LABEL = getString(R.string.analytics_action_menu_settings_fingerprints);
				trackEvent(tag, CATEGORY, LABEL);

				if (view instanceof Switch)
				{
					// The switch is stored on the activity before the fingerprint settings are
					// opened with request code 201. This is the last case, so the missing break
					// causes no fall-through.
					activity.fingerprintSwitch = (Switch) view;
					Bundle bundle = new Bundle();
					bundle.putString("KEY_GA_ACTION_DISPLAY", "SettingsActivity User Clicked Switch");
					activity.openFingerprintSettings(hostActivity, bundle, 201);
				}
			}
		}
	}

	/**
	 * Routes a row tap by its view id. Most cases log under the options-tab category, but
	 * notification centre and payment centre use their own categories. dorlaLor goes through
	 * hostActivity instead of activity. Unknown ids do nothing.
	 */
	@Override
	public void onOptionsItemClick(View view)
	{
		if (!(isAdded() && activity != null)) return;

		final String CATEGORY = getString(R.string.analytics_category_optionsTab);
		final String LABEL;

		switch (view.getId())
		{
			case R.id.changePlan:
				LABEL = getString(R.string.analytics_action_optionsTab_changePlan);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openChangePlan();
				break;

			case R.id.giftData:
				LABEL = getString(R.string.analytics_action_optionsTab_giftData);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openGiftData();
				break;

			case R.id.usageHistory:
				LABEL = getString(R.string.analytics_action_optionsTab_usageHistory);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openUsageHistory();
				break;

			case R.id.changePassword:
				LABEL = getString(R.string.analytics_action_optionsTab_changePassword);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openChangePassword();
				break;

			case R.id.changeSim:
				LABEL = getString(R.string.analytics_action_optionsTab_changeSim);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openChangeSim();
				break;

			case R.id.feedback:
				LABEL = getString(R.string.analytics_action_optionsTab_feedback);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openFeedback();
				break;

			case R.id.marketingPreference:
				LABEL = getString(R.string.analytics_action_optionsTab_marketingPreference);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openMarketingPreference();
				break;

			case R.id.notificationCentre:
				LABEL = getString(R.string.analytics_action_optionsTab_notificationCentre);
				trackEvent(tag, getString(R.string.analytics_category_notificationCentre), LABEL);
				activity.openNotificationCentre();
				break;

			case R.id.paymentCentre:
				LABEL = getString(R.string.analytics_action_optionsTab_paymentCentre);
				trackEvent(tag, getString(R.string.analytics_category_paymentCentre), LABEL);
				activity.openPaymentCentre();
				break;

			case R.id.voiceMail:
				LABEL = getString(R.string.analytics_action_optionsTab_voiceMail);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openVoiceMail();
				break;

			case R.id.dorlaLor:
				LABEL = getString(R.string.analytics_action_optionsTab_dorlaLor);
				trackEvent(tag, CATEGORY, LABEL);
				hostActivity.openDorlaLor();
				break;

			case R.id.coverage:
				LABEL = getString(R.string.analytics_action_optionsTab_coverage);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openCoverage();
				break;

			case R.id.changePrepaid:
				LABEL = getString(R.string.analytics_action_optionsTab_changePrepaid);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openChangeToPrepaid();
				break;

			case R.id.quanoVik:
				LABEL = getString(R.string.analytics_action_optionsTab_quanoVik);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openQuanoVik();
				break;

			case R.id.parentalControl:
				LABEL = getString(R.string.analytics_action_optionsTab_parentalControl);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openParentalControl();
				break;

			case R.id.cancelService:
				LABEL = getString(R.string.analytics_action_optionsTab_cancelService);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openCancelService();
				break;

			case R.id.orderSim:
				LABEL = getString(R.string.analytics_action_optionsTab_orderSim);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openOrderSim();
				break;

			case R.id.planInfo:
				LABEL = getString(R.string.analytics_action_optionsTab_planInfo);
				trackEvent(tag, CATEGORY, LABEL);
				activity.openPlanInfo();
				break;

			case R.id.logout:
				LABEL = getString(R.string.analytics_action_optionsTab_logout);
				trackEvent(tag, getString(R.string.analytics_category_optionsTab), LABEL);
				activity.logout();
				break;

			default:
				break;
		}
	}

	/**
	 * Picks the layout from the current theme at inflation time, which is why a theme change needs
	 * a detach and attach. tag is set here before any click handler uses it for trackEvent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Layout initialization
		View rootLayout = inflater.inflate((ThemeManager.isDarkTheme() ? R.layout.fragment_options_dark : R.layout.fragment_options), container, false);

		// Other necessary initialization(s)
		this.tag = OptionsFragment.class.getSimpleName();

		// View initialization out of root view
		ScrollView viewContainer = rootLayout.findViewById(R.id.viewContainer);
		// Both flags are true only just after a single theme toggle. In that case they are cleared
		// and the scroll position is kept; on any other creation the view scrolls back to the top.
		if (changeFlags[0] && changeFlags[1])
		{
			changeFlags = new boolean[]{false, false};
		}

		else
		{
			viewContainer.smoothScrollTo(0, 0);
		}

		View serviceParentView  	           = rootLayout.findViewById(R.id.include_options_details);
		View serviceListWrapper	               = rootLayout.findViewById(R.id.include_options_service);
		View footerWrapper                    = rootLayout.findViewById(R.id.include_footer_chatUs);

		// Component initialization
		LinearLayout chatLayout             = footerWrapper.findViewById(R.id.linear_chatUs);
		ImageView chatIcon                  = footerWrapper.findViewById(R.id.imageView_chatUs);
		TextView chatText                   = footerWrapper.findViewById(R.id.textView_chatUs);
		TextView versionText                = footerWrapper.findViewById(R.id.textView_version_name);

		// Component data feeding and manipulation
		versionText.setText("v7.1");

		// In dark theme, SRC_IN paints the logos and chat icon solid white while keeping each
		// drawable's shape, and the chat and version texts get the same color.
		if (ThemeManager.isDarkTheme())
		{
			// Getting the required views
			ImageView serviceLogo = serviceParentView.findViewById(R.id.imageView_details_logo);
			ImageView serviceListParentLogo = serviceListWrapper.findViewById(R.id.imageView_options_service_logo);

			// Initializing the PorterDuff.Mode and providing color to it
			int color = ContextCompat.getColor(hostActivity, R.color.app_white);
			PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);

			// Performing the filtering
			serviceLogo.setColorFilter(filter);
			serviceListParentLogo.setColorFilter(filter);
			chatIcon.setColorFilter(filter);
			chatText.setTextColor(color);
			versionText.setTextColor(color);
		}

		// Both sections are bound after tinting and before the view is returned, so the header and
		// rows reflect the subscription and flags as they are now.
		bindDetailsSection(serviceParentView);	// Binding the view and feeding required data to it - Service DetailsView
		setupServiceList(serviceListWrapper); 	// UI initialization, setting up the servicesList view

		chatLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ClickTracer.onClickEnter(v);
				try
				{
					trackEvent(tag, getString(R.string.analytics_category_optionsTab), getString(R.string.analytics_action_optionsTab_chatUs));

					// Unlike the header listeners, this one also checks isAdded before opening
					// chat.
					if(isAdded() && activity != null)
					{
						activity.openChat();
					}
				}
				finally
				{
					ClickTracer.onClickExit();
				}
			}
		});

		return rootLayout;
	}

	/**
	 * Reads one id and one title at the same index from two parallel arrays, so both arrays must
	 * keep their entries in matching order. A missing id gives 0. Both arrays are obtained and
	 * recycled on every call.
	 */
	private OptionItem createOptionItem(int index)
	{
		TypedArray ids = getResources().obtainTypedArray(R.array.optionsTab_ids);
		TypedArray titles = getResources().obtainTypedArray(R.array.optionsTab_titles);

		int ids_ = ids.getResourceId(index, 0);
		String titles_ = titles.getString(index);

		OptionItem optionItem = new OptionItem();
		optionItem.setResId(ids_);
		optionItem.setTitle(titles_);

		ids.recycle();
		titles.recycle();

		return optionItem;
	}
}
