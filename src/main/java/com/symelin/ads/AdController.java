/*
 * Builds one shared ad controller from the first activity and repoints its context at each later
 * activity. Construction runs the ad initializer, sets the feature flag, wraps the activity in a
 * mutable context for the web view controller, registers a connectivity receiver from the UI
 * thread, and starts a session record.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.net.ConnectivityManager;

/**
 * Main ad controller
 *
 * Initializes MutableContext and NetworkMonitor
 * with Activity context and creates singleton.
 */
public final class AdController {
    private static AdController instance;
    private SessionInfo sessionInfo;
    public NetworkMonitor networkMonitor;
    public WebViewController webViewController;
    static MutableContextWrapper appContext;

    public static synchronized AdController getInstance(final Activity activity) {
        return ensureInstance(activity);
    }

    /**
     * Later calls change only the wrapper's base context, so objects built on that shared wrapper
     * follow the newest activity.
     */
    private static synchronized AdController ensureInstance(final Activity activity) {
        if (instance == null) {
            instance = new AdController(activity);
        } else {
            appContext.setBaseContext(activity);
        }
        return instance;
    }

    private AdController(final Activity activity) {
        AdInitializer.initialize(activity);

        // set feature flags
        if (OfferWallSettings.ModeType.MODE_0.value == 0) {
            FeatureFlags.enabled = false;
        } else {
            FeatureFlags.enabled = true;
        }

        // initialize application context
        AdController.appContext = new MutableContextWrapper(activity);
        webViewController = new WebViewController(appContext);

        // monitor network connection
        activity.runOnUiThread(new Runnable() {
            public void run() {
                networkMonitor = new NetworkMonitor(appContext);
                // Registered once, on the application, for as long as this singleton lives.
                activity.getApplicationContext().registerReceiver(networkMonitor.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                networkMonitor.setDebugMode(OfferWallSettings.ModeType.MODE_0.value);
                networkMonitor.start();
            }
        });

        sessionInfo = new SessionInfo(activity, SessionInfo.SessionKind.START);
    }
}
