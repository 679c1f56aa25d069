package com.torvetor.connect.servicelist.views;

import static org.junit.Assert.assertEquals;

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
        Waits.bindServices();
        AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
        OrderTrackingActivity screen = Robolectric.buildActivity(OrderTrackingActivity.class).setup().get();

        OrderTrackingView rows = screen.findViewById(R.id.linear_orderTracking);
        Waits.until(() -> rows.getChildCount() > 0);

        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(3, rows.getChildCount());
        assertEquals("Order received", ((TextView) rows.getChildAt(0).findViewById(R.id.textView_orderTracking_title)).getText().toString());
        assertEquals("Service active", ((TextView) rows.getChildAt(1).findViewById(R.id.textView_orderTracking_title)).getText().toString());
    }
}
