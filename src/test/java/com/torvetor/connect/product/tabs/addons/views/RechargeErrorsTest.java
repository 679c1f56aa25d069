/*
 * On tab 1 of a prepaid service's products screen, tries a voucher code and then a promo code, and
 * expects both to be refused. The voucher error is asserted right after the click, with no wait.
 * The promo reply is awaited as a dialog found by its tag. The final total is read from the
 * payment view captured before the promo dialog opened.
 */
package com.torvetor.connect.product.tabs.addons.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recharge tab's input checks: a voucher code of the wrong length is not sent; an unknown promo code leaves the price as it was. */
@RunWith(RobolectricTestRunner.class)
public class RechargeErrorsTest {

    @Test
    public void wrongVoucherAndPromoCodesAreRefused() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        Fragment tab = Tabs.choose(screen, 1);
        // Waits for the voucher button, which appears only after the tab's reply.
        SignedIn.waitFor(() -> tab.getView().findViewById(R.id.button_addons_voucher_add) != null);

        tab.getView().findViewById(R.id.button_addons_voucher_add).performClick();
        View voucher = Tabs.shown(screen, VoucherFragment.class).getView();
        ((EditText) voucher.findViewById(R.id.editText_voucherCode)).setText("11112222");
        // There is no wait between this click and the next assertion, so the voucher error must
        // become visible within the click itself.
        voucher.findViewById(R.id.action_voucher_confirm).performClick();
        assertEquals(View.VISIBLE, voucher.findViewById(R.id.textView_voucherCode).getVisibility());
        // Cancelling returns to the tab before the purchase path is tried.
        voucher.findViewById(R.id.action_voucher_cancel).performClick();

        tab.getView().findViewById(R.id.button_addons_purchase_add).performClick();
        View payment = Tabs.shown(screen, RechargePaymentFragment.class).getView();
        // Tapping the promo code text on the payment fragment opens RechargePromoCodeDialog.
        payment.findViewById(R.id.textView_recharge_promoCode).performClick();
        View promo = Tabs.shown(screen, RechargePromoCodeDialog.class).getView();
        AppTestSupport.assertUsable(Tabs.shown(screen, RechargePromoCodeDialog.class).getDialog().getWindow().getDecorView());
        ((EditText) promo.findViewById(R.id.editText_promoCode)).setText("NOPE");
        promo.findViewById(R.id.button_confirm).performClick();
        String tag = screen.getString(R.string.recharge_promoCode_dialog_tag);
        // The refusal arrives as a dialog under the recharge_promoCode_dialog_tag tag and is
        // waited for before its message is read.
        SignedIn.waitFor(() -> SignedIn.dialog(screen, tag) != null);
        assertEquals("The promo code NOPE is not valid.", MenuSession.message(SignedIn.dialog(screen, tag)));
        // payment was captured before the promo dialog opened, so this reads the same total view
        // after the refusal and expects the unchanged $30.00.
        assertEquals("$30.00", ((TextView) payment.findViewById(R.id.textView_recharge_total_value)).getText().toString());
    }
}
