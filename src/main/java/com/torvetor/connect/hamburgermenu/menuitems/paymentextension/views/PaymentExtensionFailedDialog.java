/*
 * Bottom-anchored, two-button dialog whose tag, title, message, link and button labels come from
 * its arguments bundle. onAttach casts the host activity to PaymentExtensionDoubleDialogListener
 * and keeps both references. The positive button calls onPositive, and the negative button calls
 * onNegative with the link read from the bundle. onCreateView inflates the dark or light layout,
 * and onStart stretches the window to full width along the bottom edge.
 */
package com.torvetor.connect.hamburgermenu.menuitems.paymentextension.views;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

import tracing.ClickTracer;
import app.util.StringUtils;

public class PaymentExtensionFailedDialog extends DialogFragment {
  private Activity activity;
  public PaymentExtensionDoubleDialogListener listener;

  /**
   * Does nothing before onAttach has stored the activity. Otherwise it takes the existing
   * background of frame_v7_background as a GradientDrawable and sets it back; the cast throws
   * ClassCastException if that frame has another drawable type.
   */
  public void applyDialogBackground(View convertView) {
    if (activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
      Point screenSize = new Point();
      activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
      FrameLayout frame_v7_background = convertView.findViewById(ResourceIds.frame_v7_background);
      GradientDrawable backgroundDrawable = (GradientDrawable) frame_v7_background.getBackground();
      frame_v7_background.setBackground(backgroundDrawable);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      this.activity = activity;
      // A host that does not implement the listener fails here at attach time, with a message
      // naming the activity, rather than on the first click.
      listener = (PaymentExtensionDoubleDialogListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement PaymentExtensionDoubleDialog");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // STYLE_NO_TITLE together with FEATURE_NO_TITLE in onCreateDialog keeps any title bar off the
    // window; the layout's own header view shows the title.
    setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
  }

  public interface PaymentExtensionDoubleDialogListener {
    void onPositive(DialogFragment dialogFragment);

    void onNegative(DialogFragment dialogFragment, String redirectURL);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View rootView = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.dialog_alert_double_dark : LayoutIds.dialog_alert_double, container, false);
    applyDialogBackground(rootView);
    final TextView textView_dialog_header = (TextView) rootView.findViewById(ResourceIds.textView_dialog_header);
    final TextView textView_dialog_message = (TextView) rootView.findViewById(ResourceIds.textView_dialog_message);
    final Button action_dialog_positive = (Button) rootView.findViewById(ResourceIds.action_dialog_positive);
    final Button action_dialog_negative = (Button) rootView.findViewById(ResourceIds.action_dialog_negative);
    Bundle bundle = getArguments();
    // Without arguments, the layout's default texts remain and neither button gets a click
    // listener.
    if (bundle != null) {
      final String dialogTag = bundle.getString(getString(StringResourceIds.key_dialog_tag));
      String dialogHeader = bundle.getString(getString(StringResourceIds.key_dialog_title));
      String dialogMessage = bundle.getString(getString(StringResourceIds.key_dialog_message));
      final String redirectURL = bundle.getString(getString(StringResourceIds.key_dialog_hyperlink));
      String positiveButton = bundle.getString(getString(StringResourceIds.key_dialog_button_positive));
      String negativeButton = bundle.getString(getString(StringResourceIds.key_dialog_button_negative));
      textView_dialog_header.setText(dialogHeader);
      // If the String lookup yields nothing, the same key is read again as a CharSequence. A
      // message stored as a non-String CharSequence, for which getString returns null, is
      // therefore still shown.
      if (StringUtils.hasValue(dialogMessage)) {
        textView_dialog_message.setText(dialogMessage);
      } else {
        CharSequence dialogMessage1 = bundle.getCharSequence(getString(StringResourceIds.key_dialog_message));
        if (dialogMessage1 != null && dialogMessage1.length() >= 1) {
          textView_dialog_message.setText(dialogMessage1);
        }
      }
      action_dialog_positive.setText(positiveButton);
      action_dialog_negative.setText(negativeButton);
      action_dialog_positive.setOnClickListener(v -> {
        ClickTracer.onClickEnter(v);
        try {
          // The fragment itself is passed so the host can read its tag to tell which dialog was
          // answered.
          listener.onPositive(PaymentExtensionFailedDialog.this);
        } finally {
          ClickTracer.onClickExit();
        }
      });
      // onNegative receives redirectURL, which is null when the bundle has no hyperlink entry.
      action_dialog_negative.setOnClickListener(v -> {
        ClickTracer.onClickEnter(v);
        try {
          listener.onNegative(PaymentExtensionFailedDialog.this, redirectURL);
        } finally {
          ClickTracer.onClickExit();
        }
      });
    }
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      // The size and gravity are set in onStart, after the window exists, because getDialog or its
      // window can still be null earlier.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dialog.getWindow().setGravity(Gravity.BOTTOM);
    }
  }
}
