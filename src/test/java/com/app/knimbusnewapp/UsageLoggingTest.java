package com.app.knimbusnewapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Issue 6, job 11: while logged in, the app going to the background and back posts addLogging. */
public class UsageLoggingTest extends AppTestCase {

    private JsonArray logs() {
        synchronized (server()) {
            return server().data().getAsJsonArray("logs").deepCopy();
        }
    }

    private JsonObject waitForLog(int count) {
        waitUntil("log " + count, () -> logs().size() >= count);
        return logs().get(count - 1).getAsJsonObject();
    }

    @Test
    public void backgroundAndForegroundAreLogged() throws Exception {
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        // From the launcher to the home screen: the app comes to the foreground.
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Intent[] home = new Intent[1];
        waitUntil("the home screen", () -> (home[0] = shadowOf((Application) context).getNextStartedActivity()) != null);
        ActivityController<BlankActivity> blank = Robolectric.buildActivity(BlankActivity.class, home[0]).setup();
        splash.pause().stop().destroy();
        JsonObject login = waitForLog(1);
        assertEquals("Login", login.get("action").getAsString());
        assertEquals("U1001", login.get("loginId").getAsString());
        assertEquals(DEVICE_ID, login.get("deviceId").getAsString());
        assertEquals("ORG1", login.get("orgId").getAsString());
        assertEquals("false", login.get("backgroundMode").getAsString());

        blank.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JsonObject signOut = waitForLog(2);
        assertEquals("Sign Out", signOut.get("action").getAsString());
        assertEquals("true", signOut.get("backgroundMode").getAsString());

        blank.restart().start().resume();
        assertEquals("Login", waitForLog(3).get("action").getAsString());
        assertEquals(3, logs().size());
    }
}
