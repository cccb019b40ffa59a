/*
 * Empty interface; ListenerRegistry.onEvent takes it as its event source.
 */
package com.symelin.ads;

public interface Marker {

}
