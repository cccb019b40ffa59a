package com.symelin.ads;

/**
 * Represents an orientation: portrait, landscape or both
 */
public enum Orientation {
    PORT, LAND, BOTH;

    public static Orientation opposite(Orientation currentOrientation) {
        // Anything but LAND, including BOTH and null, maps to LAND.
        return LAND.equals(currentOrientation) ? PORT : LAND;
    }
}
