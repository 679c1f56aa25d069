/*
 * Signs a customer in, opens the payment centre, waits until its content shows, clicks the BPAY
 * row, then checks the BPAY dialog's message and customer reference and that the close icon
 * removes it. The row is found by id rather than position, and the dialog is looked up by its tag
 * in the activity's support fragment manager both before and after closing.
 */
package com.torvetor.connect.hamburgermenu.menuitems.bpay.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views.PaymentCentreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** BPAY details, from the payment centre's BPAY row: how to pay by BPAY, with the customer reference; the close icon dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class BPayDialogTest {

    @Test
    public void showsHowToPayAndCloses() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000002");
        PaymentCentreActivity centre = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        View container = centre.findViewById(R.id.linear_container);
        // The option list is read only after the container turns visible, so the rows come from
        // the loaded payment centre data.
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        ListView options = centre.findViewById(R.id.listView_paymentCentre);
        // Each row view is built from the adapter and matched by id, so the BPAY row is found
        // wherever it sits; if no row matches, nothing is clicked and the dialog lookup below
        // returns null.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (row.getId() == R.id.postpaid_bPay) {
                options.performItemClick(row, i, i);
            }
        }
        // Runs the work the click posted, so the dialog's fragment transaction is done before the
        // lookup by tag.
        ShadowLooper.idleMainLooper();

        BPayDialog dialog = (BPayDialog) centre.getSupportFragmentManager().findFragmentByTag("BPayDialog");
        AppTestSupport.assertUsable(dialog.getDialog().getWindow().getDecorView());
        TextView message = dialog.getView().findViewById(R.id.textView_dialog_message);
        assertTrue(message.getText().toString().contains("BPAY"));
        // the customer reference: the account's customer number from the service list
        assertEquals(centre.getString(R.string.bPay_label_customerRef, "C1001"),
                ((TextView) dialog.getView().findViewById(R.id.textView_bPay_customerRef)).getText().toString());
        dialog.getView().findViewById(R.id.imageView_close).performClick();
        ShadowLooper.idleMainLooper();
        // After the close click and idling, nothing is left under the tag, which shows the dialog
        // was removed and not just hidden.
        assertEquals(null, centre.getSupportFragmentManager().findFragmentByTag("BPayDialog"));
    }
}
