/*
 * Covers a parent managing another service in their family. Each test signs in with
 * MenuSession.signIn and reaches the child screen through openChild. The tests block mobile data,
 * set and then remove a data schedule under the dark theme, and share a child link after a code
 * check. Every change is verified on a child screen opened again through openChild, so the value
 * must come from saved state and not from the first activity's views.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.dialog;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.message;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.Gson;
import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views.customs.RestServiceListView;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.splash.views.DeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;

/** A parent picks another of their services and blocks its mobile data, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ParentalControlChildActivityTest {

    /** The parental control screen lists the family's other services; tapping one opens its screen. */
    private static ParentalControlChildActivity openChild() {
        // Each call builds a new parent activity, so a later call shows what has been saved for
        // the child since the last one.
        ParentalControlActivity parent = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        AppTestSupport.assertUsable(parent.getWindow().getDecorView());
        RestServiceListView others = parent.findViewById(ResourceIds.linear_restServiceListView);
        // Exactly one other service must be listed; getChildAt(0) on the next line relies on that.
        assertEquals(1, others.getChildCount());
        others.getChildAt(0).performClick();
        // The click only queues an intent, so the child activity is built from that intent by
        // hand.
        Intent child = shadowOf(parent).getNextStartedActivity();
        ParentalControlChildActivity activity = Robolectric.buildActivity(ParentalControlChildActivity.class, child).setup().get();
        // Callers read switches and boxes only once the scroll container is visible, and this wait
        // makes sure it is.
        waitFor(() -> activity.findViewById(ResourceIds.scrollView_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void blocksTheChildsDataAfterConfirmationAndShowsItNextTime() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        ParentalControlChildActivity activity = openChild();
        Switch data = activity.findViewById(ResourceIds.switch_parentalControlChild_blockDataStatus);
        // The switch starts checked, and one confirmed click must leave it unchecked on the next
        // load, so checked stands for data allowed.
        assertTrue(data.isChecked());

        data.performClick();
        // Confirms by calling onPositiveClick with the dialog found by its confirmation tag, not
        // by clicking the dialog's button.
        activity.onPositiveClick((DialogFragment) dialog(activity, activity.getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation)));
        String done = activity.getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation_success);
        waitFor(() -> dialog(activity, done) != null);
        // The success dialog's message is compared word for word.
        assertEquals("Mobile data is now blocked.", message(dialog(activity, done)));

        // Reads the switch from a freshly opened child screen, which proves the block was stored
        // and not only shown.
        Switch reopened = openChild().findViewById(ResourceIds.switch_parentalControlChild_blockDataStatus);
        assertFalse(reopened.isChecked());
    }

    /** The parent picks when the child's data goes off and on again (in the dark theme, every text reads); the saved schedule shows next time, and unticking it removes it. */
    @Test
    public void schedulesTheChildsDataOffAndOnTimesShowsThemAgainAndRemovesThem() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        // The dark theme is saved before any activity is built, so every screen in this test takes
        // it. The finally block resets the theme settings whether the test passes or fails.
        AppTestSupport.saveDarkTheme();
        try {
            ParentalControlChildActivity activity = openChild();
            CheckBox box = activity.findViewById(ResourceIds.checkBox_parentalControlChild_schedule);
            box.setChecked(true);
            ((Spinner) activity.findViewById(ResourceIds.spinner_schedule_off_hours)).setSelection(21);
            ((Spinner) activity.findViewById(ResourceIds.spinner_schedule_off_minutes)).setSelection(30);
            ((Spinner) activity.findViewById(ResourceIds.spinner_schedule_on_hours)).setSelection(7);
            ((Spinner) activity.findViewById(ResourceIds.spinner_schedule_on_minutes)).setSelection(15);
            // The spinners are set to positions 21 and 30 for off and 7 and 15 for on. Idling the
            // main looper lets their posted selection handling run before contrast is measured and
            // the submit button is checked.
            ShadowLooper.idleMainLooper();
            AppTestSupport.assertUsable(activity.getWindow().getDecorView());
            // Five texts must reach a contrast of at least 4.5:1 against their background: the
            // header name, the block switch, the schedule box, and the selected views of the
            // off-hours and on-minutes spinners.
            for (TextView text : new TextView[] {activity.findViewById(ResourceIds.textView_layer_header_name), activity.findViewById(ResourceIds.switch_parentalControlChild_blockDataStatus), box,
                    (TextView) ((Spinner) activity.findViewById(ResourceIds.spinner_schedule_off_hours)).getSelectedView(), (TextView) ((Spinner) activity.findViewById(ResourceIds.spinner_schedule_on_minutes)).getSelectedView()}) {
                assertTrue(text.getText() + " reads in the dark theme", AppTestSupport.contrastOnBackground(text) >= 4.5);
            }
            // Besides its label, the box's tint must reach 4.5:1 against the page container's
            // background colour. The cast requires that background to be a ColorDrawable.
            assertTrue("the box shows on the dark page", ColorUtils.calculateContrast(box.getButtonTintList().getDefaultColor(), ((ColorDrawable) activity.findViewById(ResourceIds.viewContainer).getBackground()).getColor()) >= 4.5);
            View submit = activity.findViewById(ResourceIds.action_submit);
            // Submit must be enabled once the box is ticked and the times are chosen.
            assertTrue(submit.isEnabled());

            submit.performClick();
            String done = activity.getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation_success);
            waitFor(() -> dialog(activity, done) != null);
            // Positions 21, 30, 7 and 15 appear as "21:30" and "07:15", with the on hour padded to
            // two digits.
            assertEquals("Mobile data will be off from 21:30 to 07:15.", message(dialog(activity, done)));

            ParentalControlChildActivity reopened = openChild();
            CheckBox schedule = reopened.findViewById(ResourceIds.checkBox_parentalControlChild_schedule);
            assertTrue(schedule.isChecked());
            // The reopened screen restores the off hour, and the selected item is the string "21".
            assertEquals("21", ((Spinner) reopened.findViewById(ResourceIds.spinner_schedule_off_hours)).getSelectedItem());
            // Unticking raises a removal confirmation, which is answered directly. The removal
            // message arrives under the same success tag used above.
            schedule.setChecked(false);
            reopened.onPositiveClick((DialogFragment) dialog(reopened, reopened.getString(StringResourceIds.parentalControl_tag_scheduleDataRemoveConfirmation)));
            waitFor(() -> dialog(reopened, done) != null);
            assertEquals("The data schedule has been removed.", message(dialog(reopened, done)));
            // A third opening shows the box unticked, so the removal was stored.
            assertFalse(((CheckBox) openChild().findViewById(ResourceIds.checkBox_parentalControlChild_schedule)).isChecked());
        } finally {
            ThemePreferences.saveThemeSettings(new DarkModeSettings()); // the preferences outlive the test
        }
    }

    /** The link the parent shares (after the code sent to them) is one the app itself opens, with the child's link code. */
    @Test
    public void sharesALinkTheAppOpens() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        AutoLoginRequest stored = new AutoLoginRequest(); // as the sign-in screen keeps it
        stored.setUsername("alex@example.com");
        stored.setPassword("Sunrise#2024");
        // The login is written as Gson JSON under the login-succeed key. commit writes it before
        // returning, so it is in place before the child screen opens.
        CommonApplication.getPreferences().edit().putString(RuntimeEnvironment.getApplication().getString(R.string.key_preferences_login_succeed), new Gson().toJson(stored)).commit();
        ParentalControlChildActivity activity = openChild();
        activity.findViewById(ResourceIds.relative_parentalControl_shareLink).performClick();

        // Tapping share starts the code check. AppTestSupport.nextStarted returns that intent, and
        // ParentalControl2FAActivity is built from it by hand.
        Intent verify = AppTestSupport.nextStarted(activity);
        ParentalControl2FAActivity code = Robolectric.buildActivity(ParentalControl2FAActivity.class, verify).setup().get();
        code.findViewById(ResourceIds.action_send).performClick();
        // The validate section becomes visible after the send. Only then is the six-digit code
        // typed and validated.
        waitFor(() -> code.findViewById(ResourceIds.include_two_steps_verification_validate).getVisibility() == View.VISIBLE);
        ((EditText) code.findViewById(ResourceIds.editText_twoFacAuthV2_otp)).setText("246810");
        code.findViewById(ResourceIds.action_validate).performClick();
        waitFor(code::isFinishing);
        // Robolectric does not pass results between hand-built activities, so the code screen's
        // result code and intent are handed to the child screen with receiveResult.
        shadowOf(activity).receiveResult(verify, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());

        // Picking Android in the platform dialog starts an intent that wraps another intent in
        // EXTRA_INTENT, and that inner intent carries the link as EXTRA_TEXT.
        SignedIn.press(activity, activity.getString(StringResourceIds.parentalControl_tag_platforms), ResourceIds.action_dialog_positive); // Android
        String link = shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The link must use the app's own scheme and carry a PCID query value. The message shows
        // the link itself if the check fails.
        assertTrue(link, link.startsWith("torvetorconnect://open?PCID="));
        // Resolving a VIEW intent for the link through the package manager must land on
        // DeepLinkActivity, so the app itself handles the shared link.
        ResolveInfo target = activity.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0);
        assertEquals(DeepLinkActivity.class.getName(), target.activityInfo.name);
    }
}
