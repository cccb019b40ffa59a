/*
 * Passes the intent from a Google +1 button click to startActivityForResult. The request code is
 * PLUS_DIALOG's index in PromptAction.values(), so the result comes back in onActivityResult with
 * that code.
 */
package com.symelin.ads;

import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;

public final class PlusOneClickListener implements PlusOneButton.OnPlusOneClickListener {
    final AdActivityController controller;

    public PlusOneClickListener(AdActivityController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPlusOneClick(Intent intent) {
        this.controller.activity.startActivityForResult(intent, AdActivityController.indexOfType(PromptAction.PLUS_DIALOG));
    }
}
