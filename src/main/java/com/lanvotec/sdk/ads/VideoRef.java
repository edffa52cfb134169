/*
 * Holds one VideoManager in a static field shared across the app.
 */
package com.lanvotec.sdk.ads;

import com.lanvotec.sdk.video.VideoManager;

public class VideoRef {
    public static VideoManager videoManager;
}
