package com.symelin.ads;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The house network's config as the server sent it, with the time it was parsed.
 */
public final class AdConfig {
    public long timestamp;
    public long fetchInterval;
    public long ttl;
    public int adCount;
    public double dropRate;
    public long publisherId;
    public String storeUrl;
    public String imageBaseUrl;
    public List<String> blockedIps = new ArrayList<String>();
    public List<AdUnit> adUnits = new ArrayList<AdUnit>();
    public int maxRetries;
    public int interstitialCount;
    public int interstitialInterval;
    public int bannerInterval;
    public int phase;
    public List<AdError> networks = new ArrayList<AdError>();
    public List<AdError> placements = new ArrayList<AdError>();
    /**
     * null means no sequence, and AdSlotFactory then orders the units itself. An empty list gives
     * no slot at all.
     */
    public List<Long> sequence;

    public boolean containsAdUnit(long unitId) {
        return findAdUnit(unitId) != null;
    }

    public AdUnit findAdUnit(long unitId) {
        for (AdUnit unit : adUnits) {
            if (unit.unitId == unitId) return unit;
        }
        return null;
    }

    public boolean matchesSequence(List<Long> other) {
        // Two null sequences match; a null and an empty one do not.
        return sequence == null ? other == null : sequence.equals(other);
    }

    /**
     * True while a unit of the config still has this creative.
     */
    public boolean isValid(long creativeId) {
        for (AdUnit unit : adUnits) {
            if (unit.creativeId == creativeId) return true;
        }
        return false;
    }

    /**
     * Reads the config saved as ABZ-cfg.abz, or null when there is none or it can't be read.
     */
    public static AdConfig load() {
        try {
            // Opened through the current activity, so a null activity before setActivity ends in
            // the catch and gives null.
            InputStream in = AppContext.getContext().openFileInput("ABZ-cfg.abz");
            try {
                return ConfigParser.fromJson(new JSONObject(ConfigCodec.decode(StreamUtils.readAll(in))));
            } finally {
                // Closed even when decoding or parsing throws.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
