/*
 * Connects the imported Appnext SDK to the framework's AdAdapter types. AppnextProvider creates
 * AppnextHandle objects and NativeAdapter creates AppnextInstance objects, each carrying the app
 * id from the appnext string resource and the creator's listener. The two ad classes have the same
 * body. show builds a fresh Appnext object, registers the ad class for load, no-ads, closed and
 * clicked callbacks, caches an ad, sets the app id and shows the bubble. isReady stays false until
 * show has created that object. Each SDK callback forwards to the listener, and exceptions thrown
 * by the listener are swallowed so they never reach the SDK.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClickedInterface;
import com.appnext.appnextsdk.PopupClosedInterface;

public final class AppnextNetwork extends AdAdapter {

    public final static class AppnextHandle extends AdHandle implements PopupClickedInterface, PopupClosedInterface, NoAdsInterface, OnAdLoadInterface {

        /**
         * This is null until show runs; each call to show replaces it with a new object.
         */
        private Appnext appnext;

        public AppnextHandle(Context context) {
            super(context);
        }

        @Override
        public boolean isReady() {
            // appnext is created in show, so before it nothing is ready.
            return this.appnext != null && this.appnext.isReady();
        }

        @Override
        public void show() {
            // appId must already be set by the creator, because it is passed to setAppID below.
            this.appnext = new Appnext(this.context);
            this.appnext.setAdLoadInterface(this);
            this.appnext.setNoAdsInterface(this);
            this.appnext.setPopupClosedCallback(this);
            this.appnext.setPopupClickedCallback(this);
            this.appnext.cacheAd();
            this.appnext.setAppID(this.appId);
            this.appnext.showBubble();
        }

        @Override
        public void popupClicked() {
            try {
                // Listener exceptions are dropped here and in the other callbacks, so a failing
                // listener cannot break the SDK's callback thread.
                this.listener.notifyClicked();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void popupClosed() {
            try {
                this.listener.notifyClosed();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void noAds() {
            try {
                // "No ads" is reported through onResult, while a successful load goes through
                // execute.
                this.listener.onResult(this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void adLoaded() {
            try {
                this.listener.execute(this);
            } catch (Exception ignored) {
            }
        }
    }

    public final static class AppnextProvider extends AdProvider {

        public AppnextProvider(Activity activity) {
            super(activity);
        }

        /**
         * Both createInstance and createHandle call this, so either path yields an AppnextHandle
         * with the same app id and listener.
         */
        private AppnextHandle newHandle() {
            final AppnextHandle handle = new AppnextHandle(this.context);
            handle.appId = this.context.getString(AppResources.StringIds.appnext);
            handle.setListener(this.listener);
            return handle;
        }

        @Override
        public AdInstance createInstance() {
            return newHandle();
        }

        @Override
        protected String getAppKey() {
            return this.context.getString(AppResources.StringIds.appnext);
        }

        @Override
        public AdHandle createHandle() {
            return newHandle();
        }

    }

    /**
     * Same behaviour as AppnextHandle, but typed as AdInstance for NativeAdapter.
     */
    public final static class AppnextInstance extends AdInstance implements PopupClickedInterface, PopupClosedInterface, NoAdsInterface, OnAdLoadInterface {

        private Appnext appnext;

        public AppnextInstance(Context context) {
            super(context);
        }

        @Override
        public boolean isReady() {
            return this.appnext != null && this.appnext.isReady();
        }

        @Override
        public void show() {
            this.appnext = new Appnext(this.context);
            this.appnext.setAdLoadInterface(this);
            this.appnext.setNoAdsInterface(this);
            this.appnext.setPopupClosedCallback(this);
            this.appnext.setPopupClickedCallback(this);
            this.appnext.cacheAd();
            this.appnext.setAppID(this.appId);
            this.appnext.showBubble();
        }

        @Override
        public void popupClicked() {
            try {
                this.listener.notifyClicked();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void popupClosed() {
            try {
                this.listener.notifyClosed();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void noAds() {
            try {
                this.listener.onResult(this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void adLoaded() {
            try {
                this.listener.execute(this);
            } catch (Exception ignored) {
            }
        }
    }

    public static final class NativeAdapter extends ActivityAd {

        public NativeAdapter(Context context) {
            super(context);
        }

        @Override
        public AdInstance createInstance() {
            // The instance gets the same app id resource that getAppKey returns, plus this
            // adapter's listener.
            AppnextInstance instance = new AppnextInstance(this.context);
            instance.appId = this.context.getString(AppResources.StringIds.appnext);
            instance.setListener(this.listener);
            return instance;
        }

        @Override
        protected String getAppKey() {
            return this.context.getString(AppResources.StringIds.appnext);
        }
    }
}
