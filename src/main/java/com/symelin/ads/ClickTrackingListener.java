/*
 * Handles a click on the ad overlay once per load: it stamps the shared AdOverlay host as shown,
 * shows the host's container and hides the overlay's close icon, fills identifier placeholders in
 * the ad's click url, and starts an AdLoadTask thread on the result. State lives on the host:
 * shownAt gates repeat clicks and placement holds the loading thread. After a successful start, an
 * OverlayRefresher holding this listener is posted to run five seconds later. Any throwable clears
 * shownAt so a later click can retry, and the error is logged.
 */
package com.symelin.ads;

import android.os.Handler;
import android.provider.Settings;
import android.view.View;

/**
 * Click listener of the ad overlay: fills the placeholders of the target url and loads it.
 */
public final class ClickTrackingListener implements View.OnClickListener {

    /**
     * Overlay whose fields this listener reads and writes; the same object is handed to
     * AdLoadTask, so both work on one shared state.
     */
    final AdOverlay host;

    public ClickTrackingListener(AdOverlay host) {
        this.host = host;
    }

    @Override
    public final void onClick(View nothing) {
        try {
            // bypass multiple clicks
            if (host.shownAt != null) {
                // A non-null shownAt means an earlier click already started loading, so later
                // clicks do nothing until the catch block below clears it.
                return;
            }

            // set shownAt to avoid multiple clicks
            host.shownAt = System.currentTimeMillis();

            // show the loading bar and hide the close icon
            host.container.setVisibility(View.VISIBLE);
            // Invalidates only when the flag actually changes, so a click with the icon already
            // hidden triggers no redraw.
            if (host.overlay.iconVisible) {
                host.overlay.iconVisible = false;
                host.overlay.invalidate();
            }

            // load the target url in a background thread
            String url = host.adData.clickUrl;
            // Each placeholder block checks contains before replace, and replace fills every
            // occurrence, so a url holding {androidId} twice gets both filled by one call.
            if (url.contains("{publisherId}")) {
                String publisherId = Long.toString(AdConfigManager.getInstance().getConfig().publisherId);
                if (publisherId != null) {
                    url = url.replace(
                            "{publisherId}",
                            publisherId
                    );
                } else {
                    url = url.replace(
                            "{publisherId}",
                            ""
                    );
                }
            }
            if (url.contains("{androidId}")) {
                // Settings.Secure.getString can return null; the else branch then puts an empty
                // string in place of the placeholder rather than the text null.
                String androidId = Settings.Secure.getString(
                        host.activity.getContentResolver(), Settings.Secure.ANDROID_ID
                );
                if (androidId != null) {
                    url = url.replace(
                            "{androidId}",
                            androidId
                    );
                } else {
                    url = url.replace(
                            "{androidId}",
                            ""
                    );
                }
            }
            if (url.contains("{androidIdMD5}")) {
                // Reads ANDROID_ID again instead of reusing the plain value, then hashes it with
                // MD5 through HashUtil; a null hash result empties the placeholder.
                String androidIdMD5 = HashUtil.hash("MD5", Settings.Secure.getString(
                        host.activity.getContentResolver(), Settings.Secure.ANDROID_ID
                ));
                if (androidIdMD5 != null) {
                    url = url.replace(
                            "{androidIdMD5}",
                            androidIdMD5
                    );
                } else {
                    url = url.replace(
                            "{androidIdMD5}",
                            ""
                    );
                }
            }
            if (url.contains("{androidIdSHA1}")) {
                // Same as the MD5 block but with the SHA-1 algorithm name passed to HashUtil.
                String androidIdSHA1 = HashUtil.hash("SHA-1", Settings.Secure.getString(
                        host.activity.getContentResolver(), Settings.Secure.ANDROID_ID
                ));
                if (androidIdSHA1 != null) {
                    url = url.replace(
                            "{androidIdSHA1}",
                            androidIdSHA1
                    );
                } else {
                    url = url.replace(
                            "{androidIdSHA1}",
                            ""
                    );
                }
            }
            // ItemRanking.getAdId is called once per placeholder kind, so a url with all three
            // advertising id placeholders queries it three times.
            if (url.contains("{googleAid}")) {
                String googleAid = ItemRanking.getAdId(host.activity);
                if (googleAid != null) {
                    url = url.replace(
                            "{googleAid}",
                            googleAid
                    );
                } else {
                    url = url.replace(
                            "{googleAid}",
                            ""
                    );
                }
            }
            if (url.contains("{googleAidMD5}")) {
                // The advertising id is fetched again here and hashed with MD5; a null result
                // clears the placeholder.
                String googleAidMD5 = HashUtil.hash("MD5", ItemRanking.getAdId(host.activity));
                if (googleAidMD5 != null) {
                    url = url.replace(
                            "{googleAidMD5}",
                            googleAidMD5
                    );
                } else {
                    url = url.replace(
                            "{googleAidMD5}",
                            ""
                    );
                }
            }
            if (url.contains("{googleAidSHA1}")) {
                String googleAidSHA1 = HashUtil.hash("SHA-1", ItemRanking.getAdId(host.activity));
                if (googleAidSHA1 != null) {
                    url = url.replace(
                            "{googleAidSHA1}",
                            googleAidSHA1
                    );
                } else {
                    url = url.replace(
                            "{googleAidSHA1}",
                            ""
                    );
                }
            }

            // A fresh AdPlacement replaces any earlier one on the host, and its thread is stored
            // on it before start so other code holding the host can reach that thread.
            host.placement = new AdPlacement();
            host.placement.thread = new Thread(
                    new AdLoadTask(
                            host.placement,
                            url,
                            host
                    )
            );
            host.placement.thread.start();

            // Handler() binds to the calling thread's Looper, here the UI thread that delivered
            // the click, so the refresher runs there 5000 ms later.
            new Handler().postDelayed(new OverlayRefresher(this), 5000);
        } catch (Throwable t) {
            // Undoes the guard set above so the user can click again after a failure.
            host.shownAt = null;
            AdLogger.logError();
        }
    }

}
