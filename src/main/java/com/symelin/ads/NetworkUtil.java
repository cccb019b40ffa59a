/*
 * Answers connectivity questions from ConnectivityManager, first checking the network state
 * permission through the app context; isNetworkAvailable treats a missing permission as online,
 * while getConnectionStatus reports it as unknown.
 */
package com.symelin.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    public static boolean isNetworkAvailable(Activity activity) {
        int res = AppContext.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        // Without the permission the network is assumed to be available
        if (res != PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service, no active network, or a network that is not connected all fall
            // through to false.
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a three-way answer: true when Wi-Fi is connected, false when it is not, and null
     * when the permission is denied or no ConnectivityManager is available.
     */
    public static Boolean getConnectionStatus(Activity activity) {
        int res = AppContext.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        if (res != PackageManager.PERMISSION_GRANTED) {
            return null;
        } else {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI
                );
                // getNetworkInfo returns null on devices without Wi-Fi, which are not on Wi-Fi.
                return wifiNetwork != null && wifiNetwork.isConnected();
            }
        }
        // Reached only when getSystemService returned null.
        return null;
    }
}
