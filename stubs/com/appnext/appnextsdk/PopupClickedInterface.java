package com.appnext.appnextsdk;

/**
 * Stand-in for Appnext's PopupClickedInterface (stubs/: the SDK can't be had).
 */
public interface PopupClickedInterface {
    void popupClicked();
}
