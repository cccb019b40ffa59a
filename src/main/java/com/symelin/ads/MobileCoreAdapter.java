/*
 * Connects the MobileCore interstitial SDK to the AdAdapter types. Each of the two providers
 * builds its ad object, attaches the provider's listener and sets devId from a string resource
 * before returning it. load then passes devId to MobileCore.init and registers the ad as the SDK's
 * event listener. isReady asks the SDK and show displays the interstitial. SDK callbacks reach the
 * listener: AD_UNIT_READY goes to execute, every other event goes to onResult, and an
 * INTERSTITIAL_QUIT confirmation goes to notifyClosed. Exceptions thrown by the listener are
 * swallowed, so they never return into the SDK callback.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public final class MobileCoreAdapter extends AdAdapter {

    /**
     * Provider used by AdapterFactory for adapter id 5.
     */
    public static final class MobileCoreProvider extends ActivityAd {

        public MobileCoreProvider(Context context) {
            super(context);
        }

        @Override
        public AdInstance createInstance() {
            // show later casts this context to Activity, so a provider built with a non-Activity
            // context yields an ad whose show throws ClassCastException.
            AdInstance instance = new MobileCoreAd(this.context);
            instance.setListener(this.listener);
            // devId has to be set before load, because load passes it straight to MobileCore.init.
            instance.devId = this.context.getString(
                    AppResources.StringIds.mobileCoreDevID);
            return instance;
        }

        @Override
        protected String getAppKey() {
            // Returns the same resource string that createInstance puts in devId.
            return this.context.getString(AppResources.StringIds.mobileCoreDevID);
        }
    }

    /**
     * Exit variant: createInstance delegates to createHandle, so both return the same kind of object.
     */
    public static final class MobileCoreExitProvider extends AdProvider {

        public MobileCoreExitProvider(Activity activity) {
            super(activity);
        }

        @Override
        public AdInstance createInstance() {
            return createHandle();
        }

        @Override
        public AdHandle createHandle() {
            MobileCoreExitAd handle = new MobileCoreExitAd(this.activity);
            handle.setListener(this.listener);
            handle.devId = this.activity.getString(
                    AppResources.StringIds.mobileCoreDevID);
            return handle;
        }

        @Override
        protected String getAppKey() {
            return this.activity.getString(AppResources.StringIds.mobileCoreDevID);
        }
    }

    public static final class MobileCoreAd extends AdInstance implements CallbackResponse, AdUnitEventListener {

        public MobileCoreAd(Context context) {
            super(context);
        }

        @Override
        public void load() {
            // Production logging with only the interstitial unit; the exit variant differs only
            // here, using debug logging and also STICKEEZ.
            MobileCore.init(this.context, this.devId,
                    MobileCore.LOG_TYPE.PRODUCTION,
                    MobileCore.AD_UNITS.INTERSTITIAL);
            // Registration goes through a static MobileCore call, not through this instance's own
            // state.
            MobileCore.setAdUnitEventListener(this);
        }

        @Override
        public boolean isReady() {
            // Readiness is asked of the SDK as a whole, not tied to this instance.
            return MobileCore.isInterstitialReady();
        }

        @Override
        public void show() {
            // Passing this as the CallbackResponse is what routes the quit confirmation to
            // onConfirmation.
            MobileCore.showInterstitial((Activity) this.context,
                    MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT, this);
        }

        @Override
        public void onConfirmation(TYPE type) {
            // Only INTERSTITIAL_QUIT reaches the listener; every other confirmation type is
            // ignored.
            switch (type) {
                case INTERSTITIAL_QUIT:{
                    try {
                        this.listener.notifyClosed();
                    } catch (Exception e) {}
                    break;
                }
                default: break;
            }
        }

        @Override
        public void onAdUnitEvent(MobileCore.AD_UNITS ad_units, EVENT_TYPE event_type) {
            switch (event_type) {
                case AD_UNIT_READY: {
                    try {
                        this.listener.execute(this);
                    } catch (Exception e) {}
                    break;
                }
                // Every event other than AD_UNIT_READY takes this branch, so the listener's
                // onResult does not learn which event it was.
                default: {
                    try {
                        this.listener.onResult(this);
                    } catch (Exception e) {}
                    break;
                }
            }
        }
    }

    public static final class MobileCoreExitAd extends AdHandle implements CallbackResponse, AdUnitEventListener {

        public MobileCoreExitAd(Context context) {
            super(context);
        }

        @Override
        public void load() {
            // Same steps as MobileCoreAd.load, but with debug logging and the STICKEEZ unit also
            // initialized.
            MobileCore.init(this.context,
                    this.devId,
                    MobileCore.LOG_TYPE.DEBUG,
                    MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNITS.STICKEEZ);
            MobileCore.setAdUnitEventListener(this);
        }

        @Override
        public boolean isReady() {
            return MobileCore.isInterstitialReady();
        }

        @Override
        public void show() {
            // Uses the same Activity cast and APP_EXIT trigger as MobileCoreAd.show, with the same
            // context requirement.
            MobileCore.showInterstitial((Activity) this.context,
                    MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT, this);
        }

        @Override
        public void onConfirmation(TYPE type) {
            switch (type) {
                case INTERSTITIAL_QUIT: {
                    try {
                        this.listener.notifyClosed();
                    } catch (Exception e) {}
                    break;
                } default: break;
            }
        }

        @Override
        public void onAdUnitEvent(MobileCore.AD_UNITS ad_units, EVENT_TYPE event_type) {
            switch (event_type) {
                case AD_UNIT_READY: {
                    try {
                        this.listener.execute(this);
                    } catch (Exception e) {}
                    break;
                } default: {
                    try {
                        this.listener.onResult(this);
                    } catch (Exception e) {}
                    break;
                }
            }
        }

    }
}
