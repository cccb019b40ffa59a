/*
 * Connects the imported StartApp SDK to the ad framework. StartAppProvider creates
 * StartAppInterstitial handles, StartAppAdProvider creates StartAppVideo instances and
 * StartAppBannerProvider creates StartAppBanner views. The interstitial and the video both report
 * isReady as false. The interstitial and the two non-banner providers take their key from the
 * startAppID string resource; the banner provider returns a literal string.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public final class StartAppNetwork extends AdAdapter {

    public static final class StartAppInterstitial extends AdHandle {

        public StartAppInterstitial(Context context) {
            super(context);
        }

        @Override
        public boolean isReady() {
            // Always false, so callers checking readiness never see this interstitial as ready.
            return false;
        }
    }

    public static final class StartAppProvider extends AdProvider {

        @Override
        public AdHandle createHandle() {
            StartAppInterstitial interstitial = new StartAppInterstitial(this.context);
            interstitial.appId = this.context.getString(AppResources.StringIds.startAppID);
            interstitial.setListener(this.listener);
            return interstitial;
        }

        public StartAppProvider(Activity activity) {
            super(activity);
        }

        @Override
        public AdInstance createInstance() {
            // This delegates to createHandle, so both creation paths give an interstitial with the
            // startAppID app id and this provider's listener.
            return createHandle();
        }

        @Override
        protected String getAppKey() {
            return this.context.getString(AppResources.StringIds.startAppID);
        }

    }

    public static final class StartAppBanner extends AdBannerBase {

        public StartAppBanner(Context context) {
            super(context);
        }

        @Override
        public ViewGroup createBannerView() {
            // The banner is sized to its content and placed at the bottom centre. These rules take
            // effect only inside a RelativeLayout parent.
            Banner banner = new Banner(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            banner.setLayoutParams(params);
            return banner;
        }

    }

    public static final class StartAppBannerProvider extends AdBannerProviderBase {

        @Override
        protected String getAppKey() {
            // A literal string is returned here instead of the startAppID resource the other
            // providers read.
            return "YOUR_STARTAPP_APP_ID";
        }

        @Override
        public AdBannerBase createInstance() {
            StartAppBanner banner = new StartAppBanner(context);
            banner.setListener(this.listener);
            return banner;
        }

        public StartAppBannerProvider(Activity activity) {
            super(activity);
        }
    }

    public static final class StartAppAdProvider extends ActivityAd {

        public StartAppAdProvider(Context context) {
            super(context);
        }

        @Override
        public AdInstance createInstance() {
            // The video is given the listener but no appId.
            StartAppVideo video = new StartAppVideo(this.context);
            video.setListener(this.listener);
            return video;
        }

        @Override
        protected String getAppKey() {
            return this.context.getString(AppResources.StringIds.startAppID);
        }

    }

    public static final class StartAppVideo extends AdInstance {

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void setup() {
            // Setup only fetches the SDK singleton and discards it.
            StartAppSDK.getInstance();
        }

        public StartAppVideo(Context context) {
            super(context);
        }
    }
}
