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
public class AdManager2Test {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdManager2 manager = new AdManager2(activity);

    private void choose(String key, int id) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(key, id).commit();
    }

    @Test
    public void eachIdGivesItsNetworksAdapter() throws Exception {
        Class<?>[] expected = {AdManager3.InterstitialFactory.class,
                AppodealProvider.AppodealInterstitialNetwork.class, AppnextNetwork.NativeAdapter.class,
                StartAppNetwork.StartAppAdProvider.class, MobileCoreAdapter.MobileCoreProvider.class,
                AdBuddizProvider.InterstitialAdBuilder.class, SupersonicNetwork.OfferwallAdapter.class,
                AdNetworkList.AdNetworkListBuilder.class, AdListProvider.AdListFactory.class,
                AdBuddizProvider.SplashAdBuilder.class, UnlockChain.UnlockAdapter.class,
                AdManager3.InterstitialFactory.class};
        for (int id = 1; id <= 12; id++) {
            choose("si2", id);
            AdAdapter.ActivityAd adapter = manager.createAdapter(AdManager2.AdType.Interstitial2);
            assertEquals("id " + id, expected[id - 1], adapter.getClass());
            if (id == 1 || id == 12) {
                // the Google interstitial reads the unit id of the type it serves
                assertEquals(AdManager2.AdType.Interstitial2, adapter.adType);
            }
        }
    }

    @Test
    public void preferenceOverridesTheResourceDefault() {
        assertEquals(6, manager.getAdapterId(AdManager2.AdType.Interstitial1));
        assertEquals(11, manager.getAdapterId(AdManager2.AdType.Unlock));
        choose("ul", 9);
        assertEquals(9, manager.getAdapterId(AdManager2.AdType.Unlock));
        assertEquals(6, manager.getAdapterId(AdManager2.AdType.Interstitial1));
    }

    @Test
    public void idOutsideOneToTwelveIsUnknown() {
        for (int id : new int[] {0, 13}) {
            choose("adi", id);
            try {
                manager.createAdapter(AdManager2.AdType.Additional);
                fail("id " + id);
            } catch (AdManager2.UnknownAdapterException e) {
                assertEquals("No adapter for id " + id + " found", e.getMessage());
            }
        }
    }
}
