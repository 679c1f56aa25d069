/*
 * With a sign-in screen open, the test removes every network and broadcasts CONNECTIVITY_ACTION,
 * then expects SessionState to report no network. It then sets an active Wi-Fi connection,
 * broadcasts again and expects the network to be reported available.
 */
package com.torvetor.connect.framework.network.receivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.login.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.network.SessionState;

/** Network change: an open screen hears the connection go and come back, and the app's requests follow it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    @Test
    public void openScreenFollowsTheConnection() throws Exception {
        AppTestSupport.startBackend();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);

        // Both the network list and the active network info are cleared, so a connectivity check
        // finds no connection.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so idling it runs the receivers
        // before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(SessionState.isNetworkAvailable());

        // Builds the info as Wi-Fi with subtype 0, available and connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(SessionState.isNetworkAvailable());
    }
}
