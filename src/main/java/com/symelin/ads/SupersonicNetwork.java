/*
 * OfferwallAdapter creates a SupersonicInstance carrying the supersonic string resource as its app
 * id and the adapter's listener, which is the same resource getAppKey returns. The instance's
 * setup and show just call the AdInstance versions, and its isReady is always false, so callers
 * never treat it as ready.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Supersonic ad network
 */
public final class SupersonicNetwork extends AdAdapter {

    public final static class OfferwallAdapter extends ActivityAd {

        public OfferwallAdapter(Activity context) {
            super(context);
        }

        @Override
        protected String getAppKey() {
            return this.context.getString(AppResources.StringIds.supersonic);
        }

        @Override
        public AdInstance createInstance() {
            SupersonicInstance instance = new SupersonicInstance(this.context);
            instance.appId = this.context.getString(AppResources.StringIds.supersonic);
            instance.setListener(this.listener);
            return instance;
        }

    }

    public final static class SupersonicInstance extends AdInstance {

        public SupersonicInstance(Context context) {
            super(context);
        }

        @Override
        public void setup() {
            super.setup();
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void show() {
            super.show();
        }
    }
}
