/*
 * Robolectric tests that sign Sam in before each test, open the postpaid screen's bills tab from
 * the side menu, and drive the pay-bill flow through its dialogs, card pages and web page. Every
 * test starts from openBills, which waits until the tab shows an invoice amount. The helper shown
 * flushes pending fragment transactions and then finds the current fragment of a type, and text
 * reads a view's words. payTheBill confirms the unpaid amount and returns the follow-up
 * PayBillDialog with the card choices. Outcomes are read from toasts, alert arguments and view
 * state.
 */
package com.torvetor.connect.product.tabs.mybills.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.common.views.dialogs.AlertFragment;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views.PaymentCentreActivity;
import com.torvetor.connect.product.tabs.myaccount.views.MyAccountDashboardTest;
import com.torvetor.connect.product.views.PostpaidActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Sam's bills tab (postpaid, $60 unpaid, a saved card) as the side menu opens it, and paying the bill. */
@RunWith(RobolectricTestRunner.class)
public class MyBillsTest {

    /**
     * Built anew in each openBills run and shared by the helpers shown, text and tap, so every
     * test starts on a fresh activity.
     */
    private PostpaidActivity screen;
    /**
     * Looked up once setup has waited for data; showsTheLatestInvoice reads its view.
     */
    private MyBillsFragment bills;

    @Before
    public void openBills() throws Exception {
        // The sign-in must come before the activity is built, so that it starts under Sam's
        // session for service 0400000003.
        SignedIn.as("sam@example.com", "Harbour!77", "0400000003");
        screen = Robolectric.buildActivity(PostpaidActivity.class).setup().get();
        Tabs.tapSideMenu(screen, R.id.postpaid_myBills);
        // Waiting for the fragment alone is not enough, because it can attach before its data; the
        // non-empty amount check ensures the assertions read a filled field.
        SignedIn.waitFor(() -> shown(MyBillsFragment.class) != null && text(R.id.textView_myBills_invoiceAmount).length() > 0);
        bills = shown(MyBillsFragment.class);
    }

    private <T> T shown(Class<T> type) {
        // Transactions committed by a click run asynchronously; flushing them first lets a
        // just-opened dialog appear in getFragments. Only fragments added to the activity's own
        // manager are searched, and the first instance of the type wins.
        screen.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // A null result means no such fragment is showing; several tests assert this directly.
        return null;
    }

    private String text(int id) {
        // This throws if the id is not in the activity's current view tree.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Pay bill, confirm the amount; the stand-in offers Sam's saved card. */
    private PayBillDialog payTheBill() throws Exception {
        // The first PayBillDialog asks only for the amount.
        screen.findViewById(R.id.button_payBill).performClick();
        PayBillDialog amount = shown(PayBillDialog.class);
        // The amount field starts filled with the unpaid bill, 60.
        assertEquals("60", ((EditText) amount.getDialog().findViewById(R.id.editText_payBill_amount)).getText().toString());
        // The card choice must not be visible yet in the amount step.
        assertFalse(amount.getDialog().findViewById(R.id.button_payBill_savedCard).isShown());
        amount.getDialog().findViewById(R.id.button_confirm).performClick();
        // Confirming replaces the dialog with a new PayBillDialog. Waiting for an instance other
        // than amount tells the new dialog apart from the one just dismissed.
        SignedIn.waitFor(() -> shown(PayBillDialog.class) != null && shown(PayBillDialog.class) != amount);
        // The returned dialog must be laid out usably before a test clicks its card buttons.
        AppTestSupport.assertUsable(shown(PayBillDialog.class).getDialog().getWindow().getDecorView());
        return shown(PayBillDialog.class);
    }

    private String alertMessage() throws Exception {
        SignedIn.waitFor(() -> shown(AlertFragment.class) != null);
        // The message is read from the alert's arguments, under the key named by a string
        // resource, not from its rendered text.
        return shown(AlertFragment.class).getArguments().getString(screen.getString(R.string.key_dialog_message));
    }

    @Test
    public void showsTheLatestInvoice() {
        assertEquals("60", text(R.id.textView_myBills_invoiceAmount));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView_myBills_account_type).getVisibility());
        // its buttons have their words, and the earlier bills' list lies inside the window
        assertEquals(List.of(screen.getString(R.string.paymentExtension_title), screen.getString(R.string.lbl_myBills_payBill),
                screen.getString(R.string.paymentOptions_title)), MyAccountDashboardTest.buttonTexts(bills.getView()));
        // Idling 100 ms lets the layout passes run, so the geometry checks below see real sizes.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppTestSupport.assertUsable(bills.getView());
        View list = bills.getView().findViewById(R.id.listView_myBills);
        Rect seen = new Rect();
        // A visible rect whose height equals the list's full height means the window does not clip
        // any part of the list.
        assertTrue(list.getGlobalVisibleRect(seen) && seen.height() == list.getHeight());
    }

    @Test
    public void savedCardPaymentIsRefusedByTheBillingService() throws Exception {
        payTheBill().getDialog().findViewById(R.id.button_payBill_savedCard).performClick();
        PayBillSavedCardFragment card = shown(PayBillSavedCardFragment.class);
        assertNotNull(card);
        ((EditText) card.getView().findViewById(R.id.editText_payBill_savedCard_ccvCode)).setText("123");
        card.getView().findViewById(R.id.button_payBill_savedCard_confirmPayment).performClick();
        assertEquals("The payment was not completed. Card payments are not available.", alertMessage());
        View payBill = screen.findViewById(R.id.button_payBill);
        int[] at = new int[2];
        payBill.getLocationInWindow(at);
        // The tap goes through hit testing at the bills button's centre. If the touch reached the
        // tab, a new PayBillDialog would open; the null check below proves it did not.
        tap(at[0] + payBill.getWidth() / 2, at[1] + payBill.getHeight() / 2); // the failed page lies over the bills tab
        assertEquals(null, shown(PayBillDialog.class));
        shown(AlertFragment.class).getView().findViewById(R.id.button_alert_positive).performClick(); // Continue: the bills again, loaded anew
        // Both conditions are needed: the alert must close and the tab must refill its amount
        // after the reload.
        SignedIn.waitFor(() -> shown(AlertFragment.class) == null && text(R.id.textView_myBills_invoiceAmount).length() > 0);
        assertEquals(null, shown(AlertFragment.class));
        assertEquals("60", text(R.id.textView_myBills_invoiceAmount));
        assertTrue(screen.findViewById(R.id.button_payBill).isShown());
    }

    private void tap(int x, int y) {
        // Down and up share one timestamp and position. Dispatching them to the decor view lets
        // whichever view lies on top receive the touch, unlike performClick.
        long now = android.os.SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // This runs the click handling that the touch posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newCardPaysOnTheWebPageAndReadsTheUnpaidStatus() throws Exception {
        payTheBill().getDialog().findViewById(R.id.button_payBill_newCard).performClick();
        PayBillWebPayFragment web = shown(PayBillWebPayFragment.class);
        WebView page = web.getView().findViewById(R.id.webView_payBill);
        // The page URL is only known once the fragment has loaded it.
        SignedIn.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String payUrl = shadowOf(page).getLastLoadedUrl();
        // The customer finishes on the billing service's page, whose link returns to the app.
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, payUrl + "/done?dts_reference=" + payUrl.substring(payUrl.lastIndexOf('/') + 1), false);
        // The billing status checked after return still shows the full $60.00 unpaid.
        assertEquals("The payment of $60.00 was not completed.", alertMessage());
    }

    @Test
    public void anEmptyAmountStaysInTheDialogAndOneOverTheBillIsRefused() throws Exception {
        screen.findViewById(R.id.button_payBill).performClick();
        PayBillDialog amount = shown(PayBillDialog.class);
        EditText field = amount.getDialog().findViewById(R.id.editText_payBill_amount);
        // An empty amount only raises a toast; the dialog stays open for a new value.
        field.setText("");
        amount.getDialog().findViewById(R.id.button_confirm).performClick();
        assertEquals(screen.getString(R.string.recharge_err_payBill), toastText());

        // 75 exceeds the 60 owed, so the refusal arrives as a tagged dialog rather than a toast.
        field.setText("75");
        amount.getDialog().findViewById(R.id.button_confirm).performClick();
        String tag = screen.getString(R.string.dialog_tag_payBill);
        SignedIn.waitFor(() -> SignedIn.dialog(screen, tag) != null);
        assertEquals("Please enter an amount between $0.01 and $60.00.",
                SignedIn.dialog(screen, tag).getArguments().getString(screen.getString(R.string.key_dialog_message)));
    }

    /** An amount with cents, selected and typed over with a digit, becomes that digit. */
    @Test
    public void aSelectedAmountIsReplacedByTheTypedDigit() throws Exception {
        screen.findViewById(R.id.button_payBill).performClick();
        EditText field = shown(PayBillDialog.class).getDialog().findViewById(R.id.editText_payBill_amount);
        field.setText("60.00");
        // Replacing the whole text acts like typing one digit over a full selection.
        field.getText().replace(0, field.length(), "5");
        assertEquals("5", field.getText().toString());
    }

    @Test
    public void aShortCcvIsNotSent() throws Exception {
        payTheBill().getDialog().findViewById(R.id.button_payBill_savedCard).performClick();
        PayBillSavedCardFragment card = shown(PayBillSavedCardFragment.class);
        ((EditText) card.getView().findViewById(R.id.editText_payBill_savedCard_ccvCode)).setText("12");
        card.getView().findViewById(R.id.button_payBill_savedCard_confirmPayment).performClick();
        assertEquals(screen.getString(R.string.payBill_err_ccvCode), toastText());
        // The half-second sleep and the looper run give any late response time to surface, so a
        // missing alert afterwards shows that nothing was sent.
        Thread.sleep(500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        AppTestSupport.assertUsable(card.getView()); // the card page covers the bills
        assertEquals(null, shown(AlertFragment.class));
    }

    /**
     * Only the latest toast is read, through its custom message view; earlier toasts in a test are
     * ignored.
     */
    private static String toastText() {
        return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.textView_dialog_message)).getText().toString();
    }

    @Test
    public void paymentOptionsReplaceTheSavedCardOnTheCardPage() throws Exception {
        screen.findViewById(R.id.button_payOptions).performClick();
        // The payment options button starts the payment centre for a result; its intent is reused
        // both to build that activity and to route its result back.
        Intent centreIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        PaymentCentreActivity centre = Robolectric.buildActivity(PaymentCentreActivity.class, centreIntent).setup().get();
        ListView items = centre.findViewById(R.id.listView_paymentCentre);
        SignedIn.waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        // Each row is inflated through the adapter, and every row with the saved-card id is
        // clicked.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            if (row.getId() == R.id.postpaid_savedCardOptions) {
                items.performItemClick(row, i, i);
            }
        }
        SignedIn.press(centre, centre.getString(R.string.paymentOptions_postpaid_tag_popupConfirmation), R.id.action_dialog_positive);
        // Confirming the popup makes the centre finish with 92, which the products screen takes as
        // a request to show the payment options.
        assertEquals(92, shadowOf(centre).getResultCode());
        shadowOf(screen).receiveResult(centreIntent, 92, null);

        // Back on the products screen the account tab reads the pending payment options and opens
        // the bills tab on the card page that the payment centre asked for.
        SignedIn.waitFor(() -> shown(PaymentOptionsFragment.class) != null);
        WebView page = shown(PaymentOptionsFragment.class).getView().findViewById(R.id.webView_paymentOptions);
        String payUrl = shadowOf(page).getLastLoadedUrl();
        // Any reference completes the return trip here.
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, payUrl + "/done?dts_reference=x", false);
        assertEquals("The payment of $0.00 was not completed.", alertMessage());
    }
}
