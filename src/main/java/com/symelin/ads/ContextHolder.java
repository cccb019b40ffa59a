/*
 * Holds a single mutable Context, given at construction.
 */
package com.symelin.ads;

import android.content.Context;

public final class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
