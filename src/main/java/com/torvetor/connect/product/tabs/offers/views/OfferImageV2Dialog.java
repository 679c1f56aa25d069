/*
 * Builds a full-screen offer popup from the offer stored in its arguments, filling an image
 * header, title, description area, action button, close icon and details link from that offer's
 * large tile. Colors are chosen for the current light or dark theme when the view is created. A
 * description that carries a valid link loads a page into a WebView. OfferWebViewClient hides that
 * page behind the host activity's loading dialog and shows it once a theme script has run. Taps on
 * the root, close icon and details text pass through static dispatchers that wrap each handler in
 * ClickTracer begin and end calls. setCallbacks supplies the host activity and the selection
 * listener that those handlers and the web client use.
 */
package com.torvetor.connect.product.tabs.offers.views;

import tracing.ClickTracer;

import ui.BackgroundStyler;
import ui.ImageLoadTask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.customs.CustomTextView;
import com.torvetor.connect.common.views.dialogs.BaseActivityDialog;
import com.torvetor.connect.hamburgermenu.menuitems.referral.views.ReferralTnCActivity;
import com.torvetor.connect.product.tabs.offers.models.Button;
import com.torvetor.connect.product.tabs.offers.models.Description;
import com.torvetor.connect.product.tabs.offers.models.Details;
import com.torvetor.connect.product.tabs.offers.models.Image;
import com.torvetor.connect.product.tabs.offers.models.LargeTile;
import com.torvetor.connect.product.tabs.offers.models.OffersV2Response;
import com.torvetor.connect.product.tabs.offers.models.Title;
import com.torvetor.connect.product.views.ProductsActivity;

import app.theme.ThemeColors;

import app.util.BitmapLoaderTask;
import app.util.MoneyUtils;
import app.util.StringUtils;
import app.util.ThemeUtils;

import java.util.ArrayList;

/**
 * Dialog that shows one offer in large-tile form and reports taps back to whatever was registered
 * through setCallbacks.
 */
public class OfferImageV2Dialog extends BaseActivityDialog {

    /**
     * Used only to show and dismiss the loading dialog while the web description loads; every use
     * checks for null, so leaving it unset just means no spinner.
     */
    public ProductsActivity productsActivity;
    /**
     * Receives the offer when the root layout is tapped; when null the tap is still traced but
     * nothing else happens.
     */
    public OfferSelectionListener offerListener;

    /**
     * Arguments start empty, so the caller must still put the offer parcelable under the
     * offers_key_data string resource key before the dialog is shown.
     */
    public static OfferImageV2Dialog newInstance() {
        OfferImageV2Dialog dialog = new OfferImageV2Dialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs on every start, so the dialog stays full screen each time it becomes visible
        // again.
        applyFullScreenSize();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View displayAlert = inflater.inflate(R.layout.dialog_offer_image_v2, container, false);
        
        // Get the data passed in the arguments bundle
        OffersV2Response.Data.Offer offerData = null;
        if(getArguments() != null) {
            // The key is read from a string resource, so the sender must put the offer under the
            // same resource value.
            offerData = getArguments().getParcelable(getString(R.string.offers_key_data));
        }
        // Without an offer the inflated layout comes back as declared in XML, and none of the
        // click listeners below are attached.
        if (offerData == null) {
            return displayAlert;
        }
    
        // Get the controls
        LinearLayout rootLayout = (LinearLayout) displayAlert.findViewById(R.id.linear_offers);
        LinearLayout linearLayTop = (LinearLayout) displayAlert.findViewById(R.id.linear_offers_top);
        LinearLayout linearLayBottom = (LinearLayout) displayAlert.findViewById(R.id.linear_offers_bottom);
        LinearLayout linearLayContent = (LinearLayout) displayAlert.findViewById(R.id.linear_offers_content);
        ScrollView scrollViewOffersContent = (ScrollView) displayAlert.findViewById(R.id.scroll_offers_content);
        WebView offersWebView = (WebView) displayAlert.findViewById(R.id.webView_offers_content);
        ImageView offerImageLogo = (ImageView) displayAlert.findViewById(R.id.imageView_offers_logo);
        TextView textId_offers_title = (TextView) displayAlert.findViewById(R.id.textView_offers_title);
        TextView textId_offers_details = (TextView) displayAlert.findViewById(R.id.textView_offers_details);
        TextView textId_offers_action = (TextView) displayAlert.findViewById(R.id.textView_offers_action);
    
        // Get the data
        LargeTile largeTile = offerData.getLargeTile();
        // The offer must carry a large tile, because its result is dereferenced here without a
        // null check.
        Image largeTileImage = largeTile.getImage();
        Title largeTileTitle = largeTile.getTitle();
        Button largeTileButton = largeTile.getButton();
        Details largeTileDetails = largeTile.getDetails();
        String largeTilebgColor = "";
        // The theme is read once here, so a theme change while the dialog is open does not recolor
        // the bottom area until the view is created again.
        if (ThemeColors.isDarkTheme()) {
            largeTilebgColor = largeTile.getBgColorDark();
        } else {
            largeTilebgColor = largeTile.getBgColorLight();
        }
        String referralCode = offerData.getReferralCode();
        ArrayList<Description> largeTileDescriptionList = largeTile.getDescription();
    
        // The three header parts are independent. The logo and background bitmap load
        // asynchronously, while the background color is set at once and shows until the bitmap
        // arrives.
        if (largeTileImage != null) {
            if (StringUtils.hasValue(largeTileImage.getImageURL())) {
                new ImageLoadTask(getContext(), rootLayout, offerImageLogo).execute(largeTileImage.getImageURL());
            }
            if (StringUtils.hasValue(largeTileImage.getBgColor())) {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for anything else, which would abort building the view.
                setViewBackgroundColor(linearLayTop, Color.parseColor(largeTileImage.getBgColor()));
            }
            if (StringUtils.hasValue(largeTileImage.getBgImageURL())) {
                new BitmapLoaderTask(linearLayTop).execute(largeTileImage.getBgImageURL());
            }
        }
        if (StringUtils.hasValue(largeTilebgColor)) {
            // The bottom section takes the theme-specific color picked above, not the image's own
            // background color.
            setViewBackgroundColor(linearLayBottom, Color.parseColor(largeTilebgColor));
        }
        if (largeTileTitle != null) {
            if (StringUtils.hasValue(largeTileTitle.getText())) {
                String text = largeTileTitle.getText();
                String textColorLight = largeTileTitle.getTextColorLight();
                String textColorDark = largeTileTitle.getTextColorDark();
                String fontSizeAndroid = largeTileTitle.getFontSizeAndroid();
                String fontStyleAndroid = largeTileTitle.getFontStyleAndroid();
                
                // Font
                Typeface tf = ThemeUtils.loadFreshSans(getActivity().getAssets(), fontStyleAndroid);
    
                // Content data
                int fontSize = MoneyUtils.parseIntSafe(fontSizeAndroid, 16);
                   
                // Add the text
                textId_offers_title.setText(text);
                
                // Apply the display properties
                textId_offers_title.setTextColor(Color.parseColor(ThemeColors.isDarkTheme() ? textColorDark : textColorLight));
                // SP units make the title scale with the user's system font size setting.
                textId_offers_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                if (tf != null) {
                    textId_offers_title.setTypeface(tf);
                }
            }
        }
        
        // Each description entry is handled on its own. An entry with a valid Android link drives
        // the shared WebView, and an entry with text adds a new text view.
        if (largeTileDescriptionList != null && largeTileDescriptionList.size() >= 1) {
            
            // Order matters. For a list of [link, text], the page loads but the text entry then
            // hides the WebView, so only the text is visible. Two link entries both reconfigure
            // the same WebView, and the later load replaces the earlier one.
            for (Description largeTileDescription :largeTileDescriptionList) {
                if (largeTileDescription != null && StringUtils.hasValue(largeTileDescription.getDescriptionLinkAndroid())
                        && StringUtils.isValidUrl(largeTileDescription.getDescriptionLinkAndroid())) {
                    final String descriptionUrl =largeTileDescription.getDescriptionLinkAndroid();
                    
                    // Add the bridge for JavaScript support
                    offersWebView.addJavascriptInterface(new ThemeBridge(offersWebView), "Android");
    
                    // Apply the settings to the web view control
                    offersWebView.setVerticalScrollBarEnabled(false);
                    // A new client is created for each link entry, so its pageStarted and
                    // urlLaunched flags start out false for that load.
                    offersWebView.setWebViewClient(new OfferWebViewClient());
    
                    // Apply the settings
                    WebSettings webViewSettings = offersWebView.getSettings();
                    // JavaScript is required both for the injected setAppTheme call and for the
                    // bridge registered above.
                    webViewSettings.setJavaScriptEnabled(true);
                    webViewSettings.setSaveFormData(true);
                    webViewSettings.setDomStorageEnabled(true);
                    webViewSettings.setBuiltInZoomControls(false);
                    webViewSettings.setSupportZoom(false);
                    webViewSettings.setLoadWithOverviewMode(false);
                    webViewSettings.setUseWideViewPort(false);
                    webViewSettings.setAllowFileAccess(false);
        
                    // Url
                    offersWebView.loadUrl(descriptionUrl);
                } else if (largeTileDescription != null && StringUtils.hasValue(largeTileDescription.getText())) {
                    String text = largeTileDescription.getText();
                    String textColorLight = largeTileDescription.getTextColorLight();
                    String textColorDark = largeTileDescription.getTextColorDark();
                    String fontSizeAndroid = largeTileDescription.getFontSizeAndroid();
                    String fontStyleAndroid = largeTileDescription.getFontStyleAndroid();
        
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    CustomTextView textViewContent = new CustomTextView(getContext());
                    textViewContent.setLayoutParams(layoutParams);
                    textViewContent.setPadding(16, 16, 16, 16);
                    textViewContent.setGravity(Gravity.CENTER);
                    
                    // Set the font
                    Typeface tf = ThemeUtils.loadFreshSans(getActivity().getAssets(), fontStyleAndroid);
        
                    // Set the content
                    if (text.contains("REPLACE_REFERRAL_CODE") && StringUtils.hasValue(referralCode)) {
                        textViewContent.setText(text.replace("REPLACE_REFERRAL_CODE", referralCode));
                    } else {
                        textViewContent.setText(text);
                    }
                    textViewContent.setTextColor(Color.parseColor(ThemeColors.isDarkTheme() ? textColorDark : textColorLight));
                    // Unlike the title, description sizes use DIP units, so they do not follow the
                    // user's font scale setting.
                    textViewContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MoneyUtils.parseIntSafe(fontSizeAndroid, 16));
                    if (tf != null) {
                        textViewContent.setTypeface(tf);
                    }
        
                    // Add the text view control
                    linearLayContent.addView(textViewContent);
        
                    // Set the visibility
                    offersWebView.setVisibility(View.GONE);
                    scrollViewOffersContent.setVisibility(View.VISIBLE);
                    linearLayContent.setVisibility(View.VISIBLE);
                }
            }
        }
    
        // The button has a single text color and background for both themes, and BackgroundStyler
        // applies its background from the color string.
        if (largeTileButton != null) {
            if (StringUtils.hasValue(largeTileButton.getText())) {
                String text = largeTileButton.getText();
                String textColor = largeTileButton.getTextColor();
                String bgColor = largeTileButton.getBgColor();
                String fontSizeAndroid = largeTileButton.getFontSizeAndroid();
                String fontStyleAndroid = largeTileButton.getFontStyleAndroid();
    
                // Font
                Typeface tf = ThemeUtils.loadFreshSans(getActivity().getAssets(), fontStyleAndroid);
    
                // Content data
                int fontSize = MoneyUtils.parseIntSafe(fontSizeAndroid, 16);
    
                // Add the text
                textId_offers_action.setText(text);
                textId_offers_action.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                if (tf != null) {
                    textId_offers_action.setTypeface(tf);
                }
                
                // Apply the display properties
                textId_offers_action.setTextColor(Color.parseColor(textColor));
                BackgroundStyler.applyBackground(textId_offers_action, bgColor);
            }
        }
        
        // offerData is assigned more than once, so it is not effectively final and the lambda
        // below needs this final copy.
        final OffersV2Response.Data.Offer finalOfferData = offerData;
        // A tap anywhere on the root layout counts as choosing the offer.
        rootLayout.setOnClickListener((View v) -> dispatchOfferClick(this, finalOfferData, v));
        
        ImageView imageClose = (ImageView) displayAlert.findViewById(R.id.imageView_close);
        if (StringUtils.hasValue(largeTile.getCloseButtonColor())) {
            // SRC_IN keeps the close icon's shape from its alpha channel and replaces its colors
            // with the supplied one.
            imageClose.setColorFilter(Color.parseColor(largeTile.getCloseButtonColor()), PorterDuff.Mode.SRC_IN );
        }
        // Closing is wired only on this icon, after the offer content has been populated.
        imageClose.setOnClickListener((View v) -> dispatchCloseClick(this, v));
        
        
        // The details line opens the terms page, either the offer's own URL or the app's default
        // terms screen.
        if (largeTileDetails != null) {
            if (StringUtils.hasValue(largeTileDetails.getText())) {
                String text = largeTileDetails.getText();
                String textColorLight = largeTileDetails.getTextColorLight();
                String textColorDark = largeTileDetails.getTextColorDark();
                String fontSizeAndroid = largeTileDetails.getFontSizeAndroid();
                String fontStyleAndroid = largeTileDetails.getFontStyleAndroid();
                String isUnderlined = largeTileDetails.getIsUnderlined();
                final String targetURL = largeTileDetails.getTargetURL();
    
                // Font
                Typeface tf = ThemeUtils.loadFreshSans(getActivity().getAssets(), fontStyleAndroid);
    
                // Content data
                int fontSize = MoneyUtils.parseIntSafe(fontSizeAndroid, 16);
    
                // Add the text
                textId_offers_details.setText(text);
                
                // Apply the display properties
                textId_offers_details.setTextColor(Color.parseColor(ThemeColors.isDarkTheme() ? textColorDark : textColorLight));
                textId_offers_details.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                if (tf != null) {
                    textId_offers_details.setTypeface(tf);
                }
                textId_offers_details.setVisibility(View.VISIBLE);
    
                // Only the string "true", in any letter case, underlines the text, and OR-ing the
                // flag keeps the paint flags already set.
                if (StringUtils.hasValue(isUnderlined) && isUnderlined.equalsIgnoreCase("true")) {
                    textId_offers_details.setPaintFlags(textId_offers_details.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                
                // targetURL may be empty, and onReferralClicked treats that as a request for the
                // default terms screen.
                textId_offers_details.setOnClickListener((View v) -> dispatchReferralClick(this, targetURL, v));
            }
        }
        
        return displayAlert;
    }

    /**
     * Applies the background color of the supplied view, working with ShapeDrawable,
     * GradientDrawable and ColorDrawable instances.
     *
     * @param destinationLayout The view to apply the background color to.
     * @param backgroundColor The color of the background.
     */
    private void setViewBackgroundColor(View destinationLayout, int backgroundColor) { 
        // mutate() gives this view its own drawable state, so recoloring does not change other
        // views that share the same background resource.
        Drawable background = destinationLayout.getBackground();
        if (background != null) {
            background = background.mutate();
        }
        // Only these three drawable types are recolored; a null background or any other drawable
        // type is left as it is.
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(backgroundColor);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(backgroundColor);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(backgroundColor);
        }
    }

    /**
     * The finally block makes ClickTracer.end run even if the handler throws, so every begin is
     * matched by an end.
     */
    private static void dispatchOfferClick(OfferImageV2Dialog dialog, OffersV2Response.Data.Offer offerData, View view) {
        ClickTracer.begin(view);
        try {
            dialog.notifyOfferClicked(offerData, view);
        } finally {
            ClickTracer.end();
        }
    }

    private void notifyOfferClicked(OffersV2Response.Data.Offer offerData, View v) {
        if (offerListener != null) {
            offerListener.onOfferSelected(offerData);
        }
    }

    private static void dispatchCloseClick(OfferImageV2Dialog dialog, View view) {
        ClickTracer.begin(view);
        try {
            dialog.onCloseClicked(view);
        } finally {
            ClickTracer.end();
        }
    }

    /**
     * getString needs an attached fragment, so analytics are skipped when detached, but dismiss is
     * always called.
     */
    private void onCloseClicked(View v) {
        if (isAdded()) {
            trackEvent(tag, getString(R.string.analytics_category_offers),
                    getString(R.string.analytics_action_offers_image_close));
        }
        dismiss();
    }

    private static void dispatchReferralClick(OfferImageV2Dialog dialog, String targetURL, View view) {
        ClickTracer.begin(view);
        try {
            dialog.onReferralClicked(targetURL, view);
        } finally {
            ClickTracer.end();
        }
    }

    /**
     * Three outcomes are possible. A valid non-empty URL is opened by an external viewer. A
     * non-empty but invalid URL only logs two events and opens nothing. An empty URL starts
     * ReferralTnCActivity.
     */
    private void onReferralClicked(String targetURL, View v) {
        if (isAdded()) {
            trackEvent(tag, getString(R.string.analytics_category_offers),
                    getString(R.string.analytics_action_offers_referral_tnc));
        }
        if (StringUtils.hasValue(targetURL)) {
            if (isAdded()) {
                trackEvent(tag, getString(R.string.analytics_category_offers),
                        getString(R.string.analytics_screen_referralTnCBrowser));
            }
            if (StringUtils.isValidUrl(targetURL)) {
                try {
                    if (isAdded()) {
                        trackEvent(tag, getString(R.string.analytics_category_offers),
                                getString(R.string.analytics_action_offers_image_urlLaunch) + targetURL);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetURL));
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    trackException(ex);
                }
            }
        } else {
            if (isAdded()) {
                trackEvent(tag, getString(R.string.analytics_category_offers),
                        getString(R.string.analytics_screen_referralTnCDefault));
            }
            Intent intent2 = new Intent(getContext(), ReferralTnCActivity.class);
            startActivity(intent2);
        }
    }

    /**
     * Keeps the web description hidden while loading, themes the page, and decides whether tapped
     * links open inside the WebView or in another app.
     */
    private class OfferWebViewClient extends WebViewClient {

        /**
         * Lets onPageFinished reveal the page only after a start for this client has been seen;
         * the flag is never reset.
         */
        private boolean pageStarted = false;
        /**
         * Once set, every later valid link leaves the WebView through an ACTION_VIEW intent
         * instead of loading inside it.
         */
        private boolean urlLaunched = false;

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (isAdded()) {
                String strName = getString(R.string.app_name);
                String strMessage = "onPageStarted - " + url;
            }
            pageStarted = true;

            // Show the spinner
            if (productsActivity != null) {
                productsActivity.showLoadingDialog();
            }

            // Hide the offers content
            webView.setVisibility(View.INVISIBLE);

            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (isAdded()) {
                String strName = getString(R.string.app_name);
                String strMessage = "onPageFinished - " + url;
            }

            // Apply the theme
            if (pageStarted) {
                // The theme script is posted first, and the one-second delay below gives it time
                // to run before the spinner closes and the page appears.
                applyThemeWhenReady(webView);
                // A Handler built without arguments uses the current thread's looper, which for
                // WebViewClient callbacks is the UI thread, so the view changes are made there.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        // Hide the spinner
                        if (productsActivity != null) {
                            productsActivity.dismissLoadingDialog();
                        }

                        // Show the offers content
                        webView.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Trimming first means a URL of only spaces fails the hasValue check and is ignored.
            String url = webResourceRequest.getUrl().toString().trim();
            if (isAdded()) {
                String strName = getString(R.string.app_name);
                String strMessage = "shouldOverrideUrlLoading - " + url;
            }

            // Launch the URL in the web view
            if (StringUtils.hasValue(url)) {
                if (StringUtils.isValidUrl(url)) {
                    if (!urlLaunched) {
                        urlLaunched = true;

                        // Show the spinner
                        if (productsActivity != null) {
                            productsActivity.showLoadingDialog();
                        }

                        // Hide the offers content
                        webView.setVisibility(View.INVISIBLE);

                        // Launch the URL in the web view
                        webView.loadUrl(url);
                    } else {
                        try {
                            if (isAdded()) {
                                trackEvent(tag, getString(R.string.analytics_category_offers),
                                        getString(R.string.analytics_action_offers_image_urlLaunchWC) + url);
                            }

                            // Open the URL outside the web view
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception ex) {
                            trackException(ex);
                        }
                    }
                }
            }

            // The WebView never navigates on its own; every link is either reloaded above, handed
            // to another app, or dropped.
            return true;
        }
    }

    /**
     * Posting to the WebView's queue lets this be called from the JavaScript bridge thread while
     * evaluateJavascript still runs on the UI thread.
     */
    public void applyThemeWhenReady(WebView webView) {
        try {
            webView.post(() -> applyThemeScript(webView));
        } catch (Exception ex) {
            trackException(ex);
        }
    }
    /**
     * A theme name N produces "javascript:setAppTheme('N');". The page must define setAppTheme,
     * and the script result is ignored because the callback is null.
     */
    private static void applyThemeScript(WebView webView) {
        String themeScript = "setAppTheme('" + ThemeColors.getThemeName() + "');";
        webView.evaluateJavascript("javascript:" + themeScript, null);
    }

    /**
     * Holds the WebView it was created for, so a page's request re-themes that same view.
     */
    public class ThemeBridge {
        private final WebView webView;

        public ThemeBridge(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void setWebViewTheme(String theme) {
            applyThemeWhenReady(webView);
        }
    }

    /**
     * Should be called before the dialog is shown; otherwise no loading dialog appears and offer
     * taps reach no listener.
     */
    public void setCallbacks(ProductsActivity productsActivity, OfferSelectionListener offerListener) {
        this.productsActivity = productsActivity;
        this.offerListener = offerListener;
    }
    
    /**
     * Implemented by the host to act on the offer the user tapped; it receives the same offer
     * object that was read from the arguments.
     */
    public interface OfferSelectionListener {
        void onOfferSelected(OffersV2Response.Data.Offer selectedOffer);
    }
}
