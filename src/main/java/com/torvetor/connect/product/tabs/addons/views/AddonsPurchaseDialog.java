package com.torvetor.connect.product.tabs.addons.views;

import tracing.ClickTracer;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvetor.connect.product.views.ProductTabsDialog;
import com.torvetor.connect.product.views.ProductsActivity;

/**
 * A fragment displayed as UI for confirming a new subscription
 * purchase.
 */
public class AddonsPurchaseDialog extends ProductTabsDialog
{
	//==============================
	// Inner Definitions
	//==============================

	// Define a call back interface used to communicate user driven events performed on the confirmation dialog
	public interface AddonsPurchaseListener
	{
		/**
		 * keyedData is the same bundle the dialog read its fields from in onCreateView, so it can
		 * be null when that check failed.
		 */
		void onConfirmPurchase(DialogFragment dialog, Bundle keyedData);
		void onNewCardSelected(DialogFragment dialog);
		void onSavedCardSelected(DialogFragment dialog);
	}

	//==============================
	// Public Fields
	//==============================

	// This dialog's listener (implemented by the calling fragment)
	public AddonsPurchaseListener listener;

	//==============================
	// Lifecycle Methods
	//==============================

	// Inflate this fragment's view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With a non-null container, this two-argument inflate attaches the layout and returns the
		// container itself, so the lookups below search the whole container.
		View fragment = inflater.inflate((ThemeColors.isDarkTheme() ?
				LayoutIds.dialog_addons_purchase_dark :
				LayoutIds.dialog_addons_purchase), container);

		// Center the modal
		defaultGravity = Gravity.CENTER;

		// Acquire references to widgets
		final TextView titleView  = (TextView) fragment.findViewById(ResourceIds.textView_addons_purchase_title);
		final TextView amountView = (TextView) fragment.findViewById(ResourceIds.textView_addons_purchase_amount);
		final TextView descView   = (TextView) fragment.findViewById(ResourceIds.table_addons_purchase_desc);

		ImageView closeButton = (ImageView) fragment.findViewById(ResourceIds.imageView_close);
		final Button confirmButton = (Button) fragment.findViewById(ResourceIds.button_confirm);
		final Button recharge_newCard = (Button) fragment.findViewById(ResourceIds.button_recharge_newCard);
		final Button recharge_savedCard = (Button) fragment.findViewById(ResourceIds.button_recharge_savedCard);
		final LinearLayout linear_recharge_savedCard = (LinearLayout) fragment.findViewById(ResourceIds.linear_recharge_savedCard);

		// Check display mode
		boolean isPostpaid = ProductsActivity.isPostpaid();

		// We're doing a postpaid add-on purchase
		if(isPostpaid)
		{
			confirmButton.setText(getString(StringResourceIds.action_confirm_add));
		}
		else
		{
			confirmButton.setText(getString(StringResourceIds.action_confirm));
		}

		// Acquire any arguments passed to this fragment
		final Bundle args = this.getArguments();
		if(args != null)
		{
			// Keys are string resources, so the caller must store values under the same strings. A
			// missing flag counts as false, and missing texts become "" and are hidden below.
			boolean isSavedCard = args.getBoolean(getString(StringResourceIds.key_addons_subscription_savedCard), false);
			String title = args.getString(getString(StringResourceIds.key_addons_subscription_title), "");
			String amount = args.getString(getResources().getString(StringResourceIds.key_addons_subscription_value), "");
			String description = args.getString(getResources().getString(StringResourceIds.key_addons_subscription_description), "");

			// Hide empty views
			if(!StringUtils.hasValue(title))
			{
				titleView.setVisibility(View.GONE);
			}

			if(!StringUtils.hasValue(amount))
			{
				amountView.setVisibility(View.GONE);
			}

			if(!StringUtils.hasValue(description))
			{
				descView.setVisibility(View.GONE);
			}

			// A saved card swaps the single confirm button for the saved-card row. Without
			// arguments, neither visibility changes and the layout defaults apply.
			if(isSavedCard)
			{
				confirmButton.setVisibility(View.GONE);
				linear_recharge_savedCard.setVisibility(View.VISIBLE);
			}

			// Text is set even on hidden views; the values are never null here, because the
			// getString calls above supply "" as the default.
			titleView.setText(title);
			amountView.setText(amount);
			descView.setText(description);
		}

		// Bind events
		confirmButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Each handler is bracketed by ClickTracer; the finally block runs exit even when
				// the listener throws.
				ClickTracer.enter(v);
				try
				{
					// args is the captured bundle and may be null.
					listener.onConfirmPurchase(AddonsPurchaseDialog.this, args);
				}
				finally
				{
					ClickTracer.exit();
				}
			}
		});

		recharge_newCard.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ClickTracer.enter(v);
				try
				{
					listener.onNewCardSelected(AddonsPurchaseDialog.this);
				}
				finally
				{
					ClickTracer.exit();
				}
			}
		});

		recharge_savedCard.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ClickTracer.enter(v);
				try
				{
					listener.onSavedCardSelected(AddonsPurchaseDialog.this);
				}
				finally
				{
					ClickTracer.exit();
				}
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ClickTracer.enter(v);
				try
				{
					dismiss();
				}
				finally
				{
					ClickTracer.exit();
				}
			}
		});

		return fragment;
	}

	/** Initialize the fragment, this will ensure that the calling fragment implements the needed call back listener */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The cast below makes a getTargetFragment() result that lacks AddonsPurchaseListener fail at creation,
		// not at the first click. A null result passes the cast.
		super.onCreate(savedInstanceState);

		// Verify that the calling fragment implements the callback interface
		try
		{
			// Instantiate the AddonsPurchaseListener to receive this fragment's call backs
			listener = (AddonsPurchaseListener) getTargetFragment();
		}
		catch (ClassCastException e)
		{
			// The calling fragment doesn't implement the interface, throw exception
			throw new ClassCastException("Calling fragment must implement AddonsSubscriptionsListener");
		}
	}
}
