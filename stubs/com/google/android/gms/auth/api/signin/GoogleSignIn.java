/*
 * Stand-in for Google Sign-In (see README, stand-ins): clients, the last signed-in account (kept in
 * SharedPreferences) and reading the account out of the sign-in screen's result.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;

public final class GoogleSignIn {

    static final String PREFS_NAME = "stand_in_google_sign_in";

    /** The status code of a cancelled sign-in. */
    static final int SIGN_IN_CANCELLED = 1;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The last account signed in on this install, or null when none is (or it was signed out). */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignInAccount.load(prefs(context));
    }

    /**
     * A completed task: the account carried by the sign-in result, which also becomes the last
     * signed-in account; or, when the result carries none (cancelled), an ApiException with status
     * code SIGN_IN_CANCELLED.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = null;
        if (data != null) {
            account = GoogleSignInAccount.fromBundle(data.getBundleExtra(GoogleSignInAccount.EXTRA_ACCOUNT));
        }
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign in cancelled")));
        }
        account.save(prefs(currentApplication()));
        return Tasks.forResult(account);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Context currentApplication() {
        try {
            Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) m.invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
