package com.symelin.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class StoreLinkClickListener implements View.OnClickListener {
    final AdOverlay host;

    public StoreLinkClickListener(AdOverlay l) {
        this.host = l;
    }

    @Override
    public final void onClick(View v) {
        try {
            String storeUrl = AdConfigManager.getInstance().getConfig().storeUrl;
            host.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl)));
        } catch (Throwable t) {
            AdLogger.logError();
        }
    }
}
