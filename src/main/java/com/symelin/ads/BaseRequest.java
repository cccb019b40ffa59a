package com.symelin.ads;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * A request to the house ad server: send() runs it on the calling thread, execute() on its own.
 */
public abstract class BaseRequest {

    /**
     * Base address of the ad server: the "adServer" default-preference, else the string resource.
     */
    public static String getServerUrl(Context context) {
        // Callers append a path directly, as in "config/", so the value needs its trailing slash.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("adServer", context.getString(awe.some.hackerback.R.string.adServer));
    }

    public final void execute() {
        // The thread takes its name from getRequestName; any throwable, including one left after
        // the last retry, is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    send();
                } catch (Throwable t) {
                    AdLogger.logError();
                }
            }
        }, getRequestName()).start();
    }

    /**
     * Runs the request; when shouldRetry() says so, a failed one is tried up to twice more.
     */
    public final void send() throws ConfigException, IOException, JSONException {
        // attempt counts retries: the first try plus at most two more, three calls in all.
        // JSONException is not caught, so it is never retried.
        int attempt = 0;
        while (true) {
            try {
                sendRequest();
                return;
            } catch (ConfigException | IOException e) {
                if (!shouldRetry() || ++attempt > 2) throw e;
            }
        }
    }

    protected static HttpURLConnection openConnection(URL url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Ten seconds each for connecting and reading.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod(method);
        conn.setRequestProperty("Content-Type", "application/json");
        // Only POST enables output, which writeBody needs before getOutputStream will work.
        if ("POST".equals(method)) conn.setDoOutput(true);
        return conn;
    }

    protected static void writeBody(HttpURLConnection conn, String body) throws IOException {
        OutputStream os = conn.getOutputStream();
        os.write(body.getBytes("UTF-8"));
        os.close();
    }

    protected abstract void sendRequest() throws ConfigException, IOException, JSONException;

    protected abstract boolean shouldRetry();

    protected abstract String getRequestName();
}
