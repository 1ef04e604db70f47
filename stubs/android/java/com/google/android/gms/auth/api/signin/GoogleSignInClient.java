// Stand-in for Google Sign-In's GoogleSignInClient (com.google.android.gms.auth.api.signin), written for
// this project from its callers (BaseActivity, Login): its sign-in intent opens SignInActivity.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_WANTS_EMAIL, options.email)
                .putExtra(SignInActivity.EXTRA_ID_TOKEN_CLIENT, options.idTokenClientId)
                .putExtra(SignInActivity.EXTRA_AUTH_CODE_CLIENT, options.authCodeClientId);
    }
}
