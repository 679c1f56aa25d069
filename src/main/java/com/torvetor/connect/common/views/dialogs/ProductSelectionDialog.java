/*
 * Lists the subscriptions held in the application-wide service list in a RecyclerView and passes a
 * caller-supplied listener on to the adapter. newInstance creates the fragment with an empty
 * arguments bundle, and onCreate applies the search-dialog style. onCreateView builds the list and
 * calls loadSubscriptions, which attaches the adapter or dismisses the dialog when no subscription
 * list is available.
 */
package com.torvetor.connect.common.views.dialogs;

import subscriptions.SubscriptionAdapter;

import app.theme.ThemeColors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StyleResources;

public class ProductSelectionDialog extends DialogFragment {
    private RecyclerView recyclerView;
    /**
     * Read once, when loadSubscriptions builds the adapter; whatever this holds at that moment,
     * possibly null, is what the adapter receives.
     */
    private SubscriptionAdapter.SubscriptionActionListener listener = null;

    /**
     * The arguments bundle stays empty; nothing in this class reads from it.
     */
    public static ProductSelectionDialog newInstance() {
        ProductSelectionDialog dialog = new ProductSelectionDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.SearchDialogV3);
    }

    @Override
    public void onStart() {
        // No window sizing is done here, so the dialog's size comes from the style set in
        // onCreate.
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_account_selection, null);
        recyclerView = view.findViewById(ResourceIds.recyclerView_service_list);
        // setHasFixedSize(true) tells RecyclerView that adapter content changes do not change its
        // own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        if (ThemeColors.isDarkTheme())
            recyclerView.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.rounded_border_dark));
        // Must come after recyclerView is assigned, because loadSubscriptions sets the adapter on
        // it.
        loadSubscriptions();
        return view;
    }

    protected void loadSubscriptions() {
        // The list is read from CommonApplication at call time, so it reflects whatever the
        // application holds when the view is created.
        ServiceListResponse serviceList = CommonApplication.getInstance().getServiceList();
        // A missing service list or a null subscription list calls dismiss() instead of attaching an
        // adapter; the view is still returned.
        if (serviceList != null && serviceList.getSubscriptions() != null) {
            SubscriptionAdapter adapter = new SubscriptionAdapter(getActivity(), serviceList.getSubscriptions());
            recyclerView.setAdapter(adapter);
            // An empty but non-null subscription list still gets an adapter here, whereas
            // ServiceList2FADialog dismisses on an empty list.
            adapter.setListener(listener);
        } else {
            dismiss();
        }
    }

    /**
     * Has no effect on an adapter that already exists, so it must be called before the view is
     * created.
     */
    public void setListener(SubscriptionAdapter.SubscriptionActionListener listener) {
        this.listener = listener;
    }
}
