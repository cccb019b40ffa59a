/*
 * Hashes a string's UTF-8 bytes with the named MessageDigest algorithm and returns the digest as
 * lowercase hex, two characters per byte. A null input returns null, and an unknown algorithm
 * returns the empty string instead of throwing.
 */
package com.symelin.ads;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public final class HashUtil {


    private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        try {
            for (byte b : bytes) {
                // "%02x" prints a negative byte as its unsigned value, e.g. -1 gives "ff" and 10
                // gives "0a", so every byte yields exactly two characters.
                formatter.format("%02x", b);
            }
            return formatter.toString();
        } finally {
            formatter.close();
        }
    }

    static String hash(String algType, String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algType);
            digest.reset();
            byte[] bytes = text.getBytes("UTF-8");
            digest.update(bytes);
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // falls through to the empty result
        } catch (UnsupportedEncodingException e) {
            // falls through to the empty result
        }
        return "";
    }

}
