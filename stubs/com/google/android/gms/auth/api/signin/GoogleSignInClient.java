/*
 * Stand-in for Google Sign-In (see README, stand-ins): starts the stand-in sign-in screen and signs
 * the account out again.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** An Intent for SignInStandInActivity, carrying what the options ask for. */
    public Intent getSignInIntent() {
        Intent intent = new Intent(context, SignInStandInActivity.class);
        intent.putExtra(SignInStandInActivity.EXTRA_ID_TOKEN_REQUESTED, options.isIdTokenRequested());
        intent.putExtra(SignInStandInActivity.EXTRA_SERVER_CLIENT_ID, options.getServerClientId());
        intent.putExtra(SignInStandInActivity.EXTRA_EMAIL_REQUESTED, options.isEmailRequested());
        return intent;
    }

    /** Forgets the last signed-in account. */
    public Task<Void> signOut() {
        GoogleSignIn.prefs(context).edit().clear().apply();
        return Tasks.forResult(null);
    }
}
