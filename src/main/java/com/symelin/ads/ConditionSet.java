package com.symelin.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions AdCheckService asks before it prompts; any eligible one vetoes the prompt.
 */
public final class ConditionSet {

    public Context context;
    public List<Eligibility> conditions = new ArrayList<Eligibility>();

    public ConditionSet(Context context) {
        this.context = context;
        // The list keeps this order, and because it is public a caller may add more conditions.
        conditions.add(new AdShowCondition());
        conditions.add(new FrequencyCapChecker());
        conditions.add(new NotExpiredCondition());
        conditions.add(new ObfuscationCheck());
    }
}
