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
import android.view.View;
import android.widget.Switch;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views.customs.RestServiceListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/** A parent picks another of their services and blocks its mobile data, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ParentalControlChildActivityTest {

    /** The parental control screen lists the family's other services; tapping one opens its screen. */
    private static ParentalControlChildActivity openChild() {
        ParentalControlActivity parent = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        RestServiceListView others = parent.findViewById(ResourceIds.linear_restServiceListView);
        assertEquals(1, others.getChildCount());
        others.getChildAt(0).performClick();
        Intent child = shadowOf(parent).getNextStartedActivity();
        ParentalControlChildActivity activity = Robolectric.buildActivity(ParentalControlChildActivity.class, child).setup().get();
        waitFor(() -> activity.findViewById(ResourceIds.scrollView_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void blocksTheChildsDataAfterConfirmationAndShowsItNextTime() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        ParentalControlChildActivity activity = openChild();
        Switch data = activity.findViewById(ResourceIds.switch_parentalControlChild_blockDataStatus);
        assertTrue(data.isChecked());

        data.performClick();
        activity.onPositiveClick((DialogFragment) dialog(activity, activity.getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation)));
        String done = activity.getString(StringResourceIds.parentalControl_tag_blockDataStatusConfirmation_success);
        waitFor(() -> dialog(activity, done) != null);
        assertEquals("Mobile data is now blocked.", message(dialog(activity, done)));

        Switch reopened = openChild().findViewById(ResourceIds.switch_parentalControlChild_blockDataStatus);
        assertFalse(reopened.isChecked());
    }
}
