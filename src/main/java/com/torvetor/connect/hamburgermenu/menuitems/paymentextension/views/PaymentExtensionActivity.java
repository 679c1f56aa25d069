/*
 * Shows one invoice eligible for a payment extension and submits the extension request. onCreate
 * reads the invoice from a JSON intent extra, fills the header and invoice fields, and keeps
 * Continue disabled until the consent checkbox is ticked. Continue opens a confirmation dialog,
 * and a positive click there calls submitPaymentExtension, which sends the invoice id through the
 * presenter to the selected subscription's extension URL. The presenter's onResponse or onError
 * then leads to showSuccess or showFailure; each logs analytics, shows a tagged dialog and adds a
 * history note. Dialog callbacks tell dialogs apart by comparing tags case-insensitively with
 * string resources.
 */
package com.torvetor.connect.hamburgermenu.menuitems.paymentextension.views;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionEligibleResponse;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionInvoiceRequestBody;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionResponse;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.api.ApiResponse;
import config.SettingsReader;
import app.network.SessionState;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

public class PaymentExtensionActivity extends HamburgerMenuActivity {
  /**
   * Set only in onCreate, and it stays null when the intent extra is missing or empty.
   * submitPaymentExtension reads its id, so a submit relies on it having been set.
   */
  private PaymentExtensionEligibleResponse.Invoices invoice;

  private void submitPaymentExtension() {
    // When no subscription is selected, or the subscription has no extension URL, the method
    // returns silently without any dialog.
    ServiceListResponse.Subscriptions subscriptions = CommonActivity.selectedSubscription;
    if (subscriptions != null && StringUtils.hasValue(subscriptions.getPaymentExtensionURL())) {
      String submitUrl = CommonActivity.selectedSubscription.getPaymentExtensionURL();
      // Without a network connection only the no-network dialog is shown, and no loading dialog is
      // opened.
      if (SessionState.isNetworkAvailable()) {
        PaymentExtensionInvoiceRequestBody body = new PaymentExtensionInvoiceRequestBody();
        body.setInvoiceId(invoice.getId());
        // The progress dialog appears only once the network check passes. onResponse and
        // onError hide it again.
        showLoadingDialog();
        presenter.submitPaymentExtension(submitUrl, body);
      } else {
        showNoNetworkDialog();
      }
    }
  }

  private void showConfirmationDialog() {
    // onPositiveClick and onNegativeClick match this tag to recognise the confirmation dialog.
    showDoubleAlertDialogWithTag(getString(StringResourceIds.paymentExtension_popup_tag),
            getString(StringResourceIds.paymentExtension_title),
            SettingsReader.getConfirmationMessage(getString(StringResourceIds.paymentExtension_popup_confirmation)),
            getString(StringResourceIds.action_continue),
            getString(StringResourceIds.action_cancel));
  }

  /**
   * errorCode may be empty, as when called from onResponse. errorDescription is only used to look
   * up a replacement entry and is never shown itself; the shown text comes from that entry or from
   * the standard error.
   */
  private void showFailure(String errorCode, String errorDescription) {
    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_paymentExtension), getString(StringResourceIds.analytics_api_paymentExtension_failed));
    // The generic failure event is logged every time, and a second event carrying the error code
    // is logged only when a code is present.
    if (StringUtils.hasValue(errorCode)) {
      logAnalyticsEvent(getString(StringResourceIds.analytics_screen_postpaid), getString(StringResourceIds.analytics_category_paymentExtension), errorCode);
    }
    String dialogTag = getString(StringResourceIds.paymentExtension_tag_apiRequest_failed);
    String title = getString(StringResourceIds.paymentExtension_title);
    String linkText = getString(StringResourceIds.action_ok);
    String message;
    String linkUrl = "";
    // With no matching entry, or an entry without replacement text, the message falls back to the
    // remote standard error. linkUrl stays empty unless the entry carries a link.
    SettingsResponse.PaymentExtension.ErrorFilterCanPaymentExtension errorFilter = findPaymentExtensionErrorEntry(errorCode, errorDescription);
    if (errorFilter != null) {
      if (StringUtils.hasValue(errorFilter.getErrorReplacementMessage())) {
        message = errorFilter.getErrorReplacementMessage();
      } else {
        message = RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError));
      }
      if (StringUtils.hasValue(errorFilter.getErrorReplacementMessageLink())) {
        linkUrl = errorFilter.getErrorReplacementMessageLink();
      }
    } else {
      message = RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError));
    }
    // A valid link is inserted into the message in place of the REPLACE_LINK marker
    if (StringUtils.hasValue(message) && message.contains("REPLACE_LINK") && StringUtils.hasValue(linkUrl) && StringUtils.isValidUrl(linkUrl)) {
      message = message.replace("REPLACE_LINK", linkUrl);
      // The link dialog is used only when all four conditions hold. Otherwise the plain alert
      // shows the message, which can then still contain the literal REPLACE_LINK text.
      showPaymentExtensionDialog(dialogTag, title, message, linkUrl, linkText, SettingsReader.getPaymentAssistanceLabel(getString(StringResourceIds.action_paymentAssistance)));
    } else {
      showAlertDialog(dialogTag, title, message, linkText);
    }
    // The note records the final message after any link substitution, plus the error code when
    // there is one, against the masked phone number.
    String history;
    if (StringUtils.hasValue(errorCode)) {
      history = String.format(getString(StringResourceIds.addHistory_historyNote_paymentExtensionFailed_withErrorCode), AddHistoryControllerActivity.getMaskedPhoneNumber(), errorCode, message);
    } else {
      history = String.format(getString(StringResourceIds.addHistory_historyNote_paymentExtensionFailed), AddHistoryControllerActivity.getMaskedPhoneNumber(), message);
    }
    addHistoryNote(history);
  }

  /**
   * The server's success message is shown unchanged; its dialog tag lets onAlertPositiveClick
   * close the screen once the user presses OK.
   */
  private void showSuccess(String msg) {
    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_paymentExtension), getString(StringResourceIds.analytics_api_paymentExtension_success));
    showAlertDialog(getString(StringResourceIds.paymentExtension_tag_apiRequest_success), getString(StringResourceIds.paymentExtension_title), msg, getString(StringResourceIds.action_ok));
    addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_paymentExtensionSuccess), AddHistoryControllerActivity.getMaskedPhoneNumber()));
  }

  @Override
  public void onPositiveClick(DialogFragment dialog) {
    if (dialog != null) {
      dialog.dismiss();
      String tag = dialog.getTag();
      // Only the confirmation dialog's tag leads to a submit; a positive click on any other dialog
      // just dismisses it.
      if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.paymentExtension_popup_tag))) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_paymentExtension), getString(StringResourceIds.analytics_action_paymentExtension_popupConfirmation_continue));
        submitPaymentExtension();
      }
    }
    // This runs for every positive click, whichever dialog was clicked.
    if (alertDoubleDialogFragment != null) {
      alertDoubleDialogFragment.setShowsDialog(false);
    }
  }

  @Override
  public void onResponse(ApiResponse apiResponse) {
    // The loading dialog is closed first so that neither result dialog appears beneath it.
    dismissLoadingDialog();
    // A response with a model of any other type only closes the loading dialog and shows nothing.
    if (apiResponse != null && apiResponse.getResponseModel() != null
            && apiResponse.getResponseModel() instanceof PaymentExtensionResponse) {
      PaymentExtensionResponse res = (PaymentExtensionResponse) apiResponse.getResponseModel();
      String successMsg = res.getMessage();
      if (StringUtils.hasValue(successMsg)) {
        showSuccess(successMsg);
      } else {
        // A success reply with an empty message is handled as a failure without an error code, so
        // the standard error dialog is shown.
        String defErr = RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError));
        showFailure("", defErr);
      }
    }
  }

  @Override
  public void onError(ApiResponse apiError) {
    dismissLoadingDialog();
    // The API title serves as the error code. When the body is empty, nothing is shown after the
    // loading dialog closes.
    String errorCode = apiError.getTitle();
    String errorBody = apiError.getBody();
    if (StringUtils.hasValue(errorBody)) {
      showFailure(errorCode, errorBody);
    }
  }

  @Override
  public void onAlertPositiveClick(DialogFragment dialog) {
    if (dialog != null) {
      dialog.dismiss();
      String tag = dialog.getTag();
      if (StringUtils.hasValue(tag)) {
        // OK on the success dialog returns result code 92 to the caller and closes the activity.
        // OK on the failure dialog only logs, so the user stays on this screen.
        if (tag.equalsIgnoreCase(getString(StringResourceIds.paymentExtension_tag_apiRequest_success))) {
          logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_paymentExtension), getString(StringResourceIds.analytics_action_paymentExtension_popupSuccess_ok));
          setResult(92);
          finish();
        } else if (tag.equalsIgnoreCase(getString(StringResourceIds.paymentExtension_tag_apiRequest_failed))) {
          logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_paymentExtension), getString(StringResourceIds.analytics_action_paymentExtension_popupFailed_ok));
        }
      }
    }
    if (alertDialogFragment != null) {
      alertDialogFragment.setShowsDialog(false);
    }
  }

  @Override
  public void onNegativeClick(DialogFragment dialog) {
    if (dialog != null) {
      dialog.dismiss();
      String tag = dialog.getTag();
      if (StringUtils.hasValue(tag)) {
        // Cancel on the confirmation dialog only logs, and no request is sent.
        if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.paymentExtension_popup_tag))) {
          logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_paymentExtension), getString(StringResourceIds.analytics_action_paymentExtension_popupConfirmation_cancel));
        }
      }
    }
    if (alertDoubleDialogFragment != null) {
      alertDoubleDialogFragment.setShowsDialog(false);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both layout variants must contain every view id looked up below.
    setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_payment_extension_dark : LayoutIds.activity_payment_extension);
    screenName = getClass().getSimpleName();
    setupHeaderTitle(getString(StringResourceIds.paymentExtension_title));
    applyPrimaryHeaderStyle();
    TextView headerDesc1 = (TextView) findViewById(ResourceIds.textView_layer_header_desc_1);
    TextView headerDesc2 = (TextView) findViewById(ResourceIds.textView_layer_header_desc_2);
    headerDesc1.setText(SettingsReader.getFirstDescription(getString(StringResourceIds.paymentExtension_description_1)));
    headerDesc2.setText(SettingsReader.getSecondDescription(getString(StringResourceIds.paymentExtension_description_2)));
    ServiceListResponse.Subscriptions subscription = CommonActivity.selectedSubscription;
    if (subscription != null) {
      String phoneNumber = subscription.getPhoneNumber();
      String nickName = CommonActivity.selectedSubscription.getServiceNickname();
      // Example: a number with the nickname "Home" gives the normalized number, a newline, then
      // "Home". A nickname equal to message_notAvailable is dropped. With no number, the text
      // starts with the newline.
      String headerName = "";
      if (StringUtils.hasValue(phoneNumber)) {
        headerName = headerName + PhoneUtils.normalizeToLocal(phoneNumber, false);
      }
      if (StringUtils.hasValue(nickName) && !nickName.equalsIgnoreCase(getString(StringResourceIds.message_notAvailable))) {
        headerName = headerName + "\n" + nickName;
      }
      ((TextView) findViewById(ResourceIds.textView_layer_header_name)).setText(headerName);
    }
    TextView invoiceNumber = (TextView) findViewById(ResourceIds.textView_paymentExtension_invoiceNumber);
    TextView invoiceAmount = (TextView) findViewById(ResourceIds.textView_paymentExtension_invoiceAmount);
    TextView invoiceDueDate = (TextView) findViewById(ResourceIds.textView_paymentExtension_invoiceDueDate);
    TextView newInvoiceDueDate = (TextView) findViewById(ResourceIds.textView_paymentExtension_invoiceNewDueDate);
    // When the extra is absent, the four invoice views keep their layout text and invoice stays
    // null.
    if (getIntent() != null && StringUtils.hasValue(getIntent().getStringExtra(getString(StringResourceIds.paymentExtension_key_invoice)))) {
      String db = getIntent().getStringExtra(getString(StringResourceIds.paymentExtension_key_invoice));
      Gson gson = new Gson();
      invoice = gson.fromJson(db, PaymentExtensionEligibleResponse.Invoices.class);
      if (invoice != null) {
        String inv = invoice.getInvoiceNumber();
        String amt = invoice.getInvoiceAmount();
        String dueDate = invoice.getDueDate();
        String newDueDate = invoice.getExtendedDueDate();
        invoiceNumber.setText(inv);
        invoiceAmount.setText(StringUtils.stripCents(amt));
        invoiceDueDate.setText(dueDate);
        newInvoiceDueDate.setText(newDueDate);
      }
    }
    final CheckBox checkBox = (CheckBox) findViewById(ResourceIds.checkBox_paymentExtension);
    final Button continueButton = (Button) findViewById(ResourceIds.action_continue);
    // Continue starts disabled unless the checkbox is already checked when the layout loads.
    if (!checkBox.isChecked()) {
      continueButton.setEnabled(false);
      continueButton.setClickable(false);
    }
    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ClickTracer.onClickEnter(v);
        try {
          // Enabled and clickable both follow the checkbox on every click, so the two flags stay
          // in step.
          if (checkBox.isChecked()) {
            continueButton.setEnabled(true);
            continueButton.setClickable(true);
          } else {
            continueButton.setEnabled(false);
            continueButton.setClickable(false);
          }
        } finally {
          // The finally block pairs onClickExit with onClickEnter even when the handler throws.
          ClickTracer.onClickExit();
        }
      }
    });
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ClickTracer.onClickEnter(view);
        try {
          // Continue only opens the confirmation dialog; the request itself is sent from
          // onPositiveClick.
          showConfirmationDialog();
        } finally {
          ClickTracer.onClickExit();
        }
      }
    });
  }
}
