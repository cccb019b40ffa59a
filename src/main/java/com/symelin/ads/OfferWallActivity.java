/*
 * Shows a web view container shared through AdController as a full-screen activity, and keeps it
 * in step with the activity's lifecycle. onCreate takes the controller and its container and
 * registers this activity as its change listener; onResume attaches the container, registers the
 * controller's connectivity receiver and sends a "viewableChange" message with isViewable true,
 * and onPause undoes each step and sends false. Orientation comes from a setting string, read from
 * the intent or pushed later through onOrientationSettingChanged, which sets orientationMode; an
 * OrientationListener then turns sensor angles into requests through that mode. Back presses
 * follow a stored preference, and ad lifecycle callbacks switch the window's keep-screen-on flag.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.supersonicads.sdk.data.AdUnitsState;

public class OfferWallActivity extends Activity implements WebViewController.WebViewControllerChangeListener, AdLifecycleListener {
	
    private static final String TAG = OfferWallActivity.class.getSimpleName();
	private RelativeLayout rootLayout;
	private FrameLayout containerLayout;
	/**
	 * One params object, reused for setContentView on the root and for every addView of the
	 * container in onResume.
	 */
	final RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	private WebViewController webViewController;
	   /**
	    * Read from the "productType" intent extra and compared case-insensitively with the enum
	    * names OfferWall and BrandConnect.
	    */
	   private String productType;
	   private AdUnitsState adUnitsState;
	   
	/**
	 * 0 portrait, 1 landscape, 2 follow the sensor freely; set by applyOrientationSetting. At -1
	 * no switch case in OrientationListener matches, so the sensor changes nothing.
	 */
	public int orientationMode = -1;
	public int deviceOrientation = -1;
	/**
	 * Last value passed to the platform by the overriding setRequestedOrientation; it starts at
	 * -1, which equals SCREEN_ORIENTATION_UNSPECIFIED, so a first request for that value is
	 * filtered out.
	 */
	public int currentOrientation = -1;
	/**
	 * Set when onCreate finds the container still attached elsewhere and finishes, so that
	 * onDestroy detaches it.
	 */
	private boolean finishPending=false;
	private OrientationListener orientationListener;
	/**
	 * The orientation most recently chosen; OrientationListener writes it and re-applies it even
	 * when no case assigns a new value.
	 */
	private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	
    @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       this.requestWindowFeature(Window.FEATURE_NO_TITLE);
       getWindow().setFlags(
               WindowManager.LayoutParams.FLAG_FULLSCREEN, 
               WindowManager.LayoutParams.FLAG_FULLSCREEN);
       AdController adController =   AdController.getInstance(this);
       this.webViewController = adController.webViewController;
       int webViewId = 1;      
       // Id 1 marks the controller's view; removeWebViewFromRoot looks for this id before removing
       // the container.
       this.webViewController.setId(webViewId);
       this.webViewController.setOnWebViewControllerChangeListener(this);
       this.productType = this.getIntent().getStringExtra("productType");
       // For the offer wall, a saved bundle carries state under "state", written by
       // onSaveInstanceState; the state is restored into the controller. On a fresh start the
       // controller's current unitsState is taken instead.
       if ( !TextUtils.isEmpty(this.productType) && OfferWallSettings.AdProductType.OfferWall.toString().equalsIgnoreCase(this.productType)) {
           if ( savedInstanceState != null ) {
               AdUnitsState unitsState = savedInstanceState.getParcelable("state");
               if ( unitsState != null ) {
            	   this.adUnitsState = unitsState;
                   this.webViewController.restoreState(unitsState);
               }   this.finish();
           } else {
               adUnitsState = this.webViewController.unitsState;
           }
       }
       // Only for BrandConnect is this activity registered as the controller's video events
       // listener, which drives the keep-screen-on callbacks at the end of the class.
       if ( !TextUtils.isEmpty(this.productType) && OfferWallSettings.AdProductType.BrandConnect.toString().equalsIgnoreCase(this.productType)) {
    	   this.webViewController.setVideoEventsListener(this);
       }
       this.rootLayout = new RelativeLayout(this);
	this.setContentView(this.rootLayout, this.fullScreenParams);
	this.containerLayout = this.webViewController.containerView;
	// The root layout is new and empty here, so the check passes; if the shared container still
	// has a parent from another screen, this instance finishes and leaves the detaching to
	// onDestroy.
	if (this.rootLayout.findViewById(webViewId) == null) {
		ViewParent parent = this.containerLayout.getParent();
		if (parent != null) {
			this.finishPending = true;
			this.finish();
		}
	}
	
       // Built here but enabled only in onResume, and only when the device can detect orientation.
       orientationListener = new OrientationListener(this);
       Intent intent = this.getIntent();
       String orientation = intent.getStringExtra("orientation_set_flag");
       intent.getIntExtra("rotation_set_flag", 0);
       // A missing "orientation_set_flag" extra gives null, which leaves the orientation
       // untouched.
       this.applyOrientationSetting(orientation);
   }
   
   /**
    * Maps a setting string, case-insensitively, to a lock and an orientationMode. Example:
    * "landscape" locks to landscape for the current rotation and sets mode 1; an unknown string
    * changes nothing.
    */
   private void applyOrientationSetting(String orientationSetting) {
       if ( orientationSetting == null ) {
           return;
       }

       if ( "landscape".equalsIgnoreCase(orientationSetting) ) {
           this.setLandscapeOrientation();
           orientationMode = 1;
           return;
       }

       if ( "portrait".equalsIgnoreCase(orientationSetting) ) {
           this.setPortraitOrientation();
           orientationMode = 0;
           return;
       }

       if ( "application".equalsIgnoreCase(orientationSetting) ) {
           orientationMode = 2;
           return;
       }

       if ( "device".equalsIgnoreCase(orientationSetting) ) {
           // With auto-rotate off (or the setting absent, read as 0) the screen is locked to
           // portrait and orientationMode keeps its previous value; with it on, mode 2 lets the
           // sensor listener rotate freely.
           if (Settings.System.getInt(
                   this.getContentResolver(),
                   Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
               this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
               this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
           } else {
               orientationMode = 2;
           }
           return;
       }
   }
   
   @Override
   public void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);
       
       if ( !TextUtils.isEmpty(this.productType) && 
               OfferWallSettings.AdProductType.OfferWall.toString().equalsIgnoreCase(this.productType)) {
           // The flag is set on the state before it is stored under the same "state" key that
           // onCreate reads back.
           adUnitsState.mw = true;
           outState.putParcelable("state", adUnitsState);
       }
   }
   
   @Override
   protected void onResume() {
       super.onResume();
       // onPause detaches the container, so it has no parent here; addView throws if a child
       // already has a parent, which is why the detach in onPause must stay.
       this.rootLayout.addView(this.containerLayout, this.fullScreenParams);

       if ( this.webViewController != null ) {
           // Paired with unregisterReceiver in onPause, so the connectivity receiver is live only
           // while the activity is in the foreground.
           this.registerReceiver(
                   this.webViewController.connectionReceiver, 
                   new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
           // Runs only on API 11 and above, one past GINGERBREAD_MR1; any Throwable from the
           // controller is swallowed so the rest of onResume still runs.
           if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
               try {
                   this.webViewController.onResume();
               } catch (Throwable e) {
               }
           }

           // Tells the page that the main web view is now viewable; onPause sends the same message
           // with false.
           this.webViewController.sendMessage(
                   WebViewController.createMessage(
                           "viewableChange", 
                           WebViewController.createMessage(
                                   "webview", 
                                   "main", 
                                   null, null, null, null, 
                                   "isViewable", 
                                   true)));
       }
       if (this.orientationListener != null && this.orientationListener.canDetectOrientation()) {
		this.orientationListener.enable();
	}
    AudioManager audioManager=(AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
    // Transient focus pauses other audio while the activity is shown, and onPause gives the focus
    // back.
    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,  AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);	
   }

   @Override
   protected void onPause() {
       super.onPause();
       AudioManager audioManager=(AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
       // Releases the transient focus requested in onResume.
       audioManager.abandonAudioFocus(null);
     
       if ( this.webViewController != null ) {
           try {
               this.unregisterReceiver(this.webViewController.connectionReceiver);
           } catch (IllegalArgumentException e) {
               // receiver was not registered
           } catch (Exception e) {
           }
           if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
               try {
                   this.webViewController.onPause();
               } catch (Throwable e) {
               }
           }

           this.webViewController.sendMessage(
                   WebViewController.createMessage(
                           "viewableChange", 
                           WebViewController.createMessage(
                                   "webview", 
                                   "main", 
                                   null, null, null, null, 
                                   "isViewable", 
                                   false)));
       }   
       // The container is detached on every pause so the next onResume can attach it again to this
       // root.
       this.removeWebViewFromRoot();
        if (this.orientationListener != null) {
		this.orientationListener.disable();
	}
   }
   
   @Override
   protected void onDestroy() {
       super.onDestroy();     
       // Only a finish triggered in onCreate needs this, since onPause has already detached the
       // container in the normal path.
       if (this.finishPending) {
		  removeWebViewFromRoot();
	}	
       if (this.webViewController != null) {
    	   // The controller is shared through AdController, so clearing its listener stops it from
    	   // calling back into this destroyed activity.
    	   this.webViewController.setState(WebViewController.WebViewState.Gone);
		this.webViewController.controllerChangeListener = null;
	}

   }
   /**
    * Removes the container only when its parent holds a view with id 1, the id given to the
    * controller's view in onCreate.
    */
   private void removeWebViewFromRoot() {
		if (this.rootLayout != null) {
			ViewGroup parent = (ViewGroup) this.containerLayout.getParent();
			if (parent.findViewById(1) != null) {
				parent.removeView(this.containerLayout);
			}
		}
	}
   @Override
   public void onBackPressed() {
       // The stored value "0" blocks back, "1" allows it, and any other number, including the
       // default "2", sends a "nativeNavigationPressed" back message to the page instead. A
       // non-numeric value makes parseInt throw NumberFormatException.
       String backButtonStateStr = SharedPreferencesHelper.getInstance().preferences.getString("back_button_state", "2");
       int backButtonStateValue = Integer.parseInt(backButtonStateStr);
       OfferWallSettings.BackButtonState backButtonState = backButtonStateValue == 0 ? OfferWallSettings.BackButtonState.BLOCK
               : backButtonStateValue == 1 ? OfferWallSettings.BackButtonState.ALLOW : OfferWallSettings.BackButtonState.NOTIFY;
       switch (backButtonState) {
       case BLOCK:
           break;
       case ALLOW:
           super.onBackPressed();
           break;
       case NOTIFY: 
           if ( this.webViewController != null ) {
               this.webViewController.sendMessage(
                       WebViewController.createMessage(
                               "nativeNavigationPressed", 
                               WebViewController.createMessage(
                                       "action", 
                                       "back", 
                                       null, null, null, null, 
                                       null, 
                                       false)));
           }
           break;
       default:
           break;
       }
   }
   
   @Override
   protected void onUserLeaveHint() {
       super.onUserLeaveHint();
   }   
   
   private void setLandscapeOrientation() {
		// Rotations 0 and 90 map to landscape, and rotations 180 and 270 map to reverse landscape.
		int rotation = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		if (rotation == Surface.ROTATION_0) {
			this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (rotation == Surface.ROTATION_180) {
			this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		} else if (rotation == Surface.ROTATION_270) {
			this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		} else if (rotation == Surface.ROTATION_90) {
			this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

	}
   
   /**
    * Rotation 180 alone gives reverse portrait; rotations 0, 90 and 270 all give portrait.
    */
   private void setPortraitOrientation() {
       // Only the four rotations request an orientation. Any other value leaves it unchanged.
       int rotation = DeviceOrientationHelper.getDisplayRotation(this);
       if ( rotation == Surface.ROTATION_0 ) {
    	   this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
           this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       } else if ( rotation == Surface.ROTATION_180 ) {
    	   this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
           this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
       } else if ( rotation == Surface.ROTATION_90 ) {
    	   this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
           this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       } else if ( rotation == Surface.ROTATION_270 ) {
    	   this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
           this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       }
   }
   
   @Override
   public final void closeActivity() {
	   // runOnUiThread runs the task at once on the UI thread, or posts it there from any other
	   // thread, so finish happens on the UI thread.
	   this.runOnUiThread(new Runnable() {
           @Override
           public final void run() {
        	   OfferWallActivity.this.finish();
           }
       });
   }

   @Override
   public final void onOrientationSettingChanged(String orientation) {
       this.applyOrientationSetting(orientation);
   }

   
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
       // While the controller shows a custom view, back hides it through the chrome client and
       // returns true, so the press is consumed here and not passed to the default handling.
       if ( keyCode == KeyEvent.KEYCODE_BACK && 
               this.webViewController.customView != null ) {
           this.webViewController.chromeClient.onHideCustomView();
           return true;
       } else {
           return super.onKeyDown(keyCode, keyEvent);
       }
   }
   /**
    * Calls the platform only when the value differs from the last one, so the sensor listener can
    * request the same orientation on every reading without repeated calls.
    */
   @Override
	public void setRequestedOrientation(int orientation) {     
		if (this.currentOrientation != orientation) {
			this.currentOrientation = orientation;
			super.setRequestedOrientation(orientation);
		}
	}
	/**
	 * Turns sensor angles into a requested orientation by angle band and orientationMode, stores
	 * it in the activity's requestedOrientation, and applies it through the filtered
	 * setRequestedOrientation.
	 */
	final class OrientationListener extends OrientationEventListener {
		
		public int naturalOrientation = Configuration.ORIENTATION_PORTRAIT;
		public int initialOrientation = Configuration.ORIENTATION_PORTRAIT;

		public OrientationListener(OfferWallActivity activity) {
			super(activity, SensorManager.SENSOR_DELAY_NORMAL);
			// Captured once, when the listener is built. Later branches compare the natural
			// orientation and the starting configuration to landscape.
			this.naturalOrientation = DeviceOrientationHelper.getNaturalOrientation(activity);
			this.initialOrientation = activity.getResources().getConfiguration().orientation;
		}

		@Override
		public final void onOrientationChanged(int orientation) {
			// ORIENTATION_UNKNOWN skips every band and falls through to the last line, which
			// re-requests the previous value and is therefore filtered out.
			if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
				
				// Band around 90 degrees. Example: a reading of 100 in mode 1 gives reverse
				// landscape; in mode 2 on a natural-portrait device it also gives reverse
				// landscape.
				if (orientation > 45 && orientation <= 135) {
					switch (OfferWallActivity.this.orientationMode) {
					case 0: {
						OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
						break;
					}
					case 1: {
						OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
						break;
					}
					case 2: {
						if (this.naturalOrientation == Configuration.ORIENTATION_LANDSCAPE) {
							OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
						} else {
							OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
						}
						break;
					}
					}
					OfferWallActivity.this.setRequestedOrientation(OfferWallActivity.this.requestedOrientation);
					return;
				}
				// Band around 180 degrees. Example: 200 in mode 0 on a natural-portrait device
				// gives portrait, while mode 2 on the same device gives reverse portrait.
				if (orientation > 135 && orientation <= 225) {
					switch (OfferWallActivity.this.orientationMode) {
					case 0: {
						if (this.naturalOrientation == Configuration.ORIENTATION_LANDSCAPE) {
							OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
						} else {
							OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
						}
						break;
					}
					case 1: {
						OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
						break;
					}
					case 2: {
						if (this.naturalOrientation == Configuration.ORIENTATION_LANDSCAPE) {
							if (this.initialOrientation == Configuration.ORIENTATION_LANDSCAPE) {
								OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
							} else {
								OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
							}
						} else {
							OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
						}
						break;
					}
					}
					OfferWallActivity.this.setRequestedOrientation(OfferWallActivity.this.requestedOrientation);
					return;
				}
				// This band does not return early; its value is applied by the call at the end of
				// the method.
				if (orientation > 225 && orientation <= 315) { // ~270 degrees
					switch (OfferWallActivity.this.orientationMode) {
					case 0: {
						OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
						break;
					}
					case 1: {
						OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
						break;
					}
					case 2: {
						if (this.naturalOrientation == Configuration.ORIENTATION_LANDSCAPE) {
							if (this.initialOrientation == Configuration.ORIENTATION_LANDSCAPE) {
								OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
							} else {
								OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
							}
						} else {
							OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
						}
						break;
					}
					}
				} else {
					// Covers both ends of the circle, 0 to 45 and 316 to 359. Example: 10 in mode
					// 2 on a natural-portrait device gives portrait.
					if (orientation <= 45 || orientation > 315) { // ~0 degrees
						switch (OfferWallActivity.this.orientationMode) {
						case 0: {
							if (this.naturalOrientation == Configuration.ORIENTATION_LANDSCAPE) {
								OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
							} else {
								OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							}
							break;
						}
						case 1: {
							OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
							break;
						}
						case 2: {
							if (this.naturalOrientation == Configuration.ORIENTATION_LANDSCAPE) {
								if (this.initialOrientation == Configuration.ORIENTATION_LANDSCAPE) {
									OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
								} else {
									OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
								}
							} else {
								OfferWallActivity.this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							}
							break;
						}
						}
					}
				}
			}
			// Reached by the band near 270 and 0 degrees and by unknown readings; with mode -1 no
			// case matched, so the earlier value is requested again.
			OfferWallActivity.this.setRequestedOrientation(OfferWallActivity.this.requestedOrientation);
		}
	}

	@Override
	public final void onLoaded() {
		this.runOnUiThread(new Runnable() {

			@Override
			public final void run() {
				// Keep-screen-on is set when an ad loads or is shown, and cleared on dismiss, start
				// or failure.
				OfferWallActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}

	@Override
	public final void onDismiss() {
		// Runs on the UI thread because window flags are changed there.
		this.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				OfferWallActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}
	@Override
	public final void onShown() {
		this.runOnUiThread(new Runnable() {
			@Override
			public final void run() {				
				OfferWallActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}
	@Override
	public final void onStarted() {
		// Starting clears the keep-screen-on flag that onLoaded or onShown may have set.
		this.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				OfferWallActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}
	@Override
	public final void onFailed() {
		// A failure clears the flag too, so the screen can turn off as usual after a failed ad.
		this.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				OfferWallActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}
}
