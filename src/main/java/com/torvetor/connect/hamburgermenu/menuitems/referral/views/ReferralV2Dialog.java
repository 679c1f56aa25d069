/*
 * Shows a second variant of the referral dialog that uses the same layout and click flow as
 * ReferralDialog. It differs in taking its invite message from a second resource, applying no
 * dark-theme recoloring, finding fewer views and having no factory method, so callers supply the
 * arguments themselves. The code from the arguments feeds the share text, which the code tap
 * copies and the share button copies and sends through the system chooser. The terms link opens a
 * configured URL or the in-app ReferralTnCActivity.
 */
package com.torvetor.connect.hamburgermenu.menuitems.referral.views;

import tracing.ClickTracer;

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

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;
import app.util.RemoteSettings;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.dialogs.BaseActivityDialog;
import com.torvetor.connect.product.views.ProductsActivity;

public class ReferralV2Dialog extends BaseActivityDialog {
    /**
     * Same clipboard routine as in ReferralDialog: a sensitive clip labelled with the share title,
     * a toast from the host cast to ProductsActivity or a plain Toast, and every exception caught
     * and printed.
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

                // Runs only after the toast calls succeed, so an exception from markClipSensitive
                // or showToastWithLogo leaves the clipboard unchanged.
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Applied on each start, so the window returns to full-screen size after the browser or
        // the terms screen closes.
        applyFullScreenSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = LayoutIds.dialog_referral_v2;
        View rootView = inflater.inflate(layoutId, container, false);
        TextView textView_message = rootView.findViewById(ResourceIds.textView_dialog_message);
        TextView textView_code = rootView.findViewById(ResourceIds.textView_dialog_referralCode);
        TextView textView_tnc = rootView.findViewById(ResourceIds.textView_referralTC);
        ImageView img_close = rootView.findViewById(ResourceIds.imageView_close);
        RelativeLayout btn_share = rootView.findViewById(ResourceIds.action_dialog_positive);
        // With null arguments, neither the code nor the white background is applied, and the code
        // view keeps its layout text, which the share text below then uses.
        if(getArguments() != null) {
            textView_code.setText(getArguments().getString(getString(StringResourceIds.referral_key_referralCode)));
            BackgroundStyler.applyStyle(rootView, "SQUIRCLE", "#FFFFFF");
        }

        // Uses the second invite resource as the argument to RemoteSettings. Splitting on single
        // whitespace characters bolds each token containing "$" and appends the space resource
        // after every token. For example, "Get $10 today" becomes "Get", "<b>$10</b>" and "today",
        // each followed by the separator.
        String message = RemoteSettings.getReferPopupDescription(getString(StringResourceIds.referral_message2_invite));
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
                // The try/finally keeps ClickTracer.stop paired with start even when trackEvent or
                // dismiss throws.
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
                    // When hasValue accepts the URL, the browser event is logged even if
                    // isValidUrl then rejects it and nothing opens. With no URL, the in-app terms
                    // activity is used.
                    String url = RemoteSettings.getReferTermsUrl();
                    if (StringUtils.hasValue(url)) {
                        trackEvent(tag, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_screen_referralTnCBrowser));
                        if (StringUtils.isValidUrl(url)) {
                            try {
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

        // Taken from the view after the code was set, and every REPLACE_CODE placeholder is
        // replaced, so "Code: REPLACE_CODE" with XY9 gives "Code: XY9".
        String shareString = textView_code.getText().toString();
        String shareText = RemoteSettings.getReferShareText(getString(StringResourceIds.referral_message_shareText));
        if(shareText.contains("REPLACE_CODE")) shareText = shareText.replace("REPLACE_CODE", shareString);

        // An effectively final copy so the anonymous listeners can capture it.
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
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.start(v);
                try {
                    // The dialog is dismissed before logging, copying and sharing. The same text
                    // is both copied and sent as EXTRA_TEXT to the chooser.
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
