/*
 * Makes sure a cache file exists on disk for each ad unit and orientation that the current config
 * yields, and deletes cache files whose embedded time the config no longer accepts. refreshAds
 * builds a deduplicated list of units from AdSlotFactory, asking for every slot index in both the
 * current and the opposite orientation. It then calls isCached for each unit and orientation it
 * needs, and writeCacheFile for each one that is missing. The knownFiles set is shared by isCached
 * and deleteCacheFile as a memo of file names already seen on disk. All methods are static
 * synchronized, so calls from any thread run one at a time on the class lock.
 */
package com.symelin.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the cached ad files on disk in sync with the configured ads.
 */
public final class AdFileCache {

    /**
     * Filled by isCached with every name starting "ABZ-Ad_" that it finds on disk, and shrunk only
     * by deleteCacheFile; a name stays here until deleteCacheFile removes it.
     */
    private static Set knownFiles = new HashSet();
    /**
     * Maps creativeId + "_" + orientation to the System.currentTimeMillis() of the last write for
     * that key.
     */
    private static Map lastWriteTimes = new HashMap();

    public synchronized static void refreshAds() {
        // When adCount is 0 the unit list stays empty and nothing is checked or written.
        int adCount = AdConfigManager.getInstance().getConfig().adCount;
        List units = new ArrayList();

        for (int j = 0; j < adCount; ++j) {
            List pair = new ArrayList();
            // Orientation is detected again on each pass, so a rotation partway through the loop
            // changes which orientation is asked for first.
            Orientation orientation = OrientationDetector.detectOrientation();
            // A null slot is skipped, so a slot can add zero, one or two units.
            AdUnit testUnit = AdSlotFactory.createSlot(j, orientation);
            if (testUnit != null) {
                pair.add(testUnit);
            }
            testUnit = AdSlotFactory.createSlot(j, Orientation.opposite(orientation));
            if (testUnit != null) {
                pair.add(testUnit);
            }
            for (Object unit : pair) {
                // Deduplication relies on AdUnit.equals; a slot that returns an equal unit for
                // both orientations adds it only once.
                if (!units.contains(unit)) {
                    units.add(unit);
                }
            }
        }
        for (int j = 0; j < units.size(); ++j) {
            // A BOTH unit needs a file for each orientation: the current one first, then the
            // other, e.g. when the device is PORT it checks PORT, then LAND.
            if (((AdUnit) units.get(j)).orientation == Orientation.BOTH) {
                if (!isCached(AppContext.getContext(), (AdUnit) units.get(j),
                        OrientationDetector.detectOrientation())) {
                    writeCacheFile((AdUnit) units.get(j), OrientationDetector.detectOrientation());
                }
                // The else branch covers every non-PORT result, so only PORT leads to the LAND
                // check.
                if (OrientationDetector.detectOrientation() == Orientation.PORT) {
                    if (!isCached(AppContext.getContext(),(AdUnit) units.get(j), Orientation.LAND)) {
                        writeCacheFile((AdUnit) units.get(j), Orientation.LAND);
                    }
                }
                else {
                    if (!isCached(AppContext.getContext(),(AdUnit) units.get(j), Orientation.PORT)) {
                        writeCacheFile((AdUnit) units.get(j), Orientation.PORT);
                    }
                }
            }
            else {
                // A single-orientation unit is cached only for its own orientation, whatever the
                // device is in.
                if (!isCached(AppContext.getContext(),(AdUnit) units.get(j), ((AdUnit) units.get(j)).orientation)) {
                    writeCacheFile((AdUnit) units.get(j), ((AdUnit) units.get(j)).orientation);
                }
            }
        }
    }

    // Writes the cache file for the ad and orientation, keyed to limit repeated writes
    private synchronized static void writeCacheFile(AdUnit unit, Orientation orientation) {
        // The key uses creative and orientation only, so units that share a creative share the
        // same entry.
        String key = unit.creativeId + "_" + orientation;
        // A write is skipped only when the key has a stored time and Clock.isWithin reports it
        // within 5000 of now; a first write for a key always goes ahead.
        if (!lastWriteTimes.containsKey(key) || !Clock.isWithin((Long) lastWriteTimes.get(key), 5000)) {
            CacheWriter writer = new CacheWriter();
            writer.unit = unit;
            writer.orientation = orientation;
            writer.write();
            // The time is recorded only after write() returns, so a write that throws leaves no
            // entry and the next call tries again.
            lastWriteTimes.put(key, System.currentTimeMillis());
        }
    }

    public synchronized static void cleanupOldFiles() {
        String[] files = AppContext.getContext().fileList();
        for (int i = 0; i < files.length; ++i) {
            Long time = null;
            // substring(7) drops the 7-character prefix "ABZ-Ad_", and the first "_" token is read
            // as the time, e.g. "ABZ-Ad_1000_x" gives 1000.
            if (files[i].startsWith("ABZ-Ad_")) {
                String[] nameTokens = files[i].substring(7).split("_");
                if (nameTokens.length > 0) {
                    time = Long.parseLong(nameTokens[0]);
                }
            }
            // Files without the prefix keep a null time and are never deleted here.
            if (time != null && !AdConfigManager.getInstance().getConfig().isValid(time)) {
                deleteCacheFile(files[i]);
            }
        }
    }

    private synchronized static void deleteCacheFile(String name) {
        AppContext.getContext().deleteFile(name);
        // Removing the name from knownFiles keeps isCached from reporting a deleted file as
        // present.
        knownFiles.remove(name);
    }

    /**
     * The key from CacheKeyBuilder is compared with raw file names, so it has to match a cache
     * file name exactly to be found.
     */
    public synchronized static boolean isCached(Activity activity, AdUnit ad, Orientation orientation) {
        String key = CacheKeyBuilder.build(ad, orientation);
        if (knownFiles.contains(key)) {
            return true;
        }
        boolean found = false;
        // One scan records every prefixed file, so later lookups for other keys can be answered
        // from knownFiles; a miss is not recorded, and the next call scans again.
        for (String name : activity.fileList()) {
            if (name != null && name.startsWith("ABZ-Ad_")) {
                if (key.equals(name)) {
                    found = true;
                }
                knownFiles.add(name);
            }
        }
        return found;
    }
}
