/*
 * Picks a two-letter upper-case country code from the SIM, then from the network unless the phone
 * is CDMA, and finally from the configured locale. The result can be an empty string when every
 * source is empty.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class CountryDetector {

    public static String getCountryCode(Activity a) {
        TelephonyManager teleMgr = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);

        String code = teleMgr.getSimCountryIso();

        if (code == null || code.length() == 0) {
            if (teleMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
                code = teleMgr.getNetworkCountryIso();
        }

        if (code == null || code.length() == 0) {
            Configuration c = a.getResources().getConfiguration();
            code = c.locale.getCountry();
        }

        if (code != null) {
            code = code.toUpperCase(Locale.US);
        }

        // Codes longer than two characters keep only their first two, after being upper-cased with
        // the US locale.
        if (code != null && code.length() > 2) {
            code = code.substring(0, 2);
        }

        return code;
    }
}
