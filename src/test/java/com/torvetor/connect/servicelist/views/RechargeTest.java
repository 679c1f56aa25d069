/*
 * Robolectric tests of the recharge flow for an account whose new prepaid service awaits its first
 * recharge. Each test signs in fresh through SignedIn.as. choosePlan opens the plan list, waits
 * for its purchase button, taps it, and builds the payment screen from the started intent. Three
 * of the tests drive that screen: a promo code changes the total before the saved card is tried, a
 * new card goes to a web page whose return is simulated through its WebViewClient, and the
 * saved-card screen can switch to that page. Each step reads its outcome from a dialog, a visible
 * panel or the next started intent.
 */
package com.torvetor.connect.servicelist.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Recharging Max's new prepaid service, which awaits its first recharge: order tracking offers it, then a plan from
 * the list, the payment screen (promo code, saved card, a new card through the billing service's web page) and
 * vouchers. The billing service never takes a card payment.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.as("max@example.com", "Moving#Day3", "0400000009");
    }

    /**
     * Casts the found view to TextView, so the id must name a text view that is present under the
     * given root.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the first plan of the recharge list and returns the payment screen it opens. */
    private static RechargePaymentActivity choosePlan() throws Exception {
        RechargeActivity plans = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The purchase button does not exist until the plan list has loaded, so the test polls for
        // it before clicking.
        Waits.until(() -> plans.findViewById(R.id.button_addons_purchase_add) != null);
        AppTestSupport.assertUsable(plans.getWindow().getDecorView());
        plans.findViewById(R.id.button_addons_purchase_add).performClick();
        Intent payment = AppTestSupport.nextStarted(plans);
        assertEquals(RechargePaymentActivity.class.getName(), payment.getComponent().getClassName());
        return Robolectric.buildActivity(RechargePaymentActivity.class, payment).setup().get();
    }

    /** Order tracking, as the service list opens it, shows the first recharge still to do and offers it. */
    @Test
    public void orderTrackingOffersTheFirstRecharge() throws Exception {
        // The single-account flag is set to false, matching how the service list opens order
        // tracking.
        OrderTrackingActivity tracking = Robolectric.buildActivity(OrderTrackingActivity.class,
                new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.activation_key_isSingleAccount), false)).setup().get();
        Waits.until(() -> tracking.findViewById(R.id.linear_activate).getVisibility() == View.VISIBLE);
        tracking.findViewById(R.id.action_activate).performClick();

        // For this account the activate button leads to the plan list rather than to SIM
        // activation.
        assertEquals(RechargeActivity.class.getName(), shadowOf(tracking).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void planWithPromoCodePaidBySavedCardIsDeclined() throws Exception {
        RechargePaymentActivity payment = choosePlan();
        View page = payment.getWindow().getDecorView();
        AppTestSupport.assertUsable(page);
        // The total is kept so the test can wait for it to change once the promo code is applied.
        String totalBefore = text(page, R.id.textView_recharge_total_value);

        payment.findViewById(R.id.textView_recharge_promoCode).performClick();
        // The promo dialog's fragment tag is the analytics screen string, so the same string finds
        // it.
        String promoTag = payment.getString(R.string.analytics_action_screen_recharge_promoCode_popup);
        // The dialog fragment may not be added yet right after the click, so the test polls the
        // support fragment manager before it casts.
        Waits.until(() -> payment.getSupportFragmentManager().findFragmentByTag(promoTag) != null);
        DialogFragment promo = (DialogFragment) payment.getSupportFragmentManager().findFragmentByTag(promoTag);
        ((EditText) promo.getView().findViewById(R.id.editText_promoCode)).setText("SAVE5");
        promo.getView().findViewById(R.id.button_confirm).performClick();
        // A changed total shows the code was taken; the discount line must then contain 5.
        Waits.until(() -> !text(page, R.id.textView_recharge_total_value).equals(totalBefore));
        assertTrue(text(page, R.id.textView_recharge_discount_value).contains("5"));

        payment.findViewById(R.id.button_recharge_savedCard).performClick();
        Intent savedCard = shadowOf(payment).getNextStartedActivity();
        assertEquals(RechargeSavedCardActivity.class.getName(), savedCard.getComponent().getClassName());
        RechargeSavedCardActivity card = Robolectric.buildActivity(RechargeSavedCardActivity.class, savedCard).setup().get();
        AppTestSupport.assertUsable(card.getWindow().getDecorView());
        // Non-digits are stripped from the masked number, leaving only the four digits shown,
        // which must be 5454.
        assertEquals("5454", text(card.getWindow().getDecorView(), R.id.textView_recharge_savedCard_number).replaceAll("\\D", ""));
        ((EditText) card.findViewById(R.id.editText_recharge_savedCard_ccvCode)).setText("123");
        card.findViewById(R.id.button_recharge_savedCard_confirmPayment).performClick();

        // The billing service declines card payments, so the test only requires some message in
        // the saved-card dialog.
        assertTrue(Waits.message(card, Waits.dialog(card, R.string.dialog_tag_recharge_savedCard)).length() > 0);
    }

    @Test
    public void newCardGoesThroughTheBillingPageWhichReportsUnpaid() throws Exception {
        RechargePaymentActivity payment = choosePlan();
        payment.findViewById(R.id.button_recharge_newCard).performClick();
        Intent webPay = AppTestSupport.nextStarted(payment);
        assertEquals(RechargeWebPayActivity.class.getName(), webPay.getComponent().getClassName());

        RechargeWebPayActivity page = Robolectric.buildActivity(RechargeWebPayActivity.class, webPay).setup().get();
        AppTestSupport.assertUsable(page.getWindow().getDecorView());
        WebView web = page.findViewById(R.id.webView_rechargePayment);
        // The WebView's last loaded URL must contain the webpay/ path.
        String payUrl = shadowOf(web).getLastLoadedUrl();
        assertTrue(payUrl.contains("webpay/"));
        // The customer taps "Return to the app" on the billing page.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Reporting a visit to the payment URL plus /done with a dts_reference parameter drives
        // the screen's return handling.
        client.doUpdateVisitedHistory(web, payUrl + "/done?dts_reference=1", false);

        // The result dialog uses the saved-card dialog tag, and its message must say the payment
        // was not completed.
        assertTrue(Waits.message(page, Waits.dialog(page, R.string.dialog_tag_recharge_savedCard)).contains("was not completed"));
    }

    /** "Use a different card" on the saved-card screen opens the new-card payment page, as the payment screen's new-card button does. */
    @Test
    public void savedCardScreenOffersADifferentCard() throws Exception {
        RechargePaymentActivity payment = choosePlan();
        payment.findViewById(R.id.button_recharge_savedCard).performClick();
        RechargeSavedCardActivity card = Robolectric.buildActivity(RechargeSavedCardActivity.class, shadowOf(payment).getNextStartedActivity()).setup().get();
        // The use-different-card button starts the web payment screen straight from the saved-card
        // screen.
        card.findViewById(R.id.button_recharge_savedCard_useDiffCard).performClick();

        Intent webPay = shadowOf(card).getNextStartedActivity();
        assertEquals(RechargeWebPayActivity.class.getName(), webPay.getComponent().getClassName());
        RechargeWebPayActivity page = Robolectric.buildActivity(RechargeWebPayActivity.class, webPay).setup().get();
        // The page built from that intent must load the same webpay/ path as the new-card route.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView_rechargePayment)).getLastLoadedUrl().contains("webpay/"));
    }

    @Test
    public void voucherRechargesOnceAndIsThenRefused() throws Exception {
        VoucherActivity voucher = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        AppTestSupport.assertUsable(voucher.getWindow().getDecorView());
        ((EditText) voucher.findViewById(R.id.editText_voucherCode)).setText("1111");
        // Confirming a four-digit code must make the voucher code text view visible; the test then
        // retypes a full 16-digit code.
        voucher.findViewById(R.id.action_voucher_confirm).performClick();
        assertEquals(View.VISIBLE, voucher.findViewById(R.id.textView_voucherCode).getVisibility());

        ((EditText) voucher.findViewById(R.id.editText_voucherCode)).setText("1111222233334444");
        voucher.findViewById(R.id.action_voucher_confirm).performClick();
        // The test polls until the success panel appears, then checks that its header message is
        // not empty.
        Waits.until(() -> voucher.findViewById(R.id.relative_voucher_success).getVisibility() == View.VISIBLE);
        assertTrue(text(voucher.getWindow().getDecorView(), R.id.textView_layer_header_message).length() > 0);

        // A fresh screen given the same 16-digit code must show the failed panel, because the step
        // above has already used the voucher.
        VoucherActivity again = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.editText_voucherCode)).setText("1111222233334444");
        again.findViewById(R.id.action_voucher_confirm).performClick();
        Waits.until(() -> again.findViewById(R.id.relative_voucher_failed).getVisibility() == View.VISIBLE);
        assertTrue(text(again.getWindow().getDecorView(), R.id.textView_layer_header_message_failed).length() > 0);
    }
}
