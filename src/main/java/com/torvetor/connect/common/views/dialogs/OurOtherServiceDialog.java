/*
 * Bottom sheet that shows three logos with rounded corners and three HTML descriptions with
 * tappable links. onCreate sets a no-title slide style. onCreateView picks the dark or light
 * layout by theme, rebuilds each logo as a rounded drawable, fills the descriptions and wires the
 * positive button to the listener field inherited from AlertDialog. That button call is wrapped in
 * ClickTracer enter and exit calls. onStart stretches the window to full width at the bottom of
 * the screen.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.util.StringUtils;

public class OurOtherServiceDialog extends AlertDialog {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the window size is set later in onStart rather than by a
        // container.
        View view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.dialog_ourotherservice_dark : LayoutIds.dialog_ourotherservice, null);

        // Set round corner to image view
        float roundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        ImageView storeLogoImageView = view.findViewById(ResourceIds.imageView_logo_store);
        // The cast requires the layout to give this ImageView a bitmap source; the bitmap is
        // wrapped in a rounded drawable.
        RoundedBitmapDrawable roundedStoreLogoDrawable = RoundedBitmapDrawableFactory.create(getResources(), ((BitmapDrawable) storeLogoImageView.getDrawable()).getBitmap());
        // roundPx is 16dp converted to pixels for the current density, for example 32 pixels at a
        // density of 2.0. The same radius is used for all three logos.
        roundedStoreLogoDrawable.setCornerRadius(roundPx);
        // Replacing the view's drawable is what makes the rounded corners visible.
        storeLogoImageView.setImageDrawable(roundedStoreLogoDrawable);

        ImageView rewardLogoImageView = view.findViewById(ResourceIds.imageView_logo_rewards);
        RoundedBitmapDrawable roundedRewardLogoDrawable = RoundedBitmapDrawableFactory.create(getResources(), ((BitmapDrawable) rewardLogoImageView.getDrawable()).getBitmap());
        roundedRewardLogoDrawable.setCornerRadius(roundPx);
        rewardLogoImageView.setImageDrawable(roundedRewardLogoDrawable);

        ImageView moneyLogoImageView = view.findViewById(ResourceIds.imageView_logo_money);
        RoundedBitmapDrawable roundedMoneyLogoDrawable = RoundedBitmapDrawableFactory.create(getResources(), ((BitmapDrawable) moneyLogoImageView.getDrawable()).getBitmap());
        roundedMoneyLogoDrawable.setCornerRadius(roundPx);
        moneyLogoImageView.setImageDrawable(roundedMoneyLogoDrawable);

        TextView message = view.findViewById(ResourceIds.textView_dialog_message_store);
        // fromHtml turns the string resource's markup into styled text, and LinkMovementMethod
        // makes any links in it respond to taps. The same pair of steps is repeated for the
        // rewards and money texts.
        message.setText(StringUtils.fromHtml(getString(StringResourceIds.login_versionInstalled_dialog_desc_store)));
        message.setMovementMethod(LinkMovementMethod.getInstance());

        TextView message_rewards = view.findViewById(ResourceIds.textView_dialog_message_rewards);
        message_rewards.setText(StringUtils.fromHtml(getString(StringResourceIds.login_versionInstalled_dialog_desc_rewards)));
        message_rewards.setMovementMethod(LinkMovementMethod.getInstance());

        TextView message_money = view.findViewById(ResourceIds.textView_dialog_message_money);
        message_money.setText(StringUtils.fromHtml(getString(StringResourceIds.login_versionInstalled_dialog_desc_money)));
        message_money.setMovementMethod(LinkMovementMethod.getInstance());

        // This is the only button wired here. Tapping it hands this dialog to the listener, and
        // this code never dismisses the dialog itself.
        Button done = (Button) view.findViewById(ResourceIds.action_dialog_positive);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                ClickTracer.onClickEnter(view);
                // The finally block keeps onClickExit paired with onClickEnter even when the
                // listener throws.
                try {
                    listener.onAlertPositiveClick(OurOtherServiceDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // MATCH_PARENT width with BOTTOM gravity makes the window span the screen at its
                // lower edge.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }
    }
}
