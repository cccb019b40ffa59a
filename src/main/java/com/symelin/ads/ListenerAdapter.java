/*
 * Close-button listener that dismisses the host AdOverlay when clicked.
 */
package com.symelin.ads;

public final class ListenerAdapter implements CloseClickListener {

    final AdOverlay host;

    public ListenerAdapter(AdOverlay host) {
        this.host = host;
    }

    @Override
    public final void onCloseClicked() {
        this.host.dismiss();
    }

}
