/*
 * Stand-in for Google Sign-In (see README, stand-ins): a signed-in Google account. It travels in
 * the sign-in result Intent as a Bundle and is kept in SharedPreferences as the last signed-in
 * account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

/**
 * Holds one signed-in account as six strings. toBundle and fromBundle carry it in the sign-in
 * result Intent, and save and load keep it in SharedPreferences under the same keys. A missing id
 * in either store means there is no account.
 */
public class GoogleSignInAccount {

    static final String EXTRA_ACCOUNT = "googleSignInAccount";

    private static final String KEY_ID = "id";
    private static final String KEY_ID_TOKEN = "idToken";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_DISPLAY_NAME = "displayName";
    private static final String KEY_GIVEN_NAME = "givenName";
    private static final String KEY_PHOTO_URL = "photoUrl";

    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final String givenName;
    private final String photoUrl;

    GoogleSignInAccount(String id, String idToken, String email, String displayName, String givenName,
                        String photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /**
     * This always returns false here, so no saved or returned account ever counts as expired,
     * unlike the real GoogleSignInAccount, which checks its expiry time.
     */
    public boolean isExpired() {
        return false;
    }

    Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString(KEY_ID, id);
        b.putString(KEY_ID_TOKEN, idToken);
        b.putString(KEY_EMAIL, email);
        b.putString(KEY_DISPLAY_NAME, displayName);
        b.putString(KEY_GIVEN_NAME, givenName);
        b.putString(KEY_PHOTO_URL, photoUrl);
        return b;
    }

    /** Null when the bundle carries no account id. */
    static GoogleSignInAccount fromBundle(Bundle b) {
        if (b == null || b.getString(KEY_ID) == null) {
            return null;
        }
        return new GoogleSignInAccount(b.getString(KEY_ID), b.getString(KEY_ID_TOKEN), b.getString(KEY_EMAIL),
                b.getString(KEY_DISPLAY_NAME), b.getString(KEY_GIVEN_NAME), b.getString(KEY_PHOTO_URL));
    }

    void save(SharedPreferences prefs) {
        prefs.edit()
                .putString(KEY_ID, id)
                .putString(KEY_ID_TOKEN, idToken)
                .putString(KEY_EMAIL, email)
                .putString(KEY_DISPLAY_NAME, displayName)
                .putString(KEY_GIVEN_NAME, givenName)
                .putString(KEY_PHOTO_URL, photoUrl)
                .apply();
    }

    /** Null when nothing is stored. */
    static GoogleSignInAccount load(SharedPreferences prefs) {
        String storedId = prefs.getString(KEY_ID, null);
        if (storedId == null) {
            return null;
        }
        return new GoogleSignInAccount(storedId, prefs.getString(KEY_ID_TOKEN, null),
                prefs.getString(KEY_EMAIL, null), prefs.getString(KEY_DISPLAY_NAME, null),
                prefs.getString(KEY_GIVEN_NAME, null), prefs.getString(KEY_PHOTO_URL, null));
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{id=" + id + ", email=" + email + ", displayName=" + displayName + "}";
    }
}
