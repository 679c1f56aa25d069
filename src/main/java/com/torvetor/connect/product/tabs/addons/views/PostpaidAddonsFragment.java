package com.torvetor.connect.product.tabs.addons.views;

import tracing.ClickTracer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.MessageResponse;
import app.network.SessionState;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;

import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.views.ProductTabsFragment;

import java.util.ArrayList;

/**
 * Confirms a postpaid add-on purchase, offering a recurring variant when one matches the one-off
 * add-on's id.
 */
public class PostpaidAddonsFragment extends ProductTabsFragment implements ResponseListener, View.OnClickListener, PostpaidAddonsDialogFragment.PostpaidAddonsDialogListener
{
	//==============================
	// Private Fields
	//==============================

	private String selectedAddon = "";
	private String addonUrl = "";
	private String recurringAddonUrl = "";
	private CheckBox recurringCheckBox;

	//==============================
	// Internal Methods
	//==============================

	// Iterate through each available add-on purchase option to find if a recurring add-on is available
	private boolean findRecurringAddonUrl(final ArrayList<AddonsResponse.Addons.AddonsPurchase> addons)
	{
		// A purchase whose id ends with the one-off id is taken as the recurring option, and the
		// first match wins. For example, key "AB" matches "XAB", and also "AB" itself.
		final String key = StringUtils.extractIdParam(this.addonUrl);
		if(addons != null)
		{
			if (addons.size() >= 1)
			{
				for (AddonsResponse.Addons.AddonsPurchase purchase : addons)
				{
					String url = purchase.getAddonURL();
					String id = StringUtils.extractIdParam(url);

					// An empty key or id never matches, so a blank addonUrl always yields false.
					if (StringUtils.hasValue(id) && StringUtils.hasValue(key))
					{
						if (id.endsWith(key))
						{
							this.recurringAddonUrl = url;
							return true;
						}
					}
				}
			}
		}

		// A null or empty list yields false and leaves recurringAddonUrl as "".
		return false;
	}

	// Purchase the selected add-on, either the recurring or the one-off option
	private void confirmPurchase()
	{
		// While offline, nothing is bought and no overlay is shown.
		if(SessionState.isNetworkAvailable())
		{
			this.commonActivity.showLoadingDialog();

			// The checkbox decides which URL is bought. selectedAddon keeps its id for the IR flag
			// and the history notes.
			if (recurringCheckBox.isChecked())
			{
				selectedAddon = StringUtils.extractIdParam(this.recurringAddonUrl);
				this.presenter.requestPlanChange(this.recurringAddonUrl);
			}
			else
			{
				// Do initial purchase
				selectedAddon = StringUtils.extractIdParam(this.addonUrl);
				this.presenter.requestPlanChange(this.addonUrl);
			}
		}
		else
		{
			this.commonActivity.showNoNetworkDialog();
		}
	}

	// Display a confirmation dialog when a user selects the recurrent add-on option
	private void showRecurringConfirmDialog()
	{
		try
		{
			// onConfirmed and onDeclined identify this dialog by this tag, so both must use the
			// same resource.
			String tag = getString(StringResourceIds.analytics_screen_postpaidAddons_popup_recurringConfirm);

			PostpaidAddonsDialogFragment resultDialog = new PostpaidAddonsDialogFragment();
			final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();

			// This fragment implements PostpaidAddonsDialogListener, which the dialog's cast in
			// onAttach requires.
			resultDialog.setTargetFragment(this, 0);
			resultDialog.setCancelable(false);
			resultDialog.show(transaction, tag);
		}
		catch (IllegalStateException e)
		{
			trackException(e);
			dismissProgress();
		}
	}

	// Show the dialog containing the message extracted from the response
	private void showResultDialog(String message, boolean success)
	{
		String tag = getString(StringResourceIds.dialog_tag_postpaid_addon_purchase);
		String title = getString(StringResourceIds.lbl_addons_subscription);
		String action = getString(StringResourceIds.action_done);
		String pushTitle = getString(StringResourceIds.pushNotification_title_addonPurchase);

		// Success and failure share the same tag, title and action; only the success flag and the
		// message differ.
		showFragmentAlert(success, tag, title, message, action, pushTitle, true, true);
	}

	//==============================
	// ResponseListener Methods
	//==============================

	@Override
	public void onResponse(ApiResponse response)
	{
		// Prepare string values used later in this method
		String message;

		// Remove the overlay that is displayed during a service request
		this.commonActivity.dismissLoadingDialog();

		// Parse response model
		if (response != null)
		{
			if (response.getResponseModel() != null)
			{
				// Only a MessageResponse counts as success; other models end after the overlay is
				// hidden.
				if(response.getResponseModel() instanceof MessageResponse)
				{
					// Analytics are sent only while getActivity() is non-null and isAdded() is true.
					if(this.getActivity() != null && this.isAdded())
					{
						String action, label;
						if (recurringCheckBox.isChecked())
						{
							action = getString(StringResourceIds.analytics_action_service_postpaidAddons_recurring_purchase_success);
							label = StringUtils.extractIdParam(this.recurringAddonUrl);
						}
						else
						{
							action = getString(StringResourceIds.analytics_action_service_postpaidAddons_purchase_success);
							label = StringUtils.extractIdParam(this.addonUrl);
						}

						// Track this pending service
						trackPendingService();

						trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_service), action);
						// The second event appends "-" and the add-on id, e.g. "<action>-AB".
						trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_service), (action + "-" + label));
					}

					// Get response message
					MessageResponse messageResponse = (MessageResponse) response.getResponseModel();
					// The IR flag and the dialog need a non-empty message, but the history note
					// below is written regardless.
					message = messageResponse.getMessage();

					// check that message is not empty
					if (StringUtils.hasValue(message))
					{
						// Set IR flag
						updateIrFlag(selectedAddon);

						// Display the result dialog
						showResultDialog(message, true);
					}

					// Update history notes
					if(this.isAdded())
					{
						// Load the user's cached account data
						MyAccountResponse myAccountResponse = commonActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

						// Distinguish between the outstanding bill amount
						String detailView;
						// The outstanding amount is included only when the cached account has one.
						if(myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getOutstanding()))
						{
							detailView = String.format(getString(StringResourceIds.addHistory_historyNote_postpaidAddonSuccess_withOutstanding), getAddHistoryTag(), this.selectedAddon.toUpperCase(), myAccountResponse.getOutstanding());
						}
						else
						{
							detailView = String.format(getString(StringResourceIds.addHistory_historyNote_postpaidAddonSuccess), getAddHistoryTag(), this.selectedAddon.toUpperCase());
						}

						// Submit the history note
						updateProductUrl(detailView);
					}
				}
			}
		}
	}

	@Override
	public void onError(ApiResponse response)
	{
		// Prepare string values used later in this method
		String message;

		// Remove the overlay that is displayed during a service request
		this.commonActivity.dismissLoadingDialog();

		String action;
		// The action follows the checkbox state when the error arrives.
		if (recurringCheckBox.isChecked())
		{
			action = getString(StringResourceIds.analytics_action_service_postpaidAddons_recurring_purchase_failed);
		}
		else
		{
			action = getString(StringResourceIds.analytics_action_service_postpaidAddons_purchase_failed);
		}

		trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_service), action);

		// With an empty body, neither the dialog nor the history note appears.
		message = response.getBody();
		if (StringUtils.hasValue(message))
		{
			// Display the result dialog
			showResultDialog(message, false);

			// Update history notes
			if(this.isAdded())
			{
				// Load the user's cached account data
				MyAccountResponse myAccountResponse = commonActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

				// Distinguish between the outstanding bill amount
				String detailView;
				if(myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getOutstanding()))
				{
					detailView = String.format(getString(StringResourceIds.addHistory_historyNote_postpaidAddonError_withOutstanding), getAddHistoryTag(), this.selectedAddon.toUpperCase(), myAccountResponse.getOutstanding(), getErrorMessage(response, message));
				}
				else
				{
					detailView = String.format(getString(StringResourceIds.addHistory_historyNote_postpaidAddonError), getAddHistoryTag(), this.selectedAddon.toUpperCase(), getErrorMessage(response, message));
				}

				// Submit the history note
				updateProductUrl(detailView);
			}
		}
	}

	//==============================
	// Lifecycle Methods
	//==============================

	/** Call when the fragment view is clicked */
	@Override
	public void onClick(View view)
	{
		ClickTracer.enter(view);
		try
		{
			int viewId = view.getId();
			// Checkbox clicks arrive only when a recurring add-on exists, because its listener is
			// bound only then.
			if (viewId == ResourceIds.checkBox_postpaidAddons_recurring)
			{
				trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_postpaidAddons_recurring_checked));

				// Checking opens the confirmation dialog and the box stays checked until
				// onDeclined clears it. Unchecking sends no dialog.
				if(recurringCheckBox.isChecked())
				{
					showRecurringConfirmDialog();
				}
			}
			else if (viewId == ResourceIds.button_postpaidAddons_confirm)
			{
				trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_postpaidAddons_confirm));

				// Do the initial purchase
				confirmPurchase();
			}
			else if (viewId == ResourceIds.button_postpaidAddons_cancel)
			{
				try
				{
					trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_postpaidAddons_cancel));

					// Ensure we have a fragment manager to go back with
					if(this.getFragmentManager() != null)
					{
						// Returning from this screen happens only when getFragmentManager() is non-null.
						getFragmentManager().popBackStack();
					}
				}
				catch (IllegalStateException e)
				{
					trackException(e);
					dismissProgress();
				}
			}
		}
		finally {
			ClickTracer.exit();
		}
	}

	// Initialize the TabFragment
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the main fragment view
		View fragment = inflater.inflate((ThemeColors.isDarkTheme() ?
				LayoutIds.fragment_postpaid_addons_dark :
				LayoutIds.fragment_postpaid_addons), container, false);

		// Set the current screen name used by analytics
		screenName = getClass().getSimpleName();

		// Acquire references to widgets
		TextView textView_postpaidAddons_desc = (TextView) fragment.findViewById(ResourceIds.textView_postpaidAddons_desc);
		Button button_postpaidAddons_confirm = (Button) fragment.findViewById(ResourceIds.button_postpaidAddons_confirm);
		Button button_postpaidAddons_cancel = (Button) fragment.findViewById(ResourceIds.button_postpaidAddons_cancel);
		recurringCheckBox = (CheckBox) fragment.findViewById(ResourceIds.checkBox_postpaidAddons_recurring);

		// Bind events
		button_postpaidAddons_confirm.setOnClickListener(this);
		button_postpaidAddons_cancel.setOnClickListener(this);

		// Check for a confirmation dialog message
		String message = "";
		ArrayList<AddonsResponse.Addons.AddonsPurchase> addonsPurchaseList = null;

		// Acquire any arguments passed to this fragment
		Bundle postpaidData = getArguments();
		if(postpaidData != null)
		{
			// Missing keys default to "", and the purchase list may be null.
			message = postpaidData.getString(getString(StringResourceIds.key_addons_confirmationMessage), "");
			this.addonUrl = postpaidData.getString(this.getString(StringResourceIds.key_addons_url), "");
			addonsPurchaseList = postpaidData.getParcelableArrayList(this.getString(StringResourceIds.key_addons_purchase));
		}

		// The message exists
		if(StringUtils.hasValue(message))
		{
			// Set the confirm subscription cost message
			textView_postpaidAddons_desc.setText(message);

			// Check if the recurring add-on exists
			boolean recurringAddonExists = findRecurringAddonUrl(addonsPurchaseList);
			if(recurringAddonExists)
			{
				recurringCheckBox.setVisibility(View.VISIBLE);
				recurringCheckBox.setOnClickListener(this);
			}
		}
		else
		{
			// Hide the view and purchase the add-on instantly
			fragment.setVisibility(View.INVISIBLE);
			// The checkbox is never shown or checked on this path, so the one-off addonUrl is
			// bought at once.
			confirmPurchase();
		}

		return fragment;
	}

	//==============================
	// PostpaidAddonsDialogListener Methods
	//==============================

	@Override
	public void onConfirmed(DialogFragment dialog)
	{
		// Prepare string values used later in this method
		String dialogTag = "";

		// A null dialog leaves the tag empty, so nothing else happens.
		if(dialog != null)
		{
			// Close the dialog
			dialog.dismiss();

			// Acquire the Fragment's tag
			dialogTag = dialog.getTag();
		}

		// Determine the user's confirmed action
		if(StringUtils.hasValue(dialogTag))
		{
			// The recurring add-on was confirmed
			if(dialogTag.equalsIgnoreCase(getString(StringResourceIds.analytics_screen_postpaidAddons_popup_recurringConfirm)))
			{
				trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_postpaidAddons_recurring_yes));
				// Keep the recurring option checked after confirmation.
				recurringCheckBox.setChecked(true);
			}
		}
	}

	@Override
	public void onDeclined(DialogFragment dialog)
	{
		// Prepare string values used later in this method
		String dialogTag = "";

		if(dialog != null)
		{
			// Close the dialog
			dialog.dismiss();

			// Acquire the Fragment's tag
			dialogTag = dialog.getTag();
		}

		// Determine the user's declined action
		if(StringUtils.hasValue(dialogTag))
		{
			// The recurring add-on was declined
			if(dialogTag.equalsIgnoreCase(getString(StringResourceIds.analytics_screen_postpaidAddons_popup_recurringConfirm)))
			{
				trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_postpaidAddons_recurring_no));
				// Unchecking makes confirmPurchase buy the one-off add-on.
				recurringCheckBox.setChecked(false);
			}
		}
	}
}
