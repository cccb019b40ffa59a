/*
 * Runs each house-network job end to end through AppContext against AdServerStub. It fetches the
 * config, caches it and the images as "ABZ-" files, and shows AdActivity, whose views are found by
 * fixed ids. Tests check the saved files and the impressions, clicks and redirects the server
 * receives. They also check the intents the ad starts and the order of callback events.
 * restartProcess shows what survives in files and preferences once memory is cleared.
 */
package com.symelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs of the house network, each run through AppContext against the ad-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest extends HouseAdsFixture {

    @Test
    public void configIsFetchedSavedAndReadBackInANewProcess() throws Exception {
        server.setConfig(KEY, config(3600, 86400, 1, "[7]", unit(7, 107, true, "BOTH")));
        serveImages("107_PORT", "107_LAND");
        startAndWaitReady();
        assertTrue(hasFile("ABZ-cfg.abz"));
        // Exactly one config request for the key.
        assertEquals(1, server.hits("config/" + KEY).size());

        restartProcess();
        // load reads the saved file, since memory was just cleared.
        AdConfig saved = AdConfig.load();
        assertEquals(42, saved.publisherId);
        // Seconds in the server's form are kept as milliseconds: 3600 becomes 3600000.
        assertEquals(3600000, saved.fetchInterval);
        assertEquals(86400000, saved.ttl);
        assertEquals("https://store.example/house", saved.storeUrl);
        assertEquals(107, saved.adUnits.get(0).creativeId);
        assertEquals(Orientation.BOTH, saved.adUnits.get(0).orientation);
        assertEquals(java.util.Arrays.asList(7L), saved.sequence);
        // The "sae" list comes back as the networks field.
        assertEquals(java.util.Arrays.asList(AdError.CONFIG_EXPIRED), saved.networks);
        assertNull(AdConfigManager.getInstance().checkStatus());
    }

    @Test
    public void imagesOfBothOrientationsAreCachedAndDroppedCreativesRemoved() throws Exception {
        // uf 0 makes the fetch after restartProcess happen at once.
        server.setConfig(KEY, config(0, 86400, 2, "null", unit(1, 101, true, "PORT"),
                unit(2, 102, true, "LAND"), unit(3, 103, true, "BOTH")));
        // The BOTH unit 103 needs an image for each orientation.
        serveImages("101_PORT", "102_LAND", "103_PORT", "103_LAND");
        startAndWaitReady();
        waitFor(() -> hasFile("ABZ-Ad_101_PORT") && hasFile("ABZ-Ad_102_LAND") && hasFile("ABZ-Ad_103_PORT")
                && hasFile("ABZ-Ad_103_LAND"));

        // the next fetch no longer lists creative 102
        server.setConfig(KEY, config(0, 86400, 2, "null", unit(1, 101, true, "PORT"), unit(3, 103, true, "BOTH")));
        restartProcess();
        AppContext.setActivity(activity);
        // Creative 102 is no longer listed, so its file is deleted while the others stay.
        waitFor(() -> !hasFile("ABZ-Ad_102_LAND"));
        assertTrue(hasFile("ABZ-Ad_101_PORT") && hasFile("ABZ-Ad_103_LAND"));
    }

    @Test
    public void showOpensTheCachedAdAndPostsTheImpression() throws Exception {
        server.setConfig(KEY, config(3600, 86400, 1, "null", unit(7, 107, true, "PORT")));
        serveImages("107_PORT");
        startAndWaitReady();
        assertTrue(AppContext.isAdReady(activity));
        // a device without Wi-Fi
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        AdActivity ad = showAd();
        // The frame holding the ad image and close icon; 4243 is the badge, whose click opens the
        // store link.
        AdBannerView frame = ad.findViewById(4242);
        assertTrue(frame.iconVisible);
        assertNotNull(frame.normalIcon);
        assertNotNull(((android.widget.ImageView) frame.getChildAt(0)).getDrawable());
        assertNotNull(ad.findViewById(4243).getBackground());

        // The impression is posted to adImpression/42, with the unit id under "i".
        JSONObject impression = new JSONObject(server.await("adImpression/42", 1, 10000).get(0).body);
        assertEquals(7, impression.getLong("i"));
        assertEquals("Default", impression.getString("p"));
        assertFalse(impression.getBoolean("uw"));
        assertEquals(1, ItemRanking.getTotalImpressions(AdSlotFactory.createUnit(7)));
    }

    @Test
    public void aTapFollowsTheLinkPostsTheClickAndOpensTheStorePage() throws Exception {
        server.setConfig(KEY, config(3600, 86400, 1, "null", unit(7, 107, true, "PORT")));
        serveImages("107_PORT");
        // The click link redirects twice and ends at a market: link.
        server.redirect("click/42", server.url("hop"));
        server.redirect("hop", "market://details?id=com.example.app7");
        // no app takes market: links here, a browser takes the web store page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app7"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        startAndWaitReady();

        AdActivity ad = showAd();
        View image = ((AdBannerView) ad.findViewById(4242)).getChildAt(0);
        // Two taps give one click request: the second tap is ignored.
        image.performClick();
        image.performClick();
        waitFor(() -> calls.contains("clicked"));
        assertEquals(web.getData(), shadowOf(ad).getNextStartedActivity().getData());
        assertEquals(7, new JSONObject(server.await("adClick/42", 1, 10000).get(0).body).getLong("i"));
        assertEquals(1, server.hits("click/42").size());
        // The ad finishes on a delay, so the looper clock is advanced before checking.
        idle(1000);
        assertTrue(ad.isFinishing());
        assertTrue(calls.contains("closed"));
    }

    @Test
    public void theCloseIconAndBackCloseTheAdAndTheBadgeOpensTheStoreLink() throws Exception {
        server.setConfig(KEY, config(3600, 86400, 1, "null", unit(7, 107, true, "PORT")));
        serveImages("107_PORT");
        startAndWaitReady();

        AdActivity ad = showAd();
        ad.findViewById(4243).performClick();
        assertEquals("https://store.example/house", shadowOf(ad).getNextStartedActivity().getDataString());
        AdBannerView frame = ad.findViewById(4242);
        // The top-right corner inside the padding, where the close icon is drawn.
        float x = frame.getWidth() - frame.getPaddingRight();
        float y = frame.getPaddingTop();
        // A DOWN and an UP at the same point, 10 ms apart, make a tap on that corner.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
        assertTrue(ad.isFinishing());
        assertEquals("closed", calls.get(calls.size() - 1));

        // Back right after a tap is ignored, so the tap still opens its link; without one it closes the ad
        ad = showAd();
        ((AdBannerView) ad.findViewById(4242)).getChildAt(0).performClick();
        ad.onBackPressed();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(server.url("click/42"), shadowOf(activity).getNextStartedActivity().getDataString());
        ad = showAd();
        ad.onBackPressed();
        idle(1000);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void statsCountPerUnitAndDayWrapTheSequenceAndSaveTheAdvertisingId() throws Exception {
        // Sequence [8,7], so slot 0 alternates between the two units.
        server.setConfig(KEY, config(3600, 86400, 1, "[8,7]", unit(7, 107, true, "PORT"), unit(8, 108, true, "PORT")));
        serveImages("107_PORT", "108_PORT");
        startAndWaitReady();
        // The advertising id arrives from the Binder bound in the fixture, so this polls.
        waitFor(() -> "ad-id-1".equals(ItemRanking.getAdId(activity)));
        assertTrue(ItemRanking.isLimitAdTrackingEnabled(activity));
        // Right after startup the interval has not elapsed.
        assertFalse(ItemRanking.isIntervalElapsed(activity));

        AdUnit seven = AdSlotFactory.createUnit(7);
        AdUnit eight = AdSlotFactory.createUnit(8);
        // Slot 0 follows the sequence: 8, then 7 after 8 is shown, then 8 again; the second 8
        // marks one full pass, so the cross count is 1 and the total is 3.
        assertEquals(eight, AdSlotFactory.createSlot(0, Orientation.PORT));
        ItemRanking.recordImpression(eight);
        assertEquals(seven, AdSlotFactory.createSlot(0, Orientation.PORT));
        ItemRanking.recordImpression(seven);
        assertEquals(eight, AdSlotFactory.createSlot(0, Orientation.PORT));
        ItemRanking.recordImpression(eight);
        assertEquals(1, ItemRanking.getCrossCount());
        assertEquals(seven, AdSlotFactory.createSlot(0, Orientation.PORT));
        assertEquals(2, ItemRanking.getDailyImpressions(eight));
        assertEquals(3, ItemRanking.getTotalCount());

        // the next day: daily counters start again, totals stay
        activity.getSharedPreferences("ABZ-stats", 0).edit().putLong("today", Clock.today().getTime() - 86400000L).commit();
        restartProcess();
        assertEquals(0, ItemRanking.getDailyImpressions(eight));
        assertEquals(0, ItemRanking.getTotalCount());
        assertEquals(2, ItemRanking.getTotalImpressions(eight));
        assertEquals(1, ItemRanking.getCrossCount());
    }
}
