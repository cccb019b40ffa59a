/*
 * Single-method callback with no arguments and no result.
 */
package com.symelin.ads;

public interface ShowCallback {
    void onEvent();
}
