/*
 * Public holder of a createDrawable method declared to return a ColorDrawable.
 */
package com.lanvotec.sdk.ui;

import android.graphics.drawable.ColorDrawable;

public class DrawableProvider {

    public ColorDrawable createDrawable() {
        throw null;
    }

}
