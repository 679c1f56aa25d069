/*
 * Shows the selected subscription's offers as a horizontally scrolling row of tiles, with a row of
 * page dots and an optional banner above it. onCreateView binds the views, attaches a scroll
 * listener and calls loadOffers, which asks the presenter for the offers URL. onResponse then
 * feeds the result to showOffers, which adds tiles and counts them into offerCount, and createDots
 * turns that count into dots. Scrolling maps the scroll position to a page index so that
 * highlightDot can recolour the dots. A tapped tile reaches onOfferSelected, which opens a link,
 * shows an image dialog, or hands referral offers to handleReferralOffer.
 */
package com.torvetor.connect.product.tabs.offers.views;

import app.config.marketday.MarketDayOfferConfig;

import app.theme.ThemeColors;

import promo.PromoData;

import tracing.ClickTracer;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

import app.api.ApiResponse;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.referral.views.RedeemActivity;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.offers.models.Button;
import com.torvetor.connect.product.tabs.offers.models.OffersV2Response;
import com.torvetor.connect.product.tabs.offers.views.custom.OffersTilesV2View;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

public class OffersV2Fragment extends ProductTabsFragment implements OffersTilesV2View.OffersTilesViewListener {
    private ScrollView scrollContainer;
    private OffersTilesV2View offersTiles;
    private View offersBanner;
    /**
     * Built by createDots with one entry per shown tile, then recoloured by highlightDot; it stays
     * null until createDots has run.
     */
    private TextView[] dots;
    private LinearLayout dotLayout;
    /**
     * Page shown by the last scroll event, kept so the dots are only recoloured when the page
     * changes.
     */
    private int lastPage, currentPage;
    /**
     * Starts at the number of offers received and drops by one for each offer that showOffers
     * skips, so it matches the number of tiles added.
     */
    private int offerCount;
    private TextView noDataText;
    private HorizontalScrollView horizontalOffers;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    private void onBannerClicked(View v) {
        showMarketDayOffer(false);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The loading dialog is dismissed for any response, even one this fragment ignores,
        // because loadOffers always shows it before a request.
        commonActivity.dismissLoadingDialog();
        if (response != null && response.getResponseModel() != null) {
            if (response.getResponseModel() instanceof OffersV2Response) {
                if(isAdded()) {
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_api_offers_success));
                }
                showOffers((OffersV2Response) response.getResponseModel());
            }

        }
    }

    /**
     * Ends in one of three ways: a request with a loading dialog, the no-network dialog, or the
     * empty state when there is no subscription or it has no offers URL.
     */
    private void loadOffers() {
        if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getOffersURL())) {
            if (NetworkUtils.isNetworkAvailable(commonActivity)) {
                commonActivity.showLoadingDialog();
                presenter.requestOffers(CommonActivity.selectedSubscription.getOffersURL());
            } else
                commonActivity.showNoNetworkDialog();
        } else
            showNoData("");
    }

    private void showOffers(OffersV2Response response) {
        // Only the first Data entry is read, and it must hold at least one offer; anything less
        // leads to the empty state.
        if (response == null || response.getData() == null || response.getData().size() < 1 || response.getData().get(0).getOffer() == null || response.getData().get(0).getOffer().size() < 1)
            showNoData("");
        else {

            OffersV2Response.Data.Offer highlightOffer = null;

            OffersV2Response.Data offers = response.getData().get(0);

            // Seeded with every offer and reduced below as offers are skipped, before createDots
            // reads it.
            offerCount = response.getData().get(0).getOffer().size();

            MyAccountResponse myAccountResponse = null;
            if (productsActivity != null && isAdded())
                myAccountResponse = productsActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

            // The banner needs an attached fragment, the remote flag and a saved account whose
            // eligibility value is exactly 1; otherwise it is hidden.
            if (getActivity() != null && isAdded() && MarketDayOfferConfig.resolveShowBanner(getString(StringResourceIds.marketDayOffer_showBanner)) && myAccountResponse != null && myAccountResponse.getIsPlanEligibleForMDO() == 1) {
                TextView headerText = offersBanner.findViewById(ResourceIds.textView_header_offersBanner);
                String bannerText = MarketDayOfferConfig.resolveTitleBanner(getString(StringResourceIds.marketDayOffer_titleBanner));
                // The placeholder token is swapped for a string resource before the text is shown.
                if(StringUtils.hasValue(bannerText) && bannerText.contains("REPLACE_CHAR_DEGREE"))
                    bannerText = bannerText.replace("REPLACE_CHAR_DEGREE", getString(StringResourceIds.marketDayOffer_charDegree));
                headerText.setText(bannerText);
                offersBanner.setVisibility(View.VISIBLE);
                // The finally block makes ClickTracer.onClickExit run even when the click handler
                // throws, so every enter call is paired with an exit.
                offersBanner.setOnClickListener(v -> {
                    ClickTracer.onClickEnter(v);
                    try {
                        onBannerClicked(v);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                });
            } else
                offersBanner.setVisibility(View.GONE);

            boolean isCtaEmpty = true;
            // Example: five offers, one with a blank category and one ReferAFriend offer while
            // referral is off, give offerCount 3, three tiles and three dots.
            for(OffersV2Response.Data.Offer offer : offers.getOffer()) {
                String category  = offer.getCategory();
                if(StringUtils.hasValue(category)) {
                    if("ReferAFriend".equals(category) && !isReferralEnabled()) {
                        offerCount -= 1;
                    } else {
                        offersTiles.addOfferTile(offer);
                        isCtaEmpty = false;
                    }

                    // The category is matched to the pending selected offer id ignoring case, and
                    // the id is cleared so that the offer is highlighted only once.
                    if(category.equalsIgnoreCase(ProductsActivity.selectedOfferId)) {
                        ProductsActivity.selectedOfferId = "";
                        highlightOffer = offer;
                    }
                } else {
                    offerCount -= 1;
                }
            }
            
            // When no tile was added, the empty state replaces the content, and createDots still
            // runs with a count of 0, so it builds no dots.
            if(isCtaEmpty)
                showNoData("");

            createDots(0);

            if(highlightOffer != null)
                onOfferSelected(highlightOffer);

        }
    }

    private void showNoData(String message) {
        // An empty message keeps the text already set on the view, so callers that pass an empty
        // string get the layout's default text.
        if (StringUtils.hasValue(message)) {
            noDataText.setText(message);
            noDataText.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
        }
        noDataText.setVisibility(View.VISIBLE);
        scrollContainer.setVisibility(View.GONE);
        offersBanner.setVisibility(View.GONE);
    }

    /**
     * Finds the first tile whose right edge is at or beyond the scroll offset. For the first tile,
     * offsets 0 to 420 give page 0 and offsets up to 1396 give page 1; a later match at index i
     * gives i+1. For example, scrollX 500 with the first tile still matching gives 1. With no
     * tiles, the result is 0.
     */
    private int getCurrentPageIndex(LinearLayout parent, HorizontalScrollView scrollView) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getX() + child.getWidth() >= scrollView.getScrollX()) {
                int x = scrollView.getScrollX();
                if (i == 0) {
                    if (0 <= x && x <= 420)
                        return 0;
                    else if (420 <= x && x <= 1396)
                        return 1;
                }
                return i+1;
            }
        }
        return 0;
    }

    /**
     * Referral needs an attached fragment, the remote setting for the current plan type, and a
     * subscription with either a referral URL or a redeem URL.
     */
    private boolean isReferralEnabled() {
        boolean showReferral = getContext() != null &&
                RemoteSettings.isShowReferral(getContext().getString(StringResourceIds.settings_showReferral), ProductsActivity.isPostpaid());

        return showReferral && CommonActivity.selectedSubscription != null && (StringUtils.hasValue(CommonActivity.selectedSubscription.getReferralURL()) || StringUtils.hasValue(CommonActivity.selectedSubscription.getRedeemURL()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The dark or light layout is chosen from the theme; both must define every id looked up
        // below.
        View view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.fragment_offers_v2_dark : LayoutIds.fragment_offers_v2, container, false);

        screenName = getClass().getSimpleName();
        trackScreenLaunch(screenName);

        scrollContainer = view.findViewById(ResourceIds.viewContainer);
        // Resets the vertical scroll to the top whenever the view is created.
        scrollContainer.smoothScrollTo(0, 0);

        horizontalOffers = view.findViewById(ResourceIds.horizontal_offers);
        offersBanner = view.findViewById(ResourceIds.include_header_offersBanner);
        noDataText = view.findViewById(ResourceIds.textView_alert_noData);
        offersTiles = view.findViewById(ResourceIds.linear_offersTiles);
        offersTiles.setOffersTilesViewListener(this);

        dotLayout = view.findViewById(ResourceIds.layout_dot);
        // The listener fires on every scroll change, but the dots are only recoloured when the
        // computed page differs from the last one.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                currentPage = getCurrentPageIndex(offersTiles, horizontalOffers);
                if (lastPage != currentPage)
                    highlightDot(currentPage);
                lastPage = currentPage;
            }
        };
        horizontalOffers.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        // Runs after every view field is bound, because showOffers and showNoData write to those
        // views.
        loadOffers();

        if (productsActivity != null)
            productsActivity.logLoginSession("offers");

        return view;
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null && scrollListener != null)
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    /**
     * Clears dotLayout before adding dots, so repeated calls do not stack rows. Colours come from
     * resources only while the fragment is attached, because getResources needs a context;
     * otherwise fixed hex colours are used.
     */
    public void createDots(int position) {
        dots = new TextView[offerCount];

        dotLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(commonActivity);
            dots[i].setText(Html.fromHtml("&#9679;"));
            dots[i].setTextSize(15);
            dots[i].setTextColor(isAdded() ? getResources().getColor(ColorIds.light_font_tabBar) : Color.parseColor("#A0A0A0"));
            dots[i].setPadding(10, 0, 10, 0);
            dotLayout.addView(dots[i]);
        }

        // no dots when every offer was filtered out
        if (position < dots.length)
            dots[position].setTextColor(isAdded() ? getResources().getColor(ColorIds.app_primary_normal) : Color.parseColor("#FD6400"));
    }

    /**
     * Gives the dot at position the primary colour and the rest the normal colour. A position at
     * or beyond the dot count leaves every dot in the normal colour. Each colour change is wrapped
     * so that a failure is reported through trackException and does not stop the loop.
     */
    public void highlightDot(int position) {

        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                try {
                    dots[position].setTextColor(isAdded() ? getResources().getColor(ColorIds.app_primary_normal) : Color.parseColor("#FD6400"));
                } catch (Exception e) {
                    trackException(e);
                }
            } else {
                try {
                    dots[i].setTextColor(isAdded() ? getResources().getColor(ColorIds.light_font_tabBar) : Color.parseColor("#A0A0A0"));
                } catch (Exception e) {
                    trackException(e);
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        commonActivity.dismissLoadingDialog();
        // An empty error body only dismisses the dialog and leaves the screen as it was, with no
        // event and no empty state.
        String errorMessage = response.getBody();
        if (StringUtils.hasValue(errorMessage)) {
            if (isAdded())
                trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_api_offers_failed));
            showNoData(errorMessage);
        }
    }

    @Override
    public void onOfferSelected(OffersV2Response.Data.Offer offer) {
        String category = offer.getCategory();

        // The tap is tracked before the category check, so taps on tiles without a category are
        // still recorded.
        if(isAdded())
            trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_offers), String.format(getString(StringResourceIds.analytics_action_offers_type_smallTile), category));

        if(!StringUtils.hasValue(category))
            return;
        if ("ReferAFriend".equals(category))
            handleReferralOffer(offer);
        else {
            Button button = offer.getSmallTile().getButton();
            String buttonType = button.getType();
            String targetUrl = button.getTargetURL();
            // Only a LINK button (matched ignoring case) with a valid URL opens directly; every
            // other tile shows the image dialog when a host activity exists.
            if (StringUtils.hasValue(buttonType) &&
                    "LINK".equalsIgnoreCase(buttonType) &&
                    StringUtils.hasValue(targetUrl) && StringUtils.isValidUrl(targetUrl)) {
                if(isAdded())
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_action_offers_image_openedDirectly));
                // If no phone number is available, the placeholder stays in the URL and the link
                // still opens.
                if(targetUrl.contains("REPLACE_MSN")) {
                    if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPhoneNumber())) {
                        String msn = PhoneUtils.normalizeToInternational(CommonActivity.selectedSubscription.getPhoneNumber(),false);
                        targetUrl = targetUrl.replace("REPLACE_MSN", msn);
                        if (productsActivity != null)
                            productsActivity.logAppleAffiliate();
                    }
                }
                // When no app can handle the URL, the error is printed and logOffersShared is
                // skipped, so only opened links are logged as shared.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                    startActivity(intent);
                    if (productsActivity != null)
                        productsActivity.logOffersShared(category);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (productsActivity != null)
                productsActivity.showOfferImageDialog(offer);
        }
    }

    /**
     * Returns at once when detached, because every branch needs getString.
     */
    public void handleReferralOffer(OffersV2Response.Data.Offer offer) {
        if(!isAdded())
            return;
        trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_popup_offers_referral));
        // The saved account must have a name; if the account or name is missing, an error dialog
        // is shown.
        MyAccountResponse response = commonActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

        if(response != null && StringUtils.hasValue(response.getName())) {
            // A member without an EDR number sees the promo dialog, but only when every promo
            // field has text and a host activity exists. The menu id is stored in a static field
            // on ProductsActivity for the dialog's action.
            if (!StringUtils.hasValue(response.getEdrNumber()) && PromoData.isEnabled() && StringUtils.hasValue(PromoData.getTitle()) && StringUtils.hasValue(PromoData.getMessage()) && StringUtils.hasValue(PromoData.getButtonText()) && StringUtils.hasValue(PromoData.getMenuId()) && productsActivity != null) {
                trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_popup_offers_nonEDRMember));
                String tag = getString(StringResourceIds.offers_tag_nonEDRMember);
                String text1 = PromoData.getTitle();
                String text2 = PromoData.getMessage();
                String text3 = PromoData.getButtonText();
                ProductsActivity.nonEdrMenuId= PromoData.getMenuId();
                productsActivity.showAlertDialog(tag, text1, text2, text3);
            } else if (CommonActivity.selectedSubscription != null) {
                // A referral URL takes precedence over a redeem URL; when neither is set, only the
                // first analytics event is recorded.
                if (StringUtils.hasValue(CommonActivity.selectedSubscription.getReferralURL())) {
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_popup_offers_referral_shareCode));
                    if (productsActivity != null)
                        productsActivity.fetchReferral(true, offer, null);
                } else if (StringUtils.hasValue(CommonActivity.selectedSubscription.getRedeemURL())) {
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_popup_offers_referral_redeem));
                    startActivity(new Intent(commonActivity, RedeemActivity.class));
                }
            }
        } else {
            trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_popup_offers_referral_myAccountResponseFailed));
            String tag = getString(StringResourceIds.dialog_tag_error);
            String text1 = getString(StringResourceIds.referral_header_name);
            String text2 = getString(StringResourceIds.referral_message_ifMyAccountError);
            String text3 = getString(StringResourceIds.action_ok);
            commonActivity.showAlertDialog(tag, text1, text2, text3);
        }
    }
}
