/*
 * Keeps the last connection type. On start and on each broadcast the receiver gets, it reads the
 * type again and posts a toast runnable to the main looper when the type differs. The receiver is
 * only created here, and registering it for connectivity broadcasts is left to the caller. The
 * debug mode is static, so every instance shares it, and it is read through getMode.
 */
package com.symelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Follows the connection type; in debug MODE_3 each change is shown as a toast.
 */
public final class NetworkMonitor {

    private static int mode;
    final Context context;
    public final BroadcastReceiver receiver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String connection;

    public NetworkMonitor(final Context context) {
        this.context = context;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context c, final Intent intent) {
                update();
            }
        };
    }

    static int getMode() {
        return mode;
    }

    public void setDebugMode(final int mode) {
        NetworkMonitor.mode = mode;
    }

    public void start() {
        update();
    }

    private void update() {
        final String type = getConnectionType(context);
        // connection starts null, so the first update always posts; a repeat of the same type
        // posts nothing.
        if (!type.equals(connection)) {
            connection = type;
            handler.post(new ToastRunnable(this, "connection", type));
        }
    }

    /**
     * "wifi", "mobile" or "other" for the connected network, "none" without one.
     */
    static String getConnectionType(final Context context) {
        final NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }
}
