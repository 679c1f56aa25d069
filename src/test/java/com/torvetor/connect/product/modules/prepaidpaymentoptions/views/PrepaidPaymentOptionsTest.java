/*
 * Tests the payment centre's card options for a prepaid service. One test starts a card trip from
 * the centre and follows it onto the products screen's recharge tab, through the web pay page to
 * the result dialog. The other removes the saved card and reads the success dialog.
 */
package com.torvetor.connect.product.modules.prepaidpaymentoptions.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.dialogs.AlertFragment;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views.PaymentCentreActivity;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Prepaid payment options: the payment centre's card option opens the card page on the recharge tab (the billing service leaves the card unsaved); the saved card is removed. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidPaymentOptionsTest {

    /**
     * Runs after every test, failed or not, because a static field keeps its value across tests in
     * the same JVM and would otherwise leak into the next one.
     */
    @After
    public void clearRequest() {
        ProductsActivity.showPaymentOptionsFlag = false;
    }

    @Test
    public void savingACardOpensTheCardPage() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        PaymentCentreActivity centre = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        // The centre's container becomes visible only after its reply, so options are read only
        // once it shows.
        SignedIn.waitFor(() -> centre.findViewById(R.id.linear_container).getVisibility() == View.VISIBLE);
        ListView options = centre.findViewById(R.id.listView_paymentCentre);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0); // the saved card's options
        SignedIn.press(centre, centre.getString(R.string.paymentOptions_prepaid_tag_popupConfirmation), R.id.action_dialog_positive);
        // The centre finishing shows that accepting the confirmation closed it, leaving the
        // products screen to carry on.
        assertTrue(centre.isFinishing());

        Tabs.choose(screen, 1);
        WebView page = Tabs.shown(screen, PrepaidPOFragment.class).getView().findViewById(R.id.webView_paymentOptions);
        // The query string is cut off so the base page address can be compared and then reused to
        // build the return address.
        String payPage = shadowOf(page).getLastLoadedUrl().replaceFirst("\\?.*", "");
        assertTrue(payPage.startsWith(SignedIn.BASE + "webpay/"));
        // Reporting a visit to the page's done address makes the page's WebViewClient behave as if
        // the billing page had returned to the app.
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, payPage + "/done?dts_reference=1", false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the status is asked for after a pause
        AlertFragment result = Tabs.shown(screen, AlertFragment.class);
        // A false value under key_dialog_state is the failure form of the result dialog.
        assertFalse(result.getArguments().getBoolean(screen.getString(R.string.key_dialog_state)));
        assertEquals("The payment of $0.00 was not completed.", result.getArguments().getString(screen.getString(R.string.key_dialog_message)));
    }

    @Test
    public void removingTheSavedCard() throws Exception {
        // Only a session is needed here, so MenuSession.signIn is used without opening the
        // products screen.
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        PaymentCentreActivity centre = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        SignedIn.waitFor(() -> centre.findViewById(R.id.linear_container).getVisibility() == View.VISIBLE);
        // The remove icon asks for confirmation, which is accepted through the dialog tagged for
        // card removal.
        centre.findViewById(R.id.imageView_paymentCentre_cc_remove).performClick();
        SignedIn.press(centre, centre.getString(R.string.paymentOptions_prepaid_remove_tag_popupConfirmation), R.id.action_dialog_positive);
        // The success dialog is found by the paymentOptions_tag_statusSuccess tag once the removal
        // reply has arrived.
        SignedIn.waitFor(() -> SignedIn.dialog(centre, centre.getString(R.string.paymentOptions_tag_statusSuccess)) != null);
        assertEquals("Your saved card has been removed.", MenuSession.message(SignedIn.dialog(centre, centre.getString(R.string.paymentOptions_tag_statusSuccess))));
    }
}
