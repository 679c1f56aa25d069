/*
 * Shows an auto-recharge dialog with the same plain, neutral-button and hyperlink-agreement
 * variants as AutoRechargeDialog, chosen from fragment arguments, but without the structured
 * message or bottom placement. The listener comes from the target fragment in onAttach rather than
 * from a setter, so the caller must set a target fragment implementing the interface before
 * showing. onCreateView inflates a theme-matched layout, fills it from the arguments and routes
 * the positive, negative, neutral and link clicks to that listener with the fragment as the
 * argument.
 */
package com.torvetor.connect.product.modules.autorecharge.views;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.resources.ColorIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

public class AutoRechargeDialogFragment extends DialogFragment
{
    /**
     * Assigned in onAttach; the handlers and the link span use it without a null check.
     */
    public AutoRechargeDialogFragmentListener listener;

    public interface AutoRechargeDialogFragmentListener
    {
        void onPositiveClick(DialogFragment dialog);
        void onNegativeClick(DialogFragment dialog);
        void onNeutralClick(DialogFragment dialog);
        void onLinkClick(DialogFragment dialog);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calling the fragment's setCancelable also makes the dialog non-cancelable, and the
        // setting survives the dialog being recreated.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // A target fragment that does not implement the interface fails this cast, and the
            // catch below rethrows it with a message.
            listener = (AutoRechargeDialogFragmentListener) getTargetFragment();
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement AutoRechargeDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        boolean isDarkTheme = ThemeColors.isDarkTheme();
        if (isDarkTheme)
        {
            view = inflater.inflate(LayoutIds.dialog_auto_recharge_dark, null);
        }
        else
        {
            view = inflater.inflate(LayoutIds.dialog_auto_recharge, null);
        }

        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // Here a missing flag defaults to true, so with any arguments the neutral layout is
            // used unless the flag is explicitly false; with no arguments the plain layout stays.
            boolean isNeutralMessage = arguments.getBoolean(getString(StringResourceIds.key_dialog_flag), true);
            if (isNeutralMessage)
            {
                if (ThemeColors.isDarkTheme())
                {
                    view = inflater.inflate(LayoutIds.dialog_auto_recharge_neutral_dark, null);
                }
                else
                {
                    view = inflater.inflate(LayoutIds.dialog_auto_recharge_neutral, null);
                }

                // The neutral click handler exists only on this path, since only the neutral
                // layouts hold this button.
                final Button buttonNeutral = (Button)view.findViewById(ResourceIds.action_dialog_neutral);
                buttonNeutral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        ClickTracer.onClickEnter(v);
                        try
                        {
                            listener.onNeutralClick(AutoRechargeDialogFragment.this);
                        }
                        finally
                        {
                            ClickTracer.onClickExit();
                        }
                    }
                });
            }
        }

        // These lookups run against whichever layout was inflated last, so the plain and neutral
        // layouts must share these ids.
        final TextView textViewHeader = view.findViewById(ResourceIds.textView_dialog_header);
        final TextView textViewMessage = view.findViewById(ResourceIds.textView_dialog_message);
        final TextView textViewMessage2 = view.findViewById(ResourceIds.textView_dialog_message2);
        final TextView textViewCenterLine = view.findViewById(ResourceIds.textView_dialog_centerLine);
        final Button buttonPositive = view.findViewById(ResourceIds.action_dialog_positive);
        final Button buttonNegative = view.findViewById(ResourceIds.action_dialog_negative);

        if (arguments != null)
        {
            boolean isHyperLinkType = arguments.getBoolean(getString(StringResourceIds.key_auto_recharge_hyperlink), false);
            boolean thirdPartMessage = arguments.getBoolean(getString(StringResourceIds.key_auto_recharge_thirdPart), false);
            arguments.getBoolean(getString(StringResourceIds.key_dialog_flag), true);
            String title = arguments.getString(getString(StringResourceIds.key_dialog_title));
            String message = arguments.getString(getString(StringResourceIds.key_dialog_message));
            String positiveTitle = arguments.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negativeTitle = arguments.getString(getString(StringResourceIds.key_dialog_button_negative));

            // The agreement text replaces only the message; the header, the button labels and the
            // negative button's visibility are left as the layout defines them.
            if (isHyperLinkType)
            {
                setAgreementText(getString(StringResourceIds.msg_autoRecharge_agreement_firstPart),
                        getString(StringResourceIds.msg_autoRecharge_agreement_secondPart), textViewMessage);
                if (thirdPartMessage)
                {
                    // The second message line is revealed only when the third-part flag is set
                    // alongside the hyperlink flag.
                    textViewMessage2.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // A negative label that hasValue rejects hides both the divider line and the
                // negative button, so a one-button dialog is shown.
                if (!StringUtils.hasValue(negativeTitle))
                {
                    textViewCenterLine.setVisibility(View.GONE);
                    buttonNegative.setVisibility(View.GONE);
                }

                textViewHeader.setText(title);
                textViewMessage.setText(message);
                buttonPositive.setText(positiveTitle);
                buttonNegative.setText(negativeTitle);
            }
        }

        buttonPositive.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The tracer's exit call sits in finally so it runs even if the listener throws.
                ClickTracer.onClickEnter(v);
                try
                {
                    listener.onPositiveClick(AutoRechargeDialogFragment.this);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClickTracer.onClickEnter(v);
                try
                {
                    listener.onNegativeClick(AutoRechargeDialogFragment.this);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });

        return view;
    }

    /**
     * Makes the agreement's second part clickable and draws it in the primary color without an
     * underline; a click calls the listener's onLinkClick.
     */
    private class HyperlinkSpan extends ClickableSpan
    {
        @Override
        public void onClick(View widget)
        {
            listener.onLinkClick(AutoRechargeDialogFragment.this);
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(ContextCompat.getColor(getContext(), ColorIds.app_primary_normal));
            ds.setUnderlineText(false);
        }
    }

    private void setAgreementText(String firstPart, String secondPart, TextView textView)
    {
        if (secondPart == null)
        {
            secondPart = "";
        }
        String textLinkFrom = firstPart + secondPart;
        Spannable spannable = new SpannableString(textLinkFrom);
        // The span runs from the end of the first part to the end of the text; for example, an
        // 11-character first part and a 9-character second part give offsets 11 to 20.
        spannable.setSpan(new HyperlinkSpan(), String.valueOf(firstPart).length(), textLinkFrom.length(), 0);
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView would not send touches to the span, so the link
        // would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
