/*
 * Reports an ad impression by POSTing a JSON object to the server URL plus "adImpression/" plus
 * the publisher id. The body holds placement, unit id, impression count, package, orientation,
 * device and advertising ids, network and carrier, country, locale, version, screen size,
 * hardware, and SDK version and type. A 5xx reply raises ConfigException, and other codes are
 * accepted without a check. shouldRetry returns false, and the connection is disconnected in
 * finally on every path.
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

public final class ImpressionRequest extends BaseRequest {

    public String placementId;
    public AdUnit data;

    @Override
    protected final void sendRequest() throws ConfigException, IOException, JSONException {
        // Read before the try, so a failure getting the config propagates with no connection
        // opened.
        final long publisherId = AdConfigManager.getInstance().getConfig().publisherId;
        HttpURLConnection conn = null;

        try {
            final URL url = new URL(getServerUrl(AppContext.getContext()) + "adImpression/" + publisherId);

            // placementId and data must be set before sendRequest. A null data throws
            // NullPointerException when unitId is read below.
            final Activity activity = AppContext.getContext();

            final JSONObject json = new JSONObject();
            json.put("p", placementId);
            json.put("i", data.unitId);
            json.put("vc", ItemRanking.getTotalImpressions(data));
            json.put("pa", activity.getPackageName());
            json.put("or", OrientationDetector.detectOrientation().name());
            json.put("a", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("ai", ItemRanking.getAdId(activity));
            json.put("lat", ItemRanking.isLimitAdTrackingEnabled(activity));
            json.put("uw", NetworkUtil.getConnectionStatus(activity));
            json.put("no", ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator());
            json.put("non", ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());

            json.put("c", CountryDetector.getCountryCode(activity));
            json.put("l", LocaleInfo.getLocale(activity));
            json.put("v", VersionInfo.getVersion());
            json.put("s", DisplayUtils.getScreenDiagonal(activity));
            json.put("ma", Build.MANUFACTURER);
            json.put("mo", Build.MODEL);
            json.put("cp", Build.CPU_ABI);

            json.put("sv", DeviceInfo.getSdkVersion());
            json.put("st", AppContext.getSdkType());

            conn = openConnection(url, "POST");
            writeBody(conn, json.toString());

            final int responseCode = conn.getResponseCode();

            // For example, 500 or 503 throws, while 404 or 200 returns normally.
            if (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                throw new ConfigException("Server Error : " + responseCode);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected final boolean shouldRetry() {
        return false;
    }

    @Override
    protected final String getRequestName() {
        return "AdImpression";
    }
}
