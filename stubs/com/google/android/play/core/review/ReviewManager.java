/*
 * Stand-in for Play In-App Review (see README, stand-ins): a() requests a ReviewInfo,
 * b(activity, info) launches the review flow.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import k.c.a.e.a.e.e;

public interface ReviewManager {

    /** requestReviewFlow */
    e<ReviewInfo> a();

    /** launchReviewFlow */
    e<Void> b(Activity activity, ReviewInfo reviewInfo);
}
