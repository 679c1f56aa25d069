package com.torvetor.connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;

import backend.BackendServer;

/** What the app-shell tests share: the backend stand-in, a signed-in session and waiting for the next screen. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in with fresh data (or reloads it when it already runs). */
    public static void startBackend() throws Exception {
        bindServices();
        try {
            BackendServer.start();
        } catch (BindException alreadyServing) {
            // another run of the stand-in already listens on 127.0.0.1:8480
        }
    }

    /**
     * Lets the app bind its own services as Android does: each service the manifest declares is
     * created and its binder handed to the activities that bind it.
     */
    public static void bindServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a service of the app's own process is connected at once, before any reply from the network
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services) {
            Intent intent = new Intent(app, Class.forName(service.name));
            IBinder binder = Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class), intent).create().get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        }
    }

    /** Signs in at the stand-in and hands the session to the app, as the sign-in screen does. */
    public static LoginResponse signIn(String username, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.BASE + "login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        LoginResponse session = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), LoginResponse.class);
        ((CommonApplication) RuntimeEnvironment.getApplication()).setLoginResponse(session);
        return session;
    }

    /** Loads the signed-in customer's services from the stand-in into the app and selects the first. */
    public static ServiceListResponse loadServices(LoginResponse session) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.BASE + "services?channel=app").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + session.getAccessToken());
        ServiceListResponse services = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), ServiceListResponse.class);
        ((CommonApplication) RuntimeEnvironment.getApplication()).setServiceList(services);
        CommonActivity.selectedSubscription = services.getSubscriptions().get(0);
        return services;
    }

    /**
     * Starts the app from its launcher as Android does (with the services it starts), waits for
     * what its start loads from the stand-in (the settings), and returns the screen it opens next.
     */
    public static Intent launch() throws Exception {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        Object stored = app.getSettings();
        // a new process: nothing kept from an earlier test's app (WidgetPreferencesUtil keeps the preferences of the first it saw)
        Field preferences = WidgetPreferencesUtil.class.getDeclaredField("mSharedPreferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // the services it starts run as on Android (Robolectric only records them)
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1);
        }
        for (int i = 0; i < 200 && app.getSettings() == stored; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return nextStarted(splash);
    }

    /** The next screen the activity starts, waiting up to 10 s for replies from the stand-in. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails unless every shown control under root (a screen's or a dialog's decor view) can be read and tapped:
     * it has a size, lies inside the window (or within a scrolling list, scroll view or pager), a button,
     * checkbox or radio button shows words, a field a hint or text, and an image button an image.
     */
    public static void assertUsable(View root) {
        List<String> faults = new ArrayList<>();
        collectFaults(root, root, false, faults);
        if (!faults.isEmpty()) {
            throw new AssertionError("Controls a user can't read or reach:\n" + String.join("\n", faults));
        }
    }

    /** Saves the dark theme as the options tab's "Dark theme" switch does; the preferences outlive the test, so it saves the light one in its finally. */
    public static void saveDarkTheme() {
        DarkModeSettings dark = new DarkModeSettings();
        dark.setDarkMode(true);
        ThemePreferences.saveThemeSettings(dark);
    }

    /** The contrast (WCAG) of a text's colour with the colour behind it: its own or a parent's plain colour, else the window's. */
    public static double contrastOnBackground(TextView text) {
        return contrastOnBackground(text, text.getCurrentTextColor());
    }

    /** The contrast (WCAG) of a colour that a view draws with the colour behind it: its own or a parent's plain colour, else the window's. */
    public static double contrastOnBackground(View drawing, int colour) {
        View view = drawing;
        while (!(view.getBackground() instanceof ColorDrawable) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return ColorUtils.calculateContrast(colour, ((ColorDrawable) view.getBackground()).getColor());
    }

    private static void collectFaults(View root, View view, boolean scrolled, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = view.isClickable() || view instanceof Button || view instanceof EditText || view instanceof Spinner;
        if (control) {
            String name = view.getId() <= 0 ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + ": sized " + view.getWidth() + "x" + view.getHeight());
            } else if (!scrolled && (at[0] < 0 || at[0] + view.getWidth() > root.getWidth() + 1 || at[1] < 0 || at[1] >= root.getHeight())) {
                faults.add(name + ": at " + at[0] + "," + at[1] + " outside the window");
            }
            if (view instanceof Button && !(view instanceof Switch) && ((Button) view).getText().toString().trim().isEmpty()) {
                faults.add(name + ": no words");
            } else if (view instanceof EditText && ((EditText) view).getText().length() == 0 && (((EditText) view).getHint() == null || ((EditText) view).getHint().length() == 0)) {
                faults.add(name + ": no hint");
            } else if (view instanceof ImageView && ((ImageView) view).getDrawable() == null && view.getBackground() == null) {
                faults.add(name + ": no image");
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof AbsListView
                    || view.getClass().getName().endsWith("ScrollView") || view.getClass().getName().endsWith("RecyclerView")
                    || view.getClass().getName().endsWith("ViewPager");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFaults(root, ((ViewGroup) view).getChildAt(i), scrolls, faults);
            }
        }
    }
}
