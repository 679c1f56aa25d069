package com.torvetor.connect.product.tabs.addons.views;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.resources.IntegerIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.StringUtils;

import config.SettingsReader;

import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;
import com.torvetor.connect.product.tabs.addons.services.RechargeHistoryService;
import com.torvetor.connect.product.tabs.mybills.models.RechargeHistoryResponse;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import java.util.List;

/**
 * Fragment inside the {@link ProductsActivity} that hosts the fragments of the payment process.
 */
public class PaymentControllerFragment extends ProductTabsFragment implements RechargeHistoryService.HistoryListener
{
	//==============================
	// Public Fields
	//==============================
	public static String selectedPlan = "";
	/**
	 * Copied into every restriction bundle under key_addons_only; handlePaymentResult sets it from
	 * addOnsCall before the history check starts.
	 */
	public boolean addonsOnly = false;

	//==============================
	// Private Methods
	//==============================

	private void showRechargePayment(Bundle restrictionData)
	{
		// Each call creates a fresh RechargePaymentFragment. The bundle always holds the add-ons
		// flag, but holds the restriction keys only when the history check reached them.
		Fragment rechargePaymentFragment = new RechargePaymentFragment();

		rechargePaymentFragment.setArguments(restrictionData);
		final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
		transaction.add(ResourceIds.fragment_container, rechargePaymentFragment);
		transaction.addToBackStack(null);

		transaction.commit();
	}

	//==============================
	// Private Fields
	//==============================
	private RechargeHistoryService historyService;
	/**
	 * True only between onServiceConnected and either a disconnect or K1. loadRechargeHistory does
	 * nothing while it is false.
	 */
	private boolean serviceBound = false;
	/**
	 * True from a successful bindService call in onStart until the unbind in onStop.
	 */
	private boolean serviceBindRequested = false;
	/**
	 * Set in J1 before binding, so that onServiceConnected can hand it to the service.
	 */
	private RechargeHistoryService.HistoryListener historyListener;

	// Defines callbacks for service binding, passed to bindService()
	private final ServiceConnection serviceConnection = new ServiceConnection()
	{
		// Once the service has been connected
		@Override
		public void onServiceConnected(ComponentName className, IBinder service)
		{
			// We've bound to the service, cast the IBinder and get the service instance
			RechargeHistoryService.LocalBinder binder = (RechargeHistoryService.LocalBinder) service;
			// The connection arrives asynchronously after bindService, so history requests made
			// before this point are dropped.
			historyService = binder.getService();
			serviceBound = true;

			// Ensure we track this fragment as the listener for this service
			historyService.setListener(historyListener);
		}

		// Once the service has been disconnected
		@Override
		public void onServiceDisconnected(ComponentName arg0)
		{
			// historyService is kept; only the flag stops further use.
			serviceBound = false;
		}
	};

	//==============================
	// RechargeHistoryService.HistoryListener Call Back
	//==============================

	@Override
	public void onHistoryLoaded(RechargeHistoryResponse response)
	{
		// Remove the overlay that is displayed during a service request
		this.commonActivity.dismissLoadingDialog();

		// These defaults mean "no restriction" whenever isAdded() is false, the response is null, the
		// list is empty, the newest entry is null or its date does not validate.
		boolean restrict = false;
		boolean widgetRowState = false;
		String restriction_message = "";

		Bundle restrictionData = new Bundle();
		restrictionData.putBoolean(getString(StringResourceIds.key_addons_only), addonsOnly);

		if(isAdded())
		{
			if(response != null)
			{
				List histories = response.getRechargeHistories();
				if(histories != null && histories.size() >= 1)
				{
					// Sort the history list so the newest recharges are ordered first
					histories = sortByRechargeDate(histories);

					// Check the last payment time restriction
					RechargeHistoryResponse.RechargeHistory recharge = (RechargeHistoryResponse.RechargeHistory) histories.get(0);
					if(recharge != null)
					{
						long rechargeDate = recharge.getRechargeDate();
						String formatString = this.getString(StringResourceIds.format_json_synced);
						String timestamp = DateUtils.formatTimestamp(rechargeDate, formatString);

						// The restriction applies only if the formatted timestamp parses back
						// under the same format; otherwise no restriction keys are written.
						if(DateUtils.isValidDate(formatString, timestamp))
						{
							// The allowed gap in hours comes from an integer resource and passes
							// through SettingsReader.getHoursValue before the comparison.
							int lastPaymentRestrictionInHours = SettingsReader.getHoursValue(this.getResources().getInteger(IntegerIds.rechargePayment_lastPaymentHoursBetween));
							restrict = DateUtils.isLessThanHoursApart(formatString, timestamp, lastPaymentRestrictionInHours);
							// The refill type of the newest recharge is stored as the message even
							// when restrict is false.
							restriction_message = recharge.getRefillType();

							restrictionData.putBoolean(this.getString(StringResourceIds.rechargePayment_key_restrictions), restrict);
							restrictionData.putString(this.getString(StringResourceIds.rechargePayment_key_restrictions_message), restriction_message);

							// selectedPlan is static and consumed once: it is copied, then
							// cleared, so a later check cannot reuse it. It stays set if the check
							// never gets this far.
							widgetRowState = StringUtils.hasValue(selectedPlan);
							if(widgetRowState){
								restrictionData.putString(this.getString(StringResourceIds.rechargePayment_key_restrictions_selectedPlan), selectedPlan);
								selectedPlan = "";
							}

						}
					}
				}
			}
		}

		// Load the recharge fragment and pass along the results of the restriction check
		showRechargePayment(restrictionData);
	}

	//==============================
	// Lifecycle Methods
	//==============================

	@Override
	public void onStart()
	{
		// Binding happens only for prepaid and only when getActivity() is non-null; postpaid never binds,
		// so serviceBound stays false.
		super.onStart();

		// Bind to the recharge history service
		if(!ProductsActivity.isPostpaid())
		{
			historyListener = this;
			if(this.getActivity() != null)
			{
				Intent intent = new Intent(this.commonActivity, RechargeHistoryService.class);
				// BIND_AUTO_CREATE starts the service if it is not running.
				serviceBindRequested = this.getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			}
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();

		// Unbind from the recharge history service
		if(serviceBound)
		{
			// The listener is cleared before unbinding so the service no longer calls back into
			// this fragment.
			this.historyService.setListener(null);
		}
		if(serviceBindRequested)
		{
			if(this.getActivity() != null)
			{
				this.getActivity().unbindService(serviceConnection);
			}
			serviceBindRequested = false;
		}
		// Reset here as well, because unbinding does not trigger onServiceDisconnected.
		serviceBound = false;
	}

	/** Initialize the Fragment */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	//==============================
	// Public Methods
	//==============================

	// Load the recharge history through the bound service
	public void loadRechargeHistory()
	{
		if(!ProductsActivity.isPostpaid())
		{
			if(serviceBound)
			{
				if(historyService != null)
				{
					// Ensure we track this fragment as the listener for this service
					if(historyService.getListener() == null)
					{
						// Reattach this fragment if the service has lost its listener.
						historyListener = this;
						historyService.setListener(this);
					}

					// Load the recharge history in the background
					historyService.loadRechargeHistory();
				}
			}
		}
	}

	// Display pay card fragment + webview inside the current fragment
	public void handlePaymentResult(RechargePaymentResponse response, RechargeWebPayFragment.BackKeyListener backKeyListener, boolean addOnsCall)
	{
		try
		{
			// Check for recharge acceptance
			if(response != null)
			{
				// When transaction details are present, the restriction path leads to
				// RechargePaymentFragment. When they are absent, the web payment opens with the
				// pay and callback URLs.
				if(response.getTransactionDetails() != null)
				{
					// Set a global reference of the recharge response
					this.addonsOnly = addOnsCall;
					// Static, so the RechargePaymentFragment created later reads it from here.
					RechargePaymentFragment.rechargeResponse = response;

					// Check whether the recent recharge check is enabled
					int historyCheckEnabled = SettingsReader.getSettingValue(getString(StringResourceIds.settings_recentRecharge_checkEnabled));
					// Only a setting that parses to 1 enables the check. Any other value calls
					// onHistoryLoaded(null), which opens the payment fragment with no restriction
					// keys.
					if(historyCheckEnabled == 1)
					{
						// Load the account's recharge history in the background
						loadRechargeHistory();
					}
					else
					{
						this.onHistoryLoaded(null);
					}
				}
				else
				{
					// Remove the overlay that is displayed during a service request
					this.commonActivity.dismissLoadingDialog();

					// Get recharge response data
					String paymentURL = response.getPayURL();
					String callbackURL = response.getCallbackURL();

					// Prepare fragment arguments
					Bundle payData = new Bundle();
					// The amount is always passed as "".
					payData.putString(this.getString(StringResourceIds.key_recharge_payment_amount), "");
					payData.putString(this.getString(StringResourceIds.key_recharge_payment_payURL), paymentURL);
					payData.putString(this.getString(StringResourceIds.key_recharge_payment_callbackURL), callbackURL);

					// Load the recharge payment fragment
					Fragment rechargeWebPayFragment = new RechargeWebPayFragment();
					rechargeWebPayFragment.setArguments(payData);
					((RechargeWebPayFragment) rechargeWebPayFragment).setBackKeyListener(backKeyListener);
					final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
					transaction.add(ResourceIds.fragment_container, rechargeWebPayFragment);
					transaction.addToBackStack(null);

					transaction.commit();
				}
			}
			else
			{
				// Remove the overlay that is displayed during a service request
				this.commonActivity.dismissLoadingDialog();
			}
		}
		catch (IllegalStateException e)
		{
			// An IllegalStateException anywhere in this flow is tracked, and the progress is
			// dismissed instead of rethrowing.
			trackException(e);
			this.dismissProgress();
		}
	}
}
