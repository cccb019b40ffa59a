package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (stubs/): the stand-in ads serve every device alike.
 */
public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {

        /**
         * The id is ignored here; Google's builder registers a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
