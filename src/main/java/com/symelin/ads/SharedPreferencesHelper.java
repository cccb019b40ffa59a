/*
 * A process-wide holder: init replaces the single instance, and getInstance returns null until
 * init has run.
 */
package com.symelin.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the preferences the offerwall reads (the app's default preferences).
 */
public final class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;
    public final SharedPreferences preferences;

    private SharedPreferencesHelper(final Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    static synchronized void init(final Context context) {
        // Keeps the application context, so the preferences do not hold on to an activity passed
        // in.
        instance = new SharedPreferencesHelper(context.getApplicationContext());
    }

    public static synchronized SharedPreferencesHelper getInstance() {
        return instance;
    }
}
