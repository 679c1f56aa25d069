/*
 * Drives the quick-actions flow, whose steps are children of one ViewFlipper in
 * QuickActionsActivity, reached from a link on LoginActivity. open builds the login screen from
 * AppTestSupport.launch(), waits for the link to show and builds the activity from the Intent the
 * link starts. verify fills the first step and moves through send-code and validate to the
 * recharge step. waitForScreen holds back each action until the flipper shows the expected child.
 * Both tests call open and then verify, and one runs verify again after a refused payment to check
 * the plan list does not grow.
 */
package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Quick actions without signing in, from the sign-in screen of the app's start: number and e-mail, a code by e-mail, then the prepaid service's recharge offers. */
@RunWith(RobolectricTestRunner.class)
public class QuickActionsTest {

    /**
     * Polls up to 100 rounds, each running main-looper tasks due in the next 100 ms and then
     * sleeping 100 ms of real time. This gives work off the main thread time to post back, for
     * roughly 10 s at most. The assert after the loop turns a timeout into a failure.
     */
    private static View waitForScreen(QuickActionsActivity activity, int screenId) throws InterruptedException {
        ViewFlipper flipper = activity.findViewById(R.id.viewFlipper_quickActions);
        View screen = activity.findViewById(screenId);
        for (int i = 0; i < 100 && flipper.getCurrentView() != screen; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(screen, flipper.getCurrentView());
        return screen;
    }

    private static QuickActionsActivity open() throws Exception {
        AppTestSupport.startBackend();
        // the sign-in screen of a fresh start offers quick actions (the settings the start loaded say so)
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppTestSupport.launch()).setup().get();
        View link = login.findViewById(R.id.textView_quickActions);
        // Unlike waitForScreen this loop never sleeps; it only advances the main looper, up to 100
        // steps of 100 ms.
        for (int i = 0; i < 100 && link.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // The activity is built from the Intent the link click started on the login screen.
        return Robolectric.buildActivity(QuickActionsActivity.class, AppTestSupport.nextStarted(login)).setup().get();
    }

    /** Alex's prepaid number and e-mail, the code sent by e-mail: the recharge offers. */
    private static View verify(QuickActionsActivity activity) throws InterruptedException {
        View home = activity.findViewById(R.id.include_quickActions_home);
        ((EditText) home.findViewById(R.id.editText_quickActions_prepaid_mobileNumber)).setText("0400000001");
        ((EditText) home.findViewById(R.id.editText_quickActions_emailAddress)).setText("alex@example.com");
        home.findViewById(R.id.action_submit).performClick();

        // Submit moves the flipper to the send-code step; the Send button is pressed only once
        // that step is current.
        waitForScreen(activity, R.id.include_quickActions_2FA_sendCode).findViewById(R.id.action_send).performClick();
        View validate = waitForScreen(activity, R.id.include_quickActions_2FA_validateCode);
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        ((EditText) validate.findViewById(R.id.editText_twoFacAuthV2_otp)).setText("246810");
        validate.findViewById(R.id.action_validate).performClick();
        // Returns the recharge step so callers can reach its plan list and its purchase and
        // voucher buttons.
        return waitForScreen(activity, R.id.include_quickActions_recharge);
    }

    @Test
    public void aRefusedCardPaymentThenVerifyingAgainShowsEachPlanOnce() throws Exception {
        QuickActionsActivity activity = open();
        // plans is looked up once, and the final count is read from this same ViewGroup after the
        // second verify.
        ViewGroup plans = verify(activity).findViewById(R.id.linear_view_container);
        int rows = plans.getChildCount();
        // findViewById returns the first match under the container, so this buys the first plan
        // listed.
        plans.findViewById(R.id.button_addons_purchase_add).performClick();
        Button pay = waitForScreen(activity, R.id.include_quickActions_rechargePayment).findViewById(R.id.button_recharge_makePayment);
        assertEquals(activity.getString(R.string.recharge_action_makePayment), pay.getText().toString());
        pay.performClick();
        WebView page = waitForScreen(activity, R.id.include_quickActions_webPay).findViewById(R.id.webView_payBill);
        String payUrl = shadowOf(page).getLastLoadedUrl();
        // the card is refused on the billing service's page, whose link returns to the app
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, payUrl + "/done?dts_reference=" + payUrl.substring(payUrl.lastIndexOf('/') + 1), false);
        waitForScreen(activity, R.id.include_quickActions_alertFailed).findViewById(R.id.button_alert_positive).performClick(); // Continue
        verify(activity);
        // Equal counts mean the second verify did not append a second copy of each plan row.
        assertEquals(rows, plans.getChildCount());
    }

    @Test
    public void verifiedNumberReachesTheRechargeOffersWithoutSignIn() throws Exception {
        QuickActionsActivity activity = open();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        View recharge = verify(activity);
        Button choose = recharge.findViewById(R.id.button_addons_purchase_add); // each recharge's button
        assertEquals(activity.getString(R.string.action_select), choose.getText().toString());

        recharge.findViewById(R.id.button_addons_voucher_add).performClick();
        View voucher = waitForScreen(activity, R.id.include_quickActions_voucher);
        // The next line checks the continue action as well, so neither action shows before a code
        // is entered.
        assertEquals(View.GONE, voucher.findViewById(R.id.action_voucher_done).getVisibility()); // no voucher given yet
        assertEquals(View.GONE, voucher.findViewById(R.id.action_voucher_continue).getVisibility());
        ((EditText) voucher.findViewById(R.id.editText_voucherCode)).setText("5555666677778888");
        voucher.findViewById(R.id.action_voucher_confirm).performClick();
        Button done = waitForScreen(activity, R.id.include_quickActions_alertSucceed).findViewById(R.id.button_alert_positive);
        assertEquals(activity.getString(R.string.action_done), done.getText().toString());
        done.performClick();
        // isFinishing turns true once finish() has been called, so the Done tap must close the
        // activity.
        assertTrue(activity.isFinishing());
    }
}
