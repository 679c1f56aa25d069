/*
 * onCreate picks the themed layout and sets the header title. It makes the back button open a
 * tagged confirmation dialog and loads the support page with a single header token pair.
 * onPositiveClick matches that tag, logs the answer and finishes. Positive clicks from any other
 * dialog go only to the superclass. The pre- or post-login address is chosen once, when the screen
 * is created.
 */
package com.torvetor.connect.hamburgermenu.menuitems.supports.views;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

import java.util.HashMap;
import java.util.Map;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.support.SupportV2Helper;
import app.theme.ThemeColors;
import app.util.StringUtils;

/**
 * In-app support: the support page (pre- or post-login address from the settings) in a web view,
 * sent with the support header token. Leaving asks for confirmation first. Opened with the
 * header title in the extra KEY_HEADER_NAME.
 */
public class SupportActivity extends HamburgerMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_support_dark : LayoutIds.activity_support);
        screenName = getClass().getSimpleName();

        String header = getIntent().getStringExtra("KEY_HEADER_NAME");
        // A missing or empty extra falls back to the support title resource.
        View back = setupHeaderAndGetBack(StringUtils.hasValue(header) ? header : getString(StringResourceIds.support_title));
        // Back never closes the screen directly; only a yes in the dialog does.
        back.setOnClickListener(v -> showExitConfirmation(getString(StringResourceIds.support_message_confirmation)));

        WebView webView = findViewById(ResourceIds.webView_support);
        configureWebView(webView);
        // Setting a WebViewClient makes links open inside this web view instead of in another app.
        webView.setWebViewClient(new WebViewClient());

        // Counts as signed in only when there is a login response and isActivate is true; anything
        // else loads the pre-login address.
        boolean loggedIn = application.getLoginResponse() != null && application.getLoginResponse().isActivate();
        String url = loggedIn
                ? SupportV2Helper.getPostLoginUrl(getString(StringResourceIds.supportV2_postLoginUrl))
                : SupportV2Helper.getPreLoginUrl(getString(StringResourceIds.supportV2_preLoginUrl));
        Map<String, String> headers = new HashMap<>();
        // The header key and value each come from SupportV2Helper, which is passed the matching
        // string resource.
        headers.put(SupportV2Helper.getHeaderTokenKey(getString(StringResourceIds.supportV2_headerTokenKey)),
                SupportV2Helper.getHeaderTokenValue(getString(StringResourceIds.supportV2_headerTokenValue)));
        webView.loadUrl(url, headers);
    }

    /**
     * Asks whether to leave support; yes closes the screen.
     */
    public void showExitConfirmation(String message) {
        // The tag is what onPositiveClick checks to tell this dialog from others.
        showDoubleAlertDialogWithTag(getString(StringResourceIds.support_tag_confirmation), getString(StringResourceIds.support_title),
                message, getString(StringResourceIds.action_yes), getString(StringResourceIds.action_no));
    }

    @Override
    public void onPositiveClick(DialogFragment dialog) {
        // The superclass handles every positive click before the tag check runs.
        super.onPositiveClick(dialog);
        // The tag comparison ignores case, and a null tag never matches.
        if (dialog != null && getString(StringResourceIds.support_tag_confirmation).equalsIgnoreCase(dialog.getTag())) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_support_confirmation_yes));
            finish();
        }
    }
}
