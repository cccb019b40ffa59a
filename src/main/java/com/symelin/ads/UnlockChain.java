package com.symelin.ads;

import android.app.Activity;

import java.util.ArrayList;

public final class UnlockChain extends AdChain {

    public static final class UnlockAdapter extends ChainBuilder {

        public UnlockAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected ArrayList collectAds(ArrayList arrayList) {
            // Order sets the chain order: Appodeal interstitial first, then MobileCore.
            arrayList.add(new AppodealProvider.AppodealInterstitialNetwork(this.context));
            arrayList.add(new MobileCoreAdapter.MobileCoreProvider(this.context));
            return arrayList;
        }

    }
}
