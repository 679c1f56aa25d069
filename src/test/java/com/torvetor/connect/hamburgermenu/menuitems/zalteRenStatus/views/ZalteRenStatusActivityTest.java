package com.torvetor.connect.hamburgermenu.menuitems.zalteRenStatus.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.dialog;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.Switch;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/** Turning the scam call filter on for a service, as the status screen does against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ZalteRenStatusActivityTest {



    private static ZalteRenStatusActivity open(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalteRenStatusActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(StringResourceIds.zalteRenStatus_key_filterStatus), status);
        return Robolectric.buildActivity(ZalteRenStatusActivity.class, intent).setup().get();
    }

    @Test
    public void turnsTheFilterOnAfterConfirmation() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        ZalteRenStatusActivity activity = open(" off ");
        Switch filter = activity.findViewById(ResourceIds.switch_zalteRenStatus_status);
        assertFalse(filter.isChecked());

        filter.performClick();
        assertTrue(filter.isChecked());
        activity.onPositiveClick((DialogFragment) dialog(activity, activity.getString(StringResourceIds.zalteRenStatus_tag_confirmation)));
        String result = activity.getString(StringResourceIds.zalteRenStatus_tag_result);
        waitFor(() -> dialog(activity, result) != null);
        assertNotNull(dialog(activity, result));
        assertTrue(filter.isChecked());
    }
}
