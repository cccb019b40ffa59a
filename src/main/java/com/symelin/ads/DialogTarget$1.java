package com.symelin.ads;

import android.content.DialogInterface;

public final class DialogTarget$1 implements DialogInterface.OnClickListener {
    final DialogTarget this$0;

    public DialogTarget$1(DialogTarget dialogtarget) {
        this$0 = dialogtarget;
    }

    /**
     * Opens rating, dismisses, then notifies the registry only if one was attached.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        AppRater.rate(this.this$0.context);
        dialog.dismiss();
        if (this.this$0.listener != null) {
            this.this$0.listener.onResult(this.this$0);
        }
    }
}
