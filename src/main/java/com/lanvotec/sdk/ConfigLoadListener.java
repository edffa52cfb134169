/*
 * Single-method callback handed a PlacementConfig annotated as never null.
 */
package com.lanvotec.sdk;

import androidx.annotation.NonNull;

public interface ConfigLoadListener {
    public abstract void onConfigLoaded(@NonNull PlacementConfig config);
}
