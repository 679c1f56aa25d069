/*
 * Answers connectivity questions through ConnectivityManager: whether any network is connected,
 * and whether the mobile or the Wi-Fi network type is connected. isNetworkAvailable first scans
 * every known network, then falls back to the active network. Every method catches its own
 * exceptions, prints them, reports them through onSendTrackerException and returns false. A
 * missing connectivity service or a failing system call therefore reads as "not connected" rather
 * than failing the caller.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

public abstract class NetworkUtils extends AnalyticsBase {
    /**
     * The outer catch is needed because both helpers already catch their own errors; it covers any
     * remaining failure and keeps the result false.
     */
    public static boolean isNetworkAvailable(@NonNull Context context) {
        try {
            if (hasAnyConnectedNetwork(context)) {
                return true;
            }
            return hasActiveNetwork(context);
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return false;
    }

    /**
     * Used as the fallback when scanning all networks found none connected; a null manager or null
     * active network info gives false.
     */
    private static boolean hasActiveNetwork(@NonNull Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return false;
    }

    /**
     * Stops at the first connected network. An empty network list, or one where every NetworkInfo
     * is null or disconnected, gives false.
     */
    private static boolean hasAnyConnectedNetwork(@NonNull Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return false;
    }

    /**
     * Queries the mobile network type directly, whether or not it is the active network. When the
     * device reports no info for that type, the result stays false.
     */
    public static boolean isMobileDataConnected(@NonNull Context context) {
        boolean isConnected;
        isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (activeNetworkInfo != null) {
                    isConnected = activeNetworkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return isConnected;
    }

    /**
     * Same as isMobileDataConnected but for the Wi-Fi network type; no info for the type means
     * false.
     */
    public static boolean isWifiConnected(@NonNull Context context) {
        boolean isConnected;
        isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (activeNetworkInfo != null) {
                    isConnected = activeNetworkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSendTrackerException(e);
        }
        return isConnected;
    }

}
