package com.lanvotec.sdk;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Starts the in-app review flow once the review request completes.
 */
final class ReviewRequestListener implements c.g.b.e.a.e.a_2<ReviewInfo> {
    final com.google.android.play.core.review.c_2 reviewManager;
    final Activity activity;


    ReviewRequestListener(final com.google.android.play.core.review.c_2 reviewManager, final Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public void a(final c.g.b.e.a.e.e<ReviewInfo> task) {
        // When task.d() is false, nothing happens and nothing is reported.
        if (task.d()) {
            ReviewInfo reviewInfo = task.b();
            c.g.b.e.a.e.e<Void> flowTask = reviewManager.a(activity, reviewInfo);
            flowTask.a(new ReviewFlowListener(this));
        }
    }
}
