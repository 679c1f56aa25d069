/*
 * Lets the user resubmit a port-in request for the subscription held in
 * CommonActivity.selectedSubscription. onCreate reads that subscription's phone number and
 * resubmit URL plus a remote setting, then fills a PortingResubmitView with read-only rows and a
 * shared PortingUpdate. When the view calls submit, the form is checked, and a valid form is
 * turned into a PortingUpdateRequest before a consent dialog opens. Only that dialog's positive
 * button, matched by tag, writes a history note and sends the request after a delay. The server
 * reply arrives in onResponse or onError, and dobSetting decides throughout whether date of birth
 * is shown, checked and sent.
 */
package com.torvetor.connect.servicelist.views;

import android.app.DialogFragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.dialogs.HyperlinksDoubleDialog;
import com.torvetor.connect.servicelist.models.PortingRow;
import com.torvetor.connect.servicelist.models.PortingUpdate;
import com.torvetor.connect.servicelist.models.PortingUpdateRequest;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import app.network.MessageResponse;
import com.torvetor.connect.servicelist.views.customs.PortingResubmitView;

import app.api.ApiResponse;
import app.network.SessionState;
import remote.RemoteText;
import app.resources.ArrayIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;

public class PortingResubmitActivity extends PortingActivity implements PortingResubmitView.PortingResubmitListener {

    /**
     * Copied from isCheckedActRefNo on each valid submit. onPositiveClick treats the request as
     * postpaid only when this is true and the request's reference number is also non-empty.
     */
    private boolean hasAccountReferenceNumber = false;
    /**
     * Read in onCreate before the rows are built. Only 0 adds the date-of-birth row, runs the
     * three date checks in submit and sends the form's date; any other value sends a fixed date
     * string instead.
     */
    private int dobSetting = 0;
    /**
     * These start empty so later string work has a value when the subscription lacks them.
     * descriptionHtml stays empty unless onCreate finds every part of the linked description.
     */
    private String phoneNumber = "", resubmitUrl = "", descriptionHtml = "";
    /**
     * Built only after all of submit's checks pass, and replaced on every later pass.
     * onPositiveClick sends nothing while it is null.
     */
    private PortingUpdateRequest resubmitRequest;
    /**
     * Shared with PortingResubmitView. buildPortingRows writes the number and date into it, and
     * submit replaces it with the update the view hands back.
     */
    private PortingUpdate portingForm;

    /**
     * Turns a leading 0 into the 61 prefix, e.g. 0400111222 becomes 61400111222. replaceFirst
     * changes only the first 0, which startsWith has shown is the leading one. Null, empty and
     * numbers without a leading 0 are returned as given.
     */
    private String normalizeMsn(String msn) {
        if (StringUtils.hasValue(msn)) {
            if (msn.startsWith("0")) {
                return msn.replaceFirst("0", "61");
            }
        }
        return msn;
    }

    private void setupPortingRowView() {
        // Must exist before buildPortingRows runs, because that method writes the number and date
        // into it.
        portingForm = new PortingUpdate();
        ArrayList<PortingRow> items = buildPortingRows();
        PortingResubmitView view = findViewById(ResourceIds.linear_portingRowView);
        // With this activity as listener, the view's submit, cancel and boundary touches call back
        // into the methods below.
        view.setPortingResubmitListener(this);
        view.setup(this, items, portingForm, "", descriptionHtml);
    }

    /**
     * Shows the consent text as hyperlinked HTML in a two-button dialog. Its tag is the key
     * onPositiveClick and onNegativeClick compare against, so all three must use the same string.
     */
    private void showConsentDialog() {
        try {
            String tag = getString(StringResourceIds.porting_tag_submit);
            String title = getString(StringResourceIds.porting_title_information);
            String positiveName = getString(StringResourceIds.action_iAgree);
            String negativeName = getString(StringResourceIds.action_iDisagree);
            Bundle args = new Bundle();
            args.putString(getString(StringResourceIds.key_dialog_title), title);
            args.putString(getString(StringResourceIds.key_dialog_hyperlink),
                    "I authorise the mobile number above, the identity of the gaining service provider and the network type to be disclosed to other network providers and porting service providers and financial institutions otherwise not involved in the porting process for the purpose of routing calls, complaints handling, fraud prevention and to assist in fraud investigations, customer network fault management and routing of SMS messages to that mobile phone number after porting has taken place.<br/><br/>I also acknowledge and agree that:<br/><br/>I am authorised to request porting of the mobile telephone number listed on this form, as account holder, from my current service provider, to Sample Telco. Sample Telco has advised me that all the services related to the mobile number I am porting may be disconnected from my existing service provider, and may result in finalisation of my account.<br/>My device must be compatible with the <a href='https://telco.example/content/s3/PRINCIPLE%20DEVICE%20GUIDELINES.pdf'>Sample Telco Device guidelines</a> to access services on the network.<br/>I will not deactivate my existing service when porting as only \u2018active\u2019 mobile numbers can be ported.<br/><br/>I have read and accept these terms and conditions to port my number to Sample Telco.<br/><br/>I also acknowledge that Sample Telco has advised me that:<br/><br/>There may be costs and obligations associated with my existing mobile service and with porting my mobile number.<br/>I may or may not have an existing contract with my current mobile telephone service provider.<br/>If I have an existing contract with my existing service provider, I may incur an early termination payment<br/>");
            args.putString(getString(StringResourceIds.key_dialog_button_positive), positiveName);
            args.putString(getString(StringResourceIds.key_dialog_button_negative), negativeName);

            HyperlinksDoubleDialog fragment = new HyperlinksDoubleDialog();
            fragment.setCancelable(true);
            fragment.setShowsDialog(true);
            fragment.setArguments(args);
            // show commits a fragment transaction, which throws IllegalStateException once the
            // activity state has been saved. That case is logged and passed to handleIllegalState
            // instead of ending the app.
            fragment.show(getFragmentManager(), tag);
        } catch (IllegalStateException e) {
            logException(e);
            handleIllegalState();
        }
    }

    /**
     * The progress dialog shown here is closed by hideProgressDialog in onResponse or onError.
     * Without a network neither the dialog nor the request starts.
     */
    private void submitResubmitRequest() {
        if (SessionState.isNetworkAvailable()) {
            showLoadingDialog();
            // The Handler uses the calling thread's looper, so the request starts about one second
            // after the loading dialog appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    restfulServiceClient.addService(resubmitUrl, resubmitRequest);
                }
            }, 1000);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Every row is read-only and mandatory; only tag, title, value and input type differ between
     * them.
     */
    private PortingRow createPortingRow(String tag, String title, String value, int inputType) {
        PortingRow row = new PortingRow();
        row.setTag(tag);
        row.setTitle(title);
        row.setValue(value);
        row.setEditable(false);
        row.setMandatory(true);
        row.setInputType(inputType);
        return row;
    }

    private ArrayList<PortingRow> buildPortingRows() {
        // Titles are taken by index 0 to 2, matching the row tags. The typed array is recycled
        // before returning.
        TypedArray titles = getResources().obtainTypedArray(ArrayIds.porting_titles);
        ArrayList<PortingRow> items = new ArrayList<>();

        // The number row shows the normalized form, so 0400111222 appears as 61400111222, and the
        // same value is stored in portingForm.
        String msn = normalizeMsn(phoneNumber);
        // Keeps a null result out of the row and the form, so both always get a string.
        if (!StringUtils.hasValue(msn)) {
            msn = "";
        }
        portingForm.setMsn(msn);

        PortingRow row; // tag, title, value, inputType
        row = createPortingRow(String.valueOf(0), titles.getString(0), msn, InputType.TYPE_CLASS_NUMBER);
        items.add(row);

        // The second row starts empty; its value is filled in through the view.
        row = createPortingRow(String.valueOf(1), titles.getString(1), "", InputType.TYPE_CLASS_TEXT);
        items.add(row);

        // The date row is added only when dobSetting is 0. The row shows the date in the display
        // format with dots removed, while the form keeps it in the REST format that submit later
        // validates.
        if (dobSetting == 0) {
            String displayDate, displayValue;
            displayDate = StringUtils.removeDots(DateUtils.getDateOrNow(getString(StringResourceIds.format_porting_display)));
            displayValue = StringUtils.hasValue(displayDate) ? displayDate : "";

            row = createPortingRow(String.valueOf(2), titles.getString(2), displayValue, InputType.TYPE_CLASS_TEXT);
            portingForm.setDob(DateUtils.getDateOrNow(getString(StringResourceIds.format_rest_api)));
            items.add(row);
        }

        titles.recycle();
        return items;
    }

    @Override
    public void onPositiveClick(DialogFragment fragment) {
        if (fragment != null) {
            fragment.dismiss();
            String tag = fragment.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.porting_tag_submit))) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_porting_confirmation_iAgree));
                if (resubmitRequest != null) {
                    // The reference stays empty when the request has none, so isPostpaid needs
                    // both the flag from submit and a non-empty reference.
                    String msn = resubmitRequest.getMsn(), provider = resubmitRequest.getOperator(), actRef = "";
                    if (StringUtils.hasValue(resubmitRequest.getAccountReferenceNumber())) {
                        actRef = resubmitRequest.getAccountReferenceNumber();
                    }
                    boolean isPostpaid = hasAccountReferenceNumber && StringUtils.hasValue(actRef);
                    String planType = isPostpaid ? "Postpaid" : "Prepaid";
                    String historyNote;
                    if (isPostpaid) {
                        // The postpaid note takes four values, including the reference; the
                        // prepaid one takes three.
                        historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_resubmitsFailedPortInPostpaid), msn, provider, planType, actRef);
                    } else {
                        historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_resubmitsFailedPortInPrepaid), msn, provider, planType);
                    }
                    // The note is added before the request is sent, so it is written whether or
                    // not the server later accepts the resubmission.
                    addHistoryNote(historyNote);

                    submitResubmitRequest();
                }
            }
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();
        // Only a MessageResponse with a non-empty message gets a dialog. Any other result just
        // closes the progress dialog.
        if (response != null) {
            if (response.getResponseModel() != null) {
                Object modelObj = response.getResponseModel();
                if (modelObj instanceof MessageResponse) {
                    // Success analytics are split on whether the last valid submission used an
                    // account reference.
                    String analyticsAction = hasAccountReferenceNumber ? getString(StringResourceIds.analytics_action_service_portingWithARN_success) : getString(StringResourceIds.analytics_action_service_portingWithoutARN_success);
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), analyticsAction);
                    String cspResponse = ((MessageResponse) modelObj).getMessage();
                    if (StringUtils.hasValue(cspResponse)) {
                        // This call passes true, while validation failures and onError pass false.
                        showResultDialog(getString(StringResourceIds.porting_title_resubmit), cspResponse, true);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        // Both outcomes are logged under the ARN or non-ARN action. hasAccountReferenceNumber
        // follows the reference choice of the latest valid submission, because onSubmit sets it
        // each time it builds a request.
        String analyticsAction = hasAccountReferenceNumber ? getString(StringResourceIds.analytics_action_service_portingWithARN_failed) : getString(StringResourceIds.analytics_action_service_portingWithoutARN_failed);
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_service), analyticsAction);
        // The server body is shown as it arrives; an empty body means no dialog appears once the
        // loading dialog closes.
        String errorMsg = response.getBody();
        if (StringUtils.hasValue(errorMsg)) {
            showResultDialog(getString(StringResourceIds.porting_title_resubmit), errorMsg, false);
        }
    }

    @Override
    public void submit(PortingUpdate portingUpdate) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_porting_submit));

        // Kept even when validation fails, so the activity always holds the form most recently
        // entered.
        portingForm = portingUpdate;
        String title = getString(StringResourceIds.porting_title_resubmit);
        String msn = portingUpdate.getMsn(), provider = portingUpdate.getOperator(), dnoId = portingUpdate.getDnoId();
        String actRefNo = portingUpdate.getAccountReferenceNumber(), format = getString(StringResourceIds.format_rest_api);
        boolean isActRefNo = portingUpdate.isCheckedActRefNo();
        String dobRequest = portingUpdate.getDob();
        String todayStr = DateUtils.formatDate(new Date(), getString(StringResourceIds.format_rest_api));

        String errorMsg;
        if (!PhoneUtils.isMobileNumber(msn)) {
            errorMsg = getString(StringResourceIds.porting_err_phoneNumber);
            showResultDialog(title, errorMsg, false);
        } else if (!StringUtils.hasValue(provider)) {
            errorMsg = getString(StringResourceIds.porting_err_provider);
            showResultDialog(title, errorMsg, false);
        } else if (dobSetting == 0 && !DateUtils.isValidDate(format, dobRequest)) {
            errorMsg = getString(StringResourceIds.porting_err_dob);
            showResultDialog(title, errorMsg, false);
        } else if (dobSetting == 0 && DateUtils.isValidFutureDate(format, dobRequest, todayStr)) {
            errorMsg = getString(StringResourceIds.porting_err_dobFutureDate);
            showResultDialog(title, errorMsg, false);
        } else if (dobSetting == 0 && !DateUtils.isOlderThanYears(format, dobRequest, 10)) {
            errorMsg = getString(StringResourceIds.porting_err_dobYearsOld);
            showResultDialog(title, errorMsg, false);
        } else if (isActRefNo && actRefNo.length() < getResources().getInteger(IntegerIds.porting_accountReferenceNumber_minLength)) {
            errorMsg = getString(StringResourceIds.porting_err_accountReferenceNumber);
            showResultDialog(title, errorMsg, false);
        } else {
            // Only a valid form reaches this branch. The number is normalized the same way as for
            // the first row, and the request is sent later from onPositiveClick, only after the
            // user agrees.
            msn = normalizeMsn(msn);
            resubmitRequest = new PortingUpdateRequest();
            resubmitRequest.setMsn(msn);
            resubmitRequest.setOperator(provider);
            resubmitRequest.setDnoId(dnoId);
            if (dobSetting == 0) {
                resubmitRequest.setDob(dobRequest);
            } else {
                // With date of birth turned off, a fixed date string is sent in place of a form
                // value.
                resubmitRequest.setDob("0001-01-01");
            }
            // Recorded before the consent dialog, so onPositiveClick and the response handlers see
            // this submission's choice.
            hasAccountReferenceNumber = isActRefNo;
            if (isActRefNo) {
                resubmitRequest.setAccountReferenceNumber(actRefNo);
            }
            showConsentDialog();
        }
    }

    @Override
    public void onNegativeClick(DialogFragment fragment) {
        if (fragment != null) {
            fragment.dismiss();
            String tag = fragment.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.porting_tag_submit))) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_porting_confirmation_iDisagree));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ThemeColors.isDarkTheme() ? LayoutIds.activity_porting_resubmit_dark : LayoutIds.activity_porting_resubmit;
        setContentView(layoutId);

        String screenName = getString(StringResourceIds.porting_title_resubmit);
        setHeaderTitle(screenName, true);

        // Must be read before setupPortingRowView, since buildPortingRows decides on the date row
        // from it.
        dobSetting = RemoteSettings.getDisablePortDoB(getString(StringResourceIds.settings_disablePortDoB));
        // With no selected subscription, or with empty fields, phoneNumber and resubmitUrl keep
        // their empty defaults.
        ServiceListResponse.Subscriptions cspDetails = CommonActivity.selectedSubscription;
        if (cspDetails != null) {
            if (StringUtils.hasValue(cspDetails.getPhoneNumber())) {
                phoneNumber = cspDetails.getPhoneNumber();
            }
            if (StringUtils.hasValue(cspDetails.getResubmitURL())) {
                resubmitUrl = cspDetails.getResubmitURL();
            }
        }

        // build descriptionHtml from the description with the link placed in it
        String desc = RemoteText.getDesc(getString(StringResourceIds.portingResubmit_desc));
        String link = RemoteText.getDescLink(getString(StringResourceIds.portingResubmit_descLink));
        String linkText = RemoteText.getDescLinkText(getString(StringResourceIds.portingResubmit_descLinkText));

        // All three remote parts must be present and the text must contain the placeholder, else
        // descriptionHtml stays empty. E.g. "Read REPLACE_LINK\nfor help" becomes "Read <a
        // href='L'>T</a><br/>for help".
        if (StringUtils.hasValue(desc) && desc.contains("REPLACE_LINK")
                && StringUtils.hasValue(link) && StringUtils.hasValue(linkText)) {
            // add HTML tags
            String innerHtml = "<a href='" + link + "'>" + linkText + "</a>";
            descriptionHtml = desc.replace("REPLACE_LINK", innerHtml);
            // add line breaks
            String regex = "\\r?\\n";
            // Runs after the link is inserted, turning both \n and \r\n into <br/>.
            descriptionHtml = descriptionHtml.replaceAll(regex, "<br/>");
        }

        // Runs last, because row setup needs dobSetting, phoneNumber and descriptionHtml from
        // above.
        setupPortingRowView();
    }

    @Override
    public void onTouchedPortingBoundaries(View view) {
        // Hides the soft keyboard whenever the view reports this touch.
        onHideKeyboard(view);
    }

    @Override
    public void cancel() {
        // Leaves without sending anything; any request already built is dropped along with the
        // activity.
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_porting_cancel));
        finish();
    }
}
