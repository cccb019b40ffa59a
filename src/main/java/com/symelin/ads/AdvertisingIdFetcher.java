/*
 * Reads the advertising id and the limit-tracking flag, then stores both through
 * ItemRanking.saveAdId.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;

public final class AdvertisingIdFetcher implements Runnable {

    final Context context;

    @Override
    public final void run() {
        String adId = null;
        boolean limitAdTracking = false;

        try {
            AdvertisingIdInfo info = AdvertisingIdReader.read(this.context);
            adId = info.id;
            limitAdTracking = info.limitAdTrackingEnabled;
        } catch (Throwable t) {}

        // Runs even if the read failed. In that case it saves a null id with limitAdTracking
        // false.
        try {
            ItemRanking.saveAdId(adId, limitAdTracking);
        } catch (Throwable t) {
        }

    }

    public AdvertisingIdFetcher(Activity activity) {
        this.context = activity;
    }
}
