/*
 * Pairs an ad configuration with its URL, storing an empty string when the URL given is null.
 */
package com.symelin.ads;

public final class AdRequest2 {

    public AdConfig adConfig;
    public String adUrl;

    public AdRequest2(AdConfig adConfig, String adUrl) {
        this.adConfig = adConfig;
        this.adUrl = adUrl != null ? adUrl : "";
    }
}
