/*
 * Signs in with MenuSession.signIn and opens the notification centre under CommonApplication. It
 * waits until the list has an adapter and at least one child view, then checks that the first row
 * is labelled with the "latest" string and titled "Balance".
 */
package com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/** The notification centre lists the service's notifications from the backend stand-in, newest first under "latest". */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class NotificationCentreActivityTest {



    @Test
    public void listsTheServicesNotifications() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        NotificationCentreActivity activity = Robolectric.buildActivity(NotificationCentreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ResourceIds.listView_v2);
        // getChildCount counts row views attached to the RecyclerView, not adapter items. The wait
        // therefore also covers the layout pass that binds the first row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals(View.VISIBLE, list.getVisibility());
        // Child 0 is the top row on screen, which is where the label for the latest notification
        // must appear.
        View first = list.getChildAt(0);
        assertEquals(activity.getString(StringResourceIds.notificationCentre_latest),
                ((TextView) first.findViewById(R.id.textView_notificationCentre_label)).getText().toString());
        assertEquals("Balance", ((TextView) first.findViewById(R.id.textView_notificationCentre_title)).getText().toString());
    }
}
