/*
 * Shows the order-tracking timeline for the currently selected subscription. onCreate reads the
 * launch extras and sets the header, then loadOrderTracking posts a request whose result arrives
 * in onResponse or onError. A response with status 0 and at least one order status goes to
 * showOrderTracking. That method appends a closing entry, binds each non-null entry into the
 * timeline view, reveals an action button for particular statuses and writes history notes.
 * Failures and empty data open an error dialog, and the dialog callbacks compare its tag to decide
 * between finishing and logging out.
 */
package com.torvetor.connect.servicelist.views;

import app.theme.ThemeColors;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.login.views.LoginControllerActivity;
import com.torvetor.connect.servicelist.adapters.OrderTrackingView;
import com.torvetor.connect.servicelist.models.OrderTrackingRequest;
import com.torvetor.connect.servicelist.models.OrderTrackingResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.network.SessionState;

import app.api.ApiResponse;

import formatting.TitleFormatter;

import tracing.ClickTracer;

import app.util.StringUtils;

import java.util.List;

public class OrderTrackingActivity
extends LoginControllerActivity {

  /**
   * Read from the launch extras. When true, error dialogs use the two-button logout variant, and a
   * successful load shows the logout button and switches the analytics screen name. Its negation
   * is passed to setHeaderTitle.
   */
  private boolean isSingleAccount = false;
  /**
   * Extras of the launching intent, forwarded unchanged to the activation and recharge screens;
   * null when the screen was started without extras.
   */
  private Bundle savedExtras;

  private void startSimActivation(View view) {
    logAnalyticsEvent(BaseActivity.screenName, (this.getString(StringResourceIds.analytics_category_button)), (this.getString(StringResourceIds.analytics_action_button_orderTracking_simActivation)));
    Intent intent = new Intent(this.context, ActivationActivity.class);
    if (this.savedExtras != null) {
      intent.putExtras(this.savedExtras);
    }
    // A RESULT_OK return for request code 105 also closes this screen; see onActivityResult.
    this.startActivityForResult(intent, 105);
  }

  private void startRecharge(View view) {
    logAnalyticsEvent(BaseActivity.screenName, (this.getString(StringResourceIds.analytics_category_button)), (this.getString(StringResourceIds.analytics_action_button_orderTracking_recharge)));
    Intent intent = new Intent(this.context, RechargeActivity.class);
    if (this.savedExtras != null) {
      intent.putExtras(this.savedExtras);
    }
    // Request code 114 is not handled in onActivityResult, so returning from recharge leaves the
    // timeline open.
    this.startActivityForResult(intent, 114);
  }

  /**
   * The porting screen always receives isSingleAccount false, whatever this screen's own flag is.
   * It gets the description and reject summary only when they are non-empty, and the saved launch
   * extras are not forwarded to it.
   */
  private void startPortingFailed(String statusDescription, String rejectSummary, View view) {
    logAnalyticsEvent(BaseActivity.screenName, (this.getString(StringResourceIds.analytics_category_button)), (this.getString(StringResourceIds.analytics_action_button_orderTracking_portingFailed)));
    Intent intent = new Intent(this.context, PortingActivity.class);
    intent.putExtra(this.getString(StringResourceIds.porting_key_isSingleAccount), false);
    if (StringUtils.hasValue(statusDescription)) {
      intent.putExtra(this.getString(StringResourceIds.porting_key_statusDescription), statusDescription);
    }
    if (StringUtils.hasValue(rejectSummary)) {
      intent.putExtra(this.getString(StringResourceIds.porting_key_rejectSummary), rejectSummary);
    }
    this.startActivityForResult(intent, 104);
  }

  /**
   * A history note is written only when the status has a description and a completion flag of P or
   * R, ignoring case. For example, flag "p" with description "Shipped" produces the formatted note
   * with the masked phone number and "Shipped", while flag "C" or an empty flag adds nothing.
   * Exceptions are logged and swallowed, so one bad status cannot break the loop in
   * showOrderTracking.
   */
  private void addOrderStatusHistory(OrderTrackingResponse.OrderTrackingDetails.OrderStatus orderStatus) {
    if (orderStatus != null) {
      try {
        String statusDescription = orderStatus.getStatusDescription();
        String isCompleted = orderStatus.getIsCompleted();
        if (StringUtils.hasValue(statusDescription) && StringUtils.hasValue(isCompleted) && (isCompleted.equalsIgnoreCase("P") || isCompleted.equalsIgnoreCase("R"))) {
          String historyNote = String.format(this.getString(StringResourceIds.addHistory_historyNote_orderTrackingStatus), AddHistoryControllerActivity.getMaskedPhoneNumber(), statusDescription);
          this.addHistoryNote(historyNote);
        }
      }
      catch (Exception exception) {
        this.logException(exception);
      }
    }
  }

  private void showErrorDialog(String message) {
    // This dialog carries the failed tag, so its OK button is routed to onAlertPositiveClick,
    // which closes the screen.
    this.showAlertDialog(this.getString(StringResourceIds.orderTracking_tag_failed), TitleFormatter.onGetTitle(this.getString(StringResourceIds.orderTracking_title)), message, this.getString(StringResourceIds.action_ok));
  }

  private void showErrorDialogWithLogout(String message) {
    // Two-button variant for single-account users. Positive (OK) finishes the screen and negative
    // (Logout) opens the logout confirmation; both are matched by the same failed tag in
    // onPositiveClick and onNegativeClick.
    this.showDoubleAlertDialogWithTag(this.getString(StringResourceIds.orderTracking_tag_failed), TitleFormatter.onGetTitle(this.getString(StringResourceIds.orderTracking_title)), message, this.getString(StringResourceIds.action_ok), this.getString(StringResourceIds.action_logout));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is RESULT_OK. Only successful porting (104) and activation (105) results are passed up to
    // the caller and close this screen; recharge (114) and cancelled results keep it open.
    if ((requestCode == 104 || requestCode == 105) && resultCode == -1) {
      this.setResult(resultCode);
      this.finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_order_tracking_dark : LayoutIds.activity_order_tracking);
    BaseActivity.screenName = "OrderTracking";
    this.savedExtras = this.getIntent().getExtras();
    if (this.savedExtras != null) {
      this.isSingleAccount = this.savedExtras.getBoolean(this.getString(StringResourceIds.activation_key_isSingleAccount), false);
    }
    // XOR with true negates the flag, so the header gets true for multi-account launches and false
    // for single-account ones.
    this.setHeaderTitle(TitleFormatter.onGetTitle(this.getString(StringResourceIds.orderTracking_title)), this.isSingleAccount ^ true);
    ((TextView)this.findViewById(ResourceIds.textView_activate)).setText(TitleFormatter.formatButtonLabel(this.getString(StringResourceIds.orderTracking_simActivation)));
    // Loading starts only after isSingleAccount is set, because the response and error handlers
    // read it to pick the dialog type.
    this.loadOrderTracking();
  }

  @Override
  public void onPositiveClick(DialogFragment dialog) {
    if (dialog != null) {
      dialog.dismiss();
      String tag = dialog.getTag();
      if (StringUtils.hasValue(tag)) {
        // On the two-button error dialog, positive is OK and closes the screen; on the logout
        // confirmation, positive performs the logout.
        if (tag.equalsIgnoreCase(this.getString(StringResourceIds.orderTracking_tag_failed))) {
          this.logAnalyticsEvent(BaseActivity.screenName, (this.getString(StringResourceIds.analytics_category_button)), (this.getString(StringResourceIds.analytics_action_button_orderTracking_failed_ok)));
          this.finish();
        } else if (tag.equalsIgnoreCase(this.getString(StringResourceIds.dialog_tag_logout))) {
          this.logout("", true, 0);
        }
      }
    }
    // This runs even when dialog is null, so the shared double-dialog fragment is always marked as
    // no longer showing.
    if (this.alertDoubleDialogFragment != null) {
      this.alertDoubleDialogFragment.setShowsDialog(false);
    }
  }

  @Override
  public void onNegativeClick(DialogFragment dialog) {
    if (dialog != null) {
      dialog.dismiss();
      String tag = dialog.getTag();
      if (StringUtils.hasValue(tag)) {
        // Negative on the error dialog is its Logout button, so it opens the logout confirmation
        // instead of finishing. Negative on that confirmation closes the screen.
        if (tag.equalsIgnoreCase(this.getString(StringResourceIds.orderTracking_tag_failed))) {
          this.logAnalyticsEvent(BaseActivity.screenName, (this.getString(StringResourceIds.analytics_category_button)), (this.getString(StringResourceIds.analytics_action_button_orderTracking_logout)));
          this.showLogoutDialog();
        } else if (tag.equalsIgnoreCase(this.getString(StringResourceIds.dialog_tag_logout))) {
          this.logAnalyticsEvent(BaseActivity.screenName, (this.getString(StringResourceIds.analytics_category_button)), (this.getString(StringResourceIds.analytics_action_button_orderTracking_failed_ok)));
          this.finish();
        }
      }
    }
    if (this.alertDoubleDialogFragment != null) {
      this.alertDoubleDialogFragment.setShowsDialog(false);
    }
  }

  @Override
  public void onAlertPositiveClick(DialogFragment dialog) {
    if (dialog != null) {
      dialog.dismiss();
      // Single-button error dialog: OK logs the event and closes the screen.
      if (dialog.getTag().equalsIgnoreCase(this.getString(StringResourceIds.orderTracking_tag_failed))) {
        this.logAnalyticsEvent(BaseActivity.screenName, (this.getString(StringResourceIds.analytics_category_button)), (this.getString(StringResourceIds.analytics_action_button_orderTracking_failed_ok)));
        this.finish();
      }
    }
  }

  @Override
  public void onError(ApiResponse response) {
    // The loading dialog is dismissed first so it does not stay above the error dialog. An empty
    // error body shows nothing and leaves the screen as it is.
    this.dismissLoadingDialog();
    String errorMessage = response.getBody();
    if (StringUtils.hasValue(errorMessage)) {
      if (this.isSingleAccount) {
        this.showErrorDialogWithLogout(errorMessage);
      } else {
        this.showErrorDialog(errorMessage);
      }
    }
  }

  @Override
  public void onResponse(ApiResponse response) {
    this.dismissLoadingDialog();
    if (response != null && response.getResponseModel() != null) {
      Object responseObject = response.getResponseModel();
      if (responseObject instanceof OrderTrackingResponse) {
        OrderTrackingResponse orderTracking = (OrderTrackingResponse)responseObject;
        // The timeline is shown only when the details exist, responseStatus is 0 and the status
        // list has at least one element. Any other case, for example status 1 or an empty list,
        // falls through to the no-data message. Response models of other types are ignored.
        if (!(orderTracking.getOrderTracking() == null || orderTracking.getOrderTracking().getResponseStatus() != 0 || orderTracking.getOrderTracking().getOrderStatus() == null || orderTracking.getOrderTracking().getOrderStatus().size() < 1)) {
          this.showOrderTracking(orderTracking.getOrderTracking());
          return;
        }
        String errorMessage = TitleFormatter.formatMessage(this.getString(StringResourceIds.orderTracking_noData));
        if (this.isSingleAccount) {
          this.showErrorDialogWithLogout(errorMessage);
        } else {
          this.showErrorDialog(errorMessage);
        }
      }
    }
  }

  /**
   * Appends to the list held by the response itself, so that list must be mutable, and a second
   * call on the same response would add a second closing entry.
   */
  private void showOrderTracking(OrderTrackingResponse.OrderTrackingDetails orderStatus) {
    List<OrderTrackingResponse.OrderTrackingDetails.OrderStatus> orderStatusList = orderStatus.getOrderStatus();
    // The closing entry has only a title, so the timeline always ends with the last-status
    // heading. For example, three server statuses occupy indexes 0 to 2 and the closing entry gets
    // lastStatusIndex 3.
    OrderTrackingResponse.OrderTrackingDetails.OrderStatus lastStatus = new OrderTrackingResponse.OrderTrackingDetails.OrderStatus();
    String lastStatusTitle = TitleFormatter.formatStatusTitle(this.getString(StringResourceIds.orderTracking_lastOrderStatusTitle));
    lastStatus.setStatusTitle(lastStatusTitle);
    orderStatusList.add(lastStatus);
    OrderTrackingView orderTrackingView = (OrderTrackingView)this.findViewById(ResourceIds.linear_orderTracking);
    // The view is hidden while entries are bound and shown again after the loop.
    orderTrackingView.setVisibility(View.GONE);
    int lastStatusIndex = orderStatusList.size() - 1;
    for (int index = 0; index < orderStatusList.size(); ++index) {
      OrderTrackingResponse.OrderTrackingDetails.OrderStatus order = orderStatusList.get(index);
      if (order == null) continue;
      orderTrackingView.bind(this.context, order, index, lastStatusIndex);
      String statusKey = order.getStatusKey();
      String statusDescription = order.getStatusDescription();
      String rejectSummary = order.getRejectSummary();
      // The three cases share one button and are checked per entry in this order, so when several
      // entries match, the last matching entry decides the button's label and listener. The
      // activation case keeps the label set in onCreate. The recharge case is detected by a URL
      // path inside the description rather than by status key.
      if (StringUtils.hasValue(statusKey) && statusKey.equalsIgnoreCase("OT_WAITING_CUST_ACTIVATION")) {
        LinearLayout linear_activate = (LinearLayout)this.findViewById(ResourceIds.linear_activate);
        Button action_activate = (Button)this.findViewById(ResourceIds.action_activate);
        linear_activate.setVisibility(View.VISIBLE);
        action_activate.setOnClickListener(view -> OrderTrackingActivity.onActivateClick(this, view));
      } else if (StringUtils.hasValue(statusDescription) && statusDescription.contains("/my-account/recharge/")) {
        LinearLayout linear_activate = (LinearLayout)this.findViewById(ResourceIds.linear_activate);
        TextView textView_activate = (TextView)this.findViewById(ResourceIds.textView_activate);
        Button action_activate = (Button)this.findViewById(ResourceIds.action_activate);
        linear_activate.setVisibility(View.VISIBLE);
        textView_activate.setVisibility(View.GONE);
        action_activate.setText(this.getString(StringResourceIds.lbl_recharge_payment));
        action_activate.setOnClickListener(view -> OrderTrackingActivity.onRechargeClick(this, view));
      } else if (StringUtils.hasValue(statusKey) && statusKey.equalsIgnoreCase("OT_NP_REJECTED")) {
        LinearLayout linear_activate = (LinearLayout)this.findViewById(ResourceIds.linear_activate);
        TextView textView_activate = (TextView)this.findViewById(ResourceIds.textView_activate);
        Button action_activate = (Button)this.findViewById(ResourceIds.action_activate);
        linear_activate.setVisibility(View.VISIBLE);
        textView_activate.setVisibility(View.GONE);
        action_activate.setText(this.getString(StringResourceIds.orderTracking_portingFailed_action));
        // The lambda captures this entry's description and reject summary for the porting screen.
        action_activate.setOnClickListener(view -> OrderTrackingActivity.onPortingFailedClick(this, statusDescription, rejectSummary, view));
      }
      this.addOrderStatusHistory(order);
    }
    orderTrackingView.setVisibility(View.VISIBLE);
    // The logout button and the separate screen name appear only after a successful load.
    if (this.isSingleAccount) {
      BaseActivity.screenName = "OrderTrackingSingleLogin";
      Button action_logout = (Button)this.findViewById(ResourceIds.action_logout);
      action_logout.setVisibility(View.VISIBLE);
      action_logout.setOnClickListener(new View.OnClickListener(){

        @Override
        public void onClick(View view) {
          ClickTracer.onClickStart(view);
          try {
            OrderTrackingActivity.this.logAnalyticsEvent(BaseActivity.screenName, (OrderTrackingActivity.this.getString(StringResourceIds.analytics_category_button)), (OrderTrackingActivity.this.getString(StringResourceIds.analytics_action_button_orderTracking_logout)));
            OrderTrackingActivity.this.showLogoutDialog();
            return;
          }
          finally {
            ClickTracer.onClickEnd();
          }
        }
      });
    }
  }

  /**
   * The subscription's add-history URL is also the endpoint for this request. If there is no
   * selected subscription or no such URL, nothing is sent and no dialog is shown.
   */
  private void loadOrderTracking() {
    ServiceListResponse.Subscriptions subscription = CommonActivity.selectedSubscription;
    if (subscription != null && StringUtils.hasValue(String.valueOf(subscription.getId())) && StringUtils.hasValue(CommonActivity.selectedSubscription.getAddHistoryURL())) {
      OrderTrackingRequest.OrderTracking orderTracking = new OrderTrackingRequest.OrderTracking();
      orderTracking.setSubscriptionId(String.valueOf(CommonActivity.selectedSubscription.getId()));
      OrderTrackingRequest request = new OrderTrackingRequest();
      request.setServiceName(this.getString(StringResourceIds.addHistory_serviceName_orderTracking));
      request.setOrderTracking(orderTracking);
      // When offline, only the no-network dialog is shown; nothing here retries the request.
      if (!SessionState.isNetworkAvailable()) {
        this.showNoNetworkDialog();
      } else {
        this.showLoadingDialog();
        this.restfulServiceClient.updateServices(CommonActivity.selectedSubscription.getAddHistoryURL(), request);
      }
    }
  }

  /**
   * Static click helpers used by the lambdas in showOrderTracking. Each wraps the real action
   * between ClickTracer start and end calls.
   */
  private static void onPortingFailedClick(OrderTrackingActivity activity, String statusDescription, String rejectSummary, View view) {
    ClickTracer.onClickStart(view);
    try {
      activity.startPortingFailed(statusDescription, rejectSummary, view);
      return;
    }
    finally {
      ClickTracer.onClickEnd();
    }
  }

  private static void onRechargeClick(OrderTrackingActivity activity, View view) {
    ClickTracer.onClickStart(view);
    try {
      activity.startRecharge(view);
      return;
    }
    finally {
      ClickTracer.onClickEnd();
    }
  }

  private static void onActivateClick(OrderTrackingActivity activity, View view) {
    ClickTracer.onClickStart(view);
    try {
      activity.startSimActivation(view);
      return;
    }
    finally {
      ClickTracer.onClickEnd();
    }
  }

}
