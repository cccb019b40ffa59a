/*
 * Reports an ad click to the server by POSTing a JSON body to "adClick/<publisherId>" under the
 * base server URL, through the sendRequest hook of BaseRequest. The caller must set placement and
 * adInfo before the request runs, because reading adInfo.unitId fails on null. The body combines
 * the click (placement, unit id, total impressions) with device, network, locale and SDK facts
 * read from the shared activity. A status of 500 or above raises ConfigException, and shouldRetry
 * tells the base class not to retry.
 */
package com.symelin.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdClickTask extends BaseRequest {

    /**
     * Placement sent with the click
     */
    public String placement;

    /**
     * Information about the ad that was clicked
     */
    public AdUnit adInfo;

    @Override
    protected final void sendRequest() throws ConfigException, IOException, JSONException {
        HttpURLConnection conn = null;
        try {
            // The publisher id is read from the current config and becomes the last path segment
            // of the URL.
            long publisherId = AdConfigManager.getInstance().getConfig().publisherId;
            URL url = new URL(getServerUrl(AppContext.getContext()) + "adClick/" + publisherId);
            // The same shared activity drives the server URL and every device lookup below.
            Activity activity = AppContext.getContext();
            JSONObject body = new JSONObject();
            body.put("p", placement);
            body.put("i", adInfo.unitId);
            // "vc" carries the total impressions counted for this ad unit by ItemRanking.
            body.put("vc", ItemRanking.getTotalImpressions(adInfo));
            body.put("pa", activity.getPackageName());
            body.put("or", OrientationDetector.detectOrientation().name());
            body.put("a", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            body.put("ai", ItemRanking.getAdId(activity));
            body.put("lat", ItemRanking.isLimitAdTrackingEnabled(activity));
            body.put("uw", NetworkUtil.getConnectionStatus(activity));
            body.put("no", ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator());
            body.put("non", ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
            body.put("c", CountryDetector.getCountryCode(activity));
            body.put("l", LocaleInfo.getLocale(activity));
            body.put("v", VersionInfo.getVersion());
            body.put("s", DisplayUtils.getScreenDiagonal(activity));
            body.put("ma", Build.MANUFACTURER);
            body.put("mo", Build.MODEL);
            body.put("cp", Build.CPU_ABI);
            body.put("sv", DeviceInfo.getSdkVersion());
            body.put("st", AppContext.getSdkType());
            // The connection is opened only after the body is complete. An exception while
            // gathering fields leaves conn null, so the finally block skips disconnect.
            conn = openConnection(url, "POST");
            writeBody(conn, body.toString());
            int status = conn.getResponseCode();
            // Only 5xx responses count as failures. For example, a 404 returns normally and the
            // click is treated as sent.
            if (status >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                throw new ConfigException("Server Error : " + status);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected final boolean shouldRetry() {
        // A failed click report is not retried.
        return false;
    }

    @Override
    protected final String getRequestName() {
        return "AdClick";
    }

}
