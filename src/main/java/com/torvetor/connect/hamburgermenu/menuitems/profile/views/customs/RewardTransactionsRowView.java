/*
 * A LinearLayout whose three constructors, matching creation from code and from XML, each call the
 * matching super constructor and then fetch the system LayoutInflater.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.views.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class RewardTransactionsRowView extends LinearLayout {

	/**
	 * Set from the context's LAYOUT_INFLATER_SERVICE by every constructor, replacing the null
	 * initialiser.
	 */
	private LayoutInflater inflater = null;


	public RewardTransactionsRowView(Context context) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public RewardTransactionsRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public RewardTransactionsRowView(Context context, AttributeSet attrs,
                                     int defStyle) {
		super(context, attrs, defStyle);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
