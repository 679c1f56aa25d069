/*
 * Shows an on/off status for the selected subscription, lets the user flip it with a switch, and
 * sends the change to the subscription's add-history URL. onCreate reads the starting status from
 * an intent extra, builds the shared zalteRenStatus model and sets the switch to match. A switch
 * click opens a yes/no confirmation. The yes button writes the switch state into the model and
 * submits it, and onResponse or onError then report the outcome. Paths that drop the change call
 * toggleSwitch to undo the flip: the no button, a missing URL, no network, a failed reply or an
 * error. Each read and set is recorded with addHistoryNote, built by filling REPLACE_ placeholders
 * in texts.
 */
package com.torvetor.connect.hamburgermenu.menuitems.zalteRenStatus.views;

import app.theme.ThemeColors;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

import resources.R;

import app.util.StringUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;

import app.network.SessionState;
import app.api.ApiResponse;
import app.zalteren.ZalteRenStatus;
import app.zalteren.ZalteRenStatusSetRequest;
import app.zalteren.ZalteRenStatusSetResponse;
import texts.ScamFilterTexts;

public class ZalteRenStatusActivity extends HamburgerMenuActivity
{
	/**
	 * Set only in onCreate when the status extra is non-empty. Between a click and the server's
	 * reply, its checked state is the pending status, not the saved one.
	 */
	private Switch statusSwitch;
	/**
	 * Shared by onPositiveClick, submitZalteRenStatus, handleSetFailure and onResponse. After a
	 * confirmed click it holds the attempted status, so failure and success notes both report what
	 * was sent.
	 */
	private ZalteRenStatus zalteRenStatus;

	private String toStatusText(boolean isOn)
	{
		return isOn? "ON" : "OFF";
	}

	/**
	 * Null or empty input gives false. Otherwise the match ignores case and surrounding spaces, so
	 * " on " is true and "ONX" or "OFF" is false.
	 */
	private boolean isStatusOn(String statusText)
	{
		if(StringUtils.hasValue(statusText))
			return "ON".equalsIgnoreCase(statusText.toUpperCase().trim());
		else
			return false;
	}

	/**
	 * The Switch has already changed its checked state when this listener runs, so isChecked here
	 * is the new position the user picked.
	 */
	private void onSwitchClick(View view)
	{
		boolean isOn = statusSwitch.isChecked();
		this.updateStatusText(isOn);

		// Only the label changes here. Nothing is sent until the yes button in the confirmation
		// dialog reaches onPositiveClick.
		String statusText = this.toStatusText(isOn);
		this.showConfirmationDialog(statusText);
	}

	/**
	 * ctaLink comes from ScamFilterTexts in onCreate. If no installed app can open it, the
	 * exception is logged and the user stays on this screen.
	 */
	private void onCtaClick(String ctaLink, View view)
	{
		logAnalyticsEvent(screenName, getString(R.string.analytics_category_zalteRenStatus), getString(R.string.analytics_action_zalteRenStatus_ctaLink));

		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ctaLink));
			startActivity(intent);
		}
		catch(ActivityNotFoundException exception)
		{
			exception.printStackTrace();
			logException(exception);
		}
	}

	/**
	 * Flips the current position rather than restoring a stored value, so it undoes exactly one
	 * flip. Two calls in a row cancel each other out.
	 */
	private void toggleSwitch()
	{
		boolean isOn = !statusSwitch.isChecked();

		statusSwitch.setChecked(isOn);
		this.updateStatusText(isOn);
	}

	/**
	 * Logs the on or off analytics event on every call, including the first display in onCreate
	 * and each revert made by toggleSwitch.
	 */
	private void updateStatusText(boolean isOn)
	{
		logAnalyticsEvent(screenName, getString(R.string.analytics_category_zalteRenStatus), getString(isOn?
				R.string.analytics_action_switch_zalteRenStatus_on : R.string.analytics_action_switch_zalteRenStatus_off));

		String statusText = toStatusText(isOn);

		String labelFormat = ScamFilterTexts.getLabelStatus(getString(R.string.zalteRenStatus_labelStatus));

		String label = labelFormat;

		// A text without the placeholder is shown unchanged, with no status in it.
		if(label.contains("REPLACE_STATUS"))
			label = label.replace("REPLACE_STATUS", statusText);

		TextView statusTextView = (TextView)findViewById(R.id.textView_zalteRenStatus_status);
		statusTextView.setText(label);
	}
	
	/**
	 * The tag set here is what onPositiveClick and onNegativeClick match to decide whether to
	 * submit or revert.
	 */
	private void showConfirmationDialog(String statusText)
	{
		logAnalyticsEvent(screenName, getString(R.string.analytics_category_zalteRenStatus), getString(R.string.analytics_action_popup_zalteRenStatus_confirmation));

		String tag = getString(R.string.zalteRenStatus_tag_confirmation);
		String title = ScamFilterTexts.onGetTitle(getString(R.string.zalteRenStatus_title));
		
		String messageFormat = ScamFilterTexts.getStatusConfirmationMessage(getString(R.string.zalteRenStatus_message_statusConfirmation));
		
		String positiveText = getString(R.string.action_yes);
		String negativeText = getString(R.string.action_no);
		
		String message = messageFormat;

		// The placeholder is filled only when statusText has a value. toStatusText always gives
		// "ON" or "OFF", so the upper-casing leaves it as it is.
		if(message.contains("REPLACE_STATUS") && StringUtils.hasValue(statusText))
		{
			statusText = statusText.toUpperCase();
			message = message.replace("REPLACE_STATUS", statusText);
		}

		if(message.contains("REPLACE_MSN"))
			message = message.replace("REPLACE_MSN", AddHistoryControllerActivity.getMaskedPhoneNumber());
		
		showDoubleAlertDialogWithTag(tag, title, message, positiveText, negativeText);
	}
	
	private void showResultDialog(boolean success, String tag, String message)
	{
		String title = ScamFilterTexts.onGetTitle(getString(R.string.zalteRenStatus_title));
		// The success dialog says "Done" and the error dialog says "OK", and onAlertPositiveClick uses
		// the tag to tell them apart.
		String positiveText = success? getString(R.string.action_done) : getString(R.string.action_ok);
		showAlertDialog(tag, title, message, positiveText);
	}

	/**
	 * Reverts the switch before anything else, so the screen again shows the last saved state. The
	 * error dialog's tag does not match the result tag, so its OK button in onAlertPositiveClick
	 * closes the dialog without finishing the screen.
	 */
	private void handleSetFailure(String errorMessage, String defaultErrorMessage)
	{
		toggleSwitch();

		showResultDialog(false, getString(R.string.dialog_tag_error), errorMessage);

		String historyNoteFormat = ScamFilterTexts.getHistoryNoteSetFailed(getString(R.string.zalteRenStatus_historyNote_set_failed));

		String historyNote = historyNoteFormat;

		if(historyNote.contains("REPLACE_MSN"))
			historyNote = historyNote.replace("REPLACE_MSN", AddHistoryControllerActivity.getMaskedPhoneNumber());

		if(historyNote.contains("REPLACE_PLATFORM"))
			historyNote = historyNote.replace("REPLACE_PLATFORM", getString(R.string.app_platform));

		if(historyNote.contains("REPLACE_STATUS"))
			historyNote = historyNote.replace("REPLACE_STATUS", zalteRenStatus.getZalteRenStatus());

		if(historyNote.contains("REPLACE_ERROR_MESSAGE"))
			historyNote = historyNote.replace("REPLACE_ERROR_MESSAGE", defaultErrorMessage);

		addHistoryNote(historyNote);
	}
	
	/**
	 * Only the confirmation tag triggers a submit. Dialogs with other tags are just dismissed.
	 */
	@Override
	public void onPositiveClick(DialogFragment dialog)
	{
		if(dialog != null)
		{
			dialog.dismiss();

			String tag = dialog.getTag();

			if(StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.zalteRenStatus_tag_confirmation)))
			{
				logAnalyticsEvent(screenName, getString(R.string.analytics_category_button), getString(R.string.analytics_action_popup_zalteRenStatus_confirmation_yes));

				// Reads the switch instead of reusing the dialog text. The switch cannot change
				// while the dialog is open, so both give the same value.
				String statusText = this.toStatusText(statusSwitch.isChecked());
				zalteRenStatus.setZalteRenStatus(statusText);

				submitZalteRenStatus(zalteRenStatus);
			}
		}
		
		if(alertDoubleDialogFragment != null)
			alertDoubleDialogFragment.setShowsDialog(false);
	}

	/**
	 * If the response is null, has no model, or holds another model type, only the loading dialog
	 * is closed. In that case the switch stays at the new position and no result dialog appears.
	 */
	@Override
	public void onResponse(ApiResponse response)
	{
		dismissLoadingDialog();
		if(response != null && response.getResponseModel() != null)
		{
			Object responseObject = response.getResponseModel();

			if(responseObject instanceof ZalteRenStatusSetResponse)
			{
				logAnalyticsEvent(screenName, getString(R.string.analytics_category_zalteRenStatus), getString(R.string.analytics_action_service_zalteRenStatusPost_success));

				ZalteRenStatusSetResponse responseModel = (ZalteRenStatusSetResponse) responseObject;
				// This local shadows the field. The success note below uses this.zalteRenStatus,
				// the status that was sent, not the one in the response.
				ZalteRenStatus zalteRenStatus = responseModel.getZalteRenStatus();

				if(zalteRenStatus != null)
				{
					String responseStatus = zalteRenStatus.getResponseStatus();
					// Built for the history note only. Code "E12" with message "Failed" gives "E12
					// Failed", and missing parts concatenate as "null".
					String defaultErrorMessage = zalteRenStatus.getResponseErrorCode()+" "+zalteRenStatus.getResponseErrorMessage();

					// Any status other than the success string, including null, is handled as a
					// failure.
					if(getString(R.string.addHistory_responseStatus_success).equals(responseStatus))
					{
						String successMessage = ScamFilterTexts.getPopupMessageSuccess(getString(R.string.zalteRenStatus_popup_message_success));
						showResultDialog(true, getString(R.string.zalteRenStatus_tag_result), successMessage);

						String historyNoteFormat = ScamFilterTexts.getHistoryNoteSetSuccess(getString(R.string.zalteRenStatus_historyNote_set_success));
						String historyNote = historyNoteFormat;

						if(historyNote.contains("REPLACE_MSN"))
							historyNote = historyNote.replace("REPLACE_MSN", AddHistoryControllerActivity.getMaskedPhoneNumber());

						if(historyNote.contains("REPLACE_PLATFORM"))
							historyNote = historyNote.replace("REPLACE_PLATFORM", getString(R.string.app_platform));

						if(historyNote.contains("REPLACE_STATUS"))
							historyNote = historyNote.replace("REPLACE_STATUS", this.zalteRenStatus.getZalteRenStatus());

						addHistoryNote(historyNote);
					}
					else
					{
						// The user sees the standard error text, while the history note records
						// the server's code and message from defaultErrorMessage.
						String errorMessage = RemoteSettings.getStandardError(getString(R.string.restful_message_defaultError));
						handleSetFailure(errorMessage, defaultErrorMessage);
					}
				}
			}
		}
	}

	/**
	 * The user message prefers the response body and falls back to the standard error. The history
	 * note prefers the response code and falls back to the user message. For example, an empty
	 * body with code "500" shows the standard error and notes "500".
	 */
	@Override
	public void onError(ApiResponse response)
	{
		dismissLoadingDialog();
		logAnalyticsEvent(screenName, getString(R.string.analytics_category_zalteRenStatus), getString(R.string.analytics_action_service_zalteRenStatusPost_failed));

		String errorMessage;

		if(StringUtils.hasValue(response.getBody()))
			errorMessage = response.getBody();
		else
			errorMessage = RemoteSettings.getStandardError(getString(R.string.restful_message_defaultError));

		String defaultErrorMessage;

		if(StringUtils.hasValue(response.getCode()))
			defaultErrorMessage = response.getCode();
		else
			defaultErrorMessage = errorMessage;

		handleSetFailure(errorMessage, defaultErrorMessage);
	}

	/**
	 * Only the success dialog, tagged as a result, closes the screen. The error dialog's OK just
	 * dismisses it.
	 */
	@Override
	public void onAlertPositiveClick(DialogFragment dialog)
	{
		if(dialog != null)
		{
			dialog.dismiss();

			String tag = dialog.getTag();

			if(StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.zalteRenStatus_tag_result)))
			{
				logAnalyticsEvent(screenName, getString(R.string.analytics_category_zalteRenStatus), getString(R.string.analytics_action_button_zalteRenStatus_set_success_done));

				finish();
			}
		}

		if(alertDialogFragment != null)
			alertDialogFragment.setShowsDialog(false);
	}

	/**
	 * The no button on the confirmation dialog undoes the flip the user made before the dialog
	 * opened.
	 */
	@Override
	public void onNegativeClick(DialogFragment dialog)
	{
		if(dialog != null)
		{
			dialog.dismiss();

			String tag = dialog.getTag();

			if(StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.zalteRenStatus_tag_confirmation)))
			{
				logAnalyticsEvent(screenName, getString(R.string.analytics_category_zalteRenStatus), getString(R.string.analytics_action_popup_zalteRenStatus_confirmation_no));

				toggleSwitch();
			}
		}
		
		if(alertDoubleDialogFragment != null)
			alertDoubleDialogFragment.setShowsDialog(false);
	}

	/**
	 * The only handled view is the header back button. Other ids only hide the keyboard.
	 */
	@Override
	public void onClick(View view)
	{
		onHideKeyboard(view);

		if(view.getId() == R.id.imageView_header_back)
		{
			logAnalyticsEvent(screenName, getString(R.string.analytics_category_zalteRenStatus), String.format(getString(R.string.analytics_action_menu_back), screenName));

			finish();
		}
	}

	/**
	 * Needs a selected subscription that has an add-history URL. Without one, the switch is
	 * reverted silently and no dialog is shown.
	 */
	private void submitZalteRenStatus(ZalteRenStatus zalteRenStatus)
	{
		if(CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getAddHistoryURL()))
		{
			String url = CommonActivity.selectedSubscription.getAddHistoryURL();

			// Refreshes the phone number just before sending, even though onCreate already set it
			// on the same model.
			zalteRenStatus.setPhoneNumber(AddHistoryControllerActivity.getMaskedPhoneNumber());

			ZalteRenStatusSetRequest setRequest = new ZalteRenStatusSetRequest();
			setRequest.setServiceName(getString(R.string.addHistory_serviceName_setZalteRenStatus));
			setRequest.setZalteRenStatus(zalteRenStatus);

			if(SessionState.isNetworkAvailable())
			{
				// The loading dialog is closed in onResponse or onError.
				showLoadingDialog();
				this.presenter.submitPreferences(url, setRequest);
			}
			else
			{
				toggleSwitch();
				showNoNetworkDialog();
			}
		}
		else
			toggleSwitch();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(ThemeColors.isDarkTheme()? R.layout.activity_scam_filter_status_dark : R.layout.activity_scam_filter_status);
		screenName = this.getClass().getSimpleName();

		setupHeaderTitle(ScamFilterTexts.onGetTitle(getString(R.string.zalteRenStatus_title)));

		// All screen setup depends on a non-empty status extra. Without it, statusSwitch and
		// zalteRenStatus stay null and only the header is set.
		if(getIntent() != null)
		{
			String status = getIntent().getStringExtra(getString(R.string.zalteRenStatus_key_filterStatus));

			if(StringUtils.hasValue(status))
			{
				if(CommonActivity.selectedSubscription != null)
				{
					String msn = CommonActivity.selectedSubscription.getPhoneNumber();
					String subName = CommonActivity.selectedSubscription.getServiceNickname();
					// For example, a number plus the nickname "Home" gives the local number, a
					// newline, then "Home". A nickname equal to the not-available text is left
					// out.
					String labelMsisdn = "";

					if(StringUtils.hasValue(msn))
						labelMsisdn += PhoneUtils.normalizeToLocal(msn, false);

					if(StringUtils.hasValue(subName) && !subName.equalsIgnoreCase(getString(R.string.message_notAvailable)))
						labelMsisdn += "\n"+subName;

					// set sub info
					((TextView)findViewById(R.id.textView_layer_header_name)).setText(labelMsisdn);
				}

				String title = ScamFilterTexts.getHeader(getString(R.string.zalteRenStatus_header));
				String description = ScamFilterTexts.onGetDescription(getString(R.string.zalteRenStatus_description));
				String ctaLink = ScamFilterTexts.getCtaLink(getString(R.string.zalteRenStatus_ctaLink));
				String ctaLinkText = ScamFilterTexts.getCtaLinkText(getString(R.string.zalteRenStatus_ctaLinkText));

				TextView titleTextView = (TextView)findViewById(R.id.textView_zalteRenStatus_title);
				TextView descriptionTextView = (TextView)findViewById(R.id.textView_zalteRenStatus_desc);

				titleTextView.setText(title);
				descriptionTextView.setText(description);

				statusSwitch = (Switch)findViewById(R.id.switch_zalteRenStatus_status);
				statusSwitch.setOnClickListener(view -> onSwitchClick(view));

				Button button = (Button)findViewById(R.id.button_zalteRenStatus_cta);
				button.setText(ctaLinkText);
				button.setOnClickListener(view -> onCtaClick(ctaLink, view));

				// The normalized value is what the model keeps. " on " becomes "ON". A value such
				// as "PENDING" leaves the switch off, but the model keeps "PENDING" until a change
				// is confirmed.
				status = status.toUpperCase().trim();

				boolean isOn = isStatusOn(status);

				zalteRenStatus = new ZalteRenStatus();
				zalteRenStatus.setPhoneNumber(AddHistoryControllerActivity.getMaskedPhoneNumber());
				zalteRenStatus.setZalteRenStatus(status);

				// update display
				statusSwitch.setChecked(isOn);
				updateStatusText(isOn);

				// Records the status as it was read, before any change by the user.
				String historyNoteFormat = ScamFilterTexts.getHistoryNoteGetSuccess(getString(R.string.zalteRenStatus_historyNote_get_success));

				String historyNote = historyNoteFormat;

				if(historyNote.contains("REPLACE_MSN"))
					historyNote = historyNote.replace("REPLACE_MSN", AddHistoryControllerActivity.getMaskedPhoneNumber());

				if(historyNote.contains("REPLACE_PLATFORM"))
					historyNote = historyNote.replace("REPLACE_PLATFORM", getString(R.string.app_platform));

				if(historyNote.contains("REPLACE_STATUS"))
					historyNote = historyNote.replace("REPLACE_STATUS", status);

				addHistoryNote(historyNote);
			}
		}
	}
}
