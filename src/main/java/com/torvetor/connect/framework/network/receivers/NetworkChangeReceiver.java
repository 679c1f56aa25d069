/*
 * Reports connectivity changes: on each broadcast it asks NetworkUtils whether a network is
 * available and passes that Boolean to the listener given at construction.
 */
package com.torvetor.connect.framework.network.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
	private ConnectivityListener	listener;
	/**
	 * A receiver built without a listener still checks the network but reports the result to no
	 * one.
	 */
	public NetworkChangeReceiver(){

	}
	public NetworkChangeReceiver(ConnectivityListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Boolean status = NetworkUtils.isNetworkAvailable(context);
		if (listener != null) {
			listener.onConnectivityChanged(status);
		}
	}

	public interface ConnectivityListener {
		void onConnectivityChanged(Boolean status);
	}

}
