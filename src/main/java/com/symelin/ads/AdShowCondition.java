/*
 * Condition that is eligible once the stored show count reaches the mc limit; in AdCheckService an
 * eligible condition blocks the launch.
 */
package com.symelin.ads;

import android.content.Context;

public final class AdShowCondition implements Eligibility {
	@Override
	public final boolean isEligible(Context context) {
		AdFrequencyTracker recorder = new AdFrequencyTracker(context);
		return recorder.isThresholdReached();
	}
}
