/*
 * Lists the replacement-SIM options from the cached or bundled order-SIM configuration and reacts
 * to the option the user taps. An option with a screen ID opens either the eSIM popup or a yes/no
 * confirmation. The eSIM popup is chosen when the option asks for an eSIM check and the device's
 * eUICC is enabled on API 28 or later. An option with only a link opens the FAQ screen. Both
 * confirmation routes end in requestOrderSim, whose result comes back through onResponse or
 * onError as an OK alert; the alert's tag decides in onAlertPositiveClick whether the screen
 * closes.
 */
package com.torvetor.connect.hamburgermenu.menuitems.ordersim.views;

import app.api.ApiResponse;
import cache.OrderSimStore;
import app.network.SessionState;
import resources.R;
import responses.OrderSimResponse;
import app.theme.ThemeColors;
import app.util.ConfigLoader;
import app.util.DeviceUtils;
import app.util.StringUtils;

import adapters.OrderSimAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.euicc.EuiccManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.OrderSim;
import com.torvetor.connect.settings.models.OrderSim.OrderSimOption;

/**
 * Lets the user order a replacement SIM from the available options
 */
public class OrderSimActivity extends HamburgerMenuActivity implements OrderSimAdapter.OrderSimListener{
    /**
     * Does nothing when no subscription is selected or it carries no orderSIM value. Offline, it
     * shows the network error instead of calling the presenter. The progress shown here is hidden
     * in onResponse and onError.
     */
    private void requestOrderSim() {
        ServiceListResponse.Subscriptions subscription = CommonActivity.selectedSubscription;
        // The subscription comes from the static CommonActivity.selectedSubscription, so the order
        // uses whatever value that shared field holds when the user confirms.
        if (subscription != null && StringUtils.hasValue(subscription.getOrderSIM())) {
            String orderSim = CommonActivity.selectedSubscription.getOrderSIM();
            if (SessionState.isNetworkAvailable()) {
                showLoadingDialog();
                presenter.orderReplacementSim(orderSim);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    private void trackOrderButton(String screenType, boolean allowPhysicalSim){
        try {
            // eSIMCmp is written as a fixed true because this method is called only from the eSIM
            // popup's listener, and that popup is shown only after the compatibility check passed.
            // Example: the change button with allowPhysicalSim false gives
            // "3_mdl_<device>_OS_<version>_eSIMCmp_true_btnStd_Change_to_eSIM_alwPhySIM_false". An
            // exception is logged here rather than thrown, so tracking does not stop the button's
            // action.
            String label = "3_mdl_"+ DeviceUtils.getDeviceName() +"_OS_"
                    + DeviceUtils.getAndroidVersionName() + "_eSIMCmp_true_"
                    + "btnStd_" + screenType+ "_alwPhySIM_" + allowPhysicalSim;
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSimV2), label);
        } catch (Exception e){
            logException(e);
        }
    }

    private void trackESimCompatibility(OrderSimOption orderSimOption, boolean isESimCompatible){
        try {
            // Only the string "1", in any case, counts as allowed; null, "0" or any other value
            // gives false.
            boolean allowPhysicalSim = "1".equalsIgnoreCase(orderSimOption.getAllowPhysicalSimForESimDevices());
            String subScreenId = orderSimOption.getTitle();
            String subscreen = "";
            if(StringUtils.hasValue(subScreenId)) {
                // The match is case-sensitive and "lost" is checked before "damaged". The title
                // "lost or stolen" gives Lost_Phone and "damaged SIM" gives Damaged_SIM. "Lost
                // phone" matches neither, which leaves subscreen empty and yields
                // "1__eSIMCmp_false_alwPhySIM_false" for an incompatible device that disallows
                // physical SIMs.
                subscreen = subScreenId.contains("lost") ? "Lost_Phone" : (subScreenId.contains("damaged") ? "Damaged_SIM" : "");
            }
            // 1_<subscreen value>_eSIMCmp_<eSIM_Compatibility|"true|false"|>_alwPhySIM_<"true|false">
            String label = "1_" +subscreen + "_eSIMCmp_" + isESimCompatible + "_alwPhySIM_" + allowPhysicalSim;
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSimV2), label);
            // 2_mdl_<device_name>_OS_<android_os_version>_eSIMCmp_<eSIM_Compatibility|"true|false"|>_eSIMEfd_<eSIM_Enabled|"true|false"|>_alwPhySIM_<"true|false">
            String label2 = "2_mdl_"+ DeviceUtils.getDeviceName() +"_OS_"+ DeviceUtils.getAndroidVersionName()
                    + "_eSIMCmp_" + isESimCompatible + "_eSIMEfd_" +DeviceUtils.hasNoPhoneService(context)
                    +"_alwPhySIM_" + allowPhysicalSim;
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSimV2), label2);
        } catch (Exception e){
            logException(e);
        }
    }

    private void showOrderSimDialog(String popupMessage) {
        // The tag orderSim_tag_option1 is what onPositiveClick matches to start the order; an
        // empty or missing popupMessage falls back to the orderSim_alert text.
        showDoubleAlertDialogWithTag(getString(R.string.orderSim_tag_option1), getString(R.string.orderSim_title),
                !StringUtils.hasValue(popupMessage) ? getString(R.string.orderSim_alert) : popupMessage,
                getString(R.string.action_yes), getString(R.string.action_no));
    }

    private void openFaq(String url) {
        // The URL travels under orderSim_key_faqUrl, the same key OrderSimFaqActivity reads before
        // falling back to its default address.
        Intent intent = new Intent(context, OrderSimFaqActivity.class);
        intent.putExtra(getString(R.string.orderSim_key_faqUrl), url);
        startActivity(intent);
    }

    private void showESimPopup(OrderSimOption orderSimOption) {
        try {
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_orderSim_eSim_popup_displayed));

            boolean allowPhysicalSim = "1".equalsIgnoreCase(orderSimOption.getAllowPhysicalSimForESimDevices());
            // if popupTitleEsim is not present use the default
            String title = StringUtils.hasValue(orderSimOption.getPopupTitleESim()) ? orderSimOption.getPopupTitleESim() : getString(R.string.orderSim_title);
            // if allowPhysicalSim is true, use popupMessageESimAllowPhysicalSim else use popupMessageESim
            String msg = allowPhysicalSim ? orderSimOption.getPopupMessageESimAllowPhysicalSim() : orderSimOption.getPopupMessageESim();

            // With physical SIMs allowed, the labels are: neutral = primary CTA (change to eSIM),
            // positive = secondary CTA (order a physical SIM), negative = cancel. Without it, the
            // positive button carries the cancel label and the negative label is empty, which
            // OrderESimDialog hides, so only two buttons appear.
            String option1 = getString(R.string.orderSim_cta_primary);
            String option2 = getString(allowPhysicalSim ? R.string.orderSim_cta_secondary : R.string.action_cancel);
            String option3 = allowPhysicalSim ? getString(R.string.action_cancel) : "";

            String dialogTag = getString(R.string.analytics_orderSim_eSim_popup);

            // show the dialog
            Bundle args = new Bundle();
            args.putString(getString(R.string.key_dialog_title), title);
            args.putString(getString(R.string.key_dialog_message), msg);
            args.putString(getString(R.string.key_dialog_button_neutral), option1);
            args.putString(getString(R.string.key_dialog_button_positive), option2);
            args.putString(getString(R.string.key_dialog_button_negative), option3);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            OrderESimDialog newDialog = new OrderESimDialog();
            newDialog.setArguments(args);
            newDialog.setCancelable(false);

            // allowPhysicalSim is captured from this call, so every callback reports the same flag
            // that chose the button labels.
            newDialog.initialize(this, new OrderESimDialog.Listener() {
                @Override
                public void onCancel(androidx.fragment.app.DialogFragment dialogFragment) {
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_orderSim_eSim_popup_clicked_cta3));
                    trackOrderButton(getString(R.string.action_cancel),allowPhysicalSim);
                }

                @Override
                public void onConfirm(androidx.fragment.app.DialogFragment dialogFragment) {

                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    // When physical SIMs are not allowed, the positive button is labelled cancel,
                    // so the else branch logs the same cta3 and cancel events as onCancel and
                    // orders nothing.
                    if(allowPhysicalSim){
                        // allowPhysicalSim flag is true, request to order sim
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_orderSim_eSim_popup_clicked_cta2));
                        trackOrderButton("Order_physical_SIM",allowPhysicalSim);
                        requestOrderSim();
                    } else {
                        // else if allowPhysicalSim flag is false, close popup and log related data
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim),
                                getString(R.string.analytics_orderSim_eSim_popup_clicked_cta3));
                        trackOrderButton(getString(R.string.action_cancel),allowPhysicalSim);
                    }
                }

                @Override
                public void onChangeToESim(androidx.fragment.app.DialogFragment dialogFragment) {
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim),
                            getString(R.string.analytics_orderSim_eSim_popup_clicked_cta1));
                    trackOrderButton("Change_to_eSIM",allowPhysicalSim);
                    // finish right after openChangeSim closes this screen once the change-SIM flow
                    // has been started.
                    openChangeSim();
                    finish();
                }
            });
            newDialog.show(fragmentTransaction, dialogTag);

        } catch (IllegalStateException e) {
            // An IllegalStateException from showing the fragment, for example after state has been
            // saved, is logged and passed to handleIllegalState instead of crashing.
            logException(e);
            handleIllegalState();
        }
    }

    private void showResultDialog(String tag, String msg) {
        showAlertDialog(tag, getString(R.string.orderSim_title), msg, getString(R.string.action_ok));
    }

    @Override
    public void onOrderSimClick(OrderSimOption orderSimOption) {
        String screenId = orderSimOption.getScreenID();
        String popupMessage = orderSimOption.getPopupMessage();
        String link = orderSimOption.getLinkURL();
        // A screen ID takes priority over a link; an option with neither does nothing.
        if (StringUtils.hasValue(screenId)) {
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_action_menu_orderSim_option1));
            boolean ruleCheckFlag = StringUtils.hasValue(orderSimOption.getShouldCheckESimCompatibility());
            // Only the value "1", in any case, turns the eSIM check on; a missing value leaves
            // ruleCheckFlag and isESimValid false.
            boolean isESimValid = ruleCheckFlag && ("1".equalsIgnoreCase(orderSimOption.getShouldCheckESimCompatibility()));
            boolean checkIfValid = false;
            // Check if eSimCompatibility flag is present and is true AND screen id is "orderReplacementSim"
            if(isESimValid && "orderReplacementSim".equalsIgnoreCase(screenId)){
                // check for the device compatibility (min OS version should be 9.0)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    EuiccManager euiccManager = (EuiccManager) getSystemService(Context.EUICC_SERVICE);
                    // checkIfValid stays false below API 28, when the EUICC service is absent, or
                    // when eUICC is disabled. Example: shouldCheck "1", screen ID
                    // "orderReplacementSim", API 27 gives false, so showOrderSimDialog runs and
                    // the first label reports eSIMCmp_false.
                    checkIfValid = euiccManager!= null && euiccManager.isEnabled();
                }
            }
            // 1_<subscreen value>_eSIMCmp_<eSIM_Compatibility|"true|false"|>_alwPhySIM_<"true|false">
            // 2_mdl_<device_name>_OS_<android_os_version>_eSIMCmp_<eSIM_Compatibility|"true|false"|>_eSIMEfd_<eSIM_Enabled|"true|false"|>_alwPhySIM_<"true|false">
            trackESimCompatibility(orderSimOption,checkIfValid);
            if(checkIfValid){
                showESimPopup(orderSimOption);
            } else {
                showOrderSimDialog(popupMessage);
            }
        } else if (StringUtils.hasValue(link)) {
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_action_menu_orderSim_option2));
            openFaq(link);
        }
    }

    @Override
    public void onPositiveClick(android.app.DialogFragment dialog) {
        // Only the yes/no confirmation from showOrderSimDialog, identified by tag
        // orderSim_tag_option1, starts the order; other double dialogs are only dismissed.
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.orderSim_tag_option1))) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_action_button_orderSim_yes));
                requestOrderSim();
            }
        }
        // Runs even when dialog is null, so the base class's double-dialog fragment always has
        // showsDialog cleared after a positive click.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Hidden first on every response, matching the loading dialog shown in requestOrderSim.
        dismissLoadingDialog();
        if (response != null && response.getResponseModel() != null) {
            Object data = response.getResponseModel();
            // Only an OrderSimResponse is handled; other models are ignored once the progress is
            // hidden.
            if (data instanceof OrderSimResponse) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_action_service_orderSim_option1_success));
                OrderSimResponse orderSimResponse = (OrderSimResponse) data;

                String tag = getString(R.string.orderSim_tag_option1_success);
                String message = orderSimResponse.getMessage();
                // The history note below is added even without a message, but the success alert
                // appears only when there is one. Without it, the finish in onAlertPositiveClick
                // never runs and the list stays open.
                if (StringUtils.hasValue(message)) {
                    showResultDialog(tag, message);
                }
                addHistoryNote(String.format(getString(R.string.addHistory_historyNote_orderReplacementSimSuccess),
                        AddHistoryControllerActivity.getMaskedPhoneNumber()));
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_action_service_orderSim_option1_failed));
        String tag = getString(R.string.orderSim_tag_option1_failed);
        // The error body becomes the alert text; with an empty body neither the alert nor the
        // history note is produced, and only the progress disappears.
        String msg = response.getBody();
        if (StringUtils.hasValue(msg)) {
            showResultDialog(tag, msg);
            addHistoryNote(String.format(getString(R.string.addHistory_historyNote_orderReplacementSimError),
                    AddHistoryControllerActivity.getMaskedPhoneNumber(), getValueOrDefault(response, msg)));
        }
    }

    @Override
    public void onAlertPositiveClick(android.app.DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();

            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                // The success alert's OK closes the screen; any other non-empty tag, such as the
                // failure alert, only logs and leaves the list open for another try.
                if (tag.equalsIgnoreCase(getString(R.string.orderSim_tag_option1_success))) {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_action_button_orderSim_ok_success));
                    finish();
                } else {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_action_button_orderSim_ok_failed));
                }
            }
        }
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(android.app.DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            // The No choice is logged only when a dialog instance was passed.
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_orderSim), getString(R.string.analytics_action_button_orderSim_no));
        }
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ThemeColors.isDarkTheme() ? R.layout.activity_order_sim_dark : R.layout.activity_order_sim);

        screenName = getClass().getSimpleName();

        setupHeaderTitle(getString(R.string.orderSim_title));

        // Cached configuration from OrderSimStore is preferred, and ConfigLoader is asked only
        // when the cache has none; if both are null the screen shows only the header set by
        // setupHeaderTitle.
        OrderSim orderSim = OrderSimStore.getOrderSim();
        if (orderSim == null) {
            orderSim = ConfigLoader.loadOrderSim(context);
        }
        if (orderSim != null) {
            String title = StringUtils.hasValue(orderSim.getTitle()) ? orderSim.getTitle() : getString(R.string.orderSim_header);
            TextView headerView = (TextView) findViewById(R.id.textView_layer_header_name);
            headerView.setText(title);
            // In the light theme the header text is forced to app_black; the dark layout keeps its
            // own colour.
            if (!ThemeColors.isDarkTheme()) headerView.setTextColor(ContextCompat.getColor(context, R.color.app_black));

            // With no options the RecyclerView gets no adapter and stays empty; otherwise each tap
            // reaches onOrderSimClick through the listener set here.
            if (orderSim.getOptions() != null && !orderSim.getOptions().isEmpty()) {
                OrderSimAdapter adapter = new OrderSimAdapter(context, orderSim.getOptions());
                adapter.setListener(this);

                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listView_orderSim);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
