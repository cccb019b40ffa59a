/*
 * Keeps ad counters in the default SharedPreferences. recordShow raises the total and per-cycle
 * show counts and stamps the last-shown time, and recordClick raises the click count.
 * isThresholdReached compares the total against the integer resource mc.
 */
package com.symelin.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public final class AdFrequencyTracker {

    public Context context;
    public SharedPreferences prefs;

    public AdFrequencyTracker(Context context) {
        this.context = context;

        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * For example, with mc set to 3 this returns false after two recordShow calls and true from
     * the third on. A missing count reads as 0.
     */
    public final boolean isThresholdReached() {
        final int showCount = PreferenceManager.getDefaultSharedPreferences(this.context).getInt(PrefKeys.SHOW_COUNT, 0);
        return showCount >= this.context.getResources().getInteger(AppResources.IntegerIds.mc);
    }

    public final void recordShow() {
        final int total = this.prefs.getInt(PrefKeys.SHOW_COUNT, 0);
        final int cycleCount = this.prefs.getInt(PrefKeys.CYCLE_SHOW_COUNT, 0);

        // Both counts are read, then written in one editor. apply updates memory at once and
        // writes to disk asynchronously.
        this.prefs.edit().putInt(PrefKeys.SHOW_COUNT, total + 1).putInt(PrefKeys.CYCLE_SHOW_COUNT, cycleCount + 1).apply();

        // The timestamp goes through a second editor, so it is applied separately from the counts.
        saveLastShownTime();
    }

    private void saveLastShownTime() {
        final Calendar c = Calendar.getInstance();

        this.prefs.edit().putLong(PrefKeys.LAST_SHOWN_TIME, c.getTimeInMillis()).apply();
    }

    public final void recordClick() {
        final int clicks = this.prefs.getInt(PrefKeys.CLICK_COUNT, 0);
        this.prefs.edit().putInt(PrefKeys.CLICK_COUNT, clicks + 1).apply();
    }
}
