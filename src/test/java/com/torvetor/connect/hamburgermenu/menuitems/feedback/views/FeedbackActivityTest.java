/*
 * Exercises the feedback screen in three ways. A full sentence passes the send action into a
 * confirmation dialog and, once confirmed, reaches a success dialog. An empty message and a
 * message of five spaces each get the failure dialog and no confirmation. Each test calls
 * SignedIn.as and builds its own activity.
 */
package com.torvetor.connect.hamburgermenu.menuitems.feedback.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: a message long enough is confirmed and sent; a short one is refused before sending. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsFeedbackAfterConfirmation() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        ((EditText) activity.findViewById(R.id.editText_feedback_message)).setText("The coverage map helped me a lot, thank you.");
        // The send click only raises the confirmation dialog. SignedIn.press then clicks that
        // dialog's positive button, and only after that confirmation does the success dialog
        // follow.
        activity.findViewById(R.id.action_send).performClick();
        SignedIn.press(activity, activity.getString(R.string.feedback_tag_confirmation), R.id.action_dialog_positive);

        String success = activity.getString(R.string.feedback_tag_success);
        // The wait is needed because the success dialog appears some time after the confirmation,
        // not at once.
        SignedIn.waitFor(() -> SignedIn.dialog(activity, success) != null);
        assertNotNull(SignedIn.dialog(activity, success));
    }

    @Test
    public void refusesAShortMessage() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_feedback_message)).setText("");
        activity.findViewById(R.id.action_send).performClick();
        assertNotNull(SignedIn.dialog(activity, activity.getString(R.string.feedback_tag_failed)));
        assertNull(SignedIn.dialog(activity, activity.getString(R.string.feedback_tag_confirmation)));
    }

    @Test
    public void refusesAMessageOfOnlySpaces() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_feedback_message)).setText("     ");
        activity.findViewById(R.id.action_send).performClick();
        assertNotNull(SignedIn.dialog(activity, activity.getString(R.string.feedback_tag_failed)));
        assertNull(SignedIn.dialog(activity, activity.getString(R.string.feedback_tag_confirmation)));
    }
}
