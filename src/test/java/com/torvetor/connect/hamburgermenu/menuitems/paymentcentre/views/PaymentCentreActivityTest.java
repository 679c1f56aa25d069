package com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The payment centre shows the service's saved card and the options that go with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PaymentCentreActivityTest {



    @Test
    public void showsTheSavedCardAndItsOptions() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        PaymentCentreActivity activity = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        View container = activity.findViewById(R.id.linear_container);
        waitFor(() -> container.getVisibility() == View.VISIBLE);

        assertTrue(((TextView) activity.findViewById(R.id.textView_paymentCentre_cc_number)).getText().toString().contains("4242"));
        ListView options = activity.findViewById(R.id.listView_paymentCentre);
        assertEquals(4, options.getAdapter().getCount());
        assertEquals(R.id.prepaid_savedCardOptions, options.getAdapter().getView(0, null, options).getId());
    }
}
