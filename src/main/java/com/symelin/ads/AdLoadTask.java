package com.symelin.ads;

final class AdLoadTask implements Runnable {

    final AdPlacement response;
    final String url;
    final AdOverlay host;

    AdLoadTask(AdPlacement r, String url, AdOverlay host) {
        this.response = r;
        this.url = url;
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            String imageUrl = response.fetch(url);

            if (!response.cancelled && imageUrl != null) {
                host.activity.runOnUiThread(new MarketLinkOpener(host, imageUrl));
            }
        } catch (Throwable t) {
            AdLogger.logError();
        }
    }
}
