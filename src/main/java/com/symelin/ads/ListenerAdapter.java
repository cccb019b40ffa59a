package com.symelin.ads;

public final class ListenerAdapter implements AdShowCallback {

    final AdOverlay host;

    public ListenerAdapter(AdOverlay l) {
        host = l;
    }

    @Override
    public final void onShown() {
        this.host.dismiss();
    }

}
