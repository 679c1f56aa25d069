/*
 * Redeems a voucher code through the recharge tab and checks the outcome twice: on the voucher
 * screen's success or failure panel, and in the account details fetched from the server with the
 * session's access token. One test redeems the same code twice and expects the second attempt to
 * fail. The other recreates the activity mid-redemption and expects the reply to land on the view
 * that was showing when the request went out.
 */
package com.torvetor.connect.product.tabs.addons.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.views.PrepaidActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A voucher from the recharge tab: the stand-in tops the balance up; a used voucher is refused. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    /**
     * Opens the voucher screen from the tab, enters and submits the code, then waits until either
     * the success or the failure panel is visible. It therefore returns for both outcomes, and the
     * caller asserts which one appeared; the returned view is the voucher fragment's root.
     */
    private static View redeem(ProductsActivity screen, Fragment tab, String code) throws Exception {
        tab.getView().findViewById(R.id.button_addons_voucher_add).performClick();
        View voucher = Tabs.shown(screen, VoucherFragment.class).getView();
        ((EditText) voucher.findViewById(R.id.editText_voucherCode)).setText(code);
        voucher.findViewById(R.id.action_voucher_confirm).performClick();
        SignedIn.waitFor(() -> voucher.findViewById(R.id.relative_voucher_success).getVisibility() == View.VISIBLE
                || voucher.findViewById(R.id.relative_voucher_failed).getVisibility() == View.VISIBLE);
        return voucher;
    }

    @Test
    public void voucherRechargesOnceOnly() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        Fragment tab = Tabs.choose(screen, 1);
        SignedIn.waitFor(() -> tab.getView().findViewById(R.id.button_addons_voucher_add) != null);

        View voucher = redeem(screen, tab, "1111222233334444");
        assertEquals(View.VISIBLE, voucher.findViewById(R.id.relative_voucher_success).getVisibility());
        // The balance is read from the selected service's account details URL with the login's
        // access token, so the top-up is checked where it is stored, not only on screen.
        assertTrue(SignedIn.call("GET", CommonActivity.selectedSubscription.getAccountDetailsURL(),
                CommonApplication.getInstance().getLoginResponse().getAccessToken(), null).contains("\"balance\":\"42.50\""));
        voucher.findViewById(R.id.action_voucher_done).performClick();

        // The same code a second time must show the failed panel, so a voucher counts once.
        voucher = redeem(screen, tab, "1111222233334444");
        assertEquals(View.VISIBLE, voucher.findViewById(R.id.relative_voucher_failed).getVisibility());
    }

    /** The device turns while the voucher is being redeemed: the reply reaches the screen that was left and the recharge still shows as done. */
    @Test
    public void voucherReplyAfterTheScreenTurnsShowsTheRecharge() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        // Built directly rather than through Tabs.open because recreate needs the controller; the
        // sign-in above takes the place of the one Tabs.open does.
        ActivityController<PrepaidActivity> controller = Robolectric.buildActivity(PrepaidActivity.class).setup();
        ProductsActivity screen = controller.get();
        Fragment tab = Tabs.choose(screen, 1);
        SignedIn.waitFor(() -> tab.getView().findViewById(R.id.button_addons_voucher_add) != null);
        tab.getView().findViewById(R.id.button_addons_voucher_add).performClick();
        View voucher = Tabs.shown(screen, VoucherFragment.class).getView();
        ((EditText) voucher.findViewById(R.id.editText_voucherCode)).setText("1111222233334444");
        voucher.findViewById(R.id.action_voucher_confirm).performClick();

        // Recreating destroys and rebuilds the activity as a rotation does. The voucher variable
        // still points at the old screen's view, and that is where the pending reply is awaited.
        controller.recreate();
        SignedIn.waitFor(() -> voucher.findViewById(R.id.relative_voucher_success).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, voucher.findViewById(R.id.relative_voucher_success).getVisibility());
        assertTrue(SignedIn.call("GET", CommonActivity.selectedSubscription.getAccountDetailsURL(),
                CommonApplication.getInstance().getLoginResponse().getAccessToken(), null).contains("\"balance\":\"42.50\""));
    }
}
