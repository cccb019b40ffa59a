package com.symelin.ads;

import android.os.Build;

public final class VersionInfo {

    /**
     * The Android release the device runs, such as "15".
     */
    public static String getVersion() {
        // A free-form string, so it suits display rather than comparing versions.
        return Build.VERSION.RELEASE;
    }
}
