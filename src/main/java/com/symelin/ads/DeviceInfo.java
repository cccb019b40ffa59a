/*
 * Lazily created singleton holding platform, SDK level, manufacturer, model and carrier name from
 * the first getInstance call. Later calls ignore their context and return that same snapshot.
 */
package com.symelin.ads;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Map;
import java.util.TreeMap;

public final class DeviceInfo {

	/** Simple singleton */
	private static DeviceInfo instance = null;

	private final String sdkVersion = "5.14";
	public int sdkInt;
	public String manufacturer;
	public String carrier;
	public String model;
	public String platform;
	private Map<String, String> extras;

	private DeviceInfo(Context context) {
		this.platform = "android";
		this.sdkInt = Build.VERSION.SDK_INT;
		this.manufacturer = Build.MANUFACTURER;
		this.model = Build.MODEL;
		this.extras = new TreeMap<String, String>();
		// Carrier comes from the TelephonyManager network operator name and is read once here.
		this.carrier = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
	}

	public static DeviceInfo getInstance(Context context) {
		// The null check is not synchronized.
		if (instance == null)
			instance = new DeviceInfo(context);

		return instance;
	}

	/**
	 * Static, so callers such as ImpressionRequest get the SDK version without building an
	 * instance. It returns the same literal as the sdkVersion field.
	 */
	public static String getSdkVersion() {
		return "5.14";
	}
}
