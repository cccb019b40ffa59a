package com.appnext.appnextsdk;

import android.app.Activity;
import android.content.Context;

import standin.StandInAd;

/**
 * Stand-in for the Appnext SDK (stubs/: the SDK can't be had): cacheAd loads later on the main
 * looper, showBubble then shows a plain stand-in ad.
 */
public final class Appnext {

    private final Context context;
    private String appId;
    private boolean ready;
    private OnAdLoadInterface adLoad;
    private NoAdsInterface noAds;
    private PopupClosedInterface closed;
    private PopupClickedInterface clicked;

    public Appnext(Context context) {
        this.context = context;
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public void setAdLoadInterface(OnAdLoadInterface adLoad) {
        this.adLoad = adLoad;
    }

    public void setNoAdsInterface(NoAdsInterface noAds) {
        this.noAds = noAds;
    }

    public void setPopupClosedCallback(PopupClosedInterface closed) {
        this.closed = closed;
    }

    public void setPopupClickedCallback(PopupClickedInterface clicked) {
        this.clicked = clicked;
    }

    public void cacheAd() {
        StandInAd.later(() -> {
            ready = StandInAd.hasFill(context, appId);
            if (ready && adLoad != null) {
                adLoad.adLoaded();
            } else if (!ready && noAds != null) {
                noAds.noAds();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showBubble() {
        // Runs after a cacheAd made before it has answered.
        StandInAd.later(() -> {
            if (ready) {
                ready = false;
                StandInAd.show((Activity) context, "Appnext", () -> {
                    if (clicked != null) clicked.popupClicked();
                }, () -> {
                    if (closed != null) closed.popupClosed();
                });
            }
        });
    }
}
