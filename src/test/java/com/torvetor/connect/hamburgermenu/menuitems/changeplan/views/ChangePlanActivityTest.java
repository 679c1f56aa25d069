package com.torvetor.connect.hamburgermenu.menuitems.changeplan.views;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change plan: the plans the service can move to are listed. */
@RunWith(RobolectricTestRunner.class)
public class ChangePlanActivityTest {

    @Test
    public void listsTheAvailablePlans() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002");
        ChangePlanActivity activity = Robolectric.buildActivity(ChangePlanActivity.class).setup().get();
        View container = activity.findViewById(R.id.scrollView_container);
        ViewGroup plans = activity.findViewById(R.id.linear_changePlanView);
        SignedIn.waitFor(() -> plans.getChildCount() > 0);
        assertTrue(container.getVisibility() == View.VISIBLE && plans.getChildCount() > 0);
    }
}
