/*
 * Assert-free: the single method waits only for the exit interstitial to become ready and then
 * reports. Native graphics mode makes drawing the decor view produce real pixels in the bitmap.
 * Reporting walks the visible view tree recursively, drains the shadow's queue of started
 * activities, and checks the latest dialog for a splash still on screen.
 */
package com.symelin.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import awe.some.hackerback.R;

import com.android.hackerback.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The README's run command, not a test (the test run leaves it out by its name): serves a house ad
 * from the ad-server stand-in on 127.0.0.1, points the adServer setting at it, starts
 * WallpaperActivity, saves the screen as target/wallpaper.png and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends HouseAdsFixture {

    @Test
    public void run() throws Exception {
        // Same house-ad setup WallpaperActivityTest uses: one unit with creative 107 for both
        // orientations, its two images served next.
        server.setConfig(activity.getString(R.string.adbuddiz), config(3600, 86400, 1, "null", unit(7, 107, true, "BOTH")));
        serveImages("107_PORT", "107_LAND");
        WallpaperActivity app = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Waits until the controller's current ad reports ready, so the screenshot and the
        // readiness line below reflect a loaded exit ad.
        waitFor(() -> app.controller.currentAd.isReady());

        View screen = app.getWindow().getDecorView();
        // Sized from the laid-out decor view; PNG is lossless and ignores the quality argument.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + app.getTitle() + " (" + screen.getWidth() + "x" + screen.getHeight()
                + ", saved as target/wallpaper.png):");
        print(screen, "  ");
        // getCurrentItem is zero-based, hence the +1; R.integer.ot is the same free-page count the
        // wallpaper tests use as the lock boundary.
        System.out.println("Page " + (app.pager.getCurrentItem() + 1) + " of " + app.pager.getAdapter().getCount()
                + "; the first " + app.getResources().getInteger(R.integer.ot) + " are free, the rest locked");
        System.out.println("Exit interstitial ready: " + app.controller.currentAd.isReady()
                + "; ad server " + server.baseUrl() + " was asked: " + server.hits("").size() + " times");
        StringBuilder started = new StringBuilder("Activities it started:");
        // getNextStartedActivity removes each intent from the shadow's queue, so the loop empties
        // it and stops on null.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.append(' ').append(next.getComponent().getShortClassName());
        }
        System.out.println(started);
        Dialog splash = ShadowDialog.getLatestDialog();
        if (splash != null && splash.isShowing()) {
            System.out.println("Splash shown over it:");
            print(splash.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with everything under them; each level
        // of children is indented two more spaces.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + " at " + view.getLeft() + ","
                + view.getTop() + " " + view.getWidth() + "x" + view.getHeight());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
