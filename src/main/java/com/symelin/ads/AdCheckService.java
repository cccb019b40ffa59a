/*
 * Background IntentService that checks every ConditionSet condition. If none reports eligible, it
 * starts WallpaperActivity in a new task with the UNLOCK_DIALOG prompt index as extra. Any
 * exception is swallowed.
 */
package com.symelin.ads;

import android.app.IntentService;
import android.content.Intent;

import com.android.hackerback.WallpaperActivity;

public class AdCheckService extends IntentService {

	public AdCheckService() {
		super("ds");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			final ConditionSet conSet = new ConditionSet(this);
			boolean conditionsMet = true;

			// A single eligible condition blocks the launch. Null entries are ignored, and an
			// empty list leads to a launch.
			for (Eligibility con : conSet.conditions) {
				if (con != null && con.isEligible(conSet.context)) {
					conditionsMet = false;
					break;
				}
			}

			if (conditionsMet) {
				// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
				startActivity(new Intent(this, WallpaperActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra
								(AdActivityController.adTypeExtraKey, AdActivityController.indexOfType(PromptAction.UNLOCK_DIALOG)));
			}
		} catch (Exception e) {
		}
	}
}
