/*
 * Collects through reflection the int values of every field in ResourceIds.DrawableIds whose name
 * starts with "background", and silently skips any field that can't be read as an int.
 */
package com.symelin.ads;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class BackgroundIds {

    public static ArrayList<Integer> collectBackgroundIds() {

        ResourceIds.DrawableIds colors = new ResourceIds.DrawableIds();
        // getDeclaredFields returns fields in no specified order, so the order of the returned
        // list isn't guaranteed either.
        Field[] fields = ResourceIds.DrawableIds.class.getDeclaredFields();
        ArrayList<Integer> ids = new ArrayList<Integer>();

        for (Field field : fields) {
            if (field.getName().startsWith("background")) {
                try {
                    ids.add(field.getInt(colors));
                } catch (Exception ex) {
                    // ignore
                }
            }
        }

        return ids;
    }
}
