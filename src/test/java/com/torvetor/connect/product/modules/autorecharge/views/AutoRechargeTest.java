/*
 * Walks the auto recharge flows through the products screen opened by Tabs.open, its side menu and
 * recharge tab, and a separately built payment centre activity. Fragments are fetched with
 * Tabs.shown, which waits until one of the given type exists. View state is awaited with
 * SignedIn.waitFor. Each step therefore runs in the order a user would tap and waits for the reply
 * it depends on. Outcomes are read from dialog arguments or dialog messages rather than from
 * rendered text.
 */
package com.torvetor.connect.product.modules.autorecharge.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.dialogs.AlertFragment;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views.PaymentCentreActivity;
import com.torvetor.connect.product.modules.prepaidpaymentoptions.views.PrepaidPOFragment;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.tabs.addons.views.RechargeSavedCardFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Auto recharge: set up from the side menu (a plan, then the saved card, which the billing service refuses); an existing one
 * is changed from the recharge tab (its plans) and removed from the payment centre; after a card trip the side menu still opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRechargeTest {

    @Test
    public void settingUpAutoRechargeNeedsAPaidCard() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        Tabs.tapSideMenu(screen, R.id.prepaid_autoRecharge);
        AutoRechargeDialogFragment offer = Tabs.shown(screen, AutoRechargeDialogFragment.class);
        // The dialog's message is read from its arguments under the key named by
        // key_dialog_message, a pattern several checks in this file reuse.
        assertEquals("Do you want to set up auto recharge?", offer.getArguments().getString(screen.getString(R.string.key_dialog_message)));
        offer.getView().findViewById(R.id.action_dialog_positive).performClick();

        AutoRechargeFragment plans = Tabs.shown(screen, AutoRechargeFragment.class);
        // The plan list fills in after a reply, so the add button may be absent at first and is
        // waited for before the click.
        SignedIn.waitFor(() -> plans.getView().findViewById(R.id.button_addons_purchase_add) != null);
        plans.getView().findViewById(R.id.button_addons_purchase_add).performClick();
        View payment = Tabs.shown(screen, AutoRechargePaymentFragment.class).getView();
        payment.findViewById(R.id.button_recharge_savedCard).performClick();
        // The terms dialog's window is checked for usability while it is still shown, before its
        // positive button closes it.
        AppTestSupport.assertUsable(Tabs.shown(screen, AutoRechargeDialogFragment.class).getDialog().getWindow().getDecorView()); // the terms
        Tabs.shown(screen, AutoRechargeDialogFragment.class).getView().findViewById(R.id.action_dialog_positive).performClick(); // the terms
        View savedCard = Tabs.shown(screen, RechargeSavedCardFragment.class).getView();
        ((EditText) savedCard.findViewById(R.id.editText_recharge_savedCard_ccvCode)).setText("123");
        // The saved card path needs a CCV before confirming. The refusal returns as an
        // AlertFragment carrying the billing message.
        savedCard.findViewById(R.id.button_recharge_savedCard_confirmPayment).performClick();
        AlertFragment result = Tabs.shown(screen, AlertFragment.class);
        assertEquals("The payment was not completed. Card payments are not available.",
                result.getArguments().getString(screen.getString(R.string.key_dialog_message)));
    }

    @Test
    public void existingAutoRechargeIsChangedOrRemoved() throws Exception {
        ProductsActivity screen = Tabs.open("lee@example.com", "Autumn#Leaf8", "0400000006");
        // Index 1 is the recharge tab, and Tabs.choose returns its fragment once pending
        // transactions have run.
        Fragment tab = Tabs.choose(screen, 1);
        View details = tab.getView().findViewById(R.id.include_header_details);
        // The header details view becomes visible only after the account reply arrives, so it is
        // waited for before being tapped.
        SignedIn.waitFor(() -> details.getVisibility() == View.VISIBLE); // the tab shows the current auto recharge
        details.performClick();
        AutoRechargeDialogFragment current = Tabs.shown(screen, AutoRechargeDialogFragment.class);
        AppTestSupport.assertUsable(current.getDialog().getWindow().getDecorView());
        // A positive button labelled with the change action is what tells this dialog apart from
        // the set-up offer checked in the first test.
        assertEquals(screen.getString(R.string.action_change), current.getArguments().getString(screen.getString(R.string.key_dialog_button_positive)));
        current.getView().findViewById(R.id.action_dialog_positive).performClick();
        AutoRechargeFragment plans = Tabs.shown(screen, AutoRechargeFragment.class);
        SignedIn.waitFor(() -> plans.getView().findViewById(R.id.button_addons_purchase_add) != null);

        // The payment centre is built as its own activity on the same signed-in session, not
        // opened from the products screen.
        PaymentCentreActivity centre = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        SignedIn.waitFor(() -> centre.findViewById(R.id.linear_container).getVisibility() == View.VISIBLE);
        ListView options = centre.findViewById(R.id.listView_paymentCentre);
        // Rows are created through the adapter and matched by view id, so the cancel option is
        // found wherever it sits in the list. If no row has that id, nothing is clicked.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (row.getId() == R.id.prepaid_cancelAutoRecharge) {
                options.performItemClick(row, i, i);
            }
        }
        // SignedIn.press finds the confirmation dialog by its tag and taps its positive button.
        SignedIn.press(centre, centre.getString(R.string.dialog_tag_autoRecharge_removeConfirmation), R.id.action_dialog_positive);
        String done = centre.getString(R.string.paymentOptions_tag_statusSuccess);
        // The success dialog appears only after the removal reply, so it is waited for by tag
        // before its message is read.
        SignedIn.waitFor(() -> SignedIn.dialog(centre, done) != null);
        assertEquals("Auto recharge has been turned off.", MenuSession.message(SignedIn.dialog(centre, done)));
    }

    /** An auto recharge removal that the products screen itself sends ends with its reply's message, the loading dialog gone. */
    @Test
    public void autoRechargeRemovedFromTheProductsScreenShowsTheReply() throws Exception {
        ProductsActivity screen = Tabs.open("lee@example.com", "Autumn#Leaf8", "0400000006");
        View card = screen.findViewById(R.id.include_cardNo_3);
        TextView next = card.findViewById(R.id.textView_autoRecharge_nextRecharge);
        // Both conditions must hold: the next recharge text shows the account has arrived, and no
        // dialog tagged Loading is still open when the removal is sent.
        SignedIn.waitFor(() -> next.getText().length() > 0 && SignedIn.dialog(screen, "Loading") == null); // the account has loaded
        // The removal is started by calling the screen's method directly, with no menu or dialog
        // tap.
        screen.requestAutoRechargeRemoval();

        String alert = screen.getString(R.string.dialog_tag_alert);
        SignedIn.waitFor(() -> SignedIn.dialog(screen, alert) != null);
        assertEquals("Auto recharge has been turned off.", MenuSession.message(SignedIn.dialog(screen, alert)));
        // Checks that no Loading dialog remains once the reply's alert is up.
        assertNull(SignedIn.dialog(screen, "Loading"));
    }

    /** The card page that a card trip from the payment centre opened on the recharge tab is not opened again: the side menu then opens auto recharge. */
    @Test
    public void afterACardTripTheSideMenuOpensAutoRecharge() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        PaymentCentreActivity centre = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        SignedIn.waitFor(() -> centre.findViewById(R.id.linear_container).getVisibility() == View.VISIBLE);
        ListView options = centre.findViewById(R.id.listView_paymentCentre);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0); // Replace or update card
        SignedIn.press(centre, centre.getString(R.string.paymentOptions_prepaid_tag_popupConfirmation), R.id.action_dialog_positive);
        // Choosing the recharge tab after the confirmation brings up the card page that the card
        // trip asked for.
        Tabs.choose(screen, 1);
        Tabs.shown(screen, PrepaidPOFragment.class);

        // Returning to tab 0 before the side menu tap means the next card page, if any, would have
        // to come from opening auto recharge.
        Tabs.choose(screen, 0);
        Tabs.tapSideMenu(screen, R.id.prepaid_autoRecharge);
        Tabs.shown(screen, AutoRechargeFragment.class);
        // Counting the fragments, rather than checking presence, shows the card page was not added
        // a second time when auto recharge opened.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(PrepaidPOFragment.class::isInstance).count());
    }

    @Test
    public void dashboardCardShowsTheNextRechargeDate() throws Exception {
        ProductsActivity screen = Tabs.open("lee@example.com", "Autumn#Leaf8", "0400000006");
        View card = screen.findViewById(R.id.include_cardNo_3);
        TextView next = card.findViewById(R.id.textView_autoRecharge_nextRecharge);
        // Waits for any text at all; the next assertion then rules out the updating placeholder.
        SignedIn.waitFor(() -> next.getText().length() > 0);
        // the date comes from the account's plan expiry, not the "updating" text
        assertNotEquals(screen.getString(R.string.myAccount_autoRecharge_updating), next.getText().toString());
        // Expects a two-digit day, a space, three word characters, a space, and a year from 2000
        // to 2099. The actual text is passed as the failure message so a mismatch shows what
        // appeared.
        assertTrue(next.getText().toString(), next.getText().toString().matches("\\d{2} \\w{3} 20\\d{2}"));
    }
}
