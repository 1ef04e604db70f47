/*
 * Robolectric tests that drive the account screens against the test server from AppTestCase: a
 * password change forced at launch, editing the profile from home and while it is blocked, and
 * logging out. Each test logs in with logIn and starts screens from the intents the app itself
 * fires (awaitStart). It then checks form errors, the server's stored users and calls, and the
 * preferences. homeScreen keeps the home activity's controller so a test can send it to the
 * background and later bring it back.
 */
package com.app.knimbusnewapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.ChangePasswordActivity;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.models.UserProfileDTO;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Account jobs: the forced password change, editing the profile, logging out. */
public class AccountTest extends AppTestCase {

    /**
     * The intent found by the latest awaitStart is kept in a field because the waitUntil lambda
     * must assign it, which it cannot do to a local.
     */
    private Intent started;
    /**
     * The controller is kept so a test can stop home while another screen is in front and later
     * restart it to check its refresh.
     */
    private ActivityController<BlankActivity> homeScreen;

    /** Waits for the app to start this activity (others started on the way are passed over). */
    private Intent awaitStart(Class<? extends Activity> activity) {
        started = null;
        waitUntil(activity.getSimpleName() + " started", () -> {
            // Each poll drains every started intent and keeps the last one for the wanted class.
            // Intents for other classes, earlier ones for this class and implicit ones are
            // dropped.
            for (Intent i; (i = shadowOf((Application) context).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) started = i;
            }
            return started != null;
        });
        return started;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The id must belong to a TextInputLayout, since the error is read from the layout and not
     * from the field.
     */
    private static CharSequence error(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getError();
    }

    /**
     * This looks up the server's record by loginId in its users array. An unknown id fails the
     * test with that id as the message.
     */
    private JsonObject user(String loginId) {
        for (com.google.gson.JsonElement u : server().data().getAsJsonArray("users"))
            if (loginId.equals(u.getAsJsonObject().get("loginId").getAsString())) return u.getAsJsonObject();
        throw new AssertionError(loginId);
    }

    private BlankActivity home(PreferenceManager preference) {
        // With a stored session, checkLogin is expected to start the home screen. Its fired intent
        // then builds the real activity.
        preference.checkLogin(new Intent(), false);
        homeScreen = Robolectric.buildActivity(BlankActivity.class, awaitStart(BlankActivity.class)).setup();
        BlankActivity home = homeScreen.get();
        // This waits until the organisation's field settings have arrived, so a profile form
        // opened next applies them.
        waitUntil("the organisation's settings", () -> preference.getElibCustomLabelFields().getProfileFields() != null);
        return home;
    }

    private EditProfileActivity profileScreen(Intent intent) {
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        // The wait for et_name ensures the form is inflated before a test reads or types into it.
        waitUntil("the profile form", () -> screen.findViewById(R.id.et_name) != null);
        return screen;
    }

    @Test
    public void forcedPasswordChangeLeadsHome() throws Exception {
        logIn("ben@northfield.edu", "Welcome@1", "ORG1");
        PreferenceManager preference = new PreferenceManager(context);
        preference.setChangePasswordOnLaunch(true); // as Login does when the login answer asks for a reset
        // While the flag is set, a launch through the splash screen must lead to the password
        // form.
        Robolectric.buildActivity(SplashScreen.class).setup();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                awaitStart(ChangePasswordActivity.class)).setup().get();

        type(screen, R.id.et_old_password, "Welcome@1");
        type(screen, R.id.et_new_password, "Shelf#2024");
        // The confirmation differs from the new password, so the form must reject it locally and
        // send nothing.
        type(screen, R.id.et_confirm_password, "Shelf#2025");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.password_mismatch), error(screen, R.id.til_confirm_password));
        assertTrue(server().calls("changePassword").isEmpty());

        // With matching passwords the change reaches the server, the screen finishes and home
        // opens.
        type(screen, R.id.et_confirm_password, "Shelf#2024");
        screen.findViewById(R.id.btn_save).performClick();
        Intent home = awaitStart(BlankActivity.class);
        assertTrue(screen.isFinishing());
        assertFalse(preference.isChangePasswordOnLaunch());
        assertNull(preference.getPassword()); // the new password is not kept on the device
        // U1002 is the server id of the user logged in above. Both the password and the
        // reset-on-first-login flag change in its record.
        assertEquals("Shelf#2024", user("U1002").get("password").getAsString());
        assertFalse(user("U1002").get("pwdResetOnFirstLogin").getAsBoolean());
        // The home screen built from the fired intent must stay open and not send the user back to
        // the password form.
        assertFalse(Robolectric.buildActivity(BlankActivity.class, home).setup().get().isFinishing());
    }

    @Test
    public void wrongOrMissingPasswordsStayOnTheForm() throws Exception {
        logIn("ben@northfield.edu", "Welcome@1", "ORG1");
        PreferenceManager preference = new PreferenceManager(context);
        preference.setChangePasswordOnLaunch(true);
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // An empty form must show both required messages at once.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.old_password_required), error(screen, R.id.til_old_password));
        assertEquals(context.getString(R.string.new_password_required), error(screen, R.id.til_new_password));

        // A wrong old password passes the local checks, so it goes to the server, and the server's
        // message lands on the old password field.
        type(screen, R.id.et_old_password, "Guess@1");
        type(screen, R.id.et_new_password, "Shelf#2024");
        type(screen, R.id.et_confirm_password, "Shelf#2024");
        screen.findViewById(R.id.btn_save).performClick();
        // The server answers asynchronously, so the test waits for the error to appear.
        waitUntil("the server's answer", () -> error(screen, R.id.til_old_password) != null);
        assertEquals("The current password is incorrect.", error(screen, R.id.til_old_password));
        assertNull(error(screen, R.id.til_confirm_password));
        // A rejected change keeps the flag set and the server's password unchanged.
        assertTrue(preference.isChangePasswordOnLaunch());
        assertEquals("Welcome@1", user("U1002").get("password").getAsString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void editProfileFromHomeSavesNameAndBirthDate() throws Exception {
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        PreferenceManager preference = new PreferenceManager(context);
        BlankActivity home = home(preference);
        home.findViewById(R.id.tv_edit_profile).performClick();
        EditProfileActivity screen = profileScreen(awaitStart(EditProfileActivity.class));
        // Home is paused and stopped as it would be behind the profile form, so the later restart
        // runs its return-to-front path.
        homeScreen.pause().stop();

        assertEquals("Ana Silva", ((TextView) screen.findViewById(R.id.et_name)).getText().toString());
        assertEquals("Medicine", ((TextView) screen.findViewById(R.id.et_department)).getText().toString());
        assertEquals("Interested in cardiology.", ((TextView) screen.findViewById(R.id.et_summary)).getText().toString());
        assertFalse(screen.findViewById(R.id.et_id).isEnabled()); // the organisation keeps the staff id

        // The name is mandatory and editable in this organisation's settings, so emptying it
        // blocks saving and no request is sent.
        type(screen, R.id.et_name, "");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.field_required), error(screen, R.id.til_name));
        assertTrue(server().calls("updateUserProfile").isEmpty());

        type(screen, R.id.et_name, "Ana Maria Silva");
        screen.findViewById(R.id.et_dob).performClick();
        waitUntil("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picked date, 20 May 1995, must appear in the field as 20-May-1995.
        picker.updateDate(1995, Calendar.MAY, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the picked date shown", () -> ((TextView) screen.findViewById(R.id.et_dob)).getText().toString().equals("20-May-1995"));
        screen.findViewById(R.id.btn_save).performClick();
        waitUntil("the save", screen::isFinishing);

        // clear() zeroes every field, so the expected value is midnight of that day in the default
        // time zone, in epoch milliseconds.
        Calendar dob = Calendar.getInstance();
        dob.clear();
        dob.set(1995, Calendar.MAY, 20);
        assertEquals("Ana Maria Silva", user("U1001").get("userName").getAsString());
        // The server keeps dob as a long under the user's profile object.
        assertEquals(dob.getTimeInMillis(), user("U1001").getAsJsonObject("profile").get("dob").getAsLong());
        UserProfileDTO stored = preference.getUserProfile().getUserProfileDTO();
        assertEquals("Ana Maria Silva", stored.getUserName());
        assertEquals(Long.valueOf(dob.getTimeInMillis()), stored.getDob());
        assertEquals("Medicine", stored.getDepartment());
        assertEquals("Ana Maria Silva", preference.getuserName());
        // back on the home screen, its drawer and greeting show the new name
        homeScreen.restart().resume();
        assertEquals("Ana Maria Silva", ((TextView) home.findViewById(R.id.textView_username)).getText().toString());
        assertEquals(context.getString(R.string.welcome) + " Ana Maria Silva", ((TextView) home.findViewById(R.id.welcome_header)).getText().toString());
    }

    @Test
    public void blockedProfileHoldsUntilSavedThenGoesHome() throws Exception {
        logIn("ben@northfield.edu", "Welcome@1", "ORG1");
        PreferenceManager preference = new PreferenceManager(context);
        home(preference); // loads the organisation's field settings
        // With the block flag set, checkLogin must open the profile form instead of home.
        preference.setNeedToBlockProfile(true);
        preference.checkLogin(new Intent(), false);
        EditProfileActivity screen = profileScreen(awaitStart(EditProfileActivity.class));

        // Back is ignored while the profile is blocked.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Only the department is left empty, so only its error shows and the block stays on.
        type(screen, R.id.et_department, "");
        type(screen, R.id.et_summary, "Bridges and tunnels.");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.field_required), error(screen, R.id.til_department));
        assertTrue(preference.isNeedToBlockProfile());

        type(screen, R.id.et_department, "Civil Engineering");
        screen.findViewById(R.id.btn_save).performClick();
        // A valid save lifts the block and goes home.
        awaitStart(BlankActivity.class);
        assertTrue(screen.isFinishing());
        assertFalse(preference.isNeedToBlockProfile());
        assertEquals("Civil Engineering", user("U1002").getAsJsonObject("profile").get("department").getAsString());
        // the summary is read back as about, which the form shows
        assertEquals("Bridges and tunnels.", preference.getUserProfile().getUserProfileDTO().getAbout());
    }

    @Test
    public void logoutFromHomeLandsOnLoginAndRelaunchShowsIntro() throws Exception {
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        PreferenceManager preference = new PreferenceManager(context);
        BlankActivity home = home(preference);
        // The Logout row is found by its text among the drawer's rows.
        ViewGroup items = home.findViewById(R.id.drawer_items);
        View logout = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(R.id.drawer_itemName);
            if (name.getText().toString().equals(context.getString(R.string.logout))) logout = items.getChildAt(i);
        }
        logout.performClick();
        Intent login = awaitStart(Login.class);
        // The login screen receives the logged-out email as KEY_EMAIL.
        assertEquals("ana@northfield.edu", login.getStringExtra("KEY_EMAIL"));
        assertFalse(preference.isLoggedIn());
        assertNull(preference.getUserProfile());

        // After logout, a new launch goes to the intro, not to login or home.
        Robolectric.buildActivity(SplashScreen.class).setup();
        awaitStart(IntroActivity.class);
    }
}
