/*
 * Runs a rewards-account linking flow inside a WebView and returns the linked card to the calling
 * activity. onCreate requests a state token using the device's Android ID, then onResponse loads
 * the linking page with that token. When the page reaches a URL matching the completion pattern,
 * the inner client hides the page and asks the server to check the token. An approved check yields
 * access and refresh tokens, which fetch the member's details; the card number and an EdrAuth go
 * back as the result. Any missing value or error ends the activity as cancelled, and the shared
 * edrAuth field carries tokens from the check step to the details step.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvetor.connect.hamburgermenu.menuitems.profile.models.EdrAuth;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.RewardsCheckStateTokenResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.RewardsDetailsResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.RewardsStateTokenResponse;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

import app.api.ApiResponse;
import app.rewards.auth.RewardsAuthClient;
import app.network.SessionState;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.rewards.RewardsAuthHelper;
import app.theme.ThemeColors;
import app.util.DeviceUtils;
import app.util.StringUtils;
import app.util.TokenEndpoint;

public class RewardsAuthActivity extends HamburgerMenuActivity {

    /**
     * Created in onCreate and used by all three request methods, so none of them may run before
     * onCreate.
     */
    private RewardsAuthClient rewardsPresenter;
    /**
     * Filled when the token check is approved and completed when the details arrive, so it links
     * those two separate responses.
     */
    private EdrAuth edrAuth;

    /**
     * Watches each navigation and resource URL for the completion pattern, and shows or hides the
     * page and loading dialog as pages load.
     */
    private class RewardsWebViewClient extends WebViewClient {

        private String accessToken;
        /**
         * Set once the completion URL is first seen, so the token check is requested only once
         * even though several callbacks report that URL.
         */
        private boolean completed = false;
        /**
         * Built when the client is constructed, which happens in loadRewardsUrl after the activity
         * exists, so getString has a context.
         */
        private final String completionDetectToken = RewardsAuthHelper.getCompletionDetectToken(getString(StringResourceIds.rewardsAuth_completionDetectToken));

        private RewardsWebViewClient(String accessToken) {
            this.accessToken = accessToken;
        }

        /**
         * Called from both doUpdateVisitedHistory and onLoadResource, so the completion URL is
         * caught whether it comes as a navigation or as a loaded resource.
         */
        private void handleCallbackStatus(WebView view, String url, String accessToken) {
            if (!completed && StringUtils.matchesPattern(url, completionDetectToken)) {
                getString(StringResourceIds.app_name);
                new StringBuilder().append("onCallBackStatus - ").append(url);
                completed = true;
                // The page stays hidden from here on, because onPageFinished only shows it while
                // completed is false.
                view.setVisibility(View.INVISIBLE);
                checkStateToken(accessToken);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            getString(StringResourceIds.app_name);
            new StringBuilder().append("doUpdateVisitedHistory - ").append(url);
            handleCallbackStatus(view, url, accessToken);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            getString(StringResourceIds.app_name);
            new StringBuilder().append("onLoadResource - ").append(url);
            handleCallbackStatus(view, url, accessToken);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getString(StringResourceIds.app_name);
            new StringBuilder().append("onPageFinished - ").append(url);
            // Only a finished page that is not the completion URL is shown, so the callback page
            // never flashes on screen while the check request runs.
            if (!completed && !StringUtils.matchesPattern(url, completionDetectToken)) {
                dismissLoadingDialog();
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            getString(StringResourceIds.app_name);
            new StringBuilder().append("onPageStarted - ").append(url);
            // Each new page starts hidden behind the loading dialog until onPageFinished decides
            // to show it.
            showLoadingDialog();
            view.setVisibility(View.INVISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            String url = error.getUrl();
            getString(StringResourceIds.app_name);
            new StringBuilder().append("onReceivedSslError - ").append(url);
            // Certificate errors are only accepted for the test linking page
            if (StringUtils.hasValue(url) && isTestLinkPage(url)) {
                getString(StringResourceIds.app_name);
                handler.proceed();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        /**
         * The URL must match exactly: https scheme, the test host ignoring case, no explicit port,
         * no user info, and the exact path. For example, the same address with ":443" added fails,
         * because getPort returns 443 rather than -1.
         */
        private boolean isTestLinkPage(String url) {
            Uri uri = Uri.parse(url);
            return "https".equalsIgnoreCase(uri.getScheme())
                    && "test-accounts.loyalty.example".equalsIgnoreCase(uri.getHost())
                    && uri.getPort() == -1
                    && uri.getUserInfo() == null
                    && "/secure/link.html".equals(uri.getPath());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme()
                ? LayoutIds.activity_rewards_auth_dark : LayoutIds.activity_rewards_auth);

        screenName = getClass().getSimpleName();
        setupHeaderTitle(getString(StringResourceIds.rewards_title));
        rewardsPresenter = new RewardsAuthClient(context, this);
        // Starts the chain; its response is handled in onResponse and leads to the WebView load.
        requestStateToken(); // Step 1
    }

    /**
     * The parameter receives the state token from the first response, which is put into the page
     * URL and later passed to the token check.
     */
    private void loadRewardsUrl(String accessToken) {
        String url = RewardsAuthHelper.getIFrameUrl(getString(StringResourceIds.rewardsAuth_iFrameURL));
        // If the configured URL has no placeholder, it is loaded unchanged without the token.
        if (url.contains("REPLACE_ACCESS_TOKEN")) {
            url = url.replace("REPLACE_ACCESS_TOKEN", accessToken);
        }

        WebView webView = findViewById(ResourceIds.webView_rewardsAuth);
        configureWebView(webView);
        webView.setWebViewClient(new RewardsWebViewClient(accessToken));
        webView.loadUrl(url);
    }

    /**
     * Called only after an approved token check, with the rewards access token rather than the
     * state token.
     */
    private void fetchRewardsDetails(String accessToken) {
        if (SessionState.isNetworkAvailable()) {
            showLoadingDialog();
            rewardsPresenter.fetchRewardsDetails(accessToken);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Triggered from the WebView client once the completion URL is seen; it sends the same state
     * token that was placed in the page URL.
     */
    private void checkStateToken(String accessToken) {
        if (SessionState.isNetworkAvailable()) {
            showLoadingDialog();
            rewardsPresenter.checkStateToken(accessToken);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Each request method shows a no-network dialog and sends nothing when offline, so the flow
     * stops there and the activity stays open.
     */
    private void requestStateToken() {
        if (SessionState.isNetworkAvailable()) {
            showLoadingDialog();
            rewardsPresenter.requestStateToken(DeviceUtils.getAndroidId(context));
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Sends each response to the next step by its model type; a null response, a null model or any
     * other type is ignored and leaves the activity open.
     */
    @Override
    public void onResponse(ApiResponse apiResponse) {
        // Dismissed first, because every request shows a loading dialog before it is sent.
        dismissLoadingDialog();

        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object object = apiResponse.getResponseModel();
            if (object instanceof RewardsStateTokenResponse) {
                // Step 1 - succeeded
                logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_rewardsAuth_stateToken_success));

                RewardsStateTokenResponse response = (RewardsStateTokenResponse) object;
                String stateToken = response.getStateToken();
                // An empty or missing state token ends the flow as cancelled, since the page
                // cannot be built without it.
                if (StringUtils.hasValue(stateToken)) {
                    loadRewardsUrl(stateToken);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            } else if (object instanceof RewardsCheckStateTokenResponse) {
                // Step 3 - succeeded
                logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_rewardsAuth_checkStateToken_success));

                RewardsCheckStateTokenResponse response = (RewardsCheckStateTokenResponse) object;
                String edrAccessToken = response.getRewardsAccessToken();
                String edrRefreshToken = response.getRewardsRefreshToken();
                String tokenState = response.getTokenState();
                // All three values must be present, and the state must equal the approved string
                // ignoring case; otherwise the result is cancelled.
                if (StringUtils.hasValue(edrAccessToken)
                        && StringUtils.hasValue(edrRefreshToken)
                        && StringUtils.hasValue(tokenState)
                        && tokenState.equalsIgnoreCase(getString(StringResourceIds.rewardsAuth_tokenState_approved))) {

                    // A fresh EdrAuth replaces any earlier one; the staff flag and card-updated
                    // flag are added when the details arrive.
                    edrAuth = new EdrAuth();
                    edrAuth.setRewardsAccessToken(edrAccessToken);
                    edrAuth.setRewardsRefreshToken(edrRefreshToken);
                    fetchRewardsDetails(edrAccessToken);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            } else if (object instanceof RewardsDetailsResponse) {
                // Step 4 - succeeded
                logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_rewardsAuth_rewardsDetails_success));

                RewardsDetailsResponse response = (RewardsDetailsResponse) object;
                // Each level of the details is checked for null before the card number is read; a
                // missing or empty number cancels the result.
                if (response.getData() != null
                        && response.getData().getMemberDetails() != null
                        && response.getData().getMemberDetails().getCard() != null
                        && StringUtils.hasValue(response.getData().getMemberDetails().getCard().getNumber())) {

                    String edrNumber = response.getData().getMemberDetails().getCard().getNumber();
                    String edrType = response.getData().getMemberDetails().getCard().getType();
                    if (edrAuth != null) {
                        // For example, a card type equal to the staff-rewards string, ignoring
                        // case, stores the "yes" string; an empty or different type stores "no".
                        boolean isStaffRewards = StringUtils.hasValue(edrType)
                                && (edrType.equalsIgnoreCase(getString(StringResourceIds.rewardsAuth_type_staffRewards)));
                        edrAuth.setIsStaffRewards(getString(isStaffRewards
                                ? StringResourceIds.action_yes
                                : StringResourceIds.action_no));
                        edrAuth.setRewardsCardUpdated(true);
                    }
                    // If edrAuth is null here, the card number is still returned, with a null data
                    // extra.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(getString(StringResourceIds.rewardsAuth_key_edrNumber), edrNumber);
                    returnIntent.putExtra(getString(StringResourceIds.rewardsAuth_key_edrData), edrAuth);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        }
    }

    /**
     * Logs a failure event for whichever of the three endpoints failed, then always finishes the
     * activity.
     */
    @Override
    public void onError(ApiResponse apiResponse) {
        dismissLoadingDialog();

        // An unknown endpoint or a null meta info skips analytics but still finishes below.
        TokenEndpoint metaInfo = apiResponse.getMetaInfo();
        if (metaInfo != null) {
            new StringBuilder().append("ApiRewardsRequest - ").append(metaInfo.name());
            if (metaInfo == TokenEndpoint.STATE_TOKEN) {
                logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_rewardsAuth_stateToken_failed));
            } else if (metaInfo == TokenEndpoint.CHECK_STATE_TOKEN) {
                logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_rewardsAuth_checkStateToken_failed));
            } else if (metaInfo == TokenEndpoint.REWARDS_DETAILS) {
                logAnalyticsEvent(
                        screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_rewardsAuth_rewardsDetails_failed));
            }
        }

        // The server's body is passed back as a message only when it has a value.
        String message = apiResponse.getBody();
        if (StringUtils.hasValue(message)) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(getString(StringResourceIds.rewardsAuth_key_message), message);
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }

        // With no message, no result is set, so the caller gets Android's default cancelled result
        // with no data.
        finish();
    }

}
