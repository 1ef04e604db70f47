/*
 * Gives every Robolectric test the same starting device and server before it runs. The device
 * reports DEVICE_ID as its ANDROID_ID and has a connected Wi-Fi network. A ReplacementServer is
 * started once, on the port taken from R.string.base_url, and is then reset before each test.
 * Activity and service starts left over from earlier tests are drained. Subclasses get the running
 * server through server(), poll for results with waitUntil, find a dialog with shownDialogWith,
 * and use logIn to store a logged-in state without going through the login screen.
 */
package com.app.knimbusnewapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.app.knimbusnewapp.models.LoginResponse;
import com.app.knimbusnewapp.network.request.LoginRequest;
import com.app.knimbusnewapp.server.ReplacementServer;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests: the replacement server (stubs/server) runs on the port of the
 * app's own setting (R.string.base_url) and is reset to its data file before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The ANDROID_ID the tests' device reports, so sessions are tied to a device as on a phone. */
    protected static final String DEVICE_ID = "robolectric-device";

    /**
     * Static so a single server outlives each test instance; the null check in startServer starts
     * it once, and reset() restores its data for every test.
     */
    private static ReplacementServer server;

    protected Context context;

    @Before
    public void startServer() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // logIn sends this same id, so the server's session and the device that later asks for
        // data match.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // A connected Wi-Fi network; the networks are named as a phone names them (the app checks getTypeName()).
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Built as connected and available with subtype 0, then registered both as the Wi-Fi entry
        // and as the active network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            // NetworkInfo has no public setter for its type name, so the private field is written
            // by reflection; any type other than Wi-Fi is labelled MOBILE.
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        if (server == null) {
            int port = Integer.parseInt(context.getString(R.string.base_url).replaceAll(".*:(\\d+).*", "$1"));
            // Another test run on this machine may hold the port: wait for it to end.
            long end = System.currentTimeMillis() + 20 * 60_000;
            while (server == null) {
                try {
                    // Only BindException is retried, once a second for up to 20 minutes; any other
                    // IOException fails the setup at once.
                    server = ReplacementServer.start(port);
                } catch (BindException e) {
                    if (System.currentTimeMillis() > end) throw new IllegalStateException("port " + port + " stays taken", e);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interrupted) {
                        throw new AssertionError(interrupted);
                    }
                }
            }
        }
        // Runs before every test, so changes that a test makes to server().data() never reach the
        // next test.
        server.reset();
        // Starts that an earlier test's late callbacks made are not this test's.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ;
        while (app.getNextStartedActivityForResult() != null) ;
        while (app.getNextStartedService() != null) ;
    }

    protected static ReplacementServer server() {
        return server;
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive there), or fails after 10 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time. Each pass first runs the tasks queued on the main
        // looper, where HTTP answers are delivered, and only then checks the condition. The 10 ms
        // sleep gives background threads time to post their answers. fail() throws, which ends the
        // loop.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a showing dialog that holds this view (a loader dialog may have shown after it) and returns it. */
    protected static Dialog shownDialogWith(int viewId) {
        // A one-element array lets the lambda record the match, because a lambda can only capture
        // effectively final locals.
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId), () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans from the newest dialog to the oldest and stops at the first match, so a newer
            // loader on top that lacks the view is passed over.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Leaves the app as Login leaves it after a successful password login of this user: the server's
     * session for this device, and the stored login details (PreferenceManager.createLoginDetails).
     */
    protected void logIn(String email, String password, String orgId) throws IOException {
        // Uses DEVICE_ID as the device, the same id set as ANDROID_ID, so the session opened here
        // belongs to this device.
        LoginRequest request = new LoginRequest(email, orgId, "", DEVICE_ID, "", "default", "email");
        request.setPassword(password);
        // Posts the JSON straight to the server's login endpoint, bypassing the app's screens.
        HttpURLConnection c = (HttpURLConnection) new URL(MyApplication.baseUrl + "login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
        }
        LoginResponse answer = new Gson().fromJson(
                new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), LoginResponse.class);
        // 100 is the success code; any other answer fails the test before anything is stored.
        assertEquals(100, answer.getResponse().getResponseCode());
        // The static MyApplication fields are set before createLoginDetails, which receives them
        // as arguments.
        MyApplication.orgId = answer.getData().getOrgId();
        MyApplication.libId = answer.getData().getLibraryId();
        MyApplication.orgName = answer.getData().getOrgName();
        PreferenceManager preference = new PreferenceManager(context);
        preference.setDeviceId(DEVICE_ID);
        ArrayList<String> consortiumIds = new ArrayList<>();
        // A null list of consortium ids from the server is stored as an empty list.
        if (answer.getData().getConsortiumIds() != null) consortiumIds.addAll(answer.getData().getConsortiumIds());
        preference.createLoginDetails(answer.getData().getUserName(), password, answer.getData().getEmail(),
                answer.getData().getContactNos(), answer.getData().getLoginId(), MyApplication.orgId,
                MyApplication.libId, answer.getData().getProfilePic(), MyApplication.orgName, consortiumIds,
                MyApplication.libUrl, MyApplication.logoUrl, false, false, null, null);
    }
}
