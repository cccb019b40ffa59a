/*
 * Resolves a target URL through the placement's fetch. Unless the result is null or the placement
 * was cancelled, it posts a MarketLinkOpener to the host activity's UI thread. Any throwable is
 * logged.
 */
package com.symelin.ads;

final class AdLoadTask implements Runnable {

    final AdPlacement placement;
    final String url;
    final AdOverlay host;

    AdLoadTask(AdPlacement placement, String url, AdOverlay host) {
        this.placement = placement;
        this.url = url;
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            String targetUrl = placement.fetch(url);

            // cancelled is checked after fetch returns, so a cancellation during the fetch stops
            // the link from opening.
            if (!placement.cancelled && targetUrl != null) {
                host.activity.runOnUiThread(new MarketLinkOpener(host, targetUrl));
            }
        } catch (Throwable t) {
            AdLogger.logError();
        }
    }
}
