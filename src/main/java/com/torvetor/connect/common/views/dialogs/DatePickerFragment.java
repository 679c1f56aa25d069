/*
 * A themed date picker that opens at a date taken from the arguments and reports the chosen date,
 * with the mode flag it was opened with, to a listener set by the caller. Mode 3 caps selection at
 * ten years before today, and a fragment tag ending in "Dob" adds a year-selection hint as the
 * title.
 */
package com.torvetor.connect.common.views.dialogs;

import app.theme.ThemeColors;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.util.DateUtils;
import app.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener
{
    public interface DatePickerListener
    {
        void onDateChosen(Date calendar, int flag);
    }

    /**
     * Must be set through setListener before a date is picked, since onDateSet calls it directly.
     */
    private DatePickerListener listener;
    public void setListener(DatePickerListener listener)
    {
        this.listener = listener;
    }

    /**
     * Stays -1 without arguments; with arguments it takes the flag value, which Bundle.getInt
     * returns as 0 when the key is absent.
     */
    int pickerMode = -1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final Calendar calendar;
        Bundle args = getArguments();
        if (args != null)
        {
            pickerMode = args.getInt(getString(StringResourceIds.key_dialog_flag));
            String fromDate = args.getString(getString(StringResourceIds.key_dialog_message));
            // The date string is parsed with the request format from resources.
            calendar = DateUtils.parseCalendar(fromDate, getString(StringResourceIds.format_usageSearch_request));
        }
        else
        {
            calendar = Calendar.getInstance();
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, the same convention DatePickerDialog uses, so March
        // passes through as 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog;
        if (ThemeColors.isDarkTheme())
        {
            dialog = new DatePickerDialog(getActivity(), StyleResources.AppPickerTheme_Dark, this, year, month, day);
        }
        else
        {
            dialog = new DatePickerDialog(getActivity(), StyleResources.AppPickerTheme, this, year, month, day);
        }

        if (pickerMode == 3)
        {
            //latest selectable date is ten years ago
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.YEAR, -10);
            // setMaxDate takes epoch milliseconds; the time of day comes from the current moment.
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }

        // Any failure while reading the tag only skips the hint title.
        try
        {
            String tag = getTag();
            if (StringUtils.hasValue(tag) && tag.endsWith("Dob"))
            {
                dialog.setTitle(getString(StringResourceIds.msg_dob_yearSelection_tip));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker dp, int year, int month, int day)
    {
        // Send result back to listener
        Calendar chosen = Calendar.getInstance();
        // The calendar starts at now, so the chosen day keeps the current time of day; the
        // picker's zero-based month goes straight into set.
        chosen.set(year, month, day);
        listener.onDateChosen(chosen.getTime(), pickerMode);
    }
}
