/*
 * When its single method a is invoked, it starts the login flow through the owning activity's
 * launchFacebookLogin.
 */
package com.lanvotec.sdk.ui;

class FacebookLoginCallback implements com.facebook.E.b_2 {
    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.launchFacebookLogin();
    }
}
