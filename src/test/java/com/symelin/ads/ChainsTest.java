/*
 * Loads each ad chain through RecordingListener and checks that the listener sees exactly one
 * event for the whole chain. The shown ad's text names the network that won.
 * RecordingListener.offline and the shadow ConnectivityManager switch the network state. This
 * makes early networks in the unlock chain fail so the chain hands on to later ones.
 */
package com.symelin.ads;

import static com.symelin.ads.RecordingListener.idle;
import static com.symelin.ads.RecordingListener.shownAd;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chains load their networks in order and show the first that loads.
 */
@RunWith(RobolectricTestRunner.class)
public class ChainsTest {

    /**
     * A fully set-up activity gives the chains a context with system services.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener listener = new RecordingListener();

    private void assertShows(AdAdapter.AdInstance chain, String network) {
        // Exactly one "loaded" event: the chain reports once, not once per network it tries.
        assertEquals(asList("loaded"), listener.events);
        // The listener receives the chain's own instance, not that of the network inside it.
        assertSame(chain, listener.loaded);
        assertTrue(chain.isReady());
        chain.show();
        idle();
        // The text names the network whose ad was shown, which shows which member of the chain
        // loaded first.
        assertEquals("Stand-in ad of " + network + "\n(tap to visit)", shownAd());
    }

    @Test
    public void aFailedNetworkHandsOnToTheNext() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is saved before going offline so it can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        RecordingListener.offline(activity);
        AdAdapter.AdInstance unlock = listener.load(new UnlockChain.UnlockAdapter(activity));
        // Appodeal answers while offline, MobileCore once back online
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        idle();
        assertShows(unlock, "MobileCore");
    }

    @Test
    public void aChainOfFailuresReportsOneFailure() {
        RecordingListener.offline(activity);
        AdAdapter.AdInstance unlock = listener.load(new UnlockChain.UnlockAdapter(activity));
        idle();
        // Every network fails, yet the listener gets a single "failed".
        assertEquals(asList("failed"), listener.events);
        assertFalse(unlock.isReady());
        // Showing a chain that never loaded displays nothing.
        unlock.show();
        assertNull(shownAd());
    }

    @Test
    public void eachChainShowsItsFirstNetworkThatLoads() {
        // Each builder has its own order of networks, so each expects a different first network to
        // show.
        assertShows(loadAndIdle(new UnlockChain.UnlockAdapter(activity)), "Appodeal");
        listener.events.clear();
        assertShows(loadAndIdle(new AdListProvider.AdListFactory(activity)), "Google ads");
        listener.events.clear();
        assertShows(loadAndIdle(new AdNetworkList.AdNetworkListBuilder(activity)), "Appodeal");
    }

    /**
     * Loads a chain and drains the main looper so its networks answer before the caller asserts.
     */
    private AdAdapter.AdInstance loadAndIdle(AdChain.ChainBuilder builder) {
        AdAdapter.AdInstance chain = listener.load(builder);
        idle();
        return chain;
    }
}
