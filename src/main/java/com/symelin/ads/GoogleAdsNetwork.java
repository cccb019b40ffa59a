/*
 * Adapts Google Mobile Ads to the ad chain: factories read an ad unit id and build holders,
 * interstitial holders load and show a full-screen ad and relay its lifecycle to a listener, and
 * banner holders build a loading smart banner view. Every interstitial holder shares one static
 * InterstitialAd, so a load replaces whatever an earlier holder loaded, and isReady and show
 * always act on the most recent load. The context given to an interstitial holder must be an
 * Activity, because load and show cast it.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class GoogleAdsNetwork extends AdAdapter {

    public static final class InterstitialFactory extends AdAdapter.ActivityAd {

        public InterstitialFactory(final Context context) {
            super(context);
        }

        @Override
        public final AdInstance createInstance() {
            // The holder gets the factory's listener and unit id before it is returned; load reads
            // adUnitId, so the id must be set before load runs.
            final InterstitialHolder holder = new InterstitialHolder(context);
            holder.setListener(listener);
            holder.adUnitId = getAppKey();
            return holder;
        }

        @Override
        protected final String getAppKey() {
            // A stored preference a_i1 or a_i2 overrides the bundled string resource;
            // Interstitial1 picks the first pair and any other type the second, and trim strips
            // surrounding whitespace from whichever value is used.
            final String adId;
            if (adType.equals(AdapterFactory.AdType.Interstitial1)) {
                adId  =  PreferenceManager.getDefaultSharedPreferences(context).getString("a_i1", context.getString(AppResources.StringIds.i1)).trim();
            } else {
                adId  =  PreferenceManager.getDefaultSharedPreferences(context).getString("a_i2", context.getString(AppResources.StringIds.i2)).trim();
            }
            return adId;
        }
    }

    public static final class BannerFactory extends AdAdapter.AdBannerProviderBase {

        public BannerFactory(final Activity context) {
            super(context);
        }

        @Override
        public final AdAdapter.AdBannerBase createInstance() {
            final BannerHolder holder = new BannerHolder(context);
            holder.setListener(listener);
            holder.adUnitId = getAppKey();
            return holder;
        }

        @Override
        protected final String getAppKey() {
            // Same lookup as the interstitial key, with a_b1 for Banner1 and a_b2 for any other
            // banner type.
            final String adId;
            if (adType.equals(AdapterFactory.AdType.Banner1)) {
                adId  =  PreferenceManager.getDefaultSharedPreferences(context).getString("a_b1", context.getString(AppResources.StringIds.b1)).trim();
            } else {
                adId  =  PreferenceManager.getDefaultSharedPreferences(context).getString("a_b2", context.getString(AppResources.StringIds.b2)).trim();
            }
            return adId;
        }
    }

    public static final class InterstitialHolder extends AdInstance {

        public InterstitialHolder(Context context) {
            super(context);
        }

        @Override
        public final boolean isReady() {
            // False until a load has both created the ad and finished loading it.
            return interstitialAd != null && interstitialAd.isLoaded();
        }

        @Override
        public final void load() {
            // A new ad object is created on every load and stored in the shared static field.
            interstitialAd = new InterstitialAd((Activity) context);
            interstitialAd.setAdUnitId(adUnitId);
            final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // Each device id in the devices array resource is registered as a test device, so
            // those devices receive test ads.
            final String[] devices = context.getResources().getStringArray(AppResources.ArrayIds.devices);
            for (String device : devices) {
                adRequestBuilder.addTestDevice(device);
            }
            final AdRequest adRequest = adRequestBuilder.build();

            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Listener exceptions are swallowed in every callback, so a failing
                            // listener does not propagate into the ad callbacks.
                            try {
                                // A successful load reports the holder through execute; a failed
                                // load reports it through onResult instead.
                                listener.execute(InterstitialHolder.this);
                            } catch (Exception e) {
                                // ignore
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // Clearing the flag on every terminal callback lets show work again
                            // for the next ad.
                            adOpened = false;
                            try {
                                listener.onResult(InterstitialHolder.this);
                            } catch (Exception e) {
                                // ignore
                            }
                            // With finishOnClose set, a failed load, leaving the app through a
                            // click, or closing the ad each finishes the host activity.
                            if (finishOnClose) {
                                ((Activity) context).finish();
                            }
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            // Set once the ad is on screen; show does nothing while it is set.
                            adOpened = true;
                            try {
                                listener.onEvent();
                            } catch (Exception e) {
                                // ignore
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            adOpened = false;
                            try {
                                listener.notifyClicked();
                            } catch (Exception e) {
                                // ignore
                            }
                            if (finishOnClose) {
                                ((Activity) context).finish();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            adOpened = false;
                            try {
                                listener.notifyClosed();
                            } catch (Exception e) {
                                // ignore
                            }
                            if (finishOnClose) {
                                ((Activity) context).finish();
                            }
                        }
                    });
                }
            });
        }

        @Override
        public final void show() {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    // Showing needs a loaded ad that is not already open, so a second show while
                    // the first ad is on screen does nothing.
                    if (interstitialAd != null && interstitialAd.isLoaded() && !adOpened) {
                        interstitialAd.show();
                    }
                }
            });
        }

        /**
         * Tracks whether this holder's interstitial is open; it starts false and only the
         * callbacks set up by this holder's load change it.
         */
        boolean adOpened = false;
    }

    public static final class BannerHolder extends AdBannerBase {

        public BannerHolder(Context context) {
            super(context);
        }

        @Override
        public final ViewGroup createBannerView() {
            // The view is returned right after loadAd starts, so callers receive it before any ad
            // has loaded.
            adView = new AdView(context);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.SMART_BANNER);
            final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            final String[] devices = context.getResources().getStringArray(AppResources.ArrayIds.devices);
            for (String device : devices) {
                adRequestBuilder.addTestDevice(device);
            }
            // The listener adds nothing beyond the default load callback.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
            adView.loadAd(adRequestBuilder.build());
            return adView;
        }

        private AdView adView;
    }

    /**
     * Shared across all interstitial holders; it is null until the first load.
     */
    static InterstitialAd interstitialAd;
}
