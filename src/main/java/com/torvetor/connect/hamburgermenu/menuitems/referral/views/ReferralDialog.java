/*
 * Shows the referral dialog, a full-screen view with the referral code passed in the arguments, a
 * remotely configurable invite message whose words containing "$" are shown in bold, and colors
 * that follow the theme. Four click handlers do the rest. Close logs an event and dismisses. The
 * terms link opens a configured URL or falls back to ReferralTnCActivity. Tapping the code copies
 * the share text, and the share button dismisses, copies and opens the system share chooser. The
 * share text is built once in onCreateView from the code already placed on its view, and each
 * handler wraps its work in ClickTracer.start and stop.
 */
package com.torvetor.connect.hamburgermenu.menuitems.referral.views;

import app.theme.ThemeColors;

import ui.BackgroundStyler;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;
import app.util.RemoteSettings;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.dialogs.BaseActivityDialog;
import com.torvetor.connect.product.views.ProductsActivity;

import tracing.ClickTracer;

public class ReferralDialog extends BaseActivityDialog {
    /**
     * Attaches an empty Bundle, so getArguments is non-null and the white background branch runs.
     * The code lookup reads from that empty Bundle, so a caller that wants a code shown must put
     * it under the referral_key_referralCode string before the view is created.
     */
    public static ReferralDialog newInstance() {
        ReferralDialog dialog = new ReferralDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Puts text on the clipboard as plain text labelled with the share title. Before that it marks
     * the clip sensitive and shows a logo toast through the host activity, or shows a plain Toast
     * when there is no activity. The host is cast to ProductsActivity, and any exception,
     * including one from that cast, is caught below, so the text is not copied.
     */
    private void copyToClipboard(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(StringResourceIds.referral_title_share), text);

            if (clipboard != null && clip != null) {

                if (getActivity() != null){
                    CommonActivity activity = (ProductsActivity) getActivity();
                    if (activity != null) {
                        activity.markClipSensitive(clip);
                        activity.showToastWithLogo("Content copied to clipboard", false);
                    } else  {
                        Toast.makeText(requireContext(), "Content copied to clipboard", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireContext(), "Content copied to clipboard", Toast.LENGTH_SHORT).show();
                }

                // The clip is set only after the notice. An exception from markClipSensitive or
                // showToastWithLogo skips this line.
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            // Failures are only printed, so callers get no signal, and the share button still goes
            // on to open the chooser.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart()
    {
        // Runs on every start, so the full-screen size is applied again when the dialog comes back
        // from the browser or the terms screen.
        super.onStart();
        applyFullScreenSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = LayoutIds.dialog_referral_v2;
        View rootView = inflater.inflate(layoutId, container, false);
        TextView textView_message = rootView.findViewById(ResourceIds.textView_dialog_message);
        TextView textView_code = rootView.findViewById(ResourceIds.textView_dialog_referralCode);
        TextView textView_tnc = rootView.findViewById(ResourceIds.textView_referralTC);
        TextView textView_message2 = rootView.findViewById(ResourceIds.textView_dialog_message2);
        TextView textView_header = rootView.findViewById(ResourceIds.textView_dialog_header);
        ImageView img_close = rootView.findViewById(ResourceIds.imageView_close);
        RelativeLayout btn_share = rootView.findViewById(ResourceIds.action_dialog_positive);


        // Sets the code first because the share text below is read back from this view.
        if(getArguments() != null) {
            textView_code.setText(getArguments().getString(getString(StringResourceIds.referral_key_referralCode)));
            BackgroundStyler.applyStyle(rootView, "SQUIRCLE", "#FFFFFF");
        }

        // Runs after the white background is applied, so the dark background replaces it. The
        // close icon and every label except the code are tinted white.
        if(ThemeColors.isDarkTheme()) {
            BackgroundStyler.applyStyle(rootView, "SQUIRCLE", getString(ColorIds.dark_bg_primary));
            int textColor = ContextCompat.getColor(getActivity(), ColorIds.app_white);
            img_close.setColorFilter(textColor);
            textView_message.setTextColor(textColor);
            textView_message2.setTextColor(textColor);
            textView_tnc.setTextColor(textColor);
            textView_header.setTextColor(textColor);
        }

        // RemoteSettings receives the local invite string as its argument. The result is split on
        // each single whitespace character, so a double space gives an empty token that still gets
        // a separator. Tokens containing "$" are wrapped in bold tags, and every token, the last
        // included, is followed by the space string resource. For example, "Earn $5 now" becomes
        // "Earn", "<b>$5</b>" and "now", each followed by the separator, and fromHtml then renders
        // the bold.
        String message = RemoteSettings.getReferPopupDescription(getString(StringResourceIds.referral_message_invite));
        String[] strings = message.split("\\s");
        StringBuilder finalMessage = new StringBuilder();
        for (String s : strings) {
            if(s.contains("$")) s = "<b>" + s + "</b>";
            finalMessage.append(s).append(getString(StringResourceIds.myAccount_progressbar_space));
        }

        textView_message.setText(StringUtils.fromHtml(finalMessage.toString()));

        // Close button
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start and stop are paired through try/finally, so stop runs even when the
                // handler throws.
                ClickTracer.start(v);
                try {
                    trackEvent(tag, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_action_offers_referral_close));
                    dismiss();
                } finally {
                    ClickTracer.stop();
                }
            }
        });

        textView_tnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.start(v);
                try {
                    trackEvent(tag, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_action_offers_referral_tnc));
                    // A URL for which hasValue is true logs the browser event, but it opens only
                    // if isValidUrl also accepts it; otherwise nothing opens and the dialog stays.
                    // With no URL, the in-app ReferralTnCActivity is started instead.
                    String url = RemoteSettings.getReferTermsUrl();
                    if (StringUtils.hasValue(url)) {
                        trackEvent(tag, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_screen_referralTnCBrowser));
                        if (StringUtils.isValidUrl(url)) {
                            try {
                                // If no installed app can view the URL, the error is only printed
                                // and the dialog remains open.
                                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
                            } catch (ActivityNotFoundException activityNotFoundException) {
                                // Log error
                                activityNotFoundException.printStackTrace();
                            }
                        }
                    } else {
                        trackEvent(tag, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_screen_referralTnCDefault));
                        Intent intent = new Intent(requireContext(), ReferralTnCActivity.class);
                        startActivity(intent);

                    }
                } finally {
                    ClickTracer.stop();
                }
            }
        });

        // Reads the code as displayed after the setText above. String.replace swaps every
        // REPLACE_CODE occurrence, so "Use REPLACE_CODE" with code AB12 becomes "Use AB12".
        String shareString = textView_code.getText().toString();
        String shareText = RemoteSettings.getReferShareText(getString(StringResourceIds.referral_message_shareText));
        if(shareText.contains("REPLACE_CODE")) shareText = shareText.replace("REPLACE_CODE", shareString);

        // Copied into an effectively final local so the anonymous listeners below can capture it.
        String finalShareText = shareText;
        textView_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.start(v);
                try {
                    trackEvent(tag, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_action_offers_referral_code));
                    copyToClipboard(finalShareText);
                } finally {
                    ClickTracer.stop();
                }
            }
        });
        // Dismisses first, then logs, copies and launches the chooser with the same text, so the
        // text also stays on the clipboard. A failed copy is swallowed inside copyToClipboard, so
        // the chooser still opens.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.start(v);
                try {
                    dismiss();
                    trackEvent(tag, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_action_offers_referral_share));

                    copyToClipboard(finalShareText);

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, finalShareText);
                    sendIntent.setType("text/plain");
                    Intent shareIntent = Intent.createChooser(sendIntent, getString(StringResourceIds.referral_title_share));
                    startActivity(shareIntent);
                } finally {
                    ClickTracer.stop();
                }
            }
        });
        return rootView;
    }
}
