/*
 * On click, opens the store URL from the current ad config with an ACTION_VIEW intent. Any failure
 * is caught and logged, such as a missing config, a null URL making Uri.parse throw, or no
 * activity to handle the intent.
 */
package com.symelin.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class StoreLinkClickListener implements View.OnClickListener {
    final AdOverlay host;

    public StoreLinkClickListener(AdOverlay host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        try {
            String storeUrl = AdConfigManager.getInstance().getConfig().storeUrl;
            host.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (Throwable t) {
            AdLogger.logError();
        }
    }
}
