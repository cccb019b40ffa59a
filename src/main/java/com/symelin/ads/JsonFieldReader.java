/*
 * Returns the string field "c" of a JSON response, for example "x" from {"c":"x"}. It returns null
 * for null input, unparsable JSON or a missing field, since getString throws JSONException then.
 */
package com.symelin.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldReader {
	public static String extractCode(String response) {
		if (response != null) {
			try {
				JSONObject json = new JSONObject(response);
				return json.getString("c");
			} catch (JSONException e) {}
		}
		return null;
	}
}
