package com.startapp.android.publish;

import android.app.Activity;

/**
 * Stand-in for the StartApp SDK (stubs/: the SDK can't be had): keeps the ids it was started with.
 */
public final class StartAppSDK {

    private static final StartAppSDK instance = new StartAppSDK();

    private String appId;

    public String appId() {
        return appId;
    }

    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
        instance.appId = appId;
    }

    public static StartAppSDK getInstance() {
        return instance;
    }
}
