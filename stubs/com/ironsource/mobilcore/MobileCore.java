package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;

import standin.StandInAd;

/**
 * Stand-in for the MobileCore SDK (stubs/: the SDK can't be had): init loads the interstitial later
 * on the main looper and reports it to the registered listener; the exit interstitial is a plain
 * stand-in ad whose closing confirms the quit.
 */
public final class MobileCore {

    public enum LOG_TYPE {
        DEBUG, PRODUCTION
    }

    public enum AD_UNITS {
        INTERSTITIAL, STICKEEZ
    }

    public enum AD_UNIT_SHOW_TRIGGER {
        APP_EXIT
    }

    private static AdUnitEventListener eventListener;
    private static boolean interstitialReady;

    public static void init(Context context, String devId, LOG_TYPE logType, AD_UNITS... adUnits) {
        interstitialReady = false;
        if (Arrays.asList(adUnits).contains(AD_UNITS.INTERSTITIAL)) {
            StandInAd.later(() -> {
                interstitialReady = StandInAd.hasFill(context, devId);
                if (eventListener != null) {
                    eventListener.onAdUnitEvent(AD_UNITS.INTERSTITIAL, interstitialReady
                            ? AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY
                            : AdUnitEventListener.EVENT_TYPE.AD_UNIT_LOAD_ERROR);
                }
            });
        }
    }

    public static void setAdUnitEventListener(AdUnitEventListener listener) {
        eventListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(Activity activity, AD_UNIT_SHOW_TRIGGER trigger, CallbackResponse callback) {
        if (interstitialReady) {
            interstitialReady = false;
            StandInAd.show(activity, "MobileCore", () -> {},
                    () -> callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_QUIT));
        }
    }
}
