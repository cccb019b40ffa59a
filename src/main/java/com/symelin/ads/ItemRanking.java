/*
 * Counts ad impressions in the "ABZ-stats" preferences, with a static map caching each counter
 * after its first read. Per-unit daily counts, the daily total and the daily cross-promotion count
 * reset whenever Clock.today() differs from the stored day. The per-unit totals never reset that
 * way. The same preferences also hold the position in the config's ad sequence, the advertising
 * id, its limit flag and its 24-hour stamp, and the last seen publisher key and "tm" flag used to
 * detect changes.
 */
package com.symelin.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ItemRanking {
    /**
     * Cache keyed by preference key; every write updates both this map and the preferences so
     * reads stay in step.
     */
    private static Map counters = new HashMap();
    /**
     * Day of the last daily reset, read once from the "today" preference and then kept in memory.
     */
    private static Date lastResetDate;

    /**
     * Increments the unit's daily and total counts and the daily total, then advances the sequence
     * position when the config has a sequence.
     */
    @SuppressLint("NewApi")
    public final static void recordImpression(AdUnit unit) {
        checkDayRollover();
        SharedPreferences.Editor e = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE).edit();

        String key = ICON_DATE_PER_ID + unit.unitId;
        checkDayRollover();
        int i = readCounter(key) + 1;
        counters.put(key, i);
        e.putInt(key, i);
        e.commit();

        key = ICON_TOTAL_PER_ID + unit.unitId;
        i = readCounter(key) + 1;
        counters.put(key, i);
        e.putInt(key, i);
        e.commit();

        checkDayRollover();
        // The total counter is bumped once per impression, whatever the unit.
        i = readCounter(CYCLE) + 1;
        counters.put(CYCLE, i);
        e.putInt(CYCLE, i);
        e.commit();

        // advance the position in the cross-promotion sequence, wrapping around at its end
        AdConfig ac = AdConfigManager.getInstance().getConfig();
        if (ac.sequence != null) {
            // With a sequence of 3 units the position runs 1, 2, 3 and then wraps to 1; each wrap
            // adds one to both the daily and the overall completed-pass counts.
            if (readCounter(BANNER_REF) >= ac.sequence.size()) {
                counters.put(BANNER_REF, 1);
                e.putInt(BANNER_REF, 1);
                e.commit();

                i = readCounter(CR_ON_CYCLE) + 1;
                counters.put(CR_ON_CYCLE, i);
                e.putInt(CR_ON_CYCLE, i);
                e.commit();

                i = readCounter(CR_PROMO) + 1;
                counters.put(CR_PROMO, i);
                e.putInt(CR_PROMO, i);
                e.commit();
            } else {
                i = readCounter(BANNER_REF) + 1;
                counters.put(BANNER_REF, i);
                e.putInt(BANNER_REF, i);
                e.commit();
            }
        }
        e.commit();
    }

    /**
     * Rolls the day over first, so a count left from an earlier day reads as 0.
     */
    public final static int getDailyImpressions(AdUnit unit) {
        checkDayRollover();
        return readCounter(ICON_DATE_PER_ID + unit.unitId);
    }

    /**
     * No day rollover is needed here because per-unit totals are only cleared by clearStats.
     */
    public final static int getTotalImpressions(AdUnit unit) {
        return readCounter(ICON_TOTAL_PER_ID + unit.unitId);
    }

    public final static int getTotalCount() {
        checkDayRollover();
        return readCounter(CYCLE);
    }

    /**
     * 0 before the first impression with a sequence and after resetCycleCounters.
     */
    public final static int getCycleIndex() {
        return readCounter(BANNER_REF);
    }

    /**
     * Completed passes overall; reset only by resetCycleCounters or clearStats.
     */
    public final static int getCrossCount() {
        return readCounter(CR_PROMO);
    }

    /**
     * Completed passes today; also reset by the daily rollover.
     */
    public final static int getCrossPromoCount() {
        return readCounter(CR_ON_CYCLE);
    }

    /**
     * Called when the parsed ad sequence changes, restarting the position and both pass counts at
     * 0.
     */
    public final static void resetCycleCounters() {
        SharedPreferences.Editor e = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE).edit();
        counters.put(BANNER_REF, 0);
        e.putInt(BANNER_REF, 0);
        e.commit();

        counters.put(CR_PROMO, 0);
        e.putInt(CR_PROMO, 0);
        e.commit();

        counters.put(CR_ON_CYCLE, 0);
        e.putInt(CR_ON_CYCLE, 0);
        e.commit();
        e.commit();
    }

    /**
     * The first call only stores the current NetworkUtil.isNetworkAvailable result under "tm" and
     * returns false; later calls return true once for each change and store the new value.
     */
    public static boolean checkTestModeChanged() {
        boolean isInTestMode = NetworkUtil.isNetworkAvailable(AppContext.getContext());
        SharedPreferences p = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        if (p.contains("tm")) {
            boolean wasInTestMode = p.getBoolean("tm", false);
            if (wasInTestMode != isInTestMode) {
                SharedPreferences.Editor e = p.edit();
                e.putBoolean("tm", isInTestMode);
                e.commit();
                return true;
            } else return false;
        } else {
            SharedPreferences.Editor e = p.edit();
            e.putBoolean("tm", isInTestMode);
            e.commit();
            return false;
        }
    }

    /**
     * Same pattern as checkTestModeChanged: the first call stores the key, later calls return true
     * once per change.
     */
    public static boolean checkPublisherKeyChanged() {
        String key = AppKey.getCachedKey(AppContext.getContext());

        SharedPreferences p = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        if (p.contains(PUBLISHER_KEY)) {
            if (!key.equals(p.getString(PUBLISHER_KEY, null))) {
                SharedPreferences.Editor e = p.edit();
                e.putString(PUBLISHER_KEY, key);
                e.commit();
                return true;
            } else return false;
        } else {
            SharedPreferences.Editor e = p.edit();
            e.putString(PUBLISHER_KEY, key);
            e.commit();
            return false;
        }
    }

    /**
     * -1 is the sentinel for a stamp that has never been written.
     */
    public static boolean hasIntervalStamp(Activity a) {
        SharedPreferences p = a.getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        Long stamp = p.getLong("aif", -1);
        return stamp != -1;
    }

    /**
     * True with no stamp, after more than 86,400,000 ms, or when the stamp lies in the future; a
     * stamp from 25 hours ago gives true.
     */
    public static boolean isIntervalElapsed(Activity a) {
        SharedPreferences p = a.getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        Long stamp = p.getLong("aif", -1);

        if (stamp == -1) return true;
        else {
            if ((((new Date()).getTime() - stamp) > 24 * 60 * 60 * 1000)) return true;
            else {
                if (((new Date()).getTime() < stamp)) return true;
                else return false;
            }
        }
    }

    public static boolean isLimitAdTrackingEnabled(Activity a) {
        SharedPreferences p = a.getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        return p.getBoolean("lat", false);
    }

    public static String getAdId(Activity a) {
        SharedPreferences p = a.getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        return p.getString("ai", null);
    }

    /**
     * Writes the id and limit-ad-tracking flag only when either one has changed, but always refreshes the
     * "aif" stamp, so each call restarts the 24-hour interval.
     */
    public static void saveAdId(String id, boolean limitAdTracking) {
        SharedPreferences p = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        String oldId = p.getString("ai", null);
        boolean oldLimitAdTracking = p.getBoolean("lat", false);
        SharedPreferences.Editor e = p.edit();

        if (((oldId == null && id != null) || (oldId != null && !oldId.equals(id))) || (oldLimitAdTracking != limitAdTracking)) {
            e.putString("ai", id);
            e.putBoolean("lat", limitAdTracking);
        }
        e.putLong("aif", (new Date()).getTime());

        e.commit();
    }

    /**
     * Scans every stored key for the daily per-unit prefix; per-unit totals and the overall pass
     * count are left as they are.
     */
    private static void resetDailyCounters() {
        SharedPreferences p = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = p.edit();

        Map m = p.getAll();
        Set s = m.entrySet();
        Iterator it = s.iterator();
        String key;
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            key = (String) me.getKey();
            if (key.startsWith(ICON_DATE_PER_ID)) {
                e.putInt(key, 0);
                counters.put(key, 0);
            }
        }

        e.putInt(CYCLE, 0);
        counters.put(CYCLE, 0);

        e.putInt(CR_ON_CYCLE, 0);
        counters.put(CR_ON_CYCLE, 0);

        e.commit();
    }

    /**
     * On the very first use the current day is stored, so no reset happens on that day.
     */
    private static void ensureLastReset() {
        if (lastResetDate == null) {
            SharedPreferences p = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
            if (!p.contains(TODAY)) {
                SharedPreferences.Editor e = p.edit();
                e.putLong(TODAY, Clock.today().getTime());
                e.commit();
            }
            lastResetDate = new Date(p.getLong(TODAY, 0));
        }
    }

    /**
     * Any difference from Clock.today(), including a clock moved backwards, triggers a reset and
     * records the new day.
     */
    private static void checkDayRollover() {
        ensureLastReset();
        if (lastResetDate.getTime() != (Clock.today().getTime())) {
            resetDailyCounters();
            lastResetDate = Clock.today();
            SharedPreferences p = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            e.putLong(TODAY, lastResetDate.getTime());
            e.commit();
        }
    }

    /**
     * A cache miss reads the preference, defaulting to 0, and caches it.
     */
    private static int readCounter(String key) {
        Integer c = (Integer) counters.get(key);
        if (c == null) {
            SharedPreferences p = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
            c = p.getInt(key, 0);
            counters.put(key, c);
        }
        return c;
    }

    /**
     * After wiping everything, the publisher key and "tm" flag are written back so the two change
     * checks return false on their next call; the cache is emptied so reads fall back to the
     * now-cleared preferences.
     */
    public static void clearStats() {
        SharedPreferences p = AppContext.getContext().getSharedPreferences("ABZ-stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = p.edit();
        e.clear();
        e.putString(PUBLISHER_KEY, AppKey.getCachedKey(AppContext.getContext()));
        e.putBoolean("tm", NetworkUtil.isNetworkAvailable(AppContext.getContext()));
        e.commit();
        counters.clear();
    }

    /**
     * Prefixes completed by the unit id, such as "todi_" followed by 42.
     */
    private final static String ICON_DATE_PER_ID = "todi_";
    private final static String ICON_TOTAL_PER_ID = "toti_";

    private final static String BANNER_REF = "c";
    private final static String CYCLE = "toto";
    private final static String CR_ON_CYCLE = "crto";
    private final static String CR_PROMO = "cr";

    private final static String TODAY = "today";
    private final static String PUBLISHER_KEY = "LAST_PUBLISHER_KEY";
}
