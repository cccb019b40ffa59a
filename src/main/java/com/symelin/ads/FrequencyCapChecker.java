package com.symelin.ads;

import android.content.Context;

/**
 * Eligible unless the stored counter is a multiple of the configured frequency.
 */
public final class FrequencyCapChecker implements Eligibility {

    @Override
    public final boolean isEligible(Context context) {
        AdFrequencyTracker tracker = new AdFrequencyTracker(context);
        // Example: with count 6 and frequency 3, 6 % 3 is 0, so not eligible; count 7 is eligible.
        // The frequency defaults to the r resource; a stored frequency of 0 throws
        // ArithmeticException.
        return tracker.prefs.getInt(
                PrefKeys.CLICK_COUNT,
                0
        ) % tracker.prefs.getInt(
                PrefKeys.frequency,
                tracker.context
                        .getResources()
                        .getInteger(AppResources.IntegerIds.r)
        ) != 0;
    }

}
