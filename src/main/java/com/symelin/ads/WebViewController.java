package com.symelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.supersonicads.sdk.data.AdUnitsState;

import org.json.JSONException;
import org.json.JSONObject;

import awe.some.hackerback.R;

/**
 * The offerwall's web view, shared by every OfferWallActivity through AdController. It shows the
 * offerwall page inside containerView; the page talks back through the "OfferWall" bridge.
 */
public final class WebViewController extends WebView {

    public enum WebViewState {
        Display,
        Gone
    }

    /**
     * Calls from the page to the activity that shows it; they may arrive off the main thread.
     */
    public interface WebViewControllerChangeListener {

        void closeActivity();

        void onOrientationSettingChanged(String orientation);
    }

    public final FrameLayout containerView;
    public final ChromeClient chromeClient = new ChromeClient();
    /**
     * Replaced wholesale by restoreState.
     */
    public AdUnitsState unitsState = new AdUnitsState();
    public View customView;
    public WebViewControllerChangeListener controllerChangeListener;
    private AdLifecycleListener videoEventsListener;
    private WebViewState state = WebViewState.Display;

    /**
     * Tells the page the connection type when connectivity changes.
     */
    public final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Registered receivers run on the main thread, as sendMessage needs. For a type T this
            // sends: if (window.connectionChanged) connectionChanged({"connectionType":"T"});
            sendMessage(createMessage("connectionChanged",
                    createMessage("connectionType", NetworkMonitor.getConnectionType(context), null, null, null, null, null, false)));
        }
    };

    public WebViewController(final Context context) {
        super(context);
        // Both the offerwall page and the OfferWall bridge need JavaScript.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(this.chromeClient);
        // The page reaches this object as window.OfferWall. Bridges apply from the next page load,
        // so this must come before loadUrl.
        addJavascriptInterface(new PageBridge(), "OfferWall");
        // Activities add containerView, not the web view, because full-screen views are placed in
        // it beside the web view.
        this.containerView = new FrameLayout(context);
        this.containerView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The page address is a setting: the preference "offerwallPage" overrides the resource.
        loadUrl(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("offerwallPage", context.getString(R.string.offerwallPage)));
    }

    public void setOnWebViewControllerChangeListener(final WebViewControllerChangeListener listener) {
        this.controllerChangeListener = listener;
    }

    public void setVideoEventsListener(final AdLifecycleListener listener) {
        this.videoEventsListener = listener;
    }

    public void setState(final WebViewState state) {
        this.state = state;
    }

    public void restoreState(final AdUnitsState state) {
        this.unitsState = state;
    }

    /**
     * Runs a message made by createMessage(name, params) in the page; call on the main thread.
     */
    public void sendMessage(final String message) {
        // A javascript: URL runs in the current page. The message must be one complete script, as
        // createMessage makes it.
        loadUrl("javascript:" + message);
    }

    /**
     * The script that calls the page's function of that name with the params, when the page has one.
     */
    public static String createMessage(final String name, final String params) {
        // The guard means a page without the function ignores the message instead of throwing.
        // name is not escaped and must be a plain identifier. Example: ("ping", "{}") gives if
        // (window.ping) ping({});
        return "if (window." + name + ") " + name + "(" + params + ");";
    }

    /**
     * The params of a message as a JSON object; pairs with a null key are left out.
     */
    public static String createMessage(final String key1, final String value1, final String key2, final String value2,
            final String key3, final String value3, final String key4, final boolean value4) {
        // org.json drops a key whose value is null, so a null value is left out like a null key.
        // Example: ("a","1",null,null,null,null,"on",true) gives {"a":"1","on":true}.
        final JSONObject params = new JSONObject();
        try {
            if (key1 != null) {
                params.put(key1, value1);
            }
            if (key2 != null) {
                params.put(key2, value2);
            }
            if (key3 != null) {
                params.put(key3, value3);
            }
            if (key4 != null) {
                params.put(key4, value4);
            }
        } catch (JSONException e) {
        }
        // put throws only for a null name, which the checks exclude, so the result is always a
        // JSON object string.
        return params.toString();
    }

    /**
     * Shows the page's full-screen views (such as a playing video) over the web view.
     */
    public final class ChromeClient extends WebChromeClient {

        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(final View view, final CustomViewCallback callback) {
            // Only one full-screen view at a time. A second one is dismissed at once through its
            // own callback, so the page is not left waiting.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            this.customViewCallback = callback;
            containerView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The web view is hidden so the full-screen view alone fills the container.
            WebViewController.this.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            // This can be called without a matching show; it then has nothing to undo.
            if (customView == null) {
                return;
            }
            containerView.removeView(customView);
            customView = null;
            WebViewController.this.setVisibility(View.VISIBLE);
            // The page is told last, after the web view is visible again.
            this.customViewCallback.onCustomViewHidden();
        }
    }

    /**
     * What the page calls as window.OfferWall; these run on the web view's background thread.
     */
    final class PageBridge {

        /**
         * Bridge methods must be public and annotated, or the page cannot see them.
         */
        @JavascriptInterface
        public void close() {
            // Read once into a local, so the null check and the call see the same listener even if
            // another thread changes the field.
            final WebViewControllerChangeListener listener = controllerChangeListener;
            if (listener != null) {
                // This runs on the bridge thread, so the listener must move any UI work to the
                // main thread.
                listener.closeActivity();
            }
        }

        /**
         * "landscape", "portrait", "application" or "device".
         */
        @JavascriptInterface
        public void setOrientation(final String orientation) {
            final WebViewControllerChangeListener listener = controllerChangeListener;
            if (listener != null) {
                listener.onOrientationSettingChanged(orientation);
            }
        }

        /**
         * "loaded", "shown", "started", "dismiss" or "failed".
         */
        @JavascriptInterface
        public void videoEvent(final String event) {
            final AdLifecycleListener listener = videoEventsListener;
            if (listener == null) {
                return;
            }
            // Matching is exact and case-sensitive; any other string is ignored.
            if ("loaded".equals(event)) {
                listener.onLoaded();
            } else if ("shown".equals(event)) {
                listener.onShown();
            } else if ("started".equals(event)) {
                listener.onStarted();
            } else if ("dismiss".equals(event)) {
                listener.onDismiss();
            } else if ("failed".equals(event)) {
                listener.onFailed();
            }
        }
    }
}
