/*
 * On click, calls c.d.b.a.d_2.a with the application from AppContextHolder and an EmptyAdListener
 * that ignores every callback.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AppContextHolder;

class ShowAdClickListener implements View.OnClickListener {
    final DebugActivity activity;

    ShowAdClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        c.d.b.a.d_2.a(AppContextHolder.getApplication(), new EmptyAdListener(this));
    }
}
