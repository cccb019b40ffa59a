/*
 * Drives each ad network's adapter through the same calls the production controller makes and
 * checks, through a RecordingListener, which callbacks each network reports and in what order. All
 * tests share one fully started activity and one listener, so every event from every ad a test
 * loads lands in one list. The load helper sets the listener, creates, sets up and loads the ad,
 * then drains the main looper so queued callbacks arrive before any assertion. Networks differ
 * only in the event lists they are expected to produce. The offline and preference tests check
 * that failures are reported as "failed".
 */
package com.symelin.ads;

import static com.symelin.ads.RecordingListener.clickAndClose;
import static com.symelin.ads.RecordingListener.idle;
import static com.symelin.ads.RecordingListener.shownAd;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Each network's adapter driven as AdActivityController drives it: createInstance, setup, load,
 * isReady, show.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworksTest {

    /**
     * Built through create, start and resume so adapters get a live activity for dialogs and
     * preferences; JUnit makes a new test object per method, so each test gets its own.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener listener = new RecordingListener();

    /**
     * Runs queued main-looper work after load so any callbacks the adapter queued have reached the
     * listener before the test asserts.
     */
    private AdAdapter.AdInstance load(AdAdapter.ActivityAd factory) {
        AdAdapter.AdInstance ad = listener.load(factory);
        idle();
        return ad;
    }

    /**
     * Sets the ad type the factory needs before createInstance; the Google tests and the offline
     * test all build it here, so they share the Interstitial1 slot.
     */
    private AdAdapter.ActivityAd google() {
        AdAdapter.ActivityAd factory = new GoogleAdsNetwork.InterstitialFactory(activity);
        factory.adType = AdapterFactory.AdType.Interstitial1;
        return factory;
    }

    /**
     * Precondition: the ad is ready and exactly one "loaded" event has arrived. The events list is
     * never cleared, so the expected list repeats the leading "loaded". The shown dialog's text
     * must name the network, and the final check requires one load to serve only one show.
     */
    private void assertShownThenClosed(AdAdapter.AdInstance ad, String network, String... events) {
        assertTrue(ad.isReady());
        assertEquals(asList("loaded"), listener.events);
        ad.show();
        idle();
        assertEquals("Stand-in ad of " + network + "\n(tap to visit)", shownAd());
        clickAndClose();
        assertEquals(asList(events), listener.events);
        assertFalse(ad.isReady());
    }

    @Test
    public void googleInterstitialReportsLoadedShownClickedClosed() {
        AdAdapter.AdInstance ad = load(google());
        assertShownThenClosed(ad, "Google ads", "loaded", "shown", "clicked", "closed");
    }

    @Test
    public void appodealReportsLoadedShownClickedClosed() {
        AdAdapter.AdInstance ad = load(new AppodealProvider.AppodealInterstitialNetwork(activity));
        assertShownThenClosed(ad, "Appodeal", "loaded", "shown", "clicked", "closed");
    }

    @Test
    public void mobileCoreReportsReadinessAndTheQuit() {
        AdAdapter.AdInstance ad = load(new MobileCoreAdapter.MobileCoreProvider(activity));
        // MobileCore reports neither shown nor clicked, so although the tap happens its expected
        // list holds only "loaded" and "closed".
        assertShownThenClosed(ad, "MobileCore", "loaded", "closed");
    }

    @Test
    public void mobileCoreExitSplashShowsOnceLoaded() {
        // The exit provider is driven through createHandle rather than the load helper; the
        // callback it passes to execute is kept in listener.loaded and shown through that.
        AdAdapter.AdProvider splash = new MobileCoreAdapter.MobileCoreExitProvider(activity);
        splash.listener = listener;
        splash.createHandle().load();
        idle();
        listener.loaded.show();
        assertEquals("Stand-in ad of MobileCore\n(tap to visit)", shownAd());
    }

    @Test
    public void appnextLoadsWhenShown() {
        AdAdapter.AdInstance ad = load(new AppnextNetwork.NativeAdapter(activity));
        // Appnext does not load until shown: right after load nothing is reported and it is not
        // ready, and "loaded" arrives only after show, ahead of "clicked" and "closed".
        assertTrue(listener.events.isEmpty());
        assertFalse(ad.isReady());
        ad.show();
        idle();
        assertEquals("Stand-in ad of Appnext\n(tap to visit)", shownAd());
        clickAndClose();
        assertEquals(asList("loaded", "clicked", "closed"), listener.events);

        // the splash builder's handle reports the same events
        listener.events.clear();
        AdAdapter.AdProvider splash = new AppnextNetwork.AppnextProvider(activity);
        splash.listener = listener;
        AdAdapter.AdHandle handle = splash.createHandle();
        // This handle is never loaded explicitly; show alone starts the load.
        assertFalse(handle.isReady());
        handle.show();
        idle();
        clickAndClose();
        assertEquals(asList("loaded", "clicked", "closed"), listener.events);
    }

    @Test
    public void everyNetworkReportsOneFailureWhenOffline() {
        // With no active network every adapter must fail, and showing a failed ad must display
        // nothing. The expected total is exactly five "failed" events, one per ad, so the show
        // calls must not add duplicates.
        RecordingListener.offline(activity);
        AdAdapter.ActivityAd[] factories = {google(), new AppodealProvider.AppodealInterstitialNetwork(activity),
                new MobileCoreAdapter.MobileCoreProvider(activity), new MobileCoreAdapter.MobileCoreExitProvider(activity)};
        for (AdAdapter.ActivityAd factory : factories) {
            AdAdapter.AdInstance ad = load(factory);
            assertFalse(ad.isReady());
            ad.show();
        }
        // Appnext is outside the loop because its request starts on show, not load; the idle after
        // it lets that failure arrive.
        load(new AppnextNetwork.NativeAdapter(activity)).show();
        idle();
        assertEquals(Collections.nCopies(5, "failed"), listener.events);
        assertNull(shownAd());
    }

    @Test
    public void googleUnitIdComesFromThePreference() {
        // A whitespace-only unit id in a_i1 makes the Google load fail with a single "failed"
        // event, so the id is read from preferences and a blank one is rejected.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("a_i1", "  ").commit();
        assertFalse(load(google()).isReady());
        assertEquals(asList("failed"), listener.events);
    }

    @Test
    public void bannerFactoriesMakeBannerViews() {
        AdAdapter.AdBannerProviderBase google = new GoogleAdsNetwork.BannerFactory(activity);
        google.adType = AdapterFactory.AdType.Banner1;
        // Banner factories are only asked for a view here, never loaded; the Google one needs its
        // ad type set first, like the interstitial factory.
        ViewGroup googleBanner = google.createInstance().createBannerView();
        assertTrue(googleBanner instanceof AdView);

        ViewGroup startAppBanner = new StartAppNetwork.StartAppBannerProvider(activity).createInstance().createBannerView();
        assertTrue(startAppBanner instanceof Banner);
        // The StartApp banner arrives with RelativeLayout params already pinning it to the
        // parent's bottom.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) startAppBanner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }
}
