package com.android.hackerback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import awe.some.hackerback.R;

import com.google.android.gms.plus.PlusOneButton;
import com.symelin.ads.AdActivityController;
import com.symelin.ads.AdAdapter;
import com.symelin.ads.AdFrequencyTracker;
import com.symelin.ads.AdShownStore;
import com.symelin.ads.AdapterFactory;
import com.symelin.ads.BackgroundIds;
import com.symelin.ads.DialogTarget;
import com.symelin.ads.GoogleAdsNetwork;
import com.symelin.ads.ImagePagerAdapter;
import com.symelin.ads.IntCallback;
import com.symelin.ads.ListenerRegistry;
import com.symelin.ads.PageClickListener;
import com.symelin.ads.PlusOneClickListener;
import com.symelin.ads.PrefKeys;
import com.symelin.ads.PromptAction;
import com.symelin.ads.PromptListener;
import com.symelin.ads.StartAppNetwork;
import com.symelin.ads.StartupService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the backgrounds in a pager and sets the shown one as the wallpaper.
 */
public class WallpaperActivity extends Activity implements PromptListener, PageClickListener {

    public ViewPager pager;
    public ImagePagerAdapter adapter;
    public AdActivityController controller;
    /**
     * One flag per background, true while it is locked; the adapter clears them in unlockAll.
     */
    private List<Boolean> locked = new ArrayList<Boolean>();
    /**
     * Routes the unlock dialog's result by key: the store and the unlock callback below both get
     * the result for unlockKey.
     */
    private ListenerRegistry registry = new ListenerRegistry();
    private DialogTarget unlockTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper);

        // the first ot backgrounds are free, the rest stay locked until the unlock prompt is done
        final int unlockKey = AdActivityController.indexOfType(PromptAction.UNLOCK_DIALOG);
        AdShownStore store = new AdShownStore(this);
        // The prompt counts as done when the store holds true under the ad-shown prefix, an
        // underscore and unlockKey. That is the same key the registry routes to the store below.
        boolean unlocked = store.prefs.getBoolean(PrefKeys.adShownPrefix + "_" + unlockKey, false);
        ArrayList<Integer> ids = BackgroundIds.collectBackgroundIds();
        // With free at 3 and 5 backgrounds, pages 3 and 4 start locked. Once the prompt is done,
        // no page is locked.
        int free = getResources().getInteger(R.integer.ot);
        for (int i = 0; i < ids.size(); i++) {
            locked.add(!unlocked && i >= free);
        }
        adapter = new ImagePagerAdapter(this, ids, locked);
        adapter.showAll = true;
        adapter.lockClickListener = this;
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        // a rating through the unlock dialog is recorded and unlocks every page
        unlockTarget = new DialogTarget(this);
        unlockTarget.setKey(unlockKey);
        unlockTarget.setListener(registry);
        registry.keysByTarget.put(unlockTarget, Arrays.asList(unlockKey));
        registry.listenersByKey.put(unlockKey, Arrays.asList(store, new IntCallback() {
            @Override
            public void onResult(int result) {
                adapter.unlockAll();
            }
        }));

        findViewById(R.id.setWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = pager.getCurrentItem();
                // A locked page opens the unlock prompt instead of becoming the wallpaper.
                if (locked.get(position)) {
                    onPageClicked(position);
                    return;
                }
                try {
                    WallpaperManager.getInstance(WallpaperActivity.this).setResource(adapter.imageIds.get(position));
                } catch (IOException e) {
                }
            }
        });

        StartupService.startIfNotRunning(this);
        // splash, the exit interstitial and the prompt of the intent
        controller = new AdActivityController(this, this);
        // Must follow the controller, whose adFactory picks the banner network.
        addBanner();
    }

    /**
     * Puts the Banner1 of the configured network at the bottom.
     */
    private void addBanner() {
        AdAdapter.AdBannerProviderBase provider;
        // Adapter id 1 or 2 picks the network. Any other id leaves the banner area empty.
        switch (controller.adFactory.getAdapterId(AdapterFactory.AdType.Banner1)) {
            case 1:
                provider = new GoogleAdsNetwork.BannerFactory(this);
                break;
            case 2:
                provider = new StartAppNetwork.StartAppBannerProvider(this);
                break;
            default:
                return;
        }
        provider.adType = AdapterFactory.AdType.Banner1;
        ((ViewGroup) findViewById(R.id.banner)).addView(provider.createInstance().createBannerView());
    }

    /**
     * The action broadcast no longer reaches this activity once it is gone.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(controller.actionReceiver);
        super.onDestroy();
    }

    /**
     * Back shows the exit interstitial when it is ready; its listener finishes once the ad is over.
     * When asking or showing the ad throws, the app finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            // currentAd is null until an ad exists, and then back finishes at once.
            if (controller.currentAd != null && controller.currentAd.isReady()) {
                controller.currentAd.show();
                return;
            }
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    public void onPageClicked(int position) {
        // The new dialog replaces the one unlockTarget held. Decline only dismisses it.
        unlockTarget.dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.rate_unlock_title)
                .setMessage(R.string.rating_dialog_text)
                .setPositiveButton(R.string.accept, new DialogTarget.RateClickListener(unlockTarget))
                .setNegativeButton(R.string.decline, null)
                .show();
    }

    /**
     * Called while the controller is being built, so the dialogs are shown once onCreate is done.
     */
    @Override
    public void onPrompt(final PromptAction action) {
        pager.post(new Runnable() {
            @Override
            public void run() {
                if (action == PromptAction.UNLOCK_DIALOG) {
                    // Only the prompt opened this way is recorded as a show. A tap on a locked
                    // page opens it without recording.
                    new AdFrequencyTracker(WallpaperActivity.this).recordShow();
                    onPageClicked(pager.getCurrentItem());
                } else if (action == PromptAction.PLUS_DIALOG) {
                    PlusOneButton button = new PlusOneButton(WallpaperActivity.this);
                    button.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(),
                            new PlusOneClickListener(controller));
                    new AlertDialog.Builder(WallpaperActivity.this)
                            .setMessage(R.string.plus_hint)
                            .setView(button)
                            .show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the store by request code. resultCode and data are not read.
        new AdShownStore(this).onResult(requestCode);
    }
}
