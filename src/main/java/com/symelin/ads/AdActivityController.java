/*
 * Runs the ad flow for a WallpaperActivity. Construction registers an ActionReceiver, initialises
 * StartApp through AdapterFactory, increments the stored click counter and passes any prompt type
 * in the launch intent to the listeners. It then loads a splash ad from the configured network and
 * an interstitial whose end finishes the activity. The public constructor chains to the private
 * one before adding its listener, so only its own intent check reaches that listener. The private
 * constructor's check runs while the list is still empty.
 */
package com.symelin.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.android.hackerback.WallpaperActivity;

import java.util.ArrayList;
import java.util.List;

public final class AdActivityController {

    /**
     * Intent extra key for the prompt index. AdCheckService writes it with indexOfType, and the
     * constructors read it back with getInt and typeFromIndex.
     */
    public static String adTypeExtraKey = "rci";

    /**
     * Receives prompt types through notifyListeners. Null entries are skipped there.
     */
    private List<PromptListener> listeners = new ArrayList<PromptListener>();

    public Activity activity;
    public AdapterFactory adFactory;
    private ListenerRegistry tracker;
    public ActionReceiver actionReceiver;
    /**
     * Interstitial instance created in the constructor. It stays null if creating the adapter or
     * the instance throws.
     */
    public AdAdapter.AdInstance currentAd;

    public AlertDialog dialog;

    private AdActivityController(WallpaperActivity activity) {
        this.activity = activity;
        this.tracker = new ListenerRegistry();
        this.adFactory = new AdapterFactory(activity);

        this.actionReceiver = ActionReceiver.register(activity);
        AdapterFactory.initStartApp(this.activity);
        // Every controller construction adds one to CLICK_COUNT in the default shared preferences.
        new AdFrequencyTracker(this.activity).recordClick();

        Bundle objExtra = this.activity.getIntent().getExtras();

        if (objExtra != null && objExtra.containsKey(AdActivityController.adTypeExtraKey)) {
            PromptAction type = typeFromIndex(objExtra.getInt(AdActivityController.adTypeExtraKey));
            notifyListeners(type);
        }

        try {
            final AdapterFactory factory = this.adFactory;
            // Maps the configured splash network id to a builder, for ids 1 to 5. Any other id
            // throws UnknownAdapterException. The catch below absorbs it, so the splash is skipped
            // but the interstitial is still tried.
            final int providerId = factory.getAdapterId(AdapterFactory.AdType.Splash);
            final AdAdapter.AdProvider splashProvider;

            // pick the splash builder of the configured ad network
            switch (providerId) {
                case 1:
                    splashProvider = new AppnextNetwork.AppnextProvider(factory.activity);
                    break;
                case 2:
                    splashProvider = new StartAppNetwork.StartAppProvider(factory.activity);
                    break;
                case 3:
                    splashProvider = new AppodealProvider.SplashAdBuilder(factory.activity);
                    break;
                case 4:
                    splashProvider = new MobileCoreAdapter.MobileCoreExitProvider(factory.activity);
                    break;
                case 5:
                    splashProvider = new AdBuddizProvider.SplashAdBuilder(factory.activity);
                    break;
                default:
                    throw factory.new UnknownAdapterException(providerId);
            }

            // The network calls execute when the ad is ready. The ad is shown only if the activity
            // is still alive and not finishing. Close, click and failure go to the empty default
            // onAdFinished, so they do nothing here.
            splashProvider.listener = new AdListenerAdapter() {
                @Override
                public void execute(AdAdapter.AdCallback loader) {
                    if (loader != null && AdActivityController.this.activity != null && !AdActivityController.this.activity.isFinishing())
                        loader.show();
                }
            };
            // createHandle builds the network-specific handle with this listener, and load starts
            // the request.
            splashProvider.createHandle().load();
        } catch (Exception e) {
        }

        // Uses a separate try so that a failed splash setup cannot stop the interstitial from
        // loading.
        try {
            AdAdapter.ActivityAd a = this.adFactory.createAdapter(AdapterFactory.AdType.Interstitial1);
            // AdListenerAdapter sends close, click and failure results to onAdFinished, so any of
            // them finishes the activity. The execute override only calls the empty base, so this
            // listener does not show a ready interstitial itself.
            a.listener = new AdListenerAdapter() {
                @Override
                public void onResult(AdAdapter.AdCallback loader) {
                    super.onResult(loader);
                }

                @Override
                public void onAdFinished() {
                    if (activity != null)
                        activity.finish();
                }

                @Override
                public void execute(AdAdapter.AdCallback loader) {
                    super.execute(loader);
                }
            };
            // setup runs before load on the new instance, and the instance is kept in currentAd.
            currentAd = a.createInstance();
            currentAd.setup();
            currentAd.load();
        } catch (Exception e) {}
    }

    public AdActivityController(WallpaperActivity activity, WallpaperActivity listener) {
        this(activity);
        this.listeners.add(listener);

        Bundle objExtra = activity.getIntent().getExtras();

        if (objExtra != null && objExtra.containsKey(AdActivityController.adTypeExtraKey)) {
            PromptAction type = typeFromIndex(objExtra.getInt(AdActivityController.adTypeExtraKey));
            notifyListeners(type);
        }
    }

    /* index 0 and out-of-range values map to UNDEFINED */
    public static PromptAction typeFromIndex(int index) {

        // The lower bound is strict, so index 0 and negative values both fall through. So does an
        // index equal to values().length, for example 5 with five constants.
        if (index < PromptAction.values().length && index > 0)
            return PromptAction.values()[index];

        return PromptAction.UNDEFINED;
    }

    public final void notifyListeners(PromptAction type) {

        // Calls the listeners in the order they were added, on the calling thread.
        for (PromptListener listener : this.listeners) {
            if (listener != null)
                listener.onPrompt(type);
        }
    }

    public static int indexOfType(PromptAction type) {
        PromptAction[] types = PromptAction.values();

        // A linear scan, so the result equals the constant's ordinal. For a null type, equals
        // never matches and the method returns -1.
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                return i;
            }
        }

        return -1;
    }

}
