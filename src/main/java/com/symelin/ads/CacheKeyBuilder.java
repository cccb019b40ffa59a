package com.symelin.ads;

public final class CacheKeyBuilder {

    /**
     * Name of the cached image of the unit's creative in one orientation: "ABZ-Ad_<delay>_<PORT|LAND>".
     */
    public static String build(AdUnit unit, Orientation orientation) {
        // With creativeId 42 and an orientation that prints as PORT, this gives "ABZ-Ad_42_PORT".
        return "ABZ-Ad_" + unit.creativeId + "_" + orientation;
    }
}
