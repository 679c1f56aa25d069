/*
 * Shows the user's recurring add-ons and lets them cancel one. The list comes from the starting
 * intent's extras, with an optional back listener, or from a request the presenter makes to the
 * selected subscription's add-on URL. A cancel tap stores the row and asks for confirmation; a yes
 * sends the unsubscribe request, and confirming the success dialog reloads the list. The isLoading
 * and isCancelling flags are set before each request and tell onError which request failed, since
 * both failures arrive there. Leaving by the header arrow or the back key notifies the back
 * listener.
 */
package com.torvetor.connect.hamburgermenu.menuitems.dorlalor.views;

import tracing.ClickTracer;
import app.api.ApiResponse;
import app.network.SessionState;
import app.dorlalor.ui.DorlaLorAdapter;
import app.resources.StringResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import app.util.RemoteSettings;
import app.util.StringUtils;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models.DorlaLorCallback;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models.DorlaLorCancelResponse;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models.DorlaLorResponse;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

import java.util.ArrayList;

public class DorlaLorActivity extends HamburgerMenuActivity
        implements DorlaLorAdapter.OnCancelClickListener {

    private TextView noDataText;
    private LinearLayout contentLayout;

    /**
     * Each flag is set just before its request and cleared by the matching response or error;
     * onError checks isLoading first, so if both were set a failure would be handled as a load
     * error.
     */
    private boolean isLoading, isCancelling;

    /**
     * The row whose cancel was tapped; onPositiveClick reads its id once the confirmation is
     * accepted, so it must be set before the confirmation dialog is shown.
     */
    private DorlaLorResponse.DorlaLor selectedAddon;
    /**
     * Stays null unless the extras carried a callback with a listener; only then do the header
     * back arrow and the back key call onBack.
     */
    public DorlaLorBackListener callbackListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the content layout
        int layoutId = ThemeColors.isDarkTheme() ? LayoutIds.activity_recurring_addons_dark : LayoutIds.activity_recurring_addons;
        setContentView(layoutId);

        // Sets screen name
        BaseActivity.screenName = getClass().getSimpleName();

        // Initializes components
        setupHeaderTitle(getString(StringResourceIds.dorlaLor_title));

        noDataText = (TextView) findViewById(ResourceIds.textView_alert_noData);
        contentLayout = (LinearLayout) findViewById(ResourceIds.linear_dorlaLor);

        // Receives the intent
        Bundle bundle = getIntent().getExtras();

        // Any extras bundle means the list was handed over, so it is shown at once with no
        // request; only an intent without extras triggers loadDorlaLor.
        if (bundle != null) {
            DorlaLorResponse dorlaLorResponse = (DorlaLorResponse) bundle.get(getString(StringResourceIds.dorlaLor_key_response));
            DorlaLorCallback dorlaLorCallback = (DorlaLorCallback) bundle.get(getString(StringResourceIds.dorlaLor_key_callback));

            // The listener is read from the static field of DorlaLorCallback, so it is whatever
            // was last set there in this process.
            if (dorlaLorCallback != null && dorlaLorCallback.getDorlaLorCallbackListener() != null)
                callbackListener = dorlaLorCallback.getDorlaLorCallbackListener();
            showDorlaLor(dorlaLorResponse);
        } else {
            loadDorlaLor();
        }
    }

    /**
     * This method displays the user's recurring add-ons
     *
     * @param dorlaLorResponse {@link DorlaLorResponse}
     */
    private void showDorlaLor(DorlaLorResponse dorlaLorResponse) {
        ArrayList<DorlaLorResponse.DorlaLor> dorlaLor = dorlaLorResponse.getDorlaLor();

        // A null list and an empty list both take the else branch: the no-data message is shown
        // and the list area is hidden.
        if (dorlaLor != null && dorlaLor.size() >= 1) {
            contentLayout.setVisibility(View.VISIBLE);

            DorlaLorAdapter adapter = new DorlaLorAdapter(context, dorlaLor);
            // Rows report cancel taps back to onCancelClick on this activity.
            adapter.setClickListener(this);

            RecyclerView listView = (RecyclerView) findViewById(ResourceIds.listView_dorlaLor);
            // A new layout manager and adapter are set on each call, so a reload after a cancel
            // replaces the previous rows.
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(adapter);
        } else {
            noDataText.setText(getString(StringResourceIds.dorlaLor_message_noData));
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(context));
            noDataText.setVisibility(View.VISIBLE);

            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This method calls the RESTful API to display user's recurring add-ons
     */
    private void loadDorlaLor() {
        // With no selected subscription or a blank URL nothing happens: no request, no dialog, and
        // the current screen state stays.
        if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPostpaidReccuringAddonURL())) {
            String url = CommonActivity.selectedSubscription.getPostpaidReccuringAddonURL();

            // Call the API if network is available
            if (SessionState.isNetworkAvailable()) {
                // Set before the request so that onError treats a failure as a load error and
                // shows it in place of the list.
                isLoading = true;
                showLoadingDialog();
                presenter.getDorlaLor(url);
            } else {
                // When offline, isLoading is not set and no request is made.
                showNoNetworkDialog();
            }
        }
    }

    /**
     * This method calls the RESTful API to cancel the selected recurring add-on
     *
     * @param recurringAddonId {@link String}
     */
    private void cancelRecurringAddon(String recurringAddonId) {
        // Same guards as loadDorlaLor but with the unsubscribe URL; a missing URL makes a
        // confirmed cancel do nothing.
        if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPostpaidUnSubscribeReccuringAddonURL())) {
            String url = CommonActivity.selectedSubscription.getPostpaidUnSubscribeReccuringAddonURL();

            // Call the API if network is available
            if (SessionState.isNetworkAvailable()) {
                // Set before the request so that onError treats a failure as a cancel error and
                // shows it in a dialog.
                isCancelling = true;
                showLoadingDialog();
                presenter.unsubscribeRecurringAddon(url, recurringAddonId);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * This method displays the confirmation dialog before cancelling the recurring add-on
     *
     * @param addonTitle {@link String}
     */
    private void showCancelConfirmation(String addonTitle) {
        // The message template gets the add-on name through String.format; cancelTag is the tag
        // onPositiveClick matches to start the cancel.
        final String cancelTag = getString(StringResourceIds.dorlaLor_tag_cancel),
                title = getString(StringResourceIds.dorlaLor_title),
                message = String.format(getString(StringResourceIds.dorlaLor_message_cancel), addonTitle),
                okText = getString(StringResourceIds.action_yes),
                cancelText = getString(StringResourceIds.action_no);

        showDoubleAlertDialogWithTag(cancelTag, title, message, okText, cancelText);
    }

    /**
     * This method displays the dialog
     *
     * @param dialogTag {@link String}
     * @param message   {@link String}
     */
    private void showMessageDialog(String dialogTag, String message) {
        final String title = getString(StringResourceIds.dorlaLor_title);
        final String positiveLabel = getString(StringResourceIds.action_ok);

        showAlertDialog(dialogTag, title, message, positiveLabel);
    }

    /*
        View.OnClickListener methods
     */
    @Override
    public void onClick(View v) {
        ClickTracer.onClickEnter(v);
        // The try/finally runs ClickTracer.onClickExit even if the handler throws.
        try {
            onHideKeyboard(v);
            int id = v.getId();

            if (id == ResourceIds.imageView_header_back) {

                String action = String.format(getString(StringResourceIds.analytics_action_menu_back), BaseActivity.screenName);

                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), action);

                // Unlike onBackPressed, this path logs the analytics event above even when no
                // listener is set.
                if (callbackListener != null) {
                    callbackListener.onBack();
                }

                finish();
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /*
        API response callbacks
     */

    @Override
    public void onResponse(ApiResponse result) {
        // The loading dialog is dismissed before the result is inspected, so it closes for any
        // result, including a null one.
        dismissLoadingDialog();

        if (result != null && result.getResponseModel() != null) {

            Object responseModel = result.getResponseModel();

            // The model's type tells which request answered: a DorlaLorResponse for a load, a
            // DorlaLorCancelResponse for a cancel.
            if (responseModel instanceof DorlaLorResponse) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_dorlaLor_success));

                isLoading = false;

                DorlaLorResponse dorlaLorResponse = (DorlaLorResponse) responseModel;
                showDorlaLor(dorlaLorResponse);
            } else if (responseModel instanceof DorlaLorCancelResponse) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_dorlaLor_cancel_success));

                isCancelling = false;

                DorlaLorCancelResponse cancelResponse = (DorlaLorCancelResponse) responseModel;
                String dialogTag = getString(StringResourceIds.dorlaLor_tag_cancelSuccess), message = cancelResponse.getMessage();

                // A blank success message shows no dialog; since loadDorlaLor is otherwise called
                // only from onCreate and from onAlertPositiveClick on the cancel-success tag, the
                // list is then not reloaded.
                if (StringUtils.hasValue(message)) {
                    showMessageDialog(dialogTag, message);
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse result) {
        dismissLoadingDialog();
        String errorMessage = result.getBody();

        if (isLoading) {
            isLoading = false;

            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service),
                    getString(StringResourceIds.analytics_action_service_dorlaLor_failed));

            // A blank body falls back to the standard error from RemoteSettings, with the local
            // default string passed in.
            if (!StringUtils.hasValue(errorMessage)) {
                errorMessage = RemoteSettings.getStandardError(getString(StringResourceIds.restful_message_defaultError));
            }

            // A load failure replaces the list area with the error text rather than showing a
            // dialog.
            noDataText.setText(errorMessage);
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(context));
            noDataText.setVisibility(View.VISIBLE);

            contentLayout.setVisibility(View.GONE);
        } else if (isCancelling) {
            isCancelling = false;

            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service),
                    getString(StringResourceIds.analytics_action_service_dorlaLor_cancel_failed));

            // A cancel failure with a blank body shows nothing; only the flag is cleared and the
            // event logged. If neither flag is set, an error only closes the loading dialog.
            if (StringUtils.hasValue(errorMessage)) {
                showMessageDialog(getString(StringResourceIds.dialog_tag_error), errorMessage);
            }
        }
    }

    /*
        OnCancelClickListener methods
     */

    @Override
    public void onCancelClick(View view, DorlaLorResponse.DorlaLor recurringAddon) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_menu),
                getString(StringResourceIds.analytics_action_menu_dorlaLor_cancel));

        // Stored for onPositiveClick, which runs after the user confirms.
        selectedAddon = recurringAddon;

        String title = recurringAddon.getName();
        showCancelConfirmation(title);
    }

    /*
        Dialog callbacks
     */

    @Override
    public void onPositiveClick(DialogFragment dialogFragment) {
        // The tag is compared ignoring case; any other tag just closes its dialog.
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            String dialogTag = dialogFragment.getTag();

            if (StringUtils.hasValue(dialogTag)) {
                if (dialogTag.equalsIgnoreCase(getString(StringResourceIds.dorlaLor_tag_cancel))) {
                    cancelRecurringAddon(selectedAddon.getId());
                }
            }
        }

        // alertDoubleDialogFragment is a field from the base class; setShowsDialog(false) is
        // applied to it after any positive click, whatever the tag.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            String dialogTag = dialogFragment.getTag();

            if (StringUtils.hasValue(dialogTag)) {
                // Only the cancel-success dialog reloads the list, fetching it again from the
                // add-on URL.
                if (dialogTag.equalsIgnoreCase(getString(StringResourceIds.dorlaLor_tag_cancelSuccess))) {
                    loadDorlaLor();
                }
            }
        }

        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialogFragment) {
        // Declining only closes the dialog; selectedAddon keeps its value until the next cancel
        // tap replaces it.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Analytics and onBack run only when a listener is set; super.onBackPressed runs either
        // way.
        if (callbackListener != null) {
            String action = String.format(getString(StringResourceIds.analytics_action_menu_back), BaseActivity.screenName);

            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), action);

            callbackListener.onBack();
        }

        super.onBackPressed();
    }


    /**
     * Passed in through DorlaLorCallback; onBack is called from the header back arrow before
     * finish and from the back key before super.onBackPressed.
     */
    public interface DorlaLorBackListener {
        void onBack();
    }
}
