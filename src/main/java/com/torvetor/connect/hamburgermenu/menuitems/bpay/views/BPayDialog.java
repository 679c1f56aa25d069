/*
 * Dialog fragment that inflates a themed layout with a customer reference, a fixed HTML payment
 * description containing a tappable link, and a close icon. onCreateView formats the reference
 * from the fragment arguments and passes each link span to addClickableLink with an analytics
 * action. In the dark theme it also recolors the message text and the icon. The close icon records
 * an analytics event and dismisses the dialog.
 */
package com.torvetor.connect.hamburgermenu.menuitems.bpay.views;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.views.dialogs.BaseActivityDialog;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

public class BPayDialog extends BaseActivityDialog {

	public static BPayDialog newInstance() {
		// The arguments start empty, so the customer reference line appears only if a caller adds
		// a value under the bPay_key_customerRef key before the view is created.
		BPayDialog fragment = new BPayDialog();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.dialog_bpay_dark : LayoutIds.dialog_bpay, null);
		applyGradientBackground(view);

		final TextView tvCustomerRef = (TextView) view.findViewById(ResourceIds.textView_bPay_customerRef);
		TextView tvDialogMessage = (TextView) view.findViewById(ResourceIds.textView_dialog_message);
		final ImageView imageViewClose = (ImageView) view.findViewById(ResourceIds.imageView_close);

		if (getArguments() != null) {
			String customerRef = getArguments().getString(getString(StringResourceIds.bPay_key_customerRef));

			// Without a reference, the text view is left with the layout's own text and
			// visibility.
			if (StringUtils.hasValue(customerRef)) {
				String cusRefText = String.format(getString(StringResourceIds.bPay_label_customerRef), customerRef);
				tvCustomerRef.setText(cusRefText);
				tvCustomerRef.setVisibility(View.VISIBLE);
			}
		}

		String htmlDescription = "<b>BPAY<sup>&reg;</sup></b> your payment via " + "Internet or phone banking using " + "your savings or cheque account"
				+ "<br/>More info: <a href='https://www.bpay.com.au'>www.bpay.com.au</a>" + "<br/>";
		CharSequence spanned = StringUtils.fromHtml(htmlDescription);
		SpannableStringBuilder buffer = new SpannableStringBuilder(spanned);
		// Collects every link span in the parsed text. The description holds one anchor, so
		// addClickableLink runs once.
		URLSpan[] urlSpans = buffer.getSpans(0, spanned.length(), URLSpan.class);

		for (URLSpan span : urlSpans) {
			addClickableLink(BPayDialog.this, buffer, span, getString(StringResourceIds.analytics_action_hyperLink_bPay_moreInfoLink));
		}
		tvDialogMessage.setText(buffer);
		// LinkMovementMethod is needed for taps on the link spans to reach them.
		tvDialogMessage.setMovementMethod(LinkMovementMethod.getInstance());

		imageViewClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracer.onClickStart(v);
				// The finally block closes the click trace even if tracking or dismissing throws.
				try {
					trackEvent(BPayDialog.this.tag, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_bPay_close));
					dismiss();
				} finally {
					ClickTracer.onClickEnd();
				}
			}
		});

		if (ThemeColors.isDarkTheme()) {
			tvDialogMessage.setTextColor(ContextCompat.getColor(getContext(), ColorIds.app_white));
			imageViewClose.setColorFilter(ContextCompat.getColor(getContext(), ColorIds.app_white), PorterDuff.Mode.SRC_IN);
		}
		return view;
	}
}
