package com.symelin.ads;

/**
 * Marks the host's banner view for redraw and invalidates it; errors are ignored.
 */
final class OverlayRefresher implements Runnable {

    final ClickTrackingListener owner;

    OverlayRefresher(ClickTrackingListener i) {
        owner = i;
    }

    @Override
    public final void run() {
        try {
            AdBannerView mainOverlay = owner.host.overlay;
            // Skips invalidating when a redraw is already pending, so repeated runs coalesce.
            if (!mainOverlay.iconVisible) {
                mainOverlay.iconVisible = true;
                mainOverlay.invalidate();
            }
        } catch (Throwable e) {

        }
    }
}
