/*
 * Shows usage records for a search made on the usage history screen. onCreate reads the search ID,
 * selected date and display date from the intent extras, shows them, and asks RequestService for
 * the selected subscription's usage summary. This activity is the request's callback: onResponse
 * fills the RecyclerView through UsageDetailsAdapter and onError shows the empty text. A loading
 * dialog covers the request and is dismissed on each path.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.myaccount.models.UsageDetailsResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.api.ApiResponse;
import service.requests.RequestService;
import app.resources.StringResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.usage.UsageDetailsAdapter;

import java.util.ArrayList;

public class UsageDetailsActivity extends HamburgerMenuActivity implements View.OnClickListener {

    /**
     * Holds the search ID exactly as received; only the request copy has its spaces replaced, so
     * the header text and the adapter get the original value.
     */
    private String searchId = "";
    private RecyclerView usageList;
    private TextView emptyView;
    /**
     * The parameter shadows the field, so the space replacement affects only the request. With no
     * selected subscription no request is made and the loading dialog is dismissed at once;
     * otherwise onResponse or onError dismisses it.
     */
    private void loadUsageSummary(String selectedDate, String searchId) {
        showLoadingDialog();
        searchId = searchId.replaceAll(" ", getString(StringResourceIds.restful_getRequest_replaceEmptySpace));

        ServiceListResponse.Subscriptions subscriptions = CommonActivity.selectedSubscription;

        if (subscriptions != null) {
            String id = String.valueOf(subscriptions.getId());
            // The request path is the summary resource format filled with the subscription's ID.
            String requestString = String.format(getString(StringResourceIds.restfulService_request_usage_summary), id);

            // This activity is passed both as the context and as the callback receiving onResponse
            // and onError.
            RequestService rs = new RequestService(this, CommonApplication.getInstance(), this);
            rs.requestUsageSummary(requestString, selectedDate, searchId);
        } else {
            dismissLoadingDialog();
        }
    }


    private void showUsages(UsageDetailsResponse response) {
        // A null response, a null list or an empty list all show the empty text and hide the list.
        if (response != null && response.getUsages() != null && !response.getUsages().isEmpty()) {
            ArrayList<UsageDetailsResponse.UsageRecord> list = response.getUsages();

            // A fresh layout manager and adapter are attached on each successful response.
            RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
            UsageDetailsAdapter adapter = new UsageDetailsAdapter(context, list, searchId);

            usageList.setLayoutManager(manager);
            usageList.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            usageList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();

        if (response != null) {
            // A response whose model is not a UsageDetailsResponse is ignored after the loading
            // dialog closes, leaving the list and the empty text unchanged.
            if (response.getResponseModel() != null && response.getResponseModel() instanceof UsageDetailsResponse) {
                showUsages((UsageDetailsResponse) response.getResponseModel());
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        // Every error shows the empty text and hides the list, whatever the failure.
        dismissLoadingDialog();

        emptyView.setVisibility(View.VISIBLE);
        usageList.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        ClickTracer.enter(v);
        try {
            int id = v.getId();
            // Only the back image is handled here; it is the only view this activity registers as
            // a click target.
            if (id == ResourceIds.imageView_header_back) {
                finish();
            }
        } finally {
            ClickTracer.exit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_usage_details_dark : LayoutIds.activity_usage_details);
        screenName = this.getClass().getSimpleName();


        TextView searchedDate;
        TextView searchedData;
        int headerId = ResourceIds.include_header_actionMenu;

        searchedDate = (TextView) findViewById(ResourceIds.textView_usageHistory_searchedDate);
        searchedData = (TextView) findViewById(ResourceIds.textView_usageHistory_valueName);
        emptyView = (TextView) findViewById(ResourceIds.textView_usageHistory_valueEmpty);
        usageList = (RecyclerView) findViewById(ResourceIds.listView_usageHistory);


        View header = findViewById(headerId);
        ImageView backButton = (ImageView) header.findViewById(ResourceIds.imageView_header_back);
        TextView logoText = (TextView) header.findViewById(ResourceIds.textView_header_title);
        logoText.setText(getString(StringResourceIds.usageDetails_title_3));
        backButton.setOnClickListener(this);

        String selectedDate = "";
        String displayDate = "";
        Bundle intent = getIntent().getExtras();

        if (intent != null) {
            // Missing extras fall back to empty strings, so an empty search ID still goes through
            // the request, where the replacement is harmless.
            searchId = intent.getString(getResources().getString(StringResourceIds.key_search_id), "");
            selectedDate = intent.getString(getString(StringResourceIds.key_search_selected_date), "");
            displayDate = intent.getString(getString(StringResourceIds.key_search_display_date), "");
        }

        logoText.setText(getString(StringResourceIds.usageDetails_title_3));
        searchedData.setText(searchId);

        loadUsageSummary(selectedDate, searchId);

        searchedDate.setText(displayDate);

        // In the dark theme the header background is set before applyPrimaryHeaderStyle runs.
        if (ThemeColors.isDarkTheme()) {
            header.setBackgroundColor(ThemeColors.getPrimaryBackground(context));
        }
        applyPrimaryHeaderStyle();
    }
}
