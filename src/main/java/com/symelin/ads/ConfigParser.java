/*
 * Maps each AdConfig field to a fixed JSON key and back, so the two methods must stay in step:
 * fromJson reads with the throwing getters and fails on any key that toJson did not write. Several
 * keys differ from their field names. fetchTime holds fetchInterval, token holds imageBaseUrl and
 * banners holds blockedIps. In each unit, delay, networkName and title hold creativeId,
 * packageName and clickUrl. Enum values are written and read as their names.
 */
package com.symelin.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes an AdConfig as JSON and reads it back, for the saved config file.
 */
public final class ConfigParser {

    public static JSONObject toJson(AdConfig c) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("timestamp", c.timestamp).put("fetchTime", c.fetchInterval).put("ttl", c.ttl);
        o.put("adCount", c.adCount).put("dropRate", c.dropRate).put("publisherId", c.publisherId);
        o.put("storeUrl", c.storeUrl).put("token", c.imageBaseUrl).put("banners", new JSONArray(c.blockedIps));
        JSONArray units = new JSONArray();
        for (AdUnit u : c.adUnits) {
            // Orientation is written by name, so Orientation.valueOf in fromJson gets back the
            // same constant; a null orientation would throw here.
            units.put(new JSONObject().put("unitId", u.unitId).put("delay", u.creativeId).put("enabled", u.enabled)
                    .put("networkName", u.packageName).put("title", u.clickUrl).put("orientation", u.orientation.name()));
        }
        o.put("adUnits", units);
        o.put("maxRetries", c.maxRetries).put("interstitialCount", c.interstitialCount);
        o.put("interstitialInterval", c.interstitialInterval).put("bannerInterval", c.bannerInterval);
        o.put("phase", c.phase).put("networks", names(c.networks)).put("placements", names(c.placements));
        // sequence is optional. It is left out when null, and fromJson leaves the field untouched
        // when the key is absent.
        if (c.sequence != null) o.put("sequence", new JSONArray(c.sequence));
        return o;
    }

    /**
     * Stores each error by its enum name, the form that AdError.valueOf reads back in fromJson.
     */
    private static JSONArray names(List<AdError> errors) {
        JSONArray a = new JSONArray();
        for (AdError e : errors) a.put(e.name());
        return a;
    }

    public static AdConfig fromJson(JSONObject o) throws JSONException {
        // fromJson adds to the lists of a fresh AdConfig, so those lists must start non-null; they
        // are filled in array order.
        AdConfig c = new AdConfig();
        c.timestamp = o.getLong("timestamp");
        c.fetchInterval = o.getLong("fetchTime");
        c.ttl = o.getLong("ttl");
        c.adCount = o.getInt("adCount");
        c.dropRate = o.getDouble("dropRate");
        c.publisherId = o.getLong("publisherId");
        c.storeUrl = o.getString("storeUrl");
        c.imageBaseUrl = o.getString("token");
        JSONArray a = o.getJSONArray("banners");
        for (int i = 0; i < a.length(); i++) c.blockedIps.add(a.getString(i));
        a = o.getJSONArray("adUnits");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            AdUnit u = new AdUnit();
            u.unitId = j.getLong("unitId");
            u.creativeId = j.getLong("delay");
            u.enabled = j.getBoolean("enabled");
            u.packageName = j.getString("networkName");
            u.clickUrl = j.getString("title");
            u.orientation = Orientation.valueOf(j.getString("orientation"));
            c.adUnits.add(u);
        }
        c.maxRetries = o.getInt("maxRetries");
        c.interstitialCount = o.getInt("interstitialCount");
        c.interstitialInterval = o.getInt("interstitialInterval");
        c.bannerInterval = o.getInt("bannerInterval");
        c.phase = o.getInt("phase");
        a = o.getJSONArray("networks");
        // An unknown name makes valueOf throw IllegalArgumentException, which is not a
        // JSONException and so reaches the caller unchanged.
        for (int i = 0; i < a.length(); i++) c.networks.add(AdError.valueOf(a.getString(i)));
        a = o.getJSONArray("placements");
        for (int i = 0; i < a.length(); i++) c.placements.add(AdError.valueOf(a.getString(i)));
        if (o.has("sequence")) {
            List<Long> sequence = new ArrayList<Long>();
            a = o.getJSONArray("sequence");
            for (int i = 0; i < a.length(); i++) sequence.add(a.getLong(i));
            c.sequence = sequence;
        }
        return c;
    }
}
