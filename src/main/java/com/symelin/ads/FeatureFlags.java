/*
 * Holds one global mutable switch, which stays false until some code sets it.
 */
package com.symelin.ads;

public final class FeatureFlags {

    public static boolean enabled;
}
