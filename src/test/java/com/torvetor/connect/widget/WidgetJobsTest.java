/*
 * Robolectric tests drive the home-screen widget with HostJobScheduler installed as the job
 * scheduler shadow. Before each test, the widget preferences are reset, Alex is signed in with
 * 0400000001, and the service list is stored for the widget as the splash would store it. Each
 * test places a widget through WidgetTestHost, runs the account values service, and polls the
 * widget's views through the ShadowAppWidgetManager until the service name appears. It then
 * configures, refreshes, taps, or reads and clears the logs. The text helper reads views by widget
 * id and returns null until the host has them, so waits stay false instead of throwing.
 */
package com.torvetor.connect.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.views.PrepaidActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.splash.views.SplashActivity;
import com.torvetor.connect.widget.utils.WidgetIntentUtil;
import com.torvetor.connect.widget.utils.WidgetLogsUtil;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.views.WidgetConfigurationActivity;
import com.torvetor.connect.widget.views.WidgetLogsActivity;
import com.torvetor.connect.widget.views.WidgetMyAccountActivity;
import com.torvetor.connect.widget.views.WidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import widgetmodels.WidgetVariables;

/** The home-screen widget against the backend stand-in: added and configured, refreshed, opening the account, its logs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class WidgetJobsTest {

    /**
     * Both fields are set afresh before each test.
     */
    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void signedInWithStoredServices() throws Exception {
        // Fresh preferences keep widget state from one test out of the next.
        WidgetTestHost.freshPreferences();
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        app = RuntimeEnvironment.getApplication();
        // the splash stores the service list it loads for the widget
        ServiceListResponse services = com.torvetor.connect.common.views.CommonApplication.getInstance().getServiceList();
        // Written by the test because no splash runs here.
        WidgetPreferencesUtil.onStoreServiceList(services);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** The launcher adds a widget: it loads, the configure screen saves a style, the values are shown. */
    @Test
    public void addedWidgetIsConfiguredAndShowsTheAccountValues() throws Exception {
        int id = WidgetTestHost.placeWidget(app);

        // The configure intent must carry the widget id, or the screen has no widget to save the
        // style for.
        ActivityController<WidgetConfigurationActivity> configure = Robolectric.buildActivity(WidgetConfigurationActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup();
        configure.get().findViewById(ResourceIds.radio_widgetStyle_fontSizeLarge).performClick();
        // The header action saves the chosen style and finishes with RESULT_OK.
        configure.get().findViewById(ResourceIds.textView_header_action).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(configure.get()).getResultCode());
        // Choosing the large style stores a font size of 12.5, compared within 0.01.
        assertEquals(12.5f, WidgetPreferencesUtil.onGetWidgetConfigured(id).getFonts().getSize(), 0.01f);
        // Until the values service has run, the widget shows the loading message in its no-data
        // view.
        assertEquals(app.getString(StringResourceIds.msg_loading), text(id, ResourceIds.textView_alert_noData));
        WidgetTestHost.runAccountValuesService(app);
        // The service's reply reaches the widget asynchronously, so the test waits for the service
        // name before reading values.
        SignedIn.waitFor(() -> "My phone".equals(text(id, ResourceIds.texView_serviceList_name)));

        assertEquals("My phone", text(id, ResourceIds.texView_serviceList_name));
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(ResourceIds.flipper_myAccountValues).getVisibility());
        // the flipper's page: the Data value of the stand-in's account reply
        View page = WidgetTestHost.page(app, id, 0);
        assertEquals("Data", ((TextView) page.findViewById(ResourceIds.textView_myAccount_values_name)).getText().toString());
        // The Data page shows "20 GB" left.
        assertEquals("20 GB", ((TextView) page.findViewById(ResourceIds.textView_myAccount_values_leftText)).getText().toString());
    }

    /** The refresh icon of a widget with values loads them again from the stand-in. */
    @Test
    public void refreshLoadsTheValuesAgain() throws Exception {
        int id = WidgetTestHost.placeWidget(app);
        // A system update is sent first, as when the launcher updates a newly placed widget,
        // before the values are loaded.
        WidgetTestHost.systemUpdate(app, id);
        WidgetTestHost.runAccountValuesService(app);
        SignedIn.waitFor(() -> "My phone".equals(text(id, ResourceIds.texView_serviceList_name)));
        // The stored account reply is blanked, so the "left of" check at the end can only pass if
        // the refresh stored a new reply.
        WidgetPreferencesUtil.onSetWidgetVariables(stale(id), id);

        widgets.getViewFor(id).findViewById(ResourceIds.imageView_widget_refresh).performClick();
        // The refresh click first shows the loading message and only then loads the values.
        SignedIn.waitFor(() -> app.getString(StringResourceIds.msg_loading).equals(text(id, ResourceIds.textView_alert_noData)));
        assertEquals(app.getString(StringResourceIds.msg_loading), text(id, ResourceIds.textView_alert_noData));
        WidgetTestHost.runAccountValuesService(app);
        SignedIn.waitFor(() -> "My phone".equals(text(id, ResourceIds.texView_serviceList_name)));

        assertEquals("My phone", text(id, ResourceIds.texView_serviceList_name));
        assertTrue(WidgetPreferencesUtil.onGetWidgetVariables(id).getMyAccountResponse().contains("left of"));
    }

    /** A tap on the widget's values opens the account of the widget's service. */
    @Test
    public void tappingTheValuesOpensTheServiceAccount() throws Exception {
        int id = WidgetTestHost.placeWidget(app);
        WidgetTestHost.systemUpdate(app, id);
        WidgetTestHost.runAccountValuesService(app);
        SignedIn.waitFor(() -> "My phone".equals(text(id, ResourceIds.texView_serviceList_name)));

        // the host keeps the click template of the values' pages as the flipper's tag
        ((PendingIntent) widgets.getViewFor(id).findViewById(ResourceIds.flipper_myAccountValues).getTag()).send();
        // PendingIntent.send starts the activity on the application, so it is read from the
        // application's shadow.
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetMyAccountActivity.class.getName(), tapped.getComponent().getClassName());
        CommonActivity.selectedSubscription = null; // no service chosen in the app yet
        // Only created, not resumed: onCreate alone sets the selected subscription and starts the
        // splash.
        Activity account = Robolectric.buildActivity(WidgetMyAccountActivity.class, tapped).create().get();

        // 5001 is the id of the widget's service, Alex's first one.
        assertEquals(5001, CommonActivity.selectedSubscription.getId());
        Intent splash = shadowOf(account).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Alex has two services: the start opens the widget's (prepaid) one, not the list
        Intent opened = AppTestSupport.nextStarted(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        assertEquals(PrepaidActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The logs screen lists the widget's update times and clears them. */
    @Test
    public void logsScreenShowsAndClearsTheUpdateTimes() throws Exception {
        int id = WidgetTestHost.placeWidget(app);
        WidgetTestHost.systemUpdate(app, id);
        WidgetTestHost.runAccountValuesService(app);
        SignedIn.waitFor(() -> "My phone".equals(text(id, ResourceIds.texView_serviceList_name)));

        // WidgetIntentUtil builds the intent that opens the logs screen.
        Activity logs = Robolectric.buildActivity(WidgetLogsActivity.class, WidgetIntentUtil.onLaunchLogsI(app)).setup().get();
        TextView text = logs.findViewById(ResourceIds.textView_widget_logs);
        // Each log entry begins with a yyyy-MM-dd HH:mm:ss time and a newline. The (?s) flag lets
        // .* run across the following lines.
        assertTrue(text.getText().toString().matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n.*"));
        logs.findViewById(ResourceIds.button_widget_logs).performClick();

        // The clear button empties both the shown text and the stored update time.
        assertEquals("", text.getText().toString());
        assertEquals(null, WidgetPreferencesUtil.onGetWidgetLogs(id).getUpdatedTime());
    }

    /** With two widgets placed, the logs screen shows both widgets' update times and clears both. */
    @Test
    public void logsScreenShowsAndClearsEveryWidget() throws Exception {
        int first = WidgetTestHost.placeWidget(app);
        // The second widget id is bound directly on the shadow manager, without placing it through
        // the host.
        int second = first + 1;
        widgets.bindAppWidgetId(second, new ComponentName(app, WidgetProvider.class));
        // Update times are written directly, so no values service has to run for either widget.
        WidgetLogsUtil.onUpdateTime("first", first);
        WidgetLogsUtil.onUpdateTime("second", second);

        Activity logs = Robolectric.buildActivity(WidgetLogsActivity.class, WidgetIntentUtil.onLaunchLogsI(app)).setup().get();
        TextView text = logs.findViewById(ResourceIds.textView_widget_logs);
        // {2} requires two time-and-newline entries, one for each widget.
        assertTrue(text.getText().toString().matches("(?s)(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n.*){2}"));
        logs.findViewById(ResourceIds.button_widget_logs).performClick();

        assertEquals(null, WidgetPreferencesUtil.onGetWidgetLogs(first).getUpdatedTime());
        assertEquals(null, WidgetPreferencesUtil.onGetWidgetLogs(second).getUpdatedTime());
    }

    /**
     * Reads the stored variables, blanks the account reply, and returns them for the caller to
     * write back under the same id.
     */
    private WidgetVariables stale(int id) {
        WidgetVariables variables = WidgetPreferencesUtil.onGetWidgetVariables(id);
        variables.setMyAccountResponse("");
        return variables;
    }

    /**
     * Returns null when the host has no view for the widget yet or the view lacks viewId. "My
     * phone".equals then gives false, so waits keep polling instead of throwing.
     */
    private String text(int id, int viewId) {
        View view = widgets.getViewFor(id);
        TextView text = view == null ? null : view.findViewById(viewId);
        return text == null ? null : text.getText().toString();
    }
}
