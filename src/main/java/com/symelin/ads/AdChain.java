/*
 * Builds one interstitial out of several ad sources tried in turn. ChainBuilder asks its subclass
 * for a list of activity ads, creates an instance from each, and collects them in a SequentialAd.
 * SequentialAd loads the first instance and, each time one reports back through onResult, loads
 * the next. The first instance that calls execute becomes the one show displays, and both that
 * success and the final exhaustion of the list are passed up to the chain's own listener.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;

import com.symelin.ads.AdapterFactory.AdType;

import java.util.ArrayList;
import java.util.List;

public abstract class AdChain extends AdAdapter {

    public static abstract class ChainBuilder extends AdAdapter.ActivityAd {

        public ChainBuilder(Activity context) {
            super(context);
        }

        @Override
        protected final String getAppKey() {
            // The chain has no key of its own; each collected ad carries its own.
            return null;
        }

        protected abstract ArrayList collectAds(ArrayList results);

        @Override
        public final AdInstance createInstance() {
            // A null or empty result from collectAds makes createInstance return null.
            List<AdAdapter.ActivityAd> adList = collectAds(new ArrayList());
            AdChain.SequentialAd baseInstance = null;
            if (adList != null && adList.size() > 0) {
                baseInstance = new AdChain.SequentialAd(activity);
                baseInstance.setListener(listener);
                for (int index = 0; index < adList.size(); index++) {
                    AdAdapter.ActivityAd item = adList.get(index);
                    if (item != null) {
                        // The item's listener is pointed at the chain before its instance is
                        // created, so results go to the chain and not to the outer listener.
                        item.listener = baseInstance;
                        item.adType = AdType.Interstitial1;
                        AdInstance instance = item.createInstance();
                        baseInstance.chain.add(instance);
                    }
                }
            }
            // Null when no ads were collected, so callers must check before loading.
            return baseInstance;
        }
    }


    public static final class SequentialAd extends AdAdapter.AdInstance implements AdListenerSet {

        private boolean loaded;
        private AdInstance current;
        List<AdInstance> chain;

        /**
         * Holds the position of the instance now loading; load does not reset it.
         */
        private int index = 0;

        public SequentialAd(Context context) {
            super(context);
            this.chain = new ArrayList<>();
        }

        @Override
        public final boolean isReady() {
            // Set only by execute and never cleared.
            return loaded;
        }

        @Override
        public final void load() {
            if (this.chain.size() > 0) {
                AdInstance i = this.chain.get(0);
                i.setListener(this);
                i.load();
            }
        }

        @Override
        public final void show() {
            // Does nothing until some instance has loaded and is still ready.
            if (current != null && current.isReady()) {
                current.show();
            }
        }

        @Override
        public final void notifyClosed() {
            this.listener.notifyClosed();
        }

        @Override
        public final void notifyClicked() {
            this.listener.notifyClicked();
        }

        @Override
        public final void onEvent() {
            this.listener.onEvent();
        }

        // Moves on to the next ad of the chain, or reports to the parent once all are used up
        @Override
        public final void onResult(AdAdapter.AdCallback callback) {
            // Pre-increment: with three instances, the first result moves index to 1 and the third
            // makes it 3, which is not below 3, so the parent is told.
            if (++index < this.chain.size()) {
                AdInstance i = this.chain.get(index);
                i.setListener(this);
                i.load();
            } else {
                this.listener.onResult(this);
            }
        }

        @Override
        public final void execute(AdCallback loadedAd) throws InterruptedException {
            // The loaded ad must be an AdInstance, otherwise the cast throws ClassCastException.
            current = (AdInstance) loadedAd;
            loaded = true;
            this.listener.execute(this);
        }
    }
}
