package com.torvetor.connect.servicelist.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.PrepaidActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service list of a customer with two services: choosing one opens the products screen of its type. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    @Before
    public void backend() throws Exception {
        AppTestSupport.startBackend();
        Waits.bindServices();
    }

    private static Intent choose(int position) {
        ServiceListActivity screen = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_service_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void choosingTheSecondServiceOpensItsPostpaidScreen() throws Exception {
        AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
        Intent next = choose(1);
        assertEquals(PostpaidActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, ProductsActivity.subscriptionMode);
        assertEquals(5002, CommonActivity.selectedSubscription.getId());
    }

    @Test
    public void onlyAPostpaidServiceAwaitingActivationGoesToOrderTracking() throws Exception {
        ServiceListResponse services = AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
        services.getSubscriptions().get(0).setWaitingForActivation(1);
        services.getSubscriptions().get(1).setWaitingForActivation(1);

        assertEquals(PrepaidActivity.class.getName(), choose(0).getComponent().getClassName());
        assertEquals(OrderTrackingActivity.class.getName(), choose(1).getComponent().getClassName());
    }
}
