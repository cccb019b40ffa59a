/*
 * Each call decodes a new bitmap from a drawable resource of the app package, so AppContext must
 * already hold a context when either method runs.
 */
package com.symelin.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The close icon of the ad, plain and pressed.
 */
public final class CloseIcons {

    public static Bitmap getNormal() {
        return BitmapFactory.decodeResource(AppContext.getContext().getResources(), awe.some.hackerback.R.drawable.abz_close);
    }

    public static Bitmap getPressed() {
        return BitmapFactory.decodeResource(AppContext.getContext().getResources(), awe.some.hackerback.R.drawable.abz_close_pressed);
    }
}
