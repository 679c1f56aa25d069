/*
 * Runs the side menu's bonus redemption from a prepaid products screen under Robolectric. It signs
 * in, waits until the account response saved in preferences contains QV_BANK, opens the bonus
 * screen from the side menu and redeems through the confirmation dialog. It then hands the bonus
 * screen's result back to the products screen and waits for the saved account response to change.
 * A fresh bonus screen must then show redeem disabled.
 */
package com.torvetor.connect.hamburgermenu.menuitems.quanovik.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.dialog;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.message;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;


import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.views.PrepaidActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The holiday bonus from the side menu: a banked bonus redeemed once; the account loads again, and reopening no longer offers it. */
@RunWith(RobolectricTestRunner.class)
public class QuanoVikActivityTest {

    /**
     * Clicks redeem and confirms by calling onPositiveClick on the dialog found by the
     * confirmation tag. It then waits for the dialog tagged by resultTag and returns that dialog's
     * message. If the outcome shows a dialog under another tag, waitFor keeps polling.
     */
    private static String redeem(QuanoVikActivity screen, int resultTag) {
        screen.findViewById(R.id.button_quanoVik_redeem_add).performClick();
        screen.onPositiveClick((DialogFragment) dialog(screen, screen.getString(R.string.quanoVik_tag_redeemConfirmation)));
        String tag = screen.getString(resultTag);
        waitFor(() -> dialog(screen, tag) != null);
        return message(dialog(screen, tag));
    }

    @Test
    public void aBankedBonusIsRedeemedOnce() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
        ProductsActivity.subscriptionMode = 2;
        PrepaidActivity products = Robolectric.buildActivity(PrepaidActivity.class).setup().get();
        String accountKey = products.getString(R.string.key_preferences_myAccountResponse);
        // Waits until the account response saved in preferences includes QV_BANK, before the bonus
        // screen is opened.
        waitFor(() -> CommonApplication.getPreferences().getString(accountKey, "").contains("QV_BANK"));

        Tabs.tapSideMenu(products, R.id.quanoVik);
        // The intent started by the side-menu tap is used both to build the bonus screen and as
        // the request that receiveResult matches later.
        Intent opened = shadowOf(products).getNextStartedActivity();
        QuanoVikActivity screen = Robolectric.buildActivity(QuanoVikActivity.class, opened).setup().get();
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());

        assertTrue(screen.findViewById(R.id.button_quanoVik_redeem_add).isEnabled());
        assertEquals("Your data has doubled: 20GB has been added to your service.", redeem(screen, R.string.quanoVik_tag_redeemSuccess));
        screen.onAlertPositiveClick((DialogFragment) dialog(screen, screen.getString(R.string.quanoVik_tag_redeemSuccess)));
        assertTrue(screen.isFinishing());

        // The saved response is taken before the result is delivered, so the wait below can tell
        // when the reload has replaced it.
        String before = CommonApplication.getPreferences().getString(accountKey, "");
        shadowOf(products).receiveResult(opened, shadowOf(screen).getResultCode(), null); // the redeem's RESULT_OK: the account loads again
        waitFor(() -> !CommonApplication.getPreferences().getString(accountKey, "").equals(before));
        // Built from the same intent after the reload, so any difference in the button's state
        // comes from the refreshed account.
        QuanoVikActivity again = Robolectric.buildActivity(QuanoVikActivity.class, opened).setup().get();
        assertFalse(again.findViewById(R.id.button_quanoVik_redeem_add).isEnabled());
    }
}
