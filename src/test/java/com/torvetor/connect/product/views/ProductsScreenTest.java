/*
 * Robolectric tests that build the prepaid and postpaid product screens against a started test
 * backend, switch their tabs and tap side-menu items, then check which tab is current or which
 * activity the tap started. The before-method only starts the backend. Each test signs in and
 * loads services itself, and sets the static ProductsActivity.subscriptionMode before it builds
 * its screen. Because that field is static, each test sets its own value rather than relying on
 * another test's. The last test builds a screen with no services loaded and expects it to start
 * the splash activity.
 */
package com.torvetor.connect.product.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.hamburgermenu.menuitems.coverage.views.CoverageActivity;
import com.torvetor.connect.hamburgermenu.menuitems.feedback.views.FeedbackActivity;
import com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views.PaymentCentreActivity;
import com.torvetor.connect.hamburgermenu.menuitems.profile.views.ProfileActivity;
import com.torvetor.connect.product.tabs.addons.views.RechargeHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The products screen of a prepaid and a postpaid service: its tabs and the side menu opening its screens. */
@RunWith(RobolectricTestRunner.class)
public class ProductsScreenTest {

    @Before
    public void signIn() throws Exception {
        // Only the backend starts here; signing in and loading services happen inside each test,
        // which lets the last test run with no services at all.
        AppTestSupport.startBackend();
        // Alex's first service is prepaid (5001), Sam's is postpaid (5003).
    }

    /**
     * Selects the tab by index and returns the tag the tab host then reports, so the tests compare
     * tags such as "tab1" rather than indexes.
     */
    private static String showTab(ProductsActivity screen, int tab) {
        screen.tabHost.setCurrentTab(tab);
        return screen.tabHost.getCurrentTabTag();
    }

    /**
     * Taps a side-menu item through Tabs.tapSideMenu and returns the next intent the screen
     * started; the postpaid test taps the offers item for its tab change and ignores this return
     * value.
     */
    private static Intent tapMenuItem(ProductsActivity screen, int id) {
        Tabs.tapSideMenu(screen, id);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void prepaidScreenHasRechargeTabAndMenu() throws Exception {
        AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
        // The mode is set before the screen is built; with 2 the screen is expected not to be
        // postpaid.
        ProductsActivity.subscriptionMode = 2;
        PrepaidActivity screen = Robolectric.buildActivity(PrepaidActivity.class).setup().get();

        assertFalse(ProductsActivity.isPostpaid());
        assertEquals("tab1", showTab(screen, 1));
        assertEquals("tab4", showTab(screen, 4));

        // Each tap takes one started intent off the shadow's queue, so every assertion checks one
        // menu item against its own target activity in turn.
        assertEquals(RechargeHistoryActivity.class.getName(), tapMenuItem(screen, R.id.prepaid_rechargeHistory).getComponent().getClassName());
        assertEquals(UsageSearchActivity.class.getName(), tapMenuItem(screen, R.id.usageHistory).getComponent().getClassName());
        assertEquals(ProfileActivity.class.getName(), tapMenuItem(screen, R.id.profile).getComponent().getClassName());
        assertEquals(CoverageActivity.class.getName(), tapMenuItem(screen, R.id.coverage).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tapMenuItem(screen, R.id.feedback).getComponent().getClassName());
    }

    @Test
    public void postpaidScreenHasBillsTabAndMenuSwitchesTabs() throws Exception {
        AppTestSupport.loadServices(AppTestSupport.signIn("sam@example.com", "Harbour!77"));
        // Mode 0 here is expected to give a postpaid screen, unlike the prepaid test's 2.
        ProductsActivity.subscriptionMode = 0;
        PostpaidActivity screen = Robolectric.buildActivity(PostpaidActivity.class).setup().get();

        assertTrue(ProductsActivity.isPostpaid());
        assertEquals("tab1", showTab(screen, 1));
        // The offers item is not checked for a started activity; instead it must move the tab host
        // to index 3.
        tapMenuItem(screen, R.id.offers);
        assertEquals(3, screen.tabHost.getCurrentTab());
        assertEquals(PaymentCentreActivity.class.getName(), tapMenuItem(screen, R.id.paymentCentre).getComponent().getClassName());
    }

    @Test
    public void withoutServicesTheScreenRestartsTheApp() {
        // No sign-in or service load happens in this test, so the screen has no services. The
        // expected class is named by its string because it is not imported.
        PrepaidActivity screen = Robolectric.buildActivity(PrepaidActivity.class).setup().get();
        assertEquals("com.torvetor.connect.splash.views.SplashActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
