package com.symelin.ads;

/**
 * Receives the close of a shown ad.
 */
public interface AdCloseListener {

    /**
     * Called when the shown ad has been closed.
     */
    void notifyClosed();

}
