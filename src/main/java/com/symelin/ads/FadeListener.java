package com.symelin.ads;

import android.view.animation.Animation;

/**
 * Finishes the ad's activity, without a transition, once its fade-out is over.
 */
final class FadeListener implements Animation.AnimationListener {

    final AdOverlay host;

    FadeListener(AdOverlay host) {
        this.host = host;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        host.activity.finish();
        // Called right after finish, so no exit animation plays over the fade that just ended.
        host.activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
