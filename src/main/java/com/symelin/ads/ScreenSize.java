/*
 * Picks a size class for the device from its display. If the display extent along the current
 * orientation is under 470 dp, the result is SMALL. Otherwise the diagonal in inches chooses
 * BIG_TABLET at 9 or more, SMALL_TABLET at 6 or more, and PHONE below that. Each constant carries
 * a density scale, a layout scale and a bottom margin, which callers read after detection.
 */
package com.symelin.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public enum ScreenSize {

    SMALL(1, 0.3, 0), PHONE(1, 1, -10), SMALL_TABLET(2, 2, -10), BIG_TABLET(4, 4, -10);

    public double densityScale;
    public double layoutScale;
    public int bottomMargin;

    private ScreenSize(double densityScale, double layoutScale, int bottomMargin) {
        this.densityScale = densityScale;
        this.layoutScale = layoutScale;
        this.bottomMargin = bottomMargin;
    }

    public static ScreenSize detect(Context context) {

        final double screenInches = DisplayUtils.getScreenDiagonal(context);

        final Orientation orientation = OrientationDetector.detectOrientation();

        // screens under 470dp along the orientation's long side count as small, whatever their diagonal
        final boolean smallScreen;

        if(orientation == Orientation.PORT) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Pixels divided by density gives dp: for example, 1080 px at density 3.0 is 360 dp,
            // which is under 470, so the result is SMALL even on a 6.5-inch screen.
            smallScreen = ((double) metrics.heightPixels/metrics.density) < 470;
        }
        else
        {

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Any orientation other than PORT measures width instead of height.
            smallScreen = ((double) metrics.widthPixels/metrics.density) < 470;
        }

        // The small-screen test is checked first, so it outranks the diagonal tests, and the 9.0
        // check must come before the 6.0 check or no screen could ever be a BIG_TABLET.
        if (smallScreen) {
            return SMALL;
        } else if (screenInches >= 9.0) {
            return BIG_TABLET;
        } else if (screenInches >= 6.0) {
            return SMALL_TABLET;
        } else {
            return PHONE;
        }
    }
}
