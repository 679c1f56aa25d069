/*
 * Opens the postpaid dashboard for signed-in services and follows where its cards lead. This
 * covers the pay bill button, whose bills service the test connects by hand, and the plan card's
 * details with change plan reached through an activity result. It also covers the due texts of a
 * service with nothing owed. Each test builds PostpaidActivity directly and waits for its content
 * container to become visible, as the account loads after setup.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.mybills.services.MyBillsService;
import com.torvetor.connect.product.tabs.mybills.views.PayBillDialog;
import com.torvetor.connect.product.views.PostpaidActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** The postpaid dashboard: what is due, the bill card (loaded by the bills service) and its pay bill button; the plan card's details with the contract. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountPostpaidTest {

    @Test
    public void billCardPaysTheBillOnTheBillsTab() throws Exception {
        SignedIn.as("sam@example.com", "Harbour!77", "0400000003");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ComponentName bills = new ComponentName(RuntimeEnvironment.getApplication(), MyBillsService.class);
        app.declareComponentUnbindable(bills); // the bills service connects only after the account's reply, below
        PostpaidActivity screen = Robolectric.buildActivity(PostpaidActivity.class).setup().get();
        View container = screen.findViewById(R.id.linear_view_container);
        SignedIn.waitFor(() -> container.getVisibility() == View.VISIBLE);
        // Finds the connection made by MyAccountFragment or a class nested in it (their names
        // share its prefix) and hands it a binder from a freshly created MyBillsService.
        // orElseThrow fails the test if the fragment never asked to bind.
        app.getBoundServiceConnections().stream().filter(c -> c.getClass().getName().startsWith(MyAccountFragment.class.getName()))
                .findFirst().orElseThrow().onServiceConnected(bills, Robolectric.buildService(MyBillsService.class).create().get().onBind(null));
        View payBill = screen.findViewById(R.id.include_cardNo_3).findViewById(R.id.button_payBill);
        // Waiting for a click listener on pay bill makes sure the button is wired before it is
        // clicked.
        SignedIn.waitFor(payBill::hasOnClickListeners);
        AppTestSupport.assertUsable(screen.getWindow().getDecorView()); // the bill's download icon and the usage toggles show
        assertFalse(screen.findViewById(R.id.button_setupAR).isShown()); // auto recharge is for prepaid services
        // buttonTexts walks the view tree top to bottom, so this fixes both the card's three
        // visible buttons and their order.
        assertEquals(List.of(screen.getString(R.string.paymentExtension_title), screen.getString(R.string.lbl_myBills_payBill),
                screen.getString(R.string.paymentOptions_title)), MyAccountDashboardTest.buttonTexts(screen.findViewById(R.id.include_cardNo_3)));

        payBill.performClick();
        // The dialog arrives through the fragment manager, so payDialog is polled until it
        // appears; the content frame then holds the tab tagged tab1.
        SignedIn.waitFor(() -> payDialog(screen) != null);
        assertEquals("tab1", screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout_tab_content).getTag());
        assertNotNull(payDialog(screen));
    }

    @Test
    public void planDetailsShowTheContractPeriodAndEndDate() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002"); // on a 24-month contract
        PostpaidActivity screen = Robolectric.buildActivity(PostpaidActivity.class).setup().get();
        View container = screen.findViewById(R.id.linear_view_container);
        SignedIn.waitFor(() -> container.getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.include_myaccount_plan).performClick();
        android.content.Intent opened = shadowOf(screen).getNextStartedActivity();
        PlanDetailsV2Activity details = Robolectric.buildActivity(PlanDetailsV2Activity.class, opened).setup().get();
        String contract = ((TextView) details.findViewById(R.id.textView_myAccount_plan_contractDesc)).getText().toString();
        // The contract text must contain 24 months followed by a date made of two digits, a
        // three-letter word and four digits; the text itself is the failure message.
        assertTrue(contract, contract.matches(".*24 months.*\\d{2} \\w{3} \\d{4}.*"));
        assertEquals(List.of(details.getString(R.string.myAccount_link_etc), details.getString(R.string.changePlan_title)),
                MyAccountDashboardTest.buttonTexts(details.getWindow().getDecorView()));
        AppTestSupport.assertUsable(details.getWindow().getDecorView()); // the header's back arrow has its size and image

        details.findViewById(R.id.action_myAccount_plan_change).performClick(); // its result comes back: change plan opens
        // Robolectric does not pass results between activities, so the details screen's result
        // code is fed to the dashboard by hand. The dashboard then starts change plan, which is
        // peeked first so the next line can still take it.
        shadowOf(screen).receiveResult(opened, shadowOf(details).getResultCode(), null);
        SignedIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(com.torvetor.connect.hamburgermenu.menuitems.changeplan.views.ChangePlanActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingDueShowsTheDefaultDueTexts() throws Exception {
        SignedIn.as("lee@example.com", "Autumn#Leaf8", "0400000007");
        PostpaidActivity screen = Robolectric.buildActivity(PostpaidActivity.class).setup().get();
        View container = screen.findViewById(R.id.linear_view_container);
        SignedIn.waitFor(() -> container.getVisibility() == View.VISIBLE);
        TextView label = screen.findViewById(R.id.textView_myAccount_planCenter_label);
        TextView value = screen.findViewById(R.id.textView_myAccount_planCenter_value);
        assertEquals(screen.getString(R.string.myAccount_due_label), label.getText().toString());
        // The screen shows the default due value with its cents stripped, so the expected text
        // goes through the same StringUtils.stripCents.
        assertEquals(app.util.StringUtils.stripCents(screen.getString(R.string.myAccount_due_value)), value.getText().toString());
        assertTrue(label.isShown() && value.isShown());
        // Idling the main looper lets the next frame lay the screen out, which
        // getGlobalVisibleRect relies on.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // laid out: inside the window
        assertTrue(value.getGlobalVisibleRect(new Rect()));
    }

    /**
     * Runs pending transactions first so a just-committed dialog is in the list. It then returns
     * the first PayBillDialog among the activity's fragments, or null while none is shown, which
     * lets waitFor poll it.
     */
    private static PayBillDialog payDialog(PostpaidActivity screen) {
        screen.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayBillDialog) {
                return (PayBillDialog) f;
            }
        }
        return null;
    }
}
