/*
 * Gathers the show, load, event, close and action callbacks in one type.
 */
package com.symelin.ads;

public interface AdListenerSet extends ShowCallback, AdLoadListener, AdEventListener, AdCloseListener, AdAction {
}
