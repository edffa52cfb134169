/*
 * Second step of an in-app review request: once the ReviewInfo task completes successfully, the
 * stored ReviewManager launches the review flow on the stored activity and ReviewFlowListener
 * receives its completion. The activity is captured at construction and used as is when the task
 * completes.
 */
package com.lanvotec.sdk;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    final ReviewManager reviewManager;
    final Activity activity;


    ReviewRequestListener(final ReviewManager reviewManager, final Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public void onComplete(final Task<ReviewInfo> task) {
        // When task.isSuccessful() is false, nothing happens and nothing is reported.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            flowTask.addOnCompleteListener(new ReviewFlowListener(this));
        }
    }
}
