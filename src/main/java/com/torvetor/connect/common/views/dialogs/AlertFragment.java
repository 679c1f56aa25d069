/*
 * Shows a success or failure result screen as a fragment, using arguments that choose the layout,
 * message, button label and a tag. For a failure that is not a postpaid add-on, the message is
 * treated as a code and looked up among the configured payment failures, and a matching entry's
 * text replaces it, with any embedded link made clickable and tracked. Without a match, a generic
 * failure text with a link is shown instead. The single button runs handleButtonAction, which
 * picks its action from the state and the tag using helpers inherited from ProductTabsFragment.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.alerts.AlertMessages;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

import java.util.ArrayList;

public class AlertFragment extends ProductTabsFragment
{
    /**
     * Starts as the empty string and is overwritten from the arguments in onCreateView, where it
     * becomes null if the key is absent.
     */
    private String dialogScreenName;

    public AlertFragment() { dialogScreenName = ""; }

    /**
     * On API 24 and up, the two-argument form with FROM_HTML_MODE_LEGACY is used; older releases
     * only have the one-argument form, whose deprecation warning the annotation suppresses.
     */
    @SuppressWarnings("deprecation")
    private Spanned toSpanned(String s){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(s);
        }
    }

    /**
     * Entry point for the button lambda. ClickTracer wraps the action in try/finally, so the exit
     * is recorded even if the action throws.
     */
    private static void onButtonClicked(AlertFragment fragment, boolean dialogState, String dialogTag, View v)
    {
        ClickTracer.onClickEnter(v);
        try {
            fragment.handleButtonAction(dialogState, dialogTag, v);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * A success always goes to account selection. On a failure, the auto-recharge removal tag,
     * compared ignoring case, opens the removal dialog. Any other failure calls notifyListener; an
     * IllegalStateException from it is tracked and followed by dismissProgress instead of
     * propagating.
     */
    private void handleButtonAction(boolean dialogState, String dialogTag, View v)
    {
        if(dialogState) commonActivity.navigateToAccountSelection();
        else
        {
            if(StringUtils.hasValue(dialogTag) && dialogTag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_autoRecharge_removeRequested)))
            {
                commonActivity.showRemoveAutoRechargeDialog();
            }
            else
            {
                try { notifyListener(); }
                catch (IllegalStateException e) { trackException(e); dismissProgress(); }
            }
        }
    }

    /**
     * Swaps a URLSpan for a ClickableSpan over the same start, end and flags, which are read
     * before the old span is removed. The new span records an analytics event and then opens the
     * URL with ACTION_VIEW, and it prints and drops ActivityNotFoundException. It draws the text
     * underlined in the app_primary_normal color.
     */
    private void replaceUrlSpan(SpannableStringBuilder ssb, final URLSpan urlSpan)
    {
        int start = ssb.getSpanStart(urlSpan);
        int end = ssb.getSpanEnd(urlSpan);
        int flags = ssb.getSpanFlags(urlSpan);

        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view)
            {
                String url = urlSpan.getURL();
                // An empty URL does nothing: no event is sent and no intent is started.
                if(StringUtils.hasValue(url))
                {
                    AlertFragment.super.trackEvent(getString(StringResourceIds.analytics_category_hyperlink), getString(StringResourceIds.analytics_action_alert_paymentFailureLink));
                    try {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));}
                    catch (ActivityNotFoundException e) { e.printStackTrace(); }
                }
            }
            @Override
            public void updateDrawState(TextPaint ds)
            {
                int colorAccent = ContextCompat.getColor(getContext(), ColorIds.app_primary_normal);
                ds.setColor(colorAccent);
                ds.setUnderlineText(true);
            }
        };
        ssb.setSpan(clickableSpan, start, end, flags);
        ssb.removeSpan(urlSpan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = null;
        // Without arguments nothing is inflated and null is returned as the view.
        Bundle args = getArguments();
        if (args != null)
        {
            boolean dialogState = args.getBoolean(getString(StringResourceIds.key_dialog_state), false);
            boolean dialogIsPostpaidAddon = args.getBoolean(getString(StringResourceIds.key_dialog_isPostpaidAddon), false);
            String dialogTag = args.getString(getString(StringResourceIds.key_dialog_tag));
            String dialogMessage = args.getString(getString(StringResourceIds.key_dialog_message));
            String dialogButton = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            dialogScreenName = args.getString(getString(StringResourceIds.key_dialog_screenName));

            if (dialogState) {
                if(ThemeColors.isDarkTheme()) rootView = inflater.inflate(LayoutIds.fragment_alert_succeed_dark, container, false);
                else rootView = inflater.inflate(LayoutIds.fragment_alert_succeed, container, false);
            }
            else {
                if(ThemeColors.isDarkTheme()) rootView = inflater.inflate(LayoutIds.fragment_alert_failed_dark, container, false);
                else rootView = inflater.inflate(LayoutIds.fragment_alert_failed, container, false);
                // Applies only to the failure layout: the postpaid add-on purchase tag, compared
                // ignoring case, hides the title.
                if (StringUtils.hasValue(dialogTag) && dialogTag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_postpaid_addon_purchase)))
                {
                    TextView textViewAlertTitle = rootView.findViewById(ResourceIds.textView_alert_title);
                    textViewAlertTitle.setVisibility(View.GONE);
                }
            }

            TextView textViewAlertMessageSecondary = rootView.findViewById(ResourceIds.textView_alert_message_secondary);
            Button buttonAlertPositive = rootView.findViewById(ResourceIds.button_alert_positive);

            // Show the card details substring in bold
            String replaceString = getString(StringResourceIds.recharge_cardDetails_desc_subString);

            // replaceFirst treats the substring as a regular expression and wraps only its first
            // match in bold. Example: "Check your card details" with the substring "card details"
            // becomes "Check your <b>card details</b>", which toSpanned turns into bold text.
            if(StringUtils.hasValue(dialogMessage) && dialogMessage.contains(replaceString)){
                String replacedString = replaceString;
                dialogMessage = dialogMessage.replaceFirst(replaceString, "<b>" + replacedString + "</b>");
                textViewAlertMessageSecondary.setText(toSpanned(dialogMessage));
            }else{
                textViewAlertMessageSecondary.setText(dialogMessage);
            }
            // The payment-failure lookup runs only for a failure that is not a postpaid add-on.
            // The default message, link and link text come from AlertMessages, which is given
            // string resources.
            if(!dialogIsPostpaidAddon)
            {
                if(!dialogState)
                {
                    String message = AlertMessages.alertPaymentFailure(getString(StringResourceIds.alertMessages_message_paymentFailure));
                    String messageCode = AlertMessages.alertPaymentFailureLink(getString(StringResourceIds.alertMessages_message_paymentFailureLink));
                    String messageCTA = AlertMessages.alertPaymentFailureLinkText(getString(StringResourceIds.alertMessages_message_paymentFailureLinkText));
                    ArrayList<SettingsResponse.AlertMessages.PaymentFailures> paymentFailures = AlertMessages.getPaymentFailures();

                    boolean failureMessageFound = false;

                    // The dialog message is compared ignoring case with each entry's code; the
                    // first match wins and the loop stops. A match counts as found even if its
                    // message is empty, and then the text set above stays and the generic message
                    // is skipped.
                    if(StringUtils.hasValue(dialogMessage) && paymentFailures != null && paymentFailures.size () >= 1)
                    {
                        for(SettingsResponse.AlertMessages.PaymentFailures paymentFailure : paymentFailures)
                        {
                            if(dialogMessage.equalsIgnoreCase(paymentFailure.getCode()))
                            {
                                message = paymentFailure.getMessage();
                                messageCode = paymentFailure.getLink();
                                messageCTA = paymentFailure.getLinkText();
                                failureMessageFound = true;

                                if(StringUtils.hasValue(message))
                                {
                                    // REPLACE_LINK becomes an anchor and line breaks become <br/>
                                    // before parsing. Example: "Payment failed." followed by a
                                    // newline and REPLACE_LINK, with link L and text "Retry",
                                    // becomes "Payment failed.<br/><a href='L'>Retry</a>". Unless
                                    // the message, link and link text all have values, the message
                                    // is shown as plain text.
                                    if(message.contains("REPLACE_LINK") && StringUtils.hasValue(messageCode) && StringUtils.hasValue(messageCTA))
                                    {
                                        message = message.replace("REPLACE_LINK", "<a href='"+messageCode+"'>"+messageCTA+"</a>");
                                        message = message.replaceAll("\\r?\\n", "<br/>");

                                        CharSequence spannedText = StringUtils.fromHtml(message);
                                        SpannableStringBuilder ssb = new SpannableStringBuilder(spannedText);
                                        // getSpans returns an array, so replacing spans inside the
                                        // loop does not change what is visited. LinkMovementMethod
                                        // is what makes the ClickableSpans respond to taps.
                                        URLSpan urlSpans[] = ssb.getSpans(0, spannedText.length(), URLSpan.class);
                                        for(URLSpan span : urlSpans) { replaceUrlSpan(ssb, span); }

                                        textViewAlertMessageSecondary.setText(ssb);
                                        textViewAlertMessageSecondary.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                    else textViewAlertMessageSecondary.setText(message);
                                }

                                trackPaymentFailure(paymentFailure.getCode());
                                break;
                            }
                        }
                    }

                    // With no matching code, the generic message is used only when the message,
                    // link and link text all have values, and it is tracked under the name
                    // GenericMessage.
                    if(!failureMessageFound && StringUtils.hasValue(message) && StringUtils.hasValue(messageCode) && StringUtils.hasValue(messageCTA))
                    {
                        message = message.replace("REPLACE_LINK", "<a href='"+messageCode+"'>"+messageCTA+"</a>");
                        message = message.replaceAll("\\r?\\n", "<br/>");

                        CharSequence spannedText = StringUtils.fromHtml(message);

                        SpannableStringBuilder ssb = new SpannableStringBuilder(spannedText);
                        URLSpan urlSpans[] = ssb.getSpans(0, spannedText.length(), URLSpan.class);
                        for(URLSpan span : urlSpans) { replaceUrlSpan(ssb, span); }
                        super.trackPaymentFailure("GenericMessage");
                        textViewAlertMessageSecondary.setText(ssb);
                        textViewAlertMessageSecondary.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
            buttonAlertPositive.setText(dialogButton);

            final boolean finalDialogState = dialogState;
            final String finalDialogTag = dialogTag;
            AlertFragment r = this;

            // The lambda captures this fragment and the state and tag read above, so the button
            // acts on the arguments present when the view was built.
            buttonAlertPositive.setOnClickListener(v -> onButtonClicked(r, finalDialogState, finalDialogTag, v));
        }
        return rootView;
    }
}
