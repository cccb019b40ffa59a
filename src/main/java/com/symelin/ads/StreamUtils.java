/*
 * Reads a whole stream as UTF-8 text into one string.
 */
package com.symelin.ads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamUtils {

    public static String readAll(InputStream stream) {
        BufferedReader reader = null;
        StringBuffer responseData = null;
        try {
            responseData = new StringBuffer();
            reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, so "a\nb" comes back as "ab".
                responseData.append(line);
            }
            return responseData.toString();
        } catch (IOException e) {
            AdLogger.logError();
            // A read failure is logged and yields an empty string, so callers cannot tell it from
            // an empty stream.
            return "";
        } finally {
            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped InputStream.
                    reader.close();
                } catch (IOException e) {
                    AdLogger.logError();
                }
            }
        }
    }
}
