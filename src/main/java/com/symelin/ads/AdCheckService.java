package com.symelin.ads;

import android.app.IntentService;
import android.content.Intent;

public class AdCheckService extends IntentService {

	public AdCheckService() {
		super("ds");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			final ConditionSet conSet = new ConditionSet(this);
			boolean conditionsMet = true;

			for (Eligibility con : conSet.conditions) {
				if (con != null && con.isEligible(conSet.context)) {
					conditionsMet = false;
					break;
				}
			}

			if (conditionsMet) {
				startActivity(new Intent(this, RatingActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra
								(RatingActivity.actionExtra, RatingActivity.lockAction));
			}
		} catch (Exception e) {
		}
	}
}
