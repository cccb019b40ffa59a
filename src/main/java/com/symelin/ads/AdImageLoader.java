package com.symelin.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class AdImageLoader {

    /**
     * The cached image of the unit for the current orientation, or null when it can't be read.
     */
    public static Bitmap load(Activity activity, AdUnit unit) {
        // A BOTH unit uses the image of the orientation the device is in now.
        Orientation orientation = unit.orientation == Orientation.BOTH ? OrientationDetector.detectOrientation() : unit.orientation;
        try {
            InputStream in = activity.openFileInput(CacheKeyBuilder.build(unit, orientation));
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, a missing file included, is logged before null is returned.
            AdLogger.logError();
            return null;
        }
    }
}
