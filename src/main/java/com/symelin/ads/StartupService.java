/*
 * A started service that, on first creation, stores a next reset time in preferences if none
 * exists yet, registers the screen-on receiver and schedules the daily reset. The static
 * serviceInstance lets startIfNotRunning skip startService while an instance is alive.
 */
package com.symelin.ads;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.util.Calendar;

public final class StartupService extends Service {

    private LocalBinder binder;
    private static Service serviceInstance = null;

    public final void onCreate() {
        binder = new LocalBinder();
        serviceInstance = this;
        super.onCreate();
        try {
            // The reset time is written only once; later creations keep the stored value. It is
            // now plus the resource's integer in days, e.g. 7 gives a week later.
            if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).contains(PrefKeys.nextResetTime)) {
                AdContext adContext = new AdContext(this);
                Calendar resetTime = Calendar.getInstance();
                resetTime.add(Calendar.DAY_OF_YEAR,
                        adContext.context.getResources().getInteger(AppResources.IntegerIds.d));
                PreferenceManager.getDefaultSharedPreferences(adContext.context).edit()
                        .putLong(PrefKeys.nextResetTime, resetTime.getTimeInMillis()).apply();
            }
            // An exception in an earlier step skips these registrations too, since they share one
            // try.
            ScreenOnReceiver.register(this);
            DailyResetReceiver.scheduleDaily(getApplicationContext());
        } catch (Exception e) {
            // startup errors are ignored
        }
    }

    public final void onDestroy() {
        serviceInstance = null;
    }

    public final IBinder onBind(Intent intent) {
        return binder;
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after a kill, which runs onCreate
        // again.
        return Service.START_STICKY;
    }

    public static void startIfNotRunning(Context context) {
        // Relies on onDestroy having cleared the field.
        if (serviceInstance == null) {
            context.startService(new Intent(context, StartupService.class));
        }
    }

    public final class LocalBinder extends Binder {}
}
