/*
 * Builds the recurring add-on screen, visible in a window, and waits until its list adapter holds
 * exactly one row. It checks that the row's cancel icon is fully on screen, then reads the row's
 * title, taps cancel, confirms the dialog and waits for the success dialog.
 */
package com.torvetor.connect.hamburgermenu.menuitems.dorlalor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Recurring add-ons (DorlaLor): the list shows the service's recurring add-on under its title as sent, and it can be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DorlaLorActivityTest {

    @Test
    public void listsAndCancelsTheRecurringAddon() throws Exception {
        SignedIn.as("sam@example.com", "Harbour!77", "0400000003");
        // visible() attaches the activity's window, which the getGlobalVisibleRect check on the
        // cancel icon below relies on.
        DorlaLorActivity activity = Robolectric.buildActivity(DorlaLorActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.listView_dorlaLor);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // laid out in the window: the whole cancel icon on screen
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        View cancel = list.getChildAt(0).findViewById(R.id.imageView_dorlaLor_cancel);
        Rect seen = new Rect();
        // The visible rectangle must be exactly as wide as the icon. An icon clipped by the row's
        // edge fails even though part of it is seen.
        assertTrue(cancel.getGlobalVisibleRect(seen) && seen.width() == cancel.getWidth());

        // measure(0, 0) and a 1000 by 1000 layout make the RecyclerView lay out its child rows, so
        // getChildAt(0) returns the row. Its title must match the text word for word.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("3GB Data every month", ((TextView) list.getChildAt(0).findViewById(R.id.textView_dorlaLor_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.imageView_dorlaLor_cancel).performClick();
        SignedIn.press(activity, activity.getString(R.string.dorlaLor_tag_cancel), R.id.action_dialog_positive);

        String done = activity.getString(R.string.dorlaLor_tag_cancelSuccess);
        SignedIn.waitFor(() -> SignedIn.dialog(activity, done) != null);
        assertNotNull(SignedIn.dialog(activity, done));
    }
}
