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
    public final void onReceive(Context context, Intent intent) {
        try {
            // Any exception from finish is swallowed, so a broadcast that arrives for an activity
            // already gone has no effect.
            activity.finish();
        } catch (Exception e) {
        }
    }

    /**
     * Each call registers a new receiver bound to this activity; the caller unregisters the
     * returned receiver when the activity is destroyed.
     */
    public static ActionReceiver register(Activity activity) {
        ActionReceiver receiver = new ActionReceiver(activity);
        LocalBroadcastManager.getInstance(activity).
                registerReceiver(
                        receiver,
                        new IntentFilter(actionName)
                );
        return receiver;
    }

    /**
     * Every activity registered with register finishes on one broadcast.
     */
    public static void broadcast(Context context) {
        // receivers are registered locally, so the action is sent locally too
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(actionName));
    }

}
