package com.symelin.ads;

import android.content.Context;

public final class LocaleInfo {

    /**
     * The locale of the context's configuration, such as "en_US".
     */
    public static String getLocale(Context context) {
        // Locale.toString joins parts with underscores, such as "en_US", or gives "en" without a
        // country.
        return context.getResources().getConfiguration().locale.toString();
    }
}
