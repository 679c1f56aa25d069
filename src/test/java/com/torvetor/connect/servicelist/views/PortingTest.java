/*
 * Robolectric tests of the number-porting screens for an account whose port was rejected, run
 * against the test backend that the before-method starts and signs into. The resubmit test fills
 * the form as a user would. It picks a provider from a dropdown fragment and a date of birth from
 * three spinners, checks text contrast, and submits. The refusal test calls submit directly with
 * forms built by port. The other two tests tick the assign-new-number box or confirm the release
 * of the SIM. Each flow answers its confirmation through onPositiveClick or onAlertPositiveClick
 * and then reads the success or failure dialog.
 */
package com.torvetor.connect.servicelist.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.servicelist.models.PortingUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.util.DateUtils;

/** Number porting after Max's rejected port: resubmitting the number, taking a new number instead, or releasing the SIM. */
@RunWith(RobolectricTestRunner.class)
public class PortingTest {

    @Before
    public void signIn() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.loadServices(AppTestSupport.signIn("max@example.com", "Moving#Day3"));
    }

    /**
     * Builds a form with a fixed operator, operator id and birth date and an empty reference
     * number, so only the number differs between submissions.
     */
    private static PortingUpdate port(String msn) {
        PortingUpdate form = new PortingUpdate();
        form.setMsn(msn);
        form.setOperator("Other Mobile");
        form.setDnoId("OM");
        form.setDob("1992-06-18");
        form.setAccountReferenceNumber("");
        return form;
    }

    /** Through the form: the number typed, a provider picked and the date of birth set in the day/month/year spinners. */
    @Test
    public void resubmittedNumberIsSentAfterConsent() throws Exception {
        PortingResubmitActivity screen = Robolectric.buildActivity(PortingResubmitActivity.class).setup().get();
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        ViewGroup form = screen.findViewById(R.id.linear_portingRowView);
        // A touch-down on the provider row, the form's third child, opens the provider dropdown
        // fragment. executePendingTransactions then adds it at once so it can be found by tag.
        form.getChildAt(2).findViewById(R.id.linear_porting_row).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        screen.getFragmentManager().executePendingTransactions();
        RecyclerView providers = screen.getFragmentManager().findFragmentByTag("ProviderDropDown").getView().findViewById(R.id.recyclerView_portingProvider);
        // A RecyclerView has no child views until it is laid out, so the test measures and lays it
        // out by hand before clicking the first provider.
        providers.measure(0, 0);
        providers.layout(0, 0, 1000, 5000);
        providers.getChildAt(0).performClick();
        View dob = form.getChildAt(3);
        assertEquals("Date of birth*", ((TextView) dob.findViewById(R.id.textView_porting_title)).getText().toString());
        Spinner year = dob.findViewById(R.id.spinner_porting_year);
        // The year position is found by looking up "1992" in DateUtils.getYearList() rather than
        // by a fixed index.
        year.setSelection(java.util.Arrays.asList(DateUtils.getYearList()).indexOf("1992"));
        ((Spinner) dob.findViewById(R.id.spinner_porting_month)).setSelection(5);
        ((Spinner) dob.findViewById(R.id.spinner_porting_date)).setSelection(17);
        // Positions are zero-based, so month 5 is June and day 17 is the 18th. Idling the looper
        // lets the spinners fill the field, which must read "18 Jun 1992".
        ShadowLooper.idleMainLooper();
        assertEquals("18 Jun 1992", ((EditText) dob.findViewById(R.id.editText_porting_value)).getText().toString());
        // Each value must reach a contrast ratio of at least 4.5 against its background.
        for (int row = 1; row <= 3; row++) { // the number, provider and date read on the form, disabled or not
            assertTrue(AppTestSupport.contrastOnBackground(form.getChildAt(row).findViewById(R.id.editText_porting_value)) >= 4.5);
        }

        form.findViewById(R.id.action_submit).performClick();
        // Submit shows a confirmation dialog; answering it through onPositiveClick sends the form.
        screen.onPositiveClick(Waits.dialog(screen, R.string.porting_tag_submit));

        // the operator picked first in the list is sent as the one the number comes from
        assertTrue(Waits.message(screen, Waits.dialog(screen, R.string.porting_tag_success)).contains("0400000008 from Kestrel Mobile"));
    }

    @Test
    public void aNumberAlreadyWithUsOrNotAMobileIsRefused() throws Exception {
        PortingResubmitActivity screen = Robolectric.buildActivity(PortingResubmitActivity.class).setup().get();
        // Five digits are not a mobile number, so the failure dialog appears at once with no
        // confirmation step.
        screen.submit(port("12345"));
        assertEquals(screen.getString(R.string.porting_err_phoneNumber), Waits.message(screen, Waits.dialog(screen, R.string.porting_tag_failed)));
        // The failure dialog is dismissed, and the test waits until its fragment is gone.
        // Otherwise the next lookup by the same tag could find this old dialog.
        Waits.dialog(screen, R.string.porting_tag_failed).dismiss();
        Waits.until(() -> screen.getFragmentManager().findFragmentByTag(screen.getString(R.string.porting_tag_failed)) == null);

        // A well-formed number passes the local check and reaches confirmation; the service then
        // refuses it as already held here.
        screen.submit(port("0400000002"));
        screen.onPositiveClick(Waits.dialog(screen, R.string.porting_tag_submit));
        assertTrue(Waits.message(screen, Waits.dialog(screen, R.string.porting_tag_failed)).contains("already with us"));
    }

    @Test
    public void assigningANewNumberInstead() throws Exception {
        PortingAssignActivity screen = Robolectric.buildActivity(PortingAssignActivity.class).setup().get();
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        // One click must leave the box ticked before submit is pressed.
        screen.findViewById(R.id.checkBox_portingAssign).performClick();
        assertTrue(((CheckBox) screen.findViewById(R.id.checkBox_portingAssign)).isChecked());
        screen.findViewById(R.id.action_submit).performClick();

        assertTrue(Waits.message(screen, Waits.dialog(screen, R.string.porting_tag_success)).length() > 0);
    }

    @Test
    public void releasingTheSimEndsTheFlow() throws Exception {
        PortingReleaseActivity screen = Robolectric.buildActivity(PortingReleaseActivity.class).setup().get();
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        screen.findViewById(R.id.action_reset).performClick();
        // Release goes through two dialogs: a confirmation answered with onPositiveClick, then a
        // success alert whose positive answer finishes the screen.
        screen.onPositiveClick(Waits.dialog(screen, R.string.porting_tag_releaseConfirmation));

        screen.onAlertPositiveClick(Waits.dialog(screen, R.string.porting_tag_releaseConfirmationSuccess));
        assertTrue(screen.isFinishing());
    }
}
