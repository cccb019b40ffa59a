package com.symelin.ads;

/**
 * Settings of the offerwall screen: which product it shows, what Back does, and the debug mode.
 */
public final class OfferWallSettings {

    public enum AdProductType {
        OfferWall,
        BrandConnect
    }

    public enum BackButtonState {
        BLOCK,
        ALLOW,
        NOTIFY
    }

    /**
     * Debug modes of NetworkMonitor; MODE_3 toasts each connectivity change.
     */
    public enum ModeType {
        MODE_0(0),
        MODE_3(3);

        /**
         * Fixed per constant at construction: MODE_0 carries 0 and MODE_3 carries 3.
         */
        public final int value;

        ModeType(final int value) {
            this.value = value;
        }
    }
}
