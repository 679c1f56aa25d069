/*
 * A LinearLayout that appends one inflated tile for each offer passed to addTile. Each tile's
 * logo, card background and title are filled from the offer's tiny-tile image and button data. A
 * tap on a tile is wrapped in click tracing and handed to the single listener set through
 * setDashboardOffersTilesViewListener, along with the same offer object the tile was built from.
 * The listener field is read at click time, so a listener set after tiles are added still receives
 * their clicks; with no listener, taps do nothing.
 */
package com.torvetor.connect.product.tabs.myaccount.views.customs;

import tracing.ClickTracer;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.product.tabs.myaccount.models.ButtonInfo;
import com.torvetor.connect.product.tabs.myaccount.models.ImageInfo;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.TinyTile;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.theme.ThemeColors;

import app.util.BitmapLoaderTask;
import app.util.MoneyUtils;
import app.util.StringUtils;
import app.util.ThemeUtils;

public class DashboardOffersTilesView extends LinearLayout {

    /**
     * Receives the offer whose tile was tapped; it is called from the view's click handler on the
     * UI thread.
     */
    public interface DashboardOfferTileListener {
        void onTileClick(MyAccountResponse.DashboardOffers offers);
    }

    /**
     * Obtained once in each constructor from the context's system service and reused for every
     * tile.
     */
    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * Null until set; it is read on each click rather than captured when a tile is built.
     */
    private DashboardOfferTileListener listener;

    /**
     * All three constructors do the same setup, so the view works whether it is built in code or
     * inflated from XML.
     */
    public DashboardOffersTilesView(Context context) {
        super(context);
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DashboardOffersTilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DashboardOffersTilesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call appends a new tile after the existing children, so passing the same offer twice
     * gives two tiles; offers and its tiny tile must be non-null, since both are dereferenced
     * without a check.
     */
    public void addTile(final MyAccountResponse.DashboardOffers offers) {
        // Not attached here; the tile is filled first and attached by the addView call at the end.
        View view = layoutInflater.inflate(
                LayoutIds.tiles_dashboardoffers, this, false);

        //	using the ViewHolder pattern
        DashboardOffersTilesView.TileHolder holder = new DashboardOffersTilesView.TileHolder();
        holder.offersTopLayout = view.findViewById(ResourceIds.linear_offers_top);
        holder.logoImage = view.findViewById(ResourceIds.imageView_offers_logo);
        holder.titleText = view.findViewById(ResourceIds.textView_offers_title);

        String category = offers.getCategory();

        TinyTile tile = offers.getTinyTile();
        ImageInfo imageInfo = tile.getImage();
        ButtonInfo buttonInfo = tile.getButton();

        // Without image data the logo keeps what the layout sets, and the card background is left
        // unchanged.
        if (imageInfo != null) {


            // Only exact, case-sensitive category matches pick a bundled icon; any other category
            // leaves the layout's image.
            if (StringUtils.hasValue(category)) {
                if ("10% off your shop market day offer".equals(category)) {
                    holder.logoImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_dashboardoffers_mdo));

                } else if ("ReferAFriend".equals(category)) {
                    holder.logoImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_dashboardoffers_referafriend));

                } else if ("5% off Woolworths eGift Cards".equals(category)) {
                    holder.logoImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_dashboardoffers_giftcard));

                } else if ("Data Gifting Eligible Plans".equals(category)) {
                    holder.logoImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_dashboardoffers_datagifting));

                } else if ("Message us".equals(category)) {
                    holder.logoImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_dashboardoffers_messageus));

                } else if ("Network outages".equals(category)) {
                    holder.logoImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_dashboardoffers_network_outages));

                }
            }

            // With a present, valid URL the loader is given the same logo view, so a downloaded
            // image targets the view that may already hold a bundled icon.
            if (StringUtils.hasValue(imageInfo.getImageURL()) && StringUtils.isValidUrl(imageInfo.getImageURL())) {
                BitmapLoaderTask bitmapLoaderTask = new BitmapLoaderTask(holder.logoImage);
                bitmapLoaderTask.execute(imageInfo.getImageURL());
            }

            // The card background follows the theme at the time the tile is built, and it is set
            // only when image data exists.
            holder.offersTopLayout.setBackgroundResource(ThemeColors.isDarkTheme() ? DrawableIds.rebrand_card_bg_dark : DrawableIds.rebrand_card_bg);
        }

        if (buttonInfo != null) {


            // Text, colour, size and typeface are applied only when the button text is non-empty;
            // otherwise the layout's title stays as it is.
            if (StringUtils.hasValue(buttonInfo.getText())) {

                String titleText = buttonInfo.getText();
                String fontSizeAndroid = buttonInfo.getFontSizeAndroid();
                String fontStyleAndroid = buttonInfo.getFontStyleAndroid();

                // The font file name comes from the style text, so "Bold" gives
                // "fonts/FreshSans-Bold.ttf". A style with no such asset gives null, and the layout's
                // typeface stays.
                Typeface typeface = ThemeUtils.loadFreshSans(getResources().getAssets(), fontStyleAndroid);
                holder.titleText.setText(titleText);
                //  in dark mode set text color as app_white
                if (ThemeColors.isDarkTheme()) {
                    holder.titleText.setTextColor(ContextCompat.getColor(getContext(), ColorIds.app_white));
                }
                // The size is read as whole SP units, with 16 passed to the parser as the fallback
                // for missing or unreadable values.
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, MoneyUtils.parseIntSafe(fontSizeAndroid, 16));
                if (typeface != null) {
                    holder.titleText.setTypeface(typeface);
                }
            }
        }

        // Because endTrace sits in a finally block, the trace is closed even if the listener
        // throws.
        view.setOnClickListener(v -> {
            ClickTracer.startTrace(v);
            try {
                notifyTileClick(offers, v);
            } finally {
                ClickTracer.endTrace();
            }
        });

        addView(view);
    }

    /**
     * Forwards the offer to the current listener, if there is one.
     */
    private void notifyTileClick(
            MyAccountResponse.DashboardOffers info, View clickedView)
    {
        if (listener != null)
        {
            listener.onTileClick(info);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops click delivery for every tile.
     */
    public void setDashboardOffersTilesViewListener(DashboardOfferTileListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the three views looked up for one tile; a new holder is made per tile and dropped when
     * addTile returns.
     */
    private static class TileHolder {
        private LinearLayout offersTopLayout;
        private ImageView logoImage;
        private TextView titleText;
    }

}
