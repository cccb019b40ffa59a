/*
 * Declares one method that hands back a list of ads.
 */
package com.symelin.ads;

import java.util.ArrayList;

public interface AdListSource {
    ArrayList getAdList();
}
