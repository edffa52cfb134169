package com.lanvotec.sdk;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Accepts the end of the review flow without checking or retrying.
 */
class ReviewFlowListener implements OnCompleteListener<Void> {
    final ReviewRequestListener owner;

    ReviewFlowListener(final ReviewRequestListener reviewRequestListener) {
        this.owner = reviewRequestListener;
    }

    @Override
    public void onComplete(final Task<Void> task) {
        // Nothing to do once the review flow has finished.
    }
}
