package com.symelin.ads;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * GETs the config of the publisher key from the ad server and hands the answer to its handler:
 * the body of a 200 to onResponse, any other status (or -1 without a connection) to onError.
 * A 5xx answer or a failed connection is tried again.
 */
public final class ConfigUpdateRequest extends BaseRequest {

    public JsonErrorListener handler;

    @Override
    protected final void sendRequest() throws ConfigException, IOException, JSONException {
        Context ctx = AppContext.getContext();
        HttpURLConnection conn = null;
        try {
            // A null key is concatenated as the text "null", giving "config/null".
            URL url = new URL(getServerUrl(ctx) + "config/" + AppKey.getCachedKey(ctx));
            conn = openConnection(url, "GET");
            int status;
            try {
                status = conn.getResponseCode();
            } catch (IOException e) {
                // onError(-1, null) comes on every failed attempt, so up to three times when the
                // retries also fail.
                handler.onError(-1, null);
                throw e;
            }
            // Statuses of 400 and up read the error stream, which may be null; body then stays
            // null.
            InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
            String body = in != null ? StreamUtils.readAll(in) : null;
            if (status == HttpURLConnection.HTTP_OK) {
                handler.onResponse(body);
            } else {
                handler.onError(status, body);
                // Only 5xx throws and is tried again; a 4xx or other non-200 status is reported
                // once and ends the request.
                if (status >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    throw new ConfigException("Server Error : " + status);
                }
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected final boolean shouldRetry() {
        // Retries both IOExceptions and 5xx answers, through the loop in send.
        return true;
    }

    @Override
    protected final String getRequestName() {
        return "ConfigUpdate";
    }
}
