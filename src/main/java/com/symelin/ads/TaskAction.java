/*
 * Lifecycle callbacks for an ad; MarketLinkOpener calls onAdClicked.
 */
package com.symelin.ads;

public interface TaskAction {
    // region Methods
    public void onAdReady();

    public void onAdClosed();

    public void onAdFailed();

    public void onAdClicked();
    // endregion Methods
}
