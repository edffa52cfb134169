package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class ResetClickListener implements View.OnClickListener {
    final DebugActivity activity;

    ResetClickListener(DebugActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View view) {
        AdManager.signOut2();
    }
}
