/*
 * Final step of a change of ownership for the outgoing customer, shown as a window 96% of the
 * screen wide, anchored at the bottom. The customer can email the incoming customer, whose reply
 * arrives in onResponse or onError. They can also share a launch link from the starting intent
 * through the system chooser, whose result comes back in onActivityResult. Send stores the address
 * in the static sentEmail so the reply handlers can put it in history notes. Done, back, a
 * confirmed success dialog and a successful share all call openPostpaid.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import formatting.TextFormatter;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;

import resources.R;

import app.util.CharacterFilter;
import app.util.StringUtils;

import app.api.ApiResponse;

import ownership.CanChangeOwnershipResponse;

import tracing.ClickTracer;

import app.theme.ThemeColors;

public class OutgoingCustomerFinalActivity extends ChangeOwnershipControllerActivity implements TextView.OnEditorActionListener {

    /**
     * Static, so it is shared by all instances and outlives this activity. Set when Send is tapped
     * and read back by onResponse and onError for the history notes. It stays empty until a first
     * send.
     */
    private static String sentEmail = "";

    /**
     * Request code that ties the chooser started by shareText to its result in onActivityResult;
     * results with any other request code are ignored there.
     */
    private final int shareRequestCode = 9001;
    /**
     * Found in onCreate and used in onStart to set its bottom margin, which relies on onCreate
     * running before onStart in the activity lifecycle.
     */
    private View containerView;

    /**
     * Success needs a CanChangeOwnershipResponse with a non-empty message. That message becomes
     * the dialog body, and a success note is recorded with the masked phone number and sentEmail.
     * An empty message logs a failure event only, with no dialog or note, and the screen stays
     * open.
     */
    @Override
    public void onResponse(ApiResponse response) {

        dismissLoadingDialog();

        if (response != null && response.getResponseModel() != null) {

            Object responseModel = response.getResponseModel();

            if (responseModel instanceof CanChangeOwnershipResponse) {

                logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_api_sendEmail_success_outgoing));

                CanChangeOwnershipResponse canChangeOwnershipResponse = (CanChangeOwnershipResponse) responseModel;

                String sentEmailToMessage = canChangeOwnershipResponse.getMessage();

                if (StringUtils.hasValue(sentEmailToMessage)) {

                    String title = TextFormatter.getSuccessTitle(getString(R.string.changeOwnership_outgoing_popup_success_title));

                    // This tag is what makes onAlertPositiveClick finish the flow when the dialog is
                    // confirmed.
                    showAlertDialog(getString(R.string.changeOwnership_tag_outgoing_finalStep_finish), title, sentEmailToMessage, getString(R.string.action_done));

                    addHistoryNote(String.format(getString(R.string.addHistory_historyNote_cooOutgoingSendEmailSuccess), AddHistoryControllerActivity.getMaskedPhoneNumber(), sentEmail));

                } else {

                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_failedLaunchingOwnershipUrl_outgoing));

                }

            }

        }

    }

    /**
     * When the body is empty, only the loading dialog is dismissed. Otherwise the body is shown in
     * an error-tagged dialog titled like the screen header. The history note uses the response
     * code when present, else the body, along with the masked number and the last address sent.
     */
    @Override
    public void onError(ApiResponse response) {

        dismissLoadingDialog();

        String apiError = response.getBody();

        if (StringUtils.hasValue(apiError)) {

            logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_api_sendEmail_failed_outgoing));

            String errorCode = response.getCode();

            String notes = apiError;

            if (StringUtils.hasValue(errorCode)) {
                notes = errorCode;
            }

            showDialog(getString(R.string.dialog_tag_error), TextFormatter.getSuccessTitle(getString(R.string.changeOwnership_outgoing_popup_success_title)), apiError);

            addHistoryNote(String.format(getString(R.string.addHistory_historyNote_cooOutgoingSendEmailError), AddHistoryControllerActivity.getMaskedPhoneNumber(), sentEmail, notes));

        }

    }

    /**
     * Dismisses the confirmed dialog. Only the success dialog's tag, compared without regard to
     * case, goes on to openPostpaid, so confirming an error dialog keeps the screen open. The
     * inherited alertDialogFragment is then set not to show as a dialog, whether or not a dialog
     * was passed in.
     */
    @Override
    public void onAlertPositiveClick(DialogFragment dialog) {

        if (dialog != null) {

            dialog.dismiss();

            String tag = dialog.getTag();

            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(R.string.changeOwnership_tag_outgoing_finalStep_finish))) {

                openPostpaid();

            }

        }

        if (alertDialogFragment != null) {

            alertDialogFragment.setShowsDialog(false);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == shareRequestCode) {

            // Only RESULT_OK from the chooser counts as shared and ends the flow. Most share targets
            // set no result, so RESULT_CANCELED may follow a real share: it records nothing and
            // keeps the screen open (Done ends the flow). Any other result records the failure.
            if (resultCode == RESULT_OK) {

                logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_shareLinkSuccess_outgoing));

                addHistoryNote(String.format(getString(R.string.addHistory_historyNote_cooOutgoingSharedSuccess), AddHistoryControllerActivity.getMaskedPhoneNumber()));

                openPostpaid();

            } else if (resultCode != RESULT_CANCELED) {

                logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_shareLinkFailed_outgoing));

                addHistoryNote(String.format(getString(R.string.addHistory_historyNote_cooOutgoingSharedError), AddHistoryControllerActivity.getMaskedPhoneNumber()));

            }

        }

    }

    /**
     * Back calls openPostpaid before the default back handling, the same exit as Done.
     */
    @Override
    public void onBackPressed() {
        openPostpaid();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Portrait is locked on every API level except Android 8.0 (API 26), where no orientation
        // is requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        boolean isDarkTheme = ThemeColors.isDarkTheme();
        if (isDarkTheme) {
            setContentView(R.layout.activity_outgoing_customer_final_dark);
        } else {
            setContentView(R.layout.activity_outgoing_customer_final);
        }

        screenName = getClass().getSimpleName();

        logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_sendEmailPageDisplayed_outgoing));

        String title = TextFormatter.getSuccessTitle(getString(R.string.changeOwnership_outgoing_popup_success_title));

        setHeaderTitleOnly(title);
        // The header back arrow is hidden. The exits are Done, the system back action, a confirmed
        // success dialog or a successful share.
        findViewById(R.id.imageView_header_back).setVisibility(View.GONE);

        containerView = findViewById(R.id.viewContainer);

        TextView headerView = findViewById(R.id.textView_layer_header);
        TextView headerDesc1View = findViewById(R.id.textView_layer_header_desc_1);
        TextView headerDesc2View = findViewById(R.id.textView_layer_header_desc_2);

        headerView.setText(TextFormatter.getSuccessMessage(getString(R.string.changeOwnership_outgoing_popup_success_message)));
        headerDesc1View.setText(TextFormatter.getSendEmailDescription(getString(R.string.changeOwnership_outgoing_sendEmail_description)));
        headerDesc2View.setText(TextFormatter.getShareLinkDescription(getString(R.string.changeOwnership_outgoing_shareLink_description)));

        TextView emailStatusView = findViewById(R.id.textView_changeOwnership_email);
        EditText emailEditText = findViewById(R.id.editText_changeOwnership_email);
        Button sendButton = findViewById(R.id.action_send);

        // CharacterFilter is applied to each edit of the email field, so the text watcher only
        // ever sees filtered text.
        InputFilter[] filters = new InputFilter[]{new CharacterFilter()};
        emailEditText.setFilters(filters);
        emailEditText.setOnEditorActionListener(this);
        emailEditText.addTextChangedListener(new EmailTextWatcher(emailStatusView, emailEditText, sendButton));

        // Send starts disabled and is enabled only by EmailTextWatcher, once the trimmed text
        // matches the platform email pattern.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_sendEmailButtonTapped_outgoing));
                    onHideKeyboard(emailEditText);
                    // The trimmed address is stored in the static field before the request, so the
                    // reply handlers report the address that was actually sent.
                    sentEmail = emailEditText.getText().toString().trim();
                    sendEmailOtp(getString(R.string.changeOwnership_customer_incoming), sentEmail);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        Button shareButton = findViewById(R.id.action_share);

        // The share button appears only when the starting intent carries a non-empty launch URL
        // extra. Otherwise it is hidden and no click listener is set.
        if (getIntent() != null && StringUtils.hasValue(getIntent().getStringExtra(getString(R.string.changeOwnership_key_ingoing_customer_launchUrl)))) {

            shareButton.setVisibility(View.VISIBLE);

            String launchUrl = getIntent().getStringExtra(getString(R.string.changeOwnership_key_ingoing_customer_launchUrl));

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracer.onClickEnter(v);
                    try {
                        logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_shareLinkButtonTapped_outgoing));
                        onHideKeyboard(emailEditText);
                        // The message is the formatted share text with the URL appended directly;
                        // no separator is added here.
                        String shareMessage = TextFormatter.getShareMessage(getString(R.string.changeOwnership_outgoing_share_message)) + launchUrl;
                        shareText(shareMessage);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                }
            });

        } else {

            shareButton.setVisibility(View.GONE);

        }

        Button actionDone = findViewById(R.id.action_done);
        actionDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_doneButtonTapped_outgoing));
                    onHideKeyboard(emailEditText);
                    openPostpaid();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

    }

    /**
     * Done on the keyboard only hides the keyboard here and never sends; the user still has to tap
     * Send.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            onHideKeyboard(v);

            return true;

        }

        return false;

    }

    @Override
    protected void onStart() {

        super.onStart();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Window spans 96% of the screen width, anchored to the bottom centre
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision. A 1080-pixel-wide screen gives 1080
        // * 96 / 100 = 1036 after truncation, whereas computing 96 / 100 first would give 0.
        params.width = width * 96 / 100;

        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        getWindow().setAttributes(params);

        final View viewContainer = containerView;

        // Runs on every start, so the margin is applied again each time the activity becomes
        // visible.
        setViewContainerMarginBottom(viewContainer);

    }

    /**
     * Keeps the label visibility and colour, the hint colour and the Send button in step with the
     * email field after each edit.
     */
    private class EmailTextWatcher implements TextWatcher {

        private final TextView emailStatusView;
        private final EditText emailEditText;
        private final Button sendButton;

        EmailTextWatcher(TextView emailStatusView, EditText emailEditText, Button sendButton) {
            this.emailStatusView = emailStatusView;
            this.emailEditText = emailEditText;
            this.sendButton = sendButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() >= 1) {

                String email = s.toString().trim();

                boolean valid = StringUtils.hasValue(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();

                int appPrimaryNormal = ContextCompat.getColor(context, R.color.app_primary_normal);
                int appRed = ContextCompat.getColor(context, R.color.app_red);
                int bgGrey = ContextCompat.getColor(context, R.color.bg_grey_lite);

                emailStatusView.setVisibility(View.VISIBLE);
                emailStatusView.setTextColor(valid ? appPrimaryNormal : appRed);

                emailEditText.setHintTextColor(bgGrey);

                sendButton.setEnabled(valid);

            } else {

                int appRed = ContextCompat.getColor(context, R.color.app_red);

                emailStatusView.setVisibility(View.GONE);

                emailEditText.setHintTextColor(appRed);

                sendButton.setEnabled(false);

            }

        }

    }

    /**
     * Copies the text to the clipboard under the clipboard title label and confirms with a toast.
     * The clip is passed to markClipSensitive before it is set. Any exception is logged and
     * swallowed, so a clipboard failure does not stop shareText from opening the chooser.
     */
    private void copyToClipboard(String text) {

        try {

            ClipboardManager clipboard = (ClipboardManager) (getSystemService(CLIPBOARD_SERVICE));

            ClipData clip = ClipData.newPlainText(getString(R.string.changeOwnership_outgoing_clipboard_title), text);

            if (clipboard != null && clip != null) {

                markClipSensitive(clip);

                clipboard.setPrimaryClip(clip);

                showToastWithLogo(getString(R.string.changeOwnership_outgoing_clipboard_title), false);

            }

        } catch (Exception exception) {

            exception.printStackTrace();

            logException(exception);

        }

    }

    /**
     * Copies the text to the clipboard first, then offers it through a plain-text chooser started
     * for a result under shareRequestCode. If starting the chooser throws, the exception is logged
     * and the screen stays as it was.
     */
    private void shareText(String text) {

        try {

            copyToClipboard(text);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, TextFormatter.getClipboardTitle(getString(R.string.changeOwnership_outgoing_clipboard_title)));

            startActivityForResult(shareIntent, shareRequestCode);

        } catch (Exception exception) {

            exception.printStackTrace();

            logException(exception);

        }

    }

}
