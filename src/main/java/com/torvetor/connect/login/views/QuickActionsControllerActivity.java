/*
 * Provides shared behaviour for the quick-action screens, which TerminatedUserActivity builds on.
 * onCreate applies the primary background, and touches on views it listens to hide the keyboard.
 * Helpers let subclasses resolve backend links, render HTML strings and show an alert whose title
 * follows accountType.
 */
package com.torvetor.connect.login.views;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;

import com.torvetor.connect.login.models.QuickActionsResponse;

import app.resources.StringResourceIds;

import app.util.StringUtils;
import app.util.UrlBuilder;

public class QuickActionsControllerActivity extends LoginControllerActivity implements View.OnTouchListener {
    protected QuickActionsResponse.Subscription quickAction;

    protected final int postpaidType = 0;
    protected final int prepaidType = 1;
    /**
     * Starts at -1, which matches neither type, so showQuickActionsDialog keeps the generic quick
     * actions title until a subclass assigns 0 or 1.
     */
    protected int accountType = -1;

    protected final int requestCodeFirst = 101;
    protected final int requestCodeSecond = 102;
    protected final int requestCodeThird = 103;
    protected final int requestCodeFourth = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyPrimaryBackground();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        onHideKeyboard(view);
        // Returning false leaves the touch unconsumed, so the view still handles it after the
        // keyboard is hidden.
        return false;
    }

    /**
     * A link from the backend as an address: absolute as given, else under the server address.
     */
    protected String resolveUrl(String link) {
        return new UrlBuilder(context, application).buildUrl(link);
    }

    @SuppressWarnings("deprecation")
    protected Spanned toSpanned(String string) {
        // API 24 and later take the mode flag; older releases only have the one-argument form,
        // which is why the deprecation warning is suppressed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(string);
    }

    protected void showQuickActionsDialog(String message, String numberDigits) {
        // A message without a value is replaced by the generic error string, so the alert does not
        // show empty text.
        message = StringUtils.hasValue(message) ? message : getString(StringResourceIds.dialog_tag_error);

        String dialogTitle = getString(StringResourceIds.quickActions_title);
        String dialogCta = getString(StringResourceIds.action_ok);
        if (accountType == postpaidType) {
            dialogTitle = getString(StringResourceIds.quickActions_header_postpaid);
        } else if (accountType == prepaidType) {
            dialogTitle = getString(StringResourceIds.quickActions_header_prepaid);
        }

        showAlertDialog(message, dialogTitle, numberDigits, dialogCta);
    }
}
