/* Stand-in for AppLovin MAX (see README, stand-ins): the reward a rewarded ad grants. */
package com.applovin.mediation;

public class MaxReward {
    private final int amount;
    private final String label;

    public MaxReward(int amount, String label) {
        this.amount = amount;
        this.label = label;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "MaxReward{" + amount + " " + label + "}";
    }
}
