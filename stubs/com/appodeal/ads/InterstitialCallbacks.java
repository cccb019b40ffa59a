package com.appodeal.ads;

/**
 * Stand-in for Appodeal's interstitial callbacks (stubs/: the SDK can't be had).
 */
public interface InterstitialCallbacks {

    void onInterstitialLoaded();

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialClicked();

    void onInterstitialClosed();
}
