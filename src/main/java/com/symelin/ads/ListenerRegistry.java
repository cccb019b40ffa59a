package com.symelin.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Maps each listener to integer keys and each key to callbacks, so a result from a listener fans
 * out to every callback under its keys.
 */
public final class ListenerRegistry implements AdResultListener {

    public ConcurrentMap<Integer, List<IntCallback>> listenersByKey = new ConcurrentHashMap<>();
    public ConcurrentMap<ResultListener, List<Integer>> keysByTarget = new ConcurrentHashMap<>();
    public List<ResultListener> targets = new ArrayList<>(5);

    @Override
    public final void onResult(ResultListener from) {
        // Throws NullPointerException if the listener was never registered in keysByTarget, since
        // the returned list is not null-checked.
        List<Integer> keys = keysByTarget.get(from);
        for (Integer key : keys) {
            // A key can appear with no callbacks registered, so the missing list is skipped.
            List<IntCallback> listeners = listenersByKey.get(key);
            if (listeners != null) {
                for (IntCallback listener : listeners) {
                    if (listener != null) {
                        listener.onResult(key);
                    }
                }
            }
        }
    }

    @Override
    public final void onEvent(Marker from) {
        // The event is looked up as a key of a map keyed by ResultListener, so it finds a list
        // only if the same object was registered there; otherwise nothing is done.
        List<Integer> keys = keysByTarget.get(from);
        if (keys == null) return;
        for (Integer key : keys) {
            List<IntCallback> listeners = listenersByKey.get(key);
            if (listeners != null) {
                for (IntCallback listener : listeners) {
                }
            }
        }
    }

    public final class RegistryException extends Exception {}

}
