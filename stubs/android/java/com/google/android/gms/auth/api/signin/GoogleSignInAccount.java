// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms.auth.api.signin), written for
// this project from its callers (Login): the tokens SignInActivity made for the email it was given.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;
    private final String serverAuthCode;

    GoogleSignInAccount(String idToken, String serverAuthCode) {
        this.idToken = idToken;
        this.serverAuthCode = serverAuthCode;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
