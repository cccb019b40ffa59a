package com.symelin.ads;

import android.app.Activity;
import android.content.Context;

public final class AdvertisingIdFetcher implements Runnable {

    final Context context;

    @Override
    public final void run() {
        String adId = null;
        boolean isLatencyFlagged = false;

        try {
            NamedFlag flag = AdvertisingIdReader.read(this.context);
            adId = flag.label;
            isLatencyFlagged = flag.enabled;
        } catch (Throwable t) {}

        try {
            ItemRanking.saveAdId(adId, isLatencyFlagged);
        } catch (Throwable t) {
        }

    }

    public AdvertisingIdFetcher(Activity a) {
        this.context = a;
    }
}
