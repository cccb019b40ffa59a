/*
 * Works out the device's natural orientation from the current display rotation and the
 * configuration orientation, both read through the given context.
 */
package com.symelin.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

public final class DeviceOrientationHelper {

    /**
     * The display rotation, 0 to 3 (Surface.ROTATION_0 to ROTATION_270).
     */
    public static int getDisplayRotation(final Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    /**
     * The orientation of the device at rotation 0: Configuration.ORIENTATION_LANDSCAPE (2) or
     * ORIENTATION_PORTRAIT (1).
     */
    public static int getNaturalOrientation(final Context context) {
        final int rotation = getDisplayRotation(context);
        final boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A turn of 90 or 270 degrees swaps the axes. A phone held landscape at ROTATION_90 gives
        // true != true, so PORTRAIT; a tablet landscape at ROTATION_0 gives LANDSCAPE.
        return landscape != turned ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
