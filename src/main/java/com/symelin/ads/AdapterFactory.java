package com.symelin.ads;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.startapp.android.publish.StartAppSDK;

import java.util.EnumMap;

/**
 * Creates the ad adapter selected for each ad type.
 */
public final class AdapterFactory {

    /**
     * Initializes the StartApp SDK if either banner defaults to adapter id 2.
     */
    public static void initStartApp(Activity activity) {
        // Both banner defaults are read from resources only, so a preference override of "sb1" or
        // "sb2" does not affect whether the SDK is initialized here.
        if (activity.getResources().getInteger(AppResources.IntegerIds.sb1) == 2 ||
            activity.getResources().getInteger(AppResources.IntegerIds.sb2) == 2)
            StartAppSDK.init(activity,
                    activity.getString(AppResources.StringIds.startAppDeveloperID),
                    activity.getString(AppResources.StringIds.startAppID), true);
    }

    /**
     * Every adapter built by createAdapter receives this activity.
     */
    public Activity activity;

    /**
     * Maps each AdType to its default-id resource and preference key; an EnumMap keeps lookups by
     * enum ordinal.
     */
    EnumMap<AdType, AdapterConfig> adapterConfigs;

    /**
     * The activity supplies the preferences and resources that getAdapterId reads.
     */
    public AdapterFactory(Activity activity) {
        this.adapterConfigs = new EnumMap<>(AdType.class);
        // Every AdType must have an entry, or getAdapterId gets a null config for it.
        adapterConfigs.put(AdType.Interstitial1,
                new AdapterConfig(AppResources.IntegerIds.si1, "si1"));

        adapterConfigs.put(AdType.Interstitial2,
                new AdapterConfig(AppResources.IntegerIds.si2, "si2"));

        adapterConfigs.put(AdType.Banner1,
                new AdapterConfig(AppResources.IntegerIds.sb1, "sb1"));

        adapterConfigs.put(AdType.Banner2,
                new AdapterConfig(AppResources.IntegerIds.sb2, "sb2"));

        adapterConfigs.put(AdType.Splash,
                new AdapterConfig(AppResources.IntegerIds.ss, "ss"));

        adapterConfigs.put(AdType.Unlock,
                new AdapterConfig(AppResources.IntegerIds.ul, "ul"));

        adapterConfigs.put(AdType.Additional,
                new AdapterConfig(AppResources.IntegerIds.adi, "adi"));

        // The activity is assigned after the map is filled, so nothing in the constructor may read
        // it.
        this.activity = activity;
    }

    /**
     * Returns the ad adapter selected for the specified ad type.
     */
    public final AdAdapter.ActivityAd createAdapter(AdType type) throws UnknownAdapterException {
     // The preference is read on every call, so changing it takes effect on the next adapter
     // without rebuilding this manager.
     int adapterId = getAdapterId(type);
     switch (adapterId) {
         // Only this adapter is told which ad type it serves; the others get just the activity.
         case 1:
            GoogleAdsNetwork.InterstitialFactory interstitialFactory2 = new GoogleAdsNetwork.InterstitialFactory(activity);
            interstitialFactory2.adType = type;
            return interstitialFactory2;
         case 2:
             // This and the following adapters keep adType unset.
             return new AppodealProvider.AppodealInterstitialNetwork(this.activity);
         case 3:
             return new AppnextNetwork.NativeAdapter(this.activity);
         case 4:
             return new StartAppNetwork.StartAppAdProvider(this.activity);
         case 5:
             return new MobileCoreAdapter.MobileCoreProvider(this.activity);
         case 6:
             return new AdBuddizProvider.InterstitialAdBuilder(this.activity);
         case 7:
             return new SupersonicNetwork.OfferwallAdapter(this.activity);
         case 8:
             return new AdNetworkList.AdNetworkListBuilder(this.activity);
         case 9:
             return new AdListProvider.AdListFactory(this.activity);
         case 10:
             return new AdBuddizProvider.SplashAdBuilder(this.activity);
         case 11:
             return new UnlockChain.UnlockAdapter(this.activity);
         case 12:
            // Id 12 builds the same factory as id 1 and is also told its ad type.
            GoogleAdsNetwork.InterstitialFactory interstitialFactory12 = new GoogleAdsNetwork.InterstitialFactory(activity);
            interstitialFactory12.adType = type;
            return interstitialFactory12;
         // Ids outside 1 to 12, including 0 or negative values from a preference, end here.
         default:
             throw new UnknownAdapterException(adapterId);
     }
    }

    /**
     * This is an inner, non-static class, so it can only be created through an AdapterFactory
     * instance.
     */
    public final class UnknownAdapterException extends Exception {
        public UnknownAdapterException(int adapterId) {
            // For id 13 the message reads "No adapter for id 13 found".
            super("No adapter for id " + Integer.toString(adapterId) + " found");
        }
    }

    /**
     * Returns the adapter id stored in shared preferences for the ad type,
     * falling back to the default from resources.
     */
    public final int getAdapterId(AdType type) {
        // A type missing from the map gives a null config and a NullPointerException on the next
        // line.
        AdapterConfig config = adapterConfigs.get(type);
        // The stored int wins whenever the key exists; the resource integer is used only when it
        // is absent.
        return PreferenceManager.getDefaultSharedPreferences(this.activity)
                .getInt(config.prefKey, activity.getResources().getInteger(config.defaultResId));
    }

    /**
     * Adding a type needs a matching entry in the constructor and its default-id resource.
     */
    public enum AdType {
        Interstitial1, Interstitial2, Banner1, Banner2, Unlock, Splash, Additional
    }

    /**
     * Resource id of the default adapter id and the preference key that overrides it.
     */
    final class AdapterConfig {
        /**
         * The constructor is private, so only AdapterFactory builds these entries.
         */
        private AdapterConfig(int defaultResId, String prefKey) {
            this.defaultResId = defaultResId;
            this.prefKey = prefKey;
        }
        public int defaultResId;
        public String prefKey;
    }
}
