/*
 * Computes the screen's diagonal size in inches from its display metrics.
 */
package com.symelin.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.FloatMath;

public final class DisplayUtils {

    public static float getScreenDiagonal(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        // Pixels over dots per inch gives inches; 1080 by 1920 at 480 dpi gives 2.25 and 4, and a
        // diagonal near 4.59.
        double x = (double) dm.widthPixels/dm.densityDpi;
        double y = (double) dm.heightPixels/dm.densityDpi;

        return FloatMath.sqrt((float) (x*x+y*y));
    }

}
