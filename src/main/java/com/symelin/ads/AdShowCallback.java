package com.symelin.ads;

public interface AdShowCallback {

    /**
     * Called once the ad has been shown.
     */
    void onShown();

}
