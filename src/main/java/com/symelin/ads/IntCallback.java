/*
 * One-method callback that takes a single int result.
 */
package com.symelin.ads;

public interface IntCallback {
    void onResult(int result);
}
