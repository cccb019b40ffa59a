package com.symelin.ads;

import android.content.Context;

/**
 * The publisher key that AppContext.setAppKey was given.
 */
public final class AppKey {
    /**
     * Null until setKey runs; each later call replaces it.
     */
    private static String key;

    static void setKey(String publisherKey) {
        key = publisherKey;
    }

    /**
     * The context is not read; this returns the value last given to setKey.
     */
    public static String getCachedKey(Context context) {
        return key;
    }
}
