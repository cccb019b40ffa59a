/*
 * Defines the chain builder that supplies the ad sources in a fixed order: a Google interstitial
 * source first, then a StartApp source, both bound to the builder's activity.
 */
package com.symelin.ads;

import android.app.Activity;

import java.util.ArrayList;

public final class AdListProvider extends AdChain {

    public static final class AdListFactory extends ChainBuilder {

        public AdListFactory(final Activity context) {
            super(context);
        }

        @Override
        protected final ArrayList collectAds(ArrayList ads) {
            ads.add(new GoogleAdsNetwork.InterstitialFactory(activity));
            ads.add(new StartAppNetwork.StartAppAdProvider(activity));
            return ads;
        }
    }
}
