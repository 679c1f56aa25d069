package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Change of ownership, incoming: the new owner's details are not sent while required ones are missing. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCustomerInputActivityTest {

    @Test
    public void anIncompleteFormIsNotSubmitted() throws Exception {
        SignedIn.as("sam@example.com", "Harbour!77", "0400000003");
        IncomingCustomerInputActivity activity = Robolectric.buildActivity(IncomingCustomerInputActivity.class).setup().visible().get();
        for (int page = 0; page < 3; page++) {
            activity.findViewById(R.id.action_next).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertNotNull(SignedIn.dialog(activity, activity.getString(R.string.dialog_tag_error)));
        assertNull(SignedIn.dialog(activity, activity.getString(R.string.changeOwnership_tag_incoming_confirm)));
    }
}
