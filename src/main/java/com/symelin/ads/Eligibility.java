/*
 * Decides from a Context whether a condition currently holds.
 */
package com.symelin.ads;

import android.content.Context;

public interface Eligibility {

    boolean isEligible(Context context);
}
