/*
 * Forgot-email subclasses use the three screen IDs as the screen ID of their requests. Both
 * request methods send nothing unless the network is up and the request is non-null. The two
 * dialog helpers log the result as an analytics event and then show it with fixed titles and
 * buttons.
 */
package com.torvetor.connect.login.views;

import android.os.Bundle;

import app.network.SessionState;
import app.resources.StringResourceIds;
import app.util.StringUtils;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.login.models.CanChangeRegisteredEmailRequest;
import com.torvetor.connect.login.models.ChangeEmailRequest;

/**
 * Base for the forgot-email screens. Each call checks the network, logs an event, hides the
 * keyboard and shows a progress dialog before calling restfulServiceClient. Subclasses handle the
 * responses.
 */
public class ForgotEmailControllerActivity extends LoginControllerActivity {

    /**
     * Each screen ID names one step of the flow. ForgotEmailDobActivity sends screenIdDob.
     */
    public final String screenIdDob = "CanChangeRegisteredEmailDOB";
    public final String screenIdPhysicalAddress = "CanChangeRegisteredEmailPhysicalAddress";
    public final String screenIdChangeRegisteredEmail = "ChangeRegisteredEmail";

    // ** -------------------------------------------------------------------------- **
    // ** AppCompatActivity Methods
    // ** -------------------------------------------------------------------------- **

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // ** -------------------------------------------------------------------------- **
    // ** Service Methods
    // ** -------------------------------------------------------------------------- **

    public void checkCanChangeRegisteredEmail(CanChangeRegisteredEmailRequest request, String hponNumber) {
        // A null request falls through to the no-network dialog, the same as having no connection.
        if (SessionState.isNetworkAvailable() && request != null) {
            int analyticValue = StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_dob_called;
            // A non-empty hponNumber marks the home-address variant for analytics. An empty one,
            // as the date-of-birth screen passes, logs the dob event. The value is passed on to
            // the client either way.
            if (StringUtils.hasValue(hponNumber)) {
                analyticValue = StringResourceIds.analytics_forgotEmail_api_canChangeRegisteredEmail_homeAddress_called;
            }
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                    getString(analyticValue));
            hideKeyboardFromFocus();
            // The dialog stays open until the subclass's response or error handler dismisses it.
            showLoadingDialog();
            restfulServiceClient.canChangeRegEmail(request, hponNumber);
        } else {
            showNoNetworkDialog();
        }
    }

    public void changeRegisteredEmail(ChangeEmailRequest request, String transactionId) {
        if (SessionState.isNetworkAvailable() && request != null) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                    getString(StringResourceIds.analytics_forgotEmail_api_changeRegisteredEmail_called));
            hideKeyboardFromFocus();
            showLoadingDialog();
            // The transactionId is passed through unchanged with the request.
            restfulServiceClient.changeRegEmail(request, transactionId);
        } else {
            showNoNetworkDialog();
        }
    }

    public void showForgotEmailFailure(String message) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                getString(StringResourceIds.analytics_forgotEmail_popup_result_failed));
        // The error tag and the OK button separate this dialog from the success one below.
        showAlertDialog(getString(StringResourceIds.dialog_tag_error),
                getString(StringResourceIds.forgotEmail_title),
                message,
                getString(StringResourceIds.action_ok));
    }

    public void showForgotEmailSuccess(String message) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotEmail),
                getString(StringResourceIds.analytics_forgotEmail_popup_result_success));
        // Uses a tag shared with the ownership-change finish dialog and a Done button.
        showAlertDialog(getString(StringResourceIds.changeOwnership_tag_incoming_finish),
                getString(StringResourceIds.forgotEmail_title),
                message,
                getString(StringResourceIds.action_done));
    }

}//Ends-ForgotEmailControllerActivity
