/*
 * UnlockAdapter appends two providers, AppodealInterstitialNetwork and then MobileCoreProvider, to
 * the list it is given, building both from its context.
 */
package com.symelin.ads;

import android.app.Activity;

import java.util.ArrayList;

public final class UnlockChain extends AdChain {

    public static final class UnlockAdapter extends ChainBuilder {

        public UnlockAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected ArrayList collectAds(ArrayList ads) {
            ads.add(new AppodealProvider.AppodealInterstitialNetwork(this.context));
            ads.add(new MobileCoreAdapter.MobileCoreProvider(this.context));
            return ads;
        }

    }
}
