/*
 * Records in the default shared preferences that an ad was shown, as one boolean per slot number
 * received.
 */
package com.symelin.ads;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.hackerback.WallpaperActivity;

public final class AdShownStore implements IntCallback {

    private int slot;
    public SharedPreferences prefs;

    public AdShownStore(WallpaperActivity wallpaperActivity) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(wallpaperActivity);
    }

    @Override
    public final void onResult(int result) {
        // A result of 3 sets the key adShownPrefix plus "_3" to true; apply writes asynchronously,
        // and a repeated result just rewrites true.
        this.prefs.edit().putBoolean(PrefKeys.adShownPrefix + "_" + result, true).apply();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and the hash use only slot and never the preferences.
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        AdShownStore other = (AdShownStore) obj;
        return slot == other.slot;
    }

    @Override
    public final int hashCode() {
        return slot;
    }
}
