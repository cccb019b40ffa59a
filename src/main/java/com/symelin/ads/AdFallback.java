package com.symelin.ads;

/**
 * Adds nothing to BaseAd.
 */
public final class AdFallback extends BaseAd {
}
