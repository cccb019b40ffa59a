package com.symelin.ads;

/**
 * The Exception clause lets implementations block and be interrupted.
 */
public interface AdLoadListener {

    /**
     * Called when an ad has loaded and can be shown.
     */
    void execute(AdAdapter.AdCallback adCallback) throws InterruptedException;

}
