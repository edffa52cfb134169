package com.lanvotec.sdk;

/**
 * Accepts the end of the review flow without checking or retrying.
 */
class ReviewFlowListener implements c.g.b.e.a.e.a_2<Void> {
    final ReviewRequestListener owner;

    ReviewFlowListener(final ReviewRequestListener reviewRequestListener) {
        this.owner = reviewRequestListener;
    }

    @Override
    public void a(final c.g.b.e.a.e.e<Void> task) {
        // Nothing to do once the review flow has finished.
    }
}
