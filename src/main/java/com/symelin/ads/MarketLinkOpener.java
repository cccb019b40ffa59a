/*
 * Handles a click on an AdOverlay: it starts an AdClickTask with the overlay's ad data and
 * placement, tells the app listener, dismisses the overlay, and opens the url with an ACTION_VIEW
 * intent. When no app can handle a market link, details and search links are rewritten to the Play
 * Store website and opened once more. Any other failure is logged.
 */
package com.symelin.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

final class MarketLinkOpener implements Runnable {

    @Override
    public final void run() {   // opens the target page of the url
        try {
            AdClickTask clickTask = new AdClickTask();
            clickTask.adInfo = owner.adData;
            clickTask.placement = owner.placementId;
            // The click is reported and the overlay dismissed before the link is opened, so both
            // happen even when opening fails.
            clickTask.execute();

            TaskAction listener = AppContext.getListener();
            if (listener != null) listener.onAdClicked();

            owner.dismiss();
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app handles market links: fall back to the web version of the store page
            if (url.startsWith("market")) {
                String newUrl = url;
                if (url.startsWith("market://details?"))
                    newUrl = url.replace("market://details?", "https://play.google.com/store/apps/details?");
                else if (url.startsWith("market://search?"))
                    newUrl = url.replace("market://search?", "https://play.google.com/store/search?");

                try {
                    owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));
                } catch (ActivityNotFoundException e2) {
                    // nothing left to open the link with
                }
            }
        } catch (Throwable t) {
            AdLogger.logError();
        }
    }

    final String url;
    final AdOverlay owner;

    MarketLinkOpener(AdOverlay owner, String urlToOpen) {
        this.owner = owner;
        this.url = urlToOpen;
    }
}
