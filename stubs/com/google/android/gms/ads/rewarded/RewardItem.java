/* Stand-in for Google Mobile Ads (see README, stand-ins): the reward a rewarded ad grants. */
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    private final int amount;
    private final String type;

    RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    @Override
    public String toString() {
        return "RewardItem{" + amount + " " + type + "}";
    }
}
