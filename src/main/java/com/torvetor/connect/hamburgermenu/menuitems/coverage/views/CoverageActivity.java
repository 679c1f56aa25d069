/*
 * Shows the coverage map in a WebView, using the address from the app settings or else a string
 * resource. When location permission is granted for request code 2000, it reads coordinates from a
 * CoverageService, formats them into a JavaScript snippet and reloads the map.
 * CoverageWebViewClient runs that snippet after each page finishes. While a page loads, the
 * WebView is hidden behind a loading dialog; a load error hides it and shows an alert.
 */
package com.torvetor.connect.hamburgermenu.menuitems.coverage.views;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvetor.connect.hamburgermenu.menuitems.coverage.services.CoverageService;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.network.SessionState;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.util.StringUtils;

public class CoverageActivity extends HamburgerMenuActivity {

    private WebView webView;
    /**
     * Null until a location is found. Once set, it is run after every later page load, so the
     * script persists across reloads.
     */
    private StringBuilder messageBuilder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_coverage);

        screenName = CoverageActivity.this.getClass().getSimpleName();

        setupHeaderTitle(getString(StringResourceIds.coverage_title));

        webView = (WebView) findViewById(ResourceIds.webView_coverage);
        configureWebView(webView);
        webView.setWebViewClient(new CoverageWebViewClient());

        // The first load has no coordinates, so onPageFinished runs no script until
        // loadLocationCoverage sets messageBuilder.
        loadCoverageUrl();
    }

    private void showErrorDialog(String message) {
        showAlertDialog(getString(StringResourceIds.dialog_tag_coverage),
                getString(StringResourceIds.lbl_coverage),
                message,
                getString(StringResourceIds.action_ok));
    }

    private void buildCoverageMessage(String address) {

        // The coordinates text fills the format placeholder of the value resource. The script is
        // then the placeholder, value, search and focus resources joined in that order, in a new
        // builder so that repeat calls do not append to an old script.
        String value = String.format(getString(StringResourceIds.hybrid_js_coverage_value), address);

        messageBuilder = new StringBuilder();
        messageBuilder.append(getString(StringResourceIds.hybrid_js_coverage_placeholder));
        messageBuilder.append(value);
        messageBuilder.append(getString(StringResourceIds.hybrid_js_coverage_search));
        messageBuilder.append(getString(StringResourceIds.hybrid_js_coverage_focus));

    }

    private void loadLocationCoverage() {
        /* check network first */
        if (SessionState.isNetworkAvailable()) {

            // The service queries location in its constructor, so the coordinates can be read
            // straight away.
            CoverageService service = new CoverageService(context);

            // When location is disabled, no script is built and the map is not reloaded, but the
            // instance's updates are still removed below.
            if (service.isLocationEnabled()) {
                double latitude = service.getLatitude();
                double longitude = service.getLongitude();

                getString(StringResourceIds.app_name);
                new StringBuilder().append(latitude).append(", ").append(longitude);

                // Example: 51.5 and -0.12 become "51.5, -0.12", the text passed into the value
                // template.
                String coordinates = latitude + ", " + longitude;
                buildCoverageMessage(coordinates);
                // Reloading makes onPageFinished run the new script against a fresh page.
                loadCoverageUrl();
            }
            // Nothing reads the instance after this, so its location updates are removed here.
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(service);

        } else {
            /* check network connection */
            showNoNetworkDialog();
        }
    }

    private void loadCoverageUrl() {
        // The resource address is the default. A non-empty coverage map URL in the loaded settings
        // overrides it, while a missing application or settings object keeps the default.
        String coverageUrl = getString(StringResourceIds.webBrowser_telco_coverage);

        if (application != null) {
            SettingsResponse.AppSettings settings = application.getSettings();
            if (settings != null) {
                if (StringUtils.hasValue(settings.getCoverageMapURL())) {
                    coverageUrl = settings.getCoverageMapURL();
                }
            }
        }

        webView.loadUrl(coverageUrl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 2000 is handled here; other codes get just the superclass handling.
        switch (requestCode) {
            case 2000: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadLocationCoverage();
                } else {
                    // A denied or cancelled request closes the screen rather than showing the map
                    // without location.
                    finish();
                }
            }
        }
    }

    private class CoverageWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // The page stays invisible from here until onPageFinished, so partial rendering stays
            // hidden behind the loading dialog.
            showLoadingDialog();
            view.setVisibility(View.INVISIBLE);

            getString(StringResourceIds.app_name);
            new StringBuilder().append("onPageStarted").append(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The newer callback forwards main-frame errors to the older signature, so both error
            // paths hide the page and show the same dialog.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Hides the page and shows the fixed unavailable message; the error code, description
            // and URL are not shown to the user.
            view.setVisibility(View.INVISIBLE);
            showErrorDialog(getString(StringResourceIds.coverage_message_unavailable));

            getString(StringResourceIds.app_name);
            new StringBuilder().append("onReceivedError").append(description);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Dismisses the dialog shown in onPageStarted and reveals the page before running any
            // script.
            dismissLoadingDialog();
            view.setVisibility(View.VISIBLE);

            if (messageBuilder != null) {
                // No result callback is given, so the script's return value is discarded.
                view.evaluateJavascript(messageBuilder.toString(), null);
            }

            getString(StringResourceIds.app_name);
            new StringBuilder().append("onPageFinished").append(url);
        }
    }
}
