/*
 * Sorts ad units by ascending total impressions taken from ItemRanking, and breaks ties by each
 * unit's position in the list given at construction.
 */
package com.symelin.ads;

import java.util.Comparator;
import java.util.List;

final class IndexOrderComparator implements Comparator<AdUnit> {
    final List<AdUnit> originalOrder;

    IndexOrderComparator(List<AdUnit> originalList) {
        originalOrder = originalList;
    }

    @Override
    public int compare(AdUnit lhs, AdUnit rhs) {
        Integer i1 = ItemRanking.getTotalImpressions(lhs);
        Integer i2 = ItemRanking.getTotalImpressions(rhs);

        // entries with the same count are ordered by their position in the original list
        if (i1.equals(i2)) {

            // indexOf is a linear scan using equals, so each tie costs time proportional to the
            // list's length. A unit missing from the list gets -1 and sorts before every listed
            // unit with the same count.
            int lhsIndex = originalOrder.indexOf(lhs);
            int rhsIndex = originalOrder.indexOf(rhs);

            return Integer.valueOf(lhsIndex).compareTo(rhsIndex);
        }

        return i1.compareTo(i2);
    }
}
