package com.symelin.ads;

/**
 * Listener for ad lifecycle events.
 */

public interface AdLifecycleListener {

    /**
     * Callbacks take no arguments, so the listener cannot tell which ad fired them.
     */
    void onDismiss();

    void onFailed();

    void onShown();

    void onLoaded();

    void onStarted();



}
