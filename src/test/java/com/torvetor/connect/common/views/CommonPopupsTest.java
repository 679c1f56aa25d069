/*
 * Tests the pop-ups CommonActivity offers, run on a bare CommonActivity that is set up fresh
 * before each test. The slider pop-up is a separate activity, so the test reads the intent it
 * starts and builds it. Alerts and the loading dialog are DialogFragments, which shown() finds by
 * tag after flushing pending work.
 */
package com.torvetor.connect.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.popups.CommonSliderPopupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The common pop-ups every screen uses: the slider pop-up, alerts and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class CommonPopupsTest {

    private CommonActivity screen;

    @Before
    public void openScreen() throws Exception {
        AppTestSupport.bindServices();
        screen = Robolectric.buildActivity(CommonActivity.class).setup().get();
    }

    /**
     * Executes pending fragment transactions and idles the main looper, so a show or dismiss that
     * was committed asynchronously has taken effect before the lookup. Returns null when no
     * fragment has the tag.
     */
    private DialogFragment shown(String tag) {
        screen.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void sliderPopupShowsItsTexts() {
        screen.showSliderPopup("tag", "Heads up", "Your data is low", "OK");
        // The slider is not a fragment; its texts travel as extras of the activity intent that it
        // starts.
        Intent popup = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonSliderPopupActivity.class.getName(), popup.getComponent().getClassName());

        // Building the activity from that intent gives it the extras that it shows.
        CommonSliderPopupActivity slider = Robolectric.buildActivity(CommonSliderPopupActivity.class, popup).setup().get();
        AppTestSupport.assertUsable(slider.getWindow().getDecorView());
        assertEquals("Heads up", ((TextView) slider.findViewById(R.id.textView_dialog_header)).getText().toString());
        assertEquals("Your data is low", ((TextView) slider.findViewById(R.id.textView_dialog_message)).getText().toString());
        assertEquals("OK", ((TextView) slider.findViewById(R.id.action_dialog_positive)).getText().toString());
    }

    @Test
    public void alertShowsItsTextsAndClosesOnItsButton() {
        screen.showAlertDialog("plainAlert", "Sorry", "Something went wrong", "OK");
        DialogFragment alert = shown("plainAlert");
        AppTestSupport.assertUsable(alert.getDialog().getWindow().getDecorView());
        assertEquals("Sorry", ((TextView) alert.getView().findViewById(R.id.textView_dialog_header)).getText().toString());
        assertEquals("Something went wrong", ((TextView) alert.getView().findViewById(R.id.textView_dialog_message)).getText().toString());

        alert.getView().findViewById(R.id.action_dialog_positive).performClick();
        // A plain alert's positive button dismisses it, so no fragment remains under the tag.
        assertNull(shown("plainAlert"));
    }

    @Test
    public void forcedUpdateAlertStaysOpenOnItsButton() {
        // The forced-update tag is read from resources, because the alert's behaviour depends on
        // the tag it is shown under.
        String tag = screen.getString(R.string.dialog_tag_notification_updateForce);
        screen.showAlertDialog(tag, "Update", "Please update the app", "Update");
        shown(tag).getView().findViewById(R.id.action_dialog_positive).performClick();
        // Under this tag the click leaves the dialog open.
        assertNotNull(shown(tag));
    }

    @Test
    public void loadingDialogShowsOnceAndHides() {
        screen.showLoadingDialog();
        DialogFragment loading = shown("Loading");
        // The fragment shows as a dialog window rather than being embedded in the layout.
        assertTrue(loading.getShowsDialog());
        screen.showLoadingDialog();
        // A second call adds no new fragment: the same instance is still under "Loading".
        assertEquals(loading, shown("Loading"));

        screen.dismissLoadingDialog();
        assertNull(shown("Loading"));
    }
}
