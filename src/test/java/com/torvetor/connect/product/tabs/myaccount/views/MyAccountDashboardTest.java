package com.torvetor.connect.product.tabs.myaccount.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.myaccount.views.progressbar.ArcProgress;
import com.torvetor.connect.product.views.PrepaidActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The my account tab of Alex's prepaid service as the products screen opens it, and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountDashboardTest {

    private PrepaidActivity screen;

    @Before
    public void openDashboard() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        screen = Robolectric.buildActivity(PrepaidActivity.class).setup().get();
        View container = screen.findViewById(R.id.linear_view_container);
        SignedIn.waitFor(() -> container.getVisibility() == View.VISIBLE);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The words on the buttons the screen shows, top to bottom. */
    public static List<String> buttonTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof Button && view.isShown()) {
            texts.add(((Button) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(buttonTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void planAndUsageCardsLieInsideTheWindow() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the screen out
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        View plan = screen.findViewById(R.id.include_myaccount_plan);
        Rect seen = new Rect();
        assertTrue(plan.getGlobalVisibleRect(seen));
        assertEquals(plan.getHeight(), seen.height());
        assertTrue(screen.findViewById(R.id.include_myaccount_usage_v2).getGlobalVisibleRect(seen));
    }

    @Test
    public void autoRechargeCardOffersItsSetUp() throws Exception {
        Button setUp = screen.findViewById(R.id.button_setupAR);
        SignedIn.waitFor(setUp::isShown); // Alex's prepaid service has no auto recharge yet
        // the card's buttons a prepaid service uses, with their words; the bill's stay gone
        assertEquals(List.of(screen.getString(R.string.paymentOptions_title), screen.getString(R.string.action_setupAR)),
                buttonTexts(screen.findViewById(R.id.include_cardNo_3)));
        assertEquals(screen.getString(R.string.action_setupAR), setUp.getText().toString());
        setUp.performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        assertEquals("tab1", screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout_tab_content).getTag());
    }

    @Test
    public void showsPlanAndUsageBarsFromTheAccount() {
        assertEquals("Prepaid $30", text(screen.getWindow().getDecorView(), R.id.textView_myAccount_plan_title));
        ViewGroup bars = screen.findViewById(R.id.include_myaccount_usage_v2).findViewById(R.id.linear_myAccount_values);
        assertEquals(3, bars.getChildCount()); // data, days and the data bank
        assertEquals("20 GB", text(bars.getChildAt(0), R.id.textView_myAccount_values_leftText));
        assertEquals(" left of 22GB", text(bars.getChildAt(0), R.id.textView_myAccount_values_leftText2));
        // The dashboard hides the first usage container; the values below it still show.
        assertEquals(View.GONE, screen.findViewById(R.id.include_myaccount_usage).getVisibility());
        assertTrue(screen.findViewById(R.id.arcProgress_data).isShown());
    }

    /** Each ring shows what is left out of its total, in its unit: 9 of the plan's 28 days, 20 of 22 GB, the 3 GB bank untouched. */
    @Test
    public void ringsShowTheDaysDataAndBankLeft() {
        int[] rings = {R.id.arcProgress_days, R.id.arcProgress_data, R.id.arcProgress_bank};
        String[] shown = {"9 days of 28", "20 GB of 22", "3 GB of 3"};
        for (int i = 0; i < rings.length; i++) {
            ArcProgress ring = screen.findViewById(rings[i]);
            assertEquals(shown[i], ring.getText() + " " + ring.getSubText() + " of " + ring.getBottomText());
            assertEquals(Float.parseFloat(ring.getText()) / Float.parseFloat(ring.getBottomText()), ring.getProgress() / ring.getMax(), 0.001f);
        }
    }

    @Test
    public void planCardOpensPlanDetailsWithTheInclusions() throws Exception {
        screen.findViewById(R.id.include_myaccount_plan).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlanDetailsV2Activity.class.getName(), next.getComponent().getClassName());

        PlanDetailsV2Activity details = Robolectric.buildActivity(PlanDetailsV2Activity.class, next).setup().get();
        View inclusions = details.findViewById(R.id.include_plandetails_inclusions_prepaid);
        assertEquals("$30.00", text(inclusions, R.id.textView_myAccount_plan_title));
        assertEquals("20GB", text(inclusions, R.id.textView_myAccount_plan_data));
        // a prepaid service's only button: recharge (the postpaid blocks stay gone)
        assertEquals(List.of(screen.getString(R.string.action_recharge)), buttonTexts(details.getWindow().getDecorView()));

        details.findViewById(R.id.action_myAccount_plan_recharge).performClick(); // its result comes back: the recharge tab opens
        shadowOf(screen).receiveResult(next, shadowOf(details).getResultCode(), null);
        SignedIn.waitFor(() -> "tab1".equals(screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout_tab_content).getTag()));
        assertEquals("tab1", screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout_tab_content).getTag());
    }

    @Test
    public void tappingAUsageBarSearchesItsHistory() throws Exception {
        ViewGroup bars = screen.findViewById(R.id.include_myaccount_usage_v2).findViewById(R.id.linear_myAccount_values);
        bars.getChildAt(0).findViewById(R.id.linear_myAccount_values).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals("Data", search.getStringExtra(screen.getString(R.string.key_search_id)));

        UsageHistoryActivity history = Robolectric.buildActivity(UsageHistoryActivity.class, search).setup().get();
        androidx.viewpager.widget.ViewPager pager = history.findViewById(R.id.viewPager_usageHistory);
        SignedIn.waitFor(() -> pager.getAdapter() != null);
        // Alex used data, calls and SMS in the last 30 days; the search opens on the tapped bar's group.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Data", text(history.getWindow().getDecorView(), R.id.textView_usageHistory_valueName));
    }
}
