/*
 * Robolectric tests that sign in as a given customer, build PaymentHistoryActivity directly and
 * wait for its loaded state. The first checks Alex's single payment row and how the list fills the
 * window. The second checks that Sam's empty history shows a message readable at a contrast of at
 * least 4.5:1.
 */
package com.torvetor.connect.product.tabs.mybills.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Payment history as the payment centre opens it (ProductsActivity.openPaymentHistory). */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryActivityTest {

    @Test
    public void listsThePaymentsOfTheBillingGroup() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002");
        PaymentHistoryActivity screen = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.listView_paymentHistory);
        SignedIn.waitFor(() -> list.getAdapter() != null);
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        // The container's height is in the container's own coordinates; the list's bottom matching
        // it means the list is not cut short.
        assertEquals(screen.findViewById(R.id.viewContainer).getHeight(), list.getBottom()); // the list reaches the window's bottom
        // A fixed 1000 by 2000 layout makes the RecyclerView create its child rows, so
        // getChildAt(0) returns the first one.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Exactly one payment is expected for this billing group.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("35.00", ((TextView) list.getChildAt(0).findViewById(R.id.textView_paymentHistory_amount)).getText().toString());
        assertEquals(screen.getString(R.string.paymentHistory_lastPayment), ((TextView) list.getChildAt(0).findViewById(R.id.textView_listV2_label)).getText().toString());
    }

    /** A service without payments (Sam's) says so in words that can be read on the screen's background. */
    @Test
    public void saysReadablyThatThereAreNoPayments() throws Exception {
        SignedIn.as("sam@example.com", "Harbour!77", "0400000003");
        PaymentHistoryActivity screen = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        TextView noData = screen.findViewById(R.id.textView_alert_noData);
        // The message only becomes visible once the empty history has loaded.
        SignedIn.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.msg_payment_history_unavailable), noData.getText().toString());
        // 4.5 is the minimum contrast ratio the tests require for readable text.
        assertTrue(AppTestSupport.contrastOnBackground(noData) >= 4.5);
    }
}
