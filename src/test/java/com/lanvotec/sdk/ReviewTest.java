/*
 * Starts the game, calls SdkManager.requestInAppReview, and waits until the review library records
 * a launched flow. It then checks that exactly one flow was launched, over MainActivity.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void requestInAppReviewLaunchesTheReviewFlowOverTheGame() throws Exception {
        GameHost.startGame(null);

        SdkManager.requestInAppReview();
        // The review request completes asynchronously, so the looper runs until a flow is
        // recorded.
        GameHost.idleUntil(() -> !ReviewManagerFactory.launchedReviewFlows.isEmpty());

        assertEquals(1, ReviewManagerFactory.launchedReviewFlows.size());
        assertEquals(MainActivity.class.getName(), ReviewManagerFactory.launchedReviewFlows.get(0).activityClassName);
    }
}
