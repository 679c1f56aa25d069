/*
 * Tests the voicemail screen by signing in, building the activity and driving its dialogs, partly
 * by tapping list rows and partly by calling the activity's dialog callbacks directly with the
 * fragment found under a tag. switchVoiceMail and reset wrap those sequences, and each is followed
 * by a wait on the tag of the dialog expected next. The reset test depends on order within one
 * session: a reset while voicemail is off fails, then voicemail is turned on and a reset succeeds,
 * after which a further reset shows the not-expired dialog.
 */
package com.torvetor.connect.hamburgermenu.menuitems.voicemail.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.dialog;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.message;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/** Voicemail settings: turning voicemail on and off and resetting the PIN against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VoiceMailActivityTest {

    /**
     * Set by open, or directly in the rotation test; every helper reads it.
     */
    private VoiceMailActivity activity;



    /** Each test signs in another customer, so one test's session never meets the other's. */
    private void open(String username, String password, String phoneNumber) throws Exception {
        // The session is set up before the activity is built so the screen loads this customer's
        // service.
        MenuSession.signIn(username, password, phoneNumber);
        activity = Robolectric.buildActivity(VoiceMailActivity.class).setup().get();
    }

    /**
     * Tags are string resources, resolved against the current activity.
     */
    private String tag(int id) {
        return activity.getString(id);
    }

    /** Chooses on or off in the voicemail dialog, confirms, and returns the message the screen shows. */
    private String switchVoiceMail(boolean on) {
        DialogFragment shown = (DialogFragment) dialog(activity, tag(StringResourceIds.voiceMail_tag_enableDisableSuccess));
        if (shown != null) {
            shown.dismiss(); // the last switch's reply, so that the wait below meets this switch's own
        }
        if (on) {
            // The choice is given by calling the callbacks directly: on maps to positive, off to
            // negative.
            activity.onPositiveClicked(null);
        } else {
            activity.onNegativeClicked(null);
        }
        // Confirms on the confirmation dialog that the choice brought up.
        activity.onPositiveClick((DialogFragment) dialog(activity, tag(StringResourceIds.voiceMail_tag_enableDisableConfirmation)));
        waitFor(() -> dialog(activity, tag(StringResourceIds.voiceMail_tag_enableDisableSuccess)) != null);
        return message(dialog(activity, tag(StringResourceIds.voiceMail_tag_enableDisableSuccess)));
    }

    /** Taps the reset row and confirms both prompts. */
    private void reset() {
        RecyclerView list = activity.findViewById(ResourceIds.listView_voiceMail);
        // The row is found among the list's laid-out children by its id.
        list.findViewById(ResourceIds.voiceMail_reset).performClick();
        // Two prompts in order: the reset prompt first, then its confirmation.
        activity.onPositiveClick((DialogFragment) dialog(activity, tag(StringResourceIds.voiceMail_tag_reset)));
        activity.onPositiveClick((DialogFragment) dialog(activity, tag(StringResourceIds.voiceMail_tag_resetConfirmation)));
    }

    @Test
    public void turnsVoiceMailOnAndOff() throws Exception {
        open("sam@example.com", "Harbour!77", "0400000003");
        RecyclerView list = activity.findViewById(ResourceIds.listView_voiceMail);
        // Exactly two rows: the on/off row and the reset row used below.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewById(ResourceIds.voiceMail_enableDisable).performClick();
        // Runs the pending fragment commit so the dialog can be found by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag(StringResourceIds.voiceMail_tag_enableDisable)));

        // On then off in one session checks both reply messages.
        assertEquals("Voicemail is on.", switchVoiceMail(true));
        assertEquals("Voicemail is off.", switchVoiceMail(false));
    }

    @Test
    public void onlyASuccessfulResetStartsTheWaitBeforeTheNext() throws Exception {
        open("alex@example.com", "Sunrise#2024", "0400000001");
        // Voicemail is turned off first so that the reset below fails.
        switchVoiceMail(false);
        reset();
        waitFor(() -> dialog(activity, tag(StringResourceIds.dialog_tag_error)) != null);
        assertEquals("Voicemail is off for this service.", message(dialog(activity, tag(StringResourceIds.dialog_tag_error))));

        // the failed reset left no wait: the reset prompt comes up again
        RecyclerView list = activity.findViewById(ResourceIds.listView_voiceMail);
        list.findViewById(ResourceIds.voiceMail_reset).performClick();
        // After the failed reset, tapping reset must not bring up the not-expired dialog.
        assertNull(dialog(activity, tag(StringResourceIds.voiceMail_tag_resetNotExpired)));

        // Voicemail on again, so this reset succeeds.
        switchVoiceMail(true);
        reset();
        waitFor(() -> dialog(activity, tag(StringResourceIds.voiceMail_tag_resetSuccess)) != null);
        assertNotNull(dialog(activity, tag(StringResourceIds.voiceMail_tag_resetSuccess)));

        list.findViewById(ResourceIds.voiceMail_reset).performClick();
        // After a successful reset, the next tap on reset shows the not-expired dialog.
        assertNotNull(dialog(activity, tag(StringResourceIds.voiceMail_tag_resetNotExpired)));
    }

    @Test
    public void theOnOffDialogKeptAcrossARotationCanBeTapped() throws Exception {
        MenuSession.signIn("sam@example.com", "Harbour!77", "0400000003");
        // The controller is kept so the activity can be recreated as on a rotation.
        ActivityController<VoiceMailActivity> screen = Robolectric.buildActivity(VoiceMailActivity.class).setup();
        RecyclerView list = screen.get().findViewById(ResourceIds.listView_voiceMail);
        list.findViewById(ResourceIds.voiceMail_enableDisable).performClick();
        // recreate destroys and rebuilds the activity; the dialog comes back through the fragment
        // manager under the same tag.
        activity = screen.recreate().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The support fragment manager returns an androidx DialogFragment, unlike the android.app
        // type used in the helpers.
        androidx.fragment.app.DialogFragment kept = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(tag(StringResourceIds.voiceMail_tag_enableDisable));
        kept.requireView().findViewById(ResourceIds.action_dialog_positive).performClick();
        // After tapping positive on the restored dialog, a fragment is still present under the
        // on/off tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag(StringResourceIds.voiceMail_tag_enableDisable)));
    }
}
