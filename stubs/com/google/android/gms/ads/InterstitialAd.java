package com.google.android.gms.ads;

import android.app.Activity;

import standin.StandInAd;

/**
 * Stand-in for Google Mobile Ads' interstitial (stubs/): loads later on the main looper and shows a
 * plain stand-in ad once.
 */
public final class InterstitialAd {

    private final Activity activity;
    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * A missing ad unit ID only gives a no-fill failure here; Google Mobile Ads throws
     * IllegalStateException from loadAd instead.
     */
    public void loadAd(AdRequest request) {
        StandInAd.later(() -> {
            loaded = StandInAd.hasFill(activity, adUnitId);
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            final AdListener shown = listener;
            StandInAd.show(activity, "Google ads", shown::onAdLeftApplication, shown::onAdClosed);
            shown.onAdOpened();
        }
    }
}
