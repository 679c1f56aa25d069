/*
 * Runs a plan change for the selected subscription in a chain of network calls and dialogs. On
 * creation it requests the available plans through ApiService and shows them in ChangePlanView. A
 * picked plan passes an eligibility check, then a contract or no-contract dialog, then two
 * confirmation dialogs, and finally a change-plan request. Results come back through onResponse or
 * onError, and every dialog callback routes on the dialog's tag string. The plan fields set in
 * onPlanSelected are read later by the confirmation and submit steps, so plan selection must
 * happen before them.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeplan.views;

import app.plan.ChangePlanDetailsRequest;
import app.plan.ChangePlanDetailsResponse;
import app.plan.ChangePlanRequest;
import app.plan.ChangePlanResult;

import app.api.ApiResponse;
import app.api2.ApiService;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.ApiEndpoint;
import app.util.NetworkUtils;
import app.util.DateUtils;
import app.util.MoneyUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;
import app.util.SydneyDateUtils;

import history.HistoryFormatter;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changeplan.views.customs.ChangePlanView;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;

import java.util.Date;

/**
 * Acts as listener for three parties: the plan list view, the text confirmation dialogs and the
 * contract fee dialog. Each dialog is told apart only by the tag it was shown with.
 */
public class ChangePlanActivity extends HamburgerMenuActivity implements ChangePlanView.ChangePlanListener, ChangePlanDialog.ChangePlanDialogListener, ChangePlanDetailsDialog.ChangePlanDetailsListener {
    /**
     * Set together with newAirtimePlan in onPlanSelected. Both stay null until an eligible plan is
     * picked, and submitChangePlan sends nothing while either is null.
     */
    private ChangePlanDetailsResponse.ChangePlanResponse.CurrentAirtimePlan currentAirtimePlan;
    private ChangePlanDetailsResponse.ChangePlanResponse.NewAirtimePlan newAirtimePlan;
    private ScrollView detailsContainer;
    private ChangePlanView changePlanView;
    /**
     * Starts as the chosen plan's value and becomes plan fee plus handset fee when a handset fee
     * applies. showPlanDetailsDialog appends it to the confirmation text.
     */
    private String selectedPlanValue;
    /**
     * Only filled when the stored account has a contract end date. It is upper-cased into the
     * success and error history notes.
     */
    private String customerName = "";
    /**
     * Set on every eligible selection, before the contract check, so the history notes always name
     * the last chosen plan.
     */
    private String newPlanTitle = "";

    /**
     * Runs after the second confirmation. If the subscription, its change-plan URL or either plan
     * code is missing, it returns with no dialog and no request.
     */
    private void submitChangePlan() {
        if (selectedSubscription != null && StringUtils.hasValue(selectedSubscription.getChangePlanNewURL()) && currentAirtimePlan != null && StringUtils.hasValue(currentAirtimePlan.getChangePlanCode()) && newAirtimePlan != null && StringUtils.hasValue(newAirtimePlan.getChangePlanCode())) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoadingDialog();

                String baseUrl = selectedSubscription.getChangePlanNewURL();

                String oldPlanCode = currentAirtimePlan.getChangePlanCode();
                String newPlanCode = newAirtimePlan.getChangePlanCode();

                // The request carries only the two plan codes. The subscription is identified by
                // the URL it is posted to.
                ChangePlanRequest changePlanRequest = new ChangePlanRequest();
                changePlanRequest.setOldPlanCode(oldPlanCode);
                changePlanRequest.setNewPlanCode(newPlanCode);

                // A new ApiService replaces the presenter for each request. Its results come back
                // through onResponse or onError.
                presenter = new ApiService(context, application, this);
                ((ApiService) presenter).changePlan(baseUrl, changePlanRequest);
            } else {
                // Without a network, no loading dialog is shown and no presenter is created.
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Called once from onCreate. Without a subscription or an add-history URL, no request goes
     * out, and the plan container keeps its layout state.
     */
    private void requestAvailablePlans() {
        if (selectedSubscription != null && StringUtils.hasValue(selectedSubscription.getAddHistoryURL())) {
            // The numeric subscription id is sent as a string.
            String id = String.valueOf(selectedSubscription.getId());
            ChangePlanDetailsRequest.ChangePlanInfo changePlanInfo = new ChangePlanDetailsRequest.ChangePlanInfo();
            changePlanInfo.setSubscriptionId(id);
            changePlanInfo.setCheckIfEligible(getString(StringResourceIds.changePlanDetails_checkIfEligible));
            // The last-change day and the overdue amount come from HistoryFormatter, which is
            // given string resources as inputs. The eligibility flag is the same resource that
            // onPlanSelected later compares against the server's answer.
            changePlanInfo.setLastChangePlanDay(HistoryFormatter.getLastChangePlanDay(getString(StringResourceIds.changePlanDetails_lastChangePlanDay)));
            changePlanInfo.setOverDueAmount(HistoryFormatter.getOverDueAmount(getString(StringResourceIds.changePlanDetails_overDueAmount)));

            ChangePlanDetailsRequest changePlanDetailsRequest = new ChangePlanDetailsRequest();
            changePlanDetailsRequest.setServiceName(getString(StringResourceIds.addHistory_serviceName_getChangePlanDetails));
            changePlanDetailsRequest.setChangePlan(changePlanInfo);

            if (NetworkUtils.isNetworkAvailable(context)) {
                showLoadingDialog();

                // The plan list is fetched from the subscription's add-history URL, not from its
                // change-plan URL.
                final String baseUrl = selectedSubscription.getAddHistoryURL();

                presenter = new ApiService(context, application, this);
                ((ApiService) presenter).getAvailablePlans(baseUrl, changePlanDetailsRequest);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Shows the list only when a current plan exists and there is at least one new plan. A null
     * response, a missing current plan or an empty plan array all hide the container and show a
     * message whose OK closes the screen.
     */
    private void showAvailablePlans(ChangePlanDetailsResponse changePlanDetailsResponse) {
        if (changePlanDetailsResponse != null && changePlanDetailsResponse.getChangePlan() != null && changePlanDetailsResponse.getChangePlan().getCurrentAirtimePlan() != null && changePlanDetailsResponse.getChangePlan().getNewAirtimePlan() != null && changePlanDetailsResponse.getChangePlan().getNewAirtimePlan().size() >= 1) {
            detailsContainer.setVisibility(View.VISIBLE);
            // ChangePlanView receives the container and the whole change-plan block. It reports
            // the user's pick through onPlanSelected.
            changePlanView.setChangePlanView(detailsContainer, changePlanDetailsResponse.getChangePlan());
        } else {
            detailsContainer.setVisibility(View.GONE);

            final String tag = getString(StringResourceIds.changePlan_tag_request1_success_ifEmptyArray);
            String message = getString(StringResourceIds.changePlan_message_request1_success_ifEmptyArray);
            showMessageDialog(tag, message);
        }
    }

    /**
     * The bundle keys are string resources, so they must match the keys ChangePlanDialog reads.
     * The tag given to show() is what onPositiveAction and onNegativeAction later match. Any
     * failure while showing is only logged, so the flow stops silently.
     */
    private void showChangePlanDialog(final String ACTIVITY_TAG, final String title, final String message, final String positiveLabel, final String negativeLabel) {
        try {
            final Bundle bundle = new Bundle();
            bundle.putString(getString(StringResourceIds.key_dialog_title), title);
            bundle.putString(getString(StringResourceIds.key_dialog_message), message);
            bundle.putString(getString(StringResourceIds.key_dialog_button_positive), positiveLabel);
            bundle.putString(getString(StringResourceIds.key_dialog_button_negative), negativeLabel);

            ChangePlanDialog dialog = new ChangePlanDialog();
            dialog.setCancelable(false);
            dialog.setShowsDialog(true);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), ACTIVITY_TAG);
            // Kept so the positive and negative callbacks can clear its shows-dialog flag
            // afterwards.
            alertDoubleDialogFragment = dialog;
        } catch (final Exception e) {
            logException(e);
        }
    }

    /**
     * The text comes from remote settings, with the local string as the default. It is turned into
     * HTML with clickable links and a support-email link, then shown in a hyperlinks dialog.
     * Continue leads to the plan description dialog through onAlertPositiveClick.
     */
    private void showNoContractDialog() {
        final String tag = getString(StringResourceIds.changePlan_tag_confirmation_noContract);
        final String title = getString(StringResourceIds.changePlan_title);
        String message = getString(StringResourceIds.changePlan_noContract);
        final String positiveLabel = getString(StringResourceIds.action_continue);
        final String negativeLabel = getString(StringResourceIds.action_cancel);
        final String supportEmail = getSupportEmail();

        message = RemoteSettings.getChangePlanNoContractMsg(message);

        // Line breaks become <br/> before the split. A word that touches a line break therefore
        // forms one token with it, and that token is checked as a URL as a whole.
        message = message.replaceAll("(\r\n|\n)", "<br/>");

        // Splitting on single whitespace characters yields empty tokens for runs of spaces. Each
        // token, empty ones included, gets the spacer resource appended, so the rebuilt message
        // also ends with a spacer.
        final String[] urlArray = message.split("\\s");

        // Wrap every URL word in an anchor tag
        final StringBuilder builder = new StringBuilder();
        for (String url : urlArray) {
            if (StringUtils.isValidUrl(url)) {
                url = "<a href='" + url + "'>" + url + "</a>";
            }
            builder.append(url);
            builder.append(getString(StringResourceIds.myAccount_progressbar_space));
        }
        message = builder.toString();

        // The placeholder is replaced with a mailto anchor whose visible text is the support email
        // with a leading space.
        if (message.contains("REPLACE_EMAIL")) {
            message = message.replace("REPLACE_EMAIL", "<a href='mailto:" + supportEmail + "'>" + " " + supportEmail + "</a>");
        }

        showHyperlinksDialog(tag, title, message, positiveLabel, negativeLabel, true);
    }

    /**
     * First confirmation step, tagged planDesc1. Confirm goes on to showPlanDetailsDialog, and
     * cancel only logs.
     */
    private void showPlanDescriptionDialog() {
        final String tag = getString(StringResourceIds.changePlan_tag_confirmation_planDesc1);
        final String title = getString(StringResourceIds.changePlan_title);
        String message = getString(StringResourceIds.changePlan_planPopUpDesc_1);
        final String positiveLabel = getString(StringResourceIds.action_confirm);
        final String negativeLabel = getString(StringResourceIds.action_cancel);

        message = RemoteSettings.getChangePlanPopUpDesc(message);

        showChangePlanDialog(tag, title, message, positiveLabel, negativeLabel);
    }

    /**
     * Second confirmation step, tagged planDesc2, and its confirm submits the change. The title
     * falls back to the screen title when the new plan has no title.
     */
    private void showPlanDetailsDialog() {
        final String tag = getString(StringResourceIds.changePlan_tag_confirmation_planDesc2);
        String title = getString(StringResourceIds.changePlan_title);
        String message = getString(StringResourceIds.changePlan_planPopUpDesc_2);
        final String positiveLabel = getString(StringResourceIds.action_confirm);
        final String negativeLabel = getString(StringResourceIds.action_cancel);

        String popUpTitle;
        if (newAirtimePlan != null && StringUtils.hasValue(newAirtimePlan.getTitle())) {
            popUpTitle = newAirtimePlan.getTitle();
        } else {
            popUpTitle = title;
        }

        String description;
        if (newAirtimePlan != null && StringUtils.hasValue(newAirtimePlan.getDescription())) {
            description = newAirtimePlan.getDescription();
        } else {
            description = "";
        }

        // The remote text is followed directly by selectedPlanValue, so it may include the handset
        // fee added in onPlanSelected.
        message = RemoteSettings.getChangePlanPopUpDesc2(message);
        message += StringUtils.hasValue(selectedPlanValue) ? selectedPlanValue : "";

        if (StringUtils.hasValue(description)) {
            // Example: with description "Calls,Texts", the message gains ".\nDetails:\n- Calls\n-
            // Texts\n". Spaces around commas are kept in each item. Without a comma, the whole
            // description follows "Details:" as one line.
            if (description.contains(",")) {
                final StringBuilder additionalMessage = new StringBuilder();
                final String[] array = description.split(",");
                for (String value : array) {
                    additionalMessage.append("- " + value + "\n");
                }
                message += ".\nDetails:\n" + additionalMessage.toString();
            } else {
                final String additionalMessage = description;
                message += ".\nDetails:\n" + additionalMessage;
            }
        }

        // Drops the trailing newline that the comma branch leaves after its last item.
        message = message.trim();

        showChangePlanDialog(tag, popUpTitle, message, positiveLabel, negativeLabel);
    }

    /**
     * Shown only when the contract end date is still in the future. The raw plan value and handset
     * fee go in the bundle, and ChangePlanDetailsDialog formats and totals them itself. Its
     * buttons return to onContractPositive and onContractNegative.
     */
    private void showContractDetailsDialog(final String planFee, final String handsetFee) {
        try {
            final String tag = getString(StringResourceIds.changePlan_tag_confirmation_contract);

            final Bundle bundle = new Bundle();
            bundle.putString(getString(StringResourceIds.changePlan_key_planFee), planFee);
            bundle.putString(getString(StringResourceIds.changePlan_key_handsetFee), handsetFee);

            ChangePlanDetailsDialog dialog = new ChangePlanDetailsDialog();
            dialog.setCancelable(false);
            dialog.setShowsDialog(true);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), tag);
            alertDoubleDialogFragment = dialog;
        } catch (final Exception e) {
            logException(e);
        }
    }

    /**
     * Single-button message with the screen title. Its OK reaches onAlertPositiveClick, where the
     * tag decides whether the screen closes and with which result.
     */
    private void showMessageDialog(final String tag, final String message) {
        final String title = getString(StringResourceIds.changePlan_title);
        final String positiveLabel = getString(StringResourceIds.action_ok);

        showAlertDialog(tag, title, message, positiveLabel);
    }

    @Override
    public void onResponse(final ApiResponse response) {
        // Dismissed before any check, so the loading dialog closes even when the response or its
        // model is null.
        dismissLoadingDialog();

        if (response != null && response.getResponseModel() != null) {
            // The model type tells the two requests apart. ChangePlanDetailsResponse answers the
            // plan-list request, and ChangePlanResult answers the submit.
            if (response.getResponseModel() instanceof ChangePlanDetailsResponse) {

                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_changePlanDetails_success));

                showAvailablePlans((ChangePlanDetailsResponse) response.getResponseModel());
            } else if (response.getResponseModel() instanceof ChangePlanResult) {

                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_changePlan_success));

                // The success dialog appears only when the server sent a message. The history note
                // below is added in every success case.
                String message = ((ChangePlanResult) response.getResponseModel()).getMessage();
                if (StringUtils.hasValue(message)) {
                    final String tag = getString(StringResourceIds.changePlan_tag_request2_success);
                    showMessageDialog(tag, message);
                }

                final String maskedPhoneNumber = AddHistoryControllerActivity.getMaskedPhoneNumber();
                String maskedCustomerName = customerName.toUpperCase();
                final String currentPlanValue = newPlanTitle.toUpperCase();

                // The note format takes the masked phone number, the upper-cased customer name and
                // the upper-cased new plan title, in that order.
                message = String.format(getString(StringResourceIds.addHistory_historyNote_changePlanSuccess), maskedPhoneNumber, maskedCustomerName, currentPlanValue);
                addHistoryNote(message);
            }
        }
    }

    @Override
    public void onError(final ApiResponse response) {
        dismissLoadingDialog();

        // The header endpoint decides which failure branch runs. Any endpoint other than the two
        // below only dismisses the loading dialog.
        ApiEndpoint endpoint = response.getHeaderInfo();
        if (endpoint != null) {
            String api = "ApiRequest - " + endpoint.name();
        }

        String errorBody = response.getBody();
        // An empty error body skips both branches, so no dialog or history note follows.
        if (StringUtils.hasValue(errorBody)) {
            if (endpoint == ApiEndpoint.AVAILABLE_PLANS) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_changePlanDetails_failed));

                // A failed plan list hides the container. The dialog's OK then finishes the screen
                // with RESULT_OK.
                detailsContainer.setVisibility(View.GONE);

                final String tag = getString(StringResourceIds.changePlan_tag_request1_failed);
                showMessageDialog(tag, errorBody);
            } else if (endpoint == ApiEndpoint.CHANGE_PLAN) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_changePlan_failed));

                final String tag = getString(StringResourceIds.changePlan_tag_request2_failed);
                showMessageDialog(tag, errorBody);

                // The text for the note comes from getValueOrDefault, given the response and the
                // error body. It is the fourth format argument, after the same three values as the
                // success note.
                String notes = getValueOrDefault(response, errorBody);

                final String maskedPhoneNumber = AddHistoryControllerActivity.getMaskedPhoneNumber();
                String maskedCustomerName = customerName.toUpperCase();
                final String currentPlanValue = newPlanTitle.toUpperCase();

                String message = String.format(getString(StringResourceIds.addHistory_historyNote_changePlanError), maskedPhoneNumber, maskedCustomerName, currentPlanValue, notes);
                addHistoryNote(message);
            }
        }
    }

    /**
     * Eligibility needs the server's isEligible to match the check-if-eligible resource, ignoring
     * case, plus a current plan and a picked plan. Otherwise an ineligible message appears, whose
     * OK closes the screen. On success the chosen plans are stored before any dialog opens.
     */
    @Override
    public void onPlanSelected(ChangePlanDetailsResponse.ChangePlanResponse changePlanResponse, ChangePlanDetailsResponse.ChangePlanResponse.NewAirtimePlan selectedNewAirtimePlan) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_select));

        if (changePlanResponse != null && StringUtils.hasValue(changePlanResponse.getIsEligible()) && changePlanResponse.getIsEligible().equalsIgnoreCase(getString(StringResourceIds.changePlanDetails_checkIfEligible)) && changePlanResponse.getCurrentAirtimePlan() != null && selectedNewAirtimePlan != null) {

            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_changePlan_isEligible_Y));

            currentAirtimePlan = changePlanResponse.getCurrentAirtimePlan();
            newAirtimePlan = selectedNewAirtimePlan;

            selectedPlanValue = selectedNewAirtimePlan.getValue();

            // Without a stored account response that has a contract end date, the no-contract
            // dialog opens. In that case customerName keeps its previous value (initially empty),
            // and that value goes into the history notes.
            final MyAccountResponse myAccountResponse = loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);
            newPlanTitle = newAirtimePlan.getTitle();
            if (myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getContractEndDate())) {
                customerName = myAccountResponse.getName();
                String format = getString(StringResourceIds.format_myAccount_contractEndDate);
                String contractEndDate = myAccountResponse.getContractEndDate();
                // The end date is moved back one day and has its dots removed before the
                // comparison. A contract therefore counts as ending a day earlier than stored.
                contractEndDate = DateUtils.getYesterdayDate(contractEndDate, format);
                contractEndDate = StringUtils.removeDots(contractEndDate);

                // Today's date comes from the Sydney helper. If that is empty, today is taken from
                // the device clock in the same format as the end date.
                String today = SydneyDateUtils.getMonthDayYear();
                if (!StringUtils.hasValue(today)) {
                    today = DateUtils.formatDate(new Date(), format);
                }

                if (DateUtils.isValidFutureDate(format, contractEndDate, today)) {
                    String planFee = selectedNewAirtimePlan.getValue();
                    String handsetFee = myAccountResponse.getHandsetFee();
                    // A handset fee is added to selectedPlanValue only when it is present and not
                    // a zero amount. The fee dialog still receives the plan fee and the handset
                    // fee separately.
                    if (StringUtils.hasValue(handsetFee) && !StringUtils.isZeroAmount(handsetFee)) {
                        selectedPlanValue = MoneyUtils.addAmounts(planFee, handsetFee);
                    }

                    showContractDetailsDialog(planFee, handsetFee);
                } else {
                    showNoContractDialog();
                }
            } else {
                showNoContractDialog();
            }
        } else {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_action_dialog_changePlan_isEligible_N));

            final String tag = getString(StringResourceIds.changePlan_tag_isEligible_N);
            final String message = getString(StringResourceIds.changePlan_message_isEligible_N);
            showMessageDialog(tag, message);
        }
    }

    /**
     * Handles OK or continue on single-action dialogs by tag. The failure, empty-list and
     * ineligible tags finish with RESULT_OK. A successful change finishes with code 96. The
     * no-contract tag continues to the first confirmation. An unmatched or empty tag only
     * dismisses the dialog.
     */
    @Override
    public void onAlertPositiveClick(final DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            final String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_request1_success_ifEmptyArray)) || tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_request1_failed))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_ok_changePlanDetails_failed));

                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_request2_success))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_ok_changePlan_success));

                    setResult(96);
                    finish();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_request2_failed))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_ok_changePlan_failed));

                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_confirmation_noContract))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_confirmation_noContract_continue));

                    showPlanDescriptionDialog();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_isEligible_N))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_ok_isEligible_N));

                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }

        // Clears the flag on alertDialogFragment, not on the double-dialog field that the
        // confirmation callbacks clear.
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme chooses between two layouts. Both must hold every view id looked up below.
        if (ThemeColors.isDarkTheme()) {
            setContentView(LayoutIds.activity_change_plan_dark);
        } else {
            setContentView(LayoutIds.activity_change_plan);
        }

        screenName = getClass().getSimpleName();

        String stringTitle = getString(StringResourceIds.changePlan_title);
        setupHeaderTitle(stringTitle);

        final TextView headerDesc = (TextView) findViewById(ResourceIds.textView_layer_header_desc);

        detailsContainer = (ScrollView) findViewById(ResourceIds.scrollView_container);

        changePlanView = (ChangePlanView) findViewById(ResourceIds.linear_changePlanView);
        changePlanView.setChangePlanListener(this);

        String desc = getString(StringResourceIds.changePlan_planDescription);
        // The header text is the remote-settings value with the local string as its default.
        // linkifyView then makes links inside it clickable.
        desc = RemoteSettings.getChangePlanDescriptionNew(desc);

        headerDesc.setText(desc);
        linkifyView(headerDesc);

        if (selectedSubscription != null) {
            final String phoneNumber = selectedSubscription.getPhoneNumber();
            final String serviceNickname = selectedSubscription.getServiceNickname();
            // Builds "phone\nnickname" from whichever parts exist. The nickname is left out when
            // it equals the not-available text, ignoring case. With no phone number, the text
            // starts with a newline.
            String headerName = "";
            if (StringUtils.hasValue(phoneNumber)) {
                headerName += PhoneUtils.normalizeToLocal(phoneNumber, false);
            }

            if (StringUtils.hasValue(serviceNickname) && !serviceNickname.equalsIgnoreCase(getString(StringResourceIds.message_notAvailable))) {
                headerName += "\n" + serviceNickname;
            }

            final TextView headerTextView = (TextView) findViewById(ResourceIds.textView_layer_header_name);
            headerTextView.setText(headerName);
        }

        // Runs last because the response handler writes into detailsContainer and changePlanView,
        // which are bound above.
        requestAvailablePlans();
    }

    @Override
    public void onPositiveAction(final DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            final String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_confirmation_planDesc1))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_confirmation_planDesc1_confirm));

                    showPlanDetailsDialog();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_confirmation_planDesc2))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_confirmation_planDesc2_confirm));

                    submitChangePlan();
                }
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }


    @Override
    public void onNegativeAction(final DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            final String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_confirmation_planDesc1))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_confirmation_planDesc1_cancel));

                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_confirmation_planDesc2))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_confirmation_planDesc2_cancel));
                }
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onDialogCancel(final DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            final String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_confirmation_noContract))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_confirmation_noContract_cancel));
                }
            }
        }

        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onLinkClicked(final String url) {
        String action = getString(StringResourceIds.analytics_action_hyperlink_changePlan_cis);
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_hyperlink), action);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (final ActivityNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onContractPositive(final DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            final String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_confirmation_contract))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_confirmation_contract_continue));

                    showPlanDescriptionDialog();
                }
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onContractNegative(final DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            final String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.changePlan_tag_confirmation_contract))) {

                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePlan_confirmation_contract_cancel));
                }
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }
}
