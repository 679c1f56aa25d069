/*
 * Screen that explains how to cancel the selected subscription and walks the user through
 * cancelling it. Continue is enabled only while the checkbox is ticked, and it opens three
 * confirmation dialogs in turn. onPositiveClick tells these dialogs apart by tag, and the third
 * one submits the request through ApiService to the subscription's add-history URL. The result
 * comes back in onResponse or onError, which show a success or failure alert, or a Chat/OK dialog
 * when the message mentions a chat button, and add a history note. The phoneNumber field, filled
 * in onCreate, is read by the second confirmation.
 */
package com.torvetor.connect.hamburgermenu.menuitems.cancelservice.views;

import models.CancelServiceRequest;
import models.CancelServiceResult;

import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import app.api.ApiResponse;
import app.api2.ApiService;
import app.cancelservice.CancelServiceText;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

import tracing.ClickTracer;

public class CancelServiceActivity extends HamburgerMenuActivity {
	/**
	 * Empty until onCreate copies the subscription's number. showSecondConfirmation overwrites it
	 * with the international form each time it fills in the placeholder.
	 */
	private String phoneNumber = "";

	private void submitCancelRequest() {
		// Without a subscription or an add-history URL nothing happens: no request, no loading
		// dialog and no message, and the third confirmation has already been dismissed.
		if (selectedSubscription != null && StringUtils.hasValue(selectedSubscription.getAddHistoryURL())) {
			String subscriptionId = String.valueOf(selectedSubscription.getId());

			CancelServiceRequest.TerminateSubscriptionRequest terminateSubscription = new CancelServiceRequest.TerminateSubscriptionRequest();
			terminateSubscription.setSubscriptionId(subscriptionId);

			CancelServiceRequest cancelServiceRequest = new CancelServiceRequest();
			cancelServiceRequest.setServiceName(getString(StringResourceIds.addHistory_serviceName_cancelService));
			cancelServiceRequest.setTerminateSubscription(terminateSubscription);

			// The network is checked before the loading dialog is shown, so when offline only the
			// no-network dialog appears and the loading dialog is never left up.
			if (NetworkUtils.isNetworkAvailable(context)) {
				showLoadingDialog();
				String addHistoryURL = selectedSubscription.getAddHistoryURL();
				// A new ApiService is created for each submission. This activity receives its
				// onResponse or onError.
				presenter = new ApiService(context, application, this);
				presenter.updateAccount(addHistoryURL, cancelServiceRequest);
			} else {
				// When offline the request is not sent, and the confirmation flow ends here.
				showNoNetworkDialog();
			}
		}
	}

	private void showFirstConfirmation() {
		// Each confirmation's tag is what onPositiveClick and onNegativeClick match to choose the
		// next step. The resource text passes through CancelServiceText before it is shown.
		String tag = getString(StringResourceIds.cancelService_popup_tag_1);
		String title = getString(StringResourceIds.cancelService_title);
		String message1 = getString(StringResourceIds.cancelService_popup_confirmation_1);
		message1 = CancelServiceText.cancelServicePopUpDescription1(message1);
		String positive = getString(StringResourceIds.action_continue);
		String negative = getString(StringResourceIds.action_cancel);

		showDoubleAlertDialogWithTag(tag, title, message1, positive, negative);
	}

	private void showSecondConfirmation() {
		String tag = getString(StringResourceIds.cancelService_popup_tag_2);
		String title = getString(StringResourceIds.cancelService_title);
		String message2 = getString(StringResourceIds.cancelService_popup_confirmation_2);
		message2 = CancelServiceText.cancelServicePopUpDescription2(message2);

		String toReplace = "REPLACE_MSN";
		// The placeholder is replaced only when it is present and a phone number is known;
		// otherwise the message is shown with the placeholder untouched. String.replace swaps
		// every occurrence.
		if (message2.contains(toReplace) && StringUtils.hasValue(phoneNumber)) {
			phoneNumber = PhoneUtils.normalizeToInternational(phoneNumber, false);
			message2 = message2.replace(toReplace, phoneNumber);
		}

		String positive = getString(StringResourceIds.action_continue);
		String negative = getString(StringResourceIds.action_cancel);

		showDoubleAlertDialogWithTag(tag, title, message2, positive, negative);
	}

	private void showThirdConfirmation() {
		String tag = getString(StringResourceIds.cancelService_popup_tag_3);
		String title = getString(StringResourceIds.cancelService_title);
		String message3 = getString(StringResourceIds.cancelService_popup_confirmation_3);
		message3 = CancelServiceText.cancelServicePopUpDescription3(message3);
		// Submit on this third dialog is the only route to submitCancelRequest.
		String positive = getString(StringResourceIds.action_submit);
		String negative = getString(StringResourceIds.action_cancel);

		showDoubleAlertDialogWithTag(tag, title, message3, positive, negative);
	}

	private void showCancelFailure(String message) {
		// The check for "chat button" is case-sensitive. A match shows a dialog tagged with popup
		// tag 4, whose Chat button opens support and whose OK button only logs.
		if (StringUtils.hasValue(message) && message.contains("chat button")) {
			// Show dialog with positive button - 'Chat'
			logAnalyticsEvent(	HamburgerMenuActivity.screenName,
								getString(StringResourceIds.analytics_category_cancelService),
								getString(StringResourceIds.analytics_api_cancelService_terminateSubscription_failed_withChatButton));
			showDoubleAlertDialogWithTag(getString(StringResourceIds.cancelService_popup_tag_4), getString(StringResourceIds.cancelService_title), message, getString(StringResourceIds.action_chat),
					getString(StringResourceIds.action_ok));
		} else {
			// Show alert dialog
			logAnalyticsEvent(HamburgerMenuActivity.screenName, getString(StringResourceIds.analytics_category_cancelService), getString(StringResourceIds.analytics_api_cancelService_terminateSubscription_failed));
			// With the failure tag, OK in onAlertPositiveClick leaves the user on this screen.
			showAlertDialog(getString(StringResourceIds.cancelService_tag_apiRequest_failed), getString(StringResourceIds.cancelService_title), message, getString(StringResourceIds.action_ok));
		}

		// The history note is added in both branches and carries the masked number and the failure
		// message.
		addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_cancelServiceFailed), AddHistoryControllerActivity.getMaskedPhoneNumber(), message));
	}

	private void showCancelSuccess(String message) {
		// The chat variant also uses popup tag 4, so its OK button goes through onNegativeClick
		// and only logs. In that case the activity neither sets result 91 nor finishes.
		if (StringUtils.hasValue(message) && message.contains("chat button")) {
			// Show dialog with positive button - 'Chat'
			logAnalyticsEvent(HamburgerMenuActivity.screenName, getString(StringResourceIds.analytics_category_cancelService), getString(StringResourceIds.analytics_api_cancelService_terminateSubscription_success_withChatButton));
			showDoubleAlertDialogWithTag(getString(StringResourceIds.cancelService_popup_tag_4), getString(StringResourceIds.cancelService_title), message, getString(StringResourceIds.action_chat), getString(StringResourceIds.action_ok));
		} else {
			// Show alert dialog
			logAnalyticsEvent(HamburgerMenuActivity.screenName, getString(StringResourceIds.analytics_category_cancelService), getString(StringResourceIds.analytics_api_cancelService_terminateSubscription_success));
			// With the success tag, OK in onAlertPositiveClick sets result 91 and finishes.
			showAlertDialog(getString(StringResourceIds.cancelService_tag_apiRequest_success), getString(StringResourceIds.cancelService_title), message, getString(StringResourceIds.action_ok));
		}

		// Unlike the failure note, this note does not include the server message.
		addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_cancelServiceSuccess), AddHistoryControllerActivity.getMaskedPhoneNumber()));
	}

	@Override
	public void onPositiveClick(DialogFragment dialog) {
		// Each dialog is dismissed before its tag is checked. Tags are compared ignoring case, and
		// a tag that matches none of them is only dismissed.
		if (dialog != null) {
			dialog.dismiss();
			String tag = dialog.getTag();

			if (StringUtils.hasValue(tag)) {
				// Tags 1 to 3 form the chain first, then second, then third, then submit. Tag 4
				// belongs to the chat dialogs shown by the result handlers.
				if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_popup_tag_1))) {
					logAnalyticsEvent(	CancelServiceActivity.screenName,
										getString(StringResourceIds.analytics_category_cancelService),
										getString(StringResourceIds.analytics_action_cancelService_popupConfirmation1_continue));
					showSecondConfirmation();
				} else if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_popup_tag_2))) {
					logAnalyticsEvent(	CancelServiceActivity.screenName,
										getString(StringResourceIds.analytics_category_cancelService),
										getString(StringResourceIds.analytics_action_cancelService_popupConfirmation2_continue));
					showThirdConfirmation();
				} else if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_popup_tag_3))) {
					logAnalyticsEvent(	CancelServiceActivity.screenName,
										getString(StringResourceIds.analytics_category_cancelService),
										getString(StringResourceIds.analytics_action_cancelService_popupConfirmation3_submit));
					submitCancelRequest();
				} else if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_popup_tag_4))) {
					logAnalyticsEvent(	CancelServiceActivity.screenName,
										getString(StringResourceIds.analytics_category_cancelService),
										getString(StringResourceIds.analytics_action_cancelService_popupChatButton_chat));
					// Chat opens support, using the message-us title.
					openSupport(getString(StringResourceIds.settings_messageUs_title));
				}
			}
		}

		// Runs after every positive click, whatever the tag, but only when the base class holds a
		// double-dialog fragment.
		if(alertDoubleDialogFragment != null)
			alertDoubleDialogFragment.setShowsDialog(false);
	}

	@Override
	public void onResponse(ApiResponse response) {
		// The loading dialog is dismissed first on every path, including responses that end up
		// showing nothing.
		dismissLoadingDialog();

		// Process terminate subscription request
		if (null != response && response.getResponseModel() != null && response.getResponseModel() instanceof CancelServiceResult) {
			CancelServiceResult cancelServiceResult = (CancelServiceResult) response.getResponseModel();

			if (cancelServiceResult.getTerminateSubscription() != null) {
				CancelServiceResult.TerminateSubscriptionResult terminateSubscriptionResult = cancelServiceResult.getTerminateSubscription();
				String responseStatus = terminateSubscriptionResult.getResponseStatus();
				// The response-error-message field supplies the text for both the success and the
				// failure dialogs.
				String responseMessage = terminateSubscriptionResult.getResponseErrorMessage();
				// A non-empty message is required even on success: when the status is success but
				// the message is empty, the user sees the standard error as a failure.
				if (StringUtils.hasValue(responseMessage)) {
					// The status is compared, ignoring case, with the success string from
					// resources. Any other status, including null, counts as a failure.
					if (getString(StringResourceIds.addHistory_responseStatus_success).equalsIgnoreCase(responseStatus)) {
						showCancelSuccess(responseMessage);
					} else {
						showCancelFailure(responseMessage);
					}
				} else {
					// RemoteSettings supplies the standard error and is given the default error
					// string from resources.
					showCancelFailure(RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError)));
				}
			}
		}
	}

	@Override
	public void onError(ApiResponse response) {
		dismissLoadingDialog();

		// Process error response
		String responseMessage = response.getBody();
		// An empty body shows nothing further, so the user stays on this screen with the loading
		// dialog gone.
		if (StringUtils.hasValue(responseMessage)) {
			showCancelFailure(responseMessage);
		}
	}

	@Override
	public void onAlertPositiveClick(DialogFragment dialog) {
		// Tags other than the success and failure tags are only dismissed.
		if (dialog != null) {
			dialog.dismiss();
			String tag = dialog.getTag();
			if (StringUtils.hasValue(tag)) {
				if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_tag_apiRequest_success))) {
					logAnalyticsEvent(	CancelServiceActivity.screenName,
										getString(StringResourceIds.analytics_category_cancelService),
										getString(StringResourceIds.analytics_action_cancelService_popupSuccess_ok));
					setResult(91);
					finish();
				} else if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_tag_apiRequest_failed))) {
					logAnalyticsEvent(	CancelServiceActivity.screenName,
										getString(StringResourceIds.analytics_category_cancelService),
										getString(StringResourceIds.analytics_action_cancelService_popupFailed_ok));
					// stay on the same screen
				}
			}
		}

		// Runs after every alert click, but only when the base class holds a single-alert
		// fragment.
		if(alertDialogFragment != null)
			alertDialogFragment.setShowsDialog(false);
	}

	@Override
	public void onNegativeClick(DialogFragment dialog) {
		if (dialog != null) {
			// Negative buttons only log, chosen by tag. Cancelling any confirmation ends the chain
			// with the user still on this screen, and for tag 4 the negative button is the chat
			// dialog's OK.
			dialog.dismiss();
			String tag = dialog.getTag();
			if (StringUtils.hasValue(tag)) {
				if (StringUtils.hasValue(tag)) {
					if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_popup_tag_1))) {
						logAnalyticsEvent(	CancelServiceActivity.screenName,
											getString(StringResourceIds.analytics_category_cancelService),
											getString(StringResourceIds.analytics_action_cancelService_popupConfirmation1_cancel));
					} else if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_popup_tag_2))) {
						logAnalyticsEvent(	CancelServiceActivity.screenName,
											getString(StringResourceIds.analytics_category_cancelService),
											getString(StringResourceIds.analytics_action_cancelService_popupConfirmation2_cancel));
					} else if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_popup_tag_3))) {
						logAnalyticsEvent(	CancelServiceActivity.screenName,
											getString(StringResourceIds.analytics_category_cancelService),
											getString(StringResourceIds.analytics_action_cancelService_popupConfirmation3_cancel));
					} else if (tag.equalsIgnoreCase(getString(StringResourceIds.cancelService_popup_tag_4))) {
						logAnalyticsEvent(	CancelServiceActivity.screenName,
											getString(StringResourceIds.analytics_category_cancelService),
											getString(StringResourceIds.analytics_action_cancelService_popupChatButton_ok));
					}
				}
			}
		}

		if(alertDoubleDialogFragment != null)
			alertDoubleDialogFragment.setShowsDialog(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both the dark and the light layout must contain every view id looked up below.
		setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_cancel_service_dark : LayoutIds.activity_cancel_service);
		screenName = getClass().getSimpleName();

		setupHeaderTitle(getString(StringResourceIds.cancelService_title));
		applyPrimaryHeaderStyle();

		final TextView textView_cancelService_description1Title = (TextView) findViewById(ResourceIds.textView_cancelService_description1Title);
		final TextView textView_cancelService_description1 = (TextView) findViewById(ResourceIds.textView_cancelService_description1);
		final TextView textView_cancelService_description2Title = (TextView) findViewById(ResourceIds.textView_cancelService_description2Title);
		final TextView textView_cancelService_description2 = (TextView) findViewById(ResourceIds.textView_cancelService_description2);
		final TextView textView_cancelService_description3 = (TextView) findViewById(ResourceIds.textView_cancelService_description3);

		String description1Title = getString(StringResourceIds.cancelService_description1Title);
		description1Title = CancelServiceText.cancelServiceDescription1Title(description1Title);
		textView_cancelService_description1Title.setText(description1Title);

		String description1 = getString(StringResourceIds.cancelService_description1);
		description1 = CancelServiceText.cancelServiceDescription1(description1);
		textView_cancelService_description1.setText(description1);

		String description2Title = getString(StringResourceIds.cancelService_description2Title);
		description2Title = CancelServiceText.cancelServiceDescription2Title(description2Title);
		textView_cancelService_description2Title.setText(description2Title);

		String description2 = getString(StringResourceIds.cancelService_description2);
		description2 = CancelServiceText.cancelServiceDescription2(description2);
		textView_cancelService_description2.setText(description2);

		String description3Title = getString(StringResourceIds.cancelService_description3Title);
		String description3 = getString(StringResourceIds.cancelService_description3);

		// The title and body are joined with a space so the bold span can cover just the title.
		// For example, a 5-character title is bold over characters 0 to 5 and the rest stays
		// plain.
		description3 = description3Title + " " + description3;

		SpannableStringBuilder builder = new SpannableStringBuilder(description3);
		builder.setSpan(new StyleSpan(Typeface.BOLD), 0, description3Title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView_cancelService_description3.setText(builder);

		// Get the description for postpaid account in case this is a postpaid mobile service number
		if (ProductsActivity.isPostpaid() && StringUtils.hasValue(getIntent().getStringExtra(getString(StringResourceIds.cancelService_key_description_postpaid)))) {
			String description_postpaid = getString(StringResourceIds.cancelService_description_postpaid);
			description_postpaid = CancelServiceText.cancelServiceDescriptionPostpaid(description_postpaid);

			String description_postpaid_value = getIntent().getStringExtra(getString(StringResourceIds.cancelService_key_description_postpaid));
			TextView textView_layer_label_ifPostpaid = (TextView) findViewById(ResourceIds.textView_layer_label_ifPostpaid);
			TextView textView_layer_value_ifPostpaid = (TextView) findViewById(ResourceIds.textView_layer_value_ifPostpaid);

			textView_layer_label_ifPostpaid.setText(description_postpaid);
			textView_layer_value_ifPostpaid.setText(description_postpaid_value);

			textView_layer_label_ifPostpaid.setVisibility(View.VISIBLE);
			textView_layer_value_ifPostpaid.setVisibility(View.VISIBLE);
		}

		if (selectedSubscription != null) {
			// phoneNumber keeps the raw number for the second confirmation, while mobileNumber is
			// reformatted to local form only for this header.
			phoneNumber = selectedSubscription.getPhoneNumber();
			String mobileNumber = selectedSubscription.getPhoneNumber();
			String nickName = selectedSubscription.getServiceNickname();
			String userInfo = "";

			if (StringUtils.hasValue(mobileNumber)) {
				mobileNumber = PhoneUtils.normalizeToLocal(mobileNumber, false);
				userInfo += mobileNumber;
			}

			// A nickname equal to the not-available text, in any case, is left out. Otherwise it
			// goes on its own line, so a number plus the nickname "Home" shows as the number, a
			// line break, then Home. With no number, the text starts with the line break.
			if (StringUtils.hasValue(nickName) && !nickName.equalsIgnoreCase(getString(StringResourceIds.message_notAvailable))) {
				nickName = "\n" + nickName;

				userInfo += nickName;
			}

			TextView textView_layer_header_name = (TextView) findViewById(ResourceIds.textView_layer_header_name);
			textView_layer_header_name.setText(userInfo);
		}

		final CheckBox checkBox_cancelService = (CheckBox) findViewById(ResourceIds.checkBox_cancelService);
		final Button btnContinue = (Button) findViewById(ResourceIds.action_continue);

		// Continue starts disabled and unclickable unless the checkbox is already ticked when this
		// line runs.
		if (!checkBox_cancelService.isChecked()) {
			btnContinue.setEnabled(false);
			btnContinue.setClickable(false);
		}

		// Follows every tick: a tap, or one restored after onCreate, such as after rotation.
		checkBox_cancelService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				btnContinue.setEnabled(isChecked);
				btnContinue.setClickable(isChecked);
			}
		});

		checkBox_cancelService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checked-change listener above has already set Continue for the tap.
				ClickTracer.onClickStart(v);
				ClickTracer.onClickEnd();
			}
		});

		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracer.onClickStart(v);
				// The finally block ends the click trace even if showing the dialog throws.
				try {
					// Show first confirmation
					showFirstConfirmation();
				} finally {
					ClickTracer.onClickEnd();
				}
			}
		});
	}
}
