/*
 * Wraps the Appodeal SDK's interstitial in the AdAdapter types. Both factories build an AppodealAd
 * that gets the appodeal string resource as its key and the factory's listener. The ad starts the
 * SDK in load and checks and shows the interstitial through the SDK's static calls. It passes each
 * of the SDK's interstitial callbacks to the same listener.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

/**
 * Adapters for the Appodeal network; the interstitial and the splash share one ad object.
 */
public final class AppodealProvider extends AdAdapter {

    /**
     * Provider used by AdapterFactory for adapter id 2 and by the chains.
     */
    public static final class AppodealInterstitialNetwork extends ActivityAd {

        public AppodealInterstitialNetwork(Context context) {
            super(context);
        }

        @Override
        public AdInstance createInstance() {
            AppodealAd ad = new AppodealAd(this.context);
            // The listener is taken at creation, so set it on the factory before calling this.
            // With none set, each callback's call fails and the catch swallows it.
            ad.appKey = this.context.getString(AppResources.StringIds.appodeal);
            ad.setListener(this.listener);
            return ad;
        }

        @Override
        protected String getAppKey() {
            return this.context.getString(AppResources.StringIds.appodeal);
        }
    }

    public static final class SplashAdBuilder extends AdProvider {

        public SplashAdBuilder(Activity activity) {
            super(activity);
        }

        @Override
        public AdInstance createInstance() {
            // For the splash path both entry points return the same kind of AppodealAd.
            return createHandle();
        }

        @Override
        public AdHandle createHandle() {
            AppodealAd ad = new AppodealAd(this.activity);
            ad.appKey = this.activity.getString(AppResources.StringIds.appodeal);
            ad.setListener(this.listener);
            return ad;
        }

        @Override
        protected String getAppKey() {
            return this.activity.getString(AppResources.StringIds.appodeal);
        }
    }

    /**
     * The SDK reports the interstitial's events to this object.
     */
    public static final class AppodealAd extends AdHandle implements InterstitialCallbacks {

        public AppodealAd(Context context) {
            super(context);
        }

        @Override
        public void load() {
            // Initialization starts loading; the callbacks are set before the SDK reports back.
            Appodeal.initialize((Activity) this.context, this.appKey, Appodeal.INTERSTITIAL);
            Appodeal.setInterstitialCallbacks(this);
        }

        @Override
        public boolean isReady() {
            // Reads only the SDK's interstitial state, so the answer does not depend on this
            // object.
            return Appodeal.isLoaded(Appodeal.INTERSTITIAL);
        }

        @Override
        public void show() {
            Appodeal.show((Activity) this.context, Appodeal.INTERSTITIAL);
        }

        @Override
        public void onInterstitialLoaded() {
            // The catch is needed because execute can throw InterruptedException. It also keeps
            // listener failures from reaching the SDK.
            try {
                this.listener.execute(this);
            } catch (Exception e) {}
        }

        @Override
        public void onInterstitialFailedToLoad() {
            try {
                // A failed load goes to onResult with this ad, not to execute.
                this.listener.onResult(this);
            } catch (Exception e) {}
        }

        @Override
        public void onInterstitialShown() {
            try {
                this.listener.onEvent();
            } catch (Exception e) {}
        }

        @Override
        public void onInterstitialClicked() {
            try {
                this.listener.notifyClicked();
            } catch (Exception e) {}
        }

        @Override
        public void onInterstitialClosed() {
            try {
                this.listener.notifyClosed();
            } catch (Exception e) {}
        }
    }
}
