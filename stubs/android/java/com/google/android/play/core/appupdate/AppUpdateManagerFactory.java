// Stand-in for Play Core's in-app update (com.google.android.play.core.appupdate), written for this project
// from its callers (BaseActivity). No app store answers here, so no update is available, unless a test
// makes one:
//   AppUpdateManagerFactory.setUpdateAvailable(true)   // test-only: an update is offered (FLEXIBLE allowed)
//   AppUpdateManagerFactory.setUpdateAvailable(false)  // test-only: back to the start, no update (call it when done)
// Each call also forgets the install status and every registered listener.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        // The context is ignored here; the library's factory uses it to ask the Play Store about
        // updates.
        return new AppUpdateManager();
    }

    /** Test-only: makes an update available (true) or none (false), and forgets the install status and listeners. */
    public static void setUpdateAvailable(boolean available) {
        AppUpdateManager.reset(available);
    }
}
