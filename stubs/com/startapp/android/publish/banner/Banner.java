package com.startapp.android.publish.banner;

import android.content.Context;
import android.widget.RelativeLayout;

import standin.StandInAd;

/**
 * Stand-in for StartApp's banner view (stubs/: the SDK can't be had): a line saying it is one.
 */
public final class Banner extends RelativeLayout {

    public Banner(Context context) {
        super(context);
        addView(StandInAd.label(context, "Stand-in banner of StartApp"));
    }
}
