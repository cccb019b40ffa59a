package com.appnext.appnextsdk;

/**
 * Stand-in for Appnext's OnAdLoadInterface (stubs/: the SDK can't be had).
 */
public interface OnAdLoadInterface {
    void adLoaded();
}
