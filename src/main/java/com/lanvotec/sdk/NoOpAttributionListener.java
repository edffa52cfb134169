/*
 * Adjust attribution listener whose only callback does nothing.
 */
package com.lanvotec.sdk;

import com.adjust.sdk.za;

final class NoOpAttributionListener implements za {

    @Override
    public void a(com.adjust.sdk.K attribution) {

    }
}
