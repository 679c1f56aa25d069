/*
 * Shows a web page inside the hamburger-menu screen, taking the page address and header title from
 * the launching intent and closing at once if no address is supplied. The WebView gets its
 * settings before the first load, and a WebViewClient keeps the page hidden behind a loading
 * dialog until each load finishes. Both the header back arrow and the system back key open a
 * Yes/No confirmation, and the activity closes only when Yes is pressed on that tagged dialog. The
 * header title is kept in a field so the confirmation can reuse it as its title.
 */
package com.torvetor.connect.hamburgermenu.menuitems.supports.views;

import android.app.DialogFragment;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.theme.ThemeColors;

import app.util.StringUtils;

import tracing.ClickTracer;

public class InternalBrowserActivity extends HamburgerMenuActivity {

    /**
     * Reused later as the confirmation dialog title; it is overwritten by whatever the intent
     * extra holds, which can be null when the key is absent.
     */
    private String headerTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_support_dark : LayoutIds.activity_support);
        // The screen name is a static field on BaseActivity, so it must be set here for the
        // analytics events logged later to carry this class's name.
        BaseActivity.screenName = getClass().getSimpleName();

        ((ImageView) findViewById(ResourceIds.imageView_header_back)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.onClickEnter(v);
                        // The try/finally makes sure every onClickEnter is paired with
                        // onClickExit, even if the handler throws.
                        try {
                            handleBackRequest(v);
                        } finally {
                            ClickTracer.onClickExit();
                        }
                    }
                }
        );

        final WebView webPage = (WebView) findViewById(ResourceIds.webView_support);

        // Settings and the client are applied before loadUrl so that they already hold for the
        // first page load.
        configureWebView(webPage);
        webPage.setWebViewClient(new PageLoadClient());

        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            final Bundle extras = getIntent().getExtras();
            headerTitle = extras.getString("KEY_HEADER_TITLE");
            final String loadURL = extras.getString("KEY_LOAD_URL");

            // Without a title the layout's own header text stays in place.
            if (StringUtils.hasValue(headerTitle)) {
                ((TextView) findViewById(ResourceIds.textView_header_title)).setText(headerTitle);
            }

            if (StringUtils.hasValue(loadURL)) {
                webPage.loadUrl(loadURL);
            } else {
                // With no usable address there is nothing to display, so the screen closes instead
                // of showing an empty WebView.
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public void configureWebView(WebView webPage) {
        WebSettings webPageSettings = webPage.getSettings();

        webPageSettings.setJavaScriptEnabled(true);

        webPageSettings.setSaveFormData(true);
        webPageSettings.setDomStorageEnabled(true);

        webPageSettings.setBuiltInZoomControls(false);
        webPageSettings.setSupportZoom(false);

        webPageSettings.setLoadWithOverviewMode(false);
        webPageSettings.setUseWideViewPort(false);

        webPageSettings.setAllowFileAccess(true);
    }

    private class PageLoadClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();

            // The page stays invisible while it loads so partial rendering is not shown;
            // onPageFinished makes it visible again and dismisses the dialog.
            view.setVisibility(View.INVISIBLE);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            dismissLoadingDialog();
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,String host, String realm) {

        }
    }

    private void handleBackRequest(View triggerView) {
        // The keyboard is hidden first so it does not stay over the confirmation dialog.
        onHideKeyboard(triggerView);
        showExitConfirmation();
    }

    private void showExitConfirmation() {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_internalBrowser),
                getString(StringResourceIds.analytics_action_internalBrowser_back));

        final String dialogTag = getString(StringResourceIds.internalBrowser_tag_confirmation);
        final String confirmMessage = getString(StringResourceIds.internalBrowser_message_confirmation);
        final String positiveButtonText = getString(StringResourceIds.action_yes);
        final String negativeButtonText = getString(StringResourceIds.action_no);

        // The tag is what lets onPositiveClick recognise this confirmation among other dialogs.
        showDoubleAlertDialogWithTag(dialogTag, headerTitle, confirmMessage, positiveButtonText, negativeButtonText);
    }

    @Override
    public void onPositiveClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            final String dialogFragmentTag = dialog.getTag();
            if (StringUtils.hasValue(dialogFragmentTag)) {
                // Only the confirmation tag leads to finish(); a positive click on any other
                // dialog just dismisses it.
                if (dialogFragmentTag.equalsIgnoreCase(getString(StringResourceIds.internalBrowser_tag_confirmation))) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_internalBrowser),
                            getString(StringResourceIds.analytics_action_internalBrowser_confirmation_yes));

                    finish();
                }
            }
        }

        // This runs after every click, even when the dialog argument is null, and acts on the
        // shared fragment field rather than on the dialog passed in.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onNegativeClick(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_internalBrowser),
                    getString(StringResourceIds.analytics_action_internalBrowser_confirmation_no));
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    public void onBackPressed() {
        showExitConfirmation();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }
}
