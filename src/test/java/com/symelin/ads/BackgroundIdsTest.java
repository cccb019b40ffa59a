/*
 * Checks that collectBackgroundIds returns 66 ids with no duplicates, by comparing the list size
 * with the size of a HashSet of the same ids. It also checks that every id decodes to a non-null
 * bitmap from the application's resources, using the resource name as the failure message.
 */
package com.symelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class BackgroundIdsTest {

    @Test
    public void everyBackgroundIdDecodesFromTheBuiltResources() {
        ArrayList<Integer> ids = BackgroundIds.collectBackgroundIds();
        assertEquals(66, ids.size());
        assertEquals(66, new HashSet<Integer>(ids).size());

        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (int id : ids) {
            assertNotNull(resources.getResourceName(id), BitmapFactory.decodeResource(resources, id));
        }
    }
}
