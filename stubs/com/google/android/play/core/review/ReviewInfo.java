/*
 * Stand-in for Play In-App Review (see README, stand-ins): the permission to show one review flow,
 * handed out by ReviewManager.requestReviewFlow().
 */
package com.google.android.play.core.review;

public final class ReviewInfo {

    private final String packageName;
    private final long requestedAtMillis;

    ReviewInfo(String packageName, long requestedAtMillis) {
        this.packageName = packageName;
        this.requestedAtMillis = requestedAtMillis;
    }

    @Override
    public String toString() {
        return "ReviewInfo{packageName=" + packageName + ", requestedAtMillis=" + requestedAtMillis + "}";
    }
}
