package com.torvetor.connect.hamburgermenu.menuitems.changeplan.views;

import tracing.ClickTracer;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;
import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Non-cancelable two-button dialog whose button taps go to the host activity.
 */
public class ChangePlanDialog extends DialogFragment {

	public interface ChangePlanDialogListener {

		/**
		 * Positive button click callback.
		 *
		 */
		public void onPositiveAction(DialogFragment dialog);

		/**
		 * Negative button click callback.
		 *
		 */
		public void onNegativeAction(DialogFragment dialog);
	}

	// Reference to the activity to implement an interface for callbacks
	public ChangePlanDialogListener listener;

	private Activity activity;

	/**
	 * The system calls this when creating the fragment. Within your
	 * implementation, you should initialize essential components of the
	 * fragment that you want to retain when the fragment is paused or stopped,
	 * then resumed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// sets the style and theme of the dialog fragment
		setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
	}

	/**
	 * The system calls this only when creating the layout in a dialog.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back presses and outside taps do not dismiss the dialog, so only the two buttons lead
		// out.
		dialog.setCancelable(false);

		return dialog;
	}

	/**
	 * The system calls this to create the view of the dialog fragment.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// The last two arguments ensure LayoutParams are inflated
		// properly.
		View view = inflater.inflate(
				ThemeColors.isDarkTheme() ? LayoutIds.dialog_alert_double_dark
						: LayoutIds.dialog_alert_double, container, false);

		setupBackground(view);

		TextView textHeader = view.findViewById(ResourceIds.textView_dialog_header);

		TextView textMessage = view.findViewById(ResourceIds.textView_dialog_message);

		Button pBtn = view.findViewById(ResourceIds.action_dialog_positive);

		Button nBtn = view.findViewById(ResourceIds.action_dialog_negative);

		Bundle dialogData = getArguments();
		// Without arguments the texts keep their layout defaults, but both buttons still get
		// listeners.
		if (dialogData != null) {
			// Bundle keys are read from string resources, so the caller must build the arguments
			// with the same resource strings; a missing key leaves that text empty.
			String title = dialogData.getString(getString(StringResourceIds.key_dialog_title));
			String msg = dialogData.getString(getString(StringResourceIds.key_dialog_message));
			String posButton = dialogData.getString(getString(StringResourceIds.key_dialog_button_positive));
			String negButton = dialogData.getString(getString(StringResourceIds.key_dialog_button_negative));

			// Set all the content
			textHeader.setText(title);
			textMessage.setText(msg);
			pBtn.setText(posButton);
			nBtn.setText(negButton);

			// Linkify the message
			textMessage.setLinkTextColor(ContextCompat.getColor(getActivity(), ColorIds.app_primary_normal));
			// Only web URLs in the message become links.
			Linkify.addLinks(textMessage, Linkify.WEB_URLS);

		}

		pBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				ClickTracer.trackClickStart(v);
				// The finally ensures the trace end is recorded even when the callback throws.
				try {
					listener.onPositiveAction(ChangePlanDialog.this);
				} finally {
					ClickTracer.trackClickEnd();
				}
			}
		});

		nBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				ClickTracer.trackClickStart(v);
				try {
					listener.onNegativeAction(ChangePlanDialog.this);
				} finally {
					ClickTracer.trackClickEnd();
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
			Window window = dialog.getWindow();
			if (window != null) {
				// Set here because the dialog window exists by onStart: full width, content
				// height, pinned to the bottom edge.
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				window.setGravity(Gravity.BOTTOM);
			}
		}

	}

	/**
	 * Reapplies the background of the frame once the display of the activity
	 * is available.
	 */
	private void setupBackground(final View view) {
		// Runs only after onAttach has stored the activity; otherwise the background is left as
		// inflated.
		if (activity != null && activity.getWindowManager() != null
				&& activity.getWindowManager().getDefaultDisplay() != null) {

			Display display = activity.getWindowManager().getDefaultDisplay();

			Point size = new Point();
			display.getSize(size);

			FrameLayout frame = view.findViewById(ResourceIds.frame_v7_background);

			// The layout must give this frame a GradientDrawable background, or this cast throws
			// ClassCastException.
			GradientDrawable gradientDrawable = (GradientDrawable) frame.getBackground();

			frame.setBackground(gradientDrawable);

		}

	}

	@Override
	public void onAttach(Activity activity) {

		// Verify that the host activity implements the callback interface
		super.onAttach(activity);

		this.activity = activity;

		try {
			// This cast is the contract check: a host activity that does not implement
			// ChangePlanDialogListener fails at attach time, not at the first click.
			listener = (ChangePlanDialogListener) activity;
		} catch (ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(activity.toString() + " must implement AlertDoubleDialog");
		}

	}

}
