package com.ironsource.mobilcore;

/**
 * Stand-in for MobileCore's AdUnitEventListener (stubs/: the SDK can't be had).
 */
public interface AdUnitEventListener {

    enum EVENT_TYPE {
        AD_UNIT_READY, AD_UNIT_LOAD_ERROR
    }

    void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType);
}
