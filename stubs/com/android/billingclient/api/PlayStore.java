/*
 * Stand-in for Play Billing (see README, stand-ins): what this device's Play Store account owns.
 * Nothing in the stand-ins or the SDK adds to it: the billing flow always ends unpaid. Only a test
 * in this package puts a paid Purchase here; the purchase query returns it and consuming its token
 * removes it.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PlayStore {

    static final List<Purchase> ownedPurchases = Collections.synchronizedList(new ArrayList<Purchase>());

    private PlayStore() {
    }
}
