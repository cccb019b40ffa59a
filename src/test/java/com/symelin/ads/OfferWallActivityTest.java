/*
 * Exercises OfferWallActivity, which shows the shared AdController's WebViewController full
 * screen, against a local AdServerStub serving one HTML page whose address goes into the
 * offerwallPage preference. setUp clears AdController's static instance by reflection so each test
 * gets a fresh controller and web view, and the server is stopped after each test. What the
 * activity tells the page is read back from the last URL the shadowed web view loaded, which for
 * page notifications is a javascript: script. Tests cover lifecycle and saved state, back handling
 * by the back_button_state preference, the page's JavaScript bridge, connectivity broadcasts and
 * the orientation listener.
 */
package com.symelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import com.supersonicads.sdk.data.AdUnitsState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OfferWallActivityTest {

    /**
     * Window flag followed by the video-event test: set by "loaded", cleared by "dismiss" and
     * still clear after "shown" then "failed".
     */
    private static final int KEEP_SCREEN_ON = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

    private AdServerStub server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // AdController is a singleton; each test starts from a fresh one.
        Field instance = AdController.class.getDeclaredField("instance");
        // The field is private, so it must be made accessible before it can be written; nulling it
        // makes getInstance build a new controller, so no web view or units state carries over
        // between tests.
        instance.setAccessible(true);
        instance.set(null, null);
        server = AdServerStub.start();
        // The page body is never inspected; tests only compare the URL that was loaded.
        server.serve("offerwall.html", "text/html", "<html><body>offers</body></html>");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The activity takes the page address from this preference, as the first test's check of
        // the loaded URL shows.
        prefs.edit().putString("offerwallPage", server.url("offerwall.html")).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only builds the controller, so each test chooses how far to drive the lifecycle; the
     * productType extra is the only input.
     */
    private static ActivityController<OfferWallActivity> build(String productType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferWallActivity.class)
                .putExtra("productType", productType);
        return Robolectric.buildActivity(OfferWallActivity.class, intent);
    }

    private static WebViewController web(OfferWallActivity activity) {
        // The web view belongs to the singleton controller, not the activity, which is why the
        // first test still sees it after the activity is re-created.
        return AdController.getInstance(activity).webViewController;
    }

    private static String lastScript(WebViewController web) {
        // Fails unless the last load was a script, then strips the scheme so assertions compare
        // the bare JavaScript call.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith("javascript:"));
        return url.substring("javascript:".length());
    }

    @Test
    public void openShowsThePageFullScreenAndKeepsTheUnitsState() {
        // Only create has run, so the page must already be loaded from the preference written in
        // setUp before the activity starts.
        ActivityController<OfferWallActivity> controller = build("offerwall").create();
        OfferWallActivity activity = controller.get();
        WebViewController web = web(activity);

        assertEquals(server.url("offerwall.html"), shadowOf(web).getLastLoadedUrl());
        controller.start().postCreate(null).resume().visible();
        // The web view carries view id 1, and its container becomes the first child of the content
        // view with full height.
        assertSame(web, activity.findViewById(1));
        ViewGroup root = (ViewGroup) web.containerView.getParent();
        assertSame(root, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.containerView.getLayoutParams().height);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("if (window.viewableChange) viewableChange({\"webview\":\"main\",\"isViewable\":true});",
                lastScript(web));

        // Pausing sends the page isViewable false and detaches the container from the activity's
        // layout.
        controller.pause();
        assertEquals("if (window.viewableChange) viewableChange({\"webview\":\"main\",\"isViewable\":false});",
                lastScript(web));
        assertNull(web.containerView.getParent());
        Bundle saved = new Bundle();
        // The bundle holds the controller's own AdUnitsState object under "state", not a copy, and
        // its mw flag is true at this point.
        controller.saveInstanceState(saved);
        AdUnitsState state = saved.getParcelable("state");
        assertSame(web.unitsState, state);
        assertTrue(state.mw);

        // A fresh AdUnitsState in a new bundle lets the test tell, by identity, whether the
        // re-created activity adopted it.
        AdUnitsState restored = new AdUnitsState();
        Bundle again = new Bundle();
        again.putParcelable("state", restored);
        OfferWallActivity recreated = build("OfferWall").create(again).get();
        assertSame(restored, web.unitsState);
        // As written, a re-created offerwall restores the state into the shared controller and closes.
        assertTrue(recreated.isFinishing());
    }

    @Test
    public void backFollowsTheBackButtonStateAndFirstClosesACustomView() {
        // back_button_state is read on each press, so the test changes it between presses without
        // rebuilding: "0" does nothing, "2" forwards the press to the page's
        // nativeNavigationPressed, "1" finishes.
        OfferWallActivity activity = build("OfferWall").setup().get();
        WebViewController web = web(activity);

        prefs.edit().putString("back_button_state", "0").commit();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        prefs.edit().putString("back_button_state", "2").commit();
        activity.onBackPressed();
        assertEquals("if (window.nativeNavigationPressed) nativeNavigationPressed({\"action\":\"back\"});",
                lastScript(web));
        assertFalse(activity.isFinishing());

        View video = new View(activity);
        boolean[] hidden = new boolean[1];
        // A custom view from the chrome client goes into the container and hides the web view; a
        // back key first dismisses it, restoring visibility, calling the hide callback and
        // returning true without finishing.
        web.chromeClient.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(web.containerView, video.getParent());
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(web.customView);
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(hidden[0]);
        assertFalse(activity.isFinishing());

        // Set last so that none of the earlier presses could finish the activity.
        prefs.edit().putString("back_button_state", "1").commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageClosesSetsOrientationAndReportsVideoEvents() {
        // The page reaches the activity through the JavaScript interface named "OfferWall", taken
        // here from the shadow so its methods can be called as the page would call them.
        OfferWallActivity activity = build("BrandConnect").setup().get();
        WebViewController.PageBridge page =
                (WebViewController.PageBridge) shadowOf(web(activity)).getJavascriptInterface("OfferWall");

        // Each call replaces the requested orientation; "landscape" is set just before "device" so
        // the portrait result comes from the auto-rotate setting and not from what was requested
        // before.
        page.setOrientation("landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        page.setOrientation("portrait");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        page.setOrientation("landscape");
        // With auto-rotate off, "device" fixes portrait; with it on, it follows the sensor.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        page.setOrientation("device");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        page.setOrientation("device");
        // With auto-rotate on, the test checks the stored orientationMode rather than a requested
        // orientation.
        assertEquals(2, activity.orientationMode);

        page.videoEvent("loaded");
        assertTrue((activity.getWindow().getAttributes().flags & KEEP_SCREEN_ON) != 0);
        page.videoEvent("dismiss");
        assertEquals(0, activity.getWindow().getAttributes().flags & KEEP_SCREEN_ON);
        page.videoEvent("shown");
        page.videoEvent("failed");
        assertEquals(0, activity.getWindow().getAttributes().flags & KEEP_SCREEN_ON);

        // Idling the main looper lets any work close queued run before isFinishing is checked.
        page.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectivityChangeReachesTheMonitorAndThePage() {
        OfferWallActivity activity = build("OfferWall").setup().get();
        // The monitor belongs to the shared controller, so the debug mode set below lasts only
        // until the next setUp resets the singleton.
        NetworkMonitor monitor = AdController.getInstance(activity).networkMonitor;
        ConnectivityManager connectivity =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Debug mode 0 (set by AdController) shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // Under MODE_3 a connection change shows a toast; with no active network the broadcast
        // reports "none" both in the toast and to the page's connectionChanged hook.
        monitor.setDebugMode(OfferWallSettings.ModeType.MODE_3.value);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric delivers the broadcast through the main looper, so it must be idled before
        // the toast can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("connection : none", ShadowToast.getTextOfLatestToast());
        assertEquals("if (window.connectionChanged) connectionChanged({\"connectionType\":\"none\"});",
                lastScript(web(activity)));

        // An unchanged connection is not shown again.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Reaches the private orientationListener by reflection and feeds it a sensor angle directly,
     * since no device is turned in the test.
     */
    private static void turn(OfferWallActivity activity, int degrees) throws Exception {
        Field listener = OfferWallActivity.class.getDeclaredField("orientationListener");
        listener.setAccessible(true);
        ((android.view.OrientationEventListener) listener.get(activity)).onOrientationChanged(degrees);
    }

    @Test
    public void turningTheDeviceKeepsTheModeThePageSet() throws Exception {
        OfferWallActivity activity = build("OfferWall").setup().get();
        // no setting yet: turning changes nothing; "device" with auto-rotate off stays portrait
        turn(activity, 100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        activity.onOrientationSettingChanged("device");
        turn(activity, 100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // In "landscape" mode the angle picks between the two landscapes: 100 degrees gives
        // reverse landscape, 270 gives landscape, and -1, Android's value for an unknown angle,
        // keeps the last choice.
        activity.onOrientationSettingChanged("landscape");
        turn(activity, 100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        turn(activity, 270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        turn(activity, -1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // In "application" mode the angle can pick a portrait too; 180 gives reverse portrait in
        // this default configuration.
        activity.onOrientationSettingChanged("application");
        turn(activity, 180);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "land")
    public void onANaturallyLandscapeDeviceApplicationModeTurnsTheOtherWay() throws Exception {
        // Landscape at rotation 0: a device whose natural orientation is landscape.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        OfferWallActivity activity = build("OfferWall").setup().get();
        // On this landscape-natural display the 100-degree turn in application mode yields
        // portrait, so the angle is read relative to the display's natural orientation.
        activity.onOrientationSettingChanged("application");
        turn(activity, 100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
