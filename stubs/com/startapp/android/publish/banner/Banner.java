package com.startapp.android.publish.banner;

import android.content.Context;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppSDK;

import standin.StandInAd;

/**
 * Stand-in for StartApp's banner view (stubs/): shows a line saying so once the SDK is started.
 */
public final class Banner extends RelativeLayout {

    public Banner(Context context) {
        super(context);
        String appId = StartAppSDK.getInstance().appId();
        if (appId != null) {
            addView(StandInAd.label(context, "Stand-in banner of StartApp " + appId));
        }
    }
}
