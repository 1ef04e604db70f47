// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin), written for this
// project from its callers (BaseActivity, Login). No Google service answers here: the sign-in screen is
// SignInActivity (in this folder), which asks for the account's email; nobody is signed in on their own.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The status code of a sign-in the user left without choosing an account. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account SignInActivity handed back in its result, or a failed Task (ApiException) if none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(SignInActivity.EXTRA_EMAIL)) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(SignInActivity.EXTRA_ID_TOKEN),
                data.getStringExtra(SignInActivity.EXTRA_AUTH_CODE)));
    }
}
