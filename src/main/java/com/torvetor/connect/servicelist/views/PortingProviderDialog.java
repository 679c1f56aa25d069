/*
 * Shows an untitled dialog that lists providers in a vertical RecyclerView backed by a
 * ProviderSelection adapter; choices go to the listener given through setListener. onCreateView
 * builds the list and hands the adapter the listener stored at that moment. setListener therefore
 * has to be called before the dialog's view is created, since a later call never reaches the
 * adapter.
 */
package com.torvetor.connect.servicelist.views;

import app.provider.ProviderSelection;

import app.theme.ThemeColors;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StyleResources;

public class PortingProviderDialog extends DialogFragment {

    /**
     * Assigned in onCreateView before setupProviderList runs, which depends on it.
     */
    private RecyclerView recyclerView;
    private ProviderSelection.ProviderSelectionListener listener = null;

    public static PortingProviderDialog newInstance() {
        PortingProviderDialog fragment = new PortingProviderDialog();
        Bundle args = new Bundle();
        // The arguments are an empty Bundle, and nothing in this class reads them.
        fragment.setArguments(args);
        return fragment;
    }

    protected void setupProviderList() {
        // A new adapter is made each time the view is created, for example after recreation, and
        // it gets whatever listener is stored at that point.
        ProviderSelection adapter = new ProviderSelection(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setSelectionListener(listener);
    }

    public void setListener(ProviderSelection.ProviderSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.SearchDialogV3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the XML root are not applied by a
        // container.
        View view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.dialog_porting_provider_dark : LayoutIds.dialog_porting_provider, null);

        recyclerView = (RecyclerView) view.findViewById(ResourceIds.recyclerView_portingProvider);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        setupProviderList();

        return view;
    }
}
