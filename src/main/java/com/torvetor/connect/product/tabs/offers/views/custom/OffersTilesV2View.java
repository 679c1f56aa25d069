/*
 * Builds a horizontal run of offer tiles from an offers response model. Each call to addOfferTile
 * inflates one tile, sizes it from the screen width, and fills its logo, backgrounds, title and
 * action button from the offer's small-tile data. It then appends the tile to this LinearLayout.
 * One listener, set through setOffersTilesViewListener, serves all tiles and is read at tap time.
 * Only tiles whose button has text get a click handler.
 */
package com.torvetor.connect.product.tabs.offers.views.custom;

import tracing.ClickTracer;

import ui.BackgroundStyler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.theme.ThemeColors;

import app.util.BitmapLoaderTask;
import app.util.MoneyUtils;
import app.util.StringUtils;
import app.util.ThemeUtils;

import com.torvetor.connect.product.tabs.offers.models.Button;
import com.torvetor.connect.product.tabs.offers.models.Image;
import com.torvetor.connect.product.tabs.offers.models.OffersV2Response;
import com.torvetor.connect.product.tabs.offers.models.SmallTile;
import com.torvetor.connect.product.tabs.offers.models.Title;

public class OffersTilesV2View extends LinearLayout {

    /**
     * Obtained from the context in each constructor; addOfferTile depends on it being set.
     */
    private LayoutInflater inflater = null;
    private OffersTilesViewListener listener = null;

    /**
     * Receives the same offer object that was passed to addOfferTile for the tapped tile.
     */
    public interface OffersTilesViewListener {
        void onOfferSelected(OffersV2Response.Data.Offer offer);
    }

    /**
     * Groups the views of one tile while it is being filled; each addOfferTile call makes a new
     * holder and does not keep it afterwards.
     */
    private class TileHolder {
        private LinearLayout container;
        private LinearLayout topLayout;
        private ImageView logoView;
        private TextView titleView;
        private TextView actionView;
    }

    public OffersTilesV2View(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OffersTilesV2View(Context context, AttributeSet attr) {
        super(context, attr);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OffersTilesV2View(Context context) {
        super(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Both sizes are fractions read from resources and multiplied by the screen width in pixels,
     * so the height scales with width rather than screen height. For example, a 1080 px wide
     * screen with fractions 0.5 and 0.3 gives 540 by 324 px, and the int casts drop any fraction
     * of a pixel.
     */
    private void setViewWidthHeight(View view) {
        TypedValue typedFloatWidth = new TypedValue();
        TypedValue typedFloatHeight = new TypedValue();

        getResources().getValue(IntegerIds.offers_layout_width_v3, typedFloatWidth, true);
        getResources().getValue(IntegerIds.offers_layout_height_v3, typedFloatHeight, true);

        float layoutWidth = typedFloatWidth.getFloat();
        float layoutHeight = typedFloatHeight.getFloat();

        // Not null here, because addOfferTile inflates with this view as root and attachToRoot
        // false, which gives the tile layout params from this LinearLayout.
        ViewGroup.LayoutParams headerLayoutParams = view.getLayoutParams();
        headerLayoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * layoutWidth);
        headerLayoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels * layoutHeight);

        view.setLayoutParams(headerLayoutParams);
    }

    /**
     * Requires offer.getSmallTile() to be non-null. Image, title and button may each be null, and
     * each part is skipped when it is null or its string fails StringUtils.hasValue.
     */
    public void addOfferTile(final OffersV2Response.Data.Offer offer)  {
        // Inflating against this view without attaching creates matching layout params; the tile
        // is attached only by addView at the end, once it is filled.
        View offerView = inflater.inflate(LayoutIds.tiles_offers_v2, this, false);
        setViewWidthHeight(offerView);

        TileHolder tileHolder = new TileHolder();
        tileHolder.container = offerView.findViewById(ResourceIds.linear_offers_container);
        tileHolder.topLayout = offerView.findViewById(ResourceIds.linear_offers_top);
        tileHolder.logoView = offerView.findViewById(ResourceIds.imageView_offers_logo);
        tileHolder.titleView = offerView.findViewById(ResourceIds.textView_offers_title);
        tileHolder.actionView = offerView.findViewById(ResourceIds.textView_offers_action);

        SmallTile offerTile = offer.getSmallTile();
        Image tileImage = offerTile.getImage();
        Title tileTitle = offerTile.getTitle();
        Button tileButton = offerTile.getButton();

        if(tileImage != null)
        {
            if(StringUtils.hasValue(tileImage.getImageURL())) {
                // The logo and the top background image load through separate tasks started here,
                // which may finish after the tile has already been added.
                new BitmapLoaderTask(tileHolder.logoView).execute(tileImage.getImageURL());
            }

            if(StringUtils.hasValue(tileImage.getBgColor())) {
                BackgroundStyler.applyBackground(tileHolder.topLayout, tileImage.getBgColor());
            }

            // When both are present, the background color is applied to the top layout first and
            // the background image task is started after it.
            if(StringUtils.hasValue(tileImage.getBgImageURL())) {
                new BitmapLoaderTask(tileHolder.topLayout).execute(tileImage.getBgImageURL());
            }

        }

        // The theme is checked once, when the tile is built, so a later theme change does not
        // repaint tiles already added.
        int mLayout = ThemeColors.isDarkTheme() ? DrawableIds.rebrand_card_bg_dark : DrawableIds.rebrand_card_bg;
        tileHolder.container.setBackgroundResource(mLayout);

        if(tileTitle != null)
        {
            if(StringUtils.hasValue(tileTitle.getText()))
            {
                String tileTitleText = tileTitle.getText();
                String textColor = tileTitle.getTextColorLight();
                String textColorDark = tileTitle.getTextColorDark();
                String fontSize = tileTitle.getFontSizeAndroid();
                String fontStyle = tileTitle.getFontStyleAndroid();

                // The asset name is built from the style string. For example, style "Bold" loads
                // fonts/FreshSans-Bold.ttf; a style with no such asset keeps the layout's typeface.
                Typeface customFont = ThemeUtils.loadFreshSans(getResources().getAssets(), fontStyle);

                tileHolder.titleView.setText(tileTitleText);
                // Only the color for the current theme is parsed, so only that one has to be a
                // valid Color.parseColor string; an unknown color string makes parseColor throw
                // IllegalArgumentException.
                int mThemeColor = ThemeColors.isDarkTheme() ? Color.parseColor(textColorDark) : Color.parseColor(textColor);
                tileHolder.titleView.setTextColor(mThemeColor);
                // The size is applied in sp units, so it follows the user's font scale setting.
                tileHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MoneyUtils.parseIntSafe(fontSize, 16));
                if (customFont != null) {
                    tileHolder.titleView.setTypeface(customFont);
                }
            }
        }

        if(tileButton != null)
        {
            if(StringUtils.hasValue(tileButton.getText()))
            {
                String tileActionText = tileButton.getText();
                String textColor = tileButton.getTextColor();
                String bgColor = tileButton.getBgColor();
                String fontSize = tileButton.getFontSizeAndroid();
                String fontStyle = tileButton.getFontStyleAndroid();

                Typeface customFont = ThemeUtils.loadFreshSans(getResources().getAssets(), fontStyle);

                tileHolder.actionView.setText(tileActionText);
                tileHolder.actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MoneyUtils.parseIntSafe(fontSize, 16));
                if (customFont != null) {
                    tileHolder.actionView.setTypeface(customFont);
                }
                // Unlike the title, the button uses one text color for both light and dark themes.
                tileHolder.actionView.setTextColor(Color.parseColor(textColor));
                BackgroundStyler.applyBackground(tileHolder.actionView, bgColor);

                // The click target is the whole tile, not just the button text. It is set only
                // inside this branch, so a tile whose button has no text never responds to taps.
                offerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Enter and exit bracket the callback, and the finally block makes the
                        // exit run even if the listener throws.
                        ClickTracer.onClickEnter(view);
                        try {
                            // The field is read when the tap happens, so a listener set after
                            // tiles were added still gets taps; with none set, the tap is ignored.
                            if(listener != null) {
                                listener.onOfferSelected(offer);
                            }
                        } finally {
                            ClickTracer.onClickExit();
                        }
                    }
                });

            }
        }

        addView(offerView);
    }


    /**
     * Replaces any earlier listener for every tile, past and future; passing null turns the
     * callbacks off.
     */
    public void setOffersTilesViewListener(OffersTilesViewListener listener) {
        this.listener = listener;
    }
}
