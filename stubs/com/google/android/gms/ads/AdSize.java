package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (stubs/); a smart banner is as wide as the screen.
 */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
