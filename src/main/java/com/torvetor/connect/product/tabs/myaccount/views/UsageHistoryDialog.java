/*
 * Dialog fragment that shows the same usage pager as the screen version, driven by fragment
 * arguments instead of intent extras. onCreateView binds the views, reads the search values and
 * requests usage through the host activity, with this dialog as listener. onResponse hands a
 * UsageSummary to showUsages, which builds the adapter and picks the start page; onError hides the
 * pager and shows the empty text. Arrow clicks, swipes and the start page all update the
 * value-name label through updateValueName. It shows a search icon in search mode, has a close
 * button instead of back and offers no download.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.usage.UsageHistoryPagerAdapter;
import service.requests.RequestService;
import tracing.ClickTracer;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.myaccount.models.UsageSummary;
import com.torvetor.connect.product.views.ProductTabsDialog;

import java.util.List;

/**
 * activity and trackEvent are not declared here and come from ProductTabsDialog.
 */
public class UsageHistoryDialog extends ProductTabsDialog implements View.OnClickListener, ResponseListener
{
    private static UsageHistoryDialog instance;
    /**
     * Null until a non-empty summary arrives; moveBy returns early while it is null.
     */
    private UsageHistoryPagerAdapter usageAdapter;

    private TextView valueNameText, leftArrowText, rightArrowText;
    private ViewPager usagePager;
    private TextView emptyText;
    private boolean searchFlag = false;
    private String searchId = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so the layout's root layout parameters are not applied here;
        // the returned view becomes the dialog's content.
        View content = inflater.inflate(LayoutIds.dialog_usage_history, null);

        TextView titleText = (TextView) content.findViewById(ResourceIds.textView_usageHistory_title);
        TextView searchedDateText = (TextView) content.findViewById(ResourceIds.textView_usageHistory_searchedDate);
        valueNameText = (TextView) content.findViewById(ResourceIds.textView_usageHistory_valueName);

        leftArrowText = (TextView) content.findViewById(ResourceIds.textView_usageHistory_leftArrow);
        rightArrowText = (TextView) content.findViewById(ResourceIds.textView_usageHistory_rightArrow);

        emptyText = (TextView) content.findViewById(ResourceIds.textView_usageHistory_valueEmpty);

        ImageView searchIcon = (ImageView) content.findViewById(ResourceIds.imageView_usageHistory_search);
        ImageView closeButton = (ImageView) content.findViewById(ResourceIds.imageView_close);
        usagePager = (ViewPager) content.findViewById(ResourceIds.viewPager_usageHistory);

        leftArrowText.setOnClickListener(this);
        rightArrowText.setOnClickListener(this);

        closeButton.setOnClickListener(this);

        // Kept as locals because only fetchUsage needs the dates and nothing later reads them
        // again.
        String startDate = "";
        String endDate = "";
        String displayDate = "";

        Bundle args = getArguments();
        if (args != null)
        {
            searchFlag = args.getBoolean(getString(StringResourceIds.key_search_flag), false);
            searchId = args.getString(getResources().getString(StringResourceIds.key_search_id), "");
            startDate = args.getString(getString(StringResourceIds.key_search_start_date), "");
            endDate = args.getString(getString(StringResourceIds.key_search_end_date), "");
            displayDate = args.getString(getString(StringResourceIds.key_search_display_date), "");
        }

        // The title and the search icon both follow searchFlag: the search-result title with the
        // icon, or the usage-summary title without it.
        if (searchFlag)
        {
            titleText.setText(getString(StringResourceIds.myAccount_lbl_search_result));
            searchIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            titleText.setText(getString(StringResourceIds.myAccount_lbl_usage_summary));
            searchIcon.setVisibility(View.GONE);
        }

        // Every view is bound before the request, since onResponse and onError write to them.
        fetchUsage(startDate, endDate);
        searchedDateText.setText(displayDate);

        return content;
    }


    private void disableArrows()
    {
        leftArrowText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_arrow_normal_left, 0, 0, 0);
        rightArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_normal_right, 0);
        leftArrowText.setEnabled(false);
        rightArrowText.setEnabled(false);
    }


    private void fetchUsage(String startDate, String endDate)
    {
        // Loading and error UI go through the host activity. Without subscriptions no request is
        // sent, so neither onResponse nor onError runs.
        activity.showLoadingDialog();

        // The host activity is the context and this dialog the listener, so results arrive in this
        // dialog's onResponse or onError.
        RequestService requestService = new RequestService(activity, CommonApplication.getInstance(), this);

        if (CommonActivity.selectedSubscription != null)
        {
            String usageURL = CommonActivity.selectedSubscription.getUsageDetailsURL();
            requestService.requestUsage(usageURL, startDate, endDate);
        }
        else
        {
            activity.dismissLoadingDialog();
        }
    }


    /**
     * Nothing changes on a null or empty summary. Entries lacking a name or values still advance
     * index. When no name matches searchId, a placeholder is appended and becomes the start page.
     */
    private void showUsages(UsageSummary summary)
    {
        if (summary == null || summary.getUsages() == null || summary.getUsages().isEmpty())
            return;

        List<UsageSummary.UsageGroup> usages = summary.getUsages();

        // Disable navigation when there is only one item.
        if (usages.size() == 1)
        {
            // With one item both arrows are disabled, though swiping still works since the adapter
            // is set below.
            disableArrows();
        }

        int startIndex = 0;


        boolean searchIdFound = false;
        int index = 0;

        // Determine our starting index (default is 1st item in the list)
        for (UsageSummary.UsageGroup i : usages)
        {
            if (i == null || i.getName() == null || i.getValues() == null)
            {
                index++;
                continue;
            }

            // Matching ignores case and is skipped in search mode; the last matching name wins, so
            // names Data, voice, DATA with searchId data give startIndex 2.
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
            UsageSummary pseudoSummary = new UsageSummary();
            UsageSummary.UsageGroup pseudoGroup = pseudoSummary.new UsageGroup();
            pseudoGroup.setName(searchId);
            usages.add(pseudoGroup);

            // For example, three groups with no match make the list size 4 and startIndex 3; in
            // search mode this branch is skipped and startIndex stays 0.
            startIndex = usages.size() - 1;
        }

        // The adapter gets the host activity as its context, because this class is a fragment
        // rather than an activity.
        usageAdapter = new UsageHistoryPagerAdapter(activity, usages);
        usagePager.setAdapter(usageAdapter);
        // Added before setCurrentItem so that a page change caused by it updates the label.
        usagePager.addOnPageChangeListener(new PageChangeListener());

        // Starts from our desired index.
        usagePager.setCurrentItem(startIndex, true);
        // Called directly because no selection callback may fire, for example when the start page
        // is 0.
        updateValueName(startIndex);
    }
    
    
    @Override
    public void onResponse(ApiResponse apiResponse)
    {
        // Dismissed before the model is checked; a model that is not a UsageSummary leaves the
        // dialog as it was.
        activity.dismissLoadingDialog();

        if (apiResponse != null && apiResponse.getResponseModel() != null && apiResponse.getResponseModel() instanceof UsageSummary)
            showUsages((UsageSummary) apiResponse.getResponseModel());
    }


    @Override
    public void onError(ApiResponse apiResponse)
    {
        activity.dismissLoadingDialog();
        // The pager is hidden and the empty text shown, replacing whatever a previous response
        // displayed.
        disableArrows();

        emptyText.setVisibility(View.VISIBLE);
        usagePager.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v)
    {
        ClickTracer.enterClick(v);
        try
        {
            int id = v.getId();
            if (id == ResourceIds.imageView_close)
            {
                // Closes the dialog; setShowsDialog(false) then runs only when the static instance
                // is non-null.
                dismiss();

                if (instance != null)
                    instance.setShowsDialog(false);
            }
            else if (id == ResourceIds.textView_usageHistory_leftArrow)
            {
                // Logs the click through trackEvent, then moves one page back with wrap-around;
                // the right arrow below moves forward the same way.
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_searchUsage_data));
                moveBy(-1);
            }
            else if (id == ResourceIds.textView_usageHistory_rightArrow)
            {
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_searchUsage_voice));
                moveBy(1);
            }
        }
        finally
        {
            ClickTracer.exitClick();
        }
    }


    /**
     * Wraps at both ends: with count 4, from page 3 a step of +1 gives 4, which becomes 0, and
     * from page 0 a step of -1 gives 3.
     */
    private int nextIndex (int incrementBy)
    {
        int currentItem = usagePager.getCurrentItem();
        int nextIndex = currentItem + incrementBy;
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
        // Arrow clicks before the first summary, or after an error, do nothing.
        if (usageAdapter == null)
            return;

        int nextIndex = nextIndex(incrementBy);
        usagePager.setCurrentItem(nextIndex, true);
        updateValueName(nextIndex);
    }


    private void updateValueName (int i)
    {
        // Falls back to an empty label when usageAdapter.getPageTitle(i) is null.
        String valueName = usageAdapter.getPageTitle(i) != null ? usageAdapter.getPageTitle(i).toString() : "";
        valueNameText.setText(valueName);
    }


    /**
     * onPageSelected keeps the label in step with swipes; the other two callbacks do nothing.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageSelected(int position)
        {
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
