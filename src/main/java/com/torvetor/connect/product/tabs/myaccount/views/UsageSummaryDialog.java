package com.torvetor.connect.product.tabs.myaccount.views;

import service.requests.RequestService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.usage.UsageDetailsAdapter;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.myaccount.models.UsageDetailsResponse;
import com.torvetor.connect.product.views.ProductTabsDialog;

import java.util.ArrayList;

/**
 * UsageSummaryDialog:
 * Provides the user with information about various usage types.
 */

public class UsageSummaryDialog extends ProductTabsDialog implements View.OnClickListener, ResponseListener {

    //General variables
    private static UsageSummaryDialog activeInstance;

    //UI variables
    private RecyclerView usageList;

    /**
     * Shown, with the list hidden, when the response has no records or the request fails.
     */
    private TextView emptyText;

    //General variables
    private String searchId = "";

    /**
     * requestUsageSummary:
     * Request usage summary for the selected date and search id.
     */
    private void requestUsageSummary(String selectedDate, String searchId) {

        //Display progress dialog
        activity.showLoadingDialog();

        //Initialize variables
        String selectedSearchValue = searchId;

        //There should be no empty spaces when sending url.
        selectedSearchValue = selectedSearchValue.replaceAll(" ",
                getString(StringResourceIds.restful_getRequest_replaceEmptySpace));

        //Get url based on user's subscription.
        if (CommonActivity.selectedSubscription != null) {

            String productId = String.valueOf(CommonActivity.selectedSubscription.getId());

            //Initialize variables
            String urlPattern = getString(StringResourceIds.restfulService_request_usage_summary);
            // The pattern takes the subscription id as its format argument.
            String url = String.format(urlPattern, productId);

            //Initialize request
            RequestService requestService = new RequestService(getActivity(), CommonApplication.getInstance(), this);
            // searchId is sent with its spaces already replaced. The result arrives in onResponse
            // or onError, because this dialog is passed in as the listener.
            requestService.requestUsageSummary(url, selectedDate, selectedSearchValue);
        } else {
            //Dismiss progress dialog
            activity.dismissLoadingDialog();
        }
    }

    /**
     * showUsages:
     * Show all the usages associated with the service type.
     */
    private void showUsages(UsageDetailsResponse usages) {

        //If usages are valid
        boolean isValid = (usages != null && usages.getUsages() != null && !usages.getUsages().isEmpty());
        // With no records the empty text is shown instead. Otherwise the records are listed and
        // searchId is passed on to the adapter.
        if (isValid) {
            //Initialize variables
            ArrayList<UsageDetailsResponse.UsageRecord> searches = usages.getUsages();

            //Create the adapter
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
            UsageDetailsAdapter productAdapter = new UsageDetailsAdapter(this.getContext(), searches, searchId);

            //Set the adapter to layout view
            usageList.setLayoutManager(linearLayoutManager);
            usageList.setAdapter(productAdapter);
        } else {
            //There is no data to be displayed
            emptyText.setVisibility(View.VISIBLE);
            usageList.setVisibility(View.GONE);
        }
    }

    /**
     * A null model or a model of another type only dismisses the spinner and leaves the dialog as
     * it was.
     */
    @Override
    public void onResponse(ApiResponse apiResponse) {

        //Dismiss progress dialog
        activity.dismissLoadingDialog();

        //We can receive the response model if it is valid
        if (apiResponse != null && apiResponse.getResponseModel() != null && apiResponse.getResponseModel() instanceof UsageDetailsResponse) {

            //Initialize variables
            final UsageDetailsResponse usageSearch = (UsageDetailsResponse) apiResponse.getResponseModel();

            //Show usage search to the user
            showUsages(usageSearch);
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {

        //Dismiss progress dialog
        activity.dismissLoadingDialog();

        //Display empty layout
        emptyText.setVisibility(View.VISIBLE);
        usageList.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        tracing.ClickTracer.begin(view);
        try {
            if (view.getId() == ResourceIds.imageView_close) {

                //Dismiss the dialog
                dismiss();

                // The dialog is dismissed first; activeInstance is updated only when one is
                // set.
                if (activeInstance != null) {
                    activeInstance.setShowsDialog(false);
                }
            }
        } finally {
            tracing.ClickTracer.end();
        }
    }

    /**
     * The usage request is sent every time the view is created. searchId must be read from the
     * arguments before the request and the adapter use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout
        final View popUpView = inflater.inflate(LayoutIds.dialog_usage_summary, null);

        //Initialize UI instances
        TextView textView_title = popUpView.findViewById(ResourceIds.textView_usageHistory_title);
        TextView textView_info = popUpView.findViewById(ResourceIds.textView_usageHistory_searchedDate);
        TextView textView_valueName = popUpView.findViewById(ResourceIds.textView_usageHistory_valueName);
        emptyText = popUpView.findViewById(ResourceIds.textView_usageHistory_valueEmpty);

        ImageView imageView_search = popUpView.findViewById(ResourceIds.imageView_usageHistory_search);
        ImageView imageView_close = popUpView.findViewById(ResourceIds.imageView_close);

        usageList = popUpView.findViewById(ResourceIds.listView_usageHistory);

        //Set action listeners
        imageView_close.setOnClickListener(this);

        //Get Bundle content
        String selectedDate = "";
        String fullDateRange = "";
        // Missing arguments leave searchId, the date and the range empty, and the request still
        // goes out with those empty values.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            //Get the search id
            searchId = bundle.getString(getResources().getString(StringResourceIds.key_search_id), "");
            selectedDate = bundle.getString(getString(StringResourceIds.key_search_selected_date), "");
            fullDateRange = bundle.getString(getString(StringResourceIds.key_search_display_date), "");
        }

        //Initialize variables
        String title = getString(StringResourceIds.usageDetails_title_3);

        //Set title
        textView_title.setText(title);

        //Set search id
        textView_valueName.setText(searchId);

        //Hide the search image
        imageView_search.setVisibility(View.GONE);

        //Request usage details
        requestUsageSummary(selectedDate, searchId);

        textView_info.setText(fullDateRange);

        return popUpView;
    }
}
