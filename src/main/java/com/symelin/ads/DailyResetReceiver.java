package com.symelin.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Resets the stored daily show count; scheduled to fire once a day.
 */
public final class DailyResetReceiver extends BroadcastReceiver {


    /**
     * The first alarm is at the next midnight, then one a day.
     */
    public static void scheduleDaily(final Context context) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(Clock.today());
        cal.add(Calendar.DATE, 1);

        Intent i = new Intent(context, DailyResetReceiver.class);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one pending intent, so scheduling again
        // replaces the alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Uses the tracker's preferences so the count is reset in the same file it is read from.
        SharedPreferences prefs = new AdFrequencyTracker(context).prefs;
        prefs.edit().putInt(PrefKeys.CYCLE_SHOW_COUNT, 0).apply();
    }
}
