package com.symelin.ads;

/**
 * One house ad of the config: its id, creative (which names its image files), whether it may be
 * shown, the package it promotes, its click link and its orientation.
 */
public final class AdUnit {
    public long unitId;
    public long creativeId;
    public boolean enabled;
    public String packageName;
    public String clickUrl;
    /**
     * With BOTH, the unit is shown in either orientation and its image follows the current one.
     */
    public Orientation orientation;
}
