/*
 * Checks which case container the market day offer screen makes visible for two signed-in
 * services. Each test signs in its own way and builds the screen. It then polls the main looper,
 * up to 100 rounds of 100 ms idle plus 100 ms sleep, until the expected container shows. The loop
 * ends silently on timeout, so the container is asserted after it.
 */
package com.torvetor.connect.marketdayoffer.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The market day offer screen asks the notification centre whether the service is eligible (its plan and recharges) and shows the matching case. */
@RunWith(RobolectricTestRunner.class)
public class MarketDayOfferTest {

    @Test
    public void notEligibleServiceShowsTheNotEligibleCase() throws Exception {
        // This sign-in uses MenuSession and starts no backend here, unlike the second test.
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001"); // the app started (its settings loaded), signed in
        MarketDayOfferActivity screen = Robolectric.buildActivity(MarketDayOfferActivity.class).setup().get();
        View notEligible = screen.findViewById(R.id.include_container_case1);
        for (int i = 0; i < 100 && notEligible.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, notEligible.getVisibility());
        // assertUsable runs on the whole decor view only once the container is visible, so it
        // checks the screen in its loaded state.
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        // the title and texts come from the settings' market day offer
        assertEquals("Market day offer", ((TextView) screen.findViewById(R.id.textView_header_title)).getText().toString());
        // Only the description's opening sentence is compared, so any text after it does not
        // affect the test.
        assertTrue(((TextView) notEligible.findViewById(R.id.textView_marketDayOffer_notEligible_description)).getText().toString()
                .startsWith("This service can't use the market day offer yet."));
    }

    @Test
    public void planWithTheOfferRechargedThisPeriodIsEligible() throws Exception {
        AppTestSupport.startBackend();
        // Unlike the first test, this one starts the backend and loads the signed-in account's
        // services before the screen is built. That way the screen finds a service to ask about.
        AppTestSupport.loadServices(AppTestSupport.signIn("lee@example.com", "Autumn#Leaf8")); // 0400000006: PRE45, recharged 8 days ago
        MarketDayOfferActivity screen = Robolectric.buildActivity(MarketDayOfferActivity.class).setup().get();
        View redeemedThisMonth = screen.findViewById(R.id.include_container_case4);
        for (int i = 0; i < 100 && redeemedThisMonth.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // case4 is the container expected for this service, so a visible case4 after polling is
        // the pass condition.
        assertEquals(View.VISIBLE, redeemedThisMonth.getVisibility());
    }
}
