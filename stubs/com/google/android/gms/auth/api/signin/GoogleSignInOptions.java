/*
 * Stand-in for Google Sign-In (see README, stand-ins): what a sign-in asks for (an ID token for a
 * server client id, the email address).
 */
package com.google.android.gms.auth.api.signin;

/**
 * Records whether an ID token and an email are asked for, and the server client id. The Builder
 * copies a base and sets these, and GoogleSignInClient reads them.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null, false);

    private final boolean idTokenRequested;
    private final String serverClientId;
    private final boolean emailRequested;

    private GoogleSignInOptions(boolean idTokenRequested, String serverClientId, boolean emailRequested) {
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.emailRequested = emailRequested;
    }

    boolean isIdTokenRequested() {
        return idTokenRequested;
    }

    String getServerClientId() {
        return serverClientId;
    }

    boolean isEmailRequested() {
        return emailRequested;
    }

    public static final class Builder {
        private boolean idTokenRequested;
        private String serverClientId;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions base) {
            idTokenRequested = base.idTokenRequested;
            serverClientId = base.serverClientId;
            emailRequested = base.emailRequested;
        }

        public Builder requestIdToken(String serverClientId) {
            this.idTokenRequested = true;
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            this.emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenRequested, serverClientId, emailRequested);
        }
    }
}
