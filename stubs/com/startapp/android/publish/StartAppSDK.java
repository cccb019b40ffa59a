package com.startapp.android.publish;

import android.app.Activity;

/**
 * Stand-in for the StartApp SDK (stubs/: the SDK can't be had); its ads are the stand-in banner.
 */
public final class StartAppSDK {

    private static final StartAppSDK instance = new StartAppSDK();

    /**
     * Empty here; StartApp's init sets up its SDK.
     */
    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
    }

    public static StartAppSDK getInstance() {
        return instance;
    }
}
