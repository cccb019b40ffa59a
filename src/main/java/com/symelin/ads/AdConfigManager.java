/*
 * Keeps the single ad configuration for the app, loading it lazily with AdConfig.load and
 * refreshing it through a ConfigUpdateRequest that reports back to this instance. A reply arrives
 * in onResponse, which parses it into the shared config, saves it to a private file and then
 * refreshes the ad file cache; a failure arrives in onError, which keeps the status and body for
 * checkStatus. checkAndFetch refetches only when the config is stale and otherwise refreshes the
 * ads. The config, last status and last error body are static, and every instance method is
 * synchronized.
 */
package com.symelin.ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigManager implements JsonErrorListener {

    /**
     * Keeps the failed status and body until the next successful reply; checkStatus treats -1 as
     * no network and parses the body of a 403 for an error code.
     */
    @Override
    public final synchronized void onError(int status, String response) {
        lastHttpStatus = status;
        cachedResponse = response;
    }

    /**
     * Error state is cleared before parsing, so checkStatus stops reporting the old failure even
     * if parsing then throws; in that case the file-cache steps are skipped and the config keeps
     * the fields parsed before the failing key.
     */
    @Override
    public final synchronized void onResponse(String plainPayload) throws JSONException {
        lastHttpStatus = null;
        cachedResponse = null;
        parseConfig(plainPayload);        // puts network config into structure
        AdFileCache.cleanupOldFiles();
        AdFileCache.refreshAds();
    }

    /**
     * Null until the first request has been sent; set when a request is sent, not when its reply
     * arrives.
     */
    public final synchronized Long getLastFetchTime() {
        return lastFetchTime;
    }

    // region Methods
    public final synchronized AdError checkStatus() {
        if (AppContext.getContext().checkCallingOrSelfPermission(Manifest.permission.INTERNET) !=
                PackageManager.PERMISSION_GRANTED) {
            return AdError.MISSING_INTERNET_PERMISSION_IN_MANIFEST;
        }
        if (AppKey.getCachedKey(AppContext.getContext()) == null) {
            return AdError.MISSING_PUBLISHER_KEY;
        }
        if (lastHttpStatus != null && lastHttpStatus.intValue() == -1) {
            return AdError.NO_NETWORK_AVAILABLE;
        }
        if (lastHttpStatus != null && lastHttpStatus.intValue() == 403) {
            // A code matching an AdError constant name is returned as that constant, an unknown
            // code becomes INVALID_PUBLISHER_KEY, and a body with no code gives
            // FORBIDDEN_RECEIVED_FROM_NETWORK.
            String s = JsonFieldReader.extractCode(cachedResponse);
            if (s == null) {
                return AdError.FORBIDDEN_RECEIVED_FROM_NETWORK;
            } else {
                AdError ae;
                try {
                    ae = Enum.valueOf(AdError.class, s);
                } catch (IllegalArgumentException e) {
                    ae = AdError.INVALID_PUBLISHER_KEY;
                }
                return ae;
            }
        }
        AdConfig ac = getConfig();
        if (ac == null) {
            return AdError.CONFIG_NOT_READY;
        } else {
            // For example, timestamp 1,000,000 and ttl 60,000 stay valid through 1,060,000 ms; a
            // timestamp later than the current time also counts as expired.
            boolean expired =
                    !(ac.timestamp + ac.ttl >= System.currentTimeMillis() && ac.timestamp <= System
                            .currentTimeMillis());
            if (expired) return AdError.CONFIG_EXPIRED;
        }
        return null;
    }

    /**
     * Still goes through the 5-second throttle in fetchConfig, so repeated calls send at most one
     * request in that window.
     */
    public final synchronized void refresh() {
        fetchConfig();
    }

    /**
     * While AdConfig.load yields null, each call tries the load again.
     */
    public final synchronized AdConfig getConfig() {
        if (config == null) config = AdConfig.load();
        return config;
    }

    /**
     * Exact string match against the list taken from the "ip" array of the last parsed payload.
     */
    public final synchronized boolean isIpBlocked(String ip) {
        return getConfig().blockedIps.contains(ip);
    }

    public final synchronized void checkAndFetch() {
        if (isConfigStale()) fetchConfig();
        else AdFileCache.refreshAds();
    }
    // endregion Methods

    // region Locals
    private void parseConfig(String json) throws JSONException {
        AdConfig ac;
        synchronized (AdConfigManager.this) {
            if (getConfig() == null) {
                config = new AdConfig();
            }
            ac = config;
            ac.timestamp = System.currentTimeMillis();
            JSONObject jsonRoot = new JSONObject(json);
            // Durations arrive in seconds and are stored in milliseconds: a "uf" of 3600 gives a
            // fetchInterval of 3,600,000.
            ac.fetchInterval = jsonRoot.getLong("uf") * 1000;
            ac.ttl = jsonRoot.getLong("ce") * 1000;
            ac.adCount = jsonRoot.getInt("a2c");
            ac.dropRate = jsonRoot.getDouble("mdft");
            ac.publisherId = jsonRoot.getLong("pi");
            ac.storeUrl = jsonRoot.getString("bu");
            ac.imageBaseUrl = jsonRoot.getString("ba");
            ac.blockedIps.clear();

            JSONArray ipArray = jsonRoot.getJSONArray("ip");
            for (int i = 0; i < ipArray.length(); i++) {
                String ip = ipArray.getString(i);
                ac.blockedIps.add(ip);
            }

            ac.adUnits.clear();

            JSONArray unitArray = jsonRoot.getJSONArray("a");
            for (int i = 0; i < unitArray.length(); i++) {
                JSONObject jsonAdUnit = unitArray.getJSONObject(i);
                AdUnit unit = new AdUnit();
                unit.unitId = jsonAdUnit.getLong("i");
                unit.creativeId = jsonAdUnit.getLong("c");
                unit.enabled = jsonAdUnit.getBoolean("t");
                unit.packageName = jsonAdUnit.getString("p");
                unit.clickUrl = jsonAdUnit.getString("l");
                unit.orientation = Orientation.valueOf(jsonAdUnit.getString("o"));

                // Units whose package is already installed on the device are left out of adUnits.
                boolean isAppPresent = PackageUtil.isPackageInstalled(AppContext.getContext(), unit.packageName);
                if (!isAppPresent) ac.adUnits.add(unit);
            }

            ac.maxRetries = jsonRoot.getInt("mdt");
            ac.interstitialCount = jsonRoot.getInt("mdtt");
            ac.interstitialInterval = jsonRoot.getInt("mdpapd");
            ac.bannerInterval = jsonRoot.getInt("mdlt");
            ac.phase = jsonRoot.getInt("mdlpd");

            ac.networks.clear();
            // Entries that do not name an AdError constant are skipped instead of failing the
            // whole parse.
            JSONArray savedErrorsArrays = jsonRoot.getJSONArray("sae");
            for (int i = 0; i < savedErrorsArrays.length(); i++) {
                try {
                    AdError ae = Enum.valueOf(AdError.class, savedErrorsArrays.getString(i));
                    ac.networks.add(ae);
                } catch (IllegalArgumentException e) {
                }
            }

            ac.placements.clear();
            JSONArray ieArray = jsonRoot.getJSONArray("ire");
            for (int i = 0; i < ieArray.length(); i++) {
                try {
                    AdError ae = Enum.valueOf(AdError.class, ieArray.getString(i));
                    ac.placements.add(ae);
                } catch (IllegalArgumentException e) {
                }
            }

            // isNull is also true when "aol" is absent, which clears the sequence; ids not in
            // adUnits, including those dropped for installed packages, are filtered out.
            if (!jsonRoot.isNull("aol")) {
                JSONArray aols = jsonRoot.getJSONArray("aol");
                List<Long> sequence = new ArrayList<Long>();
                for (int i = 0; i < aols.length(); i++) {
                    long adId = aols.getLong(i);
                    if (ac.containsAdUnit(adId)) sequence.add(adId);
                }
                // A changed sequence restarts the cycle position and counters in ItemRanking, so a
                // position from the old order is not applied to the new one.
                if (!ac.matchesSequence(sequence)) ItemRanking.resetCycleCounters();
                ac.sequence = sequence;
            } else ac.sequence = null;

            // The encoded form of the whole config is persisted; if writing fails the error is
            // only logged and the in-memory config keeps the new values.
            String saveString = ConfigCodec.encode(ConfigParser.toJson(config).toString());         // serialize

            Context ctx = AppContext.getContext();
            try {
                OutputStream os = ctx.openFileOutput("ABZ-cfg.abz", Context.MODE_PRIVATE);
                os.flush();
                os.write(saveString.getBytes());
                os.close();
            } catch (IOException e) {
                AdLogger.logError();
            }
        }
    }       // extracts the json payload into the live config structure

    /**
     * Sends nothing when Clock.isWithin reports the previous send within 5000 ms of now.
     */
    private synchronized void fetchConfig() {
        if (lastFetchTime == null || !Clock.isWithin(lastFetchTime, 5000)) {
            ConfigUpdateRequest req = new ConfigUpdateRequest();
            req.handler = this;
            req.execute();
            lastFetchTime = System.currentTimeMillis();
        }
    }

    private synchronized boolean isConfigStale() {
        // Stale when there is no config, when fetchInterval has passed since the last parse, or when
        // the timestamp lies in the future.
        if (getConfig() == null) return true;
        // For example, with a fetchInterval of 3,600,000 and a parse at 10:00, the config becomes
        // stale just after 11:00.
        return System.currentTimeMillis() - getConfig().timestamp > getConfig().fetchInterval ||
                getConfig().timestamp > System.currentTimeMillis();
    }        // determines whether to fetch the config or only refresh the cache
    // endregion Locals

    private AdConfigManager() {
    }

    /**
     * Lazily creates the one instance; synchronized on the class, so concurrent first calls share
     * it.
     */
    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Static, so it is shared by all callers and survives for the life of the process once loaded
     * or parsed.
     */
    private static AdConfig config;
    private Long lastFetchTime;

    private static AdConfigManager instance;

    private static String cachedResponse;             // response data of the last failed http attempt
    /**
     * Null after a successful reply; -1 is read by checkStatus as no network.
     */
    private static Integer lastHttpStatus;
}
