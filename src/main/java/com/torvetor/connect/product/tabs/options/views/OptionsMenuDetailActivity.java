/*
 * Shows the submenu of one Option taken from the launching intent as a vertical list, after
 * passing the entries through MenuFilter and giving the adapter the session-count state. Row taps
 * and toggle changes come back through the adapter's listener and go to the inherited option and
 * settings handlers. The back arrow is rebound so it triggers the normal back action.
 */
package com.torvetor.connect.product.tabs.options.views;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracing.ClickTracer;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.optionsmenu.OptionsMenuAdapter;
import app.theme.ThemeColors;
import menu.MenuFilter;

import com.torvetor.connect.product.tabs.options.models.v2.Option;

import java.util.ArrayList;

public class OptionsMenuDetailActivity extends OptionsControllerActivity implements OptionsMenuAdapter.OptionListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_options_menu_detail_dark : LayoutIds.activity_options_menu_detail);

        // The title and list are set up only when the extra holds an Option with a non-empty menu;
        // otherwise the layout stays as inflated and only the back arrow is wired. The cast of
        // getMenu() to ArrayList below requires that the menu really is an ArrayList.
        if(getIntent() != null && getIntent().getExtras() != null) {

            Option option = (Option)getIntent().getExtras().get(getString(StringResourceIds.options_key_menuDetails));
            if (option != null && option.getMenu() != null && !option.getMenu().isEmpty()) {

                setHeaderTitle( option.getTitle() );

                //Apply menu filter
                ArrayList<Option> filteredOptions = MenuFilter.filterMenuOptions(OptionsMenuDetailActivity.this, (ArrayList<Option>) option.getMenu());
                boolean hasSessionCount = hasSessionCount();

                //Load accordion menu
                OptionsMenuAdapter optionsMenuAdapter = new OptionsMenuAdapter(this, filteredOptions, hasSessionCount);
                optionsMenuAdapter.setOptionListener(OptionsMenuDetailActivity.this);

                RecyclerView recyclerView = findViewById(ResourceIds.recyclerView_optionsMenu);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(optionsMenuAdapter);
            }
        }

        OptionsMenuDetailActivity activity = this;

        // This replaces the listener set in setHeaderTitle, so here the back arrow calls
        // onBackPressed instead of the inherited onClick path that logs analytics and finishes.
        findViewById(ResourceIds.imageView_header_back).setOnClickListener(v -> onBackButtonClicked(activity, v));
    }

    private static void onBackButtonClicked(OptionsMenuDetailActivity activity, View view) {
        // Wraps goBack in the click tracer's enter and exit calls, with exit in finally so the
        // pair always closes.
        ClickTracer.onClickEnter(view);
        try {
            activity.goBack(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private void goBack(@SuppressWarnings("unused") View view){
        onBackPressed();
    }

    @Override
    public void onOptionClick(Option option, View toggle) {
        handleOptionsMenu(option);
        if(toggle != null) toggle.setVisibility(View.GONE);
    }

    @Override
    public void onToggleChanged(Option option, View toggle) {
        handleSettingsToggle(option, toggle);
    }
}
