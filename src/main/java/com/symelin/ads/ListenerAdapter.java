package com.symelin.ads;

public final class ListenerAdapter implements CloseClickListener {

    final AdOverlay host;

    public ListenerAdapter(AdOverlay l) {
        host = l;
    }

    @Override
    public final void onCloseClicked() {
        this.host.dismiss();
    }

}
