/*
 * Builders and ad objects for one network, wired through the static AppContext calls. Each builder
 * creates an ad object that carries its listener and an app key read from a string resource. load
 * passes that key, the activity and the ad object itself as callback to AppContext. The network's
 * TaskAction callbacks are then forwarded to the listener. The splash and interstitial ad classes
 * have identical bodies and differ only in base class.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;

public final class AdBuddizProvider extends AdAdapter {

    public static final class InterstitialAdBuilder extends ActivityAd {

        public InterstitialAdBuilder(Activity activity) {
            super(activity);
        }

        @Override
        public final AdInstance createInstance() {
            // The builder's listener is attached before the key. If it is null, the callbacks
            // below throw, and their catches absorb it.
            InterstitialAd a = new InterstitialAd(this.context);
            a.setListener(listener);

            a.appKey = this.context.getString(AppResources.StringIds.adbuddiz);
            return a;
        }

        @Override
        protected final String getAppKey() {
            return this.context.getString(AppResources.StringIds.adbuddiz);
        }

    }

    public static final class SplashAdBuilder extends AdProvider {
        public SplashAdBuilder(Activity activity) {
            super(activity);
        }

        @Override
        public final AdInstance createInstance() {
            // Delegates to createHandle, so both factory methods return a new SplashAd configured
            // the same way.
            return createHandle();
        }

        @Override
        public final AdHandle createHandle() {
            SplashAd a = new SplashAd(this.context);
            a.setListener(this.listener);

            a.appKey = this.context.getString(AppResources.StringIds.adbuddiz);
            return a;
        }

        @Override
        protected final String getAppKey() {
            return this.context.getString(AppResources.StringIds.adbuddiz);
        }
    }

    public static final class SplashAd extends AdHandle implements TaskAction {
        public SplashAd(Context context) {
            super(context);
        }

        @Override
        public final void load() {
            // load does not request anything directly. It hands key, activity and this object, as
            // callback, to AppContext, and results come back through the TaskAction methods below.
            AppContext.setAppKey(this.appKey);
            AppContext.setActivity((Activity) this.activity);
            AppContext.setCallback(this);
        }

        @Override
        public final void show() {
            AppContext.showAd((Activity) this.activity);
        }

        @Override
        public final boolean isReady() {
            return AppContext.isAdReady((Activity) this.activity);
        }

        /**
         * Callback mapping: closed goes to notifyClosed, ready to execute, failed to onResult and
         * clicked to notifyClicked. Each call swallows exceptions, including those from a null
         * listener.
         */
        @Override
        public final void onAdClosed() {
            try {
                this.listener.notifyClosed();
            } catch (Exception e) {
            }
        }

        @Override
        public final void onAdReady() {
            try {
                this.listener.execute(this);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onAdFailed() {
            try {
                this.listener.onResult(this);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onAdClicked() {
            try {
                this.listener.notifyClicked();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Same behaviour as SplashAd, built on AdInstance so it can serve as the interstitial returned
     * by InterstitialAdBuilder.
     */
    public static final class InterstitialAd extends AdInstance implements TaskAction {

        public InterstitialAd(Context context) {
            super(context);
        }

        @Override
        public final void load() {
            AppContext.setAppKey(this.appKey);
            AppContext.setActivity((Activity) this.activity);
            AppContext.setCallback(this);
        }

        @Override
        public final void show() {
            AppContext.showAd((Activity) this.activity);
        }

        @Override
        public final boolean isReady() {
            return AppContext.isAdReady((Activity) this.activity);
        }

        @Override
        public final void onAdClosed() {
            try {
                this.listener.notifyClosed();
            } catch (Exception e) {
            }
        }

        @Override
        public final void onAdReady() {
            try {
                this.listener.execute(this);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onAdFailed() {
            try {
                this.listener.onResult(this);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onAdClicked() {
            try {
                this.listener.notifyClicked();
            } catch (Exception e) {
            }
        }

    }

}
