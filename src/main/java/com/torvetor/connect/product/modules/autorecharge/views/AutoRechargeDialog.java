/*
 * Shows a bottom-anchored, full-width auto-recharge dialog, choosing between a plain, a
 * neutral-button, a hyperlink-agreement and a structured-message variant from boolean and
 * parcelable fragment arguments. The caller must pass the activity and listener through
 * setActivityAndListener before the dialog is shown; onCreate closes the dialog when no listener
 * was given. onCreateView inflates the layout, fills it from the arguments and wires every button,
 * and the agreement link through HyperlinkSpan, to the listener's four callbacks. The dialog has
 * no title and cannot be cancelled.
 */
package com.torvetor.connect.product.modules.autorecharge.views;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.product.modules.autorecharge.models.Description;

import java.util.List;

import app.resources.ColorIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.util.StringUtils;

public class AutoRechargeDialog extends DialogFragment
{
    /**
     * Every button handler and the link span read this field; it is only set through
     * setActivityAndListener.
     */
    public AutoRechargeDialogListener listener;
    /**
     * Used only by setupBackground to reach the window manager.
     */
    private Activity activity;

    public interface AutoRechargeDialogListener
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
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null)
        {
            // Done in onStart because the window exists and has its final attributes by then; this
            // stretches the dialog across the width, fits its height to the content and anchors it
            // at the bottom.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Must be called before the fragment is created, since onCreate checks the listener.
     */
    public void setActivityAndListener(Activity activity, AutoRechargeDialogListener listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Runs only when an activity is set and it has a window manager and a default display. The
     * frame's background is cast to GradientDrawable, so the layout must give that frame a shape
     * drawable or the cast throws.
     */
    public void setupBackground(View dialogLayout)
    {
        if (activity != null && activity.getWindowManager() != null &&
                activity.getWindowManager().getDefaultDisplay() != null)
        {
            Point screenSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

            FrameLayout dialogBackground = dialogLayout.findViewById(ResourceIds.frame_v7_background);
            GradientDrawable background = (GradientDrawable)dialogBackground.getBackground();
            dialogBackground.setBackground(background);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // setStyle has to come before the dialog is created, so it is called in onCreate; the
        // style supplies the slide animation.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);

        // A dialog that the system recreates (after a rotation or a process restore) never had
        // setActivityAndListener called, so it has no listener for its clicks and is closed.
        if (listener == null)
        {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        boolean isDarkTheme = ThemeColors.isDarkTheme();
        if (isDarkTheme)
        {
            // Inflated without a parent, so the dialog window, sized in onStart, decides the
            // layout size.
            view = inflater.inflate(LayoutIds.dialog_auto_recharge_dark, null);
        }
        else
        {
            view = inflater.inflate(LayoutIds.dialog_auto_recharge, null);
        }
        setupBackground(view);

        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // When the flag is missing it defaults to false here, so the plain layout stays in
            // use.
            boolean isNeutralMessage = arguments.getBoolean(getString(StringResourceIds.key_dialog_flag), false);
            if (isNeutralMessage)
            {
                if (ThemeColors.isDarkTheme())
                {
                    // The neutral flag swaps in a different layout, and every view lookup below
                    // runs against this new view.
                    view = inflater.inflate(LayoutIds.dialog_auto_recharge_neutral_dark, null);
                }
                else
                {
                    view = inflater.inflate(LayoutIds.dialog_auto_recharge_neutral, null);
                }

                // Only the neutral layouts are expected to contain this button; the other layouts
                // never get a neutral click handler.
                final Button buttonNeutral = (Button)view.findViewById(ResourceIds.action_dialog_neutral);
                buttonNeutral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        ClickTracer.onClickEnter(v);
                        try
                        {
                            listener.onNeutralClick(AutoRechargeDialog.this);
                        }
                        finally
                        {
                            ClickTracer.onClickExit();
                        }
                    }
                });
            }
        }

        final TextView textViewHeader = view.findViewById(ResourceIds.textView_dialog_header);
        final TextView textViewMessage = view.findViewById(ResourceIds.textView_dialog_message);
        final TextView textViewMessage2 = view.findViewById(ResourceIds.textView_dialog_message2);
        final TextView textViewCenterLine = view.findViewById(ResourceIds.textView_dialog_centerLine);
        final Button buttonPositive = view.findViewById(ResourceIds.action_dialog_positive);
        final Button buttonNegative = view.findViewById(ResourceIds.action_dialog_negative);

        if (arguments != null)
        {
            boolean isHyperLinkType = arguments.getBoolean(getString(StringResourceIds.key_auto_recharge_hyperlink), false);
            final boolean thirdPartMessage = arguments.getBoolean(getString(StringResourceIds.key_auto_recharge_thirdPart), false);
            String title = arguments.getString(getString(StringResourceIds.key_dialog_title));
            String message = arguments.getString(getString(StringResourceIds.key_dialog_message));
            String positiveTitle = arguments.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negativeTitle = arguments.getString(getString(StringResourceIds.key_dialog_button_negative));
            // An optional structured message; when valid it replaces the plain message text
            // further down.
            AutoRechargeResponse.MessageV2 messageV2 = arguments.getParcelable(getString(StringResourceIds.key_dialog_message_v2));
            // When present, this text replaces the value of any row whose title starts with "Due
            // Next".
            String debugExpiry = arguments.getString(getString(StringResourceIds.key_dialog_debugExpiry));

            // In the hyperlink variant only the message text is replaced; the header, the button
            // labels and the negative button keep what the layout gives them.
            if (isHyperLinkType)
            {
                setAgreementText(getString(StringResourceIds.msg_autoRecharge_agreement_firstPart),
                        getString(StringResourceIds.msg_autoRecharge_agreement_secondPart), textViewMessage);
                if (thirdPartMessage)
                {
                    // The second message line is shown only for the hyperlink variant with the
                    // third-part flag set.
                    textViewMessage2.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                if (!StringUtils.hasValue(negativeTitle))
                {
                    textViewCenterLine.setVisibility(View.GONE);
                    buttonNegative.setVisibility(View.GONE);
                }

                textViewHeader.setText(title);
                textViewMessage.setText(message);
                buttonPositive.setText(positiveTitle);
                buttonNegative.setText(negativeTitle);

                // The structured message needs a title that hasValue accepts and at least one
                // description; otherwise the plain message set above stays.
                if (messageV2 != null &&
                    StringUtils.hasValue(messageV2.getTitle()) &&
                    messageV2.getDescription() != null &&
                    messageV2.getDescription().size() >= 1)
                {
                    String titleV2 = messageV2.getTitle();
                    List<Description> descriptionList = messageV2.getDescription();

                    // Builds HTML of the form title, a blank line, then one bold-titled row per
                    // description; for a title "Plan" and one row ("Amount: ", "10") the markup is
                    // "Plan<br/><br/><strong>Amount: </strong>10".
                    StringBuilder messageMarkUp = new StringBuilder(titleV2 + "<br/>");
                    String titleSplitText;
                    String titleSplitTextValue;
                    for (Description eachDescription : descriptionList)
                    {
                        titleSplitText = eachDescription.getTitle();
                        titleSplitTextValue = eachDescription.getValue();
                        // Rows missing either a title or a value are skipped; if every row is
                        // skipped the message shows only the title.
                        if (!StringUtils.hasValue(titleSplitText) || !StringUtils.hasValue(titleSplitTextValue)) continue;
                        if (titleSplitText.startsWith("Due Next") && StringUtils.hasValue(debugExpiry))
                        {
                            titleSplitTextValue = debugExpiry;
                        }

                        messageMarkUp.append("<br/>");
                        messageMarkUp.append("<strong>");
                        messageMarkUp.append(titleSplitText);
                        messageMarkUp.append("</strong>");
                        messageMarkUp.append(titleSplitTextValue);
                    }

                    // StringUtils.fromHtml's result is cast to Spanned, so it must return a
                    // Spanned for this cast to succeed.
                    Spanned html = (Spanned) StringUtils.fromHtml(messageMarkUp.toString());
                    textViewMessage.setText(html);
                }
            }
        }

        buttonPositive.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClickTracer.onClickEnter(v);
                try
                {
                    listener.onPositiveClick(AutoRechargeDialog.this);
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
                    listener.onNegativeClick(AutoRechargeDialog.this);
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
     * Marks the clickable tail of the agreement text and sends its clicks to the listener's
     * onLinkClick.
     */
    private class HyperlinkSpan extends ClickableSpan
    {
        @Override
        public void onClick(View widget)
        {
            listener.onLinkClick(AutoRechargeDialog.this);
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            // Draws the link in the app's primary color without an underline instead of the
            // default link look.
            ds.setColor(ContextCompat.getColor(getContext(), ColorIds.app_primary_normal));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Joins the two parts and makes only the second part clickable; a null second part becomes
     * empty, leaving a zero-length span with nothing to click.
     */
    private void setAgreementText(String firstPart, String secondPart, TextView textView)
    {
        String textLinkFrom;
        if (secondPart == null)
        {
            secondPart = "";
        }
        textLinkFrom = firstPart + secondPart;
        Spannable spannable = new SpannableString(textLinkFrom);
        spannable.setSpan(new HyperlinkSpan(), String.valueOf(firstPart).length(), textLinkFrom.length(), 0);
        textView.setText(spannable);
        // LinkMovementMethod is what passes touches on the text to the ClickableSpan; without it
        // the link would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
