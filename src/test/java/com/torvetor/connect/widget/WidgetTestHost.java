package com.torvetor.connect.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;

import com.torvetor.connect.widget.services.MyAccountValuesRemoteService;
import com.torvetor.connect.widget.services.MyAccountValuesJobService;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.utils.WidgetServicesUtil;
import com.torvetor.connect.widget.views.WidgetProvider;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import app.resources.StringResourceIds;

/** What the widget host does for the tests: runs the widget's services as Android would start and bind them. */
final class WidgetTestHost {

    private WidgetTestHost() {
    }

    /** WidgetPreferencesUtil keeps the preferences of the first app it saw (each test has a new app); no work left over. */
    static void freshPreferences() throws Exception {
        HostJobScheduler.work.clear();
        Field preferences = WidgetPreferencesUtil.class.getDeclaredField("mSharedPreferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    /**
     * The launcher places a widget of the app, 4 cells wide: its id is bound to WidgetProvider (no
     * update is sent yet: the widget declares a configure screen).
     */
    static int placeWidget(Application app) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, WidgetProvider.class);
        widgets.addInstalledProvider(info);
        int id = 7;
        widgets.bindAppWidgetId(id, info.provider);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, options);
        return id;
    }

    /** The system's update of the placed widget (as after a restart of the launcher). */
    static void systemUpdate(Application app, int id) {
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the account-values work the widget enqueued (Robolectric's scheduler only records the
     * job; on Android the system binds MyAccountValuesJobService and hands it the work).
     */
    static void runAccountValuesService(Application app) throws Exception {
        assertEquals(1, HostJobScheduler.work.size());
        Intent work = HostJobScheduler.work.remove(0);
        assertEquals(MyAccountValuesJobService.class.getName(), work.getComponent().getClassName());
        MyAccountValuesJobService service = Robolectric.buildService(MyAccountValuesJobService.class, work).create().get();
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
    }

    /** One page of the values flipper, as the host builds it from MyAccountValuesRemoteService. */
    static View page(Application app, int appWidgetId, int position) {
        Bundle extras = new Bundle();
        extras.putString(app.getString(StringResourceIds.key_widget_gson_myAccountResponse),
                WidgetPreferencesUtil.onGetWidgetVariables(appWidgetId).getMyAccountResponse());
        Intent intent = WidgetServicesUtil.onRemoteMyAccountI(app, extras, appWidgetId);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(MyAccountValuesRemoteService.class, intent).create().get()
                .onGetViewFactory(intent);
        factory.onDataSetChanged();
        return factory.getViewAt(position).apply(app, new FrameLayout(app));
    }
}
