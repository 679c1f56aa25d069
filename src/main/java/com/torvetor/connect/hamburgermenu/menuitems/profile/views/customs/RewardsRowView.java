/*
 * A LinearLayout whose three constructors, matching creation from code and from XML, each call the
 * matching super constructor, keep the context and fetch the system LayoutInflater.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.views.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class RewardsRowView extends LinearLayout {

	/**
	 * Set from the context's LAYOUT_INFLATER_SERVICE by every constructor, replacing the null
	 * initialiser.
	 */
	private LayoutInflater inflater = null;
	/**
	 * The context passed to whichever constructor ran.
	 */
	private Context context;


	public RewardsRowView(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public RewardsRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public RewardsRowView(Context context, AttributeSet attrs,
                          int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setRewardsRowListener(RewardsRowListener listener) {

	}

	public interface RewardsRowListener {

	}
}
