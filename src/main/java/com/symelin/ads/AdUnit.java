package com.symelin.ads;

/**
 * One house ad of the config: its id, creative ("delay", which names its image files), whether it
 * may be shown, the package it promotes, its click link ("title") and its orientation.
 */
public final class AdUnit {
    public long unitId;
    public long delay;
    public boolean enabled;
    public String networkName;
    public String title;
    public Orientation orientation;
}
