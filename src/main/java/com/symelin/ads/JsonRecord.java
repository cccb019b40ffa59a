package com.symelin.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record read from a JSON object; a text that is not JSON gives an empty one.
 */
public class JsonRecord {

    protected JSONObject json;

    public JsonRecord() {
        json = new JSONObject();
    }

    public JsonRecord(String text) {
        try {
            // Text that is not a JSON object gives an empty record instead of an exception.
            json = new JSONObject(text);
        } catch (JSONException e) {
            json = new JSONObject();
        }
    }

    public String getString(String key) {
        // A missing key gives null, not an empty string; a non-string value comes back as its
        // string form.
        return json.optString(key, null);
    }
}
