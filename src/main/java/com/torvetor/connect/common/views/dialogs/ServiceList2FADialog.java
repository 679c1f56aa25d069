/*
 * Lists subscriptions from a parcelable stored in its arguments and hands a caller-supplied
 * listener to the adapter. newInstance supplies an empty bundle that the caller fills, and onStart
 * sizes the window to its content at the top of the screen. onCreateView builds the list, or
 * dismisses the dialog when there is nothing to show.
 */
package com.torvetor.connect.common.views.dialogs;

import app.theme.ThemeColors;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.servicelist.models.ServiceList2FAResponse;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.dropdown.ServiceList2FAAdapter;

public class ServiceList2FADialog extends DialogFragment {
    /**
     * Passed to the adapter in onCreateView; a value set after that does not reach the adapter
     * already built.
     */
    private ServiceList2FAAdapter.SubscriptionSelectListener listener = null;

    /**
     * The list is not filled in here; it is read in onCreateView from getArguments() under the twoFacAuthV2
     * key, so the caller must put it there.
     */
    public static ServiceList2FADialog newInstance() {
        ServiceList2FADialog dialog = new ServiceList2FADialog();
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
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // WRAP_CONTENT on both axes with TOP gravity places a content-sized window at the top
            // edge of the screen.
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setGravity(Gravity.TOP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_account_selection, null);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.recyclerView_service_list);
        // The list view is told that content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        if (ThemeColors.isDarkTheme())
            recyclerView.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.rounded_border_dark));
        // The cast expects the value under this key to be a ServiceList2FAResponse; a missing key
        // yields null, which the check below handles.
        ServiceList2FAResponse serviceList = (ServiceList2FAResponse) getArguments().getParcelable(getString(StringResourceIds.twoFacAuthV2_key_serviceList2FA));
        // dismiss() is called, with no adapter attached, when the parcelable is missing, its
        // subscriptions are null, or the list is empty.
        if (serviceList != null && serviceList.getSubscriptions() != null && serviceList.getSubscriptions().size() >= 1) {
            ServiceList2FAAdapter adapter = new ServiceList2FAAdapter(getActivity(), serviceList.getSubscriptions());
            recyclerView.setAdapter(adapter);
            // The listener is attached right after setAdapter, using the field's value at this
            // moment.
            adapter.setSubscriptionListener(listener);
        } else {
            dismiss();
        }

        // The view is returned in both branches, including after dismiss().
        return view;
    }

    /**
     * Must be called before the view is created for the adapter to receive this listener.
     */
    public void setListener(ServiceList2FAAdapter.SubscriptionSelectListener listener) {
        this.listener = listener;
    }
}
