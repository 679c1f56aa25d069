package com.torvetor.connect.product.modules.autorecharge.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.dialogs.AlertFragment;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.tabs.addons.views.RechargeSavedCardFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Auto recharge from the side menu: the current setting, a plan for it, then the saved card, which the billing service refuses. */
@RunWith(RobolectricTestRunner.class)
public class AutoRechargeTest {

    @Test
    public void settingUpAutoRechargeNeedsAPaidCard() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        RecyclerView menu = screen.findViewById(R.id.recyclerView_drawer);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 5000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).getId() == R.id.prepaid_autoRecharge) {
                menu.getChildAt(i).performClick();
            }
        }
        AutoRechargeDialogFragment offer = Tabs.shown(screen, AutoRechargeDialogFragment.class);
        assertEquals("Auto recharge is off?", offer.getArguments().getString(screen.getString(R.string.key_dialog_message)));
        offer.getView().findViewById(R.id.action_dialog_positive).performClick();

        AutoRechargeFragment plans = Tabs.shown(screen, AutoRechargeFragment.class);
        SignedIn.waitFor(() -> plans.getView().findViewById(R.id.button_addons_purchase_add) != null);
        plans.getView().findViewById(R.id.button_addons_purchase_add).performClick();
        View payment = Tabs.shown(screen, AutoRechargePaymentFragment.class).getView();
        payment.findViewById(R.id.button_recharge_savedCard).performClick();
        Tabs.shown(screen, AutoRechargeDialogFragment.class).getView().findViewById(R.id.action_dialog_positive).performClick(); // the terms
        View savedCard = Tabs.shown(screen, RechargeSavedCardFragment.class).getView();
        ((EditText) savedCard.findViewById(R.id.editText_recharge_savedCard_ccvCode)).setText("123");
        savedCard.findViewById(R.id.button_recharge_savedCard_confirmPayment).performClick();
        AlertFragment result = Tabs.shown(screen, AlertFragment.class);
        assertEquals("The payment was not completed. Card payments are not available.",
                result.getArguments().getString(screen.getString(R.string.key_dialog_message)));
    }
}
