/*
 * Shows an order-SIM FAQ page in a WebView, loading the URL passed by OrderSimActivity or a
 * default FAQ address. The web client hides the WebView and shows the loading dialog when a page
 * starts, then dismisses the dialog and reveals the page when it finishes. The header back icon
 * and system back both log the same event and ask for exit confirmation instead of leaving at
 * once.
 */
package com.torvetor.connect.hamburgermenu.menuitems.ordersim.views;

import tracing.ClickTracer;
import resources.R;
import app.theme.ThemeColors;
import app.util.StringUtils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.torvetor.connect.hamburgermenu.menuitems.supports.views.SupportActivity;

public class OrderSimFaqActivity extends SupportActivity implements View.OnClickListener {

    @Override
    public void onBackPressed() {
        // System back logs the same event as the header back button and shows the same
        // confirmation; its yes button finishes the screen.
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_orderSimFaq_back));
        showExitConfirmation(getString(R.string.support_message_confirmation_2));
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view);
        try {
            // The keyboard is hidden on every click before the id check; only the header back icon
            // has a further action.
            onHideKeyboard(view);
            if (view.getId() == R.id.imageView_header_back) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_button), getString(R.string.analytics_action_button_orderSimFaq_back));
                showExitConfirmation(getString(R.string.support_message_confirmation_2));
            }
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ThemeColors.isDarkTheme() ? R.layout.activity_order_sim_faq_dark : R.layout.activity_order_sim_faq);

        screenName = getClass().getSimpleName();

        ImageView back = (ImageView) findViewById(R.id.imageView_header_back);
        back.setOnClickListener(this);

        WebView webView = (WebView) findViewById(R.id.webView_orderSimFaq);
        configureWebView(webView);
        webView.setWebViewClient(new FaqWebViewClient());

        // Nothing loads when the intent carries no extras; with extras but a missing or empty
        // faqUrl, the default orderSim_faqUrl is loaded.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String faqUrl = StringUtils.hasValue(getIntent().getStringExtra(getString(R.string.orderSim_key_faqUrl))) ?
                    getIntent().getStringExtra(getString(R.string.orderSim_key_faqUrl)) : getString(R.string.orderSim_faqUrl);
            webView.loadUrl(faqUrl);
        }
    }

    @Override
    public void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the FAQ page, while zoom, overview mode and wide
        // viewport are off, so the page is laid out at the WebView's own width without zooming.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
    }

    private class FaqWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getString(R.string.app_name);
            new StringBuilder().append("onPageFinished - ").append(url);
            // Each page start, redirects included, shows the loading dialog and each finish
            // dismisses it, so the progress tracks the most recent load.
            dismissLoadingDialog();
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            getString(R.string.app_name);
            new StringBuilder().append("onPageStarted - ").append(url);
            showLoadingDialog();
            // INVISIBLE rather than GONE keeps the WebView's space in the layout while loading, so
            // nothing shifts when onPageFinished makes it visible again.
            view.setVisibility(View.INVISIBLE);
            super.onPageStarted(view, url, favicon);
        }
    }
}
