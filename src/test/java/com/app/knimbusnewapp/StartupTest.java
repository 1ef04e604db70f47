package com.app.knimbusnewapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.ChangePasswordActivity;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.UpdateFlowActivity;
import com.google.android.play.core.install.model.InstallStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Issue 6, jobs 1-3: the launcher's routing, the forced update and the landing screen. */
public class StartupTest extends AppTestCase {

    /** Starts the launcher activity and returns the next screen it opens (after its 2 s wait and the version read). */
    private Intent launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent[] next = new Intent[1];
        waitUntil("the splash screen to route", () -> (next[0] = shadowOf((Application) context).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void freshInstallGoesToTheLandingScreen() {
        Intent next = launch();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void loggedInGoesHome() throws Exception {
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        Intent next = launch();
        assertEquals(BlankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U1001", next.getStringExtra("loginId"));
        assertEquals("ana@northfield.edu", next.getStringExtra("email"));
    }

    @Test
    public void passwordChangeDueGoesToChangePassword() throws Exception {
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        new PreferenceManager(context).setChangePasswordOnLaunch(true);
        assertEquals(ChangePasswordActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void blockedProfileGoesToEditProfile() throws Exception {
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        new PreferenceManager(context).setNeedToBlockContact(true);
        Intent next = launch();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("needToBlockOnContact", false));
        assertFalse(next.getBooleanExtra("needToBlockOnProfile", true));
    }

    @Test
    public void newerPublishedVersionForcesTheUpdate() {
        server().setRtdb("Ad/latest_version_code", 33);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitUntil("the forced update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("A new version of mLibrary is available. Please update to continue.",
                ((TextView) dialog.findViewById(R.id.header)).getText().toString());
        dialog.findViewById(R.id.button1).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf((Application) context).getNextStartedActivity());
    }

    /** Issue 5: the home screen offers a flexible update from the store and, once downloaded, installs it on RESTART. */
    @Test
    public void homeOffersAnAvailableUpdateAndInstallsItOnRestart() throws Exception {
        AppUpdateManagerFactory.setUpdateAvailable(true);
        try {
            logIn("ana@northfield.edu", "Library@123", "ORG1");
            BlankActivity home = Robolectric.buildActivity(BlankActivity.class, launch()).setup().get();
            ShadowActivity.IntentForResult[] flow = new ShadowActivity.IntentForResult[1];
            waitUntil("the update prompt", () -> (flow[0] = shadowOf(home).getNextStartedActivityForResult()) != null
                    && flow[0].intent.getComponent().getClassName().equals(UpdateFlowActivity.class.getName()));
            UpdateFlowActivity prompt = Robolectric.buildActivity(UpdateFlowActivity.class, flow[0].intent).setup().get();
            prompt.findViewById(android.R.id.button1).performClick();
            shadowOf(home).receiveResult(flow[0].intent, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
            Dialog downloaded = shownDialogWith(R.id.button1);
            assertEquals("Update Downloaded", ((TextView) downloaded.findViewById(R.id.header)).getText().toString());
            downloaded.findViewById(R.id.button1).performClick();
            waitUntil("the update installed", () -> !downloaded.isShowing());
            AppUpdateInfo[] info = new AppUpdateInfo[1];
            AppUpdateManagerFactory.create(home).getAppUpdateInfo().addOnSuccessListener(i -> info[0] = i);
            waitUntil("the update info", () -> info[0] != null);
            assertEquals(InstallStatus.INSTALLED, info[0].installStatus());
        } finally {
            AppUpdateManagerFactory.setUpdateAvailable(false);
        }
    }

    @Test
    public void landingSignInOpensLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.signin).performClick();
        assertEquals(Login.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
