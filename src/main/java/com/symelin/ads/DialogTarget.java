/*
 * Lets a dialog take part in result listening: the key set through setKey identifies the target,
 * and setListener names who is told when it finishes. RateClickListener is the button handler; on
 * a click it calls AppRater.rate with the target's context, closes the dialog, then reports the
 * target to its listener.
 */
package com.symelin.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.hackerback.WallpaperActivity;

/**
 * Equality and hash use only the key set through setKey, so two targets with the same key
 * are the same map entry.
 */
public final class DialogTarget implements ResultListener {

    public Context context;
    public AlertDialog dialog;

    private int key;
    AdResultListener listener;

    @Override
    public final void setListener(AdResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setKey(int key) {
        this.key = key;
    }

    public DialogTarget(WallpaperActivity context) {
        this.context = context;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DialogTarget that = (DialogTarget) o;

        return key == that.key;
    }

    @Override
    public final int hashCode() {
        // Returning the key keeps hashCode consistent with equals.
        return key;
    }

    public static final class RateClickListener implements DialogInterface.OnClickListener {
        final DialogTarget target;

        public RateClickListener(DialogTarget target) {
            this.target = target;
        }

        @Override
        public final void onClick(DialogInterface dialog, int id) {
            AppRater.rate(this.target.context);
            dialog.dismiss();
            // The listener stays null if setListener was never called, and then the click only
            // rates and dismisses.
            if (this.target.listener != null) {
                this.target.listener.onResult(this.target);
            }
        }
    }
}
