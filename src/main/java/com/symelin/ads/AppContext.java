package com.symelin.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The static face of the house network: the house provider gives it the publisher key, the
 * current activity and a callback, asks whether an ad is ready and shows it.
 */
public final class AppContext {

    private static final String PLACEMENT = "Default";

    private static final AppContext instance = new AppContext();
    /**
     * volatile so the worker threads see the activity set last.
     */
    private static volatile Activity activity;
    private static volatile TaskAction callback;
    /**
     * Keeps onAdReady to one post per callback; setCallback and showAd reset it.
     */
    private static final AtomicBoolean readyReported = new AtomicBoolean();

    private AppContext() {
    }

    public static void setAppKey(String publisherKey) {
        AppKey.setKey(publisherKey);
    }

    /**
     * Sets the current activity and starts the work in the background: the config when due (at
     * once, with the stats cleared, for a new publisher key), the image cache, and the advertising
     * id when due.
     */
    public static void setActivity(Activity a) {
        activity = a;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ItemRanking.checkPublisherKeyChanged()) {
                        ItemRanking.clearStats();
                        AdConfigManager.getInstance().refresh();
                    } else {
                        AdConfigManager.getInstance().checkAndFetch();
                    }
                    // The fetch may have made an ad ready, so the callback is tried again.
                    checkReady();
                } catch (Throwable t) {
                    AdLogger.logError();
                }
            }
        }).start();
        // The advertising id is fetched on its own thread so a slow bind does not hold up the
        // config.
        if (ItemRanking.isIntervalElapsed(a)) {
            new Thread(new AdvertisingIdFetcher(a)).start();
        }
    }

    /**
     * The current activity.
     */
    public static Activity getContext() {
        return activity;
    }

    /**
     * Sets the callback; it gets onAdReady once an ad is ready (soon, when one is already).
     */
    public static void setCallback(TaskAction listener) {
        callback = listener;
        readyReported.set(false);
        checkReady();
    }

    public static TaskAction getListener() {
        return callback;
    }

    /**
     * Ready when the config is usable and the first slot's image is cached.
     */
    public static boolean isAdReady(Activity a) {
        try {
            // Any status from checkStatus means the config can't be used yet.
            if (AdConfigManager.getInstance().checkStatus() != null) return false;
            Orientation orientation = OrientationDetector.detectOrientation();
            AdUnit unit = AdSlotFactory.createSlot(0, orientation);
            // Only slot 0 is checked, the same unit that showAd opens.
            return unit != null && AdFileCache.isCached(a, unit, orientation);
        } catch (Throwable t) {
            AdLogger.logError();
            return false;
        }
    }

    /**
     * Opens AdActivity with the first slot and reports the impression; with no ad ready the
     * callback gets onAdFailed instead.
     */
    public static void showAd(Activity a) {
        try {
            if (!isAdReady(a)) {
                TaskAction listener = callback;
                if (listener != null) listener.onAdFailed();
                return;
            }
            AdUnit unit = AdSlotFactory.createSlot(0, OrientationDetector.detectOrientation());
            // Reset so the next ready ad is reported to the callback again.
            readyReported.set(false);
            Intent intent = new Intent(a, AdActivity.class);
            intent.putExtra("ad", unit.unitId);
            intent.putExtra("p", PLACEMENT);
            a.startActivity(intent);
            // The impression is reported off the calling thread, after AdActivity is started.
            new Thread(new TrackingTask(instance, unit, PLACEMENT)).start();
        } catch (Throwable t) {
            AdLogger.logError();
        }
    }

    /**
     * The ad was closed: the callback gets onAdClosed on the main thread.
     */
    public static void onDismissed() {
        TaskAction listener = callback;
        if (listener != null) {
            // onAdClosed is posted to the main thread whatever thread called this.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(instance, listener));
        }
    }

    /**
     * Tells the callback, once, on the main thread, that an ad is ready.
     */
    static void checkReady() {
        final TaskAction listener = callback;
        Activity a = activity;
        // The get check skips isAdReady once reported. compareAndSet lets only one of several
        // concurrent callers post.
        if (listener == null || a == null || readyReported.get() || !isAdReady(a)
                || !readyReported.compareAndSet(false, true)) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
            }
        });
    }

    /**
     * The DeviceType code of this device: tablet for tablet screen sizes.
     */
    public static String getSdkType() {
        // Reads the activity set by setActivity.
        ScreenSize size = ScreenSize.detect(activity);
        return (size == ScreenSize.SMALL_TABLET || size == ScreenSize.BIG_TABLET ? DeviceType.TABLET : DeviceType.PHONE).code;
    }
}
