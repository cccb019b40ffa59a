/*
 * Exercises the background jobs under Robolectric. StartupService stores the next reset time,
 * schedules a daily repeating alarm for the next midnight and listens for screen-on broadcasts.
 * AdCheckService decides whether to open the unlock prompt. Both tests share the default
 * SharedPreferences, seeding values just under or over each veto limit. Queued main-looper work is
 * drained with idle() before each assertion.
 */
package com.symelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.hackerback.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Robolectric's application for the current test; the services, broadcasts and preferences
     * below all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Default preferences that both services read and write, so values put here steer the checks.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static void idle() {
        // Runs every task queued on the main looper, so broadcast receivers and the alarm's
        // PendingIntent are handled before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startupWritesTheResetTimeOnceListensForScreenOnAndResetsDaily() throws Exception {
        ServiceController<StartupService> first = Robolectric.buildService(StartupService.class).create();
        long reset = prefs.getLong(PrefKeys.nextResetTime, 0);
        // The stored reset time must lie about one day ahead; the 60000 ms slack covers time spent
        // between the service writing it and this check.
        assertTrue(reset > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY - 60000);
        first.destroy();
        // A sentinel value of 5 shows whether a second start overwrites an existing reset time; it
        // must be left alone.
        prefs.edit().putLong(PrefKeys.nextResetTime, 5).apply();
        ServiceController<StartupService> second = Robolectric.buildService(StartupService.class).create();
        assertEquals(5, prefs.getLong(PrefKeys.nextResetTime, 0));

        // The alarm StartupService scheduled, read back from the shadow AlarmManager.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar midnight = Calendar.getInstance();
        midnight.setTime(Clock.today());
        // Clock.today() plus one calendar day is the trigger time the alarm must carry.
        midnight.add(Calendar.DATE, 1);
        assertEquals(midnight.getTimeInMillis(), alarm.getTriggerAtMs());
        // Seeding a count of 4 and firing the alarm's operation must bring it back to 0; the
        // default of -1 tells a reset apart from a missing key.
        prefs.edit().putInt(PrefKeys.CYCLE_SHOW_COUNT, 4).apply();
        alarm.operation.send();
        idle();
        assertEquals(0, prefs.getInt(PrefKeys.CYCLE_SHOW_COUNT, -1));

        // Only the second service is still alive here, so its receiver must turn screen-on into a
        // start of AdCheckService.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(AdCheckService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Ends the second service once the screen-on check is done.
        second.destroy();
    }

    /** Runs the check that screen-on starts; returns the activity it started, if any. */
    private Intent check() {
        // Clears earlier starts so the result reflects this run only; null then means no prompt.
        shadowOf(app).clearNextStartedActivities();
        // onHandleIntent is called directly, so the check runs synchronously on the test thread.
        Robolectric.buildService(AdCheckService.class).create().get()
                .onHandleIntent(new Intent(app, AdCheckService.class));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theCheckPromptsUnlockUnlessAConditionVetoes() {
        // With empty preferences no condition vetoes, so the prompt opens.
        Intent prompt = check();
        assertEquals(WallpaperActivity.class.getName(), prompt.getComponent().getClassName());
        // The prompt kind travels as an index in the adTypeExtraKey extra; 0 is the fallback when
        // the extra is absent.
        assertEquals(AdActivityController.indexOfType(PromptAction.UNLOCK_DIALOG),
                prompt.getIntExtra(AdActivityController.adTypeExtraKey, 0));

        // shown mc times (AdShowCondition)
        prefs.edit().putInt(PrefKeys.SHOW_COUNT, 2).apply();
        // A count of 2 still prompts and 3 does not, so the limit lies between them.
        assertTrue(check() != null);
        prefs.edit().putInt(PrefKeys.SHOW_COUNT, 3).apply();
        assertNull(check());
        // Clearing restores the defaults, so each condition below is tested alone.
        prefs.edit().clear().apply();

        // only every r-th start (FrequencyCapChecker); a frequency of 0 prompts nothing
        prefs.edit().putInt(PrefKeys.CLICK_COUNT, 3).apply();
        // With the default frequency, a click count of 3 prompts and 4 does not.
        assertTrue(check() != null);
        prefs.edit().putInt(PrefKeys.CLICK_COUNT, 4).apply();
        assertNull(check());
        // The click count stays at 4 here; a frequency of 0 vetoes as well.
        prefs.edit().putInt(PrefKeys.frequency, 0).apply();
        assertNull(check());
        prefs.edit().clear().apply();

        // not before the reset time (NotExpiredCondition)
        prefs.edit().putLong(PrefKeys.nextResetTime, System.currentTimeMillis() - 1000).apply();
        // A reset time one second in the past lets the prompt through; one minute ahead blocks it.
        assertTrue(check() != null);
        prefs.edit().putLong(PrefKeys.nextResetTime, System.currentTimeMillis() + 60000).apply();
        assertNull(check());
    }
}
