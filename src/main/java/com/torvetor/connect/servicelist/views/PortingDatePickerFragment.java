/*
 * Shows a date picker that opens at a date given in the arguments and reports the chosen day to a
 * DateSelectedListener as epoch milliseconds. The start date is read as a string under the
 * key_dialog_message key and parsed with the format_porting_store pattern; with no arguments the
 * picker starts at today.
 */
package com.torvetor.connect.servicelist.views;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.util.DateUtils;

import java.util.Calendar;

public class PortingDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Must be set before the user picks a date, because onDateSet calls it without a null check.
     */
    private DateSelectedListener listener = null;

    public void setListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Calendar c;
        if (args != null) {
            String date = args.getString(getString(StringResourceIds.key_dialog_message));
            c = DateUtils.parseCalendar(date, getString(StringResourceIds.format_porting_store));
        } else {
            c = Calendar.getInstance();
        }

        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based and DatePickerDialog takes them the same way, so March is
        // 2.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), StyleResources.AppPickerTheme, this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Only the date fields are set, so the returned millis keep the current time of day in the
        // default time zone; picking a day at 14:30 yields that day at 14:30.
        c.set(year, month, day);

        listener.onDateSelected(c.getTimeInMillis());
    }

    // listener

    public interface DateSelectedListener {
        void onDateSelected(long selectedTime);
    }
}
