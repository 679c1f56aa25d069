/*
 * Provides a title-less dialog base in the SearchDialog style, shown full width with wrapped
 * height at a shared gravity. onCreate caches the host activity and the application, and onDismiss
 * later uses the cached activity to hide the keyboard. trackEvent sends an event to analytics and
 * the crash reporter, each only when enabled.
 */
package com.torvetor.connect.product.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.resources.StyleResources;
import app.util.DynatraceUtils;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;

import monitoring.CrashReporter;

import selranix.SelraNixUtils;

public class ProductTabsDialog extends DialogFragment {

	/**
	 * The field is static, so changing it applies to every dialog of this class and its subclasses
	 * started afterwards.
	 */
	protected static int defaultGravity = Gravity.CENTER;

	protected CommonActivity activity;
	protected CommonApplication application;

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// getDialog returns null when the fragment is not shown as a dialog, and in that case the
		// window is left alone.
		if (dialog != null) {
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(defaultGravity);
		}
	}

	/**
	 * The category becomes the event name and the action goes under Action. For example, category
	 * menu with action pay logs event menu, adds ZR-pay when SelraNix is enabled, and sends action
	 * menu-pay to the crash reporter.
	 */
	public void trackEvent(String category, String action) {
		if (CommonApplication.getAnalytics() != null) {

			Bundle bundle = new Bundle();
			bundle.putString("Action", action);

			if (SelraNixUtils.isSelraNixEnabled()) {
				String selraNixAction = "ZR-" + action;
				bundle.putString("SelraNixEnabled", selraNixAction);
			}

			CommonApplication.getAnalytics().logEvent(category, bundle);
		}

		if (DynatraceUtils.isDynatraceEnabled()) {
			CrashReporter.enterAction(category + "-" + action).leaveAction();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.SearchDialog);

		// The cast fails if the host is not a CommonActivity, and onDismiss relies on this cached
		// field.
		activity = (CommonActivity) getActivity();
		application = CommonApplication.getInstance();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		activity.hideKeyboardFromFocus();
	}

}
