package com.torvetor.connect.hamburgermenu.menuitems;

import android.app.Activity;

import com.torvetor.connect.servicelist.models.ServiceListResponse;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test set-up for the side-menu screens: the backend stand-in with fresh data, and a customer
 * signed in on it with one of their services selected, as the login and service list leave it.
 */
public final class SignedIn {
    public static final String BASE = backend.BackendServer.BASE;

    private SignedIn() {
    }

    public static ServiceListResponse.Subscriptions as(String username, String password, String msn) throws Exception {
        return MenuSession.signIn(username, password, msn);
    }

    /** A request to the stand-in outside the app (to sign in or to read back what the app changed). */
    public static String call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : BASE + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        in.transferTo(text);
        return text.toString("UTF-8");
    }

    /** Runs the main looper until the condition holds (the app's requests go to the stand-in on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The dialog shown with this tag (the app shows its dialogs through the platform fragment manager). */
    public static android.app.Fragment dialog(Activity activity, String tag) {
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** Presses a button of the dialog shown with this tag, as the user would. */
    public static void press(Activity activity, String tag, int buttonId) {
        android.app.Fragment dialog = dialog(activity, tag);
        android.view.View root = dialog.getView() != null ? dialog.getView()
                : ((android.app.DialogFragment) dialog).getDialog().getWindow().getDecorView();
        root.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }
}
