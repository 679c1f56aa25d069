/*
 * Screen where the user enters a referral code and redeems it against the selected subscription's
 * redeem URL. onCreate fills the texts from RemoteSettings, wires the back, terms and submit
 * clicks and the keyboard's Done action, and pre-fills a code saved earlier in preferences.
 * validateAndSubmit checks the code's length, and submitRedeem sends it through the presenter. The
 * result comes back to onResponse or onError, which close the loading dialog, show a
 * RedeemHyperlinksDialog or an error alert, and write a history note. The tag each dialog is shown
 * with decides what its button and link callbacks do.
 */
package com.torvetor.connect.hamburgermenu.menuitems.referral.views;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.feedback.views.FeedbackActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.offers.models.RedeemData;
import com.torvetor.connect.product.views.ProductsActivity;

import app.api.ApiResponse;
import app.network.SessionState;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.InAppReviewHelper;
import app.util.RemoteSettings;
import app.util.StringUtils;

import tracing.ClickTracer;

import referral.RedeemResult;

public class RedeemActivity extends HamburgerMenuActivity implements TextView.OnEditorActionListener, RedeemHyperlinksDialog.RedeemHyperlinksListener {

    /**
     * Gives live feedback while typing. The label is hidden when the field is empty, and the tint
     * turns red while the raw, untrimmed length is below the referralCode_minLength resource. With
     * a minimum of, say, 6, typing "AB12" keeps the red tint and the sixth character switches it
     * back.
     */
    private class RedeemTextWatcher implements TextWatcher {

        private TextView labelView;

        private RedeemTextWatcher(final TextView labelView) {
            super();
            this.labelView = labelView;
        }

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            this.labelView.setVisibility(editable.length() < 1 ? View.GONE : View.VISIBLE);
            if (editable.length() >= getResources().getInteger(IntegerIds.referralCode_minLength)) {
                showNormalTint();
            } else {
                showErrorTint();
            }
        }
    }

    private TextView labelView;
    private EditText codeInput;
    /**
     * Code of the request most recently sent. onResponse and onError put it into the history notes
     * instead of reading the input field again.
     */
    private String submittedCode;

    /**
     * Returns false for empty or whitespace-only input. Otherwise it also clears any error set on
     * the field, so the check has a side effect.
     */
    private boolean isInputFilled() {
        String enteredCode = codeInput.getText().toString().trim();
        if (enteredCode.isEmpty()) {
            return false;
        }
        codeInput.setError(null);
        return true;
    }

    private void submitRedeem(String code) {
        // Without a selected subscription or a redeem URL, submitting does nothing at all: no progress
        // indicator and no dialog.
        if (selectedSubscription != null && StringUtils.hasValue(selectedSubscription.getRedeemURL())) {
            String redeemUrl = selectedSubscription.getRedeemURL();
            if (SessionState.isNetworkAvailable()) {
                // The progress dialog is shown only when a request is actually sent. onResponse
                // and onError both hide it.
                showLoadingDialog();
                presenter.submitReferralCode(redeemUrl, code);
            } else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * The submit analytics event is logged on every attempt, valid or not. Empty input and input
     * that is too short get the same error dialog. For example, "  AB  " trims to "AB", which
     * passes the empty check but fails the length check whenever the minimum is above 2.
     */
    private void validateAndSubmit() {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_action_offers_redeem_submit));
        if (!isInputFilled()) {
            showErrorTint();
            showErrorDialog(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.referral_header_name), getString(StringResourceIds.referral_err_notValid));
            return;
        }

        String enteredCode = codeInput.getText().toString().trim();
        if (enteredCode.length() < getResources().getInteger(IntegerIds.referralCode_minLength)) {
            showErrorTint();
            showErrorDialog(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.referral_header_name), getString(StringResourceIds.referral_err_notValid));
            return;
        }

        showNormalTint();
        // Stored before the request goes out so that both response callbacks can quote it.
        submittedCode = enteredCode;
        submitRedeem(enteredCode);
    }

    /**
     * Colours both the label text and the input hint red.
     */
    private void showErrorTint() {
        int errorColor = ContextCompat.getColor(context, ColorIds.app_red);
        labelView.setTextColor(errorColor);
        codeInput.setHintTextColor(errorColor);
    }

    /**
     * Only the label colour is reset here. The hint colour is left as it is.
     */
    private void showNormalTint() {
        int normalColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
        int darkNormalColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);
        labelView.setTextColor(normalColor);
    }

    private void showErrorDialog(final String tag, final String title, final String message) {
        showAlertDialog(tag, title, message, getString(StringResourceIds.action_ok));
    }


    /**
     * Passes an empty negative label. The dialog checks that label with StringUtils.hasValue to
     * decide whether to show its second button.
     */
    private void showSuccessDialog(final String tag, final String title, final String message) {
        showHyperlinkDialog(tag, title, message, getString(StringResourceIds.action_done), "");
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // The loading dialog is dismissed first, so it closes for any response, including ones
        // that are ignored below. Only a RedeemResult model leads to a dialog and a history note.
        dismissLoadingDialog();
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            if (apiResponse.getResponseModel() instanceof RedeemResult) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_api_redeem_success));
                // The success text depends on whether the product is postpaid or prepaid. In both
                // cases the RemoteSettings getter is given the matching local string resource.
                final boolean isPostpaid = ProductsActivity.isPostpaid();
                String successMessage;
                if (isPostpaid) {
                    successMessage = RemoteSettings.getReferralSuccessMessagePostpaid(getString(StringResourceIds.referral_successMessagePostpaid));
                } else {
                    successMessage = RemoteSettings.getReferralSuccessMessagePrepaid(getString(StringResourceIds.referral_successMessagePrepaid));
                }
                // If the chosen message has no value, nothing is shown and no history note is
                // written, although the success analytics event has already been logged.
                if (StringUtils.hasValue(successMessage)) {
                    // Builds the terms link. When the remote terms URL is empty, the fixed
                    // fallback URL is used, and onLinkClicked recognises that same constant to
                    // open ReferralTnCActivity instead of a browser.
                    String tcText = RemoteSettings.getReferRedeemSuccessPopupTC("*T&Cs and other eligibility criteria also apply. Find out more >");
                    String referTermsUrl = RemoteSettings.getReferTermsUrl();
                    if (!StringUtils.hasValue(referTermsUrl)) {
                        referTermsUrl = "https://default.company.example";
                    }
                    String msgBody = "<br/><br/><a href='" + referTermsUrl + "'> " + tcText + "</a>";
                    // If the message already contains the terms text, that text is replaced by the
                    // anchor; otherwise the anchor is appended. Example: "You earned a reward"
                    // becomes "You earned a reward<br/><br/><a href='URL'> " followed by the terms
                    // text and "</a>".
                    if (successMessage.contains(tcText)) {
                        successMessage = successMessage.replace(tcText, msgBody);
                    } else {
                        successMessage += msgBody;
                    }
                    // When the review prompt is both enabled for referral redemption and due, the
                    // review dialog is shown instead of the success message. That dialog carries
                    // the success_enabled tag, which the click callbacks use to tell it apart.
                    if (InAppReviewHelper.isReferralRedemptionEnabled() && InAppReviewHelper.shouldPromptInAppReview(this)) {

                        String title = InAppReviewHelper.onGetTitle(getString(StringResourceIds.inAppReview_popup_title));
                        String message = InAppReviewHelper.getReferralRedemptionMessage(getString(StringResourceIds.inAppReview_popup_message));
                        String positive_btn = InAppReviewHelper.getCtaPrimaryText(getString(StringResourceIds.inAppReview_popup_button_postitive));
                        String negative_btn = InAppReviewHelper.getCtaSecondaryText(getString(StringResourceIds.inAppReview_popup_button_negative));
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_redeem), getString(StringResourceIds.analytics_redeem_inAppReview_enabled));
                        showHyperlinkDialog(getString(StringResourceIds.referral_tag_postResponse_success_enabled), title, message, positive_btn, negative_btn);
                    } else {
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_redeem), getString(StringResourceIds.analytics_redeem_inAppReview_disabled));
                        showSuccessDialog(getString(StringResourceIds.referral_tag_postResponse_success_disabled),
                                RemoteSettings.getReferRedeemSuccessPopupTitle(getString(StringResourceIds.referral_dialogTitlePositive)), successMessage);
                    }
                    // Written on both branches. The format receives the submitted code first and
                    // the phone number second.
                    addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_referral_redeemSuccess), submittedCode, getSelectedPhoneNumber()));
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse error) {
        // As in onResponse, the loading dialog is closed before anything else.
        dismissLoadingDialog();
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_api_redeem_failed));
        String responseBody = error.getBody();
        // The server's body text is shown as the dialog message. When the body is empty, only the
        // failure analytics event is logged, with no dialog and no history note.
        if (StringUtils.hasValue(responseBody)) {
            showErrorDialog(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.referral_dialogTitleNegative), responseBody);
            // The error note takes its arguments in a different order from the success note: phone
            // number, then code, then the error detail.
            addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_referral_redeemError), getSelectedPhoneNumber(), submittedCode, getValueOrDefault(error, responseBody)));
        }
    }

    /**
     * Puts the title, the HTML body and both button labels into the fragment arguments under
     * string-resource keys, which RedeemHyperlinksDialog reads in onCreateView. The tag is how the
     * click callbacks later tell the dialogs apart. Any exception from building or showing the
     * dialog is logged and swallowed, so the screen simply shows no dialog.
     */
    public void showHyperlinkDialog(final String tag, final String title, final  String hyperlink, final String positive, final  String negative) {
        try {
            Bundle b = new Bundle();
            b.putString(getString(StringResourceIds.key_dialog_title), title);
            b.putString(getString(StringResourceIds.key_dialog_hyperlink), hyperlink);
            b.putString(getString(StringResourceIds.key_dialog_button_positive), positive);
            b.putString(getString(StringResourceIds.key_dialog_button_negative), negative);
            RedeemHyperlinksDialog dialog = new RedeemHyperlinksDialog();
            dialog.setCancelable(true);
            dialog.setShowsDialog(true);
            dialog.setArguments(b);
            dialog.show(getFragmentManager(), tag);
        } catch (Exception e){
            logException(e);
        }
    }

    /**
     * Handles the alerts shown through showAlertDialog, such as the error dialogs. The screen
     * closes only when the tag matches success_enabled; any other alert is just dismissed.
     */
    @Override
    public void onAlertPositiveClick(final DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.referral_tag_postResponse_success_enabled))) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_redeem), getString(StringResourceIds.analytics_redeem_inAppReview_disabled_done_clicked));
                finish();
            }
        }
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * For the review prompt (success_enabled), it requests the review, marks it completed through
     * InAppReviewHelper and writes a note with the masked phone number, and the screen stays open.
     * For the plain success dialog (success_disabled), it closes the screen. Dialogs with any
     * other tag are only dismissed.
     */
    @Override
    public void onPositiveClicked(final DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.referral_tag_postResponse_success_enabled))) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_redeem), getString(StringResourceIds.analytics_inAppReview_enabled_positive_btn_clicked));
                    requestInAppReview();
                    InAppReviewHelper.markInAppReviewCompleted(this);
                    addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_inAppReview), AddHistoryControllerActivity.getMaskedPhoneNumber()));
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.referral_tag_postResponse_success_disabled))) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_redeem), getString(StringResourceIds.analytics_inAppReview_disabled_positive_btn_clicked));
                    finish();
                }
            }
        }
    }

    /**
     * Acts only on the review prompt. The screen is finished first, and FeedbackActivity can still
     * be started afterwards because finish only schedules the close. The redirect happens only
     * when the secondary button text matches the suggestion string, ignoring case.
     */
    @Override
    public void onNegativeClicked(final DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.referral_tag_postResponse_success_enabled))) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_redeem), getString(StringResourceIds.analytics_inAppReview_enabled_negative_btn_clicked));
                finish();
                String ctaSecondaryText = InAppReviewHelper.getCtaSecondaryOrEmpty();
                if (ctaSecondaryText.equalsIgnoreCase(getString(StringResourceIds.text_suggestion))) {
                    //redirect to suggestion screen
                    Intent feedbackIntent = new Intent(this.context, FeedbackActivity.class);
                    startActivity(feedbackIntent);
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_redeem), getString(StringResourceIds.analytics_inAppReview_redirectedTo_suggestions));
                }
            }
        }
    }



    /**
     * The ClickTracer enter and exit calls are paired through finally, so exit runs even when a
     * handler throws.
     */
    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view);
        try {
            if (view.getId() == ResourceIds.imageView_header_back) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_action_offers_redeem_back));
                finish();
            } else if (view.getId() == ResourceIds.textView_referralTC) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_action_offers_redeem_tnc));
                // A non-empty remote terms URL is opened in a browser only if
                // StringUtils.isValidUrl accepts it. If it is rejected, the browser analytics
                // event is still logged but nothing opens. An empty URL falls back to the in-app
                // ReferralTnCActivity.
                String referTermsUrl = RemoteSettings.getReferTermsUrl();
                if (StringUtils.hasValue(referTermsUrl)) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_screen_redeemTnCBrowser));
                    if (StringUtils.isValidUrl(referTermsUrl)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(referTermsUrl));
                            startActivity(intent);
                        } catch (ActivityNotFoundException exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_screen_redeemTnCDefault));
                    Intent intent = new Intent(context, ReferralTnCActivity.class);
                    startActivity(intent);
                }
            } else if (view.getId() == ResourceIds.action_submit) {
                validateAndSubmit();
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is picked by theme. Both layouts must contain every view id looked up below,
        // or findViewById returns null and the calls on those views fail.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_redeem_dark : LayoutIds.activity_redeem);
        screenName = this.getClass().getSimpleName();
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_redeem), getString(StringResourceIds.analytics_redeem_launched));
        String referralHeader = RemoteSettings.getReferRedeemHeader(getString(StringResourceIds.referral_header_nameRedeem));
        setupHeaderTitle(referralHeader);
        ImageView backImage = (ImageView) findViewById(ResourceIds.include_header_actionMenu).findViewById(ResourceIds.imageView_header_back);
        TextView descLabel = (TextView) findViewById(ResourceIds.textView_layer_header_desc);
        TextView tncLabel = (TextView) findViewById(ResourceIds.textView_referralTC);
        Button submitButton = (Button) findViewById(ResourceIds.action_submit);
        descLabel.setText(RemoteSettings.getReferRedeemDescription(getString(StringResourceIds.referral_header_desc)));
        linkifyView(descLabel);
        tncLabel.setText(RemoteSettings.getReferRedeemDescriptionTC(getString(StringResourceIds.referral_message_tc)));
        backImage.setOnClickListener(this);
        tncLabel.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        labelView = (TextView) findViewById(ResourceIds.textView_redeem);
        codeInput = (EditText) findViewById(ResourceIds.editText_redeem);
        codeInput.setOnEditorActionListener(this);
        codeInput.addTextChangedListener(new RedeemTextWatcher(labelView));

        // Pre-fills a referral code saved earlier and places the cursor at its end. The code is
        // then cleared in the stored RedeemData and the object is written back as JSON, so the
        // pre-fill happens once while the object's other fields stay stored.
        RedeemData redeemData = loadFromPreferences(getString(StringResourceIds.key_preferences_redeem_data), RedeemData.class);
        if (redeemData != null && StringUtils.hasValue(redeemData.getReferralCode())) {
            String referralCode = redeemData.getReferralCode();
            codeInput.setText(referralCode);
            codeInput.setSelection(referralCode.length());
            redeemData.setReferralCode("");
            Gson gson = new Gson();
            String updatedRedeem = gson.toJson(redeemData, RedeemData.class);
            SharedPreferences preferences = CommonApplication.getPreferences();
            if (preferences != null && StringUtils.hasValue(updatedRedeem)) {
                preferences.edit().putString(getString(StringResourceIds.key_preferences_redeem_data), updatedRedeem).apply();
            }
        }
    }

    /**
     * The keyboard is hidden for every editor action. Only Done submits the code and consumes the
     * event; any other action returns false so the default handling continues.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        onHideKeyboard(textView);
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                validateAndSubmit();
                return true;
            default:
                return false;
        }
    }

    /**
     * Only links in the two success dialogs are handled. Mail links never reach this method,
     * because RedeemHyperlinksDialog handles them itself.
     */
    @Override
    public void onLinkClicked(DialogFragment dialog, String link) {
        if (dialog != null) {
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag) && (tag.equalsIgnoreCase(getString(StringResourceIds.referral_tag_postResponse_success_enabled)) ||
                    tag.equalsIgnoreCase(getString(StringResourceIds.referral_tag_postResponse_success_disabled)))) {
                // Matches the fallback URL inserted by onResponse, which is sent to the in-app
                // terms screen. Any other link opens in a browser only when StringUtils.isValidUrl
                // accepts it.
                if ("https://default.company.example".equalsIgnoreCase(link)) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_screen_redeemTnCDefault_successDialog));
                    Intent intent = new Intent(context, ReferralTnCActivity.class);
                    startActivity(intent);
                } else {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_screen_redeemTnCBrowser_successDialog));
                    if (StringUtils.isValidUrl(link)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            startActivity(intent);
                        } catch (ActivityNotFoundException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
