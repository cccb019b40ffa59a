package com.symelin.ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Loads a click link on its own thread; cancelled is set (and the thread interrupted) when the
 * ad is closed meanwhile.
 */
public final class AdPlacement {

    public volatile boolean cancelled = false;
    public Thread thread;

    /**
     * Follows the link's redirects and returns the final address: the first one that is not
     * http(s), such as a market: link, or the one that answers without redirecting.
     */
    public final String fetch(String url) throws IOException {
        // At most 10 hops. After that the last address is returned even if it still redirects.
        for (int hops = 0; hops < 10 && !cancelled; hops++) {
            if (!url.startsWith("http:") && !url.startsWith("https:")) return url;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Redirects are followed by hand so each hop is checked for a non-http target.
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                int status = conn.getResponseCode();
                String location = conn.getHeaderField("Location");
                // Any status outside 300 to 399, or a redirect without Location, ends the chain
                // here.
                if (status < 300 || status >= 400 || location == null) return url;
                // Resolved against the current address, so a relative Location such as /next keeps
                // the host.
                url = URI.create(url).resolve(location).toString();
            } finally {
                conn.disconnect();
            }
        }
        // null tells the caller the ad was closed meanwhile.
        return cancelled ? null : url;
    }
}
