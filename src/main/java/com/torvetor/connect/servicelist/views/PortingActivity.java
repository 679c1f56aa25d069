/*
 * Shows a rejected number-porting notice and sends the user on to resubmit, assign a new number or
 * reset the SIM; each of these screens is opened with request code 1000. onCreate reads the
 * account mode and two texts from the intent extras into static fields. It then builds the
 * analytics screen name and the message, and binds them to a PortingRowView, which calls back
 * through PortingRowListener. When a child screen finishes with RESULT_OK, onActivityResult
 * finishes this screen with RESULT_OK too, so success passes up the chain. PortingAssignActivity
 * and PortingReleaseActivity extend this class and reuse its statics, exitFlow, result dialogs and
 * clearLoginCache.
 */
package com.torvetor.connect.servicelist.views;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.views.LoginControllerActivity;
import com.torvetor.connect.servicelist.views.customs.PortingRowView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

public class PortingActivity extends LoginControllerActivity implements PortingRowView.PortingRowListener {
    /**
     * Static, so the values outlive this instance: a subclass started by onAssign or onRelease
     * gets an intent with no extras, so it keeps the values the parent screen stored here.
     */
    private static boolean isSingleAccount = false;
    private static String statusDescription = "";
    private static String rejectSummary = "";

    /**
     * Runs after the OK on a success dialog. A single-account user is logged out; a multi-account
     * user returns RESULT_OK. In a subclass, that result reaches the parent's onActivityResult,
     * which then finishes with RESULT_OK as well.
     */
    private void exitFlow() {
        if (isSingleAccount) {
            logout("", true, 0);
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    // PortingRowView.PortingRowListener
    @Override
    public void onResubmit() {
        // All child screens share request code 1000, and onActivityResult checks only this code
        // and RESULT_OK, not which child answered.
        Intent i = new Intent(context, PortingResubmitActivity.class);
        startActivityForResult(i, 1000);
    }

    @Override
    public void onAssign() {
        Intent i = new Intent(context, PortingAssignActivity.class);
        startActivityForResult(i, 1000);
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialog2) {
        // Only the success and release-success tags end the flow, compared case-insensitively; a
        // dialog with any other tag, such as the failed tag, just closes.
        if (dialog2 != null) {
            dialog2.dismiss();

            String tag = dialog2.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.porting_tag_success))) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_porting_confirmationSuccess_ok));

                    exitFlow();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.porting_tag_releaseConfirmationSuccess))) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_porting_releaseConfirmationSuccess_ok));

                    exitFlow();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child that finishes with RESULT_CANCELED, or without calling setResult, leaves this
        // screen open.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // forward result
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    // BaseActivity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In a subclass this layout is set and bound first, then replaced when the subclass calls
        // its own setContentView.
        setContentView(LayoutIds.activity_porting);

        setHeaderTitle(getString(StringResourceIds.porting_title), false);

        // The name is built in two parts: a single-account postpaid user gets
        // "RejectedPortSingleLoginPostpaid", and a multi-account user without a postpaid service
        // type gets "RejectedPortMultiLoginPrepaid".
        screenName = "RejectedPortMultiLogin";

        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Extras are read only when present; missing keys fall back to false and empty
            // strings.
            isSingleAccount = args.getBoolean(getString(StringResourceIds.porting_key_isSingleAccount), false);
            if (isSingleAccount) {
                screenName = "RejectedPortSingleLogin";
            }
            statusDescription = args.getString(getString(StringResourceIds.porting_key_statusDescription), "");
            rejectSummary = args.getString(getString(StringResourceIds.porting_key_rejectSummary), "");
        }

        String serviceType = "";
        if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getServiceTypeNew())) {
            serviceType = CommonActivity.selectedSubscription.getServiceTypeNew();
        }

        // postpaid or prepaid
        boolean isPostpaid = false;
        // Postpaid means the service type starts with the postpaid type string; an empty or
        // missing service type counts as prepaid.
        if (StringUtils.hasValue(serviceType) && serviceType
                .startsWith(getString(StringResourceIds.subscription_type_postpaid))) {
            screenName += "Postpaid";
            isPostpaid = true;
        } else {
            screenName += "Prepaid";
        }

        // Precedence: statusDescription from the extras, then the selected subscription's porting
        // error, then the generic porting error string.
        String errorMessage;
        if (StringUtils.hasValue(statusDescription)) {
            errorMessage = statusDescription;
        } else {
            if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription
                    .getPortingError())) {
                errorMessage = CommonActivity.selectedSubscription.getPortingError();
            } else {
                errorMessage = getString(StringResourceIds.porting_message_portingError);
            }
        }

        String desc = "";
        // A non-empty rejectSummary replaces both the postpaid and the prepaid description.
        if (StringUtils.hasValue(rejectSummary)) {
            desc = rejectSummary;
        } else if (isPostpaid) {
            desc = getString(StringResourceIds.porting_desc_postpaid);
        } else {
            desc = getString(StringResourceIds.porting_desc_prepaid);
        }

        // Joined with no separator, so any spacing has to be inside the strings themselves.
        String desc2 = errorMessage + desc;

        PortingRowView portingView = (PortingRowView) findViewById(ResourceIds.linear_portingView);
        portingView.setPortingRowListener(this);
        portingView.bind(isPostpaid, isSingleAccount, desc2);
    }

    @Override
    public void onCancel() {
        // Single-account users are logged out. Otherwise the screen finishes without setResult, so
        // the launching activity receives RESULT_CANCELED.
        if (isSingleAccount) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                    getString(StringResourceIds.analytics_action_button_porting_logout));

            // logout
            logout("", true, 0);
        } else {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                    getString(StringResourceIds.analytics_action_button_porting_cancel));

            finish();
        }
    }

    // Common

    public void showResultDialog(String title, String message, boolean success) {
        String tag = getString(StringResourceIds.porting_tag_failed);
        String buttonText = getString(StringResourceIds.action_ok);

        // Only the success tag is matched in onAlertPositiveClick to end the flow.
        if (success) {
            tag = getString(StringResourceIds.porting_tag_success);
            buttonText = getString(StringResourceIds.action_done);
        }

        showAlertDialog(tag, title, message, buttonText);
    }

    /**
     * Runs after a successful assign or SIM reset. If the remembered auto-login username and
     * phoneNumber are the same number once both are normalized to international form, the stored
     * login is overwritten with a newly constructed AutoLoginRequest. A stored login with no
     * username or password, or one for another number, is left as it is. flagFour is set on every
     * call.
     */
    public void clearLoginCache(String phoneNumber) {
        CommonActivity.flagFour = true;

        AutoLoginRequest request = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed),
                AutoLoginRequest.class);
        if (request != null && StringUtils.hasValue(request.getUsername()) && StringUtils.hasValue(request
                .getPassword())) {
            if (PhoneUtils.normalizeToInternational(request.getUsername(), false).equalsIgnoreCase(PhoneUtils
                    .normalizeToInternational(phoneNumber, false))) {
                AutoLoginRequest newRequest = new AutoLoginRequest();

                // update preferences
                saveToPreferences(getString(StringResourceIds.key_preferences_login_succeed), newRequest);
            }
        }
    }

    @Override
    public void onRelease() {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_button_porting_portFailureHelp));

        // The release screen opens only when the remote setting returns 1; for any other value the
        // tap is logged and nothing else happens.
        if (RemoteSettings.getEnableResetSim(getString(StringResourceIds.settings_enableResetSim)) == 1) {
            Intent i = new Intent(context, PortingReleaseActivity.class);
            startActivityForResult(i, 1000);
        }
    }
}
