package com.torvetor.connect.product.views;

import app.plan2.TitleUtils;

import app.theme.ThemeColors;

import tracing.ClickTracer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.dialogs.DatePickerFragment;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.myaccount.views.UsageHistoryActivity;
import com.torvetor.connect.product.tabs.myaccount.views.UsageHistoryDownloadActivity;

import app.resources.StringResourceIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;
import app.util.StringUtils;

/**
 * This class handles the Usage Search feature
 *
 */
public class UsageSearchActivity extends HamburgerMenuActivity
        implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener, DatePickerFragment.DatePickerListener
{
    /**
     * Static, so the selected range is shared by every instance of this screen; onCreate resets
     * both fields whenever a new instance is created.
     */
    private static Date startDate;
    private static Date endDate;

    private TextView startValueView;
    private TextView endValueView;

    /**
     * Get default 'From' date when this page starts.
     * The number of days before today is taken from the resources.
     * @return Default start date
     */
    private Date getDefaultStartDate()
    {
        // Today minus the configured span, keeping the current time of day. For example, a span of
        // 30 gives the moment exactly 30 days before now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -getResources().getInteger(IntegerIds.myAccounts_daysBetween));
        return calendar.getTime();
    }

    /**
     * Add usage search date range TO the input date
     * @param date Input date
     * @return Sum of input date plus date range
     */
    private Date addDaysBetween(Date date)
    {
        // Moves the given date forward by the same configured span used for the default start
        // date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, getResources().getInteger(IntegerIds.myAccounts_daysBetween));
        return calendar.getTime();
    }

    /**
     * Checks if date range is not within limit
     * @return true if the date range exceeds the allowed limit
     */
    private boolean isRangeValid()
    {
        // Both dates are formatted in the REST API format before comparing, so the check sees only
        // the fields that format keeps.
        String dateFormat = getString(StringResourceIds.format_rest_api);
        String startDate = DateUtils.formatDate(UsageSearchActivity.startDate, dateFormat);
        String endDate = DateUtils.formatDate(UsageSearchActivity.endDate, dateFormat);

        // Inverted on purpose: true means the pair is outside the maximum allowed span.
        return !(DateUtils.isWithinDays(dateFormat, startDate, endDate,
            getResources().getInteger(IntegerIds.myAccounts_daysBetween_maxAllowed)));
    }

    /**
     * Opens Search Results Page
     * @param dataOnly Search flag
     * @param category Search id
     * @param startDate Start date (Rest API format)
     * @param endDate End date (Rest API format)
     * @param searchDisplay Date range display (For header display purpose)
     */
    private void openSearchResults(boolean dataOnly, String category, String startDate, String endDate, String searchDisplay)
    {
        // screenName is the static set in onCreate; the suffix separates this launch from the
        // download launch in analytics.
        logScreenLaunch(screenName + getString(StringResourceIds.analytics_screen_search_results));

        Bundle bundle = new Bundle();
        bundle.putBoolean(getResources().getString(StringResourceIds.key_search_flag), dataOnly);
        bundle.putString(getResources().getString(StringResourceIds.key_search_id), category);
        bundle.putString(getResources().getString(StringResourceIds.key_search_start_date), startDate);
        bundle.putString(getResources().getString(StringResourceIds.key_search_end_date), endDate);
        bundle.putString(getResources().getString(StringResourceIds.key_search_display_date), searchDisplay);

        Intent intent = new Intent(this, UsageHistoryActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing here means Back from the results page does not return to this search screen.
        finish();
    }
    /**
     * Opens Download Usage history
     * @param startDate Start date (Rest API format)
     * @param endDate End date (Rest API format)
     * @param searchDisplay Date range display (For header display purpose)
     */
    private void startDownload(String startDate, String endDate, String searchDisplay)
    {
        logScreenLaunch(screenName + getString(StringResourceIds.analytics_screen_search_download));

        // File-name dates are built from the static fields rather than the REST-format strings
        // passed in, using a separate file-name format.
        String startDateFile = StringUtils.removeDots(DateUtils.formatDate(UsageSearchActivity.startDate,
            getString(StringResourceIds.format_usageHistory_fileName)));
        String endDateFile = StringUtils.removeDots(DateUtils.formatDate(UsageSearchActivity.endDate,
            getString(StringResourceIds.format_usageHistory_fileName)));

        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(StringResourceIds.key_search_start_date), startDate);
        bundle.putString(getResources().getString(StringResourceIds.key_search_end_date), endDate);
        bundle.putString(getResources().getString(StringResourceIds.key_search_start_date_fileName), startDateFile);
        bundle.putString(getResources().getString(StringResourceIds.key_search_end_date_fileName), endDateFile);
        bundle.putString(getResources().getString(StringResourceIds.key_search_display_date), searchDisplay);

        Intent intent = new Intent(this, UsageHistoryDownloadActivity.class);
        intent.putExtras(bundle);
        // This screen is not finished, so the download result comes back to onActivityResult under
        // request code 1001.
        startActivityForResult(intent, 1001);
    }

    /**
     * Handle selected date from the Date picker
     * @param date Selected date
     * @param flag From(0) or To(1)
     */
    @Override
    public void onDateChosen(Date date, int flag)
    {
        String dateFormat = getString(StringResourceIds.format_usageSearch_display);
        String formattedDate = StringUtils.removeDots(DateUtils.formatDate(date, dateFormat));

        // FROM
        if (flag == 0)
        {
            // When the new start date takes the range past the maximum span, the end date is reset
            // to start plus the default span.
            UsageSearchActivity.startDate = date;
            startValueView.setText(formattedDate);

            if (isRangeValid())
                UsageSearchActivity.endDate = addDaysBetween(date);

            // The end label is refreshed every time, because endDate may have just been moved.
            formattedDate = StringUtils.removeDots(DateUtils.formatDate(endDate, dateFormat));

            endValueView.setText(formattedDate);
        }
        // TO
        else if (flag == 1)
        {
            // Choosing the To date never adjusts the start date; an oversized range is rejected
            // later in search.
            UsageSearchActivity.endDate = date;
            endValueView.setText(formattedDate);
        }
    }

    /**
     * Action for Search button
     * @param download true if navigated from the download button
     */
    public void search(boolean download)
    {
        String dateFormat = getString(StringResourceIds.format_rest_api);

        /* No futureDates */
        boolean isFutureDate = DateUtils.isValidFutureDate(dateFormat, DateUtils.formatDate(startDate, dateFormat),
                DateUtils.formatDate(endDate, dateFormat));

        // The future-date check runs first, so a range that is both in the future and too long
        // only reports the future-date error.
        if (isFutureDate)
        {
            showErrorDialog(getString(StringResourceIds.myAccount_dialog_futureDates));
        }
        /* Date range limit */
        else
        {
            boolean startDateWithinEndDate;
            startDateWithinEndDate = DateUtils.isWithinDays(dateFormat, DateUtils.formatDate(startDate, dateFormat),
                    DateUtils.formatDate(endDate, dateFormat), getResources().getInteger(IntegerIds.myAccounts_daysBetween_maxAllowed));

            if (startDateWithinEndDate)
            {
                String format = getString(StringResourceIds.format_usageSearch_display);
                String searchDisplay = StringUtils.removeDots(DateUtils.formatDate(startDate, format)) + " - "
                        + StringUtils.removeDots(DateUtils.formatDate(endDate, format));

                // The locals below shadow the static fields, so the statics must be reached
                // through the class name.
                dateFormat = getString(StringResourceIds.format_rest_api);
                String startDate = DateUtils.formatDate(UsageSearchActivity.startDate, dateFormat);
                String endDate = DateUtils.formatDate(UsageSearchActivity.endDate, dateFormat);

                if (download)
                    startDownload(startDate, endDate, searchDisplay);
                else
                    openSearchResults(true, "", startDate, endDate, searchDisplay);
            }
            else
                showErrorDialog(getString(StringResourceIds.myAccount_dialog_daysBetween));
        }
    }

    /**
     * Opens Date Picker fragment
     * @param date Existing date value to display in the picker
     * @param flag From(0) or To(1)
     */
    public void showDatePicker(Date date, int flag)
    {
        try
        {
            // The picker receives the current value in the request format, not the display format.
            String currentValue = DateUtils.formatDate(date, getString(StringResourceIds.format_usageSearch_request));

            Bundle bundle = new Bundle();
            bundle.putString(getString(StringResourceIds.key_dialog_message), currentValue);
            bundle.putInt(getString(StringResourceIds.key_dialog_flag), flag);

            DatePickerFragment fragment = new DatePickerFragment();
            fragment.setArguments(bundle);
            fragment.setListener(this);
            // show() can throw IllegalStateException once the activity has saved its state. The
            // error is logged and any loading indicator is cleared instead of crashing.
            fragment.show(getFragmentManager(), "DatePicker");
        }
        catch (IllegalStateException e)
        {
            logException(e);
            dismissLoadingDialog();
        }
    }

    /**
     * Handle the result of the usage history download
     * @param requestCode Request code to identify the result source
     * @param resultCode Download result
     * @param data Result data holding an optional message
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001)
        {
            String message = "";

            // 2001 is the download screen's no-data result code. It shows a fixed message whether
            // or not extras were sent.
            if (resultCode == 2001)
            {
                message = TitleUtils.getMessage(getString(StringResourceIds.usageHistoryDownload_messageNoData));
            }
            else if (resultCode == RESULT_CANCELED)
            {
                // error message
                if (data != null && StringUtils.hasValue(data.getStringExtra(getString(StringResourceIds.key_dialog_message))))
                    message = data.getStringExtra(getString(StringResourceIds.key_dialog_message));
            }

            // Results other than no-data or cancelled leave message empty, so no dialog appears.
            if (StringUtils.hasValue(message))
            {
                showAlertDialog(getString(StringResourceIds.dialog_tag_error),
                        TitleUtils.onGetTitle(getString(StringResourceIds.usageHistoryDownload_title)), message,
                        getString(StringResourceIds.action_ok));
            }
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // ON CLICK ACTIONS ///////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {

        // end() sits in finally, so tracing is closed even if a click handler throws.
        ClickTracer.begin (v);
        try {
            // Hides the keyboard before any action, including those that open a dialog or leave
            // the screen.
            onHideKeyboard(v);

            int id = v.getId();
            if (id == ResourceIds.imageView_header_back) {

                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_changePassword_back));
                finish();
            } else if (id == ResourceIds.textView_usageSearch_valueFrom) {
                showDatePicker(startDate, 0);
            } else if (id == ResourceIds.textView_usageSearch_valueTo) {
                showDatePicker(endDate, 1);
            } else if (id == ResourceIds.action_search) {
                search(false);
            } else if (id == ResourceIds.action_download) {
                search(true);
            }
        }
        finally {
            ClickTracer.end ();
        }
    }

    /**
     * Override Default implementation of OnCreate
     * @param savedInstanceState Saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_usage_search_dark : LayoutIds.activity_usage_search);
        // Writes the shared static screenName that later analytics calls read.
        BaseActivity.screenName = getClass().getSimpleName();

        View viewContainer = findViewById(ResourceIds.viewContainer);

        startValueView = (TextView) findViewById(ResourceIds.textView_usageSearch_valueFrom);
        endValueView = (TextView) findViewById(ResourceIds.textView_usageSearch_valueTo);

        // Default start and end date
        startDate = getDefaultStartDate();
        endDate = new Date();

        String startDateDefault = DateUtils.formatDate(startDate, getString(StringResourceIds.format_usageSearch_display));
        String endDateDefault = DateUtils.formatDate(endDate, getString(StringResourceIds.format_usageSearch_display));

        startDateDefault = StringUtils.removeDots(startDateDefault);
        endDateDefault = StringUtils.removeDots(endDateDefault);

        startDateDefault = StringUtils.removeDots(startDateDefault);
        endDateDefault = StringUtils.removeDots(endDateDefault);

        startValueView.setText(startDateDefault);
        endValueView.setText(endDateDefault);

        startValueView.setOnClickListener(this);
        endValueView.setOnClickListener(this);

        View incHeader = findViewById(ResourceIds.include_header_actionMenu);
        ImageView imageBack = (ImageView) incHeader.findViewById(ResourceIds.imageView_header_back);
        TextView textViewTitle = (TextView) incHeader.findViewById(ResourceIds.textView_header_title);

        Button buttonSearch = (Button) findViewById(ResourceIds.action_search);
        Button buttonDownload = (Button) findViewById(ResourceIds.action_download);

        textViewTitle.setText(getString(StringResourceIds.usageSearch_title));

        imageBack.setOnClickListener(this);
        buttonSearch.setOnClickListener(this);
        buttonDownload.setOnClickListener(this);
        viewContainer.setOnTouchListener(this);

        if (ThemeColors.isDarkTheme())
        {
            // In dark theme, the header gets the theme's primary background colour before the
            // common header style is applied.
            incHeader.setBackgroundColor(ThemeColors.getPrimaryBackground(context));
        }

        applyPrimaryHeaderStyle();
    }

    /**
     * Perform action on click of action menu button
     * @param textView Used to get action
     * @param actionId Identifies the pressed menu button
     * @param event Key event
     * @return true if the action is "done"
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        onHideKeyboard(textView);
        // Only the Done action is consumed; other IME actions keep their default handling.
        return actionId == EditorInfo.IME_ACTION_DONE;
    }

    /**
     * Override OnTouch implementation to hide keyboard
     * @param v View that was touched
     * @param event Touch event
     * @return Default return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        onHideKeyboard(v);
        // Returns false so the touch is not consumed, and the touched view still handles it after
        // the keyboard is hidden.
        return false;
    }

    private void showErrorDialog(String message) {
        showAlertDialog(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.lbl_error), message,
                getString(StringResourceIds.action_ok));
    }
}
