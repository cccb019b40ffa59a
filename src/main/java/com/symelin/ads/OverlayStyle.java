package com.symelin.ads;

import android.content.Context;

public final class OverlayStyle {

    /**
     * Alpha of the black that dims the app behind the ad.
     */
    public static int getBackgroundAlpha(Context context) {
        // The same for every context: 200 of 255, about 78% opaque.
        return 200;
    }
}
