package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandInAd;

/**
 * Stand-in for Google Mobile Ads' banner view (stubs/): once loaded it shows a line saying so.
 */
public final class AdView extends FrameLayout {

    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is ignored here, unlike Google Mobile Ads, where it sets the banner's size and must
     * be set before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAd.later(() -> {
            boolean fill = StandInAd.hasFill(getContext(), adUnitId);
            if (fill) {
                addView(StandInAd.label(getContext(), "Stand-in banner of Google ads"),
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (listener != null) {
                if (fill) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
