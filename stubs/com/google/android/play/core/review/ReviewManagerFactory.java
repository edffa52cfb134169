/*
 * Stand-in for Play In-App Review (see README, stand-ins). create(context) gives a ReviewManager
 * whose request succeeds with a ReviewInfo and whose launch succeeds; every launched flow is kept
 * in launchedReviewFlows for tests.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReviewManagerFactory {

    /** One launched review flow: the activity it was launched from and the ReviewInfo used. */
    public static final class LaunchedReviewFlow {
        public final String activityClassName;
        public final ReviewInfo reviewInfo;

        LaunchedReviewFlow(String activityClassName, ReviewInfo reviewInfo) {
            this.activityClassName = activityClassName;
            this.reviewInfo = reviewInfo;
        }

        @Override
        public String toString() {
            return "LaunchedReviewFlow{" + activityClassName + ", " + reviewInfo + "}";
        }
    }

    /** Every launched review flow, in order. Tests read (and may clear) it. */
    public static final List<LaunchedReviewFlow> launchedReviewFlows =
            Collections.synchronizedList(new ArrayList<LaunchedReviewFlow>());

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        final String packageName = context.getPackageName();
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo(packageName, System.currentTimeMillis()));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launchedReviewFlows.add(new LaunchedReviewFlow(activity.getClass().getName(), reviewInfo));
                return Tasks.forResult(null);
            }
        };
    }
}
