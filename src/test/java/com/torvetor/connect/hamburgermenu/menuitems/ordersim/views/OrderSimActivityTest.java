/*
 * Tests the order SIM screen's two options. Row 0 orders a replacement through a confirmation
 * dialog and then a success dialog whose positive action finishes the activity, and row 1 starts
 * OrderSimFaqActivity. The second test builds the FAQ screen from that started intent and checks
 * that back asks first. Dialogs are found by tag through MenuSession.dialog, and their buttons are
 * driven by calling the activity's listener methods directly.
 */
package com.torvetor.connect.hamburgermenu.menuitems.ordersim.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.dialog;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/** Ordering a replacement SIM, and the SIM FAQ, from the options the settings list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class OrderSimActivityTest {



    @Test
    public void ordersAReplacementSimAndOpensTheFaq() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        OrderSimActivity activity = Robolectric.buildActivity(OrderSimActivity.class).setup().get();
        RecyclerView options = activity.findViewById(ResourceIds.listView_orderSim);
        // Exactly two options are listed: index 0 is the order and index 1 is the FAQ. The clicks
        // below rely on that order.
        assertEquals(2, options.getAdapter().getItemCount());
        com.torvetor.connect.AppTestSupport.assertUsable(activity.getWindow().getDecorView());

        options.getChildAt(0).performClick();
        // Calls onPositiveClick directly with the dialog found by its tag instead of clicking a
        // button. The cast is to the framework android.app.DialogFragment, not the AndroidX one.
        activity.onPositiveClick((DialogFragment) dialog(activity, activity.getString(StringResourceIds.orderSim_tag_option1)));
        String success = activity.getString(StringResourceIds.orderSim_tag_option1_success);
        // The success dialog appears only after the order request, hence the wait.
        waitFor(() -> dialog(activity, success) != null);
        assertNotNull(dialog(activity, success));
        // The success dialog is answered through the alert callback rather than onPositiveClick,
        // and that answer must finish the activity.
        activity.onAlertPositiveClick((DialogFragment) dialog(activity, success));
        assertTrue(activity.isFinishing());

        // Even while finishing, the activity still handles the second row's click, and the FAQ
        // start is recorded on its shadow.
        options.getChildAt(1).performClick();
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSimFaqActivity.class.getName(), faq.getComponent().getClassName());
    }

    /** The system back key on the FAQ asks first, as the header's back button does: the screen stays until the user says yes. */
    @Test
    public void backOnTheFaqAsksBeforeLeaving() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        OrderSimActivity activity = Robolectric.buildActivity(OrderSimActivity.class).setup().get();
        RecyclerView options = activity.findViewById(ResourceIds.listView_orderSim);
        options.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The FAQ screen is built by hand from the captured intent, so it receives the same extras
        // the order screen put in.
        OrderSimFaqActivity faq = Robolectric.buildActivity(OrderSimFaqActivity.class, intent).setup().get();

        // onBackPressed is called directly. It must raise the support confirmation dialog and must
        // not finish the screen.
        faq.onBackPressed();
        String tag = faq.getString(StringResourceIds.support_tag_confirmation);
        assertNotNull(dialog(faq, tag));
        assertFalse(faq.isFinishing());
        // The screen may finish only after the confirmation's positive action.
        faq.onPositiveClick((DialogFragment) dialog(faq, tag));
        assertTrue(faq.isFinishing());
    }
}
