/*
 * Drives the house adapters through RecordingListener, as AdActivityController drives them, using
 * the publisher key from the app's string resource. The tests check the listener's events and the
 * intent that opens AdActivity, serving from AdServerStub.
 */
package com.symelin.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The house network's adapters, driven as AdActivityController drives them, through AppContext
 * against the ad-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseProviderTest extends HouseAdsFixture {

    private final RecordingListener listener = new RecordingListener();

    @Test
    public void houseInterstitialReportsLoadedClickedClosed() throws Exception {
        // The provider takes its key from this string resource, so the config is served under that
        // key.
        String key = activity.getString(AppResources.StringIds.adbuddiz);
        server.setConfig(key, config(3600, 86400, 1, "null", unit(7, 107, true, "PORT")));
        serveImages("107_PORT");
        // The click link redirects straight to a market: link.
        server.redirect("click/42", "market://details?id=com.example.app7");

        AdAdapter.AdInstance ad = listener.load(new AdapterFactory(activity).createAdapter(AdapterFactory.AdType.Interstitial1));
        waitFor(() -> listener.events.contains("loaded"));
        assertTrue(ad.isReady());
        ad.show();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        // The "ad" extra carries the unit id, 7 here.
        assertEquals(7, shown.getLongExtra("ad", 0));

        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, shown).setup().get();
        ((AdBannerView) adActivity.findViewById(4242)).getChildAt(0).performClick();
        waitFor(() -> listener.events.contains("clicked"));
        idle(1000);
        // Each event arrives exactly once, in this order.
        assertEquals(asList("loaded", "clicked", "closed"), listener.events);
    }

    @Test
    public void houseSplashWithoutAConfigFailsWhenShown() throws Exception {
        // No config is set for any key, so the fetch brings nothing to show.
        AdAdapter.AdInstance splash = listener.load(new AdBuddizProvider.SplashAdBuilder(activity));
        server.await("config/", 1, 10000);
        // The config request has been made; 100 ms of looper time lets its result arrive.
        idle(100);
        assertFalse(splash.isReady());
        splash.show();
        // Showing without a config reports "failed" and starts no activity.
        assertEquals(asList("failed"), listener.events);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
