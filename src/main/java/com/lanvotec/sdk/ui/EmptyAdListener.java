/*
 * Callback passed by ShowAdClickListener; both overrides are empty, so every notification it
 * receives is ignored.
 */
package com.lanvotec.sdk.ui;

class EmptyAdListener implements c.d.b.a.b_2 {

    final ShowAdClickListener owner;

    EmptyAdListener(ShowAdClickListener showAdClickListener) {
        this.owner = showAdClickListener;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
    }
}
