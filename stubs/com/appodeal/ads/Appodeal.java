package com.appodeal.ads;

import android.app.Activity;

import standin.StandInAd;

/**
 * Stand-in for the Appodeal SDK (stubs/: the SDK can't be had): initialize loads the interstitial
 * later on the main looper, show puts up a plain stand-in ad.
 */
public final class Appodeal {

    public static final int INTERSTITIAL = 3;

    private static InterstitialCallbacks callbacks;
    private static boolean loaded;

    public static void initialize(Activity activity, String appKey, int adTypes) {
        loaded = false;
        StandInAd.later(() -> {
            loaded = StandInAd.hasFill(activity, appKey);
            if (callbacks != null) {
                if (loaded) {
                    callbacks.onInterstitialLoaded();
                } else {
                    callbacks.onInterstitialFailedToLoad();
                }
            }
        });
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks interstitialCallbacks) {
        callbacks = interstitialCallbacks;
    }

    /**
     * adTypes is ignored here; Appodeal answers for the type asked.
     */
    public static boolean isLoaded(int adTypes) {
        return loaded;
    }

    public static boolean show(Activity activity, int adTypes) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final InterstitialCallbacks shown = callbacks;
        StandInAd.show(activity, "Appodeal", shown::onInterstitialClicked, shown::onInterstitialClosed);
        shown.onInterstitialShown();
        return true;
    }
}
