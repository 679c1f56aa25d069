/*
 * Buys add-ons from tab 2 of the products screen for a prepaid and a postpaid service, then checks
 * the result dialogs. For postpaid it also checks the account balance fetched straight from the
 * backend. A shared helper finds an add-on's row by its title and taps its add button, after which
 * each test waits for the next fragment with Tabs.shown. The prepaid path goes through the payment
 * fragment to the web pay page, whose return is simulated; the postpaid paths go through a confirm
 * fragment.
 */
package com.torvetor.connect.product.tabs.addons.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.common.views.dialogs.AlertFragment;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.views.ProductsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The add-ons tab: a prepaid add-on goes to the card payment (web pay), which the billing service leaves unpaid; a postpaid one is added to the next bill, unless it is already active. */
@RunWith(RobolectricTestRunner.class)
public class AddonsTabTest {

    /** Taps "add" on the add-on with this title. */
    private static void add(ProductsActivity screen, String title) throws InterruptedException {
        // Tab 2 is opened and its add buttons are waited for, since the list fills only after a
        // reply.
        Fragment tab = Tabs.choose(screen, 2);
        SignedIn.waitFor(() -> tab.getView().findViewById(R.id.button_addons_purchase_add) != null);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the title, ignoring case.
        // Searching 3GB Data therefore also matches 3GB Data every month, and whichever comes
        // first in the layout is used.
        tab.getView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // An add-on that is not listed leaves the list empty, and get(0) throws.
        View row = found.get(0);
        // Walks up from the title's view until an ancestor holds an add button, taking that
        // ancestor as the row, so the tapped button is the one nearest this title.
        while (row.findViewById(R.id.button_addons_purchase_add) == null) {
            row = (View) row.getParent();
        }
        // the row's button and the bonus banner's have their words
        assertEquals(screen.getString(R.string.action_add), ((TextView) row.findViewById(R.id.button_addons_purchase_add)).getText().toString());
        assertEquals(screen.getString(R.string.action_findOutMore), ((TextView) tab.getView().findViewById(R.id.button_quanoVik_add)).getText().toString());
        row.findViewById(R.id.button_addons_purchase_add).performClick();
    }

    @Test
    public void prepaidAddonIsPaidOnTheWeb() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        add(screen, "2GB Data");
        View payment = Tabs.shown(screen, RechargePaymentFragment.class).getView();
        // The payment fragment's total is the add-on's price, and the later failure message
        // repeats the same amount.
        assertEquals("$10.00", ((TextView) payment.findViewById(R.id.textView_recharge_total_value)).getText().toString());
        payment.findViewById(R.id.button_recharge_newCard).performClick();
        View card = Tabs.shown(screen, RechargeWebPayFragment.class).getView();
        assertTrue(card.isOpaque()); // the card page hides the tab below its web page
        WebView page = card.findViewById(R.id.webView_rechargePayment);
        String payPage = shadowOf(page).getLastLoadedUrl().replaceFirst("\\?.*", "");
        assertTrue(payPage.startsWith(SignedIn.BASE + "webpay/"));
        // the billing service's page returns to the app; the payment stays unpaid there
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, payPage + "/done?dts_reference=1", false);
        // Tabs.shown waits for the AlertFragment, so the result of the returned page is read only
        // once it has arrived.
        AlertFragment result = Tabs.shown(screen, AlertFragment.class);
        assertFalse(result.getArguments().getBoolean(screen.getString(R.string.key_dialog_state)));
        assertEquals("The payment of $10.00 was not completed.", result.getArguments().getString(screen.getString(R.string.key_dialog_message)));
    }

    @Test
    public void postpaidAddonIsAddedToTheNextBill() throws Exception {
        ProductsActivity screen = Tabs.open("sam@example.com", "Harbour!77", "0400000003");
        add(screen, "3GB Data");
        View confirm = Tabs.shown(screen, PostpaidAddonsFragment.class).getView();
        AppTestSupport.assertUsable(confirm);
        confirm.findViewById(R.id.button_postpaidAddons_confirm).performClick();
        AlertFragment result = Tabs.shown(screen, AlertFragment.class);
        assertEquals("3GB Data has been added to your service. $10.00 will be charged to your next bill.",
                result.getArguments().getString(screen.getString(R.string.key_dialog_message)));
        // The account details are fetched directly with the session's access token, outside the
        // UI, to check that the charge reached the account.
        String account = SignedIn.call("GET", CommonActivity.selectedSubscription.getAccountDetailsURL(),
                CommonApplication.getInstance().getLoginResponse().getAccessToken(), null);
        // The balance is matched as raw JSON text, so different spacing or number formatting would
        // fail this check even with the right amount.
        assertTrue(account.contains("\"outstanding\":\"70.00\""));
    }

    @Test
    public void activeRecurringAddonIsRefused() throws Exception {
        ProductsActivity screen = Tabs.open("sam@example.com", "Harbour!77", "0400000003");
        // The full title is searched so that only the recurring add-on's row matches, not the
        // plain 3GB Data row.
        add(screen, "3GB Data every month");
        Tabs.shown(screen, PostpaidAddonsFragment.class).getView().findViewById(R.id.button_postpaidAddons_confirm).performClick();
        AlertFragment result = Tabs.shown(screen, AlertFragment.class);
        assertFalse(result.getArguments().getBoolean(screen.getString(R.string.key_dialog_state)));
        assertEquals("3GB Data every month is already active on your service.", result.getArguments().getString(screen.getString(R.string.key_dialog_message)));
    }
}
