/*
 * Mutable holder for one Context given at construction.
 */
package com.symelin.ads;

import android.content.Context;

/**
 * Holds a context
 */
public final class AdContext {

    public Context context;

    public AdContext(Context context) {
        this.context = context;
    }
}
