/*
 * Shows one ad unit full screen. The intent extras "ad" (the unit id) and "p" (the placement)
 * select it, and onCreate builds the whole view tree in code and hands it to an AdOverlay
 * controller. The optional extras "wt", "fs" and "suf" set the title bar, fullscreen and system UI
 * flags before any content is set. The static visible flag is raised as creation starts and
 * lowered only in onDestroy when the activity is finishing, so isVisible speaks for any instance.
 * Back presses dismiss the ad through the controller and cancel its placement task, and onDestroy
 * walks the stored root view to drop its drawables and children.
 */
package com.symelin.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class AdActivity extends Activity {

    /**
     * Reference to the main "view" containing elements
     */
    private View rootView;

    /**
     * The controller holding the displayed ad and its views
     */
    private AdOverlay controller;

    /**
     * Put to true once android's back button has closed the ad
     */
    private boolean backPressed = false;

    /**
     * Get visibility status
     *
     * @return true while this activity is displayed
     */
    public static boolean isVisible() {
        // The flag is static, so the answer covers whichever instance exists. It stays true after
        // a destroy that is not finishing, such as a configuration change.
        return visible;
    }

    /**
     * Static variable to keep track of ad display
     */
    static private boolean visible = false;

    /**
     * Called when activity is created. Interpret intent flags and build the ad UI
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every Throwable from the steps below, including the helper calls, is caught at the end,
        // logged and ends the activity instead of crashing the app.
        try {
            // This is set before any early finish. The flag is still cleared for those paths,
            // because a finished activity reaches onDestroy with isFinishing true.
            visible = true;
            super.onCreate(savedInstanceState);
            // If no context has been registered yet, this activity becomes the shared one, which
            // AdClickTask later reads through AppContext.getContext.
            if (AppContext.getContext() == null) {
                AppContext.setActivity(this);
            }
            Bundle b = getIntent().getExtras();
            // Both "ad" and "p" are required. If either is missing, the else branch logs a warning
            // and finishes without building anything.
            if (b != null && b.containsKey("ad") && b.containsKey("p")) {
                long adId = b.getLong("ad");
                String placement = b.getString("p");

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                //hide the title bar if requested
                if (b.containsKey("wt") && b.getBoolean("wt")) {
                    // requestWindowFeature has to run before setContentView, which is why all
                    // window setup comes before the layout is built and set further down.
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                }

                //if activity should be full screen, set flags
                if (b.containsKey("fs") && b.getBoolean("fs")) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                //if sdk version is at least KitKat and system ui flags have been passed, apply them to the decor view
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && b.containsKey("suf")) {
                    // Worked case: suf = HIDE_NAVIGATION | IMMERSIVE becomes HIDE_NAVIGATION |
                    // IMMERSIVE_STICKY, and all other bits are kept. With the sticky variant, bars
                    // swiped into view hide again by themselves instead of clearing the flags.
                    int suiFlags = b.getInt("suf");
                    //replace the immersive flag with the immersive sticky flag
                    if ((suiFlags & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0) {
                        suiFlags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE;
                        suiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    }
                    getWindow().getDecorView().setSystemUiVisibility(suiFlags);
                }

                AdUnit ad = AdSlotFactory.createUnit(adId);

                // The ad is shown only when its orientation is BOTH or matches the current one. A
                // PORT-only ad on a landscape screen finishes here, so rootView stays null and
                // onDestroy has nothing to recycle.
                if (ad.orientation == Orientation.BOTH || ad.orientation == OrientationDetector.detectOrientation()) {
                    controller = new AdOverlay(this, ad, placement);
                } else {
                    finish();
                    return;
                }

                RelativeLayout layout = new RelativeLayout(controller.activity);
                // The background is black with its alpha taken from OverlayStyle. Making the
                // layout clickable means taps on the dimmed area are consumed by it.
                layout.setBackgroundColor(Color.argb(OverlayStyle.getBackgroundAlpha(controller.activity), 0, 0, 0));
                layout.setClickable(true);
                // adImage may be null. In that case the image view below gets no bitmap and no
                // click listener, but it is still added to the frame.
                Bitmap adImage = AdImageLoader.load(controller.activity, controller.adData);

                controller.overlay = new AdBannerView(controller.activity);
                // The overlay is given fixed id 4242 and the badge button id 4243.
                controller.overlay.setId(4242);
                controller.overlay.normalIcon = controller.toScaledDrawable(CloseIcons.getNormal());
                controller.overlay.pressedIcon = controller.toScaledDrawable(CloseIcons.getPressed());
                AdBannerView frame = controller.overlay;
                // The close icon is forced on. invalidate is called only when the flag actually
                // changes, so the frame redraws with the icon.
                if (!frame.iconVisible) {
                    frame.iconVisible = true;
                    frame.invalidate();
                }
                // Close events raised by the frame reach the controller through ListenerAdapter.
                controller.overlay.closeListener = new ListenerAdapter(controller);

                //pad the frame according to the screen metrics
                View frameView = controller.overlay;
                ScreenSize metrics = ScreenSize.detect(frameView.getContext());
                // Left, right and bottom use densityScale * 26 dp, and top uses layoutScale * 26
                // plus bottomMargin. Each scaled value is truncated to int before conversion.
                // Example at display density 2.0: densityScale 1.5 gives 39 dp = 78 px per side;
                // layoutScale 1.2 gives 31 dp, plus bottomMargin 10 gives 41 dp = 82 px on top.
                int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (metrics.densityScale * 26.0),
                        frameView.getContext().getResources().getDisplayMetrics());
                int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        (int) (metrics.layoutScale * 26.0) + metrics.bottomMargin,
                        frameView.getContext().getResources().getDisplayMetrics());
                int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (metrics.densityScale * 26.0),
                        frameView.getContext().getResources().getDisplayMetrics());
                int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (metrics.densityScale * 26.0),
                        frameView.getContext().getResources().getDisplayMetrics());
                frameView.setPadding(left, top, right, bottom);

                ImageView adView = new ImageView(controller.activity);
                adView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                if (adImage != null) {
                    // Adjusting bounds together with FIT_CENTER scales the creative to fit the
                    // padded frame while keeping its aspect ratio.
                    adView.setAdjustViewBounds(true);
                    adView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    adView.setImageBitmap(adImage);
                    // Taps on the creative go through ClickTrackingListener, which is given the
                    // controller.
                    adView.setOnClickListener(new ClickTrackingListener(controller));
                }
                frame.addView(adView);

                //loading bar shown at the bottom of the frame
                controller.container = new RelativeLayout(controller.activity);
                controller.container.setBackgroundColor(Color.BLACK);
                RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                loadingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                controller.container.setLayoutParams(loadingParams);
                ProgressBar bar = new ProgressBar(controller.activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setIndeterminate(true);
                int barPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F,
                        controller.activity.getResources().getDisplayMetrics());
                bar.setPadding(barPadding, barPadding, barPadding, barPadding);
                RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bar.setLayoutParams(barParams);
                controller.container.addView(bar);
                // The loading bar is visible only while shownAt is set.
                if (controller.shownAt == null) {
                    controller.container.setVisibility(View.INVISIBLE);
                }
                frame.addView(controller.container);

                controller.overlay.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // The overlay fills the layout and is added before the badge. A RelativeLayout
                // draws later children on top, so the badge stays visible over the ad.
                layout.addView(controller.overlay);

                //small badge button in the bottom right corner
                Button badgeButton = new Button(controller.activity);
                badgeButton.setId(4243);
                badgeButton.setBackgroundDrawable(new BitmapDrawable(BadgeImage.getBitmap()));
                RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                badgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The badge is 70 x 10 dp with 5 dp margins at the bottom right. At density 3 that
                // is 210 x 30 px with 15 px margins.
                badgeParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0F,
                        controller.activity.getResources().getDisplayMetrics());
                badgeParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F,
                        controller.activity.getResources().getDisplayMetrics());
                badgeParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F,
                        controller.activity.getResources().getDisplayMetrics());
                badgeParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F,
                        controller.activity.getResources().getDisplayMetrics());
                badgeButton.setLayoutParams(badgeParams);
                // Taps on the badge are handled by StoreLinkClickListener, which is given the
                // controller.
                badgeButton.setOnClickListener(new StoreLinkClickListener(controller));
                layout.addView(badgeButton);

                controller.view = layout;
                controller.activity.setContentView(controller.view,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The whole layout fades in from fully transparent to opaque over 400 ms.
                Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                fadeIn.setDuration(400L);
                controller.view.startAnimation(fadeIn);
                // rootView is stored only after every step has succeeded, so onDestroy recycles
                // only a completely built tree.
                rootView = controller.view;

            } else {
                AdLogger.logWarning();
                finish();
            }
        } catch (Throwable e) {
            // Any failure during setup is logged and ends the activity, leaving rootView null.
            AdLogger.logError();
            finish();
        }
    }

    /**
     * Android's back button has been pressed
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes the activity by itself;
        // closing is left to controller.dismiss.
        try {
            // Once a back press has closed the ad, later presses do nothing.
            if (!backPressed) {
                boolean closed;
                //back is ignored within 5 seconds after loading started
                if (controller.shownAt != null && System.currentTimeMillis() - controller.shownAt <= 5000L) {
                    closed = false;
                } else {
                    // After dismissing, the running placement task is flagged as cancelled and its
                    // thread is interrupted so its work can stop.
                    controller.dismiss();
                    if (controller.placement != null) {
                        AdPlacement task = controller.placement;
                        task.cancelled = true;
                        task.thread.interrupt();
                    }
                    closed = true;
                }
                backPressed = closed;
            }
        } catch (Throwable e) {
            // If an exception occurs before backPressed is assigned, the flag is unchanged and the
            // next press tries again.
            AdLogger.logError();
        }
    }

    /**
     * Releases the views when the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a finishing destroy clears the static flag. A destroy caused by a configuration
        // change leaves it true for the next instance.
        if (isFinishing()) {
            visible = false;
        }

        try {
            // Clearing rootView after recycling makes a second pass a no-op.
            if (rootView != null) {
                recycleViews(rootView);
                rootView = null;
            }
        } catch (Throwable e) {
            AdLogger.logError();
        }
    }

    /**
     * Attempt to recycle all graphical components
     *
     * @param anView the view to recycle
     */
    private void recycleViews(View anView) {
        anView.setBackgroundDrawable(null);
        if(anView.getBackground() != null) {
            anView.getBackground().setCallback(null);
        }
        // The image drawable's callback is detached before the drawable is removed, so the
        // drawable stops pointing back at this view.
        if (anView instanceof ImageView) {
            if (((ImageView) anView).getDrawable() != null)
                ((ImageView) anView).getDrawable().setCallback(null);
            ((ImageView) anView).setImageDrawable(null);
        }
        if (anView.getResources() != null) {
            anView.getResources().flushLayoutCache();
        }
        anView.destroyDrawingCache();
        // Children are recycled depth-first before removeAllViews runs. Removing them first would
        // leave getChildAt nothing to visit.
        if (anView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) anView).getChildCount(); i++) {
                recycleViews(((ViewGroup) anView).getChildAt(i));
            }
            ((ViewGroup) anView).removeAllViews();
        }
    }
}
