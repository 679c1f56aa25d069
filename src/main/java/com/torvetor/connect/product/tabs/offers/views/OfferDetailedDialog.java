/*
 * Shows a full-screen detail view of one offer read from the fragment arguments, styled with the
 * offer's own colours and layout style. onCreateView decodes the logo bytes, applies background
 * and text colours, and reveals each text section that has content. It also wires the terms link,
 * the two action buttons and the close icon, and each of these logs an analytics event through
 * trackEvent. The details text scrolls inside the outer ScrollView, so two touch listeners pass
 * touch interception back and forth between them.
 */
package com.torvetor.connect.product.tabs.offers.views;

import tracing.ClickTracer;

import ui.BackgroundStyler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.common.views.dialogs.BaseActivityDialog;
import com.torvetor.connect.product.tabs.offers.models.OffersResponse;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

public class OfferDetailedDialog extends BaseActivityDialog {

	@Override
	public void onStart() {
		super.onStart();
		applyFullScreenSize();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			   Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.dialog_offer_detailed, container, false);

		if (getArguments() != null) {
			final OffersResponse.Data.Offer offer = getArguments().getParcelable(getString(StringResourceIds.offers_key_data));

			if (offer != null) {
				final ScrollView scrollView = (ScrollView) view.findViewById(ResourceIds.scroll_offers_detailed);
				final ImageView logo = (ImageView) view.findViewById(ResourceIds.imageView_offers_logo);
				final TextView descriptionTextView = (TextView) view.findViewById(ResourceIds.textView_offers_description);
				final TextView detailsTextView = (TextView) view.findViewById(ResourceIds.textView_offers_details);
				final TextView confirmationTextView = (TextView) view.findViewById(ResourceIds.textView_offers_confirmation);
				final TextView tncTextView = (TextView) view.findViewById(ResourceIds.textView_offers_tc);
				final Button positiveTextButton = (Button) view.findViewById(ResourceIds.action_offers_positive);
				final TextView negativeTextButton = (TextView) view.findViewById(ResourceIds.action_offers_negative);

				// Both listeners return false, so they only adjust interception and the touch
				// still reaches the view's normal handling; a touch on the outer area turns
				// interception back on after a touch on the details text turned it off.
				scrollView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						detailsTextView.getParent().requestDisallowInterceptTouchEvent(false); // Let the main ScrollView intercept touches again
						return false;
					}
				});

				detailsTextView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						detailsTextView.getParent().requestDisallowInterceptTouchEvent(true); // Keep the parent from intercepting while the offer details scroll
						return false;
					}
				});

				String layoutStyle = offer.getLayoutStyle();
				String backgroundColor = offer.getPrimaryBackgroundColor();
				String description = offer.getOfferDescriptionText();
				String textColour = offer.getPrimaryTextColor();
				final String details = offer.getOfferDetailsText();
				String confirmation = offer.getOfferConfirmationText();
				String termsAndConditionsText = offer.getTermsAndConditionsText();
				String termsAndConditionsUrl = offer.getTermsAndConditionsURL();
				String positiveText = offer.getPositiveButtonText();
				String negativeText = offer.getNegativeButtonText();
				byte[] logoImageBytes = offer.getLogoImageBytes();

				// logoImageBytes is null when the tile's logo had no bitmap. Then, as with bytes
				// that cannot be decoded, the bitmap is null and the layout's own logo is kept.
				Bitmap bitmap = logoImageBytes == null ? null : BitmapFactory.decodeByteArray(logoImageBytes, 0, logoImageBytes.length);

				if (bitmap != null) {
					logo.setImageBitmap(bitmap);
				}

				// Color.parseColor throws IllegalArgumentException for a string it cannot read, so
				// a non-empty colour must be in a form it accepts, such as "#RRGGBB". The positive
				// button's text also takes the background colour.
				if (StringUtils.hasValue(backgroundColor)) {
					BackgroundStyler.applyStyle(view, layoutStyle, backgroundColor);
					positiveTextButton.setTextColor(Color.parseColor(backgroundColor));
				}

				// One parsed colour is shared by five text elements; the positive button is left
				// out because it takes the background colour above.
				if (StringUtils.hasValue(textColour)) {
					int textColor = Color.parseColor(textColour);
					descriptionTextView.setTextColor(textColor);
					detailsTextView.setTextColor(textColor);
					confirmationTextView.setTextColor(textColor);
					tncTextView.setTextColor(textColor);
					negativeTextButton.setTextColor(textColor);
				}

				// Description, details and confirmation are only switched to VISIBLE here; when
				// empty they keep whatever visibility the layout gives them.
				if (StringUtils.hasValue(description)) {
					descriptionTextView.setText(description);
					descriptionTextView.setVisibility(View.VISIBLE);
				}

				if (StringUtils.hasValue(details)) {
					detailsTextView.setText(details);
					detailsTextView.setVisibility(View.VISIBLE);
					// ScrollingMovementMethod lets the details text scroll on its own, which is
					// what the touch listeners above coordinate with the outer ScrollView.
					detailsTextView.setMovementMethod(new ScrollingMovementMethod());
				}

				if (StringUtils.hasValue(confirmation)) {
					confirmationTextView.setText(confirmation);
					confirmationTextView.setVisibility(View.VISIBLE);
				}

				// The terms link is shown only when both the text and the URL are present; text
				// with no URL leaves the view as the layout has it.
				if (StringUtils.hasValue(termsAndConditionsText) && StringUtils.hasValue(termsAndConditionsUrl)) {
					// Final copy so the anonymous listener can capture the URL.
					final String tcUrl = termsAndConditionsUrl;
					tncTextView.setText(termsAndConditionsText);
					tncTextView.setPaintFlags(tncTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					tncTextView.setVisibility(View.VISIBLE);
					tncTextView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ClickTracer.trackClick(v);

							try {
								trackEvent(tag, getString(StringResourceIds.analytics_category_offers),
										getString(StringResourceIds.analytics_action_offers_detailed_tnc));

								// The URL is checked at click time; when isValidUrl rejects it,
								// the event is still logged but nothing opens.
								if (StringUtils.isValidUrl(tcUrl)) {
									try {
										// ActivityNotFoundException is thrown when no installed
										// app handles the view intent; it is caught and printed so
										// the tap does not end the dialog with a crash.
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tcUrl)));
									} catch (ActivityNotFoundException e) {
										e.printStackTrace();
									}
								}
							} finally {
								ClickTracer.finishClick();
							}
						}
					});
				}

				if (StringUtils.hasValue(positiveText)) {
					positiveTextButton.setText(positiveText);
					positiveTextButton.setVisibility(View.VISIBLE);
					// This listener only records the positive-link event; it neither navigates nor
					// dismisses, so the dialog stays open.
					positiveTextButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ClickTracer.trackClick(v);

							try {
								trackEvent(tag, getString(StringResourceIds.analytics_category_offers),
										getString(StringResourceIds.analytics_action_offers_detailed_positiveLink));
							} finally {
								ClickTracer.finishClick();
							}
						}
					});
				} else {
					// Unlike the text sections, the buttons are hidden explicitly with GONE when
					// they have no text, so they take no space.
					positiveTextButton.setVisibility(View.GONE);
				}

				if (StringUtils.hasValue(negativeText)) {
					negativeTextButton.setText(negativeText);
					negativeTextButton.setPaintFlags(negativeTextButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					negativeTextButton.setVisibility(View.VISIBLE);
					negativeTextButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ClickTracer.trackClick(v);

							try {
								trackEvent(tag, getString(StringResourceIds.analytics_category_offers),
										getString(StringResourceIds.analytics_action_offers_detailed_negativeButton));
								// The negative action dismisses after logging, as the close icon
								// does.
								dismiss();
							} finally {
								ClickTracer.finishClick();
							}
						}
					});
				} else {
					negativeTextButton.setVisibility(View.GONE);
				}
			}
		}

		ImageView imageView = (ImageView) view.findViewById(ResourceIds.imageView_close);
		// Here the close icon is always tinted grey, with no theme check.
		imageView.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.font_grey_medium), PorterDuff.Mode.SRC_IN);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracer.trackClick(v);

				try {
					trackEvent(tag, getString(StringResourceIds.analytics_category_offers),
							getString(StringResourceIds.analytics_action_offers_detailed_close));
					dismiss();
				} finally {
					ClickTracer.finishClick();
				}
			}
		});

		return view;
	}
}
