package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shared by the ad network stand-ins in stubs/ (the networks' SDKs can't be had): when a request
 * gets an ad, when the answer comes, and the plain view that a stand-in ad shows.
 */
public final class StandInAd {

    /**
     * A request gets an ad when it names a key and the device is online.
     */
    public static boolean hasFill(Context context, String key) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return key != null && key.trim().length() > 0 && info != null && info.isConnected();
    }

    /**
     * The networks answer later on the main looper, never inside the call.
     */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * A line of text that says it is a stand-in ad of the network.
     */
    public static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.rgb(0x1A, 0x3C, 0x6E));
        label.setPadding(24, 24, 24, 24);
        return label;
    }

    /**
     * Shows the interstitial: a tap on its text is a click, its button (or Back) closes it.
     */
    public static Dialog show(Activity activity, String network, Runnable clicked, Runnable closed) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = label(activity, "Stand-in ad of " + network + "\n(tap to visit)");
        text.setOnClickListener(v -> clicked.run());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(text);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        return dialog;
    }
}
