package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (stubs/: the SDK can't be had): the events of an ad.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
