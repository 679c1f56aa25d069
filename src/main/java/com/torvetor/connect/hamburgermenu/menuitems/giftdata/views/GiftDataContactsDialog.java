/*
 * Shows the contacts from setDependencies in a dialog whose search box filters them as the user
 * types. setDependencies must run before the view is created, because onCreateView and
 * setupAdapter read the context, contact list and item-click listener it stores. Each edit reaches
 * ContactSearchWatcher, which refilters through filterContacts and shows or hides the clear and
 * cancel buttons. The clear button, cancel button and keypad search action each log an analytics
 * event through trackAnalytics before acting. Clearing the text fires the watcher again, which
 * restores the full list and hides both buttons.
 */
package com.torvetor.connect.hamburgermenu.menuitems.giftdata.views;

import app.theme.ThemeColors;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.GiftContact;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;
import app.util.DynatraceUtils;
import app.util.StringUtils;

import com.torvetor.connect.common.views.CommonApplication;

import adapter.ContactsAdapter;

import java.util.ArrayList;

import monitoring.CrashReporter;

import tracing.ClickTracer;

import selranix.SelraNixUtils;

public class GiftDataContactsDialog extends DialogFragment {
    private Context context;
    private GiftDataActivity activity;
    /**
     * Raw list, so filterContacts casts each element to GiftContact.
     */
    private ArrayList contacts;
    private RecyclerView recyclerView;
    private ContactsAdapter adapter;
    private ContactsAdapter.ContactsAdapterListener adapterListener;
    private EditText searchField;

    public static GiftDataContactsDialog newInstance(){
        GiftDataContactsDialog fragment = new GiftDataContactsDialog();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setDependencies(final Context context,
                                final GiftDataActivity activity,
                                final ArrayList<GiftContact> contacts,
                                final ContactsAdapter.ContactsAdapterListener adapterListener){
        this.context = context;
        this.activity = activity;
        this.contacts = contacts; //Actual contacts
        this.adapterListener = adapterListener; //Contact list item click

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleResources.SearchDialogV4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // The dark and light layouts must both define the views looked up below, since the same
        // ids are used for either.
        if(ThemeColors.isDarkTheme()){
            view = inflater.inflate(LayoutIds.dialog_gift_data_contacts_dark, null);
        }
        else{
            view = inflater.inflate(LayoutIds.dialog_gift_data_contacts, null);
        }

        recyclerView = view.findViewById(ResourceIds.recyclerView_service_list);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layManager);

        if(ThemeColors.isDarkTheme()){
            // Uses the context stored by setDependencies rather than getContext(), so that context
            // must already be set.
            recyclerView.setBackground(ContextCompat.getDrawable(context, DrawableIds.rounded_border_dark));
        }

        setupAdapter();

        // Both buttons start hidden; the watcher shows them once the search text is non-empty.
        searchField = (EditText) view.findViewById(ResourceIds.editText_options_search);
        ImageView clearButton = (ImageView) view.findViewById(ResourceIds.imageView_options_close);
        final TextView cancelButton = (TextView) view.findViewById(ResourceIds.action_cancel);

        cancelButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.INVISIBLE);

        clearButton.setOnClickListener(clicked -> onCloseClick(GiftDataContactsDialog.this, clicked));

        cancelButton.setOnClickListener(clicked -> onCancelClick(GiftDataContactsDialog.this, cancelButton, clicked));

        searchField.addTextChangedListener(new ContactSearchWatcher(clearButton, cancelButton));
        searchField.setOnEditorActionListener((textView, i, keyEvent) -> onSearchKeyPressed(textView, i, keyEvent));

        return view;
    }

    // Wraps the click in the click tracer's enter/exit calls
    private static void onCloseClick(GiftDataContactsDialog dialog, View view){
        ClickTracer.onClickEnter(view);
        try {
            dialog.clearSearch(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private void clearSearch(View view){
        // getString needs the fragment to be attached, so the analytics event is skipped when it
        // is not, while the text is still cleared.
        if(isAdded()){
            trackAnalytics(getString(StringResourceIds.analytics_category_giftData),
                    getString(StringResourceIds.analytics_action_universalSearch_clickedCloseButton));
        }

        // Setting empty text notifies ContactSearchWatcher, which refilters to the full list and
        // hides the buttons.
        searchField.setText("");
        searchField.setSelection(0);
    }

    // Wraps the click in the click tracer's enter/exit calls
    private static void onCancelClick(GiftDataContactsDialog dialog, TextView cancelButton, View view){
        ClickTracer.onClickEnter(view);
        try {
            dialog.cancelSearch(cancelButton, view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * Besides clearing the text like clearSearch, also hides the keyboard and hides the cancel
     * button itself.
     */
    private void cancelSearch(TextView cancelButton, View view){
        if(isAdded()){
            trackAnalytics(getString(StringResourceIds.analytics_category_giftData),
                    getString(StringResourceIds.analytics_action_universalSearch_clickedCancelButton));
        }

        searchField.setText("");
        searchField.setSelection(0);

        activity.hideKeyboardFromFocus();

        cancelButton.setVisibility(View.GONE);
    }

    /**
     * Returns true only for the IME search action, consuming it after hiding the keyboard; any
     * other action returns false so the editor's default handling runs.
     */
    private boolean onSearchKeyPressed(TextView textView, int actionId, KeyEvent keyEvent){
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if(isAdded()){
                trackAnalytics(getString(StringResourceIds.analytics_category_giftData),
                        getString(StringResourceIds.analytics_action_universalSearch_clickedKeypadSearchButton));
            }
            activity.hideKeyboardFromFocus();
            return true;
        }

        return false;
    }

    /**
     * Matches the lowercased, trimmed query as a substring of each contact's lowercased name or
     * phone number and passes the matches to the adapter. A leading 61 becomes 0, so "61412"
     * searches for "0412" and finds numbers stored in local form. An empty query is contained in
     * every string, so it shows all contacts; a null contact list gives an empty result.
     */
    public void filterContacts(String query){

        ArrayList<GiftContact> filteredContacts = new ArrayList<>();

        if(contacts != null){
            for(Object obj : contacts){
                String name = ((GiftContact) obj).getDisplayName().toLowerCase();
                String number = ((GiftContact) obj).getPhoneNumber().toLowerCase();
                // The query is normalised inside the loop; after the first pass it no longer
                // starts with 61, so repeating the steps leaves it unchanged.
                query = query.toLowerCase();
                query = query.trim();

                if(query.startsWith("61")){ //Detect leading country code 61
                    query = query.replaceFirst("61", "0"); //Replace leading 61 with 0
                }

                if(name.contains(query) || number.contains(query)){
                    filteredContacts.add((GiftContact) obj);
                }
            }
        }

        if(filteredContacts.size() >= 1){
            adapter.updateContacts(filteredContacts);
        }
        else{
            adapter.updateContacts(new ArrayList<GiftContact>());
        }
    }

    private void setupAdapter(){
        // The adapter starts with the full contact list and is replaced only through
        // updateContacts in filterContacts.
        adapter = new ContactsAdapter(getContext(), contacts);
        recyclerView.setAdapter(adapter);

        adapter.setListener(adapterListener);
    }

    private class ContactSearchWatcher implements TextWatcher{
        private final ImageView clearButton;
        private final TextView cancelButton;

        public ContactSearchWatcher(final ImageView clearButton, final TextView cancelButton){
            this.clearButton = clearButton;
            this.cancelButton = cancelButton;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //do nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //do nothing
        }

        @Override
        public void afterTextChanged(Editable editable) {

            String value = editable.toString();

            filterContacts(value); //Filter text in contact list

            //only show clear button if a value has been input
            if (!StringUtils.hasValue(value) || value.length() < 1) {
                clearButton.setVisibility(View.INVISIBLE);
                cancelButton.setVisibility(View.GONE);

                return;
            }

            clearButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs an event named by the category, with the action under the "Action" key, when the shared
     * analytics instance exists. When SelraNix is enabled the same action is added again with a
     * "ZR-" prefix. Independently, when Dynatrace is enabled, a "category-action" message is sent
     * through CrashReporter.
     */
    public static void trackAnalytics(String category, String action){
        if(CommonApplication.getAnalytics() != null){
            Bundle bundle = new Bundle();
            bundle.putString("Action", action);

            if(SelraNixUtils.isSelraNixEnabled()) {
                bundle.putString("SelraNixEnabled",
                        "ZR-" + action);
            }

            CommonApplication.getAnalytics().logEvent(category, bundle);
        }

        if(DynatraceUtils.isDynatraceEnabled()){
            CrashReporter.log(category +  "-" + action).send();
        }
    }
}
