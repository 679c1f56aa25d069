package com.torvetor.connect.product.tabs.addons.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.dialogs.AlertDoubleFragmentDialog;
import com.torvetor.connect.common.views.dialogs.AlertFragment;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recharge from the tab of a prepaid service: a plan from the stand-in, a promo code off it, the days left of the current plan let go, then the saved card, which the billing service refuses. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTabTest {

    @Test
    public void planWithPromoCodePaidBySavedCardIsRefused() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        Fragment tab = Tabs.choose(screen, 1);
        SignedIn.waitFor(() -> tab.getView().findViewById(R.id.button_addons_purchase_add) != null);
        AppTestSupport.assertUsable(tab.getView()); // the plans, each with its details toggle
        tab.getView().findViewById(R.id.button_addons_purchase_add).performClick();

        View payment = Tabs.shown(screen, RechargePaymentFragment.class).getView();
        assertEquals("$30.00", ((TextView) payment.findViewById(R.id.textView_recharge_total_value)).getText().toString());
        payment.findViewById(R.id.textView_recharge_promoCode).performClick();
        View promo = Tabs.shown(screen, RechargePromoCodeDialog.class).getView();
        ((EditText) promo.findViewById(R.id.editText_promoCode)).setText("SAVE5");
        promo.findViewById(R.id.button_confirm).performClick();
        SignedIn.waitFor(() -> "$25.00".contentEquals(((TextView) payment.findViewById(R.id.textView_recharge_total_value)).getText()));
        assertEquals("$25.00", ((TextView) payment.findViewById(R.id.textView_recharge_total_value)).getText().toString());

        payment.findViewById(R.id.button_recharge_savedCard).performClick();
        // the current plan still has days left (the account's days bar): the customer recharges anyway
        Tabs.shown(screen, AlertDoubleFragmentDialog.class).getView().findViewById(R.id.action_dialog_positive).performClick();
        View savedCard = Tabs.shown(screen, RechargeSavedCardFragment.class).getView();
        AppTestSupport.assertUsable(savedCard);
        ((EditText) savedCard.findViewById(R.id.editText_recharge_savedCard_ccvCode)).setText("123");
        savedCard.findViewById(R.id.button_recharge_savedCard_confirmPayment).performClick();
        AlertFragment result = Tabs.shown(screen, AlertFragment.class);
        assertEquals("The payment was not completed. Card payments are not available.",
                result.getArguments().getString(screen.getString(R.string.key_dialog_message)));
    }
}
