package com.symelin.ads;

/**
 * Shows the close icon on the host's banner view and invalidates it; errors are ignored.
 */
final class OverlayRefresher implements Runnable {

    final ClickTrackingListener owner;

    OverlayRefresher(ClickTrackingListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            AdBannerView mainOverlay = owner.host.overlay;
            // Skips invalidating when the close icon already shows, so repeated runs coalesce.
            if (!mainOverlay.iconVisible) {
                mainOverlay.iconVisible = true;
                mainOverlay.invalidate();
            }
        } catch (Throwable e) {

        }
    }
}
