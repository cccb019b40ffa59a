package com.symelin.ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the ad network classes; their factories, instances and banners extend its nested types.
 */
public class AdAdapter {

    /**
     * An ad that can be shown once it has loaded.
     */
    public interface AdCallback {
        void show();
    }

    /**
     * Builds the ad instance of one network for one ad type.
     */
    public static abstract class ActivityAd {

        public Context context;
        /**
         * Both context and activity start as the constructor's argument.
         */
        public Context activity;
        public AdListenerSet listener;
        public AdapterFactory.AdType adType;

        public ActivityAd(Context context) {
            this.context = context;
            this.activity = context;
        }

        public abstract AdInstance createInstance();

        protected abstract String getAppKey();
    }

    /**
     * A factory whose ads can also be built as handles (the splash builders).
     */
    public static abstract class AdProvider extends ActivityAd {

        public AdProvider(Context context) {
            super(context);
        }

        public abstract AdHandle createHandle();
    }

    /**
     * One ad of one network; it reports its events to the listener.
     */
    public static abstract class AdInstance implements AdCallback {

        public Context context;
        public Context activity;
        public AdListenerSet listener;
        public String appId;
        public String appKey;
        public String devId;
        public String adUnitId;
        public boolean finishOnClose;

        public AdInstance(Context context) {
            this.context = context;
            this.activity = context;
        }

        public void setListener(AdListenerSet listener) {
            this.listener = listener;
        }

        /**
         * setup, load and show do nothing here, so a network overrides only the steps it needs.
         */
        public void setup() {
        }

        public void load() {
        }

        public void show() {
        }

        /**
         * Checked before show, as the back handler does before showing the exit ad.
         */
        public abstract boolean isReady();
    }

    /**
     * The kind of instance that AdProvider.createHandle returns.
     */
    public static abstract class AdHandle extends AdInstance {

        public AdHandle(Context context) {
            super(context);
        }
    }

    /**
     * A banner of one network; the view from createBannerView is added to a layout by the caller.
     */
    public static abstract class AdBannerBase {

        public Context context;
        public AdListenerSet listener;
        public String adUnitId;

        public AdBannerBase(Context context) {
            this.context = context;
        }

        public void setListener(AdListenerSet listener) {
            this.listener = listener;
        }

        public abstract ViewGroup createBannerView();
    }

    /**
     * Builds the banner of one network.
     */
    public static abstract class AdBannerProviderBase {

        public Context context;
        public AdListenerSet listener;
        /**
         * Set by the caller before createInstance, as addBanner does for Banner1.
         */
        public AdapterFactory.AdType adType;

        public AdBannerProviderBase(Context context) {
            this.context = context;
        }

        public abstract AdBannerBase createInstance();

        protected abstract String getAppKey();
    }
}
