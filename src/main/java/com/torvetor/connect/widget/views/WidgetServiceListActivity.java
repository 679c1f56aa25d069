/*
 * Chooses the service one widget shows and has no layout of its own. It makes sure the application
 * holds a service list, falling back to the stored copy. It then opens the list dialog, and the
 * chosen position is saved in that widget's variables. A refresh broadcast follows, so the widget
 * redraws from the new index.
 */
package com.torvetor.connect.widget.views;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.widget.dialogs.WidgetServiceListDialog;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.utils.WidgetReceiverUtil;

import widgetmodels.WidgetVariables;

/**
 * Opened from a widget to choose the service it shows: the service list pop-up; the chosen
 * service's place in the list is stored for the widget, which then redraws.
 */
public class WidgetServiceListActivity extends FragmentActivity implements WidgetServiceListDialog.WidgetServiceListDialogListener {

    /**
     * Set from the intent in onCreate and used in the dialog callback; INVALID_APPWIDGET_ID when
     * the extra is missing.
     */
    private int appWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // An empty in-memory list is refilled from preferences before anything is shown.
        if (CommonApplication.getInstance().getServiceList() == null) {
            CommonApplication.getInstance().setServiceList(WidgetPreferencesUtil.onRetrieveServiceList());
        }
        // With no list anywhere there is nothing to pick, so the activity closes.
        if (CommonApplication.getInstance().getServiceList() == null) {
            finish();
            return;
        }
        WidgetServiceListDialog dialog = WidgetServiceListDialog.newInstance();
        dialog.setItemSelectedListener((subscription, position) -> {
            WidgetVariables variables = WidgetPreferencesUtil.onGetWidgetVariables(appWidgetId);
            // A widget with no stored variables gets fresh ones, so the choice is still saved.
            if (variables == null) {
                variables = new WidgetVariables();
            }
            // The list position is stored, not the subscription itself, so the widget depends on
            // the list keeping its order.
            variables.setServiceListIndex(position);
            WidgetPreferencesUtil.onSetWidgetVariables(variables, appWidgetId);
            WidgetReceiverUtil.onBroadcastReceiverI(this, null, WidgetReceiverUtil.ACTION_WIDGET_REFRESH, appWidgetId);
            finish();
        });
        dialog.show(getSupportFragmentManager(), "WidgetServiceList");
    }

    @Override
    public void onDialogDismissed() {
        // Closing the dialog without a choice leaves the widget's stored variables unchanged.
        finish();
    }
}
