/*
 * Robolectric tests of the order tracking screen against the test backend. There is no shared
 * setup, so each test starts the backend and signs in itself. The first test builds the screen
 * directly, polls until the OrderTrackingView has rows, and checks the row count and the first two
 * titles. The second follows a new account from the service list, which must open order tracking
 * on its own. It goes on through the activate button to the activation screen, where a typed
 * serial is confirmed and the success message is checked.
 */
package com.torvetor.connect.servicelist.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import android.view.View;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.servicelist.adapters.OrderTrackingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Order tracking: the service's order statuses from its service-request link, one row each, then the closing row. */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackingTest {

    @Test
    public void showsTheOrderStatusesOfTheService() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
        OrderTrackingActivity screen = Robolectric.buildActivity(OrderTrackingActivity.class).setup().get();

        OrderTrackingView rows = screen.findViewById(R.id.linear_orderTracking);
        // Rows arrive after setup returns, so the test polls instead of checking right away.
        Waits.until(() -> rows.getChildCount() > 0);

        assertEquals(View.VISIBLE, rows.getVisibility());
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        // Three rows means two statuses from the service plus the closing row.
        assertEquals(3, rows.getChildCount());
        assertEquals("Order received", ((TextView) rows.getChildAt(0).findViewById(R.id.textView_orderTracking_title)).getText().toString());
        assertEquals("SIM activation", ((TextView) rows.getChildAt(1).findViewById(R.id.textView_orderTracking_title)).getText().toString());
    }

    @Test
    public void aNewServiceGoesFromSignInToOrderTrackingAndIsActivated() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.loadServices(AppTestSupport.signIn("jo@example.com", "Newstart#5"));
        ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        // For this account the service list starts order tracking as its next activity, with no
        // tap needed.
        Intent tracking = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderTrackingActivity.class.getName(), tracking.getComponent().getClassName());

        OrderTrackingActivity screen = Robolectric.buildActivity(OrderTrackingActivity.class, tracking).setup().get();
        // The activate section becomes visible only after loading, so the test polls for it before
        // clicking.
        Waits.until(() -> screen.findViewById(R.id.linear_activate).getVisibility() == View.VISIBLE);
        // The logout action must also be visible on this screen when it is opened from the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.action_logout).getVisibility());
        screen.findViewById(R.id.action_activate).performClick();
        Intent activation = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivationActivity.class.getName(), activation.getComponent().getClassName());

        ActivationActivity activate = Robolectric.buildActivity(ActivationActivity.class, activation).setup().get();
        ((EditText) activate.findViewById(R.id.editText_activation_simSerial)).setText("8961000000000050052");
        // The typed serial matches the new account's SIM, so answering the confirmation leads to
        // the success dialog.
        activate.findViewById(R.id.button_layer_content_positive).performClick();
        activate.onPositiveClick(Waits.dialog(activate, R.string.activation_tag_confirmation));
        assertTrue(Waits.message(activate, Waits.dialog(activate, R.string.activation_tag_success)).contains("active"));
    }
}
