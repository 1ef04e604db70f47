/*
 * Drives the Login activity under Robolectric through its email, password and single-sign-on
 * stages, and checks each outcome against the screen, the saved preferences and the calls recorded
 * by server(). Each test starts from a freshly set-up Login, then uses small helpers to type into
 * fields, read the visible error text and wait for asynchronous answers with waitUntil. nextScreen
 * takes started intents off the shadow activity and skips permission requests, while
 * assertHomeReached checks the end state that every successful path shares. Some tests change
 * MyApplication.baseUrl or seed the server's data before they click, so those steps must come
 * first.
 */
package com.app.knimbusnewapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

/** Issue 6, jobs 4-10: Login, from the email stage to the home screen, against the replacement server. */
public class LoginTest extends AppTestCase {

    /**
     * Action of the intent Android starts when an activity requests runtime permissions;
     * nextScreen uses it to recognise such intents and drop them.
     */
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private Login login;

    @Before
    public void openLogin() {
        // setup() runs create, start and resume, so the view tree exists before any helper calls
        // findViewById, and every test gets its own instance.
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private String error() {
        // Returns the text only while the error container is visible, so text left in a hidden
        // view reads as "" and a wait on !isEmpty() holds until an error is actually shown.
        return login.findViewById(R.id.error_view).getVisibility() == View.VISIBLE
                ? ((TextView) login.findViewById(R.id.tv_error)).getText().toString() : "";
    }

    private boolean shown(int id) {
        return login.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Stage 1: the email, then Next; waits for the organisation's name. */
    private void findOrganisation(String email, String orgName) {
        type(R.id.et_email, email);
        login.findViewById(R.id.btn_next).performClick();
        // The organisation lookup answers asynchronously, so stage 1 counts as done only once the
        // subheader equals the expected organisation name.
        waitUntil("the organisation", () -> orgName.equals(((TextView) login.findViewById(R.id.tv_subheader)).getText().toString()));
    }

    /** Stage 2: the password, then Sign in. */
    private void signIn(String email, String orgName, String password) {
        // Stage 1 must finish first, because the password field only appears after the
        // organisation is found.
        findOrganisation(email, orgName);
        type(R.id.et_password, password);
        login.findViewById(R.id.btn_sign_in).performClick();
    }

    /** The next screen Login opens; the permission request it makes on the way (and goes on without) is passed over. */
    private Intent nextScreen(String what) {
        // One-element array, because the lambda can only capture effectively final locals and
        // still has to hand the found intent back out.
        Intent[] next = new Intent[1];
        waitUntil(what, () -> {
            // Each getNextStartedActivity call removes one queued intent, and the loop drops
            // component-less permission requests. For a queue of [permission request, home] the
            // first poll returns home, and an empty queue gives null so that waitUntil polls
            // again.
            do next[0] = shadowOf(login).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null && PERMISSIONS.equals(next[0].getAction()));
            return next[0] != null;
        });
        return next[0];
    }

    private void assertHomeReached(String loginId) {
        // Success check shared by every login path: the home intent carries the login id, Login
        // finishes itself, and the preferences report the same logged-in id.
        Intent home = nextScreen("the home screen");
        assertEquals(BlankActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(loginId, home.getStringExtra("loginId"));
        assertTrue(login.isFinishing());
        PreferenceManager preference = new PreferenceManager(context);
        assertTrue(preference.isLoggedIn());
        assertEquals(loginId, preference.getUserDetailsData().get(PreferenceManager.KEY_LOGIN_ID));
        // neither the password nor a sign-in token is kept on the device
        java.util.Map<String, ?> stored = context.getSharedPreferences("ElibPref", 0).getAll();
        // Reads the raw "ElibPref" map rather than going through PreferenceManager, and passes the
        // key as the assertion message so a failure names the key that was stored.
        for (String secret : new String[]{PreferenceManager.KEY_PASSWORD, PreferenceManager.ACCESS_TOKEN, PreferenceManager.REFRESH_TOKEN})
            assertEquals(secret, null, stored.get(secret));
        // The session the server recorded under this login id must carry this device's DEVICE_ID.
        assertEquals(DEVICE_ID, server().data().getAsJsonObject("sessions").getAsJsonObject(loginId).get("deviceId").getAsString());
    }

    private Dialog dialogWith(int id) {
        // Returns the dialog that shownDialogWith finds for the given view id; callers click
        // inside it directly.
        return shownDialogWith(id);
    }

    @Test
    public void emailFindsTheOrganisationAndAsksForThePassword() {
        findOrganisation("ana@northfield.edu", "Northfield University Library");
        // After stage 1 the header changes, the password field and Sign in replace Next, and the
        // organisation's logo path lands in the static MyApplication.logoUrl.
        assertEquals("Welcome to", ((TextView) login.findViewById(R.id.tv_header)).getText().toString());
        assertTrue(shown(R.id.til_password) && shown(R.id.btn_sign_in) && !shown(R.id.btn_next));
        assertEquals("img/orgs/ORG1-logo.png", com.app.knimbusnewapp.util.MyApplication.logoUrl);
    }

    @Test
    public void unknownEmailIsRefused() {
        // Typed by hand because findOrganisation would wait for a subheader that never arrives;
        // afterwards Next must stay and no password field may appear.
        type(R.id.et_email, "nobody@example.org");
        login.findViewById(R.id.btn_next).performClick();
        waitUntil("the error", () -> !error().isEmpty());
        assertEquals("Please enter valid login details.", error());
        assertTrue(shown(R.id.btn_next) && !shown(R.id.til_password));
    }

    @Test
    public void passwordLoginReachesHome() {
        signIn("ana@northfield.edu", "Northfield University Library", "Library@123");
        assertHomeReached("U1001");
        // A successful sign-in also stores the user's display name in the preferences.
        assertEquals("Ana Silva", new PreferenceManager(context).getuserName());
    }

    @Test
    public void wrongPasswordTellsTheAttemptsLeft() {
        signIn("ana@northfield.edu", "Northfield University Library", "wrong");
        waitUntil("the error", () -> !error().isEmpty());
        // The attempts left come from the server's answer; the password field is cleared and Sign
        // in re-enabled so the user can try again.
        assertEquals("Invalid Password. Your remaining attempt is 4.", error());
        assertEquals("", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        assertTrue(login.findViewById(R.id.btn_sign_in).isEnabled());
    }

    @Test
    public void signInThatGetsNoAnswerCanBeTriedAgain() throws Exception {
        findOrganisation("ana@northfield.edu", "Northfield University Library");
        type(R.id.et_password, "Library@123");
        MyApplication.baseUrl = "http://localhost:1/"; // nothing listens there: the request fails
        login.findViewById(R.id.btn_sign_in).performClick();
        waitUntil("the error", () -> !error().isEmpty());
        // After the refused connection, Sign in must be usable again.
        assertTrue(login.findViewById(R.id.btn_sign_in).isEnabled());

        // Port 0 lets the system pick a free port, which getAddress reports back; every path
        // answers 503 with no body, since -1 means no response body.
        HttpServer unavailable = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        unavailable.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        unavailable.start();
        try {
            MyApplication.baseUrl = "http://localhost:" + unavailable.getAddress().getPort() + "/";
            login.findViewById(R.id.btn_sign_in).performClick();
            // An HTTP error status, unlike the refused connection, must produce this specific
            // connection message.
            waitUntil("the error", () -> error().equals("Some Connection Issues. Please Try After Sometime."));
            assertTrue(login.findViewById(R.id.btn_sign_in).isEnabled());
        } finally {
            // stop(0) sits in finally so the port is freed even when the wait or an assertion
            // fails.
            unavailable.stop(0);
        }
    }

    @Test
    public void emptyPasswordIsNotSent() {
        signIn("ana@northfield.edu", "Northfield University Library", "");
        // No wait is needed, because the empty field is caught before any request; the server's
        // list of login calls stays empty.
        assertEquals("Please enter your password.", error());
        assertTrue(server().calls("login").isEmpty());
    }

    @Test
    public void googleLogin() {
        findOrganisation("eli@lakeside.edu", "Lakeside Institute of Technology");
        // For this organisation only the Google button shows: there is neither a password field
        // nor the other sign-in button.
        assertTrue(shown(R.id.btn_login_gsuite) && !shown(R.id.til_password) && !shown(R.id.btn_login_ms));
        login.findViewById(R.id.btn_login_gsuite).performClick();
        Intent request = nextScreen("the sign-in screen");
        // The request intent Login started is used to run the sign-in activity, whose email field
        // and confirm button are then filled and clicked.
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, request).setup().get();
        ((EditText) signIn.findViewById(android.R.id.edit)).setText("eli@lakeside.edu");
        signIn.findViewById(android.R.id.button1).performClick();
        // The sign-in activity's result code and intent are returned to Login for the same
        // request, as the system would return them.
        shadowOf(login).receiveResult(request, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        assertHomeReached("U3001");
        assertEquals("google", server().calls("login").get(0).get("loginType").getAsString());
    }

    @Test
    public void microsoftLogin() throws Exception {
        findOrganisation("dev@eastbrook.edu", "Eastbrook Medical College");
        assertTrue(shown(R.id.btn_login_ms) && !shown(R.id.til_password));
        login.findViewById(R.id.btn_login_ms).performClick();
        Intent request = nextScreen("the Microsoft sign-in page");
        assertEquals(WebViewActivity.class.getName(), request.getComponent().getClassName());
        String page = request.getStringExtra("web_url");
        // The page address is the server base plus the organisation's id.
        assertEquals(server().baseUrl() + "/msLogin?orgId=ORG2", page);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, request).setup().get();
        // The page's form, sent as the web view would: the sign-in answers with a redirect to the app's scheme.
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "/msLogin/signin?orgId=ORG2&email=dev@eastbrook.edu").openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read directly.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        WebView webView = web.webView;
        // Passes the redirect target to the web view client as the web view would; true means the
        // client handles the URL itself, and the activity then finishes with its result.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, c.getHeaderField("Location")));
        assertTrue(web.isFinishing());
        shadowOf(login).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertHomeReached("U2001");
        assertEquals("microsoft", server().calls("login").get(0).get("loginType").getAsString());
    }

    @Test
    public void loggedInElsewhereEndsTheOtherSession() {
        // Seeds an open session for the same user on another device, so sign-in raises the
        // clear-session dialog.
        server().openSession("U1001", "other-phone");
        signIn("ana@northfield.edu", "Northfield University Library", "Library@123");
        Dialog dialog = dialogWith(R.id.button2);
        assertEquals(context.getString(R.string.clear_session_msg), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Confirming ends the other session; the server records the old device in the "replaced"
        // list.
        dialog.findViewById(R.id.button1).performClick();
        assertHomeReached("U1001");
        assertEquals("other-phone", server().data().getAsJsonObject("sessions").getAsJsonObject("U1001")
                .getAsJsonArray("replaced").get(0).getAsString());
    }

    @Test
    public void noMobileAccessRequestsIt() {
        // This account has no mobile access, so confirming the dialog sends addMobileAccessRequest
        // with the typed email and the organisation's id.
        signIn("cara@northfield.edu", "Northfield University Library", "Access@123");
        dialogWith(R.id.button2).findViewById(R.id.button1).performClick();
        waitUntil("the answer", () -> !error().isEmpty());
        assertEquals("Request Submitted to Librarian.", error());
        JsonObject sent = server().calls("addMobileAccessRequest").get(0);
        assertEquals("cara@northfield.edu", sent.get("email").getAsString());
        assertEquals("ORG1", sent.get("orgId").getAsString());
    }

    @Test
    public void forgotPasswordSendsTheReset() {
        findOrganisation("ana@northfield.edu", "Northfield University Library");
        login.findViewById(R.id.tv_forgot_pswd).performClick();
        // The forgot-password confirmation is a plain AlertDialog, reached through
        // ShadowAlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits both for the forgetPassword call and for a showing dialog, since the message
        // dialog only appears after the server answers.
        waitUntil("the answer", () -> !server().calls("forgetPassword").isEmpty()
                && ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(context.getString(R.string.reset_password_message_new),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("ana@northfield.edu", server().data().getAsJsonArray("passwordResets").get(0).getAsJsonObject().get("email").getAsString());
    }

    // ---- rules and error paths the jobs rest on

    @Test
    public void backFromThePasswordStageAsksForTheEmailAgain() {
        findOrganisation("ana@northfield.edu", "Northfield University Library");
        // Back returns to stage 1 with an empty email and keeps Login open instead of finishing
        // it.
        login.findViewById(R.id.btn_back).performClick();
        assertTrue(shown(R.id.btn_next) && !shown(R.id.til_password) && !login.isFinishing());
        assertEquals("", ((EditText) login.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void microsoftAccountOfAnotherUserIsRefused() {
        findOrganisation("dev@eastbrook.edu", "Eastbrook Medical College");
        login.findViewById(R.id.btn_login_ms).performClick();
        Intent request = nextScreen("the Microsoft sign-in page");
        // A successful sign-in result whose email differs from the one typed in stage 1; Login
        // must refuse it before making any login call.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("accessToken", "t")
                .putExtra("refreshToken", "r").putExtra("loginType", "microsoft").putExtra("email", "eve@eastbrook.edu"));
        assertEquals("Please login with dev@eastbrook.edu", error());
        assertTrue(server().calls("login").isEmpty());
    }

    @Test
    public void libraryWithoutRemoteAccessOnlyInforms() {
        signIn("gus@hillcrest.org", "Hillcrest School Library", "Hill@123");
        // This organisation has no remote access: the dialog offers only button1, and closing it
        // sends no request.
        Dialog dialog = dialogWith(R.id.button1);
        assertTrue(dialog.findViewById(R.id.button2) == null);
        dialog.findViewById(R.id.button1).performClick();
        assertTrue(server().calls("addMobileAccessRequest").isEmpty());
    }

    @Test
    public void mobileAccessAskedTwiceIsAlreadySubmitted() {
        JsonObject pending = new JsonObject();
        pending.addProperty("email", "cara@northfield.edu");
        pending.addProperty("orgId", "ORG1");
        pending.addProperty("status", "pending");
        // A pending request with the same email and orgId is added under the server object's lock
        // before sign-in, so the later request is answered as already submitted.
        synchronized (server()) {
            server().data().getAsJsonArray("mobileAccessRequests").add(pending);
        }
        signIn("cara@northfield.edu", "Northfield University Library", "Access@123");
        dialogWith(R.id.button2).findViewById(R.id.button1).performClick();
        waitUntil("the answer", () -> !error().isEmpty());
        assertEquals("Request is already submitted. Please contact your librarian for any update.", error());
    }
}
