/*
 * Checks the rules behind the house network. Configs are fed straight to
 * AdConfigManager.onResponse or fetched from AdServerStub through AppContext.setActivity. The
 * tests then assert which AdUnit each slot gets, the AdError from checkStatus and how often the
 * server was asked. fetch() clears in-memory state before each fetch, so only the saved files and
 * the server's current answer decide the result.
 */
package com.symelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the house-ads jobs rest on: which unit each slot shows, the config's errors and the
 * server's 5xx answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsRulesTest extends HouseAdsFixture {

    /**
     * Fetches the config as setActivity does and waits for the work to end.
     */
    AdError fetch(boolean online) throws Exception {
        // Clearing the in-memory config makes setActivity fetch again.
        restartProcess();
        // Hits from earlier fetches stay recorded, so the count is taken first and the wait is for
        // one more.
        int asked = server.hits("config/").size();
        AppContext.setActivity(activity);
        // Offline no hit arrives, so only settle() waits.
        if (online) waitFor(() -> server.hits("config/").size() > asked);
        settle();
        // null from checkStatus means no error.
        return AdConfigManager.getInstance().checkStatus();
    }

    @Test
    public void slotsGoToTheFewestShownEnabledUnitsOfTheOrientationOrToTheSequence() throws Exception {
        set(AppContext.class, "activity", activity);
        // Portrait candidates are 1, 4 (BOTH) and 5; 2 is disabled and 3 is landscape-only. With
        // no impressions they fill slots 0 to 2 by id, so slot 3 gets null.
        AdConfigManager.getInstance().onResponse(config(3600, 86400, 0, "null", unit(1, 101, true, "PORT"),
                unit(2, 102, false, "PORT"), unit(3, 103, true, "LAND"), unit(4, 104, true, "BOTH"), unit(5, 105, true, "PORT")));
        // createUnit looks a unit up by id; assertSame shows createSlot hands out that same
        // instance.
        AdUnit one = AdSlotFactory.createUnit(1);
        AdUnit four = AdSlotFactory.createUnit(4);
        AdUnit five = AdSlotFactory.createUnit(5);
        assertSame(one, AdSlotFactory.createSlot(0, Orientation.PORT));
        assertSame(five, AdSlotFactory.createSlot(2, Orientation.PORT));
        assertNull(AdSlotFactory.createSlot(3, Orientation.PORT));
        assertSame(AdSlotFactory.createUnit(3), AdSlotFactory.createSlot(0, Orientation.LAND));
        assertSame(four, AdSlotFactory.createSlot(1, Orientation.LAND));
        // The counts are now 1:1, 4:1 and 5:0, so the fewest-shown unit 5 takes slot 0 and unit 1
        // takes slot 1.
        ItemRanking.recordImpression(one);
        ItemRanking.recordImpression(four);
        assertSame(five, AdSlotFactory.createSlot(0, Orientation.PORT));
        assertSame(one, AdSlotFactory.createSlot(1, Orientation.PORT));

        // a sequence keeps its order, drops ids the config lacks, and shows no disabled unit
        AdConfigManager.getInstance().onResponse(config(3600, 86400, 0, "[5,9,2,1]", unit(1, 101, true, "PORT"),
                unit(2, 102, false, "PORT"), unit(5, 105, true, "PORT")));
        // [5,9,2,1] becomes [5,2,1]: 9 is not in the config and is dropped, while the disabled 2
        // keeps its place.
        assertEquals(java.util.Arrays.asList(5L, 2L, 1L), AdConfigManager.getInstance().getConfig().sequence);
        five = AdSlotFactory.createUnit(5);
        assertSame(five, AdSlotFactory.createSlot(0, Orientation.PORT));
        // Slot 1 points at the disabled unit 2 and stays empty; slot 3 wraps round to the first
        // entry, unit 5.
        assertNull(AdSlotFactory.createSlot(1, Orientation.PORT));
        assertSame(AdSlotFactory.createUnit(1), AdSlotFactory.createSlot(2, Orientation.PORT));
        assertSame(five, AdSlotFactory.createSlot(3, Orientation.PORT));
    }

    @Test
    public void configErrorsNameWhyNoAdShows() throws Exception {
        // No key is set, so the fetch fails before any answer matters.
        assertEquals(AdError.MISSING_PUBLISHER_KEY, fetch(true));

        AppContext.setAppKey(KEY);
        // A 403 body's "c" value is matched to an AdError name; an unknown name gives
        // INVALID_PUBLISHER_KEY and an empty body gives FORBIDDEN_RECEIVED_FROM_NETWORK.
        server.failConfig(KEY, 403, "{\"c\":\"CONFIG_EXPIRED\"}");
        assertEquals(AdError.CONFIG_EXPIRED, fetch(true));
        server.failConfig(KEY, 403, "{\"c\":\"NOT_A_NAME\"}");
        assertEquals(AdError.INVALID_PUBLISHER_KEY, fetch(true));
        server.failConfig(KEY, 403, "");
        assertEquals(AdError.FORBIDDEN_RECEIVED_FROM_NETWORK, fetch(true));

        // A config holding only "uf" is neither saved nor makes an ad ready.
        server.setConfig(KEY, "{\"uf\":3600}");
        fetch(true);
        assertFalse(AppContext.isAdReady(activity));
        assertFalse(hasFile("ABZ-cfg.abz"));

        // a config whose ttl has passed shows nothing: showAd reports the failure
        server.setConfig(KEY, config(0, 0, 1, "null", unit(7, 107, true, "PORT")));
        serveImages("107_PORT");
        fetch(true);
        Thread.sleep(2);
        assertEquals(AdError.CONFIG_EXPIRED, AdConfigManager.getInstance().checkStatus());
        AppContext.setCallback(callback);
        AppContext.showAd(activity);
        // The callback is set after the fetch, so "failed" from showAd is the only entry.
        assertEquals(java.util.Arrays.asList("failed"), calls);

        server.stop();
        // With the server stopped the fetch cannot connect.
        assertEquals(AdError.NO_NETWORK_AVAILABLE, fetch(false));
    }

    @Test
    public void fiveHundredsAreRetriedForTheConfigOnlyAndKeepTheSavedConfig() throws Exception {
        // uf 0 makes the next fetch due at once.
        server.setConfig(KEY, config(0, 86400, 1, "null", unit(7, 107, true, "PORT")));
        serveImages("107_PORT");
        startAndWaitReady();

        server.failConfig(KEY, 503, "busy");
        // Impressions get a 500 while the config gets a 503, so the retry rule can be told apart
        // by path.
        server.serve("adImpression/42", 500, "text/plain", new byte[0]);
        assertNull(fetch(true));
        // One config request from startup plus three during the 503s; null status shows the saved
        // config was kept.
        assertEquals(1 + 3, server.hits("config/").size());

        AdActivity ad = showAd();
        server.await("adImpression/", 1, 10000);
        settle();
        // The impression answered 500 was sent once, with no retry, yet it is still counted
        // locally.
        assertEquals(1, server.impressions().size());
        assertEquals(1, ItemRanking.getTotalImpressions(AdSlotFactory.createUnit(7)));
        ad.finish();
    }

    @Test
    public void aConfigFetchedAfterAnErrorClearsIt() throws Exception {
        AppContext.setAppKey(KEY);
        server.stop();
        assertEquals(AdError.NO_NETWORK_AVAILABLE, fetch(false));

        // back online, in the same process, once the next fetch is due
        server = AdServerStub.start();
        // The new server may have a new URL, so the preference is rewritten.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("adServer", server.baseUrl()).commit();
        server.setConfig(KEY, config(3600, 86400, 1, "null", unit(7, 107, true, "PORT")));
        serveImages("107_PORT");
        set(AdConfigManager.class, "instance", null);
        startAndWaitReady();
        assertNull(AdConfigManager.getInstance().checkStatus());
    }

    @Test
    public void aNewPublisherKeyClearsTheStatsAndFetchesItsOwnConfig() throws Exception {
        server.setConfig(KEY, config(3600, 86400, 1, "null", unit(7, 107, true, "PORT")));
        server.setConfig("new-key", config(3600, 86400, 1, "null", unit(8, 108, true, "PORT")));
        serveImages("107_PORT", "108_PORT");
        startAndWaitReady();
        AdUnit old = AdSlotFactory.createUnit(7);
        ItemRanking.recordImpression(old);
        settle();

        // the saved config is still fresh, but it is the old key's
        restartProcess();
        AppContext.setAppKey("new-key");
        AppContext.setActivity(activity);
        server.await(AdServerStub.configPath("new-key"), 1, 10000);
        settle();
        // Unit 7 is gone, 8 fills slot 0, and the old unit's impression count is back to 0.
        assertNull(AdSlotFactory.createUnit(7));
        assertEquals(8, AdSlotFactory.createSlot(0, Orientation.PORT).unitId);
        assertEquals(0, ItemRanking.getTotalImpressions(old));
    }
}
