/*
 * Follows the outgoing owner through the whole handover in one test: the agreement pages, the
 * confirmation dialog, the code and password screen, then the final screen that shares or sends
 * the link. Each step hands the next one an intent, which the test takes from the shadow activity
 * and uses to build the next activity, so extras flow between screens as in the app. Requests run
 * on other threads, so each step waits with SignedIn.waitFor before checking what followed.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Change of ownership, outgoing: agreement pages, the owner's code and password, then the link for the new owner. */
@RunWith(RobolectricTestRunner.class)
public class ChangeOwnershipAgreementActivityTest {

    @Test
    public void agreementCodeAndPasswordLeadToTheTransferLink() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002");
        // The customer extra is set to 1 under the key read from resources, the same key the
        // activity reads.
        Intent intent = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.changeOwnership_key_customer), 1);
        ChangeOwnershipAgreementActivity activity = Robolectric.buildActivity(ChangeOwnershipAgreementActivity.class, intent).setup().visible().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        // One Next press per entry in the agreements array, so adding or removing a page keeps the
        // loop right; idling a second after each press lets the page change finish.
        int pages = activity.getResources().getStringArray(R.array.changeOwnership_outgoing_agreements).length;
        for (int i = 0; i < pages; i++) {
            activity.findViewById(R.id.action_next).performClick();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        String confirm = activity.getString(R.string.changeOwnership_title);
        // The confirmation dialog is tagged with the title string and shown through the platform
        // fragment manager, so it is cast to the platform DialogFragment.
        AppTestSupport.assertUsable(((android.app.DialogFragment) SignedIn.dialog(activity, confirm)).getDialog().getWindow().getDecorView());
        // The checkbox is pressed before the positive button; SignedIn.press idles the looper
        // after each click, so the tick is applied first.
        SignedIn.press(activity, confirm, R.id.checkBox_dialog);
        SignedIn.press(activity, confirm, R.id.action_dialog_positive);

        // peek leaves the queued intent in place, so the wait can poll it; getNextStartedActivity
        // then takes it off the queue.
        SignedIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutgoingCustomerValidateActivity.class.getName(), next.getComponent().getClassName());

        // the owner's code and password: the stand-in answers the link the new owner opens
        OutgoingCustomerValidateActivity validate = Robolectric.buildActivity(OutgoingCustomerValidateActivity.class, next).setup().get();
        AppTestSupport.assertUsable(validate.getWindow().getDecorView());
        ((EditText) validate.findViewById(R.id.editText_changeOwnership_otp)).setText("246810");
        ((EditText) validate.findViewById(R.id.editText_changeOwnership_password)).setText("Sunrise#2024");
        validate.findViewById(R.id.action_submit).performClick();
        // Submitting the code and password sends a request, and the next screen starts only after
        // its answer.
        SignedIn.waitFor(() -> shadowOf(validate).peekNextStartedActivity() != null);
        Intent last = shadowOf(validate).getNextStartedActivity();
        assertEquals(OutgoingCustomerFinalActivity.class.getName(), last.getComponent().getClassName());
        String link = last.getStringExtra(validate.getString(R.string.changeOwnership_key_ingoing_customer_launchUrl));
        // The link's deeplink query parameter holds Base64 text; it is decoded as UTF-8 and a
        // fixed slice of it is compared with the expected number.
        String decoded = new String(Base64.getDecoder().decode(Uri.parse(link).getQueryParameter("deeplink")), StandardCharsets.UTF_8);
        assertEquals("61400000002", decoded.substring(60, 71));

        // the final screen: share the link, or send it to the new owner's e-mail
        OutgoingCustomerFinalActivity done = Robolectric.buildActivity(OutgoingCustomerFinalActivity.class, last).setup().get();
        AppTestSupport.assertUsable(done.getWindow().getDecorView());
        assertEquals(View.GONE, done.findViewById(R.id.imageView_header_back).getVisibility()); // its code wires no back arrow; Done goes on
        assertEquals(View.VISIBLE, done.findViewById(R.id.action_share).getVisibility());
        ((EditText) done.findViewById(R.id.editText_changeOwnership_email)).setText("new.owner@example.com");
        // Sending to the e-mail address makes a request; its finish dialog appears only after the
        // answer, hence the wait.
        done.findViewById(R.id.action_send).performClick();
        String finish = done.getString(R.string.changeOwnership_tag_outgoing_finalStep_finish);
        SignedIn.waitFor(() -> SignedIn.dialog(done, finish) != null);
        assertNotNull(SignedIn.dialog(done, finish));
    }
}
