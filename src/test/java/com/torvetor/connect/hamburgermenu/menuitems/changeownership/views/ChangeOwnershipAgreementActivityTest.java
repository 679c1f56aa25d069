package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Change of ownership, outgoing: after the agreement pages the owner is sent a code and asked for it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeOwnershipAgreementActivityTest {

    @Test
    public void agreementLeadsToTheCodeScreen() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002");
        Intent intent = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.changeOwnership_key_customer), 1);
        ChangeOwnershipAgreementActivity activity = Robolectric.buildActivity(ChangeOwnershipAgreementActivity.class, intent).setup().visible().get();
        int pages = activity.getResources().getStringArray(R.array.changeOwnership_outgoing_agreements).length;
        for (int i = 0; i < pages; i++) {
            activity.findViewById(R.id.action_next).performClick();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        String confirm = activity.getString(R.string.changeOwnership_title);
        SignedIn.press(activity, confirm, R.id.checkBox_dialog);
        SignedIn.press(activity, confirm, R.id.action_dialog_positive);

        SignedIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OutgoingCustomerValidateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
