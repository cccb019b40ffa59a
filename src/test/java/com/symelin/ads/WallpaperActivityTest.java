/*
 * Runs the wallpaper app end to end under Robolectric through HouseAdsFixture, with a
 * WallpaperManager shadow that records the resource id set as wallpaper. Helpers start the
 * activity with an optional prompt index in the "rci" extra, scroll the pager and pick the child
 * drawn at the current scroll offset, and judge a page's lock by its overlay's visibility. The
 * number of free pages is read from R.integer.ot, so the boundary checks follow that resource.
 * Tests cover locked and free pages, setting a wallpaper, the unlock and plus prompts, back with
 * and without a ready interstitial, and the finishing broadcast.
 */
package com.symelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import awe.some.hackerback.R;

import com.android.hackerback.WallpaperActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's jobs, each run through WallpaperActivity with the house ads against the ad-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperActivityTest.WallpaperShadow.class)
public class WallpaperActivityTest extends HouseAdsFixture {

    /** Robolectric's own wallpaper shadow needs an SDK 36 class, so this one records the resource. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static because Robolectric creates the shadow instance itself; tests read the last id
         * here and reset it to 0 before checking that nothing was set.
         */
        static int resource;

        @Implementation
        protected int setResource(int resid, int which) {
            resource = resid;
            return 1;
        }
    }

    private WallpaperActivity start(int prompt) {
        Intent intent = new Intent(activity, WallpaperActivity.class);
        // A negative prompt means no extra at all; the helper idles after setup so queued work
        // runs before the test looks at dialogs or ads.
        if (prompt >= 0) intent.putExtra("rci", prompt);
        WallpaperActivity app = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
        idle(0);
        return app;
    }

    private WallpaperActivity start() {
        return start(-1);
    }

    /** Scrolls to the page and returns it. */
    private static View show(WallpaperActivity app, int position) {
        ViewPager pager = app.pager;
        // Without smooth scrolling the pager jumps at once; ViewPager also keeps neighbouring
        // pages as children, so the shown one is found as the child whose left edge equals the
        // scroll offset.
        pager.setCurrentItem(position, false);
        idle(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown at " + position);
    }

    private static boolean locked(View page) {
        // Only a VISIBLE overlay counts as locked; INVISIBLE or GONE both read as unlocked.
        return page.findViewById(R.id.lockedOverlay).getVisibility() == View.VISIBLE;
    }

    private static int free(Activity app) {
        return app.getResources().getInteger(R.integer.ot);
    }

    /**
     * Depth-first search that returns the first view of the type, the start view included, or null
     * when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The house network's config: one creative of both orientations. */
    private void serveHouseAd() {
        server.setConfig(activity.getString(R.string.adbuddiz), config(3600, 86400, 1, "null", unit(7, 107, true, "BOTH")));
        serveImages("107_PORT", "107_LAND");
    }

    @Test
    public void startShowsTheBackgroundsTheSplashAndTheBanner() throws Exception {
        serveHouseAd();
        WallpaperActivity app = start();
        // 66 pages, locked from index free(app) on: the last free page and the first locked one
        // are checked at the boundary, plus the final page 65.
        assertEquals(66, app.pager.getAdapter().getCount());
        assertFalse(locked(show(app, 0)));
        assertFalse(locked(show(app, free(app) - 1)));
        assertTrue(locked(show(app, free(app))));
        assertTrue(locked(show(app, 65)));
        assertTrue(find(app.findViewById(R.id.banner), AdView.class) != null);
        // Starting the app leaves CLICK_COUNT at 1 in the frequency tracker's preferences.
        assertEquals(1, new AdFrequencyTracker(app).prefs.getInt(PrefKeys.CLICK_COUNT, 0));

        // among them the advertising-id lookups that AppContext's threads bind
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(service -> service.getComponent() != null
                && service.getComponent().getClassName().equals(StartupService.class.getName())));

        // the Appodeal splash; closing it leaves the app to the house exit ad
        assertTrue(RecordingListener.shownAd().contains("Appodeal"));
        RecordingListener.clickAndClose();
        assertFalse(app.isFinishing());
        waitFor(() -> app.controller.currentAd.isReady());
    }

    @Test
    public void setWallpaperSetsTheShownBackgroundOrAsksToUnlockALockedOne() {
        WallpaperActivity app = start();
        show(app, 3);
        app.findViewById(R.id.setWallpaper).performClick();
        // Page 3 is free, so the click sets the adapter's image at that position; imageIds is
        // indexed like the pager.
        assertEquals((int) app.adapter.imageIds.get(3), WallpaperShadow.resource);

        WallpaperShadow.resource = 0;
        show(app, free(app));
        // On a locked page the click sets no wallpaper and opens the unlock dialog instead.
        app.findViewById(R.id.setWallpaper).performClick();
        assertEquals(0, WallpaperShadow.resource);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void acceptingTheUnlockDialogRatesAndUnlocksEveryPageForGood() {
        WallpaperActivity app = start();
        show(app, free(app)).findViewById(R.id.lockedOverlay).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cleared before accepting so the count below is taken in the mode that shows only
        // unlocked pages.
        app.adapter.showAll = false;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // every page counts once unlocked, even where only unlocked ones are shown
        assertEquals(66, app.adapter.getCount());

        // Accepting opens the app's store page and dismisses the dialog, and the unlock persists:
        // a freshly started activity also shows page 65 unlocked.
        assertEquals("market://details?id=awe.some.hackerback", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(locked(show(app, free(app))));
        assertFalse(locked(show(app, 65)));
        assertFalse(locked(show(start(), 65)));
    }

    @Test
    public void decliningTheUnlockDialogKeepsThePagesLocked() {
        WallpaperActivity app = start();
        show(app, free(app)).findViewById(R.id.lockedOverlay).performClick();
        // Declining starts no activity and keeps pages locked, in this activity and in a newly
        // started one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(locked(show(app, free(app))));
        assertTrue(locked(show(start(), 65)));
    }

    @Test
    public void thePlusPromptStartsThePlusPageForAResultThatIsRecorded() {
        // The prompt index is PLUS_DIALOG's position in the controller's type list, passed through
        // the rci extra.
        WallpaperActivity app = start(AdActivityController.indexOfType(PromptAction.PLUS_DIALOG));
        find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), PlusOneButton.class).performClick();
        ShadowActivity.IntentForResult plus = shadowOf(app).getNextStartedActivityForResult();
        // The plus page is started for a result with request code 1; an OK result sets the "_1"
        // ad-shown flag in default preferences.
        assertEquals(1, plus.requestCode);
        assertEquals("https://play.google.com/store/apps/details?id=awe.some.hackerback", plus.intent.getDataString());

        shadowOf(app).receiveResult(plus.intent, Activity.RESULT_OK, null);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(PrefKeys.adShownPrefix + "_1", false));
    }

    @Test
    public void theUnlockPromptOpensTheUnlockDialogAndCountsTheShow() {
        WallpaperActivity app = start(AdActivityController.indexOfType(PromptAction.UNLOCK_DIALOG));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.accept), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // Showing the unlock prompt raises SHOW_COUNT to 1.
        assertEquals(1, new AdFrequencyTracker(app).prefs.getInt(PrefKeys.SHOW_COUNT, 0));
    }

    @Test
    public void aPromptIndexOfZeroOrOutOfRangePromptsNothing() {
        // Neither index 0 nor one past the last PromptAction shows a dialog, so both ends are
        // outside the accepted range.
        start(0);
        start(PromptAction.values().length);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backShowsTheReadyInterstitialAndFinishesWhenItIsOver() throws Exception {
        serveHouseAd();
        WallpaperActivity app = start();
        waitFor(() -> app.controller.currentAd.isReady());
        // Back is intercepted while the exit interstitial is ready and launches AdActivity instead
        // of finishing; clearing earlier intents first makes the next one the ad's.
        shadowOf(app).clearNextStartedActivities();
        app.onBackPressed();
        assertFalse(app.isFinishing());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        // The ad activity is built from the captured intent; backing out of it finishes the
        // wallpaper activity once idle(1000) has run the pending work.
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, shown).setup().get();
        ad.onBackPressed();
        idle(1000);
        assertTrue(app.isFinishing());
    }

    @Test
    public void backWithNoInterstitialReadyFinishesAtOnce() {
        WallpaperActivity app = start();
        app.onBackPressed();
        assertTrue(app.isFinishing());
    }

    @Test
    public void theActionBroadcastFinishesEveryStartedActivity() {
        WallpaperActivity first = start();
        WallpaperActivity second = start();
        // a destroyed one no longer listens
        WallpaperActivity gone = Robolectric.buildActivity(WallpaperActivity.class).setup().destroy().get();
        // Sent from the fixture's activity, the broadcast finishes both running WallpaperActivity
        // instances, so each holds its own registration.
        ActionReceiver.broadcast(activity);
        idle(0);
        assertTrue(first.isFinishing() && second.isFinishing());
        assertFalse(gone.isFinishing());
    }
}
