/*
 * Reports whether a package is installed by asking PackageManager for its ApplicationInfo; a null
 * name or NameNotFoundException gives false.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PackageUtil {

    public static boolean isPackageInstalled(Activity activity, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            activity.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

}
