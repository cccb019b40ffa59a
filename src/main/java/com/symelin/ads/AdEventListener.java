/*
 * Callback that receives the AdAdapter.AdCallback whose result is reported.
 */
package com.symelin.ads;

public interface AdEventListener {

    void onResult(final AdAdapter.AdCallback adCallback);

}
