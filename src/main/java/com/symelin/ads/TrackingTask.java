/*
 * Runnable that, for one ad unit and placement id, records an impression through ItemRanking,
 * sends an ImpressionRequest carrying both, then asks the AdConfigManager singleton to check and
 * fetch its config.
 */
package com.symelin.ads;

/**
 * Records an impression of an ad unit and sends the impression request.
 */
final class TrackingTask implements Runnable {

    final AppContext owner;
    final AdUnit adUnit;
    final String placement;

    TrackingTask(AppContext owner, AdUnit adUnit, String placement) {
        this.owner = owner;
        this.adUnit = adUnit;
        this.placement = placement;
    }

    @Override
    public final void run() {
        try {
            ItemRanking.recordImpression(this.adUnit);

            final ImpressionRequest request = new ImpressionRequest();
            request.data = adUnit;
            request.placementId = placement;
            // If recording or sending throws, the later steps, including checkAndFetch, are
            // skipped and only the error is logged.
            request.send();

            AdConfigManager.getInstance().checkAndFetch();
        } catch (Throwable t) {
            // errors are ignored
            AdLogger.logError();
        }
    }

}
