package com.symelin.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Finishes its activity when the action broadcast is received.
 */
public final class ActionReceiver extends BroadcastReceiver {

    private static String actionName = "com.action.this.Action";
    private Activity activity; // the activity finished on receive

    private ActionReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context nothing, Intent intent) {
        try {
            // Any exception from finish is swallowed, so a broadcast that arrives for an activity
            // already gone has no effect.
            activity.finish();
        } catch (Exception nothing2) {
        }
    }

    /**
     * Each call registers a new receiver bound to this activity; nothing here unregisters it.
     */
    public static void register(Activity activity) {
        LocalBroadcastManager.getInstance(activity).
                registerReceiver(
                        new ActionReceiver(activity),
                        new IntentFilter(actionName)
                );
    }

    /**
     * Every activity registered with register finishes on one broadcast.
     */
    public static void broadcast(Context context) {
        // receivers are registered locally, so the action is sent locally too
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(actionName));
    }

}
