package com.symelin.ads;

/**
 * A single-method interface, so an anonymous class or a lambda can implement it.
 */
public interface CloseClickListener {

    /**
     * Called when the close icon has been tapped.
     */
    void onCloseClicked();

}
