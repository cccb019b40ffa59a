package com.symelin.ads;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Checks whether this class declares a field with the stored name
 */
public final class ObfuscationCheck implements Eligibility {

    /**
     * Looks for a field named by this value declared on this class itself.
     */
    private static String FIELD_NAME = "OBF";

    @Override
    public boolean isEligible(Context context) {
        Field f;
        try {
            f = this.getClass().getDeclaredField(FIELD_NAME);
        } catch (NoSuchFieldException e) {
            return false;
        }
        // getDeclaredField never returns null, so reaching here always means true.
        return f != null;
    }
}
