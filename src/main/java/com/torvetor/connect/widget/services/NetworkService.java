/*
 * Records whether the network is reachable in the shared SessionState flag. onCreate writes the
 * current state, and the listener writes any changes while the receiver is registered. The
 * receiver is removed and the service stops itself before onCreate returns.
 */
package com.torvetor.connect.widget.services;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import com.torvetor.connect.framework.network.receivers.NetworkChangeReceiver;

import app.network.SessionState;

import app.util.NetworkUtils;

public class NetworkService extends CommonService implements NetworkChangeReceiver.ConnectivityListener {

    protected static String LOG_TAG = "NetworkService";
    public NetworkChangeReceiver networkReceiver;

    @Override
    public void onConnectivityChanged(Boolean isConnected) {
        // Overwrites the same flag that onCreate set from NetworkUtils.
        SessionState.setNetworkAvailable(isConnected);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    // Registers a receiver for connectivity changes.
    public void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // RECEIVER_EXPORTED is a Context constant from API 33, so older releases use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(networkReceiver, intentFilter);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this.context);
        SessionState.setNetworkAvailable(isNetworkAvailable);

        registerNetworkReceiver();

        new StringBuilder().append("NetworkService - isNetworkAvailable - ").append(isNetworkAvailable);

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }

        // Each start does its work inside onCreate and ends there.
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        new StringBuilder().append(LOG_TAG).append(" - onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }
}
