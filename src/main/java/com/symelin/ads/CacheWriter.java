package com.symelin.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image of a unit in one orientation from the config's image address ("ba") into
 * its cache file, then tells AppContext that an ad may be ready.
 */
public final class CacheWriter {

    public AdUnit unit;
    public Orientation orientation;

    public final void write() {
        HttpURLConnection conn = null;
        try {
            Context ctx = AppContext.getContext();
            // unit and orientation must be set first; the file is imageBaseUrl plus
            // "<creativeId>_<orientation>.png", such as "42_PORT.png".
            URL url = new URL(AdConfigManager.getInstance().getConfig().imageBaseUrl + unit.creativeId + "_" + orientation + ".png");
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 is logged and leaves the cache file untouched.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AdLogger.logWarning();
                return;
            }
            // read it all first, so that no half-written file counts as cached
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) image.write(chunk, 0, n);
            in.close();
            OutputStream os = ctx.openFileOutput(CacheKeyBuilder.build(unit, orientation), Context.MODE_PRIVATE);
            os.write(image.toByteArray());
            os.close();
            // Runs only after the file is closed, so a ready check finds the whole image.
            AppContext.checkReady();
        } catch (Exception e) {
            AdLogger.logError();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
