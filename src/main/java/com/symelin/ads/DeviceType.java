/*
 * Two device kinds, each with a one-letter code, P or T.
 */
package com.symelin.ads;

public enum DeviceType {
    PHONE("P"),
    TABLET("T");

    public String code;
    DeviceType(String code) {
        this.code = code;
    }
}
