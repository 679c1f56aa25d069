/*
 * Shows a theme-aware banner dialog with a title and HTML message taken from an OffersBanner in
 * the fragment arguments; links in the message become tappable and are tracked. onCreateView picks
 * the dark or light layout and background colour from ThemeColors, fills the text views, and wires
 * the close icon to log an analytics event and dismiss. onStart sizes the window after the base
 * class start.
 */
package com.torvetor.connect.product.tabs.offers.views;

import app.theme.ThemeColors;

import ui.BackgroundStyler;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.views.dialogs.BaseActivityDialog;
import com.torvetor.connect.product.tabs.offers.models.OffersBanner;

import tracing.ClickTracer;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

public class OfferBannerDialog extends BaseActivityDialog {

	/**
	 * The arguments bundle starts empty, so banner text only appears if a caller later stores an
	 * OffersBanner under the offers_key_data string key; otherwise the layout's default text
	 * stays.
	 */
	public static OfferBannerDialog newInstance() {
		OfferBannerDialog offerBannerDialog = new OfferBannerDialog();
		Bundle bundle = new Bundle();
		offerBannerDialog.setArguments(bundle);
		return offerBannerDialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		applyWrapHeightSize();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int layoutId = ThemeColors.isDarkTheme() ? LayoutIds.dialog_offer_banner_dark : LayoutIds.dialog_offer_banner;
		View view = inflater.inflate(layoutId, container, false);
		BackgroundStyler.applyStyle(view, "SQUIRCLE", ThemeColors.isDarkTheme() ? "#28292B" : "#FFFFFF");

		if (getArguments() != null) {
			OffersBanner offersBanner = getArguments().getParcelable(getString(StringResourceIds.offers_key_data));

			if (offersBanner != null) {
				final TextView titleTextView = (TextView) view.findViewById(ResourceIds.textView_offers_title);
				final TextView messageTextView = (TextView) view.findViewById(ResourceIds.textView_offers_message);

				String title = offersBanner.getTitle();
				String message = offersBanner.getMessage();

				// Each field is set only when StringUtils.hasValue accepts it, so a missing title
				// keeps whatever text the layout defines.
				if (StringUtils.hasValue(title)) {
					titleTextView.setText(title);
				}

				if (StringUtils.hasValue(message)) {
					Spanned htmlMessage;

					// API 24 (N) and later use the flags overload; older versions fall back to the
					// single-argument parse.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						htmlMessage = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT);
					} else {
						htmlMessage = Html.fromHtml(message);
					}

					// The parsed HTML is copied into a mutable builder so addClickableLink can
					// work on its spans; every URLSpan across the whole text is passed in with the
					// hyperlink analytics action.
					SpannableStringBuilder spanBuilder = new SpannableStringBuilder(htmlMessage);
					URLSpan[] urls = spanBuilder.getSpans(0, htmlMessage.length(), URLSpan.class);

					for (URLSpan span : urls) {
						addClickableLink(this, spanBuilder, span, getString(StringResourceIds.analytics_action_hyperLink_marketDayOffer_moreInfoLink));
					}

					messageTextView.setText(spanBuilder);
					// Without LinkMovementMethod the text view would not deliver taps to the
					// clickable spans.
					messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
				}
			}
		}

		ImageView imageView = (ImageView) view.findViewById(ResourceIds.imageView_close);

		// In dark theme the close icon is left untinted; only the light theme applies the medium
		// grey filter.
		if (!ThemeColors.isDarkTheme()) {
			imageView.setColorFilter(ContextCompat.getColor(getContext(), ColorIds.font_grey_medium), PorterDuff.Mode.SRC_IN);
		}

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracer.trackClick(v);

				// finishClick sits in finally so it runs even if trackEvent or dismiss throws,
				// keeping each trackClick paired.
				try {
					trackEvent(tag, getString(StringResourceIds.analytics_category_offers),
							getString(StringResourceIds.analytics_action_offers_banner_close));
					dismiss();
				} finally {
					ClickTracer.finishClick();
				}
			}
		});

		return view;
	}
}
