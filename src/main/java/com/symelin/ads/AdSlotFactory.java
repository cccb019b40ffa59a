package com.symelin.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSlotFactory {

    /**
     * The unit to show j ads from now in the orientation, or null. With a sequence in the config
     * it is the sequence's entry j places after the current position; else the j-th of the units
     * with the fewest impressions. Only enabled units of that orientation or BOTH are shown.
     */
    public static AdUnit createSlot(int j, Orientation orientation) {
        AdConfig config = AdConfigManager.getInstance().getConfig();
        if (config.sequence != null) {
            if (config.sequence.isEmpty()) return null;
            // With cycle index 4, j 1 and a 3-entry sequence, this takes entry (4 + 1) % 3 = 2.
            AdUnit unit = config.findAdUnit(config.sequence.get((ItemRanking.getCycleIndex() + j) % config.sequence.size()));
            // An id missing from the units, disabled, or of the other orientation gives null
            // instead of moving to the next entry.
            return unit != null && isShowable(unit, orientation) ? unit : null;
        }
        List<AdUnit> units = new ArrayList<AdUnit>();
        for (AdUnit unit : config.adUnits) {
            if (isShowable(unit, orientation)) units.add(unit);
        }
        Collections.sort(units, new IndexOrderComparator(config.adUnits));
        // j past the showable units gives null.
        return j < units.size() ? units.get(j) : null;
    }

    /**
     * The unit of the config with this id.
     */
    public static AdUnit createUnit(long unitId) {
        return AdConfigManager.getInstance().getConfig().findAdUnit(unitId);
    }

    private static boolean isShowable(AdUnit unit, Orientation orientation) {
        return unit.enabled && (unit.orientation == Orientation.BOTH || unit.orientation == orientation);
    }
}
