/*
 * Callback that receives which PromptAction a prompt was asked for.
 */
package com.symelin.ads;

public interface PromptListener {
    void onPrompt(PromptAction action);
}
