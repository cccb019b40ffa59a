package com.appnext.appnextsdk;

/**
 * Stand-in for Appnext's NoAdsInterface (stubs/: the SDK can't be had).
 */
public interface NoAdsInterface {
    void noAds();
}
