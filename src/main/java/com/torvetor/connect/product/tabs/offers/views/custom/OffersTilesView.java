/*
 * Builds offer tiles and appends each one to this LinearLayout, in three kinds: image, v2 and
 * detailed. Each add method inflates a tile layout, sizes it from the screen width, styles it from
 * the offer's fields or from fixed colors, and starts async image loads. It then sets a click
 * handler that passes the offer to the registered listener, wrapped in ClickTracer enter and exit
 * calls. The inflater is set by every constructor, and the listener field is read only at click
 * time, so it can be set before or after tiles are added.
 */
package com.torvetor.connect.product.tabs.offers.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tracing.ClickTracer;
import app.util.BitmapLoaderTask;
import app.util.StringUtils;
import ui.BackgroundImageTask;
import ui.BackgroundStyler;

import com.torvetor.connect.R;
import com.torvetor.connect.product.tabs.offers.models.OffersResponse;

import java.io.ByteArrayOutputStream;

/**
 *
 * The view represents an offers tile on the offers card.
 *
 */
public class OffersTilesView extends LinearLayout {

    /**
     * Colors used only by the v2 tile in place of the offer's own color fields, parsed with
     * Color.parseColor or handed to BackgroundStyler.
     */
    private static final String BACKGROUND_COLOR = "#FFFFFF";
    private static final String BUTTON_TEXT_COLOR = "#FFFFFF";
    private static final String BUTTON_BACKGROUND_COLOR = "#2B8426";

    /**
     * Set by each constructor and used by every add method to inflate tiles with this layout as
     * parent but not attached, so the tile gets layout params that the size helpers can change
     * before addView.
     */
    private LayoutInflater inflater;
    /**
     * Read inside each click handler, so a later call to setOffersTilesViewListener applies to
     * tiles already added; when null, clicks are only traced.
     */
    private OffersTileListener listener;

    public OffersTilesView(final Context context) {
        super(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OffersTilesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OffersTilesView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Passing null stops click delivery for all tiles, including those already added.
     */
    public void setOffersTilesViewListener(final OffersTileListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the tile square: the float read from the resource (resolveRefs true) scales the screen
     * width for both sides, and the int cast truncates. With a factor of 0.4 on a 1080 px wide
     * screen the tile is 432 by 432 px.
     */
    private void setViewWidthHeight(final View v) {

        TypedValue widthFactor = new TypedValue();
        this.getResources().getValue(R.integer.offers_layout_width, widthFactor, true);
        float widthToSet = widthFactor.getFloat();

        ViewGroup.LayoutParams params = v.getLayoutParams();

        params.width = (int) (getResources().getDisplayMetrics().widthPixels * widthToSet);
        params.height = (int) (getResources().getDisplayMetrics().widthPixels * widthToSet);

        v.setLayoutParams(params);
    }

    /**
     * Width uses the v2 factor and height the shared factor, both applied to the screen width, not
     * its height. With factors 0.6 and 0.4 on a 1080 px screen the tile is 648 by 432 px.
     */
    private void setViewWidthHeightV2(final View v) {

        TypedValue widthFactor = new TypedValue();
        TypedValue heightFactor = new TypedValue();
        this.getResources().getValue(R.integer.offers_layout_width_v2, widthFactor, true);
        this.getResources().getValue(R.integer.offers_layout_width, heightFactor, true);
        float widthToSet = widthFactor.getFloat();
        float heightToSet = heightFactor.getFloat();

        ViewGroup.LayoutParams params = v.getLayoutParams();

        params.width = (int) (getResources().getDisplayMetrics().widthPixels * widthToSet);
        params.height = (int) (getResources().getDisplayMetrics().widthPixels * heightToSet);

        v.setLayoutParams(params);
    }

    /**
     * Add offer image
     */
    public void addImageOffer(final OffersResponse.Data.Offer offer) {

        // Inflated unattached so setViewWidthHeight can resize its layout params before addView
        // attaches it.
        final View offerView = inflater.inflate(R.layout.tiles_offers_image, this, false);
        setViewWidthHeight(offerView);

        final ImageTileHolder holder = new ImageTileHolder();
        holder.logo = (ImageView) offerView.findViewById(R.id.imageView_offers_logo);
        holder.button = (TextView) offerView.findViewById(R.id.action_offers_findOutMore);

        // Get settings...
        String typeOfOffer = offer.getTypeOfOffer();
        String layoutStyle = offer.getLayoutStyle();

        String imageURLBackground = offer.getPrimaryBackgroundImage();
        String backgroundColor = offer.getPrimaryBackgroundColor();
        String buttonBackgroundColor = offer.getPrimaryButtonBackgroundColor();
        String buttonTextColor = offer.getPrimaryButtonTextColor();
        String buttonText = offer.getPrimaryButtonText();
        String imageURLLogo = offer.getLogoImageURL();

        // Apply settings...
        if(StringUtils.isNotEmpty(typeOfOffer)) {
            // The offer type is kept as the view tag; with an empty type the tag stays unset.
            offerView.setTag(typeOfOffer);
        }

        // Layout style is passed even when empty; without a background color the layout's own
        // background stays.
        if(StringUtils.isNotEmpty(backgroundColor)) {
            BackgroundStyler.applyStyle(
                    offerView, layoutStyle, backgroundColor);
        }

        // Loaded off the UI thread, so the background image can arrive after the tile is already
        // shown.
        if(StringUtils.isNotEmpty(imageURLBackground) && StringUtils.isValidUrl(imageURLBackground)) {
            new BackgroundImageTask(offerView, getResources()).execute(imageURLBackground);
        }

        if(StringUtils.isNotEmpty(buttonBackgroundColor)) {
            BackgroundStyler.applyBackground(
                    holder.button, buttonBackgroundColor);
        }
        else {
            // Fallback button background when the offer has no button background color.
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.rounded_border_button_white);
            holder.button.setBackground(drawable);
        }

        // An image tile hides its button when there is no text, and the text color is set only
        // when the button shows; a color string that Color.parseColor cannot read throws
        // IllegalArgumentException, so the tile is never added.
        if(StringUtils.isNotEmpty(buttonText)) {
            holder.button.setText(buttonText);
            holder.button.setVisibility(View.VISIBLE);

            if (StringUtils.isNotEmpty(buttonTextColor)) {
                holder.button.setTextColor(Color.parseColor(buttonTextColor));
            }
        }
        else {
            holder.button.setVisibility(View.GONE);
        }

        // Without a valid logo URL the image view keeps whatever the layout gives it.
        if(StringUtils.isNotEmpty(imageURLLogo) && StringUtils.isValidUrl(imageURLLogo)) {
            new BitmapLoaderTask(holder.logo).execute(imageURLLogo);
        }

        // Add listener...
        offerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The finally block makes sure onClickExit follows onClickEnter even when the
                // listener throws.
                ClickTracer.onClickEnter(view);

                try {
                    if (listener != null) {
                        listener.onOfferClick(offer);
                    }
                }
                finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        // Add the view...
        addView(offerView);
    }

    /**
     * Only the offer's type, layout style and button text are used; colors come from the fixed
     * constants and no images are loaded.
     */
    public void addV2Offer(final OffersResponse.Data.Offer offer) {

        final View offerView = inflater.inflate(R.layout.tiles_offers_v2, this, false);
        setViewWidthHeightV2(offerView);

        final ButtonTileHolder holder = new ButtonTileHolder();
        holder.button = (TextView) offerView.findViewById(R.id.action_offers_findOutMore);

        // Get settings...
        String typeOfOffer = offer.getTypeOfOffer();
        String layoutStyle = offer.getLayoutStyle();
        String buttonText = offer.getPrimaryButtonText();

        // Apply settings...
        if(StringUtils.isNotEmpty(typeOfOffer)) {
            offerView.setTag(typeOfOffer);
        }

        if(StringUtils.isNotEmpty(BACKGROUND_COLOR)) {
            BackgroundStyler.applyStyle(
                    offerView, layoutStyle, BACKGROUND_COLOR);
        }

        String buttonTextColor = BUTTON_TEXT_COLOR;
        if(StringUtils.isNotEmpty(BUTTON_TEXT_COLOR)) {
            holder.button.setTextColor(Color.parseColor(buttonTextColor));
        }

        if(StringUtils.isNotEmpty(BUTTON_BACKGROUND_COLOR)) {
            BackgroundStyler.applyBackground(
                    holder.button, BUTTON_BACKGROUND_COLOR);
        }
        else {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.rounded_border_button_white);
            holder.button.setBackground(drawable);
        }

        // Unlike the image tile, the button stays visible with the layout's default text when the
        // offer has none.
        if(StringUtils.isNotEmpty(buttonText)) {
            holder.button.setText(buttonText);
        }

        // Add listener...
        offerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ClickTracer.onClickEnter(view);

                try {
                    if (listener != null) {
                        listener.onOfferClick(offer);
                    }
                }
                finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        // Add the view...
        addView(offerView);
    }

    /**
     * Add detailed offer
     */
    public void addDetailedOffer(final OffersResponse.Data.Offer offer) {
        // Same square sizing as the image tile; adds a description line and hands logo bytes to
        // the listener on click.
        final View offerView = inflater.inflate(R.layout.tiles_offers_detailed, this, false);
        setViewWidthHeight(offerView);

        final DetailedTileHolder holder = new DetailedTileHolder();
        holder.logo = (ImageView) offerView.findViewById(R.id.imageView_offers_logo);
        holder.description = (TextView) offerView.findViewById(R.id.textView_offers_description);
        holder.button = (TextView) offerView.findViewById(R.id.action_offers_findOutMore);

        // Get settings...
        String typeOfOffer = offer.getTypeOfOffer();
        String layoutStyle = offer.getLayoutStyle();
        String backgroundColor = offer.getPrimaryBackgroundColor();
        String buttonBackgroundColor = offer.getPrimaryButtonBackgroundColor();
        String buttonTextColor = offer.getPrimaryButtonTextColor();
        String buttonText = offer.getPrimaryButtonText();
        String imageURLLogo = offer.getLogoImageURL();
        String description = offer.getOfferDescriptionText();

        // Apply settings...
        if(StringUtils.isNotEmpty(typeOfOffer)) {
            offerView.setTag(typeOfOffer);
        }

        // Button text color is set only when a background color exists, and falls back to that
        // background color. With background "#112233" and no text color the button text becomes
        // "#112233"; with no background color a given text color is ignored.
        if(StringUtils.isNotEmpty(backgroundColor)) {
            BackgroundStyler.applyStyle(
                    offerView, layoutStyle, backgroundColor);

            if(!StringUtils.isNotEmpty(buttonTextColor)) {
                buttonTextColor = backgroundColor;
            }

            holder.button.setTextColor(Color.parseColor(buttonTextColor));
        }

        // An empty description hides its view, letting the layout collapse that space.
        if(StringUtils.isNotEmpty(description)) {
            holder.description.setText(description);
            holder.description.setVisibility(View.VISIBLE);
        }
        else {
            holder.description.setVisibility(View.GONE);
        }

        if(StringUtils.isNotEmpty(buttonBackgroundColor)) {
            BackgroundStyler.applyBackground(
                    holder.button, buttonBackgroundColor);
        }
        else {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.rounded_border_button_white);
            holder.button.setBackground(drawable);
        }

        if(StringUtils.isNotEmpty(buttonText)) {
            holder.button.setText(buttonText);
        }

        // The logo loads asynchronously, so its bitmap may be absent when the tile is first
        // clicked, and then no bytes are attached.
        if(StringUtils.isNotEmpty(imageURLLogo) && StringUtils.isValidUrl(imageURLLogo)) {
            new BitmapLoaderTask(holder.logo).execute(imageURLLogo);
        }
        else {
            // Without a valid logo URL the tile is set visible explicitly.
            offerView.setVisibility(View.VISIBLE);
        }

        // Add listener...
        offerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ClickTracer.onClickEnter(view);

                try {
                    if (listener != null) {
                        // When the logo has a bitmap, it is re-encoded as PNG and attached to the
                        // offer before the listener runs, so the listener gets the logo bytes with
                        // the offer. PNG is lossless, so the quality of 100 has no effect. The
                        // encoding happens only when a listener is set.
                        Drawable logoDrawable = holder.logo.getDrawable();
                        // The instanceof test also rejects a null drawable, such as when no logo
                        // was loaded.
                        if (logoDrawable instanceof BitmapDrawable
                                && ((BitmapDrawable) logoDrawable).getBitmap() != null) {
                            Bitmap bitmap = ((BitmapDrawable) logoDrawable).getBitmap();
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] logoImage = stream.toByteArray();

                            // The bytes are stored on the same offer object the caller passed in,
                            // so the caller sees them after the click.
                            offer.setLogoImageBytes(logoImage);
                        }

                        listener.onOfferClick(offer);
                    }
                }
                finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        // Add the view...
        addView(offerView);
    }

    /**
     * Offers tile listener
     */
    public interface OffersTileListener {

        /**
         * Receives the exact offer object passed to the add method; for detailed tiles it may
         * already carry the logo bytes.
         */
        void onOfferClick(final OffersResponse.Data.Offer offer);
    }

    /**
     * Holders group one tile's child views for a single add call; the detailed one is also
     * captured by its click handler to read the logo.
     */
    private class ButtonTileHolder {

        private TextView button;
    }

    private class ImageTileHolder {

        private ImageView logo;
        private TextView button;
    }

    private class DetailedTileHolder {

        private ImageView logo;
        private TextView description;
        private TextView button;
    }
}
