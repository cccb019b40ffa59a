/*
 * Callback interface taking the position of a clicked page.
 */
package com.symelin.ads;

public interface PageClickListener {
    void onPageClicked(int position);
}
