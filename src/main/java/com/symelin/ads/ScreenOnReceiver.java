package com.symelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Starts AdCheckService each time the screen is turned on.
 */
public final class ScreenOnReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // This fires on every screen-on, so the service's own conditions must do the capping.
        context.startService(new Intent(context, AdCheckService.class));
    }

    /**
     * Screen-on is only delivered to receivers registered at run time, so the caller must stay
     * alive (StartupService).
     */
    public static void register(Context context) {
        // Each call registers a new receiver, so calling twice starts the service twice per
        // screen-on.
        context.registerReceiver(new ScreenOnReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
    }
}
