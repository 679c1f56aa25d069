/*
 * Follows an account whose service was closed, starting from the app's launch. Signing in raises a
 * bill-pay offer dialog, and the activity's positive-click handler then starts
 * TerminatedUserActivity. That activity's WebView loads the payment page, and a visit to the
 * callback address brings the flipper to the failed alert. Each wait polls its condition through
 * idle for up to 100 rounds of 0.1 s, and the assertion after it fails on timeout.
 */
package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** From the app's start, a customer whose service was closed signs in, is offered the final bill (the amount owing), pays at the card page, and is told the result. */
@RunWith(RobolectricTestRunner.class)
public class TerminatedUserTest {

    /**
     * Each tenth of a second runs main-looper tasks due in that time and also sleeps in real time,
     * so work off the main thread can finish and post back.
     */
    private static void idle(int tenthsOfSeconds) throws InterruptedException {
        for (int i = 0; i < tenthsOfSeconds; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void closedServiceOffersTheFinalBillAndOpensThePayment() throws Exception {
        AppTestSupport.startBackend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppTestSupport.launch()).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_userId)).setText("kim@example.com");
        ((EditText) login.findViewById(R.id.editText_login_password)).setText("Closed&Gone1");
        login.findViewById(R.id.action_login).performClick();
        String billPayTag = RuntimeEnvironment.getApplication().getString(R.string.terminatedUser_tag_billPay);
        // Waits for the offer dialog under terminatedUser_tag_billPay; after 100 rounds the lookup
        // below may still return null.
        for (int i = 0; i < 100 && login.getFragmentManager().findFragmentByTag(billPayTag) == null; i++) {
            idle(1);
        }
        DialogFragment offer = (DialogFragment) login.getFragmentManager().findFragmentByTag(billPayTag);
        // the settings' offer text, with the closed service's details in its placeholders
        assertEquals("Kim, the final bill of 0400000004 has $42.80 owing. Would you like to pay it now?", MenuSession.message(offer));
        // The activity's positive-click handler is called with the offer dialog directly, instead
        // of tapping a button in it.
        login.onPositiveClick(offer);
        Intent pay = shadowOf(login).getNextStartedActivity();
        assertEquals(TerminatedUserActivity.class.getName(), pay.getComponent().getClassName());

        TerminatedUserActivity activity = Robolectric.buildActivity(TerminatedUserActivity.class, pay).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        WebView page = activity.findViewById(R.id.webView_payBill);
        for (int i = 0; i < 100 && shadowOf(page).getLastLoadedUrl() == null; i++) {
            idle(1);
        }
        // If the page never loaded, getLastLoadedUrl is still null here and this line throws
        // instead of reporting a clean assertion.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("webpay"));

        // The card page comes back to the callback address: the outside billing stand-in answers unpaid.
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, shadowOf(page).getLastLoadedUrl() + "&dts_reference=1", false);
        ViewFlipper screens = activity.findViewById(R.id.viewFlipper_quickActions);
        View failed = activity.findViewById(R.id.include_quickActions_alertFailed);
        // Only the failed alert becoming the flipper's current child ends this wait early, so the
        // payment result must reach the screen within about 10 s.
        for (int i = 0; i < 100 && screens.getCurrentView() != failed; i++) {
            idle(1);
        }
        assertEquals(failed, screens.getCurrentView());
    }
}
