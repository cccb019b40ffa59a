package com.android.hackerback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import awe.some.hackerback.R;

import com.symelin.ads.AdServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperActivityTest.WallpaperShadow.class)
public class WallpaperActivityTest {

    /** Robolectric's own wallpaper shadow needs an SDK 36 class, so this one records the resource. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        static int resource;

        @Implementation
        protected int setResource(int resid, int which) {
            resource = resid;
            return 1;
        }
    }

    private AdServerStub server;

    /**
     * The house ads ask the ad-server stand-in; Robolectric has no advertising-id service to bind.
     */
    @Before
    public void serve() throws Exception {
        server = AdServerStub.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("adServer", server.baseUrl()).apply();
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @After
    public void stop() {
        server.stop();
    }

    private WallpaperActivity start(Intent intent) {
        WallpaperShadow.resource = 0;
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private WallpaperActivity start() {
        return start(new Intent());
    }

    /** The page the pager shows: the child scrolled into view. */
    private static View show(WallpaperActivity activity, int position) {
        ViewPager pager = activity.pager;
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown at " + position);
    }

    private static boolean locked(View page) {
        return page.findViewById(R.id.lockedOverlay).getVisibility() == View.VISIBLE;
    }

    private static int free(WallpaperActivity activity) {
        return activity.getResources().getInteger(R.integer.ot);
    }

    @Test
    public void startShowsEveryBackgroundWithTheFirstOnesFree() {
        WallpaperActivity activity = start();
        assertEquals(66, activity.pager.getAdapter().getCount());
        assertFalse(locked(show(activity, 0)));
        assertFalse(locked(show(activity, free(activity) - 1)));
        assertTrue(locked(show(activity, free(activity))));
        assertTrue(locked(show(activity, 65)));
    }

    @Test
    public void setWallpaperSetsTheShownBackground() {
        WallpaperActivity activity = start();
        show(activity, 3);
        activity.findViewById(R.id.setWallpaper).performClick();
        assertEquals((int) activity.adapter.imageIds.get(3), WallpaperShadow.resource);
    }

    @Test
    public void setWallpaperOnALockedBackgroundOpensTheUnlockDialog() {
        WallpaperActivity activity = start();
        show(activity, free(activity));
        activity.findViewById(R.id.setWallpaper).performClick();
        assertEquals(0, WallpaperShadow.resource);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void acceptingTheUnlockDialogRatesAndUnlocksEveryPageForGood() {
        WallpaperActivity activity = start();
        View page = show(activity, free(activity));
        page.findViewById(R.id.lockedOverlay).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=awe.some.hackerback", store.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(locked(show(activity, free(activity))));
        assertFalse(locked(show(activity, 65)));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("as_2", false));

        WallpaperActivity restarted = start();
        assertFalse(locked(show(restarted, 65)));
    }

    @Test
    public void decliningTheUnlockDialogKeepsThePagesLocked() {
        WallpaperActivity activity = start();
        show(activity, free(activity)).findViewById(R.id.lockedOverlay).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(locked(show(activity, free(activity))));
        assertTrue(locked(show(start(), 65)));
    }
}
