package com.symelin.ads;

import android.app.Activity;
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
        final long publisherId = com.symelin.ads.AdConfigManager.getInstance().getConfig().publisherId;
        String requestBodyJSON;
        HttpURLConnection conn = null;

        try {
            final URL url = new URL(getServerUrl(AppContext.getContext()) + "adImpression/" + publisherId);

            final Activity activity = AppContext.getContext();

            final JSONObject json = new JSONObject();
            json.put("p", placementId);
            json.put("i", data.unitId);
            json.put("vc", ItemRanking.getTotalImpressions(data));
            json.put("pa", activity.getPackageName());
            json.put("or", OrientationDetector.detectOrientation().name());
            json.put("a", Settings.Secure.getString(activity.getContentResolver(), "android_id"));
            json.put("ai", ItemRanking.getAdId(activity));
            json.put("lat", ItemRanking.isLatencyFlagged(activity));
            json.put("uw", NetworkUtil.getConnectionStatus(activity));
            json.put("no", ((TelephonyManager) activity.getSystemService("phone")).getNetworkOperator());
            json.put("non", ((TelephonyManager) activity.getSystemService("phone")).getNetworkOperatorName());

            json.put("c", CountryDetector.getCountryCode(activity));
            json.put("l", LocaleInfo.getLocale(activity));
            json.put("v", VersionInfo.getVersion());
            json.put("s", DisplayUtils.getScreenDiagonal(activity));
            json.put("ma", Build.MANUFACTURER);
            json.put("mo", Build.MODEL);
            json.put("cp", Build.CPU_ABI);

            json.put("sv", DeviceInfo.getSdkVersion());
            json.put("st", AppContext.getSdkType());

            requestBodyJSON = json.toString();
            conn = openConnection(url, "POST");
            writeBody(conn, requestBodyJSON);

            final int responseCode = conn.getResponseCode();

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
