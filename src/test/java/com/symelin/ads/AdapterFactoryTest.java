/*
 * Robolectric tests of how AdapterFactory turns an id stored in default preferences into an
 * adapter for an ad type. Each test writes ids with choose, which commits synchronously so the
 * next factory call sees them. The factory is built for each test instance from an activity that
 * has been set up. The tests cover the mapping of ids 1 to 12, a preference overriding the
 * resource default for one type, and the exception for ids outside that range.
 */
package com.symelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdapterFactoryTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdapterFactory manager = new AdapterFactory(activity);

    private void choose(String key, int id) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(key, id).commit();
    }

    @Test
    public void eachIdGivesItsNetworksAdapter() throws Exception {
        // Indexed by id minus one; ids 1 and 12 both map to the Google interstitial factory.
        Class<?>[] expected = {GoogleAdsNetwork.InterstitialFactory.class,
                AppodealProvider.AppodealInterstitialNetwork.class, AppnextNetwork.NativeAdapter.class,
                StartAppNetwork.StartAppAdProvider.class, MobileCoreAdapter.MobileCoreProvider.class,
                AdBuddizProvider.InterstitialAdBuilder.class, SupersonicNetwork.OfferwallAdapter.class,
                AdNetworkList.AdNetworkListBuilder.class, AdListProvider.AdListFactory.class,
                AdBuddizProvider.SplashAdBuilder.class, UnlockChain.UnlockAdapter.class,
                GoogleAdsNetwork.InterstitialFactory.class};
        for (int id = 1; id <= 12; id++) {
            choose("si2", id);
            AdAdapter.ActivityAd adapter = manager.createAdapter(AdapterFactory.AdType.Interstitial2);
            assertEquals("id " + id, expected[id - 1], adapter.getClass());
            if (id == 1 || id == 12) {
                // the Google interstitial reads the unit id of the type it serves
                assertEquals(AdapterFactory.AdType.Interstitial2, adapter.adType);
            }
        }
    }

    @Test
    public void preferenceOverridesTheResourceDefault() {
        // Before any choose, ids come from the resource defaults: 6 for Interstitial1 and 11 for
        // Unlock.
        assertEquals(6, manager.getAdapterId(AdapterFactory.AdType.Interstitial1));
        assertEquals(11, manager.getAdapterId(AdapterFactory.AdType.Unlock));
        choose("ul", 9);
        assertEquals(9, manager.getAdapterId(AdapterFactory.AdType.Unlock));
        // Setting ul changes only Unlock, and Interstitial1 keeps its default of 6.
        assertEquals(6, manager.getAdapterId(AdapterFactory.AdType.Interstitial1));
    }

    @Test
    public void idOutsideOneToTwelveIsUnknown() {
        // 0 and 13 are the ids just outside each end of the valid range.
        for (int id : new int[] {0, 13}) {
            choose("adi", id);
            try {
                manager.createAdapter(AdapterFactory.AdType.Additional);
                fail("id " + id);
            } catch (AdapterFactory.UnknownAdapterException e) {
                assertEquals("No adapter for id " + id + " found", e.getMessage());
            }
        }
    }
}
