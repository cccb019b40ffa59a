package com.symelin.ads;

import android.util.Log;

/**
 * Logs the errors and warnings that the house ads swallow, with the stack of the caller.
 */
public final class AdLogger {

    private static final String TAG = "AdLogger";

    public static void logError() {
        // The new Throwable only carries the caller's stack; nothing is thrown.
        Log.e(TAG, "error", new Throwable());
    }

    public static void logWarning() {
        Log.w(TAG, "warning", new Throwable());
    }
}
