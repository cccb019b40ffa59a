package com.symelin.ads;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The encoding of the saved config file: Base64 of its UTF-8 JSON.
 */
public final class ConfigCodec {

    public static String encode(String plain) {
        // NO_WRAP keeps the output on one line; decode uses the same flag and throws
        // IllegalArgumentException on bad Base64.
        return Base64.encodeToString(plain.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), Charset.forName("UTF-8"));
    }
}
