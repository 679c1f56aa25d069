/*
 * Drives the eSIM change screen under Robolectric. SignedIn.as is called, then the shadow
 * EuiccManager is switched on and the activity is built. The test presses the primary eSIM button
 * and the positive action of the confirmation dialog. It then waits until an activity start is
 * queued and checks that the start targets VerificationESimActivity.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changesim.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.euicc.EuiccManager;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.verification.views.VerificationESimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Change to an eSIM: on a phone that takes eSIMs, confirming sends a code and opens its entry screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeESimActivityTest {

    @Test
    public void confirmingSendsACodeAndAsksForIt() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        // eSIM support is enabled on the shadow EuiccManager before setup, so the activity built
        // on the next line sees it from its first lifecycle call.
        shadowOf((EuiccManager) RuntimeEnvironment.getApplication().getSystemService(Context.EUICC_SERVICE)).setIsEnabled(true);
        ChangeESimActivity activity = Robolectric.buildActivity(ChangeESimActivity.class).setup().get();
        com.torvetor.connect.AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        activity.findViewById(R.id.button_eSimCard_primary).performClick();
        SignedIn.press(activity, activity.getString(R.string.changeESim_tag_confirmation), R.id.action_dialog_positive);

        // peekNextStartedActivity leaves the queued intent in place, so getNextStartedActivity on
        // the next line can still take and read it.
        SignedIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VerificationESimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
