package com.symelin.ads;

import org.json.JSONException;

public interface JsonErrorListener {

    /**
     * Called with the response body
     *
     * @param body the response body as a string
     * @throws JSONException if the body cannot be parsed
     */
    void onResponse(final String body) throws JSONException;

    /**
     * Called on errors
     *
     * @param status status code
     * @param error  textual description of the error
     */
    void onError(final int status, final String error);
}
