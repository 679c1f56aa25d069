/*
 * Collects a feedback message, checks it against a minimum length and posts it to the selected
 * subscription's feedback URL. onCreate builds a FeedbackRequest with device, OS and app version
 * details and a default message type, and a text watcher copies the trimmed message into it as the
 * user types. Tapping send validates the message and shows a confirmation dialog; confirming calls
 * sendFeedback. onResponse or onError then shows a result dialog, and its tag decides in
 * onAlertPositiveClick whether the screen closes. A layout listener hides the action bar while the
 * soft keyboard takes up the screen.
 */
package com.torvetor.connect.hamburgermenu.menuitems.feedback.views;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.login.views.LoginControllerActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import androidx.core.content.ContextCompat;

import app.api.ApiResponse;
import app.network.SessionState;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DeviceUtils;
import app.util.StringUtils;
import feedback.FeedbackRequest;
import feedback.FeedbackResponse;
import feedback.FeedbackSuggestions;
import tracing.ClickTracer;

public class FeedbackActivity extends LoginControllerActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Created in onCreate. The watcher writes the message into it before it is sent, and
     * onResponse and onError read its message type for analytics labels.
     */
    private FeedbackRequest feedbackRequest;
    private EditText messageInput;

    private LinearLayout actionContainer;
    private View rootView;

    /**
     * Runs on every global layout of rootView. It hides actionContainer while the visible frame is
     * much shorter than the root view, which is taken to mean the keyboard is open.
     */
    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {

            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            // Height difference in pixels above which the keyboard counts as open; small screens
            // lower it to 150.
            int keyboardThresSize = 300;

            try {

                Configuration configuration = getResources().getConfiguration();
                boolean isSmallScreen = ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
                if (isSmallScreen) {
                    keyboardThresSize = 150;
                }

            } catch (Exception ex) {
                // A failure reading the configuration is logged, and the default threshold of 300
                // is kept.
                ex.printStackTrace();
                FeedbackActivity.this.logException(ex);
            }

            // Example: a root height of 1920 and a visible frame from 0 to 1200 give a difference
            // of 720, which is above 300, so the container is hidden. With the keyboard closed the
            // difference is small and the container is shown.
            int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
            if (heightDiff > keyboardThresSize) { // if more than keyboardThresSize, its probably a keyboard...
                actionContainer.setVisibility(View.GONE);
            } else {
                actionContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Serves as both text watcher and focus listener. onCreate makes one instance for each role,
     * and the two share only the views passed in.
     */
    private class MessageTextWatcher implements TextWatcher, View.OnFocusChangeListener {

        private TextView messageView;
        private EditText messageInput;

        public MessageTextWatcher (TextView messageView, EditText messageInput) {
            this.messageView = messageView;
            this.messageInput = messageInput;
        }

        /**
         * Only the label turns red; the input's hint color is left as it was.
         */
        private void setErrorColor() {
            int errorColor = ContextCompat.getColor(context, ColorIds.app_red);
            this.messageView.setTextColor(errorColor);
        }

        private void setNormalColor() {
            int normalColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
            int hintColor = ContextCompat.getColor(context, ColorIds.app_black);
            int backgroundColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);

            this.messageView.setTextColor(normalColor);
            this.messageInput.setHintTextColor(hintColor);
        }

        /**
         * Compares the trimmed length with the integer resource, so text made only of spaces
         * counts as empty. Example: with a minimum of 10, "  hello  " trims to length 5 and turns
         * the label red.
         */
        private void updateValidity(String message) {
            int minLength = getResources().getInteger(IntegerIds.feedback_message_minLength);

            boolean isValidRange = (message.length() >= minLength);
            if (isValidRange) {
                setNormalColor();
            } else {
                setErrorColor();
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Stores the trimmed text on every change, so feedbackRequest holds the current
            // message without a separate read at send time.
            String inputMessage = charSequence.toString().trim();
            FeedbackActivity.this.feedbackRequest.setMessage(inputMessage);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Validity is rechecked after each edit as well as when focus is lost.
            String inputMessage = s.toString().trim();
            updateValidity(inputMessage);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                String inputMessage = messageInput.getText().toString().trim();
                updateValidity(inputMessage);
            }
        }
    }

    /**
     * Restyles each drop-down row with appDP_16 padding, black text and a white background
     * whatever the theme. The cast below requires the row view returned by the superclass to be a
     * TextView.
     */
    private class MessageTypeAdapter extends ArrayAdapter {

        public MessageTypeAdapter(Context context, int resourceId, int textViewId, String[] values) {
            super(context, resourceId, textViewId, values);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            TextView dropDownTextView = (TextView) view;

            int padding = (int) getResources().getDimension(DimenIds.appDP_16);

            int textColor = ContextCompat.getColor(context, ColorIds.app_black);
            int backgroundColor = ContextCompat.getColor(context, ColorIds.app_white);

            dropDownTextView.setPadding(padding, padding, padding, padding);
            dropDownTextView.setTextColor(textColor);
            dropDownTextView.setBackgroundColor(backgroundColor);

            return view;
        }
    }

    /**
     * Posts nothing, and shows no dialog, when there is no selected subscription or it has no
     * feedback URL. The result arrives in onResponse or onError.
     */
    private void sendFeedback() {
        // Reads the subscription held statically on CommonActivity, so the feedback goes to
        // whichever subscription was selected on another screen.
        ServiceListResponse.Subscriptions subscriptions = CommonActivity.selectedSubscription;
        if (subscriptions != null) {
            if (StringUtils.hasValue(subscriptions.getFeedbackURL())) {

                String feedbackURL = subscriptions.getFeedbackURL();

                /* check network connection */
                if (SessionState.isNetworkAvailable()) {
                    // The loading dialog shown here is dismissed in onResponse or onError.
                    showLoadingDialog();
                    restfulServiceClient.submitPayment(feedbackURL, feedbackRequest);
                } else {
                    showNoNetworkDialog();
                }
            }
        }
    }

    /**
     * Runs when send is tapped. A message that is too short shows a failed result dialog;
     * otherwise the confirmation dialog appears, and nothing is sent until the user confirms it.
     */
    private void validateMessage() {

        int minLength = getResources().getInteger(IntegerIds.feedback_message_minLength);

        // Counts the trimmed text, the same length used for the label colour.
        boolean isValidLength = (messageInput.getText().toString().trim().length() >= minLength);
        if (!isValidLength) {

            String message = getString(StringResourceIds.feedback_message_failed);
            showResultDialog(FeedbackSuggestions.onGetErrorMinLength(message), false);
        } else {
            showConfirmation();
        }
    }

    private void showConfirmation() {
        // This tag is what onPositiveClick matches before calling sendFeedback.
        String tag = getString(StringResourceIds.feedback_tag_confirmation);
        String title = FeedbackSuggestions.onGetTitle(getString(StringResourceIds.feedback_title));
        String message = FeedbackSuggestions.onGetConfirmation(getString(StringResourceIds.feedback_message_confirmation));
        String positiveText = getString(StringResourceIds.action_confirm);
        String negativeText = getString(StringResourceIds.action_cancel);

        showDoubleAlertDialogWithTag(tag, title, message, positiveText, negativeText);
    }

    /**
     * The tag drives onAlertPositiveClick: the success tag finishes the screen, and the failed tag
     * does nothing more.
     */
    private void showResultDialog(String message, boolean isSuccess) {

        // Starts with the failed tag and OK label; a success switches both.
        String tag = getString(StringResourceIds.feedback_tag_failed);
        String title = FeedbackSuggestions.onGetTitle(getString(StringResourceIds.feedback_title));
        String positiveText = getString(StringResourceIds.action_ok);

        if(isSuccess) {

            tag = getString(StringResourceIds.feedback_tag_success);
            positiveText = getString(StringResourceIds.action_done);
        }

        showAlertDialog(tag, title, message, positiveText);
    }

    @Override
    public void onPositiveClick(DialogFragment dialogFragment) {

        // Dismisses the dialog in every case. Only the confirmation tag, compared ignoring case,
        // triggers sendFeedback; a null or other tag just closes the dialog.
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.feedback_tag_confirmation))) {
                    sendFeedback();
                }
            }
        }

        // Clears setShowsDialog on the inherited double dialog fragment after either button.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialogFragment) {

        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialogFragment) {

        // A null tag or any tag other than success only dismisses the dialog.
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.feedback_tag_success))) {
                    finish();
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.feedback_tag_failed))) {
                    // a failed result needs no further action
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        ClickTracer.onItemSelectedEnter(view, position);
        try {

            // The selected item's text becomes the message type, which is sent with the request
            // and used in analytics labels.
            String messageType = (String) parent.getItemAtPosition(position);
            feedbackRequest.setMessageType(messageType);

        } finally {
            ClickTracer.onItemSelectedExit();
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        /* do nothing */
    }

    @Override
    public void onClick(View v) {
        ClickTracer.onClickEnter(v);
        try {
            // The keyboard is hidden first for every click, including back.
            onHideKeyboard(v);

            int viewId = v.getId();

            // Back logs an analytics event labelled with screenName and closes the screen; send
            // logs its own event and starts validation.
            if (viewId == ResourceIds.imageView_header_back) {

                String label = String.format(getString(StringResourceIds.analytics_action_menu_back), screenName);

                logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_button), label);
                finish();

            } else if (viewId == ResourceIds.action_send) {

                logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_button),
                        getString(StringResourceIds.analytics_action_button_feedback_send));

                validateMessage();
            }

        } finally {
            ClickTracer.onClickExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layerId = ThemeColors.isDarkTheme() ? LayoutIds.activity_feedback_dark: LayoutIds.activity_feedback;
        setContentView(layerId);

        // Fixed string used in analytics events and the screen launch log.
        screenName = "FeedbackActivity";

        actionContainer = (LinearLayout) findViewById(ResourceIds.linear_feedback_action);

        // The keyboard listener is never removed and reads rootView and actionContainer, so both
        // are assigned before it is registered.
        rootView = findViewById(ResourceIds.viewContainer);
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new KeyboardLayoutListener());

        String headerTitle = FeedbackSuggestions.onGetTitle(getString(StringResourceIds.feedback_title));
        setHeaderTitle(headerTitle, true);

        String headerContent = FeedbackSuggestions.onGetDescription(getString(StringResourceIds.feedback_header_desc));
        setHeaderDetails("", headerContent, false);

        TextView messageView = (TextView) findViewById(ResourceIds.textView_feedback_title);

        messageInput = (EditText) findViewById(ResourceIds.editText_feedback_message);

        Spinner spinner = (Spinner) findViewById(ResourceIds.spinner_feedback_typeOfMessage);
        Button buttonSend = (Button) findViewById(ResourceIds.action_send);

        messageInput.requestFocus();
        messageInput.setHint(FeedbackSuggestions.onGetPromptMessage(
                getString(StringResourceIds.feedback_hint_message)));
        // Two separate watcher instances are used, one for text changes and one for focus changes,
        // and both recolor the same label.
        messageInput.addTextChangedListener(new MessageTextWatcher(messageView, messageInput));
        messageInput.setOnFocusChangeListener(new MessageTextWatcher(messageView, messageInput));

        /* setup spinner */
        String[] typeOfMessages = getResources().getStringArray(ArrayIds.feedback_typeOfMessage);
        ArrayAdapter spinnerArrayAdapter = new MessageTypeAdapter(this,
                LayoutIds.layer_content_spinner_item, ResourceIds.textView_spinner_value, typeOfMessages);

        spinnerArrayAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);
        spinner.setAdapter(spinnerArrayAdapter);
        // The spinner is filled but hidden, so the default message type set below is the one used.
        spinner.setVisibility(View.GONE);

        buttonSend.setOnClickListener(this);

        // Device name, OS version and app version are fixed when the screen is created; the
        // message is filled in later by the text watcher.
        feedbackRequest = new FeedbackRequest();
        feedbackRequest.setDevice(DeviceUtils.getDeviceName());
        feedbackRequest.setDeviceOS(DeviceUtils.getAndroidVersionName());
        feedbackRequest.setAppVersion(DeviceUtils.getAppVersion());
        // The second entry of the message type array is the default, so the array must hold at
        // least two items.
        feedbackRequest.setMessageType(typeOfMessages[1]);

        logScreenLaunch(screenName);
    }

    @Override
    public void onResponse(ApiResponse response) {

        // The loading dialog is dismissed first on every path. A response without a
        // FeedbackResponse model, or with an empty message, logs nothing further or shows no
        // dialog.
        dismissLoadingDialog();
        if (response != null) {
            if (response.getResponseModel() != null) {
                Object responseModel = response.getResponseModel();
                if (responseModel instanceof FeedbackResponse) {

                    String label = String.format(getString(StringResourceIds.analytics_action_service_feedback_success), feedbackRequest.getMessageType());

                    logAnalyticsEvent(
                            screenName,
                            getString(StringResourceIds.analytics_category_service),
                            label);

                    FeedbackResponse feedbackResponse = (FeedbackResponse) responseModel;
                    String message = feedbackResponse.getMessage();
                    if (StringUtils.hasValue(message)) {

                        showResultDialog(message, true);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {

        // Logs the failure with the current message type and shows the raw error body as the
        // failure dialog. An empty body shows nothing once the loading dialog closes.
        dismissLoadingDialog();

        String label = String.format(getString(StringResourceIds.analytics_action_service_feedback_failed), feedbackRequest.getMessageType());

        logAnalyticsEvent(
                screenName,
                getString(StringResourceIds.analytics_category_service),
                label);

        // The response must be non-null here, since its body is read directly.
        String errorBody = response.getBody();
        if (StringUtils.hasValue(errorBody)) {

            showResultDialog(errorBody, false);
        }
    }
}
