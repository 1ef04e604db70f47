/*
 * Runs a two-stage sign-in screen. In the first stage the typed email is checked with the backend,
 * which returns the organization and the sign-in methods it allows. The organization's details are
 * then loaded and the screen switches to a password form, a Google button, a Microsoft button, or
 * both buttons. Every sign-in path ends in checkFCMToken, which fetches a Firebase messaging token
 * and only then calls loginV2, so each login request carries a token. The SSO-initiated flags and
 * the org-enabled flags are set by the earlier steps and read by loginV2. They decide the login
 * type and whether a password or tokens are sent. A successful login stores the user's details in
 * preferences and opens either the password change screen or the home flow, and server error codes
 * become messages or dialogs.
 */
package com.app.knimbusnewapp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.databinding.LayoutLoginBinding;
import com.app.knimbusnewapp.models.DataResp;
import com.app.knimbusnewapp.models.IntegrationServers;
import com.app.knimbusnewapp.models.LoginResponse;
import com.app.knimbusnewapp.models.ValidatePreLoginResponse;
import com.app.knimbusnewapp.network.ApiManager;
import com.app.knimbusnewapp.network.request.LoginRequest;
import com.app.knimbusnewapp.network.request.ValidatePreLoginRequest;
import com.app.knimbusnewapp.service.AppServiceImpl;
import com.app.knimbusnewapp.service.AuthService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.LoggingError;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds sign-in state between asynchronous callbacks. Its fields are filled by several separate
 * network responses, so what a field holds at any moment depends on which of those steps have
 * already finished.
 */
public class Login extends BaseActivity {

    /**
     * Request code passed to ActivityCompat.requestPermissions and matched again in
     * onRequestPermissionsResult; the two must stay equal or permission results are ignored.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * accessToken and refreshToken come from Google (id token and server auth code) or from the
     * Microsoft web view result. loginV2 sends them instead of the password whenever the
     * organization has either SSO method enabled.
     */
    private String accessToken, refreshToken, loginType, msEmail;

    /**
     * enteredEmail is refreshed from the email field when the pre-login and login requests are
     * built. It is the value the Microsoft account email is compared against.
     */
    private String enteredEmail, user_email;

    private LayoutLoginBinding binding;


    /**
     * Set from the pre-login response, then replaced by the org id in a successful login response.
     * A null or empty value makes loginV2 mark the login as a consortium login.
     */
    String organization_id = null;

    /**
     * Both are true only when the pre-login response carries Boolean.TRUE; a missing value counts
     * as false. Either one being true switches loginV2 from password to token credentials.
     */
    private boolean isOrgGcEnabled = false, isOrgMsEnabled = false;

    /**
     * Starts true and is overwritten by each pre-login response. It picks which dialog is shown
     * for response code 124.
     */
    private boolean orgRemoteAccess = true;

    /**
     * Read raw, without trimming, in loginSubmit. It is sent in the login request for password
     * logins and passed to preferences after a successful login.
     */
    private String password;

    /**
     * Not read or written by the code in this class.
     */
    private boolean flag = false;

    /**
     * Reset to false at the end of the pre-login, login, permission-retry and error-handling
     * paths.
     */
    boolean checkButtonClick = false;

    /**
     * Created in onCreate from the application context, so it is available to every callback that
     * follows.
     */
    private PreferenceManager preference;

    /**
     * Boxed copy of the flag from the login response, checked together with pwdResetDate to decide
     * whether a password change is forced.
     */
    Boolean isPwdResetOnFirstLogin;

    /**
     * The library, login id, reset date and profile fields below are copied from a successful
     * login response and forwarded to the next screen or to preferences.
     */
    String library_id = null;

    String login_id = null;

    /**
     * When the reset-on-first-login flag is set and this is null, the user is sent to the password
     * change screen instead of home.
     */
    Long pwdResetDate = null;

    /**
     * Consortium ids from each successful login are appended here and handed to preferences. The
     * list is never cleared inside this class.
     */
    ArrayList<String> consortiumIdsList = new ArrayList<String>();

    /**
     * Profile fields taken from the login response and placed as extras on the intent that opens
     * BlankActivity.
     */
    String userName, email = null, contact_number = null, profilePic = null, orgnizationName = null;

    /**
     * Taken from the "responseMsg" intent extra. It is shown in onCreate and shown again after
     * every login response that has a response block, for as long as it is non-empty.
     */
    public String errorMsg;

    /**
     * androidId is read before each request. emailEntered is the trimmed email and is set only
     * when the pre-login call returns a non-empty org id. loginV2 uses it to choose the login id
     * type, and the mobile access request sends it.
     */
    String androidId, emailEntered;

    /**
     * Read from an integer resource in onCreate.
     */
    int numberOfItemsOnMobile;

    boolean showLoading = true;

    ///for microsoft and Gmail
    private int RC_SIGN_IN = 333, MS_LOGIN_CODE = 505;

    /**
     * Record which SSO flow is in progress. When both are true, loginV2 sends "microsoft", because
     * the Microsoft check is applied last.
     */
    private boolean isGsuiteLoginInitiated = false, isMSLoginInitiated = false;

    /**
     * Login URL taken from the integration servers when Microsoft sign-in is enabled. While it is
     * empty, the Microsoft button does nothing.
     */
    private String msLoginUrl;


    /**
     * Inflates the view binding and points the shared MyApplication URLs at the string resources.
     * Wires every button and keyboard action, shows any error or success message passed in the
     * intent, and ends by putting the screen into stage one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LayoutLoginBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        preference = new PreferenceManager(getApplicationContext());

        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);

        // These static URLs are read later by other code. libUrl may be replaced by the
        // organization details response in production builds.
        MyApplication.baseUrl = getString(R.string.eLibMobileApiUrl);

        MyApplication.libUrl = getString(R.string.base_url);

        // All three back buttons route through onBackPressed. From any later stage that returns to
        // the email stage rather than closing the screen.
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        binding.btnBackGsuite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        binding.btnBackMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });


        /******************************* Initialize UI Elements ****************************************/

        binding.etEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loginSubmit and getOrganisationByEmail hide the cursor and turn off touch focus,
                // so tapping the field brings them back.
                binding.etEmail.setCursorVisible(true);
                binding.etEmail.setFocusableInTouchMode(true);
            }
        });

        binding.etPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etPassword.setCursorVisible(true);
                binding.etPassword.setFocusableInTouchMode(true);
            }
        });

        Intent msLoginIntent = getIntent();
        if (msLoginIntent != null && "MicrosoftLogin".equalsIgnoreCase(msLoginIntent.getAction())) {
            msLoginIntent.getData();
        }

        // Kept in a field and not just shown, because loginV2 shows it again after each login
        // response.
        errorMsg = getIntent().getStringExtra("responseMsg");
        if (errorMsg != null) {
            showError(errorMsg);
        }

        String errorVal = getIntent().getStringExtra("ERROR_MESSAGE");
        // A second error extra is shown when Utils reports the string as valid, which lets callers
        // use either key.
        if (!Utils.isStringInvalid(errorVal)) {
            showError(errorVal);
        }
        // CALL_BACK_FROM_LOGOUT is a static flag and is cleared here so it is consumed once. Both
        // branches leave the email field empty.
        if (PreferenceManager.CALL_BACK_FROM_LOGOUT) {

            try {

                binding.etEmail.setText("");

                PreferenceManager.CALL_BACK_FROM_LOGOUT = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.etEmail.setText("");
        }

        // A non-empty "successMsg" extra is shown as a snackbar anchored to the root layout.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("successMsg") != null && !extras.getString("successMsg").isEmpty()) {
                showSnackbar(extras.getString("successMsg"), binding.clRoot);
            }
        }


        // Asks for confirmation first. Only the positive button calls getPassword, which sends
        // whatever email is currently in the field.
        binding.tvForgotPswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.makeDelAlert(Login.this, getResources().getString(R.string.reset_pwd_confirmation_message), getResources().getString(
                        R.string.forgot_pwd_text), getResources().getString(R.string.ok_text), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == DialogInterface.BUTTON_POSITIVE) {

                            getPassword();
                        }
                    }
                });
            }
        });

        // IME Done on the password field submits directly. Returning false leaves the event
        // unconsumed, so default editor handling still runs.
        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginSubmit();
                }
                return false;
            }
        });

        // IME Done on the email field clicks Next, so the same lookup handler runs as for a button
        // tap.
        binding.etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.btnNext.performClick();
                }
                return false;
            }
        });

        // Clears both SSO flags before submitting, so loginV2 sends the "default" login type with
        // the typed password.
        binding.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                isGsuiteLoginInitiated = false;
                isMSLoginInitiated = false;
                loginSubmit();
            }
        });

        // Starts stage one, the org lookup for the typed email.
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                getOrganisationByEmail();
            }
        });

        // Marks the Google flow before launching the sign-in intent. The result returns in
        // onActivityResult under RC_SIGN_IN.
        binding.btnLoginGsuite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGsuiteLoginInitiated = true;
                isMSLoginInitiated = false;
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });

        // Opens the stored login URL after URL-decoding it. For example %3A becomes a colon and
        // %2F becomes a slash. WebViewActivity reports back under MS_LOGIN_CODE with tokens, login
        // type and email extras.
        binding.btnLoginMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(msLoginUrl))
                    try {
                        isGsuiteLoginInitiated = false;
                        isMSLoginInitiated = true;
                        Intent intent = new Intent(Login.this, WebViewActivity.class);
                        intent.putExtra("web_url", URLDecoder.decode(msLoginUrl, "UTF-8"));
                        intent.putExtra("is_ms_login", true);
                        intent.putExtra("title","Microsoft Login");
                        startActivityForResult(intent, MS_LOGIN_CODE);


                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(Login.this, "Error", Toast.LENGTH_LONG).show();
                   }
            }
        });

        // Runs after all listeners are in place, so the screen always opens in the email stage.
        setupUIForLogin();
    }

    /**
     * Lower-cases the space-separated scope string and splits it on spaces. With "user.read" it
     * returns a one-element array holding "user.read".
     */
    private String[] getScopes() {
        String scope = "user.read";
        String scopes = scope.toLowerCase();
        return scopes.split(" ");
    }

    /**
     * The Google result is handled whatever the result code is, because failures are read from the
     * task. The Microsoft result is used only when it is RESULT_OK and has data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // The returned task carries either the account or an ApiException, which
            // handleSignInResult unpacks.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            isGsuiteLoginInitiated = true;
            isMSLoginInitiated = false;
            handleSignInResult(task);
        }

        if (requestCode == MS_LOGIN_CODE && resultCode == RESULT_OK && data != null) {
            accessToken = data.getStringExtra("accessToken");
            refreshToken = data.getStringExtra("refreshToken");
            loginType = data.getStringExtra("loginType");
            msEmail = data.getStringExtra("email");
            if (enteredEmail.equalsIgnoreCase(msEmail) && loginType.equalsIgnoreCase("microsoft")) {
                // Forced to true so that loginV2 sends the Microsoft tokens and not a password.
                isOrgMsEnabled = true;
                isGsuiteLoginInitiated = false;
                isMSLoginInitiated = true;
                checkFCMToken(false);

            } else {
                showError("Please login with " + enteredEmail);
            }
        }

    }

    /**
     * A failure is logged with its status code and then passed to proceed as null. proceed does
     * nothing with null, so the screen stays on the Google stage for another attempt.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            proceed(account);
        } catch (ApiException e) {
            Log.w(Login.class.getName(), "signInResult:failed code=" + e.getStatusCode());
            proceed(null);
        }
    }

    /**
     * Maps the Google account onto the shared token fields, with the id token as the access token
     * and the server auth code as the refresh token. It then fetches the messaging token, which
     * leads to loginV2.
     */
    private void proceed(GoogleSignInAccount account) {
        if (account != null) {
            accessToken = account.getIdToken();
            refreshToken = account.getServerAuthCode();
            checkFCMToken(false);
        }
    }


    /**
     * Stage one. Hides the keyboard and checks connectivity through SplashScreen. Requests
     * permissions if both are missing, then calls the pre-login API. An empty email shows the
     * invalid-email message and sends nothing.
     */
    private void getOrganisationByEmail() {
        binding.etEmail.setCursorVisible(false);
        Utils.hideSoftKeyboard(Login.this);

        String email = binding.etEmail.getText().toString();

        // The SplashScreen instance is used only for its connectivity check and its no-network
        // alert.
        SplashScreen splashScreen = new SplashScreen();
        boolean connected = splashScreen.haveNetworkConnection(this);

        if (connected == true) {
            if (email != null && email.length() > 0) {
                // Passed to LoggingError only when the try block below throws.
                Object logArgs[] = {"Login submit", binding.etEmail.getText().toString(), null, getResources()};

                try {
                    // The permission request is asynchronous, so the lookup below still runs at
                    // once. When both permissions are later granted, onRequestPermissionsResult
                    // clicks Next again and the lookup repeats.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

                            checkAndRequestPermissions();
                        }
                    }
                    androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                    callOrgIdByEmailApiV2();

                } catch (Exception e) {
                    try {
                        LoggingError loggingError = new LoggingError();
                        loggingError.execute(logArgs);

                    } catch (Exception e1) {
                        checkButtonClick = false;
                    }
                }

            } else if (email.equals("")) {
                showError(getResources().getString(R.string.email_invalid));

            }
        } else {
            splashScreen.setAlertMessage(Login.this);
        }
    }

    /**
     * Sends the untrimmed email with the type "email" to the pre-login endpoint. The response sets
     * the org flags, org id, remote-access flag and Microsoft URL. Then the organization details
     * are requested, and that call switches the visible stage.
     */
    private void callOrgIdByEmailApiV2() {

        AuthService apiService = ApiManager.getRetroFit().create(AuthService.class);
        // Also stores enteredEmail. The Microsoft result in onActivityResult is compared against
        // this value.
        String email = enteredEmail = binding.etEmail.getText().toString();

        ValidatePreLoginRequest validatePreLoginRequest = new ValidatePreLoginRequest("email", email);
        apiService.validatePreLogin(validatePreLoginRequest).enqueue(new Callback<ValidatePreLoginResponse>() {
            @Override
            public void onResponse(Call<ValidatePreLoginResponse> call, Response<ValidatePreLoginResponse> response) {
                ValidatePreLoginResponse validatePreLoginResponse = response.body();
                if (validatePreLoginResponse != null) {
                    // Boolean.TRUE.equals treats a missing field as false, so a null in the
                    // response never enables SSO.
                    isOrgGcEnabled = Boolean.TRUE.equals(validatePreLoginResponse.getGcEnabled());
                    isOrgMsEnabled = Boolean.TRUE.equals(validatePreLoginResponse.getMsEnabled());
                    organization_id = validatePreLoginResponse.getOrgId();
                    List<IntegrationServers> integrationServers = validatePreLoginResponse.getIntegrationServers();
                    orgRemoteAccess = Boolean.TRUE.equals(validatePreLoginResponse.getOrgRemoteAccess());
                    // emailEntered changes only when an org id came back. Otherwise it keeps its
                    // earlier value.
                    if (organization_id != null && !organization_id.isEmpty())
                        emailEntered = binding.etEmail.getText().toString().trim();

                    // Copied into MyApplication so other screens, preferences and the home intent
                    // see the same flags.
                    MyApplication.isOrgGcEnabled = isOrgGcEnabled;
                    MyApplication.isOrgMsEnabled = isOrgMsEnabled;
                    // Each pass overwrites msLoginUrl, so with two servers the second server's URL
                    // is the one used.
                    if (isOrgMsEnabled && integrationServers != null) {
                        for (int i = 0; i < integrationServers.size(); i++)
                            msLoginUrl = integrationServers.get(i).getLoginUrl();
                    }

                    // In the isCredaiApp build only the org id equal to the credai_org_id resource
                    // is accepted. Any other org gets the registered-email error and no details
                    // call.
                    if (MyApplication.isCredaiApp == false) {
                        MyApplication.orgId = organization_id;
                        // Passing true lets the details callback update MyApplication and the
                        // screen.
                        callGetOrgnizationDetails(organization_id, true);
                    } else if(MyApplication.isCredaiApp == true && getResources().getString(R.string.credai_org_id).equalsIgnoreCase(organization_id)) {
                        MyApplication.orgId = organization_id;
                        callGetOrgnizationDetails(organization_id, true);
                    }else {
                        showError("Please enter registered email address.");
                        binding.btnSignIn.setEnabled(true);
                    }

                } else {
                    showError("Some Connection Issues. Please Try After Sometime.");
                    binding.btnSignIn.setEnabled(true);
                }
                // Re-enables the button and resets the flag after every response, whether or not
                // it had a body.
                binding.btnSignIn.setEnabled(true);
                checkButtonClick = false;
            }

            @Override
            public void onFailure(Call<ValidatePreLoginResponse> call, Throwable t) {
                showError(call + " " + t.getMessage());
            }
        });

    }

    /**
     * Resets the screen to stage one. Only the email group and field are shown, the SSO groups and
     * Microsoft back button are hidden, the default logo is set, and the email field is emptied
     * and re-enabled. onCreate and onBackPressed both rely on this.
     */
    private void setupUIForLogin() {
        binding.groupLoginStage1.setVisibility(View.VISIBLE);
        binding.groupLoginStage2.setVisibility(View.GONE);
        binding.tilEmail.setVisibility(View.VISIBLE);
        binding.groupGsuite.setVisibility(View.GONE);
        binding.groupMs.setVisibility(View.GONE);
        binding.btnBackMs.setVisibility(View.GONE);

        // The isCredaiApp build uses its own drawable as the logo. Both builds fall back to
        // default_library.
        if (MyApplication.isCredaiApp) {
            PicassoTrustAll.getInstance(this).load(R.drawable.favikon)
                    .fit()
                    .placeholder(R.drawable.default_library)
                    .error(R.drawable.default_library).into(binding.imageViewLogo);
        } else {
            PicassoTrustAll.getInstance(this).load(R.drawable.default_library)
                    .fit()
                    .placeholder(R.drawable.default_library)
                    .error(R.drawable.default_library).into(binding.imageViewLogo);
        }
        binding.tvHeader.setText(getResources().getString(R.string.sign_in_header));
        binding.tvSubheader.setText(getResources().getString(R.string.explore_your_mlibrary));
        binding.etEmail.setEnabled(true);
        binding.etEmail.setText("");
    }

    /**
     * Password stage. The email is trimmed but the password is read as typed. The button is
     * disabled before the asynchronous token fetch so repeated taps do not send duplicate logins.
     * The failure paths in checkFCMToken and loginV2 re-enable it.
     */
    private void loginSubmit() {
        binding.etEmail.setCursorVisible(false);
        binding.etPassword.setFocusableInTouchMode(false);
        Utils.hideSoftKeyboard(Login.this);

        String email = binding.etEmail.getText().toString().trim();
        password = binding.etPassword.getText().toString();

        SplashScreen splashScreen = new SplashScreen();
        boolean connected = splashScreen.haveNetworkConnection(this);

        if (connected == true) {
            // Both fields must be non-empty. If both are empty, the email message wins because it
            // is checked first.
            if (email != null && email.length() > 0 && password != null && password.length() > 0) {
                Object logArgs[] = {"Login submit", binding.etEmail.getText().toString(), null, getResources()};

                try {
                    // The same permission handling as stage one applies. After a grant the retry
                    // clicks Sign in, because stage one is no longer visible.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

                            checkAndRequestPermissions();
                        }
                    }
                    androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                    // Disabled here and re-enabled by every error path that follows.
                    binding.btnSignIn.setEnabled(false);

                    checkFCMToken(false);

                } catch (Exception e) {
                    try {
                        LoggingError loggingError = new LoggingError();
                        loggingError.execute(logArgs);

                    } catch (Exception e1) {
                        checkButtonClick = false;
                    }
                }

            } else if (email.equals("")) {
                showError(getResources().getString(R.string.email_invalid));

            } else if (password.equals("")) {
                showError(getResources().getString(R.string.password_invalid));
            }
        } else {
            splashScreen.setAlertMessage(Login.this);
        }
    }


    /**
     * Builds the list of permissions still missing and requests only those. Returns true when
     * nothing is missing and false after asking. For example, if storage is granted and phone
     * state is not, only READ_PHONE_STATE is requested and false is returned.
     */
    private boolean checkAndRequestPermissions() {

        int hasReadPhoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int hasWriteStandard = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<String>();

        if (hasWriteStandard != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (hasReadPhoneState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);

            return false;
        }

        return true;
    }


    /**
     * Both permissions start as granted and the actual results are laid over them. A permission
     * left out of this request therefore counts as granted. For example, if only READ_PHONE_STATE
     * was asked for and allowed, both read as granted and the step is retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions
                    if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ) {
                        checkButtonClick = false;
                        // Repeats whichever step triggered the request. Next is used while the
                        // email stage is visible, Sign in otherwise.
                        if (binding.groupLoginStage1.getVisibility() == View.VISIBLE)
                            binding.btnNext.performClick();
                        else
                            binding.btnSignIn.performClick();
                    } else {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                            showDialogOK("Read Phone State and Write External Storage Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            checkAndRequestPermissions();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        }
    }

    /**
     * Both buttons share one listener. The caller tells them apart by the which argument, as
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(Login.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }


    /**
     * Builds and sends the login request. The type is "microsoft" if that flag is set, else
     * "google" if that one is, else "default". With both flags true the type is "microsoft".
     * Response codes 100, 111, 112 and 113 count as success, and every other code maps to a
     * message or dialog.
     */
    private void loginV2(boolean isClearMobileSession, String fcmToken) {
        AuthService apiService = ApiManager.getRetroFit().create(AuthService.class);

        enteredEmail = binding.etEmail.getText().toString();

        // A global flag that other code reads. It is true when no org id was found, meaning a
        // consortium login.
        AppConstant.LOGIN_WITH_CONSORTIUM_ID = organization_id==null || organization_id.equals("");

        // The Android ID is sent as the device id and saved to preferences only after a successful
        // login.
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        String requestLoginType = isGsuiteLoginInitiated ? "google" : "default";
        requestLoginType = isMSLoginInitiated ? "microsoft" : requestLoginType;

        String loginIdType = isEmail(emailEntered) ? "email" : "mobile";

        LoginRequest loginRequest = new LoginRequest(
                enteredEmail,
                organization_id,
                "",
                deviceId,
                fcmToken,
                requestLoginType,
                loginIdType
        );

        // With either SSO method enabled for the org, the tokens go in place of the password, even
        // if the user typed one.
        if ((!isOrgGcEnabled) && (!isOrgMsEnabled)) {
            loginRequest.setPassword(password);
        } else {
            loginRequest.setAccessToken(accessToken);
            loginRequest.setRefreshToken(refreshToken);
        }

        // Set only on the retry started from the clear-session dialog, after a code 108 response.
        if (isClearMobileSession) {
            loginRequest.setClearMobileSession(true);
        }

        apiService.login(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                if (loginResponse != null) {
                    com.app.knimbusnewapp.models.Response response2 = loginResponse.getResponse();
                    if (response2 != null) {
                        // Any of these four codes is treated as success and goes on to store
                        // details and navigate.
                        if (response2.getResponseCode() == AppConstant.KEY_CODE_100
                                || response2.getResponseCode() == AppConstant.KEY_CODE_111
                                || response2.getResponseCode() == AppConstant.KEY_CODE_112
                                || response2.getResponseCode() == AppConstant.KEY_CODE_113) {

                            DataResp dataResp = loginResponse.getData();
                            library_id = dataResp.getLibraryId();
                            // Replaces the org id from the lookup with the one the server returns.
                            // CallHomePage sends this value on.
                            organization_id = dataResp.getOrgId();
                            profilePic = dataResp.getProfilePic();
                            orgnizationName = dataResp.getOrgName();
                            userName = dataResp.getUserName();
                            email = dataResp.getEmail();
                            contact_number = dataResp.getContactNos();
                            login_id = dataResp.getLoginId();
                            isPwdResetOnFirstLogin = dataResp.isPwdResetOnFirstLogin();
                            pwdResetDate = dataResp.getPwdResetDate();
                            preference.setDeviceId(deviceId);

                            // The ids are appended to the field's list, not copied over it.
                            if (dataResp.getConsortiumIds() != null) {
                                List<String> consortiumIds = dataResp.getConsortiumIds();
                                consortiumIdsList.addAll(consortiumIds);
                            }

                            Date date = new Date();
                            // Stores today's date with the day, full month name and four-digit
                            // year in the default locale.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
                            String formattedDate = sdf.format(date);
                            preference.saveUserLoginDate(formattedDate);

                            // The org name, library id, URLs and SSO flags come from
                            // MyApplication, set by the org details call, and not from the login
                            // response.
                            preference.createLoginDetails(userName, password, email, contact_number,
                                    login_id, MyApplication.orgId, MyApplication.libId,
                                    profilePic, MyApplication.orgName, consortiumIdsList,
                                    MyApplication.libUrl, MyApplication.logoUrl, MyApplication.isOrgGcEnabled,
                                    MyApplication.isOrgMsEnabled, accessToken, refreshToken);

                            // A forced password change happens only for password logins flagged
                            // reset-on-first-login with no reset date recorded. It sets the launch
                            // flag and replaces this screen with the change screen. Every other
                            // success opens home.
                            if (isPwdResetOnFirstLogin && !isOrgMsEnabled && !isOrgGcEnabled) {
                                if (pwdResetDate == null) {
                                    preference.setChangePasswordOnLaunch(true);

                                    Intent intent = new Intent(Login.this, ChangePasswordActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    CallHomePage();
                                }
                            } else {
                                CallHomePage();
                            }
                        } else {
                            // Non-success codes map to fixed messages, server messages or dialogs,
                            // mirroring errorHandler for the JSON-based calls.
                            if (response2.getResponseCode() == AppConstant.KEY_CODE_101) { /*101: MissingInValidInput*/
                                showError(AppConstant.CODE_101_INVALID_INPUT);
                            } else if (response2.getResponseCode() == AppConstant.KEY_CODE_104) { /*104: Invalid Password*/
                                String msg = response2.getResponseMessage();
                                // A positive remaining count is appended. For example, with 2 left
                                // it shows the message followed by "Your remaining attempt is 2."
                                // With 0 it shows only the server message. The password field is
                                // then cleared and focused.
                                int remainingAttempt = loginResponse.getRemainingAttempt();
                                if (remainingAttempt > 0) {
                                    showError(msg + " Your remaining attempt is " + remainingAttempt + ".");
                                } else {
                                    showError(msg);
                                }
                                binding.etPassword.requestFocus();
                                binding.etPassword.setFocusable(true);
                                binding.etPassword.setFocusableInTouchMode(true);
                                binding.etPassword.setText("");
                            } else if (response2.getResponseCode() == AppConstant.KEY_CODE_105) { /*105: Already Session*/
                                showError(AppConstant.CODE_105_ALREADY_LOGGED_IN);
                            } else if (response2.getResponseCode() == AppConstant.KEY_CODE_106) { /*106: Duplicate Contact No.*/
                                showError(AppConstant.CODE_106_DUPLICATE_CONTACT_NO);
                            } else if (response2.getResponseCode() == AppConstant.KEY_CODE_107) { /*107: Not Login On Device*/
                                showError(AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE);
                            } else if (response2.getResponseCode() == AppConstant.KEY_CODE_108) { /*108: Clear Mobile Session*/
                                // Offers to clear the existing mobile session. Confirming repeats
                                // the token fetch and login with the clear flag set.
                                showAndConfirmForClearingMobileSession();
                            } else if (response2.getResponseCode() == AppConstant.KEY_CODE_118) { /*118: Invalid consortium id*/
                                showError(AppConstant.CODE_118_INVALID_CONSORTIUM_ID);
                            } else if (response2.getResponseCode() == AppConstant.KEY_CODE_500) { /*500: Server Error*/
                                showError(AppConstant.CODE_500_SERVER_ERROR);
                            } else if (response2.getResponseCode() == AppConstant.KEY_CODE_120) {
                                showError(response2.getResponseMessage());
                            } else if (response2.getResponseCode() == AppConstant.KEY_CODE_124) {
                                // Code 124 shows either the no-remote-access notice or the
                                // request-access dialog, depending on the flag from the lookup.
                                if (!orgRemoteAccess) {
                                    showDialogForNoRemoteAccess();
                                } else {
                                    showDialogForRequestingMobileAccess();
                                }
                            } else if (response2.getResponseCode() == 163) {
                                binding.errorView.setVisibility(View.VISIBLE);
                                binding.tvError.setText(response2.getResponseMessage());
                                new Handler().postDelayed(() -> hideError(), 20 * 1000);
                            }else{
                                showError(response2.getResponseMessage());
                            }
                            // Re-enabled after any non-success code so the user can try again.
                            binding.btnSignIn.setEnabled(true);
                        }
                        // Because this runs after the mapping above, a non-empty intent error
                        // replaces whatever message was just shown.
                        if (errorMsg != null && !errorMsg.isEmpty()) {
                            showError(errorMsg);
                            binding.btnSignIn.setEnabled(true);
                        }
                        checkButtonClick = false;
                    }
                } else {
                    // Covers a response with no parsed body, such as an unsuccessful HTTP status,
                    // for which Retrofit returns a null body.
                    showError("Some Connection Issues. Please Try After Sometime.");
                    binding.btnSignIn.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                showError(call + " " + t.getMessage());
                binding.btnSignIn.setEnabled(true);
            }
        });

    }

    /**
     * Sends the user and org details to BlankActivity, flagged as coming from login. finish()
     * removes this screen so Back does not return to it.
     */
    public void CallHomePage() {
        Intent intentBlank = new Intent(Login.this, BlankActivity.class);
        intentBlank.putExtra("orgId", organization_id);
        intentBlank.putExtra("email", email);
        // Read back from preferences, where loginV2 saved it just before this call.
        intentBlank.putExtra("deviceId", preference.getDeviceId());
        intentBlank.putExtra("loginId", login_id);
        intentBlank.putExtra("contactNo", contact_number);
        intentBlank.putExtra("libraryId", library_id);
        intentBlank.putExtra("Username", userName);
        intentBlank.putExtra("orgName", orgnizationName);
        intentBlank.putExtra("isOrgMsEnabled", MyApplication.isOrgMsEnabled);
        intentBlank.putExtra("fromLogin", true);
        startActivity(intentBlank);
        finish();
    }


    /*
     * FCM TOKEN MANIPULATION
     */

    private void checkFCMToken(final boolean isClearMobileSession) {
        // Every login path passes through here. The token request is asynchronous. On success the
        // token is saved and loginV2 runs with the clear-session flag passed through. A failed
        // task, a null result or an exception falls through to the server error message and
        // re-enables the button.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (task.isSuccessful()) {
                            try {
                                if (task.getResult() != null) {
                                    String refreshedToken = task.getResult().getToken();
                                    preference.setFcmToken(refreshedToken);

                                    //Login with token
                                    loginV2(isClearMobileSession, refreshedToken);
                                    // Returning here keeps the error below from showing once the
                                    // login request has started.
                                    return;
                                }
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                        // No token, so no login request: say so and let the user try again
                        showError(AppConstant.CODE_500_SERVER_ERROR);
                        binding.btnSignIn.setEnabled(true);
                    }
                });
    }


    /**
     * Error callback for the org details and forgot-password requests. It reads responseCode from
     * the JSON and maps it like loginV2 does. A missing key makes the org.json getters throw,
     * which is why the method declares Exception.
     */
    public void errorHandler(JSONObject results) throws Exception {
        checkButtonClick = false;
        int responseCode = 0;

        // If results is null, instanceof is false and responseCode stays 0.
        if (results instanceof JSONObject) {

            if (results != null) {
                responseCode = results.getInt("responseCode");
            }
        }

        if (responseCode == AppConstant.KEY_CODE_101) { /*101: MissingInValidInput*/

            showError(AppConstant.CODE_101_INVALID_INPUT);
        } else if (responseCode == AppConstant.KEY_CODE_104) { /*104: Invalid Password*/

            String errorMsg = results.getString("responseMessage");
            // remainingAttempt is optional in this JSON. Without it, the plain server message is
            // shown.
            if (results.has("remainingAttempt")) {
                int attempt = results.getInt("remainingAttempt");

                if (attempt > 0) {
                    showError(errorMsg + " Your remaining attempt is " + attempt + ".");
                } else {
                    showError(errorMsg);
                }

            } else {
                showError(errorMsg);
            }

            binding.etPassword.requestFocus();
            binding.etPassword.setFocusable(true);
            binding.etPassword.setFocusableInTouchMode(true);
            binding.etPassword.setText("");
        } else if (responseCode == AppConstant.KEY_CODE_105) { /*105: Already Session*/

            showError(AppConstant.CODE_105_ALREADY_LOGGED_IN);
        } else if (responseCode == AppConstant.KEY_CODE_106) { /*106: Duplicate Contact No.*/

            showError(AppConstant.CODE_106_DUPLICATE_CONTACT_NO);
        } else if (responseCode == AppConstant.KEY_CODE_107) { /*107: Not Login On Device*/

            showError(AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE);
        } else if (responseCode == AppConstant.KEY_CODE_108) { /*108: Clear Mobile Session*/
            showAndConfirmForClearingMobileSession();
        } else if (responseCode == AppConstant.KEY_CODE_118) { /*118: Invalid consortium id*/

            showError(AppConstant.CODE_118_INVALID_CONSORTIUM_ID);
        } else if (responseCode == AppConstant.KEY_CODE_500) { /*500: Server Error*/

            showError(AppConstant.CODE_500_SERVER_ERROR);
        } else if (responseCode == AppConstant.KEY_CODE_120) {

            showError(results.getString("responseMessage"));
        } else if (responseCode == AppConstant.KEY_CODE_124) {

            if (!orgRemoteAccess) {
                showDialogForNoRemoteAccess();
            } else {
                showDialogForRequestingMobileAccess();
            }
        } else if (responseCode == 163) {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.tvError.setText(results.getString("responseMessage"));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideError();
                }
            }, 20 * 1000);
        }
        else {
            showError(results.getString("responseMessage"));
        }

        // The button is re-enabled whatever code arrived.
        binding.btnSignIn.setEnabled(true);
    }

    /**
     * A dialog that cannot be cancelled and has one dismiss button. The transparent window
     * background lets the layout's own shape show.
     */
    private void showDialogForNoRemoteAccess() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_request_mobile_access);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button button1 = dialog.findViewById(R.id.button1);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the message in the error view and posts a hide after 5000 ms. Each call posts its own
     * timer on a new Handler.
     */
    private void showError(String errorMsg) {
        binding.errorView.setVisibility(View.VISIBLE);
        binding.tvError.setText(errorMsg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideError();
            }
        }, 5000);
    }

    /**
     * Hides the view and empties its text, so an old message cannot reappear when the view is
     * shown again.
     */
    private void hideError() {
        binding.errorView.setVisibility(View.GONE);
        binding.tvError.setText("");
    }

    /**
     * button1 dismisses and retries the login with clearMobileSession set to true. button2 only
     * dismisses. Cancelling is turned off, so one of them must be pressed.
     */
    private void showAndConfirmForClearingMobileSession() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_mobile_session);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button button1 = dialog.findViewById(R.id.button1);
        Button button2 = dialog.findViewById(R.id.button2);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(R.string.clear_session_msg);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                checkFCMToken(true);
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * button1 dismisses and sends the mobile access request. button2 only dismisses.
     */
    private void showDialogForRequestingMobileAccess() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_disabled_mobile_access);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button button1 = dialog.findViewById(R.id.button1);
        Button button2 = dialog.findViewById(R.id.button2);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requestMobileAccess();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts the org id and emailEntered to "/addMobileAccessRequest". Code 100 shows a
     * confirmation through the error banner, and error responses go to
     * errorHandlerForMobileAccess.
     */
    private void requestMobileAccess() {
        new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(org.json.JSONObject results) throws Exception {

                if (results != null) {

                    int code = 0;

                    if (results instanceof JSONObject) {
                        if (results != null) {
                            code = results.getInt("responseCode");
                        }

                        if (results != null) {
                            results.getString("responseMessage");
                        }
                    }

                    // Only code 100 produces feedback. Other successful codes show nothing.
                    if (code == AppConstant.KEY_CODE_100) {
                        showError("Request Submitted to Librarian.");
                    }
                }
            }

            @Override
            public void onErrorExecute(org.json.JSONObject results) throws Exception {

                errorHandlerForMobileAccess(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, org.json.JSONObject results) throws Exception {

            }
        }, true).execute(new String[]{"/addMobileAccessRequest", getRequestParameterForRequestMobileAccess(organization_id, emailEntered)});
    }

    /**
     * Code 101 shows the server message, 500 shows the fixed server error, and 128 says the
     * request was already submitted. Any other code shows the server's responseMessage.
     */
    private void errorHandlerForMobileAccess(org.json.JSONObject results) throws Exception {
        int code = 0;
        String message = "";

        if (results instanceof JSONObject) {
            if (results != null) {
                code = results.getInt("responseCode");
            }

            if (results != null) {
                message = results.getString("responseMessage");
            }
        }

        if (code == AppConstant.KEY_CODE_101) { /*101: MissingInValidInput*/

            showError(message);
        } else if (code == AppConstant.KEY_CODE_500) { /*500: Server Error*/
            showError(AppConstant.CODE_500_SERVER_ERROR);
        } else if (code == AppConstant.KEY_CODE_128) { /*128: Request is already submitted*/

            showError("Request is already submitted. Please contact your librarian for any update.");
        }
        else {
            showError(results.getString("responseMessage"));
        }
    }

    /**
     * Produces JSON such as {"orgId":"…","email":"…","isMobileRequest":true,"isRaRequest":true}.
     * Key order follows the HashMap and is not fixed.
     */
    private String getRequestParameterForRequestMobileAccess(String orgId, String emailId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("email", emailId);
        params.put("isMobileRequest", true);
        params.put("isRaRequest", true);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        return json;
    }

    public boolean isEmail(String userName) {

        Pattern pattern;
        Matcher matcher;

        // The anchors ^ and $ make find() behave as a full match.
        String EMAIL_PATTERN = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,15}$";

        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(userName);
        return matcher.find();
    }

    /*
     * Call the orgnization details Api's to fetch the image
     */
    private void callGetOrgnizationDetails(final String orgID, boolean isAfterLogin) {
        // Requests "/getOrgAssetsDetails" with the orgId query and handles the result in
        // onOtherWebserviceExecute. It fills the MyApplication org statics, shows the org logo and
        // name, and picks the next stage from the SSO flags.
        new KnimbusAsyncLoader(Login.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(org.json.JSONObject results) throws Exception {


            }

            @Override
            public void onErrorExecute(org.json.JSONObject results) throws Exception {
                errorHandler(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, org.json.JSONObject results) throws Exception {
                // Runs only when isExecute is true and isAfterLogin is set. Both calls in this
                // class pass true.
                if (isExecute == true && isAfterLogin) {

                    if (results != null) {
                        // getJSONObject throws when "data" is absent, and the loader's error path
                        // handles that.
                        JSONObject data = results.getJSONObject("data");
                        if (data != null && data instanceof JSONObject) {
                            JSONObject object = data;


                            if (object != null) {
                                MyApplication.orgName = object.getString("orgName");
                                MyApplication.libId = object.getString("libraryId");
                                MyApplication.logoUrl = object.getString("logo");
                                MyApplication.largeLogo = object.getString("largeLogo");

                                // Production builds take the library URL from the server. Other
                                // builds keep the base_url resource set in onCreate.
                                if (getResources().getBoolean(R.bool.is_prod)) {
                                    MyApplication.libUrl = object.getString("libUrl");
                                }
                                MyApplication.colorTheme = object.getString("colorTheme");

                                MyApplication.lightColorTheme = object.getString("lightColorTheme") == null ? "" : object.getString("lightColorTheme");
                                MyApplication.libExpiryDate = object.getLong("libExpiryDate");

                                binding.tvHeader.setText("Welcome to");
                                binding.tvSubheader.setText(MyApplication.orgName);
                                if (!MyApplication.libUrl.startsWith("http")) {
                                    MyApplication.libUrl = "https://" + MyApplication.libUrl;
                                }
                                PicassoTrustAll.getInstance(getBaseContext()).load(MyApplication.libUrl + "/" + MyApplication.logoUrl).fit().error(R.drawable.default_lib_logo).placeholder(R.drawable.default_lib_logo).into(binding.imageViewLogo);

                                // With Google enabled, the Google sign-in is prepared and the
                                // email and password groups are hidden in favour of the Google
                                // button and the SSO back button.
                                if (isOrgGcEnabled) {
                                    String serverClientId = getString(R.string.server_client_id);
                                    createGoogleLoginRequest();
                                    binding.groupLoginStage1.setVisibility(View.GONE);
                                    binding.groupLoginStage2.setVisibility(View.GONE);
                                    binding.tilEmail.setVisibility(View.GONE);
                                    binding.groupGsuite.setVisibility(View.VISIBLE);
                                    binding.btnBackMs.setVisibility(View.VISIBLE);
                                } else {
                                    binding.groupGsuite.setVisibility(View.GONE);
                                }
                                // With Microsoft enabled, the Microsoft group is shown the same
                                // way. If Google is enabled too, both groups stay visible with the
                                // "or" divider between them.
                                if (isOrgMsEnabled) {
                                    binding.groupLoginStage1.setVisibility(View.GONE);
                                    binding.groupLoginStage2.setVisibility(View.GONE);
                                    binding.tilEmail.setVisibility(View.GONE);
                                    binding.groupMs.setVisibility(View.VISIBLE);
                                    binding.btnBackMs.setVisibility(View.VISIBLE);
                                } else {
                                    binding.groupMs.setVisibility(View.GONE);
                                }
                                if (isOrgGcEnabled && isOrgMsEnabled) {
                                    binding.tvOr.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvOr.setVisibility(View.GONE);
                                }
                                // With no SSO method, the password stage is shown with the email
                                // still visible.
                                if (!isOrgMsEnabled && !isOrgGcEnabled) {
                                    binding.groupLoginStage1.setVisibility(View.GONE);
                                    binding.groupLoginStage2.setVisibility(View.VISIBLE);
                                    binding.groupGsuite.setVisibility(View.GONE);
                                    binding.tilEmail.setVisibility(View.VISIBLE);
                                    binding.groupMs.setVisibility(View.GONE);
                                    binding.btnBackMs.setVisibility(View.GONE);
                                }
                                // Locks the email so the password is sent with the looked-up
                                // address. setupUIForLogin unlocks it.
                                binding.etEmail.setEnabled(false);

                            }
                        }
                    }
                }
            }


        }, true).execute(new String[]{"/getOrgAssetsDetails", "GET", "?orgId=" + orgID});
    }

    /**
     * From the password, Google or Microsoft stage, Back returns to the email stage. Only from the
     * email stage does it leave the activity. The divider is hidden every time.
     */
    @Override
    public void onBackPressed() {
        binding.tvOr.setVisibility(View.GONE);
        if (binding.groupLoginStage2.getVisibility() == View.VISIBLE || binding.groupGsuite.getVisibility() == View.VISIBLE || binding.groupMs.getVisibility() == View.VISIBLE) {
            setupUIForLogin();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Posts the reset request to "/forgetPassword". On success the code sits inside a nested
     * "response" object, and code 100 shows a confirmation alert. Error responses go through
     * errorHandler.
     */
    private void getPassword() {
        new KnimbusAsyncLoader(Login.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(org.json.JSONObject results) throws Exception {
                if (results != null) {
                    org.json.JSONObject response = (org.json.JSONObject) results.get("response");
                    // A missing nested response object leaves the code at 0, so no alert is shown.
                    int code = response != null ? response.getInt("responseCode") : 0;
                    if (code == AppConstant.KEY_CODE_100) {
                        Utils.makeConfirmationAlert(Login.this, getResources().getString(R.string.reset_password_message_new),
                                getResources().getString(R.string.forgot_pwd_text), getResources().getString(R.string.ok_text));
                    }
                }
            }

            @Override
            public void onErrorExecute(org.json.JSONObject results) throws Exception {

                errorHandler(results);

            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, org.json.JSONObject results) throws Exception {

            }
        }, true).execute(new String[]{"/forgetPassword", getRequestParameter()});
    }

    /**
     * Builds the forgot-password JSON from the email field and the device id. orgId is sent when
     * MyApplication.orgId is non-empty, otherwise the consortium_id resource. For example, with no
     * org found yet it sends email, consortiumId and deviceId.
     */
    private String getRequestParameter() {
        Map<String, Object> params = new HashMap<>();

        AppServiceImpl appService = new AppServiceImpl();

        String email = binding.etEmail.getText().toString();

        params.put("email", email);

        // MyApplication.orgId is set by the pre-login lookup. Before any lookup, the consortium
        // branch applies when it holds an empty string.
        if (!MyApplication.orgId.equals("")) {
            params.put("orgId", MyApplication.orgId);
        } else {
            params.put("consortiumId", getResources().getString(R.string.consortium_id));
        }

        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        params.put("deviceId", deviceId);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        return json;
    }
}
