package com.symelin.ads;

/**
 * A label with a flag: the advertising id and whether ad tracking is limited.
 */
public final class NamedFlag {
    public final String label;
    public final boolean enabled;

    public NamedFlag(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
}
