/*
 * Shows a long toast of the form "key : value", for example "status : ok", but only when
 * NetworkMonitor's mode equals MODE_3's value.
 */
package com.symelin.ads;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final NetworkMonitor monitor;
    final String key;
    final String value;

    ToastRunnable(NetworkMonitor monitor, String key, String value) {
        this.monitor = monitor;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // The mode is read when the task runs, not when it is built. Toast.makeText needs a thread
        // with a Looper, such as the UI thread.
        if (NetworkMonitor.getMode() == OfferWallSettings.ModeType.MODE_3.value) {
            Toast.makeText(monitor.context, key + " : " + value, Toast.LENGTH_LONG)
                 .show();
        }
    }
}
