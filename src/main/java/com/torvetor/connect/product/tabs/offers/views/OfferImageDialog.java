/*
 * Shows an offer as a tappable image card over a transparent window, using the background colour,
 * background image and full-view image of the offer in the fragment arguments. Both image loads
 * are started as tasks given the layout, and the full-view load also gets the progress bar and the
 * image view. A tap anywhere on the view opens the offer's navigation URL, with the msn argument
 * substituted into its placeholder. The close icon logs an event and dismisses.
 */
package com.torvetor.connect.product.tabs.offers.views;

import app.theme.ThemeColors;

import ui.BackgroundImageTask;
import ui.BackgroundStyler;
import ui.ImageLoadTask;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.views.dialogs.BaseActivityDialog;
import com.torvetor.connect.product.tabs.offers.models.OffersResponse;

import tracing.ClickTracer;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

public class OfferImageDialog extends BaseActivityDialog {
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// getDialog() can return null, and so can its window, so both are checked before the
		// window background is made transparent; the transparency lets only the layout's styled
		// shape show.
		if (dialog != null && dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.dialog_offer_image, container, false);
		
		if (getArguments() != null) {
			final OffersResponse.Data.Offer offer = getArguments().getParcelable(getString(StringResourceIds.offers_key_data));
			// msn is null when the caller did not store it; the click handler below allows for
			// that.
			final String msn = getArguments().getString(getString(StringResourceIds.offers_key_msn));
			
			if (offer != null) {
				final LinearLayout layout = (LinearLayout) view.findViewById(ResourceIds.linear_offers);
				final ProgressBar progressBar = (ProgressBar) view.findViewById(ResourceIds.progressBar_offers);
				final ImageView image = (ImageView) view.findViewById(ResourceIds.imageView_offers_logo);

				if (ThemeColors.isDarkTheme()) {
					progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.custom_progressbar_white));
				}

				applySizeToView(layout);
				String layoutStyle = offer.getLayoutStyle();
				String primaryBackgroundImage = offer.getPrimaryBackgroundImage();
				String primaryBackgroundColor = offer.getPrimaryBackgroundColor();
				String fullViewImageUrl = offer.getFullViewImageURL();
				final String navigationUrl = offer.getPositiveButtonNavigationURL();
				
				if (StringUtils.hasValue(primaryBackgroundColor)) {
					BackgroundStyler.applyStyle(layout, layoutStyle, primaryBackgroundColor);
				}
				
				// The background image is requested only for a non-empty string that isValidUrl
				// accepts; the colour applied above stays as the backdrop.
				if (StringUtils.hasValue(primaryBackgroundImage) && StringUtils.isValidUrl(primaryBackgroundImage)) {
					new BackgroundImageTask(layout, getActivity()).execute(primaryBackgroundImage);
				}
				
				if (StringUtils.hasValue(fullViewImageUrl)) {
					new ImageLoadTask(layout, progressBar, image).execute(fullViewImageUrl);
				}
				
				if (StringUtils.hasValue(navigationUrl)) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							ClickTracer.trackClick(view);

							try {
								// Validity is checked on each tap, so with an invalid URL the
								// listener only pairs the trace calls and logs no event.
								if (StringUtils.isValidUrl(navigationUrl)) {
									trackEvent(tag, getString(StringResourceIds.analytics_category_offers),
											getString(StringResourceIds.analytics_action_offers_image_positiveLink));
									String fullUrl = navigationUrl;
									// Put the service number into the link's placeholder when one is known
									if (fullUrl.contains("REPLACE_MSN") && !TextUtils.isEmpty(msn)) {
										fullUrl = fullUrl.replace("REPLACE_MSN", msn);
									}
									try {
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl)));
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
			}
		}
		
		ImageView imageView = (ImageView) view.findViewById(ResourceIds.imageView_close);
		imageView.setColorFilter(ContextCompat.getColor(getContext(), ColorIds.font_grey_medium), PorterDuff.Mode.SRC_IN);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracer.trackClick(v);

				try {
					trackEvent(tag, getString(StringResourceIds.analytics_category_offers),
							getString(StringResourceIds.analytics_action_offers_image_close));
					dismiss();
				} finally {
					ClickTracer.finishClick();
				}
			}
		});
		
		return view;
	}
}
