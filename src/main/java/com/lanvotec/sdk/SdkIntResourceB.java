/*
 * Holds one compile-time int constant, which callers inline when compiled.
 */
package com.lanvotec.sdk;

public final class SdkIntResourceB {
    public static final int resourceId = 2131165314;
}
