/*
 * Base ad listener that sends close, click and failure results into one onAdFinished hook. The
 * ready callback execute does nothing by default. onEvent, notifyClosed and notifyClicked are
 * final, so subclasses can change only onResult, execute and onAdFinished.
 */
package com.symelin.ads;

public abstract class AdListenerAdapter implements AdListenerSet {

    @Override
    public final void onEvent() {}

    @Override
    public final void notifyClosed() {
        onAdFinished();
    }

    @Override
    public void onResult(AdAdapter.AdCallback loader) {
        onAdFinished();
    }

    @Override
    public final void notifyClicked() {
        onAdFinished();
    }

    @Override
    public void execute(AdAdapter.AdCallback loader) {
    }

    public void onAdFinished() {}

}
