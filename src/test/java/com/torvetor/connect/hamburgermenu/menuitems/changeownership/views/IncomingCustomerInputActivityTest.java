/*
 * Tests the new owner's input form, a pager of three pages moved on with Next. The next helper
 * presses Next and idles a second so each page change finishes. One test presses Next three times
 * on an empty form and expects the error dialog and no confirmation; the other fills the name and
 * birth date, the contact details and address, then the ID, and expects the confirmation, whose
 * positive button leads to the finish dialog.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Change of ownership, incoming: the new owner's details are sent only once the form is complete. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCustomerInputActivityTest {

    /**
     * Idling a second after each press lets the pager's page change and any dialog it shows settle
     * before the next step.
     */
    private static void next(IncomingCustomerInputActivity activity) {
        activity.findViewById(R.id.action_next).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void anIncompleteFormIsNotSubmitted() throws Exception {
        SignedIn.as("sam@example.com", "Harbour!77", "0400000003");
        IncomingCustomerInputActivity activity = Robolectric.buildActivity(IncomingCustomerInputActivity.class).setup().visible().get();
        // Three presses on an empty form: the error dialog must be there and the confirmation
        // dialog, which a complete form leads to, must not.
        for (int page = 0; page < 3; page++) {
            next(activity);
        }
        assertNotNull(SignedIn.dialog(activity, activity.getString(R.string.dialog_tag_error)));
        assertNull(SignedIn.dialog(activity, activity.getString(R.string.changeOwnership_tag_incoming_confirm)));
    }

    @Test
    public void aCompleteFormIsSubmitted() throws Exception {
        SignedIn.as("sam@example.com", "Harbour!77", "0400000003");
        IncomingCustomerInputActivity activity = Robolectric.buildActivity(IncomingCustomerInputActivity.class).setup().visible().get();
        AppTestSupport.assertUsable(((android.view.ViewGroup) activity.findViewById(R.id.viewPager_changeOwnership_incoming)).getChildAt(0)); // the first page (the pager keeps the next beside the window)
        ((Spinner) activity.findViewById(R.id.spinner_changeOwnership_title)).setSelection(3);
        ((EditText) activity.findViewById(R.id.editText_changeOwnership_firstName)).setText("Robin");
        ((EditText) activity.findViewById(R.id.editText_changeOwnership_lastName)).setText("Lee");
        // No middle name is given, so the box saying there is none is ticked instead.
        activity.findViewById(R.id.checkBox_changeOwnership_noMiddleName).performClick();
        // Tapping the date of birth row shows a date picker fragment tagged DatePickerDob; its
        // dialog is a DatePickerDialog.
        activity.findViewById(R.id.relative_changeOwnership_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ((android.app.DialogFragment) SignedIn.dialog(activity, "DatePickerDob")).getDialog();
        // DatePicker months count from zero, so this sets 1 July 1992.
        picker.updateDate(1992, 6, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(activity);

        ((EditText) activity.findViewById(R.id.editText_changeOwnership_phoneNumber)).setText("0400000009");
        ((EditText) activity.findViewById(R.id.editText_changeOwnership_email)).setText("robin.lee@example.com");
        AutoCompleteTextView address = activity.findViewById(R.id.editText_changeOwnership_address);
        address.setText("Creek St");
        // Address suggestions arrive from a request on another thread, so the wait lasts until the
        // adapter holds at least one entry.
        SignedIn.waitFor(() -> address.getAdapter() != null && address.getAdapter().getCount() > 0);
        // The item click listener is called directly for position 0 with a null parent, as a tap
        // on the first suggestion would.
        address.getOnItemClickListener().onItemClick(null, address, 0, 0);
        next(activity);

        ((Spinner) activity.findViewById(R.id.spinner_changeOwnership_idType)).setSelection(2);
        // Idles after the ID type changes so the views that choice brings are in place before the
        // passport number is typed.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.editText_changeOwnership_passportNumber)).setText("PB1234567");
        next(activity);

        String confirm = activity.getString(R.string.changeOwnership_tag_incoming_confirm);
        // Accepting the confirmation sends the details; the finish dialog appears only after the
        // answer.
        SignedIn.press(activity, confirm, R.id.action_dialog_positive);
        String finish = activity.getString(R.string.changeOwnership_tag_incoming_finish);
        SignedIn.waitFor(() -> SignedIn.dialog(activity, finish) != null);
        assertNotNull(SignedIn.dialog(activity, finish));
    }
}
