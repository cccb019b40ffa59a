package com.symelin.ads;

/**
 * Receives the click of a shown ad.
 */
public interface AdAction {

    /**
     * Called when the user clicked the ad and left the app.
     */
    void notifyClicked();

}
