/*
 * Orders ConfigItem entries by descending price for the sorts in CheckEntryCallback.
 */
package com.lanvotec.sdk;

import com.lanvotec.sdk.RemoteConfig.ConfigItem;

import java.util.Comparator;

class ScoreComparator implements Comparator<ConfigItem> {
    final CheckEntryCallback owner;

    ScoreComparator(final CheckEntryCallback callback) {
        this.owner = callback;
    }

    @Override
    public int compare(final ConfigItem cfg1, final ConfigItem cfg2) {
        // Comparing the sign of the difference instead of casting it to int keeps small gaps, such
        // as 1.25 versus 1.2, from collapsing to 0.
        double result = cfg1.price - cfg2.price;
        if (result > 0) {
            return -1;
        } else if (result < 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
