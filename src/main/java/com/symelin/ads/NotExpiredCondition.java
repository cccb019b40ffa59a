package com.symelin.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

/**
 * Eligible as long as the expiry time stored in the default shared preferences
 * has not yet passed.
 */
public final class NotExpiredCondition implements Eligibility {

    @Override
    public final boolean isEligible(Context context) {
        AdContext appContext = new AdContext(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext.context);

        Calendar expiry = Calendar.getInstance();
        // With no stored expiry the default 0 is the epoch, so the check fails.
        expiry.setTimeInMillis(prefs.getLong(PrefKeys.nextResetTime, 0));
        Calendar now = Calendar.getInstance();

        // Also true when the expiry equals the current instant; false only once it lies strictly
        // in the past.
        return !(expiry.compareTo(now) < 0);
    }

}
