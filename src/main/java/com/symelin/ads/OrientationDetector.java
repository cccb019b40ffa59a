/*
 * Reads the orientation from the app context's resources, falling back to the system resources
 * when no app context is set yet.
 */
package com.symelin.ads;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class OrientationDetector {

    /**
     * LAND when the current configuration is landscape, else PORT.
     */
    public static Orientation detectOrientation() {
        Resources res = AppContext.getContext() != null ? AppContext.getContext().getResources() : Resources.getSystem();
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Orientation.LAND : Orientation.PORT;
    }
}
