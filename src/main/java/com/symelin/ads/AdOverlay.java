package com.symelin.ads;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

/**
 * Holds the activity, views and ad data of a shown ad, and records the times
 * of the last tap and the last dismissal.
 */
public final class AdOverlay {

    /**
     * Static, so the times are shared by all overlays in the process.
     */
    private static Long lastTapTime = null;
    private static Long lastDismissTime = null;

    /**
     * Records the time of the last tap on the overlay.
     */
    public static void markTap() {
        lastTapTime = System.currentTimeMillis();
    }

    /**
     * True if the overlay was recently tapped on
     */
    public static boolean wasRecentlyTapped() {
        // The last condition rejects a tap time in the future, since that would make the
        // difference negative and pass the window test.
        return lastTapTime != null
                && System.currentTimeMillis() - lastTapTime < 500
                && lastTapTime <= System.currentTimeMillis();
    }

    /**
     * True iff the overlay was dismissed very recently
     */
    public static boolean wasRecentlyDismissed() {
        // Same 500 ms window and clock check as wasRecentlyTapped.
        return lastDismissTime != null
                && System.currentTimeMillis() - lastDismissTime < 500
                && lastDismissTime <= System.currentTimeMillis();
    }

    public AdUnit adData;
    public AdPlacement placement = null;
    public Long shownAt = null;
    public View view;
    public AdBannerView overlay;

    public Activity activity;

    String placementId;
    public RelativeLayout container;

    public final BitmapDrawable toScaledDrawable(Bitmap bmp) {
        Resources rsrc = activity.getResources();
        DisplayMetrics dm = rsrc.getDisplayMetrics();
        // scale by half the screen density
        float scale = dm.density / 2;

        // At density 3.0 a 200x100 bitmap gets bounds of 300x150.
        int width = (int) (bmp.getWidth() * scale);
        int height = (int) (bmp.getHeight() * scale);

        BitmapDrawable bkg = new BitmapDrawable(bmp);
        bkg.setBounds(0, 0, width, height);
        return bkg;
    }

    /**
     * Fades out the overlay view, or finishes the activity without a transition
     * when the view is not attached.
     */
    public final void dismiss() {
        //animate the overlay away
        if (this.view != null && this.view.getParent() != null) {
            AlphaAnimation animationFade = new AlphaAnimation(1, 0);

            animationFade.setDuration(350);
            animationFade.setFillAfter(true);
            animationFade.setAnimationListener(new FadeListener(this));

            this.view.startAnimation(animationFade);
        } else {
            // The zero transitions make the finish happen without animation.
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        }
        // Runs on both paths at once, before a fade has finished.
        AppContext.onDismissed();
        lastDismissTime = System.currentTimeMillis();
    }

    public AdOverlay(AdActivity activity, AdUnit data, String placementId) {
        this.activity = activity;
        this.adData = data;
        this.placementId = placementId;
    }
}
