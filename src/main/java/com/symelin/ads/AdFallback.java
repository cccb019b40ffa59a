package com.symelin.ads;

/**
 * Adds nothing to AdAdapter.
 */
public final class AdFallback extends AdAdapter {
}
