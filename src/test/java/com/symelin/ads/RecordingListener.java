package com.symelin.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: records the events an ad reports, and drives the stand-in ad that is shown.
 */
final class RecordingListener implements AdListenerSet {

    /**
     * Event names in the order they were reported; repeated events appear once per report.
     */
    final List<String> events = new ArrayList<>();
    AdAdapter.AdCallback loaded;

    @Override
    public void execute(AdAdapter.AdCallback ad) {
        // Only the latest loaded ad is kept, so a second load replaces the first.
        loaded = ad;
        events.add("loaded");
    }

    @Override
    public void onResult(AdAdapter.AdCallback ad) {
        events.add("failed");
    }

    @Override
    public void notifyClosed() {
        events.add("closed");
    }

    @Override
    public void notifyClicked() {
        events.add("clicked");
    }

    @Override
    public void onEvent() {
        events.add("shown");
    }

    /**
     * Drives a factory as AdActivityController does, reporting to this listener: createInstance,
     * setup, load.
     */
    AdAdapter.AdInstance load(AdAdapter.ActivityAd factory) {
        // Set first, so createInstance, setup and load all run with this listener in place.
        factory.listener = this;
        AdAdapter.AdInstance ad = factory.createInstance();
        ad.setup();
        ad.load();
        return ad;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline(Activity activity) {
        // With no active network, a connectivity check sees the device as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Text of the stand-in ad on screen, or null when none is showing.
     */
    static String shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is checked before adLayout is touched, so no dialog gives null rather than an
        // exception. Child 0 of the ad layout is its text.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) adLayout().getChildAt(0)).getText().toString();
    }

    /**
     * Taps the shown ad, then closes it.
     */
    static void clickAndClose() {
        // Child 0 is the ad itself and child 1 closes it, so the click comes before the close.
        adLayout().getChildAt(0).performClick();
        adLayout().getChildAt(1).performClick();
        // Runs the callbacks the click and close queued, so the caller sees them at once.
        idle();
    }

    private static ViewGroup adLayout() {
        // Assumes a dialog has been shown; with none, getLatestDialog gives null and this throws.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }
}
