/*
 * Ad chain whose builder adds two networks, Appodeal interstitial first and then Appnext native,
 * and keeps that order.
 */
package com.symelin.ads;

import android.app.Activity;

import java.util.ArrayList;

public final class AdNetworkList extends AdChain {

    public static final class AdNetworkListBuilder extends ChainBuilder {

        public AdNetworkListBuilder(Activity activity) {
            super(activity);
        }

        @Override
        protected final ArrayList collectAds(ArrayList factories) {
            factories.add(new AppodealProvider.AppodealInterstitialNetwork(this.context));
            factories.add(new AppnextNetwork.NativeAdapter(this.context));
            return factories;
        }
    }

}
