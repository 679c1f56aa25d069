package com.torvetor.connect.product.tabs.addons.views;

import tracing.ClickTracer;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Fragment used to prompt the user for a confirmation of the intended action.
 */
public class PostpaidAddonsDialogFragment extends DialogFragment
{
	//==============================
	// Interfaces
	//==============================

	// Define a call back interface used to communicate user driven events performed on this dialog
	public interface PostpaidAddonsDialogListener
	{
		/**
		 * Callbacks receive the dialog so that the listener can close it and compare its tag.
		 */
		void onConfirmed(DialogFragment dialog);
		void onDeclined(DialogFragment dialog);
	}

	//==============================
	// Public Fields
	//==============================

	// This dialog's listener (implemented by the target fragment)
	public PostpaidAddonsDialogListener listener;

	//==============================
	// Lifecycle Methods
	//==============================

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Call super method
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Set the dialog's style
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back press and outside touches do not dismiss the dialog, so it closes only through a
		// button, via onConfirmed or onDeclined.
		dialog.setCancelable(false);

		return dialog;
	}

	// Initialize fragment when it attaches to the parent activity, this will ensure that the target fragment implements the needed call back listener
	@Override
	public void onAttach(Activity activity)
	{
		// A getTargetFragment() result lacking the interface fails here with ClassCastException; a null result
		// passes the cast.
		super.onAttach(activity);

		// Verify that the target fragment implements the callback interface
		try
		{
			// Instantiate the PostpaidAddonsDialogListener to receive this fragment's call backs
			listener = (PostpaidAddonsDialogListener) getTargetFragment();
		}
		catch (ClassCastException e)
		{
			// The target fragment doesn't implement the interface, throw exception
			throw new ClassCastException(activity.toString() + " must implement PostpaidAddonsDialogListener");
		}
	}

	/**
	 * Inflated with a null root, so the root element's layout_* attributes are ignored.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the main fragment view
		View view = inflater.inflate((ThemeColors.isDarkTheme() ?
				LayoutIds.dialog_postpaid_addons_dark :
				LayoutIds.dialog_postpaid_addons), null);

		// Acquire references to widgets
		TextView headerText = (TextView) view.findViewById(ResourceIds.textView_dialog_header);
		TextView messageText = (TextView) view.findViewById(ResourceIds.textView_dialog_message);
		Button positiveButton = (Button) view.findViewById(ResourceIds.action_dialog_positive);
		Button negativeButton = (Button) view.findViewById(ResourceIds.action_dialog_negative);

		// Acquire any arguments passed to this fragment
		final Bundle args = this.getArguments();
		if(args != null)
		{
			// There are no defaults: a missing or empty title or message leaves the layout's own
			// text.
			String title = args.getString(getString(StringResourceIds.key_dialog_title));
			String message = args.getString(getString(StringResourceIds.key_dialog_message));

			if(StringUtils.hasValue(title))
			{
				headerText.setText(title);
			}

			if(StringUtils.hasValue(message))
			{
				messageText.setText(message);
			}
		}

		// Set a click listener on the positive action button
		positiveButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ClickTracer.enter(v);
				try
				{
					// Send the positive button click event to the listener
					listener.onConfirmed(PostpaidAddonsDialogFragment.this);
				}
				finally
				{
					ClickTracer.exit();
				}
			}
		});

		// Set a click listener on the negative action button
		negativeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ClickTracer.enter(v);
				try
				{
					// Send the negative button click event to the listener
					listener.onDeclined(PostpaidAddonsDialogFragment.this);
				}
				finally
				{
					ClickTracer.exit();
				}
			}
		});

		return view;
	}
}
