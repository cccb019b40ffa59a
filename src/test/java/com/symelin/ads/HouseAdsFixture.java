/*
 * Base for the house-network tests. Before each test it snapshots the live threads and clears
 * static state by reflection. It then starts AdServerStub, builds an activity and points the
 * "adServer" preference at the server. It also grants the network permissions and binds a Binder
 * that answers advertising-id calls. After each test it stops the server and waits for threads the
 * test started. Helpers build config and unit JSON, serve one PNG under img/ paths and hand
 * AppContext its key, activity and callback. waitFor polls a condition while draining the main
 * looper.
 */
package com.symelin.ads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Runs the house network against the ad-server stand-in: a fresh process state, the "adServer"
 * setting pointed at the stand-in, an activity and a callback that records its calls.
 */
public abstract class HouseAdsFixture {

    /**
     * Publisher key under which most configs are served; HouseAdsRulesTest also passes it to
     * failConfig.
     */
    static final String KEY = "pub-key";

    AdServerStub server;
    Activity activity;
    byte[] png;
    /**
     * Callback events in the order they arrived; tests compare whole sequences or look for one
     * entry.
     */
    final List<String> calls = new ArrayList<String>();
    final TaskAction callback = new TaskAction() {
        public void onAdReady() { calls.add("ready"); }
        public void onAdClosed() { calls.add("closed"); }
        public void onAdFailed() { calls.add("failed"); }
        public void onAdClicked() { calls.add("clicked"); }
    };
    /**
     * Threads alive before the test, so noHouseThreads ignores them.
     */
    private Set<Thread> before;

    @Before
    public void startServer() throws Exception {
        // Taken first, before any house code can start a thread.
        before = Thread.getAllStackTraces().keySet();
        // Static fields outlive a single test, so they are cleared first; the key, activity and
        // callback of AppContext are cleared too, so each test begins without them.
        restartProcess();
        set(AppKey.class, "key", null);
        set(AppContext.class, "activity", null);
        set(AppContext.class, "callback", null);
        server = AdServerStub.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit, not apply, so the server URL is written before any house code reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("adServer", server.baseUrl()).commit();
        // granted at install, as the manifest asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        // the advertising-id service of Google Play services, as the device's
        Intent service = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        // Transaction code 1 answers the string "ad-id-1"; any other code answers
                        // int 1, which the stats test reads back as limit-ad-tracking enabled.
                        reply.writeNoException();
                        if (code == 1) reply.writeString("ad-id-1");
                        else reply.writeInt(1);
                        return true;
                    }
                });
        // Real image bytes from the project's drawables, so image decoding succeeds; the relative
        // path needs the module directory as working directory.
        png = Files.readAllBytes(Paths.get("src/main/res/drawable/abz_close.png"));
    }

    @After
    public void stopServer() throws Exception {
        // The server stops first and the threads are waited on after, so no thread from this test
        // is still running when the next test takes its snapshot.
        server.stop();
        settle();
    }

    /**
     * Waits until the house network's threads have ended.
     */
    void settle() throws InterruptedException {
        // Checks twice with a 20 ms gap, so a thread started by one that was just ending is still
        // waited for.
        waitFor(this::noHouseThreads);
        Thread.sleep(20);
        waitFor(this::noHouseThreads);
    }

    private boolean noHouseThreads() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            // A thread counts as house work when it is new and alive, and either bears one of
            // these names or has a com.symelin frame on its stack.
            if (!before.contains(t.getKey()) && t.getKey().isAlive()
                    && (t.getKey().getName().matches("Thread-\\d+|ConfigUpdate|AdImpression|AdClick")
                    || java.util.Arrays.toString(t.getValue()).contains("com.symelin"))) return false;
        }
        return true;
    }

    /**
     * Forgets what the house network holds in memory, as a new process would.
     */
    static void restartProcess() throws Exception {
        set(AdConfigManager.class, "instance", null);
        set(AdConfigManager.class, "config", null);
        set(AdConfigManager.class, "lastHttpStatus", null);
        set(AdConfigManager.class, "cachedResponse", null);
        set(ItemRanking.class, "counters", new HashMap());
        set(ItemRanking.class, "lastResetDate", null);
        set(AdFileCache.class, "knownFiles", new HashSet());
        set(AdFileCache.class, "lastWriteTimes", new HashMap());
    }

    /**
     * Works only on static fields, since the target object is null; a wrong name throws
     * NoSuchFieldException.
     */
    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline; fail throws an AssertionError that ends the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Draining the main looper on each pass lets results that background work posts to the
            // main thread arrive; without it, conditions that wait on callbacks would never turn
            // true.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more drain runs whatever the final background step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String unit(long id, long creative, boolean enabled, String orientation) {
        // The click link keeps the {publisherId} placeholder unfilled, and the package is
        // com.example.app plus the id; for example, unit(7, ...) gives com.example.app7.
        return "{\"i\":" + id + ",\"c\":" + creative + ",\"t\":" + enabled + ",\"p\":\"com.example.app" + id
                + "\",\"l\":\"" + server.url("click/{publisherId}") + "\",\"o\":\"" + orientation + "\"}";
    }

    /**
     * A config in the server's form: publisher id 42, fetched again after uf seconds, valid for
     * ce seconds, slotCount slots cached ahead, an optional sequence ("aol") and these units.
     */
    String config(long uf, long ce, int slotCount, String sequence, String... units) {
        // The publisher id is fixed at 42, so impression and click paths end in /42.
        return "{\"uf\":" + uf + ",\"ce\":" + ce + ",\"a2c\":" + slotCount + ",\"mdft\":0.5,\"pi\":42,"
                + "\"bu\":\"https://store.example/house\",\"ba\":\"" + server.url("img/") + "\",\"ip\":[],"
                + "\"a\":[" + String.join(",", units) + "],\"mdt\":1,\"mdtt\":2,\"mdpapd\":3,\"mdlt\":4,\"mdlpd\":5,"
                + "\"sae\":[\"CONFIG_EXPIRED\"],\"ire\":[],\"aol\":" + sequence + "}";
    }

    void serveImages(String... names) {
        // Each name maps to img/<name>.png, for example 107_PORT to img/107_PORT.png; all serve
        // the same bytes.
        for (String name : names) server.setImage("img/" + name + ".png", png);
    }

    /**
     * Publisher key, activity and callback given as the house provider gives them; waits for
     * the callback's onAdReady.
     */
    void startAndWaitReady() throws InterruptedException {
        AppContext.setAppKey(KEY);
        AppContext.setActivity(activity);
        AppContext.setCallback(callback);
        // onAdReady comes only after the background fetch and image downloads, so this polls.
        waitFor(() -> calls.contains("ready"));
    }

    /**
     * AppContext.showAd, and the AdActivity it starts, created and shown.
     */
    AdActivity showAd() {
        AppContext.showAd(activity);
        // getNextStartedActivity consumes the intent, so showAd must run before anything else
        // reads started activities.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(AdActivity.class, shown).setup().get();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms, running tasks posted with a delay in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    boolean hasFile(String name) {
        // fileList names the app's internal files, where the house network keeps its "ABZ-" files.
        return new HashSet<String>(java.util.Arrays.asList(activity.fileList())).contains(name);
    }
}
