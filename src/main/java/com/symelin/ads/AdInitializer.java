package com.symelin.ads;

import android.app.Activity;

/**
 * First step of AdController: sets up what the offerwall reads before anything else runs.
 */
final class AdInitializer {

    static void initialize(final Activity activity) {
        SharedPreferencesHelper.init(activity);
    }
}
