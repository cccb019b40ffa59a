/*
 * Sends the user to this app's store page through a market: link.
 */
package com.symelin.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AppRater {

    /**
     * Opens the store page of this app.
     */
    public static void rate(Context context) {
        // startActivity throws when no installed app handles market: links.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
