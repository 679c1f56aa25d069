/*
 * Shows the usage groups of the selected subscription, one page per group, for a date range taken
 * from the launching intent. onCreate binds the views and reads the search extras, then fetchUsage
 * sends the request with this activity as listener. onResponse passes a UsageSummary to
 * showUsages, which builds the pager adapter, picks the start page and reveals the download
 * button; onError swaps the pager for the empty text. Arrow clicks, swipes and the start page all
 * set the value-name label through updateValueName. usageAdapter stays null until a summary is
 * shown, which is why moveBy checks it first.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiResponse;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.usage.UsageHistoryPagerAdapter;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.myaccount.models.UsageSummary;

import service.requests.RequestService;
import tracing.ClickTracer;

import java.util.List;

/**
 * context, screenName, the loading dialog and the analytics helpers used below are not declared
 * here and come from the superclass chain.
 */
public class UsageHistoryActivity extends HamburgerMenuActivity implements View.OnClickListener
{
    /**
     * Null until showUsages runs with a non-empty summary, so pager navigation before that point
     * is ignored by moveBy.
     */
    private UsageHistoryPagerAdapter usageAdapter;

    private TextView valueNameText, leftArrowText, rightArrowText;
    private ViewPager usagePager;
    private TextView emptyText;
    private ImageView downloadButton;

    /**
     * Defaults hold when the intent has no extras: not a search, with an empty id and empty dates.
     */
    private boolean searchFlag = false;
    private String searchId = "", startDate = "", endDate = "", displayDate = "";


    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both layouts must contain every id looked up below, since the lookups do not depend on
        // the theme.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_usage_history_dark : LayoutIds.activity_usage_history);
        screenName = getClass().getSimpleName();

        TextView searchedDateText = (TextView) findViewById(ResourceIds.textView_usageHistory_searchedDate);
        valueNameText = (TextView) findViewById(ResourceIds.textView_usageHistory_valueName);

        leftArrowText = (TextView) findViewById(ResourceIds.textView_usageHistory_leftArrow);
        rightArrowText = (TextView) findViewById(ResourceIds.textView_usageHistory_rightArrow);

        emptyText = (TextView) findViewById(ResourceIds.textView_usageHistory_valueEmpty);
        usagePager = (ViewPager) findViewById(ResourceIds.viewPager_usageHistory);


        leftArrowText.setOnClickListener(this);
        rightArrowText.setOnClickListener(this);

        View actionMenuInclude = findViewById(ResourceIds.include_header_actionMenu);
        ImageView backButton = (ImageView) actionMenuInclude.findViewById(ResourceIds.imageView_header_back);
        TextView titleText = (TextView) actionMenuInclude.findViewById(ResourceIds.textView_header_title);
        downloadButton = (ImageView) actionMenuInclude.findViewById(ResourceIds.imageView_header_download);

        // Overwritten a few lines down by the search-result or usage-summary title once searchFlag
        // is known.
        titleText.setText(getString(StringResourceIds.usageHistory_title_2));
        backButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // The extra keys are string resources, so a sender must use the same resources;
            // launchDownloadScreen writes its bundle with these same keys.
            searchFlag = extras.getBoolean(getString(StringResourceIds.key_search_flag), false);
            searchId = extras.getString(getResources().getString(StringResourceIds.key_search_id), "");
            startDate = extras.getString(getString(StringResourceIds.key_search_start_date), "");
            endDate = extras.getString(getString(StringResourceIds.key_search_end_date), "");
            displayDate = extras.getString(getString(StringResourceIds.key_search_display_date), "");
        }

        // searchFlag also changes paging: in search mode showUsages never matches searchId and
        // always starts at page 0.
        if (searchFlag)
        {
            titleText.setText(getString(StringResourceIds.myAccount_lbl_search_result));
        }
        else
        {
            titleText.setText(getString(StringResourceIds.myAccount_lbl_usage_summary));
        }

        // All views are looked up before the request starts, since onResponse and onError write
        // to them.
        fetchUsage(startDate, endDate);
        // Shown as passed in; empty when the intent carried no display date.
        searchedDateText.setText(displayDate);

        // Ask for contact permission.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
        {
            // Asked only when the permission is not yet granted; 108 is the request code returned
            // with the permission result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 108);
        }

        if (ThemeColors.isDarkTheme())
        {
            // Only the dark theme overrides the header background here; applyPrimaryHeaderStyle
            // then runs for both themes.
            actionMenuInclude.setBackgroundColor(ThemeColors.getPrimaryBackground(context));
        }

        applyPrimaryHeaderStyle();
    }


    /**
     * Swaps in the normal-state arrow drawables and disables both arrows; used for a one-item list
     * and on error.
     */
    private void disableArrows()
    {
        leftArrowText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_arrow_normal_left, 0, 0, 0);
        rightArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_normal_right, 0);
        leftArrowText.setEnabled(false);
        rightArrowText.setEnabled(false);
    }


    /**
     * Shows the loading indicator first; onResponse and onError hide it. Without subscriptions no
     * request is sent, so neither callback runs and only the error dialog appears.
     */
    private void fetchUsage(String startDate, String endDate)
    {
        showLoadingDialog();

        // Passing this as the listener routes the result to onResponse or onError below.
        RequestService requestService = new RequestService(context, CommonApplication.getInstance(), this);

        if (CommonActivity.selectedSubscription != null)
        {
            String usageURL = CommonActivity.selectedSubscription.getUsageDetailsURL();
            requestService.requestUsage(usageURL, startDate, endDate);
        }
        else
        {
            dismissLoadingDialog();
        }
    }


    /**
     * A null or empty summary returns before any view changes, so the pager stays without an
     * adapter and the download button is not shown.
     */
    private void showUsages(UsageSummary summary)
    {
        if (summary == null || summary.getUsages() == null || summary.getUsages().isEmpty())
            return;

        List<UsageSummary.UsageGroup> usages = summary.getUsages();

        // Disable navigation when there is only one item.
        if (usages.size() == 1)
        {
            disableArrows();
        }

        int startIndex = 0;


        boolean searchIdFound = false;
        int index = 0;

        // Determine our starting index (default is 1st item in the list)
        for (UsageSummary.UsageGroup i : usages)
        {
            // Skipped entries still advance index, so startIndex matches the position in the full
            // list the adapter holds.
            if (i == null || i.getName() == null || i.getValues() == null)
            {
                index++;
                continue;
            }

            // The match ignores case and runs only outside search mode; a later match overwrites
            // an earlier one, so names Data, voice, DATA with searchId data give startIndex 2.
            if (!searchFlag && i.getName().equalsIgnoreCase(searchId))
            {
                startIndex = index;
                searchIdFound = true;
            }


            index++;
        }

        // If the searched id is not in the list, add a placeholder item for it.
        if (!searchFlag && !searchIdFound)
        {
            // The placeholder has only a name, so the adapter receives an entry whose values were
            // never set.
            UsageSummary pseudoSummary = new UsageSummary();
            UsageSummary.UsageGroup pseudoGroup = pseudoSummary.new UsageGroup();
            pseudoGroup.setName(searchId);
            // Appended to the list returned by getUsages, which is the same list handed to the
            // adapter. With three entries the size becomes 4 and startIndex 3; with no extras
            // searchId is empty and the placeholder's name is empty too.
            usages.add(pseudoGroup);

            startIndex = usages.size() - 1;
        }

        usageAdapter = new UsageHistoryPagerAdapter(this, usages);
        usagePager.setAdapter(usageAdapter);
        // Added before setCurrentItem so that a page change caused by it also reaches
        // updateValueName.
        usagePager.addOnPageChangeListener(new PageChangeListener());

        // Starts from our desired index.
        usagePager.setCurrentItem(startIndex, true);
        // Called directly because the pager may fire no selection callback, for example when
        // startIndex is 0 on a fresh adapter, and the label would stay blank.
        updateValueName(startIndex);

        downloadButton.setVisibility(View.VISIBLE);
        // The handler is attached only here, so downloading becomes possible only after a summary
        // has been shown.
        downloadButton.setOnClickListener(view ->
        {
            ClickTracer.enterClick(view);
            try
            {
                onDownloadClicked(view);
            }
            finally
            {
                ClickTracer.exitClick();
            }
        });
    }


    /**
     * Method executed when the download
     * button in the header tab is clicked.
     *
     * @param v The clicked view.
     */
    private void onDownloadClicked(View v)
    {
        // The download screen is always opened in search mode with an empty id, using this
        // screen's stored dates, whichever page is showing.
        boolean isSearched = true;

        String searchedId = "";
        String startDate = this.startDate;
        String endDate = this.endDate;
        String displayDate = this.displayDate;

        launchDownloadScreen(isSearched, searchedId, startDate, endDate, displayDate);
    }


    /**
     * Method that launches the "Download" screen.
     *
     * @param isSearch      Flag that denotes if even is triggered by a search action.
     * @param searchId      The id that has been searched.
     * @param startDate     Usage Search Start Date.
     * @param endDate       Usage Search End Date.
     * @param displayDate   Usage Search display date.
     */
    private void launchDownloadScreen (boolean isSearch, String searchId, String startDate, String endDate, String displayDate)
    {
        // The logged screen name is this class name followed by the search-results suffix string.
        String mScreenName = screenName + getString(StringResourceIds.analytics_screen_search_results);
        logScreenLaunch(mScreenName);

        Bundle bundle = new Bundle();
        bundle.putBoolean(getResources().getString(StringResourceIds.key_search_flag), isSearch);
        bundle.putString(getResources().getString(StringResourceIds.key_search_id), searchId);

        bundle.putString(getResources().getString(StringResourceIds.key_search_start_date), startDate);
        bundle.putString(getResources().getString(StringResourceIds.key_search_end_date), endDate);
        bundle.putString(getResources().getString(StringResourceIds.key_search_display_date), displayDate);

        Intent intent = new Intent(this, UsageHistoryDownloadActivity.class);
        intent.putExtras(bundle);
        // 1001 is the request code returned with the download screen's result.
        startActivityForResult(intent, 1001);
    }


    @Override
    public void onResponse(ApiResponse apiResponse)
    {
        // Dismissed before the model is checked, so every response clears the loader; a model that
        // is not a UsageSummary leaves the screen unchanged.
        dismissLoadingDialog();

        if (apiResponse != null && apiResponse.getResponseModel() != null && apiResponse.getResponseModel() instanceof UsageSummary)
            showUsages((UsageSummary) apiResponse.getResponseModel());
    }


    @Override
    public void onError(ApiResponse apiResponse)
    {
        dismissLoadingDialog();
        // Errors disable navigation and hide both the pager and the download button, whatever a
        // previous response showed.
        disableArrows();

        emptyText.setVisibility(View.VISIBLE);
        usagePager.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v)
    {
        ClickTracer.enterClick(v);
        try
        {
            int id = v.getId();
            if (id == ResourceIds.imageView_header_back)
            {
                finish();
            }
            else if (id == ResourceIds.textView_usageHistory_leftArrow)
            {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_searchUsage_data));
                // Moves one page back, wrapping from the first page to the last; the right arrow
                // below moves forward and wraps from the last page to the first.
                moveBy(-1);
            }
            else if (id == ResourceIds.textView_usageHistory_rightArrow)
            {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_searchUsage_voice));
                moveBy(1);
            }
        }
        finally
        {
            ClickTracer.exitClick();
        }
    }


    /**
     * Wraps around the adapter's count. With count 3, from page 0 a step of -1 gives 2, and from
     * page 2 a step of +1 gives 3, which becomes 0.
     */
    private int nextIndex (int incrementBy)
    {
        int currentItem = usagePager.getCurrentItem();
        int nextIndex = currentItem + incrementBy;
        // usageAdapter must be non-null here; moveBy is the only caller and checks it.
        int count = usageAdapter.getCount();

        if (nextIndex <= -1)
        {
            nextIndex = count - 1;
        }
        else if (nextIndex >= count)
        {
            nextIndex = 0;
        }

        return nextIndex;
    }


    private void moveBy (int incrementBy)
    {
        if (usageAdapter == null)
            return;

        int nextIndex = nextIndex(incrementBy);
        usagePager.setCurrentItem(nextIndex, true);
        // Sets the label directly as well as through the page listener, so it is correct even if
        // no selection callback fires.
        updateValueName(nextIndex);
    }


    private void updateValueName (int i)
    {
        // Falls back to an empty label when usageAdapter.getPageTitle(i) is null.
        String valueName = usageAdapter.getPageTitle(i) != null ? usageAdapter.getPageTitle(i).toString() : "";
        valueNameText.setText(valueName);
    }


    /**
     * Swipes reach updateValueName through onPageSelected; scroll and state changes are ignored.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageSelected(int position)
        {
            // The enter and exit calls bracket the label update, and finally runs exitPageSelected
            // even if updating throws.
            ClickTracer.enterPageSelected(position);
            try
            {
                updateValueName(position);
            }
            finally
            {
                ClickTracer.exitPageSelected();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    }

}
