/*
 * Covers the ZalteRen status screen two ways: built directly from an intent carrying a status
 * string, and reached through the products screen's options tab and options menu. The first test
 * taps the switch on, confirms through the activity's positive callback and waits for the result
 * dialog; the second finds the matching menu row, skips any permission-request intents and checks
 * that the status read for the chosen service leaves the switch on.
 */
package com.torvetor.connect.hamburgermenu.menuitems.zalteRenStatus.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.dialog;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.tabs.options.views.OptionsMenuDetailActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/** The scam call filter's status screen: opened from the options menu with the service's status, and turning the filter on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ZalteRenStatusActivityTest {



    /**
     * Builds the screen with the status extra under a key whose name comes from a string resource.
     */
    private static ZalteRenStatusActivity open(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalteRenStatusActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(StringResourceIds.zalteRenStatus_key_filterStatus), status);
        return Robolectric.buildActivity(ZalteRenStatusActivity.class, intent).setup().get();
    }

    @Test
    public void turnsTheFilterOnAfterConfirmation() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        // The status is padded with spaces; the switch must still start unchecked.
        ZalteRenStatusActivity activity = open(" off ");
        Switch filter = activity.findViewById(ResourceIds.switch_zalteRenStatus_status);
        assertFalse(filter.isChecked());

        // The tap turns the switch on at once and brings up the confirmation dialog.
        filter.performClick();
        assertTrue(filter.isChecked());
        // Confirmation is given by calling the callback with the dialog found under its tag.
        activity.onPositiveClick((DialogFragment) dialog(activity, activity.getString(StringResourceIds.zalteRenStatus_tag_confirmation)));
        String result = activity.getString(StringResourceIds.zalteRenStatus_tag_result);
        waitFor(() -> dialog(activity, result) != null);
        assertNotNull(dialog(activity, result));
        // The switch must still be on after the result arrives.
        assertTrue(filter.isChecked());
    }

    /** The options tab's "Manage my service" item reads the service's status from the stand-in (on for the work phone) and opens the screen with it. */
    @Test
    public void opensFromTheOptionsMenuWithTheServiceStatus() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000002");
        // Tapping the chosen tab's header row starts the options menu screen.
        Tabs.choose(screen, 4).getView().findViewById(ResourceIds.relative_options_child_header).performClick();
        OptionsMenuDetailActivity menu = Robolectric.buildActivity(OptionsMenuDetailActivity.class, AppTestSupport.nextStarted(screen)).setup().get();
        RecyclerView list = menu.findViewById(ResourceIds.recyclerView_optionsMenu);
        // Each position is bound into a fresh view holder from the adapter rather than read from
        // laid-out children, so every row is reached and the one titled ZalteRen status is
        // clicked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            if ("ZalteRen status".contentEquals(((TextView) row.itemView.findViewById(ResourceIds.textView_option_menu_detail)).getText())) {
                row.itemView.performClick();
            }
        }

        // Intents are taken in start order until one that is not a permission request appears.
        Intent opened = AppTestSupport.nextStarted(menu);
        while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(opened.getAction())) { // the system's prompt, passed over
            opened = AppTestSupport.nextStarted(menu);
        }
        ZalteRenStatusActivity activity = Robolectric.buildActivity(ZalteRenStatusActivity.class, opened).setup().get();
        Switch filter = activity.findViewById(ResourceIds.switch_zalteRenStatus_status);
        // The status read for this service must leave the switch on.
        assertTrue(filter.isChecked());
    }
}
