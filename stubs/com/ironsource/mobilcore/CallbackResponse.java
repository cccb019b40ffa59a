package com.ironsource.mobilcore;

/**
 * Stand-in for MobileCore's CallbackResponse (stubs/: the SDK can't be had).
 */
public interface CallbackResponse {

    enum TYPE {
        INTERSTITIAL_QUIT
    }

    void onConfirmation(TYPE type);
}
