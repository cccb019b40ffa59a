package com.symelin.ads;

/**
 * The prompts an intent can ask for; the extra carries the index (AdActivityController.typeFromIndex).
 */
public enum PromptAction {
    /**
     * The extra stores the ordinal, so reordering or inserting constants changes what
     * already-built intents ask for.
     */
    UNDEFINED, PLUS_DIALOG, UNLOCK_DIALOG
}
