// Stand-in for Google Sign-In's GoogleSignInOptions (com.google.android.gms.auth.api.signin), written for this
// project from its callers (BaseActivity): what the sign-in asks for (email, ID token, server auth code).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null, null);

    final boolean email;
    final String idTokenClientId;
    final String authCodeClientId;

    private GoogleSignInOptions(boolean email, String idTokenClientId, String authCodeClientId) {
        this.email = email;
        this.idTokenClientId = idTokenClientId;
        this.authCodeClientId = authCodeClientId;
    }

    public static final class Builder {
        private boolean email;
        private String idTokenClientId;
        private String authCodeClientId;

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            idTokenClientId = options.idTokenClientId;
            authCodeClientId = options.authCodeClientId;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            authCodeClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, idTokenClientId, authCodeClientId);
        }
    }
}
