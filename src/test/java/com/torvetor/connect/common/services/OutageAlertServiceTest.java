/*
 * Tests the start-up background work when the backend reports an outage. Before each test, the
 * backend's data file is copied with an outage alert added to its first settings entry and a
 * notice marked as under maintenance. That copy's path is set as the backend.data property and the
 * backend is started; after each test the property is cleared and the backend started again. The
 * first test runs the settings refresh, checks that it stores and broadcasts the alert, then lets
 * the splash start the outage service and reads the stored notice. The second test runs a full
 * launch and expects the alert dialog on the account screen rather than the splash.
 */
package com.torvetor.connect.common.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.settings.services.SettingsService;
import com.torvetor.connect.splash.views.SplashActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;

import app.network.OutageAlertData;
import app.util.RemoteSettings;
import app.resources.StringResourceIds;

/** Background work at the app's start: the settings refresh announces an outage, the outage service fetches the notice. */
@RunWith(RobolectricTestRunner.class)
public class OutageAlertServiceTest {

    @Before
    public void backendWithAnOutage() throws Exception {
        // The path is relative, so the tests depend on being run from the project directory.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/backend/data/accounts.json"))).getAsJsonObject();
        // Only the first entry of the settings data array gets the alert text that the tests later
        // compare.
        data.getAsJsonObject("settings").getAsJsonArray("data").get(0).getAsJsonObject().addProperty("outageAlert", "Maintenance tonight");
        JsonObject notice = data.getAsJsonObject("outageAlert");
        notice.addProperty("isUnderMaintenance", 1);
        notice.addProperty("titleAndroid", "Down for maintenance");
        notice.addProperty("messageAndroid", "Back at 6am");
        // The changed data goes to a new temporary file, so the data file on disk is left
        // unchanged.
        Path file = Files.createTempFile("outage", ".json");
        Files.writeString(file, data.toString());
        System.setProperty("backend.data", file.toString());
        AppTestSupport.startBackend();
    }

    @After
    public void plainBackend() throws Exception {
        // The property is cleared before the backend starts again, so the next start is not given
        // the changed data file.
        System.clearProperty("backend.data");
        AppTestSupport.startBackend();
    }

    @Test
    public void settingsRefreshAnnouncesTheOutageAndTheSplashStoresItsNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the refresh that CommonActivity.onStart starts (KEY_OUTAGE_ALERT 0: no delay)
        Intent refresh = new Intent(app, SettingsService.class).putExtra("KEY_OUTAGE_ALERT", 0);
        // The service is built and started directly, because no activity is running to start it.
        Robolectric.buildService(SettingsService.class, refresh).create().startCommand(0, 1);
        // Polls up to 100 rounds, each advancing the looper 50 ms and sleeping 50 ms of real time,
        // which is about 5 seconds at most. The sleep gives real time to work that advancing the
        // looper alone does not move.
        for (int i = 0; i < 100 && RemoteSettings.getOutageAlert().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("Maintenance tonight", CommonApplication.getInstance().getSettings().getOutageAlert());
        // Any recorded broadcast with the outage action passes; neither the order nor the count is
        // checked.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.torvetor.connect.intent.action.OUTAGE_ALERT".equals(i.getAction())));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent outage = null;
        // Drains the services the splash started, keeping the last one aimed at
        // OutageAlertService.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (OutageAlertService.class.getName().equals(next.getComponent().getClassName())) {
                outage = next;
            }
        }
        assertNotNull("the splash starts the outage service", outage);
        Robolectric.buildService(OutageAlertService.class, outage).create().startCommand(0, 1);
        // Advancing the looper 10 seconds lets delayed posts run; the plain idle then runs
        // anything those posts queued for now.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        // The notice is read back through the splash's own preference loader, under the key taken
        // from a string resource.
        OutageAlertData stored = splash.loadFromPreferences(splash.getString(StringResourceIds.key_preferences_outageAlertData), OutageAlertData.class);
        assertEquals("Down for maintenance", stored.getOutageAlert().getTitle());
        // Matches the 1 written into the notice before the test.
        assertEquals(1, stored.getOutageAlert().getIsUnderMaintenance());
    }

    /** The outage notice of the start shows on the screen the user lands on (Sam's account), not on the splash. */
    @Test
    public void outageNoticeOfTheStartShowsOnTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("sam@example.com", "Harbour!77");
        // Building the splash with the launcher intent makes it start as it would from the home
        // screen.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The activity the splash starts next, which the test then opens as the account screen.
        Intent next = AppTestSupport.nextStarted(splash.get());
        SignedIn.waitFor(() -> !RemoteSettings.getOutageAlert().isEmpty());
        Activity account = Robolectric.buildActivity(PostpaidActivity.class, next).setup().get();
        splash.pause().stop().destroy(); // Android ends the finished splash; the account is in front
        // Gives the activity manager a single app task whose top activity is the account screen's
        // component. Code that asks which screen is in front therefore finds the account, not the
        // destroyed splash.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo front = new ActivityManager.RecentTaskInfo();
        front.topActivity = next.getComponent();
        shadowOf(task).setTaskInfo(front);
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(List.of(task));
        // Runs each settings service started so far with its own intent; other started services
        // are dropped.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (SettingsService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(SettingsService.class, started).create().startCommand(0, 1);
            }
        }
        // Advances the looper 6 seconds, past any delay the refresh was started with.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The tag comes from the settings resources and differs from the tag used for the push
        // message's outage dialog.
        String tag = app.getString(StringResourceIds.settings_tag_outageAlertDisplayed);
        SignedIn.waitFor(() -> SignedIn.dialog(account, tag) != null);

        // MenuSession.message reads the text from the dialog's argument bundle, so this checks
        // what the alert was created with.
        assertEquals("Maintenance tonight", MenuSession.message(SignedIn.dialog(account, tag)));
    }
}
