/*
 * Shows and saves the user's marketing preference on a bottom-aligned screen. onCreate builds the
 * header and a description with a clickable link, hides the content, then starts a read of the
 * current value through the inherited presenter. onResponse tells the read and save replies apart
 * by model type, while onError relies on the getInProgress and postInProgress flags. The fetched
 * value fills a yes/no checkbox pair that acts like a radio group, and the save button sends the
 * chosen value back. A successful save adds a history note and, when the reply has a message,
 * opens a result dialog whose OK closes the screen.
 */
package com.torvetor.connect.hamburgermenu.menuitems.marketing.views;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

import app.api.ApiResponse;
import preferences.GetPreferenceResponse;
import preferences.PostPreferenceResponse;
import preferences.PreferenceRequest;
import app.network.SessionState;
import app.resources.StringResourceIds;
import app.resources.Animations;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import strings.MarketingText;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.RemoteSettings;
import app.util.StringUtils;

public class MarketingPreferenceActivity extends HamburgerMenuActivity {

    /**
     * Mark which request is outstanding. onError has no model to inspect, so these flags decide
     * whether a failure belongs to the read or the save. The read flag is checked first.
     */
    private boolean getInProgress;
    private boolean postInProgress;

    /**
     * Last known preference: built from the fetched value, or created by the save button when
     * nothing was fetched. The save reply reads it for the history note, so it must be set before
     * a save is sent, which the save button ensures.
     */
    private PreferenceRequest preference;

    private View viewContainer;
    private TextView errorText;
    private ScrollView contentScrollView;

    private CheckBox yesCheckBox;
    private CheckBox noCheckBox;

    /**
     * Replaces the stored request with one holding the fetched value and ticks only the matching
     * box, leaving the other box as it is. Only then is the content shown.
     */
    private void showPreference(GetPreferenceResponse result) {
        boolean advertising = result.isAdvertising();

        preference = new PreferenceRequest();
        preference.setAdvertising(advertising);

        if (advertising) {
            yesCheckBox.setChecked(true);
        } else {
            noCheckBox.setChecked(true);
        }

        contentScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps one URLSpan for a ClickableSpan over the same range with the same flags. The link
     * keeps its position but gains analytics and its own styling.
     */
    private void replaceLinkSpan(
            SpannableStringBuilder strBuilder, final URLSpan span) {
        // Range and flags are read before the old span is removed, because a removed span no
        // longer has positions in the builder.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                // An empty URL makes the click do nothing, not even log.
                if (StringUtils.hasValue(url)) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_marketingPreference_descLink));
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
                ds.setUnderlineText(true); // set to false to remove underline
            }
        };
        strBuilder.setSpan(clickSpan, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Reads the current preference only when a subscription with a non-empty advertise URL is
     * selected. Otherwise nothing happens and the content stays hidden.
     */
    private void fetchPreference() {
        if (CommonActivity.selectedSubscription != null
                && StringUtils.hasValue(CommonActivity.selectedSubscription.getAdvertiseURL())) {
            String url = CommonActivity.selectedSubscription.getAdvertiseURL();
            if (SessionState.isNetworkAvailable()) {
                // Set before the call so onError can assign a failure to the read.
                getInProgress = true;
                showLoadingDialog();
                // The container stays hidden while the fetch runs. onResponse or onError shows it
                // again.
                viewContainer.setVisibility(View.GONE);
                presenter.getTransactions(url);
            } else
                showNoNetworkDialog();
        }
    }

    /**
     * Uses the same guard as the read. postInProgress lets onError route a failure to the save
     * branch, and the loading dialog is dismissed by onResponse or onError.
     */
    private void submitPreference(PreferenceRequest preference) {
        if (CommonActivity.selectedSubscription != null
                && StringUtils.hasValue(CommonActivity.selectedSubscription.getAdvertiseURL())) {
            String url = CommonActivity.selectedSubscription.getAdvertiseURL();
            if (SessionState.isNetworkAvailable()) {
                postInProgress = true;
                showLoadingDialog();
                presenter.submitFeedback(url, preference);
            } else
                showNoNetworkDialog();
        }
    }

    /**
     * tag lets onAlertPositiveClick tell dialogs apart; the title is always the marketing title.
     */
    private void showResultDialog(String tag, String message) {
        String okLabel = getString(StringResourceIds.action_ok);
        showAlertDialog(
                tag,
                getString(StringResourceIds.marketing_title),
                message,
                okLabel);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // Dismissed first for every reply, including one with no model.
        dismissLoadingDialog();
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object model = apiResponse.getResponseModel();
            // Read succeeded: the container comes back and the fetched value fills the checkboxes.
            if (model instanceof GetPreferenceResponse) {
                viewContainer.setVisibility(View.VISIBLE);
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_marketingPreferenceGet_success));
                getInProgress = false;
                GetPreferenceResponse result = (GetPreferenceResponse) model;
                showPreference(result);
            } else if (model instanceof PostPreferenceResponse) {
                logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_marketingPreferencePost_success));
                postInProgress = false;
                PostPreferenceResponse result = (PostPreferenceResponse) model;
                String tag = getString(StringResourceIds.marketing_tag_result);
                String message = result.getMessage();
                // An empty message means no dialog, so the screen stays open. Only OK on this
                // result-tagged dialog closes it.
                if (StringUtils.hasValue(message)) {
                    showResultDialog(tag, message);
                }
                // Worked example: a saved preference with advertising true gives "YES", which is
                // formatted with the masked phone number into the history note. The value comes
                // from the object the save button set.
                String preferenceText = this.preference.isAdvertising() ? "YES" : "NO";
                String historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_marketingPreference_success),
                        AddHistoryControllerActivity.getMaskedPhoneNumber(),
                        preferenceText);
                addHistoryNote(historyNote);
            }
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        dismissLoadingDialog();
        String errorMTitle = getString(StringResourceIds.dialog_tag_error);
        // getBody is read before either branch, so apiResponse is expected to be non-null here.
        String errorMsg = apiResponse.getBody();
        // A read failure swaps the content for error text. When the body is empty, the text is
        // whatever RemoteSettings.getStandardError returns for the default error string.
        if (getInProgress) {
            getInProgress = false;
            viewContainer.setVisibility(View.VISIBLE);
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_service),
                    getString(StringResourceIds.analytics_action_service_marketingPreferenceGet_failed));
            if (!StringUtils.hasValue(errorMsg)) {
                errorMsg = RemoteSettings
                        .getStandardError(getString(StringResourceIds.restful_message_defaultError));
            }
            errorText.setText(errorMsg);
            errorText.setTextColor(ThemeColors.getSecondaryTextColor(context));
            errorText.setVisibility(View.VISIBLE);
            contentScrollView.setVisibility(View.GONE);
        } else if (postInProgress) {
            postInProgress = false;
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_service),
                    getString(StringResourceIds.analytics_action_service_marketingPreferencePost_failed));
            if (StringUtils.hasValue(errorMsg)){
                showResultDialog(errorMTitle, errorMsg);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after finishing so these slides replace the default exit transition.
        overridePendingTransition(Animations.slide_up_screen_finish,
                Animations.slide_down_screen_finish);
    }

    @Override
    public void onAlertPositiveClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag)) {
                // Only a dialog tagged as the save result closes the screen, and the tag is
                // compared without regard to case. Other dialogs are just dismissed.
                if (tag.equalsIgnoreCase(getString(StringResourceIds.marketing_tag_result))) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_marketingPreferencePost_success_ok));
                    finish();
                }
            }
        }

        // Runs for every positive click, even when dialog is null.
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the handler in try/finally, so the exit is recorded even
        // if handling throws.
        ClickTracer.onClickEnter(v);
        try {
            onHideKeyboard(v);
            int vId = v.getId();
            // Only the header back arrow is handled here. The analytics action is the back-action
            // string formatted with the screen name.
            if (vId == ResourceIds.imageView_header_back) {
                String screenID = screenName;
                String analyticsAction = String.format(
                        getString(StringResourceIds.analytics_action_menu_back), screenID);
                logAnalyticsEvent(screenID,
                        getString(StringResourceIds.analytics_category_button),
                        analyticsAction);
                finish();
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every SDK level except exactly Android O (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        boolean isDarkTheme = ThemeColors.isDarkTheme();
        if (isDarkTheme)
            setContentView(LayoutIds.activity_marketing_preference_dark);
        else
            setContentView(LayoutIds.activity_marketing_preference);

        // Screen name for every analytics event this screen logs.
        screenName = getClass().getSimpleName();

        int titleId = StringResourceIds.marketing_title;
        String titleStr = getString(titleId);
        setupHeaderTitleTinted(titleStr);

        viewContainer = findViewById(ResourceIds.viewContainer);

        // Each text comes from a string resource and is then passed through MarketingText, whose
        // result is what gets shown.
        String marketingHeader = getString(StringResourceIds.marketing_header);
        marketingHeader = MarketingText.getHeader(marketingHeader);

        String marketingDesc = getString(StringResourceIds.marketing_description);
        marketingDesc = MarketingText.onGetDescription(marketingDesc);

        String descLink = getString(StringResourceIds.marketing_descriptionLink);
        descLink = MarketingText.getDescriptionLink(descLink);

        String descLinkText = getString(StringResourceIds.marketing_descriptionLinkText);
        descLinkText = MarketingText.getDescriptionLinkText(descLinkText);

        TextView headerTextView = (TextView) findViewById(ResourceIds.textView_layer_header_name);
        TextView descTextView = (TextView) findViewById(ResourceIds.textView_layer_header_desc);

        headerTextView.setText(marketingHeader);

        // The description may carry a REPLACE_LINK placeholder, which becomes an HTML anchor built
        // from the link and its text. For example, "Read REPLACE_LINK" becomes "Read <a
        // href='…'>text</a>" before parsing.
        if (marketingDesc.contains("REPLACE_LINK")) {
            String replaceDescription = marketingDesc.replace("REPLACE_LINK", "<a href='" + descLink + "'>" + descLinkText + "</a>");
            CharSequence text = StringUtils.fromHtml(replaceDescription);
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(text);
            URLSpan[] urls = strBuilder.getSpans(0, text.length(), URLSpan.class);
            // Every URLSpan the HTML parse produced is swapped for the styled clickable span.
            for (URLSpan span : urls) {
                replaceLinkSpan(strBuilder, span);
            }
            descTextView.setText(strBuilder);
            // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
            descTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else
            descTextView.setText(marketingDesc);

        errorText = (TextView) findViewById(ResourceIds.textView_alert_noData);

        contentScrollView = (ScrollView) findViewById(ResourceIds.scrollView_marketingPreference_header);
        // Content stays hidden until a read succeeds; showPreference reveals it.
        contentScrollView.setVisibility(View.GONE);

        yesCheckBox = (CheckBox) findViewById(ResourceIds.checkBox_marketingPreference_yes);
        noCheckBox = (CheckBox) findViewById(ResourceIds.checkBox_marketingPreference_no);
        Button saveButton = (Button) findViewById(ResourceIds.action_marketingPreference_submit);

        yesCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_marketingPreference_checkBoxYes));
                    // The box has already toggled by the time this runs. The pair is forced to
                    // opposites so exactly one stays ticked: tapping a ticked yes unticks it and
                    // ticks no.
                    if (yesCheckBox.isChecked()) {
                        yesCheckBox.setChecked(true);
                        noCheckBox.setChecked(false);
                    } else {
                        yesCheckBox.setChecked(false);
                        noCheckBox.setChecked(true);
                    }
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        noCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_marketingPreference_checkBoxNo));
                    // Mirror of the yes handler: after any tap on no, exactly one box is ticked.
                    if (noCheckBox.isChecked()) {
                        yesCheckBox.setChecked(false);
                        noCheckBox.setChecked(true);
                    } else {
                        yesCheckBox.setChecked(true);
                        noCheckBox.setChecked(false);
                    }
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_marketingPreference_submit));
                    // Starts from the stored value, or false when nothing was fetched. A ticked
                    // box overrides it, and with neither box ticked the starting value is sent.
                    boolean advertising = false;
                    if (preference != null) {
                        advertising = preference.isAdvertising();
                    } else {
                        // Created here so the save reply always finds a preference for its history
                        // note.
                        preference = new PreferenceRequest();
                    }
                    if (yesCheckBox.isChecked()) {
                        advertising = true;
                    } else if (noCheckBox.isChecked()) {
                        advertising = false;
                    }
                    preference.setAdvertising(advertising);
                    submitPreference(preference);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        // Called last, after every view is bound, because the reply handlers write to those views.
        fetchPreference();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sizes the window to 96% of the display width, pinned to the bottom and centred, every
        // time the screen starts. For example, a 1080-pixel width gives 1080 * 96 / 100 = 1036
        // after integer division. Dividing first would give 10 * 96 = 960, so the multiply must
        // come first.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width * 96 / 100;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(attributes);
        setViewContainerMarginBottom(viewContainer);
    }

}
