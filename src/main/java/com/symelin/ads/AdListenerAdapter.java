package com.symelin.ads;

public abstract class AdListenerAdapter implements AdListenerSet {

    @Override
    public final void onReady() {}

    @Override
    public final void onFinished() {
        onAdFinished();
    }

    @Override
    public void onFailed(AdAdapter.AdCallback loader) {
        onAdFinished();
    }

    @Override
    public final void onClicked() {
        onAdFinished();
    }

    @Override
    public void onClosed(AdAdapter.AdCallback loader) {
    }

    public void onAdFinished() {}

}
