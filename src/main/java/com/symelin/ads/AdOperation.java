/*
 * Names two operations: showing an ad and asking whether one is ready.
 */
package com.symelin.ads;

public enum AdOperation {
    SHOW_AD,
    IS_READY_TO_SHOW_AD
}
