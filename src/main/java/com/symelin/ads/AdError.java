package com.symelin.ads;

/**
 * Why the house network cannot show an ad; the server may name one in a 403 answer.
 */
public enum AdError {
    /**
     * Values cover manifest and key setup, the network and the saved config.
     */
    MISSING_INTERNET_PERMISSION_IN_MANIFEST,
    MISSING_PUBLISHER_KEY,
    INVALID_PUBLISHER_KEY,
    NO_NETWORK_AVAILABLE,
    FORBIDDEN_RECEIVED_FROM_NETWORK,
    CONFIG_NOT_READY,
    CONFIG_EXPIRED
}
