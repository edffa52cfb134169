/*
 * Stand-in for the Facebook SDK (see README, stand-ins): routes activity results to the Facebook
 * callbacks registered for their request codes.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** True when a registered callback handled the result. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
