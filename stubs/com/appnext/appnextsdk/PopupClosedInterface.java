package com.appnext.appnextsdk;

/**
 * Stand-in for Appnext's PopupClosedInterface (stubs/: the SDK can't be had).
 */
public interface PopupClosedInterface {
    void popupClosed();
}
