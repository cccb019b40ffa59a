package com.symelin.ads;

/**
 * Keys of the default preferences that the prompts and the background services share.
 */
public final class PrefKeys {

    /**
     * Unlock prompts shown in total (AdShowCondition caps it with mc).
     */
    public static final String SHOW_COUNT = "sc";
    /**
     * Unlock prompts shown since the last daily reset.
     */
    public static final String CYCLE_SHOW_COUNT = "dsc";
    /**
     * These strings are the stored keys, so changing one orphans the values installed apps already
     * saved under it.
     */
    public static final String LAST_SHOWN_TIME = "lst";
    /**
     * App starts (AdActivityController); FrequencyCapChecker lets every frequency-th one prompt.
     */
    public static final String CLICK_COUNT = "cc";
    /**
     * Overrides the resource of the same name, as AdapterFactory's keys do.
     */
    public static final String frequency = "r";
    /**
     * Time before which no unlock prompt is started from the background.
     */
    public static final String nextResetTime = "nrt";
    public static final String adShownPrefix = "as";
}
