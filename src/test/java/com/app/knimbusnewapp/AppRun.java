/*
 * Walks the app one screen at a time and prints what each shows, without asserting anything. Every
 * explicit activity intent the current screen fires within 5 seconds becomes the next screen to
 * build. Implicit intents are only printed, and an open dialog is printed after its screen.
 */
package com.app.knimbusnewapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way its host runs it here (README): the replacement server (AppTestCase), then the
 * manifest's launcher activity in Robolectric, from a fresh install. Each screen it reaches is printed with
 * the text it shows ([Button], <empty field's hint>); the run ends on a screen that opens no other within 5 s.
 * Not in the test suite (its name doesn't end in Test): mvn -B -q test -Dtest=AppRun
 */
public class AppRun extends AppTestCase {

    @Test
    public void run() throws Exception {
        // This is the launcher intent from the manifest; a null here ends the run at once.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            // The class name comes from the intent's component. asSubclass throws if that class is
            // not an Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Idling runs the work already posted to the main thread, so text set after setup is
            // in place before printing.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            intent = null;
            // Polling every 10 ms up to the 5 s limit idles the looper each time, so work posted
            // in the meantime can run and start the next screen.
            for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf((Application) context).getNextStartedActivity();
                // An intent with no component names no activity class to build, so it is printed
                // and skipped.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("  (opens " + intent + ")");
                    intent = null;
                }
            }
            // Only the most recent dialog is checked, and only if it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(View view) {
        // Hidden views are skipped together with everything inside them.
        if (!view.isShown()) return;
        // EditText is tested before TextView because it is one. An empty field prints its hint in
        // angle brackets.
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("  " + (field.length() > 0 ? field.getText() : "<" + field.getHint() + ">"));
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println("  " + (view instanceof Button ? "[" + text + "]" : text));
        } else if (view instanceof ViewGroup) {
            // Children are printed depth-first in child order, so the output follows the layout
            // from top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
