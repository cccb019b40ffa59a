/*
 * Declares one callback that receives a single int result.
 */
package com.symelin.ads;

public interface IntCallback2 {
    void onResult2(int result);
}
