package com.symelin.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The badge under the ad that opens the network's store page.
 */
public final class BadgeImage {

    public static Bitmap getBitmap() {
        // Decodes the drawable anew on each call; nothing is cached.
        return BitmapFactory.decodeResource(AppContext.getContext().getResources(), awe.some.hackerback.R.drawable.abz_badge);
    }
}
