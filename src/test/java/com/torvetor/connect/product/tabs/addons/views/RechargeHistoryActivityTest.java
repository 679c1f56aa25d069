/*
 * Drives the recharge history screen under Robolectric after sign-in. One test checks the loaded
 * list's rows, labels and text contrast. The other shifts the JVM's default time zone so the
 * device's date lags Sydney's, redeems a voucher, and expects the new recharge in the list. Both
 * wait for the list's adapter to be set, because the history loads only after the screen is built.
 */
package com.torvetor.connect.product.tabs.addons.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.servicelist.views.VoucherActivity;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recharge history (side menu): the service's recharges from the stand-in, newest first under the last-recharge label. */
@RunWith(RobolectricTestRunner.class)
public class RechargeHistoryActivityTest {

    @Test
    public void listsTheRecharges() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        RechargeHistoryActivity screen = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.listView_rechargeHistory);
        SignedIn.waitFor(() -> list.getAdapter() != null);
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getItemCount());
        // Robolectric does not lay the list out by itself. Measuring it and laying it out in a
        // 1000 by 3000 box makes the RecyclerView bind its rows as child views; without that,
        // findViewsWithText finds nothing and getChildAt(0) is null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        ArrayList<View> rows = new ArrayList<>();
        // Two views hold 30.00 among the laid-out rows, matching the two recharges of that amount.
        list.findViewsWithText(rows, "30.00", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, rows.size());
        // newest first, under the "last recharge" label; older ones under their month
        assertEquals(screen.getString(R.string.rechargeHistory_lastRecharge),
                ((TextView) list.getChildAt(0).findViewById(R.id.textView_listV2_label)).getText().toString());
        assertEquals("Voucher", ((TextView) list.getChildAt(0).findViewById(R.id.textView_listV2_desc)).getText().toString());
        // the channel and the date can be read on the screen's background
        assertTrue(AppTestSupport.contrastOnBackground(list.getChildAt(0).findViewById(R.id.textView_listV2_desc)) >= 4.5
                && AppTestSupport.contrastOnBackground(list.getChildAt(0).findViewById(R.id.textView_listV2_date)) >= 4.5);
    }

    /** A phone whose date is still yesterday in Sydney (here 23:00 of it, whatever the hour) lists the voucher it just redeemed. */
    @Test
    public void listsTodaysRechargeWhileThePhoneIsBehindSydney() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        TimeZone phoneZone = TimeZone.getDefault();
        ZonedDateTime sydney = ZonedDateTime.now(ZoneId.of("Australia/Sydney"));
        // This is the seconds since Sydney midnight, floored to whole minutes, plus one hour; at
        // 10:15:30 that gives 36900 + 3600 = 40500.
        int sinceMidnight = sydney.toLocalTime().toSecondOfDay() / 60 * 60 + 3600;
        // Subtracting this from Sydney's offset sets the default clock to 23:00 of the day before:
        // with +10:00 the zone becomes -01:15, so 10:15:30 in Sydney reads 23:00:30 the previous
        // day. Whole minutes keep the offset in the hh:mm form that java.util.TimeZone ids take,
        // and the result stays between about -15 and +10 hours, inside ZoneOffset's limit.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(sydney.getOffset().getTotalSeconds() - sinceMidnight)));
        try {
            VoucherActivity voucher = Robolectric.buildActivity(VoucherActivity.class).setup().get();
            ((EditText) voucher.findViewById(R.id.editText_voucherCode)).setText("1111222233334444");
            voucher.findViewById(R.id.action_voucher_confirm).performClick();
            SignedIn.waitFor(() -> voucher.findViewById(R.id.relative_voucher_success).getVisibility() == View.VISIBLE);

            RechargeHistoryActivity screen = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.listView_rechargeHistory);
            SignedIn.waitFor(() -> list.getAdapter() != null);
            // The two earlier recharges plus the voucher just redeemed.
            assertEquals(3, list.getAdapter().getItemCount());
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests in the same
            // JVM running in the shifted zone.
            TimeZone.setDefault(phoneZone);
        }
    }
}
